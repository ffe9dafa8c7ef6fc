/*
 * Drives the teacher's home screen. It loads the teacher profile and the class list, picks a
 * current class, then fetches that class's course counts, current course list, web entry
 * addresses, a student token and focus data. Each fetch is a JWT-checked Retrofit call observed
 * through RxJava. The selected id in classId is the shared key for every class-specific request
 * and for the screens opened from clicks. A pull-to-refresh, a class pick in the drop-down, or an
 * OK result for request code 1014 all go through refreshData, which clears cached lists and
 * addresses and reruns getData. Focus data loads in a fixed chain (courses, then students, then
 * tab setup), so the pager is built only after both lists have been requested.
 */
package com.weldaro.readbook.ui.activity.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeaWBRCAdapter;
import com.weldaro.readbook.adapter.teacher.TeacherClassesAdapter;
import com.weldaro.readbook.adapter.teacher.TeacherFocusOnPagerAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.focuson.FocusOnCourseBean;
import com.weldaro.readbook.bean.focuson.FocusOnStudentBean;
import com.weldaro.readbook.bean.home.TeaHomeCoursesBean;
import com.weldaro.readbook.bean.me.TeacherPersonalInfoBean;
import com.weldaro.readbook.bean.teacher.TeacherClassesBean;
import com.weldaro.readbook.bean.teacher.TeacherEBookReadingCourseSizeBean;
import com.weldaro.readbook.bean.teacher.TeacherStudentJwtBean;
import com.weldaro.readbook.bean.teacher.TeacherUrlsBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCSizeBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCTabBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivityTeacherBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.settings.TeacherSettingsActivity;
import com.weldaro.readbook.ui.activity.teacher.ClassManageActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCDetailActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherWBRCPublishActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SwipeRefreshLayoutUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;

/**
 * Description: 老师版首页
 */
