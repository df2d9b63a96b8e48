package com.brirezo.educationApp.kit;

import android.content.Context;

import java.io.File;

/**
 * The size of a cache directory as text, and its clearing.
 */
public class FileCacheUtils {

    /** The total size of the files under dir, e.g. "12.34KB" or "1.50MB"; "0.00KB" for none. */
    public static String getCacheSize(File dir) throws Exception {
        double size = getFolderSize(dir) / 1024.0;
        String unit = "KB";
        if (size >= 1024) {
            size /= 1024;
            unit = "MB";
        }
        return String.format(java.util.Locale.US, "%.2f", size) + unit;
    }

    /** Deletes everything in the app's internal cache directory, keeping the directory. */
    public static void cleanInternalCache(Context context) {
        for (File file : context.getCacheDir().listFiles()) {
            delete(file);
        }
    }

    private static long getFolderSize(File file) {
        long size = file.length();
        if (file.isDirectory()) {
            size = 0;
            for (File child : file.listFiles()) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                delete(child);
            }
        }
        file.delete();
    }
}
