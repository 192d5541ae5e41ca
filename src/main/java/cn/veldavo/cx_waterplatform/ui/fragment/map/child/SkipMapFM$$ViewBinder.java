/*
 * Connects SkipMapFM's view fields and click handlers to its inflated layout. bind looks up each
 * required view by id, casts it into the matching field where the field has a specific type, and
 * routes clicks through debouncing listeners to setOnClick or clicks. unbind nulls the same fields
 * again. bind needs the layout to exist already, which is why SkipMapFM calls ButterKnife.bind in
 * onCreateView, and unbind is reached through ButterKnife.unbind in onDestroyView.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

public class SkipMapFM$$ViewBinder<T extends SkipMapFM> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws when an id is not found,
        // using the quoted description in the message, so the layout has to contain every id
        // looked up here.
        View view;
        view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
        target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
        // map_lukuang is both a field and a click target, so this single view gets a field
        // assignment and a listener.
        view = finder.findRequiredView(source, R.id.map_lukuang, "field 'mapLukuang' and method 'setOnClick'");
        target.mapLukuang = finder.castView(view, R.id.map_lukuang, "field 'mapLukuang'");
        // The debouncing listener collapses rapid repeated taps into one call, so a double tap
        // does not toggle the traffic layer on and straight back off.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selectInclude, "field 'selectInclude'");
        // These plain View fields need no cast, so the found view is assigned as is.
        target.selectInclude = view;
        view = finder.findRequiredView(source, R.id.topView, "field 'markerTopView'");
        target.markerTopView = view;
        view = finder.findRequiredView(source, R.id.centerView, "field 'centerView'");
        target.centerView = view;
        view = finder.findRequiredView(source, R.id.proAddress, "field 'proAddress'");
        target.proAddress = finder.castView(view, R.id.proAddress, "field 'proAddress'");
        view = finder.findRequiredView(source, R.id.proDistance, "field 'proDistance'");
        target.proDistance = finder.castView(view, R.id.proDistance, "field 'proDistance'");
        view = finder.findRequiredView(source, R.id.proName, "field 'proName'");
        target.proName = finder.castView(view, R.id.proName, "field 'proName'");
        view = finder.findRequiredView(source, R.id.proType, "field 'proType'");
        target.proType = finder.castView(view, R.id.proType, "field 'proType'");
        view = finder.findRequiredView(source, R.id.navigationInclude, "field 'navigationInclude'");
        target.navigationInclude = view;
        view = finder.findRequiredView(source, R.id.naviTime, "field 'naviTime'");
        target.naviTime = finder.castView(view, R.id.naviTime, "field 'naviTime'");
        view = finder.findRequiredView(source, R.id.naviDistance, "field 'naviDistance'");
        target.naviDistance = finder.castView(view, R.id.naviDistance, "field 'naviDistance'");
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
        // map_wxyt and the three navigation controls below only have click handlers and no field,
        // which is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.map_wxyt, "method 'setOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        // These three ids share the clicks method, which tells them apart by switching on the view
        // id.
        view = finder.findRequiredView(source, R.id.startNavigate, "method 'clicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.naviBottemView, "method 'clicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.navigateSetBtn, "method 'clicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicks(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners attached in bind are not
        // removed by this method.
        target.bmapView = null;
        target.mapLukuang = null;
        target.selectInclude = null;
        target.markerTopView = null;
        target.centerView = null;
        target.proAddress = null;
        target.proDistance = null;
        target.proName = null;
        target.proType = null;
        target.navigationInclude = null;
        target.naviTime = null;
        target.naviDistance = null;
        target.titleBar = null;
    }
}
