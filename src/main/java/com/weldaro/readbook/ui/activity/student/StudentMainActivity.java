/*
 * Hosts the student home screen: a four-tab bar whose bodies are fragments swapped by hand inside
 * a single FragmentTransaction field. On creation, initView reads the stored token, registers for
 * push, builds the tab bar, syncs data after a re-login and starts a background service. It then
 * requests the student's init data. The success and error callbacks both call SwitchTo, so the
 * first tab body appears only after that request ends. The success path also caches server
 * settings in preferences, may clear a web cache zip, and may show a once-per-date popup dialog
 * after loading its image. Key handling maps the volume keys to the music stream and, in one
 * stored state, turns back into a press-twice-to-exit action.
 */
package com.weldaro.readbook.ui.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.TabEntity;
import com.weldaro.readbook.bean.clickToPlayEvevt;
import com.weldaro.readbook.bean.student.StudentBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.service.MyService;
import com.weldaro.readbook.ui.activity.search.NewSearchActivity;
import com.weldaro.readbook.ui.fragment.dialog.InitDialog;
import com.weldaro.readbook.ui.fragment.student.PersonalFragment;
import com.weldaro.readbook.ui.fragment.student.ShelfMainFragment;
import com.weldaro.readbook.ui.fragment.teacher.DecorateFragment;
import com.weldaro.readbook.ui.fragment.teacher.TeacherfoundFragment;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.utils.JsonUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.MyUtils;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.Xgutils;
import com.weldaro.readbook.utils.ZipUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class StudentMainActivity extends BaseTitleActivity {
    @BindView(R.id.tab_layout_stu)
    CommonTabLayout mTabLayout;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    int currentTabPosition;
    @BindView(R.id.search_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_spinner)
    TextView tv_spinner;
    @BindView(R.id.left_tv)
    TextView left_tv;
    @BindView(R.id.middle_tv)
    TextView middle_tv;
    @BindView(R.id.img_left)
    TextView img_left;
    @BindView(R.id.ll_stu)
    LinearLayout ll_stu;
    @BindView(R.id.v_search)
    LinearLayout v_search;
    private BaseTitleActivity activity;
    private TeacherfoundFragment mFoundFragment;
    private ShelfMainFragment mShelfMainFragment;
    private PersonalFragment mPersonalFragment;
    private DecorateFragment decorateFragment;

    private int[] mIconUnselectIds = {
            R.mipmap.home_activity_nor_icon, R.mipmap.home_originality_nor_icon,
            R.mipmap.home_library_nor_icon, R.mipmap.home_me_nor_icon};
    private int[] mIconSelectIds = {
            R.mipmap.home_activity_press_icon, R.mipmap.home_originality_press_icon,
            R.mipmap.home_library_press_icon, R.mipmap.home_me_press_icon};
    private String[] mTitles = {"活动", "发现", "书架", "我的"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    private FragmentTransaction mTransaction;
    private long mExitTime;
    String jwt;
    private InitDialog initDialog;

    /**
     * Opens this screen from another activity with a fade transition; viewIndex is stored as the
     * view_index extra, which initFragment reads to choose the starting tab.
     */
    public static void startAction(Activity activity, int viewIndex) {
        Intent intent = new Intent(activity, StudentMainActivity.class);
        intent.putExtra("view_index", viewIndex);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_main_stu;
    }

    /**
     * Order matters here: the token fields must be set before initTab and initFragment, and
     * getStudentData runs last because its callbacks call SwitchTo on the tab bar that initTab
     * configured.
     */
    @Override
    public void initView() {
        ll_stu.bringToFront();
        SystemUtil.isFlagAct = true;
        jwt = SPUtils.getString(context, "jwt", "");
        // This local JWT shadows the jwt field; the field keeps the raw token string that
        // getStudentData and registerPush send, while this object is used only to read the uid and
        // roleType claims.
        JWT jwt = new JWT(this.jwt);
        L.e("jwt解析" + "\njwt解析" + "uid--》" + jwt.getClaim("uid").asString() + "\njwt解析" + "roleType--》" + jwt.getClaim("roleType").asString());
        // Only when the token has a non-empty uid is that value saved as sid, the user type set to
        // 1 and push registered; registerPush builds its account id from the sid saved on the line
        // before.
        if (!TextUtils.isEmpty(jwt.getClaim("uid").asString())) {
            SPUtils.put(context, "sid", jwt.getClaim("uid").asString());
            app.setUserType(1);
            registerPush();
        }
        mToolbar.setVisibility(View.GONE);
        initTab();
        initFragment();
        new DbAdapter(this);
        //relogin标识
        if (SPUtils.getString(context, "relogin", "").equals("1")) {
            RemoteServer.syncDataFromServer(this, SPUtils.getString(context, "jwt", ""), SPUtils.getString(context, "sid", ""));
            SPUtils.put(context, "relogin", "0");
        }
        v_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewSearchActivity.startAction(context, "");

            }
        });
        getStudentData();
        //后台服务未运行时启动
        if (!MyUtils.isServiceWork(context, "com.weldaro.readbook.service.MyService")) {
            Intent service = new Intent(this, MyService.class);
            startService(service);
        }

    }

    /**
     * 获取学生信息
     */
    private void getStudentData() {
        // The raw token is sent as the AUTHORIZATION header, and the request is tagged with this
        // activity.
        OkGo.<LzyResponse<StudentBean>>get("https://api.app.example/api/v1/init")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new MyCallback<LzyResponse<StudentBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<StudentBean>> response) {
                        // Only the response object is null-checked; body() and data are read
                        // directly, and each optional string is written to preferences only when
                        // it is non-empty, so an empty value keeps whatever was stored before.
                        if (response != null) {
                            App.getApp().setLevel(response.body().data.level);
                            StudentBean.other other = response.body().data.other;
                            StudentBean.popup popup = response.body().data.popup;
                            SPUtils.put(context, "isThirdParty", response.body().data.isThirdParty + "");
                            if (other != null) {
                                if (!TextUtils.isEmpty(other.discoverList)) {
                                    SPUtils.put(context, "discoverList", other.discoverList);
                                    // The discover list is saved before JsonUtils.downlist runs,
                                    // which receives only the token and context.
                                    JsonUtils.downlist(jwt, context);
                                }
                                if (!TextUtils.isEmpty(other.miguSta)) {//咪咕状态
                                    SPUtils.put(context, "miguSta", other.miguSta);
                                }
                                if (!TextUtils.isEmpty(other.miguLib)) {
                                    SPUtils.put(context, "miguLib", other.miguLib);
                                }
                                if (!TextUtils.isEmpty(other.activityAddr)) {//活动地址
                                    SPUtils.put(context, "activityAddr", other.activityAddr);
                                }
                            }
                            // discoverTitles is dereferenced without a null check, and the list is
                            // stored only when it has at least one entry.
                            if (response.body().data.discoverTitles.size() > 0) {
                                SPUtils.setDataList("disradio", response.body().data.discoverTitles);
                            }
                            if (!TextUtils.isEmpty(response.body().data.schoolName)) {//学校名称
                                SPUtils.put(context, "school_name", response.body().data.schoolName);
                            }
                            if (!TextUtils.isEmpty(response.body().data.className)) {//班级名称
                                SPUtils.put(context, "classname", response.body().data.className);
                            }

                            // praiseMax is written on every successful response, with no emptiness
                            // check unlike the fields around it.
                            SPUtils.put(context, "schoolMax", response.body().data.praiseMax);

                            // 远程缓存zip包
                            if (other != null) {
                                if (!TextUtils.isEmpty(other.webCacheUrl)) {
                                    SPUtils.put(context, "webCacheUrl", other.webCacheUrl);
                                }
                                if (!TextUtils.isEmpty(other.recAmt)) {
                                    SPUtils.put(context, "recAmt", other.recAmt);
                                }
                                // Version handling: with no stored version the server value is
                                // saved; if the server value parses higher than the stored one,
                                // the cached zip and its folder are deleted when the zip exists;
                                // otherwise the server value is saved. For example, stored 3 and
                                // server 5 deletes the cache, while stored 5 and server 5 saves 5
                                // again.
                                if (!TextUtils.isEmpty(other.webCacheVer)) {
                                    if (!("").equals(SPUtils.getString(context, "webCacheVer", ""))) {
                                        if (SystemUtil.parInt(other.webCacheVer) > SystemUtil.parInt(SPUtils.getString(context, "webCacheVer", ""))) {//删除zip
                                            // DownBook(context) gives the cache base path; the zip
                                            // is that path plus ".zip", and both the zip and the
                                            // bare path are deleted.
                                            if (SystemUtil.fileIsExists(ZipUtils.DownBook(context) + ".zip")) {
                                                ZipUtils.DeleteFolder(ZipUtils.DownBook(context) + ".zip");
                                                ZipUtils.DeleteFolder(ZipUtils.DownBook(context));

                                            }
                                        } else {
                                            SPUtils.put(context, "webCacheVer", other.webCacheVer);
                                        }
                                    } else {
                                        SPUtils.put(context, "webCacheVer", other.webCacheVer);
                                    }

                                }
                                if (!TextUtils.isEmpty(other.useCache)) {
                                    SPUtils.put(context, "useCache", other.useCache);
                                }
                            }


                            if (popup != null) {
                                String date = popup.date;
                                // The emitter stops the popup from showing more than once per
                                // date: if login_date already equals the popup date it returns
                                // without emitting, so onNext never runs; otherwise it stores the
                                // date and emits true. A popup dated like the stored value is
                                // skipped, and a new date shows it once.
                                RxUtil.rx(Observable.create((ObservableEmitter<Boolean> e) -> {
                                    if (SPUtils.getString(context, "login_date", "").equals(date)) {
                                        return;
                                    } else {
                                        SPUtils.put(context, "login_date", date);
                                    }

                                    e.onNext(true);
                                }), new CommonObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        int type = popup.type;
                                        String img = popup.img;
                                        String url = popup.url;
                                        // img is appended to a fixed bucket prefix to form the
                                        // download URL, while showInitDialog_1 and _2 receive the
                                        // bare img value.
                                        String img_url = "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + img;
                                        // The application context is used for the image load, so
                                        // the load is not tied to this activity's lifecycle and
                                        // its callback can arrive after the screen is stopped,
                                        // hence the isStateSaved check below.
                                        GlideApp
                                                .with(getApplicationContext())
                                                .asBitmap()
                                                .load(img_url)
                                                .into(new CustomTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                        // The decoded bitmap's pixel size is passed on to
                                                        // the dialog as floats.
                                                        int img_width = resource.getWidth();
                                                        int img_height = resource.getHeight();

                                                        Timber.e("弹窗背景图获取宽高>>>width-" + img_width + ">>>height-" + img_height);
                                                        // Once the user has left the screen (stopped, state saved or
                                                        // destroyed) no dialog can be shown, and the popup is dropped.
                                                        if (getSupportFragmentManager().isStateSaved()) return;

                                                        // Type 1 passes the book fields (bid, sentence,
                                                        // name, author) and type 2 passes desc and url; any
                                                        // other type loads the image but shows nothing.
                                                        if (type == 1) {
                                                            int bid = popup.bid;
                                                            String sentence = popup.sentence;
                                                            String name = popup.name;
                                                            String author = popup.auth;

                                                            showInitDialog_1(img, img_width, img_height, date, sentence, name, author, bid);

                                                        } else if (type == 2) {
                                                            String desc = popup.desc;
                                                            showInitDialog_2(img, img_width, img_height, date, desc, url);
                                                        }

                                                    }

                                                    @Override
                                                    public void onLoadFailed(Drawable errorDrawable) {
                                                        super.onLoadFailed(errorDrawable);

                                                        // A failed image load is only logged, so no popup
                                                        // appears, but login_date has already been updated
                                                        // for this date.
                                                        Timber.e("弹窗背景图获取宽高>>>失败");

                                                    }

                                                    // Nothing is held onto the loaded bitmap, so there
                                                    // is nothing to release when Glide clears the
                                                    // target.
                                                    @Override
                                                    public void onLoadCleared(Drawable placeholder) {

                                                    }
                                                });


                                    }
                                });


                            }
                        }

                        // Runs after every successful response, including a null one, and is, as
                        // in onError, the first point where a tab body is shown.
                        SwitchTo(mTabLayout.getCurrentTab());
                    }

                    @Override
                    public void onError(Response<LzyResponse<StudentBean>> response) {
                        // The failure is shown as for any request, and the tab still shows its body.
                        super.onError(response);
                        SwitchTo(mTabLayout.getCurrentTab());
                    }
                });
    }

    /**
     * The audio manager is set up once with this activity, the first time its context is null;
     * later resumes leave it as it is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resets this to 0. getStudentData's callbacks show the tab that the tab bar
        // holds when the response arrives, the requested one or one the user tapped meanwhile.
        currentTabPosition = 0;
        if (IMAudioManager.instance().getContext() == null) {
            IMAudioManager.instance().init(this);
        }
    }

    /**
     * The push account id is the stored sid plus "_1", for example sid 42 gives "42_1"; the login
     * call with the device token runs only while no xgtoken is stored.
     */
    public void registerPush() {
        Xgutils.registerPush(context, SPUtils.getString(context, "sid", "") + "_1");
        if (SPUtils.getString(context, "xgtoken", "").isEmpty()) {
            Xgutils.getLoginXgpuls(jwt, Xgutils.gettoken(context), "android", SPUtils.getString(context, "sid", "") + "_1", this);
        }

    }

    /**
     * The navigation bar is colored only when it is not at the bottom of the screen.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (!ImmersionBar.isNavigationAtBottom(this)) {
            mImmersionBar.navigationBarColor(R.color.blue)
                    .navigationBarWithKitkatEnable(false).init();
        }
    }

    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are parallel arrays walked by index, so all
     * three must keep the same length and order; entry i is shown at tab position i, which
     * SwitchTo maps to a fragment.
     */
    private void initTab() {

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        // Selecting a tab swaps the body through SwitchTo, while selecting the tab that is already
        // current does nothing.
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
        // Without a view_index extra the start tab is 0.
        currentTabPosition = getIntent().getIntExtra("view_index", 0);

        // No fragment is added here. The body stays empty until getStudentData's callback, on
        // success or failure, calls SwitchTo.
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.commit();

        // setCurrentTab only moves the tab highlight; the body follows when getStudentData's
        // callback calls SwitchTo with getCurrentTab.
        mTabLayout.setCurrentTab(currentTabPosition);
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.color_person_bg));

    }

    /**
     * Adds a hide for every fragment created so far to the current mTransaction, so it must run
     * after SwitchTo begins a new transaction and before one fragment is added or shown; null
     * fragments have not been created yet and are skipped.
     */
    private void setSelected() {
        if (decorateFragment != null)
            mTransaction.hide(decorateFragment);
        if (mFoundFragment != null)
            mTransaction.hide(mFoundFragment);
        if (mShelfMainFragment != null)
            mTransaction.hide(mShelfMainFragment);
        if (mPersonalFragment != null)
            mTransaction.hide(mPersonalFragment);

    }

    /**
     * Each of these four helpers creates its fragment lazily on first selection and adds it to
     * fl_body_stu; afterwards it only shows it again. Because fragments are hidden rather than
     * removed, each one keeps its view and state across tab switches.
     */
    private void taskfrg() {
        if (decorateFragment == null) {
            decorateFragment = new DecorateFragment();
            mTransaction.add(R.id.fl_body_stu, decorateFragment);

        } else {
            mTransaction.show(decorateFragment);
        }
    }

    private void actrag() {
        if (mFoundFragment == null) {
            mFoundFragment = new TeacherfoundFragment();
            mTransaction.add(R.id.fl_body_stu, mFoundFragment);

        } else {
            mTransaction.show(mFoundFragment);
        }
    }

    private void shelfrag() {
        if (mShelfMainFragment == null) {
            mShelfMainFragment = new ShelfMainFragment();
            mTransaction.add(R.id.fl_body_stu, mShelfMainFragment);
        } else {
            mTransaction.show(mShelfMainFragment);
        }
    }

    private void personfrg() {
        if (mPersonalFragment == null) {
            mPersonalFragment = new PersonalFragment();
            mTransaction.add(R.id.fl_body_stu, mPersonalFragment);
        } else {
            mTransaction.show(mPersonalFragment);
        }
    }

    /**
     * Position mapping: 0 DecorateFragment, 1 TeacherfoundFragment, 2 ShelfMainFragment, 3
     * PersonalFragment. Any other position hides every fragment and shows none, leaving the body
     * empty.
     */
    private void SwitchTo(int position) {
        L.e("student\n创享0|任务1|书架2|我的3----》" + position);
        //开启事务，fragment的控制是由事务来实现的
        mTransaction = mFragmentManager.beginTransaction();
        //隐藏其他Fragment，避免重叠
        setSelected();
        switch (position) {
            case 0:
                // Every case hides the same title views, so the search bar and toolbars stay
                // hidden whichever tab is chosen.
                toolbar.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
                left_tv.setVisibility(View.GONE);
                tv_spinner.setVisibility(View.GONE);
                middle_tv.setVisibility(View.GONE);
                v_search.setVisibility(View.GONE);
                img_left.setVisibility(View.GONE);
                taskfrg();
                break;
            case 1:
                toolbar.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
                left_tv.setVisibility(View.GONE);
                tv_spinner.setVisibility(View.GONE);
                middle_tv.setVisibility(View.GONE);
                v_search.setVisibility(View.GONE);
                img_left.setVisibility(View.GONE);
                actrag();
                // Only position 1 records an analytics event; positions 1 to 3 post a "release"
                // clickToPlayEvevt on the default EventBus when selected, and position 0 posts
                // none.
                TCAgent.onEvent(context, "活动入口点击", "首页");
                EventBus.getDefault().post(new clickToPlayEvevt("release"));
                break;
            case 2:
                toolbar.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
                left_tv.setVisibility(View.GONE);
                tv_spinner.setVisibility(View.GONE);
                middle_tv.setVisibility(View.GONE);
                v_search.setVisibility(View.GONE);
                img_left.setVisibility(View.GONE);
                shelfrag();
                EventBus.getDefault().post(new clickToPlayEvevt("release"));
                break;
            case 3:
                toolbar.setVisibility(View.GONE);
                mToolbar.setVisibility(View.GONE);
                left_tv.setVisibility(View.GONE);
                tv_spinner.setVisibility(View.GONE);
                middle_tv.setVisibility(View.GONE);
                v_search.setVisibility(View.GONE);
                img_left.setVisibility(View.GONE);
                personfrg();
                EventBus.getDefault().post(new clickToPlayEvevt("release"));
                break;
            default:
                break;
        }

        // Committing with state loss allowed lets SwitchTo run from a network callback after the
        // activity's state has been saved without throwing; the change may then be lost if the
        // activity is recreated.
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * Volume keys always change the music stream with the system volume UI and are consumed. Other
     * keys are handled here only when isfirstLogin is "0".
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManage = (AudioManager) getSystemService(context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManage.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManage.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                // In that state every other key is consumed, and back exits only while isexit is
                // true: the first press shows a toast and stores the time, and a second press
                // within 2000 ms calls System.exit. mExitTime starts at 0, so the very first press
                // always lands in the toast branch; presses at t and t+1500 exit, at t and t+2500
                // the second press toasts again.
                if (SPUtils.getString(context, "isfirstLogin").equals("0")) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && isexit) {
                        if ((System.currentTimeMillis() - mExitTime) > 2000) {
                            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                            mExitTime = System.currentTimeMillis();
                        } else {
                            System.exit(0);
                        }
                    }
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentTabPosition = 0;

    }

    /**
     * Read only by onKeyDown's back-key branch; true lets back exit the app, false makes back do
     * nothing in that state.
     */
    boolean isexit = true;

    /**
     * Sets the visibility of the ll_stu container (for example View.GONE) together with the
     * back-to-exit flag in one call.
     */
    public void seturl(int vis, boolean isexit) {
        ll_stu.setVisibility(vis);
        this.isexit = isexit;
    }

    // 打开页面1弹窗
    private void showInitDialog_1(String img,
                                  float img_width,
                                  float img_height,
                                  String date,
                                  String sentence,
                                  String name,
                                  String author,
                                  int bid) {

        // One InitDialog instance is kept and reused, and each call replaces its arguments before
        // showing it under InitDialog.TAG.
        if (initDialog == null) initDialog = new InitDialog();

        Bundle bundle = new Bundle();

        // bundle_type 1 tells the dialog to expect the book fields added below; showInitDialog_2
        // uses 2 with desc and url instead.
        bundle.putInt("bundle_type", 1);
        bundle.putString("bundle_img", img);

        // Width and height are the pixel size of the loaded image and are passed along with the
        // relative image path and the popup date.
        bundle.putFloat("bundle_img_width", img_width);
        bundle.putFloat("bundle_img_height", img_height);

        bundle.putString("bundle_date", date);

        bundle.putString("bundle_sentence", sentence);
        bundle.putString("bundle_name", name);
        bundle.putString("bundle_author", author);
        bundle.putInt("bundle_bid", bid);

        initDialog.setArguments(bundle);

        initDialog.show(getSupportFragmentManager(), InitDialog.TAG);
    }

    // 打开页面2弹窗
    private void showInitDialog_2(String img,
                                  float img_width,
                                  float img_height,
                                  String date,
                                  String desc,
                                  String url) {
        if (initDialog == null) initDialog = new InitDialog();

        Bundle bundle = new Bundle();

        // Same keys as showInitDialog_1 for type, image, size and date, so both popup types share
        // one argument layout apart from their own fields.
        bundle.putInt("bundle_type", 2);
        bundle.putString("bundle_img", img);

        bundle.putFloat("bundle_img_width", img_width);
        bundle.putFloat("bundle_img_height", img_height);

        bundle.putString("bundle_date", date);

        bundle.putString("bundle_desc", desc);
        bundle.putString("bundle_url", url);

        initDialog.setArguments(bundle);

        initDialog.show(getSupportFragmentManager(), InitDialog.TAG);
    }
}
