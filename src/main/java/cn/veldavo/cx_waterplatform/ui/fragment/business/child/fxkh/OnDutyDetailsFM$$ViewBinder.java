/*
 * Copies views out of the fragment's inflated layout into its fields and clears them again. bind
 * looks up each id with the finder's required-view lookup, which fails with the given field
 * description when the id is absent. Where a field's declared type is narrower than View, it then
 * casts the view to that type. unbind sets the same seventeen fields back to null so the fragment
 * stops holding views after its layout is gone. Both methods must stay in step with the fields
 * bound in the fragment.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

/**
 * Typed on the fragment class so the binder can assign its package-private view fields directly.
 */
public class OnDutyDetailsFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.OnDutyDetailsFM>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each field is filled before the
        // next id is searched.
        View view;
        view = (View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.updateBtn, "field 'updateBtn'");
        // Fields declared as plain View are assigned without a castView step, since any found view
        // already fits.
        target.updateBtn = view;
        view = (View) finder.findRequiredView(source, R.id.contextEdit, "field 'contextEdit'");
        target.contextEdit = (EditText) finder.castView(view, R.id.contextEdit, "field 'contextEdit'");
        view = (View) finder.findRequiredView(source, R.id.luYin, "field 'luYin'");
        target.luYin = view;
        view = (View) finder.findRequiredView(source, R.id.paiZhao, "field 'paiZhao'");
        target.paiZhao = view;
        view = (View) finder.findRequiredView(source, R.id.shiPin, "field 'shiPin'");
        target.shiPin = view;
        view = (View) finder.findRequiredView(source, R.id.tuPian, "field 'tuPian'");
        target.tuPian = view;
        view = (View) finder.findRequiredView(source, R.id.luYinTime, "field 'luYinTime'");
        target.luYinTime = (TextView) finder.castView(view, R.id.luYinTime, "field 'luYinTime'");
        view = (View) finder.findRequiredView(source, R.id.luYinBtn, "field 'luYinBtn'");
        target.luYinBtn = (ImageView) finder.castView(view, R.id.luYinBtn, "field 'luYinBtn'");
        view = (View) finder.findRequiredView(source, R.id.luYinLayout, "field 'luYinLayout'");
        target.luYinLayout = view;
        // The layout id and the field name are spelled differently; the description string names
        // the field, so an error message points at updataLayout.
        view = (View) finder.findRequiredView(source, R.id.updateLayout, "field 'updataLayout'");
        target.updataLayout = view;
        view = (View) finder.findRequiredView(source, R.id.onDutyLeader, "field 'onDutyLeader'");
        target.onDutyLeader = (TextView) finder.castView(view, R.id.onDutyLeader, "field 'onDutyLeader'");
        view = (View) finder.findRequiredView(source, R.id.onDutyTime, "field 'onDutyTime'");
        target.onDutyTime = (TextView) finder.castView(view, R.id.onDutyTime, "field 'onDutyTime'");
        view = (View) finder.findRequiredView(source, R.id.onDutyType, "field 'onDutyType'");
        target.onDutyType = (TextView) finder.castView(view, R.id.onDutyType, "field 'onDutyType'");
        view = (View) finder.findRequiredView(source, R.id.onDutyUser, "field 'onDutyUser'");
        target.onDutyUser = (TextView) finder.castView(view, R.id.onDutyUser, "field 'onDutyUser'");
        view = (View) finder.findRequiredView(source, R.id.onDutyDate, "field 'onDutyDate'");
        target.onDutyDate = (TextView) finder.castView(view, R.id.onDutyDate, "field 'onDutyDate'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order as bind, so a field added to bind needs a matching
        // line here.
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
        target.onDutyLeader = null;
        target.onDutyTime = null;
        target.onDutyType = null;
        target.onDutyUser = null;
        target.onDutyDate = null;
    }
}
