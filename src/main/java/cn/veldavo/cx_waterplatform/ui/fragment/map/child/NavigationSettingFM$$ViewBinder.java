/*
 * Connects the views of NavigationSettingFM's inflated layout to its fields and later clears them.
 * bind looks up each id in the source view through the finder and casts the result to the field's
 * declared type. unbind sets the same eleven fields back to null so the fragment keeps no view
 * references. bind has to run after the layout is inflated, and the fields are usable only between
 * bind and unbind.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.view.View;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class NavigationSettingFM$$ViewBinder<T extends cn.veldavo.cx_waterplatform.ui.fragment.map.child.NavigationSettingFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is cast and stored right after it is
    // found.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed or removed id shows up here at bind time.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    // castView casts the found view to the type of titleBar, here TitleBar, and reports the same
    // description if the cast fails.
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.boBaoMoShi, "field 'boBaoMoShi'");
    target.boBaoMoShi = finder.castView(view, R.id.boBaoMoShi, "field 'boBaoMoShi'");
    view = finder.findRequiredView(source, R.id.riYeMoShi, "field 'riYeMoShi'");
    target.riYeMoShi = finder.castView(view, R.id.riYeMoShi, "field 'riYeMoShi'");
    view = finder.findRequiredView(source, R.id.shengDianMoShi, "field 'shengDianMoShi'");
    target.shengDianMoShi = finder.castView(view, R.id.shengDianMoShi, "field 'shengDianMoShi'");
    view = finder.findRequiredView(source, R.id.luKuangSwitch, "field 'luKuangSwitch'");
    target.luKuangSwitch = finder.castView(view, R.id.luKuangSwitch, "field 'luKuangSwitch'");
    view = finder.findRequiredView(source, R.id.switchs2, "field 'switchs2'");
    target.switchs2 = finder.castView(view, R.id.switchs2, "field 'switchs2'");
    view = finder.findRequiredView(source, R.id.dianZiYan, "field 'dianZiYan'");
    target.dianZiYan = finder.castView(view, R.id.dianZiYan, "field 'dianZiYan'");
    view = finder.findRequiredView(source, R.id.xianSu, "field 'xianSu'");
    target.xianSu = finder.castView(view, R.id.xianSu, "field 'xianSu'");
    view = finder.findRequiredView(source, R.id.anQuan, "field 'anQuan'");
    target.anQuan = finder.castView(view, R.id.anQuan, "field 'anQuan'");
    view = finder.findRequiredView(source, R.id.luKuang, "field 'luKuang'");
    target.luKuang = finder.castView(view, R.id.luKuang, "field 'luKuang'");
    view = finder.findRequiredView(source, R.id.zhiXin, "field 'zhiXin'");
    target.zhiXin = finder.castView(view, R.id.zhiXin, "field 'zhiXin'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so the target does not keep the destroyed view
    // hierarchy alive.
    target.titleBar = null;
    target.boBaoMoShi = null;
    target.riYeMoShi = null;
    target.shengDianMoShi = null;
    target.luKuangSwitch = null;
    target.switchs2 = null;
    target.dianZiYan = null;
    target.xianSu = null;
    target.anQuan = null;
    target.luKuang = null;
    target.zhiXin = null;
  }
}
