/*
 * Gives a per-install id that stays the same across launches. The first call writes a random UUID
 * without dashes to a file in the app's files folder. Later calls return the cached sID, or read
 * the file back after a restart. Both methods are synchronized on the class, so a read can't
 * interleave with a clear.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * A random id made at the first call and kept in the file INSTALLATION; it is the push alias.
 */
public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    // Writes 32 hex characters as bytes in the platform's default charset.
                    out.write(UUID.randomUUID().toString().replace("-", "").getBytes());
                    out.close();
                }
                // Read back even right after writing, so both paths take the value from disk the
                // same way.
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                sID = new String(bytes);
            } catch (IOException e) {
                // Wrapped unchecked, so callers see a RuntimeException instead of an IOException.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    public static synchronized void clearInstallationFile(Context context) {
        new File(context.getFilesDir(), INSTALLATION).delete();
        // Reset so the next id call creates and writes a new id instead of returning the old one.
        sID = null;
    }
}
