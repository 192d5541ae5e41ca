/* Stand-in for the iFlytek AIUI agent, a cloud speech understanding service (not served by any registry).
 * No service and no microphone here; the agent understands the text it is given, on the main thread:
 * - CMD_WAKEUP: state event (EVENT_STATE, arg1 STATE_WORKING) when not already working.
 * - CMD_WRITE with "data_type=text": blank text gets no answer; other UTF-8 text is understood and answered with one EVENT_RESULT:
 *   info {"data":[{"params":{"sub":"nlp"},"content":[{"cnt_id":"0"}]}]}, data bundle key "0" holding
 *   {"intent":{"text":<text>,"rc":0,...}}. Text with 水库, 水位 or 河 that names a place gets
 *   "semantic":[{"intent":"query_reservoir","slots":[{"name":N,"value":V}]}], V being the words before
 *   水库/水位 (or up to and with 河), without leading words like 请/帮我/查一下 and a trailing 的; N is
 *   "reservoir" (水库), "runway" (a river: 河) or "water" (水位 alone). Other text gets
 *   "answer":{"text":"抱歉，我没有理解您的问题：<text>"}.
 * - CMD_START_RECORD / CMD_STOP_RECORD: test hook AIUIAgent.setNextSpeech(text) sets what the next
 *   recording hears; stop then answers it like a text write; with nothing set it sends EVENT_ERROR
 *   (arg1 ErrorCode.ERROR_NO_SPEECH).
 * destroy() drops pending events and ignores later messages. */
package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public class AIUIAgent {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static String nextSpeech;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AIUIListener listener;
    private int state = AIUIConstant.STATE_IDLE;
    private boolean recording;
    private boolean destroyed;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        return new AIUIAgent(listener);
    }

    public static synchronized void setNextSpeech(String text) {
        nextSpeech = text;
    }

    private static synchronized String takeNextSpeech() {
        String text = nextSpeech;
        nextSpeech = null;
        return text;
    }

    public void sendMessage(AIUIMessage message) {
        if (destroyed) {
            return;
        }
        switch (message.msgType) {
            case AIUIConstant.CMD_WAKEUP:
                if (state != AIUIConstant.STATE_WORKING) {
                    state = AIUIConstant.STATE_WORKING;
                    post(new AIUIEvent(AIUIConstant.EVENT_STATE, state, 0, "", null));
                }
                break;
            case AIUIConstant.CMD_WRITE:
                if (message.params != null && message.params.contains("data_type=text") && message.data != null
                        && !new String(message.data, UTF8).trim().isEmpty()) {
                    answer(new String(message.data, UTF8));
                }
                break;
            case AIUIConstant.CMD_START_RECORD:
                recording = true;
                break;
            case AIUIConstant.CMD_STOP_RECORD:
                if (recording) {
                    recording = false;
                    String text = takeNextSpeech();
                    if (text != null) {
                        answer(text);
                    } else {
                        post(new AIUIEvent(AIUIConstant.EVENT_ERROR, ErrorCode.ERROR_NO_SPEECH, 0, "没有检测到语音", null));
                    }
                }
                break;
            default:
                break;
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void post(final AIUIEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEvent(event);
                }
            }
        });
    }

    private void answer(String text) {
        try {
            JSONObject intent = understand(text.trim());
            String info = new JSONObject().put("data", new JSONArray().put(new JSONObject()
                    .put("params", new JSONObject().put("sub", "nlp"))
                    .put("content", new JSONArray().put(new JSONObject().put("cnt_id", "0"))))).toString();
            Bundle data = new Bundle();
            data.putByteArray("0", new JSONObject().put("intent", intent).toString().getBytes(UTF8));
            post(new AIUIEvent(AIUIConstant.EVENT_RESULT, 0, 0, info, data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject understand(String text) throws JSONException {
        JSONObject intent = new JSONObject().put("text", text).put("rc", 0);
        String slotName = null;
        int end = text.indexOf("水库");
        if (end >= 0) {
            slotName = "reservoir";
        } else if ((end = text.indexOf("水位")) >= 0) {
            slotName = text.substring(0, end).contains("河") ? "runway" : "water";
        } else if ((end = text.indexOf('河')) >= 0) {
            end++;
            slotName = "runway";
        }
        String place = slotName == null ? "" : text.substring(0, end)
                .replaceAll("^(请问|请|帮我|给我|我想|查询|查一下|查查|查|看一下|看看|问一下|一下|[\\s，。,.？?！!])*", "")
                .replaceAll("的?[\\s，。,.？?！!]*$", "");
        if (place.isEmpty()) {
            return intent.put("answer", new JSONObject().put("text", "抱歉，我没有理解您的问题：" + text));
        }
        JSONObject slot = new JSONObject().put("name", slotName).put("value", place);
        JSONObject semantic = new JSONObject().put("intent", "query_reservoir").put("slots", new JSONArray().put(slot));
        return intent.put("semantic", new JSONArray().put(semantic));
    }
}
