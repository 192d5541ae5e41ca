/*
 * Downloads files over HTTP into one shared folder on external storage and tracks each file's
 * progress for list screens. A download is first written under the name plus ".0" and is renamed
 * to the plain name once the percent reaches 100. Before that, both names are checked to resolve
 * inside the folder. Percents go into static maps chosen by a category type and keyed by file
 * name. One static listener is told the row position when progress moves. The static helpers also
 * wipe the folder, the app cache and the maps.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DownLoadFile {

    /**
     * Category codes passed as type. 1 to 4 are recorded by startDownload and the rest by
     * startDownload2. A type that neither method knows still downloads and renames, but records no
     * percent.
     */
    public static final int FangXunType = 1;
    public static final int KangHanType = 2;
    public static final int QiTaType = 3;
    public static final int ShanHong = 4;
    public static final int JianDuZhiFaTypeThree=5;
    public final static int ShuiTuLiuShi = 6;
    public final static int ShuiTuLiuShiThree = 7;
    public final static int DataBaseType = 8;
    public static final int ProjectFilesType = 9;//项目文件的类型
    /**
     * Each map holds file name to whole percent (0 to 100) for one category. A later download with
     * the same name overwrites the earlier entry. Being static, the values are shared by all
     * instances and outlive them.
     */
    public static Map<String, Integer> downloadProgressFangXun = new HashMap<>();
    public static Map<String, Integer> downloadProgressKangHan = new HashMap<>();
    public static Map<String, Integer> downloadProgressQiTa = new HashMap<>();
    public static Map<String, Integer> downloadProgressShanHong = new HashMap<>();
    public static Map<String, Integer> downloadProgressJianDuZhiFa = new HashMap<>();
    public static Map<String, Integer> downloadProgressJianDuZhiFaThree = new HashMap<>();
    public static Map<String, Integer> downloadProgressShuiTuLiuShi = new HashMap<>();
    public static Map<String, Integer> downloadProgressShuiTuLiuShiThree = new HashMap<>();
    public static Map<String, Integer> downloadProgressDataBase = new HashMap<>();
    public static Map<String, Integer> downloadProjectFiles = new HashMap<>();

    public static final int WaterDataBase = 16;

    public static final int JianDuZhiFaType = 18;

    public static final int WaterBulletinType = 17;
    public static Map<String, Integer> downloadProgressWaterDataBase = new HashMap<>();
    public static Map<String, Integer> downloadProgressWaterBulletin = new HashMap<>();//防汛公告附件下载
    public static Map<String, Integer> downloadProgressOa = new HashMap<>();//OA附件下载

    /**
     * Built on the first call to getDownloadCatalog and then reused. It ends with a slash, so
     * names can be appended by plain concatenation.
     */
    private static String downloadCatalog;
    private int type;
    private String downloadPath;
    private int position;
    /**
     * Last percent this instance reported to the listener. startDownload does not reset it, so it
     * carries over between downloads run on the same object.
     */
    private int progres = 0;


    public static String getDownloadCatalog() {
        if (downloadCatalog == null) {
            downloadCatalog = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shengtang/";
        }
        File file = new File(downloadCatalog);
        // Checked on every call, so the folder is recreated after cleanDownloadFile has removed
        // it.
        if (!file.exists()) {
            file.mkdirs();
        }
        return downloadCatalog;
    }

    /**
     * True only when the name, resolved against the download folder with links and ".." collapsed,
     * lands strictly below it. For example "a.pdf" and "docs/a.pdf" pass and "../a.pdf" fails. A
     * name that resolves to the folder itself also fails, because the prefix includes the trailing
     * separator.
     */
    private static boolean isInsideCatalog(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            File base = new File(getDownloadCatalog()).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void startDownload(final int position, final String downLoadPath, final String name, final int type) {
        this.position = position;
        downloadPath = downLoadPath;
        this.type = type;
        // The partial file carries a ".0" suffix so an unfinished download never takes the final
        // name; "report.pdf" is written as "report.pdf.0".
        final String reFileName = name + ".0";
        // Both names are checked because the suffix changes the path. If either fails, the method
        // returns before any request, so no progress is recorded and the listener hears nothing.
        if (!isInsideCatalog(name) || !isInsideCatalog(reFileName)) {
            return;
        }
        OkHttpUtils.get(downLoadPath).execute(new FileCallback(getDownloadCatalog(), reFileName) {

            // Left empty: the finishing work (the last notification and the rename) happens in
            // downloadProgress once the percent reaches 100.
            @Override
            public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {

            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // Turns the 0..1 fraction into a whole percent, rounded down so that 100 only
                // appears once the download is complete; 0.456 becomes 45.
                int prs = (int) (progress * 100);

                // Only categories 1 to 4 are recorded here. The map entry is written on every
                // callback and is not throttled like the listener.
                if (type == FangXunType) {
                    downloadProgressFangXun.put(name, prs);
                } else if (type == KangHanType) {
                    downloadProgressKangHan.put(name, prs);
                } else if (type == QiTaType) {
                    downloadProgressQiTa.put(name, prs);
                } else if (type == ShanHong) {
                    downloadProgressShanHong.put(name, prs);
                }
                // Throttles notifications to steps of two points or more. With progres at 10, a
                // callback of 11 is skipped and 12 notifies. With no listener set, progres does
                // not move.
                if (prs - progres > 1 && listeners != null) {
                    progres = prs;
                    listeners.progress(position);
                }

                // The rename runs whether or not a listener is registered.
                if (prs == 100) {
                    // This notification bypasses the throttle, so the listener always hears 100.
                    // When the step to 100 was two points or more, the block above has already
                    // notified, and the listener is told twice.
                    if (listeners != null) {
                        progres = prs;
                        listeners.progress(position);
                    }
                    // The paths rely on the folder path's trailing slash. renameTo moves the
                    // finished file from the temporary name to the real one.
                    File oldFile = new File(getDownloadCatalog() + reFileName);
                    File newFile = new File(getDownloadCatalog() + name);
                    oldFile.renameTo(newFile);
                }
            }
        });
    }

    /**
     * Same flow as startDownload, differing only in which categories are recorded: 18, 5, 6, 7, 8,
     * 9, 16 and 17.
     */
    public void startDownload2(final int position, final String downLoadPath, final String name, final int type) {
        this.position = position;
        downloadPath = downLoadPath;
        this.type = type;
        final String reFileName = name + ".0";
        if (!isInsideCatalog(name) || !isInsideCatalog(reFileName)) {
            return;
        }
        OkHttpUtils.get(downLoadPath).execute(new FileCallback(getDownloadCatalog(), reFileName) {

            @Override
            public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {

            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                int prs = (int) (progress * 100);

                // Any other type records nothing here but still notifies the listener and renames
                // the file.
                if (type == JianDuZhiFaType) {
                    downloadProgressJianDuZhiFa.put(name, prs);
                }else if(JianDuZhiFaTypeThree==type){
                    downloadProgressJianDuZhiFaThree.put(name, prs);
                } else if (ShuiTuLiuShi == type) {
                    downloadProgressShuiTuLiuShi.put(name, prs);
                } else if (ShuiTuLiuShiThree == type) {
                    downloadProgressShuiTuLiuShiThree.put(name, prs);
                } else if (DataBaseType == type) {
                    downloadProgressDataBase.put(name, prs);
                }else if(ProjectFilesType == type){
                    downloadProjectFiles.put(name,prs);
                }else if(WaterDataBase==type){
                    downloadProgressWaterDataBase.put(name, prs);
                } else if (WaterBulletinType == type) {
                    downloadProgressWaterBulletin.put(name, prs);
                }

                if (prs - progres > 1 && listeners != null) {
                    progres = prs;
                    listeners.progress(position);
                }

                if (prs == 100) {
                    if (listeners != null) {
                        progres = prs;
                        listeners.progress(position);
                    }
                    File oldFile = new File(getDownloadCatalog() + reFileName);
                    File newFile = new File(getDownloadCatalog() + name);
                    oldFile.renameTo(newFile);
                }
            }
        });
    }

    /**
     * 监听下载
     */

    private static DownloadListener listeners;

    /**
     * Receives the position given to the start method, so a list can refresh just that row.
     */
    public interface DownloadListener {
        void progress(int position);
    }

    /**
     * There is only one listener, and setting one replaces the previous one. Null stops the
     * notifications.
     */
    public static void setListener(DownloadListener listener) {
        listeners = listener;
    }

    /**
     * Removes the download folder with everything in it, the folder included. getDownloadCatalog
     * creates the folder first if it is absent, so exists() is false only when that creation
     * failed.
     */
    public static boolean cleanDownloadFile() {
        File downFile = new File(getDownloadCatalog());
        return downFile.exists() && deleteAllFilesOfDir(downFile);
    }

    /**
     * Deletes depth first: a file is deleted at once, and a directory's children are removed
     * before the directory, because File.delete fails on a non-empty directory. Returns false only
     * when the path does not exist on entry.
     */
    public static boolean deleteAllFilesOfDir(File path) {
        if (!path.exists())
            return false;
        if (path.isFile()) {
            path.delete();
            return true;
        }
        File[] files = path.listFiles();
        for (int i = 0; i < files.length; i++) {
            deleteAllFilesOfDir(files[i]);
        }
        path.delete();
        return true;
    }

    /**
     * 清除缓存目录
     *
     * @param context 应用程序上下文
     */
    public static void cleanInternalCache(Context context) {
        // Only the top-level entries of the app's cache directory are affected.
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 删除方法 这里只会删除某个文件夹下的文件
     *
     * @param directory 文件夹
     */
    private static void deleteFilesByDirectory(File directory) {
        // Deletes direct children only. A subdirectory goes only if it is already empty, since
        // File.delete does not remove a non-empty directory. A null, missing or non-directory
        // argument does nothing.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    /**
     * 清除所有的下载记录
     */
    public static void clearMaps() {
        // Clears every map that the two download methods write. Downloads still running keep
        // writing to them afterwards.
        downloadProgressFangXun.clear();
        downloadProgressKangHan.clear();
        downloadProgressQiTa.clear();
        downloadProgressShanHong.clear();
        downloadProgressJianDuZhiFa.clear();
        downloadProgressJianDuZhiFaThree.clear();
        downloadProgressShuiTuLiuShi.clear();
        downloadProgressShuiTuLiuShiThree.clear();
        downloadProgressDataBase.clear();
        downloadProjectFiles.clear();
        downloadProgressWaterDataBase.clear();
        downloadProgressWaterBulletin.clear();
    }
}
