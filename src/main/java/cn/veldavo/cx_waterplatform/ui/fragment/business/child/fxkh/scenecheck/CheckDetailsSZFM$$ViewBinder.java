/*
 * Copies view references from an inflated layout into the fields of a CheckDetailsSZFM, and later
 * clears them. ButterKnife.bind on the fragment calls bind with the fragment's root view as the
 * source. ButterKnife.unbind calls unbind, so both methods must cover the same eighteen fields.
 * Each view is looked up by its resource ID. The quoted text names the field in the error raised
 * when the view is missing or has the wrong type.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.MyEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class CheckDetailsSZFM$$ViewBinder<T extends CheckDetailsSZFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view, then casts it to
    // the declared type of the target field, so a layout whose view has a different class fails
    // here rather than at first use.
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
    view = finder.findRequiredView(source, R.id.jtqm, "field 'jtqm'");
    target.jtqm = finder.castView(view, R.id.jtqm, "field 'jtqm'");
    view = finder.findRequiredView(source, R.id.jtlg, "field 'jtlg'");
    target.jtlg = finder.castView(view, R.id.jtlg, "field 'jtlg'");
    view = finder.findRequiredView(source, R.id.jtxzbs, "field 'jtxzbs'");
    target.jtxzbs = finder.castView(view, R.id.jtxzbs, "field 'jtxzbs'");
    view = finder.findRequiredView(source, R.id.zmzt, "field 'zmzt'");
    target.zmzt = finder.castView(view, R.id.zmzt, "field 'zmzt'");
    view = finder.findRequiredView(source, R.id.zmxz, "field 'zmxz'");
    target.zmxz = finder.castView(view, R.id.zmxz, "field 'zmxz'");
    view = finder.findRequiredView(source, R.id.qbjjt, "field 'qbjjt'");
    target.qbjjt = finder.castView(view, R.id.qbjjt, "field 'qbjjt'");
    view = finder.findRequiredView(source, R.id.qbjgss, "field 'qbjgss'");
    target.qbjgss = finder.castView(view, R.id.qbjgss, "field 'qbjgss'");
    view = finder.findRequiredView(source, R.id.qbjlg, "field 'qbjlg'");
    target.qbjlg = finder.castView(view, R.id.qbjlg, "field 'qbjlg'");
    view = finder.findRequiredView(source, R.id.qt, "field 'qt'");
    target.qt = finder.castView(view, R.id.qt, "field 'qt'");
    // xiangXi, bottomLayout and pushMessage are declared as plain View, so the found view is
    // assigned without a cast.
    view = finder.findRequiredView(source, R.id.xiangXi, "field 'xiangXi'");
    target.xiangXi = view;
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = view;
    view = finder.findRequiredView(source, R.id.pushMessage, "field 'pushMessage'");
    target.pushMessage = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every reference lets the fragment drop its views after onDestroyView while the
    // fragment object stays alive. Any field added to bind must also be cleared here.
    target.titleBar = null;
    target.dangQianShuiKu = null;
    target.lianXiDianHua = null;
    target.xunChaRen = null;
    target.xunChaShiJian = null;
    target.checkRadioGroup = null;
    target.jtqm = null;
    target.jtlg = null;
    target.jtxzbs = null;
    target.zmzt = null;
    target.zmxz = null;
    target.qbjjt = null;
    target.qbjgss = null;
    target.qbjlg = null;
    target.qt = null;
    target.xiangXi = null;
    target.bottomLayout = null;
    target.pushMessage = null;
  }
}
