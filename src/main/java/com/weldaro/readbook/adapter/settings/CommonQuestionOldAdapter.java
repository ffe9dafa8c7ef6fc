/*
 * Lists common questions in the older layout, labelling each row with a number derived from its
 * position next to the question text.
 */
package com.weldaro.readbook.adapter.settings;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.settings.CommonQuestionsBean;

import java.util.List;

public class CommonQuestionOldAdapter extends BaseQuickAdapter<CommonQuestionsBean.DataBean.QuestionsBean, BaseViewHolder> implements LoadMoreModule {

    public CommonQuestionOldAdapter(List<CommonQuestionsBean.DataBean.QuestionsBean> data) {
        super(R.layout.item_common_question_old, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonQuestionsBean.DataBean.QuestionsBean questionsBean) {
        View view = baseViewHolder.itemView;
        int position = baseViewHolder.getLayoutPosition();

        // Numbering is one-based from the layout position, so position 0 reads "Q1" and position 4
        // reads "Q5".
        baseViewHolder.setText(R.id.tv_id, "Q" + (position + 1));
        baseViewHolder.setText(R.id.tv_question, questionsBean.getQuestion());
    }

}
