/* Stand-in for the MP3 recorder com.czt.mp3recorder.MP3Recorder (not served by any registry).
 * There is no microphone here, so it records silence: start() creates the file and writes the first
 * frame, stop() adds frames for the time that passed (SystemClock.elapsedRealtime, so a test that
 * advances the clock gets that length) and closes it. The file is valid MPEG-1 Layer III: mono,
 * 48 kHz, 32 kbit/s, 96-byte frames of 1152 samples (24 ms) whose side info and main data are all
 * zero, which decode to silence. */
package com.czt.mp3recorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    private static final int FRAME_BYTES = 96;
    private static final int FRAME_MILLIS = 24;

    private final File file;
    private OutputStream out;
    private long startTime;

    public MP3Recorder(File file) {
        this.file = file;
    }

    private static byte[] silentFrame() {
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF; // sync
        frame[1] = (byte) 0xFB; // sync, MPEG-1, Layer III, no CRC
        frame[2] = (byte) 0x14; // 32 kbit/s, 48 kHz, no padding
        frame[3] = (byte) 0xC0; // mono
        return frame;
    }

    public void start() throws IOException {
        if (out != null) {
            return;
        }
        out = new FileOutputStream(file);
        startTime = SystemClock.elapsedRealtime();
        out.write(silentFrame());
    }

    public void stop() {
        if (out == null) {
            return;
        }
        try {
            long frames = (SystemClock.elapsedRealtime() - startTime) / FRAME_MILLIS;
            byte[] frame = silentFrame();
            for (long i = 1; i < frames; i++) {
                out.write(frame);
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        out = null;
    }
}
