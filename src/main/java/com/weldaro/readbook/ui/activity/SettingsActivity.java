/*
 * Settings screen that shows cache size and update status, clears cached files, opens the about
 * and feedback screens, and logs the user out. initView colors and fills the cache label, then
 * calls getNetVersion. That call's callback fills net_versionCode, updateInfo and apkPath, which
 * the version row later hands to AboutActivity. Both the clear-cache row and logout call
 * clearBeforeExitApp. Logout then clears push state and stored login keys, and after 500 ms it
 * opens the login screen and finishes every collected activity.
 */
package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.UpdateInfoBean;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.service.MyService;
import com.weldaro.readbook.utils.ActivityCollector;
import com.weldaro.readbook.utils.DataCleanManager;
import com.weldaro.readbook.utils.FileService;
import com.weldaro.readbook.utils.MyUtils;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.Timerutils;
import com.weldaro.readbook.utils.VersionUtils;
import com.weldaro.readbook.utils.Xgutils;
import com.weldaro.readbook.utils.ZipUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

import timber.log.Timber;

public class SettingsActivity extends BaseActivity {

        @BindView(R.id.clear_cache_num)
        TextView mClearCacheNum;
        @BindView(R.id.clear_cache)
        LinearLayout mClearCache;
        @BindView(R.id.check_version_num)
        TextView mCheckVersionNum;
        @BindView(R.id.check_version)
        LinearLayout mCheckVersion;
        @BindView(R.id.btn_exit)
        TextView mExit;
        @BindView(R.id.check_version1)
        LinearLayout getmClearCache;

        /**
         * Server version string. It stays null until getNetVersion succeeds.
         */
        private String net_versionCode;
        private String local_versionCode;
        /**
         * The update description and download url are set only when the server reports a newer
         * version. They stay null when the app is up to date or before the check returns.
         */
        private String updateInfo;
        String apkPath;

        public static void startAction(Context context) {
                Intent intent = new Intent(context, SettingsActivity.class);
                context.startActivity(intent);
        }

