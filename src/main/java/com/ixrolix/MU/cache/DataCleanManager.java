package com.ixrolix.MU.cache;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    public static void cleanCustomCache(File directory) {
        deleteFilesByDirectory(directory);
    }

    private static void deleteFilesByDirectory(File directory) {
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) return;
        for (File item : files) {
            deleteFilesByDirectory(item);
            item.delete();
        }
    }
}
