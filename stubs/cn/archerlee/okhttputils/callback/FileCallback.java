/* Stand-in for okhttputils' FileCallback (not served by any registry): writes the response body to
   destFileDir/destFileName and reports download progress on the main thread at each whole percent,
   ending at exactly 1.0 once the file is closed. */
package cn.archerlee.okhttputils.callback;

import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import cn.archerlee.okhttputils.OkHttpUtils;
import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long current = 0;
        long startTime = SystemClock.elapsedRealtime();
        int lastPercent = 0;
        byte[] buf = new byte[8192];
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                current += len;
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                if (percent > lastPercent && current < total) {
                    lastPercent = percent;
                    post(current, total, percent / 100f, startTime);
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        post(current, current, 1.0f, startTime);
        return file;
    }

    private void post(final long current, final long total, final float progress, long startTime) {
        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - startTime);
        final long speed = current * 1000 / elapsed;
        Handler delivery = OkHttpUtils.getInstance().getDelivery();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
