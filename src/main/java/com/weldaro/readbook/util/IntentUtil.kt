/*
 * Starts activities with the same horizontal forward enter and exit animations, choosing by
 * platform level how to apply them. From API 21 on, each method builds an options bundle from the
 * two animation resources and passes it with the start call. Below that level it starts plainly
 * and then calls overridePendingTransition on the activity, which has to come right after the
 * start call to affect it. The four methods differ only in what starts the intent and whether a
 * request code goes back with the result.
 */
package com.weldaro.readbook.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.weldaro.readbook.R

/**
 * Intent工具类
 */

object IntentUtil {

    /**
     * 跳转界面,兼容5.0+跳转动画
     * @param activity 当前活动
     * @param intent   点击跳转意图
     */
    @JvmStatic
    fun start(activity: Activity, intent: Intent) {
        // The version check chooses between carrying the animations inside the start call and
        // overriding the transition afterwards.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(
                activity, R.anim.activity_forward_enter_horizontal,
                R.anim.activity_forward_exit_horizontal
            )
            activity.startActivity(intent, compat.toBundle())
        } else {
            activity.startActivity(intent)
            // This must follow startActivity directly, because the pending transition applies to
            // the activity switch that was just requested.
            activity.overridePendingTransition(
                R.anim.activity_forward_enter_horizontal,
                R.anim.activity_forward_exit_horizontal
            )
        }
    }

    /**
     * 跳转界面,兼容5.0+跳转动画
     * @param context 当前context
     * @param intent   点击跳转意图
     */
    @JvmStatic
    fun start(context: Context, intent : Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(
                context, R.anim.activity_forward_enter_horizontal,
                R.anim.activity_forward_exit_horizontal
            )
            context.startActivity(intent,compat.toBundle())
        } else {
            // The older path needs an Activity to override the transition, so on these versions
            // the context passed in must be one.
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_forward_enter_horizontal,
                R.anim.activity_forward_exit_horizontal
            )
        }
    }

    /**
     * 跳转界面,兼容5.0+跳转动画
     * @param activity     当前活动
     * @param intent       点击跳转意图
     * @param requestCode  意图请求码
     */
    @JvmStatic
    fun startForResult(activity: Activity, intent: Intent, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(
                activity, R.anim.activity_forward_enter_horizontal,
                R.anim.activity_forward_exit_horizontal
            )
            // The result comes back to this activity's onActivityResult together with requestCode.
            activity.startActivityForResult(intent,requestCode,compat.toBundle())
        } else {
            activity.startActivityForResult(intent,requestCode)
            activity.overridePendingTransition(
                R.anim.activity_forward_enter_horizontal,
                R.anim.activity_forward_exit_horizontal
            )
        }
    }

    /**
     * 跳转界面,兼容5.0+跳转动画
     * @param activity 当前活动
     * @param fragment 当前fragment
     * @param intent   点击跳转意图
     * @param requestCode 意图请求码
     */
    @JvmStatic
    fun startForResult(activity: Activity, fragment: Fragment, intent: Intent, requestCode : Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val compat = ActivityOptionsCompat.makeCustomAnimation(
                activity, R.anim.activity_forward_enter_horizontal,
                R.anim.activity_forward_exit_horizontal
            )
            // Starting through the fragment sends the result with requestCode to the fragment's
            // onActivityResult. The activity only supplies the context for the animations.
            fragment.startActivityForResult(intent,requestCode,compat.toBundle())
        } else {
            fragment.startActivityForResult(intent,requestCode)
            activity.overridePendingTransition(
                R.anim.activity_forward_enter_horizontal,
                R.anim.activity_forward_exit_horizontal
            )
        }
    }

}
