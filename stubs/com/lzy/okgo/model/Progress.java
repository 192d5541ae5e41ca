/* Stand-in for OkGo 3's Progress model (not served by any registry): the state of one download as
   okserver's DownloadTask updates it. */
package com.lzy.okgo.model;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public long speed;
    public int status = NONE;
    public int priority;
    public Object extra1;
    public Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", url=" + url + ", filePath=" + filePath + ", fraction=" + fraction
                + ", totalSize=" + totalSize + ", currentSize=" + currentSize + ", speed=" + speed
                + ", status=" + status + ", priority=" + priority + ", exception=" + exception + "}";
    }
}
