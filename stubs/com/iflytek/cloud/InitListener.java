/* Stand-in for the iFlytek speech SDK's init listener (not served by any registry). */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
