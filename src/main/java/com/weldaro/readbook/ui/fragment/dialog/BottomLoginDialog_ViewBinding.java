/*
 * Hooks six views of a BottomLoginDialog's layout to the dialog's single onClick handler: layout,
 * v_close, v_title, v_sms, v_pin and v_unified_id_auth. None of these views is stored in the
 * dialog's fields. Each one gets a ButterKnife DebouncingOnClickListener, which drops rapid repeat
 * taps before they reach onClick. unbind detaches the six listeners in the same order, and the
 * stored target guards against a second unbind.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class BottomLoginDialog_ViewBinding implements Unbinder {
    private BottomLoginDialog target;

    /**
     * These fields are held only for unbind, since none of these views is assigned to a field on
     * target.
     */
    private View layoutClickView;
    private View vCloseClickView;
    private View vTitleClickView;
    private View vSmsClickView;
    private View vPinClickView;
    private View vUnifiedIdAuthClickView;

    public BottomLoginDialog_ViewBinding(final BottomLoginDialog target, View source) {
        this.target = target;

        View view;
        // Every id here is required. findRequiredView throws IllegalStateException quoting "method
        // 'onClick'" if the layout lacks one, so all six views must exist in the layout this
        // dialog inflates.
        view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
        layoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onClick receives the clicked view itself, so the handler must branch on its id;
                // the six listeners are otherwise identical.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_close, "method 'onClick'");
        vCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_title, "method 'onClick'");
        vTitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_sms, "method 'onClick'");
        vSmsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_pin, "method 'onClick'");
        vPinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_unified_id_auth, "method 'onClick'");
        vUnifiedIdAuthClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target before nulling the field makes a second unbind throw while this call can
        // still finish its work.
        BottomLoginDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every lookup in the constructor is required, so these references are non-null on the
        // first unbind and need no null check.
        layoutClickView.setOnClickListener(null);
        layoutClickView = null;
        vCloseClickView.setOnClickListener(null);
        vCloseClickView = null;
        vTitleClickView.setOnClickListener(null);
        vTitleClickView = null;
        vSmsClickView.setOnClickListener(null);
        vSmsClickView = null;
        vPinClickView.setOnClickListener(null);
        vPinClickView = null;
        vUnifiedIdAuthClickView.setOnClickListener(null);
        vUnifiedIdAuthClickView = null;
    }
}
