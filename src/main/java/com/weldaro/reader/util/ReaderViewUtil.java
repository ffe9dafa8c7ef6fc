/*
 * Static helpers for visibility, padding and margins; padding and margins take a leading and a
 * trailing value and swap them through isRtl when the default locale reads right to left.
 */
package com.weldaro.reader.util;

import android.text.TextUtils;
import android.util.LayoutDirection;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

/**
 * View工具: visibility, padding and margins. Every method ignores a null view.
 */
public class ReaderViewUtil {

    public static void visible(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
    }

    public static void gone(View view) {
        if (view == null) return;
        view.setVisibility(View.GONE);
    }

    /**
     * l is the leading edge, so the values swap in a right-to-left locale.
     */
    public static void setPadding(View view, int l, int t, int r, int b) {
        if (view == null) return;
        if (isRtl()) {
            view.setPadding(r, t, l, b);
        } else {
            view.setPadding(l, t, r, b);
        }
    }

    public static void setMargins(View view, int l, int t, int r, int b) {
        if (view == null) return;
        // Only margin-capable layout params are changed; a view whose params lack margins, or that
        // has no params yet, is left as it is.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Same leading-edge rule as setPadding: l=16, r=0 in a right-to-left locale gives left
            // 0 and right 16.
            if (isRtl()) {
                layoutParams.setMargins(r, t, l, b);
            } else {
                layoutParams.setMargins(l, t, r, b);
            }
            // The params are edited in place, so the view must be asked to lay out again for the
            // new margins to show.
            view.requestLayout();
        }
    }

    private static boolean isRtl() {
        // Direction comes from the default locale, not from the view's own layout direction.
        return LayoutDirection.RTL == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    }
}
