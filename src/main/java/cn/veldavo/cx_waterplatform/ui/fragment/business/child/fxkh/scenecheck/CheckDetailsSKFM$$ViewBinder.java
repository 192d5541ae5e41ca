/*
 * Connects each view field of CheckDetailsSKFM to the view with the matching id in an inflated
 * layout, and clears those fields again. bind walks the ids in a fixed order and looks each one up
 * in source through the finder. For fields typed more narrowly than View, it casts the found view,
 * passing the same id and a field description for failure messages. unbind sets the same fields
 * back to null, so it pairs with bind on the same target.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.view.View;

import cn.veldavo.cx_waterplatform.R;

/**
 * Generic over the fragment type, so the same binder also serves subclasses of CheckDetailsSKFM.
 * Every field it writes is accessed directly, so each must stay visible to this package.
 */
public class CheckDetailsSKFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailsSKFM> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: the finder throws when an id is absent from source. A layout lacking
   * any one of these ids therefore stops binding at that id, leaving the later fields unset.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the cast or
    // assignment that follows.
    View view;
    // The id is titlebar in lower case while the field is titleBar; the description string names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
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
    view = finder.findRequiredView(source, R.id.bdqk, "field 'bdqk'");
    target.bdqk = finder.castView(view, R.id.bdqk, "field 'bdqk'");
    view = finder.findRequiredView(source, R.id.sybp, "field 'sybp'");
    target.sybp = finder.castView(view, R.id.sybp, "field 'sybp'");
    view = finder.findRequiredView(source, R.id.xybp, "field 'xybp'");
    target.xybp = finder.castView(view, R.id.xybp, "field 'xybp'");
    view = finder.findRequiredView(source, R.id.bjqk, "field 'bjqk'");
    target.bjqk = finder.castView(view, R.id.bjqk, "field 'bjqk'");
    view = finder.findRequiredView(source, R.id.spjhb, "field 'spjhb'");
    target.spjhb = finder.castView(view, R.id.spjhb, "field 'spjhb'");
    view = finder.findRequiredView(source, R.id.dlgss, "field 'dlgss'");
    target.dlgss = finder.castView(view, R.id.dlgss, "field 'dlgss'");
    view = finder.findRequiredView(source, R.id.yly, "field 'yly'");
    target.yly = finder.castView(view, R.id.yly, "field 'yly'");
    view = finder.findRequiredView(source, R.id.yhdxlc, "field 'yhdxlc'");
    target.yhdxlc = finder.castView(view, R.id.yhdxlc, "field 'yhdxlc'");
    view = finder.findRequiredView(source, R.id.yhq, "field 'yhq'");
    target.yhq = finder.castView(view, R.id.yhq, "field 'yhq'");
    view = finder.findRequiredView(source, R.id.fsgh, "field 'fsgh'");
    target.fsgh = finder.castView(view, R.id.fsgh, "field 'fsgh'");
    view = finder.findRequiredView(source, R.id.ghzmjqbss, "field 'ghzmjqbss'");
    target.ghzmjqbss = finder.castView(view, R.id.ghzmjqbss, "field 'ghzmjqbss'");
    view = finder.findRequiredView(source, R.id.fsdh, "field 'fsdh'");
    target.fsdh = finder.castView(view, R.id.fsdh, "field 'fsdh'");
    view = finder.findRequiredView(source, R.id.dhzmjqbss, "field 'dhzmjqbss'");
    target.dhzmjqbss = finder.castView(view, R.id.dhzmjqbss, "field 'dhzmjqbss'");
    view = finder.findRequiredView(source, R.id.qtsb, "field 'qtsb'");
    target.qtsb = finder.castView(view, R.id.qtsb, "field 'qtsb'");
    view = finder.findRequiredView(source, R.id.zhpd, "field 'zhpd'");
    target.zhpd = finder.castView(view, R.id.zhpd, "field 'zhpd'");
    view = finder.findRequiredView(source, R.id.clyj, "field 'clyj'");
    target.clyj = finder.castView(view, R.id.clyj, "field 'clyj'");
    view = finder.findRequiredView(source, R.id.ennmcd, "field 'ennmcd'");
    target.ennmcd = finder.castView(view, R.id.ennmcd, "field 'ennmcd'");
    // xiangXi, pushMessage and bottomLayout are declared as plain View, so the found view is
    // assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.xiangXi, "field 'xiangXi'");
    target.xiangXi = view;
    view = finder.findRequiredView(source, R.id.pushMessage, "field 'pushMessage'");
    target.pushMessage = view;
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = view;
    view = finder.findRequiredView(source, R.id.lastText, "field 'lastText'");
    target.lastText = finder.castView(view, R.id.lastText, "field 'lastText'");
  }

  /**
   * Nulls every field that bind sets, including the three uncast ones, so the fragment keeps no
   * reference to a view once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.dangQianShuiKu = null;
    target.lianXiDianHua = null;
    target.xunChaRen = null;
    target.xunChaShiJian = null;
    target.checkRadioGroup = null;
    target.bdqk = null;
    target.sybp = null;
    target.xybp = null;
    target.bjqk = null;
    target.spjhb = null;
    target.dlgss = null;
    target.yly = null;
    target.yhdxlc = null;
    target.yhq = null;
    target.fsgh = null;
    target.ghzmjqbss = null;
    target.fsdh = null;
    target.dhzmjqbss = null;
    target.qtsb = null;
    target.zhpd = null;
    target.clyj = null;
    target.ennmcd = null;
    target.xiangXi = null;
    target.pushMessage = null;
    target.bottomLayout = null;
    target.lastText = null;
  }
}
