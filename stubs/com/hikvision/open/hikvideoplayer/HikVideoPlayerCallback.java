/* Stand-in for the Hikvision open player's status callback (not served by any registry). */
package com.hikvision.open.hikvideoplayer;

public interface HikVideoPlayerCallback {

    enum Status {
        SUCCESS, FAILED, EXCEPTION
    }

    void onPlayerStatus(Status status, int errorCode);

    interface VoiceTalkCallback {
        void onTalkStatus(Status status, int errorCode);
    }
}
