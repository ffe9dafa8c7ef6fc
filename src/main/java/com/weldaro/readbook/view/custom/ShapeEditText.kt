/*
 * Draws an EditText background as one GradientDrawable built from XML attributes or setters: a
 * shape, either one uniform radius or four per-corner radii, an optional border and a fill color.
 * init reads the attributes once, creates the drawable and paints normalColor. Each geometry or
 * stroke setter stores its value and calls setBackground, which reapplies shape, corners and
 * stroke to the same drawable and assigns it as the background again. With isUseSelector on, the
 * pressed, selected and enabled overrides swap the fill, and lastColor records which non-pressed
 * fill a released press returns to.
 */
package com.weldaro.readbook.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.weldaro.readbook.R

class ShapeEditText : AppCompatEditText {
    companion object {
        const val TAG = "ShapeEditText"
        const val RECTANGLE = 0// 矩形
        const val OVAL = 1// 椭圆
        const val LINE = 2// 直线
        /**
         * These four values equal GradientDrawable's own RECTANGLE, OVAL, LINE and RING constants,
         * so shape is passed to GradientDrawable.setShape unchanged.
         */
        const val RING = 3// 环形
    }

    // 部分属性
    private var gradientDrawable: GradientDrawable? = null
    /**
     * Fill restored when a press ends. Only selection, enabling and a new normal color change it;
     * a press never does.
     */
    private var lastColor = 0

    // 自定义属性
    private var shape = 0// 形状
    /**
     * A value above 0 here overrides all four per-corner radii in setBackground.
     */
    private var radius = 0f// 圆角
    private var topLeftRadius = 0f// 左上圆角
    private var topRightRadius = 0f// 右上圆角
    private var bottomRightRadius = 0f// 右下圆角
    private var bottomLeftRadius = 0f// 左下圆角

    /**
     * Whole pixels; an XML dimension is truncated, so 1.5px becomes 1.
     */
    private var strokeWidth = 0// 边框宽度
    private var strokeColor = 0// 边框颜色

    private var isUseSelector = false// 是否使用选择器
    /**
     * Each color defaults to 0, which is fully transparent ARGB, when its attribute is absent.
     */
    private var normalColor = 0// 正常颜色
    private var pressedColor = 0// 按压颜色
    private var selectedColor = 0// 选中颜色
    private var enabledColor = 0// 可用颜色

    /**
     * Read only in init; when true the field is made focusable in touch mode.
     */
    private var isFocus = false //是否获取焦点

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors end here, so init runs exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * 初始化
     * @param context 上下文
     * @param attrs AttributeSet
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        // Without attrs, no drawable is created here, and the state overrides below then skip
        // repainting until a setter creates it.
        if (context == null || attrs == null) {
            return
        }

        // All reads must come before recycle below, since the TypedArray cannot be used after it
        // is recycled.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeEditText)
        shape = typedArray.getInt(R.styleable.ShapeEditText_shape, RECTANGLE)
        radius = typedArray.getDimension(R.styleable.ShapeEditText_radius, 0f)
        topLeftRadius = typedArray.getDimension(R.styleable.ShapeEditText_topLeftRadius, 0f)
        topRightRadius = typedArray.getDimension(R.styleable.ShapeEditText_topRightRadius, 0f)
        bottomRightRadius = typedArray.getDimension(R.styleable.ShapeEditText_bottomRightRadius, 0f)
        bottomLeftRadius = typedArray.getDimension(R.styleable.ShapeEditText_bottomLeftRadius, 0f)

        strokeWidth = typedArray.getDimension(R.styleable.ShapeEditText_strokeWidth, 0f).toInt()
        strokeColor = typedArray.getColor(R.styleable.ShapeEditText_strokeColor, 0)

        isUseSelector = typedArray.getBoolean(R.styleable.ShapeEditText_isUseSelector, false)
        normalColor = typedArray.getColor(R.styleable.ShapeEditText_normalColor, 0)
        pressedColor = typedArray.getColor(R.styleable.ShapeEditText_pressedColor, 0)
        selectedColor = typedArray.getColor(R.styleable.ShapeEditText_selectedColor, 0)
        enabledColor = typedArray.getColor(R.styleable.ShapeEditText_enabledColor, 0)
        isFocus = typedArray.getBoolean(R.styleable.ShapeEditText_isFocus, false)
        typedArray.recycle()

