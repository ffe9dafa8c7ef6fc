/*
 * Drives the student login screen: a phone-and-password form, a bottom sheet of other sign-in
 * routes, and the DingTalk authorization round trip. initView wires the text watchers, tappable
 * spans and click listeners, and onClick routes taps by view id to login, the alternate-login
 * sheet, the password eye or the agreement toggle. Each server call builds a multipart form, sends
 * it through RetrofitManager and handles the reply in a CommonObserver. A successful reply writes
 * token, identity and user id into both the app object and SPUtil before StudentActivity opens and
 * this screen is left. The agreement flag gates every login route, count limits password retries,
 * and a DingTalk union id kept on the app object links the DingTalk path to a later password
 * login.
 */
package com.weldaro.readbook.ui.fragment.login;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.auth0.android.jwt.JWT;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.login.DdcodeGetUserinfoBean;
import com.weldaro.readbook.bean.login.StudentCheckPhoneBean;
import com.weldaro.readbook.bean.login.StudentLoginPhoneBean;
import com.weldaro.readbook.databinding.FragmentLoginBinding;
import com.weldaro.readbook.ddshare.Constant;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.PrivacyPolicyActivity;
import com.weldaro.readbook.ui.activity.login.StudentLoginClassActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.BottomLoginDialog;
import com.weldaro.readbook.ui.fragment.dialog.ConfirmDialog;
import com.weldaro.readbook.ui.fragment.dialog.UnifiedIdAuthLoginDialog;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DataPointUtil;
import com.weldaro.readbook.util.EditTextUtil;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;

/**
 * desc   :学生登录Fragment
 */

