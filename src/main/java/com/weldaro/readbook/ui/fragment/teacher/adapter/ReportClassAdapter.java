/*
 * Shows a list of classes as rows of spinner_shelf_item, each labelled with the class's grade
 * followed by its class name. Rows are reused through the holder kept in the view's tag.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.teacher.TeacherInfoBean;

import java.util.List;

public class ReportClassAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The list itself is kept, not copied; getCount, getItem and getView read it on each call.
     */
    List<TeacherInfoBean.ClassesBean> bean;

    public ReportClassAdapter(Context mContext, List<TeacherInfoBean.ClassesBean> bean) {
        this.mContext = mContext;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int i) {
        return bean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder cast on reuse must match the one stored in the tag when the view was
        // inflated, and both branches here use ClassesAdapter.ViewHolder.
        ClassesAdapter.ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_shelf_item, null);

            holder = new ClassesAdapter.ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ClassesAdapter.ViewHolder) view.getTag();
        }

        // Grade and class name are joined with no separator, so a grade of 3 and a class name of
        // "A" show as "3A".
        holder.spinner_textView.setText(bean.get(i).getGrade() + bean.get(i).className);

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.spinner_textView)
        TextView spinner_textView;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
