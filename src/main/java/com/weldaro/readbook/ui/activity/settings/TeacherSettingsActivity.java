/*
 * Settings screen for a signed-in teacher: it shows the avatar, name, school, cache size and
 * update status, and sends taps to personal info, cache clearing, about, feedback and a logout
 * confirmation. The avatar and name are drawn first from values cached on app. initData then
 * starts two independent requests that can finish in either order. The profile request (run after
 * a JWT refresh when one is due) overwrites those values with server data. The version check fills
 * the fields later handed to AboutActivity, and a result from PersonalInfoActivity swaps in the
 * new avatar.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.TeacherMeBean;
import com.weldaro.readbook.bean.update.UpdateInfoBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivityTeacherSettingsBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.manager.DataCleanManager;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.me.PersonalInfoActivity;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoNewDialog;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.VersionUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TeacherSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by a successful getNetVersion response and null until then, so opening About before
     * it arrives passes null.
     */
    private String netVersionName;
    private String localVersionName;
    /**
     * Together with apkPath, assigned only when AppUtil.needUpdate reports a newer version;
     * otherwise both stay null and AboutActivity receives nulls.
     */
    private String updateInfo;
    private String apkPath;

    public static void startActivity(Activity from) {
        // A null caller is ignored silently rather than throwing.
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, TeacherSettingsActivity.class);
        IntentUtil.start(from, intent);
    }

    /**
     * Assigned in getLayoutView; every other method and callback dereferences it without a null
     * check.
     */
    private ActivityTeacherSettingsBinding binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped; request code 1005 matches the one passed to
        // PersonalInfoActivity in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Returned from PersonalInfoActivity
                case 1005:
                    if (data == null) {
                        return;
                    }
                    // A missing or empty avatar extra leaves the current image untouched.
                    if (!TextUtils.isEmpty(data.getStringExtra("intent_avatar"))) {
                        binding.ivUser.showAvatar(activity, context, data.getStringExtra("intent_avatar"), R.drawable.img_placeholder_avatar_t);
                    }
                    break;
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Registers this activity with ActivityUtil before the layout is inflated.
        ActivityUtil.addActivity(activity);
        binding = ActivityTeacherSettingsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar
                .with(activity)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        int titleHeight = ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152);
        // Bar height is status bar plus the x152 dimension, e.g. a 60px status bar and 152px
        // dimension give 212px; the top padding then keeps the title below the status bar.
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + titleHeight);
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.transparent));
        binding.layoutTop.top.setShadowHidden(true);
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_black_new);
        ViewUtil.visible(binding.layoutTop.tvTopCenter);
        binding.layoutTop.tvTopCenter.setText(R.string.title_personal_settings);
        binding.layoutTop.tvTopCenter.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));

        // Posting defers this until after layout, so clMine.getHeight() returns the measured
        // height instead of 0.
        binding.clMine.post(new Runnable() {
            @Override
            public void run() {
                // vBg1 covers the status bar plus the header, while vBg2 matches the header alone;
                // clMine's padding is applied afterwards so its content sits below the status bar.
                ViewUtil.setWidthAndHeight(binding.vBg1, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + binding.clMine.getHeight());
                ViewUtil.setWidthAndHeight(binding.vBg2, DimenUtil.getWidthInPx(), binding.clMine.getHeight());
                ViewUtil.setPadding(binding.clMine, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
            }
        });

        // Shows cached values immediately; getData_ replaces them when the server responds.
        if (TextUtils.isEmpty(app.getUserAvatar())) {
            binding.ivUser.setImageResource(R.drawable.img_placeholder_avatar_t);
        } else {
            binding.ivUser.showAvatar(activity, context, app.getResFront() + app.getUserAvatar(), R.drawable.img_placeholder_avatar_t);
        }
        if (!TextUtils.isEmpty(app.getUserName())) {
            binding.tvUser.setText(app.getUserName());
        }

        try {
            long totalCacheLongSize = DataCleanManager.getTotalCachelongSize(context);
            // Integer division makes this a "at least 1 KB" test: 900 bytes gives 0 and leaves the
            // label unselected, while 2048 bytes gives 2 and selects it.
            if (totalCacheLongSize / 1024 < 1) {
                binding.tvClearCacheS.setSelected(false);
            } else {
                binding.tvClearCacheS.setSelected(true);
            }
            binding.tvClearCacheS.setText(DataCleanManager.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.vHelpFeedback.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on help shows the screen resolution as a toast.
                ToastUtil.longCenter(DimenUtil.getResolution());
                return true;
            }
        });

        binding.btnExitLogin.setSelected(true);
        binding.btnExitLogin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so holding the logout button does not
                // also fire its click.
                return true;
            }
        });

        binding.ivUser.setOnClickListener(this);
        binding.vClearCache.setOnClickListener(this);
        binding.vAbout.setOnClickListener(this);
        binding.vHelpFeedback.setOnClickListener(this);
        binding.btnExitLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getData();
        getNetVersion();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Repeated taps on the same view id within ClickUtil's window are dropped.
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.v_top_left) {
            onBackPressed();
        } else if (id == R.id.iv_user) {
            PersonalInfoActivity.startActivityForResult(activity, 1005);
        } else if (id == R.id.v_clear_cache) {
            // After deletion the label is forced unselected and the size is read again to show
            // what remains.
            clearCache();
            try {
                binding.tvClearCacheS.setSelected(false);
                binding.tvClearCacheS.setText(DataCleanManager.getTotalCacheSize(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.v_about) {
            AboutActivity.startActivity(activity, netVersionName, updateInfo, apkPath);
        } else if (id == R.id.v_help_feedback) {
            FeedbackOldActivity.startActivity(activity);
        } else if (id == R.id.btn_exit_login) {
            YesOrNoNewDialog yesOrNoNewDialog = YesOrNoNewDialog.newInstance(getString(R.string.settings_5), getString(R.string.settings_2), getString(R.string.cancel), getString(R.string.yes));
            yesOrNoNewDialog.setOnYesOrNoListener(new OnYesOrNoListener<String>() {
                @Override
                public void clickYes() {
                    exitLogin();
                }

                @Override
                public void clickYes(String yesTag) {

                }

                @Override
                public void clickNo() {

                }
            });
            yesOrNoNewDialog.show(getSupportFragmentManager(), YesOrNoDialog.TAG);
        }
    }

    /*
    获取教师个人信息
     */
    private void getData() {
        // Without a JWT the user is told and no request is sent.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            // getData_ is passed as the callback so the profile request runs only after the
            // refresh; the return stops a second request from going out with the old token.
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
            return;
        }
        getData_();
    }

    private void getData_() {
        Map<String, String> headerMap = new HashMap<>();
        // The JWT is sent raw in the AUTHORIZATION header.
        headerMap.put("AUTHORIZATION", app.getJwt());
        Observable<TeacherMeBean> request = RetrofitManager.getServiceV1().getTeacherMe(headerMap);
        RxUtil.rxNew(activity, request, new CommonObserver<TeacherMeBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TeacherMeBean teacherMeBean) {
                super.onNext(teacherMeBean);
                // An empty body or missing data leaves the cached name and avatar shown by
                // initView.
                if (teacherMeBean == null || teacherMeBean.getData() == null) {
                    LogUtil.e("获取教师个人信息错误>>>>>");
                    return;
                }
                LogUtil.e("获取教师个人信息成功>>>>>");
                if (TextUtils.isEmpty(teacherMeBean.getData().getImg())) {
                    binding.ivUser.setImageResource(R.drawable.img_placeholder_avatar_t);
                } else {
                    // The server returns a relative image path, which is prefixed with
                    // app.getResFront() to form the full address.
                    binding.ivUser.showAvatar(activity, context, app.getResFront() + teacherMeBean.getData().getImg(), R.drawable.img_placeholder_avatar_t);
                }
                binding.tvUser.setText(teacherMeBean.getData().getName());
                // The school label is filled only here, so it stays at its layout default unless
                // this response succeeds.
                binding.tvSchool.setText(teacherMeBean.getData().getSchool());
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the screen keeps the cached values.
                super.onError(e);
                LogUtil.e("获取教师个人信息失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void clearCache() {
        // Clears the app cache, the hyreader folder under internal files and four folders from
        // Constants, then WebView cookies; deletion runs on the calling thread.
        DataCleanManager.clearAllCache(context);
        FileUtil.deleteFile(new File(getFilesDir() + "/hyreader/"));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_READER));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_IMAGE));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_VOICE));
        FileUtil.deleteFile(new File(Constants.FOLDER_HY_APK));
        // 清除WebView的Cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // With null callbacks both removals report no completion; flush writes the cookie store's
        // current state to persistent storage.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /*
    获取最新版本
    检查更新
     */
    private void getNetVersion() {
        Map<String, String> parameters = new HashMap<>();
        // The only parameter tells the server which platform's release to return.
        parameters.put("system", "android");
        Observable<UpdateInfoBean> request = RetrofitManager.getServiceV1().getUpdateInfo(parameters);
        RxUtil.rxNew(activity, request, new CommonObserver<UpdateInfoBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(UpdateInfoBean updateInfoBean) {
                super.onNext(updateInfoBean);
                // Any missing level in the response leaves all three fields and the about label
                // unchanged.
                if (updateInfoBean == null || updateInfoBean.getData() == null || updateInfoBean.getData().getLatest() == null) {
                    LogUtil.e("获取更新信息错误>>>>>");
                    return;
                }
                LogUtil.e("获取更新信息成功>>>>>");
                netVersionName = updateInfoBean.getData().getLatest().getVersion();
                localVersionName = VersionUtil.getVersionName(context);
                // Compares the installed version name with the server's latest one; when an update
                // is needed the label is selected and shows settings_4, otherwise it is unselected
                // and shows settings_3.
                if (AppUtil.needUpdate(localVersionName, netVersionName)) {
                    if (binding.tvAboutS != null) {
                        binding.tvAboutS.setSelected(true);
                        binding.tvAboutS.setText(R.string.settings_4);
                    }
                    updateInfo = updateInfoBean.getData().getLatest().getDesc();
                    apkPath = updateInfoBean.getData().getLatest().getUrl();
                } else {
                    if (binding.tvAboutS != null) {
                        binding.tvAboutS.setSelected(false);
                        binding.tvAboutS.setText(R.string.settings_3);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure nothing is assigned, so About opens with whatever the fields already
                // hold.
                LogUtil.e("获取更新信息失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
