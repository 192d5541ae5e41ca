/*
 * Binds LookTraceMessageDialog's eight views by id from the dialog's content and casts each to its
 * field type; unbind clears them again. A lookup throws with the quoted description when an id is
 * missing or the view type does not match, so bind must run after the layout is set, as the dialog
 * does in onCreate.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class LookTraceMessageDialog$$ViewBinder<T extends LookTraceMessageDialog>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // No click handlers are attached here; the dialog sets its own listeners on bgView and
    // voiceLayout.
    View view;
    view = (View) finder.findRequiredView(source, R.id.levelView, "field 'levelView'");
    target.levelView = (TextView) finder.castView(view, R.id.levelView, "field 'levelView'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.imageAnimate, "field 'imageAnimate'");
    target.imageAnimate = (ImageView) finder.castView(view, R.id.imageAnimate, "field 'imageAnimate'");
    view = (View) finder.findRequiredView(source, R.id.voiceTime, "field 'voiceTime'");
    target.voiceTime = (TextView) finder.castView(view, R.id.voiceTime, "field 'voiceTime'");
    view = (View) finder.findRequiredView(source, R.id.voiceLayout, "field 'voiceLayout'");
    target.voiceLayout = (LinearLayout) finder.castView(view, R.id.voiceLayout, "field 'voiceLayout'");
    view = (View) finder.findRequiredView(source, R.id.timeView, "field 'timeView'");
    target.timeView = (TextView) finder.castView(view, R.id.timeView, "field 'timeView'");
    view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = (View) finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    // bgView needs no cast because its field is a plain View.
    target.bgView = view;
  }

  @Override
  public void unbind(T target) {
    // Unbinding leaves in place the listeners the dialog added to these views.
    target.levelView = null;
    target.content = null;
    target.imageAnimate = null;
    target.voiceTime = null;
    target.voiceLayout = null;
    target.timeView = null;
    target.address = null;
    target.bgView = null;
  }
}
