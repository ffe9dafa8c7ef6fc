package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.teacher.TeacherCommonBean;

/**
 * Adapter for the class picker: the names of bean.grade, in list order, so a row's position is its
 * index in bean.grade. Its one caller (TaskCenterDialog) opens it on tab 0; the tab position is not
 * used.
 */
public class ClassesAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    TeacherCommonBean bean;

    public ClassesAdapter(Context mContext, TeacherCommonBean bean, int currentTabPosition) {
        inflater = LayoutInflater.from(mContext);
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean.grade.size();
    }

    @Override
    public Object getItem(int i) {
        return bean.grade.get(i).name;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.shelf_class_item, viewGroup, false);
            view.findViewById(R.id.spinner_tag).setVisibility(View.GONE);
            view.setTag(new ViewHolder(view));
        }
        ((ViewHolder) view.getTag()).spinner_textView.setText(String.valueOf(getItem(i)));
        return view;
    }

    /** A row's text view (spinner_textView); ReportClassAdapter binds its rows with it too. */
    static class ViewHolder {
        TextView spinner_textView;

        ViewHolder(View view) {
            spinner_textView = view.findViewById(R.id.spinner_textView);
        }
    }
}
