/*
 * Wires the views of MaterialsCheckUpdataFM's layout into its fields and attaches its click
 * handling, then clears those fields again. bind looks up each required view by id in source,
 * casts it to the field's type and assigns it. The save button and the date row both forward
 * clicks to the fragment's oncliscks, which tells them apart by view id. unbind is meant to follow
 * bind, and afterwards every bound field is null.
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

public class MaterialsCheckUpdataFM$$ViewBinder<T extends MaterialsCheckUpdataFM> implements ButterKnife.ViewBinder<T> {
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
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has reset
    // it, so a fast double tap on save reaches oncliscks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.oncliscks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mount, "field 'tv_mount'");
    target.tv_mount = finder.castView(view, R.id.tv_mount, "field 'tv_mount'");
    view = finder.findRequiredView(source, R.id.tv_jiliang, "field 'tv_jiliang'");
    target.tv_jiliang = finder.castView(view, R.id.tv_jiliang, "field 'tv_jiliang'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The date row gets the same handler as the save button; oncliscks separates the two by
    // comparing view ids.
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'oncliscks'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.oncliscks(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.et_beizhu = null;
    target.et_name = null;
    target.tv_save = null;
    target.tv_mount = null;
    target.tv_jiliang = null;
    target.tv_number = null;
    target.tv_time = null;
    target.ll_time = null;
  }
}
