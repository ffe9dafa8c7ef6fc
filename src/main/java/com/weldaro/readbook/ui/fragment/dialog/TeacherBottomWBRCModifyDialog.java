/*
 * Offers a bottom sheet with modify, delete and cancel actions for a class course, sliding in from
 * the bottom. newInstance stores the class id and course id in the arguments, and initView copies
 * them into fields. Every tap first dismisses the dialog; modify and delete then report to an
 * OnCustomClickListener with index 0 or 1 and a null item.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.DialogBottomWbrcModifyBinding;
import com.weldaro.readbook.listener.OnCustomClickListener;

public class TeacherBottomWBRCModifyDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = TeacherBottomWBRCModifyDialog.class.getSimpleName();

    /**
     * 班级id
     */
    private int classId;

    /**
     * 课程id
     */
    private int classCourseId;

    private DialogBottomWbrcModifyBinding binding;

    /**
     * 事件点击
     */
    private OnCustomClickListener onCustomClickListener;

    public static TeacherBottomWBRCModifyDialog newInstance(int classId, int classCourseId) {
        TeacherBottomWBRCModifyDialog dialog = new TeacherBottomWBRCModifyDialog();
        Bundle args = new Bundle();
        args.putInt("bundle_class_id", classId);
        args.putInt("bundle_class_course_id", classCourseId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogBottomWbrcModifyBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        classId = bundle.getInt("bundle_class_id");
        classCourseId = bundle.getInt("bundle_class_course_id");

        // The outer layout, the cancel button and both actions all route to onClick, so a tap
        // outside the sheet also closes it.
        binding.layout.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.tvModify.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The animation is set on the window's attributes before the layout call that follows.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomToTopAnim;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isNo()) {
            return;
        }
        // Dismissal happens before the branch, so every recognised tap closes the sheet, and the
        // listener for modify or delete runs after dismissal has been requested.
        dismissAllowingStateLoss();
        if (id == R.id.layout || id == R.id.btn_cancel) {
            // only dismiss
        } else if (id == R.id.tv_modify) {
            if (onCustomClickListener != null) {
                // Index 0 means modify and index 1 below means delete. The item argument is always
                // null, so callers must take the class and course ids from their own state.
                onCustomClickListener.onItemClick(null, 0);
            }
        } else if (id == R.id.tv_delete) {
            if (onCustomClickListener != null) {
                onCustomClickListener.onItemClick(null, 1);
            }
        }
    }

    /**
     * 设置监听事件
     */
    public void setOnCustomClickListener(OnCustomClickListener listener) {
        // Without a listener, modify and delete only close the sheet.
        onCustomClickListener = listener;
    }

}
