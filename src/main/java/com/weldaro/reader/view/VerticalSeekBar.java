/*
 * Extends AppCompatSeekBar without overriding drawing, measuring or touch handling, and both
 * constructors only delegate to the superclass, so it acts as an ordinary seek bar.
 */
package com.weldaro.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar beside a chapter page in folio_page_fragment.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
