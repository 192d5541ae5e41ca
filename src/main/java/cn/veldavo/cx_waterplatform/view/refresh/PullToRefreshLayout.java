/*
 * Places one content view between a hidden head tip and a hidden foot tip, and turns vertical
 * drags on it into refresh or load requests. onInterceptTouchEvent takes the gesture once a drag
 * passes a small slop in an allowed direction. onTouchEvent then calls autoRefresh or autoLoad
 * when the release is past the full pull distance. Those set the state, show a tip and reach the
 * listener through the overridable dispatch hooks; the state stays busy until the matching finish
 * call.
 */
package cn.veldavo.cx_waterplatform.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.view.loading.PullListView;

/**
 * Hosts a scrolling view. Pulling down at its top starts a refresh, pulling up at its end starts
 * loading more; the listener is told and a tip shows until refreshFinish / loadMoreFinish.
 */
public class PullToRefreshLayout extends LinearLayout {
    /**
     * Gestures start only from INIT, while autoRefresh and autoLoad set their state whatever it
     * was.
     */
    public static final int INIT = 0;
    public static final int REFRESHING = 2;
    public static final int LOADING = 4;

    private TextView headView;
    private TextView footView;
    private int state = INIT;
    private float downY;
    private int pullDistance;
    private int touchSlop;
    private OnRefreshListener onRefreshListener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The pull distance is 60dp and the slop is a sixth of it: at density 3 that is 180px and
        // 30px.
        pullDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        touchSlop = pullDistance / 6;
        headView = tip(context, "正在刷新...");
        footView = tip(context, "正在加载...");
        addView(headView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(footView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView tip(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        int pad = pullDistance / 5;
        tv.setPadding(pad, pad, pad, pad);
        tv.setVisibility(GONE);
        return tv;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The tips keep their place. Any other child goes just before the foot tip, and its params
        // become full width with weight 1, so it fills the height the tips leave.
        if (child == headView || child == footView) {
            super.addView(child, index, params);
        } else {
            super.addView(child, indexOfChild(footView), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != footView) {
                return child;
            }
        }
        return null;
    }

    /**
     * A pull down needs the layout idle, a listener and the content already at its top; a
     * PullListView may also veto it. canPullUp is the same check at the bottom.
     */
    private boolean canPullDown() {
        View content = getContentView();
        return state == INIT && hasListener() && content != null && !content.canScrollVertically(-1)
                && (!(content instanceof PullListView) || ((PullListView) content).isPullDownEnable());
    }

    private boolean canPullUp() {
        View content = getContentView();
        return state == INIT && hasListener() && content != null && !content.canScrollVertically(1)
                && (!(content instanceof PullListView) || ((PullListView) content).isPullUpEnable());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            // Intercepting on the first move past the slop sends the rest of the gesture, up to
            // the release, to onTouchEvent.
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
            default:
                break;
        }
        return false;
    }

    /**
     * Returns true for every event so the layout keeps the gesture. A release only counts past the
     * full distance, so a 100px drag with the 30px slop and 180px distance above is taken but
     * starts nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > pullDistance && canPullDown()) {
                    autoRefresh();
                } else if (dy < -pullDistance && canPullUp()) {
                    autoLoad();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Can also be called directly, with no gesture; it needs a listener but not the INIT state.
     */
    public void autoRefresh() {
        if (!hasListener()) {
            return;
        }
        state = REFRESHING;
        headView.setVisibility(VISIBLE);
        dispatchRefresh();
    }

    public void autoLoad() {
        if (!hasListener()) {
            return;
        }
        state = LOADING;
        footView.setVisibility(VISIBLE);
        dispatchLoadMore();
    }

    /**
     * The gesture checks and the starts go through these hooks, so a subclass with its own
     * listener replaces all three.
     */
    protected boolean hasListener() {
        return onRefreshListener != null;
    }

    protected void dispatchRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    protected void dispatchLoadMore() {
        if (onRefreshListener != null) {
            onRefreshListener.onLoadMore(this);
        }
    }

    /**
     * The tip is always hidden, but the state returns to INIT only from REFRESHING, so this call
     * during a load leaves LOADING.
     */
    public void refreshFinish(boolean succeed) {
        headView.setVisibility(GONE);
        if (state == REFRESHING) {
            state = INIT;
        }
    }

    public void loadMoreFinish(boolean succeed) {
        footView.setVisibility(GONE);
        if (state == LOADING) {
            state = INIT;
        }
    }

    public int getState() {
        return state;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
