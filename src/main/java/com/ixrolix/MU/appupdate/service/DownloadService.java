/*
 * Runs the apk download as a started service. onStartCommand takes its setup from the
 * DownloadManager singleton and starts an HttpDownloadManager. That worker thread reports start,
 * progress, completion, cancellation or failure through the OnDownloadListener methods this
 * service implements. Each of those methods only posts a message to a main-looper Handler.
 * handleMessage then updates the notification, passes the event on to the listener from
 * UpdateConfiguration, opens the installer if configured, and stops the service on any final
 * outcome. Destroying the service asks the worker to stop.
 */
package com.ixrolix.MU.appupdate.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.ixrolix.MU.appupdate.base.BaseHttpDownloadManager;
import com.ixrolix.MU.appupdate.config.UpdateConfiguration;
import com.ixrolix.MU.appupdate.listener.OnDownloadListener;
import com.ixrolix.MU.appupdate.manager.DownloadManager;
import com.ixrolix.MU.appupdate.utils.ApkUtil;
import com.ixrolix.MU.appupdate.utils.FileUtil;
import com.ixrolix.MU.bean.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk set in DownloadManager into its download path. The configured
 * OnDownloadListener hears of it on the main thread; when done the installer opens if
 * jumpInstallPage is set.
 */
public class DownloadService extends Service implements OnDownloadListener, Handler.Callback {

