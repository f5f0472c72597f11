package com.ixrolix.MU.appupdate.manager;

import android.support.v4.content.FileProvider;

/**
 * 自定义的FileProvider
 */
public class MyDownloadProvider extends FileProvider {
}
