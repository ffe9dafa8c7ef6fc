/*
 * Grid item holder for a collection entry. The constructor inflates the shared collection item
 * layout and binds its views. setData shows the book picture, loaded from a fixed asset base plus
 * the picture path, and the book name.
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
 * @ClassName: MyCollectionHolder
 * @Description: gridview item
 */
public class MyCollectionHolder extends BaseViewHolder<ServerCollectionBean.CollectionBean> {

    @BindView(R.id.rl_stu)
    LinearLayout mRlStu;
    @BindView(R.id.book_icon)
    ImageView mBookIcon;
    @BindView(R.id.gv_book_name)
    TextView mGvBookName;

    public MyCollectionHolder(ViewGroup parent) {
        super(parent, R.layout.item_gv_collection);
        // Binding runs after the super constructor, which supplies itemView.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(ServerCollectionBean.CollectionBean data) {
        super.setData(data);
        // Uses the same layout as GrowthHolder but reads bookPicture and bookName instead of cover
        // and title.
        ImageLoaderUtils.display(getContext(), mBookIcon, "https://static.example/assets" + data.bookPicture);
        mGvBookName.setText(data.bookName);
    }
}
