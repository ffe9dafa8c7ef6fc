package com.weldaro.readbook.ui.fragment.student;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelio.add_api.LoadingDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.ChangeViewPager;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerClassLoginBean;
import com.weldaro.readbook.bean.WeiXin;
import com.weldaro.readbook.bean.WeiXinInfo;
import com.weldaro.readbook.bean.WeiXinToken;
import com.weldaro.readbook.bean.WexinLoginBean;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.ui.activity.RegiPhoneActivity;
import com.weldaro.readbook.ui.activity.student.StudentLoginActivity;
import com.weldaro.readbook.ui.activity.student.StudentMainActivity;
import com.weldaro.readbook.utils.AndroidBug5497Workaround;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.utils.VersionUtils;
import com.weldaro.readbook.utils.wxUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A lazily loaded fragment whose layout comes from setLayoutId and whose views are bound from the
 * ids in the BindView annotations.
 */
@BindEventBus
public class StudentLoginFragment extends BaseLazyFragment {
    /**
     * Argument key for an int that initView reads into LoginTypeIndex; the fragment must be
     * created with an arguments bundle, because initView calls getArguments() without a null
     * check.
     */
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    @BindView(R.id.read_wx)
    RelativeLayout readWx;
    @BindView(R.id.img_wx_stutenr)
    ImageView imgWx;
    @BindView(R.id.btn_class_num)
    EditText mBtnClassNum;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.service)
    RelativeLayout mService;
    /**
     * Despite its name, this view switches the pager to the teacher login page.
     */
    @BindView(R.id.bt_stdent)
    TextView btstudent;
    /**
     * The user cannot scroll this view because its touch listener consumes every event; it is kept
     * for its layout changes, which drive keyboard detection.
     */
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;

    /**
     * Resized by setDrawerWH to the full display width and a fixed 300dp height.
     */
    @BindView(R.id.fl_wave)
    FrameLayout fl_wave;


    /**
     * Created and registered with the app id in initView; wxlogin sends the authorization request
     * through it.
     */
    private IWXAPI api;
    /**
     * Shown just before a WeChat request is sent and dismissed when a type 1 WeiXin event arrives.
     */
    private LoadingDialog dialog;

    private int LoginTypeIndex = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.stu_fra_login;
    }

    private String local_versionCode;
    private int screenHeight = 0;//屏幕高度
    /**
     * Set in initView to a third of screenHeight; on a 1920px screen that is 640px, so only a
     * bottom change larger than 640px counts as the keyboard.
     */
    private int keyHeight = 0; //判断软键盘弹起的高度阈值
    /**
     * zoomIn shrinks the logo to this factor and zoomOut starts from it, so both stay consistent
     * only while they share this field.
     */
    private float scale = 0.6f; //logo缩放比例


    Drawable blue_selected, gray_select;

    @Override
    protected void initView() {
        mImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init(); //隐藏状态栏
        // registerApp must run before wxlogin can send a request through api.
        api = WXAPIFactory.createWXAPI(getContext(), AppConstant.WECHAT_APPID, true);
        api.registerApp(AppConstant.WECHAT_APPID);

        AndroidBug5497Workaround.assistActivity(getActivity());
        dialog = new LoadingDialog(getActivity(), R.style.loading_dialog, "登录中", "ANIM");

        // Bundle.getInt returns 0 when the key is missing, so a bundle without EXTRA_POSITION
        // gives a login type of 0.
        LoginTypeIndex = getArguments().getInt(EXTRA_POSITION);
        L.e("LoginTypeIndex--1?>" + LoginTypeIndex);

        screenHeight = getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        // Integer division: a 2340px screen gives a threshold of 780px.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        // Shows a numeric keyboard, since the class login sends this text as gradeNum.
        mBtnClassNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        L.e("stu" + "\n" + SPUtils.getString(getContext(), "students_number", "") + "\n"
                + SPUtils.getString(getContext(), "teachers_number", ""));
        if (!TextUtils.isEmpty(SPUtils.getString(getContext(), "students_number", "")))
            mBtnClassNum.setText(SPUtils.getString(getContext(), "students_number", ""));

        local_versionCode = VersionUtils.getVersionName(getActivity());


        initListener();
    }

    /**
     * Sets fl_wave to the current display width and to 300dp converted to pixels, then reapplies
     * the params so the new size is laid out.
     */
    private void setDrawerWH() {

        WindowManager wm = getActivity().getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();

        int height = wm.getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams linearParams = fl_wave.getLayoutParams(); //取fl_wave当前的布局参数
        linearParams.width = width;// 宽设为屏幕宽度
        linearParams.height = DensityUtil.dp2px(300);// 高设为300dp

        fl_wave.setLayoutParams(linearParams); //应用布局参数


    }

    private void initListener() {

        // Only afterTextChanged acts, colouring the login text white when the field has any text
        // and gray when it is empty; it checks the raw text, so spaces alone turn it white.
        mBtnClassNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    mBtnLogin.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mBtnLogin.setTextColor(getResources().getColor(R.color.color_standard_CA));
                }
            }
        });


        // 登录
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trims before checking, so input made only of spaces gets the empty-account toast
                // instead of a request.
                if (TextUtils.isEmpty(mBtnClassNum.getText().toString().trim()))
                    T.showShort(getContext(), "请填写登录账号");
                else {
                    todothings();
                }
            }
        });
        // 微信
        imgWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A WeChat request is attempted only when the client is installed; otherwise a
                // toast asks the user to install it.
                if (wxUtil.isWeixinAvilible(getContext())) {
                    // Skipping while the dialog is already showing blocks a second tap from
                    // sending a duplicate request, and the finishing check avoids showing a dialog
                    // on a dying activity.
                    if (dialog != null && !dialog.isShowing() && !mActivity.isFinishing()) {
                        dialog.show();
                        wxlogin();
                    }

                } else {
                    T.showShort(getContext(), "您还没有安装微信，请先安装微信客户端");

                }
            }
        });
        //跳转教师登录
        btstudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page index 1 is the teacher login page of the hosting pager.
                EventBus.getDefault().post(new ChangeViewPager("去教师登录", 1));
            }
        });

        // 拦截ScrollView的触摸事件
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the form never scrolls by finger.
                return true;
            }
        });

        /**
         * 监听布局高度变化，判断软键盘弹起或收起
         */
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero checks skip the first layout pass; a shrink larger than keyHeight, e.g.
                // 1920 to 1100 (820 > 640), is treated as the keyboard opening.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    Log.e("e", "up------>" + (oldBottom - bottom));

                    // How far the form's bottom hangs below the new visible bottom: content bottom
                    // 1500 with bottom 1100 gives 400, so the form and logo both move up 400px.
                    int dist = mContent.getBottom() - bottom;

                    if (dist > 0) {
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", 0.0f, -dist);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        zoomIn(mLogo, dist);
                    }

                    // The service row and WeChat row stay hidden while the keyboard is up and
                    // reappear when it closes.
                    mService.setVisibility(View.GONE);
                    readWx.setVisibility(View.GONE);
                } else if ((oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight)) {
                    Log.e("e", "down------>" + (bottom - oldBottom));
                    // Compares against oldBottom, the bottom while the keyboard was up, so the
                    // reverse animation runs only when the form had to be moved up.
                    if ((mContent.getBottom() - oldBottom) > 0) {

                        // Starts from the current translation, so a half-finished slide-up still
                        // returns cleanly to 0.
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0);

                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        zoomOut(mLogo);
                    }
                    mService.setVisibility(View.VISIBLE);
                    readWx.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * True only when the FLAG_FULLSCREEN bit is set in the window's layout flags.
     */
    public boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public void wxlogin() {
        // onEventMainThread goes on to the token exchange only when this flag is true.
        SystemUtil.isFlagAct = true;
        SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        //自定义信息
        req.state = String.valueOf(System.currentTimeMillis());
        //向微信发送请求
        api.sendReq(req);
    }

    /**
     * 缩小logo并上移
     */
    public void zoomIn(final View target, float targetHeight) {
        // The pivot is the bottom centre, so the logo shrinks toward its bottom edge while the
        // translation lifts it.
        target.setPivotY(target.getHeight());//以底部中心为缩放轴心
        target.setPivotX(target.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, scale);
        // Moves the logo up by the same distance as the form, keeping the two aligned.
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(target, "translationY", 0.0f, -targetHeight);
        // Translation is tied to scaleX and scaleX to scaleY, so all three run together for the
        // 300ms that also times the form's slide.
        mAnimatorSet.play(mAnimatorTranslateY).with(scaleX);
        mAnimatorSet.play(scaleX).with(scaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /**
     * 还原logo大小和位置
     */
    public void zoomOut(final View target) {
        target.setPivotY(target.getHeight());
        target.setPivotX(target.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", scale, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", scale, 1f);
        // Starts from the logo's current translation, so it undoes whatever offset zoomIn left,
        // even a partial one.
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), 0);
        mAnimatorSet.play(mAnimatorTranslateY).with(scaleX);
        mAnimatorSet.play(scaleX).with(scaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }


    /**
     * The type and number are saved before the request, so the number is restored next time even
     * if this login fails.
     */
    private void todothings() {
        SPUtils.put(getContext(), "sp_user_type", LoginTypeIndex + "");
        app.setUserType(LoginTypeIndex + "");
        SPUtils.put(getContext(), "students_number", mBtnClassNum.getText().toString().trim());
        StudentLogin();

    }

    /**
     * 学生班级登录
     */
    private void StudentLogin() {

        // Sends the trimmed class number as the multipart field gradeNum, and tags the request
        // with this fragment so OkGo can cancel it by tag.
        OkGo.<LzyResponse<ServerClassLoginBean>>post("https://api.app-backend.example/api/v1/class/login")
                .tag(this)
                .params("gradeNum", mBtnClassNum.getText().toString().trim())
                .isMultipart(true)
                .execute(new DialogCallback<LzyResponse<ServerClassLoginBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerClassLoginBean>> response) {
                        if (response != null) {

                            L.e("student" + "\nLoginTypeIndex--->" + LoginTypeIndex + "\ngradeId--->" + response.body().data.gradeId);
                            // Hands the returned gradeId to the next screen and finishes the host
                            // activity, so back does not return to login.
                            StudentLoginActivity.startAction(getActivity(), response.body().data.gradeId);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ServerClassLoginBean>> response) {
                        super.onError(response);
                        if (response != null) {
                            // Shows the exception's message when it has one, otherwise a generic
                            // network-failure text.
                            T.showShort(getContext(), response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");

                        } else
                            T.showShort(getContext(), "网络请求失败");
                    }
                });
    }
    // 微信登录回调

    @Subscribe
    public void onEventMainThread(WeiXin event) {
        // Type 1 is a login authorization result, type 2 a share result and type 3 a payment
        // result; only type 1 continues the login chain.
        if (event.getType() == 1) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            boolean isFlag = SystemUtil.isFlagAct;
            // The token exchange runs only after wxlogin has set the flag.
            if (isFlag) {
                //用户同意
                getAccessToken(event.getCode());
            }

        } else if (event.getType() == 2) {
            int errCode = event.getErrCode();
            switch (errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i("ansen", "微信分享被拒绝.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i("ansen", "微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("ansen", "微信分享成功.....");
                    break;
            }
        } else if (event.getType() == 3) {
            int errCode = event.getErrCode();
            if (errCode == 0)
                Log.i("ansen", "微信支付成功.....");
        }
    }

    /**
     * 用授权code获取微信的 Token
     */
    public void getAccessToken(String code) {
        // Exchanges the one-time authorization code for an access token and openid using the app
        // id and app secret.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        OkGo.<WeiXinToken>get(url)
                .tag(this)
                .params("appid", AppConstant.WECHAT_APPID)
                .params("secret", AppConstant.WECHAT_SECRET)
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new MyCallback<WeiXinToken>(getActivity()) {
                    @Override
                    public void onSuccess(Response<WeiXinToken> response) {
                        if (response != null) {
                            int errcode = response.body().getErrcode();
                            // The chain continues only when errcode is 0; any other code ends it
                            // silently, with no message to the user.
                            if (errcode == 0) {
                                //处理token
                                getWeiXinUserInfo(response.body());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<WeiXinToken> response) {
                        super.onError(response);

                    }
                });
    }

    /**
     * 请求微信用户信息
     */
    public void getWeiXinUserInfo(WeiXinToken token) {

        Log.i("111", "授权用户唯一标识" + token.getOpenid() +

                "\n接口调用凭证超时时间" + token.getExpires_in());

        String url = "https://api.weixin.qq.com/sns/userinfo";

        // Uses the token's access_token and openid to fetch the user's profile, which goes to
        // Wexinlogin unchanged.
        OkGo.<WeiXinInfo>get(url).tag(this)
                .params("access_token", token.getAccess_token())
                .params("openid", token.getOpenid())
                .execute(new MyCallback<WeiXinInfo>(getActivity()) {
                    @Override
                    public void onSuccess(Response<WeiXinInfo> response) {
                        if (response != null) {
                            Wexinlogin(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<WeiXinInfo> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts the WeChat profile as JSON to the backend and branches on hasMobile. With "0" it opens
     * phone registration, passing nickname, unionId and the student identity, and leaves this
     * screen open. With "1" it stores the jwt, opens the student main screen and finishes the host
     * activity. Any other value does nothing.
     */
    void Wexinlogin(WeiXinInfo wxresponse) {
        OkGo.<LzyResponse<WexinLoginBean>>post("https://api.app-backend.example/api/v1/wechat/login")
                .tag(this)
                .params("wechatInfo", new Gson().toJson(wxresponse))
                .isMultipart(true)
                .execute(new MyCallback<LzyResponse<WexinLoginBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<WexinLoginBean>> response) {
                        if (response != null) {
                            if (response.body().data.hasMobile.equals("0")) {
                                //跳转到手机注册页面
                                Intent intent = new Intent(getActivity(), RegiPhoneActivity.class);
                                intent.putExtra("name", wxresponse.getNickname());
                                intent.putExtra("unionId", wxresponse.getUnionid());
                                intent.putExtra("identity", "student");
                                startActivity(intent);
                            } else if (response.body().data.hasMobile.equals("1")) {
                                SPUtils.put(getContext(), "jwt", response.body().data.jwt);
                                StudentMainActivity.startAction(getActivity(), 0);
                                getActivity().finish();
                            }

                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<WexinLoginBean>> response) {
                        super.onError(response);
                    }
                });
    }

}
