package com.weldaro.readbook.ui.fragment.teacher;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Dialog docked at the bottom of the screen across its full width; otherwise as BaseCenterDialog.
 */
public abstract class BaseBottomDialog extends BaseCenterDialog {

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
