/*
 * Binds the views of RainWaterMsgFM's inflated layout to its fields, then releases them again. The
 * bind method runs once per inflated view, before the fragment touches any of these fields. For
 * each field it looks up a view by id in the source and, where the field is not a plain View,
 * casts it to the field's declared type. The unbind method clears the same fourteen fields so the
 * fragment no longer holds on to views that have been torn down.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.BarGraphsView;
import cn.veldavo.cx_waterplatform.view.SegmentControlView;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class RainWaterMsgFM$$ViewBinder<T extends RainWaterMsgFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each result is stored into its field before the
    // next lookup replaces it.
    View view;
    // findRequiredView fails with an exception naming the field in the quoted text when the id is
    // absent. So a layout missing any of these ids fails here, not later at first use.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.<TitleBar>castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.quYu, "field 'quYu'");
    target.quYu = finder.<TextView>castView(view, R.id.quYu, "field 'quYu'");
    view = finder.findRequiredView(source, R.id.chongDianZhuangTai, "field 'chongDianZhuangTai'");
    target.chongDianZhuangTai = finder.<TextView>castView(view, R.id.chongDianZhuangTai, "field 'chongDianZhuangTai'");
    view = finder.findRequiredView(source, R.id.diZhi, "field 'diZhi'");
    target.diZhi = finder.<TextView>castView(view, R.id.diZhi, "field 'diZhi'");
    view = finder.findRequiredView(source, R.id.laiShuShiJian, "field 'laiShuShiJian'");
    target.laiShuShiJian = finder.<TextView>castView(view, R.id.laiShuShiJian, "field 'laiShuShiJian'");
    // The layout id contorlView feeds the field segmentControlView. The strings differ on purpose
    // and must be kept in step with the fragment's @Bind annotation.
    view = finder.findRequiredView(source, R.id.contorlView, "field 'segmentControlView'");
    target.segmentControlView = finder.<SegmentControlView>castView(view, R.id.contorlView, "field 'segmentControlView'");
    view = finder.findRequiredView(source, R.id.graphsView, "field 'graphsView'");
    target.graphsView = finder.<BarGraphsView>castView(view, R.id.graphsView, "field 'graphsView'");
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    // searchBtn is declared as a plain View, so it is assigned with no cast. The same holds for
    // dateCenterText below.
    target.searchBtn = view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = finder.<TextView>castView(view, R.id.startTime, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.shiJian, "field 'shiJian'");
    target.shiJian = finder.<TextView>castView(view, R.id.shiJian, "field 'shiJian'");
    view = finder.findRequiredView(source, R.id.shuiWei, "field 'shuiWei'");
    target.shuiWei = finder.<TextView>castView(view, R.id.shuiWei, "field 'shuiWei'");
    view = finder.findRequiredView(source, R.id.dateCenterText, "field 'dateCenterText'");
    target.dateCenterText = view;
    view = finder.findRequiredView(source, R.id.tv_leiji_title, "field 'tv_leiji_title'");
    target.tv_leiji_title = finder.<TextView>castView(view, R.id.tv_leiji_title, "field 'tv_leiji_title'");
    view = finder.findRequiredView(source, R.id.leiji, "field 'leiji'");
    target.leiji = finder.<TextView>castView(view, R.id.leiji, "field 'leiji'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here in the same order. A field added to bind needs a
    // matching line here.
    target.titlebar = null;
    target.quYu = null;
    target.chongDianZhuangTai = null;
    target.diZhi = null;
    target.laiShuShiJian = null;
    target.segmentControlView = null;
    target.graphsView = null;
    target.searchBtn = null;
    target.startTime = null;
    target.shiJian = null;
    target.shuiWei = null;
    target.dateCenterText = null;
    target.tv_leiji_title = null;
    target.leiji = null;
  }
}
