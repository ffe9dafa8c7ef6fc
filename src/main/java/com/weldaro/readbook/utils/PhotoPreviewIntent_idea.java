/*
 * Builds an explicit Intent that opens PhotoPreviewAct and carries the photo path list, a
 * description and the starting position as extras. Callers construct it, call the setters, then
 * start the activity with it.
 */
package com.weldaro.readbook.utils;

import android.content.Context;
import android.content.Intent;

import com.weldaro.readbook.ui.activity.PhotoPreviewAct;

import java.util.ArrayList;

public class PhotoPreviewIntent_idea extends Intent {

    public PhotoPreviewIntent_idea(Context packageContext) {
        super(packageContext, PhotoPreviewAct.class);
    }

    public void setPhotoPaths(ArrayList<String> paths, String PhotoDesc) {
        putStringArrayListExtra("extra_photos", paths);
        putExtra("extra_photo_desc", PhotoDesc);
    }

    /**
     * @param position 位置下标
     */
    public void setCurrentItem(int position) {
        putExtra("extra_current_item", position);
    }

}
