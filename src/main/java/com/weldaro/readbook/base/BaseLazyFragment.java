/*
 * Base fragment that loads lazily once per view. onViewCreated binds the views, registers with
 * EventBus when the class carries BindEventBus, and resets the loaded flag; onResume or a later
 * show then runs load, which sets up the immersion bar and calls initData and initView once.
 * onDestroyView releases the bindings while the fragment may live on, and onDestroy unregisters
 * and destroys the bar.
 */
package com.weldaro.readbook.base;

import android.app.Activity;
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

import com.weldaro.readbook.utils.BindEventBus;
import org.greenrobot.eventbus.EventBus;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

/**
 * Base of the older screens' fragments: the view comes from setLayoutId and is bound by
 * butterknife. initData and initView run when the fragment is first shown, or right away when
 * isLazyLoad returns false. The immersion bar is set up unless isImmersionBarEnabled
 * returns false.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach by casting the context, so the fragment must be attached to an Activity.
     */
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;
    //全局变量
    protected App app;
    // 申请权限
    protected RxPermissions rxPermissions;
    protected Disposable permissionsDisposable;

    private Unbinder unbinder;
    /**
     * Reset in onViewCreated, so a view recreated after onDestroyView loads again.
     */
    private boolean isLoaded;

    /**
     * 加载布局文件
     *
     * @return 布局 id
     */
    protected abstract int setLayoutId();

    /**
     * Lazy by default: the fragment loads when it is first shown.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * 是否在Fragment使用沉浸式
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化控件
     */
    protected void initView() {

    }

    /**
     * True when every given permission is granted.
     */
    protected boolean hasPermission(String... permissions) {
        // With no permissions given the loop is skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        app = App.getApp();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check matters because onViewCreated runs again for each new view while
        // the fragment stays registered until onDestroy, and EventBus throws when an object
        // registers twice.
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        isLoaded = false;
        if (!isLazyLoad()) {
            load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by a hide transaction still resumes, so it waits here; onHiddenChanged
        // loads it when it is shown.
        if (!isHidden()) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown before resuming, the fragment loads in onResume instead.
        if (!hidden && isResumed()) {
            load();
        }
    }

    private void load() {
        if (isLoaded) {
            return;
        }
        isLoaded = true;
        if (isImmersionBarEnabled()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.init();
        }
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so the same binding is never unbound twice, which ButterKnife rejects.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) EventBus.getDefault().unregister(this);
        // Null when isImmersionBarEnabled returned false or the fragment was never shown.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
