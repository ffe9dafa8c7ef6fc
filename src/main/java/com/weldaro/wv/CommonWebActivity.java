/*
 * Shows a web page in a full-screen activity with a custom header bar, and hands a token to the
 * page's scripts through a JS bridge. startActivity packs the URL, title, token and two color
 * resource ids into the intent, and initView reads them back. initView builds the header and, only
 * when a URL is given, a BridgeWebView below it. Load errors swap the web view for an error layout
 * that reloads on tap. The bridge handlers answer only while the loaded page's host matches the
 * launch URL's host.
 */
package com.weldaro.wv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LayoutDirection;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

public class CommonWebActivity extends AppCompatActivity {
    
    /**
     * Intent extra keys shared by startActivity, which writes them, and initView, which reads them
     * back.
     */
    private static final String INTENT_URL       = "intent_url";
    private static final String INTENT_TITLE     = "intent_title";
    private static final String INTENT_JWT       = "intent_jwt";
    private static final String INTENT_BG_COLOR   = "intent_top_bg";
    private static final String INTENT_BACK_COLOR = "intent_back_color";

    /**
     * Does nothing when context is null. bgColor and backColor are color resource ids such as
     * R.color.wv_white, not packed ARGB values, because initView resolves bgColor with
     * ContextCompat.getColor and compares backColor against resource ids.
     */
    public static void startActivity(Activity context, String url, String title, String jwt,int bgColor,int backColor){
        if (context==null)return;
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_JWT,jwt);
        intent.putExtra(INTENT_BG_COLOR,bgColor);
        intent.putExtra(INTENT_BACK_COLOR,backColor);
        context.startActivity(intent);
    }

    private String url;
    private String title;
    private String jwt;
    private int bgColor;
    private int backColor;

    /**
     * Null until initView finds a non-empty URL, and set back to null in onDestroy; the null
     * checks in onDestroy and isPageOnLoadedHost rely on this.
     */
    private BridgeWebView wv;
    private ConstraintLayout clNetError;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_common_web);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (wv!=null){
            // Blanks the page and clears its history, then detaches the view from its parent
            // before destroy(), so the layout no longer holds a destroyed WebView; wv is nulled so
            // isPageOnLoadedHost then returns false.
            wv.loadDataWithBaseURL(null,
                    "", "text/html", "utf-8", null);

            wv.clearHistory();

            ((ViewGroup)wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

    private void initView(){
        LinearLayout layout = findViewById(R.id.layout);
        clNetError = findViewById(R.id.layout_net_error);

        if (getIntent()!=null){
            url = getIntent().getStringExtra(INTENT_URL);
            title = getIntent().getStringExtra(INTENT_TITLE);
            jwt = getIntent().getStringExtra(INTENT_JWT);
            // When these extras are absent the defaults are resource ids too: a white header and a
            // green back icon.
            bgColor = getIntent().getIntExtra(INTENT_BG_COLOR,R.color.wv_white);
            backColor = getIntent().getIntExtra(INTENT_BACK_COLOR,R.color.wv_green);
        }

        //自定义顶部
        ConstraintLayout child_top = (ConstraintLayout) View.inflate(this,R.layout.layout_top_wv,null);
        View view = child_top.findViewById(R.id.v_top_left);
        AppCompatImageView ivLeft = child_top.findViewById(R.id.iv_top_left);
        AppCompatTextView tvTitle = child_top.findViewById(R.id.tv_top_center);
        view.setOnClickListener(v->finish());
        ivLeft.setOnClickListener(v->finish());
        child_top.setBackgroundColor(ContextCompat.getColor(this,bgColor));
        // Only these two resource ids pick a back icon; any other backColor leaves the icon set by
        // the layout XML.
        if (backColor==R.color.wv_white){
            ivLeft.setImageResource(R.drawable.ic_wv_back_white);
        }
        if (backColor==R.color.wv_green){
            ivLeft.setImageResource(R.drawable.ic_wv_back_green);
        }
        tvTitle.setText(title);


        // With an empty or null URL neither the header nor a web view is added, so the activity
        // shows only its inflated layout and wv stays null.
        if (!TextUtils.isEmpty(url)){
            child_top.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(child_top);
            //增加状态栏高度
            setPadding(child_top,0,ImmersionBar.getStatusBarHeight(this),0,0);
            //网页部分
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            wv = new BridgeWebView(this);
            wv.setLayoutParams(params);
            layout.addView(wv);

            WebSettings settings = wv.getSettings();
            settings.setDomStorageEnabled(true); // 打开本地DOM缓存
            settings.setAllowFileAccess(false); // 禁止访问文件
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
            wv.removeJavascriptInterface("accessibility");
            wv.removeJavascriptInterface("accessibilityTraversal");
            wv.loadUrl(url);

            wv.setOnErrorListener(new BridgeWebView.OnErrorListener() {
                @Override
                public void showError() {
                    gone(wv);
                    visible(clNetError);
                    // The top margin is the x84 dimension plus the status bar height; setMargins
                    // applies it only when the layout params support margins.
                    setMargins(clNetError, 0,
                            getDimensionPixelOffset(context,
                                    R.dimen.x84) + ImmersionBar.getStatusBarHeight(CommonWebActivity.this), 0, 0);
                    clNetError.setBackgroundColor(ContextCompat.getColor(context,R.color.wv_white));
                    // Tapping the error layout requests the launch URL again, not whatever page
                    // was last shown.
                    clNetError.setOnClickListener(v->{
                        wv.setFirst(true);
                        wv.loadUrl(url);
                    });
                }

                @Override
                public void hideError() {
                    visible(wv);
                    gone(clNetError);
                }
            });


            // Back with no history closes the activity. Back with history goes back a page and is
            // consumed. Every other key is left alone and continues to default handling.
            wv.setOnKeyListener((v,k,e)->{
                // Only key-down events are handled, so the matching key-up does not trigger a
                // second goBack or finish.
                if (e.getAction() == KeyEvent.ACTION_DOWN) {
                    if (k == KeyEvent.KEYCODE_BACK&&wv.canGoBack()) { // 表示按返回键
                        wv.goBack();
                        return true;
                    }else if(k == KeyEvent.KEYCODE_VOLUME_UP){

                    }else if(k == KeyEvent.KEYCODE_VOLUME_DOWN){

                    }else if(k == KeyEvent.KEYCODE_BACK){
                        finish();
                    }
                }
                // Back without history also reaches here after finish(), so that event is still
                // passed on to default handling.
                return false;
            });

            // The bridge handlers exist only when a token was supplied; without one the page's
            // init and getToken calls find no registered handler.
            if (!TextUtils.isEmpty(jwt)){
                wv.registerHandler("init", (data, function) -> {
                    // Returns without invoking the callback when the current page is on another
                    // host, so the page's script gets no reply at all rather than an empty one.
                    if (!isPageOnLoadedHost()) return;
                    JsonObject obj = new JsonObject();
                    obj.addProperty("jwt", jwt);
                    obj.addProperty("topNavHeight", "0");
                    obj.addProperty("bottomNavHeight", "0");
                    function.onCallBack(new Gson().toJson(obj));
                });
                wv.registerHandler("getToken", (data, function) -> {
                    if (!isPageOnLoadedHost()) return;
                    function.onCallBack(jwt);
                });
            }
        }
    }

    private boolean isPageOnLoadedHost() {
        if (wv == null || url == null) return false;
        String current = wv.getUrl();
        if (current == null) return false;
        Uri expectedUri = Uri.parse(url);
        Uri currentUri = Uri.parse(current);
        String expectedHost = expectedUri.getHost();
        String currentHost = currentUri.getHost();
        if (expectedHost == null) {
            return currentHost == null && TextUtils.equals(expectedUri.getScheme(), currentUri.getScheme());
        }
        return expectedHost.equalsIgnoreCase(currentHost);
    }

    private int getDimensionPixelOffset(Context context, int dimensId) {
        return context.getResources().getDimensionPixelOffset(dimensId);
    }

    private void visible(View view) {
        if(view==null)return;
        view.setVisibility(View.VISIBLE);
    }
    private void invisible(View view) {
        if(view==null)return;
        view.setVisibility(View.INVISIBLE);
    }
    private void gone(View view) {
        if(view==null)return;
        view.setVisibility(View.GONE);
    }
    /**
     * Applies margins only when the view's layout params are MarginLayoutParams; otherwise the
     * call does nothing. In right-to-left locales left and right are swapped, and requestLayout
     * makes the change take effect.
     */
    private void setMargins(View view, int l, int t, int r, int b) {
        if (view==null )return;

        if(view.getLayoutParams()!=null&&
                view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            if (isRtl()) {
                layoutParams.setMargins(r, t, l, b);
            } else {
                layoutParams.setMargins(l, t, r, b);
            }
            view.requestLayout();
        }
    }
    private void setPadding(View view, int l,int t,int r,int b) {
        if (view==null )return;
        if (isRtl()) {
            view.setPadding(r, t, l, b);
        } else {
            view.setPadding(l,t,r,b);
        }
    }

    /**
     * Right-to-left is judged from the default locale, not from the view's own resolved layout
     * direction.
     */
    private boolean isRtl(){
        return    LayoutDirection.RTL==TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    }
}
