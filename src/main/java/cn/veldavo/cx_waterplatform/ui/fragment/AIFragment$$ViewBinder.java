/*
 * Connects AIFragment's eight view fields to the views of the fragment's inflated layout and
 * releases them again. AIFragment passes its root view as source, and bind finds each required id
 * in it and casts it to the field's type. A layout missing any of these ids, or holding one of an
 * incompatible type, therefore fails when binding happens rather than later. unbind sets every one
 * of the same fields back to null, and AIFragment calls it from onDestroyView, so the fragment
 * holds no view references once its view is gone. A field added to one method needs its
 * counterpart in the other.
 */
package cn.veldavo.cx_waterplatform.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

public class AIFragment$$ViewBinder<T extends AIFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, so the first missing id stops the remaining assignments.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chatList'");
    target.chatList = finder.castView(view, R.id.chat_list, "field 'chatList'");
    view = finder.findRequiredView(source, R.id.emotion_voice, "field 'emotionVoice'");
    target.emotionVoice = finder.castView(view, R.id.emotion_voice, "field 'emotionVoice'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.voice_text, "field 'voiceText'");
    target.voiceText = finder.castView(view, R.id.voice_text, "field 'voiceText'");
    view = finder.findRequiredView(source, R.id.emotion_send, "field 'emotionSend'");
    target.emotionSend = finder.castView(view, R.id.emotion_send, "field 'emotionSend'");
    view = finder.findRequiredView(source, R.id.reply_bar, "field 'replyBar'");
    target.replyBar = finder.castView(view, R.id.reply_bar, "field 'replyBar'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.bottom_bar, "field 'bottomBar'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.chatList = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionSend = null;
    target.replyBar = null;
    target.bottomBar = null;
  }
}
