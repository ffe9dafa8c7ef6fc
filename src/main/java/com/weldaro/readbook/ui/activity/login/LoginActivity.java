/*
 * Hosts the login screen as a two-page ViewPager, with the student login fragment at position 0
 * and the teacher login fragment at position 1. getLayoutView registers the activity with
 * ActivityUtil and inflates the binding that init and initView then use, and onDestroy removes
 * that registration. initView swaps in a slower scroller by reflection, sets a page transformer,
 * attaches the adapter and picks the starting page from the app's user type. switchLogin lets
 * other code flip between the two pages, and the back key must be pressed twice within two seconds
 * to exit the app.
 */
package com.weldaro.readbook.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.login.LoginPagerAdapter;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.databinding.ActivityLoginBinding;
import com.weldaro.readbook.ui.fragment.login.StudentLoginFragment;
import com.weldaro.readbook.ui.fragment.login.TeacherLoginFragment;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.MyPageTransformer;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.view.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    /**
     * Assigned in getLayoutView; initView and switchLogin read it, so they rely on the layout
     * having been inflated first.
     */
    private ActivityLoginBinding binding;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long exitTime;
    /**
     * Current page: 0 is the student form and 1 the teacher form. It keeps its previous value when
     * the user type is neither 1 nor 2.
     */
    private int index;

    /**
     * A null context is ignored. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context,
     * as SplashActivity does with the application object.
     */
    public static void startActivity(Context mContext) {
        if (mContext == null) {
            return;
        }
        final Intent it = new Intent(mContext, LoginActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtil.start(mContext, it);
    }

    /**
     * Pairs a PageTransformer class with its simple name, which toString returns. initView only
     * uses clazz, building it with newInstance, so the class needs an accessible no-argument
     * constructor.
     */
    private static final class TransformerItem {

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

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Paired with removeActivity in onDestroy, so ActivityUtil tracks this screen only while
        // it exists.
        ActivityUtil.addActivity(this.activity);
        binding = ActivityLoginBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        final TransformerItem item = new TransformerItem(MyPageTransformer.class);

        final List<Fragment> list = new ArrayList<>();
        list.add(StudentLoginFragment.newInstance());
        list.add(TeacherLoginFragment.newInstance());

        final LoginPagerAdapter adapter = new LoginPagerAdapter(getSupportFragmentManager(), list);

        // A limit equal to the fragment count (2) keeps both login fragments alive, so switching
        // pages does not rebuild the other form.
        binding.vp.setOffscreenPageLimit(list.size());

        try {
            // Replace the ViewPager's internal scroller to control the page switch duration
            final Class<?> viewPagerClass = ViewPager.class;
            // Reaches ViewPager's private scroller field by name. If the field is missing or
            // inaccessible, the exception is logged and the default scroller stays in place.
            final Field scroller = viewPagerClass.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            final FixedSpeedScroller fScroll = new FixedSpeedScroller(binding.vp.getContext(), new DecelerateInterpolator());
            scroller.set(binding.vp, fScroll);
            // Page switches, including those from switchLogin, then animate over 500 ms with a
            // decelerating curve.
            fScroll.setmDuration(500);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            // newInstance throws checked exceptions, so they are wrapped and rethrown. A
            // transformer that cannot be built stops initView instead of being skipped.
            binding.vp.setPageTransformer(true, item.clazz.newInstance());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        binding.vp.setAdapter(adapter);

        // User type 1 opens page 0 and type 2 opens page 1. This runs after setAdapter, so the
        // index refers to the adapter's pages.
        if (app.getUserType() == 1) {
            index = 0;
        } else if (app.getUserType() == 2) {
            index = 1;
        }
        binding.vp.setCurrentItem(index);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        ActivityUtil.removeActivity(this.activity);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按两次退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10 000 ms is more than 2000 ms after exitTime 0, so it shows the
            // toast and stores 10 000. A press at 11 500 ms is only 1500 ms later and exits. A
            // press at 12 500 ms instead would show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtil.shortCenter(R.string.home_2);
            } else {
                AppUtil.exitApp();
            }
            // Returning true consumes every back press, so the default handling never finishes
            // this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the index and moves the pager, which animates with the 500 ms scroller when it was
     * installed.
     */
    public void switchLogin(int index) {
        this.index = index;
        binding.vp.setCurrentItem(index);
    }
}
