/*
 * An ImageView whose background is a GradientDrawable built from a shape, corner radii, a stroke
 * and a fill color, read from XML attributes and changeable later through setters. When the
 * selector flag is on, the overridden setPressed, setSelected and setEnabled either repaint that
 * fill color or swap the image resource, depending on whether a drawable id exists for that state.
 * lastColor and lastDrawable hold the resting look that a press returns to once released. Every
 * setter that changes geometry goes through the private setBackground, which rebuilds the same
 * GradientDrawable and sets it again. The show* helpers load images into the view with Glide, and
 * only while the given activity is non-null and not finishing.
 */
package com.weldaro.readbook.view.custom

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.weldaro.readbook.R
import com.weldaro.readbook.base.BaseActivity
import com.weldaro.readbook.manager.GlideApp
import com.weldaro.readbook.manager.GlideRequest
import com.weldaro.readbook.util.ResourcesUtil

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 特定形状的ImageView，支持Selector
 *
 * 使用：
 * 方式一：xml布局引用
 * 方式二：xml布局引用后调用setShape、setRadius或者setRadiusByRes等方法修改属性
 */
class ShapeImageView : AppCompatImageView {

    /**
     * 形状 ， 默认为矩形;
     */
    private var shape: Int = 0; //默认值为矩形

    /**
     * Created by init only when no normal drawable id is given, or created lazily by
     * setBackground. While it is null, the selector branches for colors do nothing, so a view
     * built in code changes no colors until a shape, radius, stroke or normal-color setter has run
     * once.
     */
    private var gradientDrawable: GradientDrawable? = null

    /**
     * 圆角半径,默认为0
     */
    private var radius: Float = 0.toFloat()
    /**
     * Per-corner radii in pixels. They are used only when the uniform radius is 0 or less.
     */
    private var topLeftRadius: Float = 0.toFloat()
    private var topRightRadius: Float = 0.toFloat()
    private var bottomRightRadius: Float = 0.toFloat()
    private var bottomLeftRadius: Float = 0.toFloat()

    /**
     * 边框尺寸
     */
    private var strokeWidth: Int = 0

    /**
     * 是否支持selector，默认不支持
     */
    private var isUseSelector: Boolean = false

    /**
     * ARGB fill colors for each state. The default 0 is fully transparent, so a state whose color
     * was never set clears the fill.
     */
    private var normalColor: Int = 0
    private var pressedColor: Int = 0
    private var selectedColor: Int = 0
    private var enabledColor: Int = 0
    /**
     * Used only when strokeWidth is greater than 0.
     */
    private var strokeColor: Int = 0
    /**
     * The resting fill color that setPressed restores on release. Only setSelected, setEnabled,
     * the normal color setters and init change it.
     */
    private var lastColor: Int = 0

    /**
     * Drawable resource ids, where 0 means unset. A nonzero pressed, selected or enabled id
     * switches that state from recoloring the background to swapping the image.
     */
    private var normalDrawable: Int = 0
    private var pressedDrawable: Int = 0
    private var selectedDrawable: Int = 0
    private var enabledDrawable: Int = 0
    /**
     * The resting image id that setPressed restores on release. setSelected, setEnabled and init
     * update it.
     */
    private var lastDrawable: Int = 0

    /**
     * use this constructor to create new instance dynamically。
     */
    constructor(context: Context) : this(context, null)

