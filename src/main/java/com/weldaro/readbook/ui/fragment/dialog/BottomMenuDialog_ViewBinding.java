/*
 * Binds a BottomMenuDialog's four menu rows and three divider lines. tv_1 to tv_3 become
 * AppCompatTextView fields, and v_line_1 to v_line_3 become plain View fields. All four rows send
 * their clicks to the dialog's onClick. Lookups run row then divider, and any missing or mistyped
 * id aborts the bind with IllegalStateException. unbind nulls the six fields, removes the four
 * listeners, and throws if called twice.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class BottomMenuDialog_ViewBinding implements Unbinder {
    private BottomMenuDialog target;

    private View tv1ClickView;
    private View tv2ClickView;
    private View tv3ClickView;
    private View tv4ClickView;

    public BottomMenuDialog_ViewBinding(final BottomMenuDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
        // The same found view is used for the cast and the listener, so the field and the click
        // source are one object; castView throws IllegalStateException if it is not an
        // AppCompatTextView.
        target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", AppCompatTextView.class);
        tv1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The divider is only looked up, never made clickable, so it gets a field but no stored
        // click view.
        target.vLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'vLine1'");
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", AppCompatTextView.class);
        tv2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.vLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'vLine2'");
        view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onClick'");
        target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", AppCompatTextView.class);
        tv3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.vLine3 = Utils.findRequiredView(source, R.id.v_line_3, "field 'vLine3'");
        // Unlike the first three rows, tv_4 is clickable but has no field on target; its only
        // reference is tv4ClickView.
        view = Utils.findRequiredView(source, R.id.tv_4, "method 'onClick'");
        tv4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BottomMenuDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both steps only drop references, so clearing fields before listeners carries no ordering
        // requirement.
        target.tv1 = null;
        target.vLine1 = null;
        target.tv2 = null;
        target.vLine2 = null;
        target.tv3 = null;
        target.vLine3 = null;

        // tv1ClickView to tv3ClickView point at the same views as the fields just cleared, which
        // is why they are kept separately for this step.
        tv1ClickView.setOnClickListener(null);
        tv1ClickView = null;
        tv2ClickView.setOnClickListener(null);
        tv2ClickView = null;
        tv3ClickView.setOnClickListener(null);
        tv3ClickView = null;
        tv4ClickView.setOnClickListener(null);
        tv4ClickView = null;
    }
}
