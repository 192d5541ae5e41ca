/*
 * Binds the fragment's views to its fields by resource id, and clears those fields again. bind
 * looks up each id in the given source as a required view, casts it to the field's type and stores
 * it. The filter icon also gets a debounced click listener that forwards to oncliscks. unbind
 * nulls the same six fields, so the fragment keeps no view references once its view is gone.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

public class VideoMonitorFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.VideoMonitorFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field in the error raised when the id is missing or the view has the
    // wrong type.
    view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.checkTableView, "field 'tableView'");
    target.tableView = (VHTableView) finder.castView(view, R.id.checkTableView, "field 'tableView'");
    view = (View) finder.findRequiredView(source, R.id.reservoir_et, "field 'searchEditText'");
    target.searchEditText = (SearchEditText) finder.castView(view, R.id.reservoir_et, "field 'searchEditText'");
    view = (View) finder.findRequiredView(source, R.id.cfm_rg, "field 'cfm_rg'");
    target.cfm_rg = (RadioGroup) finder.castView(view, R.id.cfm_rg, "field 'cfm_rg'");
    view = (View) finder.findRequiredView(source, R.id.reservoir_sx, "field 'reservoir_sx' and method 'oncliscks'");
    target.reservoir_sx = (ImageView) finder.castView(view, R.id.reservoir_sx, "field 'reservoir_sx'");
    // The debouncing listener collapses rapid repeated taps, so oncliscks is not called again in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliscks(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personRadioGroup, "field 'personRadioGroup'");
    target.personRadioGroup = (RadioGroup) finder.castView(view, R.id.personRadioGroup, "field 'personRadioGroup'");
  }

  /**
   * Expects the same target that bind filled. Only the fields are cleared; the click listener
   * stays on the discarded view.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tableView = null;
    target.searchEditText = null;
    target.cfm_rg = null;
    target.reservoir_sx = null;
    target.personRadioGroup = null;
  }
}
