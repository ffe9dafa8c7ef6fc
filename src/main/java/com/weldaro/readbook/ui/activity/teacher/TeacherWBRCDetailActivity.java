/*
 * Shows a teacher the detail of one whole-book reading course for one class by chaining four
 * authorized network requests, each started only from the previous one's callback: course info,
 * then student progress, then the report ranking, then per-unit progress, and finally two tabs.
 * The class and course ids from the launching intent feed every request, and the results are kept
 * in fields (coursesBean, reportRankingBean, unitsBean) that later steps read. Each request first
 * checks connectivity and the stored JWT and refreshes the token when needed before the real call.
 * A failed HTTP call whose error code contains "13" logs the user out.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeaReportPagerAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.bean.teacher.TeaReportRankingBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailStudentsBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCTabBean;
import com.weldaro.readbook.databinding.ActivityTeacherWbrcDetailBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Screen host; BaseActivity supplies the app, activity and context references used throughout, and
 * getLayoutView, init, initView and initData are its lifecycle hooks.
 */
public class TeacherWBRCDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View binding inflated in getLayoutView; every view access in this class goes through it, so
     * it must be set before initView runs.
     */
    private ActivityTeacherWbrcDetailBinding binding;

    /**
     * Both ids come from the intent extras and default to 0 when an extra is missing; they are
     * sent as strings in every request path.
     */
    private int classId;
    private int courseId;

    /**
     * Course detail from the first request; it stays null if that request failed, and getStudents_
     * then skips building the student summary and the rest of the chain.
     */
    private WBRCBean.CoursesBean coursesBean;

    /**
     * Reused for whichever tab's custom view was last handled; initTab and updateTab look them up
     * again from the tab each time, so the stored value is never relied on across calls.
     */
    private AppCompatTextView tvTab;
    private View vTabLine;

    /**
     * Entry point for other screens; a null activity is ignored, and the extra keys written here
     * must match the ones read in initView.
     */
    public static void startActivity(Activity activity, int classId, int courseId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TeacherWBRCDetailActivity.class);
        intent.putExtra("intent_class_id", classId);
        intent.putExtra("intent_course_id", courseId);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityTeacherWbrcDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Applies the immersive status bar, which is why initView later adds the status bar height
        // to header sizes and padding.
        ImmersionBar.with(activity).init();
    }

    @Override
    protected void initView() {
        // With no intent the method returns before any view setup, leaving classId and courseId at
        // 0 and the loading overlay hidden.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        classId = intent.getIntExtra("intent_class_id", 0);
        courseId = intent.getIntExtra("intent_course_id", 0);
        // Stores the ids on the shared app object as well, so code outside this screen that reads
        // app sees the current course and class.
        app.setCourseId(courseId);
        app.setClassId(classId);

        // The background and the top bar are stretched to the screen width with a height of status
        // bar plus a fixed dimension, because the immersive bar draws under the status bar.
        ViewUtil.setWidthAndHeight(binding.vBg, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x208));
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        // Top padding equal to the status bar height pushes the bar's own content below the status
        // bar while its background still fills it.
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        // The course card's top margin also includes the status bar height so it keeps the same
        // place on devices with different status bars.
        ViewUtil.setMargins(binding.slCourse, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x10), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x108), ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x10), 0);

        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.app_green_new_3));
        binding.layoutTop.top.setShadowColor(ContextCompat.getColor(context, R.color.transparent));
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_black_new);
        binding.layoutTop.tvTopLeft.setText(R.string.title_wbr_task_detail);
        binding.layoutTop.tvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));
        // The right-hand title text is hidden here, although getCourse_ still writes the course
        // state into it.
        ViewUtil.gone(binding.layoutTop.tvTopRight);

        binding.vCourseFront.setOnClickListener(this);

        // Tints the spinner with the app colour; the loading overlay stays visible until a request
        // callback or a failed precheck hides it.
        binding.layoutLoading.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.app_green_new_3), PorterDuff.Mode.MULTIPLY);
        ViewUtil.visible(binding.layoutLoading.layoutLoading);

    }

    @Override
    protected void initData() {
        // The whole request chain starts from this single call.
        getData();
    }

    @Override
    public void onClick(View v) {
        // Fast double clicks are filtered per view id before any action runs.
        int id = v.getId();
        //屏蔽连续点击
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.layout_top) {
        } else if (id == R.id.v_top_left) {
            onBackPressed();
        } else if (id == R.id.v_course_front) {
            // The course card opens the unit detail screen for the same class and course.
            TeacherWBRCDetailUnitDetailActivity.startActivity(activity, classId, courseId);
        }
    }

    private void getData() {
        // Only the first request is started here; each later request is triggered from the
        // previous one's callback.
        getCourse();
    }

    private void getCourse() {
        // Without a network the empty layout shows the no-network image and text, and the chain
        // stops here with no retry.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }
        // A missing JWT only toasts and hides the loading overlay; nothing else is requested.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        // When the token needs refreshing, the real request runs as the refresh callback, so it
        // only goes out once a refresh has been attempted.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getCourse_);
        } else {
            getCourse_();
        }
    }

    private void getCourse_() {
        Map<String, String> header = new HashMap<>();
        // The JWT is sent as the raw value of the AUTHORIZATION header; the same header is built
        // for each of the four requests.
        header.put("AUTHORIZATION", app.getJwt());

        // Fetches the course detail; both onNext and onError go on to getStudents, so a failure
        // here does not stop the chain, though it leaves coursesBean null.
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherWBRCDetail(String.valueOf(classId), String.valueOf(courseId), header), new CommonObserver<WBRCBean.CoursesBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WBRCBean.CoursesBean value) {
                super.onNext(value);
                LogUtil.e("Get教师整本书精读课课程详情成功>>>>>");
                // Saved for getStudents_, which requires it to be non-null before it shows student
                // progress.
                coursesBean = value;
                binding.tvCourse.setText(value.getBook() != null ? value.getBook().getName() : null);
                // Fills the course line with the unit count and the course level, using 0 for
                // either when the list is null or empty or the course is missing.
                binding.tvCourseInfo.setText(getString(R.string.teacher_22, NullUtil.isListNotNull(value.getUnits()) ? value.getUnits().size() : 0, value.getCourse() != null ? value.getCourse().getLevel() : 0));
                if (value.getClassCourse() != null) {
                    // The end time is in seconds, so the current time in milliseconds is divided
                    // by 1000 before comparing.
                    if (value.getClassCourse().getEndTime() > System.currentTimeMillis() / 1000) {
                        // Both times are formatted to day strings before counting, so only
                        // calendar days count; an end time later on the same day gives 0 days.
                        int endDays = TimeUtil.calcIntervalDays(TimeUtil.formatData("yyyy-MM-dd", value.getClassCourse().getEndTime()), TimeUtil.formatData("yyyy-MM-dd", System.currentTimeMillis() / 1000));
                        // Zero days left selects the due-today text; any other count is shown
                        // through teacher_17, and the top right text changes to the practising
                        // label.
                        if (endDays == 0) {
                            binding.tvEndTime.setText(getString(R.string.teacher_40));
                            binding.layoutTop.tvTopRight.setText(getString(R.string.teacher_40));
                        } else {
                            binding.tvEndTime.setText(getString(R.string.teacher_17, endDays));
                            binding.layoutTop.tvTopRight.setText("练习中");
                        }
                    } else {
                        // An end time at or before now shows the ended text in both places.
                        binding.tvEndTime.setText(getString(R.string.reading_13));
                        binding.layoutTop.tvTopRight.setText(getString(R.string.reading_13));
                    }
                }
                // Runs after the course fields are set so the next step can see coursesBean.
                getStudents();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课课程详情失败>>>>>" + e.getMessage());
                try {
                    // Only HTTP errors carry an error body to inspect; other failures, such as
                    // network exceptions, just go on to the next request.
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    // Reads the body as a string and parses it into V2ErrorBean; a
                                    // read failure or malformed JSON lands in the catch below.
                                    String errorMessage = ((HttpException) e).response().errorBody().string();
                                    V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    // The numeric code is turned into a string and searched for
                                    // "13", so a code such as 1302 matches because it contains
                                    // those two digits; with no parsed bean the empty string never
                                    // matches.
                                    String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                    if (code.contains("13")) {//token失效
                                        activity.exitLogin();
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | com.google.gson.JsonSyntaxException ioException) {
                    // Parse and read errors are only printed, so the screen goes on instead of
                    // crashing.
                    ioException.printStackTrace();
                }
                // Moves on to the students request even after a failure.
                getStudents();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Same prechecks as getCourse; each stop here also ends the whole chain.
     */
    private void getStudents() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getStudents_);
        } else {
            getStudents_();
        }
    }

    private void getStudents_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        // Fetches every student's course progress; only a non-empty list together with a loaded
        // coursesBean continues the chain.
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherWBRCDetailStudents(String.valueOf(classId), String.valueOf(courseId), header), new CommonObserver<TeacherWBRCDetailStudentsBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TeacherWBRCDetailStudentsBean value) {
                super.onNext(value);
                LogUtil.e("Get教师整本书精读课课程详情学生完成情况成功>>>>>");
                // The overlay is hidden on success regardless of whether the list is empty.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                if (NullUtil.isListNotNull(value.getStudents())) {
                    // When the course request failed, the counts, ranking and tabs are not loaded
                    // at all, even with a valid student list.
                    if (coursesBean != null) {
                        // The cast assumes the list returned by getStudents is an ArrayList.
                        showLearningState((ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean>) value.getStudents());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课课程详情学生完成情况失败>>>>>" + e.getMessage());
                // Unlike the other requests, a failure here does not call the next step, so the
                // ranking, units and tabs stay unloaded.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);

                WBRCBean.CoursesBean value = coursesBean;

                try {
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    String errorMessage = ((HttpException) e).response().errorBody().string();
                                    V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                    if (code.contains("13")) {//token失效
                                        activity.exitLogin();
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | com.google.gson.JsonSyntaxException ioException) {
                    ioException.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Splits students into three buckets by progress, sorts two of them, shows the three counts
     * and then starts the ranking request.
     */
    private void showLearningState(ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> students) {
        ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> finishedList = new ArrayList<>();//已完成
        ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> learningList = new ArrayList<>();//学习中
        ArrayList<TeacherWBRCDetailStudentsBean.StudentsBean> notStartList = new ArrayList<>();//未开始

        // Null entries are skipped, and progress values other than the three known strings are
        // counted in no bucket.
        for (TeacherWBRCDetailStudentsBean.StudentsBean bean : students) {
            if (bean == null) {
                continue;
            }
            if ("finished".equals(bean.getCourseProgress())) {
                finishedList.add(bean);
            } else if ("learning".equals(bean.getCourseProgress())) {
                learningList.add(bean);
            } else if ("not_started".equals(bean.getCourseProgress())) {
                notStartList.add(bean);
            }
        }
        //排序:完成度从高到低，如果完成度相同，时间早的在前
        Collections.sort(finishedList, (o1, o2) -> {
            // Higher completeness sorts first; for example completeness 80 against 60 gives 60 -
            // 80 = -20, so the 80 entry comes first. On a tie the smaller updatedAt sorts first,
            // so 100 against 200 gives -100 and the earlier update leads.
            if (o1.getCompleteness() != o2.getCompleteness()) {
                return o2.getCompleteness() - o1.getCompleteness();
            } else {
                return o1.getUpdatedAt() - o2.getUpdatedAt();
            }
        });
        // Same ordering for the learning bucket; the not-started bucket keeps server order.
        Collections.sort(learningList, (o1, o2) -> {
            if (o1.getCompleteness() != o2.getCompleteness()) {
                return o2.getCompleteness() - o1.getCompleteness();
            } else {
                return o1.getUpdatedAt() - o2.getUpdatedAt();
            }
        });

        // The sorted lists are only counted here and are not used after this method.
        binding.tvFinishedNum.setText(String.valueOf(finishedList.size()));//已完成人数
        binding.tvLearningNum.setText(String.valueOf(learningList.size()));//学习中人数
        binding.tvUnStartedNum.setText(String.valueOf(notStartList.size()));//未开始人数

        // Ranking is requested only after the counts are shown, so it depends on the student step
        // having succeeded.
        getReportRanking();
    }

    /**
     * Public, but it runs the same connectivity and JWT prechecks and the same refresh path as the
     * other steps.
     */
    public void getReportRanking() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getReportRanking_);
        } else {
            getReportRanking_();
        }
    }

    private void getReportRanking_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        // Fetches the class ranking for this course; success and failure both go on to
        // getCoursesUnits.
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherCourseReports(String.valueOf(classId), String.valueOf(courseId), header), new CommonObserver<TeaReportRankingBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TeaReportRankingBean value) {
                super.onNext(value);
                LogUtil.e("Get教师报告排行榜成功>>>>>");
                if (NullUtil.isListNotNull(value.getList())) {
                    Map<String, TeaReportRankingBean.ListBean> map = new HashMap<>();
                    // The new entries are inserted at the front of the field list, which initTab
                    // later passes to the pager adapter.
                    reportRankingBean.addAll(0, value.getList());
                }
                // The unit request starts only after the ranking list has been filled.
                getCoursesUnits();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师报告排行榜失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    String errorMessage = ((HttpException) e).response().errorBody().string();
                                    V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                    if (code.contains("13")) {//token失效
                                        activity.exitLogin();
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | com.google.gson.JsonSyntaxException ioException) {
                    ioException.printStackTrace();
                }
                // A ranking failure still loads units, so the tabs can appear with an empty
                // ranking.
                getCoursesUnits();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Shared with the pager adapter by reference in initTab; it is filled only by
     * getReportRanking_.
     */
    private final ArrayList<TeaReportRankingBean.ListBean> reportRankingBean = new ArrayList<>();
    /**
     * Units with their computed front text, filled in getCoursesUnits_ and handed to the pager
     * adapter.
     */
    private final ArrayList<WBRCBean.CoursesBean.UnitsBean> unitsBean = new ArrayList<>();//学生单元详情

    /**
     * Last precheck step; a stop here leaves the tabs unbuilt.
     */
    private void getCoursesUnits() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getCoursesUnits_);
        } else {
            getCoursesUnits_();
        }
    }

    private void getCoursesUnits_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        // Fetches the units with each student's progress per unit, counts finished students per
        // unit, and always ends in initTab.
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherWBRCDetailUnitDetail(String.valueOf(classId), String.valueOf(courseId), header), new CommonObserver<WBRCBean.CoursesBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WBRCBean.CoursesBean value) {
                super.onNext(value);
                LogUtil.e("Get教师整本书精读课课程详情单元详情成功>>>>>");
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                if (NullUtil.isListNotNull(value.getUnits())) {
                    //处理学生完成数量
                    for (int i = 0; i <= value.getUnits().size() - 1; i++) {
                        // Null units are skipped and keep whatever front text they already had.
                        WBRCBean.CoursesBean.UnitsBean unitsBean_ = value.getUnits().get(i);
                        if (unitsBean_ != null) {
                            if (NullUtil.isListNotNull(unitsBean_.getStudentUnits())) {
                                int unitFinishedNum = 0;
                                // Counts only entries whose progress is exactly "finished"; for
                                // example three student entries of which two are finished and one
                                // is learning give 2.
                                for (WBRCBean.CoursesBean.UnitsBean.StudentUnitsBean studentUnitsBean : unitsBean_.getStudentUnits()) {
                                    if (studentUnitsBean == null) {
                                        continue;
                                    }
                                    if ("finished".equals(studentUnitsBean.getProgress())) {//学习完成
                                        unitFinishedNum++;
                                    }
                                }
                                // The count is formatted into the unit's front text, which the
                                // chapter tab can then display.
                                unitsBean_.setFrontText(getString(R.string.teacher_21, unitFinishedNum));
                            } else {
                                // A unit with no student entries shows a count of 0 instead of
                                // being left blank.
                                unitsBean_.setFrontText(getString(R.string.teacher_21, 0));
                            }
                        }
                    }
                    // The processed units go to the front of the field list the adapter will
                    // receive.
                    unitsBean.addAll(0, value.getUnits());
                }

                initTab();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课课程详情单元详情失败>>>>>" + e.getMessage());
                // On failure the empty layout shows the not-finished image and text, yet the tabs
                // are still built below with whatever data was collected.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);
                try {
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    String errorMessage = ((HttpException) e).response().errorBody().string();
                                    V2ErrorBean errorBean = new Gson().fromJson(errorMessage, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    String code = errorBean != null ? String.valueOf(errorBean.getCode()) : "";
                                    if (code.contains("13")) {//token失效
                                        activity.exitLogin();
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | com.google.gson.JsonSyntaxException ioException) {
                    ioException.printStackTrace();
                }
                // Builds the tabs even after a failure so the ranking tab can still show its data.
                initTab();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Creates the two fixed tabs, ranking and chapter list, binds them to the pager and styles the
     * custom tab views.
     */
    private void initTab() {
        ArrayList<TeaReportRankingBean.ListBean> sortReportRanking = new ArrayList<>();
        ArrayList<WBRCBean.CoursesBean.UnitsBean> sortUnits = new ArrayList<>();

        // The assignments replace the new lists just created, so the adapter gets the activity's
        // own lists, not copies.
        sortReportRanking = reportRankingBean;
        sortUnits = unitsBean;

        List<TeacherWBRCTabBean> tabList = new ArrayList<>();

        TeacherWBRCTabBean tab1 = new TeacherWBRCTabBean();
        TeacherWBRCTabBean tab2 = new TeacherWBRCTabBean();

        tab1.setName("学生排行榜");
        tab2.setName("章节列表");

        tabList.add(tab1);
        tabList.add(tab2);
        // The adapter receives the tab titles together with the ranking and unit lists.
        TeaReportPagerAdapter adapter = new TeaReportPagerAdapter(getSupportFragmentManager(), tabList, sortReportRanking, sortUnits);
        // Keeping as many offscreen pages as there are tabs keeps both pages alive while the user
        // switches between them.
        binding.vp.setOffscreenPageLimit(tabList.size());
        binding.vp.setAdapter(adapter);

        // Links tab selection and pager scrolling in both directions.
        binding.tl.setupWithViewPager(binding.vp);
        binding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTab(tab, true);
                // The ranking header row is shown only for the first tab.
                if (tab.getPosition() == 0) {
                    ViewUtil.visible(binding.sclStuRankingTitle);
                } else {
                    ViewUtil.gone(binding.sclStuRankingTitle);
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

        // The listener only reacts to later changes, so the starting look is set here by hand: the
        // first tab is selected, bold and underlined, and the other is grey.
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = binding.tl.getTabAt(i);
            if (tab != null) {
                // Gives the tab the custom layout holding the tv_tab text and the v_tab_line
                // underline that both this loop and updateTab look up.
                tab.setCustomView(R.layout.item_tab_wbrc);
                if (tab.getCustomView() != null) {
                    tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                    vTabLine = tab.getCustomView().findViewById(R.id.v_tab_line);
                    // Index 0 is treated as selected because the pager opens on its first page.
                    tvTab.setSelected(i == 0);
                    tvTab.setText(tabList.get(i).getName());
                    tvTab.getPaint().setFakeBoldText(i == 0);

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
     * Toggles one tab's look: selected means bold, underline visible and green text; unselected
     * means normal weight, no underline and grey text.
     */
    private void updateTab(TabLayout.Tab tab, boolean isSelect) {
        // Tabs without a custom view are left unchanged.
        if (tab.getCustomView() == null) {
            return;
        }
        // The views are looked up from this tab's own custom view every time, so the shared fields
        // always point at the tab being updated.
        tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
        vTabLine = tab.getCustomView().findViewById(R.id.v_tab_line);
        tvTab.setSelected(isSelect);
        TextPaint tp = tvTab.getPaint();
        if (isSelect) {
            tp.setFakeBoldText(true);
            ViewUtil.visible(vTabLine);
            tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_green_new_100));
        } else {
            tp.setFakeBoldText(false);
            ViewUtil.gone(vTabLine);
            tvTab.setTextColor(ContextCompat.getColor(context, R.color.app_999_50));
        }
    }

}
