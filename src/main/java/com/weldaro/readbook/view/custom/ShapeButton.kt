/*
 * A button that draws its own background as a GradientDrawable built from a shape type, corner
 * radii, a stroke and a fill colour. Values come from XML attributes in init or from the public
 * setters. The shape, radius and stroke setters repaint through the private setBackground, which
 * reapplies all stored fields to the same drawable. When selector mode is on, the overridden
 * pressed, selected and enabled setters swap the fill colour, and lastColor remembers the colour
 * to return to when a press ends. The setters for the pressed, selected and enabled colours only
 * store the value, so it appears at the next matching state change.
 */
package com.weldaro.readbook.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.weldaro.readbook.R

/**
 * 自定义控件
 * 使用code的方式快速创建shape的Button，并设置圆角corner和边框stroke
 */
class ShapeButton : AppCompatButton {

    /**
     * Shape values 0 to 3 are passed unchanged to GradientDrawable.setShape, so they match its
     * RECTANGLE, OVAL, LINE and RING constants.
     */
    companion object {
        const val TAG = "ShapeButton"

        /** shape类型为矩形  */
        const val RECTANGLE = 0

        /** shape类型为椭圆  */
        const val OVAL = 1

        /** shape类型为线型  */
        const val LINE = 2

        /** shape类型为圆环  */
        const val RING = 3
    }

    // 以下是属性
    private var shape: Int = 0                  // shape类型

    /**
     * Created with the view, so the setters that repaint also work for a button built in code.
     * init replaces it when XML attributes are present.
     */
    private var gradientDrawable: GradientDrawable? = GradientDrawable()

    /**
     * A positive radius overrides the four per-corner radii in setBackground.
     */
    private var radius: Float = 0.toFloat()                        // 圆角半径(四个角一样)
    private var topLeftRadius: Float = 0.toFloat()                 // 左上角圆角半径
    private var topRightRadius: Float = 0.toFloat()                // 右上角圆角半径
    private var bottomRightRadius: Float = 0.toFloat()             // 右下角圆角半径
    private var bottomLeftRadius: Float = 0.toFloat()              // 左下角圆角半径
    /**
     * Whole pixels only: XML dimensions are truncated, so 1.5px becomes 1.
     */
    private var strokeWidth: Int = 0                               // 边框宽度
    private var strokeColor: Int = 0                               // 边框颜色

    /**
     * When this is false, the three state overrides leave the background colour untouched.
     */
    private var isUseSelector: Boolean = false                     // 是否使用selector效果
    private var normalColor: Int = 0                               // 按钮默认颜色
    private var pressedColor: Int = 0                              // 按钮按下时颜色
    private var selectedColor: Int = 0                             // 按钮选中时颜色
    private var enabledColor: Int = 0                              // 按钮enabled为true时颜色

    /**
     * Selection changes, enabled changes and setNormalColor update this, but pressing does not, so
     * releasing a press returns to the last selected, enabled or normal colour.
     */
    private var lastColor: Int = 0                                 // 记住上一个设置的颜色，用于Button为selector时状态恢复

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * Kotlin property initialisers run after super returns, so state setters called from the
     * superclass constructor see isUseSelector as false and return early.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * 初始化属性
     * @param context
     * @param attrs
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        // 使用代码创建按钮时attrs为null，不读取xml属性
        if (context == null || attrs == null) return

        // Missing attributes fall back to the defaults below: RECTANGLE, zero radii and stroke,
        // and colour 0, which is fully transparent ARGB.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeButton)

        shape = a.getInt(R.styleable.ShapeButton_shapeButton_shape, RECTANGLE)
        radius = a.getDimension(R.styleable.ShapeButton_shapeButton_radius, 0f)
        topLeftRadius = a.getDimension(R.styleable.ShapeButton_shapeButton_topLeftRadius, 0f)
        topRightRadius = a.getDimension(R.styleable.ShapeButton_shapeButton_topRightRadius, 0f)
        bottomRightRadius = a.getDimension(R.styleable.ShapeButton_shapeButton_bottomRightRadius, 0f)
        bottomLeftRadius = a.getDimension(R.styleable.ShapeButton_shapeButton_bottomLeftRadius, 0f)
        strokeWidth = a.getDimension(R.styleable.ShapeButton_shapeButton_strokeWidth, 0f).toInt()
        strokeColor = a.getColor(R.styleable.ShapeButton_shapeButton_strokeColor, 0)

        isUseSelector = a.getBoolean(R.styleable.ShapeButton_shapeButton_isUseSelector, false)

        normalColor = a.getColor(R.styleable.ShapeButton_shapeButton_normalColor, 0)
        pressedColor = a.getColor(R.styleable.ShapeButton_shapeButton_pressedColor, 0)
        selectedColor = a.getColor(R.styleable.ShapeButton_shapeButton_selectedColor, 0)
        enabledColor = a.getColor(R.styleable.ShapeButton_shapeButton_enabledColor, 0)

