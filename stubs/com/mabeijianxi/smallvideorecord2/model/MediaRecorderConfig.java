/* Stand-in for the small video recorder's recording settings and their builder (spelled Buidler, as the callers use it; not served by any registry). */
package com.mabeijianxi.smallvideorecord2.model;

public class MediaRecorderConfig {
    private final boolean fullScreen;
    private final int smallVideoWidth;
    private final int smallVideoHeight;
    private final int recordTimeMax;
    private final int recordTimeMin;
    private final int maxFrameRate;
    private final int videoBitrate;
    private final int captureThumbnailsTime;

    private MediaRecorderConfig(Buidler b) {
        fullScreen = b.fullScreen;
        smallVideoWidth = b.smallVideoWidth;
        smallVideoHeight = b.smallVideoHeight;
        recordTimeMax = b.recordTimeMax;
        recordTimeMin = b.recordTimeMin;
        maxFrameRate = b.maxFrameRate;
        videoBitrate = b.videoBitrate;
        captureThumbnailsTime = b.captureThumbnailsTime;
    }

    /**
     * Only recordTimeMin can be read back in this stub; the builder's other settings are stored
     * but nothing reads them, so they change no output.
     */
    public int getRecordTimeMin() {
        return recordTimeMin;
    }

    public static class Buidler {
        private boolean fullScreen;
        private int smallVideoWidth;
        private int smallVideoHeight;
        private int recordTimeMax;
        private int recordTimeMin;
        private int maxFrameRate;
        private int videoBitrate;
        private int captureThumbnailsTime;

        public Buidler fullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            this.smallVideoWidth = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            this.smallVideoHeight = height;
            return this;
        }

        public Buidler recordTimeMax(int millis) {
            this.recordTimeMax = millis;
            return this;
        }

        public Buidler recordTimeMin(int millis) {
            this.recordTimeMin = millis;
            return this;
        }

        public Buidler maxFrameRate(int fps) {
            this.maxFrameRate = fps;
            return this;
        }

        public Buidler videoBitrate(int bitrate) {
            this.videoBitrate = bitrate;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            this.captureThumbnailsTime = seconds;
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig(this);
        }
    }
}
