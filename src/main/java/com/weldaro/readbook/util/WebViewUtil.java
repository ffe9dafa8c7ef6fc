package com.weldaro.readbook.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 配置 shared by the H5 screens: scripts and web storage on, pages fitted to the width.
 */
public class WebViewUtil {

    public static void config(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
