/*
 * Shows a full-width dialog with three text buttons, copy, delete and cancel, taken from
 * delete_dialog_layout. A click on the first two buttons goes to an optional OnButtonClickListener
 * and then hides the dialog, while cancel only hides it. The button views are looked up in
 * onCreate, so the setters that touch them depend on the dialog having been created first. The
 * text setters silently do nothing before that. The visibility setters use the views directly and
 * so need onCreate to have run.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

public class DeleteDialog extends Dialog implements View.OnClickListener {
    private TextView copyView;
    private TextView deleteView;
    private TextView cancelView;
    private OnButtonClickListener buttonClickListener;

    public interface OnButtonClickListener {
        /**
         * 点击第一个button的回调方法
         */
        void oneViewClick();

        /**
         * 点击第二个button的回调方法
         */
        void twoViewClick();

    }

    public DeleteDialog(Context context) {
        // The single-argument constructor always applies R.style.MyDialog. The other two
        // constructors pass the caller's cancel settings or theme straight to Dialog.
        super(context, R.style.MyDialog);
    }

    public DeleteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_dialog_layout);
        // The width matches the parent and the height is set to the display height in pixels, so
        // the window covers the whole screen area.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getWindow().getWindowManager().getDefaultDisplay().getHeight());
        copyView = (TextView) findViewById(R.id.copyBtn);
        deleteView = (TextView) findViewById(R.id.deleteBtn);
        cancelView = (TextView) findViewById(R.id.cancelBtn);
        // All three buttons share this one listener, and onClick tells them apart by view id.
        copyView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * 设置textView不同状态的可视性
     */
    public void setOneViewVisibilty(int visibilty) {
        copyView.setVisibility(visibilty);
    }

    public void setTwoViewVisibilty(int visibilty) {
        deleteView.setVisibility(visibilty);
    }

    /**
     * TextView的点击事件监听
     */
    public OnButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * 设置TextView中的文字信息
     */
    public void setOneViewText(String text) {
        if (copyView != null) {
            copyView.setText(text);
        }
    }

    public void setTwoViewText(String text) {
        if (deleteView != null) {
            deleteView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.cancelBtn:
                // hide() keeps the dialog and its views alive, so a later show() reuses the same
                // buttons, texts and listener.
                hide();
                break;
            case R.id.copyBtn:
                //回调
                if (buttonClickListener != null) {
                    buttonClickListener.oneViewClick();
                }
                // The dialog hides after the callback whether or not a listener was set.
                hide();
                break;
            case R.id.deleteBtn:
                if (buttonClickListener != null) {
                    buttonClickListener.twoViewClick();
                }
                hide();
                break;
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }

}
