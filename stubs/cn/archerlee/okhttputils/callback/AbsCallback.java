/* Stand-in for okhttputils' AbsCallback (not served by any registry): the callback a request reports
   to. onBefore, onResponse, onError, onAfter and downloadProgress run on the main thread;
   parseNetworkResponse runs on okhttp's worker thread. */
package cn.archerlee.okhttputils.callback;

import android.support.annotation.Nullable;

import cn.archerlee.okhttputils.request.BaseRequest;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the okhttp3 request is built, so headers added here go out with it. */
    public void onBefore(BaseRequest request) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response);

    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
    }

    /** Always last, after onResponse or onError. */
    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
