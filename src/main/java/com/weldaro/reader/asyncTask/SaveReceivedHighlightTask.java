/*
 * Saves received highlights on a background thread, then tells the caller. doInBackground passes
 * each HighLightListener to HighLightTable.saveHighlightIfNotExists, and onPostExecute then calls
 * onSaveHighlight.onFinished on the main thread.
 */
package com.weldaro.reader.asyncTask;

import android.os.AsyncTask;

import com.weldaro.reader.db.HighLightTable;
import com.weldaro.reader.listener.HighLightListener;
import com.weldaro.reader.listener.OnSaveHighlight;

import java.util.List;

public class SaveReceivedHighlightTask extends AsyncTask<Void, Void, Void> {
    private OnSaveHighlight onSaveHighlight;
    private List<HighLightListener> highLightListeners;


    public SaveReceivedHighlightTask(OnSaveHighlight onSaveHighlight, List<HighLightListener> highLightListeners) {
        this.onSaveHighlight = onSaveHighlight;
        this.highLightListeners = highLightListeners;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A task cancelled before this point saves nothing, and AsyncTask then skips
        // onPostExecute, so onFinished is not called.
        if (isCancelled())
            return null;

        //高亮
        if (highLightListeners != null && highLightListeners.size() > 0) {
            for (HighLightListener listener : highLightListeners) {
                HighLightTable.saveHighlightIfNotExists(listener);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onSaveHighlight must be non-null; this runs even when the list was null or empty.
        onSaveHighlight.onFinished();
    }
}
