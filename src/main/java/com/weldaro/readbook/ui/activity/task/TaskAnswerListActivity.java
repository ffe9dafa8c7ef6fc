/*
 * Shows task answers as TaskAnswerListFragment pages in a ViewPager, in one of two modes chosen by
 * the schoolOrClassPos extra. Mode 1 builds a single page from the share bean passed in a bundle.
 * Mode 2 checks the network and the token, fetches the book's task questions, and builds one page
 * per question, titled "i/n". The fragments list is shared state: both modes fill it before the
 * pager adapter is made, and paging walks it to reset every page's audio. When the screen is
 * launched for a result with request code 1013, back returns RESULT_OK.
 */
package com.weldaro.readbook.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.app.NormalPagerAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.bean.task.TaskQuestionBean;
import com.weldaro.readbook.databinding.ActivityTaskAnswerListBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.fragment.task.TaskAnswerListFragment;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务作答列表
 * 实现左右滑动的功能
 */
public class TaskAnswerListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pages in pager order. Mode 1 fills it in initView and mode 2 in the question response;
     * stopAllAudio and the page title also read it.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private NormalPagerAdapter pagerAdapter;
    /**
     * 1 or 2 selects the mode; any other value, including the default 0, builds no pages.
     */
    private int schoolOrClassPos;
    /**
     * True only when launched through startActivityForResult with request code 1013; it makes back
     * set a result.
     */
    private boolean isDataPoint;

    /**
     * intent
     */
    public static void startActivity(Activity activity, ShareBean.DataBeanX.SharesBean dataBean, String bookId, int schoolOrClassPos, int classId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, TaskAnswerListActivity.class);
        Bundle bundle = new Bundle();
        // The share bean travels inside a nested bundle under bundle_bean. Only mode 1 reads it,
        // so mode-2 callers pass null.
        bundle.putParcelable("bundle_bean", dataBean);
        intent.putExtra("intent_bundle", bundle);
        intent.putExtra("intent_book_id", bookId);
        intent.putExtra("intent_school_or_class_pos", schoolOrClassPos);
        intent.putExtra("intent_class_id", classId);
        IntentUtil.start(activity, intent);
    }

    public static void startActivityForResult(Activity activity, ShareBean.DataBeanX.SharesBean dataBean, String bookId, int schoolOrClassPos, int classId, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(activity, TaskAnswerListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_bean", dataBean);
        intent.putExtra("intent_bundle", bundle);
        intent.putExtra("intent_book_id", bookId);
        intent.putExtra("intent_school_or_class_pos", schoolOrClassPos);
        intent.putExtra("intent_class_id", classId);
        // Only request code 1013 marks the launch as a data point; other codes leave it false.
        intent.putExtra("intent_is_data_point", requestCode == 1013);
        IntentUtil.startForResult(activity, intent, requestCode);
    }

    /**
     * viewBinding
     */
    private ActivityTaskAnswerListBinding binding;
    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityTaskAnswerListBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * 设置状态栏深色字体
     */
    @Override
    protected void init() {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        /**
         * 点击事件
         */
        binding.top.vTopLeft.setOnClickListener(this);
        // The back button is wired before this check, so it still works without an intent.
        if (getIntent() == null) return;
        isDataPoint = getIntent().getBooleanExtra("intent_is_data_point", false);
        schoolOrClassPos = getIntent().getIntExtra("intent_school_or_class_pos", 0);

        int classId = getIntent().getIntExtra("intent_class_id", 0);
        if (schoolOrClassPos == 1) {
            binding.top.tvTopCenter.setText(R.string.title_task_answer_list);
            Bundle bundle = getIntent().getBundleExtra("intent_bundle");
            ShareBean.DataBeanX.SharesBean dataBean = null;
            if (bundle != null) {
                dataBean = bundle.getParcelable("bundle_bean");
            }
            // A missing bundle or bean leaves the pager with no pages.
            if (dataBean != null) {
                TaskAnswerListFragment fragment = TaskAnswerListFragment.newInstance(dataBean, null, schoolOrClassPos, classId);
                fragments.add(fragment);
            }
            pagerAdapter = new NormalPagerAdapter(getSupportFragmentManager(), fragments);
            //所有页面都保留在内存中，不重新加载
            binding.vp.setOffscreenPageLimit(fragments.size());
            binding.vp.setAdapter(pagerAdapter);
        } else if (schoolOrClassPos == 2) {
            // Mode 2 stops with a toast when offline or without a token, which leaves the pager
            // empty; when a refresh is due, the fetch waits for its callback.
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }
            if (app == null || TextUtils.isEmpty(app.getJwt())) {
                ToastUtil.shortCenter(R.string.no_jwt);
                return;
            }
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), () -> {
                    getTaskQuestion_(classId);
                });
                return;
            }
            getTaskQuestion_(classId);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取任务问题列表
     */
    private void getTaskQuestion_(int classId) {
        // Only the book id is sent; classId is not part of the request and is only handed to each
        // page.
        String bid = getIntent().getStringExtra("intent_book_id");
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        Map<String, String> map_ = new HashMap<>();
        map_.put("bid", bid);
        Observable<TaskQuestionBean> observable = RetrofitManager.getServiceV1().getTaskQuestion(map, map_);
        RxUtil.rxNew(activity, observable, new CommonObserver<TaskQuestionBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(TaskQuestionBean bean) {
                super.onNext(bean);
                // A null body or an empty question list hides the pager and shows the empty
                // layout.
                if (bean == null || !NullUtil.isListNotNull(bean.getData())) {
                    LogUtil.e("获取任务问题列表错误>>>>>");
                    ViewUtil.gone(binding.vp);
                    ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                    return;
                }
                LogUtil.e("获取任务问题列表成功>>>>>");
                ViewUtil.visible(binding.vp);
                ViewUtil.gone(binding.layoutEmpty.layoutEmpty);

                // Null questions are skipped, so there can be fewer pages than the list has
                // entries.
                for (int i = 0; i < bean.getData().size(); i++) {
                    TaskQuestionBean.DataBean dataBean = bean.getData().get(i);
                    if (dataBean != null) {
                        TaskAnswerListFragment fragment = TaskAnswerListFragment.newInstance(null, dataBean, schoolOrClassPos, classId);
                        fragments.add(fragment);
                    }
                }

                // The title starts at 1/n because the pager opens on its first page; three
                // questions give 1/3.
                String pageTitle = "" + 1 + "/" + fragments.size();
                binding.top.tvTopCenter.setText(pageTitle);
                //所有页面都保留在内存中，不重新加载
                pagerAdapter = new NormalPagerAdapter(getSupportFragmentManager(), fragments);
                binding.vp.setOffscreenPageLimit(fragments.size());
                binding.vp.setAdapter(pagerAdapter);

                // With a single page the listener is not added, so the title stays 1/1 and paging
                // never resets audio.
                if (fragments.size() > 1) {
                    binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                            // onPageScrolled fires repeatedly during a drag, so every page's audio
                            // is released and re-initialised on each scroll step, not once per
                            // page change.
                            stopAllAudio();
                        }

                        @Override
                        public void onPageSelected(int i) {
                            // i counts from 0, so selecting index 2 of 3 pages shows 3/3.
                            String pageTitle = "" + (i + 1) + "/" + fragments.size();
                            binding.top.tvTopCenter.setText(pageTitle);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取任务问题列表失败>>>>>" + e.getMessage());
                ViewUtil.gone(binding.vp);
                ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only for the 1013 launch are the last-page marker and RESULT_OK set before the screen
        // finishes.
        if (isDataPoint) {
            app.setLastPage("page_read_task");
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    //点击事件
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.v_top_left) {
            onBackPressed();
        }
    }

    /**
     * 停止所有音频
     */
    private void stopAllAudio() {
        // Each page is released and then re-initialised; an exception from one page is swallowed,
        // and the loop goes on to the next.
        for (Fragment fragment : fragments) {
            try {
                ((TaskAnswerListFragment) fragment).releaseAudio();
                ((TaskAnswerListFragment) fragment).initAudio();
            } catch (Exception ignored) {
            }
        }
    }
}
