/*
 * Looks up the fragment's container and network-error views under a root view with ButterKnife and
 * stores them in the fragment's fields. Taps on the error view are routed to the fragment's
 * onViewClicked. The constructor does all binding, and unbind clears the fields and the listener
 * and may run only once.
 */
package com.weldaro.readbook.ui.fragment.login;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldaro.readbook.R;

public class PrivacyPolicyFragment_ViewBinding implements Unbinder {
    private PrivacyPolicyFragment target;

    private View target0;

    public PrivacyPolicyFragment_ViewBinding(final PrivacyPolicyFragment target, View source) {
        this.target = target;


        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        View view;
        // The same view both fills a field and gets a click handler, so it is found once as a
        // plain View and cast afterward; a missing id throws with this text.
        view = Utils.findRequiredView(source, R.id.layout_net_error, "field 'clNetError' and method 'onViewClicked'");
        target.clNetError = Utils.castView(view, R.id.layout_net_error, "field 'clNetError'", ConstraintLayout.class);
        target0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyPolicyFragment target = this.target;
        // A second unbind finds target already null and throws, so the fields are cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.layout = null;
        target.clNetError = null;

        target0.setOnClickListener(null);
        target0 = null;
    }
}
