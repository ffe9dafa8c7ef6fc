/*
 * Null-tolerant view setters: visibility, text, margins, padding and size do nothing when the view
 * is null, so callers can pass optional views. The Context forms turn resource ids into pixels
 * through px, then call the pixel forms. view2Bitmap renders a view into an ARGB_8888 bitmap and
 * lays the view out first when it has no size yet.
 */
package com.weldaro.readbook.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View 工具. The setMargins and setPadding forms that take a Context read dimension resource ids,
 * where 0 stands for no space; the other forms take pixels.
 */
public class ViewUtil {

    public static void visible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void invisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void gone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Margins only apply to layout params that carry margins; a view with other params, or
        // with none, is left unchanged.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Setting the params back requests a new layout, so the change shows.
            view.setLayoutParams(params);
        }
    }

    public static void setMargins(Context context, View view, int leftId, int topId, int rightId, int bottomId) {
        setMargins(view, px(context, leftId), px(context, topId), px(context, rightId), px(context, bottomId));
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    public static void setPadding(Context context, View view, int leftId, int topId, int rightId, int bottomId) {
        setPadding(view, px(context, leftId), px(context, topId), px(context, rightId), px(context, bottomId));
    }

    /**
     * Width and height are in pixels, or the LayoutParams constants such as MATCH_PARENT.
     */
    public static void setWidthAndHeight(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that is not yet attached may have no params, so plain ones holding just the size
        // are created.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Draws the view as it is laid out into a new bitmap, e.g. a share card to send as an image.
     */
    public static Bitmap view2Bitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            // Not laid out yet: measure it at its own size first.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        // The size is clamped to 1 so that createBitmap, which rejects a zero size, still works
        // when the view measures empty.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int px(Context context, int dimenId) {
        // Id 0 means no space, so no resource is looked up; otherwise the dimension is truncated
        // to whole pixels, e.g. a 7.5px dimen gives 7.
        return dimenId == 0 ? 0 : context.getResources().getDimensionPixelOffset(dimenId);
    }
}
