/*
 * Shows the grades of a TeacherCommonBean as a list in a centred dialog and acts on the one the
 * teacher picks. Picking a row posts a teaClassSelectEvent with that grade's name and id, saves
 * the name in preferences under "task_class", writes it into the TextView passed in by the caller,
 * and closes the dialog. The bean and the TextView must be passed to the constructor before the
 * dialog binds its view, because both are used only inside the click handler.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.teaClassSelectEvent;
import com.weldaro.readbook.bean.teacher.TeacherCommonBean;
import com.weldaro.readbook.ui.fragment.teacher.adapter.ClassesAdapter;
import com.weldaro.readbook.utils.DisplayUtil;
import com.weldaro.readbook.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterDialog extends BaseCenterDialog {

    ListView listview;
    ClassesAdapter mAdapter;
    TeacherCommonBean mCommonBean;
    TextView mTvSpinner;
    RelativeLayout rl_root;

    /**
     * Both arguments are kept by reference, so the row click writes into the caller's own
     * TextView.
     */
    public TaskCenterDialog(TeacherCommonBean currentChannelBean, TextView mTvSpinner) {
        this.mCommonBean = currentChannelBean;
        this.mTvSpinner = mTvSpinner;
    }

    String jwt;
    String bookId;

    @Override
    public void bindView(View view) {
        jwt = SPUtils.getString(getContext(), "jwt", "");
        bookId=SPUtils.getString(getContext(), "bookId", "");
        listview = (ListView) view.findViewById(R.id.list_view2);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        // Fixes the root layout at WRAP_CONTENT width and a 46dp height, converted to pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dip2px(46.0F));
        rl_root.setLayoutParams(lp);
        mAdapter = new ClassesAdapter(getContext(), mCommonBean,0);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is used directly as an index into grade, so the adapter's rows
                // must follow the same order as that list. The id is sent as a String.
                EventBus.getDefault().post(new teaClassSelectEvent(mCommonBean.grade.get(position).name,
                        mCommonBean.grade.get(position).id+""));
                SPUtils.put(getContext(), "task_class", mCommonBean.grade.get(position).name+"");
                // The label is read back from preferences instead of being taken from the clicked
                // item, so it always matches what was just saved.
                mTvSpinner.setText(SPUtils.getString(getContext(), "task_class", ""));
                dismiss();
            }
        });

    }


    @Override
    public int getLayoutRes() {
        return R.layout.task_center_dialog;
    }


}
