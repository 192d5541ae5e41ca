/*
 * A two-button dialog. onCreate sets the layout, sizes the window and binds the views, then routes
 * each button click to a registered OnButtonClickListener before dismissing. The views exist only
 * after onCreate, which Dialog runs on the first show, so the text setters must be called after
 * show(). The listener can be set any time before a click.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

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

public class CustomDialog extends Dialog {
    @Bind(R.id.leftButton)
    TextView leftButton;
    @Bind(R.id.rightButton)
    TextView rightButton;
    @Bind(R.id.contentDialog)
    TextView content;

    /**
     * Only this constructor applies the MyDialog style; the other two use the given theme or the
     * default one.
     */
    public CustomDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        // The width fills the screen, and the height is set to the full display height taken from
        // the window manager.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getWindow().getWindowManager().getDefaultDisplay().getHeight());
        ButterKnife.bind(this);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a click does nothing and the dialog stays open. With a
                // listener, the callback runs before dismiss.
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

    public void setLeftButtonText(String leftButton) {
        this.leftButton.setText(leftButton);
    }

    public void setRightButtonText(String rightButton) {
        this.rightButton.setText(rightButton);
    }

    public void setContentText(String content) {
        this.content.setText(content);
    }

    public interface OnButtonClickListener {
        void leftButtonClick();

        void rightButtonClick();
    }

    OnButtonClickListener listener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
