/*
 * Runs the main screen: a bottom TabLayout whose four tabs switch between fragments kept in one
 * FrameLayout, with a student or teacher set of icons and titles picked from the user type. init
 * reads the user id from the JWT, clears stored preference keys and sets the role flags, and
 * initView builds the tabs from those flags. initData then fetches the init data, whose answer
 * fills the shared app state and decides which of the phone-binding page, unified identity dialog
 * and daily popup to open before the first fragment is shown. showFragment keeps each fragment
 * once created and switches by hiding and showing inside a single transaction.
 */
package com.weldaro.readbook.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.auth0.android.jwt.JWT;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.home.HomeGradeClassAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.home.HomeTabBean;
import com.weldaro.readbook.bean.init.InitBean;
import com.weldaro.readbook.bean.login.UnifiedIdAuthStateBean;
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
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.util.JsonUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.list.CustomLinearLayoutManager;
import com.weldaro.readbook.util.list.NullUtil;
import com.weldaro.readbook.util.list.RecyclerViewUtil;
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
 * 首页
 */
public class HomeActivity extends BaseActivity {

    /**
     * Popup settings from the init response; null until that response arrives, and showInitDialog
     * returns at once while it is null.
     */
    private InitBean.DataBean.PopupBean popupBean;
    /**
     * Teacher level and grade data from the init response, read by the teacher defaults in getData
     * and by showPopWindow; stays null when the request fails or returns no data.
     */
    private InitBean.DataBean.ThrComBean thrComBean;

    /**
     * Opens this screen from another activity with a fade transition; a null activity is ignored.
     */
    public static void startActivity(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Container every tab fragment is added to; showFragment uses its id as the target.
     */
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Bottom tab bar; its positions 0 to 3 match the cases of the switch in showFragment.
     */
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.v_line)
    View vLine;

    /**
     * Scratch references to the icon and label of whichever tab view was touched last; they are
     * reassigned on every use and do not stay tied to one tab.
     */
    private AppCompatImageView ivTab;
    private AppCompatTextView tvTab;

    /**
     * Obtained at field initialization; ft is replaced by a new transaction on each showFragment
     * call and shared with hideFragment, which relies on it being assigned first.
     */
    private FragmentManager fm = getSupportFragmentManager();
    private FragmentTransaction ft;

    /**
     * Each fragment is created on its first visit and kept afterwards, so its state survives tab
     * switches.
     */
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private BookshelfFragment bookshelfFragment;
    private StudentMeFragment studentMeFragment;
    private TeacherMeFragment teacherMeFragment;

    /**
     * Set from app.getUserType() in init, 1 for student and 2 for teacher; if neither matches,
     * initView adds no tabs and tab 3 shows no fragment.
     */
    private boolean isStudent, isTeacher;

    /**
     * Icons pair by index with the title arrays; each role has four entries, matching the four
     * cases in showFragment, and only the first entry differs between roles.
     */
    private int[] studentIcons = new int[]{
            R.drawable.selector_bottom_student,
            R.drawable.selector_bottom_find,
            R.drawable.selector_bottom_bookshelf,
            R.drawable.selector_bottom_me
    };

    private int[] teacherIcons = new int[]{
            R.drawable.selector_bottom_teacher,
            R.drawable.selector_bottom_find,
            R.drawable.selector_bottom_bookshelf,
            R.drawable.selector_bottom_me
    };

    private int[] studentTitles = new int[]{
            R.string.title_student,
            R.string.title_find,
            R.string.title_bookshelf,
            R.string.title_me
    };

    private int[] teacherTitles = new int[]{
            R.string.title_teacher,
            R.string.title_find,
            R.string.title_bookshelf,
            R.string.title_me
    };

    /**
     * Gates for the phone-binding page and the daily popup; both are cleared when the unified
     * identity check takes over, and isShowPhoneBind is recomputed from the mobile bind status
     * later in the same response.
     */
    private boolean isShowPhoneBind = true;
    private boolean isShowInit = true;

