/*
 * Wires a ClassTaskActivity to its layout. The constructor looks up four required views by
 * resource id and stores them in the activity's fields. It also attaches a debounced click
 * listener to the top-left view that forwards taps to onViewClicked. unbind undoes this once by
 * nulling the fields and detaching the listener, and a second call throws IllegalStateException.
 */
package com.weldaro.readbook.ui.activity.task;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class ClassTaskActivity_ViewBinding implements Unbinder {
    private ClassTaskActivity target;
    /**
     * Kept only so unbind can detach the listener set on the top-left view, which the activity
     * itself does not store.
     */
    private View view7f090348;

    public ClassTaskActivity_ViewBinding(ClassTaskActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ClassTaskActivity_ViewBinding(final ClassTaskActivity target, View source) {
        this.target = target;

        View view;
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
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
        ClassTaskActivity target = this.target;
        // The target marks a live binding; checking and clearing it first makes a repeat unbind
        // fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.tvCenter = null;
        target.rv = null;
        target.clEmpty = null;

        view7f090348.setOnClickListener(null);
        view7f090348 = null;
    }
}
