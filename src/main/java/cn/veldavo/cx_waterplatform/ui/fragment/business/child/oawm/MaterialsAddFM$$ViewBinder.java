/*
 * Copies MaterialsAddFM's layout views into its fields and routes taps on the save view to
 * oncliscks, while unbind nulls those fields again. ButterKnife.bind runs bind after inflation,
 * and ButterKnife.unbind runs unbind from onDestroyView.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

@SuppressWarnings({"unchecked", "deprecation"})
public class MaterialsAddFM$$ViewBinder<T extends MaterialsAddFM> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, using the quoted description in
    // its message, and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_jiliang, "field 'et_jiliang'");
    target.et_jiliang = finder.castView(view, R.id.et_jiliang, "field 'et_jiliang'");
    view = finder.findRequiredView(source, R.id.sp_type, "field 'sp_type'");
    target.sp_type = finder.castView(view, R.id.sp_type, "field 'sp_type'");
    view = finder.findRequiredView(source, R.id.sp_le, "field 'sp_le'");
    target.sp_le = finder.castView(view, R.id.sp_le, "field 'sp_le'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'oncliscks'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
  }

  // Only the fields are cleared; the click listener stays attached to the view.
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.et_name = null;
    target.et_jiliang = null;
    target.sp_type = null;
    target.sp_le = null;
    target.tv_save = null;
  }
}
