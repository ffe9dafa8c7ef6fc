/*
 * Wraps a platform PopupWindow whose settings are all fixed at creation from the builder, so a
 * shown popup is not reconfigured. Each show method first dims the host activity when asked, and
 * the dismiss listener set in the constructor undoes that however the popup closes, so show and
 * dismiss need no other pairing. Dimming changes the activity window itself and only happens when
 * the context is an Activity.
 */
package com.weldaro.readbook.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup around a ready-made content view, built with PopupWindowBuilder. A touch outside or BACK
 * closes it. With the background dark switched on, the activity behind is dimmed to bgDarkAlpha
 * while the popup shows.
 */
public class CustomPopWindow {

    /**
     * Used only to reach the activity window for dimming; any other kind of context leaves the
     * window as it is.
     */
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean enableBackgroundDark;
    private final float bgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        this.context = builder.context;
        this.enableBackgroundDark = builder.enableBackgroundDark;
        this.bgDarkAlpha = builder.bgDarkAlpha;
        // Focusable, so the popup takes key events, BACK included, while it shows.
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        if (!builder.outsideTouchable) {
            // With outside touches off, the interceptor consumes ACTION_OUTSIDE and any press
            // beyond the content bounds, so the popup stays up; for content 300 pixels wide a
            // press at x = 300 or x = -4 is swallowed and one at x = 120 goes through. Key events
            // do not pass here, so BACK still reaches the popup.
            popupWindow.setTouchInterceptor((v, event) -> event.getAction() == MotionEvent.ACTION_OUTSIDE
                    || (event.getAction() == MotionEvent.ACTION_DOWN
                    && (event.getX() < 0 || event.getX() >= v.getWidth()
                    || event.getY() < 0 || event.getY() >= v.getHeight())));
        }
        // Alpha 1 also clears FLAG_DIM_BEHIND, so the activity is restored whichever way the popup
        // was closed.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * Shows the popup below the anchor, its left edge on the anchor's left edge.
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        // Dimming happens before showing; if bgDarkAlpha was left at 1 this only resets the
        // window, so visible darkening also needs setBgDarkAlpha.
        if (enableBackgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    /**
     * Shows the popup in the window of parent, placed by gravity and the x/y offsets.
     */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (enableBackgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Older name of dismiss.
     */
    public void dissmiss() {
        dismiss();
    }

    /**
     * With 0.5, lp.alpha becomes 0.5 and dim-behind is added; both take effect only when
     * setAttributes applies them.
     */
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

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean enableBackgroundDark;
        private float bgDarkAlpha = 1f;
        private boolean outsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean enable) {
            this.enableBackgroundDark = enable;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        /**
         * Whether a touch outside closes the popup (on by default).
         */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean enable) {
            this.outsideTouchable = enable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
