package com.weldaro.readbook.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.weldaro.readbook.R

/**
 * 基于 ConstraintLayout 的自定义View，可设置圆角、边框和背景色
 */
class ShapeConstraintLayout : ConstraintLayout {

    /**
     * Shape codes are passed unchanged to GradientDrawable.setShape, so they must stay equal to
     * GradientDrawable's RECTANGLE, OVAL, LINE and RING values, 0 to 3.
     */
    companion object {
        const val TAG = "ShapeConstraintLayout"
        const val RECTANGLE = 0// 矩形
        const val OVAL = 1// 椭圆
        const val LINE = 2// 直线
        const val RING = 3// 环形
    }

    // 部分属性
    private var gradientDrawable: GradientDrawable? = null
    /**
     * Fill to restore when a press ends. It follows the latest selected, enabled or normal color
     * and is never set to the pressed one.
     */
    private var lastColor = 0

    // 自定义属性
    private var shape = 0// 形状
    private var radius = 0f// 圆角
    private var topLeftRadius = 0f// 左上圆角
    private var topRightRadius = 0f// 右上圆角
    private var bottomRightRadius = 0f// 右下圆角
    private var bottomLeftRadius = 0f// 左下圆角

    private var strokeWidth = 0// 边框宽度
    private var strokeColor = 0// 边框颜色

    private var isUseSelector = false// 是否使用选择器
    private var normalColor = 0// 正常颜色
    private var pressedColor = 0// 按压颜色
    private var selectedColor = 0// 选中颜色
    private var enabledColor = 0// 可用颜色

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * 初始化
     * @param context 上下文
     * @param attrs AttributeSet
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        // A view built from code has no attrs, so no drawable is created here and the state
        // overrides below leave the background alone until a setter creates it.
        if (context == null || attrs == null) {
            return
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout)
        shape = typedArray.getInt(R.styleable.ShapeConstraintLayout_shape, RECTANGLE)
        radius = typedArray.getDimension(R.styleable.ShapeConstraintLayout_radius, 0f)
        topLeftRadius = typedArray.getDimension(R.styleable.ShapeConstraintLayout_topLeftRadius, 0f)
        topRightRadius = typedArray.getDimension(R.styleable.ShapeConstraintLayout_topRightRadius, 0f)
        bottomRightRadius = typedArray.getDimension(R.styleable.ShapeConstraintLayout_bottomRightRadius, 0f)
        bottomLeftRadius = typedArray.getDimension(R.styleable.ShapeConstraintLayout_bottomLeftRadius, 0f)

