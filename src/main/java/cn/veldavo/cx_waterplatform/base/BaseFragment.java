/*
 * Handles runtime permissions for fragments. requestPermission reports success at once when every
 * permission is already granted, and otherwise asks the system for the ones still needed.
 * onRequestPermissionsResult then calls permissionSuccess or permissionFail, and on failure it
 * shows a dialog that opens the app's settings page. Subclasses override the two empty hooks. Each
 * call stores its request code in a field, so only the latest request's result is matched.
 */
package cn.veldavo.cx_waterplatform.base;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Base of the main tabs: a swipe-back fragment that asks for runtime permissions and reports the
 * outcome through permissionSuccess / permissionFail.
 */
public class BaseFragment extends SwipeBackFragment {
    /**
     * Overwritten by each requestPermission call and compared in onRequestPermissionsResult; a
     * result with any other code is ignored.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;

    public void requestPermission(String[] permissions, int mRequestPermission) {
        REQUEST_CODE_PERMISSION = mRequestPermission;
        if (checkPermissions(permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = getDeniedPermissions(permissions);
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    private boolean checkPermissions(String[] permissions) {
        // Below Android 6.0, permissions are granted at install time, so the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only called from requestPermission after checkPermissions has failed. checkPermissions can
     * only fail on M and above, which matches the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ||
                    shouldShowRequestPermissionRationale(permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                showTipsDialog();
            }
        }
    }

    private boolean verifyPermissions(int[] grantResults) {
        // An empty result, as when the user cancels the request, counts as a failure.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showTipsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI points the settings screen at this app's own details
                        // page.
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Called with the request code once all requested permissions are granted, either at once or
     * after the system dialog; it does nothing by default.
     */
    public void permissionSuccess(int permissionCode) {
    }

    public void permissionFail(int permissionCode) {
    }
}
