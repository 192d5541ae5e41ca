/*
 * Connects a MapSearchAdapter.ViewHolder to the views of one search-result row and releases them
 * again: bind looks up each of the five views by resource id in the source view and assigns it to
 * the matching holder field, and unbind sets those fields back to null.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class MapSearchAdapter$ViewHolder$$ViewBinder<T extends MapSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent from the
   * layout, and castView converts the found view to the field's declared type: ImageView, TextView
   * or LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seatch_result_img, "field 'seatchResultImg'");
    target.seatchResultImg = finder.castView(view, R.id.seatch_result_img, "field 'seatchResultImg'");
    view = finder.findRequiredView(source, R.id.seatch_result_title, "field 'seatchResultTitle'");
    target.seatchResultTitle = finder.castView(view, R.id.seatch_result_title, "field 'seatchResultTitle'");
    view = finder.findRequiredView(source, R.id.seatch_result_type, "field 'seatchResultType'");
    target.seatchResultType = finder.castView(view, R.id.seatch_result_type, "field 'seatchResultType'");
    view = finder.findRequiredView(source, R.id.seatch_result_address, "field 'seatchResultAddress'");
    target.seatchResultAddress = finder.castView(view, R.id.seatch_result_address, "field 'seatchResultAddress'");
    view = finder.findRequiredView(source, R.id.seatch_result_loaction, "field 'seatchResultLoaction'");
    target.seatchResultLoaction = finder.castView(view, R.id.seatch_result_loaction, "field 'seatchResultLoaction'");
  }

  @Override public void unbind(T target) {
    target.seatchResultImg = null;
    target.seatchResultTitle = null;
    target.seatchResultType = null;
    target.seatchResultAddress = null;
    target.seatchResultLoaction = null;
  }
}
