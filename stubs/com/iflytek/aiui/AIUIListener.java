/* Stand-in for the iFlytek AIUI event listener (not served by any registry). */
package com.iflytek.aiui;

public interface AIUIListener {
    void onEvent(AIUIEvent event);
}
