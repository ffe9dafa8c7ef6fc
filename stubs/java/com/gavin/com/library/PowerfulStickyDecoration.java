/*
 * Stand-in for StickyDecoration (com.gavin.com.library), which Maven does not serve: groups the
 * items of a vertical list by the names from a PowerGroupListener. Above the first item of each
 * group it leaves room of the group height and draws that group's header view there; the header
 * of the group at the top stays pinned until the next group's header pushes it out. Items whose
 * group name is null get no header.
 */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener groupListener;
    private final int groupHeight;
    /** Header views by group name, so getGroupView is not asked again on every frame. */
    private final Map<String, View> headerViews = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener groupListener, int groupHeight) {
        this.groupListener = groupListener;
        this.groupHeight = groupHeight;
    }

    private boolean isFirstInGroup(int position) {
        String name = groupListener.getGroupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !name.equals(groupListener.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = groupListener.getGroupName(position);
            if (name == null) {
                continue;
            }
            int headerBottom;
            if (i == 0) {
                // The header of the group at the top stays in view, pushed up by the last item
                // of its group as that item scrolls out.
                headerBottom = Math.max(top + groupHeight, child.getTop());
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                boolean last = adapter == null || position + 1 >= adapter.getItemCount();
                String next = last ? null : groupListener.getGroupName(position + 1);
                if (next == null || !next.equals(name)) {
                    headerBottom = Math.min(headerBottom, child.getBottom());
                }
            } else if (isFirstInGroup(position)) {
                headerBottom = child.getTop();
            } else {
                continue;
            }
            View header = headerView(name, position, width);
            if (header == null) {
                continue;
            }
            canvas.save();
            canvas.clipRect(left, top, left + width, parent.getHeight() - parent.getPaddingBottom());
            canvas.translate(left, headerBottom - groupHeight);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private View headerView(String name, int position, int width) {
        View header = headerViews.get(name);
        if (header == null) {
            header = groupListener.getGroupView(position);
            if (header == null) {
                return null;
            }
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, groupHeight);
            headerViews.put(name, header);
        }
        return header;
    }

    public static class Builder {
        private final PowerGroupListener groupListener;
        private int groupHeight;

        private Builder(PowerGroupListener groupListener) {
            this.groupListener = groupListener;
        }

        public static Builder init(PowerGroupListener groupListener) {
            return new Builder(groupListener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(groupListener, groupHeight);
        }
    }
}