    /**
     * Inflates without a parent and binds the ButterKnife fields to that view, so content, tl and
     * vLine are usable once this returns.
     */
    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Request code 1010 is the one showPhoneBind passes; after a successful bind the daily popup
     * is offered next.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定手机号页面返回
        if (resultCode == RESULT_OK && requestCode == 1010) {
            showInitDialog();
        }
    }

    /**
     * The role flags set at the end of this method are read by initView, showFragment and the
     * network callbacks.
     */
    @Override
    protected void init() {
        // A token that cannot be decoded throws here; the exception is only printed and the stored
        // user id is left as it was.
        try {
            JWT jwt = new JWT(app.getJwt());
            LogUtil.e("jwt解析\njwt解析uid--》" + jwt.getClaim("uid").asString() + "\njwt解析roleType--》" + jwt.getClaim("roleType").asString());
            // Only a non-empty uid claim overwrites the app's user id.
            if (!TextUtils.isEmpty(jwt.getClaim("uid").asString()))
                app.setUserId(jwt.getClaim("uid").asString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 统一删除缓存数据
        RxUtil.run(activity, () -> {
            // The listed keys and the external "activity" files directory are removed each time
            // init runs, handed to RxUtil.run as one block, so values kept under these names are
            // not read afterwards.
            SPUtil.removeSp("webCacheVer");
            SPUtil.removeSp("sid");
            SPUtil.removeSp("students_name");
            SPUtil.removeSp("students_headimg");
            SPUtil.removeSp("school_name");
            SPUtil.removeSp("grades_name");
            SPUtil.removeSp("classname");
            SPUtil.removeSp("expire");
            SPUtil.removeSp("teachers_psw");
            SPUtil.removeSp("start_read_time");
            SPUtil.removeSp("end_read_time");
            SPUtil.removeSp("chapters");
            SPUtil.removeSp("percentTv");
            SPUtil.removeSp("shelf_levels");
            SPUtil.removeSp("shelf_levels_id");
            SPUtil.removeSp("relogin");
            SPUtil.removeSp("isfirstLogin");
            SPUtil.removeSp("gid");
            SPUtil.removeSp("key");
            SPUtil.removeSp("from");
            SPUtil.removeSp("isfirst");
            SPUtil.removeSp("Selectsub_one");
            SPUtil.removeSp("activityAddr");
            SPUtil.removeSp("webCacheUrl");
            SPUtil.removeSp("useCache");
            SPUtil.removeSp("disread");
            SPUtil.removeSp("total_day");
            SPUtil.removeSp("rest_day");
            SPUtil.removeSp("rate");
            SPUtil.removeSp("readStatus");
            SPUtil.removeSp("bookId");
            SPUtil.removeSp("book_idea_img");
            SPUtil.removeSp("book_idea_name");
            SPUtil.removeSp("book_idea_authorname");
            SPUtil.removeSp("xgtoken");
            SPUtil.removeSp("isThirdParty");
            SPUtil.removeSp("schoolMax");
            SPUtil.removeSp("subjectStatus");
            SPUtil.removeSp("objectStatus");

            //微信登录 标识
            SPUtil.removeSp("sp_is_wx_login");
            SPUtil.removeSp("class_id");

            SPUtil.removeSp("task_class");
            //统一身份认证 标识
            SPUtil.removeSp("sp_is_auth_unified_certification");
            SPUtil.removeSp("sp_is_show_unified_certification");
            // 咪咕阅读
            SPUtil.removeSp("miguSta");
            SPUtil.removeSp("miguLib");

            // getExternalFilesDir returns null when shared storage is unavailable, and that result
            // is passed on as it is.
            FileUtil.deleteFile(getExternalFilesDir("activity"));
        });

        // Dark status bar text on a white status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        isStudent = app.getUserType() == 1;
        isTeacher = app.getUserType() == 2;
    }

    @Override
    protected void initView() {
        // Builds one HomeTabBean and one empty TabLayout tab per entry; the list index equals the
        // tab position, which the second loop relies on to attach custom views.
        List<HomeTabBean> list = new ArrayList<>();

        if (isStudent) {
            for (int i = 0; i < studentIcons.length; i++) {
                HomeTabBean bean = new HomeTabBean();
                // Only index 0 starts selected, in line with the first tab TabLayout selects when
                // tabs are added.
                bean.setSelected(i == 0);
                bean.setIcon(studentIcons[i]);
                bean.setTitle(studentTitles[i]);
                list.add(bean);

                tl.addTab(tl.newTab());
            }
        } else if (isTeacher) {
            for (int i = 0; i < teacherIcons.length; i++) {
                HomeTabBean bean = new HomeTabBean();
                bean.setSelected(i == 0);
                bean.setIcon(teacherIcons[i]);
                bean.setTitle(teacherTitles[i]);
                list.add(bean);

                tl.addTab(tl.newTab());
            }
        }

        // Selecting restyles the tab and swaps fragments, unselecting only restyles, and
        // reselecting the current tab does nothing.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTab(tab, true);
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 is already selected by TabLayout as soon as it is added, so this select reaches
        // onTabReselected, which does nothing. The first fragment is shown by showFragment(0) once
        // the init request answers or fails.
        tl.post(() -> {
            if (tl != null && tl.getTabAt(0) != null)
                Objects.requireNonNull(tl.getTabAt(0)).select();
        });

        // Custom views are attached only after all tabs exist; updateTab skips any tab whose
        // custom view is still null.
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabAt = tl.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.item_tab_home);

                if (tabAt.getCustomView() != null) {
                    ivTab = tabAt.getCustomView().findViewById(R.id.iv);
                    tvTab = tabAt.getCustomView().findViewById(R.id.tv);

                    // Only tab 0 starts with its icon and label in the selected state, which the
                    // selector drawables draw differently.
                    ivTab.setSelected(i == 0);
                    tvTab.setSelected(i == 0);

                    ivTab.setImageResource(list.get(i).getIcon());
                    tvTab.setText(list.get(i).getTitle());
                }
            }
        }
    }

    /**
     * showFragment(0) is reached only through getData, so the first fragment appears after the
     * request answers, fails, or a precheck stops it.
     */
    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Time of the last back press that showed the exit hint; canExit is switched by showBar.
     */
    private long exitTime;
    private boolean canExit = true;

    /**
     * Back is consumed every time: the first press shows a hint and records the time, a second
     * within 2000 ms exits the app. Example: presses at t=0 and t=1500 exit; presses at t=0 and
     * t=2500 show the hint twice. While canExit is false, back does nothing here.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canExit) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    exitTime = System.currentTimeMillis();
                    ToastUtil.shortCenter(R.string.home_2);
                } else {
                    AppUtil.exitApp();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Flips the selected state of the tab's icon and label; tabs without a custom view are left
     * alone.
     */
    private void updateTab(TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() == null) return;
        ivTab = tab.getCustomView().findViewById(R.id.iv);
        tvTab = tab.getCustomView().findViewById(R.id.tv);

        ivTab.setSelected(selected);
        tvTab.setSelected(selected);
    }

    /**
     * Opens a new transaction, hides every created fragment, then adds the target on first visit
     * or shows the existing one. Leaving the find tab stops the share fragment's audio, while
     * entering it restarts that audio.
     */
    private void showFragment(int position) {
        ft = fm.beginTransaction();
        hideFragment();
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    ft.add(R.id.content, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                // Leaving the find tab: release the share fragment's audio.
                if (findFragment != null && findFragment.getShareFragment() != null)
                    findFragment.getShareFragment().releaseAudio();
                // Records an analytics event each time the home tab is shown, including the first
                // show after startup.
                TCAgent.onEvent(context, "活动入口点击", "首页");


                break;
            case 1:
                if (findFragment == null) {
                    findFragment = FindFragment.newInstance();
                    ft.add(R.id.content, findFragment);
                } else {
                    ft.show(findFragment);
                }
                // findFragment is non-null at this point; releasing before initAudio restarts the
                // audio from a clean state on each visit.
                if (findFragment != null && findFragment.getShareFragment() != null) {
                    findFragment.getShareFragment().releaseAudio();
                    findFragment.getShareFragment().initAudio();
                }
                break;
            case 2:
                if (bookshelfFragment == null) {
                    ArrayList<String> gradeList;
                    if (isTeacher) {
                        if (thrComBean != null && NullUtil.isListNotNull(thrComBean.getLevels())) {
                            gradeList = (ArrayList<String>) thrComBean.getLevels();
                            bookshelfFragment = BookshelfFragment.newInstance();
                        } else {
                            bookshelfFragment = BookshelfFragment.newInstance();
                        }
                    } else {
                        bookshelfFragment = BookshelfFragment.newInstance();
                    }

                    ft.add(R.id.content, bookshelfFragment);
                } else {
                    ft.show(bookshelfFragment);
                }
                if (findFragment != null && findFragment.getShareFragment() != null)
                    findFragment.getShareFragment().releaseAudio();
                break;
            case 3:
                // Tab 3 chooses the fragment by role; with neither role set the transaction only
                // hides the others.
                if (isStudent) {
                    if (studentMeFragment == null) {
                        studentMeFragment = StudentMeFragment.newInstance();
                        ft.add(R.id.content, studentMeFragment);
                    } else {
                        ft.show(studentMeFragment);
                    }
                } else if (isTeacher) {
                    if (teacherMeFragment == null) {
                        teacherMeFragment = TeacherMeFragment.newInstance();
                        ft.add(R.id.content, teacherMeFragment);
                    } else {
                        ft.show(teacherMeFragment);
                    }
                }
                if (findFragment != null && findFragment.getShareFragment() != null)
                    findFragment.getShareFragment().releaseAudio();
                break;
        }
        // Allowing state loss lets this run from network callbacks even after the activity state
        // has been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Uses ft, so it must run after showFragment assigns it; only the current role's me fragment
     * is hidden, since only that one is ever created.
     */
    private void hideFragment() {
        if (homeFragment != null) ft.hide(homeFragment);
        if (findFragment != null) ft.hide(findFragment);
        if (bookshelfFragment != null) ft.hide(bookshelfFragment);
        if (isStudent) {
            if (studentMeFragment != null) ft.hide(studentMeFragment);
        } else if (isTeacher) {
            if (teacherMeFragment != null) ft.hide(teacherMeFragment);
        }
    }

    /**
     * Both checks return before any request and show the first fragment at once.
     */
    private void getData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.no_net);
            showFragment(0);
            return;
        }
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            showFragment(0);
            return;
        }
        // 1.初始化
        Map<String, String> map = new HashMap<>();
        // The JWT is sent under the AUTHORIZATION key of the header map.
        map.put("AUTHORIZATION", app.getJwt());

        Observable<InitBean> initData = RetrofitManager.getServiceV1().getInitData(map);

        // Both onNext and onError end with showFragment(0), so the first fragment is shown whether
        // or not the request succeeds.
        RxUtil.rxNew(activity, initData, new CommonObserver<InitBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(InitBean initBean) {
                super.onNext(initBean);
                // When the stored flag is set for a student, the unified identity check runs
                // instead: the popup and binding gates are cleared so this response does not open
                // them, and the flag is reset so later launches skip it.
                if (isStudent && SPUtil.getSP("sp_is_show_unified_id_auth", false)) {
                    isShowPhoneBind = false;
                    isShowInit = false;
                    showUnifiedIdAuthDialog();
                    RxUtil.run(activity, () -> SPUtil.setSP("sp_is_show_unified_id_auth", false));
                }
                if (initBean == null || initBean.getData() == null) {
                    LogUtil.e("获取初始化数据错误>>>>>");
                } else {
                    LogUtil.e("获取初始化数据成功>>>>>");
                    InitBean.DataBean data = initBean.getData();
                    InitBean.DataBean.OtherBean other = data.getOther();
                    // Kept in fields for showInitDialog, showPopWindow and the teacher defaults
                    // below.
                    popupBean = data.getPopup();
                    thrComBean = data.getThrCom();

                    // Shared app state filled from the response; school, grade, class and level
                    // are stored only for students.
                    app.setUserName(data.getUserName());
                    app.setUserAvatar(data.getHeadImg());
                    app.setMaxLikeCount(data.getPraiseMax());
                    if (isStudent) {
                        app.setSchoolName(data.getSchoolName());
                        app.setGradeName(data.getGradeName());
                        app.setClassName(data.getClassName());
                        app.setLevel(data.getLevel());
                    }

                    // Each discover title adds its non-empty name and its non-empty URL to the
                    // app's lists, which are appended to without being cleared first.
                    if (NullUtil.isListNotNull(data.getDiscoverTitles())) {
                        for (InitBean.DataBean.DiscoverTitlesBean bean : data.getDiscoverTitles()) {
                            if (!TextUtils.isEmpty(bean.getName()))
                                app.getFindTitles().add(bean.getName());
                            if (!TextUtils.isEmpty(bean.getUrl()))
                                app.getFindUrls().add(bean.getUrl());
                        }
                    }

                    if (other != null) {
                        app.setGrowthSpaceYearCount(other.getRecAmt());

                        // Stores the discover list string and then starts the share filter
                        // download.
                        if (!TextUtils.isEmpty(other.getDiscoverList())) {
                            RxUtil.run(activity, () -> SPUtil.setSP("discoverList", other.getDiscoverList()));
                            JsonUtil.downloadShareFastFilter(context, activity);
                        }

                        if (!TextUtils.isEmpty(other.getActivityAddr())) {
                            app.setActivityUrl(other.getActivityAddr());
                        }
                        // recAmt is dropped from preferences once the year count has been taken
                        // from the response.
                        SPUtil.removeSp("recAmt");
                    }

                    // Teachers default to the first level and the first grade entry, with position
                    // 0.
                    if (isTeacher && thrComBean != null) {
                        if (thrComBean.getLevels().size() > 0) {
                            app.setTeacherGradeName(thrComBean.getLevels().get(0));
                            app.setTeacherGradePos(0);
                        }
                        if (thrComBean.getGrade().size() > 0) {
                            app.setGradeId(thrComBean.getGrade().get(0).getId());
                            app.setGradeClass(thrComBean.getGrade().get(0).getName());
                        }
                    }

                    // Status 1 offers the daily popup; any other status sends a student to the
                    // phone-binding page, whose result then offers the popup through
                    // onActivityResult.
                    if (data.getMobileBindStatus() == 1) {
                        if (isShowInit) {
                            showInitDialog();
                        }
                    } else {
                        if (isStudent && isShowPhoneBind)
                            showPhoneBind();
                    }
                    // Recomputed after the checks above, so the unified identity callbacks, which
                    // run when their own request answers, still route a student with status other
                    // than 1 to the phone-binding page even though the flag was cleared at the
                    // top.
                    isShowPhoneBind = data.getMobileBindStatus() != 1;
                }
                showFragment(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取初始化数据失败>>>>>" + e.getMessage());
                if (isStudent && SPUtil.getSP("sp_is_show_unified_id_auth", false)) {
                    isShowPhoneBind = false;
                    isShowInit = false;
                    showUnifiedIdAuthDialog();
                    RxUtil.run(activity, () -> SPUtil.setSP("sp_is_show_unified_id_auth", false));
                }

                // On failure a teacher gets grade id -1, and the home header is refreshed if the
                // home fragment already exists.
                if (isTeacher) {
                    app.setGradeId(-1);
                    if (homeFragment != null)
                        homeFragment.setTopInfo();
                }
                showFragment(0);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Fetches the unified identity binding state, then continues the startup chain: bindStatus 1,
     * an error, or a non-200 code leads to the phone-binding page for a student still needing it
     * and to the daily popup otherwise. Any other bindStatus first shows the unified login dialog
     * and continues the same way once it is dismissed. Offline or without a JWT, it only shows a
     * toast.
     */
    private void showUnifiedIdAuthDialog() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.no_net);
            return;
        }
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("AUTHORIZATION", app.getJwt());

        Observable<UnifiedIdAuthStateBean> unifiedIdAuthState = RetrofitManager.getServiceV1().getUnifiedIdAuthState(map);
        RxUtil.rxNew(activity, unifiedIdAuthState, new CommonObserver<UnifiedIdAuthStateBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UnifiedIdAuthStateBean unifiedIdAuthStateBean) {
                super.onNext(unifiedIdAuthStateBean);
                // The code is compared as the string "200"; a null bean or null data is handled
                // the same as a wrong code.
                if (unifiedIdAuthStateBean == null || !unifiedIdAuthStateBean.getCode().equals("200") || unifiedIdAuthStateBean.getData() == null) {
                    LogUtil.e("GET统一身份认证状态错误>>>>>");
                    if (isStudent && isShowPhoneBind)
                        showPhoneBind();
                    else
                        showInitDialog();
                } else {
                    LogUtil.e("GET统一身份认证状态成功>>>>>");
                    int bindStatus = unifiedIdAuthStateBean.getData().getBindStatus();
                    if (bindStatus == 1) {
                        if (isStudent && isShowPhoneBind) {
                            showPhoneBind();
                        } else {
                            showInitDialog();
                        }
                    } else {
                        // The dialog is opened in bind mode without a back button.
                        UnifiedIdAuthLoginDialog dialog = new UnifiedIdAuthLoginDialog();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("bundle_is_auth_bind", true);
                        bundle.putBoolean("bundle_show_back", false);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), UnifiedIdAuthLoginDialog.TAG);
                        // Dismissing the login dialog resumes the same chain as a bound state.
                        dialog.setOnDialogDismissListener(() -> {
                            if (isStudent && isShowPhoneBind) {
                                showPhoneBind();
                            } else {
                                showInitDialog();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("GET统一身份认证状态失败>>>>>" + e.getMessage());
                if (isStudent && isShowPhoneBind)
                    showPhoneBind();
                else
                    showInitDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Opens the phone-binding web page for a result with request code 1010, which onActivityResult
     * checks; which page string is used depends on whether the app name equals a fixed name or
     * contains "stg".
     */
    private void showPhoneBind() {
        if ("弘衍阅读".equals(AppUtil.getAppName()) || Objects.requireNonNull(AppUtil.getAppName()).contains("stg")) {
            WebActivity.startActivityForResult(activity, getString(R.string.web_phone_bind), true,
                    "", R.color.transparent, R.color.app_green, 0, true, false, 10002, 1010);
        } else {
            WebActivity.startActivityForResult(activity, getString(R.string.web_phone_bind_dev), true,
                    "", R.color.transparent, R.color.app_green, 0, true, false, 10002, 1010);
        }
    }

    /**
     * One dialog instance shared by both popup types; its arguments are replaced before each show.
     */
    private InitDialog initDialog;

    /**
     * Shows at most one popup per popup date: the stored login_date is compared with the popup
     * date, and only when they differ is the new date stored and the image loaded. Example: stored
     * "A", popup "A" shows nothing; popup "B" stores "B" and continues. The image is loaded first
     * so its size can go to the dialog; type 1 opens the book popup, type 2 the web popup, other
     * types nothing.
     */
    private void showInitDialog() {
        if (popupBean == null) return;
        String date = popupBean.getDate();

        // 每天只弹一次
        RxUtil.rx(Observable.create(emitter -> {
            String sp = SPUtil.getSP("login_date", "");
            if (sp.equals(date)) {
                // Returning without emitting leaves onNext uncalled, so no image load and no
                // dialog happen.
                return;
            }
            RxUtil.run(activity, () -> SPUtil.setSP("login_date", date));
            emitter.onNext(true);
        }), new CommonObserver<Boolean>(activity) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                int type = popupBean.getType();
                String img = popupBean.getImg();
                String url = popupBean.getUrl();
                // The popup image path is appended to a fixed base URL for loading, while the
                // dialogs receive the bare path.
                String imgUrl = "https://cdn.example" + img;
                GlideApp.with(context)
                        .asBitmap()
                        .load(imgUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Pixel size of the loaded bitmap, later passed to the dialog as
                                // floats.
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                LogUtil.e("弹窗背景图获取宽高>>>width-" + width + ">>>height-" + height);

                                if (type == 1) {
                                    int bid = popupBean.getBid();
                                    String sentence = popupBean.getSentence();
                                    String name = popupBean.getName();
                                    String auth = popupBean.getAuth();
                                    showInitDialog_1(img, width, height, date, sentence, name, auth, bid);
                                } else if (type == 2) {
                                    String desc = popupBean.getDesc();
                                    showInitDialog_2(img, width, height, date, desc, url);
                                }

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                LogUtil.e("弹窗背景图获取宽高>>>失败");
                            }

                            // Nothing to release, since the bitmap is only read for its size
                            // inside onResourceReady.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        });
    }

    /**
     * 书籍弹窗
     */
    private void showInitDialog_1(String img, float width, float height, String date, String sentence, String name, String author, int bid) {
        // Fills a new argument bundle with type 1 and the book fields, then shows the shared
        // dialog under InitDialog.TAG.
        if (initDialog == null)
            initDialog = new InitDialog();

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
     * web
     */
    private void showInitDialog_2(String img, float width, float height, String date, String desc, String url) {
        // Same as the book popup but with type 2 and the description and URL fields instead of the
        // book fields.
        if (initDialog == null)
            initDialog = new InitDialog();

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
     * 显示|隐藏bar
     *
     * @param canExit 是否可以退出
     */
    public void showBar(boolean canExit) {
        // Hiding the tab bar and its divider also turns off back-to-exit, since canExit takes the
        // same value; showing them turns it back on.
        if (canExit) {
            ViewUtil.visible(tl);
            ViewUtil.visible(vLine);
        } else {
            ViewUtil.gone(tl);
            ViewUtil.gone(vLine);
        }
        this.canExit = canExit;
    }

    /**
     * 显示报告PopWindow
     */
    public void showPopWindow(View view) {
        // Needs teacher levels from the init response; without them a toast is shown and no popup
        // opens.
        if (thrComBean == null || !NullUtil.isListNotNull(thrComBean.getLevels())) {
            ToastUtil.shortCenter(R.string.home_1);
            return;
        }
        View inflate = View.inflate(context, R.layout.layout_pop_class_report, null);
        // Wrap-content popup below the given view, dimming the background to alpha 0.8.
        final CustomPopWindow window = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .enableBackgroundDark(true) // 背景变暗
                .setBgDarkAlpha(0.8f)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) // 弹窗大小
                .create()
                .showAsDropDown(view);
        RecyclerView rv = inflate.findViewById(R.id.rv);
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), rv);
        // Lists the grade entries from the init response.
        HomeGradeClassAdapter adapter = new HomeGradeClassAdapter(thrComBean.getGrade());
        rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            // Choosing a grade stores its id and name in the app state, refreshes the home header
            // and closes the popup.
            InitBean.DataBean.ThrComBean.GradeBean gradeBean = (InitBean.DataBean.ThrComBean.GradeBean) baseQuickAdapter.getData().get(position);
            if (gradeBean == null) return;
            app.setGradeId(gradeBean.getId());
            app.setGradeClass(gradeBean.getName());
            homeFragment.setTopInfo();
            window.dismiss();
        });
    }

    /**
     * Shows the bookshelf at once, then selects tab 2 after layout so the tab styles follow; if
     * tab 2 was not yet selected, onTabSelected calls showFragment(2) again and re-shows the same
     * fragment.
     */
    public void switchBookShelf() {
        showFragment(2);
        tl.post(() -> {
            if (tl.getTabAt(2) != null)
                Objects.requireNonNull(tl.getTabAt(2)).select();
        });
    }
}
