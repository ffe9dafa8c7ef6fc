/*
 * Shows each class entry (a grade bean) available for publishing as one row whose text is the
 * bean's name; no other field or state is used.
 */
package com.weldaro.readbook.adapter.bookshelf;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.bookshelf.PublishClassesBean;

import java.util.List;

/**
 * 发布-班级列表
 */

public class PublishClassesAdapter extends BaseQuickAdapter<PublishClassesBean.DataBean.GradeBean, BaseViewHolder> {

    /**
     * Every item uses the item_publish_classes layout, and the given list becomes the adapter's
     * data.
     */
    public PublishClassesAdapter(List<PublishClassesBean.DataBean.GradeBean> data) {
        super(R.layout.item_publish_classes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PublishClassesBean.DataBean.GradeBean gradeBean) {
        View rootView = holder.itemView;
        int position = holder.getLayoutPosition();

        //初始化view
        AppCompatTextView mTvClasses = holder.getView(R.id.tv);

        //加载数据
        mTvClasses.setText(gradeBean.getName());

    }
}
