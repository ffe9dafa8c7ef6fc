/*
 * Backs a drop-down with a single row showing the word given to the constructor; every position
 * returns that same word.
 */
package com.weldaro.readbook.ui.fragment.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldaro.readbook.R;

/**
 * Backs the one-row list of the drop-down on a share: the row shows the action's word (e.g. "删除").
 */
public class EnjoyDeleteAdapter extends BaseAdapter {

    private LayoutInflater inflater;//填充器
    private String text;

    public EnjoyDeleteAdapter(Context context, String text) {
        inflater = LayoutInflater.from(context);
        this.text = text;
    }

    @Override
    public int getCount() {
        // The count is fixed at one, so getItem and getView ignore position.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return text;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of itme_tv must be a TextView, because the row is cast to one below.
            convertView = inflater.inflate(R.layout.itme_tv, parent, false);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }
}
