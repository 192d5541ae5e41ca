/* Stand-in for the iFlytek speech SDK's parameter names (not served by any registry). */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
}
