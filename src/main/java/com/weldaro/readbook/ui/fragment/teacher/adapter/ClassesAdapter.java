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
 * Adapter for the class picker: the TeacherCommonBean counterpart of ShelfClassesAdapter. Tab
 * position 2 lists bean.levels, and every other tab lists the names of bean.grade, in list order.
 */
public class ClassesAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    TeacherCommonBean bean;
    int currentTabPosition;

    public ClassesAdapter(Context mContext, TeacherCommonBean bean, int currentTabPosition) {
        this.mContext = mContext;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bean = bean;
        this.currentTabPosition = currentTabPosition;
    }

    @Override
    public int getCount() {
        if (currentTabPosition == 2) {
            return bean.levels.size();
        } else {
            return bean.grade.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (currentTabPosition == 2) {
            return bean.levels.get(i);
        } else {
            return bean.grade.get(i).name;
        }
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
