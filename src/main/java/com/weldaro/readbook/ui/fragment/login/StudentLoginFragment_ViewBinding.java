/*
 * Binds the student login screen. The constructor finds each required view under the root by id
 * and assigns it to the fragment's fields. It attaches debounced click listeners to the teacher
 * switch, password eye, login button, agree icon and more area, and all of them call the same
 * onViewClicked with the tapped view, so the fragment tells the taps apart by that view. The
 * clickable views are also kept in target0 to target4 so unbind can detach their listeners after
 * it nulls the fragment's fields.
 */
package com.weldaro.readbook.ui.fragment.login;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class StudentLoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    private StudentLoginFragment target;

    /**
     * target0 to target4 hold the clickable views in binding order: teacher switch, password eye,
     * login button, agree icon, more area.
     */
    private View target0;

    private View target1;

    private View target2;

    private View target3;

    private View target4;

    public StudentLoginFragment_ViewBinding(final StudentLoginFragment target, View source) {
        this.target = target;


        // Each findRequired call throws IllegalStateException quoting the field if the id is
        // missing from source, or, for typed lookups, if the view has another class.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
        // The student switch is bound without a listener, while the teacher switch below gets one,
        // so only a tap on the other role's tab reaches onViewClicked.
        target.vSwitchStudent = Utils.findRequiredView(source, R.id.v_switch_student, "field 'vSwitchStudent'");
        target.tvSwitchStudent = Utils.findRequiredViewAsType(source, R.id.tv_switch_student, "field 'tvSwitchStudent'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.v_switch_teacher, "field 'vSwitchTeacher' and method 'onViewClicked'");
        target.vSwitchTeacher = view;
        target0 = view;
        // The listener closes over the constructor's final target, not this.target, so it would
        // keep calling the fragment after unbind if unbind did not remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSwitchTeacher = Utils.findRequiredViewAsType(source, R.id.tv_switch_teacher, "field 'tvSwitchTeacher'", AppCompatTextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", AppCompatImageView.class);
        target.clAccount = Utils.findRequiredViewAsType(source, R.id.cl_account, "field 'clAccount'", ConstraintLayout.class);
        target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", AppCompatImageView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", AppCompatEditText.class);
        target.vAccountLine = Utils.findRequiredView(source, R.id.v_account_line, "field 'vAccountLine'");
        target.clPassword = Utils.findRequiredViewAsType(source, R.id.cl_password, "field 'clPassword'", ConstraintLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.v_password_eye, "field 'vPasswordEye' and method 'onViewClicked'");
        target.vPasswordEye = view;
        target1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPasswordEye = Utils.findRequiredViewAsType(source, R.id.iv_password_eye, "field 'ivPasswordEye'", AppCompatImageView.class);
        target.vPasswordLine = Utils.findRequiredView(source, R.id.v_password_line, "field 'vPasswordLine'");
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        // Found as a plain View first because the same object is stored in target2 for listener
        // removal and cast for the field.
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
        target2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", AppCompatTextView.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", AppCompatImageView.class);
        target3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", AppCompatTextView.class);
        // The more view has no matching field on the fragment, so target4 is the only reference
        // that lets unbind remove its listener.
        view = Utils.findRequiredView(source, R.id.v_more, "method 'onViewClicked'");
        target4 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled on the main thread, and its flag is shared, so two fast taps on different
        // views trigger only one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudentLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated call fails the check above instead
        // of running the clearing again.
        this.target = null;


        // Clearing the fields drops the fragment's references into the view tree.
        target.layout = null;
        target.vSwitchStudent = null;
        target.tvSwitchStudent = null;
        target.vSwitchTeacher = null;
        target.tvSwitchTeacher = null;
        target.ivLogo = null;
        target.clAccount = null;
        target.ivAccount = null;
        target.etAccount = null;
        target.vAccountLine = null;
        target.clPassword = null;
        target.etPassword = null;
        target.vPasswordEye = null;
        target.ivPasswordEye = null;
        target.vPasswordLine = null;
        target.btnLogin = null;
        target.tvRegister = null;
        target.clBottom = null;
        target.ivAgree = null;
        target.tvAgree = null;

        // Listeners are removed through the binding's own copies, because the fragment fields are
        // already null and the more view never had a field.
        target0.setOnClickListener(null);
        target0 = null;

        target1.setOnClickListener(null);
        target1 = null;

        target2.setOnClickListener(null);
        target2 = null;

        target3.setOnClickListener(null);
        target3 = null;

        target4.setOnClickListener(null);
        target4 = null;
    }
}
