/* Stand-in for the iFlytek speech SDK's error codes (not served by any registry); ERROR_NO_SPEECH is this stand-in's own code for "nothing was said". */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_SPEECH = 20001;
}
