/*
 * Prepares a new empty JPEG file in a folder at the root of external storage and points the camera
 * intent's output at it. It then starts the camera for a result from the fragment. The caller
 * keeps the returned path to find the photo when the result for REQUEST_CODE arrives.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.IOException;

/**
 * Starts the camera from a fragment (request code 166) with the photo written to a new file under
 * the app folder, and returns that file's path.
 */
public class StartCanmerUtils {

    public static final int REQUEST_CODE = 166;

    public String startCanmer(Fragment fragment) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/shengtang");
        dir.mkdirs();
        // The file name is the current time in milliseconds, so two calls in the same millisecond
        // share a file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            // A failure here is only printed; the camera is still started and the path still
            // returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String path = file.getAbsolutePath();
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, path);
            uri = fragment.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        fragment.startActivityForResult(intent, REQUEST_CODE);
        return path;
    }
}
