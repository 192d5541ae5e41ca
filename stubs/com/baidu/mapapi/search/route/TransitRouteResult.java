/* Stand-in for the Baidu map SDK's TransitRouteResult (not served by any registry): a type only; the
   stand-in route search answers driving searches alone. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
