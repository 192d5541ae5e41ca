/*
 * An `ImageView` that records the id last passed to `setImageResource`, so callers can ask which
 * drawable resource it shows.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StatusImageView extends ImageView {

    /**
     * Stays -1 until `setImageResource` is first called. Images set through other setters leave it
     * unchanged.
     */
    int resource = -1;

    public StatusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resource = resId ;
    }

    public int getResourceId(){
        return resource ;
    }
}
