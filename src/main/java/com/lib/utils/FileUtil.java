package com.lib.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's own folder (named by AppLib.initFileUtil) under the app's external files, or its
 * internal files when there is no external storage.
 */
public class FileUtil {
    private static File folder;

    public static void init(Context context, String folderName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        folder = new File(root, folderName);
        folder.mkdirs();
    }

    /**
     * The app's folder, created if missing.
     */
    public static File getFoder() {
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * The cache folder inside the app's folder, created if missing.
     */
    public static String getCacheFolderPath() {
        File cache = new File(getFoder(), "cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFolderAndFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderAndFile(child);
                }
            }
        }
        file.delete();
    }
}
