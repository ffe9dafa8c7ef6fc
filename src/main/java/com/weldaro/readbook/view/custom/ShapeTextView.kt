/*
 * Paints this text view's background with one GradientDrawable built from XML attributes and
 * setters: a shape, either one radius for every corner or four separate corner radii, a stroke,
 * and a fill color that can follow the view's state. init reads the styled attributes and paints
 * the normal color. Each geometry setter rebuilds the same drawable through the private
 * setBackground and keeps its current fill, while the normal color setters repaint the fill and
 * record it in lastColor. When isUseSelector is true, the setPressed, setSelected and setEnabled
 * overrides swap the fill to the matching state color. The pressed, selected and enabled color
 * setters only store their value, which shows at the next matching state change.
 */
package com.weldaro.readbook.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.weldaro.readbook.R

/**
 * 描述：支持Selector的TextView
 */
class ShapeTextView : AppCompatTextView {
     
    /**
     * Only drawable this view uses for its background. setBackground creates it when null.
     * Geometry setters pass changeColor false, so the fill last set on it survives a change of
     * shape, corners or stroke.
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
     * Fill restored when a press ends. Only init, setSelected, setEnabled and the normal color
     * setters write it; setPressed never does.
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
     * Both shorter constructors delegate here, so init runs on every construction path. The
     * one-argument form passes null attrs, so init returns early for it.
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
        // Without attrs nothing is read and gradientDrawable stays null until a setter creates it,
        // so the state overrides below do nothing and every field keeps its zero default.
        if (context == null || attrs == null) {
            return
        }
        // Attributes missing from the XML fall back to the defaults given below: RECTANGLE, radii
        // of 0, and colors of 0, which is a fully transparent ARGB value.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView)
        shape = array.getInt(R.styleable.ShapeTextView_stv_shape, RECTANGLE)
        radius = array.getDimension(R.styleable.ShapeTextView_stv_radius, 0f)
        topLeftRadius =
            array.getDimension(R.styleable.ShapeTextView_stv_topLeftRadius, 0f)
        topRightRadius =
            array.getDimension(R.styleable.ShapeTextView_stv_topRightRadius, 0f)
        bottomRightRadius = array.getDimension(
            R.styleable.ShapeTextView_stv_bottomRightRadius,
            0f
        )
        bottomLeftRadius = array.getDimension(
            R.styleable.ShapeTextView_stv_bottomLeftRadius,
            0f
        )
        // The dimension is read as a float and truncated to whole pixels; for example, 1.5px
        // becomes 1.
        strokeWidth =
            array.getDimension(R.styleable.ShapeTextView_stv_strokeWidth, 0f)
                .toInt()
        strokeColor =
            array.getColor(R.styleable.ShapeTextView_stv_strokeColor, 0)
        isUseSelector =
            array.getBoolean(R.styleable.ShapeTextView_stv_isUseSelector, false)
        normalColor =
            array.getColor(R.styleable.ShapeTextView_stv_normalColor, 0)
        pressedColor =
            array.getColor(R.styleable.ShapeTextView_stv_pressedColor, 0)
        selectedColor =
            array.getColor(R.styleable.ShapeTextView_stv_selectedColor, 0)
        enabledColor =
            array.getColor(R.styleable.ShapeTextView_stv_enabledColor, 0)
        // Every read happens before recycle, because the TypedArray must not be used after it is
        // recycled.
        array.recycle()
        gradientDrawable = GradientDrawable()
        // Applies shape, corners, stroke and the normal fill in one pass. lastColor is seeded
        // next, so a press released before any state change returns to normalColor.
        setBackground(normalColor, true)
        lastColor = normalColor
    }

    /**
     * A press is a temporary overlay: releasing restores lastColor, the color left by the latest
     * setSelected, setEnabled or normal color setter, not always normalColor.
     */
    override fun setPressed(pressed: Boolean) {
        // super runs first, so the view's pressed state changes even when the selector is off or
        // there is no drawable. Only the fill is skipped in those cases.
        super.setPressed(pressed)
        if (!isUseSelector) {
            return
        }
        if (gradientDrawable != null) {
            if (pressed) {
                // The press color is shown without being recorded, so lastColor still holds the
                // color to return to.
                setBackground(pressedColor, true)
            } else {
                setBackground(lastColor, true)
            }
        }
    }

