/*
 * Shows the WBRCBean.CoursesBean.UnitsBean entries passed in through newInstance as a vertical
 * list and opens a unit's web page when a row is tapped. initView reads the list from the
 * arguments and either shows the no-data empty view or builds the RecyclerView and adapter.
 * initData then fills the adapter from the same list. No network request is made here.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherWBRCDetailUnitDetailAdapter;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.databinding.FragmentTeacherWbrcDetailBinding;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import java.util.ArrayList;

public class TeaWBRCUnitDetailFragment extends BaseFragment {
    private FragmentTeacherWbrcDetailBinding binding;

    /**
     * initView replaces this with the list from the arguments; it becomes null if the bundle has
     * no bundle_beans entry.
     */
    private ArrayList<WBRCBean.CoursesBean.UnitsBean> beans = new ArrayList<>();
    private TeacherWBRCDetailUnitDetailAdapter adapter;

    public static TeaWBRCUnitDetailFragment newInstance(ArrayList<WBRCBean.CoursesBean.UnitsBean> beans) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("bundle_beans", beans);
        TeaWBRCUnitDetailFragment fragment = new TeaWBRCUnitDetailFragment();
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
        // A list that fails the check shows the no-data empty view and returns before the
        // RecyclerView and adapter are set up.
        if (!NullUtil.isListNotNull(beans)) {
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
            return;
        }

        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new TeacherWBRCDetailUnitDetailAdapter(null, activity);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            WBRCBean.CoursesBean.UnitsBean bean = (WBRCBean.CoursesBean.UnitsBean) adapter.getData().get(position);
            if (bean == null) return;
            if (ClickUtil.isFastDoubleClick(view.getId())) return;
            int id = view.getId();
            // Both branches pass the same arguments, so a click on the scl_wbrc_unit view or
            // anywhere else on the row opens the unit's URL in WebActivity for a result.
            if (id == R.id.scl_wbrc_unit) {
                WebActivity.startActivityForResult(activity, bean.getUnitUrl(), false, null, 0, 0, 0, true, false, 10013, 1014);
            } else {
                WebActivity.startActivityForResult(activity, bean.getUnitUrl(), false, null, 0, 0, 0, true, false, 10013, 1014);
            }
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
