/*
 * Connects each view field of DetailsSiteRunwayFM to the view with the matching id in an inflated
 * layout, and clears those fields again. bind looks up every view through the finder, casts it to
 * the field's declared type and stores it on the target, while unbind sets the same nineteen
 * fields back to null. The fragment's ButterKnife.bind call in onCreateView and ButterKnife.unbind
 * call in onDestroyView reach these two methods, so the fields are only usable between those
 * calls.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.GraphsTowLineView;
import cn.veldavo.cx_waterplatform.view.SegmentControlView;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class DetailsSiteRunwayFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteRunwayFM> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv, "field 'tvDetails'");
        target.tvDetails = finder.castView(view, R.id.tv, "field 'tvDetails'");
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.quYu, "field 'quYu'");
        target.quYu = finder.castView(view, R.id.quYu, "field 'quYu'");
        view = finder.findRequiredView(source, R.id.dianYa, "field 'dianYa'");
        target.dianYa = finder.castView(view, R.id.dianYa, "field 'dianYa'");
        view = finder.findRequiredView(source, R.id.chongDianZhuangTai, "field 'chongDianZhuangTai'");
        target.chongDianZhuangTai = finder.castView(view, R.id.chongDianZhuangTai, "field 'chongDianZhuangTai'");
        view = finder.findRequiredView(source, R.id.dangQianShuiWei, "field 'dangQianShuiWei'");
        target.dangQianShuiWei = finder.castView(view, R.id.dangQianShuiWei, "field 'dangQianShuiWei'");
        view = finder.findRequiredView(source, R.id.jingJieShuiWei, "field 'jingJieShuiWei'");
        target.jingJieShuiWei = finder.castView(view, R.id.jingJieShuiWei, "field 'jingJieShuiWei'");
        view = finder.findRequiredView(source, R.id.juJingJieWei, "field 'juJingJieWei'");
        target.juJingJieWei = finder.castView(view, R.id.juJingJieWei, "field 'juJingJieWei'");
        view = finder.findRequiredView(source, R.id.diZhi, "field 'diZhi'");
        target.diZhi = finder.castView(view, R.id.diZhi, "field 'diZhi'");
        view = finder.findRequiredView(source, R.id.laiShuShiJian, "field 'laiShuShiJian'");
        target.laiShuShiJian = finder.castView(view, R.id.laiShuShiJian, "field 'laiShuShiJian'");
        // The id is contorlView while the field is segmentControlView, so renaming either side
        // needs this pair and the @Bind annotation in the fragment kept in step.
        view = finder.findRequiredView(source, R.id.contorlView, "field 'segmentControlView'");
        target.segmentControlView = finder.castView(view, R.id.contorlView, "field 'segmentControlView'");
        view = finder.findRequiredView(source, R.id.graphsView, "field 'graphsView'");
        target.graphsView = finder.castView(view, R.id.graphsView, "field 'graphsView'");
        view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
        // searchBtn and dateCenterText are declared as plain View, so the found view is stored
        // without a cast. The fragment only sets listeners and visibility on them.
        target.searchBtn = view;
        view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
        target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.shiJian, "field 'shiJian'");
        target.shiJian = finder.castView(view, R.id.shiJian, "field 'shiJian'");
        view = finder.findRequiredView(source, R.id.shuiWei, "field 'shuiWei'");
        target.shuiWei = finder.castView(view, R.id.shuiWei, "field 'shuiWei'");
        view = finder.findRequiredView(source, R.id.dateCenterText, "field 'dateCenterText'");
        target.dateCenterText = view;
        view = finder.findRequiredView(source, R.id.liuliang, "field 'liuliang'");
        target.liuliang = finder.castView(view, R.id.liuliang, "field 'liuliang'");
    }

    @Override
    public void unbind(T target) {
        target.tvDetails = null;
        target.titlebar = null;
        target.quYu = null;
        target.dianYa = null;
        target.chongDianZhuangTai = null;
        target.dangQianShuiWei = null;
        target.jingJieShuiWei = null;
        target.juJingJieWei = null;
        target.diZhi = null;
        target.laiShuShiJian = null;
        target.segmentControlView = null;
        target.graphsView = null;
        target.searchBtn = null;
        target.startTime = null;
        target.endTime = null;
        target.shiJian = null;
        target.shuiWei = null;
        target.dateCenterText = null;
        target.liuliang = null;
    }
}
