/* Stand-in for the Hikvision open player factory (not served by any registry).
 * initLib succeeds. The players it gives have no camera or media server to reach: startRealPlay
 * and startVoiceTalk answer false at once with getLastError() set (ERROR_INVALID_URL for an address
 * without scheme or host, else ERROR_NO_STREAM); like the SDK, a start that answers false does not
 * call the callback, and the caller reports FAILED through it (HikVideoPlayerActivity does so on
 * its worker thread). capturePicture writes nothing and answers false; the surface is kept. */
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;

import java.net.URI;

public class HikVideoPlayerFactory {
    public static boolean initLib(String appKey, boolean printLog) {
        return true;
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new PlainPlayer();
    }

    private static class PlainPlayer implements HikVideoPlayer {
        private SurfaceTexture surfaceTexture;
        private volatile int lastError;

        private int connect(String url) {
            try {
                URI uri = new URI(url);
                if (uri.getScheme() == null || uri.getHost() == null) {
                    return ERROR_INVALID_URL;
                }
            } catch (Exception e) {
                return ERROR_INVALID_URL;
            }
            return ERROR_NO_STREAM;
        }

        @Override
        public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

        @Override
        public boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
            lastError = connect(url);
            return false;
        }

        @Override
        public int getLastError() {
            return lastError;
        }

        @Override
        public boolean capturePicture(String path) {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }

        @Override
        public boolean stopPlay() {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }

        @Override
        public boolean startVoiceTalk(String url, HikVideoPlayerCallback.VoiceTalkCallback callback) {
            lastError = connect(url);
            return false;
        }

        @Override
        public boolean stopVoiceTalk() {
            lastError = ERROR_NOT_PLAYING;
            return false;
        }
    }
}
