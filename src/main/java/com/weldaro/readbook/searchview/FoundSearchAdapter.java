/*
 * Shows a list of strings in a ListView, one text row per string. Tapping a row's text posts a
 * SearchEvent on the default EventBus that carries that string, -1 and null. The adapter keeps the
 * caller's list itself, so changes to that list show up on the next refresh.
 */
package com.weldaro.readbook.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.student.SearchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：<br/>
 * <ul>
 * <li>搜索界面ListView适配器</li>
 * </ul>
 * </p>
 */


public class FoundSearchAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> mStringList;
    private ListView mListView;
    private Context context;

    public FoundSearchAdapter(Context context, List<String> stringlist, ListView mListView) {
        this.inflater = LayoutInflater.from(context);
        this.mListView = mListView;
        this.mStringList = stringlist;
        this.context = context;
    }

    public int getCount() {
        return mStringList.size();
    }

    public Object getItem(int position) {
        return mStringList.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionsViewHolder holder;
        // A layout is inflated and its TextView looked up only for a new row; a recycled row gets
        // the holder stored in its tag.
        if (convertView == null) {
            holder = new SuggestionsViewHolder();
            convertView = inflater.inflate(R.layout.adapter_foundsearch, parent, false);
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else holder = (SuggestionsViewHolder) convertView.getTag();

        holder.mTextView.setText(mStringList.get(position));
        // A new listener is set on each bind and replaces the one from the row's earlier position.
        // On a tap it reads the list at this position, so it sees the list as it is when tapped.
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SearchEvent(mStringList.get(position),-1,null));
            }
        });

        return convertView;
    }

    /**
     * Caches the row's TextView so that binding a recycled row needs no findViewById.
     */
    private class SuggestionsViewHolder {
        TextView mTextView;
    }
}
