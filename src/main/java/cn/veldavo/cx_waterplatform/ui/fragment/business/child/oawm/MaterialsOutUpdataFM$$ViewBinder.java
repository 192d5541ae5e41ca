/*
 * Connects the fragment's view fields and its click handler to the inflated layout, and releases
 * them again. bind runs once per inflated view. For each id it finds the required view in source,
 * casts it to the field's declared type and assigns it to the target. For the save button and the
 * date row it also installs a click listener that forwards to the fragment's oncliscks. unbind
 * nulls the same thirteen fields bind set, so the fragment keeps no views after its view is torn
 * down.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.LinesEditView;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class MaterialsOutUpdataFM$$ViewBinder<T extends MaterialsOutUpdataFM> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when an id is missing
   * from the layout, so every id used here must exist in the inflated layout. castView then checks
   * the view against the field's type. For the two clickable views the description also names
   * oncliscks, so a failure message shows which method was being wired.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'et_beizhu'");
    target.et_beizhu = finder.castView(view, R.id.et_beizhu, "field 'et_beizhu'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'oncliscks'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap on save reaches oncliscks once rather than twice. The anonymous listener captures the
    // final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mount, "field 'tv_mount'");
    target.tv_mount = finder.castView(view, R.id.tv_mount, "field 'tv_mount'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_jiliang, "field 'tv_jiliang'");
    target.tv_jiliang = finder.castView(view, R.id.tv_jiliang, "field 'tv_jiliang'");
    view = finder.findRequiredView(source, R.id.tv_man, "field 'tv_man'");
    target.tv_man = finder.castView(view, R.id.tv_man, "field 'tv_man'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'oncliscks'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    // Same forwarding as the save button; oncliscks tells the two views apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_jieshour, "field 'et_jieshour'");
    target.et_jieshour = finder.castView(view, R.id.et_jieshour, "field 'et_jieshour'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
  }

  /**
   * Nulls the same fields bind assigned. The click listeners stay attached to the views
   * themselves, because nothing here removes them.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.et_beizhu = null;
    target.et_name = null;
    target.tv_save = null;
    target.tv_mount = null;
    target.tv_number = null;
    target.tv_time = null;
    target.tv_jiliang = null;
    target.tv_man = null;
    target.tv_phone = null;
    target.ll_time = null;
    target.et_jieshour = null;
    target.et_phone = null;
  }
}
