/*
 * An OkHttp interceptor that reads the stored "USER" object on each request. When that object has
 * a sid and the request has no sid header, it sends a copy of the request with that header added.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.content.Context;

import java.io.IOException;

import cn.veldavo.cx_waterplatform.bean.UserBean;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the saved user's sid to every request that does not carry one yet.
 */
public class TokenInterceptor implements Interceptor {
    private final Context context;

    public TokenInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read per request, so a login or logout takes effect on the next call.
        // SharedPreferencesUtils must have been constructed first, because getObject uses its
        // static preferences.
        UserBean user = SharedPreferencesUtils.getObject("USER", UserBean.class);
        if (user != null && user.getSid() != null && request.header("sid") == null) {
            request = request.newBuilder().header("sid", user.getSid()).build();
        }
        return chain.proceed(request);
    }
}
