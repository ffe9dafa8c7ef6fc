/*
 * Moves an AppCompatEditText's cursor to the end of its current text, and does nothing when the
 * text is null.
 */
package com.weldaro.readbook.util;

import android.text.Editable;
import android.text.Selection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText操作
 */

public class EditTextUtil {
    /**
     * AppCompatEditText设置setSelection
     */
    public static void setSelection(AppCompatEditText et){
        Editable etext = et.getText();
        if (etext!=null){
            Selection.setSelection(etext, etext.length());
        }
    }
}
