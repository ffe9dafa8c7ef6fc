/*
 * Builds the menu entirely in code: the Builder owns one vertical white layout, addMenu appends a
 * full-width button per call in call order, and create appends the cancel button last, makes the
 * dialog and sets that layout as its content.
 */
package com.weldaro.readbook.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Menu that rises from the bottom of the screen: one button per menu entry added with
 * Builder.addMenu, then a cancel button.
 */
public class BottomMenuDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private BottomMenuDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final LinearLayout menuLayout;
        private BottomMenuDialog dialog;

        public Builder(Context context) {
            this.context = context;
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(LinearLayout.VERTICAL);
            menuLayout.setBackgroundColor(Color.WHITE);
        }

        /**
         * The listener is the caller's alone; a menu button does not close the dialog unless that
         * listener dismisses it.
         */
        public Builder addMenu(String text, View.OnClickListener listener) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(listener);
            menuLayout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return this;
        }

        public BottomMenuDialog create() {
            dialog = new BottomMenuDialog(context);
            Button cancel = new Button(context);
            cancel.setText("取消");
            // The lambda reads the dialog field at tap time, by which point create has already
            // stored the dialog there.
            cancel.setOnClickListener(v -> dialog.dismiss());
            menuLayout.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Must come before setContentView, as the platform requires window features to be
            // requested before content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(menuLayout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // The transparent background drops the default dialog frame and the full-width
                // layout lets the white menu span the bottom edge of the screen.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
