/*
 * Shows, for one class and one reading unit, the students grouped by how far they have got in the
 * unit, with one tab and page per group. The class id, unit id and unit title come from the intent
 * built by startActivity. getData checks the network and the login token, refreshing the token
 * first when JwtUtil asks for it, and then getData_ requests the student list. A successful reply
 * is split into three lists by initTab, which builds the pager and styles the custom tab views.
 * Pull-to-refresh and the error path reuse the same loading and empty-state views.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherWBRCDetailUnitDetailStudentsPagerAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCDetailUnitDetailStudentsBean;
import com.weldaro.readbook.bean.teacher.TeacherWBRCTabBean;
import com.weldaro.readbook.databinding.ActivityTeacherWbrcDetailUnitDetailStudentsBinding;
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
import com.weldaro.readbook.util.SwipeRefreshLayoutUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * 描述：教师端整本书精读课程详情单元详情学生集合页面
 */
public class TeacherWBRCDetailUnitDetailStudentsActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * View binding created in getLayoutView; every view in this screen is reached through it.
     */
    private ActivityTeacherWbrcDetailUnitDetailStudentsBinding binding;
    /**
     * Class and unit ids read from the intent extras in initView and sent as strings in the
     * request path; both fall back to 0 when the extra is missing.
     */
    private int classId;
    private int unitId;

    /**
     * Scratch references to the text and underline of whichever tab view was styled last; initTab
     * and updateTab overwrite them on every call.
     */
    private AppCompatTextView tvTab;
    private View vTabLine;

    /**
     * 启动当前Activity
     */
    public static void startActivity(Activity activity, int classId, int unitId, String title) {
        // A null activity starts nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TeacherWBRCDetailUnitDetailStudentsActivity.class);
        // These extra keys must match the ones initView reads, or the ids fall back to 0 and the
        // title to null.
        intent.putExtra("intent_class_id", classId);
        intent.putExtra("intent_unit_id", unitId);
        intent.putExtra("intent_unit_title", title);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityTeacherWbrcDetailUnitDetailStudentsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).init();
    }

    @Override
    protected void initView() {
        // 接收页面跳转传递的参数
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Default 0 is used when the caller did not pass an id.
        classId = intent.getIntExtra("intent_class_id", 0);
        unitId = intent.getIntExtra("intent_unit_id", 0);

        // 下拉刷新初始化设置
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_yellow_new);

        // 单元标题
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        // The bar is made status-bar height plus x152 tall and padded at the top by the status-bar
        // height, so its content sits below the status bar it extends under.
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.app_yellow_new));
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_black_new);
        binding.layoutTop.tvTopLeft.setText(intent.getStringExtra("intent_unit_title"));
        binding.layoutTop.tvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));

        // 选项卡
        ViewUtil.setMargins(binding.tl, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x124), 0, 0);

        // 加载中
        binding.layoutLoading.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.app_yellow_new), PorterDuff.Mode.MULTIPLY);
        // The loading view stays visible until getData, refreshData or a request callback hides
        // it.
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 防止双击
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }

        if (id == R.id.layout_top) {

        } else if (id == R.id.v_top_left) {
            // 返回
            onBackPressed();

        }
    }

    @Override
    public void onRefresh() {
        // refreshData is passed as the callback, so a pull runs the same network check and load as
        // the first open.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    /**
     * 获取页面所需数据
     */
    private void getData() {
        // With no connection the loading view is swapped for the empty view showing the no-network
        // image and text, and no request is made.
        if (!NetworkUtil.isConnected()) {
            // 无网情况
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }

        // Without an app object or a token, a toast is shown and the loading view is hidden, but
        // no empty view is shown.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        // When JwtUtil reports the token needs refreshing, getData_ runs as the callback of the
        // refresh so the request reads the refreshed token from app; otherwise it runs at once.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            getData_();
        }
    }

    /**
     * 获取页面所需数据
     */
    private void getData_() {
        Map<String, String> map = new HashMap<>();
        // The token is sent as the AUTHORIZATION header; class and unit ids go as strings.
        map.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherWBRCDetailUnitDetailStudents(String.valueOf(classId), String.valueOf(unitId), map), new CommonObserver<TeacherWBRCDetailUnitDetailStudentsBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TeacherWBRCDetailUnitDetailStudentsBean teacherWBRCDetailUnitDetailStudentsBean) {
                super.onNext(teacherWBRCDetailUnitDetailStudentsBean);
                LogUtil.e("Get教师整本书精读课课程详情单元详情学生集合成功>>>>>");
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                // A list that NullUtil.isListNotNull accepts builds the tabs; anything else shows
                // the "no finish" empty view instead.
                if (NullUtil.isListNotNull(teacherWBRCDetailUnitDetailStudentsBean.getStudents())) {
                    initTab((ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean>) teacherWBRCDetailUnitDetailStudentsBean.getStudents());
                } else {
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课课程详情单元详情学生集合失败>>>>>" + e.getMessage());
                // Errors show the same empty image and text as an empty student list.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);
                try {
                    if (e instanceof HttpException && e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                        // The error body is read as a string and parsed as a V2ErrorBean; read or
                        // parse failures are caught below and only printed.
                        String errorMsg = ((HttpException) e).response().errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorMsg, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        // The check is on the decimal text of the code, so any code with the
                        // digits "13" together, such as 13, 1301 or 10013, logs the user out,
                        // while 1030 does not.
                        if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                            // 错误码包含13时退出登录
                            activity.exitLogin();
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ioException) {
                    ioException.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    public SwipeRefreshLayout getSrl() {
        return binding.srl;
    }

    /**
     * 初始化tab
     */
    private void initTab(ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> list) {
        // 已完成
        ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> finishedList = new ArrayList<>();
        // 学习中
        ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> learningList = new ArrayList<>();
        // 未开始
        ArrayList<TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean> notStartedList = new ArrayList<>();
        for (TeacherWBRCDetailUnitDetailStudentsBean.StudentsBean bean : list) {
            // Null entries and progress values other than the three shown are skipped, so the tab
            // counts can add up to less than the list size. For example, five students with two
            // "finished", one "learning", one "not_started" and one other value give tabs counting
            // 2, 1 and 1.
            if (bean == null) {
                continue;
            }
            if ("finished".equals(bean.getUnitProgress())) {
                finishedList.add(bean);
            } else if ("learning".equals(bean.getUnitProgress())) {
                learningList.add(bean);
            } else if ("not_started".equals(bean.getUnitProgress())) {
                notStartedList.add(bean);
            }
        }

        List<TeacherWBRCTabBean> tabList = new ArrayList<>();
        TeacherWBRCTabBean tempBean1 = new TeacherWBRCTabBean();
        TeacherWBRCTabBean tempBean2 = new TeacherWBRCTabBean();
        TeacherWBRCTabBean tempBean3 = new TeacherWBRCTabBean();
        // Each tab name is a string resource formatted with its group's size.
        tempBean1.setName(getString(R.string.teacher_23, finishedList.size()));
        tempBean2.setName(getString(R.string.teacher_24, learningList.size()));
        tempBean3.setName(getString(R.string.teacher_25, notStartedList.size()));
        tabList.add(tempBean1);
        tabList.add(tempBean2);
        tabList.add(tempBean3);

        TeacherWBRCDetailUnitDetailStudentsPagerAdapter adapter = new TeacherWBRCDetailUnitDetailStudentsPagerAdapter(getSupportFragmentManager(), tabList, finishedList, learningList, notStartedList);
        // The offscreen limit equals the tab count of 3, so all three pages are kept alive once
        // created.
        binding.vp.setOffscreenPageLimit(tabList.size());
        binding.vp.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // attached in the loop below, after this call.
        binding.tl.setupWithViewPager(binding.vp);
        binding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Every tab gets the custom item view; only the first tab starts selected with its
        // underline shown, matching the pager's starting page.
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = binding.tl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_wbrc);
                if (tab.getCustomView() != null) {
                    tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                    vTabLine = tab.getCustomView().findViewById(R.id.v_tab_line);
                    tvTab.setSelected(i == 0);
                    tvTab.setText(tabList.get(i).getName());
                    if (i == 0) {
                        ViewUtil.visible(vTabLine);
                    } else {
                        ViewUtil.gone(vTabLine);
                    }
                }
            }
        }
    }

    /**
     * 刷新标签
     */
    private void updateTab(TabLayout.Tab tab, boolean isSelected) {
        // Tabs without a custom view are left unchanged.
        if (tab.getCustomView() == null) {
            return;
        }
        tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
        vTabLine = tab.getCustomView().findViewById(R.id.v_tab_line);
        // Selected state drives the text styling, and the underline is shown only on the selected
        // tab.
        tvTab.setSelected(isSelected);
        if (isSelected) {
            ViewUtil.visible(vTabLine);
        } else {
            ViewUtil.gone(vTabLine);
        }
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // With no connection the loading view is hidden and the data already on screen stays as it
        // is.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }

        getData();
    }

}
