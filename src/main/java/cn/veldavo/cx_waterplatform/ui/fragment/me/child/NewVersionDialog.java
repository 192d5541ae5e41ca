/*
 * A dialog with two buttons that forwards their clicks to an optional listener. onCreate sets the
 * custom_dialog layout, binds both buttons, and sizes the window to full width and the display's
 * height. The left button calls updataBtnClick and the right button calls cancelBtnClick.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class NewVersionDialog extends Dialog {
    /**
     * May stay null, in which case clicks are ignored. It can be set before or after the dialog is
     * shown, because the click handlers read it at click time.
     */
    OnBtnClickListener onBtnClickListener;
    @Bind(R.id.leftButton)
    View updataBtn;
    @Bind(R.id.rightButton)
    View cancelBtn;

    protected NewVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public NewVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public NewVersionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        // Binding must follow setContentView, because the buttons are looked up in the dialog's
        // content.
        ButterKnife.bind(this);
        // The width is MATCH_PARENT and the height is the full display height in pixels.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getWindow().getWindowManager().getDefaultDisplay().getHeight());
        updataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBtnClickListener!=null){
                    onBtnClickListener.updataBtnClick();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBtnClickListener!=null){
                    onBtnClickListener.cancelBtnClick();
                }
            }
        });
    }
    /**
     * Callback for the two buttons; each method runs on the matching button's click.
     */
    public interface OnBtnClickListener {
        void  updataBtnClick();
        void  cancelBtnClick();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
