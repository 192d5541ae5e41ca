/*
 * A process-wide singleton that takes over as the default handler once init installs it. For each
 * exception no thread handled, it saves the stack trace as a time-named log file under crash in
 * the app's files folder. It then passes the exception to the handler that was there before, so
 * the usual end of the process still follows.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception's stack trace to crash/ in the app's files, then hands it on to the
 * handler that was set before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's. init must run before any crash,
        // because uncaughtException uses this field.
        this.context = context.getApplicationContext();
        // Saved before the replacement so the exception can be passed on afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        File dir = new File(context.getFilesDir(), "crash");
        dir.mkdirs();
        // Names have one-second precision, so two crashes in the same second go to the same file,
        // and FileWriter overwrites it.
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".log";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
            e.printStackTrace(writer);
        } catch (Exception ex) {
            Log.e("CrashHandler", "crash log not written", ex);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
