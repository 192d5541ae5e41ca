/* Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry): holds a marker
   bitmap, decoded from its resource when first asked for. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    BitmapDescriptor(Bitmap bitmap) {
        this.resId = 0;
        this.bitmap = bitmap;
    }

    public synchronized Bitmap getBitmap() {
        if (bitmap == null && resId != 0) {
            Context context = SDKInitializer.getContext();
            if (context != null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            }
        }
        return bitmap;
    }

    /** Stand-in only: the resource the descriptor was made from, 0 for views and bitmaps. */
    public int getResourceId() {
        return resId;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
