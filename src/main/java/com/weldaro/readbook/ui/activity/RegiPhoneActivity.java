/*
 * Collects a display name, phone number and SMS code to bind a WeChat unionId to a phone account,
 * then routes to the student or teacher home screen. initView reads name, unionId and identity
 * from the launching intent. Taps on txt_selector request a code through sendcode and start a
 * 60-second countdown, which blocks repeat requests through runningThree. btn_login validates the
 * three fields and calls phonebinding. A successful bind stores the returned jwt in SPUtils before
 * the next screen opens, and onDestroy cancels the countdown so its callbacks stop touching views.
 */
package com.weldaro.readbook.ui.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.WexinLoginBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.student.StudentMainActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherMainActivity;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

public class RegiPhoneActivity extends BaseTitleActivity {

    @BindView(R.id.txt_selector)
    TextView txt_selector;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.teacher_btn_num)
    EditText edphone;
    @BindView(R.id.teacher_btn_num1)
    EditText edpassword;
    @BindView(R.id.teacher_name)
    EditText edname;
    /**
     * True while the resend countdown is ticking. Each onTick sets it and onFinish clears it, so
     * taps on txt_selector are ignored until the 60 seconds run out.
     */
    boolean runningThree;
    String unionId;
    String ident;
    String name;

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        name = getIntent().getStringExtra("name");
        unionId = getIntent().getStringExtra("unionId");
        ident = getIntent().getStringExtra("identity");
        // The name from the intent is prefilled only when it is present and has no emoji, since
        // btn_login would reject an emoji name anyway.
        if (name != null) {
            if (!SystemUtil.isEmoji(name))
                edname.setText(name);
        }
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDoRight.setVisibility(View.INVISIBLE);

        mTitleTv.setText("验证手机");
        onclike();
    }


    private void onclike() {
        txt_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a code only when no countdown is running and a phone number is entered.
                // The timer starts right after the request is queued, without waiting for the
                // server's answer.
                if (!runningThree) {
                    if (edphone.getText().toString() == null || edphone.getText().toString().isEmpty()) {
                        Toast.makeText(RegiPhoneActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        sendcode();
                        downTimer.start();
                    }
                }
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: name present, no emoji in name, phone present, code
                // present. The first failure shows a toast and nothing is sent.
                if (edname.getText().toString() == null || edname.getText().toString().isEmpty()) {
                    Toast.makeText(RegiPhoneActivity.this, "请填写用户名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (SystemUtil.isEmoji(edname.getText().toString())) {
                    Toast.makeText(RegiPhoneActivity.this, "用户名非法字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edphone.getText().toString() == null || edphone.getText().toString().isEmpty()) {
                    Toast.makeText(RegiPhoneActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();

                } else {
                    if (edpassword.getText().toString() == null || edpassword.getText().toString().isEmpty()) {
                        Toast.makeText(RegiPhoneActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        phonebinding();

                    }

                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_regiphone;
    }

    @Override
    protected void onDestroy() {
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. Each tick swaps txt_selector to its off background
     * and shows whole seconds left: for example, 42700 ms left gives 42700 / 1000 = 42, shown as
     * "42秒". onFinish restores the on background and the resend label.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @SuppressLint("NewApi")
        public void onTick(long millisUntilFinished) {
            // Ticks that arrive while the activity is finishing leave the views and the flag
            // untouched.
            if (!isFinishing()) {
                runningThree = true;
                txt_selector.setBackground(getResources().getDrawable(R.drawable.txt_selector_off));
                txt_selector.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @SuppressLint("NewApi")
        public void onFinish() {
            runningThree = false;
            txt_selector.setBackground(getResources().getDrawable(R.drawable.txt_selector_on));
            txt_selector.setText("  重新发送  ");
        }
    };

    void sendcode() {

        // Posts the phone number as a multipart form. The request is tagged with this activity so
        // it can be cancelled by tag.
        PostRequest<LzyResponse<WexinLoginBean>> response = OkGo
                .<LzyResponse<WexinLoginBean>>post("https://api.app.example/api/v1/sms/wechat")
                .tag(this)
                .params("mobile", edphone.getText().toString())
                .isMultipart(true);
        // Success does nothing here; only errors surface, as the exception message or as a generic
        // failure toast when there is no message.
        response.execute(new MyCallback<LzyResponse<WexinLoginBean>>(RegiPhoneActivity.this) {
            @Override
            public void onSuccess(Response<LzyResponse<WexinLoginBean>> body) {
            }

            @Override
            public void onError(Response<LzyResponse<WexinLoginBean>> response) {
                if (response != null && response.getException().getMessage() != null)
                    T.showShort(context, response.getException().getMessage());
                else T.showShort(context, "网络请求失败");
            }
        });
    }

    void phonebinding() {

        // The bind request carries the unionId from the intent along with the entered phone, code
        // and name.
        PostRequest<LzyResponse<WexinLoginBean>> response = OkGo
                .<LzyResponse<WexinLoginBean>>post("https://api.app.example/api/v1/wechat/bind")
                .tag(this)
                .params("unionId", unionId)
                .params("mobile", edphone.getText().toString())
                .params("code", edpassword.getText().toString())
                .params("name", edname.getText().toString());
        response.execute(new MyCallback<LzyResponse<WexinLoginBean>>(RegiPhoneActivity.this) {
            @Override
            public void onSuccess(Response<LzyResponse<WexinLoginBean>> body) {
                // A null response returns without storing anything or leaving the screen.
                if (body == null) {
                    return;
                } else {
                    // Records a registration event for the unionId with the entered name, stores
                    // the returned jwt under "jwt", then opens the home screen for the identity
                    // extra, which must be exactly "student" or "Teacher". Any other identity
                    // stores the jwt but leaves this screen open.
                    TCAgent.onRegister(unionId, TDAccount.AccountType.WEIXIN, edname.getText().toString());
                    SPUtils.put(context, "jwt", body.body().data.jwt);
                    if (ident.equals("student")) {
                        StudentMainActivity.startAction(RegiPhoneActivity.this, 0);
                        finish();
                    } else if (ident.equals("Teacher")) {
                        TeacherMainActivity.startAction(RegiPhoneActivity.this, 0);
                        finish();
                    }

                }
            }
        });
    }
}
