/* Stand-in for the iFlytek cloud speech synthesizer (not served by any registry).
 * There is no speaker and no synthesis service here: startSpeaking reports onSpeakBegin and then
 * onCompleted(null) to its listener on the main thread; stopSpeaking/destroy drop what is pending.
 * Test hook: SpeechSynthesizer.getLastSpokenText() gives the text of the last startSpeaking. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static volatile String lastSpokenText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    public static String getLastSpokenText() {
        return lastSpokenText;
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechRecognizer.reportInit(listener);
        return new SpeechSynthesizer();
    }

    /** A null value removes the key; ("params", null) clears all parameters. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            if ("params".equals(key)) {
                parameters.clear();
            } else {
                parameters.remove(key);
            }
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        lastSpokenText = text;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakBegin();
                }
            });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(null);
                }
            });
        }
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        parameters.clear();
        return true;
    }
}
