package com.weldaro.readbook.util;

import com.weldaro.readbook.config.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * Creates the folder and its parents when missing. True when the folder exists afterwards.
     */
    public static boolean createFolder(String path) {
        File folder = new File(path);
        return folder.isDirectory() || folder.mkdirs();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean isFileExist(File file) {
        return file != null && file.isFile();
    }

    /**
     * Deletes a file, or a folder with everything in it. A missing path is left as it is.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Copies source to target, replacing target.
     */
    public static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    /**
     * The file a recording named fileName is saved to, in the voice folder, which is created
     * here.
     */
    public static File saveVoice(String fileName) {
        createFolder(Constants.FOLDER_HY_VOICE);
        return new File(Constants.FOLDER_HY_VOICE, fileName);
    }
}
