/* Stand-in for okserver's DownloadTask (not served by any registry): downloads one GET request
   through OkGo's client into OkDownload's folder under the url's file name (written as name.tmp and
   renamed when complete), on OkDownload's thread pool, and reports start, progress (each whole
   percent), finish or error to the registered listeners on the main thread. */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Downloads one request on OkDownload's pool into name.tmp, renames it when done and posts events
 * to the listeners on the main thread. Unlike okserver, save() only keeps the task in OkDownload's
 * in-memory map instead of writing it to the download database. Each start writes again from byte
 * zero, with no Range resume. Progress is posted on each new whole percent rather than on
 * okserver's timed refresh.
 */
public class DownloadTask {

    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Object extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        return this;
    }

    public synchronized DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public synchronized void unRegister(String tag) {
        listeners.remove(tag);
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        progress.status = Progress.WAITING;
        progress.exception = null;
        OkDownload.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    private void download() {
        File temp = null;
        try {
            okhttp3.Call call = request.getRawCall();
            HttpUrl url = call.request().url();
            List<String> segments = url.pathSegments();
            String name = segments.get(segments.size() - 1);
            progress.url = url.toString();
            progress.fileName = name.isEmpty() ? "download" : name;
            File dir = new File(progress.folder);
            dir.mkdirs();
            File file = new File(dir, progress.fileName);
            temp = new File(dir, progress.fileName + ".tmp");
            progress.filePath = file.getAbsolutePath();
            progress.currentSize = 0;
            progress.fraction = 0;
            progress.status = Progress.LOADING;
            post(Event.START, null);

            okhttp3.Response raw = call.execute();
            try {
                if (!raw.isSuccessful()) throw new IllegalStateException("HTTP " + raw.code() + " " + raw.message());
                progress.totalSize = raw.body().contentLength();
                long start = SystemClock.elapsedRealtime();
                int lastPercent = 0;
                byte[] buf = new byte[8192];
                InputStream in = raw.body().byteStream();
                FileOutputStream out = new FileOutputStream(temp);
                try {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        progress.currentSize += len;
                        progress.speed = progress.currentSize * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                        if (progress.totalSize > 0) {
                            int percent = (int) (progress.currentSize * 100 / progress.totalSize);
                            if (percent > lastPercent && progress.currentSize < progress.totalSize) {
                                lastPercent = percent;
                                progress.fraction = percent / 100f;
                                post(Event.PROGRESS, null);
                            }
                        }
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                raw.close();
            }
            file.delete();
            if (!temp.renameTo(file)) throw new IllegalStateException("cannot rename " + temp + " to " + file);
            progress.totalSize = progress.currentSize;
            progress.fraction = 1.0f;
            progress.status = Progress.FINISH;
            post(Event.PROGRESS, null);
            post(Event.FINISH, file);
        } catch (Throwable e) {
            if (temp != null) temp.delete();
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(Event.ERROR, null);
        }
    }

    private enum Event { START, PROGRESS, FINISH, ERROR }

    private void post(final Event event, final File file) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> current;
                synchronized (DownloadTask.this) {
                    current = new ArrayList<>(listeners.values());
                }
                for (DownloadListener l : current) {
                    switch (event) {
                        case START:
                            l.onStart(progress);
                            break;
                        case PROGRESS:
                            l.onProgress(progress);
                            break;
                        case FINISH:
                            l.onFinish(file, progress);
                            break;
                        default:
                            l.onError(progress);
                            break;
                    }
                }
            }
        });
    }
}
