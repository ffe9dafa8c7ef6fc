/*
 * Lets the user pick a grade from a list of names passed in the intent, marking the position saved
 * on app. A tap stores the chosen name and its position on app, updates the header text, sets
 * RESULT_OK and closes, so the calling fragment can react. Closing with the top-left button leaves
 * app unchanged and returns without RESULT_OK.
 */
package com.weldaro.readbook.ui.activity.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.bookshelf.SelectGradeAdapter;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.databinding.ActivitySelectGradeBinding;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import java.util.ArrayList;

/**
 * 全局年级选择页
 */
public class SelectGradeActivity extends BaseActivity implements View.OnClickListener {
  private ActivitySelectGradeBinding binding;
  private SelectGradeAdapter adapter;

  /**
   * Both activity and fragment are required, or nothing starts; request code 1008 is passed to
   * IntentUtil.startForResult.
   */
  public static void startActivityForResult(Activity activity, Fragment fragment, ArrayList<String> gradeList) {
    if (activity == null || fragment == null) {
      return;
    }
    Intent intent = new Intent(activity, SelectGradeActivity.class);
    intent.putStringArrayListExtra("intent_beans", gradeList);
    IntentUtil.startForResult(activity, fragment, intent, 1008);
  }

  @Override
  protected View getLayoutView(LayoutInflater inflater) {
    binding = ActivitySelectGradeBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  protected void init() {
    // init immersionBar
    ImmersionBar.with(activity)
        .statusBarDarkFont(true)
        .init();
  }

  @Override
  protected void initView() {
    ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
    binding.top.ivTopLeft.setImageResource(R.drawable.ic_close_green);
    binding.top.tvTopCenter.setText(R.string.title_select_grade);
    // The header shows the currently saved grade name before any choice is made.
    binding.tv.setText(app.getTeacherGradeName());
    binding.top.vTopLeft.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }
    ArrayList<String> beans = intent.getStringArrayListExtra("intent_beans");
    // With no intent or an empty list, the adapter is never created and the page shows only the
    // header.
    if (!NullUtil.isListNotNull(beans)) {
      return;
    }

    RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
    // The saved position is a list index, so it marks whichever entry sits at that position in the
    // list the caller passed.
    adapter = new SelectGradeAdapter(beans, app.getTeacherGradePos());
    binding.rv.setAdapter(adapter);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
      if (!NetworkUtil.isConnected()) {
        ToastUtil.longCenter(R.string.toast_no_net);
        return;
      }
      // An empty name is ignored: nothing is saved and the page stays open.
      String item = adapter.getItem(i);
      if (TextUtils.isEmpty(item)) {
        return;
      }
      // Name and position are saved together, so the index stays in step with the name the next
      // time the page opens.
      app.setTeacherGradeName(item);
      app.setTeacherGradePos(i);
      binding.tv.setText(item);
      // RESULT_OK is set before closing so the caller sees the change. Because of the network
      // check above, no choice can be made offline.
      setResult(RESULT_OK);
      onBackPressed();
    });
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.v_top_left) {
      onBackPressed();
    }
  }
}
