/*
 * Hosts a web page in a BridgeWebView and gives its JavaScript access to native features through
 * named bridge handlers, and notifies the page of native events through callHandler. The static
 * launchers pack Intent extras that init() reads; initWebView() then builds an optional title bar
 * in either of two styles, places the web view in the normal or full-screen container, and
 * registers every handler. Handlers that answer later (record, uploads, image picking, sharing)
 * first store the page's callback in callBackFunction, and permission results, the album result
 * and upload responses reply through it. startRecord, stopRecord and the upload methods share
 * soundFile, soundName and soundTime. The webPosition code chosen by the caller decides how back,
 * close and finish behave.
 */
package com.weldaro.readbook.ui.activity.web;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.czt.mp3recorder.MP3Recorder;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.album.Album;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.init.InitBean;
import com.weldaro.readbook.bean.post.UploadPostBean;
import com.weldaro.readbook.bean.web.FirstPageBean;
import com.weldaro.readbook.bean.web.WebAudioTextBean;
import com.weldaro.readbook.bean.web.WebDataPointBean;
import com.weldaro.readbook.bean.web.WebJsonBean;
import com.weldaro.readbook.bean.web.WebLoginBean;
import com.weldaro.readbook.bean.web.WebStartActivityBean;
import com.weldaro.readbook.bean.web.WebWxBean;
import com.weldaro.readbook.bean.wx.WxBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivityWebBinding;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.discover.StudentWBRCLibraryActivity;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.question.TaskCompleteActivity;
import com.weldaro.readbook.ui.activity.settings.TeacherSettingsActivity;
import com.weldaro.readbook.ui.activity.task.ClassTaskActivity;
import com.weldaro.readbook.ui.activity.task.TaskAnswerListActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCDetailActivity;
import com.weldaro.readbook.ui.fragment.dialog.BookDetailQuestionDialog;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.BitmapUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DataPointUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.WebViewUtil;
import com.lihang.ShadowLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 通用WebView
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Side in pixels of the square share thumbnail; sendWebPage2Wx scales every image to 150 by
     * 150 whatever its original aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private ActivityWebBinding binding;
    /**
     * Created in initWebView and set to null at the end of onDestroy.
     */
    private BridgeWebView wv;
    /**
     * When true, the page and any bar go into binding.layoutFull and binding.layout is hidden;
     * when false the reverse holds.
     */
    private boolean isFull;
    /**
     * Whether a title bar is built at all; navManager and navShareVisible ignore the page's
     * requests when it is false.
     */
    private boolean hasBar;
    /**
     * Selects the ShadowLayout bar (topNew, title shown in tvLeftNew) instead of the
     * ConstraintLayout bar (top, title in tvCenter); only one of the two is ever inflated.
     */
    private boolean isNewBar;
    private boolean fitsSystemWindows;
    private ConstraintLayout top;
    private ShadowLayout topNew;
    private View vLeftNew;
    private AppCompatTextView tvLeftNew;
    private AppCompatTextView tvCenter;
    private AppCompatTextView tvRight;
    private View vRight;
    private AppCompatImageView ivRight;
    private String title;
    /**
     * These three hold color resource ids, not color values: init defaults them to R.color ids,
     * initWebView compares backColor with R.color ids, and bgColor goes through
     * ContextCompat.getColor.
     */
    private int bgColor;
    private int backColor;
    private int statusBarColor;
    /**
     * Integer code given by the caller that changes back, close, finish and initData behaviour;
     * for example 10001 blocks both finish and the back key until the page's close handler resets
     * it to 0.
     */
    private int webPosition;
    private String url;
    /**
     * Created by regToWx during init and used by sendWebPage2Wx.
     */
    private IWXAPI api;
    /**
     * WeChat scene for the next share request; wechatShare sets it to 0 or 1 from shareTo and
     * sendWebPage2Wx copies it into the request.
     */
    private int session = 0;
    /**
     * True only when launched through startActivityForResult with request code 1013; onBackPressed
     * then records the last page and returns RESULT_OK.
     */
    private boolean isDataPoint;

    /**
     * Recreated on every onStart and on every play, and released on pause, stop, destroy and
     * stopPlay.
     */
    private AudioControl audioControl;
    /**
     * Set true when play starts audio and false by pausePlay, stopPlay and the end callback; while
     * true, a new play request only sends an empty onplaying event instead of restarting.
     */
    private boolean isPlaying;
    /**
     * Callback of the latest page request that stored it; each new storing handler overwrites it,
     * so a late reply to an earlier request goes to the newest caller.
     */
    private CallBackFunction callBackFunction;
    private MP3Recorder recorder;
    /**
     * soundName is the recording start time in epoch seconds, zero-padded to ten digits, and the
     * file is named "w" + soundName + ".mp3"; uploadAudio later points soundFile at a "_copy"
     * file.
     */
    private File soundFile;
    private String soundName;
    /**
     * Path reported to the page when recording stops; play overwrites it with the name it was
     * asked to play.
     */
    private String soundUrl = "";
    /**
     * Length of the last recording in whole seconds, as text; stays empty until stopRecord reads a
     * duration and keeps the previous value if none can be read.
     */
    private String soundTime = "";
    private String uuid;
    /**
     * Set by uploadAudio: audio_doScore is "1" when audio_text is not the empty string and "0"
     * when it is; both go into the upload only when audio_text is neither empty nor null.
     */
    private String audio_text = "";
    private String audio_doScore = "";
    /**
     * Kept in step by the page's onurlchange calls; while false the back key is passed to the
     * page's back handler instead of closing. The error screen resets it to true.
     */
    private boolean isFirstPage = true;
    /**
     * For position 10012 the back key goes to the page until this becomes true; close,
     * closeAtLastPage and the error screen set it.
     */
    private boolean canReaderBack;
    /**
     * Stops onStart from sending onActivate true again while already in the foreground; cleared
     * when the whole app goes to the background or the home key is pressed.
     */
    private boolean isForeground;

    /**
     * Full launcher carrying every style extra; isNewBar is not set, so init reads false. With
     * needBackAnim it goes through IntentUtil.start, otherwise it starts directly and overrides
     * the transition with a fade. A null activity launches nothing.
     */
    public static void startActivity(Activity activity, String url, boolean hasBar, String title,
                                     int bgColor, int backColor,
                                     int statusBarColor, boolean isFull, boolean fitsSystemWindows,
                                     int webPosition, boolean needBackAnim) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_has_bar", hasBar);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_bg_color", bgColor);
        intent.putExtra("intent_back_color", backColor);
        intent.putExtra("intent_status_bar_color", statusBarColor);
        intent.putExtra("intent_is_full", isFull);
        intent.putExtra("intent_fits_system_windows", fitsSystemWindows);
        intent.putExtra("intent_web", webPosition);
        if (needBackAnim) {
            IntentUtil.start(activity, intent);
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Same as the full launcher but without fitsSystemWindows, so init reads false for it, and it
     * always starts through IntentUtil.start.
     */
    public static void startActivity(Activity activity, String url, boolean hasBar, String title,
                                     int bgColor, int backColor,
                                     int statusBarColor, boolean isFull, int webPosition) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_has_bar", hasBar);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_bg_color", bgColor);
        intent.putExtra("intent_back_color", backColor);
        intent.putExtra("intent_status_bar_color", statusBarColor);
        intent.putExtra("intent_is_full", isFull);
        intent.putExtra("intent_web", webPosition);
        IntentUtil.start(activity, intent);
    }

    /**
     * Puts no color extras, so init falls back to a white bar, the green back icon and a black
     * status bar; the only launcher that can set isNewBar.
     */
    public static void startActivity(Activity activity, String url, boolean hasBar, String title,
                                     boolean isFull, int webPosition,
                                     boolean isNewBar) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_has_bar", hasBar);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_is_full", isFull);
        intent.putExtra("intent_web", webPosition);
        intent.putExtra("intent_is_new_bar", isNewBar);
        IntentUtil.start(activity, intent);
    }

    /**
     * isDataPoint is derived from the request code alone: 1013 gives true, any other code such as
     * 1006 gives false.
     */
    public static void startActivityForResult(Activity activity, String url, boolean hasBar,
                                              String title,
                                              int bgColor, int backColor,
                                              int statusBarColor, boolean isFull,
                                              boolean fitsSystemWindows,
                                              int webPosition, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_has_bar", hasBar);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_bg_color", bgColor);
        intent.putExtra("intent_back_color", backColor);
        intent.putExtra("intent_status_bar_color", statusBarColor);
        intent.putExtra("intent_is_full", isFull);
        intent.putExtra("intent_fits_system_windows", fitsSystemWindows);
        intent.putExtra("intent_web", webPosition);
        intent.putExtra("intent_is_data_point", requestCode == 1013);
        IntentUtil.startForResult(activity, intent, requestCode);
    }

    /**
     * Variant whose result goes to a fragment through IntentUtil; it never sets the data-point
     * extra, so isDataPoint stays false.
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, String url,
                                              boolean hasBar,
                                              String title,
                                              int bgColor, int backColor,
                                              int statusBarColor, boolean isFull,
                                              boolean fitsSystemWindows,
                                              int webPosition, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("intent_url", url);
        intent.putExtra("intent_has_bar", hasBar);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_bg_color", bgColor);
        intent.putExtra("intent_back_color", backColor);
        intent.putExtra("intent_status_bar_color", statusBarColor);
        intent.putExtra("intent_is_full", isFull);
        intent.putExtra("intent_fits_system_windows", fitsSystemWindows);
        intent.putExtra("intent_web", webPosition);
        IntentUtil.startForResult(activity, fragment, intent, requestCode);
    }

    /**
     * Only RESULT_OK with request 1006, the code openAlbum uses, is handled. A single path and a
     * path list are both accepted, and each non-empty source is compressed in its own call, so a
     * result carrying both starts compress twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1006:
                    if (data != null) {
                        String singlePath = "";
                        if (!TextUtils.isEmpty(data.getStringExtra("intent_path"))) {
                            singlePath = data.getStringExtra("intent_path");
                        }

                        ArrayList<String> pathsList = new ArrayList<>();
                        if (NullUtil.isListNotNull(data.getStringArrayListExtra("intent_paths"))) {
                            pathsList = data.getStringArrayListExtra("intent_paths");
                        }
                        if (!TextUtils.isEmpty(singlePath)) {
                            List<String> list = new ArrayList<>();
                            list.add(singlePath);
                            compress(list);
                        }
                        if (NullUtil.isListNotNull(pathsList)) {
                            // Passes a fresh copy of the list returned by the Intent.
                            compress(new ArrayList<>(pathsList));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Registering with ActivityUtil lets ActivityUtil.finishAll, called after SMS login, close
        // this screen as well.
        ActivityUtil.addActivity(activity);
        binding = ActivityWebBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Reads the launch extras with their defaults, picks the status bar mode, registers with
     * WeChat, then listens for system-dialog and "action_wx" broadcasts. Extras absent from a
     * launcher keep these defaults, so the bar is shown unless hasBar is passed as false.
     */
    @Override
    protected void init() {
        if (getIntent() != null) {
            isDataPoint = getIntent().getBooleanExtra("intent_is_data_point", false);
            url = getIntent().getStringExtra("intent_url");
            hasBar = getIntent().getBooleanExtra("intent_has_bar", true);
            title = getIntent().getStringExtra("intent_title");
            bgColor = getIntent().getIntExtra("intent_bg_color", R.color.white);
            backColor = getIntent().getIntExtra("intent_back_color", R.color.app_green);
            statusBarColor = getIntent().getIntExtra("intent_status_bar_color", R.color.black);
            isFull = getIntent().getBooleanExtra("intent_is_full", false);
            webPosition = getIntent().getIntExtra("intent_web", 0);
            isNewBar = getIntent().getBooleanExtra("intent_is_new_bar", false);
            fitsSystemWindows = getIntent().getBooleanExtra("intent_fits_system_windows", false);
        }
        // New-style bar uses ImmersionBar defaults; otherwise fitsSystemWindows gets a colored
        // status bar and the remaining case gets dark status bar icons.
        if (isNewBar) {
            ImmersionBar.with(activity).init();
        } else {
            if (fitsSystemWindows) {
                // A caller passing 0 as the status bar color gets black here.
                ImmersionBar.with(activity).statusBarColor(statusBarColor != 0 ?
                        statusBarColor : R.color.black).fitsSystemWindows(true).init();
            } else {
                ImmersionBar.with(activity).statusBarDarkFont(true).init();
            }
        }
        regToWx();

        //注册微信广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction("action_wx");
        // Registered on context and unregistered in onDestroy; the receiver handles home-key
        // presses and WeChat results.
        context.registerReceiver(receiver, filter);
    }

    @Override
    protected void initView() {
        // The loading overlay stays until the web view's error listener calls hideError or
        // showError.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
        initWebView();
        binding.layoutNetError.layoutNetError.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only position 10011 fetches the init data at start-up.
        if (webPosition == 10011) {
            getData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The player is rebuilt here because onPause and onStop release it.
        initAudio();
        // onActivate true is sent only when coming back from a state where isForeground was
        // cleared, not on every start.
        if (!isForeground) {
            isForeground = true;
            isForeground(true);
        }
    }

    /**
     * Audio is released on every pause, but the page is told it is inactive only when AppUtil
     * reports the whole app in the background; the onend event lets the page reset its playback
     * state. onStop repeats the same steps, so both can send these events in one trip to the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseAudio();
        boolean bool = AppUtil.isAppIsInBackground();
        if (bool) {
            isForeground = false;
            isForeground(false);
            wv.callHandler("onend", "音频已经播放完毕", response -> {
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseAudio();
        boolean bool = AppUtil.isAppIsInBackground();
        if (bool) {
            isForeground = false;
            isForeground(false);
            wv.callHandler("onend", "音频已经播放完毕", response -> {
            });
        }
    }

    /**
     * Records the data point first, then routes the press: for example position 10012 with
     * canReaderBack false goes to the page's back handler, 10013 on an inner page stops audio and
     * does the same, and everything else reaches super, which calls finish().
     */
    @Override
    public void onBackPressed() {
        if (isDataPoint) {
            if (webPosition == 10006) {
                app.setLastPage("page_online_read_page");
            } else if (webPosition == 10007) {
                app.setLastPage("page_offline_read_page");
            }
            setResult(RESULT_OK);
        }
        if (webPosition == 10012 && !canReaderBack) {
            wv.callHandler("back", "java主动调用js回退", response -> {
            });
        } else if (webPosition == 10013
                && !isFirstPage) {
            releaseAudio();
            wv.callHandler("back", "java主动调用js回退", response -> {
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * For position 10001 the activity refuses to finish, so back presses do nothing until the
     * page's close handler sets webPosition to 0.
     */
    @Override
    public void finish() {
        if (webPosition == 10001) {
            return;
        }
        super.finish();
    }

    /**
     * Tears down in order: audio, recorder, pending permission request, receiver, then the web
     * view, before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        releaseAudio();
        if (recorder != null) {
            recorder.stop();
        }
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        // Unregistering can throw if registration never happened, so the error is caught and
        // logged.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wv != null) {
            // Loading blank content and clearing history before detaching and destroying the view
            // stops the page's scripts and media first.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For 10001 the back key is reported as unhandled without calling super, so the activity's
        // own back handling for it is skipped.
        if (webPosition == 10001 && keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Retry from the error screen reloads the launch url rather than whatever page failed.
        if (v.getId() == R.id.layout_net_error) {
            //重新加载
            if (wv != null) {
                wv.setFirst(true);
                wv.loadUrl(url);
            }
        }
    }

    /**
     * Checks the network and the stored jwt, refreshes the jwt when JwtUtil says it is due and
     * passes getData_ as the follow-up, otherwise calls it directly; a missing jwt only shows a
     * toast.
     */
    private void getData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), this::getData_);
            } else {
                getData_();
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    /**
     * Sends the jwt as the AUTHORIZATION header and stores praiseMax as the app's maximum like
     * count; a response without data is only logged.
     */
    private void getData_() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());
        Observable<InitBean> initBeanObservable = RetrofitManager.getServiceV1().getInitData(headerMap);
        RxUtil.rxNew(activity, initBeanObservable, new CommonObserver<InitBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(InitBean initBean) {
                super.onNext(initBean);
                if (initBean.getData() == null) {
                    LogUtil.e("获取初始化数据错误>>>>>");
                } else {
                    LogUtil.e("获取初始化数据成功>>>>>");
                    InitBean.DataBean dataBean = initBean.getData();
                    app.setMaxLikeCount(dataBean.getPraiseMax());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取初始化数据失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Must run before any share, since sendWebPage2Wx sends through the api created here.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Builds the bar, the web view, its listeners and every bridge handler. In normal mode the bar
     * is added to binding.layout before the web view; in full mode it is added to
     * binding.layoutFull only at the end, after the web view.
     */
    private void initWebView() {
        if (isFull) {
            ViewUtil.gone(binding.layout);
        } else {
            ViewUtil.gone(binding.layoutFull);
        }
        if (hasBar) {
            if (isNewBar) {
                topNew = (ShadowLayout) View.inflate(context, R.layout.layout_top_new, null);
                vLeftNew = topNew.findViewById(R.id.v_top_left);
                tvLeftNew = topNew.findViewById(R.id.tv_top_left);
                topNew.setShadowHiddenBottom(true);
                vLeftNew.setOnClickListener(v -> {
                    onBackPressed();
                });
                if (!TextUtils.isEmpty(title)) {
                    tvLeftNew.setText(title);
                }
                if (!isFull) {
                    // New bar height is the status bar height plus the x152 dimension, and its top
                    // padding equals the status bar height so its content sits below the status
                    // bar.
                    ViewUtil.setWidthAndHeight(topNew, DimenUtil.getWidthInPx(),
                            ImmersionBar.getStatusBarHeight(activity) +
                                    ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
                    ViewUtil.setPadding(topNew, 0,
                            ImmersionBar.getStatusBarHeight(activity), 0, 0);
                    binding.layout.addView(topNew);
                }
            } else {
                top = (ConstraintLayout) View.inflate(context, R.layout.layout_top, null);
                View vLeft = top.findViewById(R.id.v_top_left);
                AppCompatImageView ivLeft = top.findViewById(R.id.iv_top_left);
                tvCenter = top.findViewById(R.id.tv_top_center);
                tvRight = top.findViewById(R.id.tv_top_right);
                vRight = top.findViewById(R.id.v_top_right);
                ivRight = top.findViewById(R.id.iv_top_right);
                View vLine = top.findViewById(R.id.v_line);
                // For position 10000 the left arrow asks the page to go back instead of leaving
                // the activity.
                vLeft.setOnClickListener(v -> {
                    if (webPosition == 10000 && wv != null) {
                        wv.callHandler("back", "java主动调用js回退", response -> {
                        });
                    } else {
                        onBackPressed();
                    }
                });
                // Icon taps are forwarded with performClick so each side has a single handler.
                ivLeft.setOnClickListener(v -> vLeft.performClick());
                // The share tap only notifies the page; the page is expected to answer with a
                // wechatShare call.
                vRight.setOnClickListener(v -> wv.callHandler("navShareClick",
                        "java主动调用js分享微信按钮",
                        response -> {
                        }));
                ivRight.setOnClickListener(v -> vRight.performClick());
                top.setBackgroundColor(ContextCompat.getColor(context, bgColor));
                // Only white and app_green pick an icon; any other backColor keeps the layout's
                // default icon.
                if (backColor == R.color.white) {
                    ivLeft.setImageResource(R.drawable.ic_back_white_new);
                }
                if (backColor == R.color.app_green) {
                    ivLeft.setImageResource(R.drawable.ic_back_green_new);
                }
                if (!TextUtils.isEmpty(title)) {
                    tvCenter.setText(title);
                }
                if (isFull) {
                    ViewUtil.gone(tvCenter);
                    ViewUtil.gone(vLine);
                }
                // Position 10001 never gets the classic bar in its layout, though the bar is still
                // inflated.
                if (!isFull && webPosition != 10001) {
                    LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(-1, -2);
                    top.setLayoutParams(topParams);
                    binding.layout.addView(top);
                    ViewUtil.setPadding(top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
                }
            }
        }

        LinearLayout.LayoutParams wvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        wv = new BridgeWebView(context);
        wv.setLayoutParams(wvParams);
        if (isFull) {
            binding.layoutFull.addView(wv);
        } else {
            binding.layout.addView(wv);
        }

        // 允许媒体无需用户手势自动播放
        wv.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Settings are applied before loadUrl so the first page loads with them.
        WebViewUtil.config(wv);
        wv.loadUrl(url);
        // showError hides the web view and loader, shows the error view pushed below the bar by
        // x84 plus the status bar height, and resets isFirstPage and canReaderBack so back leaves
        // the activity instead of calling into the failed page.
        wv.setOnErrorListener(new BridgeWebView.OnErrorListener() {
            @Override
            public void showError() {
                ViewUtil.gone(wv);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutNetError.layoutNetError);
                ViewUtil.setMargins(binding.layoutNetError.layoutNetError,
                        0, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x84)
                                + ImmersionBar.getStatusBarHeight(activity), 0, 0);
                binding.layoutNetError.layoutNetError.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.white));
                isFirstPage = true;
                canReaderBack = true;
            }

            @Override
            public void hideError() {
                ViewUtil.visible(wv);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.gone(binding.layoutNetError.layoutNetError);
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                if (hasBar && TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(receivedTitle)
                            || view.getUrl().contains(receivedTitle)) {
                        if (isNewBar) {
                            ViewUtil.setText(tvLeftNew, "");
                        } else {
                            ViewUtil.setText(tvCenter, "");
                        }
                    } else {
                        if (isNewBar) {
                            ViewUtil.setText(tvLeftNew, receivedTitle);
                        } else {
                            ViewUtil.setText(tvCenter, receivedTitle);
                        }
                    }
                }
            }
        });
        //返回键监听
        wv.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Only key-down events are handled, and position 10012 is left entirely to
            // onBackPressed.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (webPosition == 10012) {
                return false;
            }
            // Back with history on an inner page stops audio and goes to the page's back handler,
            // consuming the key; on the first page it falls through to false so the activity
            // handles it. Without history, back calls onBackPressed directly and still returns
            // false.
            if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
                if (!isFirstPage) {
                    releaseAudio();
                    wv.callHandler("back", "java主动调用js回退", response -> {
                    });
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {//音量 增大键功能
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {//音量 减小键功能
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
            }
            return false;
        });

        //JavaScript调用Java方法
        wv.registerHandler("init", (data, function) -> {
            // Answers with the jwt and nav bar heights fixed at "0" as a JSON string.
            JsonObject jo = new JsonObject();
            jo.addProperty("jwt", app.getJwt());
            jo.addProperty("topNavHeight", "0");
            jo.addProperty("bottomNavHeight", "0");
            String json = new Gson().toJson(jo);
            function.onCallBack(json);
        });
        wv.registerHandler("getToken", (data, function) -> function.onCallBack(app.getJwt()));
        // Status bar height converted from pixels to dp, returned as text.
        wv.registerHandler("getStatusBarHeight",
                (data, function) -> function.onCallBack(String.valueOf(DimenUtil
                        .px2dp(context, ImmersionBar.getStatusBarHeight(activity)))));
        wv.registerHandler("getClassId", (data, function) -> {
            // Only user type 2 gets an answer; for other types the callback is never called.
            if (app.getUserType() == 2) {
                function.onCallBack(String.valueOf(app.getGradeId()));
            }
        });
        // Returns RESULT_OK to the caller and goes back.
        wv.registerHandler("scan", (data, function) -> {
            setResult(RESULT_OK);
            onBackPressed();
        });
        wv.registerHandler("navManager", (data, function) -> {
            if (!hasBar) {
                return;
            }
            WebJsonBean json = new Gson().fromJson(data, WebJsonBean.class);
            // Only the classic bar is affected; "1" shows it, any other value hides it, and the
            // reply is "1" in both cases.
            if (json.getVisible().equals("1")) {
                ViewUtil.visible(top);
            } else {
                ViewUtil.gone(top);
            }
            function.onCallBack("1");
        });
        wv.registerHandler("navShareVisible", (data, function) -> {
            if (!hasBar) {
                return;
            }
            WebJsonBean json = new Gson().fromJson(data, WebJsonBean.class);
            String visible = json.getVisible();
            String img = json.getImg();
            // With visible "1" and no image the text button is shown; with an image the base64
            // data is decoded into the icon; any other visible value hides all three views. No
            // reply is sent.
            if (visible.equals("1")) {
                //微信分享logo
                if (img == null || "".equals(img)) {
                    ViewUtil.visible(tvRight);
                    ViewUtil.gone(vRight);
                    ViewUtil.gone(ivRight);
                } else {
                    ViewUtil.gone(tvRight);
                    ViewUtil.visible(vRight);
                    ViewUtil.visible(ivRight);
                    ivRight.setImageBitmap(BitmapUtil.base64ToBitmap_(img));
                }
            } else {
                ViewUtil.gone(tvRight);
                ViewUtil.gone(vRight);
                ViewUtil.gone(ivRight);
            }
        });
        wv.registerHandler("onurlchange", (data, function) -> {
            FirstPageBean json = new Gson().fromJson(data, FirstPageBean.class);
            // The title visibility flag is applied only on inner pages and only to tvCenter.
            if (json.isFirstPage()) {
                isFirstPage = true;
            } else {
                isFirstPage = false;
                if (hasBar) {
                    if (json.isHiddenTitle()) {
                        ViewUtil.gone(tvCenter);
                    } else {
                        ViewUtil.visible(tvCenter);
                    }
                }
            }
        });
        wv.registerHandler("logOut", (data, function) -> {
            // Logs out first, then replies "true".
            exitLogin();
            function.onCallBack("true");
        });
        //录音
        wv.registerHandler("record", (data, callBackFunction) -> {
            WebActivity.this.callBackFunction = callBackFunction;
            //动态申请权限
            if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                checkPermission(1);
            } else {
                startRecord();
                WebActivity.this.callBackFunction.onCallBack(recorder != null ? "true" : "false");
            }
        });
        //录音结束
        wv.registerHandler("stopRecord",
                (data, callBackFunction) -> {
                    WebActivity.this.callBackFunction = callBackFunction;
                    // The loader covers the 500 ms wait before stopping. soundUrl is assigned
                    // after posting but before the delayed task runs, so the reply carries the new
                    // recording's path; the reply uses this handler's own callback, not the shared
                    // field.
                    ViewUtil.visible(binding.layoutLoading.layoutLoading);
                    new Handler().postDelayed(() -> {
                        stopRecord();
                        JsonObject jo = new JsonObject();
                        jo.addProperty("name", soundUrl);
                        jo.addProperty("time", soundTime);
                        callBackFunction.onCallBack(new Gson().toJson(jo));
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                    }, 500);
                    soundUrl = Constants.FOLDER_HY_VOICE + File.separator +
                            "w" + soundName + ".mp3";
                });
        //播放录音
        wv.registerHandler("play", (data, function) -> {
            WebJsonBean webJsonBean = new Gson().fromJson(data, WebJsonBean.class);
            // Replies "true" at once, before playback has actually begun.
            soundUrl = webJsonBean.getName();
            play(webJsonBean.getName());
            function.onCallBack("true");
        });
        wv.registerHandler("pausePlay", (data, function) -> {
            isPlaying = false;
            pauseAudio();
            function.onCallBack("true");
        });
        wv.registerHandler("stopPlay", (data, function) -> {
            isPlaying = false;
            // Releases the player; the next play or onStart creates a new one.
            releaseAudio();
            function.onCallBack("true");
        });
        // The page passes anything Glide can load, usually an image address; the bitmap is saved
        // as JPEG and no reply is sent.
        wv.registerHandler("saveImg", (data, function) ->
                GlideApp.with(context)
                        .asBitmap()
                        .load(data)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                saveImage(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        }));
        //选择图片
        wv.registerHandler("uploadImg", (data, callBackFunction) -> {
            // Double taps are dropped. The album result returns through onActivityResult, then
            // compress and uploadImage, which replies with uuid and filePath.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            WebActivity.this.callBackFunction = callBackFunction;
            if (!hasPermission(Manifest.permission.CAMERA)) {
                checkPermission(2);
            } else {
                openAlbum();
            }
        });
        //跟读提交录音文件
        wv.registerHandler("uploadFile", (data, callBackFunction) -> {
            WebActivity.this.callBackFunction = callBackFunction;
            // Uploads whatever soundFile currently points at.
            uploadSound();
        });
        wv.registerHandler("uploadAudio", (data, callBackFunction) -> {
            WebActivity.this.callBackFunction = callBackFunction;
            try {
                // Text is parsed first: a non-empty text gives doScore "1". A null text also gives
                // "1" here, yet uploadSound_New_ then sends neither field. If copying throws,
                // soundFile keeps pointing at the original recording.
                WebAudioTextBean webAudioTextBean = new Gson().fromJson(data, WebAudioTextBean.class);
                if (webAudioTextBean != null) {
                    if (!"".equals(webAudioTextBean.getAudio_text())) {
                        audio_doScore = "1";
                    } else {
                        audio_doScore = "0";
                    }
                    audio_text = webAudioTextBean.getAudio_text();
                }
                // 复制录音文件，之后上传副本
                FileUtil.copy(soundFile, new File(Constants.FOLDER_HY_VOICE,
                        "w" + soundName + "_copy" + ".mp3"));
                soundFile = new File(Constants.FOLDER_HY_VOICE,
                        "w" + soundName + "_copy" + ".mp3");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Upload starts 500 ms later through RxUtil.timer.
            RxUtil.timer(activity, 500, this::uploadSound_New);
        });
        wv.registerHandler("openBookDetailView", (data, function) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            try {
                // data is the book id as text; a non-numeric value opens the detail page with id
                // 0.
                BookDetailActivity.startActivity(activity,
                        false, Integer.parseInt(data), null,
                        0, 0,
                        0);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                BookDetailActivity.startActivity(activity,
                        false, 0, null,
                        0, 0,
                        0);
            }
        });
        wv.registerHandler("openNative", (data, function) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Double taps and offline use are rejected before parsing. The JSON name selects the
            // native screen and unknown names are ignored.
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }
            WebStartActivityBean bean = new Gson().fromJson(data, WebStartActivityBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                switch (bean.getName()) {
                    case "to-whole-book-list":
                        StudentWBRCLibraryActivity.startActivity(activity);
                        break;
                    case "book-detail":
                        if (bean.getParams() != null) {
                            BookDetailActivity.startActivity(activity,
                                    bean.getParams().isOffline(), bean.getParams().getBookId(), null,
                                    bean.getParams().getTaskId(), bean.getParams().getRead(),
                                    bean.getParams().getRecentDay());
                        }
                        break;
                    case "teacher-book-detail":
                        TeacherWBRCDetailActivity.startActivity(activity,
                                bean.getParams().getClassId(),
                                bean != null ? bean.getParams().getCourseId() : 0);
                        break;
                    case "teacher-task-manager":
                        // Only user type 2 opens it. When the app name differs from the fixed name
                        // and lacks "stg", the web_teacher_summer_dev page loads, otherwise
                        // web_teacher_summer; both open full screen with no bar as position 10004.
                        if (app.getUserType() == 2) {
                            if (!"示例应用".equals(AppUtil.getAppName())
                                    && !Objects.requireNonNull(AppUtil.getAppName()).contains("stg")) {
                                WebActivity.startActivity(activity,
                                        getString(R.string.web_teacher_summer_dev),
                                        false,
                                        "", R.color.transparent,
                                        R.color.app_green, 0, true,
                                        10004);
                            } else {
                                WebActivity.startActivity(activity,
                                        getString(R.string.web_teacher_summer),
                                        false,
                                        "", R.color.transparent,
                                        R.color.app_green, 0, true,
                                        10004);
                            }
                        }
                        break;
                    case "teacher-person":
                        TeacherSettingsActivity.startActivity(activity);
                        break;
                    case "class-task":
                        if (bean.getParams() != null) {
                            ClassTaskActivity.startActivity(activity,
                                    String.valueOf(bean.getParams().getBookId()),
                                    bean.getParams().getBookName(),
                                    String.valueOf(bean.getParams().getClassId()));
                        }
                        break;
                    case "task-total-result":
                        TaskAnswerListActivity.startActivity(activity,
                                null, String.valueOf(bean.getParams().getBookId()),
                                2, bean.getParams().getClassId());
                        break;
                    case "read-end-task":
                        if (bean.getParams() != null) {
                            BookDetailQuestionDialog dialog =
                                    BookDetailQuestionDialog.newInstance(
                                            bean.getParams().getBookId(),
                                            bean.getParams().isExpire(),
                                            bean.getParams().getSubStatus(),
                                            bean.getParams().getObjStatus());
                            // The dialog is shown before the stored statuses change.
                            dialog.show(getSupportFragmentManager(), BookDetailQuestionDialog.TAG);

                            // Status codes are stored inverted: 2 becomes 0, 1 stays 1, 0 becomes
                            // 2; other values leave the app's status unchanged. For example
                            // subStatus 2 sets subject status 0.
                            switch (bean.getParams().getSubStatus()) {
                                case 2:
                                    app.setSubjectStatus(0);
                                    break;
                                case 1:
                                    app.setSubjectStatus(1);
                                    break;
                                case 0:
                                    app.setSubjectStatus(2);
                                    break;
                                default:
                                    break;
                            }
                            switch (bean.getParams().getObjStatus()) {
                                case 2:
                                    app.setObjectStatus(0);
                                    break;
                                case 1:
                                    app.setObjectStatus(1);
                                    break;
                                case 0:
                                    app.setObjectStatus(2);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                }

            }
        });
        //微信分享
        wv.registerHandler("wechatShare", (data, callBackFunction) -> {
            // shareTo 0 sets scene 0 and shareTo 1 sets scene 1; any other value sends nothing.
            // The result comes back as a toast from the "action_wx" broadcast, not through the
            // stored callback.
            WebActivity.this.callBackFunction = callBackFunction;
            WebWxBean webWxBean = new Gson().fromJson(data, WebWxBean.class);
            int shareTo = webWxBean.getShareTo();
            //0, "分享到朋友"; 1, "分享到朋友圈"
            if (shareTo == 0) {
                session = 0;
                String webpageUrl = webWxBean.getWebpageUrl();
                String title = webWxBean.getTitle();
                String description = webWxBean.getDescription();
                String thumbImage = webWxBean.getThumbImage();
                urlToBitmap(webpageUrl, title, description, thumbImage);
            } else if (shareTo == 1) {
                session = 1;
                String webpageUrl = webWxBean.getWebpageUrl();
                String title = webWxBean.getTitle();
                String description = webWxBean.getDescription();
                String thumbImage = webWxBean.getThumbImage();
                urlToBitmap(webpageUrl, title, description, thumbImage);
            }
        });
        //拦截关闭
        wv.registerHandler("close", (data, function) -> {
            // Positions not listed here ignore close. 10012 sets canReaderBack so onBackPressed
            // reaches super; 10001 resets webPosition to 0 so finish() stops refusing, then
            // returns RESULT_OK.
            switch (webPosition) {
                case 10013:
                    setResult(RESULT_OK);
                    onBackPressed();
                    break;
                case 10000:
                    onBackPressed();
                    break;
                case 10012:
                    canReaderBack = true;
                    onBackPressed();
                    break;
                case 10003:
                case 10004:
                case 10005:
                case 10014:
                    onBackPressed();
                    break;
                case 10015:
                    onBackPressed();
                    break;
                case 10016:
                    onBackPressed();
                    break;
                case 10001:
                    webPosition = 0;
                    setResult(RESULT_OK);
                    onBackPressed();
                    break;
            }
        });
        wv.registerHandler("login", (data, function) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Acts only on position 10002 and only when the JSON carries a jwt.
            if (webPosition == 10002) {
                if (TextUtils.isEmpty(data)) {
                    LogUtil.e("短信登录错误>>>>>");
                } else {
                    WebLoginBean webLoginBean = new Gson().fromJson(data, WebLoginBean.class);
                    if (webLoginBean != null && !TextUtils.isEmpty(webLoginBean.getJwt())) {
                        LogUtil.e("短信登录成功>>>>>");

                        // Identity id, auth flag, jwt and user type 1 are written both to the app
                        // object and to SharedPreferences through RxUtil.run.
                        RxUtil.run(activity, () -> {
                            app.setIdentityId(webLoginBean.getIdentityId());
                            SPUtil.setSP("identityId_type", webLoginBean.getIdentityId());

                            SPUtil.setSP("sp_is_show_unified_id_auth", true);

                            app.setJwt(webLoginBean.getJwt());
                            SPUtil.setSP("jwt", webLoginBean.getJwt());

                            app.setUserType(1);
                            SPUtil.setSP("last_login_type", 1);
                        });

                        // StudentActivity is started before finishAll closes every activity
                        // registered with ActivityUtil, this one included.
                        activity.setNeedBackAnim(false);
                        StudentActivity.startActivity(activity);
                        ActivityUtil.finishAll();
                    } else {
                        LogUtil.e("短信登录错误>>>>>");
                    }
                }
            }
        });
        wv.registerHandler("getUser", (data, function) -> {
            // Replies with the user name wrapped as JSON.
            JsonObject jo = new JsonObject();
            jo.addProperty("name", app.getUserName());
            function.onCallBack(new Gson().toJson(jo));
        });
        wv.registerHandler("track", (data, function) -> {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // Forwards category, name, value and params to DataPointUtil.post; empty data is
            // ignored.
            WebDataPointBean webDataPointBean = new Gson().fromJson(data,
                    WebDataPointBean.class);
            DataPointUtil.post(activity, webDataPointBean.getCategory(),
                    webDataPointBean.getName(), webDataPointBean.getValue(),
                    webDataPointBean.getParams());
        });
        wv.registerHandler("teacherMockLogin", (data, function) -> {
            if (TextUtils.isEmpty(data)) {
                LogUtil.e("教师登录学生错误>>>>>");
            } else {
                WebLoginBean webLoginBean = new Gson().fromJson(data, WebLoginBean.class);
                if (webLoginBean != null && !TextUtils.isEmpty(webLoginBean.getJwt())) {
                    LogUtil.e("教师登录学生成功>>>>>");

                    // Replaces the jwt and sets user type 1 in memory and preferences, leaving the
                    // identity id untouched, and opens the student home without closing other
                    // screens.
                    app.setJwt(webLoginBean.getJwt());
                    SPUtil.setSP("jwt", webLoginBean.getJwt());

                    app.setUserType(1);
                    SPUtil.setSP("last_login_type", 1);

                    StudentActivity.startActivity(activity, true);
                } else {
                    LogUtil.e("教师登录学生错误>>>>>");
                }
            }
        });
        wv.registerHandler("closeAtLastPage", (data, function) -> {
            // Numeric data only: for example "42" lets back leave this screen, then opens
            // TaskCompleteActivity for 42. Other values are ignored.
            if (!TextUtils.isEmpty(data) && AppUtil.isNumber(data)) {
                canReaderBack = true;
                onBackPressed();
                TaskCompleteActivity.startActivity(activity,
                        Integer.parseInt(data),
                        1,
                        0, null,
                        false);
            }
        });
        wv.registerHandler("copy", (data, function) -> {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // Copies the JSON str field to the clipboard under the label "Reader".
            WebJsonBean json = new Gson().fromJson(data, WebJsonBean.class);
            ClipboardManager cmd = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmd.setPrimaryClip(ClipData.newPlainText("Reader", json.getStr()));
        });

        // Full-screen bars are added here, after the web view: the new bar sized as in normal
        // mode, and the classic bar for every position except 10001.
        if (hasBar) {
            if (isNewBar) {
                if (isFull) {
                    ViewUtil.setWidthAndHeight(topNew, DimenUtil.getWidthInPx(),
                            ImmersionBar.getStatusBarHeight(activity) +
                                    ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
                    ViewUtil.setPadding(topNew, 0,
                            ImmersionBar.getStatusBarHeight(activity), 0, 0);
                    binding.layoutFull.addView(topNew);
                }
            } else {
                if (isFull && webPosition != 10001) {
                    LinearLayout.LayoutParams topParams1 = new LinearLayout.LayoutParams(-1, -2);
                    top.setLayoutParams(topParams1);
                    binding.layoutFull.addView(top);
                    ViewUtil.setPadding(top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
                }
            }
        }
    }

    /**
     * Type 1 asks for the microphone and type 2 for the camera; any other type does nothing. Below
     * Android M permissions are granted at install, so the action runs at once.
     */
    private void checkPermission(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(activity);
            String[] permissions = null;
            switch (type) {
                case 1:
                    permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                    break;
                case 2:
                    permissions = new String[]{Manifest.permission.CAMERA};
                    break;
                default:
                    break;
            }
            if (permissions == null) {
                return;
            }
            // Kept so onDestroy can dispose it. requestEachCombined emits one combined result;
            // either kind of denial replies "false" through the stored callback.
            permissionsDisposable = rxPermissions
                    .requestEachCombined(permissions)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // All requested permissions are granted
                            if (type == 1) {
                                startRecord();
                                callBackFunction.onCallBack(recorder != null ? "true" : "false");
                            } else if (type == 2) {
                                openAlbum();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // At least one permission is denied without never ask again
                            callBackFunction.onCallBack("false");
                        } else {
                            // At least one permission is denied with never ask again
                            callBackFunction.onCallBack("false");
                        }
                    });
        } else {
            if (type == 1) {
                startRecord();
                callBackFunction.onCallBack(recorder != null ? "true" : "false");
            } else if (type == 2) {
                openAlbum();
            }
        }
    }

    private void startRecord() {
        // The name is epoch seconds zero-padded to ten digits: 123456789 becomes "0123456789".
        soundName = String.format(Locale.getDefault(), "%010d",
                System.currentTimeMillis() / 1000);
        soundFile = FileUtil.saveVoice("w" + soundName + ".mp3");
        recorder = new MP3Recorder(soundFile);
        try {
            // A failed start leaves recorder null, which callers report to the page as "false".
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
        }
    }

    /**
     * Stops the recorder and reads the file's duration in milliseconds, dividing to whole seconds:
     * "5432" becomes "5". A missing or unreadable duration leaves soundTime unchanged, and the
     * retriever is released in finally.
     */
    private void stopRecord() {
        if (recorder != null) {
            recorder.stop();
        }
        if (soundFile == null) {
            return;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(soundFile.getAbsolutePath());
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                soundTime = String.valueOf(Long.parseLong(duration) / 1000);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initAudio() {
        // Each call builds a new player; the listener forwards only progress and end events to the
        // page and ignores the rest.
        audioControl = new AudioControl(context, null);
        audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
            @Override
            public void setCurTimeString(int index, String curTimeString) {
                // Current time text is turned into a number by TimeUtil before being sent as
                // onplaying.
                wv.callHandler("onplaying", String
                        .valueOf(TimeUtil.timeToNumber(curTimeString)), response -> {
                });
            }

            @Override
            public void isEnd(int index, boolean end) {
                // Clearing isPlaying here lets the next play request start playback again.
                isPlaying = false;
                wv.callHandler("onend", "音频已经播放完毕", response -> {
                });
            }

            @Override
            public void getPlayIndex() {

            }

            @Override
            public void isBuffer(int index, boolean play) {

            }

            @Override
            public void isError(int index, boolean play) {

            }

            @Override
            public void isPause(int index, boolean play) {

            }

            @Override
            public void isPlay(int index, boolean play) {

            }

            @Override
            public void setBufferedPositionTime(int index, long bufferedPositionTime) {

            }

            @Override
            public void setCurPositionTime(int index, long curPositionTime) {

            }

            @Override
            public void setDurationTime(int index, long durationTime) {

            }

            @Override
            public void setDurationTimeString(int index, String durationTimeString) {

            }
        });
    }

    private void pauseAudio() {
        // The null check covers calls made before the first onStart created the player.
        if (audioControl != null) {
            audioControl.pause();
        }
    }

    private void releaseAudio() {
        if (audioControl != null) {
            audioControl.release();
        }
    }

    private void saveImage(Bitmap bitmap) {
        //在指定目录创建子目录
        File appDir = new File(Constants.FOLDER_HY_IMAGE);
        if (!appDir.exists()) {
            boolean bool = appDir.mkdirs();
            LogUtil.e("新建文件夹成功>>>>>" + bool);
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtil.shortCenter(R.string.home_3);
            // 最后相册通知
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + Constants.FOLDER_HY_IMAGE + "/"
                            + fileName)));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.longCenter(R.string.home_4);
        }
    }

    private void openAlbum() {
        // Without an Album instance nothing opens, and the page's callback gets no answer.
        if (Album.get() == null) {
            return;
        }
        // Single selection with camera and system album; the result returns under request code
        // 1006.
        Album.get().setContext(context).maxSelectedCount(1)
                .hasSystemCamera(true).hasSystemAlbum(true)
                .startActivityForResult(activity, 1006);
    }

    /**
     * Compresses into the image folder with Luban's ignoreBy(100) threshold. Each compressed file
     * is sent to the page as base64 through imagePicked when it decodes to a usable bitmap, then
     * uploaded either way; compression errors are ignored.
     */
    private void compress(List<String> paths) {
        Luban.with(context)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (BitmapUtil.isUseful(bm)) {
                            String bmBase64 = BitmapUtil.bitmapToBase64(bm);
                            if (!TextUtils.isEmpty(bmBase64)) {
                                wv.callHandler("imagePicked", bmBase64, response -> {
                                });
                            }
                        }
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Returns the same path whether mkdirs created the folder or it already existed.
     */
    private String getPath() {
        String path = Constants.FOLDER_HY_IMAGE;
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Same gate as getData: network, then jwt, refreshing it first when due.
     */
    private void uploadImage(File file) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), () -> uploadImage_(file));
            } else {
                uploadImage_(file);
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    /**
     * Multipart form with a "type" field of "image" plus the file part. A response without uuid is
     * only logged and the page gets no reply.
     */
    private void uploadImage_(File file) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "image");
        // 构建 requestBody
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("app/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<UploadPostBean> initBeanObservable =
                RetrofitManager.getServiceV1().postHybridFile(headerMap, parts);
        RxUtil.rxNew(activity, initBeanObservable, new CommonObserver<UploadPostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UploadPostBean postBean) {
                super.onNext(postBean);
                if (postBean == null || postBean.getData() == null
                        || TextUtils.isEmpty(postBean.getData().getUuid())) {
                    LogUtil.e("PostHybrid文件错误>>>>>");
                    return;
                }
                LogUtil.e("PostHybrid文件成功>>>>>");

                JsonObject jo = new JsonObject();
                jo.addProperty("uuid", postBean.getData().getUuid());
                jo.addProperty("filePath", postBean.getData().getFilePath());
                callBackFunction.onCallBack(new Gson().toJson(jo));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("PostHybrid文件失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Same network and jwt gate, leading to uploadSound_.
     */
    private void uploadSound() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), this::uploadSound_);
            } else {
                uploadSound_();
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    /**
     * Sends only the file part, no type field, and replies with just the uuid.
     */
    private void uploadSound_() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // 构建 requestBody
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("app/octet-stream"), soundFile);
        builder.addFormDataPart("file", soundFile.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<UploadPostBean> initBeanObservable =
                RetrofitManager.getServiceV1().postHybridFile(headerMap, parts);
        RxUtil.rxNew(activity, initBeanObservable, new CommonObserver<UploadPostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UploadPostBean postBean) {
                super.onNext(postBean);
                if (postBean.getData() == null
                        || TextUtils.isEmpty(postBean.getData().getUuid())) {
                    LogUtil.e("PostHybrid文件错误>>>>>");
                    return;
                }
                LogUtil.e("PostHybrid文件成功>>>>>");
                uuid = postBean.getData().getUuid();

                JsonObject jo = new JsonObject();
                jo.addProperty("uuid", uuid);
                callBackFunction.onCallBack(new Gson().toJson(jo));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("PostHybrid文件失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Same gate, leading to the scoring upload.
     */
    private void uploadSound_New() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), this::uploadSound_New_);
            } else {
                uploadSound_New_();
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    /**
     * Text and score flag are added only when text is present. Success here is judged by filePath
     * rather than uuid.
     */
    private void uploadSound_New_() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // 构建 requestBody
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("app/octet-stream"), soundFile);
        builder.addFormDataPart("file", soundFile.getName(), requestBody);
        if(!"".equals(audio_text) && audio_text != null){
            builder.addFormDataPart("audio_text",audio_text);
            builder.addFormDataPart("audio_doScore",audio_doScore);
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<UploadPostBean> initBeanObservable =
                RetrofitManager.getServiceV1().postHybridFile(headerMap, parts);
        RxUtil.rxNew(activity, initBeanObservable, new CommonObserver<UploadPostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UploadPostBean postBean) {
                super.onNext(postBean);
                if (postBean.getData() == null
                        || TextUtils.isEmpty(postBean.getData().getFilePath())) {
                    LogUtil.e("PostHybrid文件错误>>>>>");
                    return;
                }
                LogUtil.e("PostHybrid文件成功>>>>>");
                uuid = postBean.getData().getUuid();
                Gson gson = new Gson();
                JsonObject jo = new JsonObject();
                jo.addProperty("filePath", postBean.getData().getFilePath());
                // 有评分结果时附带录音时长和评分信息
                if(!(postBean.getData().getaudioScore() == null)){
                    String audioScore = gson.toJson(postBean);
                    jo.addProperty("duration",soundTime);
                    jo.addProperty("recordingInfo",audioScore);
                }
                callBackFunction.onCallBack(new Gson().toJson(jo));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("PostHybrid文件失败>>>>>" + e.getMessage());
                // A failed request still replies, with filePath "error", so the page always hears
                // back.
                JsonObject jo = new JsonObject();
                jo.addProperty("filePath", "error");
                callBackFunction.onCallBack(new Gson().toJson(jo));
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * While playing, a repeat request only sends an empty onplaying event. Otherwise the player is
     * released and rebuilt before preparing the new source.
     */
    private void play(String name) {
        if (isPlaying) {
            wv.callHandler("onplaying", "", response -> {
            });
        } else {
            isPlaying = true;
            releaseAudio();
            initAudio();
            audioControl.prepare(name);
            audioControl.play();
        }
    }

    /**
     * Sends "true" or "false" as the onActivate event; nothing is sent once the web view is gone.
     */
    private void isForeground(boolean isForeground) {
        if (wv != null) {
            wv.callHandler("onActivate", String.valueOf(isForeground), response -> {
            });
        }
    }

    /**
     * Loads the thumbnail with Glide and shares only from onResourceReady, passing the loaded
     * bitmap on.
     */
    private void urlToBitmap(String webpageUrl, String title,
                             String description, String thumbImage) {
        GlideApp.with(context)
                .asBitmap()
                .load(thumbImage)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        sendWebPage2Wx(webpageUrl, title, description, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                });
    }

    /**
     * A null bitmap falls back to the app logo. The thumbnail is scaled to THUMB_SIZE and turned
     * into bytes by BitmapUtil, and the scene comes from session.
     */
    private void sendWebPage2Wx(String webpageUrl, String title,
                                String description, Bitmap resource) {
        if (resource == null) {
            resource = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtil.bitmapToByteArray(thumb, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = session;
        // 发送请求到微信，等待微信返回onResp
        api.sendReq(req);
    }

    /**
     * Tags a request with the current time in milliseconds: "webpage" gives "webpage" followed by
     * the number, and a null type gives the number alone.
     */
    public static String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    // Only the "homekey" reason marks the page inactive.
                    String reason = intent.getStringExtra("reason");
                    if (reason != null) {
                        if (reason.equals("homekey")) {
                            isForeground = false;
                            isForeground(false);
                        }
                    }
                    break;
                case "action_wx":
                    if (intent.getSerializableExtra("intent_bean") == null) {
                        return;
                    }
                    //微信分享/登录回调
                    WxBean wxBean = (WxBean) intent.getSerializableExtra("intent_bean");
                    // Type 1 and other types are ignored. For type 2, codes -2 and -4 show one
                    // toast and 0 shows another; other codes show nothing.
                    switch (wxBean.getType()) {
                        case 1:

                            break;
                        case 2:
                            switch (wxBean.getErrCode()) {
                                case -2://用户点击了取消分享/取消登录
                                case -4://认证被否决
                                    ToastUtil.shortCenter(R.string.wx_6);
                                    break;
                                case 0:
                                    ToastUtil.shortCenter(R.string.wx_5);
                                    break;
                            }
                            break;
                    }

                    break;
            }
        }
    };
}
