package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.teacher.TeacherBean;

/**
 * Class picker rows of the teacher's home screen: one row per class (thrCom.grade), in the list's
 * order, so a row's position is its index in thrCom.grade. The list is the same whichever tab
 * (tabPosition) opens it.
 */
public class OneClassAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private TeacherBean bean;

    public OneClassAdapter(Context context, TeacherBean bean, int tabPosition) {
        this.inflater = LayoutInflater.from(context);
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // No classes before the init answer has a thrCom.
        if (bean.thrCom == null || bean.thrCom.grade == null) {
            return 0;
        }
        return bean.thrCom.grade.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.thrCom.grade.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_shelf_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.spinner_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(bean.thrCom.grade.get(position).name);
        return convertView;
    }

    class ViewHolder {
        TextView name;
    }
}