        // Truncated to whole pixels, e.g. 1.5px becomes 1. A width of 0 draws no border.
        strokeWidth = typedArray.getDimension(R.styleable.ShapeConstraintLayout_strokeWidth, 0f).toInt()
        strokeColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_strokeColor, 0)

        isUseSelector = typedArray.getBoolean(R.styleable.ShapeConstraintLayout_isUseSelector, false)
        normalColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_normalColor, 0)
        pressedColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_pressedColor, 0)
        selectedColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_selectedColor, 0)
        enabledColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_enabledColor, 0)
        // Every attribute read must come before recycle.
        typedArray.recycle()

        gradientDrawable = GradientDrawable()
        // Unset colors default to 0, which is fully transparent.
        setBackground(normalColor, true)
        // Set after the first paint so that a press released before any select or enable change
        // returns to normalColor.
        lastColor = normalColor
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)

        // 是否使用选择器
        if (!isUseSelector) {
            return
        }

        // Guards calls that arrive before init has created the drawable, or when init never does.
        if (gradientDrawable != null) {
            if (pressed) {
                setBackground(pressedColor, true)
            } else {
                // Restores whatever selection or enabling last painted. For example, selected,
                // then pressed, then released returns to selectedColor.
                setBackground(lastColor, true)
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // 是否使用选择器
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

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // 是否使用选择器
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
     * 设置背景
     * @param color 颜色
     * @param changeColor 是否改变颜色
     */
    private fun setBackground(color: Int, changeColor: Boolean) {
        if (gradientDrawable == null) {
            gradientDrawable = GradientDrawable()
        }
        // When false, the color argument is ignored and only shape, corners and border are
        // reapplied.
        if (changeColor) {
            // 设置背景色
            gradientDrawable!!.setColor(color)
        }
        // 设置形状
        gradientDrawable!!.setShape(shape)
        // A uniform radius wins over the per-corner values. When every radius is 0, the corners
        // are cleared.
        if (radius > 0) {
            // 设置圆角
            gradientDrawable!!.cornerRadius = radius
        } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            // 设置圆角
            val corners = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
            // Eight values, an x and a y radius per corner, clockwise from top-left. For example,
            // topLeft 8 with the others 0 gives [8, 8, 0, 0, 0, 0, 0, 0].
            gradientDrawable!!.cornerRadii = corners
        } else {
            gradientDrawable!!.cornerRadius = 0f
        }
        // A width of 0 clears a border applied earlier.
        if (strokeWidth > 0) {
            // 设置边框
            gradientDrawable!!.setStroke(strokeWidth, strokeColor)
        } else {
            gradientDrawable!!.setStroke(0, Color.TRANSPARENT)
        }

        // 设置背景
        background = gradientDrawable
    }

    /**
     * 设置形状
     * @param shape 类型 RECTANGLE, OVAL, LINE, RING
     */
    fun setShape(shape: Int) {
        // Values outside 0 to 3 are logged and ignored, and the current shape is kept.
        if (shape != RECTANGLE && shape != OVAL && shape != LINE && shape != RING) {
            Log.e(TAG, "参数错误，类型为RECTANGLE、OVAL、LINE或RING")
            return
        }
        this.shape = context?.let { shape } ?: 0
        setBackground(0, false)
    }

    /**
     * 设置圆角
     * @param radius 资源ID
     */
    fun setRadiusByRes(radius: Int) {
        // Resolved to pixels for the current display density.
        this.radius = context?.resources?.getDimension(radius) ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置圆角
     * @param radius 像素值
     */
    fun setRadius(radius: Int) {
        this.radius = context?.let { radius.toFloat() } ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置左上圆角
     * @param radius 资源ID
     */
    fun setTopLeftRadiusByRes(radius: Int) {
        this.topLeftRadius = context?.resources?.getDimension(radius) ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置左上圆角
     * @param radius 像素值
     */
    fun setTopLeftRadius(radius: Int) {
        this.topLeftRadius = context?.let { radius.toFloat() } ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置右上圆角
     * @param radius 资源ID
     */
    fun setTopRightRadiusByRes(radius: Int) {
        this.topRightRadius = context?.resources?.getDimension(radius) ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置右上圆角
     * @param radius 像素值
     */
    fun setTopRightRadius(radius: Int) {
        this.topRightRadius = context?.let { radius.toFloat() } ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置右下圆角
     * @param radius 资源ID
     */
    fun setBottomRightRadiusByRes(radius: Int) {
        this.bottomRightRadius = context?.resources?.getDimension(radius) ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置右下圆角
     * @param radius 像素值
     */
    fun setBottomRightRadius(radius: Int) {
        this.bottomRightRadius = context?.let { radius.toFloat() } ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置左下圆角
     * @param radius 资源ID
     */
    fun setBottomLeftRadiusByRes(radius: Int) {
        this.bottomLeftRadius = context?.resources?.getDimension(radius) ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置左下圆角
     * @param radius 像素值
     */
    fun setBottomLeftRadius(radius: Int) {
        this.bottomLeftRadius = context?.let { radius.toFloat() } ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置边框宽度
     * @param width 资源ID
     */
    fun setStrokeWidthByRes(width: Int) {
        // Pixel offsets drop the fraction, the same as the XML path does.
        this.strokeWidth = context?.resources?.getDimensionPixelOffset(width) ?: 0
        setBackground(0, false)
    }

    /**
     * 设置边框宽度
     * @param width 像素值
     */
    fun setStrokeWidth(width: Int) {
        this.strokeWidth = context?.let { width } ?: 0
        setBackground(0, false)
    }

    /**
     * 设置边框颜色
     * @param color 资源ID
     */
    fun setStrokeColorByRes(color: Int) {
        this.strokeColor = context?.let { ContextCompat.getColor(it, color) } ?: 0
        setBackground(0, false)
    }

    /**
     * 设置边框颜色
     * @param color #AARRGGBB或者#RRGGBB
     */
    fun setStrokeColor(color: String) {
        // Parsing runs before the assignment. A bad string leaves strokeColor unchanged and
        // nothing is repainted.
        try {
            this.strokeColor = context?.let { Color.parseColor(color) } ?: 0
            setBackground(0, false)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 设置是否使用选择器
     * @param isChange true为使用
     */
    fun setIsUseSelector(isChange: Boolean) {
        // Only changes the flag. The background is repainted at the next pressed, selected or
        // enabled change.
        this.isUseSelector = context?.let { isChange } ?: false
    }

    /**
     * 设置正常颜色
     * @param color 资源ID
     */
    fun setNormalColorByRes(color: Int) {
        this.normalColor = context?.let { ContextCompat.getColor(it, color) } ?: 0
        // Repaints the fill at once, unlike the pressed, selected and enabled setters.
        setBackground(normalColor, true)
        lastColor = normalColor
    }

    /**
     * 设置正常颜色
     * @param color #AARRGGBB或者#RRGGBB
     */
    fun setNormalColor(color: String) {
        try {
            this.normalColor = context?.let { Color.parseColor(color) } ?: 0
            setBackground(normalColor, true)
            lastColor = normalColor
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 设置按下颜色
     * @param color 资源ID
     */
    fun setPressedColorByRes(color: Int) {
        // Stored only; the new color shows at the next press.
        this.pressedColor = context?.let { ContextCompat.getColor(it, color) } ?: 0
    }

    /**
     * 设置按下颜色
     * @param color #AARRGGBB或者#RRGGBB
     */
    fun setPressedColor(color: String) {
        try {
            this.pressedColor = context?.let { Color.parseColor(color) } ?: 0
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 设置选中颜色
     * @param color 资源ID
     */
    fun setSelectedColorByRes(color: Int) {
        // Stored only; the new color shows at the next setSelected(true).
        this.selectedColor = context?.let { ContextCompat.getColor(it, color) } ?: 0
    }

    /**
     * 设置选中颜色
     * @param color #AARRGGBB或者#RRGGBB
     */
    fun setSelectedColor(color: String) {
        try {
            this.selectedColor = context?.let { Color.parseColor(color) } ?: 0
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 设置可用颜色
     * @param color 资源ID
     */
    fun setEnabledColorByRes(color: Int) {
        // Stored only; the new color shows at the next setEnabled(true).
        this.enabledColor = context?.let { ContextCompat.getColor(it, color) } ?: 0
    }

    /**
     * 设置可用颜色
     * @param color #AARRGGBB或者#RRGGBB
     */
    fun setEnabledColor(color: String) {
        try {
            this.enabledColor = context?.let { Color.parseColor(color) } ?: 0
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }
}
