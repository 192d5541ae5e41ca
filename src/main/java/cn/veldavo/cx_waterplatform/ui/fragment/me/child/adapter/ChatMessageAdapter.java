/*
 * Extends a voice-capable adapter base whose context, playPosition and playVoice are used here,
 * and builds one new horizontal row per message on every getView call. The sender decides the
 * side: a message whose fromuser equals userId gets Gravity.END and its bubble before the head
 * picture; otherwise the head comes first. mtype picks the content view, and each content view
 * carries its position as a tag for the listener set through setOnLongClickListener.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter;

import android.content.Context;
import android.content.Intent;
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
import cn.veldavo.cx_waterplatform.bean.ChatMessageBean;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.PlayVideoActivity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A private chat: the user's own messages on the right beside their head picture, the other
 * person's on the left. mtype 0 is text, 1 a picture, 2 a video, 3 a voice note (as MessageChatFM sends them); for the others the
 * content is the file's address. A long press is handed to the long click listener with the row
 * position as the view's tag.
 */
public class ChatMessageAdapter extends VoiceMessageAdapter {
    private List<ChatMessageBean.Chat> messages;
    /**
     * Compared with each message's fromuser to decide its side; when null, every message goes on
     * the left.
     */
    private String userId;
    private String headUrl;
    private String myHeadUrl;
    /**
     * May stay null; content views then get no long-click handler.
     */
    private View.OnLongClickListener onLongClickListener;

    public ChatMessageAdapter(Context context, List<ChatMessageBean.Chat> messages, String userId, String headUrl, String myHeadUrl) {
        super(context);
        this.messages = messages;
        this.userId = userId;
        this.headUrl = headUrl;
        this.myHeadUrl = myHeadUrl;
    }

    /**
     * Rows already built keep the old listener until the list is redrawn.
     */
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ChatMessageBean.Chat getItem(int position) {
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
        final ChatMessageBean.Chat chat = messages.get(position);
        boolean mine = userId != null && userId.equals(chat.getFromuser());
        // A new row is built on every call and convertView is not used, so a position can change
        // side and content type between draws.
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(dp(10), dp(8), dp(10), dp(8));
        // END puts the row's children against the right edge in left-to-right layouts.
        row.setGravity(mine ? Gravity.END : Gravity.START);

        ImageView head = new ImageView(context);
        head.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(mine ? myHeadUrl : headUrl).error(R.drawable.user).into(head);
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(dp(40), dp(40));

        View content;
        String type = chat.getMtype();
        // Comparing from the literal lets a null mtype fall through to the text branch; any value
        // other than "1", "2" or "3", e.g. "0" or "5", is shown as text.
        if ("1".equals(type)) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(chat.getContent()).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LookImageActivity.class);
                    intent.putExtra(LookImageActivity.IMAGE_URI, chat.getContent());
                    context.startActivity(intent);
                }
            });
            image.setLayoutParams(new LinearLayout.LayoutParams(dp(140), dp(140)));
            content = image;
        } else {
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(ContextCompat.getColor(context, R.color.text_color_34));
            text.setBackgroundResource(R.drawable.bg_stork_shape_blue);
            text.setPadding(dp(10), dp(8), dp(10), dp(8));
            if ("3".equals(type)) {
                // The label reflects the inherited playPosition at draw time and changes only when
                // the list is redrawn, e.g. after notifyDataSetChanged.
                text.setText(position == playPosition ? "■ 语音" : "▶ 语音");
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and chat are final so the handler can capture them; each built
                        // row keeps the values it was drawn with.
                        playVoice(position, chat.getContent());
                    }
                });
            } else if ("2".equals(type)) {
                text.setText("▶ 视频");
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("video_path", chat.getContent());
                        context.startActivity(intent);
                    }
                });
            } else {
                text.setText(chat.getContent());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(dp(8), 0, dp(8), 0);
            text.setLayoutParams(params);
            // Text bubbles are capped at two thirds of the screen width, e.g. 720 px on a 1080 px
            // wide screen, so long text wraps.
            text.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
            content = text;
        }
        // The order of addView decides the head's side: after the bubble for the user's own
        // messages, before it for others.
        if (mine) {
            row.addView(content);
            row.addView(head, headParams);
        } else {
            row.addView(head, headParams);
            row.addView(content);
        }
        // The tag and listener go on the content view, not the row, so only a long press on the
        // bubble or picture reaches the listener, which reads the position from the tag.
        content.setTag(position);
        content.setOnLongClickListener(onLongClickListener);
        return row;
    }
}
