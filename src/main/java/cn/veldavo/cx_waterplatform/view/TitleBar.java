/*
 * Assembles a fixed-color bar from three children of a FrameLayout: a back text pinned to the
 * start, a single-line title in the center and a horizontal action strip pinned to the end. The
 * actions list and actionsLayout are kept in step, one view per action in the same order, which
 * lets removeAction remove by list index. By default the back text walks up the context chain to
 * an Activity and calls onBackPressed. setLeftTextListener replaces that behaviour.
 */
package cn.veldavo.cx_waterplatform.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' title bar: a back control on the left (it goes back unless a screen sets its own listener), the title in the middle and actions (a text
 * or an image each) on the right.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftText;
    private final TextView titleText;
    private final LinearLayout actionsLayout;
    /**
     * Parallel to actionsLayout's children: entry i here belongs to child i there.
     */
    private final List<Action> actions = new ArrayList<>();
    /**
     * Kept so that actions added later get a color set earlier.
     */
    private int actionTextColor = Color.WHITE;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#2485EC"));
        int padding = dp(10);
        leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setTextColor(Color.WHITE);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(padding, 0, padding, 0);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view's context may be a wrapper such as a theme wrapper, so base contexts are
                // unwrapped until an Activity appears. If none is found, the tap does nothing.
                Context c = getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).onBackPressed();
                }
            }
        });
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        actionsLayout = new LinearLayout(context);
        actionsLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(actionsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        setMinimumHeight(dp(48));
    }

    /**
     * Truncates the result: 10 at density 2.75 gives 27 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Puts the drawable at the start of the back text, beside the label rather than in its place.
     */
    public void setLeftImageResource(int resId) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Replaces the default back handler set in the constructor.
     */
    public void setLeftTextListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setLeftVisible(boolean visible) {
        leftText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Recolors the existing text actions and leaves image actions as they are.
     */
    public void setActionTextColor(int color) {
        actionTextColor = color;
        for (int i = 0; i < actionsLayout.getChildCount(); i++) {
            View child = actionsLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public void addAction(final Action action) {
        View view;
        // A non-null text makes a TextView; otherwise the drawable resource is shown in an
        // ImageView.
        if (action.getText() != null) {
            TextView text = new TextView(getContext());
            text.setText(action.getText());
            text.setTextColor(actionTextColor);
            text.setGravity(Gravity.CENTER);
            view = text;
        } else {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            view = image;
        }
        view.setPadding(dp(10), 0, dp(10), 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // The action goes into the list and the layout together, so their indexes stay aligned.
        actions.add(action);
        actionsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void removeAction(Action action) {
        // indexOf uses equals, so if one action was added twice, only the first copy and its view
        // are removed.
        int index = actions.indexOf(action);
        if (index >= 0) {
            actions.remove(index);
            actionsLayout.removeViewAt(index);
        }
    }

    public void removeAllActions() {
        actions.clear();
        actionsLayout.removeAllViews();
    }

    /**
     * An action shows either a text or an image.
     */
    public interface Action {
        /**
         * A non-null value selects text display; addAction checks this before it uses getDrawable.
         */
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * Subclasses supply performAction. The text is always null, so addAction shows the image.
     */
    public static abstract class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * Subclasses supply performAction. The drawable is 0, and addAction uses the text.
     */
    public static abstract class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
