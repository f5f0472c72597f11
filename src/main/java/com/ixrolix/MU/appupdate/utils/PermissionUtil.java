/*
 * Two permission checks used by the update flow: whether external storage may be written, and
 * whether this app may install apks.
 */
package com.ixrolix.MU.appupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public final class PermissionUtil {

    public static boolean checkStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Android 8.0+ installs apks only when "install unknown apps" is allowed for this app.
     */
    public static boolean checkOreoInstallPermission(Context context) {
        // Below 8.0 there is no per-app setting, so the check passes without asking the package
        // manager.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }
}
