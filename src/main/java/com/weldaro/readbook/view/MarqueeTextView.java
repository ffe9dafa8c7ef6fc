/*
 * Scrolls single-line text sideways by driving the TextView's Scroller. pauseOrResumeScroll runs a
 * scroll from startX to the text's pixel width, with the duration scaled to the distance. When
 * that scroll finishes, computeScroll restarts it from off the right edge, unless the view is
 * paused or in once mode. A pause freezes the scroller and saves its x in startX, and the next
 * resume starts from there.
 */
package com.weldaro.readbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.util.LogUtil;

public class MarqueeTextView extends AppCompatTextView {
    /**
     * This is the time for one text width; longer distances are scaled up in proportion.
     */
    private static final int DEFAULT_DURATION = 10 * 1000;//默认滚动一遍用时10秒
    private static final int DEFAULT_FIRST_DELAY = 0;//默认一开始不延迟滚动
    public static final int SCROLL_FOREVER = 100;//一直循环滚动
    public static final int SCROLL_ONCE = 101;
    private Scroller scroller;
    private boolean isFirst = true;//是否是第一次滚动
    private boolean isPause;//是否暂停
    private int scrollMode;//滚动模式
    private int startX;//开始滚动位置的X轴值
    private int scrollDuration;//滚动时间
    private int scrollFirstDelay;//第一次滚动之前的时间
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tya = context.obtainStyledAttributes(attrs,R.styleable.MarqueeTextView);
        scrollMode = tya.getInt(R.styleable.MarqueeTextView_scrollModes, SCROLL_FOREVER);
        scrollDuration = tya.getInt(R.styleable.MarqueeTextView_scrollDuration, DEFAULT_DURATION);
        scrollFirstDelay = tya.getInt(R.styleable.MarqueeTextView_scrollFirstDelay, DEFAULT_FIRST_DELAY);
        tya.recycle();
        // Single line with no ellipsis keeps the whole text available to scroll past the view's
        // edges.
        setSingleLine();  //设置为单行显示
        setEllipsize(null); //取消文字显示省略号
    }

    @Override
    public void computeScroll() {
        // super moves scrollX along the Scroller that pauseOrResumeScroll registered.
        super.computeScroll();
        if(null == scroller){
            return;
        }
        if (scroller.isFinished() && !isPause) {
            if(scrollMode == SCROLL_ONCE){//如果是滚动一次
                stopScroll();//停止滚动
                return;
            }
            // A scroll x of minus the view width places the text just off the right edge, so each
            // loop enters from the right.
            startX = getWidth() * -1;
            isFirst = true;
            isPause = false;
            pauseOrResumeScroll();//继续滚动
        }
    }

    public void startScroll(){
        pauseOrResumeScroll();
    }

    /**
     * 暂停或继续滚动
     */
    public void pauseOrResumeScroll() {
        setHorizontallyScrolling(true);
        if (null == scroller) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int scrolledDistance = calculateScrollDistance();
        int realScrolledDistance = scrolledDistance  - startX;
        // Scaling the duration keeps the speed constant. With 500 px of text and a startX of -300,
        // the distance is 800, so 10000 ms becomes 16000 ms.
        int realScrollDuration = Double.valueOf(scrollDuration * realScrolledDistance * 1.0 / scrolledDistance).intValue();
        if (isFirst) {//第一次启动滚动，在滚动之前增加延时
            // computeScroll sets isFirst before every loop, so each loop waits scrollFirstDelay,
            // not only the first.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                scroller.startScroll(startX, 0, realScrolledDistance, 0, realScrollDuration);
                LogUtil.e("跑马灯开始>>>>>>>>>>>>>>>>"+getStartX());
                invalidate();
            }, scrollFirstDelay);
        } else { //多次启动滚动不需要延时
            if (isPause) { //暂停滚动
                // A zero-duration scroll to the current x freezes the text, and getStartX saves
                // that x. Callers must set isPause with setPause first, so that computeScroll does
                // not restart the finished scroll.
                scroller.startScroll(0,0, getStartX(),0,0);
                LogUtil.e("跑马灯暂停>>>>>>>>>>>>>>>>"+getStartX());
            } else {//多次恢复滚动
                // startX still holds the paused x. Paused at 200 with 500 px of text, the scroll
                // covers the remaining 300 px in 6000 ms.
                scroller.startScroll(getStartX(),0, realScrolledDistance,0, realScrollDuration);
                LogUtil.e("跑马灯继续>>>>>>>>>>>>>>>>"+getStartX());
            }
            invalidate();
        }
    }

    public void stopScroll(){
        if(null == scroller){
            return;
        }
        // Jumps to x 0 with nothing left to run.
        scroller.startScroll(0,0, 0,0,0);
    }

    public int calculateScrollDistance() {
        TextPaint paint = getPaint();
        Rect bounds = new Rect();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public int getStartX() {
        // Calling this getter also overwrites startX.
        startX = null==scroller?0:scroller.getCurrX();
        return startX;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public int getScrollFirstDelay() {
        return scrollFirstDelay;
    }

    public void setScrollFirstDelay(int scrollFirstDelay) {
        this.scrollFirstDelay = scrollFirstDelay;
    }
}
