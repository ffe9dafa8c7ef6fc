package com.weldaro.readbook.utils;

import android.content.Context;

import com.weldaro.readbook.util.FileUtil;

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
        FileUtil.deleteFile(new File(path));
    }
}
