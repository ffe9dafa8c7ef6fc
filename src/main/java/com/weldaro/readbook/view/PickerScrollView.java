package com.weldaro.readbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of Pickers. The selected entry is drawn large in the middle, its neighbours
 * smaller and fainter above and below. Dragging moves the wheel; on release it settles on the
 * nearest entry and reports it to the onSelectListener.
 */
public class PickerScrollView extends View {

    /**
     * Called with the entry the wheel settles on.
     */
    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private final List<Pickers> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private final float lineHeight;

    private int currentSelected;
    // Offset of the wheel from the selected entry while dragging, in pixels.
    private float moveLength;
    private float lastDownY;
    private onSelectListener selectListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        lineHeight = maxTextSize * 2.4f;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    public void setData(List<Pickers> datas) {
        data.clear();
        if (datas != null) {
            data.addAll(datas);
        }
        currentSelected = 0;
        moveLength = 0;
        invalidate();
    }

    /**
     * Shows the entry at index as selected, without reporting it to the listener.
     */
    public void setSelected(int selected) {
        if (selected < 0 || selected >= data.size()) {
            return;
        }
        currentSelected = selected;
        moveLength = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        final float centerX = getWidth() / 2f;
        final float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            final float y = centerY + (i - currentSelected) * lineHeight + moveLength;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            // 1 at the centre, falling to 0 one third of the height away.
            float scale = 1 - Math.min(1f, Math.abs(y - centerY) / (getHeight() / 3f));
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            paint.setColor(i == currentSelected && moveLength == 0 ? SELECTED_COLOR : NORMAL_COLOR);
            paint.setAlpha((int) (80 + 175 * scale));
            final Paint.FontMetrics fm = paint.getFontMetrics();
            final float baseline = y - (fm.top + fm.bottom) / 2f;
            canvas.drawText(data.get(i).getGradeName(), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveLength += event.getY() - lastDownY;
                lastDownY = event.getY();
                // Whole lines moved past become a change of the selected entry, kept in range.
                while (moveLength > lineHeight / 2 && currentSelected > 0) {
                    moveLength -= lineHeight;
                    currentSelected--;
                }
                while (moveLength < -lineHeight / 2 && currentSelected < data.size() - 1) {
                    moveLength += lineHeight;
                    currentSelected++;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveLength = 0;
                invalidate();
                if (selectListener != null) {
                    selectListener.onSelect(data.get(currentSelected));
                }
                performClick();
                break;
        }
        return true;
    }
}
