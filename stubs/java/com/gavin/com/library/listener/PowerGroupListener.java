/*
 * Stand-in for StickyDecoration (com.gavin.com.library), which Maven does not serve: names the
 * group of a list position and gives the view of its header. A null name means no group.
 */
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
