/*
 * Hosts a JavaScript-bridge web view that loads a page address read from saved preferences and
 * lets that page drive native features. Those features are recording and playing audio, picking,
 * compressing and uploading images or recordings, sharing to WeChat, starting WeChat or Alipay
 * payments, opening native screens, and showing or hiding toolbar parts. Page calls arrive through
 * the handlers registered in Webinterface, and several of them store their bridge callback in the
 * shared callBackFunction field. A later permission result, upload response, share event or
 * delayed stop-record step answers that stored callback, so each new request of this kind replaces
 * the one before it. The native side pushes events back with callHandler: back presses, share and
 * more-button taps, playback progress and end, foreground changes and payment outcomes. initView
 * must run first because it creates the web view, the WeChat API object, the loading dialog and
 * the file service that the handlers rely on.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import androidx.annotation.NonNull;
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
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.AbpayBean;
import com.weldaro.readbook.bean.Fileredo;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.PageFirBean;
import com.weldaro.readbook.bean.UploadBean;
import com.weldaro.readbook.bean.WeiXin;
import com.weldaro.readbook.bean.WxchatBean;
import com.weldaro.readbook.bean.teacher.TeacherBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.student.TaskActivity;
import com.weldaro.readbook.ui.fragment.teacher.TeacherfoundFragment;
import com.weldaro.readbook.utils.ActivityCollector;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.FileService;
import com.weldaro.readbook.manager.GlideApp;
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
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share and payment results arrive as WeiXin events in onEventMainThread, where the type code
 * selects the case: 2 is a share, while 3 and 4 are payments whose success codes are 0 and 9000
 * respectively.
 */
@BindEventBus
public class ActCenterFragment extends BaseLazyFragment {

    /**
     * Request code for the photo picker started in doSomeThing; onActivityResult reads the
     * select_result list for it.
     */
    private final static int REQUEST_CAMERA_CODE = 11;
    /**
     * onActivityResult reads the preview_result list for this code.
     */
    private final static int REQUEST_PREVIEW_CODE = 22;
    private final static int GALLERY_REQUEST = 103;
    private ImageCaptureManager captureManager;
    /**
     * Share thumbnails are scaled to this width and height in pixels before being turned into
     * bytes.
     */
    private static final int THUMB_SIZE = 150;
    private boolean backHandled;
    /**
     * Guards bofang so a second play request during playback only sends onplaying to the page.
     * Completion, pausePlay and stopPlay clear it.
     */
    private boolean isPlaying;
    /**
     * Static, so it is shared by every instance of this fragment. It is stopped by endluyin and
     * again in onDestroy.
     */
    private static MP3Recorder mRecorder;
    /**
     * The current recording file, set by staeluyin. endluyin reads its duration and uploadFile
     * sends it through checkState.
     */
    File fileVoice;
    /**
     * Ten-digit seconds stamp from time(), reused by stopRecord to rebuild the recording path.
     */
    private String luyinfile;
    /**
     * Length of the last recording in whole seconds, or empty if its metadata could not be read.
     */
    String temp_voicetime = "";
    /**
     * Path of the last recording, or of the last file the page asked to play.
     */
    String voiceurl = "";
    /**
     * Set by the onurlchange handler. While true, the back key is left to the host instead of
     * being sent to the page.
     */
    public boolean isFrstpage;
    /**
     * Static last page title, put back on the toolbar when the fragment is shown again.
     */
    private static String titletxt;

    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    @BindView(R.id.banner_toolbar)
    Toolbar toolbar;
    @BindView(R.id.Icon_left)
    LinearLayout Iconleft;
    @BindView(R.id.Icon_title_tv)
    AutofitTextView Icontitle;
    @BindView(R.id.sub_allcomplete)
    IconFontTextview sharetxt;
    @BindView(R.id.banner_iv_right)
    ImageView RightimgIcon;

