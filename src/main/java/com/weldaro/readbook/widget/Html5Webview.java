package com.weldaro.readbook.widget;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weldaro.readbook.util.WebViewUtil;

/**
 * WebView set up for the H5 pages (report pages): JavaScript, DOM storage, wide view port,
 * zoom without the on-screen buttons, and a chrome client so page titles and alerts work.
 */
public class Html5Webview extends WebView {

    public Html5Webview(Context context) {
        super(context);
        WebViewUtil.config(this);
        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        setWebChromeClient(new WebChromeClient());
    }
}
