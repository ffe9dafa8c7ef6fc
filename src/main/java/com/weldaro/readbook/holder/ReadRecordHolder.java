/*
 * Card holder for a reading-history entry. The constructor inflates the reading record layout and
 * binds its views. setData shows the book picture from a fixed asset base, the book name, the
 * writer after a fixed label, and the record's creation time.
 */
package com.weldaro.readbook.holder;

import androidx.cardview.widget.CardView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ServerReadHistoryBean;
import com.weldaro.readbook.utils.TimeUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ReadRecordHolder extends BaseViewHolder<ServerReadHistoryBean.ReadIngRecordBean> {

    @BindView(R.id.iv)
    ImageView bookicon;
    @BindView(R.id.item)
    CardView mItem;
    @BindView(R.id.book_name)
    TextView mBookName;
    @BindView(R.id.author_name)
    TextView mAuthorName;
    @BindView(R.id.readbook_time)
    TextView readbook_time;

    public ReadRecordHolder(ViewGroup parent) {
        super(parent, R.layout.item_readrecord);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(ServerReadHistoryBean.ReadIngRecordBean data) {
        super.setData(data);
        ImageLoaderUtils.display(getContext(), bookicon, "https://static.example/assets" + data.bookPicture);
        mBookName.setText(data.bookName);
        mAuthorName.setText("作者：" + data.bookWriter);
        // TimeUtil.formatData formats createTime with the dateFormatYMD2 pattern. Concatenating
        // with an empty string turns the result into text, so a null would appear as the word
        // null.
        readbook_time.setText("" + TimeUtil.formatData(TimeUtil.dateFormatYMD2, data.createTime));
    }
}
