/*
 * Connects a BottomPublishTaskDialog to its layout in two stages. First, six display views are
 * stored in the dialog's fields: the book cover, name and author, plus the start, end and class
 * texts. Then six other views get listeners that all forward to the dialog's onClick. Only those
 * listener-bearing views are kept here, since the dialog has no fields for them. unbind mirrors
 * both stages, nulling the fields and then detaching the listeners, and is allowed only once.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class BottomPublishTaskDialog_ViewBinding implements Unbinder {
    private BottomPublishTaskDialog target;

    /**
     * These six views are held only here, so unbind depends on them to remove the listeners.
     */
    private View layoutClickView;
    private View clDialogClickView;
    private View vEndClickView;
    private View vClassClickView;
    private View tvNoClickView;
    private View tvYesClickView;

    public BottomPublishTaskDialog_ViewBinding(final BottomPublishTaskDialog target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException if the id is missing or the
        // view is not the given type, so the layout must hold all six views with these classes.
        target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", AppCompatImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", AppCompatTextView.class);
        target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", AppCompatTextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", AppCompatTextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", AppCompatTextView.class);

        View view;
        // Both layout and cl_dialog get a listener, and onClick receives whichever one took the
        // tap, so the handler must tell them apart by id.
        view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
        layoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_dialog, "method 'onClick'");
        clDialogClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // v_end and v_class take the clicks, while tv_end and tv_class hold the text and were
        // bound as fields above.
        view = Utils.findRequiredView(source, R.id.v_end, "method 'onClick'");
        vEndClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_class, "method 'onClick'");
        vClassClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tv_no and tv_yes get listeners but no fields on the dialog.
        view = Utils.findRequiredView(source, R.id.tv_no, "method 'onClick'");
        tvNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
        tvYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BottomPublishTaskDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // target is the local copy taken before this.target was cleared, so the fields are still
        // reachable here.
        target.ivBook = null;
        target.tvBookName = null;
        target.tvBookAuthor = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvClass = null;

        // The constructor set every stored view unconditionally, so none is null here on the first
        // unbind.
        layoutClickView.setOnClickListener(null);
        layoutClickView = null;
        clDialogClickView.setOnClickListener(null);
        clDialogClickView = null;
        vEndClickView.setOnClickListener(null);
        vEndClickView = null;
        vClassClickView.setOnClickListener(null);
        vClassClickView = null;
        tvNoClickView.setOnClickListener(null);
        tvNoClickView = null;
        tvYesClickView.setOnClickListener(null);
        tvYesClickView = null;
    }
}
