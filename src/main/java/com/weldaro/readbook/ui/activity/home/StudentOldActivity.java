/*
 * Runs the main screen for students and teachers: a bottom tab bar switches among home, discover,
 * bookshelf and "me" fragments, and a startup request loads per-user data and then chains the
 * first-run dialogs. init() reads the switched-from-teacher flag from the intent and the user type
 * from the app, and initView() depends on those fields to decide which tabs to build. getData()
 * checks network and token, fetches init data and keeps popupBean and thrComBean for the startup
 * popup and the grade picker. The init response then leads to one of three follow-ups: the unified
 * identity dialog, the phone-binding web page, or the once-per-date startup popup. The
 * isShowPhoneBind and isShowInit flags coordinate these follow-ups, and the phone-binding page
 * leads back to the popup through onActivityResult.
 */
package com.weldaro.readbook.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.auth0.android.jwt.JWT;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.home.HomeGradeClassAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.home.HomeTabBean;
import com.weldaro.readbook.bean.init.InitBean;
import com.weldaro.readbook.bean.login.UnifiedIdAuthStateBean;
import com.weldaro.readbook.databinding.ActivityStudentOldBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.bookshelf.BookshelfFragment;
import com.weldaro.readbook.ui.fragment.dialog.InitDialog;
import com.weldaro.readbook.ui.fragment.dialog.UnifiedIdAuthLoginDialog;
import com.weldaro.readbook.ui.fragment.find.FindFragment;
import com.weldaro.readbook.ui.fragment.home.HomeFragment;
import com.weldaro.readbook.ui.fragment.me.StudentMeFragment;
import com.weldaro.readbook.ui.fragment.me.TeacherMeFragment;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.JsonUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.CustomPopWindow;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 學生/老師主頁
 */
