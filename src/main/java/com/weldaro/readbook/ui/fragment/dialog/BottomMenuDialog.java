/*
 * Material bottom sheet with up to four text rows; the bundle_pos argument picks the labels of the
 * first three rows and hides unused rows with their separators. Each row forwards its click as an
 * index from 0 to 3. Only the fourth row dismisses the sheet; the others leave dismissal to the
 * listener. It extends BottomSheetDialogFragment directly, so it checks the dialog's state through
 * its own helper.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldaro.readbook.R;
import com.weldaro.readbook.databinding.DialogBottomMenuBinding;
import com.weldaro.readbook.listener.OnCustomClickListener;
import com.weldaro.readbook.util.ViewUtil;

public class BottomMenuDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = "BottomMenuDialog";

    private OnCustomClickListener onCustomClickListener;

    /**
     * Values 1 to 4 pick a row layout in onCreateView; any other value, or missing arguments,
     * leaves the labels and visibility from the layout file.
     */
    public static BottomMenuDialog newInstance(int pos) {
        BottomMenuDialog bottomSheetFragment = new BottomMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_pos", pos);
        bottomSheetFragment.setArguments(bundle);
        return bottomSheetFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogBottomMenuBinding binding = DialogBottomMenuBinding.inflate(inflater);
        Bundle bundle = getArguments();
        if (null != bundle) {
            int pos = bundle.getInt("bundle_pos");
            // Visible rows: pos 1 shows rows 1, 2 and 4; pos 2 shows all four; pos 3 shows rows 1,
            // 2 and 4; pos 4 shows rows 1 and 4. Row 4 is never changed here.
            if (pos == 1) {
                binding.tv1.setText(R.string.question_3);
                binding.tv2.setText(R.string.question_4);
                // Each hidden row's separator is hidden too, so no stray divider lines remain.
                ViewUtil.gone(binding.tv3);
                ViewUtil.gone(binding.vLine3);
            } else if (pos == 2) {
                binding.tv1.setText(R.string.task_3);
                binding.tv2.setText(R.string.question_28);
                binding.tv3.setText(R.string.question_29);
            } else if (pos == 3) {
                binding.tv1.setText(R.string.task_3);
                binding.tv2.setText(R.string.question_29);
                ViewUtil.gone(binding.tv3);
                ViewUtil.gone(binding.vLine3);
            } else if (pos == 4) {
                binding.tv1.setText(R.string.task_3);
                ViewUtil.gone(binding.tv2);
                ViewUtil.gone(binding.vLine2);
                ViewUtil.gone(binding.tv3);
                ViewUtil.gone(binding.vLine3);
            }
        }
        // Hidden rows still get the listener, but views set to gone receive no clicks.
        binding.tv1.setOnClickListener(this);
        binding.tv2.setOnClickListener(this);
        binding.tv3.setOnClickListener(this);
        binding.tv4.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (isDialogUnavailable()) {
            return;
        }
        // Without a listener no row does anything, including row 4, which then also does not
        // dismiss.
        if (null == onCustomClickListener) return;
        if (id == R.id.tv_1) {
            onCustomClickListener.onItemClick(v, 0);
        } else if (id == R.id.tv_2) {
            onCustomClickListener.onItemClick(v, 1);
        } else if (id == R.id.tv_3) {
            onCustomClickListener.onItemClick(v, 2);
        } else if (id == R.id.tv_4) {
            // The listener runs before the dismissal, so it still has an attached dialog when it
            // reacts.
            onCustomClickListener.onItemClick(v, 3);
            dismissAllowingStateLoss();
        }
    }

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    /**
     * Returns true when the dialog, its window, the context or the activity is missing, when the
     * activity is finishing, or when the fragment is not added.
     */
    private boolean isDialogUnavailable() {
        return null == getDialog() || null == getDialog().getWindow() || null == getContext() || null == getActivity() || getActivity().isFinishing() || !isAdded();
    }
}
