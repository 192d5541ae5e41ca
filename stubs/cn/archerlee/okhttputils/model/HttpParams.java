/* Stand-in for okhttputils' HttpParams (not served by any registry): an ordered set of text
   parameters that a request takes over with params(HttpParams). */
package cn.archerlee.okhttputils.model;

import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
