/*
 * Shows one trace record in a full-width dialog. setText fills the level, time and address, plus
 * either the text content or a tappable voice row. Tapping the voice row toggles playback of the
 * record's content URL through a MediaPlayer, prepared asynchronously, alongside the frame
 * animation on imageAnimate. player and drawable are shared by playVoice, the completion listener
 * and onStop, which releases the player and stops the animation when the dialog stops.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.TraceDutyBean;

public class LookTraceMessageDialog extends Dialog {
    @Bind(R.id.levelView)
    TextView        levelView;
    @Bind(R.id.content)
    TextView        content;
    @Bind(R.id.imageAnimate)
    ImageView       imageAnimate;
    @Bind(R.id.voiceTime)
    TextView        voiceTime;
    @Bind(R.id.voiceLayout)
    LinearLayout    voiceLayout;
    @Bind(R.id.timeView)
    TextView        timeView;
    @Bind(R.id.address)
    TextView        address;
    @Bind(R.id.bgView)
    View            bgView;
    
    MediaPlayer player;
    AnimationDrawable drawable;
    String url;
    
    public LookTraceMessageDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_look_trace_msg);
        // Binding must follow setContentView so the views exist, and setText uses these fields, so
        // call setText only after the dialog has been created, for example after show.
        ButterKnife.bind(this);
    
        Window win = getWindow();
        // Set after the content so the window spans the full width while its height follows the
        // content.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    
        // bgView acts as a tap-to-close area.
        bgView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing and nulling player here means the next playVoice call starts from a new
        // MediaPlayer.
        if (player != null) {
            player.release();
            player = null;
        }
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
    }
    
    

    public void setText(TraceDutyBean.RowsBean bean) {
        // Only ftype "0" and "3" are handled; for any other value the content view and voiceLayout
        // keep the state the layout gave them.
        if ("0".equals(bean.getFtype())) {//文字
            content.setText(bean.getContent());
        } else if ("3".equals(bean.getFtype())) {//语音
            content.setVisibility(View.GONE);
            url=bean.getContent();
            voiceLayout.setVisibility(View.VISIBLE);
            voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVoice();
                }
            });
        }
        
        timeView.setText(bean.getTime());
        // Unmatched level names keep this default text and leave the text color as the layout set
        // it; a null level name throws from the string switch.
        String level = "一般记事";
        switch (bean.getLevelname()) {
            case "上报领导":
                level = "上报领导";
                levelView.setTextColor(ContextCompat.getColor(getContext(), R.color.line_red));
                break;
            case "重要":
                level = "重要记事";
                levelView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_930CFB));
                break;
            case "一般":
                level = "一般记事";
                levelView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_12));
                break;
        }
        levelView.setText(level);
        address.setText(bean.getAddress());
    }
    
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
        }
    };
    
    /**
     * Works as a toggle. A tap while playing stops and releases the player, then returns without
     * restarting. A tap on an idle or finished player releases it and plays again from a new
     * instance.
     */
    private void playVoice() {
    
        if (player == null) {
            player = new MediaPlayer();
        } else {
            if (player.isPlaying()) {//正在播放
                player.stop();
                player.release();
                if (drawable != null && drawable.isRunning()) {
                    drawable.stop();
                }
                player = null;//可以播放
                return;
            }
            player.release();
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
            player = new MediaPlayer();
        }
    
        String path = url;
    
        //设置监听
        player.setOnCompletionListener(onCompletionListener);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // getDuration is in milliseconds and integer division truncates, so 4500 ms shows
                // as 4''.
                String duration = mp.getDuration() / 1000 + "''";
                voiceTime.setText(duration);
                mp.start();
            }
        });
    
        try {
            player.setDataSource(path);
            // prepareAsync() does not block. The duration is read and playback starts once prepared.
            player.prepareAsync();//相对耗时
        } catch (Exception e) {
            // If setDataSource or prepareAsync throws, the player is released and the method
            // returns before the animation starts.
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }
    
        if (drawable != null) {
            drawable.stop();
        }
        // The animation starts at once, before preparation finishes; the completion listener,
        // onStop or the next toggle stops it.
        drawable = (AnimationDrawable) imageAnimate.getBackground();
        if (drawable != null) {
            drawable.start();
        }
    }
}
