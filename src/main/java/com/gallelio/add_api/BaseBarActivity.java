/*
 * Sets up immersive system bars for the activities that extend it, using the ImmersionBar helper.
 * onCreate builds the helper, hides the status bar and, on EMUI 3.1 devices only, registers a
 * settings observer that restyles the navigation bar whenever the system setting changes.
 * onDestroy undoes both steps under the same EMUI check. The observer uses mImmersionBar, so the
 * helper is created before the observer is registered.
 */
package com.gallelio.add_api;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;

public class BaseBarActivity extends AppCompatActivity {
    public ImmersionBar mImmersionBar;
    /**
     * System setting key watched by the observer; its value decides how the navigation bar is
     * styled.
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A missing setting reads as 0, so only an explicit value of 1 selects the transparent
            // bar and every other value falls to the black-bar branch.
            int navigationBarIsMin = Settings.System.getInt(getContentResolver(),
                    NAVIGATIONBAR_IS_MIN, 0);
            if (navigationBarIsMin == 1) {
                // 透明导航栏
                mImmersionBar.transparentNavigationBar().init();
            } else {
                mImmersionBar.navigationBarColor(android.R.color.black).fullScreen(false).init();
            }
        }
    };

    /**
     * This overload only forwards to super and does no bar setup, which is done only in the
     * single-argument onCreate below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the observer is registered, because onChange dereferences this field.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        if (OSUtils.isEMUI3_1()) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor
                    (NAVIGATIONBAR_IS_MIN), true, mNavigationStatusObserver);
        }
        // Calls init again so that hiding the status bar is applied on top of the first init.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same check as registration, so the observer is unregistered only on devices
        // where it was registered.
        if (OSUtils.isEMUI3_1()) {
            getContentResolver().unregisterContentObserver(mNavigationStatusObserver);
        }
        // mImmersionBar is only assigned in onCreate, so it can still be null
        // here.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }


}
