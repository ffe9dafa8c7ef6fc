/*
 * Binds notification records into two row kinds: date group headers and notification entries. The
 * constructor maps view type 1 to the date layout and type 2 to the entry layout, and the library
 * picks each item's type, so convert branches on the holder's view type to fill the matching
 * views. Entries are styled by their read flag, and implementing LoadMoreModule enables the
 * library's load-more paging for this list.
 */
package com.weldaro.readbook.adapter.notification;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.notification.NotificationBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.weldaro.readbook.view.custom.ShapeView;

import java.util.List;

public class NotificationAdapter extends BaseMultiItemQuickAdapter<NotificationBean.DataBean.NotificationsBean, BaseViewHolder> implements LoadMoreModule{
    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;
    public NotificationAdapter(List<NotificationBean.DataBean.NotificationsBean> data, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(data);
        this.activity = activity;
        this.glideRequest = glideRequest;
        // These type numbers must match the types the items report; a type with no layout
        // registered here has no view to inflate.
        addItemType(1, R.layout.item_notification_date);
        addItemType(2, R.layout.item_notification);
    }

    @Override
    protected void convert(BaseViewHolder holder, NotificationBean.DataBean.NotificationsBean item) {
        View itemView = holder.itemView;
        int position = holder.getLayoutPosition();
        int type = holder.getItemViewType();

        switch (type){
            case 1:
                ShapeTextView tvGroup = holder.getView(R.id.tv_group);
                String datetime = item.getCreatedAt();
                String currentDate = TimeUtil.getCurrentDate();
                // Headers for the current day show a fixed string resource instead of the
                // timestamp; any other date is shown exactly as stored in createdAt.
                boolean equals = TimeUtil.compareDate(datetime, currentDate);
                if(equals){
                    tvGroup.setText(R.string.notification_1);
                }else{
                    tvGroup.setText(item.getCreatedAt());
                }
                break;
            case 2:
                ShapeView vBg = holder.getView(R.id.v_bg);
                ShapeImageView ivCover = holder.getView(R.id.iv);
                AppCompatTextView tvTitle = holder.getView(R.id.tv_title);
                AppCompatTextView tvDate = holder.getView(R.id.tv_date);
                // Read flag 0 gives a transparent background with no stroke, and 1 gives the
                // app_ca color with a stroke; any other value leaves the background as the reused
                // holder last had it.
                if(item.getRead() == 0){
                    vBg.setSelectedColorByRes(R.color.transparent);
                    vBg.setStrokeWidth(0);
                }else if(item.getRead() == 1){
                    vBg.setSelectedColorByRes(R.color.app_ca);
                    vBg.setStrokeWidth(R.dimen.x1);
                }
                // Every entry shows the app logo as its rounded cover, not an image taken from the
                // item.
                ivCover.showRound(activity, getContext(), R.drawable.ic_logo);
                tvTitle.setText(item.getTitle());
                tvDate.setText(item.getCreatedAt());
                break;
            default:
        }
    }
}
