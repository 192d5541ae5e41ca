/*
 * Draws the current progress number above the seek bar's thumb and lays a bitmap, rasterised from
 * a drawable, over the thumb's top-left corner. init prepares the text paint, the 14dp vertical
 * offset and half of a 31dp thumb width once. onDraw then reads the thumb bounds on every pass to
 * place both.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.SeekBar;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

public class MySeekBar extends SeekBar {

    Paint paint;
    float offsetTwo;
    float offsetOne;
    float offsetThree;
    int offsetTop;
    Drawable myThumb;
    Rect rect;
    Bitmap bitmap;
    float halfThumbWidth;

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySeekBar(Context context) {
        super(context);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setTextSize(CommonMethod.sp2px(12));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.line_red));
        paint.setStyle(Paint.Style.STROKE);
        float textWidht = paint.measureText("1");
        offsetTop = CommonMethod.dip2px(14);
        // dip2px(31) / 2 is integer division, so an odd pixel width loses its half pixel.
        halfThumbWidth = CommonMethod.dip2px(31) / 2;
        offsetTwo = halfThumbWidth - textWidht / 2;
        offsetOne = halfThumbWidth;
        offsetThree = halfThumbWidth - textWidht;
        bitmap = getBitmapFromVectorDrawable(R.drawable.shuzi_k);
    }

    public Drawable getMyThumb() {
        return myThumb;
    }

    /**
     * Keeps the drawable both as the bar's thumb and in myThumb, so onDraw measures the same
     * bounds the bar draws.
     */
    public void setMyThumb(Drawable myThumb) {
        setThumb(myThumb);
        this.myThumb = myThumb;
    }

    /**
     * Runs after the default drawing so the number and bitmap sit on top. It prefers myThumb and
     * otherwise takes the bounds from getThumb.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progress = getProgress();
        if (myThumb != null) {
            rect = myThumb.getBounds();
            Rect bounds = new Rect();
            paint.getTextBounds(String.valueOf(progress), 0, String.valueOf(progress).length(), bounds);
            // Example: with rect.left 100, halfThumbWidth 30 and a 15 px wide number, this gives 100 +
            // 30 - 7 = 123. The integer halving drops 0.5.
            float left = rect.left + halfThumbWidth - bounds.width() / 2;
            canvas.drawText("" + progress, left, rect.top + offsetTop, paint);
        } else {
            rect = getThumb().getBounds();
            Rect bounds = new Rect();
            paint.getTextBounds(String.valueOf(progress), 0, String.valueOf(progress).length(), bounds);
            float left = rect.left + halfThumbWidth - bounds.width() / 2;
            canvas.drawText("" + progress, left, rect.top + offsetTop, paint);
        }

        // Drawn last, over the number, at the thumb's top-left corner.
        canvas.drawBitmap(bitmap, rect.left, rect.top, paint);
    }

    /**
     * Rasterises the drawable at its intrinsic size into an ARGB_8888 bitmap. Bitmap.createBitmap
     * rejects a width or height of zero or less, so the drawable must report a positive intrinsic
     * size.
     */
    public Bitmap getBitmapFromVectorDrawable(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
