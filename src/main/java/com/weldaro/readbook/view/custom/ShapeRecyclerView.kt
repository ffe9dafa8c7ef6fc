/*
 * Gives a RecyclerView a GradientDrawable background from XML attributes or setters, with optional
 * fill changes on press, selection and enabling. init reads the styled attributes and paints
 * through the private setBackground, which sets fill, shape, corners and stroke on one shared
 * gradientDrawable and assigns it as the background. Shape, radius and stroke setters repaint
 * while keeping the fill, and the normal colour setters repaint with a new fill. The state colour
 * setters only store values that setPressed, setSelected and setEnabled apply later, and lastColor
 * records the fill to show again after a press.
 */
package com.weldaro.readbook.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldaro.readbook.R

class ShapeRecyclerView @JvmOverloads constructor(context: Context , attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    companion object {
        const val RECTANGLE = GradientDrawable.RECTANGLE  //矩形，会响应corner
        const val OVAL = GradientDrawable.OVAL  //椭圆
        const val LINE = GradientDrawable.LINE  //线，会响应strokeWidth和strokeColor
        const val RING = GradientDrawable.RING  //环
        const val TAG = "ShapeRecyclerView"
    }

    /**
     * Any of the four constants; setShape rejects other values, but one read from XML is stored as
     * read.
     */
    private var shape: Int = RECTANGLE  //不设置默认为矩形
    /**
     * Above 0, this pixel radius replaces all four corner radii in setBackground.
     */
    private var radius: Float = 0f   //默认圆角为0
    private var topLeftRadius: Float = 0f   //左上圆角
    private var topRightRadius: Float = 0f  //右上圆角
    private var bottomRightRadius: Float = 0f   //右下圆角
    private var bottomLeftRadius: Float = 0f    //左下圆角
    /**
     * In whole pixels; 0 or less removes the stroke on the next repaint.
     */
    private var strokeWidth: Int = 0  //默认线宽为0
    private var strokeColor: Int = Color.TRANSPARENT
    /**
     * While false, the state overrides do nothing beyond calling super.
     */
    private var isUseSelector: Boolean = false  //背景颜色改变触发
    private var normalColor: Int = 0x00000000
    /**
     * Fill to restore when a press ends. It is written by init, setSelected, setEnabled and the
     * normal colour setters, and read only by setPressed.
     */
    private var lastColor = normalColor
    /**
     * These three colours only act through the state overrides; their setters do not repaint.
     */
    private var pressedColor: Int = 0x00000000
    private var selectedColor: Int = 0x00000000
    private var enabledColor: Int = 0x00000000
    /**
     * Created eagerly so the !! dereferences in setBackground hold even when no attributes are
     * given.
     */
    private var gradientDrawable: GradientDrawable? = GradientDrawable()

    init {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // With no attrs, gradientDrawable keeps its default instance and no background is applied
        // until a setter runs.
        if (context == null || attrs == null) {
            return
        }
        // Every read must happen before ta.recycle below returns the TypedArray.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeRecyclerView)
        shape = ta.getInt(R.styleable.ShapeRecyclerView_srv_shape, RECTANGLE)
        radius = ta.getDimension(R.styleable.ShapeRecyclerView_srv_radius, 0f)
        topLeftRadius = ta.getDimension(R.styleable.ShapeRecyclerView_srv_topLeftRadius, 0f)
        topRightRadius = ta.getDimension(R.styleable.ShapeRecyclerView_srv_topRightRadius, 0f)
        bottomRightRadius = ta.getDimension(R.styleable.ShapeRecyclerView_srv_bottomRightRadius, 0f)
        bottomLeftRadius = ta.getDimension(R.styleable.ShapeRecyclerView_srv_bottomLeftRadius, 0f)
        // Truncated to whole pixels, for example 1.5px becomes 1.
        strokeWidth = ta.getDimension(R.styleable.ShapeRecyclerView_srv_strokeWidth, 0f).toInt()
        strokeColor = ta.getColor(R.styleable.ShapeRecyclerView_srv_strokeColor, 0)
        isUseSelector = ta.getBoolean(R.styleable.ShapeRecyclerView_srv_isUseSelector, false)
        normalColor = ta.getColor(R.styleable.ShapeRecyclerView_srv_normalColor, 0)
        pressedColor = ta.getColor(R.styleable.ShapeRecyclerView_srv_pressedColor, 0)
        selectedColor = ta.getColor(R.styleable.ShapeRecyclerView_srv_selectedColor, 0)
        enabledColor = ta.getColor(R.styleable.ShapeRecyclerView_srv_enabledColor, 0)
        ta.recycle()
        // Replaces the eagerly created drawable with a fresh one before the first paint.
        gradientDrawable = GradientDrawable()
        // Paints with the XML normal colour; lastColor is updated after, so a first press release
        // returns to it.
        setBackground(normalColor, true)
        lastColor = normalColor
    }

    /**
     * A press paints pressedColor but leaves lastColor alone. After select, press and release, for
     * example, selectedColor shows again.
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
     * Both branches update lastColor before repainting, so a following press release shows the
     * selection state.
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
     * Enabling uses enabledColor and disabling uses normalColor; the later of setSelected and
     * setEnabled decides what a press release restores.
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
     * With isChangeColor false the fill is kept and color is ignored; geometry and stroke setters
     * rely on this by passing 0.
     */
    private fun setBackground(color: Int, isChangeColor: Boolean) {
        if (isChangeColor) {
            gradientDrawable!!.setColor(color)
        }
        gradientDrawable!!.setShape(shape)
        // The uniform radius overrides the per-corner values. For example, radius 10 and
        // bottomLeftRadius 20 give 10 everywhere. All zeros clear the corners.
        if (radius > 0) {       //如果设置过radius，则直接使用radius的属性值
            gradientDrawable!!.cornerRadius = radius
        } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {  //如果设置过radius的部分属性
            // Eight values give an x and y radius per corner in the order top-left, top-right,
            // bottom-right, bottom-left. Equal pairs make circular arcs, and corners left at 0
            // stay square.
            gradientDrawable!!.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,   //左上
                topRightRadius, topRightRadius, //右上
                bottomRightRadius, bottomRightRadius,   //右下
                bottomLeftRadius, bottomLeftRadius  //左下
            )
        } else {
            gradientDrawable!!.cornerRadius = 0f
        }
        // Zero width clears any earlier stroke.
        if (strokeWidth > 0) {
            gradientDrawable!!.setStroke(strokeWidth, strokeColor)
        } else {
            gradientDrawable!!.setStroke(0, Color.TRANSPARENT)
        }
        // Assigning the mutated drawable makes it the view background.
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
        // An invalid value logs and returns without changing shape or repainting.
        if (shape != RECTANGLE && shape != OVAL && shape != LINE && shape != RING) {
            Log.e(TAG, "参数错误，类型为RECTANGLE、OVAL、LINE或RING")
            return
        }
        this.shape = if (context == null) {
            RECTANGLE
        } else shape
        setBackground(0, false)
    }

    /**
     * 设置左上、右上、左下、右下的圆角弧度
     */
    fun setRadiusByRes(@DimenRes radius: Int) {
        // getDimension yields pixels as a float from a dimen resource, whereas setRadius takes a
        // raw pixel count.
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
        // getDimensionPixelOffset converts to pixels and drops the fraction.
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
    fun setStrokeColorByRes(@ColorRes color: Int) {
        strokeColor = if (context == null) {
            0
        } else ContextCompat.getColor(context, color)
        setBackground(0, false)
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown string. strokeColor then
     * stays as it was, and no repaint happens.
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
        // Only affects later state changes; the current fill is not repainted.
        isUseSelector = if (context == null) false else isChange
    }

    /**
     * 设置默认状态颜色
     */
    fun setNormalColorByRes(@ColorRes color: Int) {
        normalColor = if (context == null) {
            0
        } else ContextCompat.getColor(context, color)
        // lastColor follows the new colour, so releasing a press shows it.
        lastColor = normalColor
        setBackground(normalColor, true)
    }

    /**
     * A malformed string is logged, and normalColor, lastColor and the background stay unchanged.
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
        // Stored only; shown on the next press.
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
        // Stored only; applied on the next setSelected(true).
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
        // Stored only; applied on the next setEnabled(true).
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
