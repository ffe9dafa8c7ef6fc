/*
 * Hosts a JsBridge web view that loads a page address kept in preferences and gives that page
 * native services: toolbar and title control, MP3 recording and playback, photo picking with
 * compression and upload, WeChat sharing and payment, Alipay, opening native screens and saving
 * images. initView builds the web view, loads the page and then registers every page-callable
 * handler in Webinterface. Handlers whose answer arrives later keep the page's callback in the
 * shared callBack field. Permission results, uploads, compression errors and share results then
 * answer through that field, so only the most recent such request gets a reply. Native code also
 * calls into the page by name (back, onActivate, payNotify, onplaying, onend, ModifyClassid) to
 * report navigation, visibility, payment and playback state.
 */
package com.weldaro.readbook.ui.fragment.teacher;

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
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.weldaro.readbook.bean.clickToShelfPageEvevt;
import com.weldaro.readbook.bean.teacher.updeTaskEvevt;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.ManagerActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.student.StudentMainActivity;
import com.weldaro.readbook.ui.activity.student.TaskActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherMainActivity;
import com.weldaro.readbook.utils.ActivityCollector;
import com.weldaro.readbook.utils.AnimationUtil;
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * One fragment serves both the teacher and the student host activity; SystemUtil.isFlagAct picks
 * the student branch wherever the two differ, and the host activity is cast to the matching type.
 */
@BindEventBus
public class DecorateFragment extends BaseLazyFragment {
    @BindView(R.id.banner_toolbar)
    Toolbar toolbar;
    /**
     * Request code for the photo picker started by doSomeThing and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    /**
     * Preview result code; its result list is read from the "preview_result" extra.
     */
    private static final int REQUEST_PREVIEW_CODE = 22;
    private static final int GALLERY_REQUEST = 0x67;
    /**
     * Path or name of the current audio: set to the recorded file path by stopRecord and to the
     * requested name by play.
     */
    String voiceurl = "";
    private FileService fileService = null;
    /**
     * Static, so one recorder is shared by every instance; each new recording replaces it, and
     * endluyin and onDestroy stop whichever is current.
     */
    private static MP3Recorder mRecorder;
    /**
     * File of the latest recording; endluyin reads its duration and uploadFile posts it.
     */
    File fileVoice;
    /**
     * Pending page callback, overwritten by each handler that answers later; an older request that
     * is still waiting then never gets its own reply.
     */
    CallBackFunction callBack;
    /**
     * Ten-digit seconds timestamp from time(), used to name the recording "w<timestamp>.mp3".
     */
    private String luyinfile;
    private ImageCaptureManager captureManager;
    private String jwt;
    /**
     * Set while playback runs so that a second play request only reports onplaying instead of
     * starting another sound; cleared on completion, pause and stop.
     */
    private boolean isPlaying;
    /**
     * Result of the last recorder start, returned to the page as "true" or "false".
     */
    private boolean recordStarted;
    private String uuid;
    /**
     * When true, the playback polling runnable stops rescheduling itself; play resets it to false.
     */
    private boolean hadDestroy = false;
    @BindView(R.id.Icon_title_tv)//标题
            AutofitTextView Icontitle;
    @BindView(R.id.Icon_left)
            LinearLayout Iconleft;
    @BindView(R.id.pull_tv_school)
            TextView icSchool;

    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    /**
     * Page address read from the "activityAddr" preference; empty if it was never stored.
     */
    private String weburl;
    BridgeWebView mWebView;
    private LoadingDialog mLoadingDialog;
    /**
     * True while the page reports it is on a first-level page; the back key is then left to the
     * host activity instead of being sent to the page.
     */
    public boolean isFrstpage;
    @BindView(R.id.banner_iv_right)
    ImageView RightimgIcon;
    /**
     * Static, so the last page title survives for onHiddenChanged to restore it.
     */
    private static String titletxt;
    private String useCache;
    private String webDownLoadurl;
    /**
     * Becomes true once a class id has been pushed to the page; until then the class spinner only
     * shows a toast.
     */
    private boolean classShow;
    @BindView(R.id.tv_spinner)
    TextView spinner;
    @BindView(R.id.pull_tv_spinner)
    IconFontTextview iconSp;
    @BindView(R.id.relative_home)
    RelativeLayout relative_home;
    /**
     * Recording length in whole seconds as text, or empty when the length could not be read.
     */
    String temp_voicetime = "";
    private IWXAPI api;//微信的 api
    private static final int THUMB_SIZE = 150;// 分享的缩略图大小
    /**
     * Value passed as the share scene; wechatShare sets it to 0 or 1 before each share.
     */
    private int mTargetScene = 0; // 发送到聊天界面——WXSceneSession 发送到朋友圈——WXSceneTimeline 发送到微信收藏——WXSceneFavorite

