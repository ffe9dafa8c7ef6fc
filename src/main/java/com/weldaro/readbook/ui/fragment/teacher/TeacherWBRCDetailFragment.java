/*
 * Shows a vertical list of student entries passed in through fragment arguments, with no network
 * request. newInstance packs the list into a Bundle. initView reads it back and either shows the
 * empty-state layout or sets up the RecyclerView and its adapter. initData then copies the list
 * into that adapter. Tapping a student opens the per-student detail screen unless that student's
 * course progress is "not_started".
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherWBRCDetailAdapter;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailStudentsBean;
import com.weldaro.readbook.databinding.FragmentTeacherWbrcDetailBinding;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCDetailStudentActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import java.util.ArrayList;

public class TeacherWBRCDetailFragment extends BaseFragment {

    private FragmentTeacherWbrcDetailBinding binding;

    /**
     * Starts as an empty list, but initView replaces it with whatever the arguments hold under
     * "bundle_beans", which can be null.
     */
    private ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> beans = new ArrayList<>();
    private TeacherWBRCDetailAdapter adapter;

    /**
     * Stores the list under "bundle_beans", the same key initView reads back, so the two strings
     * must stay identical. putParcelableArrayList requires the element type to be Parcelable.
     */
    public static TeacherWBRCDetailFragment newInstance(ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> beans) {
        TeacherWBRCDetailFragment fragment = new TeacherWBRCDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_beans", beans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentTeacherWbrcDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments nothing is set up, neither the empty-state view nor the adapter.
        if (bundle == null) return;

        // 接收数据
        beans = bundle.getParcelableArrayList("bundle_beans");

        // 空布局(显示缺省页时return)
        if (!NullUtil.isListNotNull(beans)) {
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
            // Returning here leaves adapter null and the RecyclerView unconfigured, so only the
            // empty-state layout is visible.
            return;
        }

        // 纵向列表rv
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // 禁用rv内部局部刷新动画
        if (binding.rv.getItemAnimator() != null)
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);

        // Created with no data; the rows arrive later through setList in getData.
        adapter = new TeacherWBRCDetailAdapter(null, activity);//初始化adapter
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);//动画设置alpha
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 获取点击的bean
            TeacherWBRCDetailStudentsBean.StudentsBean bean = (TeacherWBRCDetailStudentsBean.StudentsBean) adapter.getData().get(position);
            // Taps on a null bean or a "not_started" entry do nothing, and they return before the
            // double-click guard is consulted.
            if (bean == null || "not_started".equals(bean.getCourseProgress())) return;

            // 防止重复点击
            if (ClickUtil.isFastDoubleClick()) return;

            // 跳转学生班级详情
            TeacherWBRCDetailStudentActivity.startActivity(activity, bean.getStudentCourseId());
        });
        // Returning true marks the long press as consumed, so it triggers nothing else.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // 无长按点击事件
            return true;
        });
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only pushes the argument list into the adapter built in initView; there is nothing to
        // fetch.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // 刷新 adapter的数据 无其他网络请求
        if(NullUtil.isListNotNull(beans)) adapter.setList(beans);
    }
}
