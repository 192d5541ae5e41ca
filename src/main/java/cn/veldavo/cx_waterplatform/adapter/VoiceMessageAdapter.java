/*
 * Base for list adapters that play voice clips. playVoice releases any current MediaPlayer, then
 * either stops, when the same row is tapped again, or starts a new player for the path.
 * playPosition tells subclasses which row is playing, and each change triggers
 * notifyDataSetChanged.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.BaseAdapter;
import android.widget.Toast;

/**
 * A message list that plays one voice message at a time: tapping the playing row again stops it.
 */
public abstract class VoiceMessageAdapter extends BaseAdapter {
    protected final Context context;
    protected int playPosition = -1;
    private MediaPlayer player;

    protected VoiceMessageAdapter(Context context) {
        this.context = context;
    }

    protected void playVoice(int position, String path) {
        // Captured before stopVoice, because stopVoice resets playPosition to -1 and the
        // comparison would then always be false.
        boolean same = position == playPosition;
        stopVoice();
        if (same) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                }
            });
            // prepare() blocks until the source is ready. Any exception from setDataSource,
            // prepare or start goes to the catch, which shows a toast and clears the player.
            player.prepare();
            player.start();
            playPosition = position;
        } catch (Exception e) {
            Toast.makeText(context, "语音播放失败", Toast.LENGTH_SHORT).show();
            stopVoice();
        }
        notifyDataSetChanged();
    }

    public void stopVoice() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        if (playPosition != -1) {
            playPosition = -1;
            notifyDataSetChanged();
        }
    }
}
