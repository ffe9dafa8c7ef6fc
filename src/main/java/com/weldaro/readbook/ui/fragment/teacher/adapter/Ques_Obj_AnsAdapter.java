/*
 * Lists objective questions from a ServerObjQuesBean as rows, each showing the question number,
 * the question text and up to four answer options A to D. getView inflates item_ques_obj once per
 * new row view and keeps a ViewHolder in the view's tag. When a view is reused, it only rebinds
 * content through setViewContent. For each option, empty text hides that option's row; otherwise
 * the text is shown and the matching setRight*Ans call styles it as correct or plain, depending on
 * right_answer. Exceptions during binding are caught and logged rather than passed on to the list.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ServerObjQuesBean;
import com.weldaro.readbook.utils.L;

public class Ques_Obj_AnsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the question list that every method reads. It is read on each call rather than copied,
     * so rows reflect whatever bean.objects holds at that moment.
     */
    ServerObjQuesBean bean;

    public Ques_Obj_AnsAdapter(Context mContext, ServerObjQuesBean bean) {
        this.mContext = mContext;
        // The inflater is fetched once here and reused for every new row view.
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean.objects.size();
    }

    @Override
    public Object getItem(int i) {
        return bean.objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to reuse, so a fresh one is inflated and given a new
        // holder. Otherwise the holder stored in the tag is reused, which saves the view lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_ques_obj, null);

            holder = new ViewHolder(view);

            // Storing the holder in the tag is what lets the else branch below recover it.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Any exception from binding, such as an index past the end of bean.objects, is logged
        // with a fixed message, and the row view is still returned.
        try {
            setViewContent(holder, i);
        } catch (Exception e) {
            L.e("页数好像不对");
        }
        return view;
    }

    private void setViewContent(ViewHolder holder, int i) {
        // Positions count from zero, so row 0 shows "1" and row 4 shows "5".
        holder.mQuestionNum.setText("" + (i + 1));
        holder.mQuestionTv.setText(bean.objects.get(i).question);

        // The four options are handled alike. An exception in one is logged here and skips the
        // options after it for this row.
        try {
            // TextUtils.isEmpty is true for both null and a zero-length string, so a missing
            // option hides its whole row.
            if (TextUtils.isEmpty(bean.objects.get(i).answerA))
                holder.answerALin.setVisibility(View.GONE);
            else {
                // Visibility is set in both branches because a reused row may have had this option
                // hidden.
                holder.answerALin.setVisibility(View.VISIBLE);
                holder.answerA.setText(bean.objects.get(i).answerA);
                // Styling runs only for visible options; a hidden option keeps the colours it last
                // had.
                setRightAAns(holder, i);
            }
            if (TextUtils.isEmpty(bean.objects.get(i).answerB))
                holder.answerBLin.setVisibility(View.GONE);
            else {
                holder.answerBLin.setVisibility(View.VISIBLE);
                holder.answerB.setText(bean.objects.get(i).answerB);
                setRightBAns(holder, i);
            }
            if (TextUtils.isEmpty(bean.objects.get(i).answerC))
                holder.answerCLin.setVisibility(View.GONE);
            else {
                holder.answerCLin.setVisibility(View.VISIBLE);
                holder.answerC.setText(bean.objects.get(i).answerC);
                setRightCAns(holder, i);
            }
            if (TextUtils.isEmpty(bean.objects.get(i).answerD))
                holder.answerDLin.setVisibility(View.GONE);
            else {
                holder.answerDLin.setVisibility(View.VISIBLE);
                holder.answerD.setText(bean.objects.get(i).answerD);
                setRightDAns(holder, i);
            }
        } catch (Exception e) {
            L.e(e.getMessage());
        }


    }

    /**
     * A null right_answer leaves A uncoloured. The match is exact and case-sensitive, so
     * "a", " A" or "AB" leave A uncoloured.
     */
    private void setRightAAns(ViewHolder holder, int i) {
        // Both branches set all three views, so a reused row that last showed A as correct is
        // reset to the plain style.
        if ("A".equals(bean.objects.get(i).right_answer)) {
            // The correct option gets the orange circle, orange option text and white letter text.
            // The else branch uses the plain circle and grey text.
            holder.answerAVi.setBackground(mContext.getResources().getDrawable(R.drawable.ans_circle_orange));
            holder.answerA.setTextColor(mContext.getResources().getColor(R.color.orange_ff7043));
            holder.tvA.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.answerAVi.setBackground(mContext.getResources().getDrawable(R.drawable.ans_circle));
            holder.answerA.setTextColor(mContext.getResources().getColor(R.color.gray_2e2e2e));
            holder.tvA.setTextColor(mContext.getResources().getColor(R.color.gray_a4abad));
        }
    }

    /**
     * Mirrors setRightAAns for option B: only a right_answer exactly equal to "B" gets the orange
     * style.
     */
    private void setRightBAns(ViewHolder holder, int i) {
        if ("B".equals(bean.objects.get(i).right_answer)) {
            holder.answerBVi.setBackground(mContext.getResources().getDrawable(R.drawable.ans_circle_orange));
            holder.answerB.setTextColor(mContext.getResources().getColor(R.color.orange_ff7043));
            holder.tvB.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.answerBVi.setBackground(mContext.getResources().getDrawable(R.drawable.ans_circle));
            holder.answerB.setTextColor(mContext.getResources().getColor(R.color.gray_2e2e2e));
            holder.tvB.setTextColor(mContext.getResources().getColor(R.color.gray_a4abad));
        }
    }

    /**
     * Mirrors setRightAAns for option C: only a right_answer exactly equal to "C" gets the orange
     * style.
     */
    private void setRightCAns(ViewHolder holder, int i) {
        if ("C".equals(bean.objects.get(i).right_answer)) {
            holder.answerCVi.setBackground(mContext.getResources().getDrawable(R.drawable.ans_circle_orange));
            holder.answerC.setTextColor(mContext.getResources().getColor(R.color.orange_ff7043));
            holder.tvC.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.answerCVi.setBackground(mContext.getResources().getDrawable(R.drawable.ans_circle));
            holder.answerC.setTextColor(mContext.getResources().getColor(R.color.gray_2e2e2e));
            holder.tvC.setTextColor(mContext.getResources().getColor(R.color.gray_a4abad));
        }
    }

    /**
     * Mirrors setRightAAns for option D: only a right_answer exactly equal to "D" gets the orange
     * style.
     */
    private void setRightDAns(ViewHolder holder, int i) {
        if ("D".equals(bean.objects.get(i).right_answer)) {
            holder.answerDVi.setBackground(mContext.getResources().getDrawable(R.drawable.ans_circle_orange));
            holder.answerD.setTextColor(mContext.getResources().getColor(R.color.orange_ff7043));
            holder.tvD.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.answerDVi.setBackground(mContext.getResources().getDrawable(R.drawable.ans_circle));
            holder.answerD.setTextColor(mContext.getResources().getColor(R.color.gray_2e2e2e));
            holder.tvD.setTextColor(mContext.getResources().getColor(R.color.gray_a4abad));
        }
    }


    /**
     * Holds the row's views after ButterKnife fills the annotated fields, so the views are looked
     * up only once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.question_num)
        TextView mQuestionNum;
        @BindView(R.id.question_tv)
        TextView mQuestionTv;
        @BindView(R.id.btnListLayout)
        LinearLayout mBtnListLayout;

        /**
         * For each option X, answerXLin is the row hidden when the option text is empty. answerXVi
         * is the circle whose background marks the correct option, answerX shows the option text,
         * and tvX is a second text view recoloured with it.
         */
        @BindView(R.id.answerA_lin)
        LinearLayout answerALin;
        @BindView(R.id.answerB_lin)
        LinearLayout answerBLin;
        @BindView(R.id.answerC_lin)
        LinearLayout answerCLin;
        @BindView(R.id.answerD_lin)
        LinearLayout answerDLin;
        @BindView(R.id.answerA_vi)
        View answerAVi;
        @BindView(R.id.answerA)
        TextView answerA;
        @BindView(R.id.tv_A)
        TextView tvA;
        @BindView(R.id.answerB_vi)
        View answerBVi;
        @BindView(R.id.answerB)
        TextView answerB;
        @BindView(R.id.tv_B)
        TextView tvB;
        @BindView(R.id.answerC_vi)
        View answerCVi;
        @BindView(R.id.answerC)
        TextView answerC;
        @BindView(R.id.tv_C)
        TextView tvC;
        @BindView(R.id.answerD_vi)
        View answerDVi;
        @BindView(R.id.answerD)
        TextView answerD;
        @BindView(R.id.tv_D)
        TextView tvD;


        ViewHolder(View view) {
            // Binding fills every field above from the row view and fails if the layout lacks any
            // of the ids.
            ButterKnife.bind(this, view);
        }


    }
}
