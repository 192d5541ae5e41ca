/*
 * Binds the eight views of the monitoring statistics fragment's layout to its fields and clears
 * them on unbind. The fragment calls ButterKnife.bind(this, view), so source is the inflated root
 * view and every id is looked up beneath it. Each lookup is required, so a missing id throws at
 * bind time, and the exception quotes the field description.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.watercheck;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.MyCircleView;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

public class MonitoringStatisticsFM$$ViewBinder<T extends MonitoringStatisticsFM> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.tv_startime, "field 'tvStartime'");
        target.tvStartime = finder.castView(view, R.id.tv_startime, "field 'tvStartime'");
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
        target.tvEndtime = finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
        view = finder.findRequiredView(source, R.id.myCircleView, "field 'myCircleView'");
        target.myCircleView = finder.castView(view, R.id.myCircleView, "field 'myCircleView'");
        view = finder.findRequiredView(source, R.id.vhTableView, "field 'vhTableView'");
        target.vhTableView = finder.castView(view, R.id.vhTableView, "field 'vhTableView'");
        // timeLayout is assigned without castView because its field is a plain View, so a view of
        // any type with this id is accepted.
        view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout'");
        target.timeLayout = view;
    }

    @Override
    public void unbind(T target) {
        target.titlebar = null;
        target.time = null;
        target.tvStartime = null;
        target.tv = null;
        target.tvEndtime = null;
        target.myCircleView = null;
        target.vhTableView = null;
        target.timeLayout = null;
    }
}
