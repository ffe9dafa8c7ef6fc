/*
 * Shows the student tiles on the login screen, each with an avatar, the student's name and margins
 * that cycle with its position. When a head image path exists, the avatar is loaded through the
 * shared GlideRequest and activity, using the app's resource front as a prefix; otherwise a
 * placeholder is set.
 */
package com.weldaro.readbook.adapter.login;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import android.app.Activity;
import com.weldaro.readbook.bean.login.ServerStudentsBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class StudentLoginAdapter extends BaseQuickAdapter<ServerStudentsBean.DataBean.StudentsBean, BaseViewHolder> {
    private final Activity activity;
    private final GlideRequest<Drawable> glideRequest;

    /**
     * The activity and request stored here are reused by showAvatar on every bind.
     */
    public StudentLoginAdapter(List<ServerStudentsBean.DataBean.StudentsBean> data, Activity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_student_login, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
    }

    @Override
    protected void convert(BaseViewHolder holder, ServerStudentsBean.DataBean.StudentsBean item) {
        View itemView = holder.itemView;

        // The position modulo 4 picks one of four margin sets. The first dimension steps down
        // through x36, x33, x30 and x27, while the second stays x36. For example, position 6 gives
        // 6 % 4 = 2 and therefore x30.
        if (holder.getLayoutPosition() % 4 == 0) {
            ViewUtil.setMargins(getContext(), itemView, R.dimen.x36, R.dimen.x36, 0, 0);
        } else if (holder.getLayoutPosition() % 4 == 1) {
            ViewUtil.setMargins(getContext(), itemView, R.dimen.x33, R.dimen.x36, 0, 0);
        } else if (holder.getLayoutPosition() % 4 == 2) {
            ViewUtil.setMargins(getContext(), itemView, R.dimen.x30, R.dimen.x36, 0, 0);
        } else {
            ViewUtil.setMargins(getContext(), itemView, R.dimen.x27, R.dimen.x36, 0, 0);
        }

        ShapeImageView iv = (ShapeImageView) holder.getView(R.id.iv);
        AppCompatTextView tv = (AppCompatTextView) holder.getView(R.id.tv);

        // An empty path sets the placeholder directly without Glide. Otherwise the address is the
        // resource front followed by the path, with the same placeholder shown while it loads.
        if (TextUtils.isEmpty(item.getStudents_headimg())) {
            iv.setImageResource(R.drawable.img_placeholder_avatar_s);
        } else {
            iv.showAvatar(activity, glideRequest, App.getApp().getResFront() + item.getStudents_headimg(), R.drawable.img_placeholder_avatar_s);
        }

        // An empty or null name leaves the text view unchanged.
        if (!TextUtils.isEmpty(item.getStudents_name())) {
            tv.setText(item.getStudents_name());
        }
    }
}
