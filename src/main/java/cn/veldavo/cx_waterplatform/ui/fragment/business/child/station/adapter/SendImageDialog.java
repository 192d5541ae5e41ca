/*
 * Confirmation dialog for sending a picture with an importance level. The host supplies the level
 * choices through setImportantBean and the picture through setUrl, which shows it with Glide. The
 * camera and gallery buttons only ask the listener to fetch a picture, so a new picture reaches
 * the dialog only through another setUrl call. On confirm the chosen level id and the last URL go
 * to the listener's click and the dialog closes. Views exist only after onCreate, so the setters
 * must follow show().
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ImportantLevelBean;
import cn.veldavo.cx_waterplatform.view.ImportantLevelView;

import com.bumptech.glide.Glide;

public class SendImageDialog extends Dialog {
    @Bind(R.id.levelView)
    ImportantLevelView levelView;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.sure)
    TextView sure;
    /*底部相机*/
    @Bind(R.id.cameraImage)
    ImageView cameraImage;
    @Bind(R.id.selectPicture)
    ImageView selectPicture;
    private SureBtnClickListener listener;
    /**
     * Last URL passed to setUrl; it stays null until then, and that null is what confirm reports.
     */
    private String url;

    public SendImageDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public SendImageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_image_dialog);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//注意添加这些不是在getwindow之前
        // Handlers are attached only after binding, because init reads the bound view fields.
        init();
    }

    /*传入重要程度*/
    public void setImportantBean(ImportantLevelBean importantBean) {
        // Delegates to the importance view; calling this before onCreate reaches a null field.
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
                    // The level id is read at click time, so it reflects the user's latest choice
                    // in the level view.
                    listener.click(levelView.getLevel().getLevelid(), url);
                }
                // The dialog closes on confirm whether or not a listener is set.
                dismiss();
            }
        });
        cameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cameraClick();
                }
            }
        });
        selectPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.selectPictureClick();
                }
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
        // The stored URL and the preview change together, so what confirm reports is the picture
        // shown; Glide loads the image asynchronously.
        Glide.with(getContext()).load(url).into(imageView);
    }

    public void setListener(SureBtnClickListener listener) {
        this.listener = listener;
    }

    public interface SureBtnClickListener {
        void click(String levelId, String url);

        void cameraClick();

        void selectPictureClick();
    }
}
