/* Stand-in for okhttputils' OkToast (not served by any registry): shows a short toast with the
   context given to OkHttpUtils.init, posted to the main thread from any thread. */
package cn.archerlee.okhttputils.utils;

import android.widget.Toast;

import cn.archerlee.okhttputils.OkHttpUtils;

public class OkToast {

    public static void showShort(final String msg) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(OkHttpUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
