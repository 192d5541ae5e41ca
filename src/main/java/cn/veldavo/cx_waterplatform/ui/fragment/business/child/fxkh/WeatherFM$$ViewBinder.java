/*
 * Connects a WeatherFM to its inflated layout. bind looks up 27 views by resource id, casts each
 * to the type of the matching target field and stores it there. It also gives the five row
 * containers debounced click listeners that call target.setClicks. unbind sets the same 27 fields
 * back to null. WeatherFM's ButterKnife.bind and ButterKnife.unbind calls drive these methods, so
 * the fields are usable only between the two calls.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.veldavo.cx_waterplatform.R;

/**
 * T is bounded by WeatherFM, so target's package-private fields and setClicks can be used
 * directly. That access compiles only while this class stays in WeatherFM's package.
 */
public class WeatherFM$$ViewBinder<T extends WeatherFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each container lookup it still holds that
    // container, so its listener is attached before the next reassignment.
    View view;
    // The first seven lookups are the header views that setWeatherContent and switchContent write.
    // Each later group of four is one list row: an icon, two text views and the clickable
    // container.
    view = finder.findRequiredView(source, R.id.weather_content_tv, "field 'weatherContentTv'");
    target.weatherContentTv = finder.castView(view, R.id.weather_content_tv, "field 'weatherContentTv'");
    view = finder.findRequiredView(source, R.id.weather_content_img, "field 'weatherContentImg'");
    target.weatherContentImg = finder.castView(view, R.id.weather_content_img, "field 'weatherContentImg'");
    view = finder.findRequiredView(source, R.id.weather_content_type, "field 'weatherContentType'");
    target.weatherContentType = finder.castView(view, R.id.weather_content_type, "field 'weatherContentType'");
    view = finder.findRequiredView(source, R.id.weather_content_wind, "field 'weatherContentWind'");
    target.weatherContentWind = finder.castView(view, R.id.weather_content_wind, "field 'weatherContentWind'");
    view = finder.findRequiredView(source, R.id.weather_content_address, "field 'weatherContentAddress'");
    target.weatherContentAddress = finder.castView(view, R.id.weather_content_address, "field 'weatherContentAddress'");
    view = finder.findRequiredView(source, R.id.weather_content_time, "field 'weatherContentTime'");
    target.weatherContentTime = finder.castView(view, R.id.weather_content_time, "field 'weatherContentTime'");
    view = finder.findRequiredView(source, R.id.weather_bg, "field 'weatherBg'");
    target.weatherBg = finder.castView(view, R.id.weather_bg, "field 'weatherBg'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_cs_img, "field 'weatherContentLyCsImg'");
    target.weatherContentLyCsImg = finder.castView(view, R.id.weather_content_ly_cs_img, "field 'weatherContentLyCsImg'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_cs_wind, "field 'weatherContentLyCsWind'");
    target.weatherContentLyCsWind = finder.castView(view, R.id.weather_content_ly_cs_wind, "field 'weatherContentLyCsWind'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_cs_address, "field 'weatherContentLyCsAddress'");
    target.weatherContentLyCsAddress = finder.castView(view, R.id.weather_content_ly_cs_address, "field 'weatherContentLyCsAddress'");
    // The description names both the field and setClicks because this view serves both bindings,
    // so a missing id fails with a message that cites the click method too.
    view = finder.findRequiredView(source, R.id.weather_content_ly_cs, "field 'weatherContentLyCs' and method 'setClicks'");
    target.weatherContentLyCs = finder.castView(view, R.id.weather_content_ly_cs, "field 'weatherContentLyCs'");
    // DebouncingOnClickListener filters out rapid repeated clicks across all such listeners, so a
    // double tap does not run setClicks twice in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked container itself is passed on, and WeatherFM uses its id to choose which
          // data row to show.
          target.setClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.weather_content_ly_ly_img, "field 'weatherContentLyLyImg'");
    target.weatherContentLyLyImg = finder.castView(view, R.id.weather_content_ly_ly_img, "field 'weatherContentLyLyImg'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_ly_wind, "field 'weatherContentLyLyWind'");
    target.weatherContentLyLyWind = finder.castView(view, R.id.weather_content_ly_ly_wind, "field 'weatherContentLyLyWind'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_ly_address, "field 'weatherContentLyLyAddress'");
    target.weatherContentLyLyAddress = finder.castView(view, R.id.weather_content_ly_ly_address, "field 'weatherContentLyLyAddress'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_ly, "field 'weatherContentLyLy' and method 'setClicks'");
    target.weatherContentLyLy = finder.castView(view, R.id.weather_content_ly_ly, "field 'weatherContentLyLy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.weather_content_ly_nx_img, "field 'weatherContentLyNxImg'");
    target.weatherContentLyNxImg = finder.castView(view, R.id.weather_content_ly_nx_img, "field 'weatherContentLyNxImg'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_nx_wind, "field 'weatherContentLyNxWind'");
    target.weatherContentLyNxWind = finder.castView(view, R.id.weather_content_ly_nx_wind, "field 'weatherContentLyNxWind'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_nx_address, "field 'weatherContentLyNxAddress'");
    target.weatherContentLyNxAddress = finder.castView(view, R.id.weather_content_ly_nx_address, "field 'weatherContentLyNxAddress'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_nx, "field 'weatherContentLyNx' and method 'setClicks'");
    target.weatherContentLyNx = finder.castView(view, R.id.weather_content_ly_nx, "field 'weatherContentLyNx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.weather_content_ly_wc_img, "field 'weatherContentLyWcImg'");
    target.weatherContentLyWcImg = finder.castView(view, R.id.weather_content_ly_wc_img, "field 'weatherContentLyWcImg'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_wc_wind, "field 'weatherContentLyWcWind'");
    target.weatherContentLyWcWind = finder.castView(view, R.id.weather_content_ly_wc_wind, "field 'weatherContentLyWcWind'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_wc_address, "field 'weatherContentLyWcAddress'");
    target.weatherContentLyWcAddress = finder.castView(view, R.id.weather_content_ly_wc_address, "field 'weatherContentLyWcAddress'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_wc, "field 'weatherContentLyWc' and method 'setClicks'");
    target.weatherContentLyWc = finder.castView(view, R.id.weather_content_ly_wc, "field 'weatherContentLyWc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.weather_content_ly_csx_img, "field 'weatherContentLyCsxImg'");
    target.weatherContentLyCsxImg = finder.castView(view, R.id.weather_content_ly_csx_img, "field 'weatherContentLyCsxImg'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_csx_wind, "field 'weatherContentLyCsxWind'");
    target.weatherContentLyCsxWind = finder.castView(view, R.id.weather_content_ly_csx_wind, "field 'weatherContentLyCsxWind'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_csx_address, "field 'weatherContentLyCsxAddress'");
    target.weatherContentLyCsxAddress = finder.castView(view, R.id.weather_content_ly_csx_address, "field 'weatherContentLyCsxAddress'");
    view = finder.findRequiredView(source, R.id.weather_content_ly_csx, "field 'weatherContentLyCsx' and method 'setClicks'");
    target.weatherContentLyCsx = finder.castView(view, R.id.weather_content_ly_csx, "field 'weatherContentLyCsx'");
    // This is the last of the five containers. The containers wired here must match the ids in
    // WeatherFM's @OnClick list and the cases in tab; otherwise a tap reaches tab with no case and
    // changes nothing.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClicks(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that bind assigned. After this call every bound field is null, so
   * WeatherFM code that touches these views must not run once its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.weatherContentTv = null;
    target.weatherContentImg = null;
    target.weatherContentType = null;
    target.weatherContentWind = null;
    target.weatherContentAddress = null;
    target.weatherContentTime = null;
    target.weatherBg = null;
    target.weatherContentLyCsImg = null;
    target.weatherContentLyCsWind = null;
    target.weatherContentLyCsAddress = null;
    target.weatherContentLyCs = null;
    target.weatherContentLyLyImg = null;
    target.weatherContentLyLyWind = null;
    target.weatherContentLyLyAddress = null;
    target.weatherContentLyLy = null;
    target.weatherContentLyNxImg = null;
    target.weatherContentLyNxWind = null;
    target.weatherContentLyNxAddress = null;
    target.weatherContentLyNx = null;
    target.weatherContentLyWcImg = null;
    target.weatherContentLyWcWind = null;
    target.weatherContentLyWcAddress = null;
    target.weatherContentLyWc = null;
    target.weatherContentLyCsxImg = null;
    target.weatherContentLyCsxWind = null;
    target.weatherContentLyCsxAddress = null;
    target.weatherContentLyCsx = null;
  }
}
