/*
 * Connects the fragment's annotated fields to the views of an inflated layout and clears them
 * again. bind looks up each view by its resource id in the source and assigns it to the matching
 * field of the target, and unbind sets those same fields back to null. The fragment's later code
 * reads these fields, so bind has to run before any of them is used, and nothing may touch them
 * after unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.MyEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class CheckDetailsBZFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CheckDetailsBZFM> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error when the id is absent from the source, and the quoted
   * text names the field in that error. castView converts the found view to the declared type of
   * the field, such as TitleBar, TextView, RadioGroup or MyEditText.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn between its lookup and its assignment.
    View view;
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
    view = finder.findRequiredView(source, R.id.bfxz, "field 'bfxz'");
    target.bfxz = finder.castView(view, R.id.bfxz, "field 'bfxz'");
    view = finder.findRequiredView(source, R.id.jsg, "field 'jsg'");
    target.jsg = finder.castView(view, R.id.jsg, "field 'jsg'");
    view = finder.findRequiredView(source, R.id.csg, "field 'csg'");
    target.csg = finder.castView(view, R.id.csg, "field 'csg'");
    view = finder.findRequiredView(source, R.id.sb, "field 'sb'");
    target.sb = finder.castView(view, R.id.sb, "field 'sb'");
    view = finder.findRequiredView(source, R.id.dj, "field 'dj'");
    target.dj = finder.castView(view, R.id.dj, "field 'dj'");
    view = finder.findRequiredView(source, R.id.pdx, "field 'pdx'");
    target.pdx = finder.castView(view, R.id.pdx, "field 'pdx'");
    view = finder.findRequiredView(source, R.id.qt, "field 'qt'");
    target.qt = finder.castView(view, R.id.qt, "field 'qt'");
    // These last three fields are declared as plain View, so the found view is assigned directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.xiangXi, "field 'xiangXi'");
    target.xiangXi = view;
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = view;
    view = finder.findRequiredView(source, R.id.pushMessage, "field 'pushMessage'");
    target.pushMessage = view;
  }

  /**
   * Clears the same sixteen fields that bind filled, so the target keeps no references to views
   * from a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.dangQianShuiKu = null;
    target.lianXiDianHua = null;
    target.xunChaRen = null;
    target.xunChaShiJian = null;
    target.checkRadioGroup = null;
    target.bfxz = null;
    target.jsg = null;
    target.csg = null;
    target.sb = null;
    target.dj = null;
    target.pdx = null;
    target.qt = null;
    target.xiangXi = null;
    target.bottomLayout = null;
    target.pushMessage = null;
  }
}
