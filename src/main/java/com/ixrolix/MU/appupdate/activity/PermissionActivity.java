/*
 * Makes the update download wait for the storage permission. If the permission is already granted,
 * it starts DownloadService and closes at once. Otherwise it requests WRITE_EXTERNAL_STORAGE and
 * waits for the answer. On a grant it starts the download; on a denial it shows a toast and
 * closes.
 */
package com.ixrolix.MU.appupdate.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.ixrolix.MU.appupdate.service.DownloadService;
import com.ixrolix.MU.appupdate.utils.PermissionUtil;
import com.ixrolix.MU.bean.Constants;

/**
 * Asks for the storage permission, then starts DownloadService. Has no layout.
 */
public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtil.checkStoragePermission(this)) {
            startDownload();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != Constants.PERMISSION_REQUEST_CODE) return;
        // An empty grantResults means the request was interrupted, and that is handled the same as
        // a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            Toast.makeText(this, "没有存储权限，无法下载新版本", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void startDownload() {
        startService(new Intent(this, DownloadService.class));
        // The service runs on its own, so this screen closes right away; it has nothing to show.
        finish();
    }
}
