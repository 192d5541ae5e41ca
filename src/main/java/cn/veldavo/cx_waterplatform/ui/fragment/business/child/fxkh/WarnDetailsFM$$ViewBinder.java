/*
 * Connects WarnDetailsFM's ten annotated view fields to its inflated layout and clears them again.
 * bind is triggered by ButterKnife.bind in onCreateView. It looks up each required id and casts
 * the view to the field's type; the quoted name only labels the error for a missing or mismatched
 * view. Note that R.id.weiDu feeds the field weidu. unbind is triggered by ButterKnife.unbind in
 * onDestroyView and nulls the same fields, which is what the zhanHao null check in the detail
 * response relies on.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class WarnDetailsFM$$ViewBinder<T extends WarnDetailsFM> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.zhanHao, "field 'zhanHao'");
    target.zhanHao = finder.castView(view, R.id.zhanHao, "field 'zhanHao'");
    view = finder.findRequiredView(source, R.id.haoMa, "field 'haoMa'");
    target.haoMa = finder.castView(view, R.id.haoMa, "field 'haoMa'");
    view = finder.findRequiredView(source, R.id.weiDu, "field 'weidu'");
    target.weidu = finder.castView(view, R.id.weiDu, "field 'weidu'");
    view = finder.findRequiredView(source, R.id.jingDu, "field 'jingDu'");
    target.jingDu = finder.castView(view, R.id.jingDu, "field 'jingDu'");
    view = finder.findRequiredView(source, R.id.leiXing, "field 'leiXing'");
    target.leiXing = finder.castView(view, R.id.leiXing, "field 'leiXing'");
    view = finder.findRequiredView(source, R.id.suoZaiXiangZhen, "field 'suoZaiXiangZhen'");
    target.suoZaiXiangZhen = finder.castView(view, R.id.suoZaiXiangZhen, "field 'suoZaiXiangZhen'");
    view = finder.findRequiredView(source, R.id.shiJian, "field 'shiJian'");
    target.shiJian = finder.castView(view, R.id.shiJian, "field 'shiJian'");
    view = finder.findRequiredView(source, R.id.diZhi, "field 'diZhi'");
    target.diZhi = finder.castView(view, R.id.diZhi, "field 'diZhi'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    // location is declared as a plain View, so the found view is assigned without a cast.
    target.location = view;
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.zhanHao = null;
    target.haoMa = null;
    target.weidu = null;
    target.jingDu = null;
    target.leiXing = null;
    target.suoZaiXiangZhen = null;
    target.shiJian = null;
    target.diZhi = null;
    target.location = null;
  }
}
