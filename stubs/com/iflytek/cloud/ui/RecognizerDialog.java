/* Stand-in for the iFlytek dictation dialog (not served by any registry).
 * There is no microphone and no recognition service here. Test hook: RecognizerDialog.setNextResult(text)
 * (same as SpeechRecognizer.setNextResult) sets the text the next show() hears: show() opens the
 * dialog and, on the main thread, delivers that text once to the listener as
 * onResult(RecognizerResult {"sn":1,"ls":true,"ws":[{"cw":[{"w":"<text>"}]}]}, true) and closes;
 * with no text set it reports onError(SpeechError ErrorCode.ERROR_NO_SPEECH) and stays open. */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog extends Dialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public static void setNextResult(String text) {
        SpeechRecognizer.setNextResult(text);
    }

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        TextView hint = new TextView(context);
        hint.setText("请开始说话…");
        hint.setPadding(48, 48, 48, 48);
        setContentView(hint);
        SpeechRecognizer.createRecognizer(context, initListener);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        final String text = SpeechRecognizer.takeNextResult();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (text != null) {
                    listener.onResult(new RecognizerResult(SpeechRecognizer.toResultJson(text)), true);
                    dismiss();
                } else {
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_SPEECH, "您好像没有说话哦"));
                }
            }
        });
    }
}
