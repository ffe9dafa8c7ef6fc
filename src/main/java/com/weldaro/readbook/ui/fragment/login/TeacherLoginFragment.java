/*
 * Teacher login screen. Typing in the account and password fields enables the login button only
 * while both have text, and a stored privacy-agreement flag gates the login. The agreement text
 * carries two tappable spans that open the policy pages, and a layout listener hides the bottom
 * area while the soft keyboard is up. A login posts the name and password as form parts; a reply
 * with a non-empty JWT is saved together with the user type and account, and then TeacherActivity
 * is started and this screen is closed. The student switch changes the stored login type and asks
 * LoginActivity to show the other login.
 */
package com.weldaro.readbook.ui.fragment.login;

import android.graphics.Rect;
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
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.login.LoginBean;
import com.weldaro.readbook.databinding.FragmentLoginBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.home.TeacherActivity;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.activity.login.PrivacyPolicyActivity;
import com.weldaro.readbook.util.ClickUtil;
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

import okhttp3.MultipartBody;

public class TeacherLoginFragment extends BaseFragment implements View.OnClickListener {

    private FragmentLoginBinding binding;

    /**
     * Starts false, which matches the masked input type set in initView.
     */
    private boolean isPasswordShow;
    /**
     * Mirrors the stored "sp_is_agree_privacy_policy" value; it is reloaded in initView and in
     * every onResume.
     */
    private boolean isAgree;

    public static TeacherLoginFragment newInstance() {
        return new TeacherLoginFragment();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentLoginBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Top padding equals the status bar height, so the content starts below the status bar.
        ViewUtil.setPadding(binding.layout, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        // 当键盘弹出隐藏的时候会 调用此方法。
        binding.layout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (binding.layout == null) {
                return;
            }
            final Rect r = new Rect();
            binding.layout.getWindowVisibleDisplayFrame(r);
            final int screenHeight = binding.layout.getRootView().getHeight();
            final int heightDifference = screenHeight - r.bottom;
            if (heightDifference > (screenHeight * 0.15)) {
                ViewUtil.gone(binding.clBottom);
            } else {
                ViewUtil.visible(binding.clBottom);
            }
        });

        // The student-switch control is shown and the teacher one hidden, and the teacher logo and
        // account icon are set.
        ViewUtil.visible(binding.vSwitchStudent);
        ViewUtil.visible(binding.tvSwitchStudent);
        ViewUtil.gone(binding.vSwitchTeacher);
        ViewUtil.gone(binding.tvSwitchTeacher);
        binding.ivLogo.setImageResource(R.drawable.img_login_teacher);
        binding.ivAccount.setImageResource(R.drawable.ic_login_teacher_green);

        // Prefills the account that the last successful teacher login saved under
        // "teachers_number", with the cursor moved through EditTextUtil.
        if (!TextUtils.isEmpty(SPUtil.getSP("teachers_number", ""))) {
            binding.etAccount.setText(SPUtil.getSP("teachers_number", ""));
            EditTextUtil.setSelection(binding.etAccount);
        }
        binding.etAccount.setHint(R.string.login_hint_3);
        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks the other field, so the button follows this field's length
                // only while the other field is non-empty; the login button is therefore enabled
                // only when both have text.
                if (binding.etPassword.getText() != null && binding.etPassword.getText().toString().length() > 0) {
                    binding.btnLogin.setSelected(s.toString().length() > 0);
                    binding.btnLogin.setEnabled(s.toString().length() > 0);
                }
                binding.vAccountLine.setSelected(s.toString().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Must match the value the eye toggle sets when hiding the password, so the first tap on
        // the eye switches to plain digits.
        binding.etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.etAccount.getText() != null && binding.etAccount.getText().toString().length() > 0) {
                    binding.btnLogin.setSelected(s.toString().length() > 0);
                    binding.btnLogin.setEnabled(s.toString().length() > 0);
                }

