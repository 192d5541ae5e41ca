/* Stand-in for the iFlytek cloud speech recognizer (not served by any registry).
 * There is no microphone and no recognition service here. Test hook: SpeechRecognizer.setNextResult(text)
 * (or RecognizerDialog.setNextResult(text)) sets the text that the next RecognizerDialog.show()
 * delivers, once, as a RecognizerResult in the iFlytek result JSON (see toResultJson); with no
 * text set, the dialog reports a SpeechError (ErrorCode.ERROR_NO_SPEECH). createRecognizer reports
 * ErrorCode.SUCCESS to its InitListener on the main thread; parameters are kept. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static String nextResult;

    private final Map<String, String> parameters = new HashMap<>();

    public static synchronized void setNextResult(String text) {
        nextResult = text;
    }

    /** Gives the text set by setNextResult and clears it; null when none is set. */
    public static synchronized String takeNextResult() {
        String text = nextResult;
        nextResult = null;
        return text;
    }

    /** The iFlytek dictation result JSON for one final piece of text. */
    public static String toResultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void reportInit(final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        reportInit(listener);
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public void cancel() {
    }

    public boolean destroy() {
        parameters.clear();
        return true;
    }
}
