/*
 * Stand-in for the dropdown menu library (fj.dropdownmenu.lib), which Maven does not serve: a
 * single-choice list that drops down under its DropdownButton. A tap on the button opens or
 * closes it; a tap on a row picks the row, shows its text on the button, closes the list and
 * tells the SingleRow listener.
 */
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;

public class DropdownColumnView extends ListView {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int CHECKED_COLOR = 0xFF2BC08B;

    private final List<DropdownItemObject> rows = new ArrayList<>();
    private DropdownI.SingleRow singleRow;
    private DropdownButton button;
    /** Row shown as picked; ids may repeat, so rows are told apart by position. */
    private int checkedPosition = -1;

    public DropdownColumnView(Context context) {
        this(context, null);
    }

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
    }

    public DropdownColumnView setSingleRow(DropdownI.SingleRow singleRow) {
        this.singleRow = singleRow;
        return this;
    }

    /** The rows; the one with id checkedId is picked at first. */
    public DropdownColumnView setSingleRowList(List<DropdownItemObject> list, int checkedId) {
        rows.clear();
        rows.addAll(list);
        checkedPosition = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).id == checkedId) {
                checkedPosition = i;
                break;
            }
        }
        return this;
    }

    public DropdownColumnView setButton(DropdownButton button) {
        this.button = button;
        return this;
    }

    /** Puts the rows in the list and connects the button; the list stays closed. */
    public void show() {
        setAdapter(new RowAdapter());
        setOnItemClickListener((parent, view, position, id) -> {
            DropdownItemObject row = rows.get(position);
            checkedPosition = position;
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            DropdownUtils.hide();
            if (singleRow != null) {
                singleRow.onSingleChanged(row);
            }
        });
        button.setOnClickListener(v -> {
            if (getVisibility() == VISIBLE) {
                DropdownUtils.hide();
            } else {
                DropdownUtils.show(this);
            }
        });
        close();
    }

    public void open() {
        setVisibility(VISIBLE);
        updateButton(true);
    }

    public void close() {
        setVisibility(GONE);
        updateButton(false);
    }

    private void updateButton(boolean open) {
        if (checkedPosition >= 0) {
            button.setText(rows.get(checkedPosition).text, open);
        } else {
            button.setChecked(open);
        }
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(parent.getContext());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        getResources().getDisplayMetrics());
                view.setPadding(padding * 2, padding, padding * 2, padding);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            DropdownItemObject row = rows.get(position);
            view.setText(row.text);
            view.setTextColor(position == checkedPosition ? CHECKED_COLOR : TEXT_COLOR);
            return view;
        }
    }
}