    /**
     * optional construct for view element
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * optional construct for view element with defined style
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Runs after super, so the attributes are applied once the base view exists.
        init(context, attrs)
    }

    /**
     * 初始化
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        // The one-argument constructor passes null attrs and exits here, leaving gradientDrawable
        // null and every field at its default.
        if (context == null || attrs == null) {
            return
        }
        // The TypedArray must be recycled after reading. Each attribute falls back to the default
        // shown when it is missing.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView)
        shape = array.getInt(R.styleable.ShapeImageView_shape, RECTANGLE)
        radius = array.getDimension(R.styleable.ShapeImageView_radius, 0f)
        topLeftRadius = array.getDimension(R.styleable.ShapeImageView_topLeftRadius, 0f)
        topRightRadius = array.getDimension(R.styleable.ShapeImageView_topRightRadius, 0f)
        bottomRightRadius = array.getDimension(R.styleable.ShapeImageView_bottomRightRadius, 0f)
        bottomLeftRadius = array.getDimension(R.styleable.ShapeImageView_bottomLeftRadius, 0f)
        // getDimension gives float pixels and toInt truncates them, so 2.75px becomes a 2px
        // stroke.
        strokeWidth = array.getDimension(R.styleable.ShapeImageView_strokeWidth, 0f).toInt()
        strokeColor = array.getColor(R.styleable.ShapeImageView_strokeColor, 0)

        isUseSelector = array.getBoolean(R.styleable.ShapeImageView_isUseSelector, false)
        normalColor = array.getColor(R.styleable.ShapeImageView_normalColor, 0)
        pressedColor = array.getColor(R.styleable.ShapeImageView_pressedColor, 0)
        selectedColor = array.getColor(R.styleable.ShapeImageView_selectedColor, 0)
        enabledColor = array.getColor(R.styleable.ShapeImageView_enabledColor, 0)

        normalDrawable = array.getResourceId(R.styleable.ShapeImageView_normalDrawable, 0)
        pressedDrawable = array.getResourceId(R.styleable.ShapeImageView_pressedDrawable, 0)
        selectedDrawable = array.getResourceId(R.styleable.ShapeImageView_selectedDrawable, 0)
        enabledDrawable = array.getResourceId(R.styleable.ShapeImageView_enabledDrawable, 0)
        array.recycle()

        // The mode is chosen once at inflation: with no normal drawable the view shows a colored
        // shape background, and otherwise it shows the image as its content.
        if (normalDrawable == 0) {
            gradientDrawable = GradientDrawable()
            setBackground(normalColor, true)
            lastColor = normalColor
        } else {
            setImageResource(normalDrawable)
            lastDrawable = normalDrawable
        }
    }

    /**
     * super is called first so the view's pressed state stays right even when the selector is off.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)

        if (!isUseSelector) return

        // On release this restores lastColor or lastDrawable, not the normal values. For example,
        // with normal red and selected blue, after select, press and release the view is blue
        // again. lastColor is never changed here.
        if (pressedDrawable == 0) {
            if (gradientDrawable != null) {
                if (pressed) {
                    setBackground(pressedColor, true)
                } else {
                    setBackground(lastColor, true)
                }
            }
        } else {
            if (pressed) {
                setImageResource(pressedDrawable)
            } else {
                setImageResource(lastDrawable)
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (!isUseSelector) return

        // Deselecting goes back to normalColor even if setEnabled painted enabledColor before.
        // lastColor is updated so that a later press-release returns to this color.
        if (selectedDrawable == 0) {
            if (gradientDrawable != null) {
                if (selected) {
                    setBackground(selectedColor, true)
                    lastColor = selectedColor
                } else {
                    setBackground(normalColor, true)
                    lastColor = normalColor
                }
            }
        } else {
            if (selected) {
                setImageResource(selectedDrawable)
                lastDrawable = selectedDrawable
            } else {
                setImageResource(normalDrawable)
                lastDrawable = normalDrawable
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (!isUseSelector) return

        // With the selector on and no enabledColor set, setEnabled(true) paints color 0, which is
        // a transparent fill.
        if (enabledDrawable == 0) {
            if (gradientDrawable != null) {
                if (enabled) {
                    setBackground(enabledColor, true)
                    lastColor = enabledColor
                } else {
                    setBackground(normalColor, true)
                    lastColor = normalColor
                }
            }
        } else {
            if (enabled) {
                setImageResource(enabledDrawable)
                lastDrawable = enabledDrawable
            } else {
                setImageResource(normalDrawable)
                lastDrawable = normalDrawable
            }
        }
    }

    /**
     * 设置背景正常下背景
     *
     * @param color       设置的颜色
     * @param changeColor 是否改变颜色
     */
    private fun setBackground(color: Int, changeColor: Boolean) {
        // Rebuilds the shared drawable in place. Callers pass changeColor=false to keep the
        // current fill and change only the geometry.
        if (gradientDrawable == null) gradientDrawable = GradientDrawable()
        if (changeColor) {
            gradientDrawable!!.setColor(color)
        }
        // Shape values 0 to 3 match GradientDrawable RECTANGLE, OVAL, LINE and RING, so the stored
        // int is applied directly.
        gradientDrawable!!.shape = shape
        // A uniform radius wins over the per-corner ones. With radius 0, topLeft 8 and the others
        // 0, the array becomes [8,8,0,0,0,0,0,0], which sets an x,y pair for each corner clockwise
        // from top-left.
        if (radius > 0) {
            gradientDrawable!!.cornerRadius = radius
        } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            gradientDrawable!!.cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        } else {
            // Resets the corners so that turning every radius down to 0 removes rounding left over
            // from an earlier call.
            gradientDrawable!!.cornerRadius = 0f
        }
        // A width of 0 or less clears the stroke. Stroke color alone draws nothing.
        if (strokeWidth > 0) {
            gradientDrawable!!.setStroke(strokeWidth, strokeColor)
        } else {
            gradientDrawable!!.setStroke(0, Color.TRANSPARENT)
        }
        // The one-argument call resolves to View.setBackground(Drawable), not to this private
        // overload.
        setBackground(gradientDrawable)
    }

    /**
     * @param shape 设置形状
     */
    fun setShape(shape: Int) {
        // Out-of-range values are only logged, and the shape and background stay as they were.
        when (shape) {
            RECTANGLE, OVAL, LINE, RING -> {
                this.shape = if (context == null) 0 else shape
                setBackground(0, false)
            }
            else -> Log.e(TAG, "参数错误，类型为RECTANGLE、OVAL、LINE或RING")
        }
    }

    /**
     * @param radius 设置圆角半径,值类型为资源id
     */
    fun setRadiusByRes(radius: Int) {
        // getDimension converts the dimension resource to float pixels. An unknown id throws from
        // Resources.
        this.radius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    /**
     * @param radius 设置圆角半径,值类型为int
     */
    fun setRadius(radius: Int) {
        // The int is taken as pixels with no density scaling.
        this.radius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 设置矩形左上角的圆角半径,值类型为资源id
     */
    fun setTopLeftRadiusByRes(radius: Int) {
        // Like setRadiusByRes, this has an effect only when the uniform radius is 0 or less.
        this.topLeftRadius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    /**
     * 设置矩形左上角的圆角半径,值类型为int
     */
    fun setTopLeftRadius(radius: Int) {
        // Takes pixels directly. It is ignored while the uniform radius is greater than 0.
        this.topLeftRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 设置矩形右上角的圆角半径,值类型为资源id
     */
    fun setTopRightRadiusByRes(radius: Int) {
        // Converted to pixels and then applied through setBackground.
        this.topRightRadius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    /**
     * 设置矩形右上角的圆角半径,值类型为int
     */
    fun setTopRightRadius(radius: Int) {
        // Pixels, used in the second x,y pair of the corner array.
        this.topRightRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 设置矩形右下角的圆角半径,值类型为资源id
     */
    fun setBottomRightRadiusByRes(radius: Int) {
        // Converted to pixels. Ignored while the uniform radius is greater than 0.
        this.bottomRightRadius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    /**
     * 设置矩形右下角的圆角半径,值类型为int
     */
    fun setBottomRightRadius(radius: Int) {
        // Pixels, used in the third x,y pair of the corner array.
        this.bottomRightRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * 设置矩形左下角的圆角半径,值类型为资源id
     */
    fun setBottomLeftRadiusByRes(radius: Int) {
        // Converted to pixels and then applied through setBackground.
        this.bottomLeftRadius = if (context == null) 0f else context.resources.getDimension(radius)
        setBackground(0, false)
    }

    /**
     * 设置矩形左下角的圆角半径,值类型为int
     */
    fun setBottomLeftRadius(radius: Int) {
        // Pixels, used in the last x,y pair of the corner array.
        this.bottomLeftRadius = if (context == null) 0f else radius.toFloat()
        setBackground(0, false)
    }

    /**
     * @param strokeWidth 设置边框尺寸，输入资源id
     */
    fun setStrokeWidthByRes(strokeWidth: Int) {
        // getDimensionPixelOffset truncates, in the same way init does with toInt.
        this.strokeWidth = if (context == null) 0 else context.resources.getDimensionPixelOffset(strokeWidth)
        setBackground(0, false)
    }

    /**
     * @param strokeWidth 设置边框尺寸
     */
    fun setStrokeWidth(strokeWidth: Int) {
        // A value of 0 or less removes the stroke on the next rebuild.
        this.strokeWidth = if (context == null) 0 else strokeWidth
        setBackground(0, false)
    }

    /**
     * @param strokeColor 边框颜色，输入资源id
     */
    fun setStrokeColorByRes(strokeColor: Int) {
        // Resolves the color resource. A stroke shows only when strokeWidth is greater than 0.
        this.strokeColor = if (context == null) 0 else ContextCompat.getColor(context, strokeColor)
        setBackground(0, false)
    }

    /**
     * @param strokeColor 设置边框色值，格式为#AARRGGBB或者#RRGGBB的string类型
     */
    fun setStrokeColor(strokeColor: String) {
        try {
            // If parsing fails, the catch block logs, and both the stored color and the background
            // stay unchanged.
            this.strokeColor = if (context == null) 0 else Color.parseColor(strokeColor)
            setBackground(0, false)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }

    }

    /**
     * @param isChange 设置是否改变背景,如果支持selector的话,需要设置成true,默认为false
     */
    fun setIsUseSelector(isChange: Boolean) {
        // Only sets the flag and repaints nothing. The next pressed, selected or enabled change
        // uses it.
        this.isUseSelector = if (context == null) false else isChange
    }

    /**
     * @param color 设置默认色值,值类型为资源id
     */
    fun setNormalColorByRes(color: Int) {
        // Paints the color at once and also makes it the resting color that press-release returns
        // to.
        val c = if (context == null) 0 else ContextCompat.getColor(context, color)
        normalColor = c
        setBackground(c, true)
        lastColor = c
    }

    /**
     * @param color 设置默认色值  格式为#AARRGGBB或者#RRGGBB的string类型
     */
    fun setNormalColor(color: String) {
        try {
            // The assignments run only after parseColor succeeds, so bad input leaves normalColor,
            // the fill and lastColor as they were.
            val c = if (context == null) 0 else Color.parseColor(color)
            normalColor = c
            setBackground(c, true)
            lastColor = c
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }

    }

    /**
     * @param color 设置触摸色值,值类型为资源id
     */
    fun setPressedColorByRes(color: Int) {
        // Only stored. It shows on the next press when the selector is on and no pressed drawable
        // is set.
        this.pressedColor = if (context == null) 0 else ContextCompat.getColor(context, color)
    }

    /**
     * @param color 设置触摸色值  格式为#AARRGGBB或者#RRGGBB的string类型
     */
    fun setPressedColor(color: String) {
        try {
            // Only stored. Bad input is logged and the old value is kept.
            this.pressedColor = if (context == null) 0 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }

    }

    /**
     * @param color 设置选中色值,值类型为资源id
     */
    fun setSelectedColorByRes(color: Int) {
        // Only stored. setSelected(true) reads it.
        this.selectedColor = if (context == null) 0 else ContextCompat.getColor(context, color)
    }

    /**
     * @param color 设置选中色值  格式为#AARRGGBB或者#RRGGBB的string类型
     */
    fun setSelectedColor(color: String) {
        try {
            // Only stored. Bad input is logged and the old value is kept.
            this.selectedColor = if (context == null) 0 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }

    }

    /**
     * @param color 设置enabled为true时的色值,值类型为资源id
     */
    fun setEnabledColorByRes(color: Int) {
        // Only stored. setEnabled(true) reads it.
        this.enabledColor = if (context == null) 0 else ContextCompat.getColor(context, color)
    }

    /**
     * @param color 设置enabled为true时的色值  格式为#AARRGGBB或者#RRGGBB的string类型
     */
    fun setEnabledColor(color: String) {
        try {
            // Only stored. Bad input is logged and the old value is kept.
            this.enabledColor = if (context == null) 0 else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "参数错误，格式为#AARRGGBB或者#RRGGBB")
        }

    }

    /**
     * @param drawable 设置默认Drawable,值类型为资源id
     */
    fun setNormalDrawableByRes(drawable: Int) {
        // Shows the image right away. setSelected(false) and setEnabled(false) later return to
        // this id.
        normalDrawable = if (context == null) 0 else drawable
        setImageResource(normalDrawable)
    }

    /**
     * @param drawable 设置触摸Drawable,值类型为资源id
     */
    fun setPressedDrawableByRes(drawable: Int) {
        // A nonzero id makes setPressed swap images instead of recoloring the background.
        this.pressedDrawable = if (context == null) 0 else drawable
    }

    /**
     * @param drawable 设置选中Drawable,值类型为资源id
     */
    fun setSelectedDrawableByRes(drawable: Int) {
        // A nonzero id makes setSelected swap images instead of recoloring the background.
        this.selectedDrawable = if (context == null) 0 else drawable
    }

    /**
     * @param drawable 设置enabled为true时的Drawable,值类型为资源id
     */
    fun setEnabledDrawableByRes(drawable: Int) {
        // A nonzero id makes setEnabled swap images instead of recoloring the background.
        this.enabledDrawable = if (context == null) 0 else drawable
    }


    /**
     * Each show* helper returns without loading when the activity is null or finishing. This one
     * loads with a cross-fade and no placeholder.
     */
    fun show(baseActivity: BaseActivity?, mContext: Context, res: String?) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(res)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this)
        }
    }

    /**
     * The same placeholder is shown while loading and when the load fails.
     */
    fun show(baseActivity: BaseActivity?, mContext: Context, res: String?, placeHolder: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(res)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this)
        }
    }

    /**
     * Loads through a request on mContext and crops the result to a circle.
     */
    fun showAvatar(baseActivity: BaseActivity?, mContext: Context, res: String?, placeHolder: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(res)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(this)
        }
    }

    /**
     * Uses a request the caller has already built, for example one tied to a fragment. The
     * activity check is only for whether the activity is finishing.
     */
    fun showAvatar(baseActivity: Activity?, mGlideRequest: GlideRequest<Drawable>, res: String?, placeHolder: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            mGlideRequest.load(res)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(this)
        }
    }

    /**
     * Loads a resource id cropped to a circle, with no placeholder.
     */
    fun showRound(baseActivity: BaseActivity?, mContext: Context, res: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(res)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(this)
        }
    }

    /**
     * The image is center-cropped first and then rounded, so the corners follow the cropped
     * bounds. dimen is a dimension resource that ResourcesUtil turns into the corner radius, with
     * margin 0.
     */
    fun showRoundCorner(baseActivity: BaseActivity?, mContext: Context, bitmap: Bitmap?, dimen: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(bitmap)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop(), RoundedCornersTransformation(ResourcesUtil.getDimensionPixelOffset(mContext, dimen), 0))
                    .into(this)
        }
    }

    /**
     * This works like the Bitmap version but loads from a string source.
     */
    fun showRoundCorner(baseActivity: BaseActivity?, mContext: Context, res: String?, dimen: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(res)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop(), RoundedCornersTransformation(ResourcesUtil.getDimensionPixelOffset(mContext, dimen), 0))
                    .into(this)
        }
    }

    /**
     * This works like the Bitmap version but loads from a resource id.
     */
    fun showRoundCorner(baseActivity: BaseActivity?, mContext: Context, res: Int, dimen: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(res)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop(), RoundedCornersTransformation(ResourcesUtil.getDimensionPixelOffset(mContext, dimen), 0))
                    .into(this)
        }
    }

    /**
     * Uses the caller's request but resolves dimen through this view's own context.
     */
    fun showRoundCorner(baseActivity: Activity?, mGlideRequest: GlideRequest<Drawable>, res: String?, dimen: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            mGlideRequest.load(res)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop(), RoundedCornersTransformation(ResourcesUtil.getDimensionPixelOffset(context, dimen), 0))
                    .into(this)
        }
    }

    /**
     * Resource-id version of the request-based rounded-corner load.
     */
    fun showRoundCorner(baseActivity: Activity?, mGlideRequest: GlideRequest<Drawable>, res: Int, dimen: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            mGlideRequest.load(res)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop(), RoundedCornersTransformation(ResourcesUtil.getDimensionPixelOffset(context, dimen), 0))
                    .into(this)
        }
    }

    /**
     * Adds a placeholder for loading and for failure on top of the center-crop and rounded-corner
     * transforms.
     */
    fun showRoundCorner(baseActivity: BaseActivity?, mContext: Context, res: String?, placeHolder: Int, dimen: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(res)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop(), RoundedCornersTransformation(ResourcesUtil.getDimensionPixelOffset(mContext, dimen), 0))
                    .into(this)
        }
    }

    /**
     * radius is passed straight to BlurTransformation, and no crop transform is applied.
     */
    fun showBlur(baseActivity: BaseActivity?, mContext: Context, res: Int, radius: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(res)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(BlurTransformation(radius))
                    .into(this)
        }
    }

    /**
     * This works like the resource-id blur but loads from a string source.
     */
    fun showBlur(baseActivity: BaseActivity?, mContext: Context, res: String?, radius: Int) {
        if (baseActivity != null && !baseActivity.isFinishing) {
            GlideApp.with(mContext).load(res)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(BlurTransformation(radius))
                    .into(this)
        }
    }

    /**
     * TAG labels the log messages. The shape constants are the values that setShape and the shape
     * attribute accept.
     */
    companion object {

        const val TAG = "ShapeImageView"

        /**
         * 矩形
         */
        const val RECTANGLE = 0
        /**
         * 圆形
         */
        const val OVAL = 1
        /**
         * 线
         */
        const val LINE = 2
        /**
         * 圆环
         */
        const val RING = 3
    }
}