        @Override
        public void initView() {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                mDoLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                finish();
                        }
                });

                mDoRight.setVisibility(View.INVISIBLE);

                mTitleTv.setText("设置");
                try {
                        // Integer division by 1024 means any cache under 1024 bytes gets the muted
                        // color: 800 bytes gives 0, while 5000 bytes gives 4 and the highlight
                        // color. If measuring throws, the trace is printed and the label is left
                        // unchanged.
                        if (DataCleanManager.getTotalCachelongSize(context) / 1024 < 1) {
                                mClearCacheNum.setTextColor(getResources().getColor(R.color.color_standard_three));
                        } else {
                                mClearCacheNum.setTextColor(getResources().getColor(R.color.color_dominant_three));
                        }
                        mClearCacheNum.setText(DataCleanManager.getTotalCacheSize(context));
                } catch (Exception e) {
                        e.printStackTrace();
                }

                getNetVersion();

        }


        @Override
        @OnClick({R.id.clear_cache, R.id.check_version, R.id.btn_exit, R.id.check_version1})
        public void onViewClicked(View view) {
                switch (view.getId()) {
                        case R.id.clear_cache:
                                // After clearing, the label is set to the muted color without
                                // re-checking the size, then refilled with the new total.
                                clearBeforeExitApp();
                                try {
                                        mClearCacheNum.setTextColor(getResources().getColor(R.color.color_standard_three));
                                        mClearCacheNum.setText(DataCleanManager.getTotalCacheSize(context));
                                } catch (Exception e) {
                                        e.printStackTrace();
                                }
                                break;
                        case R.id.check_version:
                                // Passes whatever the version check has stored so far, which may
                                // be null values.
                                AboutActivity.startAction(context, updateInfo, apkPath, net_versionCode);
                                break;
                        case R.id.btn_exit:
                                // The logout sequence runs only when Timerutils.isFastClick
                                // returns false, so repeated taps do not repeat it.
                                if (!Timerutils.isFastClick()) {
                                        clearBeforeExitApp();
                                        if (MyUtils.isServiceWork(context, "com.weldaro.readbook.service.MyService")) {
                                                Intent intent = new Intent(this, MyService.class);
                                                stopService(intent);
                                        }
                                        // Order matters here. clearBeforeExitApp blanks only
                                        // "key", so jwt and sid are still stored when read here,
                                        // and "jwt" is emptied only after the Xgutils calls. User
                                        // type "1" uses the sid with suffix "_1"; every other type
                                        // uses "_2".
                                        if (app.getUserType().equals("1")) {
                                                Xgutils.getLoginXgpuls(SPUtils.getString(context, "jwt", ""), "", "android", SPUtils.getString(context, "sid", "") + "_1", this);
                                                Xgutils.delAccount(context, SPUtils.getString(context, "sid", "") + "_1");
                                        } else {
                                                Xgutils.getLoginXgpuls(SPUtils.getString(context, "jwt", ""), "", "android", SPUtils.getString(context, "sid", "") + "_2", this);
                                                Xgutils.delAccount(context, SPUtils.getString(context, "sid", "") + "_2");
                                        }
                                        Xgutils.cancelAllNotifaction(context);
                                        SPUtils.put(context, "jwt", "");
                                        SPUtils.put(context, "xgtoken", "");
                                        SPUtils.put(context, "isfirst", "");
                                        // class_id and task_class survive logout when
                                        // SystemUtil.isFlagAct is set.
                                        if (!SystemUtil.isFlagAct) {
                                                SPUtils.put(context, "class_id", "");
                                                SPUtils.put(context, "task_class", "");
                                        }

                                        // The login screen starts and ActivityCollector.finishAll
                                        // runs together on the main thread 500 ms later.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                        LoginActivity.startAction(SettingsActivity.this);
                                                        ActivityCollector.finishAll();
                                                }
                                        }, 500);
                                }

                                break;
                        case R.id.check_version1:
                                FeedListActivity.startAction(this);
                                break;
                }
        }

        /**
         * Deletes cached data, the hyreader folder under internal files, the hyimage and hyvoice
         * folders on external storage, and the WebView cache and cookies. It also blanks the "key"
         * preference.
         */
        private void clearBeforeExitApp() {
                DataCleanManager.clearAllCache(context);
                FileService.deleteAllFiles(new File(getFilesDir() + "/hyreader/"));
                FileService.deleteAllFiles(new File(Environment.getExternalStorageDirectory() + "/hyimage/"));
                FileService.deleteAllFiles(new File(Environment.getExternalStorageDirectory() + "/hyvoice/"));
                clearWebViewCache();
                SPUtils.put(context, "key", "");
                // The download folder from ZipUtils.DownBook is removed only when its ".zip"
                // sibling exists. If there is no zip, the folder is left in place.
                if(SystemUtil.fileIsExists(ZipUtils.DownBook(context)+".zip")){
                        ZipUtils. DeleteFolder(ZipUtils.DownBook(context)+".zip");
                        ZipUtils.DeleteFolder(ZipUtils.DownBook(context));
                }
        }

        public void clearWebViewCache() {
                // A throwaway BridgeWebView is created only to reach clearCache, since the WebView
                // disk cache is shared by the whole app. It is destroyed straight away.
                BridgeWebView webView = new BridgeWebView(context);
                webView.clearCache(true);
                webView.destroy();
                // CookieSyncManager is initialized before the cookies are removed through
                // CookieManager.
                CookieSyncManager.createInstance(this);
                CookieManager.getInstance().removeAllCookie();

        }


        private void getNetVersion() {
                // Asks the update endpoint for the android release. Results arrive on the
                // CommonObserver callbacks below.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("system", "android");


                RxUtil.rx(RetrofitManager.getService().getUpdateInfo(params), new CommonObserver<UpdateInfoBean>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                        }

                        @Override
                        public void onNext(UpdateInfoBean bean) {
                                super.onNext(bean);
                                // A missing bean, data or latest entry logs an error and leaves
                                // the version fields and label untouched.
                                if (bean == null || bean.getData() == null || bean.getData().getLatest() == null) {
                                        Timber.e("获取更新信息错误>>>>>");
                                        return;
                                }

                                Timber.e("获取更新信息成功>>>>>");
                                net_versionCode = bean.getData().getLatest().getVersion();
                                local_versionCode = VersionUtils.getVersionName(context);


                                // Any result other than -1 from compareVersion(local, net) is
                                // shown as up to date. Only -1 marks a newer server version and
                                // stores its description and download url.
                                if (SystemUtil.compareVersion(local_versionCode, net_versionCode) != -1) {
                                        mCheckVersionNum.setTextColor(getResources().getColor(R.color.color_standard_three));
                                        mCheckVersionNum.setText("已是最新版本");
                                } else {
                                        mCheckVersionNum.setTextColor(getResources().getColor(R.color.color_dominant_three));
                                        mCheckVersionNum.setText("检测到新版本");

                                        updateInfo = bean.getData().getLatest().getDesc();

                                        apkPath = bean.getData().getLatest().getUrl();

                                }
                        }

                        @Override
                        public void onError(Throwable e) {
                                super.onError(e);

                                // Failures are only logged, and the version label is not changed.
                                Timber.e("获取更新信息失败>>>>>%s", e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                                super.onComplete();
                        }
                });
        }


        @Override
        public int setLayoutId() {
                return R.layout.act_setting_view;
        }

}
