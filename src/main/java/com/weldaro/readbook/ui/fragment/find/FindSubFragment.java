/*
 * Hosts one page of the find section in a JS-bridge WebView and lets that page call native
 * features by handler name. The page can read the token and layout sizes, toggle the title bar and
 * share button, record, play and upload audio, pick, compress and upload an image, save an image,
 * open native screens, share a link to WeChat and post tracking events. Handlers that answer later
 * store their CallBackFunction in the shared callBackFunction field. Permission results, the album
 * result path (onActivityResult, then compress, then uploadImage) and upload responses all answer
 * through that field, so only the most recent waiting request gets a reply. Native code also
 * pushes events to the page through callHandler: back, navShareClick, onActivate, onplaying and
 * onend. init picks the page URL from the app's find URL list using the "bundle_pos" argument, and
 * the lifecycle methods rebuild and release the audio player and report foreground changes.
 */
package com.weldaro.readbook.ui.fragment.find;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.post.UploadPostBean;
import com.weldaro.readbook.bean.web.FirstPageBean;
import com.weldaro.readbook.bean.web.WebDataPointBean;
import com.weldaro.readbook.bean.web.WebJsonBean;
import com.weldaro.readbook.bean.web.WebStartActivityBean;
import com.weldaro.readbook.bean.web.WebWxBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.FragmentFindSubBinding;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.settings.TeacherSettingsActivity;
import com.weldaro.readbook.ui.activity.task.ClassTaskActivity;
import com.weldaro.readbook.ui.activity.task.TaskAnswerListActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.BookDetailQuestionDialog;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.BitmapUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DataPointUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.WebViewUtil;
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
 * The fields context, activity, app, rxPermissions and permissionsDisposable used below are not
 * declared here and come from BaseFragment; handlers registered on wv run only after initView has
 * built the WebView.
 */
public class FindSubFragment extends BaseFragment implements View.OnClickListener {

    /**
     * WebView
     */
    private BridgeWebView wv;
    /**
     * CallBackFunction
     */
    private CallBackFunction callBackFunction;
    /**
     * Set by the "onurlchange" handler; while true the back key is not intercepted, so the host
     * handles it instead of the page.
     */
    private boolean isFirstPage;
    /**
     * uuid
     */
    private String uuid;
    /**
     * 语音
     */
    private File soundFile;
    /**
     * Seconds since the epoch, zero-padded to ten digits by startRecord; for example 123456789
     * seconds becomes "0123456789", giving the file name "w0123456789.mp3".
     */
    private String soundName;
    /**
     * Path reported to the page as "name" after stopRecord, and overwritten by "play" with the
     * name the page sends; it starts empty, so a stop before any recording reports an empty name.
     */
    private String soundUrl = "";
    /**
     * Whole seconds of the last recording, as text; it keeps its previous value when stopRecord
     * returns early because no recorder exists.
     */
    private String soundTime = "";

    /**
     * 是否处于前台
     */
    private boolean isForeground;
    /**
     * 录音控制器
     */
    private MP3Recorder recorder;
    /**
     * 音频播放器
     */
    private AudioControl audioControl;
    /**
     * 播放flag
     */
    private boolean isPlaying;

    /**
     * Stays null when "bundle_pos" is not below the size of the app's find URL list.
     */
    private String url;

    private FragmentFindSubBinding binding;

    /**
     * 微信分享api
     */
    private IWXAPI api;
    /**
     * Both sides of the share thumbnail are scaled to this many pixels before being encoded.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Written by "wechatShare" before the thumbnail loads and read later in sendWebPage2Wx when
     * the send happens, so the value in effect at send time decides the scene.
     */
    private int session = 0;
    // 0：聊天界面；1：朋友圈

