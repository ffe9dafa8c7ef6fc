/*
 * Shows the FocusOnStudentBean.StudentsBean entries passed in through newInstance as a
 * horizontally scrolling list and opens each student's URL in WebActivity when an entry is tapped.
 * initView reads the arguments and shows the no-read empty view when the list check fails;
 * otherwise it builds the adapter, and initData fills it from the same list. No network request is
 * made here.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherFocusOnStudentAdapter;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.focuson.FocusOnStudentBean;
import com.weldaro.readbook.databinding.FragmentTeacherWbrcDetailBinding;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import java.util.ArrayList;

public class TeacherFocusOnStudentFragment extends BaseFragment {
    private FragmentTeacherWbrcDetailBinding binding;

    /**
     * initView replaces this with the list from the arguments; it becomes null if the bundle has
     * no bundle_beans entry.
     */
    private ArrayList<FocusOnStudentBean.StudentsBean> beans = new ArrayList<>();
    private TeacherFocusOnStudentAdapter adapter;

    public static TeacherFocusOnStudentFragment newInstance(ArrayList<FocusOnStudentBean.StudentsBean> beans) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("bundle_beans", beans);
        TeacherFocusOnStudentFragment fragment = new TeacherFocusOnStudentFragment();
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
        // A list that fails the check shows the empty view with the no-read text and returns
        // before the layout manager and adapter are set up.
        if (!NullUtil.isListNotNull(beans)) {
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_read);
            return;
        }

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        RecyclerViewUtil.config(layoutManager, binding.rv);
        // RecyclerViewUtil.config receives the manager while it is still vertical; the orientation
        // is then switched to horizontal and the manager is set on the RecyclerView directly, so
        // the entries lay out side by side.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rv.setLayoutManager(layoutManager);
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false); // 局部刷新RecyclerView时闪烁解决办法
        }
        adapter = new TeacherFocusOnStudentAdapter(null, activity);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            FocusOnStudentBean.StudentsBean bean = (FocusOnStudentBean.StudentsBean) adapter.getData().get(position);
            if (bean == null) return;
            if (ClickUtil.isFastDoubleClick(view.getId())) return;
            // Only the entry's URL differs between taps; the other WebActivity arguments are
            // fixed, including the codes 10015 and 1015.
            WebActivity.startActivityForResult(activity, bean.getUrl(), false, null, 0, 0, 0, true, true, 10015, 1015);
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
