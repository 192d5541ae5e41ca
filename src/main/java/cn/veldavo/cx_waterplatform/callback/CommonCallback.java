/*
 * Adds the logged-in user's sid as a request header before each request whose callback extends
 * this class. When no UserBean is stored under the USER key, the request goes out without the
 * header.
 */
package cn.veldavo.cx_waterplatform.callback;

import cn.archerlee.okhttputils.callback.AbsCallback;
import cn.archerlee.okhttputils.request.BaseRequest;
import cn.archerlee.okhttputils.utils.OkLogger;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;

public abstract class CommonCallback<T> extends AbsCallback<T> {
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (SharedPreferencesUtils.getObject("USER", UserBean.class) == null) {
            OkLogger.e("------没有登录的时候不加 SID -------");
        } else {
            OkLogger.e("------登录之后把SID加入header -------");
            OkLogger.e(SharedPreferencesUtils.getObject("USER", UserBean.class).getSid());
            // Looks up the stored user again rather than reusing the earlier lookup, so each
            // header value reflects what is stored at this moment.
            request.headers("sid", SharedPreferencesUtils.getObject("USER", UserBean.class).getSid());
        }
    }
}
