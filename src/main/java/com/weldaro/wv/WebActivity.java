/*
 * Shows a URL in a JS-bridge web view below a colored toolbar whose back controls close the
 * screen. The static launcher packs the URL, a token and two color resource IDs into the Intent.
 * onCreate styles the status bar, binds layout and calls initView, which builds the toolbar and
 * then the web view. A non-empty token is handed to the page through the "init" bridge handler,
 * and onDestroy tears down the web view when one was built.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends AppCompatActivity {

    /**
     * topBg and backColor must be color resource IDs such as R.color.white, not ARGB values, since
     * initView passes bgColor to getColor and compares backColor with resource IDs.
     */
    public static void startActivity(Context mContext, String url, String jwt, int topBg, int backColor) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra(Keys.INTENT_URL, url);
        intent.putExtra(Keys.INTENT_JWT, jwt);
        intent.putExtra(Keys.INTENT_BG_COLOR, topBg);
        intent.putExtra(Keys.INTENT_BACK_COLOR, backColor);
        mContext.startActivity(intent);
    }

    /**
     * Filled by ButterKnife.bind; initView appends the toolbar and then the web view to it.
     */
    @BindView(R.id.layout)
    LinearLayout layout;

    private String url;
    private String jwt;
    private int bgColor;
    private int backColor;

    private BridgeWebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_web);
        // Must run before initView, which adds views to layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (wv != null) {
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
            jwt = getIntent().getStringExtra(Keys.INTENT_JWT);
            // Absent extras default to white and color_dominant_one, so a launch without colors
            // still gives getColor a resource ID.
            bgColor = getIntent().getIntExtra(Keys.INTENT_BG_COLOR, R.color.white);
            backColor = getIntent().getIntExtra(Keys.INTENT_BACK_COLOR, R.color.color_dominant_one);
        }
        ConstraintLayout toolbar = (ConstraintLayout) View.inflate(this, R.layout.layout_toolbar, null);
        View vLeft = toolbar.findViewById(R.id.v_left);
        AppCompatImageView ivLeft = toolbar.findViewById(R.id.iv_left);

        vLeft.setOnClickListener(v -> finish());
        ivLeft.setOnClickListener(v -> finish());
        toolbar.setBackgroundColor(ContextCompat.getColor(this, bgColor));
        // Only these two IDs change the icon, and any other backColor keeps the layout's image;
        // for example, R.color.white selects ic_back_white.
        if (backColor == R.color.white) {
            ivLeft.setImageResource(R.drawable.ic_back_white);
        }
        if (backColor == R.color.color_dominant_one) {
            ivLeft.setImageResource(R.drawable.ic_back_green);
        }

        // An empty or null URL adds nothing to layout and leaves wv null, which onDestroy checks.
        if (!TextUtils.isEmpty(url)) {
            toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(toolbar);
            // Top padding equal to the status bar height keeps the toolbar content below the
            // status bar; left and right are zero, so the RTL swap changes nothing here.
            setPaddings(toolbar, 0, getStatusBarHeight(this), 0, 0);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            wv = new BridgeWebView(this);
            wv.setLayoutParams(params);
            layout.addView(wv);

            wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wv.getSettings().setAllowFileAccessFromFileURLs(false);
            wv.getSettings().setDomStorageEnabled(true);
            wv.loadUrl(url);
            // Back with history navigates back in the web view and consumes the event; back
            // without history finishes the activity. Other keys are left to default handling.
            wv.setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
                        wv.goBack();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                    }
                }
                return false;
            });

            // Registered only when a token was passed; the page's "init" call gets a JSON string
            // such as {"jwt":"…","topNavHeight":"0","bottomNavHeight":"0"}, with the heights as
            // strings. If building the JSON throws, the error is printed and no reply is sent.
            if (!TextUtils.isEmpty(jwt)) {
                wv.registerHandler("init", (data, function) -> {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("jwt", jwt);
                        object.put("topNavHeight", "0");
                        object.put("bottomNavHeight", "0");
                        function.onCallBack(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Looks up the platform dimension by name; if the system lacks it, the ID is 0 and
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    private int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Swaps left and right under right-to-left locales, so setMargins(v, 8, 0, 0, 0) gives a right
     * margin of 8 in RTL. Views without MarginLayoutParams are left unchanged, and requestLayout
     * applies the change.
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
     * Uses the same left/right swap as setMargins, applied to padding; setPadding itself triggers
     * a relayout.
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
     * Takes the direction from the default locale, not from the view's resolved layout direction.
     */
    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
