/*
 * Dialog for sending a text message tagged with an importance level. The host passes the level
 * choices through setImportantBean after the dialog is shown, since the views are bound in
 * onCreate. Confirming hands the selected level id and the typed text to the listener and closes
 * the dialog, while cancel just closes it.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ImportantLevelBean;
import cn.veldavo.cx_waterplatform.view.ImportantLevelView;

public class SendMessageDialog extends Dialog {
    @Bind(R.id.levelView)
    ImportantLevelView levelView;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.sure)
    TextView sure;
    /**
     * Null until setListener is called; confirm then only closes the dialog.
     */
    private SureBtnClickListener listener;

    public SendMessageDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public SendMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_message_dialog);
        // Binding must follow setContentView, and init must follow binding, because each step
        // needs the views from the one before.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//注意添加这些不是在getwindow之前
        init();
    }


    /*传入重要程度*/
    public void setImportantBean(ImportantLevelBean importantBean) {
        levelView.setDate(importantBean);
    }

    /*注册事件*/
    public void init() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The text goes out as typed, possibly empty; nothing here trims or checks it.
                    listener.click(levelView.getLevel().getLevelid(), editText.getText().toString());
                }
                // Dismissal happens even without a listener, in which case the message is dropped.
                dismiss();
            }
        });
    }

    public void setListener(SureBtnClickListener listener) {
        this.listener = listener;
    }

    public interface SureBtnClickListener {
        void click(String levelID, String message);

    }
}
