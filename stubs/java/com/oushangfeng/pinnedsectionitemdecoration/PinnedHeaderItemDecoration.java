/*
 * Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), which
 * Maven does not serve: keeps the header item of the section at the top of the list in view
 * while that section scrolls; the next header pushes it out. Header items are the adapter's
 * items of the given view type.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerViewType;
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter<?> observedAdapter;
    /** Any change of the data binds the pinned header again. */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    private PinnedHeaderItemDecoration(int headerViewType) {
        this.headerViewType = headerViewType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        if (observedAdapter != adapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            pinnedHolder = null;
            pinnedPosition = RecyclerView.NO_POSITION;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = Math.min(firstPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == headerViewType) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }

        if (pinnedHolder == null || pinnedPosition != headerPosition) {
            if (pinnedHolder == null) {
                pinnedHolder = adapter.createViewHolder(parent, headerViewType);
            }
            adapter.bindViewHolder(pinnedHolder, headerPosition);
            pinnedPosition = headerPosition;
        }
        View header = pinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The next section's header, once it reaches the pinned one, pushes it up.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == headerViewType) {
                if (child.getTop() < header.getMeasuredHeight() + parent.getPaddingTop()) {
                    offset = child.getTop() - header.getMeasuredHeight() - parent.getPaddingTop();
                }
                break;
            }
        }

        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * Unlike the library's Builder, which also takes click ids and a header click listener, this
     * one takes only the header view type. The pinned header is only drawn in onDrawOver, so a tap
     * on it reaches the list item underneath.
     */
    public static class Builder {
        private final int headerViewType;

        public Builder(int headerViewType) {
            this.headerViewType = headerViewType;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(headerViewType);
        }
    }
}
