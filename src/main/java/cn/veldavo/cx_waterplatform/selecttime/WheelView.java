/*
 * Each frame draws a window of items around the scroll position. Dragging adds the finger's pixel
 * movement to totalScrollY, and the current index is initPosition plus totalScrollY divided by
 * itemHeight, rounded, then wrapped when looping or clamped otherwise. A fling runs its task every
 * 5 ms on one shared background thread. Settling folds the scroll into initPosition, resets
 * totalScrollY to 0 and notifies the listener.
 */
package cn.veldavo.cx_waterplatform.selecttime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of the adapter's items. totalScrollY is the scroll in pixels from the item at
 * initPosition; a fling runs InertiaTimerTask, and when it stops the wheel settles on the nearest
 * item and reports it.
 */
public class WheelView extends View {
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SETTLE = 2000;

    /**
     * The handler is bound to the main looper, so a message sent from the executor thread makes
     * invalidate or settle run on the UI thread, where drawing and listener calls belong.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            }
        }
    };

    /**
     * The executor is static and created lazily under the class lock, so every WheelView shares
     * one thread. That thread is a daemon, so it does not keep the process alive.
     */
    private static ScheduledExecutorService executor;
    private ScheduledFuture<?> future;
    private GestureDetector gestureDetector;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private Paint outerPaint;
    private Paint centerPaint;
    private Paint linePaint;
    /**
     * onMeasure makes the view seven rows tall. onDraw draws rows -4 to 4, one beyond each edge,
     * so items sliding in are not cut off.
     */
    private int itemsVisible = 7;
    private float lastY;

    /**
     * Looping is on by default. With false, both the index and the drag are clamped to the first
     * and last items.
     */
    boolean isLoop = true;
    float itemHeight;
    /**
     * This field is an int, so the compound += in onTouchEvent truncates each step toward zero: 10
     * + 0.7 stays 10.
     */
    int totalScrollY;
    int initPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextSize(textSize);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
        // Rows are 2.2 times the text size. With 16sp text at a scaled density of 2, the text is
        // 32 px and each row is 70.4 px.
        itemHeight = textSize * 2.2f;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // Any running fling is cancelled first, so only one task drives the wheel at a
                // time. The new task starts at once and then runs again 5 ms after each run ends,
                // using the vertical fling speed.
                future = executor().scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    private static synchronized ScheduledExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "WheelView");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // This keeps initPosition inside the new range: at index 30 with a new 30-item adapter it
        // becomes 29, and an empty adapter gives 0.
        if (initPosition >= getItemsCount()) {
            initPosition = Math.max(0, getItemsCount() - 1);
        }
        // Any partly dragged offset is dropped when the adapter changes.
        totalScrollY = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCurrentItem(int currentItem) {
        // A running fling is stopped so it cannot move the wheel away from the new position. The
        // value is not range-checked here; getCurrentItem wraps or clamps it when read.
        cancelFuture();
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Example: initPosition 5, itemHeight 70 and totalScrollY -150 give 5 + round(-2.14) = 3.
        // Java's % keeps the sign, so in loop mode -1 % 12 is -1, and adding count gives 11.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            index %= count;
            if (index < 0) {
                index += count;
            }
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts a run that is in progress.
            future.cancel(true);
            future = null;
        }
    }

    private void settle() {
        // The fling is cancelled before the index is fixed, so no further tick can move the wheel
        // afterwards. The listener receives the index, not the item text.
        cancelFuture();
        int index = getCurrentItem();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is seven rows, passed through resolveSize so an exact or at-most size from
        // the parent still applies. getDefaultSize gives the width the parent offers.
        int height = (int) (itemHeight * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // floor is used here, not truncation, so negative scrolls split correctly. totalScrollY
        // -30 with itemHeight 70 gives change -1 and offset 40: the item before initPosition sits
        // 40 px above the centre and initPosition sits 30 px below it.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        Rect bounds = new Rect();
        for (int i = -itemsVisible / 2 - 1; i <= itemsVisible / 2 + 1; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index %= count;
                if (index < 0) {
                    index += count;
                }
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // Only the row within half an item of the centre gets the dark paint and the label
            // suffix.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? centerPaint : outerPaint;
            String text = String.valueOf(adapter.getItem(index));
            if (center && label != null) {
                text = text + label;
            }
            paint.getTextBounds(text, 0, text.length(), bounds);
            // The baseline is moved down by half the measured text height so the glyphs are
            // centred on y.
            canvas.drawText(text, getWidth() / 2f, y + bounds.height() / 2f, paint);
        }
        // These two lines frame the centre row, one item tall.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a fling on ACTION_UP starts the inertia task,
        // and the settle below is skipped so that the fling is not cut short.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up, which raises totalScrollY and brings
                // later items toward the centre.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    // Without looping, the drag is held between the first and last items: with
                    // initPosition 2, 10 items and itemHeight 70, the range is -140 to 490.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Any other action, such as up or cancel, that is not a fling snaps to the nearest
                // item and notifies the listener, even when the wheel did not move.
                if (!fling) {
                    settle();
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }
}
