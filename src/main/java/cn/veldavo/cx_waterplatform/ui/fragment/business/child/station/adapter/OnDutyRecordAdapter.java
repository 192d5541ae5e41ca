/*
 * Shows duty records in a RecyclerView, drawing each item as text, image, video or voice according
 * to its ftype, with a shared header for user, time, place and level. A tap on an image opens a
 * viewer activity, and a tap on a video first checks the network. A tap on a voice item plays its
 * content through one MediaPlayer that all items share. A background thread prepares that player,
 * then notifyHandler carries the result back: it either refreshes the list, showing the new
 * duration and hiding the red dot, or shows a toast. player, playPosition, voicePath and drawable
 * are shared by the click path, the worker thread and the completion listener.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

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
import cn.veldavo.cx_waterplatform.bean.DutyRecordBean;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CustomDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.PlayVideoActivity;
import cn.veldavo.cx_waterplatform.view.ItemClickAdapter;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

/**
 * Binding happens in myBindViewHolder, the hook this base class declares.
 */
public  class OnDutyRecordAdapter extends ItemClickAdapter<OnDutyRecordAdapter.BaseViewHolder> {
    Context context;
    LayoutInflater inflate;
    /**
     * The caller's list is kept as the same reference; playVoice and the runnable write notRed and
     * voiceTime back into its items.
     */
    List<DutyRecordBean.RowsBean> data;

    public OnDutyRecordAdapter(Context context, List<DutyRecordBean.RowsBean> data) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder matches them; ftype "0" to "3"
     * maps to text, image, video and voice.
     */
    public static final int TEXT_INDEX = 2;
    public static final int IMAGE_INDEX = 3;
    public static final int WATER_INDEX = 1;
    public static final int VIDEO_INDEX = 5;
    public static final int VOICE_INDEX = 4;


