/*
 * Connects WarnBroadcastFM's ten annotated view fields to the views of an inflated layout and
 * releases them again. bind runs when the fragment calls ButterKnife.bind in onCreateView. It
 * looks up each id with findRequiredView and, except for the two plain View fields, casts the view
 * to the field's declared type. The quoted text only names the field in the error raised when a
 * view is missing or has the wrong type. unbind runs from ButterKnife.unbind in onDestroyView and
 * sets the same ten fields to null, so code touching them afterwards sees null instead of a
 * detached view.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class WarnBroadcastFM$$ViewBinder<T extends WarnBroadcastFM> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.checkTableView, "field 'checkTableView'");
    target.checkTableView = finder.castView(view, R.id.checkTableView, "field 'checkTableView'");
    view = finder.findRequiredView(source, R.id.fxkLayout, "field 'fxkLayout'");
    // fxkLayout and warnListViewLayout are declared as View, so the found view is assigned without
    // a cast, as is warnListViewLayout below.
    target.fxkLayout = view;
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'");
    target.sureBtn = finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
    view = finder.findRequiredView(source, R.id.centerBtn, "field 'centerBtn'");
    target.centerBtn = finder.castView(view, R.id.centerBtn, "field 'centerBtn'");
    view = finder.findRequiredView(source, R.id.fxTextView, "field 'fxTextView'");
    target.fxTextView = finder.castView(view, R.id.fxTextView, "field 'fxTextView'");
    view = finder.findRequiredView(source, R.id.horizontalMenuView, "field 'horizontalMenuView'");
    target.horizontalMenuView = finder.castView(view, R.id.horizontalMenuView, "field 'horizontalMenuView'");
    view = finder.findRequiredView(source, R.id.warnListView, "field 'warnListView'");
    target.warnListView = finder.castView(view, R.id.warnListView, "field 'warnListView'");
    view = finder.findRequiredView(source, R.id.warnListViewLayout, "field 'warnListViewLayout'");
    target.warnListViewLayout = view;
    view = finder.findRequiredView(source, R.id.reservoir_et, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.reservoir_et, "field 'searchEditText'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.checkTableView = null;
    target.fxkLayout = null;
    target.sureBtn = null;
    target.centerBtn = null;
    target.fxTextView = null;
    target.horizontalMenuView = null;
    target.warnListView = null;
    target.warnListViewLayout = null;
    target.searchEditText = null;
  }
}
