/*
 * Gives a LinearLayout a GradientDrawable background built from XML attributes or setters, and can
 * swap its fill colour as the view is pressed, selected or enabled. init reads the styled
 * attributes once. One private setBackground then applies fill, shape, corners and stroke to the
 * single gradientDrawable and installs it as the background. Shape, radius and stroke setters
 * repaint at once but keep the current fill, and the normal colour setters repaint with the new
 * fill. The pressed, selected and enabled colour setters only store a value that the state
 * overrides read later, and lastColor is the fill a released press returns to.
 */
package com.weldaro.readbook.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.weldaro.readbook.R

class ShapeLinearLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val RECTANGLE = GradientDrawable.RECTANGLE  //矩形，会响应corner
        const val OVAL = GradientDrawable.OVAL  //椭圆
        const val LINE = GradientDrawable.LINE  //线，会响应strokeWidth和strokeColor
        const val RING = GradientDrawable.RING  //环
        const val TAG = "ShapeLinearLayout"
    }

    /**
     * setShape accepts only the four constants above, but a value read from XML in init is stored
     * as read.
     */
    private var shape: Int = RECTANGLE  //不设置默认为矩形
    /**
     * A uniform radius in pixels; any value above 0 overrides all four per-corner radii in
     * setBackground.
     */
    private var radius: Float = 0f   //默认圆角为0
    private var topLeftRadius: Float = 0f   //左上圆角
    private var topRightRadius: Float = 0f  //右上圆角
    private var bottomRightRadius: Float = 0f   //右下圆角
    private var bottomLeftRadius: Float = 0f    //左下圆角
    /**
     * Whole pixels; 0 or less means setBackground clears the stroke.
     */
    private var strokeWidth: Int = 0  //默认线宽为0
    private var strokeColor: Int = Color.TRANSPARENT
    /**
     * When false, setPressed, setSelected and setEnabled only call super, and the fill stays
     * whatever was last painted.
     */
    private var isUseSelector: Boolean = false  //背景颜色改变触发
    /**
     * A default of 0 is a fully transparent ARGB colour, so an unset normal colour paints no fill.
     */
    private var normalColor: Int = 0x00000000
    /**
     * The fill a finished press returns to. init, setSelected, setEnabled and the normal colour
     * setters write it, and only setPressed reads it.
     */
    private var lastColor = normalColor
    /**
     * pressedColor, selectedColor and enabledColor are only stored by their setters and show up at
     * the next matching state change.
     */
    private var pressedColor: Int = 0x00000000
    private var selectedColor: Int = 0x00000000
    private var enabledColor: Int = 0x00000000
    /**
     * The one drawable every repaint mutates in place; setBackground dereferences it with !!, so
     * it must be created before any repaint.
     */
    private var gradientDrawable: GradientDrawable? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // With no attrs nothing is read and a plain gradientDrawable is created, so the setters,
        // which dereference it with !! in setBackground, still work.
        if (context == null || attrs == null) {
            gradientDrawable = GradientDrawable()
            return
        }
        // The TypedArray must stay open until every attribute is read; ta.recycle below releases
        // it only after the last read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout)
        shape = ta.getInt(R.styleable.ShapeLinearLayout_sll_shape, RECTANGLE)
        radius = ta.getDimension(R.styleable.ShapeLinearLayout_sll_radius, 0f)
        topLeftRadius = ta.getDimension(R.styleable.ShapeLinearLayout_sll_topLeftRadius, 0f)
        topRightRadius = ta.getDimension(R.styleable.ShapeLinearLayout_sll_topRightRadius, 0f)
        bottomRightRadius = ta.getDimension(R.styleable.ShapeLinearLayout_sll_bottomRightRadius, 0f)
        bottomLeftRadius = ta.getDimension(R.styleable.ShapeLinearLayout_sll_bottomLeftRadius, 0f)
        // Truncation keeps the stroke in whole pixels, for example 2.75px becomes 2.
        strokeWidth = ta.getDimension(R.styleable.ShapeLinearLayout_sll_strokeWidth, 0f).toInt()
        strokeColor = ta.getColor(R.styleable.ShapeLinearLayout_sll_strokeColor, 0)
        isUseSelector = ta.getBoolean(R.styleable.ShapeLinearLayout_sll_isUseSelector, false)
        normalColor = ta.getColor(R.styleable.ShapeLinearLayout_sll_normalColor, 0)
        pressedColor = ta.getColor(R.styleable.ShapeLinearLayout_sll_pressedColor, 0)
        selectedColor = ta.getColor(R.styleable.ShapeLinearLayout_sll_selectedColor, 0)
        enabledColor = ta.getColor(R.styleable.ShapeLinearLayout_sll_enabledColor, 0)
        ta.recycle()
        gradientDrawable = GradientDrawable()
        // Paints once with the XML values. lastColor is set next so that the first press release
        // returns to the normal colour.
        setBackground(normalColor, true)
        lastColor = normalColor
    }

    /**
     * A press paints pressedColor without changing lastColor, so release restores the colour last
     * chosen by select, enable or the normal setters. For example, select, press and release shows
     * selectedColor again.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (!isUseSelector) {
            return
        }
        gradientDrawable?.apply {
            if (pressed) {  //按下
                setBackground(pressedColor, true)
            } else {
                setBackground(lastColor, true)
            }
        }
    }

    /**
     * Selecting stores selectedColor in lastColor and deselecting stores normalColor, so a later
     * press release returns to the matching colour.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (!isUseSelector) {
            return
        }
        gradientDrawable?.apply {
            if (selected) {  //选中
                lastColor = selectedColor
                setBackground(lastColor, true)
            } else {
                lastColor = normalColor
                setBackground(lastColor, true)
            }
        }
    }


    /**
     * Enabling picks enabledColor and disabling falls back to normalColor; whichever of
     * setSelected and setEnabled ran last decides lastColor.
     */
    @Override
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!isUseSelector) {
            return
        }
        gradientDrawable?.apply {
            if (enabled) {  //启用
                lastColor = enabledColor
                setBackground(lastColor, true)
            } else {
                lastColor = normalColor
                setBackground(lastColor, true)
            }
        }
    }

    /**
     * When isChangeColor is false the color argument is ignored and the current fill stays, which
     * is why the geometry and stroke setters pass 0.
     */
    private fun setBackground(color: Int, isChangeColor: Boolean) {
        if (isChangeColor) {
            gradientDrawable!!.setColor(color)
        }
        gradientDrawable!!.setShape(shape)
        // A uniform radius wins over the per-corner values. For example, radius 8 with
        // topLeftRadius 16 gives 8 on every corner. When everything is 0, the corners are cleared.
        if (radius > 0) {       //如果设置过radius，则直接使用radius的属性值
            gradientDrawable!!.cornerRadius = radius
        } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {  //如果设置过radius的部分属性
            // cornerRadii takes eight values, an x and a y radius for each corner in the order
            // top-left, top-right, bottom-right, bottom-left. Equal pairs give circular corners,
            // and unset corners stay 0, so setting only topLeftRadius to 12 rounds that corner
            // alone.
            gradientDrawable!!.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,   //左上
                topRightRadius, topRightRadius, //右上
                bottomRightRadius, bottomRightRadius,   //右下
                bottomLeftRadius, bottomLeftRadius  //左下
            )
        } else {
            gradientDrawable!!.cornerRadius = 0f
        }
        // A width of 0 clears a stroke already set on the drawable.
        if (strokeWidth > 0) {
            gradientDrawable!!.setStroke(strokeWidth, strokeColor)
        } else {
            gradientDrawable!!.setStroke(0, Color.TRANSPARENT)
        }
        // Reassigning the same mutated instance installs it as the view background.
        background = gradientDrawable
    }

    /**
     * 设置形状，shape可选：RECTANGLE、OVAL、LINE、RING
     * @param shape 形状参数，可选：RECTANGLE、OVAL、LINE、RING
     * RECTANGLE -> 矩形，会响应corner
     * OVAL -> 椭圆
     * LINE -> 线，会响应strokeWidth和strokeColor
     * RING -> 环
     */
    fun setShape(shape: Int) {
        // An unknown value only logs and returns, leaving the current shape and background
        // untouched.
        if (shape != RECTANGLE && shape != OVAL && shape != LINE && shape != RING) {
            Log.e(TAG, "参数错误，类型为RECTANGLE、OVAL、LINE或RING")
            return
        }
        // Here context is the view's own context.
        this.shape = if (context == null) {
            RECTANGLE
        } else shape
        setBackground(0, false)
    }

    /**
     * 设置左上、右上、左下、右下的圆角弧度
     */
    fun setRadiusByRes(@DimenRes radius: Int) {
        // getDimension converts the dimen resource to pixels as a float, while setRadius below
        // takes pixels directly without density conversion.
        this.radius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    fun setRadius(radius: Int) {
        this.radius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 设置左上角圆角弧度
     */
    fun setTopLeftRadiusByRes(@DimenRes radius: Int) {
        topLeftRadius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    fun setTopLeftRadius(radius: Int) {
        topLeftRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 设置右上角圆角弧度
     */
    fun setTopRightRadiusByRes(@DimenRes radius: Int) {
        topRightRadius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    fun setTopRightRadius(radius: Int) {
        topRightRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 设置右下角圆角弧度
     */
    fun setBottomRightRadiusByRes(@DimenRes radius: Int) {
        bottomRightRadius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    fun setBottomRightRadius(radius: Int) {
        bottomRightRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 设置左下角圆角弧度
     */
    fun setBottomLeftRadiusByRes(@DimenRes radius: Int) {
        bottomLeftRadius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    fun setBottomLeftRadius(radius: Int) {
        bottomLeftRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 设置边框线宽
     */
    fun setStrokeWidthByRes(@DimenRes width: Int) {
        // getDimensionPixelOffset converts to pixels and truncates to an int, matching how init
        // stores strokeWidth.
        strokeWidth = if (context == null) 0 else context.resources.getDimensionPixelOffset(width)
        setBackground(0, false)
    }

    fun setStrokeWidth(width: Int) {
        strokeWidth = if (context == null) 0 else width
        setBackground(0, false)
    }

    /**
     * 设置边框线颜色
     */
    fun setStrokeColorByRes(@ColorRes  color: Int) {
        strokeColor = if (context == null) {
            0
        } else ContextCompat.getColor(context, color)
        setBackground(0, false)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised string. The catch
     * leaves strokeColor unchanged and skips the repaint.
     */
    fun setStrokeColor(color: String) {
        try {
            strokeColor = if (context == null) {
                0
            } else Color.parseColor(color)
            setBackground(0, false)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 状态改变时是否改变颜色，默认为false。如果想要改变颜色，应该先设置颜色
     */
    fun setIsUseSelector(isChange: Boolean) {
        // Nothing is repainted here; the flag only affects the next pressed, selected or enabled
        // change.
        isUseSelector = if (context == null) false else isChange
    }

    /**
     * 设置默认状态颜色
     */
    fun setNormalColorByRes(@ColorRes color: Int) {
        normalColor = if (context == null) {
            0
        } else ContextCompat.getColor(context, color)
        // Repaints immediately and updates lastColor, so releasing a later press restores this
        // colour.
        lastColor = normalColor
        setBackground(normalColor, true)
    }

    /**
     * A bad string is logged and leaves normalColor, lastColor and the fill as they were.
     */
    fun setNormalColor(color: String) {
        try {
            normalColor = if (context == null) {
                0
            } else Color.parseColor(color)
            lastColor = normalColor
            setBackground(normalColor, true)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }

    }

    /**
     * 设置点击状态颜色
     */
    fun setPressedColorByRes(@ColorRes color: Int) {
        // No repaint; the colour appears on the next press.
        pressedColor = if (context == null) {
            0
        } else ContextCompat.getColor(context, color)
    }

    fun setPressedColor(color: String) {
        try {
            pressedColor = if (context == null) {
                0
            } else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }

    }

    /**
     * 设置选中状态颜色
     */
    fun setSelectedColorByRes(@ColorRes color: Int) {
        // No repaint; selectedColor is used the next time setSelected runs.
        selectedColor = if (context == null) {
            0
        } else ContextCompat.getColor(context, color)
    }

    fun setSelectedColor(color: String) {
        try {
            selectedColor = if (context == null) {
                0
            } else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }

    /**
     * 设置是否可用状态颜色
     */
    fun setEnabledColorByRes(@ColorRes color: Int) {
        // No repaint; enabledColor is used the next time setEnabled(true) runs.
        enabledColor = if (context == null) {
            0
        } else ContextCompat.getColor(context, color)
    }

    fun setEnabledColor(color: String) {
        try {
            enabledColor = if (context == null) {
                0
            } else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }
    }
}