    @BindView(R.id.sub_allcomplete)//分享
            IconFontTextview sharetxt;
    /**
     * Last foreground state reported to the page, so onResume and onStop send onActivate only when
     * the state changes.
     */
    public boolean isForeground = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_act_center;
    }

    /**
     * Order matters: the WeChat api must exist before any share or pay handler runs, and the web
     * view must be created, configured and loading before Webinterface registers handlers on it.
     */
    @Override
    protected void initView() {
        regToWx();
        IMAudioManager.instance().init(getContext());
        // Raises the home header and the toolbar above their sibling views so the web view does
        // not cover them.
        relative_home.bringToFront();
        toolbar.bringToFront();
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mLoadingDialog = new LoadingDialog(getContext(),
                R.style.loading_dialog, "正在加载中", "ANIM");
        fileService = new FileService(getContext());
        //用于监听Home按钮
        IntentFilter homePress = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getContext().registerReceiver(homeReceiver, homePress);
        // All four preference reads fall back to an empty string when the key is missing.
        weburl = SPUtils.getString(getContext(), "activityAddr", "");
        jwt = SPUtils.getString(getContext(), "jwt", "");
        useCache = SPUtils.getString(getContext(), "useCache", "");
        webDownLoadurl = SPUtils.getString(getContext(), "webCacheUrl", "");


        L.e("URL_web_task\n" + weburl);
        initWebView();
        // Remote debugging of the page is enabled only when the app is built debuggable.
        mWebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Loading is asynchronous, so the handlers registered just below are in place before the
        // page's scripts can call them.
        mWebView.loadUrl(weburl);
        Webinterface();

        // Copies the page title into the native toolbar and the static titletxt.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that is part of the current URL is skipped, so a page without a real
                // title does not show its address.
                if (!TextUtils.isEmpty(title)) {
                    // 标题是网址时不显示
                    if (view.getUrl().contains(title)) {
                        return;
                    }
                    titletxt = title;
                    Icontitle.setText(title);
                }
            }
        });

        //设置返回键监听
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                        if (!isFrstpage) {
                            release();
                            L.e("back" + "\n" + "java主动调用js回退");
                            mWebView.callHandler("back", "java主动调用js回退", new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                    L.e("back" + "\n" + "java主动调用js回退，js返回数据->" + data);
                                }
                            });
                            return true;
                        }
                    }
                }
                // Any other key, or back on a first-level page, goes on to the host activity.
                return false;
            }
        });
    }

    @OnClick({
            R.id.Icon_left, R.id.sub_allcomplete, R.id.tv_spinner
    })
    public void onclk(View view) {
        int id = view.getId();
        if (id != R.id.Icon_left) {
            if (id != R.id.sub_allcomplete) {
                // The spinner reacts only in teacher mode; in student mode the tap does nothing.
                if (id == R.id.tv_spinner && !SystemUtil.isFlagAct) {
                    if (classShow) {
                        ((TeacherMainActivity) getActivity()).initSpinner(spinner);
                    } else {
                        T.showShort(getContext(), "暂无班级");
                    }
                }
            } else {
                mWebView.callHandler("navShareClick", "java主动调用js分享微信按钮", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        } else {
            release();
            mWebView.callHandler("back", "java主动调用js回退", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    L.e("back" + "\n" + "java主动调用js回退，js返回数据->" + data);
                }
            });
        }
    }

    /**
     * The web view is built in code and added to mLayout filling both dimensions; onDestroy
     * removes it from this parent again.
     */
    private void initWebView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new BridgeWebView(getContext());
        mWebView.setLayoutParams(params);
        mLayout.addView(mWebView);
    }

    /**
     * Argument 1 means record audio, 2 means camera; any other value returns without doing
     * anything.
     */
    private void checkPermission(int i) {
        // From API 23 the permission is asked for at runtime; below that it was granted at
        // install, so the else branch acts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(this);
            String Premission = "";
            if (i == 1) {
                Premission = android.Manifest.permission.RECORD_AUDIO;
            } else if (i == 2) {
                Premission = android.Manifest.permission.CAMERA;
            }
            if (TextUtils.isEmpty(Premission)) {
                return;
            }
            permissionsDisposable = rxPermissions.requestEachCombined(Premission)
                    .subscribe(permission -> {
                        // On grant, recording starts and its outcome is sent to the page, or the
                        // photo picker opens and the page is answered later by the upload.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            if (i == 1) {
                                staeluyin();
                            } else if (i == 2) {
                                doSomeThing();
                            }
                            // Only the recording path answers here, with recordStarted, which
                            // staeluyin has just set.
                            if (i == 1) {
                                callBack.onCallBack(String.valueOf(recordStarted));
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            if (i == 1) {
                                // A denied recording answers "false" in both denial cases; a
                                // denied camera sends no reply to the page.
                                callBack.onCallBack("false");
                            }

                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            if (i == 1) {
                                callBack.onCallBack("false");
                            }
                        }
                    });
        } else {
            if (i == 1) {
                staeluyin();
            } else if (i == 2) {
                doSomeThing();
            }
            if (i == 1) {
                callBack.onCallBack(String.valueOf(recordStarted));
            }
        }
    }

    /**
     * Whole seconds since the epoch, zero-padded to ten digits; for example 1234567890123 ms gives
     * "1234567890". Two recordings in the same second get the same name.
     */
    private String time() {
        return String.format("%010d", System.currentTimeMillis() / 1000);
    }


    /**
     * Creates the target file through FileService and a new recorder on it; a start failure is
     * caught and leaves recordStarted false for the page.
     */
    void staeluyin() {
        luyinfile = time();
        fileVoice = fileService.saveVoiceToSDCard("w" + luyinfile + ".mp3");
        mRecorder = new MP3Recorder(fileVoice);
        // 开始录音
        try {
            mRecorder.start();
            recordStarted = true;
        } catch (Exception e) {
            recordStarted = false;
            e.printStackTrace();
            L.e("出现错误--" + e.getMessage());
        }
    }

    /**
     * Stops the recorder if one exists, then reads the file's duration metadata in milliseconds
     * and keeps whole seconds.
     */
    void endluyin() {
        if (null != mRecorder)
            mRecorder.stop();
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(fileVoice.getAbsolutePath());
            String s = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);  //音频时长，毫秒为单位
            // Integer division drops the remainder, so 2750 ms becomes "2"; a missing value makes
            // the parse throw and the catch leaves temp_voicetime empty.
            long l = Long.valueOf(s) / 1000;//音频时长，秒为单位
            temp_voicetime = String.valueOf(l);
        } catch (Exception ex) {
            temp_voicetime = "";
            L.e("出现错误--" + ex.getMessage());
        } finally {
            try {
                // The retriever is released in finally whether or not reading succeeded, and
                // errors from release are only logged.
                retr.release();
            } catch (Exception e) {
                L.e("出现错误--" + e.getMessage());
            }
        }
    }

    /**
     * Stops playback in the shared audio manager; used on back navigation, stopPlay, playback end,
     * app backgrounding and destroy.
     */
    public void release() {
        IMAudioManager.instance().release();
    }

    private void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();

    }

    private void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    /**
     * Ignores a play request while another sound plays and only tells the page "onplaying";
     * otherwise marks playing and starts the sound.
     */
    private void bofang(String filename) {
        if (isPlaying) {
            mWebView.callHandler("onplaying", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
            return;
        }
        isPlaying = true;
        IMAudioManager.instance().playSound(filename, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the player is released and the flag cleared before the page gets
                // "onend", so a play request sent from that callback can start at once.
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

    //上传录音文件
    private void checkState() {
        // Uploads the latest recording as multipart form data with the stored jwt in the
        // AUTHORIZATION header; the tag ties the request to this fragment.
        PostRequest<LzyResponse<UploadBean>> post = OkGo.<LzyResponse<UploadBean>>post("https://api.app-server.example/api/v1/hybrid/file");
        post.tag(DecorateFragment.this);
        post.headers("AUTHORIZATION", jwt);
        post.params("file", fileVoice);
        post.isMultipart(true)//强制使用multipart/form-data表单上传
                .execute(new DialogCallback<LzyResponse<UploadBean>>((Activity) getContext()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<UploadBean>> response) {
                        if (null != response) {
                            // The server's uuid for the file goes back to the pending page
                            // callback as {"uuid": ...}; a failed upload sends no reply from here.
                            uuid = response.body().data.uuid;
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("uuid", uuid);
                            callBack.onCallBack(new Gson().toJson(jsonObject));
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
            // Restores the last page title when the fragment is shown again.
            Icontitle.setText(titletxt);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a change from inactive to active is reported, so repeated resumes do not send
        // onActivate again.
        if (!isForeground) {
            isForeground = true;
            Foreground(isForeground);
        }
    }

    /**
     * Public entry for the host activity's right-hand menu button; the click is forwarded to the
     * page's onmoreclick handler.
     */
    public void rightonclik() {
        mWebView.callHandler("onmoreclick", "btnOnClickListener", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    private void Foreground(boolean ff) {
        // Sends "true" or "false" to the page's onActivate handler.
        mWebView.callHandler("onActivate", String.valueOf(ff), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Reports a payment result to the page: "1" for success, "2" for failure, as chosen in
     * onEventMainThread.
     */
    private void payNotify(String data) {
        mWebView.callHandler("payNotify", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Scans the running processes for this package with foreground importance; a null list counts
     * as not in the foreground.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getContext().getPackageName();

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

    /**
     * Loads the thumbnail URL as a bitmap first; both success and failure continue to the share, a
     * failure passing null so the app icon is used.
     */
    private void setImagebitmap(final String wxUrl, final String title, final String description, String imgUrl) {
        Log.i(TAG, "微信分享----" + "\n" + "地址-------" + wxUrl + "\n"
                + "-------标题----" + title + "\n" + "----------内容--------" + description + "\n" + "-----图片地址----" + imgUrl);

        GlideApp.with(getContext()).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                sendWebPage2Wx(wxUrl, title, description, resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                sendWebPage2Wx(wxUrl, title, description, null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

    }

    /**
     * Builds a web page share message whose thumbnail is always scaled to 150 by 150 pixels before
     * conversion to bytes.
     */
    private void sendWebPage2Wx(String webpageUrl, String title, String description, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumbBmp;
        if (bitmap == null) {
            thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.middle_icon);
        } else {
            thumbBmp = bitmap;
        }
        Bitmap thumb = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = wxUtil.bmpToByteArray(thumb, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" plus the current milliseconds, for example
        // "webpage1234567890123".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // 0 or 1, as set by the wechatShare handler for chat or timeline.
        req.scene = mTargetScene;
        api.sendReq(req);
    }

    /**
     * Sends a WeChat pay request built from the server-prepared fields in the bean; the result is
     * handled as a type 3 event in onEventMainThread.
     */
    private void sendWXplay(AbpayBean payBean) {
        PayReq req = new PayReq();
        req.appId = AppConstant.WECHAT_APPID;
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = payBean.getPrepayId();
        req.packageValue = "Sign=WXPay";// 等于（固定）WXPay
        req.nonceStr = payBean.getNonceStr();
        req.timeStamp = payBean.getTimeStamp();
        req.sign = payBean.getSign();
        api.sendReq(req);
    }

    //注册微信
    private void regToWx() {
        // Registers this app id with WeChat so later share and pay requests through api can be
        // sent.
        api = WXAPIFactory.createWXAPI(getContext(), AppConstant.WECHAT_APPID);
        api.registerApp(AppConstant.WECHAT_APPID);
    }

    @Subscribe
    public void onEventMainThread(WeiXin eventName) {
        if (eventName.getType() == 1) {

        } else if (eventName.getType() == 2) {
            int errCode = eventName.getErrCode();
            // Only codes 0 and -2 answer the page; any other share code leaves the pending
            // callback without a reply.
            switch (errCode) {
                case 0:
                    T.showShort(getContext(), "分享成功");
                    callBack.onCallBack("true");
                    break;
                //用户取消
                case -2:
                    T.showShort(getContext(), "分享取消");
                    callBack.onCallBack("false");
                    break;
            }
        } else if (eventName.getType() == 3) {////微信支付结果回调处理
            if (eventName.getErrCode() == 0) {
                payNotify("1");
            } else {
                payNotify("2");
            }
        } else if (eventName.getType() == 4) {////支付宝支付结果回调处理
            // For the Alipay result, 9000 maps to "1" and every other code to "2".
            if (eventName.getErrCode() == 9000) {
                payNotify("1");
            } else {
                payNotify("2");
            }
        }
    }

    /**
     * Updates the header for the current mode and pushes the class id to the page's ModifyClassid
     * handler.
     */
    private void setLsssid(String classId) {
        classShow = true;
        // Student mode shows the stored school and grade names and hides the dropdown icon;
        // teacher mode shows the stored class name, with the icon hidden when that name is empty.
        if (SystemUtil.isFlagAct) {
            icSchool.setVisibility(View.VISIBLE);
            iconSp.setVisibility(View.GONE);
            icSchool.setText(SPUtils.getString(getContext(), "school_name", ""));
            spinner.setText(SPUtils.getString(getContext(), "grades_name", ""));
        } else {
            spinner.setText(SPUtils.getString(getContext(), "task_class", ""));
            icSchool.setVisibility(View.GONE);
            if (SPUtils.getString(getContext(), "task_class", "").equals("")) {
                iconSp.setVisibility(View.GONE);
            } else {
                iconSp.setVisibility(View.VISIBLE);
            }
        }
        mWebView.callHandler("ModifyClassid", classId, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(updeTaskEvevt event) {
        if (event != null) {
            L.e("收到消息：【" + event.getMessage() + "】" + "\n" + "classId--" + event.getClassId());
            classShow = true;
            setLsssid(event.getClassId());
        }
    }

    /**
     * Null type gives only the milliseconds; otherwise the type is prefixed, as in
     * "webpage1234567890123".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Opens the picker in multi-select mode but capped at one photo, with a camera entry; the
     * result returns under REQUEST_CAMERA_CODE.
     */
    private void doSomeThing() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(1); // 最多选择照片数量
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:// 调用相机拍照
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(captureManager.getCurrentPhotoPath());
                        loadAdpater(list);
                    }
                    break;
                // The picker returns chosen paths in the "select_result" extra, which go on to
                // compression and upload.
                case REQUEST_CAMERA_CODE:
                    List<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater((ArrayList<String>) list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    List<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater((ArrayList<String>) ListExtra);
                    break;

            }
        }
    }

    /**
     * An empty selection is ignored, which also leaves the page's callback unanswered.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (paths.size() > 0) {
            L.e("path\n" + paths.toString());
            compressWithLs(paths);
        }
    }

    /**
     * Compresses each picked image into getPath() and uploads each result separately; with the
     * picker capped at one photo, that is one upload per request.
     */
    private void compressWithLs(List<String> strings) {
        Luban.with(getContext())
                .load(strings)                                   //传人要压缩的图片列表
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(getPath())                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upLoadPhoto(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error answers the pending page callback with "false".
                        callBack.onCallBack("false");
                    }
                }).launch();                                    //启动压缩
    }

    /**
     * Compression target folder "hyimage" under external storage; mkdirs returns false when the
     * folder already exists, so its result is not checked.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/hyimage/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    private void upLoadPhoto(File path) {
        // Same upload endpoint as the recording, with the extra form field type=image; success
        // returns {"uuid": ...} to the page.
        PostRequest<LzyResponse<UploadBean>> post = OkGo.<LzyResponse<UploadBean>>post("https://api.app-server.example/api/v1/hybrid/file");
        post.tag(this);
        post.headers("AUTHORIZATION", jwt);
        post.params("file", path);
        post.params("type", "image");//类型（image：图片）
        post.isMultipart(true)//强制使用multipart/form-data表单上传
                .execute(new MyCallback<LzyResponse<UploadBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UploadBean>> response) {
                        if (null != response) {
                            String uuid = response.body().data.uuid;
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("uuid", uuid);
                            callBack.onCallBack(new Gson().toJson(jsonObject));
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UploadBean>> response) {
                        // A failed upload only shows a toast with the exception message, or a
                        // default text, and does not answer the page.
                        if (null != response) {
                            T.showShort(getContext(), response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                        }
                    }
                });
    }

    /**
     * Student hosts receive the bottom-bar visibility and first-page flag; teacher hosts receive
     * the first-page flag and tab visibility.
     */
    private void setbottomtitle(int visibility, boolean isFirstPage, int tabVisibility) {
        if (SystemUtil.isFlagAct) {
            ((StudentMainActivity) getActivity()).seturl(visibility, isFirstPage);
        } else {
            ((TeacherMainActivity) getActivity()).seturl(isFirstPage, tabVisibility);
        }
    }

    //H5调用native 交互
    private void Webinterface() {
        //隐藏标题栏
        mWebView.registerHandler("navManager", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                Fileredo student = gson.fromJson(data, Fileredo.class);
                String visible = student.getVisible();
                student.getAlpha();
                if (visible.equals("1")) {
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setAnimation(AnimationUtil.moveToViewTopToSelf());
                } else {
                    toolbar.setAnimation(AnimationUtil.moveToViewSelfToTop());
                    toolbar.setVisibility(View.GONE);
                }
                function.onCallBack("1");
            }
        });

        //H5初始化
        mWebView.registerHandler("init", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("jwt", jwt);

                    jsonObject.put("topNavHeight", "94");
                    jsonObject.put("bottomNavHeight", "56");
                    function.onCallBack(jsonObject.toString());
                    setLsssid(SPUtils.getString(getContext(), "class_id", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Switches the chrome by page level: a first-level page shows the home header and bottom
        // bar and hides toolbar, back icon and title; deeper pages do the reverse, with the title
        // hidden when the page asks for it.
        mWebView.registerHandler("onurlchange", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                PageFirBean pageFirBean = gson.fromJson(data, PageFirBean.class);

                boolean firstPage = pageFirBean.isFirstPage();//是否处于Html的一级页面；
                if (firstPage) {
                    isFrstpage = true;
                    relative_home.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.GONE);
                    Iconleft.setVisibility(View.GONE);
                    Icontitle.setVisibility(View.GONE);
                    setbottomtitle(View.VISIBLE, true, View.VISIBLE);

                } else {
                    if (pageFirBean.isHiddenTitle()) {
                        Icontitle.setVisibility(View.GONE);
                    } else {
                        Icontitle.setVisibility(View.VISIBLE);
                    }
                    isFrstpage = false;
                    relative_home.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    Iconleft.setVisibility(View.VISIBLE);
                    setbottomtitle(View.GONE, false, View.GONE);
                }


            }
        });
        //登出
        mWebView.registerHandler("logOut", (data, function) -> {
            ActivityCollector.finishAll();
            LoginActivity.startActivity(App.getApp());
            function.onCallBack("true");

        });
        //开始录音
        mWebView.registerHandler("record", (data, function) -> {
            callBack = function;
            if (!hasPermission(android.Manifest.permission.RECORD_AUDIO)) {
                checkPermission(1);

            } else {
                staeluyin();
                callBack.onCallBack(String.valueOf(recordStarted));
            }

        });
        //结束录音
        mWebView.registerHandler("stopRecord", (data, function) -> {
            callBack = function;
            showLoadingDialog();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        endluyin();
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        jsonObject.put("name", voiceurl);
                        jsonObject.put("time", temp_voicetime);
                        callBack.onCallBack(jsonObject.toString());
                        closeLoadingDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
            // Runs before the delayed task, so the task reports the path of the recording just
            // stopped.
            voiceurl = FileService.sdCard + File.separator + "w" + luyinfile + ".mp3";

        });
        //通过传入地址来进行播放
        mWebView.registerHandler("play", (data, function) -> {
            Gson gson = new Gson();
            Fileredo fileredo = gson.fromJson(data, Fileredo.class);
            voiceurl = fileredo.getName();
            bofang(fileredo.getName());
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000);
            hadDestroy = false;
            function.onCallBack("true");

        });
        //暂停播放
        mWebView.registerHandler("pausePlay", (data, function) -> {
            // Pauses without releasing the player; clearing isPlaying lets the next play request
            // go through.
            isPlaying = false;
            IMAudioManager.instance().player().pause();
            function.onCallBack("true");
        });
        //停止播放
        mWebView.registerHandler("stopPlay", (data, function) -> {
            isPlaying = false;
            release();
            function.onCallBack("true");

        });
        // H5点击图片切换书架页面
        mWebView.registerHandler("SwitchBookcase", (data, function) -> {
            // Asks the book-shelf page, via EventBus, to show itself with the "add_task" source
            // and value 2.
            EventBus.getDefault().post(new clickToShelfPageEvevt("add_task", 2));
            function.onCallBack("true");

        });
        //微信分享
        mWebView.registerHandler("wechatShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBack = function;
                Gson gson = new Gson();
                WxchatBean wxchatBean = gson.fromJson(data, WxchatBean.class);
                Integer shareTo = wxchatBean.getShareTo();
                if (shareTo != null) {
                    if (shareTo == 0) {
                        //朋友
                        mTargetScene = 0;
                        setImagebitmap(wxchatBean.getWebpageUrl(),
                                wxchatBean.getTitle(),
                                wxchatBean.getDescription(),
                                wxchatBean.getThumbImage());

                    } else if (shareTo == 1) {
                        //朋友圈
                        mTargetScene = 1;
                        setImagebitmap(wxchatBean.getWebpageUrl(),
                                wxchatBean.getTitle(),
                                wxchatBean.getDescription(),
                                wxchatBean.getThumbImage());

                    }
                }


            }
        });

        // platform "2" pays through Alipay, created on first use, and "1" through WeChat; the page
        // is not answered here but learns the outcome through payNotify.
        mWebView.registerHandler("goPay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                Gson gson = new Gson();
                AbpayBean abpayBean = gson.fromJson(data, AbpayBean.class);
                String platform = abpayBean.getPlatform();

                if (platform.equals("2")) {
                    if (alipayUtils == null) {
                        alipayUtils = new AlipayUtils(getActivity());
                    }
                    String orderInfo = abpayBean.getOrderInfo();
                    alipayUtils.pay(orderInfo);

                } else if (platform.equals("1")) {
                    sendWXplay(abpayBean);
                }

            }
        });

        //H5 调用 相册并获取相片
        mWebView.registerHandler("uploadImg", (data, function) -> {
            callBack = function;
            if (!hasPermission(android.Manifest.permission.CAMERA)) {
                checkPermission(2);
            } else {
                doSomeThing();
            }

        });
        //H5 调用文件获取音频 上传到服务器 并且返回uuid
        mWebView.registerHandler("uploadFile", (data, function) -> {
            callBack = function;
            checkState();
        });

        //右侧按钮 true 可见  false 隐藏
        mWebView.registerHandler("navShareVisible", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                Fileredo fileredo = gson.fromJson(data, Fileredo.class);
                String visible = fileredo.getVisible();
                String imgurl = fileredo.getImg();
                if (visible.equals("1")) {
                    if (imgurl == null || "".equals(imgurl)) {
                        RightimgIcon.setVisibility(View.GONE);
                        sharetxt.setVisibility(View.VISIBLE);
                    } else {
                        RightimgIcon.setVisibility(View.VISIBLE);
                        sharetxt.setVisibility(View.GONE);
                        Bitmap bitmap = SystemUtil.stringToBitmap(imgurl);
                        RightimgIcon.setImageBitmap(bitmap);
                    }
                } else {
                    RightimgIcon.setVisibility(View.GONE);
                    sharetxt.setVisibility(View.GONE);
                }

            }
        });
        //打开图书详情
        mWebView.registerHandler("openBookDetailView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends the book id as plain text; a non-numeric value makes parseInt
                // throw.
                BookDetailActivity.startActivity(getActivity(), false, Integer.parseInt(data), null, 0, 0, 0);

            }
        });
        //图书详情页
        mWebView.registerHandler("DetaiList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                Fileredo fileredo = gson.fromJson(data, Fileredo.class);
                // The book id and gid are stored in preferences before ManagerActivity starts.
                SPUtils.put(getContext(), "bookId", fileredo.getBookid() + "");
                SPUtils.put(getContext(), "gid", "" + fileredo.getGid());
                ManagerActivity.startAction(getContext(), fileredo.getBookname());

            }
        });
        //打开查看任务类型
        mWebView.registerHandler("openTaskView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TaskActivity.startAction(getContext(), "");

            }
        });

        //保存图片
        mWebView.registerHandler("saveImg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Downloads the image URL as a bitmap and writes it to the gallery folder; a
                // failed download has no handler, so nothing is saved or reported.
                GlideApp.with(getContext()).asBitmap().load(data).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveImage(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });


            }
        });


    }

    @Override
    public void onDestroy() {
        release();
        if (mRecorder != null)
            mRecorder.stop();
        if (homeReceiver != null) {
            try {
                getContext().unregisterReceiver(homeReceiver);
            } catch (Exception e) {
                Log.e("TT", "--" + e.getCause());
            }
        }
        if (null != mWebView) {
            // Blanks the page, destroys the web view and detaches it from its parent; nulling the
            // field makes the polling runnable skip its page call.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView = null;
        }
        // Disposes a permission request still waiting, so its result cannot reach this destroyed
        // fragment.
        if (null != permissionsDisposable && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Created on the first Alipay payment and reused afterwards.
     */
    private AlipayUtils alipayUtils;
    // 监听Home键广播
    private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        final String SYS_KEY = "reason";
        final String SYS_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { // 按下Home键返回
                String key = intent.getStringExtra(SYS_KEY);
                if (key != null && key.equals(SYS_HOME_KEY)) { // 按下Home键
                    isForeground = false;
                    Foreground(isForeground);
                }
            }
        }
    };
    /**
     * The no-argument constructor binds the handler to the thread that creates the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Polls playback every second: it reschedules itself first, then stops for good when
     * sipaying() returns -1, otherwise sends that value to the page's onplaying handler.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (!hadDestroy) {
                // Because rescheduling comes before the -1 check, the run after hadDestroy turns
                // true exits without posting again.
                mHandler.postDelayed(this, 1 * 1000);  //设置隔多长时间执行一次
                if (IMAudioManager.instance().sipaying() == -1) {
                    hadDestroy = true;
                    return;
                }
                if (null != mWebView) {
                    mWebView.callHandler("onplaying", String.valueOf(IMAudioManager.instance().sipaying()).toString(), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                }

            }
        }
    };

    /**
     * Writes the bitmap as a quality-100 JPEG named by the current milliseconds into the app image
     * folder, creating the folder when missing.
     */
    private void saveImage(Bitmap bitmap) {
        // 首先保存图片
        File appDir = new File(AppConstant.FOLDER_IMAGE);
        if (!appDir.exists()) {
            boolean cret = appDir.mkdirs();
            Timber.e("新建文件夹成功>>>%s", cret);
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            Toast.makeText(getContext(), "图片下载成功", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "图片下载失败", Toast.LENGTH_LONG).show();
        }
        // The media scan broadcast for the file is sent after the toast, whether the write
        // succeeded or failed.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + AppConstant.FOLDER_IMAGE + "/" + fileName)));
    }


}
