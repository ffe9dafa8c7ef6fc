/*
 * Binds the class_name_list ListView to ClassStudtenListActivity.mlistview and releases it on
 * unbind.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class ClassStudtenListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ClassStudtenListActivity target;

    public ClassStudtenListActivity_ViewBinding(ClassStudtenListActivity classStudtenListActivity) {
        // Searches for the view under the window's decor view.
        this(classStudtenListActivity, classStudtenListActivity.getWindow().getDecorView());
    }

    public ClassStudtenListActivity_ViewBinding(ClassStudtenListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mlistview = Utils.findRequiredViewAsType(source, R.id.class_name_list, "field 'mlistview'", ListView.class);
    }

    @Override
    public void unbind() {
        ClassStudtenListActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws here, since the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The field is cleared before the base class releases its own bindings.
        target.mlistview = null;
        super.unbind();
    }
}
