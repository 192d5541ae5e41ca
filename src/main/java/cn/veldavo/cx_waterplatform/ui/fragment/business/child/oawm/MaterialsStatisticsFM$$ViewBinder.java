/*
 * Binds three views of MaterialsStatisticsFM from its inflated layout into the fragment's fields
 * by resource id, and clears those fields again on unbind. findRequiredView fails when an id is
 * missing from the layout, and the quoted field text only describes that failure.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class MaterialsStatisticsFM$$ViewBinder<T extends MaterialsStatisticsFM> implements
        ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'goodsSearch'");
    target.goodsSearch = finder.<SearchEditText>castView(view, R.id.reservoir_et, "field 'goodsSearch'");
    view = finder.findRequiredView(source, R.id.r_ms, "field 'r_ms'");
    target.r_ms = finder.<RecyclerView>castView(view, R.id.r_ms, "field 'r_ms'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView. After it, all three fields are
   * null, so no callback may touch them past that point.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.goodsSearch = null;
    target.r_ms = null;
  }
}
