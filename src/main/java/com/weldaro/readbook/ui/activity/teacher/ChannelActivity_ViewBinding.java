/*
 * Finds the two views ChannelActivity needs by id, assigns them to its fields, and clears them
 * again on unbind.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity_ViewBinding;

public class ChannelActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChannelActivity target;

    public ChannelActivity_ViewBinding(ChannelActivity channelActivity) {
        // Uses the window's decor view as the root in which the ids are searched.
        this(channelActivity, channelActivity.getWindow().getDecorView());
    }

    public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
        target.channel_more_rv = Utils.findRequiredViewAsType(source, R.id.channel_more_rv, "field 'channel_more_rv'", ListView.class);
        target.channel_sort_title = Utils.findRequiredViewAsType(source, R.id.channel_sort_title, "field 'channel_sort_title'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.channel_more_rv = null;
        target.channel_sort_title = null;
        super.unbind();
    }
}
