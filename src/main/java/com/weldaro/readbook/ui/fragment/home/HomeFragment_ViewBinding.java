/*
 * Binds the home layout's header bar, its school and grade-class row with a drop-down icon, a
 * content container, and loading, empty and network-error panels to HomeFragment's fields. Six
 * views send their clicks to the fragment's single onViewClicked: the top-left area, the top-right
 * area, the top-right text, the grade-class text, the drop-down icon and the error panel. Each of
 * these views is also held in a private field. unbind nulls the fragment's thirteen view fields,
 * then detaches the six listeners through those private fields, and it works only once.
 */
package com.weldaro.readbook.ui.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Holds each clickable view for unbind. vTopLeftView has no fragment field at all, and the
     * others' fragment fields are already null by the time their listeners are removed.
     */
    private android.view.View tvTopRightView;
    private android.view.View vTopRightView;
    private android.view.View tvGradeClassView;
    private android.view.View ivDropDownView;
    private android.view.View layoutNetErrorView;
    private android.view.View vTopLeftView;

    /**
     * Any id missing from source, or a view not matching its field's type, throws at that lookup.
     * Bindings made before the failing lookup are not undone.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", android.support.constraint.ConstraintLayout.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_top_center, "field 'tvCenter'", android.support.v7.widget.AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvRight' and method 'onViewClicked'");
        // The view is looked up once and castView only checks its type, so the field and the
        // listener refer to the same instance.
        target.tvRight = Utils.castView(view, R.id.tv_top_right, "field 'tvRight'", android.support.v7.widget.AppCompatTextView.class);
        tvTopRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_top_right, "field 'vRight' and method 'onViewClicked'");
        // vRight takes the view as a plain View with no type check.
        target.vRight = view;
        vTopRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'ivRight'", android.support.v7.widget.AppCompatImageView.class);
        // clTop and top are separate ConstraintLayouts bound by different ids.
        target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", android.support.constraint.ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_grade_class, "field 'tvGradeClass' and method 'onViewClicked'");
        target.tvGradeClass = Utils.castView(view, R.id.tv_grade_class, "field 'tvGradeClass'", android.support.v7.widget.AppCompatTextView.class);
        tvGradeClassView = view;
        // Clicks on the grade-class text and on the drop-down icon beside it both reach
        // onViewClicked, each passing its own view, so the method receives two distinct sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvSchool has no listener, so unbind only nulls this field.
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", android.support.v7.widget.AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_drop_down, "field 'ivDropDown' and method 'onViewClicked'");
        target.ivDropDown = Utils.castView(view, R.id.iv_drop_down, "field 'ivDropDown'", android.support.v7.widget.AppCompatImageView.class);
        ivDropDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", android.widget.LinearLayout.class);
        target.clLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'clLoading'", android.support.constraint.ConstraintLayout.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'clEmpty'", android.support.constraint.ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_net_error, "field 'clNetError' and method 'onViewClicked'");
        target.clNetError = Utils.castView(view, R.id.layout_net_error, "field 'clNetError'", android.support.constraint.ConstraintLayout.class);
        layoutNetErrorView = view;
        // The debouncing base drops a click on any debounced view until the main thread runs the
        // re-enable task that the base posts after the previous click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view only takes clicks, so it has no fragment field and is tracked only through
        // vTopLeftView.
        view = Utils.findRequiredView(source, R.id.v_top_left, "method 'onViewClicked'");
        vTopLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Throws on a repeated unbind, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.vRight = null;
        target.ivRight = null;
        target.clTop = null;
        target.tvGradeClass = null;
        target.tvSchool = null;
        target.ivDropDown = null;
        target.layout = null;
        target.clLoading = null;
        target.clEmpty = null;
        target.clNetError = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, so the
        // views no longer keep the fragment reachable.
        tvTopRightView.setOnClickListener(null);
        tvTopRightView = null;
        vTopRightView.setOnClickListener(null);
        vTopRightView = null;
        tvGradeClassView.setOnClickListener(null);
        tvGradeClassView = null;
        ivDropDownView.setOnClickListener(null);
        ivDropDownView = null;
        layoutNetErrorView.setOnClickListener(null);
        layoutNetErrorView = null;
        vTopLeftView.setOnClickListener(null);
        vTopLeftView = null;
    }
}
