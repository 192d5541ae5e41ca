/*
 * Builds a row of three 7dp dots with 4dp margins on each side, the first filled and the others
 * hollow. Every constructor calls init once to create the dots and store them in images.
 * setPosition later repaints the row so that only the dot at the given index is filled.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;

public class IndecatorView extends LinearLayout {

    /**
     * Fixed at three slots; init fills every slot before setPosition reads them.
     */
    ImageView[] images = new ImageView[3];

    public IndecatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IndecatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndecatorView(Context context) {
        super(context);
        init();
    }

    public void init() {
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageResource(R.mipmap.shixin);
            } else {
                imageView.setImageResource(R.mipmap.kongxin);
            }
            LayoutParams layout = new LayoutParams(CommonMethod.dip2px(7), CommonMethod.dip2px(7));
            layout.setMargins(CommonMethod.dip2px(4), 0, CommonMethod.dip2px(4), 0);
            imageView.setLayoutParams(layout);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            images[i] = imageView;
            addView(imageView);
        }
    }

    /**
     * An index outside 0 to 2 matches no dot, so all three end up hollow.
     */
    public void setPosition(int position) {
        for (int i = 0; i < images.length; i++) {
            if (position == i) {
                images[i].setImageResource(R.mipmap.shixin);
            } else {
                images[i].setImageResource(R.mipmap.kongxin);
            }
        }
    }
}
