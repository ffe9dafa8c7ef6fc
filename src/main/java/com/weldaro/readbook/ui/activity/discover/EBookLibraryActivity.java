/*
 * Shows an e-book library screen that stacks one bookshelf sub-fragment per shelf inside a
 * scrolling container. initData builds the shelves from the cached Constants.booksMap when it has
 * entries, and otherwise runs a chain of requests: getStudentInfo, then getStudentInfo_, whose
 * success and error callbacks both call getVisibleLevels, then getVisibleLevels_, which commits
 * the fragments. The fragments list is shared across these steps. The grade shelf is always
 * inserted at index 0, so it comes before the level shelves that are appended later. Each request
 * is preceded by a connectivity check and a JWT presence check, and may wait on a token refresh
 * first.
 */
package com.weldaro.readbook.ui.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfBooksBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfVisibleLevelsBean;
import com.weldaro.readbook.bean.me.StudentPersonalInfoBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivityEBookLibraryBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.search.SearchActivity;
import com.weldaro.readbook.ui.fragment.bookshelf.BookshelfSubFragment;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * 电子书库
 */
public class EBookLibraryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in getLayoutView and used afterwards by initView and by the network callbacks, so
     * it must be set before either runs.
     */
    private ActivityEBookLibraryBinding binding;
    /**
     * Collects fragments across both the cached path and the two-request path; it is only read
     * when they are added to the transaction.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Assigned in initData before any request starts, because the visible-levels callback uses it
     * to begin the transaction.
     */
    private FragmentManager fm;

    /**
     * A null activity returns quietly without starting anything.
     */
    public static void startActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        IntentUtil.start(activity,new Intent(activity, EBookLibraryActivity.class));
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityEBookLibraryBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .init();
    }

    @Override
    protected void initView() {
        // The top bar is made the full screen width and as tall as the status bar plus the x152
        // dimension. It is then padded down by the status-bar height so its content clears the
        // status bar. For example, a 72 px status bar and a 152 px dimension give a 224 px bar
        // with 72 px of top padding.
        ViewUtil.setWidthAndHeight(binding.layoutTop.top,
                DimenUtil.getWidthInPx(),ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        ViewUtil.setPadding(binding.layoutTop.top,0,ImmersionBar.getStatusBarHeight(activity),0,0);
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.tvTopLeft.setText(R.string.title_e_book_library);
        binding.layoutTop.tvTopSearch.setOnClickListener(this);
        ViewUtil.visible(binding.layoutTop.tvTopSearch);
        ViewUtil.visible(binding.layoutTop.ivTopSearch);
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        // A non-empty cache skips both network requests entirely.
        if (Constants.booksMap.size() > 0){
            for (Map.Entry<Integer, BookshelfBooksBean> entry : Constants.booksMap.entrySet()) {
                // Key 0 is the grade shelf and is placed first whatever the map's iteration order;
                // every other key becomes a level shelf, titled with that key. The last argument
                // is false for the grade shelf and true for the level shelves.
                if (entry.getKey() == 0) {
                    //我的年级书
                    fragments.add(0,
                            BookshelfSubFragment.newInstance(getString(R.string.bookshelf_1),
                                    entry.getValue(),false));
                } else {
                    //学段书
                    fragments.add(BookshelfSubFragment.newInstance(getString(R.string.bookshelf_3,
                            entry.getKey()),entry.getValue(),true));
                }
            }
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                transaction.add(R.id.ll,fragment,fragment.getClass().getName());
                // Commits once, after the last add, so all shelves go in a single transaction;
                // with an empty list the loop never runs and nothing is committed.
                if (i == fragments.size() - 1){
                    transaction.commitAllowingStateLoss();
                }
            }
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        getStudentInfo();
    }

    @Override
    protected void onDestroy() {
        // Prints every cached entry to standard output; the cache is not cleared here, so it
        // survives for the next launch of this screen.
        for (Map.Entry<Integer, BookshelfBooksBean> entry : Constants.booksMap.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Repeated taps on the same view id within ClickUtil's window are ignored.
        if (ClickUtil.isFastDoubleClick(vId)) {
            return;
        }
        if (vId == R.id.layout_top) {
            // Posted so the scroll to the top runs after any pending layout of the scroll view.
            binding.sv.post(() -> binding.sv.fullScroll(View.FOCUS_UP));
        } else if (vId == R.id.v_top_left) {
            onBackPressed();
        } else if (vId == R.id.tv_top_search) {
            SearchActivity.startActivity(activity);
        }
    }

    private void getStudentInfo() {
        // Without a network or a JWT, this shows a toast and returns; no request is made and the
        // level request is never reached.
        if (!NetworkUtil.isConnected()){
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            // Hands getStudentInfo_ to the refresh call as the step to continue with, instead of
            // calling it directly with the current token.
            JwtUtil.refresh(activity,app.getJwt(),this::getStudentInfo_);
            return;
        }
        getStudentInfo_();
    }

    private void getStudentInfo_() {
        Map<String, String> map = new HashMap<>();
        // The raw JWT is sent in an AUTHORIZATION header.
        map.put("AUTHORIZATION", app.getJwt());
        Observable<StudentPersonalInfoBean> observable = RetrofitManager.getServiceV1().getStudentPersonalInfo(map);
        RxUtil.rxNew(activity, observable, new CommonObserver<StudentPersonalInfoBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(StudentPersonalInfoBean bean) {
                super.onNext(bean);
                // A null class still lets the level request run, just without a grade fragment.
                // When this request fails, the levels are still requested in onError.
                if (bean.getData() == null) {
                    LogUtil.e("获取学生个人资料错误>>>>>");
                } else {
                    LogUtil.e("获取学生个人资料成功>>>>>");
                    // The grade shelf takes its content from the class's grade, not from the
                    // cached map.
                    if (bean.getData() != null && bean.getData().getClassX() != null) {
                        //我的年级书
                        fragments.add(0,
                                BookshelfSubFragment.newInstance(getString(R.string.bookshelf_1),
                                        bean.getData().getClassX().getGrade(),false));
                    }
                }
                getVisibleLevels();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.e("获取学生个人资料失败>>>>>" + t.getMessage());
                // The loading view is hidden here as well, although getVisibleLevels_ hides it
                // again when it finishes.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                getVisibleLevels();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void getVisibleLevels() {
        // The same guards are repeated because this step is reached from either callback of the
        // student request, and the token may have aged since then.
        if (!NetworkUtil.isConnected()){
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity,app.getJwt(),this::getVisibleLevels_);
            return;
        }
        getVisibleLevels_();
    }

    private void getVisibleLevels_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        // Called once per screen load, after the student step, so any grade fragment is already at
        // index 0 of the list.
        RxUtil.rx(RetrofitManager.getServiceV2().getBookshelfVisibleLevels(map), new CommonObserver<BookshelfVisibleLevelsBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BookshelfVisibleLevelsBean bean) {
                super.onNext(bean);
                // A null or empty level list adds no level fragments, but any grade fragment is
                // still committed and the loading view is hidden.
                if (NullUtil.isListNotNull(bean.getLevels())) {
                    LogUtil.e("Get书架可见等级成功>>>>>");
                    // Each level number s adds one shelf titled with bookshelf_3 formatted with s.
                    // For example, levels [2, 3] after a grade shelf give [grade, level 2, level
                    // 3].
                    for (int s : bean.getLevels()) {
                        fragments.add(BookshelfSubFragment.newInstance(getString(R.string.bookshelf_3, s), s, true));
                    }
                } else {
                    LogUtil.e("Get书架可见等级错误>>>>>");
                }
                // Same single-commit pattern as the cached path. If both the grade shelf and the
                // levels are absent, no transaction is committed.
                FragmentTransaction transaction = fm.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    transaction.add(R.id.ll, fragment, fragment.getClass().getName());
                    if (i == fragments.size() - 1) {
                        transaction.commitAllowingStateLoss();
                    }
                }
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.e("Get书架可见等级失败>>>>>" + t.getMessage());
                try {
                    if (t instanceof HttpException) {
                        if (((HttpException) t).response() != null && ((HttpException) t).response().errorBody() != null) {
                            // The error body is read as a string and parsed into V2ErrorBean.
                            String msg = ((HttpException) t).response().errorBody().string();
                            Gson gson = new Gson();
                            V2ErrorBean errorBean = gson.fromJson(msg, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            // Matches on the decimal text of the code containing "13". A code of
                            // 1301 gives "1301", which contains "13", so the user is logged out;
                            // 213 also matches.
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
