/*
 * Replaces an image file with a smaller JPEG in two steps. First, a power-of-two subsample at
 * decode time keeps memory down. Then, if the long side is still over MAX_SIDE, an exact scale
 * brings it down to MAX_SIDE. The result is written back to the same path, and the return value
 * says whether a JPEG was written.
 */
package cn.veldavo.cx_waterplatform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture file in place before upload: scaled to at most MAX_SIDE pixels on its long
 * side and saved again as a JPEG.
 */
public class CompressImageUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static boolean compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded.
        BitmapFactory.decodeFile(filePath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // The bounds come back as -1 when the file can't be read as an image, which ends here.
        if (longSide <= 0) {
            return false;
        }
        int sampleSize = 1;
        // Finds the largest power of two that keeps the decoded long side at or above MAX_SIDE.
        // For 4000 px the loop moves to 2, then stops because 4000/4 = 1000 < 1280, so about 2000
        // px are decoded.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return false;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            // Continuing the example: 1280/2000 = 0.64, so a 2000×1500 decode becomes 1280×960.
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        try {
            // Opening the stream empties the existing file before the new bytes are written.
            FileOutputStream out = new FileOutputStream(filePath);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            out.close();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after the return value is fixed and frees the pixels whether or not the write
            // worked.
            bitmap.recycle();
        }
    }
}
