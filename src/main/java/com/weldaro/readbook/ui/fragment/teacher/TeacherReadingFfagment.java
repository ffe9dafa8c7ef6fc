/*
 * Hosts a web page in a BridgeWebView and acts as its native bridge. The page calls registered
 * handlers to record and play audio, pick, compress and upload images, upload recordings, share
 * links to WeChat, start payments, toggle toolbar parts and open native screens. Native code in
 * turn calls page handlers such as back, onActivate, onplaying, onend and payNotify. Replies that
 * cannot be sent at once are kept in the shared callbackFunction field and sent later from
 * permission, upload, event-bus or media callbacks. initView must run first, because it creates
 * the WebView that every other method uses.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.Manifest;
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
import com.gyf.barlibrary.ImmersionBar;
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
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.student.TaskActivity;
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
import com.tbruyelle.rxpermissions2.Permission;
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
import java.util.List;

import io.reactivex.functions.Consumer;
import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：JS交互
 */
@BindEventBus
public class TeacherReadingFfagment extends BaseLazyFragment {
    /**
     * Request code given to the photo picker in doSomeThing; onActivityResult reads
     * "select_result" under this code.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    /**
     * onActivityResult reads "preview_result" under this code and takes it down the same
     * compress-and-upload path as a picker result.
     */
    private static final int REQUEST_PREVIEW_CODE = 22;
    /**
     * Created in initWebView rather than bound, then added to mLayout. onDestroy sets it back to
     * null, and the progress runnable checks for that before calling into it.
     */
    BridgeWebView mWebView;
    @BindView(R.id.Icon_title_tv)
    AutofitTextView Icontitle;
    @BindView(R.id.banner_iv_right)
    ImageView RightimgIcon;
    @BindView(R.id.sub_allcomplete)
    IconFontTextview sharetxt;
    @BindView(R.id.Icon_left)
    LinearLayout Iconleft;
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    @BindView(R.id.banner_toolbar)
    Toolbar toolbar;
    private String jwt;
    String webDownLoadurl, uuid, useCache;
    private static final int GALLERY_REQUEST = 103;
    private ImageCaptureManager captureManager;
    File fileVoice;
    AlipayUtils alipayUtils;
    private IWXAPI api;
    /**
     * Pending reply for the page. The record, stopRecord, wechatShare, uploadImg and uploadFile
     * handlers overwrite it, so a later request replaces an earlier one that has not been answered
     * yet. Permission results, uploads, compression errors and share events answer through
     * whichever function is stored at that moment.
     */
    CallBackFunction callbackFunction;
    String weburl;
    private LoadingDialog mLoadingDialog;
    /**
     * Duration in whole seconds as a string, set by endluyin. It is empty when the duration could
     * not be read.
     */
    String temp_voicetime = "";
    /**
     * Path of the last recording or played file. The stopRecord handler sends it to the page as
     * "name".
     */
    String voiceurl = "";
    /**
     * Static, so the last page title outlives this instance; onHiddenChanged writes it back to the
     * title view.
     */
    private static String titletxt;
    private boolean backHandled;

    /**
     * Static, so the recorder is shared by every instance. Each staeluyin call replaces it, and
     * endluyin and onDestroy stop whichever one is current.
     */
    private static MP3Recorder mRecorder;
    private String url;
    private String luyinfile;
    private FileService fileService = null;
    /**
     * Stop flag for the one-second progress runnable. The play handler clears it, and the runnable
     * sets it once sipaying() returns -1.
     */
    private boolean hadDestroy = false;
    /**
     * Foreground state last sent to the page through onActivate. onResume checks it so that "true"
     * is sent only when the state changes.
     */
    public boolean isForeground = false;
    /**
     * Edge length in pixels of the square share thumbnail made in sendWebPage2Wx.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * WeChat share scene, chosen by the wechatShare handler just before setImagebitmap and read
     * later in sendWebPage2Wx.
     */
    private int mTargetScene = 0;

