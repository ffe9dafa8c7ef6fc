/*
 * Builds a reading home screen with two three-column grids (reading courses and e-book materials),
 * a user header and, for identity 1, two extra entry images backed by a module list. initData
 * starts two independent chains, getCourses and getOtherModules. Each chain checks the network and
 * the JWT, refreshes the token first if JwtUtil asks for it, then sends requests through RxUtil.
 * The response handlers append into the final list fields, hand those lists to the adapters and
 * hide the shared loading overlay. Pull-to-refresh and a 1014 activity result both go through
 * refreshData, which clears every list and re-runs both chains.
 */
package com.weldaro.readbook.ui.fragment.reading;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.reading.EBookWBRCAdapter;
import com.weldaro.readbook.adapter.reading.StuWBRCAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.home.EBookHomeCoursesBean;
import com.weldaro.readbook.bean.home.ModulesModel;
import com.weldaro.readbook.bean.home.StuHomeCoursesBean;
import com.weldaro.readbook.bean.me.StudentMeBean;
import com.weldaro.readbook.bean.reading.OtherModulesBean;
import com.weldaro.readbook.bean.reading.OtherModulesExtrasBean;
import com.weldaro.readbook.databinding.FragmentReadingBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.discover.EBookLibraryActivity;
import com.weldaro.readbook.ui.activity.discover.StudentWBRCLibraryActivity;
import com.weldaro.readbook.ui.activity.me.PersonalInfoActivity;
import com.weldaro.readbook.ui.activity.reading.StudentWBRCDetailActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SwipeRefreshLayoutUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * 阅读
 */
