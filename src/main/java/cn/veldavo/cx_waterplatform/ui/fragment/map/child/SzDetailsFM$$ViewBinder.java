/*
 * Binds and releases the view fields of SzDetailsFM for ButterKnife. bind looks up each required
 * view by its layout id inside source, casts it to the field's declared type and stores it on
 * target. unbind sets the same eleven fields back to null, so the fragment keeps no views after
 * its view is gone. The quoted field names are used only in the error raised when a required view
 * is absent or of the wrong type.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class SzDetailsFM$$ViewBinder<T extends SzDetailsFM> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is cast and assigned before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.site_icon, "field 'siteIcon'");
    target.siteIcon = finder.castView(view, R.id.site_icon, "field 'siteIcon'");
    view = finder.findRequiredView(source, R.id.site_title, "field 'siteTitle'");
    target.siteTitle = finder.castView(view, R.id.site_title, "field 'siteTitle'");
    view = finder.findRequiredView(source, R.id.site_type, "field 'siteType'");
    target.siteType = finder.castView(view, R.id.site_type, "field 'siteType'");
    view = finder.findRequiredView(source, R.id.site_distance, "field 'siteDistance'");
    target.siteDistance = finder.castView(view, R.id.site_distance, "field 'siteDistance'");
    view = finder.findRequiredView(source, R.id.site_address, "field 'siteAddress'");
    target.siteAddress = finder.castView(view, R.id.site_address, "field 'siteAddress'");
    view = finder.findRequiredView(source, R.id.site_nav, "field 'siteNav'");
    target.siteNav = finder.castView(view, R.id.site_nav, "field 'siteNav'");
    view = finder.findRequiredView(source, R.id.site_location, "field 'siteLocation'");
    target.siteLocation = finder.castView(view, R.id.site_location, "field 'siteLocation'");
    view = finder.findRequiredView(source, R.id.site_upload, "field 'siteUpload'");
    target.siteUpload = finder.castView(view, R.id.site_upload, "field 'siteUpload'");
    view = finder.findRequiredView(source, R.id.site_details, "field 'siteDetails'");
    target.siteDetails = finder.castView(view, R.id.site_details, "field 'siteDetails'");
    view = finder.findRequiredView(source, R.id.parentLayout, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.parentLayout, "field 'parentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView. Any field added to bind
    // must also be cleared here.
    target.titlebar = null;
    target.siteIcon = null;
    target.siteTitle = null;
    target.siteType = null;
    target.siteDistance = null;
    target.siteAddress = null;
    target.siteNav = null;
    target.siteLocation = null;
    target.siteUpload = null;
    target.siteDetails = null;
    target.parentLayout = null;
  }
}
