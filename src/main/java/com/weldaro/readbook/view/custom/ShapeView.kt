/*
 * Gives a plain View a background drawn by one GradientDrawable, whose shape, corners, border and
 * state-dependent fill come from XML attributes or setters. After init reads the attributes, every
 * change funnels into the private setBackground. That method applies the current shape, radii and
 * stroke, and replaces the fill only when asked. Geometry and stroke setters rebuild without
 * touching the fill. The normal color setters repaint and update lastColor, the fill a released
 * press falls back to. The state overrides change the fill only when isUseSelector is true; the
 * pressed, selected and enabled color setters just store values for later.
 */
package com.weldaro.readbook.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.weldaro.readbook.R

/**
 * 描述：支持Selector的View
 */
class ShapeView : View {
     
    /**
     * Built by init or lazily by setBackground and then reused, so each setter changes this one
     * object in place.
     */
    private var gradientDrawable: GradientDrawable? = null
    private var shape //形状
            = 0
    private var radius //弧度
            = 0f
    private var topLeftRadius //左上角弧度
            = 0f
    private var topRightRadius //右上角弧度
            = 0f
    private var bottomRightRadius //右下角弧度
            = 0f
    private var bottomLeftRadius //左下角弧度
            = 0f
    private var strokeWidth //边框宽度
            = 0
    private var strokeColor //边框色
            = 0
    private var isUseSelector //是否使用selector
            = false
    private var normalColor //常态颜色
            = 0
    private var pressedColor //触摸颜色
            = 0
    private var selectedColor //已选择颜色
            = 0
    private var enabledColor //可用颜色
            = 0
    /**
     * Written by init, setSelected, setEnabled and the normal color setters, but not by
     * setPressed. This keeps a press temporary.
     */
    private var lastColor = 0 //最后一次颜色
     
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    ) {
    }

    /**
     * The one- and two-argument constructors both end here. With the one-argument form attrs is
     * null and init stops at its guard.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * 初始化控件以及控件内置属性
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        // With no attrs the drawable is not created here, so the selector overrides return without
        // drawing until a setter creates it, and all fields stay at their defaults.
        if (context == null || attrs == null) {
            return
        }
        // Absent attributes fall back to RECTANGLE, zero radii and stroke, and color 0, which is
        // transparent.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        shape = array.getInt(R.styleable.ShapeView_sv_shape, RECTANGLE)
        radius = array.getDimension(R.styleable.ShapeView_sv_radius, 0f)
        topLeftRadius =
            array.getDimension(R.styleable.ShapeView_sv_topLeftRadius, 0f)
        topRightRadius =
            array.getDimension(R.styleable.ShapeView_sv_topRightRadius, 0f)
        bottomRightRadius =
            array.getDimension(R.styleable.ShapeView_sv_bottomRightRadius, 0f)
        bottomLeftRadius =
            array.getDimension(R.styleable.ShapeView_sv_bottomLeftRadius, 0f)
        // The float pixel size is truncated; for example, 2.7px becomes a 2-pixel stroke.
        strokeWidth =
            array.getDimension(R.styleable.ShapeView_sv_strokeWidth, 0f).toInt()
        strokeColor = array.getColor(R.styleable.ShapeView_sv_strokeColor, 0)
        isUseSelector =
            array.getBoolean(R.styleable.ShapeView_sv_isUseSelector, false)
        normalColor = array.getColor(R.styleable.ShapeView_sv_normalColor, 0)
        pressedColor = array.getColor(R.styleable.ShapeView_sv_pressedColor, 0)
        selectedColor = array.getColor(R.styleable.ShapeView_sv_selectedColor, 0)
        enabledColor = array.getColor(R.styleable.ShapeView_sv_enabledColor, 0)
        // Recycled only after the last read, because reading a recycled TypedArray is not allowed.
        array.recycle()
        gradientDrawable = GradientDrawable()
        // Paints the initial look with normalColor. Recording it as lastColor next means a press
        // before any other state change returns to normalColor.
        setBackground(normalColor, true)
        lastColor = normalColor
    }

    /**
     * Pressing shows pressedColor only while held; release restores lastColor, which follows the
     * most recent setSelected, setEnabled or normal color setter.
     */
    override fun setPressed(pressed: Boolean) {
        // The framework state is updated first in every case, and the fill is swapped only when
        // the selector is on and the drawable exists.
        super.setPressed(pressed)
        if (!isUseSelector) {
            return
        }
        if (gradientDrawable != null) {
            if (pressed) {
                // lastColor is left as is, so the color shown before the press can be restored on
                // release.
                setBackground(pressedColor, true)
            } else {
                setBackground(lastColor, true)
            }
        }
    }

    /**
     * Selecting paints selectedColor and records it; deselecting paints and records normalColor.
     * For example, after setEnabled(true) and then setSelected(false), the view shows normalColor,
     * not enabledColor.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (!isUseSelector) {
            return
        }
        if (gradientDrawable != null) {
            if (selected) {
                setBackground(selectedColor, true)
                lastColor = selectedColor
            } else {
                setBackground(normalColor, true)
                lastColor = normalColor
            }
        }
    }

    /**
     * A true value paints enabledColor and a false value paints normalColor. With sv_enabledColor
     * unset, enabledColor is 0 and the enabled fill is transparent.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!isUseSelector) {
            return
        }
        if (gradientDrawable != null) {
            if (enabled) {
                setBackground(enabledColor, true)
                lastColor = enabledColor
            } else {
                setBackground(normalColor, true)
                lastColor = normalColor
            }
        }
    }

    /**
     * 控件背景
     */
    private fun setBackground(color: Int, changeColor: Boolean) {
        // Setters can run on a view made without attrs, so the drawable is created here when
        // missing.
        if (gradientDrawable == null) {
            gradientDrawable = GradientDrawable()
        }
        // Callers that only change geometry pass false, and the color argument is then unused.
        if (changeColor) {
            gradientDrawable!!.setColor(color) //背景色
        }
        gradientDrawable!!.shape = shape //形状
        //圆角半径
        if (radius > 0f) {
            // Any positive uniform radius overrides the four corner fields, which are ignored
            // until radius is 0 or less. GradientDrawable rounds corners only for RECTANGLE.
            gradientDrawable!!.cornerRadius = radius
            //具体圆角半径
        } else {
            // When every corner is 0 or less, the drawable's corners are cleared.
            if (topLeftRadius > 0f
                || topRightRadius > 0f
                || bottomLeftRadius > 0f
                || bottomRightRadius > 0f
            ) {
                // Eight entries, an x and y radius per corner, clockwise from top-left, with one
                // value used for both axes. For example, bottomRightRadius 12 and bottomLeftRadius
                // 12 give [0,0,0,0,12,12,12,12], which rounds only the bottom edge.
                gradientDrawable!!.cornerRadii = floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                )
            } else {
                gradientDrawable!!.cornerRadius = 0f
            }
        }
        // 设置边框宽度和颜色
        if (strokeWidth > 0) {
            // Cleared for a width of 0 or less, so a stroke color without a width has no effect.
            gradientDrawable!!.setStroke(strokeWidth, strokeColor)
        } else {
            // A zero stroke clears any border set by an earlier positive width.
            gradientDrawable!!.setStroke(0, Color.TRANSPARENT)
        }
        // With a Drawable argument this resolves to View's background setter; the same drawable
        // instance is installed again.
        setBackground(gradientDrawable)
    }

    /**
     * 设置形状
     */
    fun setShape(shape: Int) {
        // Unknown values are logged, and shape and the drawable stay unchanged.
        if (shape == RECTANGLE
            || shape == OVAL
            || shape == LINE
            || shape == RING
        ) {
            this.shape = if (context == null) RECTANGLE else shape
            setBackground(0, false)
        } else {
            Log.e(TAG, "参数错误，类型为RECTANGLE、OVAL、LINE或RING")
        }
    }

    /**
     * 设置图形圆角半径
     */
    fun setRadiusByRes(@DimenRes radius: Int) {
        // The resource is converted to pixels; 4dp at density 3 gives 12f.
        this.radius = if (context == null) 0f else context.resources.getDimension(
            radius
        )
        setBackground(0, false)
    }

    /**
     * Raw pixels with no density conversion.
     */
    fun setRadius(radius: Int) {
        this.radius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 左上角图形圆角半径
     */
    fun setTopLeftRadiusByRes(@DimenRes radius: Int) {
        topLeftRadius = if (context == null) 0f else context.resources.getDimension(
            radius
        )
        setBackground(0, false)
    }

    /**
     * Stored and redrawn, but it has no visible effect while radius is positive.
     */
    fun setTopLeftRadius(radius: Int) {
        topLeftRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 右上角图形圆角半径
     */
    fun setTopRightRadiusByRes(@DimenRes radius: Int) {
        topRightRadius = if (context == null) 0f else context.resources.getDimension(
            radius
        )
        setBackground(0, false)
    }

    fun setTopRightRadius(radius: Int) {
        topRightRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 右下角图形圆角半径
     */
    fun setBottomRightRadiusByRes(@DimenRes radius: Int) {
        bottomRightRadius = if (context == null) 0f else context.resources.getDimension(
            radius
        )
        setBackground(0, false)
    }

    fun setBottomRightRadius(radius: Int) {
        bottomRightRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 左下角图形圆角半径
     */
    fun setBottomLeftRadiusByRes(@DimenRes radius: Int) {
        bottomLeftRadius = if (context == null) 0f else context.resources.getDimension(
            radius
        )
        setBackground(0, false)
    }

    fun setBottomLeftRadius(radius: Int) {
        bottomLeftRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 边框宽度
     */
    fun setStrokeWidthByRes(@DimenRes width: Int) {
        // The pixel value is truncated, in line with the toInt used by init.
        strokeWidth =
            if (context == null) 0 else context.resources.getDimensionPixelOffset(
                width
            )
        setBackground(0, false)
    }

    /**
     * Pixels; 0 or negative removes the border.
     */
    fun setStrokeWidth(width: Int) {
        strokeWidth = if (context == null) 0 else width
        setBackground(0, false)
    }

    /**
     * 边框颜色
     */
    fun setStrokeColorByRes(@ColorRes color: Int) {
        // ContextCompat.getColor resolves the color resource to an ARGB int, and the drawable is
        // rebuilt with the new stroke color.
        strokeColor =
            if (context == null) 0 else ContextCompat.getColor(context, color)
        setBackground(0, false)
    }

    /**
     * An unparseable string throws before strokeColor is assigned, so the catch leaves the old
     * stroke in place and only logs.
     */
    fun setStrokeColor(color: String) {
        try {
            strokeColor =
                if (context == null) 0 else Color.parseColor(color)
            setBackground(0, false)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 是否使用selector属性
     */
    fun setIsUseSelector(isChange: Boolean) {
        // Only stores the flag; the current fill stays until the next state change.
        isUseSelector = if (context == null) false else isChange
    }

    /**
     * 常态颜色
     */
    fun setNormalColorByRes(@ColorRes color: Int) {
        normalColor =
            if (context == null) 0 else ContextCompat.getColor(context, color)
        // Paints at once regardless of the selected or enabled state, and makes this the color a
        // press release returns to.
        setBackground(normalColor, true)
        lastColor = normalColor
    }

    fun setNormalColor(color: String) {
        try {
            normalColor =
                if (context == null) 0 else Color.parseColor(color)
            setBackground(normalColor, true)
            lastColor = normalColor
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 触摸颜色
     */
    fun setPressedColorByRes(@ColorRes color: Int) {
        // Stored only, with no repaint. The same goes for the selected and enabled color setters
        // that follow.
        pressedColor =
            if (context == null) 0 else ContextCompat.getColor(context, color)
    }

    fun setPressedColor(color: String) {
        try {
            pressedColor =
                if (context == null) 0 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 已选颜色
     */
    fun setSelectedColorByRes(@ColorRes color: Int) {
        selectedColor =
            if (context == null) 0 else ContextCompat.getColor(context, color)
    }

    fun setSelectedColor(color: String) {
        try {
            selectedColor =
                if (context == null) 0 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 可用颜色
     */
    fun setEnabledColorByRes(@ColorRes color: Int) {
        enabledColor =
            if (context == null) 0 else ContextCompat.getColor(context, color)
    }

    fun setEnabledColor(color: String) {
        try {
            enabledColor =
                if (context == null) 0 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * Values equal GradientDrawable's shape constants and are the only ones setShape accepts.
     */
    companion object {
        const val TAG = "ShapeView"
         
        const val RECTANGLE = GradientDrawable.RECTANGLE //矩形
        const val OVAL = GradientDrawable.OVAL //椭圆
        const val LINE = GradientDrawable.LINE //水平线段
        const val RING = GradientDrawable.RING //环形
    }
}
