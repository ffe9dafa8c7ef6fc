/*
 * Lays out a row of bars whose heights come from a built-in integer pattern, and colours a leading
 * run of them to show progress. onMeasure turns the chosen pattern into one VoiceData rect per bar
 * from the view size, spacing multiple and pose type read from XML attributes. onDraw paints those
 * rects and picks each bar's colour by comparing its index with currentT, which setCurrent sets
 * from a percentage. The height and colour tables are chosen again from isLong in each method that
 * reads them.
 */
package com.weldaro.readbook.view.voice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;

import java.util.ArrayList;

/**
 * Draws bars from fixed height patterns, 50 short or 80 long; the rects are built in each
 * onMeasure and setCurrent colours bars up to a progress index.
 */
public class VoiceBar extends View {
    private ArrayList<VoiceData> data;
    private Paint paint;

    // 自定义属性赋值
    private int unSelectColor;//未选中颜色
    private int poseType;//扬起方式  0中间  1底部  2顶部  3镜像
    private int roundAngle;//控件圆角
    private int colorGradient;// 0随进度渐变 1随绘制顺序渐变
    private float gapMultiple;//间距倍数（默认1，越大间距越大）
    private float SpectMultiple;//频声高度占比

    // 基础声音数据
    private int[] lineHeights_S = new int[]{1, 2, 1, 3, 2, 1, 2, 4, 1, 3, 1, 3, 2, 1, 3, 4, 3, 4, 2, 4
            , 4, 2, 3, 1, 2, 1, 3, 5, 3, 2, 4, 3, 2, 3, 2, 4, 2, 3, 4, 2, 2, 3, 2, 1, 2,
            3, 2, 1, 2, 1};
    private String[] lineColors_S = new String[]{"#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C"};

    private int[] lineHeights_L = new int[]{1, 2, 1, 3, 2, 1, 2, 4, 1, 3, 1, 3, 2, 1, 3, 4, 3, 4, 2, 4
            , 4, 2, 3, 1, 2, 1, 3, 5, 3, 2, 4, 3, 2, 3, 2, 4, 2, 3, 4, 2, 2, 3, 2, 1, 2
            , 3, 2, 1, 2, 1, 2, 3, 1, 4, 1, 3, 4, 1, 4, 3, 3, 1, 4, 3, 4, 5, 2, 3, 2, 4
            , 2, 1, 3, 2, 2, 2, 4, 3, 2, 1};
    private String[] lineColors_L = new String[]{"#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"
            , "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C", "#4D9F7C"};

    private int[] heights;
    private String[] colors;
    /**
     * Index of the last coloured bar; any negative value leaves every bar in the unselected
     * colour.
     */
    private int currentT = -1;
    private boolean isLong;

    /**
     * Raw spec sizes from the last measure, which setItems uses for bar geometry.
     */
    private int viewAllWidth;
    private int viewAllHigh;

    public VoiceBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceBar(Context context) {
        this(context, null);
    }

