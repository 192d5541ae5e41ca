/* Stand-in for okhttputils' BaseRequest (not served by any registry): collects url, tag, headers and
   parameters, builds a real okhttp3 request after the callback's onBefore, runs it on the shared
   client's dispatcher, parses on that worker thread and delivers the results on the main thread. */
package cn.archerlee.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.callback.AbsCallback;
import cn.archerlee.okhttputils.model.HttpParams;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        for (Map.Entry<String, String> e : httpParams.urlParamsMap.entrySet()) {
            params(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addUrlParams(String key, List<String> values) {
        List<String> list = urlParams.get(key);
        if (list == null) {
            list = new ArrayList<>();
            urlParams.put(key, list);
        }
        list.addAll(values);
        return (R) this;
    }

    /** The url with the repeated url parameters (and, for GET, the plain parameters) as query. */
    protected HttpUrl buildUrl(boolean withParams) {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : urlParams.entrySet()) {
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        }
        if (withParams) {
            for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        }
        return b.build();
    }

    protected Request.Builder baseBuilder(HttpUrl httpUrl) {
        Request.Builder b = new Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) b.header(e.getKey(), e.getValue());
        return b;
    }

    protected abstract Request generateRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
                Request request;
                try {
                    request = generateRequest();
                } catch (Exception e) {
                    callback.onError(false, null, null, e);
                    callback.onAfter(false, null, null, null, e);
                    return;
                }
                OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Handover<T>(callback));
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else OkHttpUtils.getInstance().getDelivery().post(start);
    }

    private static class Handover<T> implements Callback {
        private final AbsCallback<T> callback;
        private final Handler delivery = OkHttpUtils.getInstance().getDelivery();

        Handover(AbsCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(final Call call, final IOException e) {
            failed(call, null, e);
        }

        @Override
        public void onResponse(final Call call, final Response response) {
            if (!response.isSuccessful()) {
                response.close();
                failed(call, response, new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                return;
            }
            final T t;
            try {
                t = callback.parseNetworkResponse(response);
            } catch (Exception e) {
                failed(call, response, e);
                return;
            } finally {
                response.close();
            }
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // isFromCache is always false because this stub keeps no cache at all,
                        // unlike okhttputils, whose cache modes can also pass a stored response to
                        // onResponse with true.
                        callback.onResponse(false, t, call.request(), response);
                    } finally {
                        callback.onAfter(false, t, call, response, null);
                    }
                }
            });
        }

        private void failed(final Call call, final Response response, final Exception e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onError(false, call, response, e);
                    } finally {
                        callback.onAfter(false, null, call, response, e);
                    }
                }
            });
        }
    }
}
