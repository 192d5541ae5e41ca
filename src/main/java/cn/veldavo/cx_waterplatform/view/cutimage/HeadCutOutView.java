/*
 * Draws a bitmap behind a fixed crop rectangle, lets the user pan it with one finger and
 * pinch-zoom it with two, and cuts out the pixels under the rectangle. Config holds the layout and
 * the transform in view pixels: image size, crop rectangle, scale and the image origin
 * onCvsX/onCvsY. Mouse holds the touch state carried between events. refresh does the real setup
 * but returns early until setWH has stored a nonzero width, so onSizeChanged stores the size first
 * and then calls refresh again. getResult reverses the transform to map the crop rectangle back
 * into bitmap coordinates.
 */
package cn.veldavo.cx_waterplatform.view.cutimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.veldavo.cx_waterplatform.R;

public class HeadCutOutView extends View {
    /**
     * Pixels kept free on each side of the view around the largest possible crop rectangle.
     */
    private final int CROP_RECT_PADDING = 100;

    class Config {
        float imgW = 0;
        float imgH = 0;
        /**
         * Crop width divided by height, so 1 gives a square.
         */
        float cropAspectRatio = 1;
        float cropFixW = 0;
        float cropFixH = 0;
        float cropFixX = 0;
        float cropFixY = 0;

        /**
         * scale converts bitmap pixels to view pixels, and onCvsX/onCvsY is where the bitmap's
         * top-left corner lands in the view.
         */
        float scale = 1;    //缩放
        float onCvsX = 0;   //图片位置X
        float onCvsY = 0;   //图片位置Y
        float minScale = 1;//最小缩放
        float canvasWidth;
        float canvasHeight;
    }

    class Mouse {
        boolean doubleDown = false;
        float posX = 0;
        float posY = 0;
        /**
         * Finger distance at the previous event, used as the denominator of the pinch ratio.
         */
        float dist = 0;
        float CenterX = 0;
        float CenterY = 0;
    }

    private Config config;
    private Mouse mouse;
    private Rect cutBgRect;
    private Bitmap cutBgBit;

    private PorterDuffXfermode modeClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private PorterDuffXfermode modeSrcOver = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    private PorterDuffXfermode modeDstOver = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
    private Paint paint;
    private Bitmap imageBitmap;

    public HeadCutOutView(Context context) {
        super(context);
        init();
    }

