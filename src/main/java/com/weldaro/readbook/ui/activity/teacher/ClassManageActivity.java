/*
 * Shows a teacher the students of one class, loaded from the server. From each row the teacher can
 * open a student's report page, switch into that student's account, or remove the student after
 * confirming. The class id comes in as an intent extra set by startActivityForResult and is read
 * in initView, and initData then starts the first load. Each request first passes a guard method
 * that checks the network and the stored JWT and refreshes the token through JwtUtil when needed;
 * the guard then calls the matching underscore method that sends the request. Row taps write
 * studentId before a request reads it, and every list load replaces the contents of unitsBean and
 * hands them to the adapter.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherClassManageAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.teacher.TeacherGetStudentJwtBean;
import com.weldaro.readbook.bean.teacher.teacherClassManageBean;
import com.weldaro.readbook.databinding.ActivityClassManageBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.home.StudentActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.SwipeRefreshLayoutUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;
import retrofit2.Response;

public class ClassManageActivity extends BaseActivity implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Class whose students are listed. It is read from the "intent_class_id" extra, defaults to 0
     * when the extra is absent, and is sent as a string to the class-manage request.
     */
    private int classId;

    /**
     * Id of the student from the last row action. It is set just before getJwt or
     * getDeleteStudent, because their underscore methods read this field when they build the
     * request, possibly later after a token refresh.
     */
    private int studentId;

    private ActivityClassManageBinding binding;

    private TeacherClassManageAdapter teacherClassesAdapter;

    /**
     * Backing list for the adapter. Every successful load clears and refills it, and refreshData
     * clears it before reloading.
     */
    private final ArrayList<teacherClassManageBean.ClassManageBean.classStudentsBean> unitsBean = new ArrayList<>();

    /**
     * 教师端 班级管理
     */
    public static void startActivityForResult(Activity activity, int classId) {
        // A null activity leaves nothing to start from, so the call does nothing.
        if (activity == null) {
            return;
        }

        // The class id travels under the "intent_class_id" key, which initView reads back with 0
        // as the default.
        final Intent i = new Intent(activity, ClassManageActivity.class);
        i.putExtra("intent_class_id", classId);
        IntentUtil.start(activity, i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        ActivityUtil.addActivity(activity);

        // binding is set here; initView and every request callback reach their views through it.
        binding = ActivityClassManageBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .statusBarDarkFont(true) //状态栏字体是深色
                .init();
    }

    @Override
    protected void initView() {
        final Intent intent = getIntent();
        // Without an intent, nothing below is configured, including the adapter and the refresh
        // listener.
        if (intent == null) {
            return;
        }

        // classId must be set before initData runs getData, because getData_ sends it.
        classId = intent.getIntExtra("intent_class_id", 0);

        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_yellow_new);

        // The top bar is made full width and as tall as the status bar plus the x152 dimension,
        // then top-padded by the status bar height. With a 60 px status bar, the bar is 60 px plus
        // x152 tall and its content starts 60 px down.
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.app_green_new_3));

        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_white_new);
        binding.layoutTop.tvTopLeft.setText("班级管理");
        binding.layoutTop.tvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.white));

        ViewUtil.visible(binding.layoutTop.tvTopRight);
        binding.layoutTop.tvTopRight.setOnClickListener(this);
        binding.layoutTop.tvTopRight.setTextColor(ContextCompat.getColor(context, R.color.white));

        // The list's top padding uses the same status-bar-plus-dimension formula as the top bar,
        // but with x162, so the first row starts below the bar; x38 is kept as bottom padding.
        ViewUtil.setPadding(binding.rv, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x162), 0, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x38));

        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // Turning off change animations stops rows from cross-fading when the adapter reports an
        // item change. The null check covers a RecyclerView that has no animator.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is enabled only when the list cannot scroll further up, meaning
                // it is at the top. This is updated each time the scroll state changes, not on
                // every scrolled pixel.
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The adapter starts with no data; getData_ fills it through setList.
        teacherClassesAdapter = new TeacherClassManageAdapter(null, activity);
        teacherClassesAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        teacherClassesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's bean is taken by position before the double-click check. Every branch
            // below, including the dialog callback, then uses this same captured student.
            teacherClassManageBean.ClassManageBean.classStudentsBean bean = (teacherClassManageBean.ClassManageBean.classStudentsBean) adapter.getData().get(position);
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }

            // Each tapped child id picks one action: the report icon opens a web page, the student
            // icon switches into that student's account, and the delete icon asks for confirmation
            // first.
            if (view.getId() == R.id.iv_report) {
                // The report page gets the student's id and name as query parameters of this URL.
                // %, &, # and + in the name are escaped so that they stay part of the name.
                WebActivity.startActivityForResult(activity, "https://front.app.example/lite/index.html#/teacher/student/report/list?reportStudentId=" + bean.getId() + "&studentName=" + ("" + bean.getName()).replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B"), false, null, 0, 0, 0, true, true,
                        10016, 1015);
            }
            // studentId is written before getJwt because getJwt_ reads the field, not a parameter.
            if (view.getId() == R.id.iv_student) {
                studentId = bean.getId();
                getJwt();
            }
            if (view.getId() == R.id.iv_delete) {
                // In this confirmation dialog, studentId is set only when the user confirms, from
                // the bean captured for this row, so cancelling leaves the field unchanged.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("移除学生");
                builder.setMessage("将学生移出本班级，后续学生可重新加入其他班级。确定移除？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        studentId = bean.getId();
                        getDeleteStudent();
                    }
                });
                // The negative button has an empty handler, so the dialog just closes.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });
        // Returning true consumes every long press on a row child, so no further long-click
        // handling follows.
        teacherClassesAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            return true;
        });

        binding.rv.setAdapter(teacherClassesAdapter);

        // Tints the spinner yellow and shows the loading layout. It stays visible until onNext,
        // onError or a guard in getData hides it.
        binding.layoutLoading.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.app_yellow_new), PorterDuff.Mode.MULTIPLY);
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through refreshData, passed to SwipeRefreshLayoutUtil with
        // false; after a deletion, the same helper is called with true.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Repeated taps on the same view id are dropped whenever ClickUtil reports a fast double
        // click.
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }

        // Only the back area acts here. The top bar and the class-number label also use this
        // listener but do nothing.
        if (id == R.id.v_top_left) {
            onBackPressed();
        }
    }

    /**
     * 网络请求
     */
    private void getData() {
        // Without network, no request is made, and the loading layout gives way to the empty
        // layout with the no-network picture and text.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        /**
         * 判断jwt是否满足调用接口的条件
         */
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            // A missing application object or an empty JWT stops here with a toast. The loading
            // layout is hidden, but the empty layout is not shown.
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // When JwtUtil says the token needs refreshing, getData_ runs as the refresh callback and
        // so reads the new token from app.getJwt(); otherwise it runs at once.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            getData_();
        }
    }

    private void getData_() {
        Map<String, String> map = new HashMap<>();
        // The token is sent in an AUTHORIZATION header map, and classId as its decimal string, for
        // example "0" when the extra was absent.
        map.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(RetrofitManager.getServiceV1().getTeacherClassManage(String.valueOf(classId), map), new CommonObserver<teacherClassManageBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(teacherClassManageBean bean) {
                super.onNext(bean);

                ViewUtil.gone(binding.layoutLoading.layoutLoading);

                // The list is replaced by each response, so overlapping loads do not show a
                // student twice. refreshData also clears it before every reload.
                unitsBean.clear();
                unitsBean.addAll(bean.getData().getStudents());
                teacherClassesAdapter.setList(unitsBean);
                // The top-right label shows the class number returned with the students.
                binding.layoutTop.tvTopRight.setText("班级号: " + bean.getData().getClassNumber());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课课程详情单元详情失败>>>>>" + e.getMessage());

                // On any failure, the list area shows the empty layout with the not-finished
                // picture and text.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);

                try {
                    // For HTTP errors, the error body is read once and parsed as V2ErrorBean. If
                    // the decimal text of its code contains "13" anywhere, the user is logged out
                    // through exitLogin: 1302 and 413 match, while 1003 does not.
                    if (e instanceof retrofit2.HttpException) {
                        if (null != ((HttpException) e).response() && null != ((HttpException) e).response().errorBody()) {
                            String s = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(s, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    // Reading the body can throw IOException, and Gson throws JsonSyntaxException
                    // on malformed JSON. Both are only printed, so a bad error body ends the
                    // callback quietly.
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
     * 网络请求
     */
    private void getJwt() {
        // Same guards as getData. A failure here also covers the list with the empty layout, even
        // when students were already shown.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        /**
         * 判断jwt是否满足调用接口的条件
         */
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        if (JwtUtil.needRefresh()) {
            // The student-token request is deferred behind a token refresh when JwtUtil asks for
            // one, and reads studentId only once it runs.
            JwtUtil.refresh(activity, app.getJwt(), this::getJwt_);
        } else {
            getJwt_();
        }
    }

    private void getJwt_() {
        Map<String, String> map = new HashMap<>();
        // The teacher's own token authorizes the request for the tapped student's token.
        map.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherGetStudentJwt(String.valueOf(studentId), map), new CommonObserver<TeacherGetStudentJwtBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TeacherGetStudentJwtBean bean) {
                super.onNext(bean);

                // The stored token is replaced, in app and in SPUtil under "jwt", by the returned
                // student token. User type and identity are set to 1 in both places, so every
                // later request built from app.getJwt() carries the student's token.
                app.setJwt(bean.getJwt());
                SPUtil.setSP("jwt", bean.getJwt());
                app.setUserType(1);
                SPUtil.setSP("last_login_type", 1);
                app.setIdentityId(1);
                SPUtil.setSP("identityId_type", 1);
                // The student screen opens only after the new token and types are saved.
                StudentActivity.startActivity(activity, true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课课程详情单元详情失败>>>>>" + e.getMessage());

                // Any failure replaces the list area with the not-finished empty layout, as in
                // getData_.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);

                try {
                    if (e instanceof retrofit2.HttpException) {
                        if (null != ((HttpException) e).response() && null != ((HttpException) e).response().errorBody()) {
                            String s = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(s, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            // Same logout rule as the list load: an HTTP error code whose text
                            // contains "13" triggers exitLogin.
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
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

    private void getDeleteStudent() {
        // Same guards as getData. Without network, the empty layout covers the current list and
        // nothing is deleted.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        /**
         * 判断jwt是否满足调用接口的条件
         */
        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // The delete request waits for a token refresh when one is needed and reads studentId only
        // when it runs.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getDeleteStudent_);
        } else {
            getDeleteStudent_();
        }
    }

    private void getDeleteStudent_() {
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());

        // The response has no body to parse, so reaching onNext is what triggers the reload.
        RxUtil.rx(RetrofitManager.getServiceV2().deleteStudent(String.valueOf(studentId), map), new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Response<Void> response) {
                super.onNext(response);

                // After a successful removal, the list is cleared and reloaded through
                // refreshData, with true passed to the helper, so the removed student is gone once
                // the reload finishes.
                SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, true, ClassManageActivity.this::refreshData);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed removal leaves the list as it was; only the error is logged and the
                // logout rule is checked.
                LogUtil.e("Delete整本书精读课任务失败>>>>>" + e.getMessage());

                try {
                    if (e instanceof retrofit2.HttpException) {
                        if (null != ((HttpException) e).response() && null != ((HttpException) e).response().errorBody()) {
                            String s = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(s, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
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

    /**
     * 刷新事件
     */
    private void refreshData() {
        // Without network, the current rows stay and only a toast shows; unlike getData, this
        // check does not switch to the empty layout.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // The backing list and the adapter are emptied before getData, so the screen is blank
        // during the reload. If getData then stops at its JWT guard, the list stays empty.
        unitsBean.clear();
        teacherClassesAdapter.setList(null);

        getData();
    }
}
