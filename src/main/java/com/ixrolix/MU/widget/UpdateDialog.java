/*
 * Shows an update prompt configured by chained setters; its positive button downloads an APK with
 * OkHttp and hands it to the package installer. show() builds the content once, then replaces the
 * positive button's click handler. download() runs the request on OkHttp's thread and posts
 * progress to the main thread through mHandler, and finish() posts the outcome back and calls
 * install(). Title, icon, size and description are read only in the first show(), so those setters
 * must run before it. mDownloaded decides whether a later click downloads again or only installs.
 */
package com.ixrolix.MU.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Update prompt: shows the new version's info; "立即更新" downloads the APK to filePath/fileName.apk
 * on OkHttp's thread (with a progress bar when setShowProgress(true), else in the background) and
 * then opens the installer.
 */
public class UpdateDialog extends AlertDialog {

    /** Set by ForceUpdateDialog: no cancel button, cannot be dismissed. */
    protected boolean mForce;
    /**
     * Size in megabytes, printed as a float: 12.5 shows as 12.5M and 12 as 12.0M.
     */
    private float mAppSize;
    private String mDownloadUrl;
    private String mTitle;
    private String mUpdateDesc;
    private String mFileName;
    private String mFilePath;
    /**
     * When false, the dialog closes as soon as the download starts, and only the failure toast or
     * the installer is seen afterwards.
     */
    private boolean mShowProgress = true;
    /**
     * 0 means no icon is set.
     */
    private int mIconResId;
    private String mAppName;
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    /**
     * The target file, set at the start of each download and read by install().
     */
    private File mApk;
    /**
     * Set on the main thread by finish(); true makes the positive button install the file already
     * fetched instead of downloading again.
     */
    private boolean mDownloaded;
    /**
     * Bound to the main looper so work started in OkHttp callbacks can update views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog setAppSize(float appSize) {
        mAppSize = appSize;
        return this;
    }

    public UpdateDialog setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public UpdateDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public UpdateDialog setUpdateDesc(String updateDesc) {
        mUpdateDesc = updateDesc;
        return this;
    }

    public UpdateDialog setFileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    public UpdateDialog setFilePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

    public UpdateDialog setShowProgress(boolean showProgress) {
        mShowProgress = showProgress;
        return this;
    }

    public UpdateDialog setIconResId(int iconResId) {
        mIconResId = iconResId;
        return this;
    }

    public UpdateDialog setAppName(String appName) {
        mAppName = appName;
        return this;
    }

    @Override
    public void show() {
        // mProgressBar doubles as a built-once flag: a later show() skips building and reuses the
        // same views and buttons.
        if (mProgressBar == null) {
            Context context = getContext();
            super.setTitle(mTitle);
            if (mIconResId != 0) setIcon(mIconResId);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(50, 30, 50, 0);
            TextView desc = new TextView(context);
            desc.setText("新版本大小：" + mAppSize + "M\n\n" + mUpdateDesc);
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setMax(100);
            mProgressText = new TextView(context);
            mProgressBar.setVisibility(View.GONE);
            mProgressText.setVisibility(View.GONE);
            layout.addView(desc);
            layout.addView(mProgressBar);
            layout.addView(mProgressText);
            setView(layout);
            // A null listener still creates the button; its real click handling is attached after
            // super.show(), once getButton can return it.
            setButton(BUTTON_POSITIVE, "立即更新", (OnClickListener) null);
            if (!mForce) setButton(BUTTON_NEGATIVE, "以后再说", (OnClickListener) null);
            // A forced dialog also ignores the back key and touches outside it.
            setCancelable(!mForce);
        }
        // AlertDialog's getButton only returns the button after the dialog has been shown, so the
        // listener is attached here, on every show.
        super.show();
        // Replaces the auto-dismissing click, so the dialog can stay open to show progress.
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownloaded) {
                    install();
                } else {
                    download();
                }
            }
        });
    }

    private void download() {
        // Disabled so repeated taps cannot start parallel downloads into the same file; finish()
        // enables it again.
        getButton(BUTTON_POSITIVE).setEnabled(false);
        if (mShowProgress) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressText.setVisibility(View.VISIBLE);
            setProgressText(0);
        } else {
            // Without progress the dialog closes at once; the download carries on and finish()
            // still reports the result.
            dismiss();
        }
        File dir = new File(mFilePath);
        // The result of mkdirs is ignored: if the directory is missing, opening the output file
        // throws and the download is reported as failed.
        dir.mkdirs();
        mApk = new File(dir, mFileName + ".apk");
        Request request = new Request.Builder().url(mDownloadUrl).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean ok = false;
                // The output file is opened even for an error response, so a non-2xx reply leaves
                // an empty file and is reported as a failure.
                try (InputStream in = response.body().byteStream();
                     FileOutputStream out = new FileOutputStream(mApk)) {
                    if (response.isSuccessful()) {
                        // contentLength is -1 when the server sends no length; then total > 0 is
                        // false and progress stays at 0% until finish.
                        long total = response.body().contentLength(), done = 0;
                        byte[] buf = new byte[8192];
                        int n, shown = -1;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // Example: 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                            // 12,000,000 = 25. done is a long, so done * 100 does not overflow for
                            // large files.
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only when the whole percent changes limits UI posts to at
                            // most 101 per download, instead of one per 8 KB chunk.
                            if (percent != shown) {
                                shown = percent;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setProgressText(percent);
                                    }
                                });
                            }
                        }
                        ok = true;
                    }
                } finally {
                    // Runs on every exit from the try, including an exception while reading or
                    // writing, which then counts as a failure.
                    finish(ok);
                }
            }
        });
    }

    private void setProgressText(int percent) {
        mProgressBar.setProgress(percent);
        // With no app name the text starts directly with the download label.
        mProgressText.setText((mAppName == null ? "" : mAppName) + "正在下载：" + percent + "%");
    }

    /** Back on the main thread: installs, or re-enables the button after a failure. */
    private void finish(final boolean ok) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloaded = ok;
                getButton(BUTTON_POSITIVE).setEnabled(true);
                if (ok) {
                    getButton(BUTTON_POSITIVE).setText("立即安装");
                    // A forced dialog stays open, so its button, now reading 立即安装, can start the
                    // installer again.
                    if (!mForce) dismiss();
                    install();
                } else {
                    Toast.makeText(getContext(), "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void install() {
        Context context = getContext();
        // From Android N on, passing a file URI to another app is rejected, so a FileProvider
        // content URI with the authority package name + ".provider" is used. That provider must be
        // declared in the manifest, or getUriForFile throws.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", mApk)
                : Uri.fromFile(mApk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity work from a context that is not an Activity; the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
