/*
 * Lists grade entries handed in as a parcelable list and reports the tapped entry's id and name to
 * a listener, then closes. newInstance packs the list into the arguments, and initView unpacks it
 * into a vertical RecyclerView through PublishClassesAdapter. Tapping the surrounding layout
 * closes the dialog without a selection.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.bookshelf.PublishClassesAdapter;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.bookshelf.PublishClassesBean;
import com.weldaro.readbook.databinding.DialogPublishClassesBinding;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PublishClassesDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = PublishClassesDialog.class.getSimpleName();

    /**
     * 班级适配器
     */
    private PublishClassesAdapter adapter;

    private DialogPublishClassesBinding binding;

    /**
     * 选择班级事件
     */
    private OnClassClickListener onClassClickListener;

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList; any other
     * List implementation throws ClassCastException here.
     */
    public static PublishClassesDialog newInstance(List<PublishClassesBean.DataBean.GradeBean> beans) {
        PublishClassesDialog dialog = new PublishClassesDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("bundle_beans", (ArrayList<? extends Parcelable>) beans);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogPublishClassesBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // For a null or empty list the RecyclerView gets no layout manager or adapter, and only
        // the tap-to-close on the layout is active.
        if (NullUtil.isListNotNull(bundle.getParcelableArrayList("bundle_beans"))) {
            RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
            adapter = new PublishClassesAdapter(bundle.getParcelableArrayList("bundle_beans"));
            binding.rv.setAdapter(adapter);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
            // The lambda parameter named adapter shadows the field, which is why the item is read
            // through this.adapter.
            adapter.setOnItemClickListener((adapter, view1, position) -> {
                PublishClassesBean.DataBean.GradeBean bean = this.adapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // Without a listener, a tap neither reports nor dismisses; the dialog stays open
                // until the layout is tapped.
                if (onClassClickListener == null) {
                    return;
                }
                onClassClickListener.onClassClick(bean.getId(), bean.getName());
                // Dismissal follows the callback, so the listener runs while the dialog is still
                // attached.
                dismissAllowingStateLoss();
            });
        }
        binding.layout.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog window is stretched to the full screen so the layout used for tap-to-close
        // covers the area around the list.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isNo()) {
            return;
        }
        if (id == R.id.layout) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 点击事件监听
     */
    public interface OnClassClickListener {
        void onClassClick(int classId, String className);
    }

    /**
     * 设置监听事件
     */
    public void setOnClassClickListener(OnClassClickListener listener) {
        this.onClassClickListener = listener;
    }
}
