/*
 * Presents activity groups as a grid whose first item is a wide banner and whose other items are
 * round group images with optional titles. getViewType gives position 0 the banner type,
 * OnCreateViewHolder inflates the matching layout into a MyoneHolder or a MyCollectionHolder, and
 * when attached to a GridLayoutManager a span lookup gives the banner two spans. Both holders load
 * the group's grpBk path appended to the fixed media base address and use the constructor's
 * Context for resources.
 */
package com.weldaro.readbook.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ActivityGroupBean;
import com.weldaro.readbook.widget.RoundCornerborderImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewActivityAdapter extends RecyclerArrayAdapter<ActivityGroupBean.GroupsBean> {

    /**
     * Shared by getViewType, OnCreateViewHolder and the span lookup, which must agree for the
     * banner to be both inflated with its own layout and given the wider span.
     */
    private final int BANNER_VIEW_TYPE = 0;
    private final int CHANNEL_VIEW_TYPE = 1;
    private Context mContext;


    public NewActivityAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only when a layout manager is already set at attach time and is
        // a grid; a manager set later gets no lookup.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example in a two-column grid: the banner returns 2 and fills a whole row,
                    // and every other item returns 1, so they follow two per row.
                    return getItemViewType(position) == BANNER_VIEW_TYPE ? 2 : 1;
                }
            });
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BANNER_VIEW_TYPE) {
            View view = getView(R.layout.item_activity_top);
            return new MyoneHolder(view);
        } else {
            View view = getView(R.layout.item_activity_one);
            return new MyCollectionHolder(view);
        }
    }

    private View getView(int layout) {
        return View.inflate(mContext, layout, null);
    }

    @Override
    public int getViewType(int position) {
        if (position == 0) {
            return BANNER_VIEW_TYPE;
        } else {
            return CHANNEL_VIEW_TYPE;
        }
    }

    class MyCollectionHolder extends BaseViewHolder<ActivityGroupBean.GroupsBean> {

        @BindView(R.id.book_icon)
        RoundCornerborderImageView mBookIcon;
        @BindView(R.id.gv_book_name)
        TextView mGvBookName;

        public MyCollectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ActivityGroupBean.GroupsBean data) {
            super.setData(data);
            // Data position 0 belongs to the banner, so this holder does nothing for it; every
            // other item gets the bordered round image.
            if (getDataPosition() != 0) {
                mBookIcon.setBorder(40, 2, mContext.getResources().getColor(R.color.color_commonly_one));
                ImageLoaderUtils.classRound_circle(getContext(), mBookIcon, "https://files.example/media" + data.grpBk);
                // A null or empty title hides the name view and gives the icon a transparent
                // background; otherwise the name is shown over the activity_text_bg background.
                // Both branches set visibility, so a recycled holder does not keep the previous
                // item's state.
                if (data.title == null || "".equals(data.title)) {
                    mBookIcon.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    mGvBookName.setVisibility(View.GONE);
                } else {
                    mBookIcon.setBackground(mContext.getResources().getDrawable(R.drawable.activity_text_bg));
                    mGvBookName.setVisibility(View.VISIBLE);
                    mGvBookName.setText(data.title);
                }
            }
        }
    }


    class MyoneHolder extends BaseViewHolder<ActivityGroupBean.GroupsBean> {

        @BindView(R.id.activity_icon)
        RoundCornerborderImageView activity_icon;

        public MyoneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ActivityGroupBean.GroupsBean data) {
            super.setData(data);
            activity_icon.setBorder(40, 2, mContext.getResources().getColor(R.color.color_commonly_one));
            ImageLoaderUtils.classRound_circle(getContext(), activity_icon, "https://files.example/media" + data.grpBk);
        }
    }
}
