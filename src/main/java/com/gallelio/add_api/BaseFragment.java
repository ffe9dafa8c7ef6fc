/*
 * Base fragment that shows a loading dialog as soon as it is created and registers with the
 * default EventBus when the subclass carries the BindEventBus annotation. It tracks user
 * visibility through setUserVisibleHint, passing it to the onVisible and onInvisible hooks; the
 * invisible hook closes the dialog. onDestroy dismisses the dialog and unregisters from EventBus
 * under the same annotation check.
 */
package com.gallelio.add_api;

import com.weldaro.readbook.utils.BindEventBus;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.util.Log;

import com.gallelio.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the last visibility reported to setUserVisibleHint; it stays false until that method
     * is first called.
     */
    protected boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(getContext(), R.style.loading_dialog,
                "正在加载中", "ANIM");
        showLoadingDialog();
        // The isRegistered check avoids registering the same instance twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this) && getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
            Log.e("注册", "onCreate");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Unregistering depends only on the annotation, which matches the registration condition
        // in onCreate.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
            closeLoadingDialog();
            Log.e("解除注册", "onDestroy");
        }
    }

    /**
     * 当用户可不可见时调用
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the fragment rather than from the argument, so it reflects
        // whatever super stored.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 用户可见时执行的操作
     */
    protected void onVisible() {

    }


    /**
     * 用户不可见时执行的操作
     */
    protected void onInvisible() {
        closeLoadingDialog();
    }

    protected void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // The dialog is checked now but dismissed 300 ms later through a new Handler on the
            // current thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.dismiss();
                }
            }, 300);
        }
    }


}
