/*
 * Shows the common question texts with load-more support, one text view per row, with an x12 gap
 * below every row except the last.
 */
package com.weldaro.readbook.adapter.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.settings.CommonQuestionsBean;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ViewUtil;

import java.util.List;

public class CommonQuestionAdapter extends BaseQuickAdapter<CommonQuestionsBean.DataBean.QuestionsBean, BaseViewHolder> implements LoadMoreModule {

    public CommonQuestionAdapter(List<CommonQuestionsBean.DataBean.QuestionsBean> data) {
        super(R.layout.item_common_question, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonQuestionsBean.DataBean.QuestionsBean questionsBean) {
        View view = baseViewHolder.itemView;
        int position = baseViewHolder.getLayoutPosition();

        // The last position gets zero margins so the list ends without trailing space. This
        // setMargins overload takes an offset already resolved through ResourcesUtil, not a
        // dimension id with a context as the other adapters pass.
        if (position == getItemCount() - 1) {
            ViewUtil.setMargins(view, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargins(view, 0, 0, 0, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x12));
        }

        TextView tv = baseViewHolder.getView(R.id.tv);

        // An empty question clears the text view.
        if (!TextUtils.isEmpty(questionsBean.getQuestion())) {
            tv.setText(questionsBean.getQuestion());
        } else {
            tv.setText("");
        }
    }

}
