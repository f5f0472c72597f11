/*
 * Static helpers for download files named by a directory path plus file name. They create the
 * directory, build File handles, open a random-access file, check existence and delete.
 */
package com.ixrolix.MU.appupdate.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public final class FileUtil {

    /**
     * 创建本地目录
     *
     * @param downloadPath 路径
     */
    public static void createDirDirectory(String downloadPath) {
        File dir = new File(downloadPath);
        if (!dir.exists()) {
            // mkdirs also creates missing parent directories; its boolean result is ignored, so a
            // failure surfaces only when the file is later opened.
            dir.mkdirs();
        }
    }

    public static File createFile(String downloadPath, String fileName) {
        return new File(downloadPath, fileName);
    }

    /**
     * 创建本地文件
     *
     * @param downloadPath
     * @param fileName
     */
    public static RandomAccessFile createRAFile(String downloadPath, String fileName) {

        try {
            //rwd：内容同步写入
            return new RandomAccessFile(createFile(downloadPath, fileName), "rwd");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the file cannot be opened, e.g. because its directory is missing, so
        // callers must handle a null result.
        return null;
    }


    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String downloadPath, String fileName) {
        File file = new File(downloadPath, fileName);
        return file.exists();
    }

    /**
     * 删除文件
     */
    public static boolean delete(String downloadPath, String fileName) {
        File file = new File(downloadPath, fileName);
        // Returns false when the file is absent or could not be removed.
        return file.delete();
    }
}