    public static FindSubFragment newInstance(int pos) {
        // The position is stored under "bundle_pos" and later used in init as an index into the
        // app's find URL list.
        FindSubFragment fragment = new FindSubFragment();
        Bundle args = new Bundle();
        args.putInt("bundle_pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1006 is handled, which is the code openAlbum passes to the album
        // picker; a cancelled or failed pick gives the page no reply.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006 && data != null) {
                // The outer test only checks that at least one source is present; if both a single
                // "intent_path" and an "intent_paths" list arrive, both are compressed and each
                // one leads to its own upload.
                if (!TextUtils.isEmpty(data.getStringExtra("intent_path"))
                        || NullUtil.isListNotNull(data.getStringArrayListExtra("intent_paths"))) {
                    if (!TextUtils.isEmpty(data.getStringExtra("intent_path"))) {
                        List<String> paths = new ArrayList<>();
                        paths.add(data.getStringExtra("intent_path"));
                        compress(paths);
                    }
                    if (NullUtil.isListNotNull(data.getStringArrayListExtra("intent_paths"))) {
                        // The extra is copied into a new ArrayList to fit compress; requireNonNull
                        // cannot fail here because the list was just checked as non-empty.
                        compress(new ArrayList<>(Objects.requireNonNull(data.getStringArrayListExtra("intent_paths"))));
                    }
                }
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Every view reference in this fragment goes through binding, so it must be inflated
        // before initView runs.
        binding = FragmentFindSubBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // The share API is registered here, before any page can ask for a share, because
        // sendWebPage2Wx uses api.
        regToWx();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The receiver catches ACTION_CLOSE_SYSTEM_DIALOGS to detect the home key; onDestroy
        // unregisters it.
        context.registerReceiver(receiver, filter);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing, so a fragment built without newInstance
            // gets the first URL if the list has one.
            if (arguments.getInt("bundle_pos") < app.getFindUrls().size()) {
                url = app.getFindUrls().get(arguments.getInt("bundle_pos"));
            }
        }
    }

    @Override
    protected void initView() {
        // The loading overlay stays visible until the bridge's error listener hides it in either
        // showError or hideError.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
        // The title bar is padded down by the status bar height so its content sits below the
        // status bar.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        initWebView();
        // The WebView is added to binding.layout inside initWebView, so the title bar is brought
        // to the front afterwards to stay drawn above it.
        binding.top.top.bringToFront();

        binding.top.vTopLeft.setOnClickListener(this);
        binding.top.tvTopRight.setOnClickListener(this);
        binding.top.vTopRight.setOnClickListener(this);
        binding.layoutNetError.layoutNetError.setOnClickListener(this);
    }

