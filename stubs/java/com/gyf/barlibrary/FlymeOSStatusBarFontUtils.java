/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), written for this app's callers: dark status
 * bar icons on Flyme (Meizu) ROMs before Android 6, set through Flyme's extra window flag; other
 * ROMs lack that flag and are left alone.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class FlymeOSStatusBarFontUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int flags = meizuFlags.getInt(params);
            meizuFlags.setInt(params, dark ? flags | bit : flags & ~bit);
            activity.getWindow().setAttributes(params);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Not a Flyme ROM.
        }
    }
}
