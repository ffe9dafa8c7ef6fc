/*
 * Binds a student's recent books into rows, loading each cover from the fixed media base address
 * plus the cover path and setting the book name.
 */
package com.weldaro.readbook.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.student.StudentSpacBean;

import java.util.List;

public class PersonPageAdapter extends BaseQuickAdapter<StudentSpacBean.recentBookBean, BaseViewHolder> {
    private Context mContext;
    public PersonPageAdapter(Context mContext, int layoutResId, List<StudentSpacBean.recentBookBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentSpacBean.recentBookBean item) {
        // A null cover or name skips that field, leaving whatever the row already showed there.
        if (item.cover!=null){
            helper.setImageResource(mContext,R.id.iv_book,"https://files.example/media" + item.cover);
        }
        if (item.name!=null){
            helper.setText(R.id.tv_bookname,item.name);
        }
    }
}
