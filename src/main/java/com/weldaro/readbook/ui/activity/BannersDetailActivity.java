/*
 * Hosts a web page in a bridge WebView and lets that page drive native features: audio recording
 * and upload, audio playback with progress reports, photo picking with compression and upload,
 * WeChat sharing, WeChat or Alipay payment, toolbar control and opening other screens. initView
 * builds the WebView, loads the URL passed in the "url" extra and registers every JavaScript
 * handler in Webinterface. Handlers that answer later store their CallBackFunction in the shared
 * callBack field, which the permission, upload and WeiXin-event paths call when their result
 * arrives. Lifecycle callbacks and a home-key receiver report foreground changes to the page
 * through the "onActivate" handler. onDestroy stops audio and recording, unregisters the receiver
 * and tears down the WebView.
 */
package com.weldaro.readbook.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.czt.mp3recorder.MP3Recorder;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.gallelio.add_api.LoadingDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.weldaro.readbook.R;
import com.weldaro.readbook.alipay.AlipayUtils;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.AbpayBean;
import com.weldaro.readbook.bean.Fileredo;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.PageFirBean;
import com.weldaro.readbook.bean.UploadBean;
import com.weldaro.readbook.bean.WeiXin;
import com.weldaro.readbook.bean.WxchatBean;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.student.TaskActivity;
import com.weldaro.readbook.utils.ActivityCollector;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.FileService;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.utils.KeyBoardUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.utils.wxUtil;
import com.weldaro.readbook.widget.IconFontTextview;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@BindEventBus
public class BannersDetailActivity extends BaseTitleActivity {
    /**
     * Token read from preferences under "jwt" in initView, empty when none is stored; sent as the
     * AUTHORIZATION header on both uploads and handed to the page by the "init" handler.
     */
    private String jwt ;
    /**
     * Read once from the "url" extra in initView; a push click in onResume loads a different URL
     * without updating this field.
     */
    String weburl;
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    @BindView(R.id.banner_do_left2)
    LinearLayout banner_do_left2;
    @BindView(R.id.banner_tv_back2)
    TextView banner_tv_back2;
    @BindView(R.id.banner_toolbar)
    Toolbar banner_toolbar;
    @BindView(R.id.banner_do_left)
    LinearLayout banner_do_left;
    @BindView(R.id.banner_title_tv)
    AutofitTextView banner_title_tv;
    @BindView(R.id.banner_sub_allcomplete)
    IconFontTextview sharetxt;
    @BindView(R.id.banner_iv_right)
    ImageView RightimgIcon;
    /**
     * Built in code by initWebView rather than bound from the layout; set to null in onDestroy,
     * which the progress runnable checks before calling into it.
     */
    BridgeWebView mWebView;

