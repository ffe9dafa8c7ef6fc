/*
 * Builds a typed handle on the inflated login layout, keeping the root plus twenty-nine child
 * references: buttons, edit fields, icons, labels, and plain or ShapeView line views. inflate
 * creates the view tree and hands its root to bind, and bind can also be called on a root the
 * caller inflated elsewhere. bind looks up twenty-eight of the children by ID in a fixed order.
 * The remaining field, layout, is the root itself. Only when all lookups succeed does the private
 * constructor store the references, so any instance has every field filled. The first child that
 * cannot be found ends binding with a NullPointerException naming its resource ID.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeView;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Holds the root view that bind was given. The layout field below refers to this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ShapeButton and the other Shape types come from the app's own view package. A view that
     * carries this ID but has a different class fails the typed assignment in bind.
     */
    @NonNull
    public final ShapeButton btnLogin;

    @NonNull
    public final ConstraintLayout clAccount;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clPassword;

    @NonNull
    public final AppCompatEditText etAccount;

    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final AppCompatImageView ivAccount;

    @NonNull
    public final ShapeImageView ivAgree;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivPassword;

    @NonNull
    public final ShapeImageView ivPasswordEye;

    /**
     * Unlike the other fields, this one is not a child lookup. bind fills it with the root view
     * cast to ConstraintLayout, so it and getRoot return the same instance.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatTextView tvAccountError;

    @NonNull
    public final AppCompatTextView tvAgree;

    @NonNull
    public final AppCompatTextView tvMore;

    @NonNull
    public final AppCompatTextView tvPasswordError;

    @NonNull
    public final AppCompatTextView tvRegister;

    @NonNull
    public final AppCompatTextView tvSwitchStudent;

    @NonNull
    public final AppCompatTextView tvSwitchTeacher;

    @NonNull
    public final ShapeView vAccountLine;

    @NonNull
    public final View vAgree;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vMore;

    @NonNull
    public final View vPasswordEye;

    @NonNull
    public final ShapeView vPasswordLine;

    @NonNull
    public final View vSwitchStudent;

    @NonNull
    public final View vSwitchTeacher;

    @NonNull
    public final View vTop;

    /**
     * Takes thirty positional arguments, and many share a type; the call in bind must list them in
     * this exact order. Because the eight AppCompatTextView parameters, for instance, are
     * interchangeable to the compiler, a reordered call still compiles but would store views under
     * the wrong names.
     */
    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton btnLogin,
            @NonNull ConstraintLayout clAccount, @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clPassword, @NonNull AppCompatEditText etAccount,
            @NonNull AppCompatEditText etPassword, @NonNull AppCompatImageView ivAccount,
            @NonNull ShapeImageView ivAgree, @NonNull AppCompatImageView ivLogo,
            @NonNull AppCompatImageView ivPassword, @NonNull ShapeImageView ivPasswordEye,
            @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvAccountError,
            @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvMore,
            @NonNull AppCompatTextView tvPasswordError, @NonNull AppCompatTextView tvRegister,
            @NonNull AppCompatTextView tvSwitchStudent, @NonNull AppCompatTextView tvSwitchTeacher,
            @NonNull ShapeView vAccountLine, @NonNull View vAgree, @NonNull View vLine1,
            @NonNull View vLine2, @NonNull View vMore, @NonNull View vPasswordEye,
            @NonNull ShapeView vPasswordLine, @NonNull View vSwitchStudent,
            @NonNull View vSwitchTeacher, @NonNull View vTop) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.clAccount = clAccount;
        this.clBottom = clBottom;
        this.clPassword = clPassword;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.ivAccount = ivAccount;
        this.ivAgree = ivAgree;
        this.ivLogo = ivLogo;
        this.ivPassword = ivPassword;
        this.ivPasswordEye = ivPasswordEye;
        this.layout = layout;
        this.tvAccountError = tvAccountError;
        this.tvAgree = tvAgree;
        this.tvMore = tvMore;
        this.tvPasswordError = tvPasswordError;
        this.tvRegister = tvRegister;
        this.tvSwitchStudent = tvSwitchStudent;
        this.tvSwitchTeacher = tvSwitchTeacher;
        this.vAccountLine = vAccountLine;
        this.vAgree = vAgree;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vMore = vMore;
        this.vPasswordEye = vPasswordEye;
        this.vPasswordLine = vPasswordLine;
        this.vSwitchStudent = vSwitchStudent;
        this.vSwitchTeacher = vSwitchTeacher;
        this.vTop = vTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout instance that is stored in layout.
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout attributes are not resolved against
        // any container, and the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout params can be generated
        // for it; attaching is left to the check below. When attachToParent is true, a null parent
        // makes addView throw.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view tree is attached, when requested, before bind runs, so a bind failure leaves
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // The ID is written to id before each lookup. When a lookup returns null and breaks
            // out, id still names that view. For example, if btn_login and cl_account are found
            // but cl_bottom is not, id is R.id.cl_bottom at the exit, and no later lookups run.
            id = R.id.btn_login;
            ShapeButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.cl_account;
            ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
            if (clAccount == null) {
                break missingId;
            }

            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.cl_password;
            ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
            if (clPassword == null) {
                break missingId;
            }

            id = R.id.et_account;
            // The generic lookup result is cast to AppCompatEditText by the assignment. A
            // different view type registered under et_account would throw ClassCastException here
            // rather than the missing-view error.
            AppCompatEditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.et_password;
            AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_account;
            AppCompatImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
            if (ivAccount == null) {
                break missingId;
            }

            id = R.id.iv_agree;
            ShapeImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_password;
            AppCompatImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivPassword == null) {
                break missingId;
            }

            id = R.id.iv_password_eye;
            // Both eye-related views are bound separately. iv_password_eye is a ShapeImageView
            // here, and v_password_eye further down is a plain View.
            ShapeImageView ivPasswordEye = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordEye == null) {
                break missingId;
            }

            // The root is cast mid-sequence without touching id. A root that is not a
            // ConstraintLayout throws ClassCastException here, before tv_account_error and the
            // later children are checked. Since this step does not depend on any ID, it can never
            // be the one named in the missing-view message.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.tv_account_error;
            AppCompatTextView tvAccountError = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountError == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_more;
            AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // The two error labels, tv_account_error and tv_password_error, are required like
            // every other child. Omitting either from the layout makes bind fail even if nothing
            // else refers to them.
            id = R.id.tv_password_error;
            AppCompatTextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordError == null) {
                break missingId;
            }

            id = R.id.tv_register;
            AppCompatTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_switch_student;
            AppCompatTextView tvSwitchStudent = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchStudent == null) {
                break missingId;
            }

            id = R.id.tv_switch_teacher;
            AppCompatTextView tvSwitchTeacher = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchTeacher == null) {
                break missingId;
            }

            id = R.id.v_account_line;
            // v_account_line and v_password_line are typed ShapeView, while v_line_1, v_line_2 and
            // the other v_ children are plain View. Changing a layout element's class must match
            // the type declared here and in the field.
            ShapeView vAccountLine = ViewBindings.findChildViewById(rootView, id);
            if (vAccountLine == null) {
                break missingId;
            }

            id = R.id.v_agree;
            View vAgree = ViewBindings.findChildViewById(rootView, id);
            if (vAgree == null) {
                break missingId;
            }

            id = R.id.v_line_1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.v_line_2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.v_more;
            View vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            id = R.id.v_password_eye;
            View vPasswordEye = ViewBindings.findChildViewById(rootView, id);
            if (vPasswordEye == null) {
                break missingId;
            }

            id = R.id.v_password_line;
            ShapeView vPasswordLine = ViewBindings.findChildViewById(rootView, id);
            if (vPasswordLine == null) {
                break missingId;
            }

            // Each text switch, tv_switch_student and tv_switch_teacher, has a matching plain
            // view, v_switch_student and v_switch_teacher, looked up under its own ID. All four
            // must be present.
            id = R.id.v_switch_student;
            View vSwitchStudent = ViewBindings.findChildViewById(rootView, id);
            if (vSwitchStudent == null) {
                break missingId;
            }

            id = R.id.v_switch_teacher;
            View vSwitchTeacher = ViewBindings.findChildViewById(rootView, id);
            if (vSwitchTeacher == null) {
                break missingId;
            }

            id = R.id.v_top;
            View vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // Reached only after all twenty-eight lookups and the root cast succeed. The root is
            // cast again here for the rootView argument, and it is the same object already held in
            // layout.
            return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, clAccount,
                    clBottom, clPassword, etAccount, etPassword, ivAccount, ivAgree, ivLogo,
                    ivPassword, ivPasswordEye, layout, tvAccountError, tvAgree, tvMore,
                    tvPasswordError, tvRegister, tvSwitchStudent, tvSwitchTeacher, vAccountLine,
                    vAgree, vLine1, vLine2, vMore, vPasswordEye, vPasswordLine, vSwitchStudent,
                    vSwitchTeacher, vTop);
        }
        // Runs only after a break, when id holds the first ID that was not found. getResourceName
        // renders that ID as package:type/name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
