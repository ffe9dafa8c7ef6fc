/*
 * Stand-in for ShadowLayout (com.lihang), which Maven does not serve: a FrameLayout that paints
 * a (rounded) rectangle in its layout background colour with a soft shadow of the shadow colour
 * around it. The sides that carry a shadow are kept free by extra padding.
 *
 * In XML the layout background and the corner radius can be set with the attributes declared in
 * stubs/res/values/shadowlayout.xml (hl_layoutBackground, hl_cornerRadius); a plain colour
 * android:background is taken as the layout background.
 */
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import java.util.Arrays;

public class ShadowLayout extends FrameLayout {

    private static final String[] ATTR_NAMES = {"hl_layoutBackground", "hl_cornerRadius"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int layoutBackground = Color.WHITE;
    private int shadowColor = 0x2A000000;
    private float shadowLimit;
    private float cornerRadius;
    private boolean shadowHidden;
    private boolean shadowHiddenBottom;

    /** The padding set by the layout or the callers, without the shadow room. */
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean initialized;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowLimit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        if (getBackground() instanceof ColorDrawable) {
            layoutBackground = ((ColorDrawable) getBackground()).getColor();
        }
        setBackground(null);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        setWillNotDraw(false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Shadow layers are drawn by hardware only from API 28 on.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        initialized = true;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /**
     * Reads the hl_* attributes the layout sets. Their ids are taken from the attribute set
     * itself, so no generated R class is needed.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        int[] ids = new int[ATTR_NAMES.length];
        int found = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int index = Arrays.asList(ATTR_NAMES).indexOf(attrs.getAttributeName(i));
            if (index >= 0 && attrs.getAttributeNameResource(i) != 0) {
                ids[index] = attrs.getAttributeNameResource(i);
                found++;
            }
        }
        if (found == 0) {
            return;
        }
        int[] sorted = new int[found];
        int next = 0;
        for (int id : ids) {
            if (id != 0) {
                sorted[next++] = id;
            }
        }
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            for (int name = 0; name < ids.length; name++) {
                if (ids[name] == 0) {
                    continue;
                }
                int index = Arrays.binarySearch(sorted, ids[name]);
                if (name == 0) {
                    layoutBackground = a.getColor(index, layoutBackground);
                } else {
                    cornerRadius = a.getDimension(index, cornerRadius);
                }
            }
        } finally {
            a.recycle();
        }
    }

    public void setShadowHidden(boolean shadowHidden) {
        this.shadowHidden = shadowHidden;
        applyPadding();
    }

    public void setShadowHiddenBottom(boolean shadowHiddenBottom) {
        this.shadowHiddenBottom = shadowHiddenBottom;
        applyPadding();
    }

    public void setLayoutBackground(int color) {
        layoutBackground = color;
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (!initialized) {
            super.setPadding(left, top, right, bottom);
            return;
        }
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        applyPadding();
    }

    private void applyPadding() {
        super.setPadding(paddingLeft + shadowRoom(false), paddingTop + shadowRoom(false),
                paddingRight + shadowRoom(false), paddingBottom + shadowRoom(shadowHiddenBottom));
        invalidate();
    }

    private int shadowRoom(boolean sideHidden) {
        return shadowHidden || sideHidden ? 0 : (int) shadowLimit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowRoom(false), shadowRoom(false),
                getWidth() - shadowRoom(false), getHeight() - shadowRoom(shadowHiddenBottom));
        paint.setColor(layoutBackground);
        if (!shadowHidden && Color.alpha(shadowColor) != 0 && shadowLimit > 0) {
            paint.setShadowLayer(shadowLimit / 2f, 0, shadowHiddenBottom ? 0 : shadowLimit / 4f, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
