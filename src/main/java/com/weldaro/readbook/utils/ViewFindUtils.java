/*
 * Looks up child views by id, either directly or through a cache kept in the parent view's tag, so
 * repeated lookups on the same view skip findViewById.
 */
package com.weldaro.readbook.utils;

import android.util.SparseArray;
import android.view.View;


public class ViewFindUtils {

    // Caches looked-up child views in a SparseArray stored as the view's tag
    public static <T extends View> T hold(final View convertView, final int id) {
        // The cast expects the tag to be unset or a SparseArray placed by this method, and any
        // other tag object throws ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();

        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        // A null lookup result is also stored, but because it reads back as null it is searched
        // for again on the next call.
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }

    public static <T extends View> T find(View convertView, int id) {
        return (T) convertView.findViewById(id);
    }

}
