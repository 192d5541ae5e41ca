/*
 * Connects CharacterFM's annotated view fields to the views of an inflated layout, and clears
 * those fields again. bind looks up each required id in the source. Where the field's declared
 * type is narrower than View, it casts the view to that type, then assigns it. unbind sets the
 * same twelve fields to null. CharacterFM reaches this binder through ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.flowlayout.FlowTagLayout;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

/**
 * Generic over T so the binder also works for subclasses of CharacterFM that ButterKnife binds.
 */
public class CharacterFM$$ViewBinder<T extends CharacterFM> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an id is absent from the source, findRequiredView fails with an exception that names
        // the quoted field, so every id here must exist in the layout that CharacterFM inflates.
        view = finder.findRequiredView(source, R.id.characterTableView, "field 'tableView'");
        target.tableView = finder.<VHTableView>castView(view, R.id.characterTableView, "field 'tableView'");
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.reservoir_et, "field 'searchEditText'");
        target.searchEditText = finder.<SearchEditText>castView(view, R.id.reservoir_et, "field 'searchEditText'");
        view = finder.findRequiredView(source, R.id.reservoir_sx, "field 'searchBtn'");
        // searchBtn, cancelDrawer, submitDrawer and characterGradeText are declared as plain View,
        // so they are assigned without castView.
        target.searchBtn = view;
        view = finder.findRequiredView(source, R.id.flowLayoutTop, "field 'flowLayoutTop'");
        target.flowLayoutTop = finder.<FlowTagLayout>castView(view, R.id.flowLayoutTop, "field 'flowLayoutTop'");
        view = finder.findRequiredView(source, R.id.flowLayoutCenter, "field 'flowLayoutCenter'");
        target.flowLayoutCenter = finder.<FlowTagLayout>castView(view, R.id.flowLayoutCenter, "field 'flowLayoutCenter'");
        view = finder.findRequiredView(source, R.id.flowLayoutBottom, "field 'flowLayoutBottom'");
        target.flowLayoutBottom = finder.<FlowTagLayout>castView(view, R.id.flowLayoutBottom, "field 'flowLayoutBottom'");
        view = finder.findRequiredView(source, R.id.cancel_drawer, "field 'cancelDrawer'");
        target.cancelDrawer = view;
        view = finder.findRequiredView(source, R.id.submit_drawer, "field 'submitDrawer'");
        target.submitDrawer = view;
        view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
        target.drawerlayout = finder.<DrawerLayout>castView(view, R.id.drawerlayout, "field 'drawerlayout'");
        view = finder.findRequiredView(source, R.id.characterGradeText, "field 'characterGradeText'");
        target.characterGradeText = view;
        view = finder.findRequiredView(source, R.id.characterScrollView, "field 'characterScrollView'");
        target.characterScrollView = finder.<ScrollView>castView(view, R.id.characterScrollView, "field 'characterScrollView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the destroyed view tree; any later
        // use of these fields sees null.
        target.tableView = null;
        target.titleBar = null;
        target.searchEditText = null;
        target.searchBtn = null;
        target.flowLayoutTop = null;
        target.flowLayoutCenter = null;
        target.flowLayoutBottom = null;
        target.cancelDrawer = null;
        target.submitDrawer = null;
        target.drawerlayout = null;
        target.characterGradeText = null;
        target.characterScrollView = null;
    }
}
