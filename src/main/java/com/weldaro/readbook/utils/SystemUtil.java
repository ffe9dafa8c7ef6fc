package com.weldaro.readbook.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.weldaro.readbook.util.BitmapUtil;
import com.weldaro.readbook.util.FileUtil;

import java.util.HashMap;
import java.util.Locale;

/**
 * Device and media helper of the older screens.
 */
public class SystemUtil {

    /**
     * True on a large screen (a tablet).
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    public static String secToTime(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Length in milliseconds of the audio at the address, or 0 when it can't be read.
     */
    public static int getRingDuring(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Whether text holds a character outside the Basic Multilingual Plane or a symbol (emoji).
     */
    public static boolean isEmoji(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) return true;
        }
        return false;
    }

    /**
     * The picture held in a Base64 string (as the web pages send their icons), or null when the
     * string is not Base64 or not a picture.
     */
    public static Bitmap stringToBitmap(String string) {
        try {
            return BitmapUtil.base64ToBitmap_(string);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * True while the student home is the running home screen, false on the teacher home; the
     * shared web fragments read it to know their host.
     */
    public static boolean isFlagAct;

    /**
     * Filter definitions of the search screens (a JSON array), held in memory; empty until set.
     */
    public static String ReadJson;

    /**
     * The whole number a string holds (a version such as "12"), or 0 when it holds none.
     */
    public static int parInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Whether a file exists at path.
     */
    public static boolean fileIsExists(String path) {
        return FileUtil.isFileExist(path);
    }
}
