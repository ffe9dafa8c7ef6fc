/*
 * Shows a URL in a JS-bridge web view that fills a FrameLayout, with a transparent toolbar laid
 * over its top whose back controls close the screen. The launcher passes only a URL and a
 * back-color resource ID. onCreate styles the status bar, binds layout and builds both views in
 * initView. onDestroy tears down the web view when a URL caused one to be created.
 */
package com.weldaro.wv;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

public class WebFullActivity extends AppCompatActivity {

    /**
     * backColor is compared with R.color.white as a resource ID; any other value keeps the
     * layout's default back icon.
     */
    public static void startActivity(Context mContext, String url, int backColor) {
        Intent intent = new Intent(mContext, WebFullActivity.class);
        intent.putExtra(Keys.INTENT_URL, url);
        intent.putExtra(Keys.INTENT_BACK_COLOR, backColor);
        mContext.startActivity(intent);
    }

    /**
     * A FrameLayout stacks its children, so the toolbar added after the web view is drawn over it.
     */
    @BindView(R.id.layout)
    FrameLayout layout;

    private String url;
    private int backColor;

    private BridgeWebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_web_full);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (wv != null) {
            // The view is emptied and detached from its parent before destroy(), and nulling the
            // field makes a repeated call skip this block.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

    private void initView() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra(Keys.INTENT_URL);
            // The default of 0 matches no color resource, so a launch without this extra keeps the
            // layout's icon.
            backColor = getIntent().getIntExtra(Keys.INTENT_BACK_COLOR, 0);
        }
        ConstraintLayout toolbar = (ConstraintLayout) View.inflate(this, R.layout.layout_toolbar, null);
        View vLeft = toolbar.findViewById(R.id.v_left);
        AppCompatImageView ivLeft = toolbar.findViewById(R.id.iv_left);

        vLeft.setOnClickListener(v -> finish());
        ivLeft.setOnClickListener(v -> finish());
        if (backColor == R.color.white) {
            ivLeft.setImageResource(R.drawable.ic_back_white);
        }

        // An empty or null URL adds no views and leaves wv null.
        if (!TextUtils.isEmpty(url)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            wv = new BridgeWebView(this);
            wv.setLayoutParams(params);
            layout.addView(wv);
            wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wv.getSettings().setAllowFileAccessFromFileURLs(false);
            wv.getSettings().setDomStorageEnabled(true);
            wv.loadUrl(url);
            // Back with history goes to the previous page; back without history finishes. Other
            // keys are not consumed.
            wv.setOnKeyListener((v, keyCode, event) -> {
                // The back key-down is consumed whether it navigates back or finishes the
                // activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (wv.canGoBack()) {
                        wv.goBack();
                    } else {
                        finish();
                    }
                    return true;
                }
                return false;
            });

            // The toolbar is added after the web view so it stays on top. Its transparent
            // background lets the page show through, and the status-bar top padding keeps its
            // buttons below the status bar.
            toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            layout.addView(toolbar);
            setPaddings(toolbar, 0, getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * Reads the platform status bar dimension by name; if the system lacks it, the ID is 0 and
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    private int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Swaps left and right under right-to-left locales; for example, a left margin of 8 becomes a
     * right margin of 8. Only views with MarginLayoutParams are changed, and requestLayout applies
     * the change.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v == null) return;
        if (v.getLayoutParams() != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (isRtl()) {
                p.setMargins(r, t, l, b);
            } else {
                p.setMargins(l, t, r, b);
            }
            v.requestLayout();
        }
    }

    /**
     * Applies the same RTL left/right swap to padding; setPadding triggers its own relayout.
     */
    private void setPaddings(View v, int l, int t, int r, int b) {
        if (v == null) return;
        if (isRtl()) {
            v.setPadding(r, t, l, b);
        } else {
            v.setPadding(l, t, r, b);
        }
    }

    /**
     * Takes the direction from the default locale rather than from the view itself.
     */
    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
