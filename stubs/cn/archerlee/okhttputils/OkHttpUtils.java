/* Stand-in for okhttputils' OkHttpUtils (not served by any registry): holds the app context and one
   shared okhttp3 client configured by the init chain, starts requests and cancels them by tag. */
package cn.archerlee.okhttputils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import cn.archerlee.okhttputils.cache.CacheMode;
import cn.archerlee.okhttputils.request.GetRequest;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.archerlee.okhttputils.utils.OkLogger;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpUtils instance;
    private static Application context;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    // One builder: every client it builds shares its dispatcher and connection pool.
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    private OkHttpUtils() {
        client = builder.build();
    }

    /** Starts a fresh client setup for this application; the chain on getInstance() configures it. */
    public static synchronized void init(Application app) {
        context = app;
        instance = new OkHttpUtils();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) instance = new OkHttpUtils();
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpUtils debug(String tag) {
        OkLogger.debug(true, tag);
        return this;
    }

    public OkHttpUtils setConnectTimeout(long ms) {
        builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        client = builder.build();
        return this;
    }

    public OkHttpUtils setReadTimeOut(long ms) {
        builder.readTimeout(ms, TimeUnit.MILLISECONDS);
        client = builder.build();
        return this;
    }

    public OkHttpUtils setWriteTimeOut(long ms) {
        builder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        client = builder.build();
        return this;
    }

    public OkHttpUtils addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = builder.build();
        return this;
    }

    /**
     * This stub only stores the mode and nothing in it reads the mode back, whereas the library
     * applies this global cache mode as the default of each request it builds.
     */
    public OkHttpUtils setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
