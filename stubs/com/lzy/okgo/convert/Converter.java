/* Stand-in for OkGo 3's Converter (not served by any registry): turns an okhttp3 response into the
   request's result type, on the thread that ran the call. */
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
