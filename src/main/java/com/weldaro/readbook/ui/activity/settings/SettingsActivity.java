/*
 * Shows the settings screen: the cache size with a clear action, the about, feedback and password
 * pages, and logout after a confirmation dialog. On opening, initData calls getNetVersion, which
 * fetches the latest version and stores its name and, when an update is needed, its description
 * and download URL. The about row reads these fields when tapped, so they stay null until the
 * response arrives or when no update is needed. The password rows are shown or hidden by the user
 * type held in app.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.update.UpdateInfoBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivitySettingsBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.manager.DataCleanManager;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.VersionUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySettingsBinding binding;
    /**
     * Set from the server response in getNetVersion and passed to AboutActivity; null until then.
     */
    private String netVersionName;// 网络版本
    private String localVersionName;// 本地版本
    /**
     * updateInfo and apkPath are set only when AppUtil.needUpdate reports a newer version;
     * otherwise they stay null.
     */
    private String updateInfo;
    private String apkPath;

    /**
     * 传值启动本页面
     */
    public static void startActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SettingsActivity.class);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        ActivityUtil.addActivity(activity);
        binding = ActivitySettingsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.top.tvTopCenter.setText(R.string.settings);
        try {
            // Marks the cache label as selected only when the total size divided by 1024 is at
            // least 1: 800 gives 0 and leaves it unselected, 2048 gives 2 and selects it.
            if ((DataCleanManager.getTotalCachelongSize(context) / 1024) < 1) {
                binding.tvClearCacheS.setSelected(false);
            } else {
                binding.tvClearCacheS.setSelected(true);
            }
            binding.tvClearCacheS.setText(DataCleanManager.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A long press on the help row shows the screen resolution from DimenUtil in a toast.
        binding.vHelpFeedback.setOnLongClickListener(v -> {
            ToastUtil.longCenter((DimenUtil.getResolution()));
            return true;
        });
        // Type 1 shows the three password rows and type 2 hides them; any other value leaves the
        // layout's own visibility.
        if (app.getUserType() == 1) {
            // 显示修改密码
            ViewUtil.visible(binding.vChangePassword);
            ViewUtil.visible(binding.tvChangePassword);
            ViewUtil.visible(binding.ivChangePassword);
        } else if (app.getUserType() == 2) {
            // 不显示修改密码
            ViewUtil.gone(binding.vChangePassword);
            ViewUtil.gone(binding.tvChangePassword);
            ViewUtil.gone(binding.ivChangePassword);
        }
        binding.btnExitLogin.setSelected(true);
        // Consumes a long press on logout so it does nothing.
        binding.btnExitLogin.setOnLongClickListener(v -> true);

        binding.top.vTopLeft.setOnClickListener(this);
        binding.vClearCache.setOnClickListener(this);
        binding.vAbout.setOnClickListener(this);
        binding.vHelpFeedback.setOnClickListener(this);
        binding.vChangePassword.setOnClickListener(this);
        binding.btnExitLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getNetVersion();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_top_left) {
            onBackPressed();
        } else if (id == R.id.v_clear_cache) {
            // 清除缓存
            clearCache();
            // After clearing, the label is unselected and shows the size read again.
            try {
                binding.tvClearCacheS.setSelected(false);
                binding.tvClearCacheS.setText(DataCleanManager.getTotalCacheSize(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.v_about) {
            // Fast-double-click checks are keyed by view id.
            if (ClickUtil.isFastDoubleClick(id)) return;
            // Passes whatever getNetVersion has stored so far, which may be null.
            AboutActivity.startActivity(activity, netVersionName, updateInfo, apkPath);
        } else if (id == R.id.v_help_feedback) {
            if (ClickUtil.isFastDoubleClick(id)) return;
            FeedbackOldActivity.startActivity(activity);
        } else if (id == R.id.v_change_password) {
            if (ClickUtil.isFastDoubleClick(id)) return;
            // 修改密码,跳H5
            if ("弘衍阅读".equals(AppUtil.getAppName()) || Objects.requireNonNull(AppUtil.getAppName()).contains("stg")) {
                WebActivity.startActivity(activity, getString(R.string.web_password_change), true, getString(R.string.title_change_password), R.color.white, R.color.app_green, 0, false, 10003);
            } else {
                WebActivity.startActivity(activity, getString(R.string.web_password_change_dev), true, getString(R.string.title_change_password), R.color.white, R.color.app_green, 0, false, 10003);
            }
        } else if (id == R.id.btn_exit_login) {
            if (ClickUtil.isFastDoubleClick(id)) return;
            // Only the no-argument clickYes leads to exitLogin; clickNo and clickYes(Object) do
            // nothing.
            YesOrNoDialog yesOrNoDialog = YesOrNoDialog.newInstance(getString(R.string.settings_6));
            yesOrNoDialog.setOnYesOrNoListener(new OnYesOrNoListener() {
                @Override
                public void clickYes() {
                    exitLogin();
                }

                @Override
                public void clickNo() {

                }

                @Override
                public void clickYes(Object obj) {

                }
            });
            yesOrNoDialog.show(getSupportFragmentManager(), YesOrNoDialog.TAG);
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Clears in turn the cache DataCleanManager handles, the hyreader folder under internal
        // files, the download folders, WebView cookies and the read records.
        DataCleanManager.clearAllCache(context);
        FileUtil.deleteFile(new File(getFilesDir() + "/hyreader/"));
        // 删除下载文件
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_READER));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_IMAGE));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_VOICE));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_APK));
        // 清除cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // The null callbacks mean no result is reported; flush then writes the cookie store to
        // storage.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        // 清除已读记录
        SharedPreferences sharedPreferences = getSharedPreferences("share_data_reader_has_read", MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply();
        }
    }

    /**
     * 获取网络上版本号
     */
    private void getNetVersion() {
        Map<String, String> headMap = new HashMap<>();
        // The only header sent is system=android.
        headMap.put("system", "android");

        Observable<UpdateInfoBean> observable = RetrofitManager.getServiceV1().getUpdateInfo(headMap);
        RxUtil.rxNew(activity, observable, new CommonObserver<UpdateInfoBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UpdateInfoBean bean) {
                super.onNext(bean);
                if (bean != null && bean.getData() != null && bean.getData().getLatest() != null) {
                    LogUtil.e("获取更新信息成功>>>>>");
                    netVersionName = bean.getData().getLatest().getVersion();
                    localVersionName = VersionUtil.getVersionName(context);
                    // When AppUtil.needUpdate reports that the server version is newer, the about
                    // label is selected and shows settings_4; otherwise it is unselected, shows
                    // settings_3, and updateInfo and apkPath are left unchanged.
                    if (AppUtil.needUpdate(localVersionName, netVersionName)) {
                        if (binding.tvAboutS != null) {
                            binding.tvAboutS.setSelected(true);
                            binding.tvAboutS.setText(R.string.settings_4);
                        }
                        updateInfo = bean.getData().getLatest().getDesc();
                        apkPath = bean.getData().getLatest().getUrl();
                    } else {
                        if (binding.tvAboutS != null) {
                            binding.tvAboutS.setSelected(false);
                            binding.tvAboutS.setText(R.string.settings_3);
                        }
                    }
                } else {
                    // A response with no latest version is only logged; fields and labels keep
                    // their values.
                    LogUtil.e("获取更新信息错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are only logged, so the about row then passes null values.
                LogUtil.e("获取更新信息失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
