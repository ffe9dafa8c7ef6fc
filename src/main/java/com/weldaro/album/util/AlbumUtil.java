/*
 * Static helpers only; the private constructor stops instances.
 */
package com.weldaro.album.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.weldaro.album.R;

/**
 * 相册公用方法
 */
public class AlbumUtil {

    private AlbumUtil() {
    }

    /**
     * 选中标记的背景：选中为实心圆，未选中为半透明圆，均带白边。
     * The number of the selection is drawn on top of it by a text view.
     */
    public static Drawable createSelectedDrawable(Context context, boolean selected) {
        // A new drawable on each call, so no two views share one mutable drawable.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(ContextCompat.getColor(context,
                selected ? R.color.album_selected : R.color.album_unselected));
        // A 1.5 dp stroke converted to px: density 2.0 gives 3 px, and density 1.5 gives 2.25,
        // which rounds to 2.
        int strokeWidth = Math.round(context.getResources().getDisplayMetrics().density * 1.5f);
        drawable.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.album_selected_stroke));
        return drawable;
    }
}
