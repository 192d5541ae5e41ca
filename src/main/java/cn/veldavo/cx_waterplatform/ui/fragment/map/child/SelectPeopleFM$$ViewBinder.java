/*
 * Finds the five views that SelectPeopleFM fills through @Bind in the inflated layout, casts each
 * one to its field's type and stores it on the fragment. unbind clears the same fields. bind has
 * to run after the layout is inflated, and a missing id is reported using the quoted field
 * description.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SideBar;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class SelectPeopleFM$$ViewBinder<T extends SelectPeopleFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted strings only label the field in error
    // messages.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.friendListView, "field 'friendListView'");
    target.friendListView = finder.castView(view, R.id.friendListView, "field 'friendListView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.showText, "field 'showText'");
    target.showText = finder.castView(view, R.id.showText, "field 'showText'");
    view = finder.findRequiredView(source, R.id.friendListViewLayout, "field 'friendListViewLayout'");
    target.friendListViewLayout = finder.castView(view, R.id.friendListViewLayout, "field 'friendListViewLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references stops the fragment from holding on to destroyed views.
    // SelectPeopleFM reaches this through ButterKnife.unbind in onDestroyView.
    target.titlebar = null;
    target.friendListView = null;
    target.sideBar = null;
    target.showText = null;
    target.friendListViewLayout = null;
  }
}
