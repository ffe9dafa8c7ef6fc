/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which Maven does not
 * serve, written for this app's callers: a layout around one content view. Pulling the content
 * down past the header height while it is at its top starts a refresh (onRefresh); pulling it up
 * past the footer height while it is at its end loads more (onLoadmore). The header (a
 * ClassicsHeader unless the layout gives a RefreshHeader child) and a small text footer are shown
 * in the gap the pull opens, and finishRefresh()/finishLoadmore() close it again.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    /** Share of the finger's travel that moves the content. */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader refreshHeader;
    private TextView footer;
    private View content;

    private final int headerHeight = DensityUtil.dp2px(60);
    private final int footerHeight = DensityUtil.dp2px(50);
    private final int touchSlop;

    private boolean enableRefresh = true;
    private boolean loadmoreFinished;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private int state = STATE_IDLE;
    private float offset;
    private float downY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                refreshHeader = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        ensureHeaderAndFooter();
    }

    private void ensureHeaderAndFooter() {
        if (refreshHeader == null) {
            refreshHeader = new ClassicsHeader(getContext());
            addView(refreshHeader.getView());
        }
        if (footer == null) {
            // The footer is a plain TextView with fixed texts in this stub, unlike the library,
            // whose footer is a RefreshFooter view that a layout child or the caller can replace.
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.DKGRAY);
            addView(footer);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && content != null) {
            // Not given a fixed height: take the content's own height.
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, content.getLayoutParams().height));
            height = content.getMeasuredHeight() + verticalPadding;
        }
        int innerHeight = height - verticalPadding;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            } else {
                int childHeight = child == footer ? footerHeight : headerHeight;
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
            } else if (child == footer) {
                child.layout(0, height, width, height + footerHeight);
            } else {
                child.layout(0, -headerHeight, width, 0);
            }
        }
        applyOffset();
    }

    /** Moves content, header and footer by the current pull distance. */
    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPullDown() {
        return enableRefresh && refreshListener != null && !canScroll(content, -1);
    }

    private boolean canPullUp() {
        return !loadmoreFinished && loadmoreListener != null && !canScroll(content, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startPullIfNeeded(ev);
    }

    /** Turns a vertical move at the content's top or end into a pull; true when one starts. */
    private boolean startPullIfNeeded(MotionEvent ev) {
        if (content == null || state != STATE_IDLE || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    state = STATE_PULL_DOWN;
                    downY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && canPullUp()) {
                    state = STATE_PULL_UP;
                    downY = ev.getY();
                    footer.setText("上拉加载更多");
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == STATE_IDLE) {
            // Touches that no child took: watch them for a pull as well.
            return startPullIfNeeded(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        if (state != STATE_PULL_DOWN && state != STATE_PULL_UP) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float pulled = (ev.getY() - downY) * DRAG_RATE;
                if (state == STATE_PULL_DOWN) {
                    offset = Math.max(0, pulled);
                    refreshHeader.onPulling(offset >= headerHeight);
                } else {
                    offset = Math.min(0, pulled);
                    footer.setText(-offset >= footerHeight ? "释放立即加载" : "上拉加载更多");
                }
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULL_DOWN && offset >= headerHeight) {
                    startRefresh();
                } else if (state == STATE_PULL_UP && -offset >= footerHeight) {
                    startLoadmore();
                } else {
                    state = STATE_IDLE;
                    animateOffsetTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        refreshHeader.onRefreshing();
        animateOffsetTo(headerHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        state = STATE_LOADING;
        footer.setText("正在加载...");
        animateOffsetTo(-footerHeight);
        loadmoreListener.onLoadmore(this);
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            refreshHeader.onFinish();
            state = STATE_IDLE;
            // The gap starts closing at once in this stub, unlike the library, which first waits
            // for the time the header's onFinish returns so the finished state stays in view.
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            animateOffsetTo(0);
        }
        return this;
    }

    /** Starts after a short delay, so a listener set right after this call is the one called. */
    @Override
    public boolean autoRefresh() {
        if (state != STATE_IDLE) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_IDLE && refreshListener != null) {
                    ensureHeaderAndFooter();
                    startRefresh();
                }
            }
        }, 400);
        return true;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        ensureHeaderAndFooter();
        return refreshHeader;
    }
}