    private FileService fileService = null;
    private LoadingDialog mLoadingDialog;
    /**
     * Callback of the latest page request that is answered later, such as record, stopRecord,
     * wechatShare, uploadImg or uploadFile. Permission results, uploads and share events reply
     * through it.
     */
    CallBackFunction callBackFunction;

    /**
     * Built in code by initWebView rather than bound from the layout, and set to null in onDestroy
     * after it is destroyed.
     */
    BridgeWebView mWebView;
    private String url;
    String weburl;
    String webDownLoadurl;
    /**
     * Sent as the AUTHORIZATION header on uploads and handed to the page by the init handler.
     */
    private String jwt;
    String useCache;

    /**
     * Stops the playback progress loop. It becomes true when the player reports -1, and the play
     * handler clears it again.
     */
    private boolean hadDestroy = false;
    /**
     * Tracks whether the page was last told the app is active, so onResume only sends onActivate
     * on a change.
     */
    public boolean isForeground = false;

    String uuid;
    AlipayUtils alipayUtils;
    private IWXAPI api;
    /**
     * Chosen by each wechatShare request and read only when the share request is built after the
     * thumbnail loads.
     */
    private int mTargetScene = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_act_center;
    }

    private Handler mHandler = new Handler();
    /**
     * Progress loop started by the play handler. While running, it reschedules itself every
     * second, then either ends on -1 or sends the position to the page as onplaying. When sipaying
     * returns -1, hadDestroy is set; the run already queued then sees the flag and does not post
     * again, so the loop stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!hadDestroy) {
                mHandler.postDelayed(this, 1000);
                if (IMAudioManager.instance().sipaying() == -1) {
                    hadDestroy = true;
                } else {
                    if(mWebView!=null)
                    mWebView.callHandler("onplaying", String.valueOf(IMAudioManager.instance().sipaying()), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                        }
                    });
                }
            }
        }
    };


    @Override
    protected void initView() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        regToWx();

        // The audio manager needs the context before play, pause or release are used by the
        // handlers.
        IMAudioManager.instance().init(getContext());

        mImmersionBar.with(this).statusBarDarkFont(true).init();
        mLoadingDialog = new LoadingDialog(getContext(), R.style.loading_dialog, "正在加载中", "ANIM");
        fileService = new FileService(getContext());
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Listens for the home-key broadcast handled by homeReceiver. It is unregistered in
        // onDestroy.
        getContext().registerReceiver(homeReceiver, filter);

        // The page address is the url of the first entry in the saved disradio list, so that list
        // must hold at least one item.
        weburl = ((TeacherBean.discoverTatitle) SPUtils.getDataList("disradio").get(0)).url;
        jwt = SPUtils.getString(getContext(), "jwt", "");
        useCache = SPUtils.getString(getContext(), "useCache", "");
        webDownLoadurl = SPUtils.getString(getContext(), "webCacheUrl", "");

        toolbar.bringToFront();
        L.e("URL_web_task\n" + weburl);
        // Must run before the settings and loadUrl calls, since mWebView is null until initWebView
        // creates it.
        initWebView();
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.loadUrl(weburl);
        // Registers every handler the page can call. Without it, page requests such as record or
        // goPay get no native response.
        Webinterface();

        // Stops any playing audio, then leaves the actual back navigation to the page; the page's
        // reply is only logged.
        Iconleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
                mWebView.callHandler("back", "java主动调用js回退", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        L.e("back\njava主动调用js回退，js返回数据->" + data);
                    }
                });
            }
        });
        // Forwards the share-text tap to the page; the reply is ignored.
        sharetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.callHandler("navShareClick", "java主动调用js分享微信按钮", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles found inside the current URL are skipped, so an address reported as a
                // title does not replace the last real title. Kept titles are also stored in
                // titletxt for onHiddenChanged.
                if (!TextUtils.isEmpty(title)) {
                    if (!view.getUrl().contains(title)) {
                        titletxt = title;
                        Icontitle.setText(title);
                    }
                }
            }
        });

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 按下返回键时，若网页可回退且不在首页，则交给js处理回退
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        // On an inner page the key is consumed (true) and audio stops before the
                        // page navigates. On the first page false lets the host activity handle
                        // back.
                        if (!isFrstpage) {
                            release();
                            L.e("back\njava主动调用js回退");
                            mWebView.callHandler("back", "java主动调用js回退", new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                    L.e("back\njava主动调用js回退，js返回数据->" + data);
                                }
                            });
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            }
        });
    }


    private void initWebView() {
        // The web view fills mLayout, and the toolbar was brought to the front before it was
        // added.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new BridgeWebView(getContext());
        mWebView.setLayoutParams(params);
        mLayout.addView(mWebView);
    }

    /**
     * Type 1 asks for audio recording and type 2 for the camera; any other type returns with no
     * reply. A granted recording starts at once and replies "true". A granted camera opens the
     * picker, and the reply comes later with the upload uuid. A denial replies "false" either way.
     * Below Android M there is no runtime request, so the action runs directly.
     */
    private void checkPermission(int type) {
        String permissions = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(this);
            if (type == 1) {
                permissions = android.Manifest.permission.RECORD_AUDIO;
            } else if (type == 2) {
                permissions = android.Manifest.permission.CAMERA;
            }

            if (TextUtils.isEmpty(permissions)) {
                return;
            }
            permissionsDisposable = rxPermissions
                    .requestEachCombined(permissions)
                    .subscribe(permission -> { // will emit 1 Permission object
                        if (permission.granted) {
                            if (type == 1) {
                                staeluyin();
                            } else if (type == 2) {
                                doSomeThing();
                            }
                            if (type == 1) {
                                callBackFunction.onCallBack("true");
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            callBackFunction.onCallBack("false");

                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            callBackFunction.onCallBack("false");
                        }
                    });
        } else {
            if (type == 1) {
                staeluyin();
            } else if (type == 2) {
                doSomeThing();
            }
            if (type == 1) {
                callBackFunction.onCallBack("true");
            }
        }
    }

    /**
     * Result 0 starts recording and replies "true", and result 1 replies "false". Any other value
     * sends nothing, leaving the page waiting.
     */
    public void Soundrecording(Integer result) {
        if (result == 0) {
            staeluyin();
            callBackFunction.onCallBack("true");
        } else if (result == 1) {
            callBackFunction.onCallBack("false");
        }
    }

    /**
     * Result 0 replies "true" right after the picker opens; a successful upload later calls the
     * same callback again with the uuid.
     */
    public void Soundphoto(Integer result) {
        if (result == 0) {
            doSomeThing();
            callBackFunction.onCallBack("true");
        } else if (result == 1) {
            callBackFunction.onCallBack("false");
        }
    }


    // 得到某一时间的字符串
    private String time() {
        // Seconds since the epoch, zero-padded to ten digits. For example, 5,000 ms gives
        // "0000000005".
        Calendar ca = Calendar.getInstance();
        long timestramp = ca.getTimeInMillis();
        return String.format("%010d", timestramp / 1000);
    }

    void staeluyin() {
        // The file is named "w" plus the seconds stamp plus ".mp3", so two recordings started in
        // the same second get the same name.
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

    void endluyin() {
        if (mRecorder != null) {
            mRecorder.stop();
        }
        // The duration comes from the file's metadata in milliseconds and is divided down to whole
        // seconds. For example, "4750" becomes "4".
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(fileVoice.getAbsolutePath());
            temp_voicetime = String.valueOf(Long.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
        } catch (Exception ex) {
            temp_voicetime = "";
            L.e("出现错误--" + ex.getMessage());
        } finally {
            try {
                // Released in finally so the retriever is freed whether or not the read succeeded.
                retr.release();
            } catch (Exception e) {
                L.e("出现错误--" + e.getMessage());
            }
        }
    }



    public void release() {
        IMAudioManager.instance().release();
    }

    private void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    private void showLoadingDialog() {
        if (mLoadingDialog != null) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    private void bofang(String url) {
        // Only a request made while nothing is playing starts playback. On completion the player
        // is released, the flag is cleared and the page gets onend.
        if (!isPlaying) {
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

        } else {
            // A play request during playback just sends an empty onplaying to the page.
            mWebView.callHandler("onplaying", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }

    }


    private void checkState() {
        // Uploads the current recording as a multipart file with the session token and replies to
        // the stored callback with {"uuid": ...}. A null response sends no reply, and errors are
        // left to MyCallback's default handling.
        PostRequest<LzyResponse<UploadBean>> post = OkGo.post("https://api.service.example/api/v1/hybrid/file");
        post.tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("file", fileVoice);

        // The context is cast to Activity, so this fragment must be attached to an activity when
        // the upload starts.
        post.isMultipart(true).execute(new MyCallback<LzyResponse<UploadBean>>((Activity) getContext()) {
            @Override
            public void onSuccess(Response<LzyResponse<UploadBean>> response) {
                if (response != null) {
                    uuid = response.body().data.uuid;
                    JsonObject object = new JsonObject();
                    object.addProperty("uuid", uuid);
                    callBackFunction.onCallBack(new Gson().toJson(object));
                }
            }

            @Override
            public void onError(Response<LzyResponse<UploadBean>> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Audio stops only when the whole app process has left the foreground. A stop caused by
        // another screen of this app leaves playback running.
        if (!isAppOnForeground()) {
            isForeground = false;
            Foreground(isForeground);
            release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Puts back the stored title, which may have been set while this fragment was hidden.
            Icontitle.setText(titletxt);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends onActivate "true" only when coming from the inactive state, so repeated resumes do
        // not resend it.
        if (!isForeground) {
            isForeground = true;
            Foreground(isForeground);
        }
    }

    public void rightonclik(){
        // Forwards a tap on the more button to the page; the reply is ignored.
        mWebView.callHandler("onmoreclick", "btnOnClickListener", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    private void Foreground(boolean isForeground) {
        // The page receives "true" or "false" as the onActivate payload.
        mWebView.callHandler("onActivate", String.valueOf(isForeground), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    private void payNotify(String type) {
        // Tells the page the payment outcome: "1" for success and "2" for anything else.
        mWebView.callHandler("payNotify", type, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getContext().getPackageName();

        // Scans the running processes for one named after this package with foreground importance.
        // A null list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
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

    private void setImagebitmap(String webpageUrl, String title, String descp, String thumarl) {
        // Loads the thumbnail asynchronously and sends the share either way. On failure it passes
        // null, which sendWebPage2Wx replaces with the app's icon.
        GlideApp.with(getContext())
                .asBitmap()
                .load(thumarl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        sendWebPage2Wx(webpageUrl, title, descp, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        sendWebPage2Wx(webpageUrl, title, descp, null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void sendWebPage2Wx(String webpageUrl, String title, String descp, Bitmap resource) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = descp;
        // Whichever bitmap is used is scaled to 150 by 150 with filtering before being converted
        // to the message's thumbData bytes.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource == null ? BitmapFactory.decodeResource(getResources(), R.mipmap.middle_icon) :resource, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = wxUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current milliseconds, which
        // distinguishes separate share requests.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // mTargetScene was set by the wechatShare handler to either chat session or timeline.
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    private void sendWXplay(AbpayBean result) {
        // Builds the payment request from the server-supplied prepay id, nonce, timestamp and
        // sign. The app id and packageValue are fixed, and the outcome returns later as a type 3
        // WeiXin event.
        PayReq request = new PayReq();
        request.appId = AppConstant.WECHAT_APPID;
        request.partnerId = "YOUR_PARTNER_ID";
        request.prepayId = result.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = result.getNonceStr();
        request.timeStamp = result.getTimeStamp();
        request.sign = result.getSign();
        api.sendReq(request);
    }

    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(getContext(), AppConstant.WECHAT_APPID);

        //将应用的appId注册到微信
        api.registerApp(AppConstant.WECHAT_APPID);
    }


    /*----------------------------------------------微信支付开始－－－－－－－－－－－－－－－－－－－－－－-------*/
    @Subscribe
    public void onEventMainThread(WeiXin type) {
        // Type 1 is ignored. For shares (type 2), only success and user cancel reply to the page;
        // any other error code leaves the stored callback unanswered.
        if (type.getType() == 1) {
        } else if (type.getType() == 2) {//分享
            switch (type.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    T.showShort(getContext(), "分享成功");
                    callBackFunction.onCallBack("true");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    T.showShort(getContext(), "分享取消");
                    callBackFunction.onCallBack("false");
                    break;
            }
        } else if (type.getType() == 3) {
            // A type 3 result counts as success only for error code 0.
            if (type.getErrCode() == 0) {
                payNotify("1");
            } else {
                payNotify("2");
            }
        } else if (type.getType() == 4) {
            // A type 4 result counts as success only for code 9000.
            if (type.getErrCode() == 9000) {
                payNotify("1");
            } else {
                payNotify("2");
            }
        }
    }

    private String buildTransaction(final String type) {
        // A null type gives only the milliseconds. For example, "webpage" at 1000 ms gives
        // "webpage1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /*----------------------------------------------微信支付结束－－－－－－－－－－－－－－－－－－－－－－－-------*/


    private void doSomeThing() {
        // Opens the picker in multi-select mode with a limit of one photo and a camera option. The
        // chosen path returns through onActivityResult under REQUEST_CAMERA_CODE.
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(1); // 最多选择照片数量
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped, and no reply reaches the page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    loadAdpater(paths);
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ListExtra);
                    break;
                // Code 1 reads a photo just taken through captureManager, adds it to the gallery,
                // and then sends its single path through the same compress-and-upload route.
                case 1:
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        ArrayList<String> listpath = new ArrayList<>();
                        listpath.add(captureManager.getCurrentPhotoPath());
                        loadAdpater(listpath);
                    }
                    break;
            }
        }
    }

    private void loadAdpater(ArrayList<String> paths) {
        // An empty list does nothing, so the page gets no reply.
        if (paths.size() > 0) {
            L.e("path\n" + paths.toString());
            compressWithLs(paths);
        }
    }

    private void compressWithLs(List<String> photos) {
        // Each compressed file goes to upLoadPhoto, which replies once per file. Compression
        // errors are ignored and send no reply.
        Luban.with(getContext())
                .load(photos)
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

    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/hyimage/";
        File file = new File(path);
        // The mkdirs result is ignored, so the path is returned even if the folder could not be
        // created.
        if (file.mkdirs()) {
        }
        return path;
    }

    private void upLoadPhoto(File file) {
        // Sends the compressed image as a multipart file tagged as type "image" with the session
        // token. A successful upload replies with {"uuid": ...}.
        PostRequest<LzyResponse<UploadBean>> post = OkGo.post("https://api.service.example/api/v1/hybrid/file");

        post.tag(this)
                .headers("AUTHORIZATION", jwt);
        post.params("file", file)
                .params("type", "image");


        post.isMultipart(true).execute(new MyCallback<LzyResponse<UploadBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<UploadBean>> response) {
                if (response != null) {
                    String uuid = response.body().data.uuid;
                    JsonObject object = new JsonObject();
                    object.addProperty("uuid", uuid);
                    callBackFunction.onCallBack(new Gson().toJson(object));
                }
            }

            @Override
            public void onError(Response<LzyResponse<UploadBean>> response) {
                if (response != null) {
                    // Shows the exception message, or a fixed fallback text when the message is
                    // null.
                    T.showShort(getContext(), response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                }
            }
        });

    }

    /**
     * The parent fragment must be a TeacherfoundFragment, or the cast throws.
     */
    private void setbottomtitle(int visibility, boolean isFirstPage, int tabVisibility) {
        ((TeacherfoundFragment) getParentFragment()).setOpTions(visibility, isFirstPage, tabVisibility);
    }

    private void Webinterface() {
        // The first page hides this fragment's toolbar, back icon and title and shows the parent's
        // bottom bar and tabs. Inner pages do the reverse, and isFrstpage records which case
        // applies.
        mWebView.registerHandler("onurlchange", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PageFirBean result = new Gson().fromJson(data, PageFirBean.class);
                if (result.isFirstPage()) {
                    isFrstpage = true;
                    toolbar.setVisibility(View.GONE);
                    Iconleft.setVisibility(View.GONE);
                    Icontitle.setVisibility(View.GONE);
                    setbottomtitle(View.VISIBLE, true, View.VISIBLE);
                } else {
                    isFrstpage = false;
                    toolbar.setVisibility(View.VISIBLE);
                    Iconleft.setVisibility(View.VISIBLE);
                    Icontitle.setVisibility(View.VISIBLE);
                    setbottomtitle(View.GONE, false, View.GONE);
                }
            }
        });

        mWebView.registerHandler("logOut", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes every tracked activity and opens the login screen from the application
                // context, then replies "true".
                ActivityCollector.finishAll();
                LoginActivity.startActivity(App.getApp());
                function.onCallBack("true");
            }
        });

        mWebView.registerHandler("record", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is stored before the permission check because a granted runtime
                // permission replies later from checkPermission.
                callBackFunction = function;
                if (hasPermission(android.Manifest.permission.RECORD_AUDIO)) {
                    staeluyin();
                    callBackFunction.onCallBack("true");
                } else {
                    checkPermission(1);
                }
            }
        });

        mWebView.registerHandler("stopRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBackFunction = function;
                // The dialog opens before the 500 ms delay and closes only after a successful
                // reply. A JSONException leaves it showing.
                showLoadingDialog();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stops the recorder and reads the duration, then replies with the
                            // file path under "name" and the seconds under "time".
                            endluyin();
                            JSONObject object = new JSONObject();
                            object.put("name", voiceurl);
                            object.put("time", temp_voicetime);

                            callBackFunction.onCallBack(object.toString());
                            closeLoadingDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, 500);
                // This runs right away, before the delayed task, so the reply built 500 ms later
                // already carries the new path.
                voiceurl = FileService.sdCard + File.separator + "w" + luyinfile + ".mp3";
            }
        });

        mWebView.registerHandler("play", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
               // The page sends the file or address to play under the name field.
               Fileredo result = new Gson().fromJson(data, Fileredo.class);
                voiceurl = result.getName();
                bofang(result.getName());
                // Starts the one-second progress loop and clears hadDestroy, so a loop that ended
                // earlier can run again.
                mHandler.postDelayed(runnable,1000);
                hadDestroy= false;
                function.onCallBack("true");
            }
        });

        mWebView.registerHandler("pausePlay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Pauses without releasing the player. Clearing isPlaying means the next play
                // request calls playSound again rather than only reporting onplaying.
                isPlaying = false;
                IMAudioManager.instance().player().pause();
                function.onCallBack("true");
            }
        });

        mWebView.registerHandler("stopPlay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                isPlaying = false;
                release();
                function.onCallBack("true");
            }
        });

        mWebView.registerHandler("wechatShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // No reply is sent here; the stored callback is answered when the type 2 WeiXin
                // event arrives.
                callBackFunction = function;
                WxchatBean result = new Gson().fromJson(data, WxchatBean.class);
                Integer shareTo = result.getShareTo();
                if (shareTo != null) {
                    // A shareTo of 0 targets a chat session and 1 targets the timeline. A null or
                    // other value does nothing and never replies.
                    if (shareTo == 0) {
                        mTargetScene = SendMessageToWX.Req.WXSceneSession;
                        setImagebitmap(result.getWebpageUrl(), result.getTitle(), result.getDescription(), result.getThumbImage());
                    } else if (shareTo == 1) {
                        mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                        setImagebitmap(result.getWebpageUrl(), result.getTitle(), result.getDescription(), result.getThumbImage());
                    }
                }
            }
        });

        mWebView.registerHandler("goPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AbpayBean result = new Gson().fromJson(data, AbpayBean.class);
                String type = result.getPlatform();
                // Platform "2" pays through a lazily created AlipayUtils with the server's order
                // string, and "1" pays through WeChat. The result reaches the page only through
                // payNotify, never through this handler's callback.
                if (type.equals("2")) {
                    if (alipayUtils == null) {
                        alipayUtils = new AlipayUtils(getActivity());
                    }
                    String orderInfo = result.getOrderInfo();
                    alipayUtils.pay(orderInfo);
                } else if (type.equals("1")) {
                    sendWXplay(result);
                }
            }
        });

        mWebView.registerHandler("uploadImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBackFunction = function;
                // With camera permission already granted, the picker opens directly; otherwise
                // checkPermission(2) asks first.
                if (hasPermission(android.Manifest.permission.CAMERA)) {
                    doSomeThing();
                } else {
                    checkPermission(2);
                }
            }
        });

        mWebView.registerHandler("uploadFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBackFunction = function;
                // Uploads whatever file the last recording produced; the stored callback receives
                // the uuid.
                checkState();
            }
        });

        mWebView.registerHandler("navShareVisible", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Fileredo result = new Gson().fromJson(data, Fileredo.class);
                String visble = result.getVisible();
                String img = result.getImg();
                // When visible is "1", an image string shows the decoded image icon in place of
                // the share text, and no image shows the share text. Any other value hides both.
                if (visble.equals("1")) {
                    if (img != null && !"".equals(img)) {
                        RightimgIcon.setVisibility(View.VISIBLE);
                        sharetxt.setVisibility(View.GONE);
                        RightimgIcon.setImageBitmap(SystemUtil.stringToBitmap(img));
                    } else {
                        RightimgIcon.setVisibility(View.GONE);
                        sharetxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    RightimgIcon.setVisibility(View.GONE);
                    sharetxt.setVisibility(View.GONE);
                }
            }
        });

        mWebView.registerHandler("openBookDetailView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The data must be a plain integer book id, or Integer.parseInt throws. No reply
                // is sent.
                BookDetailActivity.startActivity(getActivity(), false, Integer.parseInt(data), null, 0, 0, 0);
            }
        });

        mWebView.registerHandler("openTaskView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TaskActivity.startAction(getContext(), "");
            }
        });

        mWebView.registerHandler("navManager", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Fileredo result = new Gson().fromJson(data, Fileredo.class);
                String visble = result.getVisible();
                String alpha = result.getAlpha();
                // Only visible is acted on: "1" shows the toolbar and anything else hides it. The
                // reply is always "1".
                if (visble.equals("1")) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
                function.onCallBack("1");
            }
        });
        mWebView.registerHandler("init", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject object = new JSONObject();
                try {
                    // Gives the page the session token and the fixed top and bottom bar heights as
                    // strings.
                    object.put("jwt", jwt);
                    object.put("topNavHeight", "94");
                    object.put("bottomNavHeight", "56");
                    function.onCallBack(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Treats a close-system-dialogs broadcast whose reason is the home key as leaving the app and
     * tells the page it is inactive.
     */
    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        final String SYS_KEY = "reason";
        final String SYS_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYS_KEY);
                if (reason != null && reason.equals(SYS_HOME_KEY)) {
                    isForeground = false;
                    Foreground(isForeground);
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        // Stops playback and the static recorder before the view is torn down.
        release();
        if (mRecorder != null) {
            mRecorder.stop();
        }

        if (homeReceiver != null) {
            try {
                // Unregister failures are only logged, so the rest of the teardown still runs.
                getContext().unregisterReceiver(homeReceiver);
            } catch (Exception e) {
                Log.e("TT", "--"+e.getCause());
            }
        }
        if (mWebView != null) {
            // Blanks the page before destroy, then detaches the view from its parent and drops the
            // reference.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView = null;
        }
        // Disposes a permission request still pending, so its result cannot reach the destroyed
        // fragment.
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        super.onDestroy();
    }
}
