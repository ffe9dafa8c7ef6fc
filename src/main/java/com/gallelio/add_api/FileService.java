package com.gallelio.add_api;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Files of the reader's voice notes: recordings go in the hyvoice folder.
 */
public class FileService {

    public static final String sdCard = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "hyvoice";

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
}
