/*
 * Assigns a LoginStudentHolder's icon and name fields from views found by id in the source view.
 * On unbind it drops the target and nulls both fields, so the holder no longer references those
 * views.
 */
package com.weldaro.readbook.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class LoginStudentHolder_ViewBinding implements Unbinder {
    private LoginStudentHolder target;

    public LoginStudentHolder_ViewBinding(LoginStudentHolder target, View source) {
        this.target = target;

        target.mStuIcon = Utils.findRequiredViewAsType(source, R.id.stu_icon, "field 'mStuIcon'", ImageView.class);
        target.mGvStuName = Utils.findRequiredViewAsType(source, R.id.gv_stu_name, "field 'mGvStuName'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginStudentHolder target = this.target;
        // Clearing this.target before the fields makes any later unbind call throw rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStuIcon = null;
        target.mGvStuName = null;
    }
}
