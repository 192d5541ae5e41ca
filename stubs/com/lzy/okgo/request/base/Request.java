/* Stand-in for OkGo 3's base Request (not served by any registry): collects url, tag, headers and
   parameters, builds a real okhttp3 call on OkGo's client, and either runs it on the dispatcher with
   callbacks on the main thread (execute) or hands it to a CallAdapter (adapt). */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Collects url, tag, headers and params and builds a real okhttp3 call on OkGo's client. Unlike
 * OkGo, there is no cache mode here. Any non-2xx status is turned into an error before the
 * converter runs, whereas OkGo converts most such replies and reports only 404 and 5xx as errors.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) headers.put(key, value);
        return (R) this;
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

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    protected okhttp3.Request.Builder baseBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) b.header(e.getKey(), e.getValue());
        return b;
    }

    protected abstract okhttp3.Request generateRequest();

    /** A new okhttp3 call for this request on OkGo's client. */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    public void execute(final Callback<T> callback) {
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                Call call;
                try {
                    call = getRawCall();
                } catch (Exception e) {
                    callback.onError(Response.<T>error(e));
                    callback.onFinish();
                    return;
                }
                call.enqueue(new Handover<>(callback));
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else OkGo.getInstance().getDelivery().post(start);
    }

    private static class Handover<T> implements okhttp3.Callback {
        private final Callback<T> callback;
        private final Handler delivery = OkGo.getInstance().getDelivery();

        Handover(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            deliver(Response.<T>error(e), false);
        }

        @Override
        public void onResponse(Call call, okhttp3.Response raw) {
            try {
                if (!raw.isSuccessful()) throw new IllegalStateException("HTTP " + raw.code() + " " + raw.message());
                T body = callback.convertResponse(raw);
                deliver(Response.success(body), true);
            } catch (Throwable e) {
                deliver(Response.<T>error(e), false);
            } finally {
                raw.close();
            }
        }

        private void deliver(final Response<T> response, final boolean success) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (success) callback.onSuccess(response);
                        else callback.onError(response);
                    } finally {
                        callback.onFinish();
                    }
                }
            });
        }
    }
}
