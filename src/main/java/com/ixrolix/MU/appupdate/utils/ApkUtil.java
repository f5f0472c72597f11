/*
 * Opens the system package installer for a downloaded apk. It uses a content URI through
 * FileProvider or a plain file URI, depending on the Android version.
 */
package com.ixrolix.MU.appupdate.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class ApkUtil {

    /**
     * Opens the system installer for apk. From Android 7.0 the file is shared through the
     * FileProvider "authorities.fileProvider" (MyDownloadProvider).
     */
    public static void installApkWithAndroidOPermission(Context context, String authorities, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context can be a Service, as in DownloadService, rather
        // than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, handing a file URI to another app fails, and the installer needs
            // the read grant to open the content URI.
            uri = FileProvider.getUriForFile(context, authorities + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
