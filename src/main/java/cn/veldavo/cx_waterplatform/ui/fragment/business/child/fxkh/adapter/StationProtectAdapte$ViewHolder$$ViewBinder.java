/*
 * Binds and unbinds ButterKnife fields for StationProtectAdapte.ViewHolder, which the holder's
 * constructor starts with ButterKnife.bind. bind looks up each of the nine ids on the source row
 * view, casts the view to the field's type and assigns it. unbind sets the same nine fields back
 * to null, so the holder stops referencing the row's views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class StationProtectAdapte$ViewHolder$$ViewBinder<T extends StationProtectAdapte.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    // One local is reused for every lookup, since each view is only needed until it is cast and
    // stored.
    View view;
    // findRequiredView throws, naming the quoted field, if the inflated layout lacks the id, so
    // the layout and the holder's fields must stay in step; castView casts to the declared field
    // type.
    view = finder.findRequiredView(source, R.id.planFileImage, "field 'planFileImage'");
    target.planFileImage = finder.castView(view, R.id.planFileImage, "field 'planFileImage'");

    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvStationName = finder.castView(view, R.id.tv_station_name, "field 'tvStationName'");

    view = finder.findRequiredView(source, R.id.tv_upwater, "field 'tvUpwater'");
    target.tvUpwater = finder.castView(view, R.id.tv_upwater, "field 'tvUpwater'");

    view = finder.findRequiredView(source, R.id.tv_uptime, "field 'tvUptime'");
    target.tvUptime = finder.castView(view, R.id.tv_uptime, "field 'tvUptime'");

    view = finder.findRequiredView(source, R.id.firstLL, "field 'firstLL'");
    target.firstLL = finder.castView(view, R.id.firstLL, "field 'firstLL'");

    view = finder.findRequiredView(source, R.id.tv_uptimes, "field 'tvUptimes'");
    target.tvUptimes = finder.castView(view, R.id.tv_uptimes, "field 'tvUptimes'");

    view = finder.findRequiredView(source, R.id.secondLL, "field 'secondLL'");
    target.secondLL = finder.castView(view, R.id.secondLL, "field 'secondLL'");

    view = finder.findRequiredView(source, R.id.tv_looktime, "field 'tvLooktime'");
    target.tvLooktime = finder.castView(view, R.id.tv_looktime, "field 'tvLooktime'");

    view = finder.findRequiredView(source, R.id.tv_writektime, "field 'tvWritektime'");
    target.tvWritektime = finder.castView(view, R.id.tv_writektime, "field 'tvWritektime'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a new bound field must be added to both
    // methods.
    target.planFileImage = null;
    target.tvStationName = null;
    target.tvUpwater = null;
    target.tvUptime = null;
    target.firstLL = null;
    target.tvUptimes = null;
    target.secondLL = null;
    target.tvLooktime = null;
    target.tvWritektime = null;
  }
}
