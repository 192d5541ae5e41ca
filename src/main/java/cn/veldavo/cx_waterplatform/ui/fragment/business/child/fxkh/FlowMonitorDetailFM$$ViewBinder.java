/*
 * Binds the fragment's five view fields: bind looks each one up by id in the source view and casts
 * it into the matching field of the target, and unbind clears them again. The fragment calls bind
 * right after inflating its layout and unbind from onDestroyView.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class FlowMonitorDetailFM$$ViewBinder<T extends FlowMonitorDetailFM> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids fails here, before the
     * fragment can touch a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
        target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.selectTimeBtn, "field 'selectTimeBtn'");
        target.selectTimeBtn = finder.castView(view, R.id.selectTimeBtn, "field 'selectTimeBtn'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    /**
     * Setting the fields to null lets the destroyed view hierarchy be collected while the fragment
     * instance lives on.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.startTime = null;
        target.endTime = null;
        target.selectTimeBtn = null;
        target.listView = null;
    }
}
