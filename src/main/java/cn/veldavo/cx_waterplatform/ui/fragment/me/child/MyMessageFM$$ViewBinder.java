/*
 * Binds the views of a MyMessageFM layout into the fragment's fields and clears them again. bind
 * looks up each required view under the source by resource id and casts it to the field's declared
 * type. unbind nulls the same seven fields, so the fragment holds no views once its view is torn
 * down.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class MyMessageFM$$ViewBinder<T extends MyMessageFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is missing,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.bottom_bar, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pullListView, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.pullListView, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.friendListView, "field 'friendListView'");
    target.friendListView = finder.castView(view, R.id.friendListView, "field 'friendListView'");
    view = finder.findRequiredView(source, R.id.friendListViewLayout, "field 'friendListViewLayout'");
    // friendListViewLayout is declared as a plain View, so it is stored without a cast.
    target.friendListViewLayout = view;
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.showText, "field 'showText'");
    target.showText = finder.castView(view, R.id.showText, "field 'showText'");
  }

  @Override
  public void unbind(T target) {
    target.bottomBar = null;
    target.titleBar = null;
    target.pullListView = null;
    target.friendListView = null;
    target.friendListViewLayout = null;
    target.sideBar = null;
    target.showText = null;
  }
}
