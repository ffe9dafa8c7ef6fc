/*
 * Base for plain Activity screens that share one title bar. onCreate inflates the base layout,
 * puts the subclass layout inside it at full size and binds the title-bar views. It then calls
 * initData, initView and setListener in that order. Classes annotated with BindEventBus are
 * registered on EventBus at creation and unregistered in onDestroy. The left click area finishes
 * the screen.
 */
package com.weldaro.readbook.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldaro.readbook.R;
import com.weldaro.readbook.utils.BindEventBus;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePublishActivity extends Activity{
    /**
     * Set only after the three init hooks, so it is still null while they run.
     */
    protected String TAG;
    /**
     * 子布局的容器
     */
    public LinearLayout mLayoutOfAncestor;
    /**
     * 上下文
     */
    public Context context;
    /**
     * 右边按钮
     */
    @BindView(R.id.iv_right)
    public ImageView mIvRight;
    /**
     * 点击区域
     */
    @BindView(R.id.do_right)
    public LinearLayout mDoRight;
    /**
     * 返回按钮
     */
    @BindView(R.id.iv_left)
    public ImageView mIvLeft;
    /**
     * title
     */
    @BindView(R.id.title_tv)
    public AutofitTextView mTitleTv;
    /**
     * 返回点击区域
     */
    @BindView(R.id.do_left)
    public LinearLayout mDoLeft;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be in place before ButterKnife.bind, which searches the window's
        // views.
        setContentView(initLayout());
        ButterKnife.bind(this);

        // Assigned before the init hooks so they can use it.
        context = this;
        //初始化数据
        initData();
        //初始化控件
        initView();
        //设置监听器
        setListener();
        TAG = getClass().getSimpleName();

        // The isRegistered check avoids the exception EventBus throws when one subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            if (getClass().isAnnotationPresent(BindEventBus.class)) EventBus.getDefault().register(this);
        }
    }

    private View initLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        mLayoutOfAncestor = view.findViewById(R.id.layout_of_ancestor);

        int setLayoutId = setLayoutId();
        View inflate = LayoutInflater.from(this).inflate(setLayoutId, null);
        // The subclass layout is inflated without a parent, so its root gets MATCH_PARENT in both
        // directions here.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLayoutOfAncestor.addView(inflate, params);

        return view;
    }

    /**
     * 加载布局文件
     *
     * @return 布局 id
     */
    protected abstract int setLayoutId();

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


    @OnClick({R.id.do_left, R.id.do_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.do_left:
                finish();
                break;
            case R.id.do_right:
                // The right area does nothing here; a subclass must override onViewClicked to
                // react to it.
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same annotation test as registration, so only annotated classes are
        // unregistered.
        if (getClass().isAnnotationPresent(BindEventBus.class)) EventBus.getDefault().unregister(this);
    }
}
