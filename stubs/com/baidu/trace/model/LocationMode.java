/* Stand-in for the Baidu trace SDK's LocationMode (not served by any registry). */
package com.baidu.trace.model;

public enum LocationMode {
    High_Accuracy
}
