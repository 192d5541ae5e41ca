/*
 * Wires MapFragment's views and click handlers to the layout it inflated. ButterKnife's Finder
 * looks up each view by id in the source and stores it in the target's fields. bind runs once per
 * inflated layout. A required lookup fails with an exception naming the quoted field or method
 * when an id is absent or the view has the wrong type, so layout ids and field types must stay in
 * step. Most clickable views route to setOnClick, the navigation controls route to clicks, and the
 * list passes item positions to OnItemClickListener. unbind clears every field that bind assigned,
 * so the fragment drops its view references.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;
import cn.veldavo.cx_waterplatform.view.refresh.PullToRefreshLayout;

import com.baidu.mapapi.map.TextureMapView;

/**
 * Typed on T so one binder serves MapFragment or any subclass; because it writes the fields
 * directly from another class, those fields cannot be private.
 */
public class MapFragment$$ViewBinder<T extends MapFragment>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Finder decides how source is searched, so the same code works for whatever container the
   * caller passes; every handler created here closes over the final target and calls straight into
   * it.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView returns the raw View and castView checks it against the field type; the
    // quoted description only appears in the exception thrown when either step fails.
    target.bmapView = ((TextureMapView)finder.castView((View)finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'"), R.id.bmapView, "field 'bmapView'"));
    target.topView = ((View)finder.findRequiredView(source, R.id.top_view, "field 'topView'"));
    // One lookup feeds both the field and the listener; the local view is reassigned for each id
    // that also gets a handler.
    View view = (View)finder.findRequiredView(source, R.id.map_cet, "field 'mapCet' and method 'setOnClick'");
    target.mapCet = ((TextView)finder.castView(view, R.id.map_cet, "field 'mapCet'"));
    // DebouncingOnClickListener drops a click that arrives while an earlier click through it is
    // still pending, so a fast double tap reaches setOnClick once; the clicked view is passed on
    // so setOnClick can tell the ids apart.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.map_voice, "field 'mapVoice' and method 'setOnClick'");
    target.mapVoice = ((ImageView)finder.castView(view, R.id.map_voice, "field 'mapVoice'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.map_close, "field 'mapClose' and method 'setOnClick'");
    target.mapClose = ((ImageView)finder.castView(view, R.id.map_close, "field 'mapClose'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.map_listview, "field 'mapListview' and method 'OnItemClickListener'");
    // The cast to AdapterView on the next line requires PullListView to be an AdapterView,
    // otherwise binding throws ClassCastException.
    target.mapListview = ((PullListView)finder.castView(view, R.id.map_listview, "field 'mapListview'"));
    ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
      {
        // Only the position reaches the fragment; the parent, row view and row id are dropped, so
        // a handler that needs the row must look it up by position.
        target.OnItemClickListener(position);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.seatch_result, "field 'seatchResult' and method 'setOnClick'");
    target.seatchResult = ((LinearLayout)finder.castView(view, R.id.seatch_result, "field 'seatchResult'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    // Views with no handler go from lookup to cast in a single expression, with no local kept.
    target.flMapContainer = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_map_container, "field 'flMapContainer'"), R.id.fl_map_container, "field 'flMapContainer'"));
    target.mapJtDown = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.map_jt_down, "field 'mapJtDown'"), R.id.map_jt_down, "field 'mapJtDown'"));
    view = (View)finder.findRequiredView(source, R.id.map_lukuang, "field 'mapLukuang' and method 'setOnClick'");
    target.mapLukuang = ((ImageView)finder.castView(view, R.id.map_lukuang, "field 'mapLukuang'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.map_wxyt, "field 'mapWxyt' and method 'setOnClick'");
    target.mapWxyt = ((ImageView)finder.castView(view, R.id.map_wxyt, "field 'mapWxyt'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    // The marker detail and navigation views below are searched in the same source, so their ids
    // must be reachable from this layout, for example through an included layout.
    target.selectInclude = ((View)finder.findRequiredView(source, R.id.selectInclude, "field 'selectInclude'"));
    target.markerTopView = ((View)finder.findRequiredView(source, R.id.topView, "field 'markerTopView'"));
    target.centerView = ((View)finder.findRequiredView(source, R.id.centerView, "field 'centerView'"));
    target.proAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.proAddress, "field 'proAddress'"), R.id.proAddress, "field 'proAddress'"));
    target.proDistance = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.proDistance, "field 'proDistance'"), R.id.proDistance, "field 'proDistance'"));
    target.proName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.proName, "field 'proName'"), R.id.proName, "field 'proName'"));
    target.proType = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.proType, "field 'proType'"), R.id.proType, "field 'proType'"));
    // startNavigate is kept as a plain View and, like naviBottemView and navigateSetBtn, reports
    // to clicks rather than setOnClick.
    view = (View)finder.findRequiredView(source, R.id.startNavigate, "field 'startNavigate' and method 'clicks'");
    target.startNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.clicks(clicked);
      }
    });
    target.navigationInclude = ((View)finder.findRequiredView(source, R.id.navigationInclude, "field 'navigationInclude'"));
    target.naviTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.naviTime, "field 'naviTime'"), R.id.naviTime, "field 'naviTime'"));
    target.naviDistance = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.naviDistance, "field 'naviDistance'"), R.id.naviDistance, "field 'naviDistance'"));
    target.map_select_pro = ((View)finder.findRequiredView(source, R.id.map_select_pro, "field 'map_select_pro'"));
    target.map_pullLayout = ((PullToRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.map_pullLayout, "field 'map_pullLayout'"), R.id.map_pullLayout, "field 'map_pullLayout'"));
    view = (View)finder.findRequiredView(source, R.id.map_trace_pro, "field 'map_trace_pro' and method 'setOnClick'");
    target.map_trace_pro = ((ImageView)finder.castView(view, R.id.map_trace_pro, "field 'map_trace_pro'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.map_query_pro, "field 'map_query_pro' and method 'setOnClick'");
    target.map_query_pro = ((ImageView)finder.castView(view, R.id.map_query_pro, "field 'map_query_pro'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.map_send_message_pro, "field 'map_send_message_pro' and method 'setOnClick'");
    target.map_send_message_pro = ((ImageView)finder.castView(view, R.id.map_send_message_pro, "field 'map_send_message_pro'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    target.trace_menu = ((View)finder.findRequiredView(source, R.id.trace_menu, "field 'trace_menu'"));
    // openTraceBtn, openLayerBtn and map_upload_water_pro need no cast because their fields are
    // plain Views.
    view = (View)finder.findRequiredView(source, R.id.open_trace_btn, "field 'openTraceBtn' and method 'setOnClick'");
    target.openTraceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.open_layer_btn, "field 'openLayerBtn' and method 'setOnClick'");
    target.openLayerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.map_upload_water_pro, "field 'map_upload_water_pro' and method 'setOnClick'");
    target.map_upload_water_pro = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.clear_query_pro, "method 'setOnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // clear_query_pro, naviBottemView and navigateSetBtn get handlers but no field, so unbind
      // has nothing of theirs to clear.
      public void doClick(View clicked)
      {
        target.setOnClick(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.naviBottemView, "method 'clicks'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.clicks(clicked);
      }
    });
    ((View)finder.findRequiredView(source, R.id.navigateSetBtn, "method 'clicks'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.clicks(clicked);
      }
    });
  }
  
  /**
   * Sets each of the 31 fields assigned in bind back to null; the listeners placed on the views
   * are not removed here.
   */
  public void unbind(T target)
  {
    target.bmapView = null;
    target.topView = null;
    target.mapCet = null;
    target.mapVoice = null;
    target.mapClose = null;
    target.mapListview = null;
    target.seatchResult = null;
    target.flMapContainer = null;
    target.mapJtDown = null;
    target.mapLukuang = null;
    target.mapWxyt = null;
    target.selectInclude = null;
    target.markerTopView = null;
    target.centerView = null;
    target.proAddress = null;
    target.proDistance = null;
    target.proName = null;
    target.proType = null;
    target.startNavigate = null;
    target.navigationInclude = null;
    target.naviTime = null;
    target.naviDistance = null;
    target.map_select_pro = null;
    target.map_pullLayout = null;
    target.map_trace_pro = null;
    target.map_query_pro = null;
    target.map_send_message_pro = null;
    target.trace_menu = null;
    target.openTraceBtn = null;
    target.openLayerBtn = null;
    target.map_upload_water_pro = null;
  }
}
