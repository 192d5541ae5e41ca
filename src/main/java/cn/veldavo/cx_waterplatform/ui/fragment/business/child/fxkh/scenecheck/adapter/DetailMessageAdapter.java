/*
 * Builds every row from scratch in getView, ignoring convertView, as a vertical layout holding a
 * grey header and one content view chosen by fjlb. Voice playback goes to the inherited playVoice,
 * and the inherited playPosition decides which voice row shows the stop mark. Rows are aligned
 * right when the uploader id matches the user id given to the constructor.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.VoiceMessageAdapter;
import cn.veldavo.cx_waterplatform.bean.DetailMessageBean;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.PlayVideoActivity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The records of a duty or scene check as a chat: the user's own records on the right, others on
 * the left, each under its uploader and time. fjlb 0 is text, 1 a picture (tap to enlarge), 2 a
 * voice note (tap to play or stop), 3 a video (tap to play). A long press is handed to the long
 * click listener with the row position as the view's tag.
 */
public class DetailMessageAdapter extends VoiceMessageAdapter {
    private List<DetailMessageBean.DetailMessage> messages;
    private String userId;
    private View.OnLongClickListener onLongClickListener;

    /**
     * Any message, whatever its what code, triggers a full refresh on the main looper, so any
     * thread can use it to redraw the list.
     */
    public Handler notifyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
        }
    };

    public DetailMessageAdapter(Context context, List<DetailMessageBean.DetailMessage> messages, String userId) {
        super(context);
        this.messages = messages;
        this.userId = userId;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public DetailMessageBean.DetailMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DetailMessageBean.DetailMessage message = messages.get(position);
        // A null userId makes every record appear as someone else's, on the left.
        boolean mine = userId != null && userId.equals(message.getUploaduser());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(dp(12), dp(8), dp(12), dp(8));
        // On a vertical LinearLayout, this gravity moves the header and the content to the right
        // for the user's own records.
        row.setGravity(mine ? Gravity.END : Gravity.START);

        TextView head = new TextView(context);
        // The uploader name is used before realname. With both names null, the header is two
        // spaces followed by sj.
        String name = message.getUploadername() != null ? message.getUploadername() : message.getRealname();
        head.setText((name == null ? "" : name) + "  " + (message.getSj() == null ? "" : message.getSj()));
        head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        head.setTextColor(ContextCompat.getColor(context, R.color.text_color_aaaa));
        row.addView(head);

        View content;
        String type = message.getFjlb();
        // fjlb is compared as a string, so any value other than "1", "2" or "3", including null,
        // is shown as plain text content.
        if ("1".equals(type)) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The same filepath string goes to Glide and to LookImageActivity, so the enlarged
            // view loads the same source.
            Glide.with(context).load(message.getFilepath()).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LookImageActivity.class);
                    intent.putExtra(LookImageActivity.IMAGE_URI, message.getFilepath());
                    context.startActivity(intent);
                }
            });
            content = image;
            // Pictures get a fixed 150 dp square and are cropped to fill it.
            row.addView(image, new LinearLayout.LayoutParams(dp(150), dp(150)));
        } else {
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            text.setBackgroundResource(R.drawable.bg_stork_shape_blue);
            text.setPadding(dp(10), dp(8), dp(10), dp(8));
            if ("2".equals(type)) {
                String time = message.getFtime() == null ? "" : message.getFtime();
                // With playPosition 4, for example, row 4 reads ■ 语音 plus its ftime and every
                // other voice row reads ▶; the mark changes only when the list is redrawn.
                text.setText((position == playPosition ? "■ " : "▶ ") + "语音 " + time);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the position and file path to the inherited playVoice; this row's
                        // label stays the same until getView runs again.
                        playVoice(position, message.getFilepath());
                    }
                });
            } else if ("3".equals(type)) {
                text.setText("▶ 视频 " + (message.getFileorgname() == null ? "" : message.getFileorgname()));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        // Uses the literal key instead of PlayVideoActivity.VIDEO_PATH, so the two
                        // strings must stay equal.
                        intent.putExtra("video_path", message.getFilepath());
                        context.startActivity(intent);
                    }
                });
            } else {
                text.setText(message.getContent());
            }
            content = text;
            row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The tag is the position as an Integer, so the long click listener can find the record
        // with getItem. Tag and listener go on the content view rather than the row, so only the
        // bubble or the picture reacts to a long press.
        content.setTag(position);
        content.setOnLongClickListener(onLongClickListener);
        return row;
    }
}
