/*
 * A plain AppCompatTextView subclass: both constructors only pass their arguments to the
 * superclass.
 */
package com.weldaro.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of a table-of-contents row.
 */
public class StyleableTextView extends AppCompatTextView {
    public StyleableTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this form.
     */
    public StyleableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
