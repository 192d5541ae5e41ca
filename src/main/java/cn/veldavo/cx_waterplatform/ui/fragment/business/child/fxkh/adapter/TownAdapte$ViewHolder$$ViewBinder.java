/*
 * Binds the name, phone and lll fields of TownAdapte.ViewHolder to their views in a row, and
 * unbind nulls them.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class TownAdapte$ViewHolder$$ViewBinder<T extends TownAdapte.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // findRequiredView throws, naming the field, if the row layout lacks the id; castView casts to
    // the field's type.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");

    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");

    view = finder.findRequiredView(source, R.id.lll, "field 'lll'");
    target.lll = finder.castView(view, R.id.lll, "field 'lll'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared here, so a field added to bind must also be added to this
    // method.
    target.name = null;
    target.phone = null;
    target.lll = null;
  }
}
