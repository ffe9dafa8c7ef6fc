/*
 * Lists the FocusOnCourseBean.BooksBean entries passed in through newInstance in a vertical
 * RecyclerView and opens TeacherWBRCDetailActivity for the tapped entry. initView reads the list
 * from the arguments, shows the no-report empty view when the list check fails, and otherwise sets
 * up the adapter. initData then hands the same list to the adapter. Nothing is loaded from the
 * network.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherFocusOnCourseAdapter;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.focuson.FocusOnCourseBean;
import com.weldaro.readbook.databinding.FragmentTeacherWbrcDetailBinding;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCDetailActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import java.util.ArrayList;

public class TeacherFocusOnCourseFragment extends BaseFragment {
    private FragmentTeacherWbrcDetailBinding binding;

    /**
     * initView replaces this with the list from the arguments; it becomes null if the bundle has
     * no bundle_beans entry.
     */
    private ArrayList<FocusOnCourseBean.BooksBean> beans = new ArrayList<>();
    private TeacherFocusOnCourseAdapter adapter;

    public static TeacherFocusOnCourseFragment newInstance(ArrayList<FocusOnCourseBean.BooksBean> beans) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("bundle_beans", beans);
        TeacherFocusOnCourseFragment fragment = new TeacherFocusOnCourseFragment();
        fragment.setArguments(args);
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
        Bundle arguments = getArguments();
        if (arguments == null) return;

        beans = arguments.getParcelableArrayList("bundle_beans");
        // A list that fails the check shows the empty view with the no-report text and returns
        // before any adapter exists.
        if (!NullUtil.isListNotNull(beans)) {
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_report);
            return;
        }

        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false); // 局部刷新RecyclerView时闪烁解决办法
        }
        adapter = new TeacherFocusOnCourseAdapter(null, activity);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            FocusOnCourseBean.BooksBean bean = (FocusOnCourseBean.BooksBean) adapter.getData().get(position);
            if (bean == null) return;
            if (ClickUtil.isFastDoubleClick(view.getId())) return;
            // The bean was already checked non-null above, so the conditional always passes
            // getCourseId(); the activity receives the entry's own class and course ids.
            TeacherWBRCDetailActivity.startActivity(activity, bean.getClassId(), bean != null ? bean.getCourseId() : 0);
        });
        // Returning true consumes long presses so they trigger nothing further.
        adapter.setOnItemLongClickListener((adapter, view, position) -> true);
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Repeats the check initView used before it created the adapter, so the adapter is only
     * touched when initView has built it.
     */
    private void getData() {
        if (NullUtil.isListNotNull(beans)) {
            adapter.setList(beans);
        }
    }
}