    /**
     * A fixed id means each progress update replaces the same notification, and cancelNotification
     * removes it.
     */
    private static final int NOTIFY_ID = 1011;
    /**
     * This class is the handler's callback, so every listener call from the worker thread ends up
     * in handleMessage on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private DownloadManager manager;
    private HttpDownloadManager downloader;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        manager = DownloadManager.getInstance();
        // With no prepared DownloadManager there is nothing to fetch, so the service stops.
        if (manager == null) {
            stopSelf();
        } else if (downloader == null) {//one download at a time
            // getConfiguration() must be non-null here; download() ensures it is.
            downloader = new HttpDownloadManager(manager.getApkName(), manager.getConfiguration().isBreakpointDownload());
            downloader.download(manager.getApkUrl(), manager.getDownloadPath(), this);
        }
        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (downloader != null) {
            // Sets the worker's cancel flag. The loop sees it after its next read and reports
            // cancel().
            downloader.cancel();
        }
        super.onDestroy();
    }

    // Called on the download thread: handed over to the main thread.
    @Override
    public void start() {
        // Message codes: 0 start, 1 progress (arg1 is max, arg2 is bytes done), 2 done (obj is the
        // File), 3 cancelled, 4 error (obj is the Exception).
        handler.sendEmptyMessage(0);
    }

    @Override
    public void downloading(int max, int progress) {
        handler.obtainMessage(1, max, progress).sendToTarget();
    }

    @Override
    public void done(File apk) {
        handler.obtainMessage(2, apk).sendToTarget();
    }

    @Override
    public void cancel() {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void error(Exception e) {
        handler.obtainMessage(4, e).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        UpdateConfiguration config = manager.getConfiguration();
        // The listener may be null, so each use below is guarded.
        OnDownloadListener listener = config.getOnDownloadListener();
        switch (msg.what) {
            case 0:
                // A max of 0 shows a running bar until the size is known.
                notifyProgress(config, "正在下载新版本", 0, 0);
                if (listener != null) listener.start();
                break;
            case 1:
                // Example: with a max of 5,000,000 and 2,500,000 bytes done, the bar is half full.
                notifyProgress(config, "正在下载新版本", msg.arg1, msg.arg2);
                if (listener != null) listener.downloading(msg.arg1, msg.arg2);
                break;
            case 2:
                // The progress notification is removed before the installer opens.
                cancelNotification();
                if (listener != null) listener.done((File) msg.obj);
                if (config.isJumpInstallPage()) {
                    // authorities is only the prefix; ApkUtil appends ".fileProvider" to it.
                    ApkUtil.installApkWithAndroidOPermission(this, manager.getAuthorities(), (File) msg.obj);
                }
                stopSelf();
                break;
            case 3:
                cancelNotification();
                if (listener != null) listener.cancel();
                stopSelf();
                break;
            // Only code 4 (error) reaches this branch. With max -1 the notification is left with
            // no bar and not ongoing, so it can be swiped away.
            default:
                notifyProgress(config, "新版本下载失败", -1, -1);
                if (listener != null) listener.error((Exception) msg.obj);
                stopSelf();
                break;
        }
        return true;
    }

    /**
     * max 0 shows a running bar, -1 no bar.
     */
    private void notifyProgress(UpdateConfiguration config, String title, int max, int progress) {
        if (!config.isShowNotification()) return;
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are needed from Android 8.0 on. Creating one that already exists has no effect,
        // so this runs on every update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(Constants.DEFAULT_CHANNEL_ID,
                    Constants.DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        }
        int icon = manager.getSmallIcon() > 0 ? manager.getSmallIcon() : getApplicationInfo().icon;
        // setOnlyAlertOnce keeps the many progress updates from alerting again each time.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, Constants.DEFAULT_CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setAutoCancel(max < 0);
        if (max >= 0) {
            // While running, the notification is ongoing so it can't be swiped away. The bar is
            // indeterminate when max is 0.
            builder.setOngoing(true).setProgress(max, progress, max == 0);
        }
        nm.notify(NOTIFY_ID, builder.build());
    }

    private void cancelNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }

    /**
     * HttpURLConnection download on its own thread. path is the folder; with breakpoint a partial
     * file is resumed with a Range request.
     */
    private static class HttpDownloadManager extends BaseHttpDownloadManager {
        private final String apkName;
        private final boolean breakpoint;
        /**
         * volatile because cancel() writes it from the main thread while the download loop reads
         * it.
         */
        private volatile boolean cancelled;

        HttpDownloadManager(String apkName, boolean breakpoint) {
            this.apkName = apkName;
            this.breakpoint = breakpoint;
        }

        @Override
        public void download(final String url, final String path, final OnDownloadListener listener) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // After start(), the outcome is reported as done, cancel, or error. Any
                    // exception, including HTTP and file failures, becomes error.
                    listener.start();
                    try {
                        if (fetch(url, path, listener)) {
                            listener.done(FileUtil.createFile(path, apkName));
                        } else {
                            listener.cancel();
                        }
                    } catch (Exception e) {
                        listener.error(e);
                    }
                }
            }, Constants.THREAD_NAME).start();
        }

        /**
         * false if cancelled.
         */
        private boolean fetch(String url, String path, OnDownloadListener listener) throws IOException {
            FileUtil.createDirDirectory(path);
            if (!breakpoint) {
                FileUtil.delete(path, apkName);
            }
            // The length of what is already on disk decides whether to ask for a byte range.
            long done = FileUtil.createFile(path, apkName).length();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (done > 0) {
                // Example: with 3,000,000 bytes on disk, this sends "Range: bytes=3000000-" to ask
                // only for the rest.
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            RandomAccessFile file = null;
            InputStream in = null;
            try {
                int code = conn.getResponseCode();
                if (code == 416 && done > 0) {//already complete
                    return true;
                }
                // Only 200 (the whole file) and 206 (the requested range) are usable; any other
                // code becomes an error.
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                file = FileUtil.createRAFile(path, apkName);
                if (file == null) {
                    throw new IOException("cannot write " + path);
                }
                if (code == HttpURLConnection.HTTP_OK) {//range ignored: start over
                    done = 0;
                    // Truncates the file so stale bytes past the new data can't remain.
                    file.setLength(0);
                }
                file.seek(done);
                // For a 206 reply, Content-Length covers only the remaining part, so max adds the
                // bytes already on disk. Example: 3,000,000 + 2,000,000 gives a max of 5,000,000.
                // An unknown length (-1) gives a max of 0.
                long length = conn.getContentLength();
                int max = length < 0 ? 0 : (int) (done + length);
                in = conn.getInputStream();
                byte[] buffer = new byte[8192];
                int read;
                int lastPercent = -1;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read, so a cancel takes effect at the next chunk. The
                    // bytes already written stay on disk and can be resumed later when breakpoint
                    // is on.
                    if (cancelled) return false;
                    file.write(buffer, 0, read);
                    done += read;
                    // Example: 2,550,000 of 5,000,000 gives 51, and later chunks that stay at 51
                    // send nothing. When max is 0, percent is always -1, which equals the starting
                    // lastPercent, so no progress is sent.
                    int percent = max > 0 ? (int) (done * 100 / max) : -1;
                    if (percent != lastPercent) {//at most once a percent
                        lastPercent = percent;
                        listener.downloading(max, (int) done);
                    }
                }
                return true;
            } finally {
                // Runs on every exit, including the 416 return and the cancel return.
                if (in != null) in.close();
                if (file != null) file.close();
                conn.disconnect();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
