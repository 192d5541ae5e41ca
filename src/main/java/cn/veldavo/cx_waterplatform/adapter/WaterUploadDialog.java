/*
 * A confirmation dialog with a message and two buttons whose clicks go to a listener supplied by
 * the caller. onCreate inflates water_upload_dialog, stretches the window, binds the three text
 * views through the generated binder and wires up the buttons. After either button's callback
 * runs, the dialog dismisses itself.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class WaterUploadDialog extends Dialog {
    public WaterUploadDialog(Context context) {
        // Only this constructor applies the MyDialog style; the other two pass their arguments
        // straight to Dialog.
        super(context, R.style.MyDialog);
    }

    public WaterUploadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public WaterUploadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Bind(R.id.contentDialog)
    TextView content;
    @Bind(R.id.leftButton)
    TextView leftButton;
    @Bind(R.id.rightButton)
    TextView rightButton;

    OnButtonClickListener listener;


    public interface OnButtonClickListener {
        public void leftButtonClick();

        public void rightButtonClick();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.water_upload_dialog);
        // Width fills the parent, and height is set to the full display height in pixels.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getWindow().getWindowManager().getDefaultDisplay().getHeight());
        // Binding must come after setContentView, because the views are looked up in the layout
        // that call just set.
        ButterKnife.bind(this);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the dialog stays open.
                if (listener != null) {
                    listener.leftButtonClick();
                    dismiss();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightButtonClick();
                    dismiss();
                }
            }
        });
    }

    /**
     * These setters use fields bound in onCreate, so call them only after the dialog has been
     * shown; before that the fields are null.
     */
    public void setLeftButtonText(String leftButtonText) {
        leftButton.setText(leftButtonText);
    }

    public void setRightButtonText(String rightButtonText) {
        rightButton.setText(rightButtonText);
    }

    public void setContentText(String contentText) {
        content.setText(contentText);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
