/*
 * PopupWindowBuilder writes settings straight into a private CustomPopWindow, and create() then
 * builds the wrapped PopupWindow from them. Show and dismiss calls must come after create, since
 * popupWindow is null before it. Dimming lowers the activity window's alpha when the popup shows
 * and sets it back to 1 on dismiss. It takes effect only when dark background was enabled and the
 * context is an Activity.
 */
package cn.veldavo.cx_waterplatform.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made through a builder; it can dim the activity behind it while it is shown.
 */
public class CustomPopWindow {
    private Context context;
    private View contentView;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private boolean backgroundDark;
    /**
     * Window alpha applied while the popup shows; 1 means no dimming and lower values darken more.
     */
    private float bgDarkAlpha = 0.7f;
    private PopupWindow popupWindow;
    /**
     * Stays null unless dimming applies, which makes setWindowAlpha do nothing.
     */
    private Window window;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    private CustomPopWindow build() {
        // Both dimensions wrap the content view, so its own layout decides the popup size.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (backgroundDark && context instanceof Activity) {
            window = ((Activity) context).getWindow();
        }
        // Restores full opacity however the popup is dismissed, including by an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        return this;
    }

    private void setWindowAlpha(float alpha) {
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is dimmed first so the darkening and the popup appear together.
        setWindowAlpha(bgDarkAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        setWindowAlpha(bgDarkAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow customPopWindow;

        public PopupWindowBuilder(Context context) {
            customPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            customPopWindow.contentView = view;
            return this;
        }

        /**
         * Read only in build(), so it must be set before create().
         */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            customPopWindow.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            customPopWindow.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            customPopWindow.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            customPopWindow.outsideTouchable = touchable;
            return this;
        }

        public CustomPopWindow create() {
            return customPopWindow.build();
        }
    }
}
