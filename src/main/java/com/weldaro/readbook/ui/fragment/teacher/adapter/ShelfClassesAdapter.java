/*
 * Lists either levels or grade names for a shelf spinner, chosen by currentTabPosition, and marks
 * one row with a tag view. A tab position of 2 selects bean.thrCom.levels; any other value selects
 * bean.thrCom.grade. getCount, getItem and getView all make the same choice, so they stay
 * consistent. showPos names the row whose spinner_tag is shown.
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
import com.weldaro.readbook.bean.teacher.TeacherBean;

public class ShelfClassesAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    TeacherBean bean;
    /**
     * Fixed at construction; 2 means levels, and every other value means grades.
     */
    int currentTabPosition;
    /**
     * Index of the marked row. A value outside 0 to getCount()-1, such as -1, marks no row.
     */
    int showPos;

    public ShelfClassesAdapter(Context mContext, TeacherBean bean, int currentTabPosition, int showPos) {
        this.mContext = mContext;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bean = bean;
        this.currentTabPosition = currentTabPosition;
        this.showPos = showPos;
    }

    @Override
    public int getCount() {
        if (currentTabPosition == 2) {
            return bean.thrCom.levels.size();
        } else {
            return bean.thrCom.grade.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (currentTabPosition == 2) {
            return bean.thrCom.levels.get(i);
        } else {
            // For grades the item is the name, while for levels it is the list element itself, so
            // callers receive different types depending on the tab.
            return bean.thrCom.grade.get(i).name;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.shelf_class_item, null);

            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (currentTabPosition == 2) {
            // Appending "" turns the element, whatever its type, into its text form before
            // setText.
            holder.spinner_textView.setText(bean.thrCom.levels.get(i) + "");
        } else {
            holder.spinner_textView.setText(bean.thrCom.grade.get(i).name);
        }

        // Both branches are needed because a reused row may carry the tag's visibility from
        // another position. With showPos 1, row 1 shows the tag while rows 0 and 2 hide it.
        if (showPos == i) {
            holder.spinner_tag.setVisibility(View.VISIBLE);
        } else {
            holder.spinner_tag.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.spinner_textView)
        TextView spinner_textView;
        @BindView(R.id.spinner_tag)
        TextView spinner_tag;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
