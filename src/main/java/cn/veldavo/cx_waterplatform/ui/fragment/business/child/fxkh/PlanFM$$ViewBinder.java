/*
 * Fills the view fields of a PlanFM from an inflated layout and clears them again. bind looks up
 * each of ten ids in the source, casts the found view to the field's declared type and stores it
 * on the target. unbind sets the same ten fields back to null. PlanFM calls bind in onCreateView
 * and unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;

public class PlanFM$$ViewBinder<T extends PlanFM>  implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.titlebar, "field \'titleBar\'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field \'titleBar\'");
      view = (View) finder.findRequiredView(source, R.id.pullListView, "field \'listView\'");
    target.listView = (PullListView) finder.castView(view, R.id.pullListView, "field \'listView\'");
      view = (View) finder.findRequiredView(source, R.id.planRadio, "field \'planRadio\'");
    target.planRadio = (RadioGroup) finder.castView(view, R.id.planRadio, "field \'planRadio\'");
      view = (View) finder.findRequiredView(source, R.id.drawerLayout, "field \'drawerLayout\'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawerLayout, "field \'drawerLayout\'");
      view = (View) finder.findRequiredView(source, R.id.reservoir_sx, "field \'searchBtn\'");
    // Fields declared as plain View need no cast, so the found view is stored as it is. The same
    // holds for submit_drawer and cancel_drawer below.
    target.searchBtn = view;



      view = (View) finder.findRequiredView(source, R.id.flowtagly_top, "field \'flowtagly_top\'");
    target.flowtagly_top = (FlowTagLayout) finder.castView(view, R.id.flowtagly_top, "field \'flowtagly_top\'");
      view = (View) finder.findRequiredView(source, R.id.submit_drawer, "field \'submit_drawer\'");
    target.submit_drawer = view;
      view = (View) finder.findRequiredView(source, R.id.cancel_drawer, "field \'cancel_drawer\'");
    target.cancel_drawer = view;

      view = (View) finder.findRequiredView(source, R.id.reservoir_et, "field \'searchEdit\'");
    target.searchEdit = (SearchEditText) finder.castView(view, R.id.reservoir_et, "field \'searchEdit\'");
      view = (View) finder.findRequiredView(source, R.id.planRefreshLayout, "field \'planRefreshLayout\'");
    target.planRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.planRefreshLayout, "field \'planRefreshLayout\'");
  }

  @Override
  public void unbind(T target) {

    target.titleBar = null;

    target.listView = null;

    target.planRadio = null;
      target.drawerLayout = null;

      target.searchBtn = null;
      target.flowtagly_top = null;
      target.submit_drawer = null;
      target.cancel_drawer = null;
      target.searchEdit = null;
      target.planRefreshLayout = null;
  }

}
