/*
 * Shows the page named by the "url" extra in a bridge-enabled WebView and gives the page the
 * stored "jwt" token when it asks for it. The token is read once in initView, so every
 * "getAuthorization" call from the page gets the value saved at launch, or "" if none was saved.
 * The title bar's left icon and title are hidden, and tv_back1 is shown in their place.
 */
package com.weldaro.readbook.ui.activity;

import android.view.View;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.utils.AndroidBug5497Workaround;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;

public class HyreadWebActivity extends BaseTitleActivity {

    WebSettings settings;
    BridgeWebView mwebView;
    String url;
    String jwt;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        url = getIntent().getStringExtra("url");
        mwebView = findViewById(R.id.hyread_webview);
        jwt = SPUtils.getString(context, "jwt", "");

        mIvLeft.setVisibility(View.GONE);
        mTitleTv.setVisibility(View.GONE);
        tv_back1.setVisibility(View.VISIBLE);
        // mwebView适应WebView 而不被键盘改变布局
        AndroidBug5497Workaround.assistActivity(this);
        settings = mwebView.getSettings();
        // The page's side of the bridge runs as JavaScript, so without it getAuthorization could
        // never be called.
        settings.setJavaScriptEnabled(true);
        // Pages loaded from file URLs may not read other files or content from other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        mwebView.loadUrl(url);

        mwebView.registerHandler("getAuthorization", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The data sent by the page is only logged; the reply is the jwt captured in
                // initView, whatever the page passed.
                L.e("getAuthorization" + "\njs调用Java方法并传递数据->" + data);
                function.onCallBack(jwt);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_hyread;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
