/*
 * Binds a BottomViewQuestionDialog's TabLayout, RecyclerView, tv_empty text and btn button to the
 * dialog's fields. Clicks on btn and on the outer layout view are routed to the dialog's onClick.
 * Any missing or mistyped id fails the bind with IllegalStateException. unbind clears the four
 * fields and both listeners and throws if it is repeated.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class BottomViewQuestionDialog_ViewBinding implements Unbinder {
    private BottomViewQuestionDialog target;

    /**
     * btnClickView and layoutClickView are kept so unbind can detach listeners after the target
     * fields are gone.
     */
    private View btnClickView;
    private View layoutClickView;

    public BottomViewQuestionDialog_ViewBinding(final BottomViewQuestionDialog target, View source) {
        this.target = target;

        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", AppCompatTextView.class);

        View view;
        // btn is looked up once and used both as the field and as the click source, so the
        // dialog's btn field is the very view whose clicks reach onClick.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", AppCompatButton.class);
        btnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // layout has no field, so its listener is reachable only through layoutClickView.
        view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
        layoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BottomViewQuestionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled through the local target, because this.target was cleared just
        // above to block a second unbind.
        target.tl = null;
        target.rv = null;
        target.tvEmpty = null;
        target.btn = null;

        btnClickView.setOnClickListener(null);
        btnClickView = null;
        layoutClickView.setOnClickListener(null);
        layoutClickView = null;
    }
}
