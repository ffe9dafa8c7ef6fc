/*
 * Stand-in for PhotoPicker (com.foamtrace.photopicker), which Maven does not serve: starts
 * PhotoPickerActivity, whose result holds the chosen photos' paths as "select_result".
 */
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.foamtrace.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_MODE, model.ordinal());
    }

    /** The system picker used here offers no camera entry, so this has no effect. */
    public void setShowCarema(boolean showCamera) {
    }

    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, total);
    }

    /** Photos already chosen; they stay at the front of the result. */
    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PATHS, paths);
    }
}
