/*
 * Connects a BookDetailQuestionDialog to its inflated layout. It finds the tv_sub, tv_obj and
 * dialog views and stores the first two in the dialog's fields. Clicks on all three views are
 * forwarded to the dialog's onViewClicked. The constructor needs a source view that already holds
 * all three ids, and unbind undoes the work exactly once.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class BookDetailQuestionDialog_ViewBinding implements Unbinder {
    private BookDetailQuestionDialog target;

    /**
     * The dialog view has no field on target, so these references are the only way unbind can
     * reach the listeners to remove them.
     */
    private View tvSubClickView;
    private View tvObjClickView;
    private View dialogClickView;

    public BookDetailQuestionDialog_ViewBinding(final BookDetailQuestionDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting the given description if source
        // lacks tv_sub, so a missing id fails at bind time rather than as a later null field.
        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
        // castView reuses the view just found, so the field and the click source are one object;
        // it throws IllegalStateException if that view is not an AppCompatTextView.
        target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", AppCompatTextView.class);
        tvSubClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners call the same handler, which therefore has to tell the views
                // apart by the id of clickedView.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_obj, "field 'tvObj' and method 'onViewClicked'");
        target.tvObj = Utils.castView(view, R.id.tv_obj, "field 'tvObj'", AppCompatTextView.class);
        tvObjClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.dialog, "method 'onViewClicked'");
        dialogClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BookDetailQuestionDialog target = this.target;
        // target doubles as the bound flag: it becomes null on the first unbind, so a second call
        // fails fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSub = null;
        target.tvObj = null;

        // Removing the listeners drops the anonymous listener objects, which capture target, from
        // the views.
        tvSubClickView.setOnClickListener(null);
        tvSubClickView = null;
        tvObjClickView.setOnClickListener(null);
        tvObjClickView = null;
        dialogClickView.setOnClickListener(null);
        dialogClickView = null;
    }
}