    public HeadCutOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadCutOutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        config = new Config();
        mouse = new Mouse();
        paint = new Paint();
        //获取切图背景图片
        cutBgBit = BitmapFactory.decodeResource(getResources(), R.mipmap.qujingkuang);
    }

    /**
     * 主要用于给剪裁框和视图进行定位
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size must be stored before refresh, because refresh does nothing while canvasWidth
        // is 0.
        setWH(w, h);
        refresh(imageBitmap);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 主要实现裁剪框和图片的绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null) {
            return;
        }
        // Clears the canvas, dims it with black at alpha 180, then clears the crop rectangle back
        // to transparent, leaving a hole in the mask.
        paint.setXfermode(modeClear);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, config.canvasWidth, config.canvasHeight, paint);
        canvas.drawColor(Color.argb(180, 0, 0, 0));
        paint.setXfermode(modeClear);
        canvas.drawRect(config.cropFixX,
                config.cropFixY,
                config.cropFixX + config.cropFixW,
                config.cropFixY + config.cropFixH,
                paint);

        // DST_OVER draws the image underneath the pixels already there. The image shows unchanged
        // through the cleared hole and darkened under the translucent mask elsewhere.
        paint.setXfermode(modeDstOver);
        // The whole bitmap is stretched into imgW*scale by imgH*scale at the origin, with the int
        // casts truncating the edges.
        canvas.drawBitmap(imageBitmap,
                new Rect(0, 0, (int) config.imgW, (int) config.imgH),
                new Rect((int) config.onCvsX,
                        (int) config.onCvsY,
                        (int) (config.onCvsX + config.imgW * config.scale),
                        (int) (config.onCvsY + config.imgH * config.scale)),
                paint);
        paint.setXfermode(modeSrcOver);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setARGB(255, 0, 0, 0);

        // A null source rectangle draws the whole overlay bitmap scaled into the crop rectangle.
        canvas.drawBitmap(cutBgBit, null, cutBgRect, paint);
    }

    /**
     * 主要实现底图的加载和绘制
     */
    public void refresh(Bitmap bt) {
        imageBitmap = bt;
        if (config.canvasWidth == 0 || bt == null) {
            Log.d("HeadCutOutView", "view not ready");
            return;
        }
        config.imgW = bt.getWidth();
        config.imgH = bt.getHeight();

        // Example on a 1080x1920 view: the maximum sizes are 880 and 1720. Since 880/1720 is about
        // 0.51, which is not above 1, the else branch runs and gives an 880x880 rectangle at
        // x=100, y=(1720-880)/2+100=520.
        float maxPossibleCropFixW = config.canvasWidth - CROP_RECT_PADDING * 2;
        float maxPossibleCropFixH = config.canvasHeight - CROP_RECT_PADDING * 2;
        if (maxPossibleCropFixW / maxPossibleCropFixH > config.cropAspectRatio) {
            config.cropFixH = maxPossibleCropFixH;
            config.cropFixW = config.cropFixH * config.cropAspectRatio;

            config.cropFixY = CROP_RECT_PADDING;
            config.cropFixX = (maxPossibleCropFixW - config.cropFixW) / 2 + CROP_RECT_PADDING;
        } else {
            config.cropFixW = maxPossibleCropFixW;
            config.cropFixH = config.cropFixW / config.cropAspectRatio;

            config.cropFixX = CROP_RECT_PADDING;
            config.cropFixY = (maxPossibleCropFixH - config.cropFixH) / 2 + CROP_RECT_PADDING;
        }

        // Picks the scale that makes the image just cover the crop rectangle. For a 1024x768 image
        // and an 880x880 crop, the ratio 1 is not above 1.333, so scale=880/768≈1.146 and the
        // image width becomes about 1173. Storing this as minScale stops a pinch from shrinking
        // the image below full coverage.
        if ((config.cropFixW / config.cropFixH) > (config.imgW / config.imgH)) {
            config.scale = config.cropFixW / config.imgW;
        } else {
            config.scale = config.cropFixH / config.imgH;
        }
        config.minScale = config.scale;

        // The image starts with its top-left corner at the crop rectangle's corner.
        config.onCvsX = config.cropFixX;
        config.onCvsY = config.cropFixY;

        //切图背景区域
        cutBgRect = new Rect((int) config.cropFixX,
                (int) config.cropFixY,
                (int) (config.cropFixX + config.cropFixW),
                (int) (config.cropFixY + config.cropFixH)
        );

        // A fresh listener replaces the previous one on every refresh with a valid bitmap.
        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Panning always follows pointer 0.
                float newPosX = event.getX(0);
                float newPosY = event.getY(0);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mouse.doubleDown = false;

                        mouse.posX = newPosX;
                        mouse.posY = newPosY;
                        mouse.dist = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Distance and center are sampled once a second finger lands, and they are
                        // the baseline for the first pinch move.
                        mouse.dist = getDist(event);
                        mouse.CenterX = (event.getX(0) + event.getX(1)) / 2;
                        mouse.CenterY = (event.getY(0) + event.getY(1)) / 2;
                        mouse.doubleDown = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        mouse.doubleDown = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float newDist = 0;
                        if (mouse.doubleDown) {
                            if (event.getPointerCount() < 2) {//触点少于两个时忽略本次移动
                                return true;
                            }
                            newDist = getDist(event);

                            mouse.CenterX = (event.getX(0) + event.getX(1)) / 2;
                            mouse.CenterY = (event.getY(0) + event.getY(1)) / 2;
                        }
                        // posX/posY are updated even while pinching, so a later pan continues from
                        // the current finger position without a jump.
                        float dx = newPosX - mouse.posX;
                        float dy = newPosY - mouse.posY;

                        mouse.posX = newPosX;
                        mouse.posY = newPosY;

                        // newDist stays 0 unless a two-finger pinch was measured, so one-finger
                        // moves take the pan branch.
                        if (newDist > 0) {
                            // Example: the finger distance grows from 200 to 300, so ratio=1.5 and
                            // a scale of 1.146 becomes about 1.719.
                            float ratio = newDist / mouse.dist;

                            float newScale = config.scale * ratio;
                            if (newScale < config.minScale) {
                                // When the scale is clamped, the ratio is recomputed from the
                                // clamped scale so the position shift below matches the real size
                                // change.
                                ratio = config.minScale / config.scale;
                                config.scale = config.minScale;
                            } else {
                                config.scale = newScale;
                            }
                            mouse.dist = newDist;

                            // Keeps the point under the pinch center fixed, using origin = center
                            // - ratio*(center - origin). With the center at 540, the origin at 100
                            // and a ratio of 1.5, the new origin is 100 - 0.5*440 = -120.
                            config.onCvsX -= (ratio - 1) * (mouse.CenterX - config.onCvsX);
                            config.onCvsY -= (ratio - 1) * (mouse.CenterY - config.onCvsY);

                        } else {
                            config.onCvsX += dx;
                            config.onCvsY += dy;
                        }

                        // Clamps the origin so the image always covers the crop rectangle. With
                        // cropFixX=100, cropFixW=880 and a scaled width of 1173, onCvsX must stay
                        // between -193 and 100.
                        float minOnCvsX = config.cropFixX + config.cropFixW - config.imgW * config.scale;
                        float minOnCvsY = config.cropFixY + config.cropFixH - config.imgH * config.scale;
                        if (config.onCvsX > config.cropFixX) {
                            config.onCvsX = config.cropFixX;
                        } else if (config.onCvsX < minOnCvsX) {
                            config.onCvsX = minOnCvsX;
                        }
                        if (config.onCvsY > config.cropFixY) {
                            config.onCvsY = config.cropFixY;
                        } else if (config.onCvsY < minOnCvsY) {
                            config.onCvsY = minOnCvsY;
                        }

                        invalidate();

                        break;
                }
                return true;
            }
        });
        invalidate();
    }

    private float getDist(MotionEvent event) {
        float posX = event.getX(0) - event.getX(1);
        float posY = event.getY(0) - event.getY(1);
        // Straight-line distance between pointers 0 and 1. The caller must ensure at least two
        // pointers exist.
        return (float) Math.sqrt(posX * posX + posY * posY);
    }

    public void setWH(int w, int h) {
        // Only records the size. refresh must run afterwards to recompute the crop layout.
        config.canvasWidth = w;
        config.canvasHeight = h;
    }

    public Bitmap getResult() {
        if (imageBitmap == null) {
            return null;
        }
        // Reverses the view transform. With cropFixX=100, onCvsX=-120 and scale 1.719,
        // cropX=220/1.719≈128, and cropW=880/1.719≈512 bitmap pixels.
        float cropX = (config.cropFixX - config.onCvsX) / config.scale;
        float cropY = (config.cropFixY - config.onCvsY) / config.scale;
        float cropW = config.cropFixW / config.scale;
        float cropH = config.cropFixH / config.scale;

        // The int casts truncate the fractions. A null matrix copies the region without scaling or
        // rotating it.
        return Bitmap.createBitmap(imageBitmap, (int) cropX, (int) cropY, (int) cropW, (int) cropH, null, false);
    }

}
