/* Stand-in for the small video recorder's setup (not served by any registry): keeps the folder recordings go to. */
package com.mabeijianxi.smallvideorecord2;

public class JianXiCamera {
    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void initialize(boolean debug, String logPath) {
    }
}
