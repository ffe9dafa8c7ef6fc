/*
 * Shows a list of strings as tappable rows. Tapping one posts a SearchEvent carrying that string
 * on the default EventBus, then sets result 1 on the hosting activity and finishes it. Views are
 * recycled through a holder kept as each row's tag.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.app.Activity;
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

public class TeacherFounAdapter extends BaseAdapter {

    private Activity context;
    private List<String> mStringList; //字符串集合
    private ListView mListView;
    private LayoutInflater inflater;//填充器

    /**
     * An Activity rather than a plain Context is required because the click handler sets its
     * result and finishes it.
     */
    public TeacherFounAdapter(Activity context, List<String> stringList, ListView listView) {
        inflater = LayoutInflater.from(context);
        mListView = listView;
        mStringList = stringList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mStringList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SuggestionsViewHolder holder;
        // A new row is inflated only when no view is offered for reuse; reused rows get their
        // TextView back from the tag.
        if (convertView == null) {
            //item对应的布局文件
            convertView = inflater.inflate(R.layout.adapter_foundsearch, parent, false);
            holder = new SuggestionsViewHolder();
            holder.mTextView = (TextView) convertView
                    .findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionsViewHolder) convertView.getTag();
        }

        holder.mTextView.setText(mStringList.get(position));
        // The listener is set again on every bind, so a recycled row always captures the position
        // it is now showing.
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new SearchEvent(mStringList.get(position), -1,null));
                // The result is set before finish so that it is the one delivered when the
                // activity closes.
                context.setResult(1);
                context.finish();
            }
        });
        return convertView;
    }

    private class SuggestionsViewHolder {
        TextView mTextView;
    }
}
