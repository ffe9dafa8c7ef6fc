/*
 * Lays the picture out through two matrices. baseMatrix fits the drawable centred in the padded
 * view and is rebuilt, with the user's zoom reset, whenever the drawable or the size changes.
 * suppMatrix collects pinches, drags, flings and double-tap zooms. Every change passes through
 * checkAndDisplayMatrix, which clamps suppMatrix and then hands base followed by supp to
 * setImageMatrix. onTouchEvent feeds each event to the scale detector, the drag tracker and the
 * tap detector in that order, and an OverScroller driven by a per-frame Runnable animates flings.
 */
package com.jalvalor.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的ImageView：双指缩放、拖动、惯性滑动、双击放大/还原，单击回调 OnViewTapListener。
 * The picture is fitted to the view (centred) and the user's zoom and drag are kept in a second
 * matrix on top of that. While the picture sits on a horizontal edge, a drag towards that edge is
 * left to the parent, so a ViewPager around it can still turn pages.
 */
public class PhotoView extends AppCompatImageView implements OnGestureListener {

    /**
     * Zoom limits relative to the fitted picture: pinch scaling is clamped between MIN and MAX,
     * and a double tap jumps to MID.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * Which horizontal edge of the view the picture touches; checkMatrixBounds sets it and onDrag
     * reads it to decide whether the parent may take the gesture.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private static final int INVALID_POINTER_ID = -1;

    /**
     * Fits the drawable into the view.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and drag.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused scratch objects that getDrawMatrix, getDisplayRect and getScale overwrite on every
     * call, so a returned value holds only until the next call.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float touchSlop;
    private float minimumVelocity;

    /**
     * The pointer tracked for dragging, and its index in the last event, which getActiveX and
     * getActiveY use as a fallback.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private int activePointerIndex = 0;
    private float lastTouchX;
    private float lastTouchY;
    private boolean isDragging;

    /**
     * Starts as EDGE_BOTH, so the parent can intercept until the first bounds check has run.
     */
    private int horizontalScrollEdge = EDGE_BOTH;

    /**
     * Scroller position at the previous frame; each fling step translates by the difference from
     * it.
     */
    private int currentFlingX;
    private int currentFlingY;

