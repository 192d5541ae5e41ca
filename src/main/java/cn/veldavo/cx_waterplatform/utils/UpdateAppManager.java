/*
 * The version check has three outcomes. A newer vcode shows a dialog that only its buttons can
 * close. Cancel, an equal or older vcode, a null result and a failed request all post the event
 * through goOn. Choosing update never posts it: the apk downloads and the installer opens when it
 * finishes. The only state shared with other code is DownLoadFile's static listener, which
 * download sets and the install runnable clears.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.io.File;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.BuildConfig;
import cn.veldavo.cx_waterplatform.bean.VersionBean;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.event.BooleanUpdateEvent;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.NewVersionDialog;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the server for the newest Android version after login. A newer one than this build shows
 * NewVersionDialog (update downloads the apk and opens the installer); otherwise, after cancel or
 * when the check fails, BooleanUpdateEvent(true) lets the app go on to the main screen.
 */
public class UpdateAppManager {
    private static final String APK_NAME = "cx_waterplatform.apk";
    private final Activity activity;

    public UpdateAppManager(Activity activity) {
        this.activity = activity;
    }

    public void getUpdateMsg() {
        // tag(this) marks the request with this manager as its tag, so it can be cancelled by that
        // tag.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/updateMessage.do")
                .tag(this)
                .params("vtype", "1")
                .execute(new JsonCallback<VersionBean>(VersionBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, VersionBean versionBean, Request request, @Nullable Response response) {
                        // Only a strictly greater vcode counts. A server 12 against build 12 goes
                        // on; 13 shows the dialog.
                        if (versionBean != null && versionBean.getVcode() > BuildConfig.VERSION_CODE) {
                            showDialog(versionBean);
                        } else {
                            goOn();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // JsonCallback handles the error first; moving on afterwards keeps a
                        // network failure from leaving the app stuck before the main screen.
                        super.onError(isFromCache, call, response, e);
                        goOn();
                    }
                });
    }

    private void showDialog(final VersionBean versionBean) {
        final NewVersionDialog dialog = new NewVersionDialog(activity);
        // setCancelable(false) blocks back and outside touches, so the flow continues only through
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.setOnBtnClickListener(new NewVersionDialog.OnBtnClickListener() {
            @Override
            public void updataBtnClick() {
                dialog.dismiss();
                // No goOn here; the app waits for the installer instead of moving on.
                download(versionBean.getUrl());
            }

            @Override
            public void cancelBtnClick() {
                dialog.dismiss();
                goOn();
            }
        });
        dialog.show();
    }

    private void download(String url) {
        // DownLoadFile renames the ".0" file right after telling its listener of 100: the
        // installer starts from the main queue, after that rename, and drops the listener there.
        // removeCallbacks keeps it to one start.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posted to mainHandler, which is bound to the main looper, so the installer starts on the
        // main thread whatever thread reports progress.
        final Runnable install = new Runnable() {
            @Override
            public void run() {
                // Clearing the static listener stops further progress reports from reaching this
                // manager.
                DownLoadFile.setListener(null);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Must use the same name passed to startDownload below, inside DownLoadFile's
                // download folder.
                intent.setDataAndType(Uri.fromFile(new File(DownLoadFile.getDownloadCatalog() + APK_NAME)),
                        "application/vnd.android.package-archive");
                // Lets the installer start in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        };
        DownLoadFile.setListener(new DownLoadFile.DownloadListener() {
            @Override
            public void progress(int position) {
                // The position argument is not used. The progress read is the map entry for
                // APK_NAME, so only this file reaching 100 triggers the install.
                Integer progress = DownLoadFile.downloadProgressQiTa.get(APK_NAME);
                if (progress != null && progress == 100) {
                    mainHandler.removeCallbacks(install);
                    mainHandler.post(install);
                }
            }
        });
        // The listener is set before the download starts, so no progress report is missed.
        new DownLoadFile().startDownload(0, url, APK_NAME, DownLoadFile.QiTaType);
    }

    private void goOn() {
        EventBus.getDefault().post(new BooleanUpdateEvent(true));
    }
}
