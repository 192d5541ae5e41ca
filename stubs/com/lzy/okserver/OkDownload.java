/* Stand-in for okserver's OkDownload (not served by any registry): the download folder, the thread
   pool the downloads run on, and the saved tasks by tag. */
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {

    private static OkDownload instance;

    private String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/";
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "OkDownload");
                    t.setDaemon(true);
                    return t;
                }
            });
    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();

    public static synchronized OkDownload getInstance() {
        if (instance == null) instance = new OkDownload();
        return instance;
    }

    /** A task that is still waiting or loading under this tag is given back instead of a new one. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = getInstance().taskMap.get(tag);
        if (task != null && (task.progress.status == Progress.WAITING || task.progress.status == Progress.LOADING)) {
            return task;
        }
        return new DownloadTask(tag, request);
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }
}
