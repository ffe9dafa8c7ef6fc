package com.weldaro.reader.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView配置
 */
public class ReaderRecyclerViewUtil {
    /**
     * Gives the list its layout manager. The default item animator stays, so callers may cast it
     * to SimpleItemAnimator.
     */
    public static void config(LinearLayoutManager layoutManager, RecyclerView rv) {
        if (rv == null) {
            return;
        }
        rv.setLayoutManager(layoutManager);
    }
}
