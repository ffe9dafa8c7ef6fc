package com.weldaro.readbook.idea_zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of an idea or a quoted comment in a list: long text shows its first lines and a tap
 * opens or closes the rest. In a list the open state is kept per row position, so a recycled
 * row shows the state its position had.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 4;

    private static final SparseBooleanArray expandedPositions = new SparseBooleanArray();
    private int position = -1;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            if (position >= 0) {
                expandedPositions.put(position, expanded);
            }
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    /**
     * Shows the text of the row at this position, open or closed as that row was left.
     */
    public void setText(CharSequence text, int position) {
        this.position = position;
        expanded = expandedPositions.get(position, false);
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setText(text);
    }
}
