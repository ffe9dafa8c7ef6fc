/*
 * Loads a page from a stored address into a full-size BridgeWebView and lets the page and native
 * code call each other. initView builds the WebView inside mLayout, loads the address saved under
 * activityAddr, and registers handlers the page can call: getAuthorization hands out the stored
 * jwt only to pages on that address's host, and close reuses the native close button. Two header
 * buttons call the other way, one asking the page to go back, the other closing the activity.
 * onDestroy blanks and detaches the WebView before destroying it.
 */
package com.weldaro.readbook.ui.activity;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelio.add_api.StatusBarCompat;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.widget.IconFontTextview;

import me.grantland.widget.AutofitTextView;

/**
 * 通过 JSBridge 加载活动页面，并与页面中的 js 相互调用。
 */
public class BradwebviewActivity extends BaseTitleActivity {

    @BindView(R.id.mLayout)
    LinearLayout mLayout;

    @BindView(R.id.banner_title_tv)
    AutofitTextView banner_title_tv;
    @BindView(R.id.banner_do_left)
    LinearLayout banner_do_left;
    @BindView(R.id.banner_do_left2)
    LinearLayout banner_do_left2;
    @BindView(R.id.banner_tv_back2)
    TextView banner_tv_back2;
    @BindView(R.id.banner_sub_allcomplete)
    IconFontTextview sharetxt;



    /**
     * Created in code by initWebView rather than bound from the layout, so it is null until
     * initView calls that method.
     */
    BridgeWebView mWebView;

    private String url;
    /**
     * Read from preferences; an empty string when none is stored.
     */
    private String jwt;

    @Override
    protected void initView() {
        mToolbar.setVisibility(View.GONE);
        jwt = SPUtils.getString(context, "jwt", "");
        // Remote debugging follows the app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0); // chrome inspect时候用到

        banner_title_tv.setText("咪咕注册绑定");
        banner_tv_back2.setText("关闭");

        banner_do_left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //系统关闭，jswebview也随着关闭
                L.e("close\njs主动调用java关闭");

                // The keyboard is hidden immediately and once more 100 ms later, after finish has
                // already been called.
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        KeyBoardUtil.hideInputForce(BradwebviewActivity.this);
                    }
                }, 100);
                KeyBoardUtil.hideInputForce(BradwebviewActivity.this);
                BradwebviewActivity.this.finish();
            }
        });


        banner_do_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //点击返回js自带的返回按钮
                L.e("back\njava主动调用js回退");
                // Only forwards the tap; any navigation is left to the page's back handler, and
                // its reply is only logged.
                mWebView.callHandler("back", "java主动调用js回退", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        L.e("back\njava主动调用js回退，js返回数据->" + data);
                    }
                });
            }
        });


        url = SPUtils.getString(context, "activityAddr", "");
        L.e("URL_web_task\n" + url);
        // Must run before the settings calls below, since it creates mWebView.
        initWebView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.loadUrl(url);
        mWebView.registerHandler("getAuthorization", new BridgeHandler() {//js调用java方法，返回jwt
            @Override
            public void handler(String data, CallBackFunction function) {
                L.e("getAuthorization\njs调用Java方法并传递数据->" + data);
                // The page may have navigated away from the stored address, so the current URL is
                // checked; pages on other hosts get an empty string instead of the token.
                if (isActivityHost(mWebView.getUrl())) {
                    function.onCallBack(jwt);
                } else {
                    function.onCallBack("");
                }
            }
        });
        //响应js调用的关闭方法
        mWebView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                L.e("close\njs调用Java方法关闭界面->" + data);
                // Delegates to the close button so both paths hide the keyboard and finish the
                // same way.
                banner_do_left2.performClick();
            }
        });
    }

    /**
     * Compares only hosts, ignoring letter case, so different paths on one host match; a null URL
     * on either side, or a stored address without a host, gives false.
     */
    private boolean isActivityHost(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String activityHost = Uri.parse(url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return activityHost != null && activityHost.equalsIgnoreCase(pageHost);
    }

    private void initWebView() {
        // The WebView fills mLayout in both directions and is appended after any children it
        // already has.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new BridgeWebView(context);
        mWebView.setLayoutParams(layoutParams);
        mLayout.addView(mWebView);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Only with a bottom navigation bar: the bar is made transparent, then black, and the
        // status bar is set to blue.
        if (ImmersionBar.isNavigationAtBottom(this)) {
            mImmersionBar.transparentNavigationBar().init();//修复智能导航栏
            mImmersionBar.navigationBarColor(R.color.black)
                    .navigationBarEnable(true)
                    .init();
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        }
    }

    @Override
    protected void onDestroy() {
        //防止内存泄漏
        if (mWebView != null) {
            // Blanking the page and history first, then removing the view from its parent before
            // destroy, releases the WebView's content while the activity goes away.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.banner_detail;
    }
}
