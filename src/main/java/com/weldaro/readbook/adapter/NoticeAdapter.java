/*
 * Lists notifications with a fixed avatar, title, time and HTML content, and marks a notification
 * read when its row is tapped. convert styles the row by the item's read flag, wires the tap to
 * update the flag, refresh the list and open MyNoticeDetailActivity, then renders the content from
 * HTML. The view fields and charSequence hold only the current row's values and are reassigned on
 * every bind.
 */
package com.weldaro.readbook.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.NoticeBean;
import com.weldaro.readbook.ui.activity.MyNoticeDetailActivity;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.NotificationsBean, BaseViewHolder> {

    private TextView title, txt_notice_content, txt_notice_time;
    private RelativeLayout my_sv;
    private Context mContext;
    private List<NoticeBean.NotificationsBean> dataList;


    public NoticeAdapter(Context mContext, int layoutId, List<NoticeBean.NotificationsBean> data) {
        super(layoutId, data);
        this.mContext = mContext;
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.NotificationsBean item) {
        ImageView view = helper.getView(R.id.img_photo);
        ImageLoaderUtils.displayRound(mContext, App.getApp().getUserType() == 1, view, R.mipmap.middle_icon);
        my_sv = (RelativeLayout) helper.getView(R.id.my_sv);
        title = (TextView) helper.getView(R.id.txt_notice_title);
        txt_notice_content = (TextView) helper.getView(R.id.txt_notice_content);
        txt_notice_time = (TextView) helper.getView(R.id.txt_notice_time);
        // read "0" gives a white background and "1" a grey one; any other value leaves the
        // background unchanged.
        if (item.getRead().equals("0")) {
            my_sv.setBackgroundResource(R.drawable.shape_white_bg);
        } else if (item.getRead().equals("1")) {
            my_sv.setBackgroundResource(R.drawable.shape_gray_bg);
        }
        my_sv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting read on the item object and calling notifyDataSetChanged rebinds every
                // row, so this row turns grey; an item already read skips the refresh and only
                // opens the detail.
                if (item.getRead().equals("0")) {
                    item.read = "1";
                    notifyDataSetChanged();
                }
                MyNoticeDetailActivity.startAction(mContext, item.id, item.title, item.createdAt, item.content);
            }
        });

        if (item.getTitle() != null) {
            title.setText(item.getTitle());
        }
        if (item.getCreatedAt() != null) {
            txt_notice_time.setText(item.getCreatedAt());
        }
        // From API 24 the overload with flags is used in legacy mode; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            charSequence = Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            charSequence = Html.fromHtml(item.getContent());
        }
        // Lets the content text scroll inside its own bounds when it is longer than the view.
        txt_notice_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        txt_notice_content.setText(charSequence);
    }

    CharSequence charSequence;


}
