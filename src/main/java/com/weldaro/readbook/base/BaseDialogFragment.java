package com.weldaro.readbook.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base for the app's dialogs: a dialog without title whose content comes from getLayoutView;
 * initView runs once the view exists. Each dialog sizes its window in onStart.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    //所在Activity
    protected BaseActivity activity;
    //上下文
    protected Context context;
    //全局变量
    protected App app;

    protected abstract View getLayoutView(LayoutInflater inflater);

    protected abstract void initView(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (BaseActivity) getActivity();
        app = App.getApp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayoutView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /**
     * True while the dialog is attached to a running activity.
     */
    public boolean isActivityExist() {
        return activity != null && context != null && !activity.isFinishing() && isAdded();
    }

    /**
     * True when the dialog has no running activity to work with; callers return early then.
     */
    public boolean isNo() {
        return !isActivityExist();
    }
}
