/*
 * Runs the teacher login screen, which offers two ways in. The first sends the typed account
 * number and password to the backend. The second starts a WeChat authorization, gets the result
 * back through an EventBus handler, exchanges the code for a token, fetches the WeChat profile and
 * posts that profile to the backend. Both ways store the returned jwt and the user type in shared
 * preferences, open the teacher main activity and finish the host activity. The WeChat way opens
 * phone registration instead when the account has no mobile. A layout-change listener detects the
 * soft keyboard from height changes, then slides the form up and shrinks the logo so the fields
 * stay visible.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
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
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.ChangeViewPager;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.WeiXin;
import com.weldaro.readbook.bean.WeiXinInfo;
import com.weldaro.readbook.bean.WeiXinToken;
import com.weldaro.readbook.bean.WexinLoginBean;
import com.weldaro.readbook.bean.login.LoginBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.RegiPhoneActivity;
import com.weldaro.readbook.ui.activity.student.StudentMainActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherMainActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.KeyBoardUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.utils.VersionUtils;
import com.weldaro.readbook.utils.wxUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

@BindEventBus
public class TeacherLoginFragment extends BaseLazyFragment {
    /**
     * Argument key for the login type index; initView reads it into LoginTypeIndex, which is later
     * saved as "sp_user_type".
     */
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    /**
     * Created and registered with the app id in initView; wxlogin sends the authorization request
     * through it.
     */
    private IWXAPI api;
     /**
      * Hidden while the soft keyboard is up and shown again when it goes down, together with
      * mService.
      */
     @BindView(R.id.read_wx)
    RelativeLayout reatourists;


    /**
     * Shown when a WeChat login starts and dismissed when the type 1 WeiXin event arrives; while
     * it is showing, further taps on the WeChat icon are ignored.
     */
    private LoadingDialog dialog;
    private String local_versionCode;
    /**
     * Stays 0 until initView reads the argument, and is stored as a string in "sp_user_type" after
     * either login path.
     */
    private int LoginTypeIndex = 0;
    private int screenHeight = 0;//屏幕高度
    /**
     * A change in the scroll view's bottom edge larger than this counts as the keyboard opening or
     * closing; for example, a 2000px screen gives 400.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值


    @BindView(R.id.teacher_btn_num)
    EditText mTeacherBtnNum;
    @BindView(R.id.teacher_btn_password)
    EditText mTeacherBtnPassword;
    @BindView(R.id.teacher_btn_login)
    Button mTeacherBtnLogin;
    @BindView(R.id.bt_teacher)
    TextView btteacher;


    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.service)
    RelativeLayout mService;



    Drawable blue_selected;
    Drawable gray_select;
    Drawable password_blue_selected;
    Drawable password_gray_select;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.img_wx)
    ImageView imgWx;



    /**
     * Scale the logo shrinks to while the keyboard is open; zoomOut starts from this same value,
     * so it assumes zoomIn ran first.
     */
    private float scale = 0.6f; //缩放


    @Override
    protected void initView() {

     // The api must exist before the WeChat icon is tapped, because wxlogin uses it without a null
     // check.
     api = WXAPIFactory.createWXAPI(getContext()  , AppConstant.WECHAT_APPID, true);
        api.registerApp(AppConstant.WECHAT_APPID);


        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        dialog = new LoadingDialog(getActivity(), R.style.loading_dialog, "登录中", "ANIM");
        // getArguments() must be non-null here or this line throws; if the key is missing, the
        // value is 0.
        LoginTypeIndex = getArguments().getInt(EXTRA_POSITION);
        L.e("LoginTypeIndex--2?>" + LoginTypeIndex);

        this.screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        // Integer division, so a 1920px screen gives a threshold of 384.
        this.keyHeight = screenHeight / 5;//弹起高度为屏幕高度的1/5

        mTeacherBtnNum.setInputType(InputType.TYPE_CLASS_NUMBER);

        L.e("tea\n" + SPUtils.getString(getContext(), "students_number", "") + "\n" + SPUtils.getString(getContext(), "teachers_number", ""));

        if (!TextUtils.isEmpty(SPUtils.getString(getContext(), "teachers_number", ""))) {
            mTeacherBtnNum.setText(SPUtils.getString(getContext(), "teachers_number", ""));
        }
        if (!TextUtils.isEmpty(SPUtils.getString(getContext(), "teachers_psw", ""))) {
            mTeacherBtnPassword.setText(SPUtils.getString(getContext(), "teachers_psw", ""));
        }
        local_versionCode = VersionUtils.getVersionName(getActivity());


        // Runs last because the listeners read dialog and keyHeight, which are set above.
        initListener();

    }

    private void initListener() {
         btteacher.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Posts index 0 on EventBus so the subscriber can switch the pager away from this
                 // page.
                 EventBus.getDefault().post(new ChangeViewPager("去学生登录", 0));
             }
         });
        mTeacherBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mTeacherBtnNum.getText().toString().trim())) {
                    T.showShort(getContext(), "请填写登录账号");
                } else if (TextUtils.isEmpty(mTeacherBtnPassword.getText().toString().trim())) {
                    T.showShort(getContext(), "请填写登录密码");
                } else {
                    todothings();

                }
            }
        });

         imgWx.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if(wxUtil.isWeixinAvilible(getContext())){
                     // The request goes out only when the dialog exists, is not already showing
                     // and the activity is not finishing, so repeated taps cannot send several
                     // authorization requests.
                     if (dialog != null
                             && !dialog.isShowing()
                             && !mActivity.isFinishing()  ) {
                         dialog.show();
                         wxlogin();
                     }
                 }
                 else{
                     T.showShort(getContext(), "您还没有安装微信，请先安装微信客户端");
                 }

             }
         });

        // Consuming every touch stops the user from scrolling the form by hand; it moves only
        // through the keyboard animations below.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {//点击外部不能滚动
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The keyboard is taken as up when the bottom shrinks by more than keyHeight, and as down
        // when it grows by that much; zero bottoms mean the first layout pass and are skipped.
        // Example: oldBottom 2000, bottom 1200, keyHeight 400 gives 800 > 400, so it is up.
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            //        ScrollView 软键盘弹出时升起效果
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                //软键盘弹起；
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    Log.e("e", "up------>" + (oldBottom - bottom) + "mC减去bottom--->" + (mContent.getBottom() - bottom));
                    // How far the content's bottom lies below the visible area. For example, a
                    // content bottom of 1500 with bottom 1200 gives a slide of 300 up. If the
                    // result is zero or less, nothing animates, but the extra views are still
                    // hidden.
                    final int abst = mContent.getBottom() - bottom;
                    if (abst > 0) {
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mContent, "translationY", 0, -abst);
                        animatorY.setDuration(300);
                        animatorY.setInterpolator(new LinearInterpolator());
                        animatorY.start();
                        zoomIn(mLogo, abst);
                    }
                    mService.setVisibility(View.GONE);
                    reatourists.setVisibility(View.GONE);
                }
                //软键盘收起；
                else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    Log.e("e", "down------>" + (bottom - oldBottom) + "mC减去oldBottom--->" + (mContent.getBottom() - oldBottom));
                    // Uses the old (keyboard-up) bottom so the condition mirrors the up branch,
                    // and animates from the current translation back to 0.
                    if (mContent.getBottom() - oldBottom > 0) {
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0);
                        animatorY.setDuration(300);
                        animatorY.setInterpolator(new LinearInterpolator());
                        animatorY.start();
                        zoomOut(mLogo);
                    }
                    mService.setVisibility(View.VISIBLE);
                    reatourists.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void wxlogin() {

          // Clears the flag that onEventMainThread checks, so the code returned for this request
          // is exchanged for a token.
          SystemUtil.isFlagAct = false;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A timestamp in milliseconds as the state value; nothing in this class compares it when
        // the response returns.
        req.state = String.valueOf(System.currentTimeMillis());
        // The result comes back asynchronously as a type 1 WeiXin event handled in
        // onEventMainThread.
        api.sendReq(req);
    }


    public boolean isFullScreen(Activity activity) {
        // Masks the window flags with FLAG_FULLSCREEN, whose value is 1024, so the result is true
        // only when that bit is set.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024;

    }

    /**
     * Moves the view up by dist while shrinking it to scale, over 300 ms. The pivot is the bottom
     * centre, so the logo shrinks toward its base.
     */
    public void zoomIn(final View view, float dist) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        //第一项动画 , 在Y轴上移动
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", 0.0F, -dist);
        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);//X轴缩小
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);//Y轴缩小
        // play(a).with(b) followed by play(b).with(c) makes all three animators start together.
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();

    }


    public void zoomOut(View view) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        //第一项动画 , Y轴回到初始值
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f);//X轴恢复原大小
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f);//Y轴恢复原大小
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }




    @Override
    protected int setLayoutId() {
        return R.layout.tea_fra_login;
    }

    /**
     * Saves the user type and the credentials before the request, so they persist even if login
     * fails and initView prefills them next time.
     */
    private void todothings() {
        SPUtils.put(getContext(), "sp_user_type", LoginTypeIndex + "");
        app.setUserType(LoginTypeIndex + "");
        SPUtils.put(getContext(), "teachers_number", mTeacherBtnNum.getText().toString().trim());
        SPUtils.put(getContext(), "teachers_psw", mTeacherBtnPassword.getText().toString().trim());
        login();

    }

    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("name", mTeacherBtnNum.getText().toString().trim());
        map.put("pwd", mTeacherBtnPassword.getText().toString().trim());
        // The host activity is cast to BaseActivity for CommonObserver, so this fragment must sit
        // in a BaseActivity or the cast throws.
        RxUtil.rx(RetrofitManager.getService().loginTeacher(map), new CommonObserver<LoginBean>((BaseActivity) getActivity()) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(LoginBean model) {
                super.onNext(model);
                // Success needs non-null data and a non-empty jwt; otherwise the result is only
                // logged and the user stays on this screen.
                if (model != null && model.getData() != null && !TextUtils.isEmpty(model.getData().getJwt())) {
                    Timber.e("教师登录成功>>>>>");
                    KeyBoardUtils.hideInputForce(getActivity());
                    SPUtils.put(getContext(), "jwt", model.getData().getJwt());
                    // The jwt is stored before the main screen starts, "relogin" is set to "1",
                    // and the host activity is finished so Back does not return to login.
                    TeacherMainActivity.startAction(getActivity(), 0);
                    SPUtils.put(getContext(), "relogin", "1");
                    getActivity().finish();
                } else {
                    Timber.e("教师登录错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Timber.e("教师登录失败>>>>>%s", e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }


    @Subscribe
    public void onEventMainThread(WeiXin event) {
        // SendAuth.Resp  从微信回来
                if (event.getType() == 1) {
                    // The dialog is dismissed whatever the result, and the code is exchanged only
                    // while isFlagAct is false, which wxlogin sets.
                    if (dialog != null && dialog.isShowing()) { //关闭微信授权的dialog
                        dialog.dismiss();
                    }
                    if (!SystemUtil.isFlagAct) {
                        getAccessToken(event.getCode());
                    }
                }
                 // SendMessageToWX.Resp  分享 分享的回调
                else if (event.getType() == 2) {
                    int result = event.getErrCode();
                    switch (result) {
                        case BaseResp.ErrCode.ERR_OK:
                            Log.i("WxCallback", "微信分享成功.....");
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            Log.i("WxCallback", "微信分享取消.....");
                            break;
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            Log.i("WxCallback", "微信分享被拒绝.....");
                            break;
                    }
                }
                 // PayResp  支付  支付结果回调
                else if (event.getType() == 3) {
                    int result = event.getErrCode();

                    if (result == BaseResp.ErrCode.ERR_OK) {
                        //支付成功
                        Log.i("WxCallback", "微信支付成功.....");
                    }
                }

    }

    public void getAccessToken(String code) {

        // Exchanges the authorization code for an access token and openid using the app id and
        // secret; tag(this) marks the request with this fragment as its tag.
        OkGo.<WeiXinToken>get("https://api.weixin.qq.com/sns/oauth2/access_token").tag(this)
                .params("appid", AppConstant.WECHAT_APPID)
                .params("secret", AppConstant.WECHAT_SECRET)
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new MyCallback<WeiXinToken>(getActivity() ) {

                    @Override
                    public void onSuccess(Response<WeiXinToken> response) {

                        // Moves on to the profile request only when the response reports errcode
                        // 0; any other errcode stops the WeChat login here without a message.
                        if (response != null && response.body().getErrcode() == 0)
                        {
                               getWeiXinUserInfo(response.body());
                        }
                    }
                    @Override
                    public void onError(Response<WeiXinToken> response) {
                        super.onError(response);
                    }

                });
    }




    public void getWeiXinUserInfo(WeiXinToken  wxToken){
        Log.i("111","授权用户唯一标识"+ wxToken.getOpenid()+
                "\n接口调用凭证超时时间"+ wxToken.getExpires_in());


        // Fetches the user's WeChat profile with the access token and openid from the previous
        // step.
        OkGo.<WeiXinInfo>get("https://api.weixin.qq.com/sns/userinfo").tag(this)
                .params("access_token", wxToken.getAccess_token()  )
                .params("openid", wxToken.getOpenid() )
                .execute(new MyCallback<WeiXinInfo>(getActivity() ) {
                    @Override
                    public void onSuccess(Response<WeiXinInfo> response) {
                        if(response != null)
                        {
                            Wexinlogin(response.body());
                            Log.e("11111", "onSuccess: -----个人信息--"+response.body().getOpenid());
                        }
                    }

                    @Override
                    public void onError(Response<WeiXinInfo> response) {
                        super.onError(response);
                    }
                });
    }

   void Wexinlogin( WeiXinInfo wxresponse  ){

       // Sends the whole profile, serialized to JSON by Gson, as the multipart field "wechatInfo".
       OkGo.<LzyResponse<WexinLoginBean>>post("https://api.reading-app.example/api/v1/wechat/login").tag(this)
               .params("wechatInfo", new Gson().toJson(wxresponse))
               .isMultipart(true)
               .execute(new MyCallback<LzyResponse<WexinLoginBean>>(getActivity() ) {
                   @Override
                   public void onSuccess(Response<LzyResponse<WexinLoginBean>> response) {
                       if(response != null  )
                       {
                           // hasMobile "0" opens phone registration with the nickname, unionId and
                           // identity "Teacher" and leaves this screen open. "1" saves the user
                           // type and jwt as the password path does, but without "relogin". Any
                           // other value does nothing.
                           if(response.body().data.hasMobile.equals("0")){//手机注册页面
                               Intent intent = new Intent(getActivity(), RegiPhoneActivity.class);
                               intent.putExtra("name", wxresponse.getNickname());
                               intent.putExtra("unionId", wxresponse.getUnionid());
                               intent.putExtra("identity", "Teacher");
                               startActivity(intent);

                           }
                           else if(response.body().data.hasMobile.equals("1")) {//直接登录
                               SPUtils.put(getContext(), "sp_user_type", LoginTypeIndex + "");
                               app.setUserType(LoginTypeIndex + "");
                               SPUtils.put(getContext(), "jwt", response.body().data.jwt);
                               TeacherMainActivity.startAction(getActivity(), 0);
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
