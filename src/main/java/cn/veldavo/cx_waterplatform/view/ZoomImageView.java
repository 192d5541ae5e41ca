/*
 * Drives an ImageView through one Matrix that only ever receives uniform scales and translations.
 * Whenever the drawable or the view size changes, fitImage sets the base scale that fits the whole
 * picture in the view. Pinches and double taps go through zoom, and drags go through a translate.
 * Every change ends in keepInBounds, which re-centers or pins the picture and pushes the matrix to
 * the view.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view that fits its picture to the view and lets it be zoomed (pinch or double tap, 1x
 * to 4x) and dragged.
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private Matrix matrix = new Matrix();
    /**
     * The fit scale; zoom is kept between it and four times it.
     */
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: above 1.5 times the fit scale it returns to fit, otherwise it
                // goes to twice the fit scale. The factor passed on is the target divided by the
                // current scale.
                float target = getScale() > baseScale * 1.5f ? baseScale : baseScale * 2;
                zoom(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                keepInBounds();
                return true;
            }
        });
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Scale X alone gives the zoom, because the matrix is never rotated or skewed.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float px, float py) {
        float scale = getScale();
        // Example: base 0.5, current 1.8 and factor 1.5 give 2.7, which is clamped to 2.0, so the
        // matrix scales by 2.0 / 1.8 about the focus point.
        float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, px, py);
        keepInBounds();
    }

    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // A side no larger than the view is centered: view 1000 and picture 800 at left 50 give dx
        // 100 - 50 = 50. A larger side is shifted only enough to close a gap at one edge.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private void fitImage() {
        Drawable d = getDrawable();
        // The size is 0 before the first layout, so fitting waits for onSizeChanged. Drawables
        // without an intrinsic size are left as they are.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        baseScale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        // Reset drops any zoom or drag. Example: view 1080 x 1920 and picture 2000 x 1000 give
        // min(0.54, 1.92) = 0.54.
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        keepInBounds();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags and double taps are skipped during a pinch, so the two gestures do not both move
        // the matrix. Returning true keeps the rest of the gesture coming here.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
