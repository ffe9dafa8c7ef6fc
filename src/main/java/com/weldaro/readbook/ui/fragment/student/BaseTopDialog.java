package com.weldaro.readbook.ui.fragment.student;

import android.view.Gravity;
import android.view.ViewGroup;

import com.weldaro.readbook.ui.fragment.teacher.BaseCenterDialog;

/**
 * Dialog shown across the top of the screen. The subclass names its layout in getLayoutRes and
 * finds its views in bindView, as with BaseCenterDialog.
 */
public abstract class BaseTopDialog extends BaseCenterDialog {

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
