/*
 * Lists the students of a teacher's class with an avatar, name and pin on each row. Avatars load
 * through the shared GlideRequest with the app resource front prefixed. The v_user child view is
 * registered so taps on it reach the adapter's child click listener.
 */
package com.weldaro.readbook.adapter.me;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.TeacherMyClassBean;
import com.weldaro.readbook.manager.GlideRequest;
import com.weldaro.readbook.view.custom.ShapeImageView;

import java.util.List;

public class TeacherMyClassAdapter extends BaseQuickAdapter<TeacherMyClassBean.DataBean.StudentsBean, BaseViewHolder> {
    private final BaseActivity activity;
    private final GlideRequest<Drawable> glideRequest;

    public TeacherMyClassAdapter(List<TeacherMyClassBean.DataBean.StudentsBean> data, BaseActivity activity, GlideRequest<Drawable> glideRequest) {
        super(R.layout.item_teacher_my_class, data);
        this.activity = activity;
        this.glideRequest = glideRequest;
        // Registering v_user here means its taps go to the child click listener rather than the
        // row click.
        addChildClickViewIds(R.id.v_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherMyClassBean.DataBean.StudentsBean item) {
        View itemView = holder.itemView;

        int position = holder.getLayoutPosition();
        ShapeImageView ivUser = (ShapeImageView) holder.getView(R.id.iv_user);
        AppCompatTextView tvUser = (AppCompatTextView) holder.getView(R.id.tv_user);
        AppCompatTextView tvPin = (AppCompatTextView) holder.getView(R.id.tv_pin);

        // img_placeholder_avatar_t is used both when no head image path exists and as the
        // placeholder while Glide loads the resource front plus path.
        if (TextUtils.isEmpty(item.getHeadImg())) {
            ivUser.setImageResource(R.drawable.img_placeholder_avatar_t);
        } else {
            ivUser.showAvatar(activity, glideRequest, App.getApp().getResFront() + item.getHeadImg(), R.drawable.img_placeholder_avatar_t);
        }
        tvUser.setText(item.getName());
        // The pin is set as received, with no formatting applied.
        tvPin.setText(item.getPin());
    }
}