public class StudentOldActivity extends BaseActivity implements View.OnClickListener {
    /* 標頭 */
    public static void startActivity(Activity activity, boolean isTeacherToStudent) {
        // A null caller is ignored, so no activity is started and no transition is applied.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, StudentOldActivity.class);
        // init() reads this flag to show the exit button and to drop the "me" tab.
        intent.putExtra("intent_is_teacher_to_student", isTeacherToStudent);
        activity.startActivity(intent);

        // The fade animation is set right after startActivity so it applies to this launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    public static void startActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // No extra is put here, so init() reads the default false for the switched-from-teacher
        // flag.
        Intent intent = new Intent(activity, StudentOldActivity.class);
        activity.startActivity(intent);

        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /* 原生 */
    private ActivityStudentOldBinding binding;

    /* Fragment */
    private final FragmentManager fm = getSupportFragmentManager();
    /**
     * A new transaction is begun on every showFragment call, and hideFragment queues its hides on
     * that same transaction, so hideFragment must run after beginTransaction.
     */
    private FragmentTransaction ft;
    /**
     * Each fragment is created and added the first time its tab is shown, then kept and only
     * hidden or shown on later switches.
     */
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private BookshelfFragment bookshelfFragment;
    private StudentMeFragment studentMeFragment;
    private TeacherMeFragment teacherMeFragment;

    /* 底部主頁簽 */
    private AppCompatImageView ivTab;
    /**
     * Scratch references reused by initView and updateTab; after any call they point at the views
     * of the last tab touched.
     */
    private AppCompatTextView tvTab;
    /**
     * These four arrays are parallel by index: tab position i uses icons[i] and titles[i]. Index 3
     * is the "me" tab, and the order must match the cases 0 to 3 in showFragment.
     */
    private final int[] studentIcons = {R.drawable.selector_bottom_student, R.drawable.selector_bottom_find, R.drawable.selector_bottom_bookshelf, R.drawable.selector_bottom_me_old};
    private final int[] teacherIcons = {R.drawable.selector_bottom_teacher, R.drawable.selector_bottom_find, R.drawable.selector_bottom_bookshelf, R.drawable.selector_bottom_me_old};
    private final int[] studentTitles = {R.string.title_student, R.string.title_find, R.string.title_bookshelf, R.string.title_me};
    private final int[] teacherTitles = {R.string.title_teacher, R.string.title_find, R.string.title_bookshelf, R.string.title_me};

    /* 對話方塊 */
    private InitDialog initDialog;

    /* 弹窗显示控制 */
    private boolean isShowPhoneBind = true;
    private boolean isShowInit = true;

    /* 用户类型 */
    private boolean isStudent;
    /**
     * Both stay false when the user type is neither 1 nor 2; in that case initView builds no tabs
     * and showFragment adds no "me" fragment.
     */
    private boolean isTeacher;

    /* 从教师换归'学生'身份 */
    private boolean isTeacherToStudent;

    /* 返回键退出APP */
    private long exitTime;
    /* 是否允许返回键退出 */
    private boolean canExit=true;

    /* 變數 */
    private InitBean.DataBean.PopupBean popupBean;
    /**
     * Both stay null until an init response arrives; showInitDialog and showPopWindow return early
     * while they are null.
     */
    private InitBean.DataBean.ThrComBean thrComBean;

    /* Activity運作結果回調 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1010 is the request code showPhoneBind passes to the web page, so a successful return
        // from phone binding goes on to the startup popup.
        if(resultCode==RESULT_OK&&requestCode==1010){
            showInitDialog();
        }
    }

    /* 頁面onCreate */
    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // 添加到Activity堆疊
        ActivityUtil.addActivity(activity);

        // 產生view
        binding = ActivityStudentOldBinding.inflate(inflater);

        // 回調
        return binding.getRoot();
    }
    @Override
    protected void init() {
        // 获取Intent
        Intent intent = getIntent();
        // When there is no intent, the flag keeps its default false and the exit button's
        // visibility is left as the layout sets it.
        if(intent!=null){
            // 是否从【老师】切换到【学生】
            isTeacherToStudent = intent.getBooleanExtra("intent_is_teacher_to_student", false);
            // Only the switched-from-teacher mode shows the button that restores the teacher
            // session in onClick.
            if(isTeacherToStudent){
                ViewUtil.visible(binding.btnExit);
            }else{
                ViewUtil.gone(binding.btnExit);
            }
        }

        try {
            // The stored token is decoded locally to read claims. Any exception from parsing or
            // claim reading is caught and printed, and the user id is then left unchanged.
            JWT jwt = new JWT(app.getJwt());
            LogUtil.e("jwt解析\njwt解析uid>>>>>"+ jwt.getClaim("uid").asString()+"\njwt解析roleType>>>>>"+ jwt.getClaim("roleType").asString()+"\njwt解析exp>>>>>"+ jwt.getClaim("exp").asString());
            // Only a non-empty uid claim overwrites the user id, both in memory and under
            // "sp_user_id".
            if (!TextUtils.isEmpty(jwt.getClaim("uid").asString())) {
                app.setUserId(jwt.getClaim("uid").asString());
                SPUtil.setSP("sp_user_id", jwt.getClaim("uid").asString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 沉浸栏工作
        ImmersionBar
                .with(activity)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        // 判斷用户類型
        isStudent = app.getUserType() == 1;
        // Type 1 is treated as student and type 2 as teacher; these flags decide the tab set, the
        // "me" fragment and the dialog rules.
        isTeacher = app.getUserType() == 2;
    }
    @Override
    protected void initView() {
        // 主頁簽
        List<HomeTabBean> tabBeans = new ArrayList<>();
        // A bean and a tab are added together in each pass, so tabBeans index i always matches tab
        // position i in the layout.
        if(isStudent){
            for(int i = 0; i< studentIcons.length; i++){
                // In switched-from-teacher mode the last index (3, the "me" tab) is skipped,
                // leaving three tabs: home, discover and bookshelf.
                if(isTeacherToStudent&&i==studentIcons.length-1){
                    continue;
                }
                HomeTabBean bean = new HomeTabBean();
                // Only the first bean starts out selected, which matches the selected state set on
                // the custom views below.
                bean.setSelected(i==0);
                bean.setIcon(studentIcons[i]);
                bean.setTitle(studentTitles[i]);
                tabBeans.add(bean);

                binding.tl.addTab(binding.tl.newTab());
            }
        }else if(isTeacher){
            for(int i=0;i<teacherIcons.length;i++){
                // Both icon arrays have four entries, so this skips the same index 3 as in the
                // student branch.
                if(isTeacherToStudent&&i==studentIcons.length-1){
                    continue;
                }
                HomeTabBean bean = new HomeTabBean();
                bean.setSelected(i==0);
                bean.setIcon(teacherIcons[i]);
                bean.setTitle(teacherTitles[i]);
                tabBeans.add(bean);

                binding.tl.addTab(binding.tl.newTab());
            }
        }
        // Selecting a tab refreshes its icon and text state and swaps the fragment. Unselecting
        // only refreshes the visuals.
        binding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTab(tab, true);
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTab(tab,false);
            }

            // Reselecting the current tab does nothing, so tapping it again does not rebuild or
            // re-show its fragment.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The selection is posted to the tab layout's queue, so it runs after this method has
        // attached the custom views in the loop below.
        binding.tl.post(() -> {
            if(binding.tl.getTabAt(0)!=null){
                Objects.requireNonNull(binding.tl.getTabAt(0)).select();
            }
        });
        // Each tab gets the item_tab_home custom view, filled from the bean at the same index.
        // Only index 0 starts selected.
        for(int i=0;i<tabBeans.size();i++){
            TabLayout.Tab tabAt = binding.tl.getTabAt(i);
            if(tabAt==null){
                continue;
            }
            // Once set, the custom view can be read back through getCustomView, which updateTab
            // relies on.
            tabAt.setCustomView(R.layout.item_tab_home);
                if(tabAt.getCustomView()!=null){
                    ivTab = tabAt.getCustomView().findViewById(R.id.iv);
                    tvTab = tabAt.getCustomView().findViewById(R.id.tv);
                    ivTab.setSelected(i==0);
                    tvTab.setSelected(i==0);
                    ivTab.setImageResource(tabBeans.get(i).getIcon());
                    tvTab.setText(tabBeans.get(i).getTitle());
                }
        }

        // 退出按钮
        binding.btnExit.setOnClickListener(this);
    }

    /**
     * Data loading starts here; every path through getData ends by showing the home fragment.
     */
    @Override
    protected void initData() {
        // 初始化
        getData();
    }

    /* 處理返回鍵事件 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed by returning true, so it never falls through to the
        // default handling here. When canExit is false it does nothing at all.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canExit){
                // Two presses less than 2000 ms apart exit the app. For example, a press at 10000
                // ms shows the toast and stores 10000. A press at 11500 gives a gap of 1500 and
                // exits, while a press at 12500 gives 2500, toasts again and resets. Since
                // exitTime starts at 0, the first press always toasts.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    exitTime = System.currentTimeMillis();
                    ToastUtil.shortCenter(R.string.home_2);
                } else {
                    AppUtil.exitApp();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /* 接口OnClickListener */
    @Override
    public void onClick(View v) {
        // Restores the saved teacher token as the active token in memory and in preferences, then
        // clears the saved copy. It also sets the user type and the last login type back to 2.
        if (v.getId() == R.id.btn_exit) {
            app.setJwt(app.getTeacherJwt());
            SPUtil.setSP("jwt", app.getTeacherJwt());
            app.setTeacherJwt("");
            SPUtil.setSP("teacher_jwt", "");
            app.setUserType(2);
            SPUtil.setSP("last_login_type", 2);
            // onBackPressed is called directly, so it does not pass through the double-press check
            // in onKeyDown.
            onBackPressed();
        }
    }

    /* 方法 */
    private void updateTab(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are skipped, since there are no icon or text views to update.
        if(tab.getCustomView()==null){
            return;
        }
        ivTab = tab.getCustomView().findViewById(R.id.iv);
        tvTab = tab.getCustomView().findViewById(R.id.tv);
        ivTab.setSelected(selected);
        tvTab.setSelected(selected);
    }
    private void showFragment(int pos) {
        // Each switch hides every existing fragment and then adds or shows the target in one
        // transaction. The transaction is committed at the end with commitAllowingStateLoss, which
        // does not throw when state has already been saved.
        ft=fm.beginTransaction();
        hideFragment();

        switch(pos) {
            case 0:
                if(homeFragment!=null){
                    // Home audio is started only when the home fragment already exists; the other
                    // cases release it before their own fragment appears.
                    homeFragment.initAudio();
                }

                if (this.homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    ft.add(R.id.content, homeFragment);
                } else {
                    ft.show(homeFragment);
                }

                // Audio in the discover page's share fragment is released on every tab except 1,
                // which releases it and then starts it again.
                if(findFragment!=null&&findFragment.getShareFragment()!=null){
                    findFragment.getShareFragment().releaseAudio();
                }
                // A TalkingData event is recorded on each switch to the home tab.
                TCAgent.onEvent(context,"活动入口点击","首页");
                break;
            case 1:
                if(homeFragment!=null){
                    homeFragment.releaseAudio();
                }

                if(findFragment==null){
                    findFragment=FindFragment.newInstance();
                    ft.add(R.id.content, findFragment);
                }else{
                    ft.show(findFragment);
                }

                if(findFragment!=null&&findFragment.getShareFragment()!=null){
                    findFragment.getShareFragment().releaseAudio();
                    findFragment.getShareFragment().initAudio();
                }
                break;
            case 2:
                if(homeFragment!=null){
                    homeFragment.releaseAudio();
                }

                if (this.bookshelfFragment == null) {
                    bookshelfFragment = BookshelfFragment.newInstance();
                    ft.add(R.id.content, bookshelfFragment);
                } else {
                    ft.show(bookshelfFragment);
                }

                if(findFragment!=null&&findFragment.getShareFragment()!=null){
                    findFragment.getShareFragment().releaseAudio();
                }
                break;
            case 3:
                // Returning here skips the commit, so the hides queued above are never applied.
                // Position 3 only exists as a tab when not switched from teacher.
                if(isTeacherToStudent){
                    return;
                }
                if(homeFragment!=null){
                    homeFragment.releaseAudio();
                }

                // The "me" page depends on the user type; when neither flag is set, nothing is
                // added or shown for this position.
                if(isStudent){
                    if(studentMeFragment==null){
                        studentMeFragment=StudentMeFragment.newInstance();
                        ft.add(R.id.content, studentMeFragment);
                    }else{
                        ft.show(studentMeFragment);
                    }
                }else if(isTeacher){
                    if(teacherMeFragment==null){
                        teacherMeFragment = TeacherMeFragment.newInstance();
                        ft.add(R.id.content, teacherMeFragment);
                    }else{
                        ft.show(teacherMeFragment);
                    }
                }

                if(findFragment!=null&&findFragment.getShareFragment()!=null){
                    findFragment.getShareFragment().releaseAudio();
                }
                break;
        }

        // A single commit applies the hides and the add or show together, so the fragments swap in
        // one step.
        ft.commitAllowingStateLoss();
    }
    /**
     * Needs ft to be already begun by showFragment; only fragments created so far are hidden.
     */
    private void hideFragment() {
        if(homeFragment!=null){
            ft.hide(homeFragment);
        }
        if(findFragment!=null){
            ft.hide(findFragment);
        }
        if(bookshelfFragment!=null){
            ft.hide(bookshelfFragment);
        }
        // "Me" fragments are never created in switched-from-teacher mode, so there is nothing
        // further to hide.
        if(isTeacherToStudent){
            return;
        }

        if(isStudent){
            if(studentMeFragment!=null){
                ft.hide(studentMeFragment);
            }
        }else if(isTeacher){
            if(teacherMeFragment!=null){
                ft.hide(teacherMeFragment);
            }
        }
    }

    /**
     * Checks network and token, refreshing the token first when needed, then loads init data. With
     * no network or no token nothing is requested, and the home page is shown at once.
     */
    private void getData() {
        // 網路
        if (!NetworkUtil.isConnected()) {
            // Without network the home page is still shown, but no data is loaded and no dialog
            // chain starts.
            ToastUtil.longCenter(R.string.toast_no_net);
            showFragment(0);
            return;
        }

        // jwt
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            // 判斷jwt是否需要刷新
            if (JwtUtil.needRefresh()) {
                // 刷新jwt
                JwtUtil.refresh(activity, app.getJwt(), this::getData_);
            } else {
                // The same method is also handed to JwtUtil.refresh as a callback, so the request
                // is sent after a refresh when one is needed.
                getData_();
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            showFragment(0);
        }
    }
    private void getData_() {
        // 數據
        Map<String, String> map = new HashMap<>();
        // The token travels as the AUTHORIZATION entry of the map passed to getInitData.
        map.put("AUTHORIZATION", app.getJwt());

        // 回調
        Observable<InitBean> observable = RetrofitManager.getServiceV1().getInitData(map);
        // onSubscribe and onComplete below only delegate to CommonObserver; the work happens in
        // onNext and onError.
        RxUtil.rxNew(activity, observable, new CommonObserver<InitBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(InitBean value) {
                super.onNext(value);
                // 是否显示统一身份认证弹窗（只对学生端开放，并且老师切换学生不显示）
                if(isStudent&&(SPUtil.getSP("sp_is_show_unified_id_auth", false))&&!isTeacherToStudent){
                    isShowPhoneBind = false;
                    isShowInit = false;
                    showUnifiedIdAuthDialog();
                    RxUtil.run(activity, () -> SPUtil.setSP("sp_is_show_unified_id_auth", false));
                }

                // 業務
                if (value != null && value.getData() != null) {
                    LogUtil.e("获取初始化数据成功>>>>>");

                    InitBean.DataBean dataBean = value.getData();
                    InitBean.DataBean.OtherBean otherBean = dataBean.getOther();
                    // Both are kept in fields for later use by showInitDialog and by the grade
                    // picker in showPopWindow.
                    popupBean = dataBean.getPopup();
                    thrComBean = dataBean.getThrCom();

                    app.setUserName(dataBean.getUserName());
                    app.setUserAvatar(dataBean.getHeadImg());

                    app.setMaxLikeCount(dataBean.getPraiseMax());
                    // School, grade and class names are stored only for students; teachers get
                    // their grade from thrComBean below.
                    if(isStudent){
                        app.setSchoolName(dataBean.getSchoolName());
                        app.setGradeName(dataBean.getGradeName());
                        app.setClassName(dataBean.getClassName());
                    }

                    // Each discover entry appends its name and its URL under separate non-empty
                    // checks.
                    if (NullUtil.isListNotNull(dataBean.getDiscoverTitles())) {
                        for (InitBean.DataBean.DiscoverTitlesBean titlesBean : dataBean.getDiscoverTitles()) {
                            if (!TextUtils.isEmpty(titlesBean.getName())) {
                                app.getFindTitles().add(titlesBean.getName());
                            }
                            if (!TextUtils.isEmpty(titlesBean.getUrl())) {
                                app.getFindUrls().add(titlesBean.getUrl());
                            }
                        }
                    }

                    if (otherBean != null) {
                        app.setGrowthSpaceYearCount(otherBean.getRecAmt());
                        if (!TextUtils.isEmpty(otherBean.getDiscoverList())) {
                            // The discover list is written to preferences through RxUtil.run
                            // before downloadShareFastFilter is called.
                            RxUtil.run(activity, () -> SPUtil.setSP("discoverList", otherBean.getDiscoverList()));
                            JsonUtil.downloadShareFastFilter(context, activity);
                        }

                        // 活动入口地址
                        if (!TextUtils.isEmpty(otherBean.getActivityAddr())) {
                            // The activity URL is replaced only when the response carries a
                            // non-empty value.
                            app.setActivityUrl(otherBean.getActivityAddr());
                        }
                    }

                    // For teachers, the first level and the first grade become the default
                    // selection, with position 0.
                    if(isTeacher&&thrComBean!=null){
                        if(thrComBean.getLevels().size()>0){
                            app.setTeacherGradeName(thrComBean.getLevels().get(0));
                            app.setTeacherGradePos(0);
                        }

                        if(thrComBean.getGrade().size()>0){
                            app.setGradeId(thrComBean.getGrade().get(0).getId());
                            app.setGradeClass(thrComBean.getGrade().get(0).getName());
                        }
                    }

                    // 是否绑定手机号码
                    if(dataBean.getMobileBindStatus()==1){
                        // 绑定了手机号码后，再展示首页弹窗
                        if(isShowInit){
                            // With the phone bound, the startup popup is shown unless the identity
                            // flow cleared isShowInit above.
                            showInitDialog();
                        }
                    }else{
                        // The phone page is shown only to students not switched from teacher, and
                        // only while isShowPhoneBind is still true.
                        if(!isTeacherToStudent&&isStudent){
                            if(isShowPhoneBind){
                                // 绑定手机号码
                                showPhoneBind();
                            }
                        }
                    }

                    // Recomputed for every response: status 1 gives false and any other status
                    // gives true. The identity flow's callbacks read this value when deciding
                    // between the phone page and the popup.
                    isShowPhoneBind = dataBean.getMobileBindStatus() != 1;
                } else {
                    LogUtil.e("获取初始化数据错误>>>>>");
                }

                // This runs on success and on null data alike, so the home page appears even when
                // the init payload is missing. onError shows it too.
                showFragment(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On failure, the same one-time identity dialog check runs as in onNext. Teachers
                // get grade id -1, so the home page has no grade selected.
                LogUtil.e("获取初始化数据失败>>>>>"+e.getMessage());
                // 是否显示统一身份认证弹窗（只对学生端开放，并且老师切换学生不显示）
                if(isStudent&&(SPUtil.getSP("sp_is_show_unified_id_auth", false))&&!isTeacherToStudent){
                    isShowPhoneBind = false;
                    isShowInit = false;
                    showUnifiedIdAuthDialog();
                    RxUtil.run(activity, () -> SPUtil.setSP("sp_is_show_unified_id_auth", false));
                }
                if(isTeacher){
                    app.setGradeId(-1);
                    // 首页尚未创建时不刷新
                    if(homeFragment!=null){
                        homeFragment.setTopInfo();
                    }
                }
                // As in onNext, the home page is shown even when the init request fails.
                showFragment(0);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /* 统一身份认证 */
    // 展示统一身份认证弹窗
    private void showUnifiedIdAuthDialog() {
        // 网络
        if (!NetworkUtil.isConnected()) {
            // Without network no request is made, and neither the phone page nor the startup popup
            // follows from here.
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }
        // jwt
        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            // 判斷jwt是否需要刷新
            if (JwtUtil.needRefresh()) {
                // 刷新jwt
                JwtUtil.refresh(activity, app.getJwt(), this::showUnifiedIdAuthDialog_);
            } else {
                // Like getData, this is called either directly or as the refresh callback.
                showUnifiedIdAuthDialog_();
            }
        } else {
            // Without a token only a toast appears, and the dialog chain stops.
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }
    // GET统一身份认证状态接口实现
    private void showUnifiedIdAuthDialog_() {
        // 数据
        Map<String, String> map = new HashMap<>();
        // Uses the same AUTHORIZATION map shape as the init request.
        map.put("AUTHORIZATION", app.getJwt());

        // 业務
        Observable<UnifiedIdAuthStateBean> observable = RetrofitManager.getServiceV1().getUnifiedIdAuthState(map);
        RxUtil.rxNew(activity, observable, new CommonObserver<UnifiedIdAuthStateBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onNext(UnifiedIdAuthStateBean unifiedIdAuthStateBean) {
                super.onNext(unifiedIdAuthStateBean);

                // 业務
                if(unifiedIdAuthStateBean!=null&&unifiedIdAuthStateBean.getCode().equals("200")&&unifiedIdAuthStateBean.getData()!=null){
                    // Reached only when the bean is non-null, its code equals the string "200" and
                    // its data is non-null; anything else goes to the failure branch below.
                    LogUtil.e("GET统一身份认证状态成功>>>>>");

                    // 判断是否已经绑定统一身份认证
                    if(unifiedIdAuthStateBean.getData().getBindStatus()==1){ // 已绑定
                        // 老师换归学生的情况不弹手机绑定和开屏弹窗
                        if(isTeacherToStudent){
                            // In switched-from-teacher mode, a bound identity ends the chain with
                            // no phone page and no popup.
                            return;
                        }

                        // 学生才需要绑定手机号码
                        if(isStudent&&isShowPhoneBind){
                            // 绑定手机号码
                            showPhoneBind();
                        }else{
                            // 开屏弹窗
                            showInitDialog();
                        }
                    }else{ // 未绑定
                        // 弹出绑定弹窗
                        UnifiedIdAuthLoginDialog unifiedIdAuthLoginDialog = new UnifiedIdAuthLoginDialog();

                        // 传递参数
                        Bundle args = new Bundle();
                        // Both flags are read by UnifiedIdAuthLoginDialog; here binding mode is on
                        // and the back control is off.
                        args.putBoolean("bundle_is_auth_bind", true);
                        args.putBoolean("bundle_show_back", false);
                        unifiedIdAuthLoginDialog.setArguments(args);

                        // 展示弹窗
                        unifiedIdAuthLoginDialog.show(getSupportFragmentManager(), UnifiedIdAuthLoginDialog.TAG);

                        // 关闭弹窗的回调监听
                        unifiedIdAuthLoginDialog.setOnDialogDismissListener(() -> {
                            // On dismissal, the same choice is made as in the bound branch: stop
                            // for switched-from-teacher, the phone page for students still needing
                            // binding, otherwise the popup.
                            if(isTeacherToStudent){
                                return;
                            }
                            if(isStudent&&isShowPhoneBind){
                                // 绑定手机号码
                                showPhoneBind();
                            }else{
                                // 开屏弹窗
                                showInitDialog();
                            }
                        });
                    }
                }else{ // 失败
                    // On a non-200 or empty response, the flow still continues to the phone page
                    // or the popup, so the user is not left without a next step.
                    LogUtil.e("GET统一身份认证状态错误>>>>>");

                    if(isStudent&&isShowPhoneBind&&!isTeacherToStudent){
                        // 绑定手机号码
                        showPhoneBind();
                    }else{
                        // 开屏弹窗
                        showInitDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LogUtil.e("GET统一身份认证状态失败>>>>>"+e.getMessage());
                // On a network or parse error the flow behaves like the bound case, continuing
                // unless switched from teacher.
                if(isTeacherToStudent){
                    return;
                }
                if(isStudent&&isShowPhoneBind){
                    // 绑定手机号码
                    showPhoneBind();
                }else{
                    // 开屏弹窗
                    showInitDialog();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /* 手机号码绑定 */
    // 显示需要绑定手机号码的页面
    private void showPhoneBind() {
        // Uses the web_phone_bind URL when the app name equals this exact string or contains
        // "stg", and web_phone_bind_dev otherwise. Both calls pass 1010, which onActivityResult
        // checks.
        if (AppUtil.getAppName().equals("弘衍阅读")||AppUtil.getAppName().contains("stg")){
            WebActivity.startActivityForResult(
                    activity,
                    getString(R.string.web_phone_bind),
                    true,
                    "",
                    R.color.transparent,
                    R.color.app_green,
                    0,
                    true,
                    false,
                    10001, 1010
            );
        }else {
            WebActivity.startActivityForResult(
                    activity,
                    getString(R.string.web_phone_bind_dev),
                    true,
                    "",
                    R.color.transparent,
                    R.color.app_green,
                    0,
                    true,
                    false,
                    10001, 1010
            );
        }
    }

    /* 开屏弹窗 */
    // 展示开屏弹窗
    private void showInitDialog() {
        // Without popup data from the init response there is nothing to show.
        if (popupBean == null) {
            return;
        }

        // 日期
        String date = popupBean.getDate();

        // 回調
        Observable<Boolean> observable = Observable.create(emitter -> {
            // 开屏弹窗规则（同一个弹窗同一天只允许弹窗一次）
            if (!SPUtil.getSP("login_date", "").equals(date)) {
                // 保存当天实际
                RxUtil.run(activity, () -> SPUtil.setSP("login_date", date));

                // Emits only when the stored "login_date" differs from the popup's date, and
                // records that date first. A second call with the same date emits nothing, so each
                // popup date is shown once. The observable never completes and emits at most once.
                emitter.onNext(true);
            }
        });
        // onNext runs only when the date check above passed.
        RxUtil.rx(observable, new CommonObserver<Boolean>(activity) {
            @Override
            public void onNext(Boolean value) {
                super.onNext(value);

                // 业務
                int type = popupBean.getType();
                // img is kept relative for the dialog; only the load below adds the resource
                // prefix.
                String img = popupBean.getImg();
                String url = popupBean.getUrl();
                // 對話方塊圖片寬高
                String img_ = app.getResFront()+img;
                // The full image is loaded as a bitmap only to learn its pixel size. The dialog
                // then receives the relative path along with that width and height.
                GlideApp
                        .with(context)
                        .asBitmap()
                        .load(img_)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();

                                LogUtil.e("弹窗背景图获取宽高>>>width-"+width+">>>height-"+height);
                                // Type 1 passes the book fields (sentence, name, author, bid), and
                                // type 2 passes desc and url. Any other type shows no dialog.
                                if(type==1) {
                                    int bid = popupBean.getBid();
                                    String sentence = popupBean.getSentence();
                                    String name = popupBean.getName();
                                    String auth = popupBean.getAuth();
                                    showInitDialog_1(img, width, height, date, sentence, name, auth, bid);
                                }else if(type==2){
                                    String desc = popupBean.getDesc();
                                    showInitDialog_2(img, width, height, date, desc, url);
                                }
                            }

                            // Nothing is held from the bitmap beyond its size, so there is nothing
                            // to release here.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // If the image fails to load, only a log line is written and no
                                // dialog appears.
                                super.onLoadFailed(errorDrawable);
                                LogUtil.e("弹窗背景图获取宽高>>>失败");
                            }
                        });
            }
        });
    }
    /**
     * A single InitDialog instance is created once and reused; each call replaces its arguments
     * before showing it.
     */
    private void showInitDialog_1(String img, float width, float height, String date, String sentence, String name, String author, int bid) {
        if (initDialog == null) {
            initDialog = new InitDialog();
        }

        // 传递参数
        Bundle args = new Bundle();
        // bundle_type tells InitDialog which field set to read: 1 for the book fields, 2 for desc
        // and url.
        args.putInt("bundle_type", 1);
        args.putString("bundle_img", img);
        args.putFloat("bundle_img_width", width);
        args.putFloat("bundle_img_height", height);
        args.putString("bundle_date", date);
        args.putString("bundle_sentence", sentence);
        args.putString("bundle_name", name);
        args.putString("bundle_author", author);
        args.putInt("bundle_bid", bid);
        initDialog.setArguments(args);

        // 展示弹窗
        initDialog.show(getSupportFragmentManager(), InitDialog.TAG);
    }
    /**
     * Same reuse and argument replacement as showInitDialog_1, but with type 2 fields.
     */
    private void showInitDialog_2(String img, float width, float height, String date, String desc, String url) {
        if (initDialog == null) {
            initDialog = new InitDialog();
        }

        // 传递参数
        Bundle args = new Bundle();
        // The integer pixel size arrives widened to float and is stored as float in the bundle.
        args.putInt("bundle_type", 2);
        args.putString("bundle_img", img);
        args.putFloat("bundle_img_width", width);
        args.putFloat("bundle_img_height", height);
        args.putString("bundle_date", date);
        args.putString("bundle_desc", desc);
        args.putString("bundle_url", url);
        initDialog.setArguments(args);

        // 展示弹窗
        initDialog.show(getSupportFragmentManager(), InitDialog.TAG);
    }

    /**
     * 显示或隐藏底部导航栏，并设置返回键是否可退出
     * @param canExit 为true时显示导航栏并允许退出
     */
    public void showBar(boolean canExit){
        if (canExit){
            ViewUtil.visible(binding.tl);
            ViewUtil.visible(binding.vLine);
        }else{
            ViewUtil.gone(binding.tl);
            ViewUtil.gone(binding.vLine);
        }

        // onKeyDown reads this flag, so while the bar is hidden the back key is swallowed without
        // exiting.
        this.canExit = canExit;
    }

    /**
     * 弹出班级/年级选择弹窗
     */
    public void showPopWindow(View anchor) {
        // The check requires thrComBean and a non-empty level list, while the adapter below is
        // filled from the grade list.
        if(thrComBean ==null||!NullUtil.isListNotNull(thrComBean.getLevels())){
            ToastUtil.shortCenter(R.string.home_1);
            return;
        }

        View view = View.inflate(context, R.layout.layout_pop_class_report, null);
        // The window is built and shown below the anchor in one chain; the list inside it is
        // filled after it is already visible.
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .size(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(anchor);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        // A vertical list is used, with fade-in item animation set on the adapter below.
        RecyclerViewUtil.config(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false), recyclerView);
        HomeGradeClassAdapter adapter = new HomeGradeClassAdapter(thrComBean.getGrade());
        recyclerView.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Items are read back from the adapter's data and cast to GradeBean, the type passed
            // in when the adapter was built.
            InitBean.DataBean.ThrComBean.GradeBean bean = (InitBean.DataBean.ThrComBean.GradeBean) adapter1.getData().get(position);
            if (bean == null) {
                return;
            }

            // The chosen grade id and name are stored in the app before the home page refreshes
            // its top info from them.
            app.setGradeId(bean.getId());
            app.setGradeClass(bean.getName());
            //刷新页面
            homeFragment.setTopInfo();
            // The window closes only after a non-null item has been handled.
            popWindow.dismiss();
        });
    }

    public void switchBookShelf(){
        // The bookshelf is shown first. The posted select then updates the tab visuals, and if tab
        // 2 was not already selected, the listener runs showFragment(2) again.
        showFragment(2);
        binding.tl.post(() -> {
            if(binding.tl.getTabAt(2)!=null){
                Objects.requireNonNull(binding.tl.getTabAt(2)).select();
            }
        });
    }
}
