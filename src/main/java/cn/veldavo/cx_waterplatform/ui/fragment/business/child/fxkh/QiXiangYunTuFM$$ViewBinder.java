/*
 * Copies views found by id in the fragment's layout into its fields, casting each to the field's
 * type, and routes clicks on the play, up and down views to setonclicks. bind runs when the
 * fragment calls ButterKnife.bind after inflating, and unbind runs when it calls
 * ButterKnife.unbind in onDestroy.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WheelView;

public class QiXiangYunTuFM$$ViewBinder<T extends QiXiangYunTuFM> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so each of these views must exist.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.qxyt_img, "field 'qxytImg'");
        target.qxytImg = finder.castView(view, R.id.qxyt_img, "field 'qxytImg'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.wheelView, "field 'wheelView'");
        target.wheelView = finder.castView(view, R.id.wheelView, "field 'wheelView'");
        view = finder.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'setonclicks'");
        target.playImg = finder.castView(view, R.id.play_img, "field 'playImg'");
        // DebouncingOnClickListener drops clicks that arrive before an earlier click has been
        // handled, so a rapid double tap reaches setonclicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method, which tells the buttons apart by view
                // id.
                target.setonclicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.up_img, "field 'upImg' and method 'setonclicks'");
        target.upImg = finder.castView(view, R.id.up_img, "field 'upImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setonclicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'setonclicks'");
        target.downImg = finder.castView(view, R.id.down_img, "field 'downImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setonclicks(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the fragment must not touch these views.
        target.titlebar = null;
        target.qxytImg = null;
        target.tvTime = null;
        target.wheelView = null;
        target.playImg = null;
        target.upImg = null;
        target.downImg = null;
    }
}
