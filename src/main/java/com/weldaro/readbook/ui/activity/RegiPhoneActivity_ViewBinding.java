/*
 * Binds the five views of RegiPhoneActivity by resource id after the base binding runs, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root. Each lookup throws an exception if a required view is missing or has the wrong type.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class RegiPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RegiPhoneActivity target;

    public RegiPhoneActivity_ViewBinding(RegiPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegiPhoneActivity_ViewBinding(RegiPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        target.txt_selector = Utils.findRequiredViewAsType(source, R.id.txt_selector, "field 'txt_selector'", TextView.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
        target.edphone = Utils.findRequiredViewAsType(source, R.id.teacher_btn_num, "field 'edphone'", EditText.class);
        target.edpassword = Utils.findRequiredViewAsType(source, R.id.teacher_btn_num1, "field 'edpassword'", EditText.class);
        target.edname = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'edname'", EditText.class);
    }

    @Override
    public void unbind() {
        RegiPhoneActivity target = this.target;
        // A second unbind throws, because the first call nulls target. This class clears its own
        // fields before the base class unbinds the rest.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_selector = null;
        target.btn_login = null;
        target.edphone = null;
        target.edpassword = null;
        target.edname = null;

        super.unbind();
    }
}
