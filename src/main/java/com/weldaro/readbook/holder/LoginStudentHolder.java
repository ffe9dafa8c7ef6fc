/*
 * RecyclerView holder for a student item; its constructor binds the public icon and name views
 * from the given item view so that an adapter can fill them directly.
 */
package com.weldaro.readbook.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldaro.readbook.R;

public class LoginStudentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.stu_icon)
    public ImageView mStuIcon;
    @BindView(R.id.gv_stu_name)
    public TextView mGvStuName;

    public LoginStudentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }
}
