/*
 * Gives each subclass a title-less dialog whose content is layoutId(), inflated in onCreateView
 * and then handed to initView in onViewCreated.
 */
package com.weldaro.reader.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the reader's dialogs: inflates layoutId() without a title bar and hands the root to
 * initView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int layoutId();

    protected abstract void initView(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as a plain fragment rather than as a
        // dialog; the title bar must be removed before the dialog's content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is attached to the fragment, so initView may also use getView().
        initView(view);
    }
}
