/*
 * Teacher profile page. On every resume it requests the teacher's info with the stored jwt and
 * fills in the name, school, class count, report counts, head image and a class list. The class
 * list is one ArrayList shared by the adapter, the item click handler and the class report
 * launcher. It is cleared and refilled on each reload so that all three see the same data. The
 * class report button depends on the class count stored by the latest successful response. Tapping
 * a class opens its student list.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.teacher.TeacherInfoBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.PersonalInfo;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.ui.activity.student.MyNoticesActivity;
import com.weldaro.readbook.ui.activity.teacher.ClassStudtenListActivity;
import com.weldaro.readbook.ui.activity.teacher.MyclassReporActivity;
import com.weldaro.readbook.ui.fragment.teacher.adapter.TeacherClassAdapter;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.ScrollListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:教师个人页面
 */

public class TeacherPersonFragment extends BaseLazyFragment {
    @BindView(R.id.img_photo)
    ImageView img_photo;

    @BindView(R.id.person_name)
    TextView person_name;

    @BindView(R.id.school_name)
    TextView school_name;

    @BindView(R.id.my_class_number)
    TextView my_class_number;

    @BindView(R.id.my_class_list)
    ScrollListView CalssList;

    @BindView(R.id.tv_activity)
    TextView tv_activity;

    @BindView(R.id.tv_task)
    TextView tv_task;

    @BindView(R.id.tv_book_number)
    TextView tv_book_number;

    @BindView(R.id.teacher_scroll)
    ScrollView teacher_scroll;


    TeacherClassAdapter adapter;

    int Classnumber;//班级个数
    /**
     * Qlist is not read or written anywhere in this class.
     */
    List<String> Qlist;
    List<TeacherInfoBean.ClassesBean> classesBean;
    String jwt;
    /**
     * Report URL from the latest response, passed to the class report screen. It is null until the
     * first successful load.
     */
    String repurl;

    @Override
    protected void initView() {
        mImmersionBar.with(this).statusBarDarkFont(true).init();
        jwt = SPUtils.getString(getContext(), "jwt", "");
        classesBean = new ArrayList<>();
        // The adapter keeps a reference to classesBean, so changes to the list show after
        // notifyDataSetChanged.
        adapter = new TeacherClassAdapter(getContext(), classesBean);
        CalssList.setAdapter(adapter);
        CalssList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes classesBean directly, matching the adapter's rows.
                ClassStudtenListActivity.startAction(getActivity(), classesBean.get(position).getId());
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the data is refreshed when the user returns from the screens
        // this page opens.
        super.onResume();
        getNetData();
    }

    private void getNetData() {
        // The list is cleared before the request so that repeated resumes do not append the same
        // classes twice.
        if (classesBean != null) {
            classesBean.clear();
            adapter.notifyDataSetChanged();
        }
        // The request is tagged with this fragment, so it can be found by that tag.
        OkGo.<LzyResponse<TeacherInfoBean>>get("https://api.school-reader.example/api/v1/teacher/info")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new MyCallback<LzyResponse<TeacherInfoBean>>(getActivity()) {

                    @Override
                    public void onSuccess(Response<LzyResponse<TeacherInfoBean>> response) {
                        // Only the Response object is checked for null. The body, data and classes
                        // are dereferenced without checks.
                        if (response != null) {
                            // The new classes are added to the same list the adapter holds, and
                            // then the adapter is notified.
                            classesBean.addAll(response.body().data.classes);
                            adapter.notifyDataSetChanged();
                            setDatas(response);
                            // Scrolls back to the top once the refreshed list has been laid out in
                            // the scroll view.
                            teacher_scroll.fullScroll(ScrollView.FOCUS_UP);
                        }
                    }
                });
    }

    /**
     * Copies the response into the labels and keeps classCount and reportUrl for the report
     * button. classReport must not be null here.
     */
    private void setDatas(Response<LzyResponse<TeacherInfoBean>> response) {
        person_name.setText(response.body().data.name);
        school_name.setText(response.body().data.school);
        my_class_number.setText("我的班级(" + response.body().data.classCount + ")");
        Classnumber = response.body().data.classCount;
        tv_activity.setText("" + response.body().data.classReport.activityCount);
        tv_task.setText("" + response.body().data.classReport.taskCount);
        tv_book_number.setText("" + response.body().data.classReport.readCount);
        repurl = response.body().data.reportUrl;
        // The head image URL is built by joining a storage base with the returned path. It is
        // saved together with the name so other screens can read them from preferences.
        SPUtils.put(getContext(), "teachers_headimg", "https://s3.cn-north-1.amazonaws.com.cn/bucket-example" + response.body().data.img);//老师头像
        SPUtils.put(getContext(), "teachers_name", response.body().data.name);//老师名字
        // The image is read back from preferences instead of using the string just built, so the
        // image shown matches the saved value.
        String head_photo = SPUtils.getString(getContext(), "teachers_headimg", "");//老师头像
        ImageLoaderUtils.displayRound(getContext(), app.getUserType() == 1, img_photo, head_photo);
    }


    @OnClick({R.id.img_photo, R.id.tv_message, R.id.tv_class_report, R.id.tv_set_up})
    public void onclk(View view) {
        switch (view.getId()) {
            case R.id.img_photo:
                PersonalInfo.startAction(getContext());
                break;
            case R.id.tv_message:
                MyNoticesActivity.startAction(getContext());//我的通知
                break;
            case R.id.tv_class_report:
                // Classnumber is 0 until a load succeeds, so tapping before then shows the "no
                // data" toast.
                if (Classnumber > 0) {
                    MyclassReporActivity.startAction(getActivity(), classesBean, repurl);//班级报告
                } else {
                    T.showShort(getContext(), "暂无班级报告数据");
                }
                break;
            case R.id.tv_set_up:
                SettingsActivity.startActivity(getActivity());
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_teacher_person;
    }
}
