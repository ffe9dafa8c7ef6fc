/*
 * Runs the student home screen: a bottom TabLayout switches between reading, discover and me
 * fragments, and a chain of startup requests decides which prompt appears first. getData fetches
 * init data into the shared app object. That data then leads to the phone-bind web page, the
 * unified identity auth dialog or the once-per-date popup dialog. The init-data, auth-state and
 * heartbeat requests each use two methods: a front method checks the network and the JWT and
 * refreshes the token when needed, then calls a method ending in an underscore that sends the
 * request. The flags isShowPhoneBind and isShowInit are shared between the init response and the
 * auth-state response. A timer started in onStart posts to a main-thread handler that sends a
 * heartbeat request.
 */
package com.weldaro.readbook.ui.activity.home;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.auth0.android.jwt.JWT;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.home.HomeTabBean;
import com.weldaro.readbook.bean.home.IsActivityBean;
import com.weldaro.readbook.bean.home.SummerActivityBean;
import com.weldaro.readbook.bean.init.InitBean;
import com.weldaro.readbook.bean.login.StudentLoginPhoneBean;
import com.weldaro.readbook.bean.login.UnifiedIdAuthStateBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivityStudentBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.HomeActivityDialog;
import com.weldaro.readbook.ui.fragment.dialog.InitDialog;
import com.weldaro.readbook.ui.fragment.dialog.TeacherLookStudentDialog;
import com.weldaro.readbook.ui.fragment.dialog.UnifiedIdAuthLoginDialog;
import com.weldaro.readbook.ui.fragment.discover.DiscoverFragment;
import com.weldaro.readbook.ui.fragment.me.MeFragment;
import com.weldaro.readbook.ui.fragment.reading.ReadingFragment;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.JsonUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.HttpException;

