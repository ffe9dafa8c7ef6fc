/*
 * Shows the students available for login as a grid of names and round avatars, and turns a tap on
 * an avatar into an EventBus LoginEvent. The constructor keeps a reference to the given list
 * rather than a copy, and that list drives both the item count and the binding.
 */
package com.weldaro.readbook.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.LoginEvent;
import com.weldaro.readbook.bean.ServerStudentsBean;
import com.weldaro.readbook.holder.LoginStudentHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginStudentAdapter extends RecyclerView.Adapter<LoginStudentHolder> {
    Activity mActivity;

    List<ServerStudentsBean.StudentsBean> mStudentsBeanList;

    public LoginStudentAdapter(Activity mActivity, List<ServerStudentsBean.StudentsBean> students) {
        this.mActivity = mActivity;
        this.mStudentsBeanList = students;
    }

    @Override
    public LoginStudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the root of item_gv_stu are not applied
        // against the RecyclerView.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_gv_stu, null);
        return new LoginStudentHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LoginStudentHolder holder, int position) {
        holder.mGvStuName.setText(mStudentsBeanList.get(position).students_name);
        String header = "https://files.example/media" + mStudentsBeanList.get(position).students_headimg;
        // The avatar URL is the fixed media base address followed by the student's image path;
        // whether the current user type is 1 is passed to the loader as a flag.
        ImageLoaderUtils.displayRoundLogin(mActivity, App.getApp().getUserType() == 1, holder.mStuIcon, header);
        holder.mStuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The posted event carries a fixed label and the position captured when this row
                // was bound, which is an index into this adapter's list.
                EventBus.getDefault().post(new LoginEvent("学生登录", position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStudentsBeanList.size();
    }
}
