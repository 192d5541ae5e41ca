/* Stand-in for okhttputils' GetRequest (not served by any registry): a GET with every parameter in
   the query string. */
package cn.archerlee.okhttputils.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        return baseBuilder(buildUrl(true)).get().build();
    }
}
