/*
 * Adds nothing to its parent; orientation (RecyclerView.VERTICAL or HORIZONTAL) and reverseLayout
 * pass unchanged to LinearLayoutManager, so both packages' classes behave alike.
 */
package com.weldaro.readbook.util.list;

import android.content.Context;

/**
 * Older name of util.layoutManager.CustomLinearLayoutManager.
 */
public class CustomLinearLayoutManager extends com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
