/*
 * Shows a student report web page for the student id saved under "sid", in a WebView created in
 * code. initView adds the WebView to mLayout and loads the report URL. It keeps link navigation
 * inside the same view and puts the page title in the toolbar once a page finishes. onDestroy
 * empties, detaches and destroys the WebView.
 */
package com.weldaro.readbook.ui.activity.student;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.widget.Html5Webview;

public class MyReportActivity extends BaseTitleActivity {

    @BindView(R.id.mLayout)
    LinearLayout mLayout;

    private String url;
    Html5Webview mWebView;

    @Override
    protected void initView() {
        mToolbar.setVisibility(View.VISIBLE);
        mDoRight.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageDrawable(context.getResources().getDrawable(R.mipmap.share_icon));

        String sid = SPUtils.getString(context, "sid", "");

        // Must run before loadUrl, since mWebView stays null until initWebView creates it.
        initWebView();

        url = "https://api.notice-service.example/api/v1/report/student/" + sid;
        L.e("URL_web_report\n" + url);
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String newtitle = view.getTitle();
                // A page without a title leaves the previous toolbar text in place.
                if(!TextUtils.isEmpty(newtitle)){
                    mTitleTv.setText(newtitle);
                }
            }
        });

        mDoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    private void checkSdkVersion() {
        // 5.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    private void initWebView() {
        //代码创建mWebView
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(-1, -1);
        mWebView = new Html5Webview(context);
        mWebView.setLayoutParams(layoutParam);
        mLayout.addView(mWebView);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is blanked and its history cleared, then it is removed from its parent
            // before destroy, so it is out of the view hierarchy when destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        mDoRight.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.web_task_summary;
    }
}