                // The eye toggle only appears while the password has text.
                if (s.toString().length() > 0) {
                    ViewUtil.visible(binding.vPasswordEye);
                    ViewUtil.visible(binding.ivPasswordEye);
                } else {
                    ViewUtil.gone(binding.vPasswordEye);
                    ViewUtil.gone(binding.ivPasswordEye);
                }
                binding.vPasswordLine.setSelected(s.toString().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Long presses are consumed, so they trigger nothing on the button.
        binding.btnLogin.setOnLongClickListener(v -> true);
        // Disabled until both watchers see text in their fields.
        binding.btnLogin.setEnabled(false);

        ViewUtil.gone(binding.tvRegister);
        ViewUtil.gone(binding.tvMore);

        // 隐私协议
        isAgree = SPUtil.getSP("sp_is_agree_privacy_policy", false);
        binding.ivAgree.setSelected(isAgree);

        // agree1 must contain both agree3 and agree4; their indexOf positions give the start of
        // each span, and each span ends at that start plus the substring's length.
        String agree1 = getString(R.string.login_agree_1);
        String agree3 = getString(R.string.login_agree_3);
        String agree4 = getString(R.string.login_agree_4);
        int agree3Index = agree1.indexOf(agree3);
        int agree4Index = agree1.indexOf(agree4);
        SpannableString ss = new SpannableString(agree1);
        // Each policy link checks the network first and shows a toast instead of opening the page
        // when offline.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                    return;
                }
                // 隐私政策
                PrivacyPolicyActivity.startActivity(activity, 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, agree3Index, agree3Index + agree3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);     // 设置点击事件
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_green_selected)), agree3Index, agree3Index + agree3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(getString(R.string.toast_no_net));
                    return;
                }
                // 用户协议
                PrivacyPolicyActivity.startActivity(activity, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, agree4Index, agree4Index + agree4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);     // 设置点击事件
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_green_selected)), agree4Index, agree4Index + agree4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        binding.tvAgree.setMovementMethod(LinkMovementMethod.getInstance());        // 使其链接可点击
        binding.tvAgree.setText(ss);

        binding.vSwitchStudent.setOnClickListener(this);
        binding.vPasswordEye.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.vAgree.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored agreement on every resume, so the checkbox matches the saved value
        // after any other screen has been shown.
        if (binding.ivAgree != null) {
            isAgree = SPUtil.getSP("sp_is_agree_privacy_policy", false);
            binding.ivAgree.setSelected(isAgree);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Taps repeated too fast on the same view id are dropped.
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }

        if (id == R.id.v_switch_student) {
            // Stores user type 1 and "last_login_type" 1 through RxUtil.run, switches to the
            // student login and hides the keyboard from both fields.
            RxUtil.run(() -> {
                app.setUserType(1);
                SPUtil.setSP("last_login_type", 1);
            });
            ((LoginActivity) activity).switchLogin(0);
            KeyBoardUtil.hideInput(context, binding.etAccount);
            KeyBoardUtil.hideInput(context, binding.etPassword);
        } else if (id == R.id.v_password_eye) {
            // The password variation masks and plain digits show. Keep these in step with the
            // initial input type set in initView.
            if (isPasswordShow) {
                // 设置密码版式
                binding.etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            } else {
                // 设置明文版式
                binding.etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // The flag flips after the input type is set, and the eye icon is selected while the
            // digits are shown; the selection is reset after the input type change.
            isPasswordShow = !isPasswordShow;
            binding.ivPasswordEye.setSelected(isPasswordShow);
            EditTextUtil.setSelection(binding.etPassword);
        } else if (id == R.id.btn_login) {
            // Without agreement the login is refused: the keyboard is hidden and a short toast is
            // shown.
            if (isAgree) {
                if (binding.etAccount.getText() == null || binding.etPassword.getText() == null) {
                    ToastUtil.longCenter(R.string.login_error_1);
                    return;
                }
                // Values are trimmed, so whitespace-only input counts as empty and is rejected
                // with the same toast.
                String username = binding.etAccount.getText().toString().trim();
                String password = binding.etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    ToastUtil.longCenter(R.string.login_error_1);
                    return;
                }
                login(username, password);
            } else {
                KeyBoardUtil.hideInput(context, binding.etAccount);
                KeyBoardUtil.hideInput(context, binding.etPassword);
                ToastUtil.shortCenter(R.string.login_agree_2);
            }
        } else if (id == R.id.v_agree) {
            // Once ticked, tapping again returns early, so the flag only ever goes from false to
            // true here before it is saved.
            if (binding.ivAgree.isSelected()) {
                return;
            }
            isAgree = !isAgree;
            binding.ivAgree.setSelected(isAgree);
            RxUtil.run(activity, () -> SPUtil.setSP("sp_is_agree_privacy_policy", isAgree));
        }
    }

    /**
     * Stops with a toast when offline; otherwise sends the credentials to loginTeacher and handles
     * the reply.
     */
    private void login(String username, String password) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        // The form is built only to obtain its parts list, one part per field ("name" and "pwd"),
        // which is the argument loginTeacher takes.
        List<MultipartBody.Part> list = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", username)
                .addFormDataPart("pwd", password)
                .build()
                .parts();
        RxUtil.rx(RetrofitManager.getServiceV1().loginTeacher(list),
                new CommonObserver<LoginBean>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        super.onNext(loginBean);
                        // Replies that arrive after the fragment has lost its activity are
                        // ignored.
                        if (activity == null) {
                            return;
                        }
                        // Success is defined by a non-empty JWT in the data; a reply without one
                        // goes to the error branch even if it parsed.
                        if (loginBean != null && loginBean.getData() != null && !TextUtils.isEmpty(loginBean.getData().getJwt())) {
                            LogUtil.e("Post教师登录成功>>>>>");
                            // The same JWT is stored both as the general and the teacher JWT, in
                            // app and in SPUtil, together with user type 2 and the trimmed account
                            // used for prefilling; the emitter then sends a single true.
                            RxUtil.rx(Observable.create(emitter -> {
                                app.setJwt(loginBean.getData().getJwt());
                                SPUtil.setSP("jwt", loginBean.getData().getJwt());
                                app.setTeacherJwt(loginBean.getData().getJwt());
                                SPUtil.setSP("teacher_jwt", loginBean.getData().getJwt());
                                app.setUserType(2);
                                SPUtil.setSP("last_login_type", 2);
                                if (binding.etAccount.getText() != null) {
                                    SPUtil.setSP("teachers_number", binding.etAccount.getText().toString().trim());
                                }
                                emitter.onNext(true);
                            }), new CommonObserver<Boolean>(activity) {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // The back animation is turned off before onBackPressed closes
                                    // the login screen, right after TeacherActivity is started.
                                    activity.setNeedBackAnim(false);
                                    TeacherActivity.startActivity(activity);
                                    activity.onBackPressed();
                                }
                            });
                        } else {
                            LogUtil.e("Post教师登录错误>>>>>");
                            // The server message is shown only when a body arrived; the keyboard
                            // is hidden in either case.
                            if (loginBean != null) {
                                ToastUtil.longCenter(loginBean.getMsg());
                            }
                            KeyBoardUtil.hideInput(context, binding.etAccount);
                            KeyBoardUtil.hideInput(context, binding.etPassword);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (activity == null) {
                            return;
                        }
                        LogUtil.e("Post教师登录失败>>>>>" + e.getMessage());
                        // Any transport or parsing error shows the same no_jwt toast, after the
                        // base observer's onError and the activity null check.
                        ToastUtil.shortCenter(R.string.no_jwt);
                        KeyBoardUtil.hideInput(context, binding.etAccount);
                        KeyBoardUtil.hideInput(context, binding.etPassword);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

}
