/*
 * Student profile page. Each time the fragment resumes, it fetches the person's info, shows the
 * name, school line and works count, and stores the head image URL and name in SharedPreferences
 * for other screens. The class row is hidden for third-party accounts. One click handler sends
 * taps to the photo, class, messages, personal space, settings and works screens.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerPersonInfoBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.PersonalInfo;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.ui.activity.me.GrowthSpaceActivity;
import com.weldaro.readbook.ui.activity.student.MyNoticesActivity;
import com.weldaro.readbook.ui.activity.student.MyclassActivity;
import com.weldaro.readbook.ui.activity.student.StutentHomePageAct;
import com.weldaro.readbook.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class PersonalFragment extends BaseLazyFragment {

    @BindView(R.id.img_photo)
    ImageView person_photo;
    @BindView(R.id.person_name)
    TextView stu_name;
    @BindView(R.id.school_name)
    TextView stu_school;
    @BindView(R.id.works_number)
    TextView productionAmt;

    @BindView(R.id.txt_my_class)
    RelativeLayout myclass;
    private String jwt;
    private String activityurl;
    /**
     * Personal space id from the last info response, handed to StutentHomePageAct. It stays 0
     * until the first response arrives.
     */
    private int bid;//个人空间

    @Override
    protected int setLayoutId() {
        return R.layout.stutent_person_fragment;
    }

    @Override
    protected void initView() {
        // An isThirdParty value of "1" hides the "my class" entry. Any other value shows it.
        if (SPUtils.getString(getContext(), "isThirdParty").equals("1"))
        {
            myclass.setVisibility(View.GONE);
        } else {
            myclass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getNetData();
    }

    private void getNetData() {
        // Re-read on each fetch so the request uses the token stored at that moment.
        jwt = SPUtils.getString(getContext(), "jwt", "");
        OkGo.<LzyResponse<ServerPersonInfoBean>>get("https://api.app.example/api/v1/person/info")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new MyCallback<LzyResponse<ServerPersonInfoBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerPersonInfoBean>> response) {
                        if (null != response) {
                            setDatas(response);

                        }
                    }
                });
    }

    private void setDatas(Response<LzyResponse<ServerPersonInfoBean>> response) {
        //解析数据
        stu_name.setText(response.body().data.name);
        // School, then grade and class with nothing between them. For example, schoolName "S",
        // gradeName "G3" and className "C2" give "S/G3C2".
        stu_school.setText(response.body().data.schoolName + "/" + response.body().data.gradeName + response.body().data.className);
        // Adding "" turns the count into text, so setText does not treat a numeric value as a
        // string resource ID.
        productionAmt.setText(response.body().data.productionAmt + "");
        bid = response.body().data.id;//个人空间id
        // The head image path is stored as the bucket prefix plus the relative path, then read
        // back below, so the stored URL and the displayed one are the same.
        SPUtils.put(getContext(), "students_headimg", "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + response.body().data.headImg);
        SPUtils.put(getContext(), "students_name", response.body().data.name);
        String headImg = SPUtils.getString(getContext(), "students_headimg", "");
        // Loads the image rounded. The boolean passed in is whether app.getUserType() is 1.
        ImageLoaderUtils.displayRound(getContext(), app.getUserType() == 1, person_photo, headImg);
    }

    @OnClick({R.id.txt_my_class, R.id.img_photo, R.id.linear_wack, R.id.tv_message, R.id.tv_set_up, R.id.txt_my_works})
    public void onclik(View view) {
        switch (view.getId()) {
            case R.id.img_photo:
                PersonalInfo.startAction(getContext());
                break;
            case R.id.txt_my_class: // 我的班级
                // Passes a fixed string as the second argument.
                MyclassActivity.startAction(getContext(),"你要开心起来");
                break;
            case R.id.tv_message: // 消息
                MyNoticesActivity.startAction(getContext());
                break;
            case R.id.linear_wack:
                // Uses bid from the last load; a tap before any data arrives passes 0.
                StutentHomePageAct.startAction(getContext(), bid);
                break;
            case R.id.tv_set_up: // 设置
                SettingsActivity.startActivity(getActivity());
                break;
            case R.id.txt_my_works:// 我的作品集
                GrowthSpaceActivity.startActivity(getActivity());
                break;
        }
    }

}
