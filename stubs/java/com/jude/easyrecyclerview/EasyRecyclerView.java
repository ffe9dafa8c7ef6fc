/*
 * Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), which Maven does not serve, written
 * for this app's callers: a FrameLayout holding a RecyclerView and an empty view. The list is
 * shown while its adapter has items and the empty view when showEmpty() is called or the adapter
 * runs empty. The empty view is the layout given by the app attribute layout_empty, when the
 * app's resources declare that attribute.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class EasyRecyclerView extends FrameLayout {

    private final RecyclerView recycler;
    private final FrameLayout emptyView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        emptyView = new FrameLayout(context);
        emptyView.setVisibility(GONE);
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int emptyAttr = context.getResources().getIdentifier("layout_empty", "attr", context.getPackageName());
        if (attrs != null && emptyAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{emptyAttr});
            int emptyLayout = a.getResourceId(0, 0);
            a.recycle();
            if (emptyLayout != 0) {
                LayoutInflater.from(context).inflate(emptyLayout, emptyView);
            }
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }

            private void update() {
                if (recycler.getAdapter() == null || recycler.getAdapter().getItemCount() == 0) {
                    showEmpty();
                } else {
                    showRecycler();
                }
            }
        });
        showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.removeItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }

    public void showEmpty() {
        emptyView.setVisibility(VISIBLE);
        recycler.setVisibility(INVISIBLE);
    }

    public void showRecycler() {
        emptyView.setVisibility(GONE);
        recycler.setVisibility(VISIBLE);
    }
}
