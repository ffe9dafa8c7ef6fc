/*
 * Lists subjective questions from a ServerSubQuesBean, one row per entry in bean.subjects. Each
 * row shows the question number, the question text and the book name in title brackets. When the
 * entry has a picture path, it also shows an image with a toggle icon. getView reuses the row's
 * ViewHolder from the view tag and rebinds through setViewContent, logging any exception instead
 * of passing it on.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ServerSubQuesBean;
import com.weldaro.readbook.utils.L;

public class Ques_Sub_AnsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Read on every call, not copied; all counts and rows come from bean.subjects.
     */
    ServerSubQuesBean bean;

    public Ques_Sub_AnsAdapter(Context mContext, ServerSubQuesBean bean) {
        this.mContext = mContext;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean.subjects.size();
    }

    @Override
    public Object getItem(int i) {
        return bean.subjects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        // Inflate and bind only for a new row view; a reused view brings its holder back through
        // the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_ques_sub, null);

            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            // An index past the end of bean.subjects, or any other binding error, is logged, and
            // the row is returned with whatever content it already held.
            setViewContent(holder, i);
        } catch (Exception e) {
            L.e("页数好像不对");
        }
        return view;
    }

    private void setViewContent(final ViewHolder viewHolder, int i) {
        // Row 0 shows "1" because positions count from zero.
        viewHolder.mQuestionNum.setText("" + (i + 1));
        viewHolder.mQuestionTv.setText(bean.subjects.get(i).zhuguan_question);
        viewHolder.tv_bookname.setText("—《" + bean.subjects.get(i).book_name + "》");

        // An empty or null quesPic hides both the image and the icon. Both must be reset because a
        // reused row may have shown them.
        if (!TextUtils.isEmpty(bean.subjects.get(i).quesPic)){
            // The stored path is appended to a fixed base address and passed to the image loader
            // with iv_ques as the target.
            ImageLoaderUtils.display_banner(mContext, viewHolder.iv_ques, "https://s3.cn-north-1.amazonaws.com.cn/seedu" + bean.subjects.get(i).quesPic);

            // The picture is shown again on every bind, so a picture hidden with the icon
            // reappears when the row is rebound.
            viewHolder.iv_ques.setVisibility(View.VISIBLE);
            viewHolder.ll_ques_icon.setVisibility(View.VISIBLE);
            // Tapping the icon shows or hides the question picture
            viewHolder.ll_ques_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is replaced on every bind and refers to this row's holder, so a
                    // reused row toggles its own picture. VISIBLE becomes GONE, and any other
                    // state becomes VISIBLE.
                    viewHolder.iv_ques.setVisibility(viewHolder.iv_ques.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                }
            });
        } else {
            viewHolder.iv_ques.setVisibility(View.GONE);
            viewHolder.ll_ques_icon.setVisibility(View.GONE);
        }

    }

    static class ViewHolder {
        @BindView(R.id.question_num)
        TextView mQuestionNum;
        @BindView(R.id.question_tv)
        TextView mQuestionTv;
        @BindView(R.id.btnListLayout)
        LinearLayout mBtnListLayout;
        @BindView(R.id.tv_bookname)
        TextView tv_bookname;
        @BindView(R.id.ll_ques_icon)
        LinearLayout ll_ques_icon;
        @BindView(R.id.iv_ques)
        ImageView iv_ques;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
