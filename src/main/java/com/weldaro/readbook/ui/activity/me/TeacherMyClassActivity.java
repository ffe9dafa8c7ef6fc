/*
 * Shows a teacher the students of one class. The class id travels in the launch intent, and
 * initData reads it back and passes it to getData. getData checks connectivity and that the app
 * holds a token, then either refreshes the token and continues in getData_ from the refresh
 * callback, or calls getData_ directly. The response sets the title from the grade and class name
 * and fills the list with students. Tapping a student's row records this page as the last page and
 * opens that student's homepage.
 */
package com.weldaro.readbook.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.me.TeacherMyClassAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.TeacherMyClassBean;
import com.weldaro.readbook.databinding.ActivityTeacherMyClassBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

// 教师-我的班级
public class TeacherMyClassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until getLayoutView inflates it; initView and the response handler both reach every
     * view through it.
     */
    private ActivityTeacherMyClassBinding binding;
    /**
     * Created empty in initView; its only data is the student list handed to setList in onNext.
     */
    private TeacherMyClassAdapter adapter;

    /**
     * A null activity starts nothing. The id is stored under "intent_id", the same key initData
     * reads back.
     */
    public static void startActivity(Activity activity, int classId) {
        if(activity == null) {
            return;
        }

        Intent intent = new Intent(activity, TeacherMyClassActivity.class);
        intent.putExtra("intent_id", classId);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        binding = ActivityTeacherMyClassBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Pads the top bar by the status bar height so its content sits below the status bar
        // rather than under it.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        RecyclerViewUtil.config(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false), binding.rv);
        // Starts with no data, so the list stays empty until a successful response arrives.
        adapter = new TeacherMyClassAdapter(null, activity, GlideApp.with(context).asDrawable());
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.v_user:
                    // The cast holds because the adapter's data is the students list set in
                    // onNext.
                    TeacherMyClassBean.DataBean.StudentsBean bean = (TeacherMyClassBean.DataBean.StudentsBean)adapter.getData().get(position);
                    if(bean == null) {
                        return;
                    }

                    // Records this screen as the last page in the shared App instance before the
                    // student homepage is opened.
                    App.getApp().setLastPage("page_teacher_my_class");
                    StudentHomepageActivity.startActivity(activity, bean.getId()); // 学生个人主页
                    break;
            }
        });

        binding.top.vTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent == null) {
            return;
        }

        // When the extra is absent the default -1 is sent to the server as the class id.
        getData(intent.getIntExtra("intent_id", -1));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_top_left: // 返回
                onBackPressed();
                break;
        }
    }

    // 教师-我的班级
    private void getData(int classId) {
        // Offline or tokenless calls only show a toast; no request is made and the list keeps its
        // current contents.
        if(!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if(app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if(JwtUtil.needRefresh()) { // 刷新
            // The refresh path hands over getData_ as the callback with the same classId, so the
            // request goes out from inside the refresh flow.
            JwtUtil.refresh(activity, app.getJwt(), () -> getData_(classId));
        } else { // 不刷新
            getData_(classId);
        }
    }
    private void getData_(int classId) {
        Map<String, String> header = new HashMap<>(); // 请求头
        // The token is read from app at call time, so after the refresh path the header carries
        // whatever value app holds then.
        header.put("AUTHORIZATION", app.getJwt());

        Observable<TeacherMyClassBean> observable = RetrofitManager.getServiceV1().getTeacherMyClass(String.valueOf(classId), header);
        RxUtil.rxNew(activity, observable, new CommonObserver<TeacherMyClassBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
            @Override
            public void onNext(TeacherMyClassBean teacherMyClassBean) {
                super.onNext(teacherMyClassBean);
                // A null data object or a student list that fails isListNotNull leaves both the
                // title and the list as they were; only a log line is written.
                if(teacherMyClassBean.getData() == null || !NullUtil.isListNotNull(teacherMyClassBean.getData().getStudents())) { // 加载失败
                    LogUtil.e("Get教师我的班级错误>>>>>");
                    return;
                }

                LogUtil.e("Get教师我的班级成功>>>>>");
                TeacherMyClassBean.DataBean dataBean = teacherMyClassBean.getData();

                String gradeClassName;
                // Joins whichever parts are present: grade "G3" with class "C2" gives "G3C2",
                // grade alone gives "G3", class alone gives "C2", and neither gives an empty
                // title.
                if(!TextUtils.isEmpty(dataBean.getGrade()) && !TextUtils.isEmpty(dataBean.getClassName())) { // 都不为空
                    gradeClassName = dataBean.getGrade() + dataBean.getClassName();
                } else if(!TextUtils.isEmpty(dataBean.getGrade()) && TextUtils.isEmpty(dataBean.getClassName())) { // 有年级，没班级
                    gradeClassName = dataBean.getGrade();
                } else if(TextUtils.isEmpty(dataBean.getGrade()) && !TextUtils.isEmpty(dataBean.getClassName())) { // 没年级，有班级
                    gradeClassName = dataBean.getClassName();
                } else { // 都为空
                    gradeClassName = "";
                }
                binding.top.tvTopCenter.setText(gradeClassName);
                adapter.setList(dataBean.getStudents());
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are only logged here; the screen keeps its current title and list.
                LogUtil.e("Get教师我的班级失败>>>>>" + e.getMessage());
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
