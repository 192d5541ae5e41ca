/* Stand-in for the small video recorder's entry point (not served by any registry).
 * There is no camera here, so goSmallVideoRecorder "records" at once: it writes a placeholder MP4
 * (an ftyp box and a movie header with no track, lasting the config's recordTimeMin) named
 * <time>.mp4 into JianXiCamera's cache path (the app's cache dir when none is set) and starts the
 * named activity with the file's path in the VIDEO_URI ("video_uri") extra. Nothing of this class
 * is an Activity that gets started, so no manifest entry is needed. */
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaRecorderActivity {
    public static final String VIDEO_URI = "video_uri";

    public static void goSmallVideoRecorder(Activity activity, String overGOActivityName, MediaRecorderConfig config) {
        String cachePath = JianXiCamera.getVideoCachePath();
        File dir = cachePath != null ? new File(cachePath) : activity.getCacheDir();
        dir.mkdirs();
        File video = new File(dir, System.currentTimeMillis() + ".mp4");
        try {
            writePlaceholder(video, config.getRecordTimeMin());
        } catch (IOException e) {
            Log.e("MediaRecorderActivity", "cannot write " + video, e);
            return;
        }
        Intent intent = new Intent().setClassName(activity, overGOActivityName);
        intent.putExtra(VIDEO_URI, video.getAbsolutePath());
        activity.startActivity(intent);
    }

    private static void writePlaceholder(File file, int durationMillis) throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            out.writeInt(24);
            out.writeBytes("ftyp");
            out.writeBytes("isom");
            out.writeInt(0x200);
            out.writeBytes("isom");
            out.writeBytes("mp41");

            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);                  // version 0, flags
            out.writeInt(0);                  // creation time
            out.writeInt(0);                  // modification time
            out.writeInt(1000);               // time scale: milliseconds
            out.writeInt(Math.max(0, durationMillis));
            out.writeInt(0x00010000);         // rate 1.0
            out.writeShort(0x0100);           // volume 1.0
            out.write(new byte[10]);          // reserved
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int m : matrix) {
                out.writeInt(m);
            }
            out.write(new byte[24]);          // pre-defined
            out.writeInt(1);                  // next track id
        } finally {
            out.close();
        }
    }
}
