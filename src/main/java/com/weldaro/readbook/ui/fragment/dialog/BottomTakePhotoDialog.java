/*
 * Bottom sheet with take-photo, gallery and cancel rows; each tap closes the sheet and reports a
 * fixed index to the listener given to setOnItemClickListener. ButterKnife binds the click handler
 * in onCreateView, and the binding is released in onDestroyView.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weldaro.readbook.R;
import com.weldaro.readbook.listener.OnItemClickListener;

public class BottomTakePhotoDialog extends BottomSheetDialogFragment {
    public static final String TAG = BottomTakePhotoDialog.class.getSimpleName();
    private Unbinder unbinder;
    private OnItemClickListener onItemClickListener;

    public static BottomTakePhotoDialog newInstance() {
        Bundle args = new Bundle();
        BottomTakePhotoDialog fragment = new BottomTakePhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_bottom_take_photo, container, false);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if onCreateView never ran, hence the guard.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.tv_take_photo, R.id.tv_gallery, R.id.tv_cancel})
    public void onClick(View view) {
        // With no listener set, a tap does nothing at all and the sheet stays open.
        if (onItemClickListener == null) {
            return;
        }

        // The sheet is dismissed before the callback runs; the state-loss variant avoids an
        // exception when the tap lands after state has been saved.
        dismissAllowingStateLoss();

        switch (view.getId()) {
            case R.id.tv_take_photo:
                // Index 0 is take photo, 1 gallery and 2 cancel; listeners switch on these
                // numbers.
                onItemClickListener.onItemClick(view, 0);
                break;
            case R.id.tv_gallery:
                onItemClickListener.onItemClick(view, 1);
                break;
            case R.id.tv_cancel:
                onItemClickListener.onItemClick(view, 2);
                break;
            default:
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
