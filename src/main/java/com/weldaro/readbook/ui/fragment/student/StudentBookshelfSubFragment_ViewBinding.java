/*
 * Binds the sub-fragment's RecyclerView and empty layout from the inflated root view, and unbind
 * clears both again.
 */
package com.weldaro.readbook.ui.fragment.student;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class StudentBookshelfSubFragment_ViewBinding implements Unbinder {
    private StudentBookshelfSubFragment target;

    /**
     * findRequiredViewAsType throws if either id is missing from the layout or has another view
     * type.
     */
    public StudentBookshelfSubFragment_ViewBinding(StudentBookshelfSubFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        StudentBookshelfSubFragment target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.clEmpty = null;
    }
}
