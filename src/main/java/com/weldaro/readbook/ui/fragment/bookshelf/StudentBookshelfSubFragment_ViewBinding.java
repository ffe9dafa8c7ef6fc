/*
 * Looks up the RecyclerView and the empty layout for a StudentBookshelfSubFragment by resource id
 * under the given root and stores them in its fields. No click listeners are attached. unbind
 * nulls both fields and throws IllegalStateException if called a second time.
 */
package com.weldaro.readbook.ui.fragment.bookshelf;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class StudentBookshelfSubFragment_ViewBinding implements Unbinder {
    private StudentBookshelfSubFragment target;

    public StudentBookshelfSubFragment_ViewBinding(StudentBookshelfSubFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        StudentBookshelfSubFragment target = this.target;
        // Clearing the target first is what makes a repeat unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.clEmpty = null;
    }
}
