/*
 * Builds the bookshelf screen as a vertical stack of section fragments, one per group of books.
 * initData starts a chain of two authenticated requests. The student-profile call puts a class
 * section at the front of the shared fragments list. Then, whether or not it found a class, it
 * starts the visible-levels call, which appends one section per level and adds the whole list to
 * the container in a single transaction. A loading overlay covers the screen until the second call
 * answers or either call fails, while the top strip scrolls to the top and the search label opens
 * the search screen.
 */
package com.weldaro.readbook.ui.fragment.bookshelf;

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
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfVisibleLevelsBean;
import com.weldaro.readbook.bean.me.StudentPersonalInfoBean;
import com.weldaro.readbook.databinding.FragmentBookshelfBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.search.SearchActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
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

public class BookshelfFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Vars
     */
    private FragmentManager fm;
    /**
     * Sections in display order: the class section, if any, at index 0, then the level sections in
     * the order the server lists them. This order holds because the profile call finishes before
     * the levels call is started.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private FragmentBookshelfBinding binding;

    /**
     * Init
     */
    public static BookshelfFragment newInstance() {
        BookshelfFragment fragment = new BookshelfFragment();
        return fragment;
    }


    @Override
    protected View getLayoutView(LayoutInflater inflate) {
        binding = FragmentBookshelfBinding.inflate(inflate);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Pushes the top strip down by exactly the status bar height, so it starts where the
        // status bar ends.
        ViewUtil.setMargins(binding.vTop, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        binding.vTop.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);

        // Stays visible until the visible-levels call answers or either request fails.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        // The child manager holds the section fragments inside this fragment, and the levels
        // response commits them through it, so it is set before the request chain starts.
        fm = getChildFragmentManager();
        getStudentInfo();
    }

    @Override
    protected void init() {

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.v_top) {
            // Posting defers the scroll through the view's message queue, so it runs after any
            // pending layout of the scroll view.
            binding.sv.post(() -> {
                //滚动到顶部
                binding.sv.fullScroll(View.FOCUS_UP);
            });
        } else if (id == R.id.tv_search) {
            // Skips the launch when ClickUtil.isFastDoubleClick returns true for this view id.
            if (ClickUtil.isFastDoubleClick(id))
                return;

            SearchActivity.startActivity(activity);
        }
    }


    /**
     * Get StudentInfo
     */
    private void getStudentInfo() {
        // Without a connection the chain stops here with a toast, and the levels call is never
        // made.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        // A non-empty token is required. On the refresh path getStudentInfo_ is handed to
        // JwtUtil.refresh as a callback, and because getStudentInfo_ reads app.getJwt() only when
        // it runs, the header carries whichever token is current at that moment.
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {                                                            // note: 当JWT过期刷新JWT后！！！须重新调接口！
                JwtUtil.refresh(activity, app.getJwt(), this::getStudentInfo_);
            } else {
                getStudentInfo_();
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    private void getStudentInfo_() {
        Map<String, String> headers = new HashMap<>();
        // The header value is the raw token, with no scheme prefix.
        headers.put("AUTHORIZATION", app.getJwt());
        Observable<StudentPersonalInfoBean> studentPersonalInfo = RetrofitManager.getServiceV1().getStudentPersonalInfo(headers);
        RxUtil.rxNew(activity, studentPersonalInfo, new CommonObserver<StudentPersonalInfoBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(StudentPersonalInfoBean studentPersonalInfoBean) {
                super.onNext(studentPersonalInfoBean);
                // When data is null nothing is inserted, but the levels call below still runs.
                if (studentPersonalInfoBean.getData() == null) {
                    LogUtil.e("获取学生个人资料错误>>>>>");
                } else {
                    LogUtil.e("获取学生个人资料成功>>>>>");
                    if (studentPersonalInfoBean.getData() != null) {
                        // Only a student with a class gets a class section. Its level is the class
                        // grade, and it gets no extra top margin because it comes first. Inserting
                        // at index 0 keeps it ahead of the level sections.
                        if(studentPersonalInfoBean.getData().getClassX() != null) {
                            fragments.add(0, BookshelfSubFragment.newInstance(getString(R.string.bookshelf_1), studentPersonalInfoBean.getData().getClassX().getGrade(), false));
                        }
                    }
                }

                // Go
                getVisibleLevels();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取学生个人资料失败>>>>>" + e.getMessage());

                // loading
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }


    /**
     * Get VisibleLevels
     */
    private void getVisibleLevels() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {                                                            // note: 当JWT过期刷新JWT后！！！须重新调接口！
                JwtUtil.refresh(activity, app.getJwt(), this::getVisibleLevels_);
            } else {
                getVisibleLevels_();
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    private void getVisibleLevels_() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Observable<BookshelfVisibleLevelsBean> bookshelfVisibleLevels = RetrofitManager.getServiceV2().getBookshelfVisibleLevels(headers);
        RxUtil.rx(bookshelfVisibleLevels, new CommonObserver<BookshelfVisibleLevelsBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BookshelfVisibleLevelsBean bookshelfVisibleLevelsBean) {
                super.onNext(bookshelfVisibleLevelsBean);
                // With an empty or null level list, no level section is added, but the class
                // section is still committed and the loader hidden.
                if (NullUtil.isListNotNull(bookshelfVisibleLevelsBean.getLevels())) {
                    LogUtil.e("Get书架可见等级成功>>>>>");
                    // Each level i becomes a section titled by formatting bookshelf_3 with i,
                    // fetching level i, with a top margin. For example, levels [2, 5] append two
                    // sections after the class section.
                    for (int i : bookshelfVisibleLevelsBean.getLevels()) {
                        // Add Fragments
                        fragments.add(BookshelfSubFragment.newInstance(getString(R.string.bookshelf_3, i), i, true));
                    }
                } else {
                    LogUtil.e("Get书架可见等级错误>>>>>");
                }

                // Add Fragments
                FragmentTransaction ft = fm.beginTransaction();
                // Every section goes into the same container and is tagged with its class name, so
                // all of them share one tag. The commit sits inside the loop and fires on the last
                // index, so it runs once after all adds. With an empty list the loop body never
                // runs and nothing is committed.
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment f = fragments.get(i);
                    ft.add(R.id.ll, f, f.getClass().getName());

                    if (i == fragments.size() - 1) {
                        // commitAllowingStateLoss lets the commit go through even if the response
                        // arrives after the host's state was saved.
                        ft.commitAllowingStateLoss();
                    }
                }

                // loading
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get书架可见等级失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        // Only HTTP errors that carry a body are inspected. Reading it with
                        // string() consumes the body, and its IOException, an
                        // IllegalStateException or a Gson parse error is caught below.
                        if ((((HttpException) e).response() != null) && (((HttpException) e).response().errorBody() != null)) {
                            String errorBody = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean v2ErrorBean = new Gson().fromJson(errorBody, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + v2ErrorBean);

                            // The code is matched as decimal text containing "13" anywhere, so 13,
                            // 1301 and 213 all log the user out.
                            if (v2ErrorBean != null && String.valueOf(v2ErrorBean.getCode()).contains("13")) {
                                // Exit
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    // Parse failures are only printed, and the overlay is still hidden afterwards.
                    ex.printStackTrace();
                }

                // loading
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
