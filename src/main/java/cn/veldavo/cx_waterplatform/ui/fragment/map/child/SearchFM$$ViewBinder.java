/*
 * Connects a SearchFM to its inflated layout: bind looks up eight views by id, stores them in the
 * fragment's fields and sends clicks on the search label and the region row to the fragment's
 * setOnClick. unbind sets the same eight fields back to null. ButterKnife.bind(this, view) in
 * SearchFM.onCreateView leads to bind, and ButterKnife.unbind(this) in onDestroyView leads to
 * unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

public class SearchFM$$ViewBinder<T extends SearchFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and its text names the field
    // in the error, so a renamed id surfaces at bind time.
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    // topView is kept as a plain View, so it needs no cast.
    target.topView = view;
    view = finder.findRequiredView(source, R.id.map_cet, "field 'mapCet'");
    target.mapCet = finder.castView(view, R.id.map_cet, "field 'mapCet'");
    view = finder.findRequiredView(source, R.id.top_flowtag, "field 'topFlowtag'");
    target.topFlowtag = finder.castView(view, R.id.top_flowtag, "field 'topFlowtag'");
    view = finder.findRequiredView(source, R.id.bottom_flowtag, "field 'bottomFlowtag'");
    target.bottomFlowtag = finder.castView(view, R.id.bottom_flowtag, "field 'bottomFlowtag'");
    view = finder.findRequiredView(source, R.id.center_flowtag, "field 'centerFlowtag'");
    target.centerFlowtag = finder.castView(view, R.id.center_flowtag, "field 'centerFlowtag'");
    view = finder.findRequiredView(source, R.id.gcdb_ly, "field 'gcdbLy'");
    target.gcdbLy = finder.castView(view, R.id.gcdb_ly, "field 'gcdbLy'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'setOnClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // Both clickable views share one handler, and the fragment switches on the view id. The
    // debouncing listener drops a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commonTextView, "field 'commonTextView' and method 'setOnClick'");
    target.commonTextView = finder.castView(view, R.id.commonTextView, "field 'commonTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views themselves.
    target.topView = null;
    target.mapCet = null;
    target.topFlowtag = null;
    target.bottomFlowtag = null;
    target.centerFlowtag = null;
    target.gcdbLy = null;
    target.tvSearch = null;
    target.commonTextView = null;
  }
}