    /**
     * Guard for bofang: while true, a new play request only sends "onplaying" to the page. Cleared
     * on playback completion and by the pausePlay and stopPlay handlers.
     */
    private boolean isPlaying;
    private LoadingDialog mLoadingDialog;
    /**
     * File of the most recent recording, set by staeluyin; endluyin reads its duration and the
     * "uploadFile" handler uploads it. Holds null until the first recording starts.
     */
    File fileVoice;
    /**
     * Ten-digit seconds stamp from time(); it names the recording "w<stamp>.mp3" and lets
     * stopRecord rebuild the same path.
     */
    private String luyinfile;
    /**
     * Whole seconds of the last recording as text, or empty when endluyin could not read the
     * duration.
     */
    String temp_voicetime = "";
    /**
     * Path reported to the page as "name" by stopRecord; the "play" handler overwrites it with the
     * name the page sends.
     */
    String voiceurl = "";
    /**
     * Single reply channel shared by record, stopRecord, wechatShare, uploadImg and uploadFile.
     * Each of these handlers replaces it, so a result that arrives after another handler has run
     * goes to the newer request's callback.
     */
    CallBackFunction callBack;
    /**
     * Created on the first Alipay request in "goPay" and reused afterwards.
     */
    AlipayUtils alipayUtils;
    private FileService fileService = null;
    /**
     * Stop flag for the once-a-second progress runnable: the "play" handler clears it, and the
     * runnable sets it when the player reports -1.
     */
    private boolean hadDestroy = false;
    /**
     * Starts this screen with the page to load; initView reads the URL back from the "url" extra.
     */
    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, BannersDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Order matters here: regToWx must run before any share or payment uses api, and initWebView
     * must create mWebView before its settings, loadUrl and the handler registration in
     * Webinterface touch it.
     */
    @Override
    protected void initView() {
        regToWx();
        // The base class toolbar is hidden in favour of banner_toolbar, which is raised above its
        // siblings so it stays drawn over the content.
        mToolbar.setVisibility(View.GONE);
        banner_toolbar.bringToFront();
        IMAudioManager.instance().init(context);
        mImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Shown while the "stopRecord" handler waits for the recorder to finish.
        mLoadingDialog = new LoadingDialog(context, R.style.loading_dialog, "正在加载中", "ANIM");
        fileService = new FileService(this);
        //初始化
        IntentFilter homeFilter = new IntentFilter
                (Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The receiver watches ACTION_CLOSE_SYSTEM_DIALOGS to notice the home key; it is
        // unregistered in onDestroy.
        registerReceiver(homeReceiver, homeFilter);
        weburl = getIntent().getStringExtra("url");
        jwt = SPUtils.getString(context,"jwt","");
        L.e("URL_web_task\n" + weburl);
        initWebView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // Remote debugging of the page is switched on only when the FLAG_DEBUGGABLE bit is set in
        // the application flags.
        BridgeWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.loadUrl(weburl);
        Webinterface();
        // Close button: hides the soft keyboard at once and again 100 ms later, then finishes the
        // activity. The "close" bridge handler reaches this same path through performClick.
        banner_do_left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("close\njs主动调用java关闭");
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        KeyBoardUtils.hideInputForce(BannersDetailActivity.this);
                    }
                }, 100);

                KeyBoardUtils.hideInputForce(BannersDetailActivity.this);
                finish();
            }
        });
        // Both the text share icon and the image share icon only notify the page through
        // "navShareClick"; the reply is ignored, so what gets shared is left to the page.
        sharetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送消息给Html页面
                mWebView.callHandler("navShareClick", "java主动调用js分享微信按钮", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
        });
        RightimgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送消息给Html页面
                mWebView.callHandler("navShareClick", "java主动调用js分享微信按钮", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
        });
        if(isReturn){
            isReturn = true;
            banner_do_left.setVisibility(View.VISIBLE);
        }
        // 标题栏-返回按钮
        banner_do_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
                L.e("back\njava主动调用js回退");
                mWebView.callHandler("back", "java主动调用js回退", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        L.e("back\njava主动调用js回退，js返回数据->"+data);
                    }
                });
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if(!TextUtils.isEmpty(title) && !view.getUrl().contains(title)){
                    banner_title_tv.setText(title);
                }
            }
        });
    }
    /**
     * Adds the WebView to mLayout at full width and height; onDestroy later removes it from this
     * same parent.
     */
    private void initWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mWebView = new BridgeWebView(context);
        mWebView.setLayoutParams(params);
        mLayout.addView(mWebView);
    }

    /**
     * Request code 1 means microphone and starts recording; code 2 means camera and opens the
     * photo picker; any other code returns with no reply. A denial answers "false" for both codes.
     * A grant answers "true" only for recording, because for photos the reply is the uuid sent
     * after the upload. Below Android M no runtime request is needed, so the action runs directly.
     */
    private void checkPermission(int requestcode){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(this);
            String permission="";
            if(requestcode==1){
                permission = Manifest.permission.RECORD_AUDIO;
            } else if(requestcode==2){
                permission = Manifest.permission.CAMERA;
            }
            if (TextUtils.isEmpty(permission)) {
                return;
            }
            // Kept in permissionsDisposable so onDestroy can dispose a request that is still
            // pending.
            permissionsDisposable = rxPermissions
                    .requestEachCombined(permission)
                    .subscribe(permission1 -> {
                    	if (permission1.granted) {
                            if(requestcode==1){
                                staeluyin();
                            } else if(requestcode==2){
                                doSomeThing();
                            }
                            if(requestcode==1){
                                callBack.onCallBack("true");
                            }
                        } else if (permission1.shouldShowRequestPermissionRationale) {
                            callBack.onCallBack("false");
                        } else {
                            callBack.onCallBack("false");
                        }
                    });
        }else{
            if(requestcode==1){
                staeluyin();
            } else if(requestcode==2){
                doSomeThing();
            }
            if(requestcode==1){
                callBack.onCallBack("true");
            }
        }
    }
    /**
     * 计时
     * */
    private String time() {
        long timestamp = System.currentTimeMillis() / 1000;
        return String.format("%010d", timestamp);
    }
    /**
     * Static, so it is shared by every instance of this screen; endluyin and onDestroy stop
     * whichever recorder was started last.
     */
    private static MP3Recorder mRecorder ;
    /**
     * Creates the target file through fileService and starts the MP3 encoder. A start failure is
     * only logged; the caller still answers "true" to the page.
     */
    void staeluyin() {
        luyinfile = time();
        fileVoice = fileService.saveVoiceToSDCard("w" + luyinfile + ".mp3");
        mRecorder = new MP3Recorder(fileVoice);
        try {
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            L.e("出现错误--" + e.getMessage());
        }
    }
    /**
     * Stops the recorder, then reads the file's duration in milliseconds and keeps whole seconds:
     * "12345" ms gives 12 seconds, so "12". Any failure, including no recording file or missing
     * duration metadata, leaves temp_voicetime empty. The retriever is released in finally whether
     * or not the read succeeded.
     */
    void endluyin() {
        if (mRecorder != null) {
            mRecorder.stop();
        }
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(fileVoice.getAbsolutePath());
            String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long seconds = Long.valueOf(duration).longValue() / 1000;
            temp_voicetime = String.valueOf(seconds);
        } catch (Exception e) {
            temp_voicetime = "";
            L.e("出现错误--" + e.getMessage());
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                L.e("出现错误--" + e.getMessage());
            }
        }
    }
    /**
     * Frees the shared player; called from both back paths, on playback completion, when the app
     * goes to the background and in onDestroy.
     */
    public void release() {
        IMAudioManager.instance().release();
    }
    public void pauseplay() {
        IMAudioManager.instance().pause();
    }
    private void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
    private void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }
    /**
     * Starts one sound at a time. While one is playing, the page only gets "onplaying" with empty
     * data. On completion the player is released, the flag cleared and "onend" sent so the page
     * can update its controls.
     */
    private void bofang(String url) {
        if (isPlaying) {
            mWebView.callHandler("onplaying", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
            return;
        }
        isPlaying = true;
        IMAudioManager.instance().playSound(url, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                isPlaying = false;
                mWebView.callHandler("onend", "音频已经播放完毕", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
                L.e("播放结束");
            }
        });


    }
    /**
     * Last uuid returned by either upload; both success paths overwrite it before replying.
     */
    String uuid;
    /**
     * Uploads the last recording as multipart with the jwt header. On success it replies {"uuid":
     * "..."} through callBack. On error only the base callback's handling runs, so the page gets
     * no reply from this method. Unlike upLoadPhoto, it sends no "type" field.
     */
    private void checkState() {
    PostRequest<LzyResponse<UploadBean>> postRequest = OkGo.post("https://api.service.example/api/v1/hybrid/file");//multipart/form-data
    postRequest.tag(this)
            .headers("AUTHORIZATION", jwt)
            .params("file", fileVoice);
    postRequest.isMultipart(true).execute(new DialogCallback<LzyResponse<UploadBean>>(this) {

        @Override
        public void onSuccess(Response<LzyResponse<UploadBean>> response) {
            // A success response is taken to carry body().data; only a null response is skipped.
            if (response != null) {
                uuid = response.body().data.uuid;
                JsonObject objects = new JsonObject();
                objects.addProperty("uuid", uuid);
                callBack.onCallBack( new Gson().toJson(objects));
            }
        }

        @Override
        public void onError(Response<LzyResponse<UploadBean>> response) {
            super.onError(response);
        }
    });
}

    
    
    /**
     * Reports "false" to the page and releases audio only when the whole app has left the
     * foreground, not when another activity of this app covers this one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
        if(!isAppOnForeground()){
            isForeground = false;
            Foreground(isForeground);//前后台切换回调
            release();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current for later reads; weburl is not re-read, so the page already
        // shown stays loaded.
        setIntent(intent);
    }

    /**
     * Last foreground state reported to the page. It starts false, so the first onResume reports
     * "true", and later resumes report again only after a pause or the home key reported "false".
     */
    public boolean isForeground = false;
    @Override
    protected void onResume() {
        super.onResume();

        // A non-null result means the screen was opened from a push notification. With a stored
        // jwt, the custom content is parsed as Fileredo and its xgurl loaded with the back button
        // hidden; without one, the user is sent to login and this screen finishes.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
       //  调用内部浏览器打开url
        if(click != null){
            if(!SPUtils.getString(this,"jwt","").equals("")){
                //有登录
                String customContent = click.getCustomContent();
                Fileredo fileredo = new Gson().fromJson(customContent,Fileredo.class);
                isReturn = false;
                banner_do_left.setVisibility(View.INVISIBLE);
                mWebView.loadUrl(fileredo.getXgurl());
            }else{
                //没登录
                LoginActivity.startActivity(this);
                finish();
            }
        }

        if(!isForeground){
            isForeground = true;
            Foreground(isForeground);//前后台切换回调
        }

    }
    /**
     * Sends "onActivate" with "true" or "false" so the page can react to foreground changes; the
     * reply is ignored.
     */
    private void Foreground(boolean isForeground) {
        mWebView.callHandler("onActivate", String.valueOf(isForeground), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }
    /**
     * Forwards a payment outcome to the page: onEventMainThread passes "1" for success and "2" for
     * anything else.
     */
    private void payNotify(String state) {
        mWebView.callHandler("payNotify", state, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }
    //判定App是否前后台所用方法
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // True only when a running process has this package name and IMPORTANCE_FOREGROUND; a null
        // process list counts as background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
    /**
     * Created by regToWx in initView and used for both sharing and payment requests.
     */
    private IWXAPI api;
    /**
     * Used for registration; sendWXplay takes its appId from AppConstant.WECHAT_APPID.
     */
    private final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Loads the thumbnail URL as a bitmap with Glide and then shares. A failed load still shares,
     * passing null so sendWebPage2Wx falls back to the app icon; nothing is done when the target
     * is cleared.
     */
    private void setImagebitmap(final String wxurl, final String sharetitle, final String descption, final String iconimg) {
        GlideApp.with(context)
                .asBitmap()
                .load(iconimg)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        sendWebPage2Wx(wxurl, sharetitle, descption, resource);
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        sendWebPage2Wx(wxurl, sharetitle, descption, null);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

    }
    /**
     * Builds a webpage message for the scene chosen in mTargetScene. The thumbnail is scaled to
     * THUMB_SIZE square without keeping the aspect ratio, so 300x200 becomes 150x150, and then
     * converted to bytes. The share result comes back as a type 2 WeiXin event.
     */
    private void sendWebPage2Wx(String url, String title, String content, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap mBitmap;
        if(bitmap == null){
            mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.middle_icon);
        }else{
            mBitmap = bitmap;
        }
        Bitmap thumbBmp = Bitmap.createScaledBitmap(mBitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = wxUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);
    }
    /**
     * Defaults to a chat session; the "wechatShare" handler sets it to session for shareTo 0 and
     * timeline for shareTo 1 before each share.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private static final int THUMB_SIZE = 150;
    /**
     * Fills a PayReq from the values the page sent in AbpayBean, with the fixed package value
     * "Sign=WXPay"; onEventMainThread forwards the type 3 outcome to the page.
     */
    private void sendWXplay(AbpayBean bean) {
        PayReq req = new PayReq();
        req.appId			= AppConstant.WECHAT_APPID;
        req.partnerId		= "YOUR_WECHAT_PARTNER_ID";
        req.prepayId		= bean.getPrepayId();
        req.packageValue 	= "Sign=WXPay";
        req.nonceStr		= bean.getNonceStr();
        req.timeStamp		= bean.getTimeStamp();
        req.sign			= bean.getSign();
        api.sendReq(req);
    }
    /**
     * Runs first in initView, so api exists before any share or payment handler can use it.
     */
    private void regToWx(){
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }

    /**
     * Checked once in initView to decide whether banner_do_left is shown; a push click in onResume
     * sets it false and hides that button.
     */
    private boolean isReturn = false;
    /**
     * Type 1 is ignored. For type 2, a share result, ERR_OK toasts and answers "true", a user
     * cancel toasts and answers "false", and any other code sends nothing. Type 3 maps error code
     * 0 to payNotify "1", type 4 maps 9000 to "1", and any other code of either type sends "2".
     */
    @Subscribe
    public void onEventMainThread(WeiXin weixin) {
        if(weixin.getType()==1){

        }else if(weixin.getType()==2){
            switch (weixin.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    T.showShort(context,"分享成功");
                    callBack.onCallBack("true");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    T.showShort(context,"分享取消");
                    callBack.onCallBack("false");
                    break;
            }
        }
        else if(weixin.getType()==3){
            if(weixin.getErrCode()==0){
                payNotify("1");
            }else{
                payNotify("2");
            }
        }else if(weixin.getType()==4){
            if(weixin.getErrCode()==9000){
                payNotify("1");
            }else{
                payNotify("2");
            }
        }
    }

    /**
     * Makes a unique request tag from the type plus the current milliseconds, for example
     * "webpage" and 1234 give "webpage1234"; a null type gives just the milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    private static final int REQUEST_CAMERA_CODE = 11;//拍照
    private static final int REQUEST_PREVIEW_CODE = 22;//预览
    private ImageCaptureManager captureManager; //   调用相机的类
    /**
     * Opens the picker in multi-select mode capped at one photo, with the camera option shown. The
     * chosen path returns to onActivityResult under REQUEST_CAMERA_CODE.
     */
    private void doSomeThing(){
        PhotoPickerIntent intent = new PhotoPickerIntent(context);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(1); // 最多选择照片数量
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    private static final int GALLERY_REQUEST = 103;

    /**
     * Only RESULT_OK is handled. A cancelled pick sends nothing, so an "uploadImg" call from the
     * page stays unanswered. Picker results come under "select_result" and preview results under
     * "preview_result"; GALLERY_REQUEST is accepted but does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ListExtra);
                    break;
                case GALLERY_REQUEST:

                    break;
                case 1: //调用相机返回
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        ArrayList<String> mSelectPath = new ArrayList<>();
                        mSelectPath.add(captureManager.getCurrentPhotoPath());
                        loadAdpater(mSelectPath);
                    }
                    break;
            }
        }
    }
    //照片选择返回
    private void loadAdpater(ArrayList<String> paths) {
        // An empty selection is neither compressed nor uploaded.
        if (paths.size() > 0) {
            L.e("path\n"+paths.toString());
            compressWithLs(paths);
        }
    }
    /**
     * Compresses each chosen image into getPath() and uploads every result separately through
     * upLoadPhoto, so each file produces its own callBack reply. A compression error uploads
     * nothing and sends no reply.
     */
    private void compressWithLs(List<String> imagesPath) {
        Luban.with(this)
                .load(imagesPath)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upLoadPhoto(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }
    /**
     * Builds the "hyimage" folder path on external storage and tries to create it; the same path
     * is returned whether mkdirs created it or it already existed.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/hyimage/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Same endpoint as checkState but tagged with type "image". On success it replies {"uuid":
     * "..."} through callBack; on error it only toasts the exception message, or "网络请求失败" when
     * there is none, and the page gets no reply.
     */
    private void upLoadPhoto(File file) {

    PostRequest<LzyResponse<UploadBean>> postRequest = OkGo.post("https://api.service.example/api/v1/hybrid/file");//multipart/form-data
    postRequest.tag(this).headers("AUTHORIZATION", jwt);
    postRequest.params("file", file);//multipart/form-data
    postRequest.params("type","image");
    postRequest.isMultipart(true).execute(new MyCallback<LzyResponse<UploadBean>>() {

        @Override
        public void onSuccess(Response<LzyResponse<UploadBean>> response) {
            if (response != null) {
                uuid = response.body().data.uuid;
                JsonObject objects = new JsonObject();
                objects.addProperty("uuid", uuid);
                callBack.onCallBack( new Gson().toJson(objects));
            }
        }

        @Override
        public void onError(Response<LzyResponse<UploadBean>> response) {
            if (response != null) {
                T.showShort(context, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
            } else {
                T.showShort(context, "网络请求失败");
            }
        }
    });
}


    @Override
    protected int setLayoutId() {
        return R.layout.banner_detail;
    }
    /**
     * The back key is consumed: audio is released and the page is asked to go back, but the
     * activity does not finish. Leaving goes through the close button or the "close" handler.
     * Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            release();
            L.e("back\njava主动调用js回退");
            mWebView.callHandler("back", "java主动调用js回退", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    L.e("back\njava主动调用js回退，js返回数据->"+data);
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Registers every name the page can call. Data arrives as a JSON string, except for
     * "openBookDetailView", and each handler decides whether and when to answer through its
     * CallBackFunction.
     */
    private void Webinterface(){
        // The close button is hidden while the page reports being on its first page and shown on
        // later pages; no reply is sent.
        mWebView.registerHandler("onurlchange", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                PageFirBean fire = gson.fromJson(data,PageFirBean.class);
                if(fire.isFirstPage()){
                    banner_do_left2.setVisibility(View.GONE);
                }else{
                    banner_do_left2.setVisibility(View.VISIBLE);
                }
            }
        });
        // Finishes every tracked activity, opens login, then answers "true".
        mWebView.registerHandler("logOut", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ActivityCollector.finishAll();
                LoginActivity.startActivity(app);
                function.onCallBack("true");
            }
        });
        // Stores the callback so checkPermission can answer after a permission prompt; with the
        // permission already granted, recording starts and "true" is sent at once.
        mWebView.registerHandler("record", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBack = function;
                if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    checkPermission(1);
                } else {
                    staeluyin();
                    callBack.onCallBack("true");
                }
            }
        });
        // Waits 500 ms with the loading dialog shown, then stops recording and answers {"name":
        // path, "time": seconds}. The dialog is closed only if building the JSON succeeds.
        mWebView.registerHandler("stopRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBack = function;
                showLoadingDialog();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            endluyin();
                            JSONObject object = new JSONObject();
                            object.put("name",voiceurl);
                            object.put("time", temp_voicetime);
                            callBack.onCallBack(object.toString());
                            closeLoadingDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
                // Runs right away, before the delayed task, so the reply reads this path. With
                // luyinfile "0987654321" it is sdCard/w0987654321.mp3.
                voiceurl = FileService.sdCard + File.separator + "w" + luyinfile + ".mp3";
            }
        });
        // Starts playback of the given name, schedules the first progress report for one second
        // later, re-arms the runnable by clearing hadDestroy, and answers "true" at once rather
        // than when playback ends.
        mWebView.registerHandler("play", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Fileredo fileredo = new Gson().fromJson(data, Fileredo.class);
                voiceurl = fileredo.getName();
                bofang(fileredo.getName());
                mHandler.postDelayed(runnable, 1000);
                hadDestroy = false;
                function.onCallBack("true");
            }
        });
        // Pausing clears isPlaying so a later "play" request is not turned away.
        mWebView.registerHandler("pausePlay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                isPlaying = false;
                pauseplay();
                function.onCallBack("true");
            }
        });
        // Same effect as "pausePlay": the player is paused, not released.
        mWebView.registerHandler("stopPlay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                isPlaying = false;
                pauseplay();
                function.onCallBack("true");
            }
        });
        // Keeps the callback for the share result delivered later as a type 2 WeiXin event.
        // shareTo 0 shares to a chat, 1 to the timeline, and null or any other value shares
        // nothing and sends no reply. Without WeChat installed, only a toast is shown.
        mWebView.registerHandler("wechatShare", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                callBack = function;
                if (wxUtil.isWeixinAvilible(context)) {
                    Gson gson = new Gson();
                    WxchatBean bean = gson.fromJson(data,WxchatBean.class);
                    Integer shareto = bean.getShareTo();
                    if (shareto != null){

                        if (shareto==0){
                            mTargetScene = SendMessageToWX.Req.WXSceneSession;
                            setImagebitmap(bean.getWebpageUrl(),bean.getTitle(),bean.getDescription(),bean.getThumbImage());
                        }else if (shareto==1){
                            mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                            // 获取网页bitmap
                            setImagebitmap(bean.getWebpageUrl(),bean.getTitle(),bean.getDescription(),bean.getThumbImage());
                        }
                    }
                }else{
                    T.showShort(context,"您还没有安装微信，请先安装微信客户端");
                }
            }
        });
        // Platform "2" passes orderInfo to Alipay and "1" starts a WeChat payment; other values do
        // nothing. The outcome reaches the page through payNotify, not through this handler's
        // callback.
        mWebView.registerHandler("goPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                AbpayBean bean = gson.fromJson(data,AbpayBean.class);

                String platform = bean.getPlatform();  //微信1  支付宝2
                if(platform.equals("2")){
                    if (alipayUtils == null){
                        alipayUtils = new AlipayUtils(BannersDetailActivity.this);
                    }
                    String orderInfo = bean.getOrderInfo();
                    alipayUtils.pay(orderInfo);
                }else if(platform.equals("1")){
                    sendWXplay(bean);
                }
            }
        });
        // Stores the callback for the uuid reply that follows a successful upload, or for the
        // "false" sent when the camera permission is denied.
        mWebView.registerHandler("uploadImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBack = function;
                if (!hasPermission(Manifest.permission.CAMERA)) {
                    checkPermission(2);
                } else {
                    doSomeThing();
                }
            }
        });
        // Uploads the most recent recording file; the reply comes from checkState.
        mWebView.registerHandler("uploadFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBack = function;
                checkState();
            }
        });
        // Visible "1" with a non-empty img shows the image icon decoded by
        // SystemUtil.stringToBitmap; "1" without img shows the text icon; any other value hides
        // both. No reply is sent.
        mWebView.registerHandler("navShareVisible", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Fileredo redo = new Gson().fromJson(data,Fileredo.class);
                String visible = redo.getVisible();
                String img =  redo.getImg();
                if(visible.equals("1")){
                    if(img != null && !"".equals(img)){
                        RightimgIcon.setVisibility(View.VISIBLE);
                        sharetxt.setVisibility(View.GONE);
                        RightimgIcon.setImageBitmap(SystemUtil.stringToBitmap(img));
                    }else{
                        RightimgIcon.setVisibility(View.GONE);
                        sharetxt.setVisibility(View.VISIBLE);
                    }
                }else{
                    RightimgIcon.setVisibility(View.GONE);
                    sharetxt.setVisibility(View.GONE);
                }
            }
        });
        mWebView.registerHandler("openBookDetailView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw data is parsed as an integer id, so non-numeric data throws
                // NumberFormatException.
                BookDetailActivity.startActivity((Activity) context, false, Integer.parseInt(data), null, 0, 0, 0);
            }
        });
        mWebView.registerHandler("openTaskView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the task screen with an empty argument; the page's data is ignored.
                TaskActivity.startAction(context,"");
            }
        });
        mWebView.registerHandler("navManager", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Visible "1" shows banner_toolbar and any other value hides it; the handler
                // answers "1" either way.
                Fileredo redo = new Gson().fromJson(data,Fileredo.class);
                String visible = redo.getVisible();
                redo.getAlpha();
                if(visible.equals("1")){
                    banner_toolbar.setVisibility(View.VISIBLE);
                }else{
                    banner_toolbar.setVisibility(View.GONE);
                }
                function.onCallBack("1");
            }
        });
        // Gives the page the stored jwt and the fixed values 94 and 56, sent as strings, for the
        // top and bottom bar heights.
        mWebView.registerHandler("init", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("jwt",jwt);
                    object.put("topNavHeight","94");
                    object.put("bottomNavHeight","56");
                    function.onCallBack(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("close", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                L.e("close\njs调用Java方法关闭界面->"+data);
                // Reuses the close button's listener, so the keyboard is hidden and the activity
                // finishes on the same path.
                banner_do_left2.performClick();
            }
        });
    }
    /**
     * Created with the activity on the main thread, so the progress runnable can call into the
     * WebView.
     */
    private Handler mHandler = new Handler();
    /**
     * While hadDestroy is false, reschedules itself every second and reports sipaying() to the
     * page as "onplaying". Rescheduling happens before the check, so after -1 sets hadDestroy, one
     * more run occurs and then stops. Re-armed by the "play" handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(!hadDestroy){
                mHandler.postDelayed(this,1000);
                if(IMAudioManager.instance().sipaying()==-1){
                    hadDestroy = true;
                }else{
                    if(mWebView != null){
                        mWebView.callHandler("onplaying", String.valueOf(IMAudioManager.instance().sipaying()), new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                            }
                        });
                    }
                }
            }
        }
    };
    /**
     * On a close-system-dialogs broadcast whose "reason" extra is "homekey", marks the app as in
     * the background and tells the page; other reasons and a missing reason are ignored.
     */
    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        final String SYS_KEY = "reason";
        final String SYS_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYS_KEY);
                if (reason != null) {
                    if (reason.equals(SYS_HOME_KEY)) {
                        // 表示按了home键,程序到了后台
                        isForeground = false;
                        Foreground(isForeground);//前后台切换回调
                    }
                }
            }
        }
    };


    /**
     * Stops playback and any recorder still held by the static field, and unregisters the receiver
     * while ignoring failures. It then blanks, destroys and detaches the WebView and nulls it so
     * the progress runnable skips it, and disposes a pending permission request before the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        release();
        if (mRecorder != null) {
            mRecorder.stop();
        }
        // 移除注册
        if (homeReceiver != null) {
            try {
                unregisterReceiver(homeReceiver);
            } catch (Exception e ) {
                Log.e("TT", "--" + e.getCause());
            }
        }
        if (mWebView != null) {
            // The WebView is emptied before destroy so the page stops running scripts and media
            // first.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView = null;
        }
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        super.onDestroy();
    }
}
