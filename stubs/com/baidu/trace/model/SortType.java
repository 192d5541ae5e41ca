/* Stand-in for the Baidu trace SDK's SortType (not served by any registry). */
package com.baidu.trace.model;

public enum SortType {
    asc,
    desc
}
