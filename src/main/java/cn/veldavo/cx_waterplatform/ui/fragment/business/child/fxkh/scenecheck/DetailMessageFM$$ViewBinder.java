/*
 * Binds the views of the fragment's inflated layout to its package-visible fields and clears them
 * again. bind looks up each required view by resource id through the Finder and, where the field
 * has a narrower type than View, casts it with castView; the string passed each time names the
 * field for the Finder's error messages. unbind sets the same twelve fields back to null, so the
 * fragment keeps no view references after its view is gone.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class DetailMessageFM$$ViewBinder<T extends DetailMessageFM> implements ButterKnife.ViewBinder<T> {
    public DetailMessageFM$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; fields declared as plain View take the found view
        // directly, without castView.
        View view = (View)finder.findRequiredView(source, R.id.titlebar, "field \'titleBar\'");
        target.titleBar = (TitleBar)finder.castView(view, R.id.titlebar, "field \'titleBar\'");
        view = (View)finder.findRequiredView(source, R.id.listView, "field \'listView\'");
        target.listView = (ListView)finder.castView(view, R.id.listView, "field \'listView\'");
        view = (View)finder.findRequiredView(source, R.id.updateBtn, "field \'updateBtn\'");
        target.updateBtn = view;
        view = (View)finder.findRequiredView(source, R.id.contextEdit, "field \'contextEdit\'");
        target.contextEdit = (EditText)finder.castView(view, R.id.contextEdit, "field \'contextEdit\'");
        view = (View)finder.findRequiredView(source, R.id.luYin, "field \'luYin\'");
        target.luYin = view;
        view = (View)finder.findRequiredView(source, R.id.paiZhao, "field \'paiZhao\'");
        target.paiZhao = view;
        view = (View)finder.findRequiredView(source, R.id.shiPin, "field \'shiPin\'");
        target.shiPin = view;
        view = (View)finder.findRequiredView(source, R.id.tuPian, "field \'tuPian\'");
        target.tuPian = view;
        view = (View)finder.findRequiredView(source, R.id.luYinTime, "field \'luYinTime\'");
        target.luYinTime = (TextView)finder.castView(view, R.id.luYinTime, "field \'luYinTime\'");
        view = (View)finder.findRequiredView(source, R.id.luYinBtn, "field \'luYinBtn\'");
        target.luYinBtn = (ImageView)finder.castView(view, R.id.luYinBtn, "field \'luYinBtn\'");
        view = (View)finder.findRequiredView(source, R.id.luYinLayout, "field \'luYinLayout\'");
        target.luYinLayout = view;
        // The layout id is updateLayout while the field is updataLayout; the description string
        // follows the field name, not the id.
        view = (View)finder.findRequiredView(source, R.id.updateLayout, "field \'updataLayout\'");
        target.updataLayout = view;
    }

    @Override
    public void unbind(T target) {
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
