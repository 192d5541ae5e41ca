/*
 * requestPermission stores the request code and collects the permissions still to ask for. When
 * none remain it calls permissionSuccess at once; otherwise it asks the system.
 * onRequestPermissionsResult then calls permissionSuccess only when every result is granted, and
 * otherwise permissionFail, adding a dialog that leads to the app's settings page when some result
 * is a denial. Subclasses override the two empty hooks. Only one request code is kept at a time,
 * so a second request with a different code, made before the first is answered, makes the first
 * one's result go unhandled.
 */
package cn.veldavo.cx_waterplatform.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities: asks for runtime permissions and reports the outcome through
 * permissionSuccess / permissionFail.
 */
public class PermissionsActivity extends SupportActivity {
    /**
     * Holds the code of the latest request; results with any other code only reach the superclass.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;

    public void requestPermission(String[] permissions, int requestCode) {
        REQUEST_CODE_PERMISSION = requestCode;
        List<String> needPermissions = getDeniedPermissions(permissions);
        if (needPermissions.isEmpty()) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is listed when it is not granted, or when the system says a rationale
            // should be shown, so it may be asked for again even if granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty result array counts as failure but shows no settings dialog.
            if (grantResults.length == 0) {
                permissionFail(REQUEST_CODE_PERMISSION);
                return;
            }
            // The first result that is not granted fails the whole request, so permissionSuccess
            // is never called for a partial grant.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionFail(REQUEST_CODE_PERMISSION);
                    showTipsDialog();
                    return;
                }
            }
            permissionSuccess(REQUEST_CODE_PERMISSION);
        }
    }

    private void showTipsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the permissions
                        // can be granted by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).show();
    }

    public void permissionSuccess(int requestCode) {
    }

    public void permissionFail(int requestCode) {
    }
}
