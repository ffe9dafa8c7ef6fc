/*
 * Shows one student's whole-book reading course: the book's details, the student's rank, the
 * course units and, when the caller asks for it, a teacher's comment. initData starts
 * getCourseDetail, which checks the network and the JWT and refreshes the token first if needed,
 * then getCourseDetail_ loads the course. Its success handler stores the course in coursesBean,
 * fills the header and unit list, and then may chain the teacher-comment request. A
 * pull-to-refresh, or a successful return from a unit web page, clears the list and repeats the
 * whole sequence. On a failed request the empty view is shown, and the user is logged out when the
 * error body's code contains "13".
 */
package com.weldaro.readbook.ui.activity.reading;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.reading.StudentWBRCDetailAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.bean.teacher.TeacherCommentBean;
import com.weldaro.readbook.databinding.ActivityStudentWbrcDetailBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.StudentWBRCDetailDialog;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SwipeRefreshLayoutUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.WBRCUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/**
 * 学生整本书精读课详情页
 */
public class StudentWBRCDetailActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Inflated in getLayoutView; every other method reaches its views only through this binding.
     */
    private ActivityStudentWbrcDetailBinding binding;

    // 课程id
    private int courseId;
    /**
     * Read from the launch intent; it is the last condition checked before getTeacherComment runs
     * once units have loaded.
     */
    private boolean showTeacherComment;

    // 学生整本书精读课详情实体
    private WBRCBean.CoursesBean coursesBean;

    /**
     * Built and started in showFrameAnimByCode; the click on iv_frame_anim toggles it between
     * running and stopped.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Created with no data; onNext fills it with setList and refreshData empties it before each
     * reload.
     */
    private StudentWBRCDetailAdapter unitAdapter;

    /**
     * 启动当前Activity
     */
    public static void startActivity(Activity activity, int courseId, boolean showTeacherComment) {
        if (activity == null) {
            return;
        }
        // These extra keys must match the ones read in initView; a missing course id is read there
        // as 0.
        Intent intent = new Intent(activity, StudentWBRCDetailActivity.class);
        intent.putExtra("intent_course_id", courseId);
        intent.putExtra("intent_show_teacher_comment", showTeacherComment);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1014 is the one the unit item click passes to
        // WebActivity.startActivityForResult, so only a successful return from a unit page
        // reloads; the flag passed here is true, while onRefresh passes false.
        if (resultCode == RESULT_OK && requestCode == 1014) {
            // 从网页返回后刷新数据
            SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, this::refreshData);
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityStudentWbrcDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // The immersive status bar is set up here, and its height is added to the top margins and
        // top-bar size computed later.
        ImmersionBar.with(activity).init();
    }

    @Override
    protected void initView() {
        // With no intent the method returns before any listener, the adapter or the animation is
        // set up.
        Intent intent = getIntent();
        // Intent 不存在
        if (intent == null) {
            return;
        }
        // 标题栏返回
        binding.layoutTop.vTopLeft.setOnClickListener(this);

        // 数据初始化
        courseId = intent.getIntExtra("intent_course_id", 0);
        showTeacherComment = intent.getBooleanExtra("intent_show_teacher_comment", false);

        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green_new_3);
        binding.ivBook.setOnClickListener(this);
        binding.llActivity.setOnClickListener(this);

        // Start position of the unit area is the status bar height plus x580; onNext replaces it
        // with x420, x470 or x645 depending on the recommendation and activity case, and the first
        // case keeps this value.
        ViewUtil.setMargins(binding.slUnit, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x580), 0, 0);

        // 列表设置
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rvUnit);
        binding.rvUnit.getItemAnimator();
        binding.rvUnit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is enabled only when the first attached child's top is at or
                // below the list's top edge, so the refresh gesture does not compete with
                // scrolling up the list; an empty list counts as top 0 and keeps it enabled.
                View firstView = recyclerView.getChildAt(0);
                int top = recyclerView.getChildCount() == 0 ? 0 : firstView.getTop();
                binding.srl.setEnabled(top >= 0);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        unitAdapter = new StudentWBRCDetailAdapter(null);
        unitAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        unitAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Item data is cast to UnitsBean; clicks are ignored until onNext has stored a course
            // with its course part.
            WBRCBean.CoursesBean.UnitsBean unitsBean = (WBRCBean.CoursesBean.UnitsBean) adapter.getData().get(position);
            if (unitsBean == null || coursesBean == null || coursesBean.getCourse() == null) {
                return;
            }
            // 列表子项防抖
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            // 进入单元
            if (view.getId() == R.id.cl_unit) {
                // 单元状态为 1 或无单元 url 时提示，否则打开单元网页
                if (unitsBean.getUnitState() == 1 || TextUtils.isEmpty(unitsBean.getUrl())) {
                    ToastUtil.shortCenter(R.string.reading_15);
                } else {
                    WebActivity.startActivityForResult(activity, unitsBean.getUrl(), false, null, 0, 0, 0, true, true, 10013, 1014);
                }
            }
        });
        // Returning true consumes every long click on item children, so nothing further handles
        // it.
        unitAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rvUnit.setAdapter(unitAdapter);

        // 帧动画
        showFrameAnimByCode();
        binding.ivFrameAnim.setOnClickListener(this);
    }

    /**
     * Eighteen frames of 100 ms each, one loop being about 1.8 seconds; owlidle_13 appears both
     * first and again in sequence, and the animation starts as soon as the view is set.
     */
    private void showFrameAnimByCode() {
        animationDrawable = new AnimationDrawable();
        // 每帧图片及显示时间（毫秒）
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_13), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_00), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_01), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_02), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_03), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_04), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_05), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_06), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_07), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_08), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_09), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_10), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_11), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_12), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_13), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_14), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_15), 100);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.owlidle_16), 100);
        // false:表示重复播放，true:表示播放一次后结束
        animationDrawable.setOneShot(false);
        // 设置图片
        binding.ivFrameAnim.setImageDrawable(animationDrawable);
        // 开始播放动画
        animationDrawable.start();
    }

    @Override
    protected void initData() {
        // The first load happens here; later loads come only from refreshData.
        getData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 弹窗 书的简介
        if (id == R.id.iv_book) {
            // The book dialog needs a loaded course with a book, so taps before the first
            // successful response do nothing.
            if (coursesBean == null || coursesBean.getBook() == null) {
                return;
            }
            StudentWBRCDetailDialog.newInstance(coursesBean.getBook()).show(getSupportFragmentManager(), StudentWBRCDetailDialog.TAG);
        }
        // 标题栏返回
        else if (id == R.id.v_top_left) {
            onBackPressed();
        }
        // 帧动画播放/暂停
        else if (id == R.id.iv_frame_anim) {
            // 正在执行动画，点击停止，否则执行动画
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            } else {
                animationDrawable.start();
            }
        }
        // 活动
        else if (id == R.id.ll_activity) {
            // Opens the course's activity url without a request code, so returning from it does
            // not trigger a reload.
            WebActivity.startActivity(activity, coursesBean.getActUrl(), true, null, false, 10013, true);
        }
    }

    // 刷新数据
    @Override
    public void onRefresh() {
        // Called by the swipe layout's pull gesture; the work is done by refreshData.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    // 获取相关数据
    private void getData() {
        // Only the course detail is requested here; the teacher comment is chained from its
        // success handler.
        getCourseDetail();
    }

    /**
     * 获取学生整本书精读课详情
     */
    private void getCourseDetail() {
        // 1、没网不跑；
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }
        // 2、无 JWT 提示
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // 3、刷新 jwt
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getCourseDetail_);
        } else {
            // 4、满足所有条件，真正 get 数据
            getCourseDetail_();
        }
    }

    // 满足所有条件，真正 get 数据
    private void getCourseDetail_() {
        // 0、初始化
        Map<String, String> header = new HashMap<>();
        // The JWT is read again here rather than passed in, so it is taken at request time, after
        // any refresh step; the course id is sent as its decimal string.
        header.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(RetrofitManager.getServiceV2().getStudentWBRCDetail(header, String.valueOf(courseId)), new CommonObserver<WBRCBean.CoursesBean>(activity) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@NonNull WBRCBean.CoursesBean coursesBean) {
                super.onNext(coursesBean);
                LogUtil.e("Get学生整本书精读课详情成功>>>>>");
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                // The parameter shadows the field, so the outer instance is named to store the
                // course for onClick and the unit click handler.
                StudentWBRCDetailActivity.this.coursesBean = coursesBean;
                // Top bar height is the screen width by status bar height plus x152, with the
                // status bar height as top padding so its content sits below the bar.
                ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
                ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
                if (coursesBean.getCourse() != null) {
                    // Count text is the exercise amount followed by a fixed suffix, for example 25
                    // gives "25个同学在读".
                    binding.tvReadingState.setText(coursesBean.getCourse().getExerciseAmt() + "个同学在读");
                    // 1、有推荐文言并活动无资源，显示推荐文言并隐藏活动按钮
                    if (!"".equals(coursesBean.getCourse().getRecommendation()) && coursesBean.getIsActRes() == 0) {
                        ViewUtil.gone(binding.llActivity);
                        binding.tvXiaohongRecom.setText(coursesBean.getCourse().getRecommendation());
                    }
                    // 2、无推荐文言并活动无资源，隐藏推荐文言和活动按钮
                    else if ("".equals(coursesBean.getCourse().getRecommendation()) && coursesBean.getIsActRes() == 0) {
                        binding.llTips.setVisibility(View.GONE);
                        ViewUtil.gone(binding.llActivity);
                        ViewUtil.setMargins(binding.slUnit, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x420), 0, 0);
                    }
                    // 3、无推荐文言并活动有资源，隐藏推荐文言并显示活动按钮
                    else if ("".equals(coursesBean.getCourse().getRecommendation()) && coursesBean.getIsActRes() == 1) {
                        binding.llTips.setVisibility(View.GONE);
                        ViewUtil.visible(binding.llActivity);
                        ViewUtil.setMargins(binding.slUnit, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x470), 0, 0);
                    }
                    // 4、有推荐文言并活动有资源，显示推荐文言与活动按钮
                    else if (!"".equals(coursesBean.getCourse().getRecommendation()) && coursesBean.getIsActRes() == 1) {
                        ViewUtil.visible(binding.llActivity);
                        binding.tvXiaohongRecom.setText(coursesBean.getCourse().getRecommendation());
                        ViewUtil.setMargins(binding.slUnit, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x645), 0, 0);
                    }
                }
                // 书籍相关信息
                if (coursesBean.getBook() != null) {
                    binding.layoutTop.tvTopLeft.setText(coursesBean.getBook().getName());
                    binding.tvAuthor.setText("作者：" + coursesBean.getBook().getWriter());
                    // The translator line is set only when the book has one; otherwise the text
                    // view keeps its layout content.
                    if (coursesBean.getBook().getTranslator() != null) {
                        binding.tvTranslator.setText("译者：" + coursesBean.getBook().getTranslator());
                    }
                    binding.tvPress.setText("出版社：" + coursesBean.getBook().getPublishingHouse());
                    binding.tvIsbn.setText("ISBN：" + coursesBean.getBook().getIsbn());
                    binding.tvTips.setText("确认手里的书籍是这本，才能挑战成功呦！");
                    binding.tvActivity.setText(coursesBean.getActDesc());
                    binding.tvActivity.requestFocus();
                    if (coursesBean.getRank() != null) {
                        int number = coursesBean.getRank().getRankNumber();
                        // Rank 0 shows the not-on-list text, 1 to 3 show the matching medal image,
                        // and any other value, negative ones included, is shown as plain text, for
                        // example 7 shows "7".
                        switch (number) {
                            case 0:
                                ViewUtil.gone(binding.ivStuMedal123);
                                ViewUtil.gone(binding.ivStuMedalValue);
                                ViewUtil.visible(binding.tvNotOnTheList);
                                break;
                            case 1:
                                ViewUtil.visible(binding.ivStuMedal123);
                                ViewUtil.gone(binding.ivStuMedalValue);
                                ViewUtil.gone(binding.tvNotOnTheList);
                                binding.ivStuMedal123.setImageResource(R.drawable.ic_report_medal1);
                                break;
                            case 2:
                                ViewUtil.visible(binding.ivStuMedal123);
                                ViewUtil.gone(binding.ivStuMedalValue);
                                ViewUtil.gone(binding.tvNotOnTheList);
                                binding.ivStuMedal123.setImageResource(R.drawable.ic_report_medal2);
                                break;
                            case 3:
                                ViewUtil.visible(binding.ivStuMedal123);
                                ViewUtil.gone(binding.ivStuMedalValue);
                                ViewUtil.gone(binding.tvNotOnTheList);
                                binding.ivStuMedal123.setImageResource(R.drawable.ic_report_medal3);
                                break;
                            default:
                                ViewUtil.gone(binding.ivStuMedal123);
                                ViewUtil.visible(binding.ivStuMedalValue);
                                ViewUtil.gone(binding.tvNotOnTheList);
                                binding.ivStuMedalValue.setText(String.valueOf(number));
                                break;
                        }
                        // Float.toString keeps a decimal part, so a score of 90 is shown as "90.0"
                        // and 85.5 as "85.5".
                        binding.tvScoreNum.setText(Float.toString(coursesBean.getRank().getSumScore()));
                        // The completion value gets a percent sign appended, for example 60 shows
                        // "60%".
                        binding.tvCompletionRateNum.setText(coursesBean.getRank().getCompletePercent() + "%");
                    }

                    binding.ivBook.showRoundCorner(activity, context, coursesBean.getBook().getCover(), R.dimen.x5);
                }

                // 单元列表
                if (NullUtil.isListNotNull(coursesBean.getUnits())) {
                    // 设置单元状态
                    WBRCUtil.setUnitState(coursesBean);
                    unitAdapter.setList(coursesBean.getUnits());

                    // 教师评语
                    if (coursesBean.getStudentCourse() != null && showTeacherComment) {
                        getTeacherComment(coursesBean.getStudentCourse().getId());
                    }
                }
                // 处理没有单元数据（异常）
                else {
                    // An empty unit list is treated like a failure: the empty view with the
                    // no-finish image and text is shown.
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生整本书精读课详情失败>>>>>" + e.getMessage());
                // Any failure hides loading and shows the empty view with the no-finish image and
                // text, whatever the error.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);
                // 错误码含 13 时退出登录
                try {
                    // Only HTTP errors with a body are inspected; the body is read as text and
                    // parsed with Gson into V2ErrorBean.
                    if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                        String error = ((HttpException) e).response().errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(error, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // The code check is a substring match on its decimal string, so both 4013
                        // and 1300 would log the user out; a null parse result gives "" and no
                        // logout.
                        String code = errorBean == null ? "" : String.valueOf(errorBean.getCode());
                        if (code.contains("13")) {
                            StudentWBRCDetailActivity.this.activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    // A failed read or parse of the error body is only printed, so no logout
                    // happens in that case.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 获取教师评语
     */
    private void getTeacherComment(int studentCourseId) {
        // 1、没网不跑；
        if (!NetworkUtil.isConnected()) {
            // Unlike the course request, failures of these checks only show a toast and leave the
            // views as they are.
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        // 2、无 JWT 提示
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        // 3、刷新 jwt
        if (JwtUtil.needRefresh()) {
            // The refresh callback is a lambda so the student course id can be carried into the
            // deferred call.
            JwtUtil.refresh(activity, app.getJwt(), () -> getTeacherComment_(studentCourseId));
        } else {
            // 4、满足所有条件，真正 get 数据
            getTeacherComment_(studentCourseId);
        }
    }

    // 满足所有条件，真正 get 数据
    private void getTeacherComment_(int studentCourseId) {
        // 0、初始化
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        // Same header and observer pattern as the course request, but this service takes the id
        // before the header.
        RxUtil.rx(RetrofitManager.getServiceV2().getStudentTeacherWBRCComment(String.valueOf(studentCourseId), header), new CommonObserver<TeacherCommentBean>(activity) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(@NonNull TeacherCommentBean bean) {
                super.onNext(bean);
                LogUtil.e("Get学生整本书精读课课程详情教师评价成功>>>>>");
                // The comment section is made visible only when the response has a user; otherwise
                // it stays in whatever state the layout gives it.
                if (bean.getUser() != null) {
                    ViewUtil.visible(binding.clTeacherComment);
                    int res;
                    // User type 1 picks the _s placeholder and any other type the _t one; it is
                    // used both when there is no head image and as the avatar fallback.
                    if (App.getApp().getUserType() == 1) {
                        res = R.drawable.img_placeholder_avatar_s;
                    } else {
                        res = R.drawable.img_placeholder_avatar_t;
                    }
                    if (TextUtils.isEmpty(bean.getUser().getHeadImg())) {
                        binding.ivTeacher.setImageResource(res);
                    } else {
                        binding.ivTeacher.showAvatar(activity, context,
                                bean.getUser().getHeadImg(),
                                res);
                    }
                    binding.tvTeacher.setText(getString(R.string.reading_19,
                            bean.getUser() != null ? bean.getUser().getName() : null));
                    binding.tvTeacherComment.setText(bean.getComment());
                    // The update time is formatted with the pattern yyyy-MM-dd before being put
                    // into the reading_20 string.
                    binding.tvTeacherCommentDate.setText(getString(R.string.reading_20,
                            TimeUtil.formatData("yyyy-MM-dd", bean.getUpdatedAt())));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // A failed comment request changes no views; it only logs and runs the same logout
                // check as the course request.
                LogUtil.e("Get学生整本书精读课课程详情教师评价失败>>>>>" + e.getMessage());
                // 错误码含 13 时退出登录
                try {
                    if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                        String error = ((HttpException) e).response().errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(error, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        String code = errorBean == null ? "" : String.valueOf(errorBean.getCode());
                        if (code.contains("13")) {
                            StudentWBRCDetailActivity.this.activity.exitLogin();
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
        });
    }

    // 刷新数据
    private void refreshData() {
        // 1、没网不跑；
        if (!NetworkUtil.isConnected()) {
            // Without network the current list is kept and only loading is hidden.
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // The list is cleared before the request, so if the request fails the list stays empty
        // behind the empty view.
        unitAdapter.setList(null);
        getData();
    }
}
