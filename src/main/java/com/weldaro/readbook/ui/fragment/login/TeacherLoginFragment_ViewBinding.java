/*
 * Binds the teacher login screen like the student one, but mirrored: the student switch, not the
 * teacher switch, receives a click listener. Four clickable views (student switch, password eye,
 * login button, agree icon) are kept in target0 to target3, and tvMore is bound as a field only.
 * Every listener forwards the tapped view to the fragment's onViewClicked. Unbind nulls every
 * field, detaches the four listeners, and refuses a second call.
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

public class TeacherLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were cleared.
     */
    private TeacherLoginFragment target;

    /**
     * target0 to target3 keep the clickable views in binding order so unbind can detach each
     * listener.
     */
    private View target0;

    private View target1;

    private View target2;

    private View target3;

    public TeacherLoginFragment_ViewBinding(final TeacherLoginFragment target, View source) {
        this.target = target;


        // A missing id or a view of the wrong class makes these lookups throw
        // IllegalStateException with the quoted field name, so the layout must contain every id
        // below.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
        View view;
        // Found once as a View because it is both stored in the field and given a listener; here
        // the student tab is the clickable one, the reverse of the student screen.
        view = Utils.findRequiredView(source, R.id.v_switch_student, "field 'vSwitchStudent' and method 'onViewClicked'");
        target.vSwitchStudent = view;
        target0 = view;
        // Each debounced listener passes the tapped view to the one onViewClicked, so the fragment
        // has to tell the four sources apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSwitchStudent = Utils.findRequiredViewAsType(source, R.id.tv_switch_student, "field 'tvSwitchStudent'", AppCompatTextView.class);
        // Bound without a listener, so this binding does nothing for taps on the teacher tab.
        target.vSwitchTeacher = Utils.findRequiredView(source, R.id.v_switch_teacher, "field 'vSwitchTeacher'");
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
        // castView throws if the button is not an AppCompatButton; the uncast view is what gets
        // the listener and goes into target2.
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
        target2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", AppCompatTextView.class);
        // Field only: unlike the student screen's more view, no listener is attached, so unbind
        // has nothing to detach for it.
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", AppCompatTextView.class);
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
    }

    @Override
    public void unbind() {
        TeacherLoginFragment target = this.target;
        // A second unbind throws here, because this.target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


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
        target.tvMore = null;
        target.clBottom = null;
        target.ivAgree = null;
        target.tvAgree = null;

        // Listeners come off through the binding's copies, as the fragment fields were just
        // cleared; target0 is the student switch.
        target0.setOnClickListener(null);
        target0 = null;

        target1.setOnClickListener(null);
        target1 = null;

        target2.setOnClickListener(null);
        target2 = null;

        target3.setOnClickListener(null);
        target3 = null;
    }
}
