/*
 * Collects a student's class number, enables the Next button only while the field holds 9 to 15
 * characters, and posts the trimmed value as the multipart form field "classNum". On a response
 * code of "200" it saves user type 1, last login type 1 and the class number, then opens
 * StudentLoginPinActivity with the grade id from the response data. Any other code shows the
 * inline account error. The activity adds itself to ActivityUtil when its layout is inflated and
 * removes itself in onDestroy.
 */
package com.weldaro.readbook.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.login.StudentLoginClassBean;
import com.weldaro.readbook.databinding.ActivityStudentLoginClassBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.EditTextUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class StudentLoginClassActivity extends BaseActivity implements View.OnClickListener {

  /**
   * A null activity makes this a no-op.
   */
  public static void startActivity(Activity activity) {
    if (activity == null) {
      return;
    }
    IntentUtil.start(activity, new Intent(activity, StudentLoginClassActivity.class));
  }

  /**
   * Assigned in getLayoutView; initView and every callback read views through it, so they need
   * that method to have run first.
   */
  private ActivityStudentLoginClassBinding binding;

  @Override
  protected View getLayoutView(LayoutInflater inflater) {
    // Paired with removeActivity in onDestroy, so the activity stays registered with ActivityUtil
    // only while it is alive.
    ActivityUtil.addActivity(activity);
    binding = ActivityStudentLoginClassBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void init() {
    ImmersionBar.with(activity)
        .statusBarDarkFont(true)
        .init();
  }

  @Override
  protected void initView() {
    // Pads the top bar by the status bar height and drops its background and divider line.
    ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
    binding.top.top.setBackground(null);
    ViewUtil.gone(binding.top.vLine);

    // Pre-fills the class number saved by a successful request in login, so a returning student
    // does not retype it.
    if (!TextUtils.isEmpty(SPUtil.getSP("students_number", ""))) {
      binding.etAccount.setText(SPUtil.getSP("students_number", ""));
      EditTextUtil.setSelection(binding.etAccount);
    }
    binding.etAccount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isSelected = false;
        // Range is inclusive: 8 characters disable Next, 9 through 15 enable it, 16 disable it
        // again; the underline is highlighted for any non-empty text.
        if (s.toString().length() >= 9 && s.toString().length() <= 15) {
          isSelected = true;
        }
        binding.btnNext.setSelected(isSelected);
        binding.btnNext.setEnabled(isSelected);
        binding.vAccountLine.setSelected(s.toString().length() > 0);
      }

      @Override
      public void afterTextChanged(Editable s) {}
    });
    // The pre-filled text was set before the watcher was attached, so the watcher never saw it;
    // the button state is computed once here by the same 9 to 15 rule.
    if (binding.etAccount.getText() != null) {
      boolean isSelected =
          binding.etAccount.getText().toString().length() >= 9 && binding.etAccount.getText()
              .toString()
              .length() <= 15;
      binding.btnNext.setSelected(isSelected);
      binding.btnNext.setEnabled(isSelected);
    }

    // Consuming the long click gives Next no long-press behaviour.
    binding.btnNext.setOnLongClickListener(view -> true);

    binding.top.vTopLeft.setOnClickListener(this);
    binding.top.ivTopLeft.setOnClickListener(this);
    binding.btnNext.setOnClickListener(this);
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
    } else if (id == R.id.btn_next) {
      // Taps that ClickUtil reports as a fast repeat for this view id are dropped, so one tap
      // cannot start two requests.
      if (ClickUtil.isFastDoubleClick(id)) {
        return;
      }
      if (binding.etAccount.getText() != null) {
        // The watcher's length check counts untrimmed text, while the value sent is trimmed.
        String classNumber = binding.etAccount.getText().toString().trim();
        // The selected state mirrors the 9 to 15 length check, so it acts as the gate for sending.
        if (binding.btnNext.isSelected()) {
          login(classNumber);
        }
      }
    }
  }

  private void login(String classNumber) {
    // Without a connection only a toast is shown and no request is made.
    if (!NetworkUtil.isConnected()) {
      ToastUtil.longCenter(getString(R.string.toast_no_net));
      return;
    }
    // The form body is built only to take its parts, which the service method accepts as a list.
    List<MultipartBody.Part> parts = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("classNum", classNumber)
        .build().parts();
    Observable<StudentLoginClassBean> observable =
        RetrofitManager.getServiceV1().postStudentLoginClass(parts);
    RxUtil.rxNew(activity, observable, new CommonObserver<StudentLoginClassBean>(activity) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
      }

      @Override
      public void onNext(StudentLoginClassBean bean) {
        super.onNext(bean);
        // The code is compared as the string "200"; any other value keeps the user here with the
        // error text visible.
        if (!bean.getCode().equals("200")) {
          LogUtil.e("POST学生班级号错误>>>>>");
          ViewUtil.visible(binding.tvAccountError);
        } else {
          LogUtil.e("POST学生班级号成功>>>>>");
          // The stored class number is what initView pre-fills next time and what the PIN screen
          // puts into its sign-in event.
          RxUtil.run(activity, () -> {
            app.setUserType(1);
            SPUtil.setSP("last_login_type", 1);
            SPUtil.setSP("students_number", classNumber);
          });
          ViewUtil.gone(binding.tvAccountError);
          // The grade id travels as the PIN screen's single int extra, which stores it under the
          // key "intent_is_expired".
          StudentLoginPinActivity.startActivity(activity, bean.getData().getGradeId());
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        // Only logs here; any user-facing handling is left to CommonObserver.
        LogUtil.e("POST学生班级号失败>>>>>" + e.getMessage());
      }

      @Override
      public void onComplete() {
        super.onComplete();
      }
    });
  }
}
