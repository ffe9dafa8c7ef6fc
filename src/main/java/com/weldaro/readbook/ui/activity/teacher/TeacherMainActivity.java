/*
 * Runs the teacher home screen, a four-tab bottom bar that swaps four lazily created fragments
 * inside one container. initView reads the stored jwt and saves its uid claim as "sid". It then
 * builds the tabs and starts an init request that writes server settings and class and level
 * defaults into SPUtils. The current tab is shown only from that request's success or error
 * handler. The response is kept in commonGradeBean and drives the class drop-down and the grade
 * picker. EventBus messages can switch tabs, and the back key needs a second press within two
 * seconds to exit.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.auth0.android.jwt.JWT;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gallelio.sqlite.DbAdapter;
import com.gallelio.sqlite.RemoteServer;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.TabEntity;
import com.weldaro.readbook.bean.clickToPlayEvevt;
import com.weldaro.readbook.bean.clickToShelfPageEvevt;
import com.weldaro.readbook.bean.teacher.TeacherBean;
import com.weldaro.readbook.bean.teacher.taskClassEvent;
import com.weldaro.readbook.bean.teacher.updeTaskEvevt;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.fragment.dialog.InitDialog;
import com.weldaro.readbook.ui.fragment.teacher.DecorateFragment;
import com.weldaro.readbook.ui.fragment.teacher.TeacherPersonFragment;
import com.weldaro.readbook.ui.fragment.teacher.TeacherShelfMainFragment;
import com.weldaro.readbook.ui.fragment.teacher.TeacherfoundFragment;
import com.weldaro.readbook.ui.fragment.teacher.adapter.OneClassAdapter;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.utils.JsonUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.utils.Xgutils;
import com.weldaro.readbook.utils.ZipUtils;
import com.weldaro.readbook.view.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@BindEventBus
public class TeacherMainActivity extends BaseTitleActivity {
    /**
     * Set to this in onCreate.
     */
    private BaseTitleActivity activity;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.linear_tab)
    LinearLayout lineaTab;
    /**
     * Shared by SwitchTo and its helpers. SwitchTo begins a new transaction here, setSelected and
     * the add/show helpers queue their work onto it, and SwitchTo commits it. Those helpers must
     * only run between those two steps.
     */
    private FragmentTransaction mTransaction;
    /**
     * Taken from the activity when the field is initialized, and used for every tab transaction.
     */
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    private TeacherShelfMainFragment mTeacherShelfMainFragment;
    /**
     * Index 0 to 3 of the tab in view. initFragment and onDestroy reset it to 0, the init request
     * handlers reshow it, and handleListView passes it to OneClassAdapter.
     */
    int currentTabPosition;
    private TeacherPersonFragment mTeacherPersonalFragment;
    private DecorateFragment mDecorateFragment;
    private TeacherfoundFragment mteacherfoundFragment;
    private long mExitTime;
    /**
     * The order here fixes the tab index used everywhere. 0 is DecorateFragment, 1
     * TeacherfoundFragment, 2 TeacherShelfMainFragment and 3 TeacherPersonFragment, matching the
     * cases in SwitchTo.
     */
    private String[] mTitles = {"布置", "发现", "书架", "我的"};
    /**
     * initTab reads this array, mIconSelectIds and mTitles with the same index, so all three must
     * keep the same length and order.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.tab_task_no,
            R.mipmap.home_originality_nor_icon,
            R.mipmap.home_library_nor_icon,
            R.mipmap.home_me_nor_icon};
    private int[] mIconSelectIds = {
            R.mipmap.tab_task_pre,
            R.mipmap.home_originality_press_icon,
            R.mipmap.home_library_press_icon,
            R.mipmap.home_me_press_icon};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CustomPopWindow mListPopWindow;
    ListView listview;
    /**
     * Both flags are set true only when the init response carries grade or level entries, and
     * onError sets both back to false.
     */
    boolean classShow;
    boolean gradeShow;
    /**
     * Data of the last successful init response. It stays null until that response arrives, and
     * handleListView and Selectgrade read it.
     */
    TeacherBean commonGradeBean;
    OneClassAdapter mOAdapter;
    /**
     * Puts the requested tab index under "view_index" and adds a fade in/out transition, which
     * needs an Activity.
     */
    public static void startAction(Activity activity, int selectedIndex) {
        Intent intent = new Intent(activity, TeacherMainActivity.class);
        intent.putExtra("view_index", selectedIndex);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Context variant of the same launch, with no transition override.
     */
    public static void startAction(Context context, int selectedIndex) {
        Intent intent = new Intent(context, TeacherMainActivity.class);
        intent.putExtra("view_index", selectedIndex);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_main_teacher;
    }

    private InitDialog initDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    public void initView() {
        SystemUtil.isFlagAct = false;
        mToolbar.setVisibility(View.GONE);
        // Keeps the bottom tab bar drawn above the fragment container where the two overlap.
        lineaTab.bringToFront();
        //根据jwt的老师用户 jwt上面需要解析的数据
        jwt = SPUtils.getString(context, "jwt", "");
        // Parses the stored token so its claims can be read locally. The uid claim becomes the
        // teacher's "sid".
        JWT mjwt = new JWT(jwt);
        L.e("jwt解析\n" +
                "jwt解析" + "uid--》" + mjwt.getClaim("uid").asString() + "\n"+
                "jwt解析roleType--》" + mjwt.getClaim("roleType").asString());
        // Only a non-empty uid is stored as "sid" and sets the user type to 2. Otherwise any
        // earlier "sid" stays as it was.
        if (!TextUtils.isEmpty(mjwt.getClaim("uid").asString())) {
            //老师用户
            SPUtils.put(context, "sid", mjwt.getClaim("uid").asString());
            app.setUserType(2);
        }
        // Tabs are built before initFragment calls setCurrentTab on them. TeacherData runs
        // asynchronously and later calls SwitchTo from its callbacks.
        initTab();
        TeacherData();
        initFragment();
        new DbAdapter(this);
        // A "relogin" value of "1" triggers a one-time data sync and push registration. It is then
        // reset to "0" so later launches skip both.
        if (SPUtils.getString(context, "relogin", "").equals("1")) {
            //同步数据和设置xg推送帐号
            RemoteServer.syncDataFromServer(this, jwt, SPUtils.getString(context, "sid", ""));
            SPUtils.put(context, "relogin", "0");
            registerPush();
        }
    }


    private void TeacherData() {
        // GET with the jwt in the AUTHORIZATION header, tagged with this activity. MyCallback
        // routes the result to onSuccess or onError below.
        OkGo.<LzyResponse<TeacherBean>>get("https://api.readingapp.example/api/v1/init").tag(this).headers("AUTHORIZATION", jwt).execute(new MyCallback<LzyResponse<TeacherBean>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<TeacherBean>> response) {
                if (response != null) {
                    TeacherBean.other mOther = response.body().data.other;
                    TeacherBean.popup mPopup = response.body().data.popup;
                    if (mOther != null){
                        // The discover list string is stored before JsonUtils.downlist is called
                        // with the jwt.
                        if(!TextUtils.isEmpty(mOther.discoverList)){
                            SPUtils.put(context,"discoverList",mOther.discoverList);
                            JsonUtils.downlist(jwt,context);
                        }
                    }
                    // The whole title list is saved under "disradio". The url of the second entry
                    // goes to "disread" only when there are at least two entries and that url is
                    // non-empty; a one-entry list updates "disradio" only.
                    if (response.body().data.discoverTitles.size() > 0) {
                        SPUtils.setDataList("disradio", response.body().data.discoverTitles);
                    }
                    if (response.body().data.discoverTitles.size() > 1
                            && !TextUtils.isEmpty(response.body().data.discoverTitles.get(1).url)) {
                        SPUtils.put(context, "disread", response.body().data.discoverTitles.get(1).url);
                    }
                    //其他设置
                    if (mOther != null) {
                        // Each optional setting is copied only when non-empty, so an empty server
                        // value never overwrites one already stored.
                        if (!TextUtils.isEmpty(mOther.miguSta)) {
                            SPUtils.put(context, "miguSta", mOther.miguSta);
                        }
                    }
                    if (mOther != null) {
                        if (!TextUtils.isEmpty(mOther.miguLib)) {
                            SPUtils.put(context, "miguLib", mOther.miguLib);
                        }
                    }
                    if (mOther != null) {
                        if (!TextUtils.isEmpty(mOther.activityAddr)) {
                            SPUtils.put(context, "activityAddr", mOther.activityAddr);
                        }
                    }
                    if (mOther != null) {
                        if (!TextUtils.isEmpty(mOther.webCacheUrl)) {
                            SPUtils.put(context, "webCacheUrl", mOther.webCacheUrl);
                        }
                    }
                    //网页缓存版本更新时删除旧缓存
                    if (mOther != null && !TextUtils.isEmpty(mOther.webCacheVer)) {
                        if (!"".equals(SPUtils.getString(context, "webCacheVer", ""))) {
                            if (SystemUtil.parInt(mOther.webCacheVer) > SystemUtil.parInt(SPUtils.getString(context, "webCacheVer", ""))) {
                                String mBookPath;
                                mBookPath = ZipUtils.DownBook(context);
                                // Both the zip and its unpacked folder are removed, but only when
                                // the zip file exists at the path from ZipUtils.DownBook.
                                if (SystemUtil.fileIsExists(mBookPath + ".zip")) {
                                    ZipUtils.DeleteFolder(mBookPath + ".zip");
                                    ZipUtils.DeleteFolder(mBookPath);
                                }
                                SPUtils.put(context, "webCacheVer", mOther.webCacheVer);

                            } else {
                                SPUtils.put(context, "webCacheVer", mOther.webCacheVer);
                            }
                        } else {
                            SPUtils.put(context, "webCacheVer", mOther.webCacheVer);
                        }

                    }
                    if (mOther != null) {
                        if (!TextUtils.isEmpty(mOther.useCache))
                            SPUtils.put(context, "useCache", mOther.useCache);
                    }

                    // Kept for the class drop-down and the grade picker, even when thrCom is null.
                    commonGradeBean = response.body().data;
                    if (commonGradeBean.thrCom != null) {
                        // A non-empty level list resets the level choice to index "0" with the
                        // first level's text and enables Selectgrade.
                        if (commonGradeBean.thrCom.levels.size() > 0) {
                            SPUtils.put(context, "shelf_levels_id", "0");
                            SPUtils.put(context, "shelf_levels", commonGradeBean.thrCom.levels.get(0) + "");
                            gradeShow = true;
                        }
                        if (commonGradeBean.thrCom.grade.size() > 0) {
                            classShow = true;
                            //初始化默认值
                            if (SPUtils.getString(context, "class_id", "").equals("") || SPUtils.getString(context, "class_id", "").equals("-1")) {
                                SPUtils.put(context, "task_class", commonGradeBean.thrCom.grade.get(0).name + "");
                                SPUtils.put(context, "class_id", commonGradeBean.thrCom.grade.get(0).id + "");
                            }
                        }
                    }
                    if (mPopup != null) {
                        final String date = mPopup.date;
                        // The observable emits only when the popup date differs from the stored
                        // "login_date". Storing the new date before emitting shows each popup date
                        // at most once; on an equal date it returns without emitting, so onNext
                        // never runs.
                        RxUtil.rx(Observable.create(emitter -> {
                            //弹窗显示
                            String dateEx = SPUtils.getString(TeacherMainActivity.this.context, "login_date", "");
                            if(dateEx.equals(date)){
                                return;
                            }
                            //存储最新日期
                            SPUtils.put(TeacherMainActivity.this.context, "login_date", date);
                            emitter.onNext(true);
                        }),new CommonObserver<Boolean>(){
                            @Override
                            public void onNext(Boolean o) {
                                super.onNext(o);
                                // Only types 1 and 2 lead to a dialog; any other value loads the
                                // image and shows nothing.
                                final int type = mPopup.type; //1推荐书籍 2活动指南
                                final String img = mPopup.img; //图片路径
                                final String url = mPopup.url; //活动指南链接地址
                                // The relative image path is joined to a fixed base address to
                                // load it. The dialog itself is given the relative path img.
                                final String iMG = "https://s3.cn-north-1.amazonaws.com.cn/readingapp" + img;
                                // The image is loaded as a bitmap so its pixel width and height
                                // can be passed to the dialog before it is shown.
                                GlideApp
                                        .with(getApplicationContext())
                                        .asBitmap()
                                        .load(iMG)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                final int imgWidth = resource.getWidth();
                                                final int imgHeight = resource.getHeight();
                                                Timber.e("弹窗背景图获取宽高>>>" + "width-" + imgWidth + ">>>" + "height-" + imgHeight);
                                                // Type 1 passes the recommended book's id, sentence,
                                                // name and author, while type 2 passes the
                                                // description and guide url.
                                                if (type == 1) {
                                                    int bid = mPopup.bid;  //推荐书籍
                                                    final String tjsentence = mPopup.sentence;
                                                    String tjname = mPopup.name;
                                                    String tjauth = mPopup.auth;
                                                    showInitDialog_1(img, imgWidth, imgHeight, date, tjsentence, tjname, tjauth, bid);
                                                } else if (type == 2) {
                                                    String huodongMessage = mPopup.desc; //活动指南描述文字
                                                    showInitDialog_2(img, imgWidth, imgHeight, date, huodongMessage, url);
                                                }
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                Timber.e("弹窗背景图获取宽高>>>" + "失败");
                                            }

                                            // Nothing holds the bitmap outside onResourceReady, so
                                            // there is nothing to release here.
                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                            }
                        });
                    }

                }
                // Runs when the init request succeeds, even with a null response, and shows
                // the current tab's fragment. onError calls it as well after a failed request.
                SwitchTo(currentTabPosition);
            }

            // On failure the class choice becomes "-1" and both picker flags are cleared. A
            // "spinner" update is posted with that marker, and the current tab is shown so the
            // screen is not left empty.
            @Override
            public void onError(com.lzy.okgo.model.Response<LzyResponse<TeacherBean>> response) {
                super.onError(response);
                SPUtils.put(context, "class_id", "-1");
                classShow = false;
                gradeShow = false;
                EventBus.getDefault().post(new updeTaskEvevt("spinner", " -1"));
                SwitchTo(currentTabPosition);
            }
        });


    }
    /**
     * Filled from SPUtils in initView. Used as the request header and passed to the sync and push
     * calls.
     */
    String jwt;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The navigation bar is tinted only when ImmersionBar reports it is not at the bottom of
        // the screen.
        if (!ImmersionBar.isNavigationAtBottom(this)) {
            //沉浸式底部导航栏
            mImmersionBar.navigationBarColor(R.color.blue)
                    .navigationBarWithKitkatEnable(false).init();
        }
    }

    //注册推送账号
    public void registerPush() {
        // The push account is the stored sid plus "_2"; for example, sid "105" registers as
        // "105_2".
        Xgutils.registerPush(context, SPUtils.getString(context, "sid", "") + "_2");
        String mes = SPUtils.getString(context, "xgtoken", "");
        // The push login call runs only while no "xgtoken" has been stored.
        if (mes.isEmpty()) {
            Xgutils.getLoginXgpuls(jwt, Xgutils.gettoken(context), "android", SPUtils.getString(context, "sid", "") + "_2",  this);
        }
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        // Every tab tap goes through SwitchTo; reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SwitchTo(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initFragment() {
        // Commits an empty transaction and highlights tab 0. No fragment is added here; the first
        // one appears when an init request handler calls SwitchTo.
        currentTabPosition = 0;
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.commit();
        mTabLayout.setCurrentTab(currentTabPosition);
    }

    /**
     * Hides every created fragment, then adds or shows the one for the position, all in one
     * committed transaction. Each valid tab also posts a "release" clickToPlayEvevt. A position
     * outside 0 to 3 hides all fragments and shows none.
     */
    private void SwitchTo(int position) {
        L.e("teacher\n任务0|创享1|书架2|我的3----》" + position);
        currentTabPosition = position;
        mTransaction = mFragmentManager.beginTransaction();
        setSelected();
        switch (position) {
            case 0:
                taskfrg();
                EventBus.getDefault().post(new clickToPlayEvevt("release"));
                break;
            case 1:
                homefrg();
                EventBus.getDefault().post(new clickToPlayEvevt("release"));
                break;
            case 2:
                shelfrag();
                EventBus.getDefault().post(new clickToPlayEvevt("release"));
                break;
            case 3:
                personfrg();
                EventBus.getDefault().post(new clickToPlayEvevt("release"));
                break;
            default:
                break;
        }

        mTransaction.commit();

    }

    /**
     * Fragments not created yet are skipped, since each is only added on its first visit.
     */
    private void setSelected() {
        //隐藏所有的fragment
        if (mDecorateFragment != null) {
            mTransaction.hide(mDecorateFragment);
        }
        if (mteacherfoundFragment != null) {
            mTransaction.hide(mteacherfoundFragment);
        }
        if (mTeacherShelfMainFragment != null) {
            mTransaction.hide(mTeacherShelfMainFragment);
        }
        if (mTeacherPersonalFragment != null) {
            mTransaction.hide(mTeacherPersonalFragment);
        }
    }

    /**
     * The first visit creates the fragment and adds it to fl_body_teacher, which also shows it.
     * Later visits only show it again, so its state survives tab switches. The three helpers below
     * follow the same pattern.
     */
    private void homefrg() {
        if (mteacherfoundFragment == null) {
            mteacherfoundFragment = new TeacherfoundFragment();
            mTransaction.add(R.id.fl_body_teacher, mteacherfoundFragment);
        } else {
            mTransaction.show(mteacherfoundFragment);
        }
    }

    private void taskfrg() {
        if (mDecorateFragment == null) {
            mDecorateFragment = new DecorateFragment();
            mTransaction.add(R.id.fl_body_teacher, mDecorateFragment);
        } else {
            mTransaction.show(mDecorateFragment);
        }

    }

    private void shelfrag() {
        if (mTeacherShelfMainFragment == null) {
            mTeacherShelfMainFragment = new TeacherShelfMainFragment();
            mTransaction.add(R.id.fl_body_teacher, mTeacherShelfMainFragment);
        } else {
            mTransaction.show(mTeacherShelfMainFragment);
        }

    }

    private void personfrg() {
        if (mTeacherPersonalFragment == null) {
            mTeacherPersonalFragment = new TeacherPersonFragment();
            mTransaction.add(R.id.fl_body_teacher, mTeacherPersonalFragment);
        } else {
            mTransaction.show(mTeacherPersonalFragment);
        }

    }

    /**
     * Inflates the list layout, fills it from the init data, and drops it down below the given
     * TextView with the background dimmed to alpha 0.8.
     */
    public void initSpinner(TextView textView) {
        View customView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        //处理popWindow 显示内容
        handleListView(customView);
        //创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(customView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置高宽
                .create()
                .showAsDropDown(textView);
    }

    private void handleListView(View contentView) {
        listview = (ListView) contentView.findViewById(R.id.list_view);
        // The adapter reads the same commonGradeBean, so row positions line up with thrCom.grade.
        mOAdapter = new OneClassAdapter(context, commonGradeBean, currentTabPosition);
        listview.setAdapter(mOAdapter);
        // The clicked row position indexes thrCom.grade directly. The picked class id and name are
        // stored, an update is posted for listeners to reload, and the popup closes. With no
        // thrCom, a click does nothing and the popup stays open.
        listview.setOnItemClickListener((parent, view, position, id) -> {
            if (commonGradeBean.thrCom != null) {
                //年级变化
                SPUtils.put(context, "class_id", commonGradeBean.thrCom.grade.get(position).id + "");
                SPUtils.put(context, "task_class", commonGradeBean.thrCom.grade.get(position).name + "");
                //刷新数据
                EventBus.getDefault().post(new updeTaskEvevt("spinner", commonGradeBean.thrCom.grade.get(position).id + ""));
                mListPopWindow.dissmiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(clickToShelfPageEvevt event) {
        // Switches both the shown fragment and the highlighted tab to the index carried by the
        // event.
        if (event != null) {
            L.e("收到消息：【" + event.getMessage() + "】");
            SwitchTo(event.getIndexFragment());
            mTabLayout.setCurrentTab(event.getIndexFragment());
        }
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(taskClassEvent event) {
        // Only logs the message and class name.
        if (event != null) {
            L.e("收到消息：【" + event.getMessage() + "】\n"
                    + "className" + "-->" + event.getClassName());
        }
    }

    /**
     * Set through seturl. When false, a back press is still consumed in the "isfirstLogin" "0"
     * case but never exits.
     */
    boolean isexit = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream with the system volume UI and are consumed here, so
        // they never reach super.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: //调节音量
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //按两次退出
                if (SPUtils.getString(context, "isfirstLogin").equals("0") && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isexit) {
                        if ((System.currentTimeMillis() - mExitTime) > 2000) {
                            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                            mExitTime = System.currentTimeMillis();
                        } else {
                            System.exit(0);
                        }
                    }
                    return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared audio manager is initialized with this activity only while it holds no
        // context.
        if (IMAudioManager.instance().getContext() == null) {
            IMAudioManager.instance().init(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出app
        currentTabPosition = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With result code 1, and only while the discover fragment is visible, its view pager
        // returns to page 0.
        if (resultCode == 1) {
            if (!mteacherfoundFragment.isHidden()) {
                mteacherfoundFragment.setmViewPager(0);
            }
        }
    }

    /**
     * Lets fragments hide or show the bottom tab bar and decide whether the back key may exit.
     */
    public void seturl(boolean isFirstPage, int tabVisibility) {
        lineaTab.setVisibility(tabVisibility);
        isexit = isFirstPage;
    }

    /**
     * The grade picker opens only after the init response delivered levels; otherwise a short
     * toast is shown.
     */
    public void Selectgrade() {
        if (gradeShow) {
            ChannelActivity.startAction(this, commonGradeBean);
        } else {
            T.showShort(context, "暂无年级");
        }

    }

    /**
     * One InitDialog instance is reused, and each call gives it a fresh arguments bundle. Type 1
     * carries the recommended book fields under the bundle_ keys.
     */
    private void showInitDialog_1(final String img, float width, float height, String date, String sentence, String name, String author, int bid) {
        if (initDialog == null) {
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
     * Type 2 carries the activity description and link instead of the book fields.
     */
    private void showInitDialog_2(final String img, float width, float height, String date, String desc, String url) {
        if (initDialog == null) {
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
}
