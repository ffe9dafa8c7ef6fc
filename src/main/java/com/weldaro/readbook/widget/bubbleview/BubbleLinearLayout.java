package com.weldaro.readbook.widget.bubbleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row in a speech-bubble frame (a voice comment): a rounded, filled box around its children.
 */
public class BubbleLinearLayout extends LinearLayout {

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.parseColor("#E8F3E8"));
        bubble.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        setBackground(bubble);
    }
}