public class TeacherActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

    /**
     * View binding created in getLayoutView. Every view access in this class goes through it.
     */
    private ActivityTeacherBinding binding;

    private TeacherClassesAdapter teacherClassesAdapter;
    /**
     * Backing list for the class drop-down. getTeacherClasses_ appends to it and refreshData
     * empties it. Its size also sets how far the list slides in showClasses and hideClasses.
     */
    private final List<TeacherClassesBean.ClassesBean> classBeans = new ArrayList<>();
    /**
     * Flipped at the start of showClasses and hideClasses, not when the animation ends. The
     * v_class toggle in onClick therefore reads the intended state even during the 300 ms
     * animation.
     */
    private boolean isShowClassList;
    /**
     * -1 means no class is chosen yet, and getTeacherClasses_ then picks the first class. Any
     * other value survives refreshData, so the same class is searched for and re-selected after a
     * reload. It is sent with every class-specific request and passed to the launched teacher
     * screens.
     */
    private int classId = -1;
    /**
     * Grade name followed by class name with no separator; a grade "G3" and a name "C2" give
     * "G3C2". It is shown in tvClass and appended to the all-reports address.
     */
    private String className = "";

    private TeaWBRCAdapter teawbrcAdapter;
    /**
     * Books shown in the horizontal rvWbrc list. getHomeCourses_ inserts new books at the front,
     * and refreshData clears the list before a reload.
     */
    private final List<TeaHomeCoursesBean.BooksBean> coursesBeans = new ArrayList<>();

    /**
     * Focus courses and focus students, handed to TeacherFocusOnPagerAdapter in initTab.
     * refreshData clears both and detaches the pager adapter before reloading.
     */
    private final ArrayList<FocusOnCourseBean.BooksBean> focusOnCourseBean
            = new ArrayList<>();
    private final ArrayList<FocusOnStudentBean.StudentsBean> focusOnStudentBean
            = new ArrayList<>();

    /**
     * Scratch references to one tab's custom text and underline views. initTab and updateTab
     * reassign them on each use, so they only ever point at the last tab touched.
     */
    private AppCompatTextView tvTab;
    private View vTabLine;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * after launch always takes the hint branch.
     */
    private long exitTime;

    /**
     * Web entry addresses filled by name in getTeacherUrls_. They stay null until that call
     * succeeds and are reset to null by refreshData. openUrl ignores empty values, so their tiles
     * do nothing until loaded.
     */
    private String eBookReadingUrl;
    private String classReportUrl;
    private String pblProjectUrl;
    private String schoolReportUrl;
    private String eBookSelfReadingUrl;
    private String classManageUrl;
    /**
     * Token from getTeacherStudentJwt_. It is only tested for emptiness before ClassManageActivity
     * is opened, and refreshData does not reset it.
     */
    private String studentJwt;
    /**
     * Address behind the focus-reports "more" button. It is set from the entry whose name matches
     * the all-reports label in getTeacherUrls_.
     */
    private String allClassReportUrl;

    /**
     * Static launcher. It ignores a null activity and swaps the default transition for a fade in
     * and fade out.
     */
    public static void startActivity(Activity activity) {
        if (null == activity) return;
        activity.startActivity(new Intent(activity, TeacherActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Request code 1014 is used when TeacherWBRCActivity and TeacherWBRCPublishActivity are
     * started. An OK result from either reloads the whole screen through refreshData. Other codes,
     * including 999 from the settings page, only reach super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1014) {
            SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, this::refreshData);
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Registers this activity with ActivityUtil before the binding is inflated and its root
        // returned as the content view.
        ActivityUtil.addActivity(activity);
        binding = ActivityTeacherBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Sets up the immersive status bar before the permission request begins.
        ImmersionBar.with(this).init();

        checkPermission();
    }

    @Override
    protected void initView() {
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_yellow_new);

        // Layout sizes add the status bar height so content clears it. The background is status
        // bar plus x208 tall, the scroll view gets status bar plus x102 padding at top and bottom,
        // the top bar is status bar plus x124, and the class label sits one status bar height
        // down.
        ViewUtil.setWidthAndHeight(binding.vBg, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x208));
        ViewUtil.setPadding(binding.sv, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x102), 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x102));
        ViewUtil.setWidthAndHeight(binding.vTop, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x124));
        ViewUtil.setMargins(binding.tvClass, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38), ImmersionBar.getStatusBarHeight(activity), 0, 0);

        // v_class toggles the drop-down, and v_class_bg is the dim backdrop that closes it. All
        // registered views route to onClick, which branches on view id.
        binding.vClass.setOnClickListener(this);
        binding.vClassBg.setOnClickListener(this);
        binding.slUser.setOnClickListener(this);
        binding.slWbr.setOnClickListener(this);
        binding.slEBookReading.setOnClickListener(this);
        binding.llClassReport.setOnClickListener(this);
        binding.llPblProject.setOnClickListener(this);
        binding.llSchoolReport.setOnClickListener(this);
        binding.llEBookSelfReading.setOnClickListener(this);
        binding.llClassManage.setOnClickListener(this);
        binding.llStudentPreview.setOnClickListener(this);
        binding.tvViewAllBook.setOnClickListener(this);
        
        // Only one of these two "more" buttons is visible at a time. The tab listener in initTab
        // swaps them by tab position.
        binding.clFocusOnMore.setOnClickListener(this);
        binding.clFocusOnStuMore.setOnClickListener(this);

        // Turning off change animations stops select() redraws in the class list from
        // cross-fading.
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rvClass);
        if (binding.rvClass.getItemAnimator() != null) {
            ((SimpleItemAnimator) (binding.rvClass.getItemAnimator())).setSupportsChangeAnimations(false);
        }
        // Pull-to-refresh is enabled only when the first visible row's top is at or below 0, that
        // is, when the list is scrolled to its start. An empty list counts as top 0, so refresh
        // stays enabled.
        binding.rvClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int top = recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                binding.srl.setEnabled(top >= 0);
            }
        });
        // Starts with no data; getTeacherClasses_ supplies the list through setList.
        teacherClassesAdapter = new TeacherClassesAdapter(null);
        teacherClassesAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Picking a class marks the row, stores the new id and name, shows the name, closes the
        // drop-down, and reloads everything. The reload runs through refreshData, which clears
        // classBeans; classId and className are kept, so the reloaded list re-selects this class.
        teacherClassesAdapter.setOnItemClickListener((adapter, view, position) -> {
            TeacherClassesBean.ClassesBean data = (TeacherClassesBean.ClassesBean) adapter.getData().get(position);
            if (null == data) return;
            teacherClassesAdapter.select(position);
            className = data.getGradeName() + data.getName();
            binding.tvClass.setText(className);
            classId = data.getId();
            hideClasses();
            SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, this::refreshData);
        });
        // Returning true consumes child long presses so nothing else reacts to them.
        teacherClassesAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rvClass.setAdapter(teacherClassesAdapter);

        // Reuses the same title layout for four sections. Three sections make the title and icon
        // visible and set text and image; the class data title only gets text.
        ViewUtil.visible(binding.layoutTitleHongRecommend.layoutTitle);
        binding.layoutTitleHongRecommend.tvTitle.setText("小弘推荐");
        ViewUtil.visible(binding.layoutTitleHongRecommend.ivTitle);
        binding.layoutTitleHongRecommend.ivTitle.setImageResource(R.drawable.ic_reading_round_9);

        ViewUtil.visible(binding.layoutTitleFocusOn.layoutTitle);
        binding.layoutTitleFocusOn.tvTitle.setText("重点关注");
        ViewUtil.visible(binding.layoutTitleFocusOn.ivTitle);
        binding.layoutTitleFocusOn.ivTitle.setImageResource(R.drawable.ic_reading_round_10);

        binding.layoutTitleClassData.tvTitle.setText(R.string.teacher_2);

        ViewUtil.visible(binding.layoutTitleOther.layoutTitle);
        binding.layoutTitleOther.tvTitle.setText(R.string.teacher_3);
        ViewUtil.visible(binding.layoutTitleOther.ivTitle);
        binding.layoutTitleOther.ivTitle.setImageResource(R.drawable.ic_reading_round_11);

        // Placeholder counts of 0 until getTeacherWBRCSize_ answers. The span covers characters 0
        // to 1 because "0" has one digit. This works only if the formatted number is the leading
        // text of teacher_11.
        binding.tvWbrCurrent.setText(getString(R.string.teacher_11, 0));
        SpannableString spannableString = new SpannableString(binding.tvWbrCurrent.getText().toString());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(boldSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvWbrCurrent.setText(spannableString);
        binding.tvWbrFinish.setText(getString(R.string.teacher_12, 0));

        // Same placeholder and one-character span for the e-book task counter, filled later by
        // getTeacherEBookCourseSize_.
        binding.tvEBookReadingCurrent.setText(getString(R.string.teacher_11, 0));
        SpannableString spannableString2 = new SpannableString(binding.tvEBookReadingCurrent.getText().toString());
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38));
        StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
        spannableString2.setSpan(sizeSpan2, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(boldSpan2, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvEBookReadingCurrent.setText(spannableString2);
        binding.tvEBookReadingFinish.setText(getString(R.string.teacher_13, 0));

        // The manager is built vertical for RecyclerViewUtil.config, then switched to horizontal
        // before being set. The course cards therefore scroll sideways.
        CustomLinearLayoutManager manager03 = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        RecyclerViewUtil.config(manager03, binding.rvWbrc);
        manager03.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvWbrc.setLayoutManager(manager03);
        if (binding.rvWbrc.getItemAnimator() != null) {
            ((SimpleItemAnimator) (binding.rvWbrc.getItemAnimator())).setSupportsChangeAnimations(false);
        }
        // Refresh is re-enabled after a scroll only when rvWbrc reports that it cannot scroll
        // vertically backwards.
        binding.rvWbrc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                binding.srl.setEnabled(!binding.rvWbrc.canScrollVertically(-1));
            }
        });
        // The adapter receives the activity and a Glide drawable request builder to load book
        // images.
        teawbrcAdapter = new TeaWBRCAdapter(null, activity, GlideApp.with(context).asDrawable());
        teawbrcAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        teawbrcAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TeaHomeCoursesBean.BooksBean data = (TeaHomeCoursesBean.BooksBean) adapter.getData().get(position);
            if (null == data) return;
            // isFastDoubleClick is keyed on the view id, so rapid repeat taps on the same child
            // view are dropped before any screen opens.
            if (ClickUtil.isFastDoubleClick(view.getId())) return;
            // Only the book card child opens the detail screen, passing the current classId and
            // the book's course id.
            if (view.getId() == R.id.cl_tea_book) {
                TeacherWBRCDetailActivity.startActivity(activity, classId, null != data ? data.getCourseId() : 0);
            }
        });
        // Child long presses are consumed with no action.
        teawbrcAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            return true;
        });
        binding.rvWbrc.setAdapter(teawbrcAdapter);
    }

    @Override
    protected void initData() {
        // Initial load; the same getData entry point is reused by refreshData.
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted and never finishes the activity directly. A press more than 2000 ms
        // after the last hint shows the hint again; a second press within 2000 ms exits the app.
        // For example, presses at 10000 and 11500 ms give a hint, then an exit (difference 1500).
        // Presses at 10000 and 12500 ms give two hints.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 两次返回间隔超过 2 秒时只提示，否则退出应用
            if (System.currentTimeMillis() - exitTime > 2000L) {
                exitTime = System.currentTimeMillis();
                ToastUtil.shortCenter(R.string.home_2);
            } else {
                AppUtil.exitApp();
            }
            // Returning true marks the back key as handled, so super never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The header toggles the drop-down according to isShowClassList, while the backdrop can
        // only close it.
        if (id == R.id.v_class) {
            if (isShowClassList) {
                hideClasses();
            } else {
                showClasses();
            }
        } else if (id == R.id.v_class_bg) {
            hideClasses();
        } else if (id == R.id.sl_user) {
            TeacherSettingsActivity.startActivity(activity);
        } else if (id == R.id.sl_wbr) {
            // Started for result with code 1014, so an OK return refreshes this screen.
            TeacherWBRCActivity.startActivityForResult(activity, classId, 1014);
        } else if (id == R.id.sl_e_book_reading) {
            openUrl(eBookReadingUrl);
        } else if (id == R.id.ll_class_report) {
            // The class name is appended with a leading "&", so the stored address is expected to
            // already carry a query part. A missing address makes the tap do nothing.
            if (!TextUtils.isEmpty(classReportUrl)) {
                openUrl(classReportUrl + "&className=" + binding.tvClass.getText().toString());
            }
        } else if (id == R.id.ll_pbl_project) {
            openUrl(pblProjectUrl);
        } else if (id == R.id.ll_school_report) {
            openUrl(schoolReportUrl);
        } else if (id == R.id.ll_e_book_self_reading) {
            openUrl(eBookSelfReadingUrl);
        } else if (id == R.id.ll_class_manage) {
            openUrl(classManageUrl);
        } else if (id == R.id.ll_student_preview) {
            // Class management opens only once a student token has loaded; otherwise a long toast
            // appears. The request code is chosen inside ClassManageActivity.
            if (TextUtils.isEmpty(studentJwt)) {
                ToastUtil.longCenter(R.string.teacher_34);
                return;
            }
            ClassManageActivity.startActivityForResult(activity, classId);
        } else if (id == R.id.tv_view_all_book) {
            // Shares request code 1014 with the course list screen, so publishing and returning OK
            // also triggers a refresh.
            TeacherWBRCPublishActivity.startActivityForResult(activity, classId, 1014);
        } else if (id == R.id.cl_focusOn_more) {
            if (!TextUtils.isEmpty(allClassReportUrl)) {
                // Uses the className field, which is set together with tvClass's text, so both
                // report links carry the same name.
                openUrl(allClassReportUrl + "&className=" + className);
            }
        } else if (id == R.id.cl_focusOn_stu_more) {
            // The focus-students "more" button opens the same class-management address as the
            // class-manage tile.
            openUrl(classManageUrl);
        }
    }

    @Override
    public void onRefresh() {
        // Same refresh path as a class pick or an activity result, but with false as the flag
        // argument.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    private void checkPermission() {
        // Runtime permissions exist only from Android 6.0 (M). Earlier versions skip the request
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(activity);
            // 必须要申请的权限
            permissionsDisposable = rxPermissions.requestEachCombined(Constants.permissionsGroup_login).subscribe(permission -> {
                // Granted means nothing more to do.
                if (permission.granted) return;
                // If the user denied without choosing "don't ask again", the whole group is
                // requested again by recursion. The loop lasts until the user grants it or blocks
                // it permanently.
                if (permission.shouldShowRequestPermissionRationale) {
                    checkPermission();
                } else {
                    // 拒绝并不再询问时，引导到应用设置页
                    ToastUtil.longCenter(R.string.permission_set);
                    // A permanent denial opens this app's system details page, built from its
                    // package URI, with request code 999. onActivityResult has no branch for 999.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 999);
                }
            });
        }
    }

    /**
     * The profile and class requests run independently. All class-specific requests start only
     * from a successful class-list response, because they need classId.
     */
    private void getData() {
        getTeacher();

        getTeacherClasses();
    }

    /**
     * Same guard pattern for every request: with no network or no stored JWT it shows a toast and
     * sends nothing. When JwtUtil says the token needs refreshing, the real request (the
     * underscore method) runs as the refresh callback. Otherwise it runs at once.
     */
    private void getTeacher() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getTeacher_);
        } else {
            getTeacher_();
        }
    }
    /**
     * Reads app.getJwt() again here rather than taking a parameter, so a request that follows a
     * refresh uses the renewed token.
     */
    private void getTeacher_() {
        // 获取教师信息
        HashMap<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        // The profile comes from the V1 service and goes through RxUtil.rxNew with the activity;
        // the class-specific calls use the V2 service and RxUtil.rx.
        Observable<TeacherPersonalInfoBean> observable = RetrofitManager.getServiceV1().getTeacherPersonalInfo(header);
        RxUtil.rxNew(activity, observable, new CommonObserver<TeacherPersonalInfoBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(final TeacherPersonalInfoBean teacherInfoBean) {
                super.onNext(teacherInfoBean);
                // A response without data only logs; the avatar, name and school keep their
                // current contents.
                if (null == teacherInfoBean.getData()) {
                    LogUtil.e("Get教师个人资料错误>>>>>");
                } else {
                    LogUtil.e("Get教师个人资料成功>>>>>");

                    // User type 1 picks the _s avatar placeholder, any other value the _t one. The
                    // same placeholder is used when the head image is empty and while the remote
                    // avatar loads.
                    int placeHolderResId = app.getUserType() == 1 ? R.drawable.img_placeholder_avatar_s : R.drawable.img_placeholder_avatar_t;
                    if (TextUtils.isEmpty(teacherInfoBean.getData().getHeadImg())) {
                        binding.ivUser.setImageResource(placeHolderResId);
                    } else {
                        // The image path is relative: app.getResFront() is prepended to build the
                        // address passed to showAvatar.
                        binding.ivUser.showAvatar(activity, context, app.getResFront() + teacherInfoBean.getData().getHeadImg(), placeHolderResId);
                    }
                    // Name is inserted into reading_19 as a format argument; the school name is
                    // shown as plain text.
                    binding.tvUser.setText(getString(R.string.reading_19, teacherInfoBean.getData().getName()));
                    binding.tvUserInfo.setText(teacherInfoBean.getData().getSchoolName());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师个人资料失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Same guard as getTeacher. A failed check also means no class-specific data is loaded, since
     * those calls start from this response.
     */
    private void getTeacherClasses() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getTeacherClasses_);
        } else {
            getTeacherClasses_();
        }
    }
    private void getTeacherClasses_() {
        HashMap<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        // Class list from the V2 service with the current JWT in the AUTHORIZATION header.
        Observable<TeacherClassesBean> classesObservable = RetrofitManager.getServiceV2().getTeacherClasses(header);
        RxUtil.rx(classesObservable, new CommonObserver<TeacherClassesBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(TeacherClassesBean classesBean) {
                super.onNext(classesBean);
                // An empty or missing class list only logs. classId keeps its value and none of
                // the follow-up requests are sent.
                if (!NullUtil.isListNotNull(classesBean.getClasses())) {
                    LogUtil.e("Get教师班级集合错误>>>>>");
                } else {
                    LogUtil.e("Get教师班级集合成功>>>>>");
                    // Appends rather than replaces. This relies on refreshData having cleared
                    // classBeans; otherwise a second load would duplicate every class.
                    classBeans.addAll(classesBean.getClasses());

                    // 未选班级时，默认选中第一个班级
                    if (classId == -1) {
                        // 选中第一个班
                        TeacherClassesBean.ClassesBean data = classBeans.get(0);
                        if (null == data) return;
                        classId = data.getId();
                        data.setSelected(true);
                        className = data.getGradeName() + data.getName();
                    } else {
                        // With a prior choice, the class with the same id is marked selected and
                        // its name refreshed. If no id matches, classId and className keep their
                        // earlier values and no row is marked.
                        for (TeacherClassesBean.ClassesBean d : classBeans) {
                            if (null == d) continue;
                            if (d.getId() == classId) {
                                classId = d.getId();
                                d.setSelected(true);
                                className = d.getGradeName() + d.getName();
                                break;
                            }
                        }
                    }

                    // Guards against sending class-specific requests with the -1 sentinel, for
                    // example when the chosen class's own id is -1.
                    if (classId == -1) return;

                    binding.tvClass.setText(className);
                    // Hands the filled list to the drop-down adapter after the selected flag has
                    // been set, so the chosen row shows as selected.
                    teacherClassesAdapter.setList(classBeans);

                    // Six requests are fired back to back with no ordering between them. Each
                    // reads classId when it is sent, which is why they come after the selection
                    // above. Only the focus request starts a further chain.
                    getTeacherWBRCSize();
                    getHomeCourses();
                    getTeacherEBookCourseSize();
                    getTeacherUrls();
                    getTeacherStudentJwt();
                    getFocusOnCourse();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师班级集合失败>>>>>" + e.getMessage());
                // An HTTP error body is parsed as V2ErrorBean. If the decimal form of its code
                // contains "13" anywhere, the user is logged out through activity.exitLogin(). For
                // example, codes 13 and 1301 both log out, while 401 does not.
                try {
                    if (e instanceof HttpException) {
                        if (null != ((HttpException)e).response() && null != ((HttpException)e).response().errorBody()) {
                            // OkHttp's ResponseBody.string() consumes the body, so it is read once
                            // into errorJson before parsing.
                            String errorJson = ((HttpException)e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")){
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Unlike most guards, this one also hides the loading overlay when it stops early.
     */
    private void getHomeCourses() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getHomeCourses_);
        } else {
            getHomeCourses_();
        }
    }

    private void getHomeCourses_() {
        HashMap<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        // The home course list is fetched for the current classId.
        Observable<TeaHomeCoursesBean> coursesObservable = RetrofitManager.getServiceV2().getTeacherHomeCourses(String.valueOf(classId), header);
        RxUtil.rx(coursesObservable, new CommonObserver<TeaHomeCoursesBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(TeaHomeCoursesBean coursesBean) {
                super.onNext(coursesBean);
                LogUtil.e("Get教师整本书精读课任务在读课程成功>>>>>");
                // An empty list returns early and leaves any earlier books on screen. After
                // refreshData they were already cleared, so the list stays empty.
                if (!NullUtil.isListNotNull(coursesBean.getBooks())) {
                    return;
                }
                new HashMap<>();
                // New books are inserted at index 0, ahead of anything still in coursesBeans, then
                // the whole list is pushed to the adapter.
                coursesBeans.addAll(0, coursesBean.getBooks());
                teawbrcAdapter.setList(coursesBeans);
            }

            @Override
            public void onError(Throwable e) {
                // Same error handling as getTeacherClasses_: log, parse the V2 error body, log out
                // if its code contains "13".
                super.onError(e);
                LogUtil.e("Get教师整本书精读课任务在读课程失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (null != e && null != ((HttpException)e).response() && null != ((HttpException)e).response().errorBody()) {
                            String errorJson = ((HttpException)e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")){
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Guard for the course count request, which is triggered from getTeacherClasses_.
     */
    private void getTeacherWBRCSize() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getTeacherWBRCSize_);
        } else {
            getTeacherWBRCSize_();
        }
    }

    private void getTeacherWBRCSize_() {
        HashMap<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        // Counts of in-progress and finished courses for the current class.
        Observable<TeacherWBRCSizeBean> coursesObservable = RetrofitManager.getServiceV2().getTeacherWBRCSize(String.valueOf(classId), header);
        RxUtil.rx(coursesObservable, new CommonObserver<TeacherWBRCSizeBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(TeacherWBRCSizeBean wbrcSize) {
                super.onNext(wbrcSize);
                LogUtil.e("Get教师整本书精读课任务数量成功>>>>>");
                // The in-progress count is formatted into teacher_11, then its leading digits get
                // the larger bold style. For 12 courses the span is String.valueOf(12).length() =
                // 2 characters, so "12" is styled and the rest of the text is not.
                binding.tvWbrCurrent.setText(getString(R.string.teacher_11, wbrcSize.getUnderwayCourseAmt()));
                SpannableString spannableString = new SpannableString(binding.tvWbrCurrent.getText().toString());
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(sizeSpan, 0, String.valueOf(wbrcSize.getUnderwayCourseAmt()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(boldSpan, 0, String.valueOf(wbrcSize.getUnderwayCourseAmt()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvWbrCurrent.setText(spannableString);
                // The finished count is shown plain through teacher_12.
                binding.tvWbrFinish.setText(getString(R.string.teacher_12, wbrcSize.getFinishedCourseAmt()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the counters keep their previous values (0 after initView); the error
                // body may still trigger logout.
                LogUtil.e("Get教师整本书精读课任务数量失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (null != ((HttpException)e).response() && null != ((HttpException)e).response().errorBody()) {
                            String errorJson = ((HttpException)e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")){
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Guard for the e-book task count request, also triggered from getTeacherClasses_.
     */
    private void getTeacherEBookCourseSize() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getTeacherEBookCourseSize_);
        } else {
            getTeacherEBookCourseSize_();
        }
    }

    private void getTeacherEBookCourseSize_() {
        HashMap<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        Observable<TeacherEBookReadingCourseSizeBean> coursesObservable = RetrofitManager.getServiceV2().getTeacherEBookReadingTaskSize(String.valueOf(classId), header);
        RxUtil.rx(coursesObservable, new CommonObserver<TeacherEBookReadingCourseSizeBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(TeacherEBookReadingCourseSizeBean taskSize) {
                super.onNext(taskSize);
                LogUtil.e("Get教师电子书阅读任务数量成功>>>>>");
                // Same leading-digit styling as the course counter. For 7 tasks the span covers 1
                // character, for 105 it covers 3.
                binding.tvEBookReadingCurrent.setText(getString(R.string.teacher_11, taskSize.getUnderwayTaskAmt()));
                SpannableString spannableString = new SpannableString(binding.tvEBookReadingCurrent.getText().toString());
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(sizeSpan, 0, String.valueOf(taskSize.getUnderwayTaskAmt()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(boldSpan, 0, String.valueOf(taskSize.getUnderwayTaskAmt()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvEBookReadingCurrent.setText(spannableString);
                // Finished tasks are shown plain through teacher_13.
                binding.tvEBookReadingFinish.setText(getString(R.string.teacher_13, taskSize.getFinishedTaskAmt()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师电子书阅读任务数量失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (null != ((HttpException)e).response() && null != ((HttpException)e).response().errorBody()) {
                            String errorJson = ((HttpException)e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")){
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Guard for the address list request.
     */
    private void getTeacherUrls() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getTeacherUrls_);
        } else {
            getTeacherUrls_();
        }
    }
    private void getTeacherUrls_() {
        HashMap<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        // Address list for the current class; each entry carries a name and a URL.
        Observable<TeacherUrlsBean> classesObservable = RetrofitManager.getServiceV2().getTeacherUrls(String.valueOf(classId), header);
        RxUtil.rx(classesObservable, new CommonObserver<TeacherUrlsBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(TeacherUrlsBean urlsBean) {
                super.onNext(urlsBean);
                // An empty list leaves every address null, so the matching tiles stay inert.
                if (!NullUtil.isListNotNull(urlsBean.getUrls())) {
                    LogUtil.e("Get教师地址集合错误>>>>>");
                } else {
                    LogUtil.e("Get教师地址集合成功>>>>>");

                    // Each entry is matched by exact name against seven fixed labels and stored in
                    // its field. Entries with other names are ignored, and a later entry with the
                    // same name overwrites an earlier one.
                    for (TeacherUrlsBean.UrlsBean d : urlsBean.getUrls()) {
                        if (null == d) continue;
                        if ("电子书阅读".equals(d.getName())) {
                            eBookReadingUrl = d.getUrl();
                        } else if ("班级报告".equals(d.getName())) {
                            classReportUrl = d.getUrl();
                        } else if ("PBL项目".equals(d.getName())) {
                            pblProjectUrl = d.getUrl();
                        } else if ("学校报告".equals(d.getName())) {
                            schoolReportUrl = d.getUrl();
                        } else if ("电子书自读".equals(d.getName())) {
                            eBookSelfReadingUrl = d.getUrl();
                        } else if ("班级管理".equals(d.getName())) {
                            classManageUrl = d.getUrl();
                        } else if ("查看全部报告".equals(d.getName())) {
                            allClassReportUrl = d.getUrl();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师地址集合失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (null != ((HttpException)e).response() && null != ((HttpException)e).response().errorBody()) {
                            String errorJson = ((HttpException)e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")){
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Guard for the student token request.
     */
    private void getTeacherStudentJwt() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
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
        HashMap<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        Observable<TeacherStudentJwtBean> jwtObservable = RetrofitManager.getServiceV2().getTeacherStudentJwt(String.valueOf(classId), header);
        RxUtil.rx(jwtObservable, new CommonObserver<TeacherStudentJwtBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(TeacherStudentJwtBean jwtBean) {
                super.onNext(jwtBean);
                // An empty token only logs, so the student-preview tile keeps showing the
                // teacher_34 toast.
                if (TextUtils.isEmpty(jwtBean.getJwt())) {
                    LogUtil.e("Get教师学生jwt错误>>>>>");
                } else {
                    LogUtil.e("Get教师学生jwt成功>>>>>");
                    // Stored only for the emptiness check in onClick; the token is not sent
                    // anywhere in this class.
                    studentJwt = jwtBean.getJwt();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师学生jwt失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (null != ((HttpException)e).response() && null != ((HttpException)e).response().errorBody()) {
                            String errorJson = ((HttpException)e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")){
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Opens the drop-down by running four 300 ms animations together: the arrow turns 0 to 180
     * degrees, the backdrop fades in, and the list fades in while sliding down into place.
     */
    private void showClasses() {
        isShowClassList = true;
        ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(binding.ivClass, "rotation", 0f, 180f);
        ObjectAnimator bgAnim = ObjectAnimator.ofFloat(binding.vClassBg, "alpha", 0f, 1f);
        // Slide distance grows with the class count times x116. If x116 were 100 px, 3 classes
        // would start at -300 and move to 0.
        ObjectAnimator classesAnim = ObjectAnimator.ofFloat(binding.rvClass, "translationY", (float) -classBeans.size() * ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x116), 0f);
        ObjectAnimator classesAlphaAnim = ObjectAnimator.ofFloat(binding.rvClass, "alpha", 0f, 1f);
        AnimatorSet classesAnims = new AnimatorSet();
        classesAnims.play(arrowAnim).with(bgAnim).with(classesAnim).with(classesAlphaAnim); //动画同时开始
        classesAnims.setDuration(300);
        classesAnims.setInterpolator(new AccelerateDecelerateInterpolator());
        classesAnims.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The backdrop and list become visible when the animation starts, so the fade and
                // slide can be seen.
                ViewUtil.visible(binding.vClassBg);
                ViewUtil.visible(binding.rvClass);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        classesAnims.start();
    }

    /**
     * Reverses showClasses: the arrow turns back, the backdrop and list fade out, and the list
     * slides up by the class count times x116.
     */
    private void hideClasses() {
        isShowClassList = false;
        ObjectAnimator arrowAnim = ObjectAnimator.ofFloat(binding.ivClass, "rotation", 180f, 0f);
        ObjectAnimator bgAnim = ObjectAnimator.ofFloat(binding.vClassBg, "alpha", 1f, 0f);
        ObjectAnimator classesAnim = ObjectAnimator.ofFloat(binding.rvClass, "translationY", 0f, (float) -classBeans.size() * ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x116));
        ObjectAnimator classesAlphaAnim = ObjectAnimator.ofFloat(binding.rvClass, "alpha", 1f, 0f);
        AnimatorSet classesAnims = new AnimatorSet();
        classesAnims.play(arrowAnim).with(bgAnim).with(classesAnim).with(classesAlphaAnim); //动画同时开始
        classesAnims.setDuration(300);
        classesAnims.setInterpolator(new AccelerateDecelerateInterpolator());
        classesAnims.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Views are set to gone only after the animation ends. Until then they are still
                // laid out and can receive taps while fading.
                ViewUtil.gone(binding.vClassBg);
                ViewUtil.gone(binding.rvClass);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        classesAnims.start();
    }

    /**
     * Empty or null addresses are ignored, which is what makes tiles inert before getTeacherUrls_
     * succeeds.
     */
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Every web entry opens the same WebActivity with identical fixed options and request
        // codes; only the address differs.
        WebActivity.startActivityForResult(activity, url, false, null, 0, 0, 0, true, false, 10014, 1015);
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Without network nothing is cleared, and the existing data stays on screen with the
        // loading overlay hidden.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // Lists are emptied before getData because getTeacherClasses_ appends classes and the
        // course and focus handlers insert at the front.
        classBeans.clear();
        teacherClassesAdapter.setList(null);
        coursesBeans.clear();
        teawbrcAdapter.setList(null);

        focusOnCourseBean.clear();
        focusOnStudentBean.clear();
        // The pager adapter is detached so the focus pages do not render cleared lists; initTab
        // attaches a new one later.
        binding.vpFocusOn.setAdapter(null);

        // Addresses are nulled so tiles do nothing until the new list arrives. classId, className
        // and studentJwt are kept, so the same class is re-selected.
        eBookReadingUrl = null;
        classReportUrl = null;
        pblProjectUrl = null;
        schoolReportUrl = null;
        eBookSelfReadingUrl = null;
        classManageUrl = null;
        allClassReportUrl = null;
        
        getData();
    }

    /**
     * First step of the focus chain. With no network it stops without hiding the loading overlay;
     * a missing JWT hides it.
     */
    private void getFocusOnCourse() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getFocusOnCourse_);
        } else {
            getFocusOnCourse_();
        }
    }

    private void getFocusOnCourse_() {
        HashMap<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        Observable<FocusOnCourseBean> coursesObservable = RetrofitManager.getServiceV2().getFocusOnCourse(String.valueOf(classId), header);
        RxUtil.rx(coursesObservable, new CommonObserver<FocusOnCourseBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(FocusOnCourseBean coursesBean) {
                super.onNext(coursesBean);
                LogUtil.e("Get教师整本书精读课任务在读课程成功>>>>>");
                // Courses are stored only when the list is non-empty, inserted at index 0 of
                // focusOnCourseBean.
                if (NullUtil.isListNotNull(coursesBean.getBooks())) {
                    new HashMap<>();
                    focusOnCourseBean.addAll(0, coursesBean.getBooks());
                }
                // Students are requested only after courses are handled. initTab therefore sees
                // both lists in their final state for this load.
                getFocusOnStudent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课任务在读课程失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (null != e && null != ((HttpException)e).response() && null != ((HttpException)e).response().errorBody()) {
                            String errorJson = ((HttpException)e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")){
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException error) {
                    error.printStackTrace();
                }
                // The chain continues on error too, so a failed course request still leads to the
                // student request and the tabs.
                getFocusOnStudent();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Second step of the focus chain, called only from getFocusOnCourse_'s handlers.
     */
    private void getFocusOnStudent() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getFocusOnStudent_);
        } else {
            getFocusOnStudent_();
        }
    }

    private void getFocusOnStudent_() {
        HashMap<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());
        Observable<FocusOnStudentBean> coursesObservable = RetrofitManager.getServiceV2().getFocusOnStudent(String.valueOf(classId), header);
        RxUtil.rx(coursesObservable, new CommonObserver<FocusOnStudentBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(FocusOnStudentBean coursesBean) {
                super.onNext(coursesBean);
                LogUtil.e("Get教师整本书精读课任务在读课程成功>>>>>");
                // Students are stored when present, inserted at the front of focusOnStudentBean.
                if (NullUtil.isListNotNull(coursesBean.getStudents())) {
                    new HashMap<>();
                    focusOnStudentBean.addAll(0, coursesBean.getStudents());
                }

                // The tabs are built only at the end of the chain, so the pager adapter is created
                // with both lists filled.
                initTab();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师重点学生失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (null != e && null != ((HttpException)e).response() && null != ((HttpException)e).response().errorBody()) {
                            String errorJson = ((HttpException)e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorJson, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (null != errorBean && String.valueOf(errorBean.getCode()).contains("13")){
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException error) {
                    error.printStackTrace();
                }
                // A failed student request still builds the tabs, with whatever course data
                // arrived.
                initTab();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Builds the two fixed focus tabs (report and student) over a new pager adapter. It then links
     * the TabLayout to the pager, adds a selection listener, and applies a custom tab view whose
     * first tab starts styled as selected.
     */
    private void initTab() {
        List<Fragment> mFragmentList = new ArrayList<>();
        List<Integer> imageList = new ArrayList<>();
        List<TeacherWBRCTabBean> tabBeans = new ArrayList<>();
        TeacherWBRCTabBean item1 = new TeacherWBRCTabBean();
        TeacherWBRCTabBean item2 = new TeacherWBRCTabBean();
        item1.setName("重点报告");
        item2.setName("重点学生");
        tabBeans.add(item1);
        tabBeans.add(item2);
        TeacherFocusOnPagerAdapter adapter = new TeacherFocusOnPagerAdapter(getSupportFragmentManager(), tabBeans, focusOnCourseBean, focusOnStudentBean);
        // The off-screen limit equals the tab count (2), so both focus pages stay in memory.
        binding.vpFocusOn.setOffscreenPageLimit(tabBeans.size());
        binding.vpFocusOn.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter. The custom views below must be
        // applied after this call, or they would attach to tabs that get replaced.
        binding.tlFocusOn.setupWithViewPager(binding.vpFocusOn);
        // Each call adds another listener to the same TabLayout. Selecting tab 0 shows the reports
        // "more" button; any other tab shows the students "more" button.
        binding.tlFocusOn.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTab(tab, true);
                if (tab.getPosition() == 0) {
                    ViewUtil.visible(binding.clFocusOnMore);
                    ViewUtil.gone(binding.clFocusOnStuMore);
                } else {
                    ViewUtil.visible(binding.clFocusOnStuMore);
                    ViewUtil.gone(binding.clFocusOnMore);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Gives each tab the item_tab_wbrc view. Tab 0 is styled as selected (bold green text,
        // visible underline) to match the pager's starting page. Other tabs get grey text and no
        // underline.
        for (int i = 0; i < tabBeans.size(); i++) {
            TabLayout.Tab tab = binding.tlFocusOn.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_wbrc);
                if (tab.getCustomView() != null) {
                    tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                    vTabLine = tab.getCustomView().findViewById(R.id.v_tab_line);
                    tvTab.setSelected(i == 0);

                    tvTab.setText(tabBeans.get(i).getName());
                    tvTab.getPaint().setFakeBoldText(i == 0); //TextView加粗
                    if (i == 0) {
                        ViewUtil.visible(vTabLine);
                        tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_green_new_100));
                    } else {
                        ViewUtil.gone(vTabLine);
                        tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_999_50));
                    }
                }
            }
        }
    }

    /**
     * Applies or removes the selected look on one tab. Selected means fake-bold green text with
     * the underline shown; unselected means normal grey text with the underline gone. Tabs without
     * a custom view are skipped.
     */
    private void updateTab(TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() == null) return;
        tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
        vTabLine = tab.getCustomView().findViewById(R.id.v_tab_line);
        tvTab.setSelected(selected);
        TextPaint paint = tvTab.getPaint();
        if (selected) {
            paint.setFakeBoldText(true); //TextView加粗
            ViewUtil.visible(vTabLine);
            tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_green_new_100));
        } else {
            paint.setFakeBoldText(false); //TextView加粗
            ViewUtil.gone(vTabLine);
            tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_999_50));
        }
    }
}
