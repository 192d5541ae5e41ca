package cn.veldavo.cx_waterplatform.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a message, shown while a request runs.
 */
public class WaitingDialog extends Dialog {
    private final TextView messageText;

    public WaitingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageText = new TextView(context);
        messageText.setPadding(padding, 0, 0, 0);
        layout.addView(messageText);
        setContentView(layout);
    }

    /**
     * Shows the dialog with the given message, or changes the message while it shows.
     */
    public void showInfo(String message) {
        messageText.setText(message);
        if (!isShowing()) {
            show();
        }
    }
}
