/*
 * A RecyclerView adapter that shows the rows of a TraceDutyBean as text, image, video or voice
 * messages, choosing a layout for each row from its ftype string. Every holder shares a header
 * (name, address, time, level, avatar) that myBindViewHolder fills for all types. Click listeners
 * find their row through a position tag. Images open LookImageActivity, video checks the network
 * first, and voice plays through one shared MediaPlayer that is prepared on a background thread.
 * That thread reports back through notifyHandler on the handler's thread, which refreshes the list
 * or shows a toast.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.TraceDutyBean;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CustomDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.PlayVideoActivity;
import cn.veldavo.cx_waterplatform.view.ItemClickAdapter;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class OnTraceMessageAdapter extends ItemClickAdapter<OnTraceMessageAdapter.BaseViewHolder> {
    public static final int WATER_INDEX = 1;
    /**
     * These are the values getItemViewType returns and onCreateViewHolder switches on.
     */
    public static final int TEXT_INDEX = 2;//文字布局
    public static final int IMAGE_INDEX = 3;//图片布局
    public static final int VOICE_INDEX = 4;//音频布局
    public static final int VIDEO_INDEX = 5;//视频布局

    Context context;
    LayoutInflater inflate;
    TraceDutyBean data;
    /**
     * The animation of the voice row that was started last. Only this one is stopped when playback
     * is switched or finishes.
     */
    AnimationDrawable drawable;
    /**
     * Row index of the clip last started. playVoice compares it with a new tap to decide between
     * stopping and switching.
     */
    int playPosition;
    /**
     * A single player shared by all voice rows. It is null when nothing is loaded and is created
     * or released by playVoice, the runnable and stopVoice.
     */
    MediaPlayer player;
    /**
     * Hands the clip path from playVoice to the background runnable.
     */
    String voicePath;

    public OnTraceMessageAdapter(Context context, TraceDutyBean data) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns the four types handled here, so every row it classifies
        // gets a non-null holder.
        BaseViewHolder holder = null;
        if (viewType == TEXT_INDEX) {
            View view = inflate.inflate(R.layout.duty_record_text_message,parent,false);
            holder = new TextViewHolder(view);
        }else if (viewType == VIDEO_INDEX) {
            View view = inflate.inflate(R.layout.duty_record_video_message,parent,false);
            holder = new VideoViewHolder(view);
        }else if (viewType == IMAGE_INDEX) {
            View view = inflate.inflate(R.layout.duty_record_image_message,parent,false);
            holder = new ImageViewHolder(view);
        }else if (viewType == VOICE_INDEX) {
            View view = inflate.inflate(R.layout.duty_record_voice_message,parent,false);
            holder = new VoiceViewHolder(view);
        }
        return holder;
    }

    @Override
    public void myBindViewHolder(BaseViewHolder holder, int position) {
        // The type comes from the holder, so it matches the layout created in onCreateViewHolder.
        int viewType = holder.getItemViewType();
        final TraceDutyBean.RowsBean row = data.getRows().get(position);
        if (viewType == TEXT_INDEX) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            viewHolder.content.setText(row.getContent());
        }else if (viewType == IMAGE_INDEX) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            Glide.with(context).load(row.getImgsrc()).into(viewHolder.image);
            // The position is stored as a tag so one shared listener can find its row. Rebinding a
            // recycled view overwrites the tag.
            viewHolder.imageLayout.setTag(position);
            viewHolder.imageLayout.setOnClickListener(imageOnclickListener);
        }else if (viewType == VIDEO_INDEX) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.videoView.setTag(position);
            viewHolder.videoView.setOnClickListener(onVideoClickListener);
        }else if (viewType == VOICE_INDEX) {
            VoiceViewHolder viewHolder = (VoiceViewHolder) holder;
            viewHolder.voiceLayout.setTag(position);
            viewHolder.voiceLayout.setOnClickListener(onVoiceClickListener);
            // The duration text is set by the runnable once a clip has been prepared, and this
            // rebind then shows it.
            viewHolder.voiceTime.setText(row.getVoiceTime());
            // playVoice sets notRed on the row, so the red point disappears the next time the row
            // is bound.
            if (row.isNotRed()){
                viewHolder.redPoint.setVisibility(View.GONE);
            }else {
                viewHolder.redPoint.setVisibility(View.VISIBLE);
            }
        }
        // Header fields are filled for every view type after the type-specific part.
        holder.userName.setText(row.getZhmc());
        holder.address.setText(row.getAddress());
        holder.userTime.setText(row.getTime());
        // A level that matches none of the three cases keeps this default label. getLevelname must
        // not be null, because a switch on a null String throws.
        String levelName = "一般记事";
        switch (row.getLevelname()){
            case "一般":
                levelName = "一般记事";
                holder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_12));
                break;
            case "上报领导":
                levelName = "上报领导";
                holder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.line_red));
                break;
            case "重要":
                levelName = "重要记事";
                holder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_930CFB));
                break;
        }
        holder.importantLevel.setText(levelName);
        // The user drawable is shown while the avatar loads and also if loading fails.
        Glide.with(context).load(row.getHead()).placeholder(R.drawable.user).error(R.drawable.user).into(holder.userHeadImage);
    }

    View.OnClickListener imageOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the adapter position set when the row was last bound.
            int position = (int) v.getTag();
            Intent intent = new Intent(context,LookImageActivity.class);
            intent.putExtra("image_uri",data.getRows().get(position).getImgsrc());
            context.startActivity(intent);
        }
    };

    View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The video click does not play directly; the network check decides whether playback
            // starts.
            isWifiOr4G((int) v.getTag());
        }
    };

    /**
     * 播放视频
     */
    public void playVideo(int position){
        // The video path is read from getImgsrc, the same field that holds image and voice
        // sources.
        Intent intent = new Intent(context,PlayVideoActivity.class);
        intent.putExtra("video_path",data.getRows().get(position).getImgsrc());
        context.startActivity(intent);
    }

    /**
     * wifi下直接播放视频，移动网络下先弹框确认
     */
    public boolean isWifiOr4G(final int position){
        // On Wi-Fi the video plays at once and true is returned. On mobile data a dialog appears,
        // only its right button starts playback, and true is returned. With no active network or
        // any other type nothing happens and false is returned.
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        if (networkINfo!=null&&networkINfo.getType() == ConnectivityManager.TYPE_WIFI){
            playVideo(position);
            return true;
        }else if (networkINfo!=null&&networkINfo.getType() == ConnectivityManager.TYPE_MOBILE){
            CustomDialog dialog = new CustomDialog(context);
            dialog.setOnButtonClickListener(new CustomDialog.OnButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    playVideo(position);
                }
            });
            dialog.show();
            return true;
        }
        return false;
    }


    View.OnClickListener onVoiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            playVoice(position,v);
        }
    };

    /**
     * 播放音频
     */
    public void playVoice(int position,View view){
        // Three cases. With no player, a new one is created. If the same row is playing, for
        // example row 3 tapped while row 3 plays, playback stops, the player is released and set
        // to null, and the method returns. Any other case, such as a different row or a finished
        // clip, releases the old player and creates a fresh one.
        if (player==null){
            player = new MediaPlayer();
        }else {
            if (player.isPlaying() && position == playPosition){
                player.stop();
                if (drawable!=null&&drawable.isRunning()){
                    drawable.stop();
                }
                player.release();
                player =null;
                return;
            }else {
                player.stop();
                if (drawable!=null&&drawable.isRunning()){
                    drawable.stop();
                }
                player.release();
                player = new MediaPlayer();
            }
        }
        // These fields must be set before the thread starts, because the runnable reads them when
        // it begins.
        playPosition = position;
        voicePath = data.getRows().get(position).getImgsrc();
        data.getRows().get(position).setNotRed(true);
        // A new thread is started for each tap because prepare() blocks until the source is
        // loaded.
        new Thread(runnable).start();
        try {
            // The animation is the background of imageAnimate inside the tapped view. Any
            // exception, such as a background that is not an AnimationDrawable, is ignored so
            // playback still goes ahead.
            ImageView animate = (ImageView) view.findViewById(R.id.imageAnimate);
            if (drawable!=null){
                drawable.stop();
            }
            drawable = (AnimationDrawable) animate.getBackground();
            if (drawable!=null)
            drawable.start();
        }catch (Exception e){

        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public synchronized void run() {
            MediaPlayer mp = player;
            String path = voicePath;
            int pos = playPosition;
            try {
                // The player can be null here if stopVoice or a same-row tap released it before
                // this thread ran. In that case a new player is created and shared.
                if (mp==null){
                    mp = new MediaPlayer();
                    player = mp;
                }
                mp.setOnCompletionListener(onCompletionListener);
                mp.setDataSource(path);
                mp.prepare();
                mp.start();
                // getDuration returns milliseconds, shown as whole seconds. For example, 12500
                // becomes "12''".
                String time = (mp.getDuration()/1000)+"''";
                data.getRows().get(pos).setVoiceTime(time);
                // Message 0 makes the handler refresh the list so the new duration and the hidden
                // red point appear.
                notifyHandler.sendEmptyMessage(0);
            } catch (IllegalStateException e) {
                mp.release();
                if (player == mp) {
                    if (drawable != null && drawable.isRunning()) {
                        drawable.stop();
                    }
                    player = null;
                    notifyHandler.sendEmptyMessage(1);
                }
            } catch (IOException e) {
                notifyHandler.sendEmptyMessage(1);
            }
        }
    };

    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
        }
    };

    /**
     * Only the player is stopped, released and cleared; the next playVoice creates a new MediaPlayer.
     */
    public void stopVoice(){
        if (player!=null){
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Runs on the Looper of the thread that creates the adapter. Message 1 shows a toast and any
     * other value refreshes every row.
     */
    Handler notifyHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(context,"网络出现了问题",Toast.LENGTH_SHORT).show();
            }else {
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getItemCount() {
        return data.getRows().size();
    }

    @Override
    public int getItemViewType(int position) {
        // "0" maps to text, "1" to image, "2" to video and "3" to voice. null or any other value
        // falls back to the text layout.
        String ftype = data.getRows().get(position).getFtype();
        if ("0".equals(ftype)){
            return TEXT_INDEX;
        }
        if ("1".equals(ftype)){
            return IMAGE_INDEX;
        }
        if ("2".equals(ftype)){
            return VIDEO_INDEX;
        }
        if ("3".equals(ftype)){
            return VOICE_INDEX;
        }
        return TEXT_INDEX;
    }

    /**
     * Holds the header views that every message layout contains. findViewById returns null if a
     * layout lacks one of these ids.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder{
        TextView userTime;
        TextView address;
        CircleImageView userHeadImage;
        TextView userName;
        TextView importantLevel;

        public BaseViewHolder(View itemView) {
            super(itemView);
            userTime = (TextView) itemView.findViewById(R.id.userTime);
            address = (TextView) itemView.findViewById(R.id.address);
            userHeadImage = (CircleImageView) itemView.findViewById(R.id.userHeadImage);
            userName = (TextView) itemView.findViewById(R.id.userName);
            importantLevel = (TextView) itemView.findViewById(R.id.importantLevel);
        }
    }

    public class TextViewHolder extends BaseViewHolder{
        TextView content;

        public TextViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    /**
     * imageLayout, not the image itself, takes the click listener and the position tag.
     */
    public class ImageViewHolder extends BaseViewHolder{
        ImageView image;
        View imageLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            imageLayout = itemView.findViewById(R.id.imageLayout);
        }
    }

    /**
     * voiceLayout takes the click, and playVoice looks up imageAnimate inside the clicked view to
     * run its animation.
     */
    public class VoiceViewHolder extends BaseViewHolder{
        ImageView imageAnimate;
        TextView voiceTime;
        TextView redPoint;
        LinearLayout voiceLayout;
        public VoiceViewHolder(View itemView) {
            super(itemView);
            imageAnimate = (ImageView) itemView.findViewById(R.id.imageAnimate);
            voiceTime = (TextView) itemView.findViewById(R.id.voiceTime);
            redPoint = (TextView) itemView.findViewById(R.id.redPoint);
            voiceLayout = (LinearLayout) itemView.findViewById(R.id.voiceLayout);
        }
    }

    /**
     * The videoView container takes both the click listener and the position tag.
     */
    public class VideoViewHolder extends BaseViewHolder{
        RelativeLayout videoView;
        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = (RelativeLayout) itemView.findViewById(R.id.videoView);
        }
    }

}
