package cn.veldavo.cx_waterplatform.utils;

import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of an iFlytek dictation result: {"ws":[{"cw":[{"w":"..."}]}, ...]}, the
 * first candidate word of every segment in order.
 */
public class JsonParser {

    public static String printResult(RecognizerResult results) {
        return parseIatResult(results.getResultString());
    }

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
