/*
 * Shows students from fragment arguments as a five-column grid, with no network request.
 * Pull-to-refresh on the host activity is enabled only while the grid sits at its top. newInstance
 * stores the list in a Bundle. initView reads it back and either shows the empty-state layout or
 * builds the grid, scroll listener and adapter. initData then fills the adapter from the same
 * list. Taps are filtered for a null bean and by the double-click guard, and long presses are
 * consumed.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherWBRCDetailUnitDetailStudentsAdapter;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailUnitDetailStudentsBean;
import com.weldaro.readbook.databinding.FragmentTeacherWbrcDetailUnitDetailStudentsBinding;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCDetailUnitDetailStudentsActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomGridLayoutManager;

import java.util.ArrayList;

public class TeacherWBRCDetailUnitDetailStudentsFragment extends BaseFragment {

    private FragmentTeacherWbrcDetailUnitDetailStudentsBinding binding;

    /**
     * Replaced in initView by the list stored under "bundle_beans", which may be null.
     */
    private ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> beans = new ArrayList<>();
    private TeacherWBRCDetailUnitDetailStudentsAdapter adapter;

    /**
     * The key "bundle_beans" must match the one initView reads; elements must be Parcelable to go
     * into the Bundle.
     */
    public static TeacherWBRCDetailUnitDetailStudentsFragment newInstance(ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> beans) {
        TeacherWBRCDetailUnitDetailStudentsFragment fragment = new TeacherWBRCDetailUnitDetailStudentsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_beans", beans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentTeacherWbrcDetailUnitDetailStudentsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // With no arguments, neither the empty state nor the grid is set up.
        if (bundle == null) return;

        // 接收数据
        beans = bundle.getParcelableArrayList("bundle_beans");

        // 空布局(显示缺省页时return)
        if (!NullUtil.isListNotNull(beans)) {
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
            // Early return leaves adapter null and attaches no scroll listener, so this fragment
            // never changes the refresh state in the empty case.
            return;
        }

        // 网格rv
        RecyclerViewUtil.config(new CustomGridLayoutManager(context, 5), binding.rv);
        // 禁用rv内部局部刷新动画
        if (binding.rv.getItemAnimator() != null)
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);

        // 列表滚到顶部时才允许下拉刷新
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs on each change between idle, dragging and settling. canScrollVertically(-1) is
            // false only when the grid cannot move further up, so refresh is enabled exactly at
            // the top. The cast requires the host to be
            // TeacherWBRCDetailUnitDetailStudentsActivity, otherwise it throws ClassCastException.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((TeacherWBRCDetailUnitDetailStudentsActivity) activity).getSrl().setEnabled(!binding.rv.canScrollVertically(-1));
            }

            // Adds nothing beyond the default; the refresh state is updated only on scroll state
            // changes.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Created empty; getData supplies the rows through setList.
        adapter = new TeacherWBRCDetailUnitDetailStudentsAdapter(null, activity);//初始化adapter
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);//动画设置alpha
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 获取点击的bean
            TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean bean = (TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean) adapter.getData().get(position);
            if (bean == null) return;

            // 防止重复点击
            if (ClickUtil.isFastDoubleClick()) return;
        });
        // Returning true consumes the long press, so nothing else reacts to it.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // 无长按点击事件
            return true;
        });
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Fills the grid from the argument list only when NullUtil.isListNotNull accepts it, the
        // same test initView uses to decide between the grid and the empty state.
        if(NullUtil.isListNotNull(beans)) adapter.setList(beans);
    }
}
