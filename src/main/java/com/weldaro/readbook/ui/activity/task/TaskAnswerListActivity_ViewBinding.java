/*
 * Connects a TaskAnswerListActivity to its layout. It finds the top bar, the title text, a
 * CustomViewPager and the empty-state layout as required views. Debounced clicks on the top-left
 * view go to onViewClicked. unbind, allowed once, nulls those fields and removes the listener.
 */
package com.weldaro.readbook.ui.activity.task;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.CustomViewPager;

public class TaskAnswerListActivity_ViewBinding implements Unbinder {
    private TaskAnswerListActivity target;
    private View view7f090348;

    public TaskAnswerListActivity_ViewBinding(TaskAnswerListActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before this
        // binding is made.
        this(target, target.getWindow().getDecorView());
    }

    public TaskAnswerListActivity_ViewBinding(final TaskAnswerListActivity target, View source) {
        this.target = target;

        View view;
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", AppCompatTextView.class);
        // The typed lookup checks that the view is a CustomViewPager, so a layout with a different
        // view type at this id fails here instead of later.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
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
        TaskAnswerListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.tvCenter = null;
        target.vp = null;
        target.clEmpty = null;

        // The listener references the activity, so it is cleared along with the private reference
        // that was kept only for this step.
        view7f090348.setOnClickListener(null);
        view7f090348 = null;
    }
}
