/* Stand-in for okrx2's ObservableResponse (not served by any registry): an Observable that runs the
   request's okhttp3 call on the subscribing thread, converts the body with the request's converter
   and emits one Response then completes, or emits the error; disposing cancels the call. */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import okhttp3.Call;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Request<T, ? extends Request> request) {
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<T>> emitter) {
                try {
                    final Call call = request.getRawCall();
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            call.cancel();
                        }
                    });
                    okhttp3.Response raw = call.execute();
                    T body;
                    try {
                        if (!raw.isSuccessful()) throw new IllegalStateException("HTTP " + raw.code() + " " + raw.message());
                        body = request.getConverter().convertResponse(raw);
                    } finally {
                        raw.close();
                    }
                    emitter.onNext(Response.success(body));
                    emitter.onComplete();
                } catch (Throwable e) {
                    emitter.tryOnError(e);
                }
            }
        });
    }
}
