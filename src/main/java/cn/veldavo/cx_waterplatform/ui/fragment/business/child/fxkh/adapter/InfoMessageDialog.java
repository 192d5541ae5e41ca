/*
 * A full-screen message dialog with a title and a body text, dismissed by tapping the back view.
 * onCreate sets the layout and binds the views. Until that has run, for example through show(),
 * the fields are null and setContentText and setTitle cannot be used.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;

public class InfoMessageDialog extends Dialog {
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.backView)
    View backView;

    public InfoMessageDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public InfoMessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public InfoMessageDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_message_dialog);
        // The width fills the parent and the height is the display height taken from the default
        // display.
        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, getWindow().getWindowManager().getDefaultDisplay().getHeight());
        // Must follow setContentView, since the views are looked up in the content that was just
        // set.
        ButterKnife.bind(this);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoMessageDialog.this.dismiss();
            }
        });
    }

    public void setContentText(String content) {
        this.content.setText(content);
    }

    /**
     * Overloads Dialog's setTitle(CharSequence). A String argument lands here and sets the title
     * TextView, not the window title.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }
}