    /**
     * Example: setSelected(true) paints selectedColor and records it, so a later press and release
     * shows selectedColor again. Deselecting always falls back to normalColor, even if
     * enabledColor was showing before.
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
     * Enabling paints enabledColor and disabling paints normalColor. If stv_enabledColor was never
     * set, enabledColor is 0, so setEnabled(true) makes the fill transparent.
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
        // Creating the drawable lazily lets setters work on a view built without attrs, where init
        // never made one.
        if (gradientDrawable == null) {
            gradientDrawable = GradientDrawable()
        }
        // With changeColor false the color argument is ignored, which is why geometry setters pass
        // 0.
        if (changeColor) {
            gradientDrawable!!.setColor(color) //背景色
        }
        gradientDrawable!!.shape = shape //形状
        //圆角半径
        if (radius > 0f) {
            // A positive uniform radius takes priority over the per-corner values. For example,
            // radius 8 with topLeftRadius 20 gives every corner 8. GradientDrawable applies corner
            // radii only to a RECTANGLE shape.
            gradientDrawable!!.cornerRadius = radius
            //具体圆角半径
        } else {
            // If no corner is positive, the drawable's corners are cleared.
            if (topLeftRadius > 0f
                || topRightRadius > 0f
                || bottomLeftRadius > 0f
                || bottomRightRadius > 0f
            ) {
                // GradientDrawable expects eight values, an x and y radius per corner in the order
                // top-left, top-right, bottom-right, bottom-left. Each corner uses its single
                // value for both. For example, topLeftRadius 10 with the rest 0 gives
                // [10,10,0,0,0,0,0,0], which rounds only the top-left corner.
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
            // A width of 0 or less clears the stroke, so strokeColor alone draws nothing.
            gradientDrawable!!.setStroke(strokeWidth, strokeColor)
        } else {
            // Writing a zero stroke removes any border left from an earlier positive width.
            gradientDrawable!!.setStroke(0, Color.TRANSPARENT)
        }
        // The argument is a Drawable, so this calls View's setBackground rather than this private
        // overload. The same instance is passed on every call.
        setBackground(gradientDrawable)
    }

    /**
     * 设置形状
     */
    fun setShape(shape: Int) {
        // Any value outside the four constants is logged and ignored, and the current shape stays.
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
        // getDimension converts the resource to pixels as a float; for example, 8dp at density 2
        // gives 16f.
        this.radius = if (context == null) 0f else context.resources.getDimension(
            radius
        )
        setBackground(0, false)
    }

    /**
     * The argument is taken as raw pixels without density conversion, so 8 means 8px.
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
     * The per-corner value is stored and the drawable rebuilt, but it only shows while radius is 0
     * or less.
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
        // getDimensionPixelOffset truncates, so 1.5px becomes 1, matching the toInt in init.
        strokeWidth =
            if (context == null) 0 else context.resources.getDimensionPixelOffset(
                width
            )
        setBackground(0, false)
    }

    /**
     * The width is in pixels; a value of 0 or less removes the border.
     */
    fun setStrokeWidth(width: Int) {
        strokeWidth = if (context == null) 0 else width
        setBackground(0, false)
    }

    /**
     * 边框颜色
     */
    fun setStrokeColorByRes(@ColorRes color: Int) {
        strokeColor =
            if (context == null) 0 else ContextCompat.getColor(context, color)
        setBackground(0, false)
    }

    /**
     * If parsing throws, the exception fires before the assignment, so strokeColor and the
     * drawable keep their previous values and only a log line is written.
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
        // The flag is only stored. Nothing is repainted until the next pressed, selected or
        // enabled change.
        isUseSelector = if (context == null) false else isChange
    }

    /**
     * 常态颜色
     */
    fun setNormalColorByRes(@ColorRes color: Int) {
        normalColor =
            if (context == null) 0 else ContextCompat.getColor(context, color)
        // Repaints immediately whatever the view's state, and overwrites lastColor. A selected
        // view therefore shows normalColor after the next press is released.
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
        // The color is stored without repainting and first appears on the next press. The same
        // holds for the selected and enabled color setters below.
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
     * The shape constants have the same values as GradientDrawable's, so they go straight into its
     * shape property. setShape accepts only these four.
     */
    companion object {
        const val TAG = "ShapeTextView"
         
        const val RECTANGLE = GradientDrawable.RECTANGLE //矩形
        const val OVAL = GradientDrawable.OVAL //椭圆
        const val LINE = GradientDrawable.LINE //水平线段
        const val RING = GradientDrawable.RING //环形
    }
}
