/*
 * Stand-in for the dropdown menu library (fj.dropdownmenu.lib), which Maven does not serve: the
 * button above a dropdown column. It shows the picked row's text with an arrow that points up
 * while the column is open.
 */
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DropdownButton extends TextView {

    private static final int NORMAL_COLOR = 0xFF333333;
    private static final int CHECKED_COLOR = 0xFF2BC08B;

    private CharSequence label = "";

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(NORMAL_COLOR);
    }

    public void setText(CharSequence text, boolean checked) {
        label = text == null ? "" : text;
        setTextColor(checked ? CHECKED_COLOR : NORMAL_COLOR);
        setText(label + (checked ? " ▲" : " ▼"));
    }

    public void setChecked(boolean checked) {
        setText(label, checked);
    }
}
