/* Stand-in for the Hikvision open player interface (not served by any registry); HikVideoPlayerFactory gives the plain implementation. */
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;

public interface HikVideoPlayer {
    /** The URL is not a stream address (no scheme or host). */
    int ERROR_INVALID_URL = 0x10001;
    /** No stream could be had from the address: there is no camera or media server. */
    int ERROR_NO_STREAM = 0x10002;
    /** Capture or stop asked while nothing plays. */
    int ERROR_NOT_PLAYING = 0x10003;

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    boolean startRealPlay(String url, HikVideoPlayerCallback callback);

    int getLastError();

    boolean capturePicture(String path);

    boolean stopPlay();

    boolean startVoiceTalk(String url, HikVideoPlayerCallback.VoiceTalkCallback callback);

    boolean stopVoiceTalk();
}
