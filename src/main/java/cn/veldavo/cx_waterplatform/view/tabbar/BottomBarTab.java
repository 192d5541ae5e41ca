/*
 * Builds a tab from a centred icon above a title, plus a rounded red badge pinned to the top.
 * setSelected swaps the icon and the title colour. setTabPosition stores the index the BottomBar
 * gives and selects the tab at index 0. setUnreadCount shows or hides the badge.
 */
package cn.veldavo.cx_waterplatform.view.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the BottomBar: an icon (one for selected, one for normal), its title and an unread
 * badge shown while the count is above 0.
 */
public class BottomBarTab extends FrameLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView unread;
    private final int selectedIcon;
    private final int normalIcon;
    /**
     * Stays -1 until the BottomBar adds the tab.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, int selectedIcon, int normalIcon, String titleText) {
        super(context);
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int size = dp(24);
        icon = new ImageView(context);
        icon.setImageResource(normalIcon);
        layout.addView(icon, new LinearLayout.LayoutParams(size, size));
        title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(12);
        title.setTextColor(Color.GRAY);
        layout.addView(title);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        unread = new TextView(context);
        unread.setTextColor(Color.WHITE);
        unread.setTextSize(10);
        unread.setGravity(Gravity.CENTER);
        unread.setMinWidth(dp(16));
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(dp(8));
        unread.setBackground(badge);
        unread.setVisibility(View.GONE);
        // The badge is centred at the top, then pushed right by a 20dp margin towards the upper
        // right of the 24dp icon. At 16dp high, at least 16dp wide, with an 8dp radius, one digit
        // makes a circle and more digits a pill.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.leftMargin = dp(20);
        addView(unread, params);
    }

    /**
     * Truncates: at density 2.75, dp(24) is 66px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Overrides View.setSelected, so BottomBar's selectTab calls also swap the icon and the title
     * colour.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setImageResource(selected ? selectedIcon : normalIcon);
        title.setTextColor(selected ? Color.parseColor("#2485EC") : Color.GRAY);
    }

    public void setTabPosition(int position) {
        tabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * A count of zero or less hides the badge; above 99 it shows "99+", so 150 reads 99+ and 7
     * reads 7.
     */
    public void setUnreadCount(int count) {
        if (count <= 0) {
            unread.setText("");
            unread.setVisibility(View.GONE);
        } else {
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(View.VISIBLE);
        }
    }
}
