/* Stand-in for the Baidu trace SDK's LatestPointResponse (not served by any registry): a type
   only. */
package com.baidu.trace.api.track;

public class LatestPointResponse {
}
