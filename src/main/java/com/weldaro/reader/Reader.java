package com.weldaro.reader;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.weldaro.reader.activity.FolioActivity;
import com.weldaro.reader.asyncTask.SaveReceivedHighlightTask;
import com.weldaro.reader.base.ReaderContext;
import com.weldaro.reader.bean.Config;
import com.weldaro.reader.db.HighLightTable;
import com.weldaro.reader.key.ReaderKeys;
import com.weldaro.reader.listener.HighLightListener;
import com.weldaro.reader.listener.OnHighlightListener;
import com.weldaro.reader.listener.OnSaveHighlight;
import com.weldaro.reader.listener.ReadLocatorListener;
import com.weldaro.reader.util.ReaderUtil;

import java.util.List;

/**
 * Entry point of the reader module. init is called once with a context (by the app's
 * ReaderInitializer); get() then gives the one Reader, which opens books in FolioActivity and
 * passes its highlights, reading position and closing to the listeners set here.
 */
public class Reader {

    /**
     * The one Reader; a screen that sets it to null makes the next get() build a fresh one.
     */
    public static Reader singleton = null;

    private Config config;
    private OnHighlightListener onHighlightListener;
    private ReadLocatorListener readLocatorListener;
    private OnClosedListener onClosedListener;
    private SaveReceivedHighlightTask saveReceivedHighlightTask;

    /**
     * Told when the reader screen closes.
     */
    public interface OnClosedListener {
        void onReaderClosed();
    }

    private Reader() {
    }

    /**
     * Keeps the application context for the module and gives the Reader.
     */
    public static Reader init(Context context) {
        ReaderContext.get().init(context);
        return get();
    }

    public static synchronized Reader get() {
        if (singleton == null) {
            singleton = new Reader();
        }
        return singleton;
    }

    public Reader setOnHighlightListener(OnHighlightListener onHighlightListener) {
        this.onHighlightListener = onHighlightListener;
        return this;
    }

    public Reader setReadLocatorListener(ReadLocatorListener readLocatorListener) {
        this.readLocatorListener = readLocatorListener;
        return this;
    }

    public Reader setOnClosedListener(OnClosedListener onClosedListener) {
        this.onClosedListener = onClosedListener;
        return this;
    }

    public OnHighlightListener getOnHighlightListener() {
        return onHighlightListener;
    }

    public ReadLocatorListener getReadLocatorListener() {
        return readLocatorListener;
    }

    public OnClosedListener getOnClosedListener() {
        return onClosedListener;
    }

    /**
     * Uses the config for the next book. With overrideConfig, or when none is saved yet, it also
     * becomes the saved config. Null when the module has no context (init has not run).
     */
    public Reader setConfig(Config config, boolean overrideConfig) {
        Context context = ReaderContext.get().getReaderContext();
        if (context == null) {
            return null;
        }
        this.config = config;
        if (overrideConfig || ReaderUtil.getSavedConfig(context) == null) {
            ReaderUtil.saveConfig(context, config);
        }
        return this;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Opens the downloaded epub at path in FolioActivity.
     */
    public Reader openBook(Activity activity, String path, String jwt, String bookId, String bookImg,
                           String bookName, String bookAuthor, int readTime, String aiUrl, boolean hasTask) {
        FolioActivity.startActivity(activity, path, jwt, bookId, bookImg, bookName, bookAuthor, readTime, aiUrl, hasTask);
        return this;
    }

    /**
     * Stores highlights received from elsewhere in the highlight table, off the main thread, then
     * calls onSaveHighlight.
     */
    public void saveReceivedHighLights(List<HighLightListener> highlights, OnSaveHighlight onSaveHighlight) {
        saveReceivedHighlightTask = new SaveReceivedHighlightTask(onSaveHighlight, highlights);
        saveReceivedHighlightTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stops a saveReceivedHighLights still running.
     */
    public void cancelReceivedHighLights() {
        if (saveReceivedHighlightTask != null) {
            saveReceivedHighlightTask.cancel(true);
            saveReceivedHighlightTask = null;
        }
    }

    /**
     * Drops the listeners and the reading state kept for the last book.
     */
    public static synchronized void clear() {
        if (singleton != null) {
            singleton.onHighlightListener = null;
            singleton.readLocatorListener = null;
            singleton.onClosedListener = null;
        }
        ReaderKeys.INSTANCE.getChapterIndexMap().clear();
    }

    /**
     * Closes the highlight database; it opens again when next used.
     */
    public static void stop() {
        HighLightTable.close();
    }
}
