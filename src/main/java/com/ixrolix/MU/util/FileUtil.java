/*
 * Sums file sizes under a directory recursively and formats a byte count as B, KB, MB or GB with
 * two decimals.
 */
package com.ixrolix.MU.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 目录大小统计与格式化。
 */
public class FileUtil {

    /**
     * @return total size in bytes of the files under dir; 0 for null or missing
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be read, so such a directory adds 0 to
        // the total.
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }

    /**
     * e.g. 1536 → "1.50KB"
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Sizes under 1024 are printed as a whole number of bytes without the decimal format.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            // e.g. 5,242,880 / 1,048,576 = 5.0, printed as 5.00MB.
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