    /**
     * Chooses the layout by view type. Each holder subclass also finds the common header views
     * through BaseViewHolder's constructor.
     */
    public OnDutyRecordAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        OnDutyRecordAdapter.BaseViewHolder textViewHolder = null;
        if (viewType == TEXT_INDEX) {
            View view = inflate.inflate(R.layout.duty_record_text_message, viewGroup, false);
            textViewHolder = new OnDutyRecordAdapter.TextViewHolder(view);
        } else if (viewType == VIDEO_INDEX) {
            View view = inflate.inflate(R.layout.duty_record_video_message, viewGroup, false);
            textViewHolder = new OnDutyRecordAdapter.VideoViewHolder(view);
        } else if (viewType == IMAGE_INDEX) {
            View view = inflate.inflate(R.layout.duty_record_image_message, viewGroup, false);
            textViewHolder = new OnDutyRecordAdapter.ImageViewHolder(view);
        } else if (viewType == VOICE_INDEX) {
            View view = inflate.inflate(R.layout.duty_record_voice_message, viewGroup, false);
            textViewHolder = new OnDutyRecordAdapter.VoiceViewHolder(view);
        }
        return textViewHolder;
    }


    @Override
    public void myBindViewHolder(OnDutyRecordAdapter.BaseViewHolder viewHolder, int pos) {
        // The cast in each case relies on the view type matching the holder subclass that
        // onCreateViewHolder built for it.
        int viewType = viewHolder.getItemViewType();
        DutyRecordBean.RowsBean list = data.get(pos);
        switch (viewType) {
            case TEXT_INDEX:
                OnDutyRecordAdapter.TextViewHolder textViewHolder = (OnDutyRecordAdapter.TextViewHolder) viewHolder;
                textViewHolder.content.setText(list.getContent());
                break;
            case IMAGE_INDEX:
                OnDutyRecordAdapter.ImageViewHolder imageViewHolder = (OnDutyRecordAdapter.ImageViewHolder) viewHolder;
                Glide.with(context).load(list.getContent())
                        .into(imageViewHolder.image);
                // The position is stored as the tag so one shared listener can tell which item was
                // tapped; setting it on every bind keeps a recycled view pointing at its current
                // item.
                imageViewHolder.imageLayout.setTag(pos);
                imageViewHolder.imageLayout.setOnClickListener(imageOnclickListener);
                break;
            case VIDEO_INDEX:
                OnDutyRecordAdapter.VideoViewHolder videoViewHolder = (OnDutyRecordAdapter.VideoViewHolder) viewHolder;
                videoViewHolder.videoView.setTag(pos);
                videoViewHolder.videoView.setOnClickListener(onVideoClickListener);
                break;
            case VOICE_INDEX:
                OnDutyRecordAdapter.VoiceViewHolder voiceViewHolder = (OnDutyRecordAdapter.VoiceViewHolder) viewHolder;
                voiceViewHolder.voiceLayout.setTag(pos);
                voiceViewHolder.voiceLayout.setOnClickListener(onVoiceClickListener);
                voiceViewHolder.voiceTime.setText(list.getVoiceTime());
                // playVoice sets notRed to true, so once a voice has been played and the list
                // refreshed, its red dot disappears.
                if (list.isNotRed()) {
                    voiceViewHolder.redPoint.setVisibility(View.GONE);
                } else {
                    voiceViewHolder.redPoint.setVisibility(View.VISIBLE);
                }
                break;
        }
        // These header fields are filled for every type; the level text set here is replaced below
        // by levelName.
        viewHolder.address.setText(list.getAddress());
        viewHolder.userTime.setText(list.getTm());
        viewHolder.importantLevel.setText(list.getLevelname());
        viewHolder.userName.setText(list.getZhmc());
        // Any level name other than the three cases keeps this label and its text colour. A null
        // level name throws in the String switch.
        String levelName = "一般记事";
        viewHolder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_12));

        // Example: "重要" becomes "重要记事" in the text_color_930CFB colour, and "上报领导" keeps its text
        // in line_red.
        switch (list.getLevelname()) {
            case "一般":
                levelName = "一般记事";
                viewHolder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_12));
                break;
            case "重要":
                levelName = "重要记事";
                viewHolder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_930CFB));
                break;
            case "上报领导":
                levelName = "上报领导";
                viewHolder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.line_red));
                break;
        }
        viewHolder.importantLevel.setText(levelName);
        // The avatar shows the user drawable while loading and when loading fails.
        Glide.with(context)
                .load(list.getHead())
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .into(viewHolder.userHeadImage);
    }

    /**
     * The video item's content is passed to the player activity as its path.
     */
    public void playVideo(int position) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("video_path", data.get(position).getContent());
        context.startActivity(intent);
    }

    /**
     * On Wi-Fi it plays at once. On mobile data it shows a dialog whose right button plays and
     * whose left button does nothing. With no active network or any other type it returns false
     * and does nothing, and the click listener ignores the returned value.
     */
    public boolean isWifiOr4G(final int position) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
            playVideo(position);
            return true;
        }
        if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_MOBILE) {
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

    View.OnClickListener imageOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position stored as the tag during bind.
            int position = (Integer) v.getTag();
            Intent intent = new Intent(context, LookImageActivity.class);
            intent.putExtra("image_uri", data.get(position).getContent());
            context.startActivity(intent);
        }
    };

    View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            isWifiOr4G(position);
        }
    };

    /**
     * The item whose voice was started last; it tells a second tap on the same item (stop) from a
     * tap on another item (switch), and the runnable uses it to store the duration.
     */
    int playPosition;

    View.OnClickListener onVoiceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            playVoice(position, v);
        }
    };
    AnimationDrawable drawable;

    /**
     * The first tap creates the player. A tap on the item that is still playing stops the player
     * and the animation, releases the player and returns, which toggles playback off. Any other
     * tap releases the old player and starts a new one. A tap on an item whose playback has
     * finished is not playing, so it falls through and plays again.
     */
    public void playVoice(int position, View view) {
        if (null == player) {
            player = new MediaPlayer();
        } else {
            if (player.isPlaying() && position == playPosition) {
                player.stop();
                if (null != drawable && drawable.isRunning()) {
                    drawable.stop();
                }
                player.release();
                player = null;
                return;
            }
            player.stop();
            if (null != drawable && drawable.isRunning()) {
                drawable.stop();
            }
            player.release();
            player = new MediaPlayer();
        }
        // Both playPosition and voicePath must be set before the thread starts, because the
        // runnable reads them.
        playPosition = position;
        voicePath = data.get(position).getContent();
        data.get(position).setNotRed(true);
        // prepare blocks until the source is loaded, so it runs on its own thread rather than on
        // the caller's.
        new Thread(runnable).start();

        try {
            // The animation is the background of imageAnimate inside the tapped layout; the
            // previous one is stopped first so only the current item animates. If this block
            // throws, playback carries on without animation.
            ImageView animate = (ImageView) view.findViewById(R.id.imageAnimate);
            if (drawable != null) {
                drawable.stop();
            }
            drawable = (AnimationDrawable) animate.getBackground();
            if (drawable != null) {
                drawable.start();
            }
        } catch (Exception e) {

        }

    }

    MediaPlayer player;
    String voicePath;
    Runnable runnable = new Runnable() {
        @Override
        public synchronized void run() {
            try {
                if (null == player)
                    player = new MediaPlayer();
                player.setOnCompletionListener(onCompletionListener);
                player.setDataSource(voicePath);
                player.prepare();
                player.start();
                String time = player.getDuration() / 1000 + "''";
                data.get(playPosition).setVoiceTime(time);
                notifyHandler.sendEmptyMessage(0);
            } catch (IllegalStateException e) {
                if (null != player)
                    player.stop();
                if (null != drawable && drawable.isRunning()) {
                    drawable.stop();
                }
                player = null;
                notifyHandler.sendEmptyMessage(1);
            } catch (IOException e) {
                notifyHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Releases and drops the player without touching the animation; the next playVoice then
     * creates a new player.
     */
    public void stopVoice() {
        if (null != player) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * On completion only the animation stops, and the player is kept; isPlaying is then false, so
     * a later tap on the same item plays again rather than stopping.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            if (null != drawable && drawable.isRunning()) {
                drawable.stop();
            }
        }
    };
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the adapter; the worker thread posts here so list updates happen on that thread.
     */
    Handler notifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0 follows a successful start and refreshes the list so the duration and hidden red
            // dot show; 1 follows a failure and shows a toast.
            switch (msg.what) {
                case 1:
                    Toast.makeText(context, "网络出现了问题", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    notifyDataSetChanged();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 文字模块的ViewHolder
     */
    public class TextViewHolder extends BaseViewHolder {

        TextView content;

        public TextViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);//记录内容
        }

    }

    /**
     * 图片模块的ViewHolder
     */
    public class ImageViewHolder extends BaseViewHolder {

        ImageView image;
        View imageLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);//记录内容
            imageLayout = itemView.findViewById(R.id.imageLayout);

        }


    }

    /**
     * 视频模块的ViewHolder
     */
    public class VideoViewHolder extends BaseViewHolder {

        /**
         * The tap target for video items; its tag holds the position.
         */
        RelativeLayout videoView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = (RelativeLayout) itemView.findViewById(R.id.videoView);//记录内容
        }

    }

    /**
     * 语音模块的ViewHolder
     */
    public class VoiceViewHolder extends BaseViewHolder {

        /**
         * playVoice looks up imageAnimate again from the tapped layout instead of using this
         * field.
         */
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
     * 公共模块的ViewHolder
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Header views present in all four row layouts under shared ids.
         */
        TextView userTime;
        TextView address;
        CircleImageView userHeadImage;
        TextView userName;
        TextView importantLevel;

        /**
         * Runs for every subtype, so each row layout needs these ids; a missing one stays null and
         * the setText calls in bind then fail.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
            userTime = (TextView) itemView.findViewById(R.id.userTime);//用户时间
            address = (TextView) itemView.findViewById(R.id.address);//地址
            userHeadImage = (CircleImageView) itemView.findViewById(R.id.userHeadImage);//用户头像
            userName = (TextView) itemView.findViewById(R.id.userName);//用户名
            importantLevel = (TextView) itemView.findViewById(R.id.importantLevel);//重要记事

        }

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so changes made to it need a notify call to
        // show.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: ftype "2" gives VIDEO_INDEX and the video layout, while null or any other
        // value, such as "4", falls back to text; calling equals on the literal keeps a null ftype
        // from throwing.
        String ftype = data.get(position).getFtype();
        if ("0".equals(ftype)) {
            return TEXT_INDEX;
        } else if ("1".equals(ftype)) {
            return IMAGE_INDEX;
        } else if ("2".equals(ftype)) {
            return VIDEO_INDEX;
        } else if ("3".equals(ftype)) {
            return VOICE_INDEX;
        }
        return TEXT_INDEX;
    }
}
