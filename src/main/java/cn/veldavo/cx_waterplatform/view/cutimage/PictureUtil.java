/*
 * Static helpers meant to be used in sequence: decode a reduced bitmap from a file, read its EXIF
 * rotation, then rotate the bitmap by that angle.
 */
package cn.veldavo.cx_waterplatform.view.cutimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads a picture file scaled down for display and puts it upright from its EXIF orientation.
 */
public class PictureUtil {

    /**
     * Decodes the file with the largest power-of-two sample size that keeps both sides at least
     * size pixels.
     */
    public static Bitmap getThumbnail(Context context, String path, int size) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds-only decode leaves the sizes at 0 or below when the file cannot be read as an
        // image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        int sampleSize = 1;
        // Example: 4000 x 3000 with size 500. 3000/2 = 1500 and 3000/4 = 750 pass, but 3000/8 =
        // 375 fails, so sample size 4 yields 1000 x 750.
        while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= size) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int readPictureDegree(String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        // Only the three plain rotations map to angles; mirrored orientations and a missing tag
        // give 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Returns the same object when nothing needs turning. Otherwise it returns a new bitmap
        // and leaves the original with the caller.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
