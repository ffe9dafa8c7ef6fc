/*
 * Shows a teacher's profile page: each time it resumes, it requests the teacher's info with the
 * stored jwt. It fills in the name, school and the class, student and task counts, saves the
 * avatar URL and name to preferences, and loads the avatar. The two links from the same response
 * are kept in fields and opened in a banner detail screen by click handlers. Other clicks start
 * the notices, feedback, settings, collection, class report, personal info and idea zone screens.
 * initView sizes the header and reads the token that the request later sends.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.content.Intent;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.teacher.TeacherInfoBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.BannersDetailActivity;
import com.weldaro.readbook.ui.activity.FeedBackActivity;
import com.weldaro.readbook.ui.activity.PersonalInfo;
import com.weldaro.readbook.ui.activity.Personal_ideaZoneActivity;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.ui.activity.student.MyCollectionActivity;
import com.weldaro.readbook.ui.activity.student.MyNoticesActivity;
import com.weldaro.readbook.ui.activity.teacher.MyclassReporActivity;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.widget.fallingview.FallingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class TeacherPersonalFragment extends BaseLazyFragment {
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_my_notices)
    LinearLayout mLlMyNotices;
    @BindView(R.id.ll_settingview)
    LinearLayout ll_settingview;
    @BindView(R.id.falling_view)
    FallingView mFallingView;
    @BindView(R.id.user_icon)
    ImageView user_icon;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_school)
    TextView user_school;
    @BindView(R.id.ll_bindaccount)
    LinearLayout ll_bindaccount;
    @BindView(R.id.class_num)
    TextView class_num;
    @BindView(R.id.stu_num)
    TextView stu_num;
    @BindView(R.id.task_num)
    TextView task_num;
    @BindView(R.id.abl_bg)
    AppBarLayout abl_bg;
    @BindView(R.id.tv_class_report)
    TextView tv_class_report;

    /**
     * Read in initView with an empty-string default and sent as the AUTHORIZATION header of every
     * info request.
     */
    String jwt;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_teacher_personal;
    }

    @Override
    protected void initView() {
        setDrawerWH();
        mFallingView.setDelay(0);
        mFallingView.setDensity(1);
        mFallingView.setImageResource(R.mipmap.meteor);
        mFallingView.setScale(6);
        // Must be read before getNetData runs, because the header takes whatever value this field
        // holds at request time.
        jwt = SPUtils.getString(getContext(), "jwt", "");
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on each resume, so counts and links refresh when the user returns from a
        // screen opened here.
        getNetData();
    }

    /**
     * 网络获取数据
     */
    private void getNetData() {
        // Tagged with this fragment, so OkGo can cancel it by tag, and authorised through the
        // AUTHORIZATION header carrying jwt.
        GetRequest<LzyResponse<TeacherInfoBean>> request = OkGo.<LzyResponse<TeacherInfoBean>>get("https://wap.readbook.example/teacher/info")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
        ;
        request.execute(new MyCallback<LzyResponse<TeacherInfoBean>>(getActivity()) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<TeacherInfoBean>> response) {
                // Only a non-null response reaches setDatas; no error handler is overridden here,
                // so failures go to MyCallback's own handling.
                if (response != null) {
                    setDatas(response);
                }
            }
        });
    }
    /**
     * Stretches the app bar to the full display width and a fixed height of 280 dp; for example,
     * at a density of 3.0 that is 840 pixels.
     */
    private void setDrawerWH() {
        WindowManager wm = getActivity().getWindowManager();
        int width1 = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams para;
        para = abl_bg.getLayoutParams();
        para.width = width1;
        para.height = DensityUtil.dp2px((float) 280);
        abl_bg.setLayoutParams(para);
    }

    /**
     * Copies the response fields into the header views and keeps the two links for later clicks.
     * It also stores in preferences the name and the avatar URL, built by prefixing the storage
     * base to data.img.
     */
    private void setDatas(com.lzy.okgo.model.Response<LzyResponse<TeacherInfoBean>> response) {
        task_num.setText(response.body().data.taskCount);
        stu_num.setText(response.body().data.studentCount);
        class_num.setText(response.body().data.classCount);
        user_name.setText(response.body().data.name);
        user_school.setText(response.body().data.school);
        miguurl= response.body().data.miguLink;
        activityurl= response.body().data.activityLink;
        SPUtils.put(getContext(), "teachers_headimg","http://s3.cn-north-1.amazonaws.com.cn/example-bucket"+ response.body().data.img);
        SPUtils.put(getContext(), "teachers_name", response.body().data.name);
        // The URL is read back from preferences, not taken from the string just built, and then
        // loaded as a round image.
        String url= SPUtils.getString(getContext(),"teachers_headimg","");
        ImageLoaderUtils.displayRound(getContext(), user_icon, url);
    }
    /**
     * Both links are set only by setDatas; until the first successful response they are null, and
     * the click handlers pass a null url extra.
     */
    String miguurl;
    String activityurl;
    /**
     * Despite its name, opens the banner detail screen on the activity link from the last
     * response.
     */
    @OnClick(R.id.tv_my_classes)
    public void onMTvMyClassesClicked() {
        Intent intent = new Intent(getActivity(), BannersDetailActivity.class);
        intent.putExtra("url", activityurl);
        startActivity(intent);
    }

    @OnClick(R.id.tv_mycollection)
    public void onMTvMyCollectionClicked() {
        MyCollectionActivity.startAction(getContext());
    }

    @OnClick(R.id.tv_my_ideadata)
    public void onMTvGrowDataClicked() {
        // Writes last_login_type as 2 and reads it back to choose the role passed with the stored
        // sid and students_name.
        SPUtils.put(getContext(), "last_login_type", "2");
        String studentType = SPUtils.getString(getContext(), "last_login_type", "");
        String role = "2";
        if (studentType.equals("1")) {
            role = "1";
        }
        Personal_ideaZoneActivity.startAction(getContext(), SPUtils.getString(getContext(), "sid", ""), SPUtils.getString(getContext(), "students_name", ""),role);
    }

    /**
     * Handles six views by id. The bind account entry opens the detail screen on the migu link
     * with a tag extra of 1, which the activity link launch does not send.
     */
    @OnClick({R.id.ll_bindaccount, R.id.user_icon,R.id.tv_class_report, R.id.ll_my_notices,R.id.ll_feedback,R.id.ll_settingview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bindaccount:
                Intent intent = new Intent(getActivity(),BannersDetailActivity.class);
                intent.putExtra("url",miguurl);
                intent.putExtra("tag",1);
                startActivity(intent);
                break;
            case R.id.user_icon:
                PersonalInfo.startAction(getContext());
                break;
            case R.id.tv_class_report:
                getContext().startActivity(new Intent(getContext(), MyclassReporActivity.class));
                break;
            case R.id.ll_my_notices:
                MyNoticesActivity.startAction(getContext());
                break;
            case R.id.ll_feedback:
                FeedBackActivity.startAction(getContext());
                break;
            case R.id.ll_settingview:
                SettingsActivity.startActivity(getActivity());
                break;
        }
    }
}