        // The drawable exists before setBackground runs, and lastColor is seeded so that the first
        // press release returns to normalColor.
        gradientDrawable = GradientDrawable()
        setBackground(normalColor, true)
        lastColor = normalColor
        if (isFocus)
            this.setFocusableInTouchMode(true)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Runs before the selector check, so every press makes the field focusable in touch mode
        // even when isUseSelector is false.
        this.setFocusableInTouchMode(true)

        // 是否使用选择器
        if (!isUseSelector) {
            return
        }

        // The drawable is null only for a view built without attrs before any background setter
        // has run; such a view does not react to state changes.
        if (gradientDrawable != null) {
            if (pressed) {
                // pressedColor is not stored in lastColor. Example: selected (fill selectedColor,
                // lastColor selectedColor), then pressed (fill pressedColor), then released, which
                // restores selectedColor.
                setBackground(pressedColor, true)
            } else {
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
                // The last of setSelected and setEnabled to run decides lastColor;
                // setSelected(true) followed by setEnabled(true) leaves enabledColor as the fill
                // restored after a press.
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
                // Disabling paints normalColor, not enabledColor, and also resets lastColor to
                // normalColor.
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
        // Created lazily so that setters also work on views made in code, where init returned
        // early.
        if (gradientDrawable == null) {
            gradientDrawable = GradientDrawable()
        }
        // Geometry setters pass false with a dummy 0, so the current fill is kept and only shape,
        // corners and stroke are reapplied.
        if (changeColor) {
            // 设置背景色
            gradientDrawable!!.setColor(color)
        }
        // 设置形状
        gradientDrawable!!.setShape(shape)
        // The uniform radius takes priority. With every radius at 0, the corners are cleared.
        if (radius > 0) {
            // 设置圆角
            gradientDrawable!!.cornerRadius = radius
        } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            // 设置圆角
            val corners = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
            // Eight values, an x and y radius per corner, going top-left, top-right, bottom-right,
            // bottom-left; x equals y, so each corner is circular. Example: topLeft 8, others 0,
            // gives [8,8,0,0,0,0,0,0].
            gradientDrawable!!.cornerRadii = corners
        } else {
            // Setting a single radius on GradientDrawable replaces any earlier per-corner array,
            // so this also clears corners set before.
            gradientDrawable!!.cornerRadius = 0f
        }
        // Zero width clears any border set before.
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
        // Any value outside 0..3 is logged and ignored, leaving the current shape and background
        // unchanged.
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
        // getDimension returns a float in pixels, already scaled for the display, so fractional
        // radii are kept.
        this.radius = context?.resources?.getDimension(radius) ?: 0f
        setBackground(0, false)
    }

    /**
     * 设置圆角
     * @param radius 像素值
     */
    fun setRadius(radius: Int) {
        // The int is used as raw pixels with no dp scaling.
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
        // getDimensionPixelOffset truncates toward zero, unlike the float used for radii.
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
        try {
            // Color.parseColor throws IllegalArgumentException on a bad string; the assignment
            // never happens then, so strokeColor and the drawn border stay as they were.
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
        // Only flips the flag and does not repaint; the current fill stays until the next press,
        // selection or enable call.
        this.isUseSelector = context?.let { isChange } ?: false
    }

    /**
     * 设置正常颜色
     * @param color 资源ID
     */
    fun setNormalColorByRes(color: Int) {
        this.normalColor = context?.let { ContextCompat.getColor(it, color) } ?: 0
        // Repaints at once and resets lastColor, even while the view is selected or enabled, so a
        // later press release shows normalColor.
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
            // Reached only after a successful parse, so a bad string leaves the fill, normalColor
            // and lastColor unchanged.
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
        // Stored only; it first shows on the next press when isUseSelector is true.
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
        // Stored only; a view that is already selected keeps its old fill until setSelected runs
        // again.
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
        // Stored only; it is used the next time setEnabled(true) runs with isUseSelector on.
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
