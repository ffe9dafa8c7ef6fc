/*
 * Lists the students of one class and logs one of them in with a four-digit PIN. startAction
 * passes a grade id in the intent. initView saves that id, loads the class's students into a
 * four-column grid, and stores the grade and school names for the header. A LoginEvent received on
 * the main thread carries a grid position, which opens a PIN dialog. A complete PIN sends the
 * student id at that position to the login request. On success, the student's details and jwt are
 * stored and StudentMainActivity opens. mStudentsBeanList is shared by the list request and the
 * login request, and the dialog's position indexes into it, so the list must be loaded before any
 * login.
 */
package com.weldaro.readbook.ui.activity.student;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.BarHide;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.LoginStudentAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.FirstLoginBean;
import com.weldaro.readbook.bean.LoginEvent;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerStudentsBean;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.KeyBoardUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.DynamicWeatherCloudyView;
import com.weldaro.readbook.view.SecurityCodeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class LoginSecondActivity extends BaseTitleActivity {


    @BindView(R.id.last_grade_name)
    TextView mLastGradeName;
    @BindView(R.id.last_school_name)
    TextView mLastSchoolName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LoginStudentAdapter adapter;
    /**
     * Grade id read from the "gradeId" intent extra in initView and also saved under "gid" in
     * SPUtils.
     */
    String gradeId;
    @BindView(R.id.fllayout)
    FrameLayout flLayout;
    @BindView(R.id.imageview_ball)
    ImageView imageview_ball;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;


    /**
     * Re-shows the stored "grades_name" on every resume. Before the first student list arrives,
     * this is whatever an earlier session stored, or empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLastGradeName.setText(SPUtils.getString(context, "grades_name", ""));
    }

    @Override
    public void initView() {
        // The status bar is hidden and the base toolbar removed; ll_close is this screen's only
        // way back.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        mToolbar.setVisibility(View.GONE);
        gradeId = getIntent().getStringExtra("gradeId");
        SPUtils.put(context, "gid", gradeId);
        // Closing returns to LoginActivity and finishes this screen rather than going back through
        // the task stack.
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden at once and again 100 ms later, so it also closes if it
                // is still showing after the click has been handled.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        KeyBoardUtils.hideInputForce(LoginSecondActivity.this);
                    }
                }, 100);
                KeyBoardUtils.hideInputForce(LoginSecondActivity.this);
                LoginActivity.startActivity(LoginSecondActivity.this);
                finish();
            }
        });

        // The request is tagged with this activity, so OkGo can cancel it by tag, and
        // DialogCallback receives the activity as its context.
        OkGo.<LzyResponse<ServerStudentsBean>>get("https://api.readbook.example/api/v1/students")
                .tag(this)
                .params("gradeId", gradeId)
                .execute(new DialogCallback<LzyResponse<ServerStudentsBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerStudentsBean>> response) {
                        if (response != null) {
                            // Grade name and class name are joined with no separator, so "Grade 3"
                            // and "Class 2" are stored as "Grade 3Class 2".
                            SPUtils.put(context, "grades_name", response.body().data.gradeInfo.gradeName + response.body().data.gradeInfo.className);
                            // The "" + prefix turns a null school name into the text "null"
                            // instead of storing null.
                            SPUtils.put(context, "school_name", "" + response.body().data.gradeInfo.schoolName);
                            // The adapter is given this same list, so a grid position from a
                            // LoginEvent is also an index into this list in getLoginStudent.
                            mStudentsBeanList = response.body().data.students;
                            mLastGradeName.setText(SPUtils.getString(context, "grades_name", ""));
                            mLastSchoolName.setText(SPUtils.getString(context, "school_name", ""));

                            mRecyclerView.setLayoutManager(new GridLayoutManager(LoginSecondActivity.this, 4));
                            mRecyclerView.setAdapter(adapter = new LoginStudentAdapter(LoginSecondActivity.this, mStudentsBeanList));
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ServerStudentsBean>> response) {
                        if (response != null) {
                            // Shows the exception's message when it has one, otherwise a fixed
                            // network-failure text. Unlike the login request's onError, this one
                            // does not call super.onError.
                            T.showShort(context, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                        } else {
                            T.showShort(context, "网络请求失败");
                        }
                    }
                });
        // Runs straight after the request is queued, so the animations start whether or not the
        // student list loads.
        initCloudy();
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_second_login;
    }

    /**
     * Adds a DynamicWeatherCloudyView with the robot drawable to flLayout and starts it with
     * move(). It then gives imageview_ball an endless back-and-forth jitter.
     */
    private void initCloudy() {
        int[] cloudHeight = {0, 60, 30};
        DynamicWeatherCloudyView mErraticCloud = new DynamicWeatherCloudyView(context, R.drawable.robot, 0, cloudHeight[1], cloudHeight[2]);
        flLayout.addView(mErraticCloud);
        mErraticCloud.move();

        // 补间动画
        int delay = new Random().nextInt(3) + 1;

        // The ball moves from (-6, -6) to (6, 6) pixels from its place, a diagonal sweep of 12
        // pixels on each axis, and REVERSE sends it back the same way.
        TranslateAnimation animation = new TranslateAnimation(-6, 6, -6, 6);
        animation.setDuration(delay * 1000);
        animation.setRepeatCount(Animation.INFINITE);
        // INFINITE为无限循环，RESTART依次循环，REVERSE为反向循环
        animation.setRepeatMode(Animation.REVERSE);
        imageview_ball.setAnimation(animation);
        animation.start();
    }


    /**
     * Puts the grade id under the same "gradeId" key that initView reads, then applies a fade
     * transition right after the launch.
     */
    public static void startAction(Activity activity, String gradeId) {
        Intent intent = new Intent(activity, LoginSecondActivity.class);
        intent.putExtra("gradeId", gradeId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is static on DynamicWeatherCloudyView, and a null token removes every
        // pending callback and message on it, including any posted for other instances of that
        // view.
        DynamicWeatherCloudyView.handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        // A null event is ignored; otherwise the keyboard is hidden now and after 100 ms before
        // the PIN dialog for event.getPosition() opens.
        if (event != null) {
            L.e("收到消息：【" + event.getMessage() + "】");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    KeyBoardUtils.hideInputForce(LoginSecondActivity.this);
                }
            }, 100);
            KeyBoardUtils.hideInputForce(LoginSecondActivity.this);

            showDialogDialog(event.getPosition());
        }
    }

    /**
     * Replaced on each showDialogDialog call; the close icon and a successful login dismiss
     * whichever dialog was created last.
     */
    Dialog selectorDialog;

    /**
     * Builds a dialog from dialog_loginstudent2 holding a SecurityCodeView and a close icon. The
     * listeners capture position, and the PIN view gets focus and the keyboard right after show().
     */
    private void showDialogDialog(int position) {
        selectorDialog = new Dialog(context, R.style.inputDialog);
        CardView cardView = (CardView) LayoutInflater.from(context).inflate(R.layout.dialog_loginstudent2, null);
        SecurityCodeView pin_num = (SecurityCodeView) cardView.findViewById(R.id.pin_num);
        ImageView close_iv = (ImageView) cardView.findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        KeyBoardUtils.hideInputForce(LoginSecondActivity.this);
                    }
                }, 100);
                KeyBoardUtils.hideInputForce(LoginSecondActivity.this);
                selectorDialog.dismiss();
            }
        });

        pin_num.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Only a PIN of exactly four characters starts the login; any other length leaves
                // the dialog waiting.
                if (pin_num.getEditContent().toString().length() == 4) {
                    getLoginStudent(position, pin_num.getEditContent().toString());
                }

            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });


        // Every way of dismissing the dialog, including after a successful login, hides the
        // keyboard now and again after 100 ms.
        selectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        KeyBoardUtils.hideInputForce(LoginSecondActivity.this);
                    }
                }, 100);
                KeyBoardUtils.hideInputForce(LoginSecondActivity.this);
            }
        });


        // The content view is set before show(), and showInput runs after it so the PIN view is
        // attached to a visible window.
        selectorDialog.setContentView(cardView);
        selectorDialog.show();
        //弹出键盘
        KeyBoardUtils.showInput(context, pin_num);
    }

    /**
     * Null until the student list request succeeds; getLoginStudent indexes it with the dialog's
     * position.
     */
    List<ServerStudentsBean.StudentsBean> mStudentsBeanList;

    /**
     * Sends the selected student's sid and the PIN as a multipart form. On success it writes the
     * student's name, head image, sid and jwt to SPUtils before opening StudentMainActivity with
     * 0, then sets "relogin" to "1" and finishes.
     */
    private void getLoginStudent(int position, String pin) {
        OkGo.<LzyResponse<FirstLoginBean>>post("https://api.readbook.example/api/v1/student/login")
                .tag(this)
                .isMultipart(true)       // 强制使用 multipart/form-data 表单上传
                .params("studentId", mStudentsBeanList.get(position).sid)
                .params("pin", pin)
                .execute(new DialogCallback<LzyResponse<FirstLoginBean>>(LoginSecondActivity.this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<FirstLoginBean>> response) {
                        if (response != null) {
                            // With an empty list the response is ignored, and the dialog stays
                            // open with nothing stored.
                            if (mStudentsBeanList.size() > 0) {
                                SPUtils.put(context, "students_name", mStudentsBeanList.get(position).students_name);
                                // The stored head image is a fixed storage base address followed
                                // by the path from the student record.
                                SPUtils.put(context, "students_headimg", "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + mStudentsBeanList.get(position).students_headimg);
                                SPUtils.put(context, "sid", "" + mStudentsBeanList.get(position).sid);
                                SPUtils.put(context, "jwt", response.body().data.jwt);
                                selectorDialog.dismiss();
                                KeyBoardUtils.hideInputForce(LoginSecondActivity.this);

                                //跳到读书的首页
                                StudentMainActivity.startAction(LoginSecondActivity.this, 0);
                                SPUtils.put(context, "relogin", "1");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<FirstLoginBean>> response) {
                        // super.onError runs first so DialogCallback handles the failure in its
                        // own way, then a toast shows the exception message or the fixed failure
                        // text.
                        super.onError(response);
                        if (response != null) {
                            T.showShort(context, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                        } else {
                            T.showShort(context, "网络请求失败");
                        }

                    }
                });


    }


}