    /**
     * All setup happens in init and initView; the page pulls the data it needs through the bridge
     * handlers.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new AudioControl is built on every resume because onPause releases the previous one.
        initAudio();

        // The guard makes sure the page gets only one onActivate "true" per return to the
        // foreground, no matter how often onResume runs.
        if (!isForeground) {
            isForeground = true;
            isForeground(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseAudio();

        // Background is reported only when the whole app is in the background, so opening another
        // screen of the app does not send onActivate "false"; the home key case is also reported
        // by the receiver.
        if (AppUtil.isAppIsInBackground()) {
            isForeground = false;
            isForeground(false);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: stop playback and recording, dispose the pending permission
        // request, unregister the receiver, then dismantle the WebView, and only then call
        // super.onDestroy().
        releaseAudio();

        if (recorder != null) {
            recorder.stop();
        }

        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }

        try {
            // Unregistering a receiver that is not registered throws, so the exception is caught
            // and only printed.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (wv != null) {
            // The WebView is blanked and its history cleared, then it is detached from its parent
            // before destroy, and the field is nulled so it is not reused.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The native back arrow does not use WebView history; it stops audio and asks the page to
        // go back through its "back" handler.
        if (v.getId() == R.id.v_top_left) {
            releaseAudio();
            wv.callHandler("back", "java主动调用js回退", response -> {

            });
        } else if (v.getId() == R.id.v_top_right || v.getId() == R.id.tv_top_right) {
            // The share button only notifies the page through "navShareClick"; no share is built
            // on the native side at this point.
            wv.callHandler("navShareClick", "java主动调用js分享微信按钮", response -> {

            });
        } else if (v.getId() == R.id.layout_net_error) {
            // The retry tap reloads the configured URL, and the error listener then switches
            // between the WebView and the error layout depending on the result.
            wv.setFirst(true);
            wv.loadUrl(url);
        }
    }

    /**
     * 向微信 注册
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Creates the WebView in code, attaches it, configures it and loads url, then registers every
     * bridge handler the page may call.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        //开启webView 调试 模式
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //定义一个layoutParams 并且让他的宽和高都是match_parent
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        //设置布局参数
        wv = new BridgeWebView(context);
        // MATCH_PARENT in both directions makes the WebView fill binding.layout.
        wv.setLayoutParams(layoutParams);
        binding.layout.addView(wv);

        // Configuration is applied before loadUrl so the first load already uses it.
        WebViewUtil.config(wv);

        wv.loadUrl(url);

        // Both callbacks hide the loading overlay; showError swaps the WebView for the net-error
        // layout, and hideError does the reverse.
        wv.setOnErrorListener(new BridgeWebView.OnErrorListener() {
            @Override
            public void showError() {
                ViewUtil.gone(wv);
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutNetError.layoutNetError);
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
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title is shown only when it is non-empty and not contained in the current
                // URL; for example, a title equal to the page address leaves the center text
                // blank.
                if (!TextUtils.isEmpty(title) && !view.getUrl().contains(title)) {
                    ViewUtil.setText(binding.top.tvTopCenter, title);
                } else {
                    ViewUtil.setText(binding.top.tvTopCenter, "");
                }
            }

        });

        // Only ACTION_DOWN of the back key is handled, and only when the WebView has history and
        // is not on the first page; then the page navigates through "back" and the event is
        // consumed. In every other case it returns false so the host handles the key.
        wv.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
                    if (!isFirstPage) {
                        releaseAudio();
                        wv.callHandler("back", "java主动调用js回退", response -> {

                        });
                        return true;
                    }

                }
            }
            return false;
        });

        // Answers with JSON holding the jwt and three heights converted from px to dp:
        // topNavHeight is the status bar plus the x142 dimension, bottomNavHeight is the x108
        // dimension, and topNestedNavHeight is the status bar plus the x92 dimension.
        wv.registerHandler("init", (data, function) -> {
            JsonObject json = new JsonObject();
            // 登录token
            json.addProperty("jwt", app.getJwt());

            // 导航条高度（状态栏+标题栏）
            json.addProperty("topNavHeight", DimenUtil.px2dp(context, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x142)));

            // 底部导航条高度
            json.addProperty("bottomNavHeight", DimenUtil.px2dp(context, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x108)));

            // 二级页面顶部导航条高度
            json.addProperty("topNestedNavHeight", DimenUtil.px2dp(context, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x92)));

            function.onCallBack(new Gson().toJson(json));
        });

        // 回传token
        wv.registerHandler("getToken", (data, function) -> function.onCallBack(app.getJwt()));

        // Sends the status bar height in dp as a string; the incoming data is ignored.
        wv.registerHandler("getStatusBarHeight", (data, function) -> function.onCallBack(String.valueOf(DimenUtil.px2dp(context, ImmersionBar.getStatusBarHeight(activity)))));

        // 获取班级
        wv.registerHandler("getClassId", (data, function) -> {
            // Only user type 2 gets an answer, the grade id as a string; for any other user type
            // the callback is never called.
            if (app.getUserType() == 2) {
                function.onCallBack(String.valueOf(app.getGradeId()));
            }
        });

        // 显示/隐藏标题栏
        wv.registerHandler("navManager", (data, function) -> {
            // A visible value of "1" shows the title bar and any other value hides it; the handler
            // always answers "1".
            if (new Gson().fromJson(data, WebJsonBean.class).getVisible().equals("1")) {
                ViewUtil.visible(binding.top.top);
            } else {
                ViewUtil.gone(binding.top.top);
            }

            function.onCallBack("1");
        });

        // 显示/隐藏分享按钮
        wv.registerHandler("navShareVisible", (data, function) -> {
            // Handles three cases: visible "1" with no img shows the text button, visible "1" with
            // an img shows an image button decoded from the base64 img, and any other visible
            // value hides all three views. The page gets no reply.
            WebJsonBean jsonBean = new Gson().fromJson(data, WebJsonBean.class);
            String visibles = jsonBean.getVisible();
            String img = jsonBean.getImg();
            if (visibles.equals("1")) {
                if (img == null || "".equals(img)) {
                    ViewUtil.visible(binding.top.tvTopRight);
                    ViewUtil.gone(binding.top.vTopRight);
                    ViewUtil.gone(binding.top.ivTopRight);
                } else {
                    ViewUtil.gone(binding.top.tvTopRight);
                    ViewUtil.visible(binding.top.vTopRight);
                    ViewUtil.visible(binding.top.ivTopRight);
                    binding.top.ivTopRight.setImageBitmap(BitmapUtil.base64ToBitmap_(img));
                }
            } else {
                ViewUtil.gone(binding.top.tvTopRight);
                ViewUtil.gone(binding.top.vTopRight);
                ViewUtil.gone(binding.top.ivTopRight);
            }
        });

        // 获取加载网页
        wv.registerHandler("onurlchange", (data, function) -> {
            // On the first page, this fragment's title bar is hidden and the parent's bar is
            // shown; on other pages the reverse happens, and isHiddenTitle decides whether the
            // center title shows. The cast means the parent fragment must be a FindFragment.
            FirstPageBean bean = new Gson().fromJson(data, FirstPageBean.class);
            if (bean.isFirstPage()) {
                isFirstPage = true;
                ViewUtil.gone(binding.top.top);
                ((FindFragment) getParentFragment()).showBar(true);
            } else {
                isFirstPage = false;
                ViewUtil.visible(binding.top.top);
                if (bean.isHiddenTitle()) {
                    ViewUtil.gone(binding.top.tvTopCenter);
                } else {
                    ViewUtil.visible(binding.top.tvTopCenter);
                }
                ((FindFragment) getParentFragment()).showBar(false);
            }
        });

        // 退出
        wv.registerHandler("logOut", (data, function) -> {
            // Logs out through the host activity and then answers "true".
            activity.exitLogin();
            function.onCallBack("true");
        });

        // 开始录音
        wv.registerHandler("record", (data, f) -> {
            // The callback is stored so the permission path can answer later. With permission
            // already granted, recording starts at once and the reply is "true" only if the
            // recorder started, because startRecord nulls it on failure.
            this.callBackFunction = f;
            if (hasPermissions(Manifest.permission.RECORD_AUDIO)) {
                startRecord();
                f.onCallBack(String.valueOf(recorder != null));
            } else {
                checkPermission(1);
            }
        });

        // 结束录音
        wv.registerHandler("stopRecord", (data, f) -> {
            // Shows the loading overlay, then stops recording 500 ms later and answers with JSON
            // {name: soundUrl, time: soundTime} before hiding the overlay.
            this.callBackFunction = f;
            ViewUtil.visible(binding.layoutLoading.layoutLoading);
            // A Handler built without arguments posts to the Looper of the thread that runs this
            // handler.
            new Handler().postDelayed(() -> {
                stopRecord();
                JsonObject json = new JsonObject();
                json.addProperty("name", soundUrl);
                json.addProperty("time", soundTime);
                f.onCallBack(new Gson().toJson(json));

                ViewUtil.gone(binding.layoutLoading.layoutLoading);
            }, 500);

            // soundUrl is set right away, before the delayed task runs, so the delayed reply
            // already carries it; with soundName "0123456789" it becomes FOLDER_HY_VOICE +
            // "/w0123456789.mp3".
            soundUrl = Constants.FOLDER_HY_VOICE + File.separator + "w" + soundName + ".mp3";

        });

        // 播放录音
        wv.registerHandler("play", (data, function) -> {
            // The name the page sends replaces soundUrl and is used as the playback source.
            WebJsonBean jsonBean = new Gson().fromJson(data, WebJsonBean.class);
            soundUrl = jsonBean.getName();
            play(jsonBean.getName());
            function.onCallBack("true");
        });

        // 暂停播放录音
        wv.registerHandler("pausePlay", (data, function) -> {
            // isPlaying is cleared, so the next "play" takes the fresh-start branch of play, which
            // builds a new AudioControl and prepares it, rather than reaching this paused player
            // through the isPlaying branch.
            isPlaying = false;
            pauseAudio();
            function.onCallBack("true");
        });

        // 停止播放录音
        wv.registerHandler("stopPlay", (data, function) -> {
            // Releases the player and answers "true"; releaseAudio already clears isPlaying as
            // well.
            isPlaying = false;
            releaseAudio();
            function.onCallBack("true");
        });

        // 保存图片
        wv.registerHandler("saveImg", (data, function) -> GlideApp.with(context).asBitmap().load(data).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveImage(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        }));

        // 上传图片
        wv.registerHandler("uploadImg", (data, f) -> {

            // A repeated tap within the double-click window is dropped without a reply.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            // The callback is kept until the chosen image has been compressed and uploaded, and
            // the reply then carries uuid and filePath.
            this.callBackFunction = f;
            if (hasPermissions(Manifest.permission.CAMERA)) {
                openAlbum();
            } else {
                checkPermission(2);
            }
        });

        // 上传文件
        wv.registerHandler("uploadFile", (data, f) -> {
            // Uploads the file from the most recent startRecord; the page's data is not used.
            this.callBackFunction = f;
            uploadSound();
        });

        // 打开书籍详情
        wv.registerHandler("openBookDetailView", (data, function) -> {

            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            // The data must be a numeric book id; anything that does not parse opens the book
            // detail screen with id 0.
            int id;
            try {
                id = Integer.parseInt(data);

                BookDetailActivity
                        .startActivity(
                                activity,
                                false,
                                id,
                                null,
                                0,
                                0,
                                0
                        );
            } catch (NumberFormatException e) {
                e.printStackTrace();
                BookDetailActivity
                        .startActivity(
                                activity,
                                false,
                                0,
                                null,
                                0,
                                0,
                                0
                        );
            }
        });

        // 跳转原生
        wv.registerHandler("openNative", (data, function) -> {

            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            // Dispatches on the name field; a null bean, an empty name or an unknown name does
            // nothing, and none of the cases reply to the page.
            WebStartActivityBean bean = new Gson().fromJson(data, WebStartActivityBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                switch (bean.getName()) {
                    // 任务答题结果
                    case "task-total-result":
                        // The book id is passed as a string together with the fixed type 2 and the
                        // class id.
                        TaskAnswerListActivity
                                .startActivity(
                                        activity,
                                        null,
                                        String.valueOf(bean.getParams().getBookId()),
                                        2,
                                        bean.getParams().getClassId()
                                );
                        break;
                    // 导学案题目
                    case "read-end-task":
                        if (bean.getParams() != null) {
                            BookDetailQuestionDialog
                                    .newInstance(
                                            bean.getParams().getBookId(),
                                            bean.getParams().isExpire(),
                                            bean.getParams().getSubStatus(),
                                            bean.getParams().getObjStatus()
                                    )
                                    .show(
                                            getChildFragmentManager(),
                                            BookDetailQuestionDialog.TAG
                                    );
                            // The subject status is mapped in reverse: 0 becomes 2, 1 stays 1, and
                            // 2 becomes 0. For example, subStatus 0 calls setSubjectStatus(2), and
                            // any other value leaves the app's status unchanged.
                            switch (bean.getParams().getSubStatus()) {
                                case 0:
                                    app.setSubjectStatus(2);
                                    break;
                                case 1:
                                    app.setSubjectStatus(1);
                                    break;
                                case 2:
                                    app.setSubjectStatus(0);
                                    break;
                                default:
                                    break;
                            }
                            // The object status follows the same reverse mapping as the subject
                            // status above.
                            switch (bean.getParams().getObjStatus()) {
                                case 0:
                                    app.setObjectStatus(2);
                                    break;
                                case 1:
                                    app.setObjectStatus(1);
                                    break;
                                case 2:
                                    app.setObjectStatus(0);
                                    break;
                                default:
                                    break;
                            }

                        }
                        break;
                    // 书籍详情
                    case "book-detail":
                        if (bean.getParams() != null) {
                            BookDetailActivity
                                    .startActivity(
                                            activity,
                                            bean.getParams().isOffline(),
                                            bean.getParams().getBookId(),
                                            null,
                                            bean.getParams().getTaskId(),
                                            bean.getParams().getRead(),
                                            bean.getParams().getRecentDay()
                                    );
                        }
                        break;
                    // 班级任务
                    case "class-task":
                        if (bean.getParams() != null) {
                            ClassTaskActivity
                                    .startActivity(
                                            activity,
                                            String.valueOf(bean.getParams().getBookId()),
                                            bean.getParams().getBookName(),
                                            String.valueOf(bean.getParams().getClassId())
                                    );
                        }
                        break;
                    // 教师设置
                    case "teacher-person":
                        TeacherSettingsActivity.startActivity(activity);
                        break;
                    // 暑期阅读管理
                    case "teacher-task-manager":
                        // Only user type 2 can open this screen; other users get nothing.
                        if (app.getUserType() == 2) {
                            String channel = AppUtil.getAppName();
                            // When the app name equals one fixed name or contains "stg", the
                            // web_teacher_summer URL string is opened; otherwise the
                            // web_teacher_summer_dev string is used. Both open with request code
                            // 10004.
                            if ("弘衍阅读".equals(channel) || channel.contains("stg")) {
                                WebActivity
                                        .startActivity(
                                                activity,
                                                getString(R.string.web_teacher_summer),
                                                false,
                                                "",
                                                R.color.transparent,
                                                R.color.app_green,
                                                0,
                                                true,
                                                10004
                                        );
                            } else {
                                WebActivity
                                        .startActivity(
                                                activity,
                                                getString(R.string.web_teacher_summer_dev),
                                                false,
                                                "",
                                                R.color.transparent,
                                                R.color.app_green,
                                                0,
                                                true,
                                                10004
                                        );
                            }

                        }
                        break;
                    default:
                        break;
                }
            }

        });

        // 微信分享出入参数
        wv.registerHandler("wechatShare", (data, f) -> {
            // shareTo 0 sets session 0 and shareTo 1 sets session 1, matching the scene note on
            // the field; any other value is ignored. The stored callback is not called by the
            // share path.
            this.callBackFunction = f;
            WebWxBean bean = new Gson().fromJson(data, WebWxBean.class);
            switch (bean.getShareTo()) {
                case 0:
                    session = 0;
                    urlToBitmap(
                            bean.getWebpageUrl(),
                            bean.getTitle(),
                            bean.getDescription(),
                            bean.getThumbImage());
                    break;
                case 1:
                    session = 1;
                    urlToBitmap(
                            bean.getWebpageUrl(),
                            bean.getTitle(),
                            bean.getDescription(),
                            bean.getThumbImage());
                    break;
                default:
                    break;
            }
        });

        // 打点统计
        wv.registerHandler("track", (data, f) -> {
            // Empty data is skipped; otherwise category, name, value and params are forwarded to
            // DataPointUtil without a reply.
            if (!TextUtils.isEmpty(data)) {
                WebDataPointBean dataPointBean = new Gson().fromJson(data, WebDataPointBean.class);
                DataPointUtil.post(
                        activity,
                        dataPointBean.getCategory(),
                        dataPointBean.getName(),
                        dataPointBean.getValue(),
                        dataPointBean.getParams());
            }

        });
    }

    /**
     * 检测权限
     *
     * @param type 1-录音 2-相册
     */
    private void checkPermission(int type) {
        // Runtime permissions exist only from API 23, so older systems go straight to the action
        // in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The subscription is kept in permissionsDisposable so onDestroy can dispose it; a
            // newer request replaces the reference to the older one.
            rxPermissions = new RxPermissions(this);
            String permission = "";
            if (type == 1) {
                permission = Manifest.permission.RECORD_AUDIO;
            } else if (type == 2) {
                permission = Manifest.permission.CAMERA;
            }
            // Any type other than 1 or 2 returns here without calling the stored callback.
            if (TextUtils.isEmpty(permission)) {
                return;
            }
            permissionsDisposable = rxPermissions
                    .requestEachCombined(permission)
                    .subscribe(permission1 -> {
                        // Once granted, the same action runs as on the direct path; a denial
                        // answers "false" whether or not a rationale should be shown.
                        if (permission1.granted) {
                            if (type == 1) {
                                startRecord();
                                callBackFunction.onCallBack(String.valueOf(recorder != null));
                            } else if (type == 2) {
                                openAlbum();
                            }
                        } else if (permission1.shouldShowRequestPermissionRationale) {
                            callBackFunction.onCallBack("false");
                        } else {
                            callBackFunction.onCallBack("false");
                        }

                    });
        } else {
            if (type == 1) {
                startRecord();
                callBackFunction.onCallBack(String.valueOf(recorder != null));
            } else if (type == 2) {
                openAlbum();
            }
        }
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // The file name comes from the current time in seconds, so two recordings started within
        // the same second get the same name.
        long name = System.currentTimeMillis() / 1000;
        soundName = String.format(Locale.getDefault(), "%010d", name);
        soundFile = FileUtil.saveVoice("w" + soundName + ".mp3");

