package com.weldaro.readbook.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built from a layout id through a Builder. Once the layout is inflated, the
 * ViewClickListener gets the popup, its content view and the layout id to wire up the views.
 * With the background dark switched on, the activity behind is dimmed to the given alpha while the
 * popup shows.
 */
public class CommonPopWindow {

    /**
     * Hands the inflated content of the popup to the caller.
     */
    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }

    private final Context context;
    private final Builder builder;
    private final PopupWindow popupWindow;

    public static Builder newBuilder() {
        return new Builder();
    }

    private CommonPopWindow(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
        View contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        // With a background set, a touch outside the popup or BACK closes it.
        popupWindow.setBackgroundDrawable(builder.backgroundDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        if (builder.listener != null) {
            builder.listener.getChildView(popupWindow, contentView, builder.layoutResId);
        }
    }

    /**
     * Shows the popup along the bottom edge of the window that holds the anchor.
     */
    public CommonPopWindow showAsBottom(View anchor) {
        if (builder.backgroundDarkEnable) {
            setWindowAlpha(builder.backgroundAlpha);
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }

    private void setWindowAlpha(float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    public static class Builder {
        private int layoutResId;
        private Drawable backgroundDrawable;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewClickListener listener;
        private boolean backgroundDarkEnable;
        private float backgroundAlpha = 1f;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * The last drawable set is the one used.
         */
        public Builder setBackgroundDrawable(Drawable drawable) {
            this.backgroundDrawable = drawable;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean darkEnable) {
            this.backgroundDarkEnable = darkEnable;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(context, this);
        }
    }
}
