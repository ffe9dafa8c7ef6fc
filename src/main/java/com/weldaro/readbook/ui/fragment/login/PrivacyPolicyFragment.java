/*
 * Shows the web page whose URL arrives in the fragment arguments, in a BridgeWebView built at
 * runtime and added to binding.layout. When a load fails, the webview's error listener swaps it
 * for the network-error layout, and tapping that layout reloads the same URL. The back key first
 * walks the web history and only then closes the screen through the activity. onDestroy blanks,
 * detaches and destroys the webview.
 */
package com.weldaro.readbook.ui.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.databinding.FragmentPrivacyPolicyBinding;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.WebViewUtil;

public class PrivacyPolicyFragment extends BaseFragment implements View.OnClickListener {

    private FragmentPrivacyPolicyBinding binding;

    private String url;
    private BridgeWebView wv;

    /**
     * The URL is stored under "bundle_url", the same key initView reads it back from.
     */
    public static PrivacyPolicyFragment newInstance(String url) {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // With no arguments or an empty URL, initView returns before wv is created, so wv stays
        // null and onDestroy skips its cleanup.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        url = bundle.getString("bundle_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        LinearLayout.LayoutParams wvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        wv = new BridgeWebView(getContext());
        wv.setLayoutParams(wvParams);
        binding.layout.addView(wv);

        WebViewUtil.config(wv);

        // 加载网页
        wv.loadUrl(url);

        // 设置自定义加载错误控件显示和隐藏的监听
        wv.setOnErrorListener(new BridgeWebView.OnErrorListener() {
            @Override
            public void showError() {
                // The webview and the error layout are always toggled as a pair, so exactly one of
                // them is visible after either callback.
                ViewUtil.gone(wv);
                ViewUtil.visible(binding.layoutNetError.layoutNetError);
            }

            @Override
            public void hideError() {
                ViewUtil.visible(wv);
                ViewUtil.gone(binding.layoutNetError.layoutNetError);
            }
        });

        // Only ACTION_DOWN is handled, so one press acts once. Only BACK reaches
        // activity.onBackPressed(). BACK is consumed here; other keys pass on.
        wv.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // Back goes through the webview's own history first, so a user who followed links
            // inside the page returns page by page before the screen closes.
            if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
                wv.goBack();
                return true;   // 步骤1：webview返回
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return false;   // 步骤2：音量键事件处理
            }
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            activity.onBackPressed();   // 步骤3：执行父类的onBack()方法
            return true;
        });

        // This listener is only set after wv exists, so onClick never runs with a null wv.
        binding.layoutNetError.layoutNetError.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // 清理webview
        if (wv != null) {
            // The page is blanked and the history cleared before the view is removed from its
            // parent and destroyed; nulling the field afterwards makes the check above skip any
            // second call.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_net_error) {
            // Retry calls setFirst(true) on the webview and then reloads the URL saved in
            // initView.
            wv.setFirst(true);
            wv.loadUrl(url);
        }
    }

}
