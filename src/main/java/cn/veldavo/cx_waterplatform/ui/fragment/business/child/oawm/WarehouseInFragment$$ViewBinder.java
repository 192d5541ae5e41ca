/*
 * Connects the view fields of WarehouseInFragment to the views of its inflated layout, and removes
 * those links again. bind looks up each required view by id in source and casts it into the
 * matching field. It also attaches a debounced click listener to rl_add that forwards to the
 * fragment's oncliscks. unbind nulls the same six fields, so the fragment holds no view references
 * once its view is gone.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class WarehouseInFragment$$ViewBinder<T extends WarehouseInFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout, so every
    // id used here must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'goodsSearch'");
    target.goodsSearch = finder.castView(view, R.id.reservoir_et, "field 'goodsSearch'");
    view = finder.findRequiredView(source, R.id.r_in, "field 'r_in'");
    target.r_in = finder.castView(view, R.id.r_in, "field 'r_in'");
    view = finder.findRequiredView(source, R.id.dis_searchBtn, "field 'dis_searchBtn'");
    target.dis_searchBtn = finder.castView(view, R.id.dis_searchBtn, "field 'dis_searchBtn'");
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'oncliscks'");
    target.rl_add = finder.castView(view, R.id.rl_add, "field 'rl_add'");
    // The debouncing listener ignores repeated clicks fired close together, so a quick double tap
    // on the add row does not call oncliscks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
  }

  @Override
  public void unbind(T target) {
    // These must be exactly the fields bind sets; a field bound above but not cleared here would
    // keep its view alive after the fragment's view is destroyed.
    target.titlebar = null;
    target.goodsSearch = null;
    target.r_in = null;
    target.dis_searchBtn = null;
    target.rl_add = null;
    target.tv_add = null;
  }
}