public class StudentLoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View binding for the login layout, set in getLayoutView; every other method reaches its
     * views through it, so getLayoutView must run before initView.
     */
    private FragmentLoginBinding binding;
    /**
     * True while the password field shows plain text; flipped by the eye button in onClick.
     */
    private boolean isPasswordShow;
    /**
     * Mirrors the stored privacy-policy agreement; password login and every option of the
     * more-ways sheet refuse to go on while it is false.
     */
    private boolean isAgree;

    //钉钉分享相关常量及字段
    private static final String ONLINE_APP_ID = "123445";
    private static final String ONLINE_PACKAGE_NAME = "com.edus.test.ding.share.demo";
    private static final String ONLINE_SIGNATURE = "334566";
    /**
     * DingTalk API handle created in initView; sendAuth uses it to read the installed client's
     * supported API level and to send the authorization request.
     */
    private IDDShareApi iddShareApi;
    private static final String CURRENT_USING_APP_ID = ONLINE_APP_ID;
    private int LOGIN_CHANCES = 3;
    /**
     * Password attempts left before the SMS-login dialog replaces the countdown toast. Starting
     * from 3, the first two server rejections drop it to 2 and then 1, with a toast each; the
     * third rejection finds 1 and shows the dialog without decrementing, so every later rejection
     * shows the dialog again.
     */
    private int count = LOGIN_CHANCES;
    /**
     * Created lazily once and reused, so repeated rejections cannot stack several copies of the
     * dialog.
     */
    private ConfirmDialog confirmDialog;
    private float WAIT_TIME = 5 * 60 * 1000;

    public static StudentLoginFragment newInstance() {
        StudentLoginFragment fragment = new StudentLoginFragment();
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        // The binding is kept in the field and only its root is returned as the fragment's view.
        binding = FragmentLoginBinding.inflate(layoutInflater);
        View view = binding.getRoot();


        return view;
    }



    @Override
    protected void initView() {
        //创建api对象
        iddShareApi = DDShareApiFactory.createDDShareApi(getContext(), "YOUR_DINGTALK_APP_ID", true);

        // Pads the top of the layout by the status bar height so the form starts below the status
        // bar.
        ViewUtil.setPadding(binding.layout, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        // On every layout pass the soft keyboard height is estimated as the root view height minus
        // the bottom of the visible window frame. Above 15% of the root height the bottom bar is
        // hidden so it does not sit over the form. Example: root 2000 px, visible bottom 1200
        // gives 800, more than 300, so the bar goes; with no keyboard the difference is near 0 and
        // the bar shows.
        binding.layout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The listener stays registered for the view's lifetime, so it stops early when the
            // binding's layout reference is null.
            if (binding.layout == null) {
                return;
            }
            Rect rect = new Rect();
            binding.layout.getWindowVisibleDisplayFrame(rect);
            // 屏幕高度
            int screenHeight = binding.layout.getRootView().getHeight();
            // 软件盘高度
            int heightDifference = screenHeight - rect.bottom;
            if (heightDifference > screenHeight * 0.15) {
                ViewUtil.gone(binding.clBottom);
            } else {
                ViewUtil.visible(binding.clBottom);
            }
        });

        // Shows the switch to the teacher side and hides the student switch, since this screen is
        // the student side.
        ViewUtil.gone(binding.vSwitchStudent);
        ViewUtil.gone(binding.tvSwitchStudent);
        ViewUtil.visible(binding.vSwitchTeacher);
        ViewUtil.visible(binding.tvSwitchTeacher);
        binding.ivLogo.setImageResource(R.drawable.img_login_student);
        binding.ivAccount.setImageResource(R.drawable.ic_login_phone_green);
        // Prefills the phone number that a successful password login stored under student_phone,
        // with the cursor placed at its end.
        if (!TextUtils.isEmpty(SPUtil.getSP("student_phone", ""))) {
            binding.etAccount.setText(SPUtil.getSP("student_phone", ""));
            EditTextUtil.setSelection(binding.etAccount);
        }
        binding.etAccount.setHint(R.string.login_hint_1);
        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The login button reflects the account length only when the password already has
                // text; with an empty password this watcher leaves the button as it is. Together
                // with the password watcher this keeps the button enabled only while both fields
                // hold text.
                Editable editablePassword = binding.etPassword.getText();
                if (editablePassword != null && binding.etPassword.getText().toString().length() > 0) {
                    binding.btnLogin.setSelected(charSequence.toString().length() > 0);
                    binding.btnLogin.setEnabled(charSequence.toString().length() > 0);
                }
                binding.vAccountLine.setSelected(charSequence.toString().length() > 0 ? true : false);

                // An 11-character account triggers the server check in checkPhone; any other
                // length hides the account error, so an error from an earlier check clears as soon
                // as the number is edited.
                if (charSequence.toString().length() == 11) {
                    checkPhone(charSequence.toString());
                } else {
                    ViewUtil.gone(binding.tvAccountError);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The field starts masked; the eye button in onClick switches between masked and visible
        // input types.
        binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Mirror of the account watcher: the button follows the password length only while
                // the account has text.
                Editable editableAccount = binding.etAccount.getText();
                if (editableAccount != null && binding.etAccount.getText().toString().length() > 0) {
                    binding.btnLogin.setSelected(charSequence.toString().length() > 0);
                    binding.btnLogin.setEnabled(charSequence.toString().length() > 0);
                }
                // The eye toggle is shown only while there is a password to reveal.
                if (charSequence.toString().length() > 0) {
                    ViewUtil.visible(binding.vPasswordEye);
                    ViewUtil.visible(binding.ivPasswordEye);
                } else {
                    ViewUtil.gone(binding.vPasswordEye);
                    ViewUtil.gone(binding.ivPasswordEye);
                }
                binding.vPasswordLine.setSelected(charSequence.toString().length() > 0 ? true : false);
                // Clearing the password also clears the error shown by a rejected login or by the
                // DingTalk binding prompt.
                if (charSequence.toString().length() == 0) {
                    ViewUtil.gone(binding.tvPasswordError);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Returning true consumes long presses, so a long press on the login button does nothing
        // and does not fall through to a click.
        binding.btnLogin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Stays disabled until the two text watchers see text in both fields.
        binding.btnLogin.setEnabled(false);
        String registerText = getString(R.string.login_register_1);
        String registerLinkText = getString(R.string.login_register_2);
        // indexOf finds the link words inside the full sentence; the link string must be part of
        // that sentence, since -1 would give span bounds outside the text and setSpan would throw.
        int registerStart = registerText.indexOf(registerLinkText);
        SpannableString registerSb = new SpannableString(registerText);
        registerSb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Registration opens a web page after a debounce and a connectivity check. The URL
                // depends on the app name: the fixed name compared here, or any name containing
                // "stg", uses web_register, and every other name uses web_register_dev.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                    return;
                }
                if ("弘衍阅读".equals(AppUtil.getAppName())) {
                    WebActivity.startActivity(activity, getString(R.string.web_register), true, "", R.color.transparent, R.color.app_green, 0, true, 10000);
                } else {
                    String appname = AppUtil.getAppName();
                    // requireNonNull makes a null app name fail here with a NullPointerException
                    // rather than inside contains.
                    Objects.requireNonNull(appname);
                    if (appname.contains("stg")) {
                        WebActivity.startActivity(activity, getString(R.string.web_register), true, "", R.color.transparent, R.color.app_green, 0, true, 10000);
                    } else {
                        WebActivity.startActivity(activity, getString(R.string.web_register_dev), true, "", R.color.transparent, R.color.app_green, 0, true, 10000);
                    }
                }
                // Records the tap as a student_signup button event.
                DataPointUtil.post(activity, "button_click", "student_signup", "", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the link color from the ForegroundColorSpan below but drops the default
                // underline.
                ds.setUnderlineText(false);
            }
        }, registerStart, registerStart + registerLinkText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        registerSb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_green_new_1)), registerStart, registerStart + registerLinkText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets a ClickableSpan receive taps; without it the text
        // renders colored but clicks do nothing.
        binding.tvRegister.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvRegister.setText(registerSb);

        // Restores the stored agreement so the checkbox and the login gate start in the saved
        // state.
        isAgree = SPUtil.getSP("sp_is_agree_privacy_policy", false);
        binding.ivAgree.setSelected(isAgree);
        String agreeText = getString(R.string.login_agree_1);
        String privacyPolicyText = getString(R.string.login_agree_3);
        String userAgreementText = getString(R.string.login_agree_4);
        // Both link strings must appear in the agreement sentence for the same reason as the
        // registration link.
        int startPrivacyPolicy = agreeText.indexOf(privacyPolicyText);
        int startUserAgreement = agreeText.indexOf(userAgreementText);
        SpannableString spannableString = new SpannableString(agreeText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The privacy-policy link opens PrivacyPolicyActivity with 0; the user-agreement
                // link below passes 1. Both need a network connection first.
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                    return;
                }
                PrivacyPolicyActivity.startActivity(activity, 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startPrivacyPolicy, startPrivacyPolicy + privacyPolicyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_green_new_1)), startPrivacyPolicy, startPrivacyPolicy + privacyPolicyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                    return;
                }
                PrivacyPolicyActivity.startActivity(activity, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startUserAgreement, startUserAgreement + userAgreementText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_green_new_1)), startUserAgreement, startUserAgreement + userAgreementText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgree.setText(spannableString);

        // These five views are handled by id in onClick below.
        binding.vSwitchTeacher.setOnClickListener(this);
        binding.vPasswordEye.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.vMore.setOnClickListener(this);
        binding.vAgree.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }



    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the agreement flag on every resume, so a value stored while the fragment was
        // paused is shown and used.
        if (binding.ivAgree != null) {
            isAgree = SPUtil.getSP("sp_is_agree_privacy_policy", false);
            binding.ivAgree.setSelected(isAgree);
        }

        // A nonempty shared Constant.ddCode is taken as a DingTalk authorization code and is sent
        // to the server by isLoginorBind.
        if (!"".equals(Constant.ddCode)) {
            isLoginorBind();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Debounce is tracked per view id, so rapid taps on one view are dropped.
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }

        if (id == R.id.v_switch_teacher) {
            // Stores user type 1 and last login type 1 through RxUtil.run, then asks the host to
            // switch to login mode 1; the cast requires the host activity to be LoginActivity.
            RxUtil.run(() -> {
                app.setUserType(1);
                SPUtil.setSP("last_login_type", 1);
            });
            ((LoginActivity) activity).switchLogin(1);
            // The keyboard is hidden from both fields because either one may hold focus.
            KeyBoardUtil.hideInput(context, binding.etAccount);
            KeyBoardUtil.hideInput(context, binding.etPassword);
        } else if (id == R.id.v_password_eye) {
            // 设置EditText的显示和隐藏
            if (isPasswordShow) {
                binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            isPasswordShow = !isPasswordShow;
            binding.ivPasswordEye.setSelected(isPasswordShow);
            EditTextUtil.setSelection(binding.etPassword);

        } else if (id == R.id.btn_login) {
            // Password login needs the agreement first, then non-null fields whose trimmed text is
            // not empty; input made only of spaces counts as empty and shows login_error_1.
            if (isAgree) {
                if (binding.etAccount.getText() == null || binding.etPassword.getText() == null) {
                    ToastUtil.longCenter(R.string.login_error_1);
                } else {
                    String account = binding.etAccount.getText().toString().trim();
                    String password = binding.etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                        ToastUtil.longCenter(R.string.login_error_1);
                    } else {
                        login(account, password);
                    }
                }
            } else {
                ToastUtil.shortCenter(R.string.login_agree_2);
                KeyBoardUtil.hideInput(context, binding.etAccount);
                KeyBoardUtil.hideInput(context, binding.etPassword);
            }
        } else if (id == R.id.v_more) {
            // Sheet positions: 0 opens the SMS-login web page with the same app-name URL choice as
            // registration, 1 opens class-based login, 2 opens the unified identity dialog and
            // records the event, 3 starts DingTalk authorization. Each chosen branch closes the
            // sheet; without the agreement the sheet shows a toast and closes instead.
            BottomLoginDialog dialog = BottomLoginDialog.newInstance();
            dialog.setOnCustomClickListener((view, position) -> {
                // The sheet has its own debounce, separate from the per-id one in onClick.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (isAgree) {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(getString(R.string.toast_no_net));
                        return;
                    }
                    switch (position) {
                        case 0:
                            if ("弘衍阅读".equals(AppUtil.getAppName())) {
                                WebActivity.startActivity(activity, getString(R.string.web_sms_login), true, "", R.color.transparent, R.color.app_green, 0, true, 10002);
                            } else {
                                String appname = AppUtil.getAppName();
                                Objects.requireNonNull(appname);
                                if (appname.contains("stg")) {
                                    WebActivity.startActivity(activity, getString(R.string.web_sms_login), true, "", R.color.transparent, R.color.app_green, 0, true, 10002);
                                } else {
                                    WebActivity.startActivity(activity, getString(R.string.web_sms_login_dev), true, "", R.color.transparent, R.color.app_green, 0, true, 10002);
                                }
                            }
                            dialog.dismissAllowingStateLoss();
                            break;
                        case 1:
                            StudentLoginClassActivity.startActivity(activity);
                            dialog.dismissAllowingStateLoss();
                            break;
                        case 2:
                            showUnifiedIdAuthDialog();
                            dialog.dismissAllowingStateLoss();
                            DataPointUtil.post(activity, "student_signin", "union_auth", "", "");
                            break;
                        case 3:
                            sendAuth();
                            dialog.dismissAllowingStateLoss();
                            break;
                    }
                } else {
                    ToastUtil.shortCenter(R.string.login_agree_2);
                    KeyBoardUtil.hideInput(context, binding.etAccount);
                    KeyBoardUtil.hideInput(context, binding.etPassword);
                    dialog.dismissAllowingStateLoss();
                }
            });
            dialog.show(getParentFragmentManager(), BottomLoginDialog.TAG);
        } else if (id == R.id.v_agree) {
            // The agreement can only be turned on here: a tap while it is already selected returns
            // early, so isAgree only goes from false to true and is then persisted.
            if (binding.ivAgree.isSelected()) {
                return;
            }
            isAgree = !isAgree;
            binding.ivAgree.setSelected(isAgree);
            RxUtil.run(activity, () -> SPUtil.setSP("sp_is_agree_privacy_policy", isAgree));
        }
    }

    /**
     * 检查手机号
     *
     * @param phone 手机号
     */
    private void checkPhone(String phone) {
        // Without a network the check is skipped and the account error keeps whatever state it
        // had.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        // Sends the number as the single mobile form field; the reply decides tvAccountError,
        // which login later treats as a block on submitting.
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("mobile", phone)
                .build().parts();
        Observable<StudentCheckPhoneBean> observable = RetrofitManager.getServiceV1().checkStudentPhone(parts);
        CommonObserver<StudentCheckPhoneBean> observer = new CommonObserver<StudentCheckPhoneBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(StudentCheckPhoneBean o) {
                super.onNext(o);
                // A null reply or null data only logs, leaving the error label unchanged.
                if (o == null || o.getData() == null) {
                    LogUtil.e("Post学生手机号查重错误>>>>>");
                    return;
                }
                LogUtil.e("Post学生手机号查重成功>>>>>");
                // With code "200", an exist value other than 1 shows login_check_phone_1 and
                // exactly 1 hides the error; any other code shows the server's message.
                if ("200".equals(o.getCode())) {
                    if (o.getData().getExist() != 1) {
                        ViewUtil.visible(binding.tvAccountError);
                        binding.tvAccountError.setText(R.string.login_check_phone_1);
                    } else {
                        ViewUtil.gone(binding.tvAccountError);
                    }
                } else {
                    ViewUtil.visible(binding.tvAccountError);
                    binding.tvAccountError.setText(o.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Post学生手机号查重失败>>>>>" + e.getMessage());
                // A transport failure hides the error, so a failed check never blocks login.
                ViewUtil.gone(binding.tvAccountError);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        };
        RxUtil.rx(observable, observer);
    }

    /**
     * 学生登录
     *
     * @param account  用户名
     * @param password 密码
     */
    private void login(String account, String password) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        // The length check uses the raw field text, not the trimmed account: any length other than
        // 11 shows login_check_phone_2 and stops.
        if (binding.etAccount.getText() != null && binding.etAccount.getText().length() != 11) {
            ViewUtil.visible(binding.tvAccountError);
            binding.tvAccountError.setText(R.string.login_check_phone_2);
            return;
        }
        // A visible account error, set by checkPhone or by the check just above, blocks the
        // request.
        if (binding.tvAccountError.getVisibility() == View.VISIBLE) {
            return;
        }
        DataPointUtil.post(activity, "student_signin", "phone_with_pwd", account, "");
        // A union id is kept on the app object when DingTalk authorization found no bound account;
        // while it is set it is sent as ddUnionId along with the credentials.
        String dduid = app.getDdUnionId();
        List<MultipartBody.Part> parts;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (dduid != "") {
            parts = builder
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("mobile", account)
                    .addFormDataPart("password", password)
                    .addFormDataPart("ddUnionId", dduid)
                    .build().parts();
        } else {
            parts = builder
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("mobile", account)
                    .addFormDataPart("password", password)
                    .build().parts();

        }
        Observable<StudentLoginPhoneBean> observable = RetrofitManager.getServiceV1().postStudentLoginPhone(parts);
        CommonObserver<StudentLoginPhoneBean> observer = new CommonObserver<StudentLoginPhoneBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(StudentLoginPhoneBean o) {
                super.onNext(o);

                // Skips all UI work when the host activity reference is null.
                if (activity == null) {
                    return;
                }

                // A null reply is handled like a transport failure: the password error hides, a
                // failure event with code "unknown" is posted and the no_jwt toast shows.
                if (o == null) {
                    LogUtil.e("Post学生登录错误>>>>>");
                    ViewUtil.gone(binding.tvPasswordError);
                    DataPointUtil.post(activity, "student_signin_fail", "phone_with_pwd", "unknown", "");
                    ToastUtil.shortCenter(R.string.no_jwt);
                    KeyBoardUtil.hideInput(context, binding.etAccount);
                    KeyBoardUtil.hideInput(context, binding.etPassword);
                } else {
                    LogUtil.e("Post学生登录成功>>>>>");
                    // Any code other than "200" shows the fixed error text, clears the password
                    // and spends one attempt from count; the server code is also posted as a
                    // failure event when present.
                    if (!"200".equals(o.getCode())) {
                        ViewUtil.visible(binding.tvPasswordError);
                        binding.tvPasswordError.setText("输入有误密码超过3次，可短信登录！");
                        binding.etPassword.setText("");
                        if (count == 1) {
                            showMsgLoginDialog();
                        } else {
                            count--;
                            ToastUtil.shortCenter("您还有" + count + "次登录机会！");
                        }
                        if (!TextUtils.isEmpty(o.getCode())) {
                            DataPointUtil.post(activity, "student_signin_fail", "phone_with_pwd", o.getCode(), "");
                        }
                        KeyBoardUtil.hideInput(context, binding.etAccount);
                        KeyBoardUtil.hideInput(context, binding.etPassword);
                    } else {
                        ViewUtil.gone(binding.tvPasswordError);
                        // Persists the session: the unified-auth flag, the token, user type 1, the
                        // phone for later prefill and the identity id. The uid claim is read from
                        // the token with the JWT parser, and the user id is stored and the success
                        // event posted only when that claim is not empty.
                        RxUtil.run(activity, () -> {
                            SPUtil.setSP("sp_is_show_unified_id_auth", true);
                            app.setJwt(o.getData().getJwt());
                            SPUtil.setSP("jwt", o.getData().getJwt());
                            app.setUserType(1);
                            SPUtil.setSP("last_login_type", 1);
                            SPUtil.setSP("student_phone", account);
                            app.setIdentityId(o.getData().getIdentityId());
                            SPUtil.setSP("identityId_type", o.getData().getIdentityId());
                            SPUtil.setSP("identityId_type", o.getData().getIdentityId());
                            app.setIdentityId(o.getData().getIdentityId());
                            JWT jwt = new JWT(o.getData().getJwt());
                            if (!TextUtils.isEmpty(jwt.getClaim("uid").asString())) {
                                app.setUserId(jwt.getClaim("uid").asString());
                                SPUtil.setSP("sp_user_id", jwt.getClaim("uid").asString());
                                DataPointUtil.post(activity, "student_signin_success", "phone_with_pwd", app.getUserId_2(), "");
                            }
                        });
                        // Turns off the back animation, opens the student home and then leaves
                        // this screen by a back press.
                        activity.setNeedBackAnim(false);
                        StudentActivity.startActivity(activity);
                        activity.onBackPressed();
                        // getIsBinded tells whether the server linked a DingTalk account during
                        // this login; the union id is then cleared so later logins do not resend
                        // it.
                        if (o.getData().getIsBinded()) {
                            ToastUtil.shortCenter("您的账号已经和钉钉账号绑定，下次就可以一键登录啦！");
                        }
                        app.setDdUnionId("");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures get the same handling as a null reply.
                super.onError(e);

                if (activity == null) {
                    return;
                }
                LogUtil.e("Post学生登录失败>>>>>" + e.getMessage());
                ViewUtil.gone(binding.tvPasswordError);
                DataPointUtil.post(activity, "student_signin_fail", "phone_with_pwd", "unknown", "");
                ToastUtil.shortCenter(R.string.no_jwt);
                KeyBoardUtil.hideInput(context, binding.etAccount);
                KeyBoardUtil.hideInput(context, binding.etPassword);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        };
        RxUtil.rx(observable, observer);
    }

    private void showUnifiedIdAuthDialog() {
        // Opens the unified identity dialog in auth-login mode with a back button, as a child of
        // this fragment.
        UnifiedIdAuthLoginDialog dialog = new UnifiedIdAuthLoginDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_is_auth_login", true);
        bundle.putBoolean("bundle_show_back", true);
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), UnifiedIdAuthLoginDialog.TAG);
    }

    //钉钉第三方登录授权
    // start sendAuth

    private void sendAuth() {

        // Builds a DingTalk auth request with scope sns_login and a fixed state. If the request
        // needs a higher API level than the installed client supports, a toast shows and nothing
        // is sent. Any exception is caught and logged so a failure does not reach the caller. The
        // sheet only starts the request; the code is acted on when onResume finds Constant.ddCode
        // nonempty.
        try {
            System.out.println(iddShareApi.getDDSupportAPI());
            SendAuth.Req req = new SendAuth.Req();
            // scope 字段是登录验证使用开放平台申请的OpenApi的scope字段

            req.scope = "sns_login";
            req.state = "test";
            if (req.getSupportVersion() > iddShareApi.getDDSupportAPI()) {
                ToastUtil.shortCenter("钉钉版本过低，不支持登录授权！");
                return;
            }
            iddShareApi.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("StudentLogin", "e===========>" + e.toString());
        }
    }
    //end sendAuth

    public void isLoginorBind() {
        // Without a network the shared code is left as it is, so the next resume tries again.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        String ddCode = Constant.ddCode;
        // Sends the shared authorization code as the single ddCode form field.
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("ddCode", ddCode)
                .build().parts();
        Observable<DdcodeGetUserinfoBean> observable = RetrofitManager.getServiceV1().ddcodeGetUserinfo(parts);
        CommonObserver<DdcodeGetUserinfoBean> observer = new CommonObserver<DdcodeGetUserinfoBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(DdcodeGetUserinfoBean bean) {
                super.onNext(bean);

                if (activity == null) {
                    return;
                }

                // A null reply gets the same failure handling as the password login, including the
                // phone_with_pwd event label.
                if (bean == null) {
                    LogUtil.e("Post钉钉用户失败>>>>>");
                    ViewUtil.gone(binding.tvPasswordError);
                    DataPointUtil.post(activity, "student_signin_fail", "phone_with_pwd", "unknown", "");
                    ToastUtil.shortCenter(R.string.no_jwt);
                    KeyBoardUtil.hideInput(context, binding.etAccount);
                    KeyBoardUtil.hideInput(context, binding.etPassword);
                } else {
                    LogUtil.e("Post钉钉用户成功>>>>>");

                    // Reply cases: both values null shows a retry toast. An empty token with a
                    // nonempty union id keeps the union id on the app object for the next password
                    // login and shows a binding prompt in the password error label. Both nonempty
                    // logs in directly. Other combinations, such as one null and one empty, change
                    // nothing on screen.
                    String jwt = bean.getData().getJwt();
                    String ddUnionId = bean.getData().getDdUnionId();
                    if (jwt == null && ddUnionId == null) {
                        ToastUtil.shortCenter("获取的钉钉授权码好像有点问题，请重新点击一下钉钉登录吧！");
                        KeyBoardUtil.hideInput(context, binding.etAccount);
                        KeyBoardUtil.hideInput(context, binding.etPassword);
                    } else if ("".equals(jwt) && !"".equals(ddUnionId)) {
                        app.setDdUnionId(bean.getData().getDdUnionId());
                        ToastUtil.shortCenter("钉钉已经授权，请登录或者注册来绑定示例用户！");
                        ViewUtil.visible(binding.tvPasswordError);
                        binding.tvPasswordError.setText("钉钉已经授权，请登录或者注册来绑定示例用户");
                        KeyBoardUtil.hideInput(context, binding.etAccount);
                        KeyBoardUtil.hideInput(context, binding.etPassword);
                    } else if (!"".equals(jwt) && !"".equals(ddUnionId)) {
                        ViewUtil.gone(binding.tvPasswordError);
                        // Same persistence as the password login except that student_phone is not
                        // written, since no number was typed.
                        RxUtil.run(activity, () -> {
                            SPUtil.setSP("sp_is_show_unified_id_auth", true);
                            app.setJwt(bean.getData().getJwt());
                            SPUtil.setSP("jwt", bean.getData().getJwt());
                            app.setIdentityId(bean.getData().getIdentityId());
                            SPUtil.setSP("identityId_type", bean.getData().getIdentityId());
                            app.setUserType(1);
                            SPUtil.setSP("last_login_type", 1);
                            JWT decodedJwt = new JWT(bean.getData().getJwt());
                            if (!TextUtils.isEmpty(decodedJwt.getClaim("uid").asString())) {
                                app.setUserId(decodedJwt.getClaim("uid").asString());
                                SPUtil.setSP("sp_user_id", decodedJwt.getClaim("uid").asString());
                                DataPointUtil.post(activity, "student_signin_success", "phone_with_pwd", app.getUserId_2(), "");
                            }
                        });
                        // Opens the student home, leaves this screen and clears the union id, just
                        // as the password login does.
                        activity.setNeedBackAnim(false);
                        StudentActivity.startActivity(activity);
                        activity.onBackPressed();
                        app.setDdUnionId("");

                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // A transport failure is handled the same way as a null reply.
                super.onError(e);

                if (activity == null) {
                    return;
                }
                LogUtil.e("Post钉钉获取用户失败>>>>>" + e.getMessage());
                ViewUtil.gone(binding.tvPasswordError);
                DataPointUtil.post(activity, "student_signin_fail", "phone_with_pwd", "unknown", "");
                ToastUtil.shortCenter(R.string.no_jwt);
                KeyBoardUtil.hideInput(context, binding.etAccount);
                KeyBoardUtil.hideInput(context, binding.etPassword);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        };
        RxUtil.rx(observable, observer);
    }

    public void showMsgLoginDialog() {
        // A single dialog instance serves all rejections, and a call while it is showing returns
        // at once.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }
        if (confirmDialog.getDialog() != null && confirmDialog.getDialog().isShowing()) {
            return;
        }
        // The right button opens the SMS-login web page, choosing the URL by app name the same way
        // as the sheet's position 0; the left button adds no action of its own.
        confirmDialog.setTitle("登录失败").setDescription("密码错误,请通过短信验证码登录").setLeftText("取消").setRightText("短信登录").
                setClickListener(new ConfirmDialog.ClickListener() {
                    @Override
                    public void onClickRight() {
                        if ("弘衍阅读".equals(AppUtil.getAppName())) {
                            WebActivity.startActivity(activity, getString(R.string.web_sms_login), true, "", R.color.transparent, R.color.app_green, 0, true, 10002);
                        } else {
                            String appname = AppUtil.getAppName();
                            Objects.requireNonNull(appname);
                            if (appname.contains("stg")) {
                                WebActivity.startActivity(activity, getString(R.string.web_sms_login), true, "", R.color.transparent, R.color.app_green, 0, true, 10002);
                            } else {
                                WebActivity.startActivity(activity, getString(R.string.web_sms_login_dev), true, "", R.color.transparent, R.color.app_green, 0, true, 10002);
                            }
                        }

                    }

                    @Override
                    public void onClickLeft() {
                    }
                }).show(getChildFragmentManager(), "msgLogin");
    }
}
