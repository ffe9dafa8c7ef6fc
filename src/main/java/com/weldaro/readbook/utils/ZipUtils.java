package com.weldaro.readbook.utils;

import android.content.Context;

import java.io.File;

/**
 * Place of the downloaded web page bundle (DownBook; its archive is DownBook + ".zip") and
 * deletion of a file or a whole folder.
 */
public class ZipUtils {

    public static String DownBook(Context context) {
        return new File(context.getFilesDir(), "DownBook").getPath();
    }

    public static void DeleteFolder(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        if (file.exists()) {
            file.delete();
        }
    }
}
