/*
 * Binds a list of class records to a ListView, one row per class showing the grade and class name
 * together with the student count. A row view is inflated only when no recycled view is offered,
 * and its text views are cached in a holder kept as the view's tag.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.teacher.TeacherInfoBean;

import java.util.List;

public class TeacherClassAdapter extends BaseAdapter {

    private Context context;
    private List<TeacherInfoBean.ClassesBean> mStringList;
    private ListView mListView;
    private LayoutInflater inflater;//填充器


    public TeacherClassAdapter(Context context, List<TeacherInfoBean.ClassesBean> mStringList) {
        inflater = LayoutInflater.from(context);
        this.mStringList = mStringList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is used as given, so a null list fails here and an empty one shows no rows.
        return mStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SuggestionsViewHolder holder;
        // A null convertView means nothing can be recycled, so a row is inflated and its views are
        // looked up once; otherwise the cached holder is taken from the tag.
        if (convertView == null) {
            //item对应的布局文件
            convertView = inflater.inflate(R.layout.adapter_myclass, parent, false);
            holder = new SuggestionsViewHolder();
            holder.classname = (TextView) convertView
                    .findViewById(R.id.tv_className);
            holder.tv_studentCount = (TextView) convertView
                    .findViewById(R.id.tv_studentCount);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionsViewHolder) convertView.getTag();
        }

        holder.classname.setText(String.valueOf(mStringList.get(position).getGrade() + mStringList.get(position).getClassName()));
        // Appending "" makes the count a CharSequence, so setText shows the number instead of
        // reading it as a string resource id.
        holder.tv_studentCount.setText(mStringList.get(position).getStudentCount()+"");
        return convertView;
    }

    class SuggestionsViewHolder {
        TextView classname;
        TextView tv_studentCount;

    }
}
