/*
 * Hosts the student and teacher login fragments in a two-page pager and decides which one is
 * shown. The starting page comes from the app's user type. Later switches arrive as
 * ChangeViewPager events on EventBus, which set the static selectedPage and move the pager. The
 * pager's private scroller is replaced by reflection to slow page changes, and two back presses
 * within two seconds end the process.
 */
package com.weldaro.readbook.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.CustomPagerAdapter;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.ChangeViewPager;
import com.weldaro.readbook.loginTransfor.FixedSpeedScroller;
import com.weldaro.readbook.loginTransfor.MyTransformer;
import com.weldaro.readbook.loginTransfor.NoScrollViewPager;
import com.weldaro.readbook.ui.fragment.student.StudentLoginFragment;
import com.weldaro.readbook.ui.fragment.teacher.TeacherLoginFragment;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面，实现学生登录和教师登录 Fragment 的切换
 */
@BindEventBus
public class LoginActivity extends BaseActivity {
    /**
     * Aliases the activity itself; used for the pad check in initView.
     */
    Context context = this;

    private NoScrollViewPager mPager;
    private List<Fragment> fragmentList;
    private CustomPagerAdapter mAdapter;
    private long mExitTime;
    /**
     * Being static, the value is shared by every instance and outlives a recreated activity in the
     * same process.
     */
    private  static int selectedPage ;

    StudentLoginFragment studentLoginFragment;

    TeacherLoginFragment teacherLoginFragment;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity without
        // startActivity throwing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    //默认动画数组，作用于可以切换的动画效果
    private static final class TransformerItem {
        /**
         * Holds a transformer class and its simple name; initView creates the transformer from
         * clazz by reflection.
         */
        final Class<? extends ViewPager.PageTransformer> clazz;
        final String title;

        public TransformerItem(Class<? extends ViewPager.PageTransformer> clazz) {
            this.clazz = clazz;
            title = clazz.getSimpleName();
        }

        @Override
        public String toString() {
            return title;
        }
    }

    private TransformerItem mTf = null;

    @Override
    protected void initView() {
        mToolbar.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // isPad decides by screen size and isPadTele by the telephony radio; the results are only
        // logged.
        if (isPad(context)) {
            if (isPadTele(LoginActivity.this)) {
                L.e("可拨打电话的平板设备");
            } else {
                L.e("普通平板设备");
            }
        } else {
            L.e("手机设备");
        }

        // Registers only when the class carries @BindEventBus and is not yet registered, since
        // EventBus throws if the same subscriber registers twice; onDestroy unregisters under the
        // same annotation check.
        if (!EventBus.getDefault().isRegistered(this) && this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        mTf = new TransformerItem(MyTransformer.class);

        fragmentList = new ArrayList<>();

        L.e("login"+"\n"+SPUtils.getString(this,"students_number","")+"\n"+SPUtils.getString(this,"teachers_number",""));

        studentLoginFragment = new StudentLoginFragment();
        teacherLoginFragment = new TeacherLoginFragment();

        fragmentList.add(studentLoginFragment);
        fragmentList.add(teacherLoginFragment);

        mAdapter = new CustomPagerAdapter(getSupportFragmentManager(), fragmentList);

        mPager = findViewById(R.id.container);
        mPager.setScroll(true);
        // The limit equals the page count, 2, so both fragments stay created and keep any typed
        // input while the user switches pages.
        mPager.setOffscreenPageLimit(fragmentList.size()); // 预加载所有的 Fragment
        // Swaps ViewPager's private mScroller for a FixedSpeedScroller so setCurrentItem animates
        // over 500 ms with deceleration; any reflection failure is swallowed and the default
        // scroller stays.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            FixedSpeedScroller interpolator = new FixedSpeedScroller(mPager.getContext(),
                    new DecelerateInterpolator());
            scroller.set(mPager, interpolator);
            // 调整速度
            interpolator.setmDuration(500);
        } catch (Exception e) {
        }
        //设置默认的过渡
        try {
            // newInstance needs a public no-argument constructor on MyTransformer; if it fails,
            // the RuntimeException stops the activity.
            mPager.setPageTransformer(true, mTf.clazz.newInstance());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        mPager.setAdapter(mAdapter);
        // User type "1" selects page 0, the student login; any other non-empty value selects page
        // 1, the teacher login; empty or null falls back to page 0. For example "2" opens the
        // teacher page.
        if (!TextUtils.isEmpty(app.getUserType())) {
            if (app.getUserType().equals("1")) {
                selectedPage = 0;
            } else {
                selectedPage = 1;
            }
            mPager.setCurrentItem(selectedPage);
        } else {
            selectedPage = 0;
            mPager.setCurrentItem(selectedPage);
        }




    }

    /**
     * 切换 ViewPager 的 Fragment
     */
    private void changeViewPager (){
        mPager.setCurrentItem(selectedPage);
    }


    //用屏幕尺寸区分手机和平板
    public static boolean isPad(Context context){
        // Masks screenLayout down to its size bits and compares the ordered size constants, so
        // LARGE and XLARGE count as a pad while SMALL and NORMAL do not.
        return((context.getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)>= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }
    //手机或是平板
    public static boolean isPadTele(Activity activity){
        // Returns true for every phone type other than PHONE_TYPE_NONE, such as GSM, CDMA or SIP.
        boolean hasTelephone = true;
        //获得提供电话相关服务的类
        TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        //获得设备的电话类型
        int phoneType = telephonyManager.getPhoneType();
        if(phoneType != TelephonyManager.PHONE_TYPE_NONE){
            hasTelephone = true;
        }else{
            hasTelephone = false;
        }
        return  hasTelephone;
    }


    /**
     * Runs on the main thread because it moves the pager; a null event is ignored. The index is
     * stored before changeViewPager, which reads it back from selectedPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeViewPager mTasks) {
        if (mTasks != null) {
            L.e("收到消息：【" + mTasks.getMessage() + "】" + "index-->" + mTasks.getIndex());
            selectedPage = mTasks.getIndex();
            changeViewPager();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press always toasts and records the time; a
            // second press within 2000 ms calls System.exit(0). For example, presses at 0 ms and
            // 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
