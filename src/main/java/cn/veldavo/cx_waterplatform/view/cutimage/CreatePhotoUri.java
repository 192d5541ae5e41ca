/*
 * Supplies the folder path and a file name for saved head pictures.
 */
package cn.veldavo.cx_waterplatform.view.cutimage;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Folder and time-stamped file name for a cropped head picture.
 */
public class CreatePhotoUri {

    public static String photoFile() {
        // The folder is created if absent, and the path is returned whether or not mkdirs
        // succeeds.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/shengtang/head");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getPhotoFileName() {
        // Names have second precision, so two calls within one second return the same name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }
}
