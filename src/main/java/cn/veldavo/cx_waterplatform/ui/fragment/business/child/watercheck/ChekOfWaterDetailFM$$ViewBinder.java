/*
 * Connects the detail fragment's layout to its fields and its one click handler. bind looks up
 * each view by id in the inflated source, stores it on the target fragment, and for clickable
 * views installs a listener that forwards to onViewClicked. unbind later clears the stored fields,
 * so bind must run before the fragment touches any of them, and unbind only after it is done with
 * them. The views are of four kinds: value labels, RelativeLayout rows paired with each label by
 * id suffix, two arrow buttons, and three views that are wired only for clicks.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

/**
 * Generic over the fragment type, so one binder also serves subclasses of ChekOfWaterDetailFM. The
 * fields it writes are package-private there, which is why the binder sits in the same package.
 */
public class ChekOfWaterDetailFM$$ViewBinder<T extends ChekOfWaterDetailFM> implements ButterKnife.ViewBinder<T> {
  /**
   * Every step reuses the local view. findRequiredView fails with the quoted description if the id
   * is absent from source, then castView narrows the view to the field's declared type. The order
   * of lookups does not change the result. However, each listener must be attached to the view
   * just assigned, before view is reused for the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lookdetial, "field 'tvLookdetial' and method 'onViewClicked'");
    target.tvLookdetial = finder.castView(view, R.id.tv_lookdetial, "field 'tvLookdetial'");
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly, so a double tap on an
    // arrow issues one onViewClicked call instead of two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_* labels only display values and get no listener; clicks are taken by the matching
    // iv_* view instead.
    view = finder.findRequiredView(source, R.id.tv_wd, "field 'tvWd'");
    target.tvWd = finder.castView(view, R.id.tv_wd, "field 'tvWd'");
    view = finder.findRequiredView(source, R.id.iv_wd, "field 'ivWd' and method 'onViewClicked'");
    target.ivWd = finder.castView(view, R.id.iv_wd, "field 'ivWd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ph, "field 'tvPh'");
    target.tvPh = finder.castView(view, R.id.tv_ph, "field 'tvPh'");
    view = finder.findRequiredView(source, R.id.iv_ph, "field 'ivPh' and method 'onViewClicked'");
    target.ivPh = finder.castView(view, R.id.iv_ph, "field 'ivPh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zd, "field 'tvZd'");
    target.tvZd = finder.castView(view, R.id.tv_zd, "field 'tvZd'");
    view = finder.findRequiredView(source, R.id.iv_zd, "field 'ivZd' and method 'onViewClicked'");
    target.ivZd = finder.castView(view, R.id.iv_zd, "field 'ivZd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ddl, "field 'tvDdl'");
    target.tvDdl = finder.castView(view, R.id.tv_ddl, "field 'tvDdl'");
    view = finder.findRequiredView(source, R.id.iv_ddl, "field 'ivDdl' and method 'onViewClicked'");
    target.ivDdl = finder.castView(view, R.id.iv_ddl, "field 'ivDdl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rjl, "field 'tvRjl'");
    target.tvRjl = finder.castView(view, R.id.tv_rjl, "field 'tvRjl'");
    view = finder.findRequiredView(source, R.id.iv_rjl, "field 'ivRjl' and method 'onViewClicked'");
    target.ivRjl = finder.castView(view, R.id.iv_rjl, "field 'ivRjl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ad, "field 'tvAd'");
    target.tvAd = finder.castView(view, R.id.tv_ad, "field 'tvAd'");
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = finder.castView(view, R.id.iv_ad, "field 'ivAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gmsj, "field 'tvGmsj'");
    target.tvGmsj = finder.castView(view, R.id.tv_gmsj, "field 'tvGmsj'");
    view = finder.findRequiredView(source, R.id.iv_gmsj, "field 'ivGmsj' and method 'onViewClicked'");
    target.ivGmsj = finder.castView(view, R.id.iv_gmsj, "field 'ivGmsj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zt, "field 'tvZt'");
    target.tvZt = finder.castView(view, R.id.tv_zt, "field 'tvZt'");
    view = finder.findRequiredView(source, R.id.iv_zt, "field 'ivZt' and method 'onViewClicked'");
    target.ivZt = finder.castView(view, R.id.iv_zt, "field 'ivZt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zl, "field 'tvZl'");
    target.tvZl = finder.castView(view, R.id.tv_zl, "field 'tvZl'");
    view = finder.findRequiredView(source, R.id.iv_zl, "field 'ivZl' and method 'onViewClicked'");
    target.ivZl = finder.castView(view, R.id.iv_zl, "field 'ivZl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // time and tvWater are display-only, like the tv_* labels.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_water, "field 'tvWater'");
    target.tvWater = finder.castView(view, R.id.tv_water, "field 'tvWater'");
    // leftButton and rightButton need both a field, so their arrow text can be set, and a
    // listener.
    view = finder.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = finder.castView(view, R.id.leftButton, "field 'leftButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = finder.castView(view, R.id.rightButton, "field 'rightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // newWaterBtn, allWaterBtn and ll_bg have no field in the fragment. Only a listener is
    // installed, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.newWaterBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allWaterBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the fragment no longer holds the destroyed view
   * tree. The listeners stay on the views themselves and go away with that tree. Any access to
   * these fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.tvLookdetial = null;
    target.tvWd = null;
    target.ivWd = null;
    target.tvPh = null;
    target.ivPh = null;
    target.tvZd = null;
    target.ivZd = null;
    target.tvDdl = null;
    target.ivDdl = null;
    target.tvRjl = null;
    target.ivRjl = null;
    target.tvAd = null;
    target.ivAd = null;
    target.tvGmsj = null;
    target.ivGmsj = null;
    target.tvZt = null;
    target.ivZt = null;
    target.tvZl = null;
    target.ivZl = null;
    target.time = null;
    target.tvWater = null;
    target.leftButton = null;
    target.rightButton = null;
  }
}
