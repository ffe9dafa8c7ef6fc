/*
 * Shows the units of one course for one class and opens any unit's page in a web view. initView
 * reads the class and course ids from the intent and sizes the header, course card and list by the
 * status bar height. initData keeps the app's current JWT as teacherJwt, then loads the units.
 * After a successful load, a student JWT for the class is fetched and written into the app and the
 * "jwt" preference. Pull-to-refresh and onDestroy write teacherJwt back. Because of this swap,
 * teacherJwt must be captured before the student token replaces the app JWT.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherWBRCPublishUnitDetailAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.bean.teacher.TeacherStudentJwtBean;
import com.weldaro.readbook.databinding.ActivityTeacherWbrcPublishUnitDetailBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.SwipeRefreshLayoutUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.WBRCUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/**
 * @describe 教师整本书精读课发布单元
 */

public class TeacherWBRCPublishUnitDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned only in getLayoutView; every other method reads views through it.
     */
    private ActivityTeacherWbrcPublishUnitDetailBinding binding;

    /**
     * Starts empty; it is filled in the unit request's onNext and cleared before each
     * pull-to-refresh reload.
     */
    private TeacherWBRCPublishUnitDetailAdapter unitAdapter;

    /**
     * Read from the intent, with 0 when an extra is missing; both requests send it as a decimal
     * string.
     */
    private int classId;
    private int courseId;

    /**
     * The app JWT as it was on entry, taken before the student token overwrites it, so refresh and
     * destroy can put it back.
     */
    private String teacherJwt;
    /**
     * Set only from a non-empty jwt in the student-token response.
     */
    private String studentJwt;

    /**
     * A null activity is ignored. The extra keys written here must match the ones initView reads.
     */
    public static void startActivity(Activity activity, int classId, int courseId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TeacherWBRCPublishUnitDetailActivity.class);
        intent.putExtra("intent_class_id", classId);
        intent.putExtra("intent_course_id", courseId);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(@NonNull LayoutInflater inflater) {
        binding = ActivityTeacherWbrcPublishUnitDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        ImmersionBar.with(activity).init();
    }

    /**
     * 初始化页面View
     */
    @Override
    protected void initView() {
        // Without an intent, initView returns here, so none of the listener, layout or adapter
        // setup below runs.
        Intent intent = getIntent();
        if (intent != null) {
            classId = intent.getIntExtra("intent_class_id", 0);
            courseId = intent.getIntExtra("intent_course_id", 0);
        } else {
            return;
        }

        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green_new_2);

        // The height is the status bar plus a dimension. For a 60 px status bar and x208 resolving
        // to 200 px, the background is 260 px tall; the later offsets add the status bar in the
        // same way.
        ViewUtil.setWidthAndHeight(binding.vBg, DimenUtil.getWidthInPx(), (ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x208)));

        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), (ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152)));
        // Top padding equal to the status bar keeps the title content below it, while the bar's
        // background still fills the area behind it.
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        ViewUtil.setMargins(binding.slCourse, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x10), (ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x108)), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x10), 0);

        // Top padding pushes the first list item below the header and course card, so the list can
        // scroll up under them.
        ViewUtil.setPadding(binding.rv, 0, (ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x320)), 0, 0);

        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.app_green_new_2));
        binding.layoutTop.top.setShadowColor(ContextCompat.getColor(context, R.color.transparent));
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_black_new);
        binding.layoutTop.tvTopLeft.setText(R.string.title_wbr_unit_detail);
        binding.layoutTop.tvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));

        LinearLayoutManager manager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RecyclerViewUtil.config(manager, binding.rv);
        // With change animations off, updating an item redraws it in place instead of
        // cross-fading.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 列表到顶时才允许下拉刷新
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Created with null data; the list is filled once the unit request succeeds.
        unitAdapter = new TeacherWBRCPublishUnitDetailAdapter(null);
        unitAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        // Only a click on the cl_unit view of an item opens that unit's URL. A repeated fast click
        // on the same view id is dropped, as is a null item.
        unitAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            final WBRCBean.CoursesBean.UnitsBean bean = (WBRCBean.CoursesBean.UnitsBean) adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            if (ClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (v.getId() == R.id.cl_unit) {
                WebActivity.startActivityForResult(activity, bean.getUrl(), false, null, 0, 0, 0, true, true, 10013, 1014);
            }
        });
        // Returning true consumes long clicks on child views, so they do nothing further.
        unitAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rv.setAdapter(unitAdapter);

        // The spinner is tinted to the app green, and the loading layout stays shown until a
        // request result or a check failure hides it.
        binding.layoutLoading.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.app_green_new_2), PorterDuff.Mode.MULTIPLY);
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    /**
     * 初始化页面数据
     */
    @Override
    protected void initData() {
        // This must run before getData, because the success path later replaces the app JWT with
        // the student token.
        teacherJwt = app.getJwt();
        getData();
    }

    @Override
    protected void onDestroy() {
        // 存储 教师jwt
        if (!TextUtils.isEmpty(teacherJwt)) {
            app.setJwt(teacherJwt);
            SPUtil.setSP("jwt", teacherJwt);
        }
        super.onDestroy();
    }

    /**
     * 点击事件方法实现
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.layout_top) {
            // Posting waits for any pending layout pass before scrolling the list back to the
            // first item.
            binding.rv.post(() -> binding.rv.smoothScrollToPosition(0));
        } else if (view.getId() == R.id.v_top_left) {
            onBackPressed();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // refreshData is passed as the callback that the helper runs for the refresh.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    /**
     * 获取教师整本书精读课发布单元详情数据
     */
    private void getData() {
        // With no network, no request is made; loading is hidden and the empty layout shows the
        // no-network image and text.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }
        // With no JWT, only the loading layout is hidden; the empty layout is not shown.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // When the token needs refreshing, getData_ is run as the callback after the refresh.
        // getData_ reads app.getJwt() itself, so it sends the refreshed token.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            getData_();
        }
    }

    private void getData_() {
        final Map<String, String> map = new HashMap<>();
        // The token travels in a header map under the key "AUTHORIZATION".
        map.put("AUTHORIZATION", app.getJwt());

        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherWBRCDetail(String.valueOf(classId), String.valueOf(courseId), map), new CommonObserver<WBRCBean.CoursesBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(WBRCBean.CoursesBean bean) {
                super.onNext(bean);
                LogUtil.e("Get教师整本书精读课发布单元详情成功>>>>>");

                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                // A missing book leaves the course name text null.
                binding.tvCourse.setText(bean.getBook() != null ? bean.getBook().getName() : null);
                // The teacher_22 string is filled with the unit count and the course level, each 0
                // when missing. For example, 5 units at level 3 gives those two numbers in that
                // order.
                binding.tvCourseInfo.setText(getString(R.string.teacher_22, NullUtil.isListNotNull(bean.getUnits()) ? bean.getUnits().size() : 0, bean.getCourse() != null ? bean.getCourse().getLevel() : 0));

                if (NullUtil.isListNotNull(bean.getUnits())) {
                    // The bean goes through WBRCUtil.setUnitState before its units are handed to
                    // the adapter.
                    WBRCUtil.setUnitState(bean);
                    unitAdapter.setList(bean.getUnits());
                    ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                } else {
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);
                }

                // 获取教师学生的jwt存起来
                getTeacherStudentJwt();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课发布单元详情失败>>>>>" + e.getMessage());
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);

                try {
                    // Only HTTP errors with a body are examined; other errors just leave the empty
                    // layout shown.
                    if (e instanceof HttpException && e != null) {
                        if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                            final String errorBody = ((HttpException) e).response().errorBody().string();
                            final V2ErrorBean errorBean = new Gson().fromJson(errorBody, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            // The code is turned into a string and matched as a substring. Codes
                            // 13, 130 or 213 all contain "13" and log the user out, while 31 does
                            // not.
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                    // An unreadable body or malformed JSON is only printed; the empty state set
                    // above remains.
                    exception.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 获取教师学生JWT
     */
    private void getTeacherStudentJwt() {
        // The same network and token checks as getData apply, but they only show a toast, because
        // this request changes no layout.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getTeacherStudentJwt_);
        } else {
            getTeacherStudentJwt_();
        }
    }

    private void getTeacherStudentJwt_() {
        final Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());

        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherStudentJwt(String.valueOf(classId), map), new CommonObserver<TeacherStudentJwtBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(TeacherStudentJwtBean bean) {
                super.onNext(bean);

                // An empty jwt is only logged, and the app keeps the teacher token.
                if (TextUtils.isEmpty(bean.getJwt())) {
                    LogUtil.e("Get教师学生jwt错误>>>>>");
                } else {
                    LogUtil.e("Get教师学生jwt成功>>>>>");
                    studentJwt = bean.getJwt();
                    // Both the app JWT and the "jwt" preference are set to the student token
                    // through RxUtil.run with this activity.
                    RxUtil.run(activity, () -> {
                        app.setJwt(studentJwt);
                        SPUtil.setSP("jwt", studentJwt);
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师学生jwt失败>>>>>" + e.getMessage());

                try {
                    // This handles error codes containing "13" in the same way as the unit
                    // request.
                    if (e instanceof HttpException) {
                        if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                            final String errorBody = ((HttpException) e).response().errorBody().string();
                            final V2ErrorBean errorBean = new Gson().fromJson(errorBody, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * If teacherJwt is empty, this does nothing after the network check, and no reload is made.
     */
    private void refreshData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // 把教师的jwt重新设置给app和sp库
        if (!TextUtils.isEmpty(teacherJwt)) {
            // The teacher token is restored inside the observable, and true is emitted only after
            // both stores are written. The reload therefore sends the teacher token, and then the
            // student token is fetched and stored again.
            final Observable<Boolean> observable = Observable.create(e -> {
                app.setJwt(teacherJwt);
                SPUtil.setSP("jwt", teacherJwt);
                e.onNext(true);
            });
            RxUtil.rx(observable, new CommonObserver<Boolean>() {
                @Override
                public void onNext(Boolean value) {
                    super.onNext(value);
                    // Clearing the list before getData means stale units are not shown while the
                    // reload is in progress.
                    unitAdapter.setList(null);
                    getData();
                }
            });
        }
    }
}
