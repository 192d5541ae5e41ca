/* Stand-in for the Dahua PlaySDK decoder/renderer, com.company.PlaySDK.IPlaySDK (not served by any registry).
 * There is no decoder, renderer, speaker or microphone here. PLAYGetFreePort hands out the lowest
 * port not taken and PLAYReleasePort gives it back; every other call answers 0, which the callers
 * read as failure: streams do not open or play, sound does not start, captures write no picture
 * and audio recording does not start. */
package com.company.PlaySDK;

import android.view.SurfaceView;

import java.util.HashSet;
import java.util.Set;

public class IPlaySDK {
    private static final Set<Integer> taken = new HashSet<>();

    public static synchronized int PLAYGetFreePort() {
        int port = 1;
        while (taken.contains(port)) {
            port++;
        }
        taken.add(port);
        return port;
    }

    public static synchronized int PLAYReleasePort(int port) {
        return taken.remove(port) ? 1 : 0;
    }

    public static int InitSurface(int port, SurfaceView view) {
        return 0;
    }

    public static int PLAYOpenStream(int port, byte[] fileHead, int headSize, int bufPoolSize) {
        return 0;
    }

    public static int PLAYSetDecodeThreadNum(int port, int num) {
        return 0;
    }

    public static int PLAYPlay(int port, SurfaceView view) {
        return 0;
    }

    public static int PLAYInputData(int port, byte[] data, int len) {
        return 0;
    }

    public static int PLAYPause(int port, short pause) {
        return 0;
    }

    public static int PLAYStop(int port) {
        return 0;
    }

    public static int PLAYCloseStream(int port) {
        return 0;
    }

    public static int PLAYPlaySound(int port) {
        return 0;
    }

    public static int PLAYStopSound() {
        return 0;
    }

    public static int PLAYPlaySoundShare(int port) {
        return 0;
    }

    public static int PLAYStopSoundShare(int port) {
        return 0;
    }

    public static int PLAYSetVolume(int port, int volume) {
        return 0;
    }

    public static int PLAYCatchPicEx(int port, String path, int format) {
        return 0;
    }

    public static int PLAYOpenAudioRecord(IPlaySDKCallBack.pCallFunction callback, int bitsPerSample,
                                          int sampleRate, int length, long userData) {
        return 0;
    }

    public static int PLAYCloseAudioRecord() {
        return 0;
    }
}
