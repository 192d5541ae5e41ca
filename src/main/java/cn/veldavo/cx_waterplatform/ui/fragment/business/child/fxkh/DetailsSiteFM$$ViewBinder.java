/*
 * Binds the eighteen view fields of a DetailsSiteFM to the views of its inflated layout, and
 * clears them again on unbind. Each field is looked up by its resource id in the given source,
 * cast to the field's declared type and stored on the target. bind must run before the fragment
 * touches any of these fields. unbind must run once the views are gone so the fragment holds no
 * stale references.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.GraphsView;
import cn.veldavo.cx_waterplatform.view.SegmentControlView;
import cn.veldavo.cx_waterplatform.view.TitleBar;

/**
 * Generic over T so a subclass of DetailsSiteFM can reuse the same binder; it reads and writes the
 * fragment's package-private fields directly, so it must stay in the same package.
 */
public class DetailsSiteFM$$ViewBinder<T extends DetailsSiteFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each value is consumed by the next
    // assignment before being overwritten.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a layout edit that drops any of these ids breaks binding at once, not later with
    // a null field.
    view = finder.findRequiredView(source, R.id.shejishuiwei, "field 'sheJishuiwei'");
    target.sheJishuiwei = finder.castView(view, R.id.shejishuiwei, "field 'sheJishuiwei'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.quYu, "field 'quYu'");
    target.quYu = finder.castView(view, R.id.quYu, "field 'quYu'");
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
    view = finder.findRequiredView(source, R.id.contorlView, "field 'segmentControlView'");
    target.segmentControlView = finder.castView(view, R.id.contorlView, "field 'segmentControlView'");
    view = finder.findRequiredView(source, R.id.graphsView, "field 'graphsView'");
    target.graphsView = finder.castView(view, R.id.graphsView, "field 'graphsView'");
    // No castView here because searchBtn is declared as a plain View; the same holds for
    // dateCenterText below.
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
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
  }

  /**
   * Sets every field that bind filled back to null, in the same order, so the fragment keeps no
   * references to a destroyed view tree.
   */
  @Override
  public void unbind(T target) {
    target.sheJishuiwei = null;
    target.tvDetails = null;
    target.titlebar = null;
    target.quYu = null;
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
  }
}
