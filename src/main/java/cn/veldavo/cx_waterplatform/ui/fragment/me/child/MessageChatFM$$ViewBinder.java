/*
 * Connects the twelve view fields of a MessageChatFM to views found by id in the inflated layout,
 * and nulls them all again on unbind. ButterKnife.bind and ButterKnife.unbind on the fragment lead
 * to these two calls.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class MessageChatFM$$ViewBinder<T extends MessageChatFM> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is absent from source, and its message names the field. A
    // layout that lacks any of these ids therefore fails at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    // castView converts the view to the field's declared type, TitleBar here, and reports the same
    // field description if the cast fails.
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");

    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");

    view = finder.findRequiredView(source, R.id.updateBtn, "field 'updateBtn'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.updateBtn = view;

    view = finder.findRequiredView(source, R.id.contextEdit, "field 'contextEdit'");
    target.contextEdit = finder.castView(view, R.id.contextEdit, "field 'contextEdit'");

    view = finder.findRequiredView(source, R.id.luYin, "field 'luYin'");
    target.luYin = view;

    view = finder.findRequiredView(source, R.id.paiZhao, "field 'paiZhao'");
    target.paiZhao = view;

    view = finder.findRequiredView(source, R.id.shiPin, "field 'shiPin'");
    target.shiPin = view;

    view = finder.findRequiredView(source, R.id.tuPian, "field 'tuPian'");
    target.tuPian = view;

    view = finder.findRequiredView(source, R.id.luYinTime, "field 'luYinTime'");
    target.luYinTime = finder.castView(view, R.id.luYinTime, "field 'luYinTime'");

    view = finder.findRequiredView(source, R.id.luYinBtn, "field 'luYinBtn'");
    target.luYinBtn = finder.castView(view, R.id.luYinBtn, "field 'luYinBtn'");

    view = finder.findRequiredView(source, R.id.luYinLayout, "field 'luYinLayout'");
    target.luYinLayout = view;

    // The updateLayout id feeds the field spelled updataLayout.
    view = finder.findRequiredView(source, R.id.updateLayout, "field 'updataLayout'");
    target.updataLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the references to the inflated views once the fragment's view is
    // destroyed.
    target.titleBar = null;
    target.listView = null;
    target.updateBtn = null;
    target.contextEdit = null;
    target.luYin = null;
    target.paiZhao = null;
    target.shiPin = null;
    target.tuPian = null;
    target.luYinTime = null;
    target.luYinBtn = null;
    target.luYinLayout = null;
    target.updataLayout = null;
  }
}