    private OnViewTapListener onViewTapListener;

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            // The scroller counts how far the viewport has moved into the picture, so the picture
            // moves the opposite way: a step from 100 to 130 posts a translation of -30.
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                suppMatrix.postTranslate(currentFlingX - newX, currentFlingY - newY);
                checkAndDisplayMatrix();
                currentFlingX = newX;
                currentFlingY = newY;
                // Reposts itself for the next frame until the scroller has no more offset to
                // compute.
                postOnAnimation(this);
            }
        }
    };

    public PhotoView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls super directly, bypassing the override below; an ImageView applies setImageMatrix
        // only in MATRIX mode.
        super.setScaleType(ScaleType.MATRIX);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is refused, since scaling by it would leave suppMatrix
                // unusable.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                PhotoView.this.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });

        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击：未放大时放大到中间倍数，否则还原
                if (getScale() > MIN_SCALE + 0.01f) {
                    // The 0.01 margin lets a scale such as 1.004, left over from rounding, count
                    // as unzoomed; zooming out is about the view centre, while zooming in is about
                    // the tapped point.
                    setScale(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
                } else {
                    setScale(MID_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });

        // Builds the fit here for a drawable that the super constructor set while the fields were
        // still missing.
        updateBaseMatrix();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /**
     * Only MATRIX is kept: the fit is done by the base matrix.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new image resets the zoom, because updateBaseMatrix also clears suppMatrix.
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change rebuilds the fit and also drops the user's zoom and pan.
        updateBaseMatrix();
    }

    /**
     * Current zoom relative to the fitted picture.
     */
    public float getScale() {
        // The scale is the length of the matrix's first column; with only scaling and translation
        // applied it equals MSCALE_X.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    private void setScale(float scale, float focusX, float focusY) {
        // Turns the absolute target into a relative factor: going from 2.5 to 1 posts 0.4.
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
        checkAndDisplayMatrix();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a drawable, touches are handled as in a plain ImageView.
        if (getDrawable() == null) {
            return super.onTouchEvent(ev);
        }
        ViewParent parent = getParent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 先拦下父控件，拖到边缘时再交还
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // A new touch stops any running fling, so the finger takes over at once.
            scroller.forceFinished(true);
        }

        // The scale detector sees each event before handleDrag, so isInProgress is current when a
        // move is turned into a drag; returning true keeps the rest of the gesture coming to this
        // view.
        scaleDetector.onTouchEvent(ev);
        handleDrag(ev);
        tapDetector.onTouchEvent(ev);
        return true;
    }

    /**
     * Tracks one pointer for drags and flings, handing over to another finger when it goes up.
     */
    private void handleDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A VelocityTracker is obtained on every ACTION_DOWN and recycled on up or cancel.
                activePointerId = ev.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = getActiveX(ev);
                float y = getActiveY(ev);
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (!isDragging) {
                    // Movement becomes a drag only once it reaches touch slop from the down point;
                    // lastTouch does not move until then, so the first drag step includes the
                    // distance covered within the slop.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (isDragging) {
                    if (!scaleDetector.isInProgress()) {
                        onDrag(dx, dy);
                    }
                    // lastTouch keeps following the finger during a pinch, so no jump is applied
                    // when the pinch ends and dragging resumes.
                    lastTouchX = x;
                    lastTouchY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                recycleVelocityTracker();
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                // computeCurrentVelocity(1000) gives pixels per second; the velocities are negated
                // because the scroller moves the viewport, against the finger's direction.
                if (isDragging && velocityTracker != null) {
                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    // A fling needs either axis to reach the system's minimum fling speed.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity) {
                        onFling(lastTouchX, lastTouchY, -vX, -vY);
                    }
                }
                activePointerId = INVALID_POINTER_ID;
                recycleVelocityTracker();
                isDragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ev.getActionIndex();
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // When the tracked finger lifts, the other of the first two pointers takes
                    // over and lastTouch jumps to it, so the next move adds no sudden delta.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
            }
            default:
                break;
        }
        // Caches the active pointer's index for the next event; findPointerIndex gives -1 for an
        // id that is not present, and getActiveX and getActiveY then skip it.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
    }

    private float getActiveX(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        // Falls back from the tracked id's index to the cached index and then to 0, so getX is
        // never called with -1.
        return ev.getX(index >= 0 ? index : activePointerIndex >= 0 ? activePointerIndex : 0);
    }

    private float getActiveY(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        return ev.getY(index >= 0 ? index : activePointerIndex >= 0 ? activePointerIndex : 0);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (scaleDetector.isInProgress()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        // Clamping first means horizontalScrollEdge describes the position after this step.
        checkAndDisplayMatrix();

        // 图片在水平边缘且继续朝边缘拖动时，让父控件（如ViewPager）接管
        ViewParent parent = getParent();
        if (parent != null) {
            // The parent may intercept when the picture fits the width, when it rests on the left
            // edge and the finger moves right by at least 1 px, or when it rests on the right edge
            // and the finger moves left; otherwise this view keeps the gesture.
            if (horizontalScrollEdge == EDGE_BOTH
                    || (horizontalScrollEdge == EDGE_LEFT && dx >= 1f)
                    || (horizontalScrollEdge == EDGE_RIGHT && dx <= -1f)) {
                parent.requestDisallowInterceptTouchEvent(false);
            } else {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * velocityX and velocityY are already negated: they are the scroll velocity of the viewport.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // Works in viewport terms: the start is how far the picture's left and top lie beyond the
        // view's, and 0 up to (picture size minus view size) covers every position that keeps the
        // view filled. For example, a 1500 px wide picture in a 1000 px view with left at -200
        // starts at 200 within 0 to 500.
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = getImageViewWidth();
        int viewHeight = getImageViewHeight();
        int startFlingX = Math.round(-rect.left);
        int startFlingY = Math.round(-rect.top);
        int minX;
        int maxX;
        int minY;
        int maxY;
        if (viewWidth < rect.width()) {
            minX = 0;
            maxX = Math.round(rect.width() - viewWidth);
        } else {
            // On an axis where the picture fits, min and max equal the start, so the fling cannot
            // move it along that axis.
            minX = maxX = startFlingX;
        }
        if (viewHeight < rect.height()) {
            minY = 0;
            maxY = Math.round(rect.height() - viewHeight);
        } else {
            minY = maxY = startFlingY;
        }
        currentFlingX = startFlingX;
        currentFlingY = startFlingY;
        // A fling is started unless both axes already sit at their maximum offset.
        if (startFlingX != maxX || startFlingY != maxY) {
            scroller.fling(startFlingX, startFlingY, Math.round(velocityX), Math.round(velocityY),
                    minX, maxX, minY, maxY, 0, 0);
            postOnAnimation(flingRunnable);
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // The new scale is clamped before the factor is derived: at 2.8, a pinch factor of 1.2
        // would give 3.36, so 3.0 is used and 3.0 / 2.8 is posted.
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        float deltaScale = newScale / scale;
        suppMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
        checkAndDisplayMatrix();
    }

    private void updateBaseMatrix() {
        // Called from the super constructor (an android:src in XML) before the fields exist.
        if (baseMatrix == null) {
            return;
        }
        // Both matrices are reset, so the user's zoom and pan are lost here.
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getImageViewWidth();
        int viewHeight = getImageViewHeight();
        // Until the view is measured, or while the drawable has no intrinsic size, baseMatrix
        // stays the identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit inside the view and centres the result: a 2000x1000
            // image in a 1000x1000 view is scaled by 0.5 and moved down by 250.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        checkAndDisplayMatrix();
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so the user's zoom and drag act in view
        // coordinates.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        setImageMatrix(getDrawMatrix());
    }

    /**
     * Keeps the picture centred on an axis where it is smaller than the view, and its edges at the
     * view's edges where it is larger. Notes which horizontal edge it rests on.
     */
    private void checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            horizontalScrollEdge = EDGE_BOTH;
            return;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;

        int viewHeight = getImageViewHeight();
        // A picture no taller than the view is centred, and a taller one is pulled so that no gap
        // shows at the top or bottom. For example, height 600 in a 1000 px view with top at 100
        // moves by (1000 - 600) / 2 - 100 = 100.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        int viewWidth = getImageViewWidth();
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            horizontalScrollEdge = EDGE_BOTH;
        } else if (rect.left >= 0) {
            deltaX = -rect.left;
            horizontalScrollEdge = EDGE_LEFT;
        } else if (rect.right <= viewWidth) {
            deltaX = viewWidth - rect.right;
            horizontalScrollEdge = EDGE_RIGHT;
        } else {
            // The picture overhangs both sides, so it stays where it is and no edge is reported.
            horizontalScrollEdge = EDGE_NONE;
        }
        // The correction is stored in suppMatrix, so it carries into later gestures.
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Where the drawable lies in the view with the current matrices, or null without a drawable.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        // Also null when the drawable has no intrinsic size; the callers then skip clamping and
        // flinging.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    private int getImageViewWidth() {
        // Padding is subtracted so that fitting and clamping work in the content area.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getImageViewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
