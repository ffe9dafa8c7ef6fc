/*
 * Lists objective (multiple-choice) questions in a bottom sheet. Each row shows a number equal to
 * its layout position plus one, the question, and up to four options A to D. An option whose text
 * is null or empty is hidden entirely. Each option that is shown has its letter badge and text put
 * in the selected state when the bean's right answer equals that option's letter string from
 * resources, so the correct option carries the selected state.
 */
package com.weldaro.readbook.adapter.bookshelf;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.question.ObjectiveQuestionBean;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.util.List;

/**
 * BottomSheetDialogFragment-客观题
 */
public class BottomObjectiveAdapter extends BaseQuickAdapter<ObjectiveQuestionBean.DataBean.ObjectsBean, BaseViewHolder> {

    public BottomObjectiveAdapter(List<ObjectiveQuestionBean.DataBean.ObjectsBean> data) {
        super(R.layout.item_bottom_objective, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ObjectiveQuestionBean.DataBean.ObjectsBean bean) {
        View rootView = holder.itemView;
        int position = holder.getLayoutPosition();

        //初始化view
        ShapeTextView mTvNum = holder.getView(R.id.tv_num);
        AppCompatTextView mTvQuestion = holder.getView(R.id.tv_question);

        LinearLayout mLlAnswerA = holder.getView(R.id.ll_a);
        LinearLayout mLlAnswerB = holder.getView(R.id.ll_b);
        LinearLayout mLlAnswerC = holder.getView(R.id.ll_c);
        LinearLayout mLlAnswerD = holder.getView(R.id.ll_d);

        ShapeTextView mTvAS = holder.getView(R.id.tv_a_s);
        AppCompatTextView mTvA = holder.getView(R.id.tv_a);

        ShapeTextView mTvBS = holder.getView(R.id.tv_b_s);
        AppCompatTextView mTvB = holder.getView(R.id.tv_b);

        ShapeTextView mTvCS = holder.getView(R.id.tv_c_s);
        AppCompatTextView mTvC = holder.getView(R.id.tv_c);

        ShapeTextView mTvDS = holder.getView(R.id.tv_d_s);
        AppCompatTextView mTvD = holder.getView(R.id.tv_d);

        //加载view
        mTvNum.setText(String.valueOf(position + 1));

        mTvQuestion.setText(bean.getQuestion());

        // All four options follow the same pattern: hide the row when its text is empty, otherwise
        // make it visible again, which recycled rows need, then set the text and the selection.
        // For example, if the right answer equals the ans_B string, only B's badge and text end up
        // selected.
        if (TextUtils.isEmpty(bean.getAnswerA())) {
            ViewUtil.gone(mLlAnswerA);
        } else {
            ViewUtil.visible(mLlAnswerA);
            mTvA.setText(bean.getAnswerA());
            setData(bean, mTvAS, mTvA, getContext().getString(R.string.ans_A));
        }

        if (TextUtils.isEmpty(bean.getAnswerB())) {
            ViewUtil.gone(mLlAnswerB);
        } else {
            ViewUtil.visible(mLlAnswerB);
            mTvB.setText(bean.getAnswerB());
            setData(bean, mTvBS, mTvB, getContext().getString(R.string.ans_B));
        }

        if (TextUtils.isEmpty(bean.getAnswerC())) {
            ViewUtil.gone(mLlAnswerC);
        } else {
            ViewUtil.visible(mLlAnswerC);
            mTvC.setText(bean.getAnswerC());
            setData(bean, mTvCS, mTvC, getContext().getString(R.string.ans_C));
        }

        if (TextUtils.isEmpty(bean.getAnswerD())) {
            ViewUtil.gone(mLlAnswerD);
        } else {
            ViewUtil.visible(mLlAnswerD);
            mTvD.setText(bean.getAnswerD());
            setData(bean, mTvDS, mTvD, getContext().getString(R.string.ans_D));
        }

    }

    /**
     * Gives the letter badge and the option text the same state: selected only when
     * getRight_answer() matches ans exactly, and unselected otherwise. This way a recycled row
     * does not keep an earlier highlight.
     */
    private void setData(ObjectiveQuestionBean.DataBean.ObjectsBean bean,
                         AppCompatTextView textView1,
                         AppCompatTextView textView2,
                         String ans) {
        textView1.setSelected(bean.getRight_answer().equals(ans));
        textView2.setSelected(bean.getRight_answer().equals(ans));
    }


}
