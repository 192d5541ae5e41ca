/*
 * A dialog that either records a voice note through a TouchTimeImageView or, once setUrl is
 * called, plays a clip from a URL while a frame animation runs. Callers receive results through a
 * SureBtnClickListener. Confirming passes the chosen importance level id, and the touch view's
 * start and stop(time) events are forwarded to the listener. Views are bound in onCreate, so
 * setImportantBean and setUrl work only after the dialog has been created. One MediaPlayer is
 * shared by playVoice, the completion listener and onStop.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ImportantLevelBean;
import cn.veldavo.cx_waterplatform.view.ImportantLevelView;
import cn.veldavo.cx_waterplatform.view.TouchTimeImageView;

public class SendVoiceDialog extends Dialog {
    @Bind(R.id.levelView)
    ImportantLevelView levelView;
    @Bind(R.id.touchImageView)
    TouchTimeImageView touchImageView;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.sure)
    TextView sure;
    @Bind(R.id.voiceLayout)
    View voiceLayout;
    @Bind(R.id.imageAnimate)
    ImageView imageAnimate;
    @Bind(R.id.voiceTime)
    TextView voiceTime;
    private SureBtnClickListener listener;
    String url;
    MediaPlayer player;
    AnimationDrawable drawable;

    public SendVoiceDialog(@NonNull Context context) {
        // Uses the MyDialog style; the second constructor lets the caller choose the theme.
        super(context, R.style.MyDialog);
    }

    public SendVoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_voice_dialog);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        // The dialog fills the screen width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // init registers listeners on the bound fields, so it must run after bind.
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing on stop ends any playback still running. Nulling the field makes the next
        // playVoice build a new player.
        if (player!=null){
            player.release();
            player=null;
        }
    }

    public void setImportantBean(ImportantLevelBean importantBean) {
        // levelView is bound in onCreate, so this needs the dialog to have been created first.
        levelView.setDate(importantBean);
    }
    public void init(){
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Sends the selected level id with an empty string as the second argument. The
                    // dialog is dismissed even when no listener is set.
                    listener.click(levelView.getLevel().getLevelid(),"");
                }
                dismiss();
            }
        });
        touchImageView.setOnStateListener(new TouchTimeImageView.OnStateListener() {
            @Override
            public void start() {
                if (listener!=null){
                    listener.onStart();
                }
            }

            @Override
            public void stop(int time) {
                if (listener!=null){
                    listener.onStop(time);
                }
            }
        });
    }
    public void setUrl(String url) {
        this.url=url;
        // Switches the dialog into playback mode: the recording control is hidden and the playback
        // area is shown.
        touchImageView.setVisibility(View.GONE);
        voiceLayout.setVisibility(View.VISIBLE);
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the playback area toggles playback through playVoice.
                playVoice();
            }
        });
    }

    /**
     * @des:播放
     */
    MediaPlayer.OnCompletionListener onCompletionListener=new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (drawable!=null&&drawable.isRunning()){
                drawable.stop();
            }
        }
    };
    /**
     * Toggles playback. A tap while the clip is playing releases the player, stops the animation
     * and returns. Any other tap releases the old player and builds a new one, so the clip
     * restarts from the beginning.
     */
    private void playVoice() {
        if (player==null){
            player=new MediaPlayer();
        }else{
            if (player.isPlaying()){
                player.release();
                if (drawable!=null&&drawable.isRunning()){
                    drawable.stop();
                }
                player=null;
                return;
            }
            player.release();
            if (drawable!=null&&drawable.isRunning()){
                drawable.stop();
            }
            player=new MediaPlayer();
        }
        String path=url;
        player.setOnCompletionListener(onCompletionListener);
        try {
            player.setDataSource(path);
            // prepare runs synchronously. If setting the source or preparing fails, for example on
            // a null url, the player is released and nothing plays.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player=null;
            return;
        }
        // Converts the duration from milliseconds to whole seconds, e.g. 7500 ms gives "7''".
        String time = (player.getDuration() / 1000) + "''";
        voiceTime.setText(time);
        // A final copy is captured for the Runnable, so later changes to player do not affect the
        // thread. An IllegalStateException, such as from a player released meanwhile, is caught.
        final MediaPlayer mp=player;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mp.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        if (drawable!=null){
            drawable.stop();
        }
        // The ImageView's background is assumed to be an AnimationDrawable. Any earlier animation
        // is stopped before this one starts.
        drawable= (AnimationDrawable) imageAnimate.getBackground();
        if (drawable!=null){
            drawable.start();
        }
    }

    public void setListener(SureBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * click receives the level id and a second string; onStart and onStop(time) forward the touch
     * view's events.
     */
    public interface SureBtnClickListener {
        void click(String s, String path);

        void onStart();

        void onStop(int time);
    }
}
