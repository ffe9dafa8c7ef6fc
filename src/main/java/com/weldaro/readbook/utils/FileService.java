package com.weldaro.readbook.utils;

import android.content.Context;

import com.weldaro.readbook.config.Constants;

import java.io.File;
import java.io.IOException;

/**
 * Files of the voice recorder: recordings go in the hyvoice folder.
 */
public class FileService {

    public static final String sdCard = Constants.FOLDER_HY_VOICE;

    public FileService(Context context) {
    }

    /**
     * A new, empty file of that name in the voice folder (an older one is replaced).
     */
    public File saveVoiceToSDCard(String fileName) {
        File folder = new File(sdCard);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Deletes the recordings held in the voice folder.
     */
    public static void deleteDir() {
        File[] files = new File(sdCard).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
