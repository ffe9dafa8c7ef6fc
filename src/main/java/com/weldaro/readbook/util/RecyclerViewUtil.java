/*
 * Sets the given layout manager on the RecyclerView and configures nothing else.
 */
package com.weldaro.readbook.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 配置
 */
public class RecyclerViewUtil {

    public static void config(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(layoutManager);
    }
}
