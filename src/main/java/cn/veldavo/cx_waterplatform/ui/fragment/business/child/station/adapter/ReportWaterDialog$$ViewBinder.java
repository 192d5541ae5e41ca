/*
 * Connects the five views of the water report layout to the matching fields of a
 * ReportWaterDialog, and clears them again on unbind. ButterKnife.bind in the dialog's onCreate
 * resolves this binder and calls bind with the dialog as both target and source, so the fields
 * stay null until that call.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class ReportWaterDialog$$ViewBinder<T extends ReportWaterDialog>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required and cast to the field's type, so a missing id or a view of another
    // type stops binding with an error quoting the description string; layout and field types must
    // stay in step.
    View view = (View) finder.findRequiredView(source, R.id.tv_uptime, "field 'tvUptime'");
    target.tvUptime = ((TextView) finder.castView(view, R.id.tv_uptime, "field 'tvUptime'"));
    view = (View) finder.findRequiredView(source, R.id.et_water, "field 'etWater'");
    target.etWater = ((EditText) finder.castView(view, R.id.et_water, "field 'etWater'"));
    view = (View) finder.findRequiredView(source, R.id.bt_voiceup, "field 'btVoiceup'");
    target.btVoiceup = ((ImageView) finder.castView(view, R.id.bt_voiceup, "field 'btVoiceup'"));
    view = (View) finder.findRequiredView(source, R.id.bt_clear, "field 'btClear'");
    target.btClear = ((Button) finder.castView(view, R.id.bt_clear, "field 'btClear'"));
    view = (View) finder.findRequiredView(source, R.id.bt_up, "field 'btUp'");
    target.btUp = ((Button) finder.castView(view, R.id.bt_up, "field 'btUp'"));
  }

  @Override
  public void unbind(T target) {
    target.tvUptime = null;
    target.etWater = null;
    target.btVoiceup = null;
    target.btClear = null;
    target.btUp = null;
  }
}
