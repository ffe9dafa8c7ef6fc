/*
 * Full-screen dialog that loads a URL from its arguments into a BridgeWebView created at runtime.
 * initView binds the views, tints the back button when a colour is given, then adds and loads the
 * web view. onStart sizes the window and sets its animation, and onDestroyView tears the web view
 * down before the fragment's view goes. Back clicks and key presses close it.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.widget.IconFontTextview;

public class WebViewDialog extends BaseDialogFragment {
    public static final String TAG = WebViewDialog.class.getSimpleName();
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_back)
    IconFontTextview tvBack;

    /**
     * Created only when bundle_url is non-empty, so it may stay null; onDestroyView checks for
     * that.
     */
    private BridgeWebView wv;
    private Unbinder unbinder;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_web, null);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // Without arguments only the binding happens: there is no tint and no web view.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // bundle_back_color is a colour resource id; getInt gives 0 when it is absent, which skips
        // the tint.
        if (bundle.getInt("bundle_back_color") > 0) {
            tvBack.setTextColor(ContextCompat.getColor(getContext(), bundle.getInt("bundle_back_color")));
        }

        if (!TextUtils.isEmpty(bundle.getString("bundle_url"))) {
            LinearLayout.LayoutParams mWebViewLP = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Built with the application context rather than the fragment's, then added to layout
            // filling it.
            wv = new BridgeWebView(App.getApp());
            wv.setLayoutParams(mWebViewLP);
            layout.addView(wv);

            // File-scheme pages get no access to other origins or files, while DOM storage is on
            // for the loaded page.
            wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wv.getSettings().setAllowFileAccessFromFileURLs(false);
            wv.getSettings().setDomStorageEnabled(true);

            wv.loadUrl(bundle.getString("bundle_url"));

            // Closes the dialog on any key press, except back while the page has history, which navigates back
            wv.setOnKeyListener((v, keyCode, event) -> {
                // Example: BACK on ACTION_DOWN with history goes back and returns true; BACK
                // without history, or any other key, on ACTION_DOWN dismisses and returns false;
                // ACTION_UP events return false untouched.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && !(keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack())) {
                    dismissAllowingStateLoss();
                } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    wv.goBack();
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Skipped when the dialog, its window, the context or the activity is missing, the
        // activity is finishing, or the fragment is detached.
        if (!(getDialog() == null || getDialog().getWindow() == null || getContext() == null || getActivity() == null || getActivity().isFinishing() || !isAdded())) {

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The animation style is set on the window's own attributes object.
            params.windowAnimations = R.style.TopToBottomAnimation;

            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (wv != null) {
            // Loads an empty page and drops history, then detaches and destroys the view; nulling
            // wv keeps later calls away from the destroyed view.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        // The superclass runs last, after the web view is gone.
        super.onDestroyView();
    }

    @OnClick({R.id.tv_back, R.id.v_back})
    public void onViewClicked(View view) {
        // Clicks are ignored once the activity is missing, finishing, or the fragment is detached.
        if (!isActivityExists()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.v_back:
                dismissAllowingStateLoss();
                break;
            default:
        }
    }

    private boolean isActivityExists() {
        return !(getContext() == null || getActivity() == null || getActivity().isFinishing() || !isAdded());
    }
}
