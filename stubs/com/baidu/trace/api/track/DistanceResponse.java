/* Stand-in for the Baidu trace SDK's DistanceResponse (not served by any registry): a type only. */
package com.baidu.trace.api.track;

public class DistanceResponse {
}
