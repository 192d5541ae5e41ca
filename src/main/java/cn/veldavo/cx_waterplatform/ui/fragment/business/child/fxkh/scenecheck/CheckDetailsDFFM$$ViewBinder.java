/*
 * Connects the fragment's annotated view fields to the views of an inflated layout, and later
 * releases them. bind looks up each id in source through the Finder, casts the found view to the
 * field's declared type and stores it on target; unbind sets the same 21 fields back to null.
 * ButterKnife.bind and ButterKnife.unbind in the fragment drive these two calls, so the ids here
 * must match the fragment's @Bind fields.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.MyEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class CheckDetailsDFFM$$ViewBinder<T extends CheckDetailsDFFM> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which fails with an exception naming the quoted field
     * when the layout lacks that id. A layout edit that drops or renames an id therefore breaks
     * binding at view creation instead of leaving a null field. The single local view is reused
     * for every lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        // castView converts the found View to the field's type, TitleBar here. The id and
        // description are passed again so that a type mismatch reports which field failed.
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.dangQianShuiKu, "field 'dangQianShuiKu'");
        target.dangQianShuiKu = finder.castView(view, R.id.dangQianShuiKu, "field 'dangQianShuiKu'");
        view = finder.findRequiredView(source, R.id.lianXiDianHua, "field 'lianXiDianHua'");
        target.lianXiDianHua = finder.castView(view, R.id.lianXiDianHua, "field 'lianXiDianHua'");
        view = finder.findRequiredView(source, R.id.xunChaRen, "field 'xunChaRen'");
        target.xunChaRen = finder.castView(view, R.id.xunChaRen, "field 'xunChaRen'");
        view = finder.findRequiredView(source, R.id.xunChaShiJian, "field 'xunChaShiJian'");
        target.xunChaShiJian = finder.castView(view, R.id.xunChaShiJian, "field 'xunChaShiJian'");
        view = finder.findRequiredView(source, R.id.checkRadioGroup, "field 'checkRadioGroup'");
        target.checkRadioGroup = finder.castView(view, R.id.checkRadioGroup, "field 'checkRadioGroup'");
        view = finder.findRequiredView(source, R.id.dsjbhd, "field 'dsjbhd'");
        target.dsjbhd = finder.castView(view, R.id.dsjbhd, "field 'dsjbhd'");
        view = finder.findRequiredView(source, R.id.dddl, "field 'dddl'");
        target.dddl = finder.castView(view, R.id.dddl, "field 'dddl'");
        view = finder.findRequiredView(source, R.id.hdfhgc, "field 'hdfhgc'");
        target.hdfhgc = finder.castView(view, R.id.hdfhgc, "field 'hdfhgc'");
        view = finder.findRequiredView(source, R.id.cdjzw, "field 'cdjzw'");
        target.cdjzw = finder.castView(view, R.id.cdjzw, "field 'cdjzw'");
        view = finder.findRequiredView(source, R.id.dwfz, "field 'dwfz'");
        target.dwfz = finder.castView(view, R.id.dwfz, "field 'dwfz'");
        view = finder.findRequiredView(source, R.id.swfhgc, "field 'swfhgc'");
        target.swfhgc = finder.castView(view, R.id.swfhgc, "field 'swfhgc'");
        view = finder.findRequiredView(source, R.id.gcpsxt, "field 'gcpsxt'");
        target.gcpsxt = finder.castView(view, R.id.gcpsxt, "field 'gcpsxt'");
        view = finder.findRequiredView(source, R.id.bzbp, "field 'bzbp'");
        target.bzbp = finder.castView(view, R.id.bzbp, "field 'bzbp'");
        view = finder.findRequiredView(source, R.id.hdqz, "field 'hdqz'");
        target.hdqz = finder.castView(view, R.id.hdqz, "field 'hdqz'");
        view = finder.findRequiredView(source, R.id.taxg, "field 'taxg'");
        target.taxg = finder.castView(view, R.id.taxg, "field 'taxg'");
        view = finder.findRequiredView(source, R.id.ghfsss, "field 'ghfsss'");
        target.ghfsss = finder.castView(view, R.id.ghfsss, "field 'ghfsss'");
        view = finder.findRequiredView(source, R.id.qt, "field 'qt'");
        target.qt = finder.castView(view, R.id.qt, "field 'qt'");
        // These three fields are declared as plain View, so the found view is assigned without a
        // cast.
        view = finder.findRequiredView(source, R.id.xiangXi, "field 'xiangXi'");
        target.xiangXi = view;
        view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
        target.bottomLayout = view;
        view = finder.findRequiredView(source, R.id.pushMessage, "field 'pushMessage'");
        target.pushMessage = view;
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment holds no views after
     * its view is destroyed. The fragment reaches this through ButterKnife.unbind in
     * onDestroyView.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.dangQianShuiKu = null;
        target.lianXiDianHua = null;
        target.xunChaRen = null;
        target.xunChaShiJian = null;
        target.checkRadioGroup = null;
        target.dsjbhd = null;
        target.dddl = null;
        target.hdfhgc = null;
        target.cdjzw = null;
        target.dwfz = null;
        target.swfhgc = null;
        target.gcpsxt = null;
        target.bzbp = null;
        target.hdqz = null;
        target.taxg = null;
        target.ghfsss = null;
        target.qt = null;
        target.xiangXi = null;
        target.bottomLayout = null;
        target.pushMessage = null;
    }
}
