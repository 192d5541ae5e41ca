/*
 * Connects TownFM to its inflated layout. bind finds the radio group, the text view, the header
 * list and the main list by id, and casts each into the fragment field of the same name. unbind
 * nulls all four fields so the fragment keeps no references to destroyed views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class TownFM$$ViewBinder<T extends TownFM> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.personRadioGroup, "field 'personRadioGroup'");
    target.personRadioGroup = finder.castView(view, R.id.personRadioGroup, "field 'personRadioGroup'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.pullListViewhead, "field 'pullListViewhead'");
    target.pullListViewhead = finder.castView(view, R.id.pullListViewhead, "field 'pullListViewhead'");
    view = finder.findRequiredView(source, R.id.pullListView, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.pullListView, "field 'pullListView'");
  }

  @Override public void unbind(T target) {
    target.personRadioGroup = null;
    target.tv_text = null;
    target.pullListViewhead = null;
    target.pullListView = null;
  }
}
