/*
 * Shows a full-screen dialog that fetches a unified identity authentication link from the server
 * and opens it in a JS-bridge WebView, either to bind the current account or to log in, depending
 * on the argument flags. initView reads the flags and calls getData, which picks the request,
 * refreshing the JWT first on the bind path when needed, and hands the observable to getData_. On
 * success getData_ stacks a top bar, the WebView and a help footer in binding.layout, then
 * registers the bridge handlers that the loaded page calls. The login handler stores the returned
 * session and opens the student screen, and the bind handler notifies the OnBindSuccessListener.
 * onDestroyView tears the WebView down and notifies the dismiss listener.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.auth0.android.jwt.JWT;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.login.UnifiedIdAuthLinkBean;
import com.weldaro.readbook.bean.web.WebDataPointBean;
import com.weldaro.readbook.bean.web.WebLoginBean;
import com.weldaro.readbook.databinding.DialogUnifiedIdAuthLoginBinding;
import com.weldaro.readbook.listener.OnDialogDismissListener;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DataPointUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.WebViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads bundle_show_back, bundle_is_auth_bind and bundle_is_auth_login from its arguments; without
 * an arguments bundle no link is requested.
 */
public class UnifiedIdAuthLoginDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "UnifiedIdAuthLoginDialog";

    private DialogUnifiedIdAuthLoginBinding binding;

    /**
     * When true, the top bar's left area closes the dialog; when false, that area is hidden and a
     * right-side skip text closes it instead.
     */
    private boolean isShowBack;

    /**
     * isAuthBind is tested before isAuthLogin wherever both are checked, so with both set the bind
     * request and bind title win, while the login bridge handler still needs isAuthLogin.
     */
    private boolean isAuthBind;
    private boolean isAuthLogin;

    private OnDialogDismissListener onDialogDismissListener;

    /**
     * Auth link from the last successful response, kept so the network-error layout can reload it
     * in onClick.
     */
    private String url;

    /**
     * Created only in getData_ after a valid link arrives, so it is null before that and is set
     * back to null in onDestroyView.
     */
    private BridgeWebView wv;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogUnifiedIdAuthLoginBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        this.isShowBack = bundle.getBoolean("bundle_show_back");

        this.isAuthBind = bundle.getBoolean("bundle_is_auth_bind");
        this.isAuthLogin = bundle.getBoolean("bundle_is_auth_login");

        getData();

        binding.layoutNetError.layoutNetError.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window setup is skipped when the base class's isNo() returns true.
        if (isNo()) {
            return;
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        // Non-cancelable, so touches outside do nothing. Back is handled by the key listener: it
        // steps back through WebView history first and closes only when there is none. Acting on
        // non-UP events lets the key-down do the work, and the matching UP returns false.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                if (wv != null && wv.canGoBack()) {
                    wv.goBack();
                    return true;
                }
                dismissAllowingStateLoss();
                return true;
            }
            return false;
        });
        // Runs in onStart because the dialog's window exists by then; it gives a 40% black
        // backdrop and full-screen size.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.black_40)));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        if (wv != null) {
            // The page is replaced with empty HTML, history is cleared, and the view is detached
            // from its parent before destroy(). Setting wv to null lets the back-key listener's
            // null check see that it is gone.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }

        // Firing here covers every close path, whether back key, skip, or the close and bind
        // handlers.
        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDialogDismiss();
        }
        super.onDestroyView();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // With no connection only a toast is shown, and tvIng stays visible because nothing is
        // requested.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        Observable<UnifiedIdAuthLinkBean> observable = null;
        // Bind sends the user's existing JWT in an AUTHORIZATION header; the login request takes
        // no token.
        if (isAuthBind) {
            if (App.getApp() != null && TextUtils.isEmpty(App.getApp().getJwt())) {
                ToastUtil.shortCenter(getString(R.string.no_jwt));
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("AUTHORIZATION", App.getApp().getJwt());
            observable = RetrofitManager.getServiceV1().getUnifiedIdAuthLinkBind(map);

            // When the token needs a refresh, the request built above is dropped. The refresh
            // callback builds a new header from the refreshed JWT and calls getData_ itself, and
            // the return stops the stale-token request from also being sent.
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), () -> {
                    Map<String, String> newMap = new HashMap<>();
                    newMap.put("AUTHORIZATION", App.getApp().getJwt());
                    getData_(RetrofitManager.getServiceV1().getUnifiedIdAuthLinkBind(newMap));
                });

                return;
            }
        } else if (isAuthLogin) {
            observable = RetrofitManager.getServiceV1().getUnifiedIdAuthLinkLogin();
        }

        // With neither flag set, observable stays null and nothing is requested.
        if (observable == null) {
            return;
        }

        getData_(observable);
    }

    /**
     * All view building happens in onNext, so the top bar, WebView and footer exist only after a
     * response carrying a non-empty authLink.
     */
    private void getData_(Observable<UnifiedIdAuthLinkBean> observable) {
        RxUtil.rxNew(activity, observable, new CommonObserver<UnifiedIdAuthLinkBean>(activity) {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull UnifiedIdAuthLinkBean data) {
                super.onNext(data);
                // A missing body, data or empty authLink is only logged; tvIng stays shown and no
                // WebView is created.
                if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().getAuthLink())) {
                    LogUtil.e("获取统一认证链接错误>>>>>");
                    return;
                }

                LogUtil.e("获取统一认证链接成功>>>>>");

                // context is null once the fragment is detached, so a late response builds
                // nothing.
                if (context == null) {
                    return;
                }

                ViewUtil.gone(binding.tvIng);

                ConstraintLayout clTop = (ConstraintLayout) View.inflate(context, R.layout.layout_top, null);
                View vTopLeft = clTop.findViewById(R.id.v_top_left);
                AppCompatImageView ivTopLeft = clTop.findViewById(R.id.iv_top_left);
                AppCompatTextView tvTopCenter = clTop.findViewById(R.id.tv_top_center);
                AppCompatTextView tvTopRight = clTop.findViewById(R.id.tv_top_right);
                clTop.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                if (isAuthBind) {
                    tvTopCenter.setText(R.string.unified_id_auth_bind);
                } else if (isAuthLogin) {
                    tvTopCenter.setText(R.string.unified_id_auth_login);
                }
                if (isShowBack) {
                    vTopLeft.setOnClickListener(v -> dismissAllowingStateLoss());
                } else {
                    ViewUtil.gone(vTopLeft);
                    ViewUtil.gone(ivTopLeft);
                    ViewUtil.visible(tvTopRight);
                    tvTopRight.setText(R.string.jump);
                    tvTopRight.setOnClickListener(v -> dismissAllowingStateLoss());
                }
                // Bar height is dimen x92 plus the status bar height, and the status bar height is
                // then applied as top padding so the bar's content sits below it; for example, 120
                // px + 60 px gives a 180 px bar with 60 px top padding.
                clTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x92) + ImmersionBar.getStatusBarHeight(activity)));
                binding.layout.addView(clTop);
                ViewUtil.setPadding(clTop, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

                // WebView height = screen height − top bar (x92 + status bar) − help footer
                // (x108), so the three stacked views fill the screen; for example, 2000 − (120 +
                // 60) − 150 = 1670 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.getHeightInPx() - (ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x92) + ImmersionBar.getStatusBarHeight(activity)) - ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x108));
                wv = new BridgeWebView(App.getApp());
                wv.setLayoutParams(params);
                binding.layout.addView(wv);

                // Session and persistent cookies are removed and flushed before the load, so the
                // auth page starts without an earlier session's cookies.
                CookieManager cm = CookieManager.getInstance();
                cm.removeSessionCookies(null);
                cm.removeAllCookies(null);
                cm.flush();
                WebViewUtil.config(wv);
                url = data.getData().getAuthLink();
                wv.loadUrl(url);
                // On a load error the WebView is hidden and the net-error layout is shown below
                // the top bar, with a top margin of x92 + status bar height. Tapping that layout
                // reloads url in onClick, and hideError swaps the two views back.
                wv.setOnErrorListener(new BridgeWebView.OnErrorListener() {
                    @Override
                    public void showError() {
                        ViewUtil.gone(wv);
                        ViewUtil.visible(binding.layoutNetError.layoutNetError);
                        ViewUtil.setMargins(binding.layoutNetError.layoutNetError, 0, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x92) + ImmersionBar.getStatusBarHeight(activity), 0, 0);
                        binding.layoutNetError.layoutNetError.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    }

                    @Override
                    public void hideError() {
                        ViewUtil.visible(wv);
                        ViewUtil.gone(binding.layoutNetError.layoutNetError);
                    }
                });

                // Any key press other than web-back navigation or volume keys closes the dialog
                wv.setOnKeyListener((v, keyCode, event) -> {
                    // Only ACTION_DOWN is acted on; back with history consumes the event, and
                    // every other path returns false.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
                            wv.goBack();
                            return true;
                        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

                        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

                        } else {
                            dismissAllowingStateLoss();
                        }
                    }
                    return false;
                });
                // The page calls these named handlers. login acts only on the login path and only
                // when given non-empty JSON that carries a jwt.
                wv.registerHandler("login", (data1, callBackFunction) -> {

                    // Calls that ClickUtil flags as a fast repeat are ignored, so the session is
                    // not stored and the student screen not opened twice.
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }

                    if (!isAuthLogin) {
                        LogUtil.e("统一身份认证登录错误>>>>>");
                        return;
                    }

                    if (TextUtils.isEmpty(data1)) {
                        LogUtil.e("统一身份认证登录错误>>>>>");
                        return;
                    }

                    WebLoginBean bean = new Gson().fromJson(data1, WebLoginBean.class);
                    if (bean == null || TextUtils.isEmpty(bean.getJwt())) {
                        LogUtil.e("统一身份认证登录错误>>>>>");
                        return;
                    }

                    LogUtil.e("统一身份认证登录成功>>>>>");
                    // Stores jwt, identityId and user type 1 both in App and in SP under jwt,
                    // identityId_type and last_login_type. The uid claim, when non-empty, becomes
                    // the user id and also triggers the student_signin_success data point.
                    RxUtil.run(activity, () -> {
                        app.setJwt(bean.getJwt());
                        SPUtil.setSP("jwt", bean.getJwt());

                        app.setIdentityId(bean.getIdentityId());
                        SPUtil.setSP("identityId_type", bean.getIdentityId());

                        app.setUserType(1);
                        SPUtil.setSP("last_login_type", 1);

                        JWT jwt = new JWT(bean.getJwt());
                        if (!TextUtils.isEmpty(jwt.getClaim("uid").asString())) {
                            app.setUserId(jwt.getClaim("uid").asString());
                            SPUtil.setSP("sp_user_id", jwt.getClaim("uid").asString());

                            DataPointUtil.post(activity, "student_signin_success", "union_auth", app.getUserId_2(), "");
                        }
                    });

                    // Opens the student screen, then backs out of the current activity with its
                    // back animation turned off.
                    activity.setNeedBackAnim(false);
                    StudentActivity.startActivity(activity);
                    activity.onBackPressed();
                });
                // The payload is ignored; the dialog is dismissed before the bind listener is
                // notified.
                wv.registerHandler("bind", (data1, callBackFunction) -> {
                    if (!isAuthBind) {
                        LogUtil.e("统一身份认证绑定错误>>>>>");
                        return;
                    }

                    LogUtil.e("统一身份认证绑定成功>>>>>");
                    dismissAllowingStateLoss();
                    if (onBindSuccessListener != null) {
                        onBindSuccessListener.onBindSuccess();
                    }
                });
                // Logs which flow was closed, then dismisses, so onDestroyView still notifies the
                // dismiss listener.
                wv.registerHandler("close", (data1, callBackFunction) -> {
                    if (isAuthBind) {
                        LogUtil.e("统一身份认证绑定关闭>>>>>");
                    } else if (isAuthLogin) {
                        LogUtil.e("统一身份认证登录关闭>>>>>");
                    }

                    dismissAllowingStateLoss();
                });
                // Returns app.getJwt() to the page unchanged.
                wv.registerHandler("getToken", (data1, callBackFunction) -> {
                    callBackFunction.onCallBack(app.getJwt());
                });
                // Sends the status bar height in dp so the page can lay itself out below it.
                wv.registerHandler("getStatusBarHeight", (data1, callBackFunction) -> {
                    callBackFunction.onCallBack(String.valueOf(DimenUtil.px2dp(context, ImmersionBar.getStatusBarHeight(activity))));
                });
                // Answers only when the user type is 2; for any other type the callback is never
                // invoked.
                wv.registerHandler("getClassId", (data1, callBackFunction) -> {
                    if (app.getUserType() == 2) {
                        callBackFunction.onCallBack(String.valueOf(app.getGradeId()));
                    }
                });
                // Non-empty JSON is parsed into category, name, value and params and posted as a
                // data point.
                wv.registerHandler("track", (data2, callBackFunction) -> {
                    if (!TextUtils.isEmpty(data2)) {
                        WebDataPointBean bean = new Gson().fromJson(data2, WebDataPointBean.class);
                        DataPointUtil.post(activity, bean.getCategory(), bean.getName(), bean.getValue(), bean.getParams());
                    }
                });

                // Help footer of height x108, matching the amount taken off the WebView height.
                // Tapping it opens the help article in WebActivity, unless the tap is a fast
                // repeat or there is no network.
                ConstraintLayout clCertificationHelp = (ConstraintLayout) View.inflate(context, R.layout.layout_unified_certication_help, null);
                clCertificationHelp.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x108)));
                clCertificationHelp.setOnClickListener(v -> {
                    if (ClickUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }

                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.toast_no_net);
                        return;
                    }

                    WebActivity.startActivity(activity, "https://mp.weixin.qq.com/s/9q9mA_Ugek8EeqO7BxPxhQ", true, getString(R.string.unified_id_auth_help_title), R.color.white, R.color.app_green, 0, false, 0);
                });
                // Added last, so it sits below the WebView in binding.layout.
                binding.layout.addView(clCertificationHelp);
            }

            // Failures are only logged, and the dialog stays on its initial view.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                super.onError(e);
                LogUtil.e("获取统一身份认证链接失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (isNo()) {
            return;
        }

        // The retry reuses the existing WebView, calling setFirst(true) and then reloading the
        // stored url.
        if (id == R.id.layout_net_error) {
            wv.setFirst(true);
            wv.loadUrl(url);
        }
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    /**
     * Invoked by the bind bridge handler after the dialog has been dismissed.
     */
    public interface OnBindSuccessListener {
        void onBindSuccess();
    }

    private OnBindSuccessListener onBindSuccessListener;

    public void setOnBindSuccessListener(OnBindSuccessListener onBindSuccessListener) {
        this.onBindSuccessListener = onBindSuccessListener;
    }

}