    /**
     * Set by the onurlchange handler. While it is true, the back-key listener leaves the Back key
     * to the host instead of the page.
     */
    public boolean isFrstpage;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_act_center;
    }

    @Override
    protected void initView() {
        // Registers first, so api is ready before any share or pay handler can use it.
        regToWx();
        IMAudioManager.instance().init(getContext());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mLoadingDialog = new LoadingDialog(getContext(), R.style.loading_dialog,
                "正在加载中", "ANIM");
        fileService = new FileService(getContext());
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Listens for system-dialog closes so that a Home press can tell the page it went to the
        // background. onDestroy unregisters this receiver.
        getContext().registerReceiver(homeReceiver, filter);
        // Takes the url of the second entry (index 1) in the stored "disradio" list, so that list
        // must hold at least two entries.
        weburl = ((TeacherBean.discoverTatitle) SPUtils.getDataList("disradio").get(1)).url;
        jwt = SPUtils.getString(getContext(), "jwt", "");
        useCache = SPUtils.getString(getContext(), "useCache", "");
        webDownLoadurl = SPUtils.getString(getContext(), "webCacheUrl", "");
        // Raises the toolbar in its parent's drawing order so that the views placed around it do
        // not cover it.
        toolbar.bringToFront();
        L.e("URL_web_task\n" + weburl);
        // Must come before the settings calls and loadUrl, which all use the mWebView created
        // here.
        initWebView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.loadUrl(weburl);
        // Registers the bridge handlers in the same main-thread pass as loadUrl, before the page
        // can run and call any of them.
        Webinterface();

        Iconleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops any audio first, then asks the page to step back; the page itself decides
                // what back means.
                release();
                mWebView.callHandler("back", "java主动调用js回退", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        L.e("back\njava主动调用js回退，js返回数据->" + data);
                    }
                });
            }
        });
        // The text share button and the image share button below both hand the click to the page's
        // navShareClick handler, and the page does the sharing.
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
        RightimgIcon.setOnClickListener(new View.OnClickListener() {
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
                // Ignores empty titles and titles found inside the current URL. For example, a
                // page whose reported title is "host/page.html" and whose URL ends with that text
                // keeps the previous title.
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
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                // 按下返回键、网页可回退且不在首页时，交给js处理回退
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()&&!isFrstpage) {
                        release();
                        L.e("back\njava主动调用js回退");
                        mWebView.callHandler("back", "java主动调用js回退", new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                L.e("back\njava主动调用js回退，js返回数据->" + data);
                            }
                        });
                        return true;
                    }
                return false;
            }
        });
    }

    private void initWebView() {
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView = new BridgeWebView(getContext());
        mWebView.setLayoutParams(webViewParams);
        mLayout.addView(mWebView);
    }

    /**
     * 请求录音或相机权限
     */

    private void checkPermission(int type) {
        // Below Android M, permissions are granted at install time, so the else branch goes
        // straight to the action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(this);
            String permission;
            // Type 1 means microphone and type 2 means camera. Any other type leaves permission
            // empty and returns without answering callbackFunction.
            if (type == 1) {
                permission = Manifest.permission.RECORD_AUDIO;
            } else if (type == 2) {
                permission = Manifest.permission.CAMERA;
            } else {
                permission = "";
            }
            if (TextUtils.isEmpty(permission)) return;
            permissionsDisposable = rxPermissions.requestEachCombined(permission)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // `permission.name` is granted !
                                if (type == 1) {
                                    staeluyin();
                                } else if (type == 2) {
                                    doSomeThing();
                                }
                                // The image's answer is its uuid, sent once the upload is done.
                                if (type == 1) {
                                    // Only recording answers here, with "true" or "false" from
                                    // recordStarted as set by staeluyin just above.
                                    callbackFunction.onCallBack(String.valueOf(recordStarted));
                                }
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                callbackFunction.onCallBack("false");

                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                callbackFunction.onCallBack("false");

                            }
                        }
                    });
        } else {
            if (type == 1) {
                staeluyin();
            } else if (type == 2) {
                doSomeThing();
            }
            if (type == 1) {
                callbackFunction.onCallBack(String.valueOf(recordStarted));
            }
        }
    }


    /**
     * Seconds since the epoch, zero-padded to ten digits; for example 12345 seconds becomes
     * "0000012345". Two recordings started within the same second get the same stem.
     */
    private String time() {
        long time = System.currentTimeMillis() / 1000;
        return String.format("%010d", time);
    }

    void staeluyin() {
        // The stem is kept in luyinfile so that the stopRecord handler can rebuild the file's
        // path.
        luyinfile = time();
        fileVoice = fileService.saveVoiceToSDCard("w" + luyinfile + ".mp3");
        mRecorder = new MP3Recorder(fileVoice);
        try {
            mRecorder.start();
            // recordStarted is what the record handler and checkPermission report to the page, so
            // it is set on both outcomes.
            recordStarted = true;
        } catch (Exception e) {
            recordStarted = false;
            e.printStackTrace();
            L.e("出现错误--" + e.getMessage());
        }
    }

    void endluyin() {
        if (null != mRecorder) {
            mRecorder.stop();
        }
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            // Duration metadata is in milliseconds and is cut down to whole seconds; 2750 ms gives
            // "2". A missing or unreadable value throws, and then the time is reported as empty.
            retr.setDataSource(fileVoice.getAbsolutePath());
            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 播放时长单位为毫秒
            long ss = Long.valueOf(time) / 1000;
            temp_voicetime = String.valueOf(ss);
        } catch (Exception e) {
            temp_voicetime = "";
            L.e("出现错误--" + e.getMessage());
        } finally {
            try {
                // Released in finally so the retriever is freed even when reading the duration
                // fails.
                retr.release();
            } catch (Exception e) {
                L.e("出现错误--" + e.getMessage());
            }
        }
    }


    /**
     * Releases IMAudioManager's player. It is called on back, stop, playback end, going to the
     * background and destroy.
     */
    public void release() {
        IMAudioManager.instance().release();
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
     * Guards bofang against starting a second playback. pausePlay, stopPlay and the completion
     * listener clear it.
     */
    private boolean isPlaying;
    /**
     * Result of the latest staeluyin call; the page receives it as "true" or "false".
     */
    private boolean recordStarted;

    private void bofang(String path) {
        // While a sound is playing, a new play request does not restart it; the page only receives
        // an "onplaying" call with empty data.
        if (isPlaying) {
            mWebView.callHandler("onplaying", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
            return;
        }
        isPlaying = true;
        IMAudioManager.instance().playSound(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On natural completion the player is released and the flag cleared before the
                // page is told "onend", so the page may start another sound right away.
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

    private void checkState() {
        // Uploads the current recording (fileVoice) as multipart form data, authorised with the
        // stored jwt. DialogCallback needs the fragment's context to be an Activity.
        PostRequest<LzyResponse<UploadBean>> request = OkGo.post("https://api.app.example/api/v1/hybrid/file");
        request.tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("file", fileVoice);
        request.isMultipart(true)
                .execute(new DialogCallback<LzyResponse<UploadBean>>((Activity) getContext()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<UploadBean>> response) {
                        if (response != null) {
                            // The uuid is kept in the field and sent to the page as JSON, for
                            // example {"uuid":"<value>"}.
                            uuid = response.body().data.uuid;
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("uuid", uuid);
                            callbackFunction.onCallBack(new Gson().toJson(jsonObject));
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UploadBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the title from the static titletxt when the fragment becomes visible again,
        // since another instance may have changed the shared title view.
        if (!hidden) {
            Icontitle.setText(titletxt);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared by onStop or the Home receiver, so the page gets "true" once for
        // each return to the foreground.
        if (!isForeground) {
            isForeground = true;
            Foreground(isForeground);
        }
    }

    /**
     * Public hook that forwards a "more" click to the page's onmoreclick handler.
     */
    public void rightonclik() {
        mWebView.callHandler("onmoreclick", "btnOnClickListener", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop also runs when the app is still visible, for example when another screen is
        // opened. The page is told "false" and audio is released only when the app's process is no
        // longer foreground.
        if (!isAppOnForeground()) {
            //app 进入后台
            isForeground = false;
            Foreground(isForeground);
            release();
        }

    }

    private void Foreground(boolean isForeground) {
        // Sends "true" or "false" as a string to the page's onActivate handler.
        mWebView.callHandler("onActivate", isForeground + "", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
            }
        });
    }

    private void payNotify(String result) {
        // result is "1" or "2", as chosen in onEventMainThread.
        mWebView.callHandler("payNotify", result, new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
            }
        });
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as not foreground.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the thumbnail URL as a Bitmap and shares in either case. On failure it passes null,
     * and sendWebPage2Wx then uses the app icon.
     */
    private void setImagebitmap(String webpageUrl, String title, String descption, String thumbImage) {
        GlideApp.with(getContext())
                .asBitmap()
                .load(thumbImage)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        sendWebPage2Wx(webpageUrl, title, descption, resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        sendWebPage2Wx(webpageUrl, title, descption, null);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    private void sendWebPage2Wx(String webpageUrl, String title, String descption, Bitmap resource) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = descption;
        // A missing thumbnail falls back to the bundled middle_icon so that the message always has
        // thumbData.
        if (resource == null) {
            resource = BitmapFactory.decodeResource(this.getResources(), R.mipmap.middle_icon);
        }
        // Scales to THUMB_SIZE by THUMB_SIZE (150 by 150) whatever the source's shape, so
        // non-square images get stretched.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE,
                THUMB_SIZE, true);
        msg.thumbData = wxUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // mTargetScene was set by the wechatShare handler just before the image load began.
        req.scene = mTargetScene;
        // The share outcome comes back later as a WeiXin event of type 2 in onEventMainThread,
        // which answers callbackFunction.
        api.sendReq(req);
    }

    private void sendWXplay(AbpayBean bean) {
        PayReq payReq = new PayReq();
        // Every payment field except appId, partnerId and packageValue comes from the bean the
        // page sent to goPay.
        payReq.appId = AppConstant.WECHAT_APPID;
        payReq.partnerId = "YOUR_PARTNER_ID";
        payReq.prepayId = bean.getPrepayId();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = bean.getNonceStr();
        payReq.timeStamp = bean.getTimeStamp();
        payReq.sign = bean.getSign();
        api.sendReq(payReq);
    }

    /*分享至微信如下配置*/
    private void regToWx() {
        // Creates the API object with the app id and registers that id. sendWebPage2Wx and
        // sendWXplay both go through this api.
        api = WXAPIFactory.createWXAPI(getContext(), AppConstant.WECHAT_APPID);
        //注册到微信
        api.registerApp(AppConstant.WECHAT_APPID);
    }

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        // Type 1 is ignored. Type 2 answers the pending share request; a result code other than OK
        // or user-cancel gets no answer.
        if (weiXin.getType() == 1) {

        } else if (weiXin.getType() == 2) {
            switch (weiXin.getErrCode()) { //根据需要处理微信回调
                case BaseResp.ErrCode.ERR_OK:
                    T.showShort(getContext(), "分享成功");
                    callbackFunction.onCallBack("true");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //发送取消
                    T.showShort(getContext(), "分享取消");
                    callbackFunction.onCallBack("false");
                    break;
                default:
                    break;
            }

        } else if (weiXin.getType() == 3) {
            // Types 3 and 4 both report through payNotify as "1" or "2". Type 3 counts error code
            // 0 as "1", and type 4 counts 9000 as "1".
            if (weiXin.getErrCode() == 0) {
                payNotify("1");
            } else {
                payNotify("2");
            }
        } else if (weiXin.getType() == 4) {
            if (weiXin.getErrCode() == 9000) {
                payNotify("1");
            } else {
                payNotify("2");
            }
        }
    }

    private String buildTransaction(final String type) {
        // For example "webpage" becomes "webpage" followed by the current millisecond count; a
        // null type gives just the count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }


    //调取相册
    private void doSomeThing() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        // Multi-select mode capped at one photo, with a camera entry in the picker. Results come
        // back under REQUEST_CAMERA_CODE.
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(1); // 最多选择照片数量
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through, and callbackFunction stays unanswered.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    list = data.getStringArrayListExtra("preview_result");
                    loadAdpater(list);
                    break;
                case 1://点击拍照之后
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(captureManager.getCurrentPhotoPath());
                        loadAdpater(photos);
                    }
                    break;
            }
        }
    }

    private void loadAdpater(ArrayList<String> paths) {
        // An empty selection is dropped without answering the page.
        if (paths.size() > 0) {
            L.e("path\n" + paths.toString());
            compressWithLs((List<String>) paths);
        }
    }

    private void compressWithLs(final List<String> path) {
        Luban.with(getContext())
                .load(path)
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
                        // A compression failure answers the pending uploadImg request with
                        // "false".
                        callbackFunction.onCallBack("false");
                    }
                }).launch();
    }

    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/hyimage/";
        File file = new File(path);
        // The path is returned whether or not mkdirs created anything, so an existing folder is
        // reused.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    private void upLoadPhoto(File file) {
        PostRequest<LzyResponse<UploadBean>> request = OkGo.post("https://api.app.example/api/v1/hybrid/file");
        request.tag(this)
                .headers("AUTHORIZATION", jwt);
        // Same endpoint as checkState, with an extra type=image field.
        request.params("file", file).params("type", "image");
        request.isMultipart(true)
                .execute(new MyCallback<LzyResponse<UploadBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UploadBean>> response) {
                        if (response != null) {

                            String uuid = response.body().data.uuid;
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("uuid", uuid);
                            // The uuid goes only to the page here and does not overwrite the uuid
                            // field that checkState sets.
                            callbackFunction.onCallBack(new Gson().toJson(jsonObject));
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UploadBean>> response) {
                        // On error only a toast is shown, using the exception message or a
                        // fallback text.
                        if (response != null) {
                            T.showShort(getContext(), response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                        }
                    }
                });
    }

    private void setbottomtitle(int visibility, boolean isFirstPage, int tabVisibility) {
        // The parent fragment must be a TeacherfoundFragment; the cast fails under any other
        // parent.
        TeacherfoundFragment homefragment = (TeacherfoundFragment) getParentFragment();
        homefragment.setOpTions(visibility, isFirstPage, tabVisibility);
    }

    private void Webinterface() {
        mWebView.registerHandler("onurlchange", new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction function) {
                        Gson gson = new Gson();
                        PageFirBean fileredo = gson.fromJson(data, PageFirBean.class);
                        boolean is = fileredo.isFirstPage();
                        // On the first page the native toolbar, back button and title are hidden
                        // and the parent's bars are shown; on inner pages it is the other way
                        // round. isFrstpage also controls the Back key.
                        if (is) {
                            isFrstpage=true;
                            toolbar.setVisibility(View.GONE);
                            Iconleft.setVisibility(View.GONE);
                            Icontitle.setVisibility(View.GONE);
                            setbottomtitle(View.VISIBLE, true, View.VISIBLE);
                        } else {
                            isFrstpage=false;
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
                //退出登陆
                ActivityCollector.finishAll();//收集所有的Activity并且销毁
                LoginActivity.startActivity(App.getApp());
                function.onCallBack("true");
            }
        });
        mWebView.registerHandler("record", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callbackFunction = function;
                // With the permission held, recording starts at once and the page gets
                // recordStarted. Otherwise checkPermission answers after the permission dialog.
                if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    checkPermission(1);
                } else {
                    staeluyin();
                    callbackFunction.onCallBack(String.valueOf(recordStarted));
                }
            }
        });
        mWebView.registerHandler("stopRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callbackFunction = function;
                // The loading dialog covers the 500 ms delay. The recorder is stopped and the
                // reply is built only inside the delayed runnable.
                showLoadingDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            endluyin();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", voiceurl);
                            jsonObject.put("time", temp_voicetime);
                            callbackFunction.onCallBack(jsonObject.toString());
                            closeLoadingDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
                // Runs before the delayed runnable, so the reply's "name" is this path, built from
                // the same luyinfile stem that staeluyin used.
                voiceurl = FileService.sdCard + File.separator + "w" + luyinfile + ".mp3";

            }
        });
        mWebView.registerHandler("play", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                Fileredo fileredo = gson.fromJson(data, Fileredo.class);
                voiceurl = fileredo.getName();
                bofang(fileredo.getName());
                // Removing callbacks first keeps only one progress chain running. Clearing
                // hadDestroy lets the restarted runnable keep ticking.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 1000);
                hadDestroy = false;

                function.onCallBack("true");
            }
        });
        mWebView.registerHandler("pausePlay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Clears the flag so that a later play call reaches bofang instead of getting only
                // "onplaying".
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
                callbackFunction = function;
                Gson gson = new Gson();
                WxchatBean wxchatBean = gson.fromJson(data, WxchatBean.class);
                // shareTo 0 sends to a chat session and 1 sends to the timeline. A null value or
                // any other value shares nothing and leaves the request unanswered.
                Integer shareTo = wxchatBean.getShareTo();
                if (shareTo != null) {
                    if (shareTo == 0) {
                        mTargetScene = SendMessageToWX.Req.WXSceneSession;
                        setImagebitmap(wxchatBean.getWebpageUrl(), wxchatBean.getTitle(), wxchatBean.getDescription(), wxchatBean.getThumbImage());
                    } else if (shareTo == 1) {
                        mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                        setImagebitmap(wxchatBean.getWebpageUrl(), wxchatBean.getTitle(), wxchatBean.getDescription(), wxchatBean.getThumbImage());
                    }
                }
            }

        });

        mWebView.registerHandler("goPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                AbpayBean bean = gson.fromJson(data, AbpayBean.class);
                String platform = bean.getPlatform();
                // Platform "2" creates AlipayUtils once and reuses it, and "1" sends a WeChat pay
                // request. function is never answered; the page learns the outcome through
                // payNotify, which onEventMainThread calls.
                if (platform.equals("2")) {
                    if (alipayUtils == null) {
                        alipayUtils = new AlipayUtils(getActivity());
                    }
                    String orderInfo = bean.getOrderInfo();
                    alipayUtils.pay(orderInfo);
                } else if (platform.equals("1")) {
                    sendWXplay(bean);
                }
            }
        });
        mWebView.registerHandler("uploadImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callbackFunction = function;
                // Once the camera permission is granted, the reply is the uploaded image's uuid,
                // or "false" on denial or failed compression.
                if (!hasPermission(Manifest.permission.CAMERA)) {
                    checkPermission(2);
                } else {
                    doSomeThing();
                }
            }
        });

        mWebView.registerHandler("uploadFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callbackFunction = function;
                // Uploads whatever fileVoice points to from the last staeluyin call.
                checkState();
            }
        });

        mWebView.registerHandler("navShareVisible", new BridgeHandler() {
            @Override

            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                Fileredo fileredo = gson.fromJson(data, Fileredo.class);
                String visible = fileredo.getVisible();
                String img = fileredo.getImg();
                // For "1", an empty img shows the text share button; otherwise img is turned into
                // a bitmap and shown on the image button. Any other value hides both.
                if (visible.equals("1")) {
                    if (img == null || "".equals(img)) {
                        RightimgIcon.setVisibility(View.GONE);
                        sharetxt.setVisibility(View.VISIBLE);
                    } else {
                        RightimgIcon.setVisibility(View.VISIBLE);
                        sharetxt.setVisibility(View.GONE);
                        RightimgIcon.setImageBitmap(SystemUtil.stringToBitmap(img));
                    }
                } else {
                    RightimgIcon.setVisibility(View.GONE);
                    sharetxt.setVisibility(View.GONE);
                }
            }
        });
        mWebView.registerHandler("openBookDetailView", new BridgeHandler() {
            @Override
            public void handler(String seaBookId, CallBackFunction function) {
                // The bridge data itself is parsed as an integer book id, so non-numeric data
                // throws NumberFormatException.
                BookDetailActivity.startActivity(getActivity(), false, Integer.parseInt(seaBookId), null, 0, 0, 0);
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
                Gson gson = new Gson();
                Fileredo fileredo = gson.fromJson(data, Fileredo.class);
                String visible = fileredo.getVisible();
                String alpha = fileredo.getAlpha();
                // Only the whole toolbar is toggled, and the page always gets "1" back.
                if (visible.equals("1")) {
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
                try {
                    // Hands the page its jwt and fixed navigation bar heights, "94" and "56", as
                    // strings.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("jwt", jwt);
                    jsonObject.put("topNavHeight", "94");
                    jsonObject.put("bottomNavHeight", "56");
                    function.onCallBack(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        release();
        if (null != mRecorder) {
            mRecorder.stop();
        }
        // The try/catch covers the case where the receiver is no longer registered, since
        // unregisterReceiver throws then.
        if (homeReceiver != null) {
            try {
                getContext().unregisterReceiver(homeReceiver);
            } catch (Exception e) {
                Log.e("TT", "--" + e.getCause());
            }
        }
        if (mWebView != null) {
            // The WebView is blanked before destroy, detached from its parent and set to null, so
            // the progress runnable and later calls see that it is gone.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView = null;
        }
        // Disposes an unfinished permission request so its callback cannot run after the fragment
        // is destroyed.
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        super.onDestroy();
    }

    private Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (hadDestroy) return;
            // Reschedules before checking, so after sipaying() returns -1 one more tick runs and
            // then stops on hadDestroy.
            mHandler.postDelayed(this, 1000);
            if (IMAudioManager.instance().sipaying() == -1) {
                hadDestroy = true;
            } else {
                if (mWebView != null) {
                    // Sends the current sipaying() value to the page's onplaying handler once a
                    // second.
                    mWebView.callHandler("onplaying", String.valueOf(IMAudioManager.instance().sipaying()), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                        }
                    });
                }
            }
        }
    };

    /**
     * 监听Home键，通知js进入后台
     */

    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {

        final String SYS_KEY = "reason";
        final String SYS_HOME_KEY = "homekey";

        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Only a system-dialog close whose reason is "homekey" counts. The page is told
            // "false" but audio keeps playing, and the next onResume sends "true" again.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

                String reason = intent.getStringExtra(SYS_KEY);

                if (reason != null && reason.equals(SYS_HOME_KEY)) {
                    isForeground = false;
                    Foreground(isForeground);
                }
            }

        }
    };
}
