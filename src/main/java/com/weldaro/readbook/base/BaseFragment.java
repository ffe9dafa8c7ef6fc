package com.weldaro.readbook.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

/**
 * Base for the screens' fragments. The view comes from getLayoutView; init and initView run once
 * it exists. initData runs when the fragment is first shown (onResume while not hidden), or right
 * after initView when isLazyLoad returns false. A recreated view loads its data again.
 */
public abstract class BaseFragment extends Fragment {
    //所在Activity
    protected BaseActivity activity;
    //上下文
    protected Context context;
    //全局变量
    protected App app;
    // 申请权限
    protected RxPermissions rxPermissions;
    protected Disposable permissionsDisposable;

    private boolean isDataLoaded;

    protected abstract View getLayoutView(LayoutInflater inflater);

    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Lazy by default: data loads when the fragment is first shown.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (BaseActivity) getActivity();
        app = App.getApp();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayoutView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isDataLoaded = false;
        init();
        initView();
        if (!isLazyLoad()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            loadData();
        }
    }

    private void loadData() {
        if (!isDataLoaded) {
            isDataLoaded = true;
            initData();
        }
    }

    /**
     * True while the fragment is attached to a running activity.
     */
    public boolean isActivityExist() {
        return activity != null && context != null && !activity.isFinishing() && isAdded();
    }

    /**
     * True when every given permission is granted.
     */
    protected boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
