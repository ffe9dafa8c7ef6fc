/*
 * Base activity that wraps each screen in a shared title bar. onCreate sets the frame, inflates
 * the subclass layout into it, binds views, registers with EventBus for classes marked
 * BindEventBus, fills the shared fields, sets up the immersion bar and then calls initData,
 * initView and setListener in that order. onDestroy unregisters, unbinds and destroys the bar.
 */
package com.weldaro.readbook.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.utils.BindEventBus;

import org.greenrobot.eventbus.EventBus;
import com.weldaro.readbook.R;
import com.weldaro.readbook.photobrowser.PhotoView;
import com.weldaro.readbook.widget.IconFontTextview;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import me.grantland.widget.AutofitTextView;

/**
 * Base of the older screens: its layout is the title bar frame, with the subclass layout
 * (setLayoutId) placed inside parent. BaseActivity_ViewBinding binds the title bar fields.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {
    protected String TAG;
    /**
     * 上下文
     */
    public Context context;
    protected BaseTitleActivity activity;
    protected App app;
    protected RxPermissions rxPermissions;
    protected Disposable permissionsDisposable;
    protected ImmersionBar mImmersionBar;

    /**
     * These title bar views are null until the binding in onCreate fills them.
     */
    public IconFontTextview mIvLeft;
    public TextView tv_back1;
    public LinearLayout mDoLeft;
    public AutofitTextView mTitleTv;
    public ImageView mIvRight;
    public LinearLayout mDoRight;
    public Toolbar mToolbar;
    public ImageView mBg;
    public PhotoView mPhotoView;
    public FrameLayout mParent;
    public RelativeLayout activity_base_bg_login;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the parent frame looked up next exists only in this layout.
        setContentView(R.layout.activity_base_title);
        FrameLayout parent = findViewById(R.id.parent);
        // Inflated against parent for its layout parameters but not attached, then added
        // explicitly as parent's child.
        parent.addView(LayoutInflater.from(this).inflate(setLayoutId(), parent, false));
        // Screens without a binding of their own get the title bar binding alone.
        unbinder = ButterKnife.bind(this);
        // ButterKnife returns Unbinder.EMPTY when it finds no generated binding; the explicit one
        // keeps onDestroy's unbind working either way.
        if (unbinder == Unbinder.EMPTY) unbinder = new BaseActivity_ViewBinding(this);
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Set after binding but before the hooks below, so initData, initView and setListener can
        // use them.
        context = this;
        activity = this;
        app = App.getApp();
        TAG = getClass().getSimpleName();
        initImmersionBar();
        initData();
        initView();
        setListener();
    }

    /**
     * 加载布局文件
     *
     * @return 布局 id
     */
    protected abstract int setLayoutId();

    /**
     * Subclasses may override this to change or skip the bar; onDestroy destroys it only when it
     * was set.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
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
     * 设置监听
     */
    protected void setListener() {

    }

    /**
     * True when every one of the permissions is granted.
     */
    protected boolean hasPermission(String... permission) {
        // An empty argument list skips the loop and returns true.
        for (String p : permission) {
            if (ContextCompat.checkSelfPermission(this, p) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A click on do_left closes the screen; do_right and any other id do nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.do_left:
                finish();
                break;
            case R.id.do_right:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) EventBus.getDefault().unregister(this);
        // unbinder is not null here once onCreate has run, since it holds either ButterKnife's
        // binding or the explicit one.
        unbinder.unbind();
        if (mImmersionBar != null) mImmersionBar.destroy();
    }
}
