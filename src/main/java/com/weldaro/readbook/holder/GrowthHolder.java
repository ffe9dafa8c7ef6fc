/*
 * Grid item holder for a collection bean's growth entries. The constructor inflates the collection
 * item layout and binds the annotated views. setData then loads the cover image from a fixed asset
 * base plus the entry's cover path and shows the entry's title.
 */
package com.weldaro.readbook.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ServerCollectionBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * @ClassName: GrowthHolder
 * @Description: gridview item
 */
public class GrowthHolder extends BaseViewHolder<ServerCollectionBean.growth> {

    @BindView(R.id.rl_stu)
    LinearLayout mRlStu;
    @BindView(R.id.book_icon)
    ImageView mBookIcon;
    @BindView(R.id.gv_book_name)
    TextView mGvBookName;

    public GrowthHolder(ViewGroup parent) {
        super(parent, R.layout.item_gv_collection);
        // Binding runs after the super constructor has supplied itemView, because the annotated
        // fields are looked up inside that view.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(ServerCollectionBean.growth data) {
        super.setData(data);
        ImageLoaderUtils.display(getContext(), mBookIcon, "https://static.example/assets" + data.cover);
        mGvBookName.setText(data.title);
    }
}