        // Returns the TypedArray to the system once all values are read; it must not be used after
        // this.
        a.recycle()

        // Replaces the drawable made at construction, then paints it with normalColor, which also
        // becomes the colour to restore after a press.
        gradientDrawable = GradientDrawable()
        setBackground(normalColor, true)
        lastColor = normalColor
    }

    /**
     * 设置是否处于点击状态，改变颜色
     * @param pressed
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Without selector mode, the press is handled by the superclass alone.
        if (!isUseSelector) return

        // 父类构造函数可能在init()之前调用此方法，此时gradientDrawable尚未创建
        if (gradientDrawable != null) {
            if (pressed) {
                // The pressed colour is shown without touching lastColor, so on release the colour
                // that was there before comes back.
                setBackground(pressedColor, true)
            } else {
                setBackground(lastColor, true)
            }
        }
    }

    /**
     * 设置是否处于选中状态，改变颜色
     * @param selected
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (!isUseSelector) return

        if (gradientDrawable != null) {
            if (selected) {
                // Selecting both paints the colour and records it. Deselecting falls back to
                // normalColor, even if the button showed enabledColor before.
                setBackground(selectedColor, true)
                lastColor = selectedColor
            } else {
                setBackground(normalColor, true)
                lastColor = normalColor
            }
        }
    }

    /**
     * 设置是否可用，改变颜色
     * @param enabled
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!isUseSelector) return

        if (gradientDrawable != null) {
            // Enabled shows enabledColor and disabled shows normalColor; there is no separate
            // disabled colour.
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
     * 重新设置background
     * @param color : 传入颜色值，用于设置shape颜色
     * @param fromColorOperator : 是否是从颜色处理方法中调用
     */
    private fun setBackground(color: Int, fromColorOperator: Boolean) {
        // With false, the fill set earlier stays on the drawable and only geometry and stroke are
        // refreshed. The colour argument is then ignored, which is why callers pass 0.
        if (fromColorOperator) {
            gradientDrawable!!.setColor(color)
        }

        gradientDrawable!!.setShape(shape)

        // Corner choice: a uniform radius wins. Otherwise any positive corner switches to
        // per-corner radii. Otherwise the corners are reset to square.
        if (radius > 0) {
            gradientDrawable!!.cornerRadius = radius
        } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            // Eight values, an x and a y radius for each corner, clockwise from top-left. For
            // example, topLeftRadius 8 with the others 0 gives [8, 8, 0, 0, 0, 0, 0, 0].
            gradientDrawable!!.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius)
        } else {
            gradientDrawable!!.cornerRadius = 0f
        }

        if (strokeWidth > 0) {
            gradientDrawable!!.setStroke(strokeWidth, strokeColor)
        } else {
            // A width of 0 draws no visible stroke, so an earlier stroke is cleared when the width
            // drops to 0 or below.
            gradientDrawable!!.setStroke(0, strokeColor)
        }

        // This resolves to View's Drawable overload, not to this private method, and installs the
        // updated drawable as the background.
        setBackground(gradientDrawable)
    }

    /**
     * 重新设置shape（shape：RECTANGLE矩形、OVAL椭圆、LINE线型、RING圆环）
     * @param shape
     */
    fun setShape(shape: Int) {
        // 合法性校验
        if ((shape == RECTANGLE || shape == OVAL || shape == RING || shape == LINE)) {
            this.shape = if (context == null) 0 else shape
            setBackground(0, false)
        } else {
            // Values other than the four constants are rejected with only a log entry; the shape
            // and background stay as they were.
            Log.e(TAG, "参数错误，类型为RECTANGLE、OVAL、LINE或RING")
        }
    }

    /**
     * 重新设置radius的id
     * @param radiusId
     */
    fun setRadiusByRes(radiusId: Int) {
        // getDimension converts the resource to pixels as a float.
        this.radius = if (context == null) 0f else context.resources.getDimension(radiusId)
        setBackground(0, false)
    }

    /**
     * 重新设置radius的具体数字
     * @param radius
     */
    fun setRadius(radius: Int) {
        // The number is taken as pixels.
        this.radius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 重新设置topLeftRadius的id
     * @param radiusId
     */
    fun setTopLeftRadiusByRes(radiusId: Int) {
        this.topLeftRadius = if (context == null) 0f else context.resources.getDimension(radiusId)
        setBackground(0, false)
    }

    /**
     * 重新设置topLeftRadius的具体数字
     * @param radius
     */
    fun setTopLeftRadius(radius: Int) {
        this.topLeftRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 重新设置topRightRadius的id
     * @param radiusId
     */
    fun setTopRightRadiusByRes(radiusId: Int) {
        this.topRightRadius = if (context == null) 0f else context.resources.getDimension(radiusId)
        setBackground(0, false)
    }

    /**
     * 重新设置topRightRadius的具体数字
     * @param radius
     */
    fun setTopRightRadius(radius: Int) {
        this.topRightRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 重新设置bottomRightRadius的id
     * @param radiusId
     */
    fun setBottomRightRadiusByRes(radiusId: Int) {
        this.bottomRightRadius = if (context == null) 0f else context.resources.getDimension(radiusId)
        setBackground(0, false)
    }

    /**
     * 重新设置bottomRightRadius的具体数字
     * @param radius
     */
    fun setBottomRightRadius(radius: Int) {
        this.bottomRightRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 重新设置bottomLeftRadius的id
     * @param radiusId
     */
    fun setBottomLeftRadiusByRes(radiusId: Int) {
        this.bottomLeftRadius = if (context == null) 0f else context.resources.getDimension(radiusId)
        setBackground(0, false)
    }

    /**
     * 重新设置bottomLeftRadius的具体数字
     * @param radius
     */
    fun setBottomLeftRadius(radius: Int) {
        this.bottomLeftRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 重新设置strokeWidth的id
     * @param widthId
     */
    fun setStrokeWidthByRes(widthId: Int) {
        // getDimensionPixelOffset truncates the pixel value to an int, unlike the float radius
        // setters.
        this.strokeWidth = if (context == null) 0 else context.resources.getDimensionPixelOffset(widthId)
        setBackground(0, false)
    }

    /**
     * 重新设置strokeWidth的具体数字
     * @param width
     */
    fun setStrokeWidth(width: Int) {
        this.strokeWidth = if (context == null) 0 else width
        setBackground(0, false)
    }

    /**
     * 重新设置strokeColor的id
     * @param colorId
     */
    fun setStrokeColorByRes(colorId: Int) {
        this.strokeColor = if (context == null) 0 else ContextCompat.getColor(context!!, colorId)
        setBackground(0, false)
    }

    /**
     * 重新设置strokeColor的具体数字
     * @param color : 格式为#AARRGGBB或#RRGGBB
     */
    fun setStrokeColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot read. The catch
        // then leaves strokeColor and the background unchanged.
        try {
            this.strokeColor = if (context == null) 0 else Color.parseColor(color)
            setBackground(0, false)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }

    }

    /**
     * 重新设置是否使用selector颜色改变
     * @param isChange : true表示使用
     */
    fun setIsUseSelector(isChange: Boolean) {
        // Takes effect from the next pressed, selected or enabled change; the current background
        // is not repainted.
        this.isUseSelector = if (context == null) false else isChange
    }

    /**
     * 重新设置normalColor的id
     * @param colorId
     */
    fun setNormalColorByRes(colorId: Int) {
        // The normal colour is painted right away and recorded as the colour to restore after a
        // press.
        this.normalColor = if (context == null) 0 else ContextCompat.getColor(context, colorId)
        setBackground(normalColor, true)
        lastColor = normalColor
    }

    /**
     * 重新设置normalColor的具体数字
     * @param color : 格式为#AARRGGBB或#RRGGBB
     */
    fun setNormalColor(color: String) {
        try {
            this.normalColor = if (context == null) 0 else Color.parseColor(color)
            setBackground(normalColor, true)
            lastColor = normalColor
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 重新设置pressedColor的id
     * @param colorId
     */
    fun setPressedColorByRes(colorId: Int) {
        // Only stored; it shows on the next press when selector mode is on.
        this.pressedColor = if (context == null) 0 else ContextCompat.getColor(context, colorId)
    }

    /**
     * 重新设置pressedColor的具体数字
     * @param color : 格式为#AARRGGBB或#RRGGBB
     */
    fun setPressedColor(color: String) {
        try {
            this.pressedColor = if (context == null) 0 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 重新设置selectedColor的id
     * @param colorId
     */
    fun setSelectedColorByRes(colorId: Int) {
        // Only stored; used on the next setSelected(true).
        this.selectedColor = if (context == null) 0 else ContextCompat.getColor(context, colorId)
    }

    /**
     * 重新设置selectedColor的具体数字
     * @param color : 格式为#AARRGGBB或#RRGGBB
     */
    fun setSelectedColor(color: String) {
        try {
            this.selectedColor = if (context == null) 0 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 重新设置enabledColor的id
     * @param colorId
     */
    fun setEnabledColorByRes(colorId: Int) {
        // Only stored; used on the next setEnabled(true).
        this.enabledColor = if (context == null) 0 else ContextCompat.getColor(context, colorId)
    }

    /**
     * 重新设置enabledColor的具体数字
     * @param color : 格式为#AARRGGBB或#RRGGBB
     */
    fun setEnabledColor(color: String) {
        try {
            // An invalid string leaves the previous enabledColor in place.
            this.enabledColor = if (context == null) 0 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

}
