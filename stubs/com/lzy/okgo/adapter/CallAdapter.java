/* Stand-in for OkGo 3's CallAdapter (not served by any registry): turns a request into another form
   of call, such as an Rx Observable. */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ? extends Request> request);
}
