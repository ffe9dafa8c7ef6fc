/*
 * Plain AppCompatEditText subclass with the constructors used from code and from XML inflation; it
 * adds no behaviour of its own.
 */
package com.gallelio.add_api;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The note field of the publish screen.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
