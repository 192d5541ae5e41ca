/* Stand-in for the iFlytek AIUI constants (not served by any registry): the message and event numbers the app sends and reads. */
package com.iflytek.aiui;

public class AIUIConstant {
    public static final int CMD_WRITE = 2;
    public static final int CMD_WAKEUP = 7;
    public static final int CMD_START_RECORD = 22;
    public static final int CMD_STOP_RECORD = 23;

    public static final int EVENT_RESULT = 1;
    public static final int EVENT_ERROR = 2;
    public static final int EVENT_STATE = 3;

    public static final int STATE_IDLE = 1;
    public static final int STATE_WORKING = 3;
}
