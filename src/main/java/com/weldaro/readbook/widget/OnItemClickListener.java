/*
 * Callback interface for an item click, passing the clicked object and its position.
 */
package com.weldaro.readbook.widget;

public interface OnItemClickListener {

    void onItemClick(Object obj, int position);

}
