/*
 * Lists the students of one grade in a four-column grid, lets the student pick their own entry and
 * enter a PIN in a dialog, then signs in. The grade id arrives as the int extra written by
 * startActivity and is read in initView. getStudents, called from initData, sends it and fills the
 * grid and the grade and school labels. Picking an item stores its sid, which login sends with the
 * dialog's PIN and, when the app holds one, the ddUnionId. A response carrying a JWT saves the
 * token, identity id and "uid" claim, starts StudentActivity and calls ActivityUtil.finishAll.
 * Data-point events are posted on each attempt, failure and success.
 */
package com.weldaro.readbook.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.auth0.android.jwt.JWT;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.login.StudentLoginAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.login.LoginBean;
import com.weldaro.readbook.bean.login.ServerStudentsBean;
import com.weldaro.readbook.databinding.ActivityStudentLoginPinBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.fragment.dialog.PinDialog;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DataPointUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class StudentLoginPinActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Callers pass the grade id here; it is stored under "intent_is_expired" and read back into
   * gradeId.
   */
  public static void startActivity(Activity activity, int isExpired) {
    if (activity == null) {
      return;
    }
    Intent intent = new Intent(activity, StudentLoginPinActivity.class);
    intent.putExtra("intent_is_expired", isExpired);
    IntentUtil.start(activity, intent);
  }

  private ActivityStudentLoginPinBinding binding;

  @Override
  protected View getLayoutView(LayoutInflater inflater) {
    // Paired with removeActivity in onDestroy.
    ActivityUtil.addActivity(activity);
    binding = ActivityStudentLoginPinBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  protected void initData() {
    getStudents();
  }

  @Override
  protected void init() {
    ImmersionBar.with(activity)
        .statusBarDarkFont(true)
        .init();
  }

  /**
   * gradeId is 0 when the extra is missing. sid is overwritten on every pick, so login always uses
   * the last student tapped.
   */
  private int gradeId, sid;
  /**
   * Created lazily on the first pick and then reused for later picks.
   */
  private PinDialog pinDialog;
  private StudentLoginAdapter adapter;

  @Override
  protected void initView() {
    ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
    binding.top.top.setBackground(null);
    ViewUtil.gone(binding.top.vLine);

    if (getIntent() != null) {
      // Read here but sent by getStudents, which therefore needs initView to have run before
      // initData.
      gradeId = getIntent().getIntExtra("intent_is_expired", 0);
    }

    // Four columns per row.
    RecyclerViewUtil.config(new CustomGridLayoutManager(context, 4), binding.rv);
    // Starts with no data; getStudents fills the list through setList.
    adapter = new StudentLoginAdapter(null, activity, GlideApp.with(context).asDrawable());
    binding.rv.setAdapter(adapter);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn); // 设置动画

    adapter.setOnItemClickListener((ad, view, position) -> {
      if (ClickUtil.isFastDoubleClick()) {
        return;
      }
      ServerStudentsBean.DataBean.StudentsBean studentsBean =
          (ServerStudentsBean.DataBean.StudentsBean) ad.getData().get(position);
      if (studentsBean == null) {
        return;
      }

      sid = studentsBean.getSid();
      showPinDialog(); // 显示Pin码弹窗
    });

    binding.top.vTopLeft.setOnClickListener(this);
    binding.top.ivTopLeft.setOnClickListener(this);
  }

  @Override
  protected void onDestroy() {
    ActivityUtil.removeActivity(activity);
    super.onDestroy();
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.v_top_left || id == R.id.iv_top_left) {
      onBackPressed();
    }
  }

  private void getStudents() {
    Map<String, String> map = new HashMap<>();
    // A missing extra sends "0".
    map.put("gradeId", String.valueOf(gradeId));

    Observable<ServerStudentsBean> observable = RetrofitManager.getServiceV1().getStudents(map);
    RxUtil.rxNew(activity, observable, new CommonObserver<ServerStudentsBean>(activity) {

      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
      }

      @Override
      public void onNext(ServerStudentsBean bean) {
        super.onNext(bean);
        // Fills the screen only when data exists and NullUtil accepts the student list. Otherwise
        // it only logs and the grid stays empty.
        if (bean.getData() != null && NullUtil.isListNotNull(bean.getData().getStudents())) {
          LogUtil.e("获取学生列表数据成功>>>>>");
          // Grade name and class name are joined with no separator.
          String gradeClass =
              bean.getData().getGradeInfo().getGradeName() + bean.getData().getGradeInfo()
                  .getClassName();
          binding.tvGradeClass.setText(gradeClass);
          binding.tvSchool.setText(bean.getData().getGradeInfo().getSchoolName());

          adapter.setList(bean.getData().getStudents());
        } else {
          LogUtil.e("获取学生列表数据错误>>>>>");
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        LogUtil.e("获取学生列表数据失败>>>>>" + e.getMessage());
      }

      @Override
      public void onComplete() {
        super.onComplete();
      }
    });
  }

  /**
   * 显示输入学生登录Pin码的弹窗
   */
  private void showPinDialog() {
    if (pinDialog == null) {
      pinDialog = new PinDialog();
    }
    // Re-bound on every show; the callback reads the PIN from this same dialog instance.
    pinDialog.setOnLoginListener(this::login);
    Bundle bundle = new Bundle();
    // Each show gets a fresh, empty arguments bundle.
    pinDialog.setArguments(bundle);
    pinDialog.show(getSupportFragmentManager(), PinDialog.TAG);
  }

  /**
   * 登录
   */
  private void login() {
    // Without a connection neither the statistics event nor the login request is sent.
    if (!NetworkUtil.isConnected()) {
      ToastUtil.longCenter(getString(R.string.toast_no_net));
      return;
    }
    // 发送数据统计请求
    DataPointUtil.post(activity, "student_signin", "pin", String.valueOf(sid),
        "{\"class_code\":\"" + SPUtil.getSP("students_number", "") + "\"}");

    // An empty ddUnionId sends only studentId and pin; a non-empty one also sends it as
    // "ddUnionId".
    String ddUnionId = app.getDdUnionId();
    MultipartBody.Builder builder = new MultipartBody.Builder();
    if (TextUtils.isEmpty(ddUnionId)) {
      builder.setType(MultipartBody.FORM)
          .addFormDataPart("studentId", String.valueOf(sid))
          .addFormDataPart("pin", pinDialog.getPin().getEditContent());
    } else {
      builder.setType(MultipartBody.FORM)
          .addFormDataPart("studentId", String.valueOf(sid))
          .addFormDataPart("pin", pinDialog.getPin().getEditContent())
          .addFormDataPart("ddUnionId", ddUnionId);
    }
    List<MultipartBody.Part> parts = builder.build().parts();
    // The PIN is taken from the dialog's input when the body is built, so the dialog must still be
    // the one that called back.
    RxUtil.rx(RetrofitManager.getServiceV1().loginStudent(parts),
        new CommonObserver<LoginBean>(activity) {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
          }

          @Override
          public void onNext(LoginBean bean) {
            super.onNext(bean);
            // A missing data object or an empty JWT both count as failure. A toast is shown, and
            // the fail event is posted only when the response carries a code.
            if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getJwt())) {
              LogUtil.e("学生登录错误>>>>>");
              ToastUtil.longCenter(getString(R.string.login_pin_3));
              if (!TextUtils.isEmpty(bean.getCode())) {
                DataPointUtil.post(activity, "student_signin_fail", "pin", bean.getCode(), "");
              }
            } else {
              LogUtil.e("学生登录成功>>>>>");
              // Saves the JWT and identity id to both the app object and shared preferences, and
              // sets the flag "sp_is_show_unified_id_auth" to true.
              RxUtil.run(activity, () -> {
                SPUtil.setSP("sp_is_show_unified_id_auth", Boolean.valueOf(true));
                app.setJwt(bean.getData().getJwt());
                SPUtil.setSP("jwt", bean.getData().getJwt());
                // The token is decoded locally only to read its "uid" claim.
                JWT jwt = new JWT(bean.getData().getJwt());
                app.setIdentityId(bean.getData().getIdentityId());
                SPUtil.setSP("identityId_type", bean.getData().getIdentityId());
                // A missing or empty uid claim skips saving the user id and posting the success
                // event; TextUtils.isEmpty treats a null claim value as empty.
                if (!TextUtils.isEmpty(jwt.getClaim("uid").asString())) {
                  app.setUserId(jwt.getClaim("uid").asString());
                  SPUtil.setSP("sp_user_id", jwt.getClaim("uid").asString());
                  DataPointUtil.post(activity, "student_signin_success", "pin", app.getUserId_2(),
                      "");
                }
              });
              // Dismissing while allowing state loss avoids an exception if the activity has
              // already saved its state.
              pinDialog.dismissAllowingStateLoss();
              activity.setNeedBackAnim(false);
              StudentActivity.startActivity(activity);
              // Runs after StudentActivity is started; both login screens registered with
              // ActivityUtil in getLayoutView.
              ActivityUtil.finishAll();
              // Clearing it means a later login sends only studentId and pin unless a new
              // ddUnionId is set.
              app.setDdUnionId("");
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            LogUtil.e("学生登录失败>>>>>" + e.getMessage());
            // Request or parsing errors carry no server code, so the fail event reports "unknown".
            DataPointUtil.post(activity, "student_signin_fail", "pin", "unknown", "");
          }

          @Override
          public void onComplete() {
            super.onComplete();
          }
        });
  }
}
