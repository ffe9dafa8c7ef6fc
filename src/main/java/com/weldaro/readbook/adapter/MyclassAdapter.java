/*
 * Shows a class ranking row per student: round avatar, name, read count and production count, with
 * a tap on the avatar opening that student's home page. The Context for image loading and
 * navigation is taken from each newly created holder's view rather than passed in, so it is set
 * before convert runs.
 */
package com.weldaro.readbook.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.MyclassBean;
import com.weldaro.readbook.ui.activity.student.StutentHomePageAct;

import java.util.List;

public class MyclassAdapter extends BaseQuickAdapter<MyclassBean.RankBean, BaseViewHolder> {
    private android.content.Context mContext;
    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Each holder creation overwrites mContext with the item view's context; holders are
        // created before they are bound, so convert never sees it null.
        mContext = viewHolder.itemView.getContext();
    }

    public MyclassAdapter(List<MyclassBean.RankBean> datas) {
        super(R.layout.itme_myclass, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyclassBean.RankBean item) {
        ImageLoaderUtils.displayRound(mContext, App.getApp().getUserType() == 1, (ImageView) helper.getView(R.id.stu_icon), "https://files.example/media" + item.headImg);

        helper.setText(R.id.stu_name, item.name);

        helper.setOnClickListener(R.id.stu_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The student id is held as text and parsed only when the avatar is tapped, so a
                // non-numeric id throws NumberFormatException at tap time, not at bind time.
                StutentHomePageAct.startAction(mContext, Integer.parseInt(item.id));
            }
        });
        helper.setText(R.id.tv_do_mark, item.readAmt + "");
        helper.setText(R.id.sharesCount, item.productionAmt + "");
    }

    private void setIcon(TextView textView, int icon) {
        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), icon);
        ImageSpan imageSpan = new ImageSpan(mContext, b);
        SpannableString spannableString = new SpannableString("icon");
        spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private void lookOver(BaseViewHolder helper, MyclassBean.RankBean item) {
        String header = item.headImg;
    }
}