public class ReadingFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in getLayoutView and read by every view step and response handler, so getLayoutView
     * must run before initView, initData or any callback.
     */
    private FragmentReadingBinding binding;
    private StuWBRCAdapter stuWbrcAdapter;
    private EBookWBRCAdapter eBookWBRCAdapter;
    /**
     * Toggled in onCreateAnimation so that an enter animation fetches user info only when the
     * previous animation call was not an enter that already fetched.
     */
    private boolean isGetData = false;
    /**
     * These four lists are final and reused for the fragment's lifetime. Handlers only append to
     * them with addAll, so refreshData must clear them before reloading. Otherwise a second load
     * would show every item twice.
     */
    private final List<StuHomeCoursesBean.BooksBean> coursesBeans = new ArrayList<>();
    private final List<EBookHomeCoursesBean.EBooksBean> eBooksBean = new ArrayList<>();
    /**
     * Filled in ascending position order, because getOtherModules_ sorts the response before
     * appending. onClick reads this list by fixed index: 1 for the solar-terms image and 2 for the
     * project image.
     */
    private final List<OtherModulesBean.ModulesBean> OtherBeans = new ArrayList<>();
    private final List<ModulesModel.ModulesBean> modulesBeans = new ArrayList<>();

    public static ReadingFragment newInstance() {
        return new ReadingFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1014:
                // The boolean differs from the one onRefresh passes (true here, false there); in
                // both cases the work is the same refreshData call.
                SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, this::refreshData);
                break;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter && !isGetData) {
            isGetData = true;
            getUserInfo_();
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Keeps the binding in the field so that all later methods can reach the views.
        binding = FragmentReadingBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Sets up the immersive status bar here; initView relies on
        // ImmersionBar.getStatusBarHeight for its sizes.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green_new_3);
        // The background block is screen-wide, and its height is the status bar height plus the
        // x208 dimension, so it reaches under the status bar.
        ViewUtil.setWidthAndHeight(binding.vBg, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x208));
        // Top and bottom padding are equal: status bar height plus x102. The scroll content
        // therefore starts below the status bar and header, and the bottom keeps the same
        // clearance.
        ViewUtil.setPadding(
                binding.sv,
                0,
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x102),
                0,
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x102)
        );
        ViewUtil.setWidthAndHeight(binding.vTop, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x134));
        // 学生阅读
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        binding.rv.setLayoutManager(manager);
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is allowed only when this grid cannot scroll further up
                // (direction -1), that is, when it sits at its top. The e-book grid's listener
                // does the same for its own list, and whichever list scrolled last sets the state.
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter starts with no data. getCourses_ later gives it coursesBeans through
        // setList.
        stuWbrcAdapter = new StuWBRCAdapter(null, activity, GlideApp.with(context).asDrawable());
                stuWbrcAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        stuWbrcAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is taken from the adapter's current data by position. A null item or a fast
            // repeat click on the same view id is dropped before the detail screen opens with the
            // course id.
            StuHomeCoursesBean.BooksBean bean = (StuHomeCoursesBean.BooksBean) adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            StudentWBRCDetailActivity.startActivity(activity, bean.getCourseId(), true);
        });
        stuWbrcAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            // Returning true consumes the long click, so no further long-press handling follows.
            return true;
        });
        binding.rv.setAdapter(stuWbrcAdapter);
        // 电子教辅
        GridLayoutManager manager1 = new GridLayoutManager(context, 3);
        binding.rvEbook.setLayoutManager(manager1);
        if (binding.rvEbook.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rvEbook.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rvEbook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                binding.srl.setEnabled(!binding.rvEbook.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Set up like the course grid, but e-book items open BookDetailActivity with the item's
        // book id instead of a course detail screen.
        eBookWBRCAdapter = new EBookWBRCAdapter(null, activity, GlideApp.with(context).asDrawable());
        eBookWBRCAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        eBookWBRCAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EBookHomeCoursesBean.EBooksBean bean = (EBookHomeCoursesBean.EBooksBean) adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            BookDetailActivity.startActivity(activity, false, bean.getBookId(), null, 0, 0, 0);
        });
        eBookWBRCAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            return true;
        });
        binding.rvEbook.setAdapter(eBookWBRCAdapter);
        // 学生阅读
        ViewUtil.visible(binding.layoutWbrTitle.layoutTitle);
        ViewUtil.visible(binding.layoutWbrTitle.ivTitle);
        ViewUtil.visible(binding.layoutWbrTitle.tvMore);
        binding.layoutWbrTitle.tvTitle.setText(R.string.all_book_read);
        binding.layoutWbrTitle.ivTitle.setImageResource(R.drawable.ic_reading_round_6);
        ViewUtil.setMargins(context, binding.layoutWbrTitle.tvTitle, R.dimen.x66, 0, 0, 0);
        binding.layoutWbrTitle.tvMore.setText("查看全部");
        binding.layoutWbrTitle.tvMore.setOnClickListener(this);
        // 电子教辅
        ViewUtil.visible(binding.layoutEbookTitle.layoutTitle);
        ViewUtil.visible(binding.layoutEbookTitle.ivTitle);
        ViewUtil.visible(binding.layoutEbookTitle.tvEbookMore);
        binding.layoutEbookTitle.tvTitle.setText(R.string.e_book_read);
        binding.layoutEbookTitle.ivTitle.setImageResource(R.drawable.ic_reading_round_12);
        ViewUtil.setMargins(context, binding.layoutEbookTitle.tvTitle, R.dimen.x66, 0, 0, 0);
        binding.layoutEbookTitle.tvEbookMore.setText("查看全部");
        binding.layoutEbookTitle.tvEbookMore.setOnClickListener(this);
        // 学生其他阅读
        if (App.getApp().getIdentityId() == 1) {
            ViewUtil.visible(binding.layoutTitleOther.layoutTitle);
            ViewUtil.visible(binding.layoutTitleOther.ivTitle);
            binding.layoutTitleOther.ivTitle.setImageResource(R.drawable.ic_reading_round_11);
            ViewUtil.setMargins(context, binding.layoutTitleOther.tvTitle, R.dimen.x66, 0, 0, 0);
            binding.layoutTitleOther.tvTitle.setText(R.string.reading_2);
            binding.ivProject.setOnClickListener(this);
            binding.ivSolarTerms.setOnClickListener(this);
            ViewUtil.visible(binding.layoutLoading.layoutLoading);
        } else {
            ViewUtil.gone(binding.ivOtherRead);
        }
    }

    @Override
    protected void initData() {
        // Both chains run independently; neither waits for the other, so their responses can
        // arrive in either order.
        getCourses();
        getOtherModules(); // 学生阅读的模块
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_project) {//专题阅读
            // The project image needs at least three sorted modules and a non-empty URL at index
            // 2. Example: with only two modules the size check fails and the click does nothing.
            // Both images open the URL in WebActivity with the label's current text as the title.
            if (OtherBeans.size() < 3 || OtherBeans.get(2) == null || TextUtils.isEmpty(OtherBeans.get(2).getUrl())) {
                return;
            }
            WebActivity.startActivity(activity, OtherBeans.get(2).getUrl(), true, binding.tvProject.getText().toString(), false, 10013, true);
        } else if (id == R.id.iv_solar_terms) {//节气阅读
            // The solar-terms image needs at least two modules and uses index 1. Index 0 is never
            // opened here; it only chooses the module type that getOtherModulesExtras asks for.
            if (OtherBeans.size() < 2 || OtherBeans.get(1) == null || TextUtils.isEmpty(OtherBeans.get(1).getUrl())) {
                return;
            }
            WebActivity.startActivity(activity, OtherBeans.get(1).getUrl(), true, binding.tvSolarTerms.getText().toString(), false, 10013, true);
        } else if (id == R.id.tv_more) {
            StudentWBRCLibraryActivity.startActivity(activity);
        } else if (id == R.id.tv_ebook_more) {
            EBookLibraryActivity.startActivity(activity);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same refreshData as an activity result.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    /**
     * 逻辑地址：Get 获取家长/学生首页的整本精读的课程
     */
    private void getCourses() {
        // Without a network or a JWT the chain stops here with a toast, and the loading overlay is
        // hidden because no response will arrive to hide it.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // 检查app的Jwt是否快失效了
        if (JwtUtil.needRefresh()) {
            // When the token is close to expiry, a single refresh loads the page once the new token
            // is in place.
            JwtUtil.refresh(activity, app.getJwt(), this::loadSections);
        } else {
            loadSections();
        }
    }

    /**
     * Identity 1 requests both grids directly. Any other identity first asks the server for its
     * module list and lets getModules pick which grids to request. User info is requested in both
     * cases, in addition to the request onCreateAnimation may make.
     */
    private void loadSections() {
        if (App.getApp().getIdentityId() == 1) {
            getCourses_();
            getEBook_();
        } else {
            getModules();
        }
        getUserInfo_();
    }

    /**
     * 逻辑地址：Get 获取家长/学生首页的模块
     */
    private void getModules() {
        // Each V2 request sends the current JWT in an AUTHORIZATION header map, built fresh on
        // every call so that a token refreshed just before is picked up.
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(
                RetrofitManager.getServiceV2().getStudentHomeModules(map),
                new CommonObserver<ModulesModel>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ModulesModel modulesModel) {
                        super.onNext(modulesModel);
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        // The response is appended to the field, and then the whole field is
                        // walked. Each "task" module requests e-books, and each "readcourse"
                        // module requests courses. Every module that does not match a type hides
                        // that type's section. Example for [task, readcourse]: the first pass
                        // requests e-books and hides the course section; the second hides the
                        // e-book section and requests courses.
                        modulesBeans.addAll(modulesModel.getModules());
                        Iterator<ModulesModel.ModulesBean> modulesBeanIterator = modulesBeans.iterator();
                        while (modulesBeanIterator.hasNext()) {
                            String moduleType = modulesBeanIterator.next().getModuleType();
                            if ("task".equals(moduleType)) {
                                getEBook_();
                            } else {
                                ViewUtil.gone(binding.slEbookContent);
                            }
                            if ("readcourse".equals(moduleType)) {
                                getCourses_();
                            } else {
                                ViewUtil.gone(binding.slContent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // All handlers in this file share this error path. It logs the error,
                        // hides the overlay, then, for an HTTP error with a body, parses it as
                        // V2ErrorBean. If the decimal text of its code contains "13" (for example
                        // 1301 or 413), the user is logged out. Read or parse failures are only
                        // printed.
                        super.onError(e);
                        LogUtil.e("Get学生整本书精读课失败>>>>>" + e.getMessage());
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        try {
                            if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                                String errorString = ((HttpException) e).response().errorBody().string();
                                Gson gson = new Gson();
                                V2ErrorBean errorBean = gson.fromJson(errorString, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                if (code.contains("13")) {
                                    activity.exitLogin();
                                }
                            }
                        } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }
        );
    }

    /**
     * 逻辑地址：Get 获取家长/学生首页的整本精读的课程
     */
    private void getCourses_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(
                RetrofitManager.getServiceV2().getStudentHomeCourses(map),
                new CommonObserver<StuHomeCoursesBean>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(StuHomeCoursesBean stuHomeCoursesBean) {
                        super.onNext(stuHomeCoursesBean);
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        // An empty book list hides the course section and stops, leaving the
                        // adapter as it was. A non-empty list shows the section, is appended to
                        // coursesBeans, and that same field list is given to the adapter.
                        if (stuHomeCoursesBean.getBooks().size() == 0) {
                            ViewUtil.gone(binding.slContent);
                            return;
                        }
                        ViewUtil.visible(binding.slContent);
                        coursesBeans.addAll(stuHomeCoursesBean.getBooks());
                        stuWbrcAdapter.setList(coursesBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("Get学生整本书精读课失败>>>>>" + e.getMessage());
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        try {
                            if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                                String errorString = ((HttpException) e).response().errorBody().string();
                                Gson gson = new Gson();
                                V2ErrorBean errorBean = gson.fromJson(errorString, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                if (code.contains("13")) {
                                    activity.exitLogin();
                                }
                            }
                        } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }
        );
    }

    /**
     * 逻辑地址：Get 获取家长/学生首页的电子教辅
     */
    private void getEBook_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(
                RetrofitManager.getServiceV2().getStudentHomeEBookCourses(map),
                new CommonObserver<EBookHomeCoursesBean>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(EBookHomeCoursesBean eBookHomeCoursesBean) {
                        super.onNext(eBookHomeCoursesBean);
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        // Handled the same way as courses: empty hides the e-book section,
                        // otherwise the books are appended to eBooksBean and shown.
                        if (eBookHomeCoursesBean.getBooks().size() == 0) {
                            ViewUtil.gone(binding.slEbookContent);
                            return;
                        }
                        ViewUtil.visible(binding.slEbookContent);
                        eBooksBean.addAll(eBookHomeCoursesBean.getBooks());
                        eBookWBRCAdapter.setList(eBooksBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("Get学生整本书精读课失败>>>>>" + e.getMessage());
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        try {
                            if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                                String errorString = ((HttpException) e).response().errorBody().string();
                                Gson gson = new Gson();
                                V2ErrorBean errorBean = gson.fromJson(errorString, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                if (code.contains("13")) {
                                    activity.exitLogin();
                                }
                            }
                        } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }
        );
    }

    /**
     * 逻辑地址：GET 获取我的
     */
    private void getUserInfo_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(
                RetrofitManager.getServiceV2().getStudentMe_New(map, app.getUserId_2()),
                new CommonObserver<StudentMeBean>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(StudentMeBean studentMeBean) {
                        super.onNext(studentMeBean);
                        LogUtil.e("Get学生我的成功>>>>>");
                        // Success shows the course grid and fills the header. The error path below
                        // hides the grid and the overlay.
                        ViewUtil.visible(binding.rv);
                        getHeader(studentMeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("Get学生我的失败>>>>>" + e.getMessage());
                        ViewUtil.gone(binding.rv);
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        try {
                            if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                                String errorString = ((HttpException) e).response().errorBody().string();
                                Gson gson = new Gson();
                                V2ErrorBean errorBean = gson.fromJson(errorString, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                if (code.contains("13")) {
                                    activity.exitLogin();
                                }
                            }
                        } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }
        );
    }

    private void getHeader(StudentMeBean studentMeBean) {
        // The avatar and name are set only when the user object exists. An empty head image falls
        // back to the placeholder drawable.
        if (studentMeBean.getUser() != null) {
            if (TextUtils.isEmpty(studentMeBean.getUser().getHeadImg())) {
                binding.ivUser.setImageResource(R.drawable.img_placeholder_avatar_s);
            } else {
                binding.ivUser.showAvatar(activity, context, studentMeBean.getUser().getHeadImg(), R.drawable.img_placeholder_avatar_s);
            }
            // 打开更改/完善我的资料详情页
            binding.ivUser.setOnClickListener(view -> PersonalInfoActivity.startActivityForResult(activity, ReadingFragment.this, 1005));
            binding.tvUser.setText(studentMeBean.getUser().getName());
        }
        String schoolGradeClass;
        // Builds the school and class line. Without a school or class it is grade plus class name
        // when a class exists, else "". With both: a school name and at least one class part gives
        // "School / " followed by grade and name joined directly. Example: school "A", grade "G3",
        // name "C2" gives "A / G3C2". Only a school name gives "A". An empty school name gives the
        // grade and class only.
        if (studentMeBean.getSchool() == null || studentMeBean.getClassX() == null) {
            schoolGradeClass = studentMeBean.getClassX() != null ?
                    studentMeBean.getClassX().getGradeName() + studentMeBean.getClassX().getName() : "";
        } else {
            if (!TextUtils.isEmpty(studentMeBean.getSchool().getName()) && (!TextUtils.isEmpty(studentMeBean.getClassX().getGradeName()) || !TextUtils.isEmpty(studentMeBean.getClassX().getName()))) {
                schoolGradeClass = studentMeBean.getSchool().getName() + " / " + studentMeBean.getClassX().getGradeName() + studentMeBean.getClassX().getName();
            } else if (!TextUtils.isEmpty(studentMeBean.getSchool().getName()) && TextUtils.isEmpty(studentMeBean.getClassX().getGradeName()) && TextUtils.isEmpty(studentMeBean.getClassX().getName())) {
                schoolGradeClass = studentMeBean.getSchool().getName();
            } else {
                schoolGradeClass = studentMeBean.getClassX().getGradeName() + studentMeBean.getClassX().getName();
            }
        }
        // Only identity 1 shows the school line and the school-student icon. Other identities hide
        // the line and get the individual-student icon, although the string is computed either
        // way.
        if (App.getApp().getIdentityId() == 1) {
            ViewUtil.visible(binding.tvSchoolGradeClass);
            binding.tvSchoolGradeClass.setText(schoolGradeClass);
            binding.ivStudentInfoImg.setImageResource(R.drawable.ic_school_student);
        } else {
            ViewUtil.gone(binding.tvSchoolGradeClass);
            binding.ivStudentInfoImg.setImageResource(R.drawable.ic_individual_student);
        }
    }

    /**
     * 学生阅读的模块 逻辑地址：GET 用户模块数据
     */
    private void getOtherModules() {
        // Same guard as getCourses: network and JWT checks stop the chain and hide the overlay,
        // and a token close to expiry is refreshed before getOtherModules_ runs.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // 检查app的Jwt是否快失效了
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getOtherModules_);
        } else {
            getOtherModules_();
        }
    }

    /**
     * 学生阅读的模块 逻辑地址：GET 用户模块数据
     */
    private void getOtherModules_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(
                RetrofitManager.getServiceV2().getOtherModules(map),
                new CommonObserver<OtherModulesBean>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(OtherModulesBean otherModulesBean) {
                        super.onNext(otherModulesBean);
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        // A non-empty module list is sorted ascending by position before anything
                        // else uses it. Example: positions 3, 1, 2 become 1, 2, 3. The first
                        // module's type is then requested as extras, and the sorted list is
                        // appended to OtherBeans, which gives onClick its index order. An empty or
                        // null list only logs.
                        if (NullUtil.isListNotNull(otherModulesBean.getModules())) {
                            LogUtil.e("Get学生其他阅读成功>>>>>");
                            Collections.sort(otherModulesBean.getModules(), (o1, o2) -> (o1.getPosition() - o2.getPosition()));
                            getOtherModulesExtras(otherModulesBean.getModules().get(0).getModuleType());
                            OtherBeans.addAll(otherModulesBean.getModules());
                        } else {
                            LogUtil.e("Get学生其他阅读错误>>>>>");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("Get学生其他阅读失败>>>>>" + e.getMessage());
                        ViewUtil.gone(binding.layoutLoading.layoutLoading);
                        try {
                            if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                                String errorString = ((HttpException) e).response().errorBody().string();
                                Gson gson = new Gson();
                                V2ErrorBean errorBean = gson.fromJson(errorString, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                if (code.contains("13")) {
                                    activity.exitLogin();
                                }
                            }
                        } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }
        );
    }

    /**
     * 学生阅读的附加数据 逻辑地址：GET 用户模块数据附加资料
     */
    private void getOtherModulesExtras(String moduleType) {
        // Unlike the other guards, this one touches no overlay; on no network or no JWT it only
        // shows a toast and returns.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        // 检查app的Jwt是否快失效了
        if (JwtUtil.needRefresh()) {
            // The module type is captured in the lambda, so the refresh callback requests the same
            // type it was called with.
            JwtUtil.refresh(activity, app.getJwt(), () -> getOtherModulesExtras_(moduleType));
        } else {
            getOtherModulesExtras_(moduleType);
        }
    }

    /**
     * 学生阅读的附加数据 逻辑地址：GET 用户模块数据附加资料
     */
    private void getOtherModulesExtras_(String moduleType) {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());
        Map<String, String> modulesMap = new HashMap<>();
        // The type is sent under the "modules[]" key. Only one type is placed in the map, the
        // lowest-position module from getOtherModules_.
        modulesMap.put("modules[]", moduleType);
        RxUtil.rx(
                RetrofitManager.getServiceV2().getOtherModulesExtras(map, modulesMap),
                new CommonObserver<OtherModulesExtrasBean>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(OtherModulesExtrasBean otherModulesExtrasBean) {
                        super.onNext(otherModulesExtrasBean);
                        // The extras are only checked for being non-empty and logged; nothing in
                        // this file stores them or changes the view with them.
                        if (NullUtil.isListNotNull(otherModulesExtrasBean.getExtras())) {
                            LogUtil.e("Get学生其他阅读附加信息成功>>>>>");
                        } else {
                            LogUtil.e("Get学生其他阅读附加信息错误>>>>>");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("Get学生其他阅读附加信息失败>>>>>" + e.getMessage());
                        try {
                            if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                                String errorString = ((HttpException) e).response().errorBody().string();
                                Gson gson = new Gson();
                                V2ErrorBean errorBean = gson.fromJson(errorString, V2ErrorBean.class);
                                LogUtil.e("ErrorBean>>>>>" + errorBean);
                                String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                if (code.contains("13")) {
                                    activity.exitLogin();
                                }
                            }
                        } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }
        );
    }

    /**
     * On no network it returns before clearing anything, so the current lists and grids stay on
     * screen.
     */
    private void refreshData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // Every list and both adapters are emptied before the chains run again, because the
        // handlers append instead of replacing.
        coursesBeans.clear();
        modulesBeans.clear();
        OtherBeans.clear();
        eBooksBean.clear();
        stuWbrcAdapter.setList(null);
        eBookWBRCAdapter.setList(null);
        getCourses();
        getOtherModules();
    }
}
