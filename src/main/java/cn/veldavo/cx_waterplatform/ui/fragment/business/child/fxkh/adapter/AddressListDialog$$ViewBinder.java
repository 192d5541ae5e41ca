/*
 * Attaches the contact dialog's avatar, name, phone, company and position views and its close,
 * message and call controls to the dialog's content layout, and clears all eight fields on unbind.
 * Every id is looked up as required, so bind fails if the layout lacks one.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.veldavo.cx_waterplatform.R;

public class AddressListDialog$$ViewBinder<T extends AddressListDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImageView, "field 'headImageView'");
    // castView converts each found view to the field's declared type, here ImageView or TextView.
    // The quoted field description names the field in the failure message.
    target.headImageView = finder.castView(view, R.id.headImageView, "field 'headImageView'");
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn'");
    // closeBtn, sendMessage and sendPhone are declared as plain View, so the found view is
    // assigned directly with no cast.
    target.closeBtn = view;
    view = finder.findRequiredView(source, R.id.addressDialogPhone, "field 'addressDialogPhone'");
    target.addressDialogPhone = finder.castView(view, R.id.addressDialogPhone, "field 'addressDialogPhone'");
    view = finder.findRequiredView(source, R.id.addressDialogPosition, "field 'addressDialogPosition'");
    target.addressDialogPosition = finder.castView(view, R.id.addressDialogPosition, "field 'addressDialogPosition'");
    view = finder.findRequiredView(source, R.id.addressDialogCompany, "field 'addressDialogCompany'");
    target.addressDialogCompany = finder.castView(view, R.id.addressDialogCompany, "field 'addressDialogCompany'");
    view = finder.findRequiredView(source, R.id.sendMessage, "field 'sendMessage'");
    target.sendMessage = view;
    view = finder.findRequiredView(source, R.id.sendPhone, "field 'sendPhone'");
    target.sendPhone = view;
    view = finder.findRequiredView(source, R.id.addressDialogName, "field 'addressDialogName'");
    target.addressDialogName = finder.castView(view, R.id.addressDialogName, "field 'addressDialogName'");
  }

  @Override public void unbind(T target) {
    target.headImageView = null;
    target.closeBtn = null;
    target.addressDialogPhone = null;
    target.addressDialogPosition = null;
    target.addressDialogCompany = null;
    target.sendMessage = null;
    target.sendPhone = null;
    target.addressDialogName = null;
  }
}
