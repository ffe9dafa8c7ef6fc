/*
 * Lists grade names, marks the one at selectPos with a selected badge, and shows a divider under
 * every row except the last.
 */
package com.weldaro.readbook.adapter.bookshelf;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.util.List;

/**
 * 选择年级
 */

public class SelectGradeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This is fixed when the adapter is built, so moving the mark needs a new adapter; a value
     * outside the list range, such as -1, marks no row.
     */
    private final int selectPos;

    public SelectGradeAdapter(List<String> data, int selectPos) {
        super(R.layout.item_select_grade, data);
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(BaseViewHolder holder, String grade) {
        View rootView = holder.itemView;
        int position = holder.getLayoutPosition();


        //初始化view
        AppCompatTextView mTvGrade = holder.getView(R.id.tv_grade);
        ShapeTextView mTvSelect = holder.getView(R.id.tv_selected);
        View mVLine = holder.getView(R.id.v_line);

        mTvGrade.setText(grade);
        if (position == selectPos) {
            ViewUtil.visible(mTvSelect);
        } else {
            ViewUtil.gone(mTvSelect);
        }
        // With five grades, positions 0 to 3 keep their divider and position 4 hides it; both
        // branches set visibility so recycled rows come out right.
        if (position == getItemCount() - 1) {
            ViewUtil.gone(mVLine);
        } else {
            ViewUtil.visible(mVLine);
        }
    }
}
