/*
 * Shows the students of one class as a four-column grid, lets a student pick their entry, asks for
 * a PIN and logs them in. startAction passes the class id in the intent, and initView reads it,
 * stores it under "gid", sets up the grid and requests the class roster. Tapping a student records
 * their id, name and avatar in fields, then opens the PIN dialog, whose login callback posts the
 * id and PIN as multipart form parts. A response carrying a non-empty JWT saves the student's
 * details and token through SPUtils, opens the student main screen and finishes this one.
 */
package com.weldaro.readbook.ui.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.login.StudentLoginAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.login.LoginBean;
import com.weldaro.readbook.bean.login.ServerStudentsBean;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.ui.fragment.dialog.BookDetailQuestionDialog;
import com.weldaro.readbook.ui.fragment.dialog.PinDialog;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.utils.KeyBoardUtils;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.list.CustomGridLayoutManager;
import com.weldaro.readbook.util.list.NullUtil;
import com.weldaro.readbook.util.list.RecyclerViewUtil;

import io.reactivex.disposables.Disposable;
import okhttp3.MultipartBody;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class StudentLoginActivity extends BaseTitleActivity {

    @BindView(R.id.layout)
    ConstraintLayout layout;
    @BindView(R.id.tv_grade_class)
    TextView tvGradeClass;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.rv)
    RecyclerView rv;
    private StudentLoginAdapter adapter;

    /**
     * These three are set together from the tapped student just before the PIN dialog opens, so
     * login and its success path always use the most recently tapped entry.
     */
    private int sid;//学生id
    /**
     * Created on the first tap and reused for later taps; login reads the entered PIN from it, and
     * it is dismissed only after a successful login.
     */
    private PinDialog pinDialog;
    private String gradeId;
    private String stuName;
    private String stuAvatar;

    /**
     * The class id travels under the extra key "intent_is_expired", which initView reads back; the
     * fade animations replace the default transition.
     */
    public static void startAction(Activity context, String gradeId) {
        Intent intent = new Intent(context, StudentLoginActivity.class);
        intent.putExtra("intent_is_expired", gradeId);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    @Override
    protected int setLayoutId() {
        // Sets the base class's activity field before any view work, since onViewClicked later
        // passes it to LoginActivity.
        activity = this;
        return R.layout.activity_student_login;
    }

    @Override
    protected void initView() {
        super.initView();
        mImmersionBar.statusBarDarkFont(true).init();
        // Pushes the content down by the status bar height so it starts below the dark-text status
        // bar, and hides the base toolbar because this layout has its own back view.
        ViewUtil.setPadding(layout, 0, App.getApp().getStatusHeight(), 0, 0);
        mToolbar.setVisibility(View.GONE);

        if (getIntent() != null) {
            // The id is stored as "gid" before getStudents sends it as the roster request
            // parameter.
            gradeId = getIntent().getStringExtra("intent_is_expired");
            SPUtils.put(context, "gid", gradeId);
        }

        // The adapter starts with no data; getStudents fills it through setNewData once the roster
        // arrives.
        RecyclerViewUtil.config(new CustomGridLayoutManager(context, 4), rv);
        adapter = new StudentLoginAdapter(null, this, GlideApp.with(this).asDrawable());
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's bean is cast from the adapter's data list; a null entry is ignored,
            // so no dialog opens.
            ServerStudentsBean.DataBean.StudentsBean bean = (ServerStudentsBean.DataBean.StudentsBean) adapter.getData().get(position);
            if (bean == null) return;
            sid = bean.getSid();
            stuName = bean.getStudents_name();
            stuAvatar = bean.getStudents_headimg();
            showPinDialog();
        });

        getStudents();
    }

    /**
     * Sends gradeId as "gradeId". doOnNext saves the class and school names before the observer
     * runs, then onNext shows the same values and loads the students; both act only when the
     * student list is non-empty.
     */
    private void getStudents() {
        Map<String, String> map = new HashMap<>();
        map.put("gradeId", gradeId);
        RxUtil.rx(RetrofitManager.getService().getStudents(map)
                .doOnNext(bean -> {
                    // The stored class name is grade name plus class name with no separator, so
                    // "Grade 3" and "Class 2" become "Grade 3Class 2".
                    if (bean != null && bean.getData() != null && NullUtil.isListNotNull(bean.getData().getStudents())) {
                        //把班级名称保存至本地
                        SPUtils.put(context, "grades_name", bean.getData().getGradeInfo().getGradeName()
                                + bean.getData().getGradeInfo().getClassName());
                        SPUtils.put(context, "school_name", bean.getData().getGradeInfo().getSchoolName());
                    }
                }), new CommonObserver<ServerStudentsBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(ServerStudentsBean bean) {
                super.onNext(bean);
                Timber.e("获取学生列表数据成功>>>");
                // A missing or empty student list only logs an error, leaving the grid and header
                // text unchanged.
                if (bean != null && bean.getData() != null && NullUtil.isListNotNull(bean.getData().getStudents())) {

                    String gradesName = bean.getData().getGradeInfo().getGradeName()
                            + bean.getData().getGradeInfo().getClassName();
                    tvGradeClass.setText(gradesName);
                    tvSchool.setText(bean.getData().getGradeInfo().getSchoolName());
                    adapter.setNewData(bean.getData().getStudents());

                } else {
                    Timber.e("获取学生列表数据错误>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Beyond the base observer's handling, the failure is only logged.
                Timber.e("获取学生列表数据失败>>>%s", e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the class name saved by an earlier roster response, or an empty string if none has
        // been saved.
        tvGradeClass.setText(SPUtils.getString(context, "grades_name", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.v_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.v_back:
                // Back opens LoginActivity and finishes this screen.
                LoginActivity.startActivity(activity);
                finish();
                break;
        }
    }

    //输入密钥对话框
    private void showPinDialog() {
        if (pinDialog == null) {
            pinDialog = new PinDialog();
        }
        // The listener is set again on every show, so the callback logs in with the fields from
        // the latest tap; the empty Bundle replaces any earlier arguments.
        pinDialog.setOnLoginListener(() -> {
            login();
        });

        Bundle bundle = new Bundle();
        pinDialog.setArguments(bundle);
        pinDialog.show(getSupportFragmentManager(), BookDetailQuestionDialog.TAG);
    }

    private void login() {
        Map<String, String> map = new HashMap<>();
        // studentId is sent as the decimal text of sid and pin as the dialog's current text; each
        // entry becomes a form-data part, and only the list of parts goes to loginStudent.
        map.put("studentId", "" + sid);
        map.put("pin", pinDialog.getPin().getEditContent());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        RxUtil.rx(RetrofitManager.getService().loginStudent(builder.build().parts()), new CommonObserver<LoginBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(LoginBean bean) {
                super.onNext(bean);
                // Success requires a non-empty JWT; otherwise only an error is logged and the
                // dialog stays open for another attempt.
                if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getJwt())) {
                    Timber.e("学生登录成功>>>>>");

                    //保存学生数据至本地
                    SPUtils.put(context, "students_name", stuName);
                    // The roster's avatar value is stored after a fixed media base prefix, so it
                    // is treated as a relative path.
                    SPUtils.put(context, "students_headimg", "https://storage.example/media" + stuAvatar);
                    SPUtils.put(context, "sid", "" + sid);
                    SPUtils.put(context, "jwt", bean.getData().getJwt());

                    // The keyboard is hidden before dismissing so it does not linger over the next
                    // screen; dismissAllowingStateLoss lets the dismissal proceed even after the
                    // activity state has been saved.
                    KeyBoardUtils.hideInput(context, pinDialog.getPin());
                    pinDialog.dismissAllowingStateLoss();

                    StudentMainActivity.startAction(StudentLoginActivity.this, 0);
                    SPUtils.put(context, "relogin", "1");
                    finish();
                } else {
                    Timber.e("学生登录错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Timber.e("学生登录失败>>>>>%s", e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
