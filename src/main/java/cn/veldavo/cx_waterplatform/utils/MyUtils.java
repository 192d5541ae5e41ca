package cn.veldavo.cx_waterplatform.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where video snapshots are saved: a time-stamped JPEG in the app's picture folder.
 */
public class MyUtils {

    public static String getCaptureImagePath(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "capture");
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        return new File(dir, name).getAbsolutePath();
    }
}
