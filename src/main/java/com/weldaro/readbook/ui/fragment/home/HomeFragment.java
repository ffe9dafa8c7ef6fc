/*
 * Hosts the student home page as a bridged web page and connects it to native features: recording
 * and playing audio, picking, compressing and uploading images, saving images, sharing to WeChat,
 * opening native screens and reporting analytics events. The page calls named handlers registered
 * in initWebView, and the fragment calls page handlers such as back, navShareClick, onActivate,
 * onplaying, onend and ModifyClassid. Asynchronous work (permission prompts, album results,
 * compression, uploads) replies through the shared callBackFunction field, which holds whichever
 * page callback was stored last. The page's onurlchange reports drive which top bar is shown and
 * whether the back key is intercepted. init must run before initView, because initWebView loads
 * the url that init reads and relies on the WeChat API that init registers.
 */
package com.weldaro.readbook.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import com.weldaro.readbook.bean.wx.WxBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.FragmentHomeBinding;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.home.StudentOldActivity;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 学生版首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Receives the album result that openAlbum requested with code 1006. A single path and a list
     * of paths are both accepted, and each non-empty one is compressed separately.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1006 && data != null) {
            // This outer check only lets through results that carry at least one path. A result
            // with neither extra is ignored, and the page's stored callback is not answered.
            if (!TextUtils.isEmpty(data.getStringExtra("intent_path")) || NullUtil.isListNotNull(data.getStringArrayListExtra("intent_paths"))) {
                if (!TextUtils.isEmpty(data.getStringExtra("intent_path"))) {
                    List<String> temp = new ArrayList<>();
                    temp.add(data.getStringExtra("intent_path"));
                    compress(temp);
                }
                if (NullUtil.isListNotNull(data.getStringArrayListExtra("intent_paths"))) {
                    compress(new ArrayList<>(data.getStringArrayListExtra("intent_paths")));
                }
            }
        }
    }

    private FragmentHomeBinding binding;

    /**
     * Created in code rather than inflated, so it can be added to binding.layout and later
     * detached and destroyed in onDestroy. It is null after onDestroy.
     */
    private BridgeWebView wv;

    // {"uuid":"xxx"}
    private String uuid;

    /**
     * The page address taken from the application in init. It is loaded on first display and
     * reloaded by tapping the network-error layout.
     */
    private String url;
    /**
     * Set by setTopInfo, which runs after the page's init handshake. Until then, tapping the
     * grade/class label shows a toast instead of the class popup.
     */
    private boolean classShow; // 是否已显示班级

    /**
     * Updated from each onurlchange report. While true, the back key is not intercepted, so the
     * host activity handles it.
     */
    private boolean isFirstPage; // 是否h5首页

    /**
     * Tracks the last visibility state sent to the page, so onResume reports "true" only after a
     * recorded exit.
     */
    private boolean isForeground;

    // 录音
    private CallBackFunction callBackFunction;
    /**
     * Recreated on each startRecord and stopped in stopRecord and onDestroy.
     */
    private MP3Recorder recorder;
    // 微信
    // 朋友圈:WXSceneTimeline;好友:WXSceneSession;收藏:WXSceneFavorite
    private int session = SendMessageToWX.Req.WXSceneSession;
    /**
     * Side length in pixels of the square thumbnail attached to shared web pages.
     */
    private static final int THUMB_SIZE = 150;
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Created and registered in regToWx during init. sendWebPage2Wx uses it to send share
     * requests.
     */
    private IWXAPI api;
    /**
     * Ten-digit seconds stamp of the latest recording, used to build both the local file name and
     * soundUrl.
     */
    private String soundName;
    /**
     * The file written by the latest recording. uploadSound_ reads it, so a recording must have
     * started before the page calls uploadFile.
     */
    private File soundFile;
    /**
     * Holds the local path of the latest recording after stopRecord, or the name the page last
     * asked to play.
     */
    private String soundUrl = "";
    /**
     * Length in whole seconds of the latest recording, filled by stopRecord. It stays unchanged if
     * reading the duration fails.
     */
    private String soundTime = "";
    /**
     * Replaced by initAudio on each resume and each new play, and released on pause, destroy, the
     * back action and stopPlay.
     */
    private AudioControl audioControl;
    /**
     * Guards play against starting a second playback. It is cleared by pausePlay, stopPlay and the
     * end-of-audio callback.
     */
    private boolean isPlaying;

    @Override
    protected View getLayoutView(final LayoutInflater inflater) {
        binding = FragmentHomeBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
    }

    /**
     * Prepares state before the view is built. The broadcast receiver registered here is
     * unregistered in onDestroy.
     */
    @Override
    protected void init() {
        regToWx();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction("action_wx");
        // Listens for two actions: the system-dialog broadcast, to detect the home key, and
        // "action_wx", through which WeChat share results reach this fragment.
        context.registerReceiver(receiver, intentFilter);

        // Must be set before initWebView runs, since that method loads this address right away.
        this.url = app.getActivityUrl();
    }

    /**
     * Handles two broadcasts. A home-key press tells the page it has left the foreground. A WeChat
     * result of type 2 is treated as a share result and shown as a toast.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS: {
                    String reason = intent.getStringExtra("reason");
                    // Only the "homekey" reason counts. Other reasons, such as the recent-apps
                    // key, leave the foreground state alone.
                    if (reason != null && reason.equals("homekey")) {
                        isForeground = false;
                        isForeground(isForeground);
                    }

                    break;
                }
                case "action_wx": {
                    if (intent.getSerializableExtra("intent_bean") == null) {
                        return;
                    }

                    WxBean bean = (WxBean) intent.getSerializableExtra("intent_bean");
                    // Only type 2 results are handled here. For those, an error code of 0 shows
                    // the success toast, -2 and -4 show the cancel toast, and any other code is
                    // ignored.
                    if (bean.getType() == 2) {
                        int code = bean.getErrCode();
                        // -2：用户取消分享
                        // -4：用户拒绝授权分享
                        switch (code) {
                            case -2:
                            case -4:
                                ToastUtil.shortCenter(R.string.wx_6);
                                break;
                            case 0: {
                                ToastUtil.shortCenter(R.string.wx_5);
                                break;
                            }
                            default:
                                break;
                        }
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shows the loading layout until the web view reports success or failure. It builds the web
     * view and raises both top bars above it.
     */
    @Override
    protected void initView() {
        ViewUtil.visible(binding.layoutLoading.layoutLoading);

        // Both top bars are pushed down by the status-bar height so the content draws below the
        // status bar. Both start hidden until the page reports which one to show.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        ViewUtil.setMargins(binding.clTop, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        ViewUtil.gone(binding.top.top);
        ViewUtil.gone(binding.clTop);

        initWebView();
        // The web view is added after the bars were laid out, so the bars are brought back to the
        // front to stay visible above it.
        binding.top.top.bringToFront();
        binding.clTop.bringToFront();
        binding.tvGradeClass.setOnClickListener(this);
        binding.ivDropDown.setOnClickListener(this);
        binding.top.vTopLeft.setOnClickListener(this);
        binding.top.vTopRight.setOnClickListener(this);
        binding.top.tvTopRight.setOnClickListener(this);
        binding.layoutNetError.layoutNetError.setOnClickListener(this);
    }

    /**
     * Recreates the audio controller that onPause released. It tells the page it is visible again
     * only when the last reported state was "not in foreground".
     */
    @Override
    public void onResume() {
        super.onResume();
        initAudio();
        if (!isForeground) {
            isForeground = true;
            isForeground(isForeground);
        }
    }

    /**
     * Releases audio on every pause. The page is told it left the foreground only when the whole
     * app went to the background, not when another screen of the app covers this one.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseAudio();
        if (AppUtil.isAppIsInBackground()) {
            isForeground = false;
            isForeground(isForeground);
        }
    }

    /**
     * Tears down in order: audio, the recorder, the pending permission request, the receiver, then
     * the web view.
     */
    @Override
    public void onDestroy() {
        releaseAudio();
        if (recorder != null) {
            recorder.stop();
        }

        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }

        // Unregistering a receiver that is not registered throws IllegalArgumentException, so any
        // failure is caught and logged rather than crashing the teardown.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Blanks the page and its history, then detaches the view from its parent before
        // destroying it. Afterwards wv is null, so later page calls must not run.
        if (wv != null) {
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();

            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

    /**
     * Handles taps on the class label and arrow, the native back and share buttons, and the
     * network-error layout.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.tv_grade_class || id == R.id.iv_drop_down) {
            // Taps repeated too quickly on the same view are dropped, which avoids opening the
            // class popup twice.
            if (ClickUtil.isFastDoubleClick(id)) {
                return;
            }
            // Only user type 2 can switch classes here. For other user types, tapping does
            // nothing.
            if (app.getUserType() == 2) {
                if (classShow) {
                    ((StudentOldActivity) activity).showPopWindow(binding.tvGradeClass);
                } else {
                    ToastUtil.shortCenter(R.string.home_1);
                }
            }
        } else if (id == R.id.v_top_left) {
            // Back is delegated to the page's own "back" handler rather than to WebView history,
            // so the page decides where to go. Audio is stopped first.
            releaseAudio();
            wv.callHandler("back", "java主动调用js回退", s -> {
            });
        } else if (id == R.id.v_top_right || id == R.id.tv_top_right) {
            wv.callHandler("navShareClick", "java主动调用js分享微信按钮", s -> {
            });
        } else if (id == R.id.layout_net_error) {
            // Reloads the page after a load error. The flag is set on the bridge first, before the
            // reload starts.
            wv.setFirst(true);
            wv.loadUrl(url);
        }
    }

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    private void initWebView() {
        // Remote debugging of the web content is enabled only when the app's manifest marks it
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wv = new BridgeWebView(context);
        wv.setLayoutParams(params);
        binding.layout.addView(wv);

        WebViewUtil.config(wv);

        wv.loadUrl(url);

        // Switches between the web view and the error layout. Either way the loading layout is
        // hidden once the first outcome is known.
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
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
                // A title that is empty, or that appears inside the current URL (as when a page
                // has no real title), clears the centre title instead of showing it.
                if (TextUtils.isEmpty(title) || view.getUrl().contains(title)) {
                    ViewUtil.setText(binding.top.tvTopCenter, "");
                } else {
                    ViewUtil.setText(binding.top.tvTopCenter, title);
                }
            }
        });

        //处理返回键
        wv.setOnKeyListener((v, keyCode, event) -> {
            // Back is taken over only on the key-down event, when the web view has history and the
            // page is not its home page. Returning false lets the host activity handle the key,
            // for example to leave the screen.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack() && !isFirstPage) {
                releaseAudio();
                wv.callHandler("back", "java主动调用js回退", s -> {
                });
                return true;
            }
            return false;
        });

        // This is the handshake the page calls on load. It returns the token and the pixel heights
        // of the native bars converted to dp, so the page can pad its layout, and then fills in
        // the school and class header.
        wv.registerHandler("init",  (data, function) -> {
            // 在页面上通过此方法设置jwt
            // data是js传过来的数据
            // function是java反馈js的回调函数
            JsonObject obj = new JsonObject();
            obj.addProperty("jwt", app.getJwt());
            // The top bar height is the status bar plus the x142 dimension. The nested variant
            // uses the smaller x92 dimension, and the bottom bar uses x108 alone.
            obj.addProperty("topNavHeight", DimenUtil.px2dp(context, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x142)));
            obj.addProperty("bottomNavHeight", DimenUtil.px2dp(context, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x108)));
            obj.addProperty("topNestedNavHeight", DimenUtil.px2dp(context, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x92)));
            function.onCallBack(new Gson().toJson(obj));

            // Runs after answering the page, so the ModifyClassid call that setTopInfo makes
            // reaches a page that has already received its token.
            setTopInfo();
        });

        wv.registerHandler("getToken", (data, function) -> function.onCallBack(app.getJwt()));

        wv.registerHandler("getStatusBarHeight", (data, function) -> function.onCallBack(String.valueOf(DimenUtil.px2dp(context, ImmersionBar.getStatusBarHeight(activity)))));

        // Only user type 2 gets an answer. For any other user type, the page's callback is never
        // called.
        wv.registerHandler("getClassId",  (data, function) -> {
            if (app.getUserType() == 2) {
                function.onCallBack(String.valueOf(app.getGradeId()));
            }
        });

        // The page sends visible "1" to show the native top bar, and any other value hides it. The
        // reply is always "1".
        wv.registerHandler("navManager", (data, function) -> {
            // 0关闭1打开
            WebJsonBean wb = new Gson().fromJson(data, WebJsonBean.class);
            if (wb.getVisible().equals("1")) {
                ViewUtil.visible(binding.top.top);
            } else {
                ViewUtil.gone(binding.top.top);
            }
            function.onCallBack("1");
        });

        // With visible "1", an empty or missing image shows the text share button. A non-empty
        // image is decoded from base64 and shown as an icon button. Any other value hides all
        // three share views. The page gets no reply.
        wv.registerHandler("navShareVisible",  (data, function) -> {
            WebJsonBean wb = new Gson().fromJson(data, WebJsonBean.class);
            String visible = wb.getVisible(); // 0隐藏1显示
            String img = wb.getImg();
            if (visible.equals("1")) {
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

        // 有页面加载完成就回调
        wv.registerHandler("onurlchange",  (data, function) -> {
            // Called after each page load. The home page uses the compact header and the bottom
            // navigation. Other pages use the full native bar, optionally without a title, and
            // hide the bottom navigation.
            FirstPageBean firstPageBean = new Gson().fromJson(data, FirstPageBean.class);
            // 是否是h5首页
            if (firstPageBean.isFirstPage()) {
                isFirstPage = true;
                ViewUtil.gone(binding.top.top); // 隐藏java 头部导航
                ViewUtil.visible(binding.clTop); // 显示java新版H5首页部分头部导航
                ((StudentOldActivity) activity).showBar(true); // 显示底部导航
            } else {
                isFirstPage = false;
                ViewUtil.visible(binding.top.top); // 显示java 头部导航
                if (firstPageBean.isHiddenTitle()) {
                    ViewUtil.gone(binding.top.tvTopCenter);
                } else {
                    ViewUtil.visible(binding.top.tvTopCenter);
                }
                ViewUtil.gone(binding.clTop); // 隐藏java新版H5首页部分头部导航
                ((StudentOldActivity) activity).showBar(false); // 隐藏底部导航
            }
        });

        // Logs out through the host activity, then answers "true".
        wv.registerHandler("logOut", (data, function) -> {
            activity.exitLogin();
            function.onCallBack("true");
        });

        // Stores the callback first, because startRecord and the permission flow answer through
        // callBackFunction with "true" or "false".
        wv.registerHandler("record",  (data, function) -> {
            callBackFunction = function;
            if (!hasPermissions(Manifest.permission.RECORD_AUDIO)) {
                checkPermission(1);
            } else {
                startRecord();
            }
        });

        // Shows the loading layout and waits 500 ms before stopping the recorder and reading the
        // duration. The reply carries the file path as "name" and the whole-second length as
        // "time".
        wv.registerHandler("stopRecord", (s, callBackFunction1) -> {
            callBackFunction = callBackFunction1;

            ViewUtil.visible(binding.layoutLoading.layoutLoading);
            new Handler().postDelayed(() -> {
                stopRecord();

                JsonObject obj = new JsonObject();
                obj.addProperty("name", soundUrl);
                obj.addProperty("time", soundTime);
                callBackFunction1.onCallBack(new Gson().toJson(obj));
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
            }, 500);

            // Runs right away, before the delayed task, so soundUrl already holds the path when
            // that task builds its reply. For example, soundName "0000000005" gives the voice
            // folder followed by "/w0000000005.mp3".
            soundUrl = Constants.FOLDER_HY_VOICE + File.separator + "w" + soundName + ".mp3";
        });

        // Records the requested name as soundUrl and starts playback. The page is answered "true"
        // even when play only reports that audio is already playing.
        wv.registerHandler("play", (data, function) -> {
            WebJsonBean wb = new Gson().fromJson(data, WebJsonBean.class);
            soundUrl = wb.getName();
            play(wb.getName());
            function.onCallBack("true");
        });

        // Clearing isPlaying lets the next play call start fresh. It builds a new controller
        // rather than resuming the paused one.
        wv.registerHandler("pausePlay",  (data, function) -> {
            isPlaying = false;
            pauseAudio();
            function.onCallBack("true");
        });

        wv.registerHandler("stopPlay",  (data, function) -> {
            isPlaying = false;
            releaseAudio();
            function.onCallBack("true");
        });

        // The page's data is loaded by Glide as an image source, and saveImage writes the decoded
        // bitmap to the image folder. The page gets no reply.
        wv.registerHandler("saveImg",  (data, function) -> {
            GlideApp.with(context)
                .asBitmap()
                .load(data)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
                        saveImage(resource);
                    }

                    @Override
                    public void onLoadCleared(final Drawable placeholder) {
                    }
                });
        });

        // Repeated calls are dropped. Camera permission is checked first because the album screen
        // offers the system camera.
        wv.registerHandler("uploadImg", (data, function) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            callBackFunction = function;

            // The answer reaches the page later, through onActivityResult, compress and
            // uploadImage_, or as "false" if permission is refused or compression fails.
            if (!hasPermissions(Manifest.permission.CAMERA)) {
                checkPermission(2);
            } else {
                openAlbum();
            }
        });

        // Uploads the latest recording in soundFile and replies with its uuid through the stored
        // callback.
        wv.registerHandler("uploadFile", (data, function) -> {
            callBackFunction = function;
            uploadSound();
        });

        wv.registerHandler("openBookDetailView", (data, function) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            try {
                // Data must be a plain integer book id. Anything else, such as "12a", is logged
                // and opens the detail screen with id 0.
                int bookId = Integer.parseInt(data);
                BookDetailActivity.startActivity(activity, false, bookId, null, 0, 0, 0);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                BookDetailActivity.startActivity(activity, false, 0, null, 0, 0, 0);
            }
        });

        // Opens a native screen chosen by the name the page sends. A missing bean or empty name is
        // ignored, and unknown names fall through to default.
        wv.registerHandler("openNative", (data, function) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            WebStartActivityBean wb = new Gson().fromJson(data, WebStartActivityBean.class);
            if (wb == null || TextUtils.isEmpty(wb.getName())) {
                return;
            }
            switch (wb.getName()) {
                case "book-detail": { // 阅读详情
                    if (wb.getParams() != null) {
                        BookDetailActivity.startActivity(activity, wb.getParams().isOffline(), wb.getParams().getBookId(), null, wb.getParams().getTaskId(), wb.getParams().getRead(), wb.getParams().getRecentDay());
                    }
                    break;
                }

                case "class-task": {
                    if (wb.getParams() != null) {
                        ClassTaskActivity.startActivity(activity, String.valueOf(wb.getParams().getBookId()), wb.getParams().getBookName(), String.valueOf(wb.getParams().getClassId()));
                    }
                    break;
                }

                // 问答结果统计
                case "task-total-result": {
                    TaskAnswerListActivity.startActivity(activity, null, String.valueOf(wb.getParams().getBookId()), 2, wb.getParams().getClassId());
                    break;
                }

                case "teacher-task-manager": {
                    if (app.getUserType() == 2) {
                        // The app name decides which of two page-address resources to open, and
                        // 10004 is passed along as the request code.
                        if ("示例阅读".equals(AppUtil.getAppName()) || AppUtil.getAppName().contains("stg")) {
                            WebActivity.startActivity(activity, getString(R.string.web_teacher_summer), false, "", R.color.transparent, R.color.app_green, 0, true, 10004);
                        } else {
                            WebActivity.startActivity(activity, getString(R.string.web_teacher_summer_dev), false, "", R.color.transparent, R.color.app_green, 0, true, 10004);
                        }
                    }
                    break;
                }

                // 老师的个人中心
                case "teacher-person": {
                    TeacherSettingsActivity.startActivity(activity);
                    break;
                }

                // Shows the question dialog, then stores the two statuses in the application with
                // values reversed, as 2 minus the value. For example, subStatus 0 stores 2, 1
                // stores 1 and 2 stores 0. Any other value leaves the stored status unchanged.
                case "read-end-task": {
                    if (wb.getParams() != null) {
                        BookDetailQuestionDialog.newInstance(wb.getParams().getBookId(), wb.getParams().isExpire(), wb.getParams().getSubStatus(), wb.getParams().getObjStatus())
                                .show(getChildFragmentManager(), BookDetailQuestionDialog.TAG);
                        switch (wb.getParams().getSubStatus()) {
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
                        switch (wb.getParams().getObjStatus()) {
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
                }

                default:
                    break;
            }
        });

        // Asks the host activity to switch to the bookshelf, then answers "true".
        wv.registerHandler("SwitchBookcase", (data, function) -> {
            ((StudentOldActivity) activity).switchBookShelf();
            function.onCallBack("true");
        });

        // Opens the class task screen with the book id, book name and grade id sent by the page.
        wv.registerHandler("DetaiList",  (data, function) -> {
            WebJsonBean wb = new Gson().fromJson(data, WebJsonBean.class);
            ClassTaskActivity.startActivity(activity, wb.getBookid(), wb.getBookname(), wb.getGid());
        });

        // A shareTo of 0 sends to a chat and 1 to the timeline. Any other value does nothing. The
        // scene is kept in session so sendWebPage2Wx, which runs after the thumbnail loads, can
        // use it.
        wv.registerHandler("wechatShare",  (data, function) -> {
            callBackFunction = function;
            WebWxBean wb = new Gson().fromJson(data, WebWxBean.class);
            switch (wb.getShareTo()) {
                case 0: // 分享到会话
                    session = SendMessageToWX.Req.WXSceneSession;
                    urlToBitmap(wb.getWebpageUrl(), wb.getTitle(), wb.getDescription(), wb.getThumbImage());
                    break;
                case 1: // 分享到朋友圈
                    session = SendMessageToWX.Req.WXSceneTimeline;
                    urlToBitmap(wb.getWebpageUrl(), wb.getTitle(), wb.getDescription(), wb.getThumbImage());
                    break;
                default:
                    break;
            }
        });

        // 上报点位
        wv.registerHandler("track",  (data, function) -> {
            // Empty data is ignored. Otherwise the category, name, value and params are forwarded
            // to DataPointUtil.
            if (!TextUtils.isEmpty(data)) {
                WebDataPointBean wp = new Gson().fromJson(data, WebDataPointBean.class);
                DataPointUtil.post(activity, wp.getCategory(), wp.getName(), wp.getValue(), wp.getParams());
            }
        });
    }

    /**
     * Type 1 means recording audio and type 2 means the album. Below Android 6 permissions are
     * granted at install, so the action runs at once. Any other type does nothing.
     */
    private void checkPermission(final int type) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            switch (type) {
                case 1: {
                    startRecord();
                    break;
                }
                case 2: {
                    openAlbum();
                    break;
                }
                default:
                    break;
            }
            return;
        }
        // The subscription is kept in permissionsDisposable so onDestroy can cancel a prompt that
        // is still showing.
        rxPermissions = new RxPermissions(this);
        String[] permissions = new String[]{};
        switch (type) {
            case 1: {
                permissions = new String[] {Manifest.permission.RECORD_AUDIO};
                break;
            }
            case 2: {
                permissions = new String[]{Manifest.permission.CAMERA};
                break;
            }
            default:
                break;
        }
        // Reached only for an unknown type, because types 1 and 2 always fill the array.
        if (permissions.length == 0) {
            return;
        }

        // requestEachCombined emits one combined result. If it is granted, the action runs.
        // Otherwise the stored page callback gets "false", whether or not the system would show a
        // rationale.
        permissionsDisposable = rxPermissions.requestEachCombined(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        switch (type) {
                            case 1: {
                                startRecord();
                                break;
                            }
                            case 2: {
                                openAlbum();
                                break;
                            }
                            default:
                                break;
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        callBackFunction.onCallBack("false");
                    } else {
                        callBackFunction.onCallBack("false");
                    }
                });
    }

    // 开始录音
    private void startRecord() {
        // Seconds since the epoch, zero-padded to ten digits. For example, 5000 ms gives 5, which
        // becomes "0000000005" and the file "w0000000005.mp3".
        soundName = String.format(Locale.getDefault(), "%010d", System.currentTimeMillis() / 1000);
        soundFile = FileUtil.saveVoice("w" + soundName + ".mp3");
        recorder = new MP3Recorder(soundFile);
        try {
            // If starting fails, the page is told "false" and soundFile still refers to the new
            // name. A later stopRecord then finds no file and keeps the old soundTime.
            recorder.start();
            callBackFunction.onCallBack("true");
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onCallBack("false");
        }
    }

    // 停止录音
    private void stopRecord() {
        if (recorder != null) {
            recorder.stop();
        }

        // The reported duration is in milliseconds and is cut to whole seconds. For example,
        // "12500" becomes "12". A missing or non-numeric value is caught and leaves soundTime
        // unchanged.
        if (FileUtil.isFileExist(soundFile)) {
            android.media.MediaMetadataRetriever mmr = new android.media.MediaMetadataRetriever();
            try {
                mmr.setDataSource(soundFile.getAbsolutePath());
                soundTime = String.valueOf(Long.parseLong(mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a fresh controller with a listener. Only two events reach the page: playback progress
     * as "onplaying" with the time as a number, and completion as "onend". All other events are
     * ignored.
     */
    public void initAudio() {
        audioControl = new AudioControl(context, null);
        audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
            @Override
            public void setCurTimeString(final int id, final String curTimeString) {
                // 统一毫秒值
                wv.callHandler("onplaying", String.valueOf(TimeUtil.timeToNumber(curTimeString)), s -> {
                });
            }

            @Override
            public void isEnd(final int id, final boolean isEnd) {
                // Clearing the flag at the natural end lets the next play request start without a
                // stop call first.
                isPlaying = false;
                // 播放完毕
                wv.callHandler("onend", "音频已经播放完毕", s -> {
                });
            }

            @Override
            public void setCurPositionTime(final int id, final long time) {
            }

            @Override
            public void setBufferedPositionTime(final int id, final long time) {
            }

            @Override
            public void getPlayIndex() {
            }

            @Override
            public void isError(final int id, final boolean isError) {
            }

            @Override
            public void isPlay(final int id, final boolean isPlay) {
            }

            @Override
            public void isPause(final int id, final boolean isPause) {
            }

            @Override
            public void isBuffer(final int id, final boolean isBuffer) {
            }

            @Override
            public void setDurationTime(final int id, final long time) {
            }

            @Override
            public void setDurationTimeString(final int id, final String durationTimeString) {
            }
        });
    }

    /**
     * Safe to call before any audio was created, since a null controller is skipped.
     */
    private void pauseAudio() {
        if (audioControl != null) {
            audioControl.pause();
        }
    }

    /**
     * Public and null-tolerant, because it runs from lifecycle methods, the back handlers and
     * stopPlay, whether or not anything is playing.
     */
    public void releaseAudio() {
        if (audioControl != null) {
            audioControl.release();
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG named after the current milliseconds, for example
     * "1234.jpg", in the image folder. It then asks the media scanner to index the file so the
     * gallery shows it.
     */
    private void saveImage(final Bitmap resource) {
        File path = new File(Constants.FOLDER_HY_IMAGE);
        if (!path.exists()) {
            boolean created = path.mkdirs();
            LogUtil.e("新建文件夹成功>>>>>" + created);
        }
        // A millisecond name lowers the chance of overwriting an earlier image, but two saves in
        // the same millisecond would share a name.
        String fileUrl = System.currentTimeMillis() + ".jpg";
        File file = new File(path, fileUrl);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();

            ToastUtil.shortCenter(R.string.home_3);

            // The failure toast appears only when writing throws IOException. The scan broadcast
            // is sent only after a successful write.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Constants.FOLDER_HY_IMAGE + "/" + fileUrl));
            app.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.longCenter(R.string.home_4);
        }
    }

    /**
     * Opens the album with room for one pick, plus system camera and album options. The result
     * comes back to onActivityResult under request code 1006.
     */
    private void openAlbum() {
        if (Album.get() == null) {
            return;
        }
        Album.get()
                .setContext(context)
                .maxSelectedCount(1)
                .hasSystemCamera(true)
                .hasSystemAlbum(true)
                .startActivityForResult(activity, this, 1006);
    }

    /**
     * Compresses into the image folder and uploads each compressed file as it succeeds. A failure
     * answers the page's stored callback with "false".
     */
    private void compress(List<String> paths) {
        Luban.with(context)
                .load(paths) // 传人要压缩的图片列表
                .ignoreBy(100) // 忽略不压缩图片的大小
                .setTargetDir(getPath()) // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { // 设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 单选
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBackFunction.onCallBack("false");
                    }
                }).launch();
    }

    /**
     * The call creates the image folder when it is missing. The same path is returned whether
     * mkdirs created it or it already existed.
     */
    private String getPath() {
        String path = Constants.FOLDER_HY_IMAGE;
        File file = new File(path);
        if (file.mkdirs()) {
            return Constants.FOLDER_HY_IMAGE;
        }
        return Constants.FOLDER_HY_IMAGE;
    }

    /**
     * Needs a network connection and a stored token, and shows a toast and stops if either is
     * missing. When the token needs refreshing, the upload runs only after the refresh callback.
     */
    private void uploadImage(File file) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // JWT过期刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> uploadImage_(file));
        } else {
            uploadImage_(file);
        }
    }

    /**
     * Sends a multipart form with type "image" and the file under "file", with the token in the
     * AUTHORIZATION header.
     */
    private void uploadImage_(File file) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "image");
        RequestBody filePart = RequestBody.create(MediaType.parse("app/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), filePart);
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<UploadPostBean> observable = RetrofitManager.getServiceV1().postHybridFile(headerMap, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<UploadPostBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(UploadPostBean uploadPostBean) {
                super.onNext(uploadPostBean);
                // A reply without a uuid is only logged. The page's callback is not called on that
                // path or on onError, so the page receives no answer.
                if (uploadPostBean == null || uploadPostBean.getData() == null || TextUtils.isEmpty(uploadPostBean.getData().getUuid())) {
                    LogUtil.e("PostHybrid文件错误>>>>>");
                    return;
                }
                LogUtil.e("PostHybrid文件成功>>>>>");
                // The last uploaded uuid is kept in the field, and the page gets both uuid and
                // filePath as JSON.
                uuid = uploadPostBean.getData().getUuid();
                // {"uuid":"xxx","filePath":"xxx"}
                JsonObject obj = new JsonObject();
                obj.addProperty("uuid", uuid);
                obj.addProperty("filePath", uploadPostBean.getData().getFilePath());
                callBackFunction.onCallBack(new Gson().toJson(obj));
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
     * Applies the same network, token and refresh checks as uploadImage before uploading the
     * recording.
     */
    private void uploadSound() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // JWT过期刷新
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::uploadSound_);
        } else {
            uploadSound_();
        }
    }

    /**
     * Unlike the image upload, the form carries only the file part and no type field, and the
     * reply carries just the uuid.
     */
    private void uploadSound_() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody filePart = RequestBody.create(MediaType.parse("app/octet-stream"), soundFile);
        builder.addFormDataPart("file", soundFile.getName(), filePart);
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable<UploadPostBean> observable = RetrofitManager.getServiceV1().postHybridFile(headerMap, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<UploadPostBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(UploadPostBean uploadPostBean) {
                super.onNext(uploadPostBean);
                if (uploadPostBean == null || uploadPostBean.getData() == null || TextUtils.isEmpty(uploadPostBean.getData().getUuid())) {
                    LogUtil.e("PostHybrid文件错误>>>>>");
                    return;
                }
                LogUtil.e("PostHybrid文件成功>>>>>");
                uuid = uploadPostBean.getData().getUuid();
                // {"uuid":"xxx"}
                JsonObject obj = new JsonObject();
                obj.addProperty("uuid", uuid);
                callBackFunction.onCallBack(new Gson().toJson(obj));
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
     * If something is already playing, the page only gets an empty "onplaying" notice and the new
     * url is not played. Otherwise a new controller is built, prepared with the url and started.
     */
    private void play(String url) {
        if (isPlaying) {
            wv.callHandler("onplaying", "", s -> {
            });
            return;
        }
        isPlaying = true;
        initAudio();
        audioControl.prepare(url);
        audioControl.play();
    }

    /**
     * Tells the page whether it is visible. It relies on wv, so it must not run after onDestroy
     * has cleared it.
     */
    private void isForeground(boolean isForeground) {
        // true 进入 false 离开
        wv.callHandler("onActivate", String.valueOf(isForeground), s -> {
        });
    }

    /**
     * Loads the thumbnail with Glide, then shares either way. On load failure the bitmap is null,
     * so sendWebPage2Wx uses the app logo instead.
     */
    private void urlToBitmap(String webpageUrl, String title, String description, String thumbImage) {
        GlideApp.with(context)
                .asBitmap()
                .load(thumbImage)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
                        sendWebPage2Wx(webpageUrl, title, description, resource);
                    }

                    @Override
                    public void onLoadFailed(final Drawable errorDrawable) {
                        sendWebPage2Wx(webpageUrl, title, description, null);
                    }

                    @Override
                    public void onLoadCleared(final Drawable placeholder) {
                    }
                });
    }

    /**
     * 分享网页到微信
     * @param webpageUrl 网页地址
     * @param bitmap 缩略图
     * @param title 网站标题
     * @param description 网站描述
     */
    private void sendWebPage2Wx(String webpageUrl, String title, String description, Bitmap bitmap) {
        // With no thumbnail loaded, the app icon is decoded so the share always carries an image.
        Bitmap bmp = bitmap;
        if (bitmap == null) {
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        }
        // 初始化一个WXWebpageObject，填写url
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webpageUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;

        // Scaled to 150 by 150 pixels and converted to bytes. The scene comes from session, set by
        // the wechatShare handler just before.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtil.bitmapToByteArray(thumbBmp, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The result comes back as an "action_wx" broadcast, which the receiver turns into a
        // toast.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = session;
        api.sendReq(req);
    }

    /**
     * 构造唯一标识
     *
     * @param type String
     * @return String
     */
    public static String buildTransaction(String type) {
        // Appends the current milliseconds to the type. For example, "webpage" at 1234 ms gives
        // "webpage1234", and a null type gives just "1234".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 更新显示学校年级班级
     */
    public void setTopInfo() {
        // Marks the class as shown, which lets onClick open the class popup for user type 2.
        classShow = true;
        // User type 1 sees the school name and a grade/class label without the dropdown arrow.
        // Grade and class are joined with no separator, for example "Grade 3" and "Class 2" become
        // "Grade 3Class 2". If only one is present it is used alone, and if both are null the
        // label is left as it was.
        if (app.getUserType() == 1) {
            binding.tvSchool.setVisibility(View.VISIBLE);
            binding.ivDropDown.setVisibility(View.GONE);
            binding.tvSchool.setText(app.getSchoolName());
            String gradeName = app.getGradeName();
            String className = app.getClassName();
            if (gradeName != null && className != null) {
                String s = gradeName + className;
                binding.tvGradeClass.setText(s);
            } else if (gradeName != null) {
                binding.tvGradeClass.setText(gradeName);
            } else if (className != null) {
                binding.tvGradeClass.setText(className);
            }
        } else if (app.getUserType() == 2) {
            binding.tvGradeClass.setText(app.getGradeClass());
            binding.tvSchool.setVisibility(View.GONE);
            // For user type 2 the dropdown arrow appears only when a grade/class text exists.
            if (TextUtils.isEmpty(app.getGradeClass())) {
                // 需显示 选班，才显示下拉
                binding.ivDropDown.setVisibility(View.GONE);
            } else {
                binding.ivDropDown.setVisibility(View.VISIBLE);
            }
        }

        // Sends the current grade id to the page after every header refresh, so the page can
        // reload data for that class.
        wv.callHandler("ModifyClassid", String.valueOf(app.getGradeId()), s -> {
        });
    }
}
