/*
 * Shows the teacher's "me" screen: avatar, name, school, three class-report counters, and a list
 * of classes under a header row that shows the class count. initView first fills the avatar and
 * name from values cached in app and builds the adapter. initData then adds the header to that
 * adapter, so initView must have run first. It then loads the teacher data, refreshing the JWT
 * first when JwtUtil asks for it. The response updates the views and stores classCount, reportUrl
 * and a copy of the class list, which the class report card later passes on. An avatar changed in
 * the personal info screen comes back through onActivityResult with request code 1005.
 */
package com.weldaro.readbook.ui.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.me.TeacherMeAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.me.TeacherMeBean;
import com.weldaro.readbook.databinding.FragmentTeacherMeBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.me.ClassReportActivity;
import com.weldaro.readbook.ui.activity.me.PersonalInfoActivity;
import com.weldaro.readbook.ui.activity.me.TeacherMyClassActivity;
import com.weldaro.readbook.ui.activity.notification.NotificationActivity;
import com.weldaro.readbook.ui.activity.settings.SettingsActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TeacherMeFragment extends BaseFragment implements View.OnClickListener {
    private FragmentTeacherMeBinding binding;

    private TeacherMeAdapter adapter;

    /**
     * Count label inside the list header; it is created in getHeader and rewritten when the
     * response arrives.
     */
    private AppCompatTextView tvClassCount;

    /**
     * Stays 0 until a response sets it, so tapping the class report card before data loads only
     * shows a toast.
     */
    private int classCount;

    /**
     * Report address from the last response, handed to ClassReportActivity; it is null until then.
     */
    private String reportUrl;

    /**
     * Copy of the latest class list that is given to ClassReportActivity. It is final, so it is
     * cleared and refilled instead of being replaced.
     */
    private final ArrayList<TeacherMeBean.DataBean.ClassesBean> beans = new ArrayList<>();

    public static TeacherMeFragment newInstance() {
        return new TeacherMeFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any request code other than 1005 changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1005:
                if (data == null) {
                    return;
                }
                if (!TextUtils.isEmpty(data.getStringExtra("intent_avatar"))) {
                    // The returned extra is used exactly as given, without the app.getResFront()
                    // prefix that initView and the response handler add.
                    binding.ivUser.showAvatar(activity, context, data.getStringExtra("intent_avatar"),
                            R.drawable.img_placeholder_avatar_t);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentTeacherMeBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // 头像
        if (TextUtils.isEmpty(app.getUserAvatar())) {
            // Cached values show at once; getData_ overwrites them when the server replies.
            binding.ivUser.setImageResource(R.drawable.img_placeholder_avatar_t);
        } else {
            binding.ivUser.showAvatar(activity, context, app.getResFront() + app.getUserAvatar(),
                    R.drawable.img_placeholder_avatar_t);
        }
        // 用户名
        if (!TextUtils.isEmpty(app.getUserName())) {
            binding.tvUser.setText(app.getUserName());
        }

        // 状态栏高度
        binding.clMine.post(() -> {
            // clMine has no height until it has been laid out, so the sizing is posted to run
            // after layout. With a 60px status bar and a 200px clMine, vBg1 becomes full width by
            // 260px and vBg2 full width by 200px. clMine is then padded down by 60px so its
            // content sits below the status bar.
            ViewUtil.setWidthAndHeight(binding.vBg1, DimenUtil.getWidthInPx(),
                    ImmersionBar.getStatusBarHeight(activity) + binding.clMine.getHeight());
            ViewUtil.setWidthAndHeight(binding.vBg2, DimenUtil.getWidthInPx(),
                    binding.clMine.getHeight());
            ViewUtil.setPadding(binding.clMine, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        });

        // 列表
        RecyclerViewUtil.config(new CustomLinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false), binding.rv);
        // The adapter starts with no data; setList fills it after the request succeeds.
        adapter = new TeacherMeAdapter(null);
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((bqa, view, position) -> {
            // Taps that come too quickly after the previous one are dropped, so one tap does not
            // open the class screen twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            TeacherMeBean.DataBean.ClassesBean classesBean = (TeacherMeBean.DataBean.ClassesBean) bqa.getData().get(position);
            if (classesBean == null) {
                return;
            }

            TeacherMyClassActivity.startActivity(activity, classesBean.getId());
        });

        // 设置
        binding.vSettings.setOnClickListener(this);
        // 消息通知
        binding.vNotification.setOnClickListener(this);
        // 头像
        binding.ivUser.setOnClickListener(this);
        // 班级报告
        binding.cvClassReport.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getHeader();
        getData();
    }

    @Override
    public void onClick(View v) {
        if (R.id.v_settings == v.getId()) {
            // 设置
            SettingsActivity.startActivity(activity);
        } else if (R.id.v_notification == v.getId()) {
            // 消息通知
            NotificationActivity.startActivity(activity);
        } else if (R.id.iv_user == v.getId()) {
            // 头像
            PersonalInfoActivity.startActivityForResult(activity, this, 1005);
        } else if (R.id.cv_class_report == v.getId()) {
            // 班级报告
            if (classCount > 0) {
                // Hands over the class list and report address saved from the last successful
                // response.
                ClassReportActivity.startActivity(activity, beans, reportUrl);
            } else {
                ToastUtil.shortCenter("暂无班级报告数据");
            }
        }
    }

    /**
     * 获取列表头
     */
    private void getHeader() {
        // The header is inflated with no parent because the adapter attaches it.
        View headerView = View.inflate(getContext(), R.layout.item_teacher_me_header, null);
        tvClassCount = headerView.findViewById(R.id.tv_class_count);

        // Shows a count of 0 until the response gives the real number.
        tvClassCount.setText(getString(R.string.student_me_5, 0));

        // This needs the adapter built in initView; it would throw if initData ran first.
        adapter.addHeaderView(headerView);
    }

    /**
     * 获取个人信息
     */
    private void getData() {
        // With no app or no JWT, only a toast is shown and no request is sent.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // 检查登录是否过期
        if (JwtUtil.needRefresh()) {
            // 刷新jwt
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            // 正常获取
            getData_();
        }
    }

    /**
     * 获取教师个人信息
     */
    private void getData_() {
        // The token goes in an AUTHORIZATION header read from app when the request is built, after
        // any refresh has finished.
        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());

        Observable<TeacherMeBean> observable = RetrofitManager.getServiceV1().getTeacherMe(map);
        RxUtil.rxNew(activity, observable, new CommonObserver<TeacherMeBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TeacherMeBean response) {
                super.onNext(response);
                // A missing body or data block is only logged, and every view keeps what it
                // already shows.
                if (response == null || response.getData() == null) {
                    LogUtil.e("获取教师个人信息错误>>>>>");
                    return;
                }

                LogUtil.e("获取教师个人信息成功>>>>>");

                if (TextUtils.isEmpty(response.getData().getImg())) {
                    binding.ivUser.setImageResource(R.drawable.img_placeholder_avatar_t);
                } else {
                    binding.ivUser.showAvatar(activity, context, app.getResFront() + response.getData().getImg(),
                            R.drawable.img_placeholder_avatar_t);
                }

                binding.tvUser.setText(response.getData().getName());
                binding.tvSchool.setText(response.getData().getSchool());

                // With no classReport block, all three counters show 0 instead of keeping older
                // values.
                if (response.getData().getClassReport() != null) {
                    binding.tvTaskCount.setText(String.valueOf(response.getData().getClassReport().getTaskCount()));
                    binding.tvActivityCount.setText(String.valueOf(response.getData().getClassReport().getActivityCount()));
                    binding.tvClassReadingCount.setText(String.valueOf(response.getData().getClassReport().getReadCount()));
                } else {
                    binding.tvTaskCount.setText(String.valueOf(0));
                    binding.tvActivityCount.setText(String.valueOf(0));
                    binding.tvClassReadingCount.setText(String.valueOf(0));
                }

                classCount = response.getData().getClassCount();
                tvClassCount.setText(getString(R.string.student_me_5, classCount));

                reportUrl = response.getData().getReportUrl();

                // Only when the class list passes NullUtil.isListNotNull are the adapter and beans
                // replaced; otherwise both keep their earlier contents.
                if (NullUtil.isListNotNull(response.getData().getClasses())) {
                    adapter.setList(response.getData().getClasses());

                    if (NullUtil.isListNotNull(beans)) {
                        // Clearing first makes beans mirror the latest list instead of growing on
                        // each load.
                        beans.clear();
                    }
                    beans.addAll(response.getData().getClasses());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are only logged here; the views keep their current values.
                LogUtil.e("获取教师个人信息失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
