/*
 * Shows the signed-in user's profile and lets them replace their avatar. initView chooses which
 * rows to show by user type and reads the jwt, then getData loads the profile from a student or
 * teacher endpoint. Tapping the head row starts a chain: camera permission, a one-photo picker,
 * onActivityResult, loadAdpater, compression into an external-storage folder, then a multipart
 * upload. On success, the local compressed file is shown as the new avatar. The permission
 * subscription is disposed in onDestroy.
 */
package com.weldaro.readbook.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.PersonalInfoBean;
import com.weldaro.readbook.bean.teacher.UpHeadBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfo extends BaseTitleActivity {


    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.rl_head_icon)
    RelativeLayout mRlHeadIcon;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.rl_username)
    RelativeLayout mRlUsername;
    @BindView(R.id.tv_user_school)
    TextView mTvUserSchool;
    @BindView(R.id.rl_userschool)
    RelativeLayout mRlUserschool;
    @BindView(R.id.tv_user_class)
    TextView mTvUserClass;
    @BindView(R.id.rl_userclass)
    RelativeLayout mRlUserclass;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.rl_userphone)
    RelativeLayout mRlUserphone;

    @BindView(R.id.tv_user_classnum)
    TextView mTvUserClassnum;
    @BindView(R.id.rl_user_classnum)
    RelativeLayout mRlUserClassnum;
    @BindView(R.id.tv_user_account)
    TextView tv_user_account;
    @BindView(R.id.rl_tea_account)
    RelativeLayout rl_tea_account;
    private ImageCaptureManager captureManager;
    /**
     * Request code under which the photo picker is started and its result is read back.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;
    private static final int GALLERY_REQUEST = 103;
    String url;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, PersonalInfo.class));
    }


    @Override
    protected void initView() {
        mImmersionBar.with(this).statusBarDarkFont(true).init();
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv.setText("个人资料");
        // User type 1 shows the class, class-number and phone rows and hides the account row. Any
        // other type shows only the account row of these four.
        if (app.getUserType() == 1) {
            mRlUserClassnum.setVisibility(View.VISIBLE);
            mRlUserclass.setVisibility(View.VISIBLE);
            mRlUserphone.setVisibility(View.VISIBLE);
            rl_tea_account.setVisibility(View.GONE);
        } else {
            mRlUserClassnum.setVisibility(View.GONE);
            mRlUserclass.setVisibility(View.GONE);
            mRlUserphone.setVisibility(View.GONE);
            rl_tea_account.setVisibility(View.VISIBLE);
        }
        // The token must be read before getData, which sends it as the AUTHORIZATION header.
        jwt = SPUtils.getString(context, "jwt", "");
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Handler is created on the click's thread, the main thread, so finish runs
                // there 200 ms after the tap rather than at once.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 200);
            }
        });
        getData();
    }

    /**
     * Login token from shared preferences, attached to both the profile request and the avatar
     * upload.
     */
    String jwt;

    @Override
    protected void onDestroy() {
        // Disposing stops a pending permission result from opening the picker after the activity
        // has gone.
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        super.onDestroy();
    }

    private void getData() {
        // Uses the same rule as initView: type 1 reads the student endpoint, any other type reads
        // the teacher endpoint.
        if (app.getUserType() == 1) {
            url = "https://api.app-server.example/api/v1/student/data";
        } else {
            url = "https://api.app-server.example/api/v1/teacher/data";
        }
        OkGo.<LzyResponse<PersonalInfoBean>>get(url)
                .headers("AUTHORIZATION", jwt)
                .tag(this)
                .execute(new MyCallback<LzyResponse<PersonalInfoBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<PersonalInfoBean>> response) {
                        if (response != null) {
                            // The avatar address is headImg appended to a fixed storage prefix.
                            // The boolean passed says whether the user is type 1.
                            ImageLoaderUtils.displayRound(context, app.getUserType() == 1, mIvHead, "https://s3.cn-north-1.amazonaws.com.cn/app-bucket" + response.body().data.headImg);
                            mTvUserName.setText(response.body().data.name);
                            mTvUserSchool.setText(response.body().data.schoolName);
                            mTvUserClass.setText(response.body().data.classInfo);
                            mTvUserClassnum.setText(response.body().data.classNumber);
                            // Concatenation turns the number into text. An empty value or "0"
                            // shows the placeholder instead.
                            String phone = response.body().data.phoneNumber + "";
                            if (!TextUtils.isEmpty(phone) && !phone.equals("0")) {
                                mTvUserPhone.setText(phone);
                            } else {
                                mTvUserPhone.setText("暂无");
                            }
                            // Concatenation with "" keeps setText from receiving a non-text value.
                            tv_user_account.setText(response.body().data.account + "");

                        }
                    }
                });
    }

    @OnClick({R.id.rl_head_icon, R.id.rl_username})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head_icon://头像
                // The picker opens only after the permission step below succeeds.
                checkPermission();
                break;
        }
    }

    // rxjava处理照相权限
    private void checkPermission() {
        // Before Android 6.0 (API 23), permissions are granted at install time, so the picker
        // opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            doSomeThing();
        } else {
            rxPermissions = new RxPermissions(this);
            // requestEachCombined reports a single combined result. Only a grant opens the picker;
            // both denial branches show the same toast.
            permissionsDisposable = rxPermissions.requestEachCombined(Manifest.permission.CAMERA).subscribe(permission -> {
                if (permission.granted) {
                    doSomeThing();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    T.showShort(this, "请给予相机权限");
                } else {
                    T.showShort(this, "请给予相机权限");
                }
            });
        }
    }

    /**
     * 打开图片选择器（可拍照）
     */
    private void doSomeThing() {
        PhotoPickerIntent intent = new PhotoPickerIntent(context);
        // Multi-select mode with a cap of one photo plus a camera tile. The result comes back
        // under REQUEST_CAMERA_CODE, with paths in "select_result".
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(1); // 最多选择照片数量
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 调用相机拍照
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(captureManager.getCurrentPhotoPath());
                        loadAdpater(list);
                    }
                    break;
                case REQUEST_CAMERA_CODE: // 选择照片返回
                    // data must be non-null here because its list is read directly.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE: // 预览界面返回
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ListExtra);
                    break;
            }
        }
    }

    private void loadAdpater(ArrayList<String> paths) {
        // An empty list does nothing, and the list itself must not be null.
        if (paths.size() > 0) {
            L.e("path\n" + paths.toString());
            compressWithLs(paths);
        }
    }

    // 压缩图片后上传
    private void compressWithLs(List<String> path) {
        // Compressed copies are written to the folder from getPath. Each file reported through
        // onSuccess is uploaded; on a compression error only a toast appears and nothing is sent.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upLoadPhoto(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(context, "图片压缩失败");
                    }
                }).launch();
    }

    private String getPath() {
        // The folder sits under the external storage root. mkdirs returns false when the folder
        // already exists or cannot be made, and the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/hyimage/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 上传头像，个人信息
     */
    private void upLoadPhoto(File file) {

        // Multipart POST sending the compressed image under the "file" field, with the jwt header.
        PostRequest<LzyResponse<UpHeadBean>> upHeadBeanPostRequest = OkGo.<LzyResponse<UpHeadBean>>post("https://api.app-server.example/api/v1/portrait/update");
        upHeadBeanPostRequest.tag(this)
                .headers("AUTHORIZATION", jwt);
        upHeadBeanPostRequest.params("file", file);
        upHeadBeanPostRequest
                .isMultipart(true)
                .execute(new MyCallback<LzyResponse<UpHeadBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UpHeadBean>> response) {
                        if (response != null) {
                            T.showShort(context, "已修改");
                            // The avatar is redrawn from the local file, so the profile is not
                            // fetched again.
                            ImageLoaderUtils.displayRound(context, app.getUserType() == 1, mIvHead, file);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UpHeadBean>> response) {
                        if (response != null) {
                            // Shows the request exception's message if it has one, otherwise a
                            // generic network-failure text.
                            String msg = response.getException().getMessage();
                            T.showShort(context, msg != null ? msg : "网络请求失败");
                        } else {
                            T.showShort(context, "网络请求失败");
                        }
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.act_personal_info;
    }
}
