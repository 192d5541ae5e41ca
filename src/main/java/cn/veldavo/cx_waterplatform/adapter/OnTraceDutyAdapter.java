/*
 * Shows one RecyclerView list with duty-record rows (text, image, video, voice) first and map
 * project points after them. Positions below tracePointData.size() index the records, and the rest
 * index mapPointData offset by that size. Binding fills the type-specific views and then the
 * shared header through setPublicValue. Taps open image or video screens, and a network check
 * decides whether a video plays at once or after a dialog. Voice taps play audio through a
 * MediaPlayer that a worker thread prepares; playVoice, that thread and stopVoice share player,
 * workerPlayer and workerBusy under the adapter's lock. Results return through notifyHandler,
 * which refreshes the list or shows an error toast.
 */
package cn.veldavo.cx_waterplatform.adapter;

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
import cn.veldavo.cx_waterplatform.bean.MapImgBean;
import cn.veldavo.cx_waterplatform.bean.TraceDutyBean;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.CustomDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.PlayVideoActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.map.child.SelectMapIconUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

public class OnTraceDutyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context   context;
    private LayoutInflater inflate;
    private List<TraceDutyBean.RowsBean> tracePointData;
    private List<MapImgBean.RowsBean>    mapPointData;
    /**
     * The view types returned by getItemViewType. A record whose ftype is not "0" to "3" also gets
     * PROJECT_INDEX; when it is bound, its offset pos is negative, so its map-point views are left
     * unfilled.
     */
    private static final int PROJECT_INDEX = 1;//工程点
    private static final int TEXT_INDEX    = 2;
    private static final int IMAGE_INDEX   = 3;
    private static final int VOICE_INDEX   = 4;
    private static final int VIDEO_INDEX   = 5;
    /**
     * The fixed point from which each map row's distance is measured in onBindViewHolder.
     */
    private LatLng myLatLng;
    /**
     * Optional; clickListener checks it for null before forwarding a project row.
     */
    OnProjectItemClick onProjectItemClick;
    /**
     * Keeps both lists as given. getItemCount reads both sizes, so neither list may be null, and
     * changes made to them later show after a refresh.
     */
    public OnTraceDutyAdapter(Context context, List<TraceDutyBean.RowsBean> data,
                              List<MapImgBean.RowsBean> mapPointData, LatLng myLatLng){
        this.context = context;
        inflate = LayoutInflater.from(context);
        tracePointData = data;
        this.mapPointData = mapPointData;
        this.myLatLng = myLatLng;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a viewType outside the five constants, and
        // getItemViewType never returns such a value.
        RecyclerView.ViewHolder holder = null;
        if(viewType == TEXT_INDEX){
            View view = inflate.inflate(R.layout.duty_record_text_message, parent, false);
            holder = new TextViewHolder(view);
        }else if(viewType == VIDEO_INDEX){
            View view = inflate.inflate(R.layout.duty_record_video_message, parent, false);
            holder = new VideoViewHolder(view);
        }else if(viewType == IMAGE_INDEX){
            View view = inflate.inflate(R.layout.duty_record_image_message, parent, false);
            holder = new ImageViewHolder(view);
        }else if(viewType == VOICE_INDEX){
            View view = inflate.inflate(R.layout.duty_record_voice_message, parent, false);
            holder = new VoiceViewHolder(view);
        }else if(viewType == PROJECT_INDEX){
            View view = inflate.inflate(R.layout.map_pro_point_layout, parent, false);
            // Returned directly because a map-point holder is not a BaseViewHolder and has no
            // record header.
            return new MapPointViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is the type the holder was created with, so it matches getItemViewType(position).
        int viewType = holder.getItemViewType();
        // Any type other than PROJECT_INDEX comes only from a position below
        // tracePointData.size(), so get(position) is in range.
        if(viewType != PROJECT_INDEX) {
            TraceDutyBean.RowsBean row = tracePointData.get(position);
            if (viewType == TEXT_INDEX) {
                TextViewHolder textViewHolder = (TextViewHolder) holder;
                textViewHolder.content.setText(row.getContent());
            } else if (viewType == IMAGE_INDEX) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                Glide.with(context).load(row.getImgsrc()).into(imageViewHolder.image);
                // Holders are recycled, so the position tag is reset on every bind; the shared
                // listener reads it back to find the row.
                imageViewHolder.imageLayout.setTag(position);
                imageViewHolder.imageLayout.setOnClickListener(imageOnclickListener);
            } else if (viewType == VIDEO_INDEX) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.videoView.setTag(position);
                videoViewHolder.videoView.setOnClickListener(onVideoClickListener);
            } else if (viewType == VOICE_INDEX) {
                VoiceViewHolder voiceViewHolder = (VoiceViewHolder) holder;
                voiceViewHolder.voiceLayout.setTag(position);
                voiceViewHolder.voiceLayout.setOnClickListener(onVoiceClickListener);
                voiceViewHolder.voiceTime.setText(row.getVoiceTime());
                // playVoice sets notRed on the tapped row, and the refresh after preparation hides
                // the dot.
                if (row.isNotRed()) {
                    voiceViewHolder.redPoint.setVisibility(View.GONE);
                } else {
                    voiceViewHolder.redPoint.setVisibility(View.VISIBLE);
                }
            }
            // This cast holds because all four record holders extend BaseViewHolder.
            setPublicValue((BaseViewHolder) holder, row);
        }else{
            // Turns the list position into an index in mapPointData. For example, with 3 records,
            // position 5 gives pos 2.
            int pos = position - tracePointData.size();
            if (pos >= 0 && pos < mapPointData.size()){
                MapPointViewHolder  mvh = (MapPointViewHolder) holder;
                mvh.itemView.setTag(pos);
                mvh.itemView.setOnClickListener(clickListener);
                MapImgBean.RowsBean bean
                        = mapPointData.get(pos);
                mvh.name.setText(bean.getEnnm());
                mvh.proAddress.setText(bean.getDz());
                mvh.type.setText("(" + SelectMapIconUtils.switchTextType(bean.getType()) + ")");
                LatLng latLng = new LatLng(bean.getLat(),bean.getLon());
                // Converts the point from GPS (WGS-84) coordinates to Baidu's coordinate system
                // before measuring. DistanceUtil returns metres.
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(latLng);
                LatLng desLatLng = converter.convert();
                double distance = DistanceUtil.getDistance(desLatLng,myLatLng);
                // For example, 1534 m shows "距离1.5km" and 850.4 m shows "距离850m". Exactly 1000 m
                // stays in metres as "距离1000m".
                if (distance > 1000){
                    mvh.proDistance.setText(String.format("距离%.1fkm",distance / 1000));
                }else{
                    mvh.proDistance.setText(String.format("距离%.0fm",distance));
                }
            }
        }
    }

    /**
     * Fills the address, time, user name, level and avatar views that every record layout has.
     */
    private void setPublicValue( BaseViewHolder holder, TraceDutyBean.RowsBean row) {
        holder.address.setText(row.getAddress());
        holder.userTime.setText(row.getTime());
        holder.importantLevel.setText(row.getLevelname());
        holder.userName.setText(row.getZhmc());
        String levelName = "一般记事";
        // A switch on a String throws NullPointerException if levelname is null. An unlisted level
        // keeps the text "一般记事" and whatever text colour the recycled view last had.
        switch (row.getLevelname()){
            case "一般":
                levelName = "一般记事";
                holder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_12));
                break;
            case "重要":
                levelName = "重要记事";
                holder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.text_color_930CFB));
                break;
            case "上报领导":
                levelName = "上报领导";
                holder.importantLevel.setTextColor(ContextCompat.getColor(context, R.color.line_red));
                break;
        }
        holder.importantLevel.setText(levelName);
        // Glide shows the user drawable while the avatar loads and again if the load fails.
        Glide.with(context).load(row.getHead()).placeholder(R.drawable.user).
                error(R.drawable.user).into(holder.userHeadImage);

    }


    //图片点击事件
    private View.OnClickListener imageOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This is the record position stored as the tag in onBindViewHolder.
            int position = (int) v.getTag();
            Intent intent = new Intent(context, LookImageActivity.class);
            intent.putExtra("image_uri",tracePointData.get(position).getImgsrc());
            context.startActivity(intent);
        }
    };

    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The result is ignored. On no network, or on a type other than Wi-Fi or mobile, the
            // tap does nothing.
            isWifiOr4G((Integer) v.getTag());
        }
    };
    //播放网络视频
    private void  playVideo(int position){
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("video_path",tracePointData.get(position).getImgsrc());
        context.startActivity(intent);
    }

    /**
     * On Wi-Fi the video opens at once. On mobile data, a CustomDialog asks first: its right
     * button plays the video and its left button does nothing. The method returns whether either
     * case applied.
     */
    private boolean isWifiOr4G(int position){
        ConnectivityManager cm = (ConnectivityManager) context. getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm .getActiveNetworkInfo();
        if (networkINfo != null
                && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
            playVideo(position);
            return true;
        }
        if (networkINfo != null
                && networkINfo.getType() == ConnectivityManager.TYPE_MOBILE) {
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


    /**
     * The animation on the voice row that was tapped last. playVoice, the completion listener and
     * the worker's error path all stop it.
     */
    private AnimationDrawable drawable;

    private View.OnClickListener onVoiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playVoice((Integer) v.getTag(), v);
        }
    };
    /**
     * The row of the current player. A second tap on that row while it plays stops playback
     * instead of restarting it.
     */
    private int playPosition;
    private MediaPlayer player;
    /**
     * The URL that the worker thread reads when it takes the player.
     */
    String voicePath;
    // The last player a worker thread took, and whether that thread is still preparing it.
    // Until it is done, only that thread may release it.
    private MediaPlayer workerPlayer;
    private boolean workerBusy;
    //播放网络音频
    private synchronized void  playVoice(int position, View view){
        if (player == null){
            player = new MediaPlayer();
        }else{
            // isPlaying is false while a worker is still preparing, so a repeat tap during loading
            // restarts the load instead of stopping it.
            if(player.isPlaying() && position == playPosition){
                player.stop();
                player.release();
                if(drawable != null && drawable.isRunning()) {
                    drawable.stop();
                }
                player = null;
                return;
            }
            // The old player is released here only if no worker is inside prepare with it.
            // Otherwise the worker sees mp != player afterwards and releases it itself.
            if (player != workerPlayer || !workerBusy) {
                player.release();
            }
            if(drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
            player = new MediaPlayer();
        }
        playPosition = position;
        voicePath = tracePointData.get(position).getImgsrc();
        // Marks the voice as heard so its red dot is hidden on the next bind.
        tracePointData.get(position).setNotRed(true);
        new Thread(runnable).start();
        try {
            // The animation lives in the tapped row's imageAnimate background. Any exception, such
            // as a background that is not an AnimationDrawable, is swallowed, so playback goes on
            // without animation.
            ImageView animate = (ImageView) view.findViewById(R.id.imageAnimate);
            if(drawable != null) {
                drawable.stop();
            }
            drawable = (AnimationDrawable) animate.getBackground();
            if(drawable != null) {
                drawable.start();
            }
        }catch (Exception e){

        }

    }
    //线程
    Runnable runnable = new Runnable() {
        @Override
        public synchronized void run() {
            MediaPlayer mp;
            String path;
            int pos;
            synchronized (OnTraceDutyAdapter.this) {
                // A cleared player means stopVoice or a second tap came before this thread ran.
                // A player that an earlier thread already took is not prepared twice.
                if (player == null || player == workerPlayer){
                    return;
                }
                // Copies the shared state under the lock, so the blocking setDataSource and
                // prepare run without holding it and taps can still reach playVoice.
                mp = workerPlayer = player;
                workerBusy = true;
                path = voicePath;
                pos = playPosition;
            }
            try{

                mp.setOnCompletionListener(onCompletionListener);
                mp.setDataSource(path);
                mp.prepare();
                synchronized (OnTraceDutyAdapter.this) {
                    workerBusy = false;
                    // A tap or stopVoice during preparation left this player to this thread.
                    if (mp != player) {
                        mp.release();
                        return;
                    }
                    mp.start();
                    // getDuration is in milliseconds and the division is integer, so 4500 ms shows
                    // as "4''".
                    String time = mp.getDuration()/1000 + "''";
                    tracePointData.get(pos).setVoiceTime(time);
                }
                // Message 0 makes the handler call notifyDataSetChanged, which shows the new time
                // and hides the red dot.
                notifyHandler.sendEmptyMessage(0);
            }catch (IllegalStateException e){
                synchronized (OnTraceDutyAdapter.this) {
                    workerBusy = false;
                    mp.release();
                    if (mp != player) {
                        return;
                    }
                    player = null;
                }
                notifyHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(drawable != null && drawable.isRunning()) {
                            drawable.stop();
                        }
                    }
                });
                notifyHandler.sendEmptyMessage(1);
            }catch (IOException e){
                synchronized (OnTraceDutyAdapter.this) {
                    workerBusy = false;
                    if (mp != player) {
                        mp.release();
                        return;
                    }
                }
                notifyHandler.sendEmptyMessage(1);
            }
        }
    };
    /**
     * 播放完成监听
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // This only stops the animation. The finished player is released by the next tap or by
            // stopVoice.
            if(drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
        }
    };
    //更新handler
    Handler notifyHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 1 marks a failed load; any other value refreshes the list.
            if(msg.what == 1){
                Toast.makeText(context,"网络出现了问题",Toast.LENGTH_SHORT).show();
            }else{
                notifyDataSetChanged();
            }

        }
    };
    /**
     * 停止播放
     */
    public synchronized void stopVoice(){
        if (player != null){
            if (player != workerPlayer || !workerBusy) {
                player.release();
            }
            player=null;
        }
    }


    @Override
    public int getItemCount() {
        // Records come first and map points after them, so record positions run from 0 to
        // tracePointData.size() - 1.
        return tracePointData.size() + mapPointData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An ftype of "0", "1", "2" or "3" selects text, image, video or voice. Anything else,
        // including null, falls through to PROJECT_INDEX.
        if (position < tracePointData.size()) {
            String ftype = tracePointData.get(position).getFtype();
            if ("0".equals(ftype)) {
                return TEXT_INDEX;
            } else if ("1".equals(ftype)) {
                return IMAGE_INDEX;
            } else if ("2".equals(ftype)) {
                return VIDEO_INDEX;
            } else if ("3".equals(ftype)) {
                return VOICE_INDEX;
            }
        }
        return PROJECT_INDEX;
    }


    public void setOnProjectItemClick(OnProjectItemClick onProjectItemClick) {
        this.onProjectItemClick = onProjectItemClick;
    }

    /**
     * Receives the map point behind a tapped project row.
     */
    public interface  OnProjectItemClick{
        void onClick(MapImgBean.RowsBean data);
    }

    //项目点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Here the tag is already an index into mapPointData, not a list position. It is
            // range-checked again because the list may have changed since binding.
            int position = (int) v.getTag();
            if (position >=0 && position < mapPointData.size()){
                if (onProjectItemClick !=null) {
                    onProjectItemClick.onClick(mapPointData.get(position));
                }
            }
        }
    };

    public class TextViewHolder extends BaseViewHolder {
        TextView content;
        public TextViewHolder(View itemView) {
            super(itemView);
            content  = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public class VideoViewHolder extends BaseViewHolder {
        RelativeLayout videoView;
        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView  = (RelativeLayout) itemView.findViewById(R.id.videoView);
        }
    }

    public class ImageViewHolder extends BaseViewHolder {
       ImageView image;
        View imageLayout;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image  = (ImageView) itemView.findViewById(R.id.image);
            imageLayout  = itemView.findViewById(R.id.imageLayout);
        }
    }

    public class VoiceViewHolder extends BaseViewHolder {
        ImageView imageAnimate;
        TextView voiceTime;
        TextView redPoint;
        LinearLayout voiceLayout;
        public VoiceViewHolder(View itemView) {
            super(itemView);
            imageAnimate  = (ImageView) itemView.findViewById(R.id.imageAnimate);
            voiceTime  = (TextView) itemView.findViewById(R.id.voiceTime);
            redPoint  = (TextView) itemView.findViewById(R.id.redPoint);
            voiceLayout  = (LinearLayout) itemView.findViewById(R.id.voiceLayout);
        }
    }

    /**
     * Looks up the header views shared by every record layout. A layout without one of these ids
     * gets null, and setPublicValue would then throw.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userHeadImage;
        TextView userName , importantLevel , address , userTime;
        public BaseViewHolder(View itemView) {
            super(itemView);
            userTime  = (TextView) itemView.findViewById(R.id.userTime);
            address  = (TextView) itemView.findViewById(R.id.address);
            userHeadImage  = (CircleImageView) itemView.findViewById(R.id.userHeadImage);
            userName  = (TextView) itemView.findViewById(R.id.userName);
            importantLevel  = (TextView) itemView.findViewById(R.id.importantLevel);
        }
    }
    /**
     * Not a BaseViewHolder, so setPublicValue never runs for project rows.
     */
    public class MapPointViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView type;
        TextView proDistance;
        TextView proAddress;
        public MapPointViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            type = (TextView) itemView.findViewById(R.id.type);
            proDistance = (TextView) itemView.findViewById(R.id.proDistance);
            proAddress = (TextView) itemView.findViewById(R.id.proAddress);
        }
    }
}
