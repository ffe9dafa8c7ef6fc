/*
 * Lets the user pick one JPEG, PNG, BMP or WEBP image, or take a photo, through the Matisse
 * picker. checkPermission asks for CAMERA on API 23 and later and opens the picker only once the
 * permission is granted; on older systems it opens the picker at once. The permission subscription
 * is kept in permissionsDisposable so that onDestroy can dispose of it. The picker's answer comes
 * back through onActivityResult under REQUEST_CODE_CHOOSE.
 */
package com.weldaro.readbook.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.util.ResourcesUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.EnumSet;

public class GalleryActivity extends BaseTitleActivity {

    /**
     * Request code handed to forResult so the picker's answer can be told apart from other
     * results, such as the settings screen started with code 1000.
     */
    private final static int REQUEST_CODE_CHOOSE = 23;

    @OnClick({R.id.btn})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                break;
        }
    }

    private void checkPermission() {
        // Runtime permissions exist only from Marshmallow; older systems grant CAMERA at install
        // time, so open() runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(this);
            // requestEachCombined folds the outcome into one Permission event, so the subscriber
            // runs once per request.
            permissionsDisposable = rxPermissions.requestEachCombined(
                    Manifest.permission.CAMERA
            ).subscribe(permission -> {
                if (permission.granted) {
                    open();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(GalleryActivity.this, getString(R.string.permission_sd), Toast.LENGTH_LONG).show();
                } else {
                    // In a permanent denial the system dialog no longer appears, so the user is
                    // sent to this app's details page in system settings, addressed by a "package"
                    // URI built from its own package name.
                    Toast.makeText(GalleryActivity.this, getString(R.string.permission_sd), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 1000);
                }
            });
        } else {
            open();
        }

    }

    private void open() {
        // The authority given to CaptureStrategy is used to build a content URI for the captured
        // photo file, so it has to match a FileProvider declared for this app.
        Matisse.from(GalleryActivity.this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)) // 选择mime的类型
                .countable(true) //显示选择的数量
                .maxSelectable(1) // 最大选择数量
                .gridExpectedSize(ResourcesUtil.getDimensionPixelOffset(GalleryActivity.this, R.dimen.x230)) // 缩略图的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 图像选择的方向
                .thumbnailScale(0.85f) // 缩放比例
                .theme(R.style.Matisse_Dracula) // 主题  暗色主题 R.style.Matisse_Dracula
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.weldaro.readbook.fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the subscriber from calling open() or showing a toast after the activity
        // is gone; the null check covers runs where checkPermission never subscribed.
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed())
            permissionsDisposable.dispose();
        super.onDestroy();
    }
}