        recorder = new MP3Recorder(soundFile);
        // If start fails, recorder becomes null, and that is how the "record" callers report
        // "false".
        try {
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
        }
    }

    /**
     * 结束录音
     */
    private void stopRecord() {
        // Without a recorder there is nothing to stop, and soundTime keeps its previous value.
        if (recorder == null) {
            return;
        }
        recorder.stop();

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(soundFile.getAbsolutePath());
            // The duration metadata is in milliseconds and is truncated to whole seconds; for
            // example, 2500 becomes "2".
            long sec = Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            soundTime = String.valueOf(sec);
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initAudio() {
        // Each call replaces audioControl with a new player. Only two listener events are
        // forwarded to the page: the end of playback and the current time.
        audioControl = new AudioControl(context, null);
        audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {

            @Override
            public void isBuffer(int position, boolean isBuffer) {

            }

            @Override
            public void isPause(int position, boolean isPause) {

            }

            @Override
            public void isPlay(int position, boolean isPlay) {

            }

            @Override
            public void isEnd(int position, boolean isEnd) {
                // Clearing isPlaying lets the next "play" start fresh instead of only reporting
                // progress.
                isPlaying = false;
                wv.callHandler("onend", "音频已经播放完毕", response -> {

                });
            }

            @Override
            public void isError(int position, boolean isError) {

            }

            @Override
            public void setBufferedPositionTime(int position, long bufferedPosition) {

            }

            @Override
            public void setDurationTime(int position, long durationTime) {

            }

            @Override
            public void setCurPositionTime(int position, long pos) {

            }

            @Override
            public void setDurationTimeString(int position, String durationTimeString) {

            }

            @Override
            public void setCurTimeString(int position, String curTimeString) {
                // The current time string is converted with TimeUtil.timeToNumber and sent to the
                // page's "onplaying" handler.
                wv.callHandler("onplaying", String.valueOf(TimeUtil.timeToNumber(curTimeString)), response -> {

                });
            }

            @Override
            public void getPlayIndex() {

            }

        });
    }

    /**
     * 暂停音频播放
     */
    private void pauseAudio() {
        // Does nothing when no player has been built.
        if (audioControl != null) {
            audioControl.pause();
        }
    }

    /**
     * 释放音频资源
     */
    private void releaseAudio() {
        // isPlaying is cleared even when there is no player, so the next "play" always starts
        // fresh.
        isPlaying = false;
        if (audioControl != null) {
            audioControl.release();
        }
    }

    /**
     * 保存图片
     *
     * @param appBitmap 图片
     */
    private void saveImage(Bitmap appBitmap) {
        // The image folder is created if it is missing, and the file name is the current
        // millisecond time with ".jpg", so saves in different milliseconds do not overwrite each
        // other.
        File appDir = new File(Constants.FOLDER_HY_IMAGE);
        if (!appDir.exists()) {
            boolean mkdirs = appDir.mkdirs();
            LogUtil.e("新建文件夹成功>>>>>" + mkdirs);
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality 100 is the highest setting the compress call accepts.
            appBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtil.shortCenter(R.string.home_3);
            // 通知图库更新
            app.sendBroadcast(
                    new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + Constants.FOLDER_HY_IMAGE + "/" + fileName)
                    )
            );
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.longCenter(R.string.home_4);
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // If Album.get() returns null, the method returns silently and the page's callback is
        // never called.
        if (Album.get() == null) {
            return;
        }
        // Allows one selection from the camera or the system album, and the result comes back to
        // this fragment's onActivityResult with request code 1006.
        Album.get()
                .setContext(context)
                .maxSelectedCount(1)
                .hasSystemCamera(true)
                .hasSystemAlbum(true)
                .startActivityForResult(
                        activity, FindSubFragment.this, 1006
                );
    }

    /**
     * 图片压缩
     *
     * @param sources 集合
     */
    private void compress(List<String> sources) {
        // Compressed files go to getPath(), and each success is uploaded on its own; compression
        // errors are dropped without a reply.
        Luban.with(context)
                .load(sources)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .launch();
    }

    /**
     * Returns FOLDER_HY_IMAGE whether mkdirs succeeds or returns false, which it also does when
     * the folder already exists.
     */
    private String getPath() {
        String path = Constants.FOLDER_HY_IMAGE;
        Boolean isOk = new File(path).mkdirs();
        if (isOk) {
            return path;
        }
        return Constants.FOLDER_HY_IMAGE;
    }

    /**
     * 上传图片
     *
     * @param file file
     */
    private void uploadImage(File file) {
        // Checks run in this order: network first, then a non-empty jwt, then a token refresh if
        // one is needed, with uploadImage_ called after the refresh. Each failure only shows a
        // toast, and the page gets no reply.
        if (NetworkUtil.isConnected()) {
            if (app != null && !TextUtils.isEmpty(app.getJwt())) {
                if (JwtUtil.needRefresh()) {
                    JwtUtil.refresh(activity, app.getJwt(),
                            () -> uploadImage_(file));
                } else {
                    uploadImage_(file);
                }
            } else {
                ToastUtil.shortCenter(getString(R.string.no_jwt));
            }
        } else {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
        }
    }

    private void uploadImage_(File file) {
        Map<String, String> map = new HashMap<>();
        // The jwt goes in an AUTHORIZATION header map that is passed to postHybridFile.
        map.put("AUTHORIZATION", app.getJwt());

        // The image form carries a type=image field before the file part; the sound upload sends
        // the file part alone.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "image");

        RequestBody body = RequestBody.create(MediaType.parse("app/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), body);

        // The multipart body is built only to extract its parts, because the service method takes
        // a list of parts.
        List<MultipartBody.Part> parts = builder.build().parts();

        Observable<UploadPostBean> observable = RetrofitManager
                .getServiceV1()
                .postHybridFile(map, parts);

        RxUtil.rxNew(activity, observable, new CommonObserver<UploadPostBean>(activity) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UploadPostBean bean) {
                super.onNext(bean);
                // The page is answered only when the response has a non-empty uuid, and the reply
                // includes uuid and filePath; any other response or an error is only logged.
                if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getUuid())) {
                    LogUtil.e("PostHybrid文件成功>>>>>");
                    uuid = bean.getData().getUuid();
                    JsonObject json = new JsonObject();
                    json.addProperty("uuid", uuid);
                    json.addProperty("filePath", bean.getData().getFilePath());
                    callBackFunction.onCallBack(new Gson().toJson(json));
                } else {
                    LogUtil.e("PostHybrid文件错误>>>>>");
                }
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
     * Uses the same network, jwt and refresh checks as uploadImage before sending the recorded
     * file.
     */
    private void uploadSound() {
        if (NetworkUtil.isConnected()) {
            if (app != null && !TextUtils.isEmpty(app.getJwt())) {
                if (JwtUtil.needRefresh()) {
                    JwtUtil.refresh(activity, app.getJwt(), this::uploadSound_);
                } else {
                    uploadSound_();
                }
            } else {
                ToastUtil.shortCenter(getString(R.string.no_jwt));
            }
        } else {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
        }
    }

    private void uploadSound_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // soundFile is the file from the most recent startRecord and is sent under its own name.
        RequestBody body = RequestBody.create(MediaType.parse("app/octet-stream"), soundFile);
        builder.addFormDataPart("file", soundFile.getName(), body);

        List<MultipartBody.Part> parts = builder.build().parts();

        Observable<UploadPostBean> observable = RetrofitManager
                .getServiceV1()
                .postHybridFile(map, parts);

        RxUtil.rxNew(activity, observable, new CommonObserver<UploadPostBean>(activity) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UploadPostBean bean) {
                super.onNext(bean);
                // Same success rule as the image upload, but the reply carries only the uuid.
                if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getUuid())) {
                    LogUtil.e("PostHybrid文件成功>>>>>");
                    uuid = bean.getData().getUuid();
                    JsonObject json = new JsonObject();
                    json.addProperty("uuid", uuid);
                    callBackFunction.onCallBack(new Gson().toJson(json));
                } else {
                    LogUtil.e("PostHybrid文件错误>>>>>");
                }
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
     * 音频播放
     *
     * @param url 链接
     */
    private void play(String url) {
        // While already playing, the page gets an empty "onplaying" event and playback is not
        // restarted. Otherwise a new player is built, prepared with url and started.
        if (isPlaying) {
            wv.callHandler("onplaying", "", response -> {

            });
        } else {
            isPlaying = true;
            initAudio();
            audioControl.prepare(url);
            audioControl.play();
        }
    }

    /**
     * 广播接收器
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" marks the fragment as in the
            // background and notifies the page; other reasons are ignored.
            String action = intent.getAction();
            if (action != null) {
                //表示按了home键,程序到了后台
                if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra("reason");
                    if (reason != null) {
                        if (reason.equals("homekey")) {
                            isForeground = false;
                            isForeground(false);
                        }
                    }
                }
            }
        }

    };

    /**
     * Sends "true" or "false" to the page's onActivate handler; it uses wv, so it must not run
     * after onDestroy has nulled it.
     */
    private void isForeground(boolean isForeground) {
        wv.callHandler("onActivate", String.valueOf(isForeground), response -> {

        });
    }

    /**
     * 网络图片转换为Bitmap
     *
     * @param webpageUrl   分享链接
     * @param title        分享标题
     * @param description  分享描述
     * @param thumbImage   分享图片
     */
    private void urlToBitmap(String webpageUrl, String title, String description, String thumbImage){
        // A failed thumbnail load still shares, passing a null bitmap that sendWebPage2Wx replaces
        // with the app logo.
        GlideApp.with(context).asBitmap().load(thumbImage).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                sendWebPage2Wx(webpageUrl, title, description, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                sendWebPage2Wx(webpageUrl, title, description, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * 分享链接到微信
     *
     * @param webpageUrl  分享链接
     * @param title       分享标题
     * @param description 分享描述
     * @param thumbImage  分享图片
     */
    private void sendWebPage2Wx(String webpageUrl, String title, String description, Bitmap thumbImage) {
        // A missing thumbnail falls back to the bundled ic_logo drawable.
        if (thumbImage == null) {
            thumbImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        }
        WXWebpageObject webPage = new WXWebpageObject();
        //增加网页跳转
        webPage.webpageUrl = webpageUrl;
        //创建WXMediaMessage
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webPage);
        //分享标题
        wxMediaMessage.title = title;
        //分享描述
        wxMediaMessage.description = description;
        //设置图片（缩略图）
        Bitmap bmp = Bitmap.createScaledBitmap(thumbImage, THUMB_SIZE, THUMB_SIZE, true);
        // The thumbnail is scaled to exactly THUMB_SIZE by THUMB_SIZE, so a non-square image is
        // stretched, and is then encoded to bytes for thumbData.
        wxMediaMessage.thumbData = BitmapUtil.bitmapToByteArray(bmp, true);
        //创建消息发送请求
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        //text str为字符串 唯一标识
        request.transaction = buildTransaction("webpage");
        request.message = wxMediaMessage;
        //分享给好友还是分享朋友圈
        request.scene = session;
        // request.scene was taken from session just above, so the most recent wechatShare choice
        // decides between chat and timeline.
        api.sendReq(request);
    }

    /**
     * Appends the current millisecond time to type, or uses the time alone when type is null; for
     * example, "webpage" at 1234567 ms gives "webpage1234567", so calls in different milliseconds
     * get different ids.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
