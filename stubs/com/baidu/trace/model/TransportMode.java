/* Stand-in for the Baidu trace SDK's TransportMode (not served by any registry). */
package com.baidu.trace.model;

public enum TransportMode {
    walking
}