    public VoiceBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceBar);

        // Attributes are read by styleable index: 4 corner radius (default 5), 3 pose type
        // (default 3), 2 gap multiple (default 1), 5 unselected colour, 1 gradient mode (default
        // 0), 0 spectrum share (default 0.5).
        roundAngle = typedArray.getInt(4, 5);
        poseType = typedArray.getInt(3, 3);
        gapMultiple = typedArray.getFloat(2, 1);

        unSelectColor = typedArray.getColor(5,
                ContextCompat.getColor(context, R.color.app_ca));

        colorGradient = typedArray.getInt(1, 0);
        SpectMultiple = typedArray.getFloat(0, 0.5f);
        typedArray.recycle();
        // Creates the list on first use, so onDraw's isEmpty check always has a list to read.
        clearItems();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty until onMeasure builds the rects, also after setIsLong.
        if (data.isEmpty()) {
            return;
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        heights = isLong ? lineHeights_L : lineHeights_S;//将短声数组替换本身
        colors = isLong ? lineColors_L : lineColors_S;//将短声数组颜色列表替换本身

        for (int i = 0; i < heights.length; i++) {

            // Bars with an index up to currentT take the selected colours; later bars take
            // unSelectColor.
            if (i <= currentT) {
                if (currentT > 0) {

                    if (colorGradient == 0) {
                        // Spreads the whole colour table over currentT bars: with 50 bars and
                        // currentT 25, bar 10 reads entry 50·10/25 = 20. The clamp is needed
                        // because bar currentT maps to the table length itself.
                        int position = heights.length * i / currentT;
                        if (position < 0) {
                            position = 0;
                        } else if (position > heights.length - 1) {
                            position = heights.length - 1;
                        }
                        paint.setColor(Color.parseColor(colors[position]));
                    } else {
                        // Draw-order mode reads the bar's own entry.
                        paint.setColor(Color.parseColor(colors[i]));
                    }

                } else {
                    // With currentT at 0, only bar 0 is coloured, with the first entry; this
                    // branch also keeps the division above from seeing zero.
                    paint.setColor(Color.parseColor(colors[0]));
                }

            } else {
                paint.setColor(unSelectColor);
            }
            // drawRoundRect with float edges exists only from API 21. That path halves top and
            // bottom for pose 3 only: height 100, bar value 4 and scale 20 give 60 to 140, drawn
            // at 30 to 70, around the middle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(
                        data.get(i).getLeft(),//左
                        (poseType == 3 ? 0.5f : 1f) * data.get(i).getTop(),//上
                        data.get(i).getRight(),//右
                        (poseType == 3 ? 0.5f : 1f) * data.get(i).getBottom(),
                        roundAngle, roundAngle,
                        paint);
            } else {
                // This path uses the stored edges unscaled.
                canvas.drawRect(
                        data.get(i).getLeft(),
                        data.get(i).getTop(),
                        data.get(i).getRight(),
                        data.get(i).getBottom(),
                        paint);
            }
        }

    }

    /**
     * 更新控件的宽准备好后，为每条声轨赋值
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is taken from the spec whatever its mode.
        viewAllWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewAllHigh = MeasureSpec.getSize(heightMeasureSpec);
        // setItems fills data only while it is empty, so it is emptied first and every measure
        // builds the bars for its own size.
        clearItems();
        setItems();
    }

    /**
     * 为每条声轨赋值
     */
    private void setItems() {
        heights = isLong ? lineHeights_L : lineHeights_S;//将短声数组替换本身
        colors = isLong ? lineColors_L : lineColors_S;//将短声数组颜色列表替换本身

        float left;
        float right;
        float top;
        float bottom;
        // Each bar is one width unit and each gap gapMultiple units: 50 bars with gap 1 leave 49 +
        // 49 = 98 units after the first bar.
        float totalPart = heights.length - 1 + (heights.length - 1) * gapMultiple;
        // Continuing the example, width 990 gives 990/99 = 10 px per bar, so bar i spans 20i to
        // 20i+10 and the last bar ends at 990.
        float itemWidth = viewAllWidth / (1 + totalPart);
        // Pixels per height unit: both patterns peak at 5, so a height of 100 gives 20 px per
        // unit.
        float rectHeight_Multiple = viewAllHigh / (float) getMaxIntArr();
        // Used only by the fallback pose: the free height H·(1 − SpectMultiple) is split into max
        // − 1 steps, 12.5 px for height 100, share 0.5 and max 5.
        float prodecutHeight = viewAllHigh * (1 - SpectMultiple) / (getMaxIntArr() - 1);

        if (data.isEmpty()) {
            for (int i = 0; i < heights.length; i++) {
                left = i * (1 + gapMultiple) * itemWidth;
                right = left + itemWidth;

                if (poseType == 0) {
                    // Pose 0 centres each bar vertically: value 2 at 20 px per unit spans 30 to 70
                    // in a 100 px view.
                    top = (viewAllHigh - heights[i] * rectHeight_Multiple) / 2;
                    bottom = top + heights[i] * rectHeight_Multiple;
                    data.add(new VoiceData(left, right, top, bottom, colors[i]));
                } else if (poseType == 1) {
                    // Pose 1 stands each bar on the bottom edge.
                    top = viewAllHigh - heights[i] * rectHeight_Multiple;
                    bottom = top + heights[i] * rectHeight_Multiple;
                    data.add(new VoiceData(left, right, top, bottom, colors[i]));
                } else if (poseType == 2) {
                    top = 0;
                    bottom = top + heights[i] * rectHeight_Multiple;
                    data.add(new VoiceData(left, right, top, bottom, colors[i]));
                } else if (poseType == 3) {
                    // Pose 3 centres each bar on the bottom edge: the top is H − h·m/2 and the
                    // bottom H + h·m/2.
                    top = viewAllHigh - heights[i] * rectHeight_Multiple + heights[i] * rectHeight_Multiple / 2;//声轨的上边界
                    bottom = top + heights[i] * rectHeight_Multiple;
                    data.add(new VoiceData(left, right, top, bottom, colors[i]));
                } else {
                    // Any other pose gives every bar the height H·SpectMultiple and moves it down
                    // by (value − 1) steps: in the example above, value 5 spans 50 to 100 and
                    // value 1 spans 0 to 50.
                    top = (heights[i] - 1) * prodecutHeight;
                    bottom = (heights[i] - 1) * prodecutHeight + viewAllHigh * SpectMultiple;
                    data.add(new VoiceData(left, right, top, bottom, colors[i]));
                }
            }
        }
    }

    /**
     * 获取当前声音数组中的最大值
     */
    private int getMaxIntArr() {
        heights = isLong ? lineHeights_L : lineHeights_S;//将短声数组替换本身
        // Starting from 0, an empty array gives 0.
        int max = 0;
        for (int i : heights) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * 清空数据
     */
    private void clearItems() {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
    }

    /**
     * 设置数据
     */
    public void setData(int[] heightArr, String[] colorArr) {
        // onDraw and setItems reassign both fields from isLong, and getMaxIntArr and setCurrent
        // reassign heights, so the arrays passed here are not what gets drawn.
        heights = heightArr;
        colors = colorArr;
    }

    /**
     * 设置当前位置
     */
    public void setCurrent(int persent) {

        if (persent < 0) {//为-1时显示静止状态
            currentT = persent;
        } else {
            heights = isLong ? lineHeights_L : lineHeights_S;//将短声数组替换本身
            // Maps the percentage to a bar index: 50 bars at 50 give 25, while 100 gives 50, past
            // the last index, so every bar is coloured.
            currentT = heights.length * persent / 100;
        }
        // Only redraws; the rects stay as last measured.
        invalidate();
    }

    /**
     * 选择是否使用长声方案
     */
    public void setIsLong(boolean isLong) {
        // Read again on every draw and setCurrent; the bar rects are dropped and built again for
        // the new pattern at the next measure, and nothing is drawn until then.
        this.isLong = isLong;
        clearItems();
        requestLayout();
    }
}
