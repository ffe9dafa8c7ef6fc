/*
 * Binds a CommentActivity to its views. The constructor fills twelve activity fields from the
 * given root and routes clicks on five views through debounced listeners: top, tvUserInput,
 * vDialog, tvSubmit and the top-left view. Every listener calls the same onViewClicked and passes
 * the clicked view. Each clickable view is also held in a private field, so unbind can clear its
 * listener after nulling the activity fields. unbind may run only once, because the target is
 * cleared first and a repeat call throws IllegalStateException.
 */
package com.weldaro.readbook.ui.activity.task;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;
    private View view7f09022b;
    private View view7f0902f9;
    private View view7f09031f;
    private View view7f0902e7;
    private View view7f090348;

    public CommentActivity_ViewBinding(CommentActivity target) {
        // The decor view is the search root, so the content view must be set before this binding
        // is created.
        this(target, target.getWindow().getDecorView());
    }

    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
        // Views that are both a field and a click target are found once as a plain View, then cast
        // to the field's type. The description names both uses, so a missing id or a wrong type
        // reports which binding failed.
        view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onViewClicked'");
        target.top = Utils.castView(view, R.id.top, "field 'top'", ConstraintLayout.class);
        view7f09022b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ivUserInput = Utils.findRequiredViewAsType(source, R.id.iv_user_input, "field 'ivUserInput'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_input, "field 'tvUserInput' and method 'onViewClicked'");
        target.tvUserInput = Utils.castView(view, R.id.tv_user_input, "field 'tvUserInput'", AppCompatTextView.class);
        view7f0902f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_dialog, "field 'vDialog' and method 'onViewClicked'");
        // vDialog is declared as a plain View, so it is stored without a cast.
        target.vDialog = view;
        view7f09031f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clDialog = Utils.findRequiredViewAsType(source, R.id.cl_dialog, "field 'clDialog'", ConstraintLayout.class);
        target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", AppCompatTextView.class);
        target.etDialog = Utils.findRequiredViewAsType(source, R.id.et_dialog, "field 'etDialog'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
        view7f0902e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
        // The top-left view is only a click target and is not stored on the activity. It needs no
        // cast, and unbind only has to clear its listener.
        view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
        view7f090348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // Checking and clearing the target before anything else makes a second unbind fail fast
        // instead of reaching the already nulled listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.top = null;
        target.tvCenter = null;
        target.rv = null;
        target.ivUserInput = null;
        target.tvUserInput = null;
        target.vDialog = null;
        target.clDialog = null;
        target.tvDialog = null;
        target.etDialog = null;
        target.tvSubmit = null;
        target.clEmpty = null;

        // The listeners capture the activity, so removing them stops these views from keeping it
        // reachable after unbind.
        view7f09022b.setOnClickListener(null);
        view7f09022b = null;
        view7f0902f9.setOnClickListener(null);
        view7f0902f9 = null;
        view7f09031f.setOnClickListener(null);
        view7f09031f = null;
        view7f0902e7.setOnClickListener(null);
        view7f0902e7 = null;
        view7f090348.setOnClickListener(null);
        view7f090348 = null;
    }
}