public class StudentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opens this screen with a fade, passing the flag that init reads to choose
     * teacher-viewing-student mode. A null caller is ignored.
     */
    public static void startActivity(Activity activity, boolean isTeacherToStudent) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, StudentActivity.class);
        intent.putExtra("intent_is_teacher_to_student", isTeacherToStudent);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Same as the overload above but without the extra, so init reads the flag as false and this
     * is normal student mode.
     */
    public static void startActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, StudentActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    private ActivityStudentBinding binding;
    private FragmentTransaction ft;
    /**
     * Used by showFragment to begin a new transaction for each tab switch.
     */
    private final FragmentManager fm = getSupportFragmentManager();
    private ReadingFragment readingFragment;
    private DiscoverFragment discoverFragment;
    private MeFragment meFragment;
    /**
     * One instance is reused by both popup builders; each call replaces its arguments before
     * showing it.
     */
    private InitDialog initDialog;

    /**
     * Parallel to titles: index i gives the icon and title of tab i, and index 2 (the me tab) is
     * dropped in teacher-viewing-student mode.
     */
    private final int[] icons = new int[]{R.drawable.selector_bottom_reading, R.drawable.selector_bottom_discover, R.drawable.selector_bottom_me};
    private final int[] titles = new int[]{R.string.title_reading, R.string.title_discover, R.string.title_me};

    /**
     * Scratch references reassigned each time a tab view is styled, so they hold no lasting state.
     */
    private AppCompatImageView ivTab;
    private AppCompatTextView tvTab;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;

    /**
     * Cleared when the unified-auth flow takes over, then reset from the mobile bind status so
     * that the later auth-state response knows whether to open the phone-bind page.
     */
    private boolean isShowPhoneBind = true;
    /**
     * Set false only when the unified-auth flow runs; that flow then shows the popup itself rather
     * than the init response doing so.
     */
    private boolean isShowInit = true;

    /**
     * Read from the launch intent. It hides the me tab, shows the exit button and skips every
     * startup prompt and the activity popup.
     */
    private boolean isTeacherToStudent;

    /**
     * A service whose onStartCommand starts a plain background thread that calls the outer
     * activity's heartbeat method; onBind returns null, so clients can't bind to it.
     */
    public class PollingService extends Service {

        public static final String ACTION = "com.example.service.PollingService";

        @Override
        public void onCreate() {
        }

        // 服务销毁时的调用
        @Override
        public void onDestroy() {
            super.onDestroy();
            System.out.println("Service:onDestroy");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // A new thread is started on each start command, so repeated starts run overlapping
            // heartbeat calls.
            new Thread() {

                @Override
                public void run() {
                    // 在这个方法里我们可以做轮询的操作
                    getStudentHeartBeatData();
                }
            }.start();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1010 is the one showPhoneBind passes to the web page, so once a phone is
        // bound and the page returns OK, the daily popup is offered next.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            showInitDialog();
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        // Registers this activity in the shared activity list before inflating the binding that
        // every other method uses.
        ActivityUtil.addActivity(activity);
        binding = ActivityStudentBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    /**
     * Derived in init from the stored user type: 1 means student and 2 means teacher. Any other
     * value leaves both false, and then no tabs are built.
     */
    private boolean isStudent, isTeacher;

    /**
     * Filled by the init-data response; showInitDialog does nothing while popupBean is still null.
     */
    private InitBean.DataBean.PopupBean popupBean;
    private InitBean.DataBean.ThrComBean thrComBean;

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent != null) {
            isTeacherToStudent = intent.getBooleanExtra("intent_is_teacher_to_student", false);
            // In teacher mode the dialog's listener does nothing, so the dialog only informs the
            // user.
            if (isTeacherToStudent) {
                ViewUtil.visible(binding.btnExit);
                TeacherLookStudentDialog teacherLookStudentDialog = TeacherLookStudentDialog.newInstance();
                teacherLookStudentDialog.setOnYesOrNoListener(new OnYesOrNoListener() {
                    @Override
                    public void clickNo() {
                    }

                    @Override
                    public void clickYes(Object result) {
                    }

                    @Override
                    public void clickYes() {

                    }
                });
                teacherLookStudentDialog.show(getSupportFragmentManager());
            } else {
                ViewUtil.gone(binding.btnExit);
            }
        }

        // A malformed or missing token throws inside the JWT parser; the catch leaves the stored
        // user id as it was. The uid is saved only when it is non-empty.
        try {
            // 解析jwt，取出uid保存
            JWT jwt = new JWT(app.getJwt());
            LogUtil.e("jwt解析\njwt解析uid>>>>>" + jwt.getClaim("uid").asString() + "\njwt解析roleType>>>>>" + jwt.getClaim("roleType").asString() + "\njwt解析exp>>>>>" + jwt.getClaim("exp").asString());
            if (!TextUtils.isEmpty(jwt.getClaim("uid").asString())) {
                app.setUserId(jwt.getClaim("uid").asString());
                SPUtil.setSP("sp_user_id", jwt.getClaim("uid").asString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isStudent = app.getUserType() == 1;
        isTeacher = app.getUserType() == 2;

        // The permission request runs on every init, whatever the role.
        checkPermission();
    }

    @Override
    protected void initView() {
        List<HomeTabBean> homeTabBeans = new ArrayList<>();

        // Tabs are built only for students. In teacher-viewing-student mode the loop skips i == 2,
        // so two tabs are added: reading and discover.
        if (isStudent) {
            for (int i = 0; i < icons.length; i++) {
                if (isTeacherToStudent && i == icons.length - 1) {
                    // 教师查看学生时不显示最后一个标签
                } else {
                    HomeTabBean homeTabBean = new HomeTabBean();
                    homeTabBean.setSelected(i == 0);
                    homeTabBean.setIcon(icons[i]);
                    homeTabBean.setTitle(titles[i]);
                    homeTabBeans.add(homeTabBean);
                    binding.tl.addTab(binding.tl.newTab());
                }
            }
        }

        // Selecting a tab swaps the fragment. Tab 0 also checks for an activity popup, so the
        // popup check runs on each return to the reading tab as well as in onResume.
        binding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTab(tab, true);
                showFragment(tab.getPosition());
                if (tab.getPosition() == 0) {//展示更多活动
                    getIsActivity();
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

        // Posted so that selecting the first tab waits until the TabLayout has been laid out.
        binding.tl.post(() -> {
            if (binding.tl.getTabAt(0) != null) {
                Objects.requireNonNull(binding.tl.getTabAt(0)).select();
            }
        });

        // The tabs were added in the same order as homeTabBeans, so tab i takes bean i's icon and
        // title. The first tab starts out in the selected style.
        for (int i = 0; i < homeTabBeans.size(); i++) {
            TabLayout.Tab tab = binding.tl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_student);
                if (tab.getCustomView() != null) {
                    ivTab = tab.getCustomView().findViewById(R.id.iv);
                    tvTab = tab.getCustomView().findViewById(R.id.tv);
                    ivTab.setSelected(i == 0);
                    tvTab.setSelected(i == 0);
                    ivTab.setImageResource(homeTabBeans.get(i).getIcon());
                    tvTab.setText(homeTabBeans.get(i).getTitle());
                }
            }
        }
        binding.btnExit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses count as an exit only within 2000 ms. Example: a press at 10000 stores
            // 10000; a press at 11500 gives 1500, which is not over 2000, so the app exits.
            // Returning true consumes the key, so the activity never finishes by itself.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtil.shortCenter(R.string.home_2);
            } else {
                AppUtil.exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_exit) {
            // Restores the teacher's saved token and user type 2, both in memory and in
            // preferences, before leaving, so the previous screen runs as the teacher again.
            app.setJwt(app.getTeacherJwt());
            SPUtil.setSP("jwt", app.getTeacherJwt());
            app.setUserType(2);
            SPUtil.setSP("last_login_type", 2);
            onBackPressed();
        }
    }

    /**
     * On API 23 and above, the combined request emits one result for the whole permission group. A
     * denial that still allows a rationale asks again by recursion. A permanent denial sends the
     * user to the system app-details page with request code 999, which onActivityResult does not
     * act on.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(activity);
            permissionsDisposable = rxPermissions.requestEachCombined(Constants.permissionsGroup_login)
                    .subscribe(permission -> {
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                checkPermission();
                            } else {
                                ToastUtil.longCenter(R.string.permission_set);
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, 999);
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing for a tab without a custom view, because the icon and text are looked up inside
     * that view.
     */
    private void updateTab(TabLayout.Tab tab, boolean flag) {
        if (tab.getCustomView() == null) {
            return;
        }
        ivTab = tab.getCustomView().findViewById(R.id.iv);
        tvTab = tab.getCustomView().findViewById(R.id.tv);
        ivTab.setSelected(flag);
        tvTab.setSelected(flag);
    }

    /**
     * Each call opens a new transaction and hides every fragment that exists. It then adds the
     * chosen fragment on first use or shows the existing one, so fragments keep their state across
     * tab switches. commitAllowingStateLoss lets network callbacks switch tabs even after the
     * activity state has been saved.
     */
    private void showFragment(int position) {
        ft = fm.beginTransaction();
        hideFragment();
        switch (position) {
            case 0:
                if (null == readingFragment) {
                    readingFragment = ReadingFragment.newInstance();
                    ft.add(R.id.content, readingFragment);
                } else {
                    ft.show(readingFragment);
                }
                break;
            case 1:
                if (null == discoverFragment) {
                    discoverFragment = DiscoverFragment.newInstance();
                    ft.add(R.id.content, discoverFragment);
                } else {
                    ft.show(discoverFragment);
                }
                break;
            case 2:
                // Position 2 is honoured only for a student outside teacher mode. Otherwise the
                // transaction only hides, and the content area is left empty.
                if (!isTeacherToStudent) {
                    if (isStudent) {
                        if (null == meFragment) {
                            meFragment = MeFragment.newInstance();
                            ft.add(R.id.content, meFragment);
                        } else {
                            ft.show(meFragment);
                        }
                    }
                }
                break;
            default:
                break;
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Relies on ft having been opened by showFragment, so it must be called only from there after
     * beginTransaction.
     */
    private void hideFragment() {
        if (null != readingFragment) {
            ft.hide(readingFragment);
        }
        if (null != discoverFragment) {
            ft.hide(discoverFragment);
        }
        if (!isTeacherToStudent) {
            if (null != meFragment) {
                ft.hide(meFragment);
            }
        }
    }

    /**
     * Returns null on every path, and callers ignore the value. It needs a network connection and
     * a non-empty token; without them the reading page is shown at once. When the token needs
     * refreshing, getData_ runs as the refresh callback instead of directly.
     */
    private List<SummerActivityBean.ActivityBean.PopupsBean> getData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            showFragment(0);
            return null;
        }
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), this::getData_);
                return null;
            }
            getData_();
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            showFragment(0);
        }
        return null;
    }

    private void getData_() {
        // The token is sent under the AUTHORIZATION key, the same way every request in this class
        // sends it.
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put("AUTHORIZATION", app.getJwt());
        Observable<InitBean> observable;
        observable = RetrofitManager.getServiceV1().getInitData(cookieMap);

        RxUtil.rxNew(activity, observable, new CommonObserver<InitBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(InitBean initBean) {
                super.onNext(initBean);

                // The unified-auth check runs once: a student outside teacher mode with the stored
                // flag set first has both startup prompts turned off, then the auth-state dialog
                // flow is started, then the flag is cleared in preferences.
                if (isStudent && (SPUtil.getSP("sp_is_show_unified_id_auth", false)) && !isTeacherToStudent) {
                    isShowPhoneBind = false;
                    isShowInit = false;
                    showUnifiedIdAuthDialog();
                    RxUtil.run(activity, () -> {
                        SPUtil.setSP("sp_is_show_unified_id_auth", false);
                    });
                }

                if (null == initBean.getData()) {
                    LogUtil.e("获取初始化数据错误>>>>>");
                } else {
                    LogUtil.e("获取初始化数据成功>>>>>");
                    InitBean.DataBean dataBean = initBean.getData();
                    InitBean.DataBean.OtherBean otherBean = dataBean.getOther();
                    popupBean = dataBean.getPopup();
                    thrComBean = dataBean.getThrCom();
                    app.setUserName(dataBean.getUserName());
                    app.setUserAvatar(dataBean.getHeadImg());
                    app.setMaxLikeCount(dataBean.getPraiseMax());
                    if (isStudent) {
                        app.setSchoolName(dataBean.getSchoolName());
                        app.setGradeName(dataBean.getGradeName());
                        app.setClassName(dataBean.getClassName());
                    }
                    // Names and URLs are appended separately, skipping empty ones, so the two app
                    // lists only line up when every entry has both. The lists are appended to, not
                    // replaced.
                    if (NullUtil.isListNotNull(dataBean.getDiscoverTitles())) {
                        for (InitBean.DataBean.DiscoverTitlesBean discoverTitlesBean : dataBean.getDiscoverTitles()) {
                            if (!TextUtils.isEmpty(discoverTitlesBean.getName())) {
                                app.getFindTitles().add(discoverTitlesBean.getName());
                            }
                            if (!TextUtils.isEmpty(discoverTitlesBean.getUrl())) {
                                app.getFindUrls().add(discoverTitlesBean.getUrl());
                            }
                        }
                    }
                    if (null != otherBean) {
                        app.setGrowthSpaceYearCount(otherBean.getRecAmt());
                        // A non-empty discover list is persisted before the filter download that
                        // follows it.
                        if (!TextUtils.isEmpty(otherBean.getDiscoverList())) {
                            RxUtil.run(activity, () -> {
                                SPUtil.setSP("discoverList", otherBean.getDiscoverList());
                            });
                            JsonUtil.downloadShareFastFilter(context, activity);
                        }
                        if (!TextUtils.isEmpty(otherBean.getActivityAddr())) {
                            app.setActivityUrl(otherBean.getActivityAddr());
                        }
                    }

                    // A teacher defaults to the first level and the first grade, each only when
                    // its list is non-empty.
                    if (isTeacher && null != thrComBean) {
                        if (thrComBean.getLevels().size() > 0) {
                            app.setTeacherGradeName(thrComBean.getLevels().get(0));
                            app.setTeacherGradePos(0);
                        }
                        if (thrComBean.getGrade().size() > 0) {
                            app.setGradeId(thrComBean.getGrade().get(0).getId());
                            app.setGradeClass(thrComBean.getGrade().get(0).getName());
                        }
                    }

                    //1--已绑定手机，显示启动弹窗；其他--学生显示绑定手机页
                    if (dataBean.getMobileBindStatus() == 1) {
                        // A bound phone leads to the daily popup. Otherwise only a student outside
                        // teacher mode is sent to the phone-bind page, and only when the
                        // unified-auth flow has not claimed the startup.
                        if (isShowInit) {
                            showInitDialog();
                        }
                    } else {
                        if (!isTeacherToStudent) {
                            if (isStudent) {
                                if (isShowPhoneBind) {
                                    showPhoneBind();
                                }
                            }
                        }
                    }
                    // Recomputed after the prompts above, overwriting the false set by the
                    // unified-auth branch. Example: flag set and bind status 0 gives false first,
                    // so no page opens here, then true; when the auth-state response arrives, it
                    // then opens the phone-bind page.
                    isShowPhoneBind = !(dataBean.getMobileBindStatus() == 1);
                }
                // The reading page is shown whether or not the data was present; onError does the
                // same, so the screen is never left blank after this request.
                showFragment(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取初始化数据失败>>>>>" + e.getMessage());
                if (isStudent && (SPUtil.getSP("sp_is_show_unified_id_auth", false)) && !isTeacherToStudent) {
                    isShowPhoneBind = false;
                    isShowInit = false;
                    showUnifiedIdAuthDialog();
                    RxUtil.run(activity, () -> {
                        SPUtil.setSP("sp_is_show_unified_id_auth", false);
                    });
                }
                // On failure a teacher gets grade id -1 instead of a real grade.
                if (isTeacher) {
                    app.setGradeId(-1);
                }
                showFragment(0);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }

    // 统一身份认证状态接口
    private void showUnifiedIdAuthDialog() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), this::showUnifiedIdAuthDialog_);
                return;
            }
            showUnifiedIdAuthDialog_();
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    private void showUnifiedIdAuthDialog_() {
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put("AUTHORIZATION", app.getJwt());
        Observable<UnifiedIdAuthStateBean> observable;
        observable = RetrofitManager.getServiceV1().getUnifiedIdAuthState(cookieMap);

        RxUtil.rxNew(activity, observable, new CommonObserver<UnifiedIdAuthStateBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UnifiedIdAuthStateBean unifiedIdAuthStateBean) {
                super.onNext(unifiedIdAuthStateBean);
                // Success requires code "200" and a data object. A failure code falls back to the
                // phone-bind page for an eligible student, or to the daily popup otherwise.
                if (unifiedIdAuthStateBean.getCode().equals("200") && unifiedIdAuthStateBean.getData() != null) {
                    LogUtil.e("GET统一身份认证状态成功>>>>>");
                    // Bind status 1 counts as already linked, so the normal prompt chain
                    // continues; teacher mode stops here with no prompt.
                    if (unifiedIdAuthStateBean.getData().getBindStatus() == 1) {           //已绑定 显示手机绑定or初始化弹窗
                        if (isTeacherToStudent) {
                            return;
                        }
                        if (isStudent && isShowPhoneBind) {
                            showPhoneBind();
                        } else {
                            showInitDialog();
                        }
                    } else {
                        //显示 统一身份认证输入学生信息弹窗
                        UnifiedIdAuthLoginDialog unifiedIdAuthLoginDialog = new UnifiedIdAuthLoginDialog();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("bundle_is_auth_bind", true);
                        bundle.putBoolean("bundle_show_back", false);
                        unifiedIdAuthLoginDialog.setArguments(bundle);
                        unifiedIdAuthLoginDialog.show(getSupportFragmentManager(), UnifiedIdAuthLoginDialog.TAG);
                        unifiedIdAuthLoginDialog.setOnDialogDismissListener(() -> {
                            //逻辑同已绑定
                            if (isTeacherToStudent) {
                                return;
                            }
                            if (isStudent && isShowPhoneBind) {
                                showPhoneBind();
                            } else {
                                showInitDialog();
                            }
                        });
                    }
                } else {
                    LogUtil.e("GET统一身份认证状态错误>>>>>");
                    if (isStudent && isShowPhoneBind && !isTeacherToStudent) {
                        showPhoneBind();
                    } else {
                        showInitDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("GET统一身份认证状态失败>>>>>" + e.getMessage());
                if (isTeacherToStudent) {
                    return;
                }
                if (isStudent && isShowPhoneBind) {
                    showPhoneBind();
                } else {
                    showInitDialog();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void showPhoneBind() {
        // The app name picks which of two phone-bind page addresses, both held in string
        // resources, is opened. Request code 1010 brings the result back to onActivityResult.
        if ("弘衍阅读".equals(AppUtil.getAppName()) || AppUtil.getAppName().contains("stg")) {
            WebActivity.startActivityForResult(activity, getString(R.string.web_phone_bind),
                    true, "", R.color.transparent, R.color.app_green, 0, true,
                    false, 10001, 1010);
        } else {
            WebActivity.startActivityForResult(activity, getString(R.string.web_phone_bind_dev),
                    true, "", R.color.transparent, R.color.app_green, 0, true,
                    false, 10001, 1010);
        }
    }

    /**
     * Shows at most one popup per popup date. The stored date is compared with the popup's date;
     * only a different date is saved and emitted, so a matching date never reaches onNext. The
     * date is saved before the image loads, so a failed load still counts as shown.
     */
    private void showInitDialog() {
        if (null == popupBean) {
            return;
        }
        String date = popupBean.getDate();
        RxUtil.rx(Observable.create(emitter -> {
            if (SPUtil.getSP("login_date", "").equals(date)) {
                // 当天已显示过启动弹窗
            } else {
                RxUtil.run(activity, () -> {
                    SPUtil.setSP("login_date", date);
                });
                emitter.onNext(true);
            }
        }), new CommonObserver<Boolean>(activity) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                int type = popupBean.getType();
                String img = popupBean.getImg();
                String url = popupBean.getUrl();
                // The image path from the server is prefixed with the app's resource base before
                // loading.
                String finalUrl = (app.getResFront() + img);
                GlideApp.with(context)
                        .asBitmap()
                        .load(finalUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                LogUtil.e("弹窗背景图获取宽高>>>width-" + width + ">>>height-" + height);
                                // The bitmap is loaded only to measure it. Type 1 builds a
                                // sentence popup with a book id, type 2 builds a
                                // description-and-link popup, and any other type shows nothing.
                                if (type == 1) {
                                    int bid = popupBean.getBid();
                                    String sentence = popupBean.getSentence();
                                    String name = popupBean.getName();
                                    String author = popupBean.getAuth();
                                    showInitDialog_1(img, width, height, date, sentence, name, author, bid);
                                } else if (type == 2) {
                                    String desc = popupBean.getDesc();
                                    showInitDialog_2(img, width, height, date, desc, url);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.e("弹窗背景图获取宽高>>>失败");
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        });
    }

    /**
     * Packs the type-1 fields under fixed bundle keys and shows the shared dialog. The integer
     * bitmap size is passed as floats.
     */
    private void showInitDialog_1(String img, float width, float height, String date,
                                  String sentence, String name, String author, int bid) {
        if (null == initDialog) {
            initDialog = new InitDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", 1);
        bundle.putString("bundle_img", img);
        bundle.putFloat("bundle_img_width", width);
        bundle.putFloat("bundle_img_height", height);
        bundle.putString("bundle_date", date);
        bundle.putString("bundle_sentence", sentence);
        bundle.putString("bundle_name", name);
        bundle.putString("bundle_author", author);
        bundle.putInt("bundle_bid", bid);
        initDialog.setArguments(bundle);
        initDialog.show(getSupportFragmentManager(), InitDialog.TAG);
    }

    /**
     * Type-2 counterpart of showInitDialog_1, sharing its dialog instance and the image, size and
     * date keys.
     */
    private void showInitDialog_2(String img, float width, float height, String date,
                                  String desc, String url) {
        if (null == initDialog) {
            initDialog = new InitDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", 2);
        bundle.putString("bundle_img", img);
        bundle.putFloat("bundle_img_width", width);
        bundle.putFloat("bundle_img_height", height);
        bundle.putString("bundle_date", date);
        bundle.putString("bundle_desc", desc);
        bundle.putString("bundle_url", url);
        initDialog.setArguments(bundle);
        initDialog.show(getSupportFragmentManager(), InitDialog.TAG);
    }


    /**
     * Skipped in teacher mode. Runs from onResume and on each selection of the reading tab, and
     * asks for the summer popup only when isExists is 0.
     */
    private void getIsActivity() {
        if (isTeacherToStudent) {
            return;
        }
        Map<String, String> cookieMap1 = new HashMap<>();
        cookieMap1.put("AUTHORIZATION", app.getJwt());

        Observable<IsActivityBean> observable = RetrofitManager.getServiceV2().getIsActivity(cookieMap1);
        RxUtil.rx(observable, new CommonObserver<IsActivityBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(IsActivityBean isActivityBean) {
                super.onNext(isActivityBean);
                if (isActivityBean.getData().getIsExists() == 0) {
                    getSummerActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生整本书精读课失败>>>>>" + e.getMessage());
                // Reads the HTTP error body and parses it as a V2ErrorBean. If the code's decimal
                // text contains "13", the user is logged out; for example, 1301 and 4013 both
                // match. Read, parse and state errors are only printed.
                try {
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    String errorString = ((HttpException) e).response().errorBody().string();
                                    V2ErrorBean errorBean = new Gson().fromJson(errorString, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                        activity.exitLogin();
                                    }
                                }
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
     * Takes the popup list for argument 0 and shows a dialog for its first entry only; an empty
     * list shows nothing.
     */
    private void getSummerActivity() {
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put("AUTHORIZATION", app.getJwt());
        Observable<SummerActivityBean> observable = RetrofitManager.getServiceV2().getSummerActivity(cookieMap);
        RxUtil.rx(observable, new CommonObserver<SummerActivityBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(SummerActivityBean summerActivityBean) {
                super.onNext(summerActivityBean);
                List<SummerActivityBean.ActivityBean.PopupsBean> list = summerActivityBean.getData().getPopups(0);
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        HomeActivityDialog homeActivityDialog = HomeActivityDialog.newInstance(list.get(0));
                        homeActivityDialog.show(getSupportFragmentManager(), HomeActivityDialog.TAG);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get学生整本书精读课失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if (e != null) {
                            if (((HttpException) e).response() != null) {
                                if (((HttpException) e).response().errorBody() != null) {
                                    String errorString = ((HttpException) e).response().errorBody().string();
                                    V2ErrorBean errorBean = new Gson().fromJson(errorString, V2ErrorBean.class);
                                    LogUtil.e("ErrorBean>>>>>" + errorBean);
                                    // Same logout rule as in getIsActivity: any error code whose
                                    // text contains "13".
                                    if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                        activity.exitLogin();
                                    }
                                }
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


    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the activity popup can appear again each time the screen
        // returns to the front.
        getIsActivity();
    }

    /**
     * 轮询学生心跳的消息标识
     */
    private final static int REPEAT_TIME_CODE = 60;
    /**
     * Timer变量
     */
    private Timer timer = new Timer(true);

    @Override
    protected void onStart() {
        super.onStart();
        // 创建定时器 任务
        TimerTask repeatlyTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = REPEAT_TIME_CODE;
                handler.sendMessage(msg);  //调用handler
            }
        };
        // 一小时后执行一次定时任务
        timer.schedule(repeatlyTask, 1000 * 60 * 60);
    }

    /**
     * 句柄Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REPEAT_TIME_CODE:
                    getStudentHeartBeatData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁计时器
        if (timer != null) {
            // Cancelling drops any pending heartbeat task. The timer was made as a daemon, so its
            // thread does not keep the process alive.
            timer.cancel();
        }
    }


    /**
     * Checks the network and the token first and refreshes the token when needed before calling
     * getStudentHeartBeatData_.
     */
    public void getStudentHeartBeatData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), this::getStudentHeartBeatData_);
                return;
            }
            getStudentHeartBeatData_();
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    public void getStudentHeartBeatData_() {
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put("AUTHORIZATION", app.getJwt());
        Observable<StudentLoginPhoneBean> observable = RetrofitManager.getServiceV2().getStudentHeartBeat(cookieMap);
        RxUtil.rxNew(activity, observable, new CommonObserver<StudentLoginPhoneBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(StudentLoginPhoneBean studentLoginPhoneBean) {
                super.onNext(studentLoginPhoneBean);

                // Only a non-null body with data updates the identity id, in both the app object
                // and preferences; errors are only logged.
                if (studentLoginPhoneBean != null && studentLoginPhoneBean.getData() != null) {
                    LogUtil.e("axy--获取轮询学生心跳接口数据success>>>>>");
                    app.setIdentityId(studentLoginPhoneBean.getData().getIdentityId());
                    SPUtil.setSP("identityId_type", studentLoginPhoneBean.getData().getIdentityId());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取初始化数据失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }


}
