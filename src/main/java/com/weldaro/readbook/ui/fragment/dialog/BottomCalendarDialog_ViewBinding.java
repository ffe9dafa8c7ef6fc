/*
 * Attaches a BottomCalendarDialog to its layout. The MaterialCalendarView goes into the dialog's
 * calendarView field. tv_no and tv_yes only get click listeners, and both forward to
 * onViewClicked, which must tell them apart by view id. unbind clears the field and both listeners
 * and may run only once.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class BottomCalendarDialog_ViewBinding implements Unbinder {
    private BottomCalendarDialog target;

    /**
     * tv_no and tv_yes have no fields on target; these references exist only so unbind can remove
     * their listeners.
     */
    private View tvNoClickView;
    private View tvYesClickView;

    public BottomCalendarDialog_ViewBinding(final BottomCalendarDialog target, View source) {
        this.target = target;

        // Fails with IllegalStateException if calendarView is absent or is not a
        // MaterialCalendarView.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_no, "method 'onViewClicked'");
        tvNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
        tvYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BottomCalendarDialog target = this.target;
        // A null target means unbind already ran, so repeating it is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;

        // Clearing the listeners stops the anonymous DebouncingOnClickListener instances, which
        // capture target, from keeping the dialog reachable through these views.
        tvNoClickView.setOnClickListener(null);
        tvNoClickView = null;
        tvYesClickView.setOnClickListener(null);
        tvYesClickView = null;
    }
}
