/*
 * Binds the scheduling-person row holder's name and phone labels, role spinner, avatar and delete
 * button to the row layout, and nulls all five on unbind. Each id is required, so bind fails if
 * one is absent. deleteBtn is declared as a plain View and is assigned without a cast, while the
 * others are cast to their declared field types.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.veldavo.cx_waterplatform.R;

public class AddSchedulingPersonAdpter$ViewHolder$$ViewBinder<T extends AddSchedulingPersonAdpter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person, "field 'mTvPerson'");
    target.mTvPerson = finder.castView(view, R.id.tv_person, "field 'mTvPerson'");
    view = finder.findRequiredView(source, R.id.station_Select, "field 'mStationSelect'");
    target.mStationSelect = finder.castView(view, R.id.station_Select, "field 'mStationSelect'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.userHeadImage, "field 'userHeadImage'");
    target.userHeadImage = finder.castView(view, R.id.userHeadImage, "field 'userHeadImage'");
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn'");
    target.deleteBtn = view;
  }

  @Override public void unbind(T target) {
    target.mTvPerson = null;
    target.mStationSelect = null;
    target.mTvNumber = null;
    target.userHeadImage = null;
    target.deleteBtn = null;
  }
}
