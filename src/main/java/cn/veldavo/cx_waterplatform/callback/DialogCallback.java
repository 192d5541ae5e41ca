/*
 * Parsing and result handling stay in JsonCallback; this subclass only adds the dialog around the
 * request. The dialog is created once, in the constructor, and only when the context is an
 * Activity that is not finishing. Otherwise dialog stays null, both hooks skip it, and the request
 * still runs with no dialog at all.
 */
package cn.veldavo.cx_waterplatform.callback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import java.lang.reflect.Type;

import cn.archerlee.okhttputils.request.BaseRequest;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;
import okhttp3.Call;
import okhttp3.Response;

/**
 * A JsonCallback that shows a WaitingDialog with the given message while the request runs.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private WaitingDialog dialog;
    private final String message;

    public DialogCallback(Context context, Class<T> clazz, String message) {
        super(clazz);
        this.message = message;
        initDialog(context);
    }

    public DialogCallback(Context context, Type type, String message) {
        super(type);
        this.message = message;
        initDialog(context);
    }

    private void initDialog(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new WaitingDialog(context);
        }
    }

    @Override
    public void onBefore(BaseRequest request) {
        // The superclass hook runs first, so its own preparation happens before the dialog
        // appears.
        super.onBefore(request);
        if (dialog != null) {
            dialog.showInfo(message);
        }
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        // isShowing is checked so that a dialog already closed elsewhere is not dismissed a second
        // time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
