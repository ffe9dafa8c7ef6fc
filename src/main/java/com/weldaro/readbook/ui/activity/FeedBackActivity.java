/*
 * Runs a feedback screen where the user types a description capped at MAX_NUM characters, enters a
 * contact number and picks up to three pictures, then sends everything as one multipart POST.
 * Picking goes from btnMuilt through the storage-permission check to the photo picker. Each picker
 * or preview result reaches loadAdpater, which replaces imagePaths, starts Luban compression into
 * a fresh mFiles list and resizes the grid. On submit, upLoadPhoto reads mtitle, mtel, mFiles and
 * mCompressErrors as the watchers and compression callbacks left them. It sends only once every
 * picked image has compressed without error, and finishes the activity one second after a success.
 */
package com.weldaro.readbook.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.FeedBackGridAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.utils.KeyBoardUtils;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SpanUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.ScrollEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FeedBackActivity extends BaseTitleActivity {

    @BindView(R.id.edit_feed_back)
    ScrollEditText mEditFeedBack;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.submit_feedback_btn)
    Button mSubmitFeedbackBtn;
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.btnMuilt)
    TextView mBtnMuilt;
    @BindView(R.id.feed_id)
    TextView feed_id;

    /**
     * Created on the first selection and then only notified, because it holds the same imagePaths
     * instance that loadAdpater clears and refills in place.
     */
    private FeedBackGridAdapter gridAdapter;
    private static final int GALLERY_REQUEST = 104;
    private ImageCaptureManager captureManager;
    /**
     * Request code for the multi-select picker, whose result carries the paths under
     * "select_result".
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    /**
     * Request code for the preview screen, whose result carries the kept paths under
     * "preview_result".
     */
    private static final int REQUEST_PREVIEW_CODE = 22;
    /**
     * Stays null until the first picker result, so upLoadPhoto treats null as "no pictures
     * chosen".
     */
    private ArrayList<String> imagePaths = null;
    /**
     * Total pixel width given to the grid, set by loadAdpater from the number of pictures.
     */
    private int columnWidth;
    /**
     * Start offset of the latest edit, recorded in onTextChanged so afterTextChanged can find the
     * inserted text it must trim.
     */
    int cursor = 0;
    String mtitle = "";
    String mtel = "";
    /**
     * before_length holds the description length just before each edit; screenWidth is read once
     * in initView for sizing grid cells.
     */
    int before_length, screenWidth;
    int cols, columnSpace;
    String jwt;
    private final static int MAX_NUM = 80;
    /**
     * Receives compressed files as Luban reports them; a new list is made per selection, and
     * callbacks compare against it by identity.
     */
    List<File> mFiles = null;
    /**
     * Counts failed compressions for the current selection; any non-zero value blocks upload until
     * pictures are picked again.
     */
    private int mCompressErrors = 0;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_feed_back;
    }

    @Override
    public void initView() {
        // Token is read once here and sent unchanged as the AUTHORIZATION header; the empty
        // default is used when nothing is stored.
        jwt = SPUtils.getString(context, "jwt","");
        mImmersionBar.with(this).statusBarDarkFont(true).init();
        feed_id.setText(new SpanUtils().append("微信公众号：示例书苑（ID:")
                .appendLine("example-books").setForegroundColor(Color.BLUE).create());
        // Pixel width of the screen, which loadAdpater divides into five cell widths.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        columnSpace = 1;
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv.setText("意见反馈");
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.hideInputForce(FeedBackActivity.this);
                finish();
            }
        });
        //点击预览已选照片
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final PhotoPreviewIntent intent = new PhotoPreviewIntent(FeedBackActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(imagePaths);
                // The preview may drop pictures; its list returns under REQUEST_PREVIEW_CODE and
                // replaces the whole selection.
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
        mEditFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before_length = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cursor = start;
                mtitle = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                int after_length = s.length();
                int number = after_length - before_length;
                // Example: 78 chars, paste 5 at offset 10 gives after_length 83, number 5, differ
                // 3, so selEndIndex 15 and selStartIndex 12. Chars 12 to 15 are deleted, keeping
                // the first 2 pasted chars and leaving exactly 80.
                if (after_length > MAX_NUM) {
                    int differ = after_length - MAX_NUM;
                    int selEndIndex = cursor + number;
                    int selStartIndex = selEndIndex - differ;
                    Editable edit = s.delete(selStartIndex, selEndIndex);
                    // Both the delete and setText re-enter this watcher, but the length is then
                    // exactly MAX_NUM, so this branch does not run again.
                    mEditFeedBack.setText(edit.toString());
                    mEditFeedBack.setTextColor(context.getResources().getColor(R.color.gray_normal));
                    mtitle = edit.toString();
                    // Puts the caret where the trimmed text was cut off.
                    mEditFeedBack.setSelection(selStartIndex);
                    T.showShort(context, "已超出最大字数限制80字");
                }
            }
        });
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mtel = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mtel = editable.toString();
            }

        });
        mSubmitFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the fields' current text rather than mtitle or mtel; upload starts only
                // when both are non-empty.
                if (mEditFeedBack.getText().toString().equals("")) {
                    T.showShort(context, "请填写问题描述");
                } else if (mEditPhone.getText().toString().equals("")) {
                    T.showShort(context, "请填写联系方式");
                } else {
                    upLoadPhoto();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Disposing the permission subscription stops its callback from opening the picker after
        // the activity is gone.
        if (null != permissionsDisposable && !permissionsDisposable.isDisposed())
            permissionsDisposable.dispose();
        super.onDestroy();
    }

    private void upLoadPhoto() {
        // With pictures chosen, compression runs asynchronously. If 3 were picked and only 2 have
        // finished, mFiles.size() is 2 < 3 and the user is asked to wait.
        if (imagePaths != null && mFiles != null) {
            if (mCompressErrors > 0) {
                T.showShort(context, "图片处理失败，请重新选择图片");
                return;
            }
            if (mFiles.size() < imagePaths.size()) {
                T.showShort(context, "图片处理中，请稍后再试");
                return;
            }
        }

        PostRequest request = OkGo.<LzyResponse<BaseBean>>post("https://api.sample.example/api/v1/feedback");

        // The title is always sent, taken from the watcher-maintained mtitle.
        request.tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("title", mtitle);

        if (mFiles != null && mFiles.size() > 0) {
            // Every compressed file goes under the one repeated key "files[]".
            request.addFileParams("files[]", mFiles);
        }
        // The phone parameter is left out when it is blank after trimming.
        if(mtel != null && !mtel.trim().toString().equals("")){
            request.params("tel",mtel);
        }


        // Multipart is forced, so the body format stays the same whether or not files were
        // attached.
        request.isMultipart(true)
                .execute(new DialogCallback<com.weldaro.readbook.bean.LzyResponse<BaseBean>>(this) {
                    @Override
                    public void onSuccess(final Response<com.weldaro.readbook.bean.LzyResponse<BaseBean>> response) {

                        if (response != null) {
                            T.showShort(context,"已上传");

                            // The no-argument Handler binds to the looper of the thread running
                            // this callback. The delay lets the toast show before the screen
                            // closes.
                            Handler handler = new Handler() ;

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }

                    }

                    @Override
                    public void onError(Response<com.weldaro.readbook.bean.LzyResponse<BaseBean>> response) {
                       // Shows the exception's message when there is one, otherwise a generic
                       // network-failure text.
                       if (response != null && response.getException() != null
                               && response.getException().getMessage() != null) {
                           T.showShort(context, response.getException().getMessage().toString());
                       }else{
                           T.showShort(context, "网络请求失败");
                       }
                    }
                });
    }



    @OnClick(R.id.btnMuilt)
    public void onViewClicked() {
        // The picker opens at once when storage permission is already held; otherwise it waits for
        // the user's answer.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //有权限
            doSomeThing();
        } else {
            //请求权限
            checkPermission();
        }
    }

    /**
     * From Android 6.0 (M) the permission is asked at runtime. Below that it is granted at install
     * time, so the picker opens directly. A denial only shows a toast and never opens the picker.
     */
    private void checkPermission() {
        //6.0及以上动态申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(FeedBackActivity.this);
            permissionsDisposable = rxPermissions.requestEachCombined(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                                if (permission.granted) {
                                    //已经授权
                                    doSomeThing();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    //请给予相机权限，否则无法完成拍照
                                    T.showShort(this, "请给予相机权限");
                                } else {
                                    T.showShort(this, "请给予相机权限");
                                }
                            }
                    );
        } else {

            doSomeThing();
        }
    }

    /**
     * Opens the multi-select picker without a camera tile and with at most three pictures. It
     * passes the current imagePaths so that reopening shows the earlier choice checked.
     */
    private void doSomeThing() {
        PhotoPickerIntent intent = new PhotoPickerIntent(FeedBackActivity.this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false); // 是否显示拍照
        intent.setMaxTotal(3); // 最多选择照片数量
        intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, REQUEST_CAMERA_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each accepted branch goes through loadAdpater, which
        // replaces the whole selection rather than adding to it.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA_CODE) {
                loadAdpater(data.getStringArrayListExtra("select_result"));
            } else if (requestCode == REQUEST_PREVIEW_CODE) {
                loadAdpater(data.getStringArrayListExtra("preview_result"));
            } else if (requestCode == 1) {
                // Loads the single photo only when the capture manager has a current photo path,
                // adding it to the gallery first.
                if (captureManager.getCurrentPhotoPath() != null) {
                    captureManager.galleryAddPic();
                    ArrayList<String> images = new ArrayList<String>();
                    images.add(captureManager.getCurrentPhotoPath());
                    loadAdpater(images);
                }
            }

        }
    }

    private void compressWithLs(List<String> photot) {
        // Holds the list current at launch; after loadAdpater installs a new list, callbacks from
        // this run fail the identity check and are dropped.
        final List<File> target = mFiles;
        // Resets the count so that errors from an earlier selection do not block the new one.
        mCompressErrors = 0;
        Luban.with(this)
                .load(photot)//传人要压缩的图片列表
                .ignoreBy(100)//忽略不压缩图片的大小
                .setTargetDir(getPath())//设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (target == mFiles) {
                            mFiles.add(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (target == mFiles) {
                            mCompressErrors++;
                        }
                    }
                }).launch();//启动压缩

    }


    /**
     * Builds a "hyimage" folder path under external storage. mkdirs returns false when the folder
     * already exists as well as on failure, so the same path is returned in every case.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/" + "hyimage" + "/";
        File file = new File(path);
        if (file.mkdirs()) {

            return path;
        }
        return path;
    }

    /**
     * Replaces the selection, restarts compression and sizes the grid to fit the pictures, so
     * every picker or preview result passes through here.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // Refilling the existing list rather than assigning a new one keeps the adapter's
        // reference valid.
        imagePaths.clear();
        imagePaths.addAll(paths);
        // Logs the selection as JSON; the try guards only this logging.
        try {
            JSONArray jsonArray = new JSONArray(imagePaths);
            Log.e("--", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new list must be set before compressWithLs captures it, so late callbacks from the
        // previous selection are discarded.
        mFiles = new ArrayList<>() ;
        compressWithLs(imagePaths);
        cols = imagePaths.size();
        // Caps the grid at five columns.
        cols = cols >= 5 ? 5 : cols;
        mGridView.setNumColumns(cols);
        // Each cell is one fifth of the screen minus four gaps. Example: 1080 px wide and 1 px
        // gaps gives (1080 - 4) / 5 = 215.
        int columnWidth = (screenWidth - columnSpace * (5 - 1)) / 5;
        // For n pictures (n up to 5) the grid is n cells plus n - 1 gaps wide; for 3 that is 215 *
        // 3 + 2 = 647 px. Larger counts fall to default and keep the previous width.
        switch (imagePaths.size()) {
            case 0:
                this.columnWidth = 0;
                break;
            case 1:
                this.columnWidth = columnWidth;
                break;
            case 2:
                this.columnWidth = columnWidth * 2 + columnSpace * 1;
                break;
            case 3:
                this.columnWidth = columnWidth * 3 + columnSpace * 2;
                break;
            case 4:
                this.columnWidth = columnWidth * 4 + columnSpace * 3;
                break;
            case 5:
                this.columnWidth = columnWidth * 5+ columnSpace * 4;
                break;
            default: break;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                this.columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mGridView.setLayoutParams(params);
        // With no pictures the grid is hidden. At five or more the add button is hidden. In
        // between both are shown, so more can be added.
        if(cols<=0) {
            Log.e("imagePaths","imagePaths----------<= 0>"+imagePaths.size());
            mGridView.setVisibility(View.GONE);
            mBtnMuilt.setVisibility(View.VISIBLE);
        } else if(cols>=5){
            Log.e("imagePaths","imagePaths---------->= 5>"+imagePaths.size());
            mGridView.setVisibility(View.VISIBLE);
            mBtnMuilt.setVisibility(View.GONE);
        } else {
            Log.e("imagePaths","imagePaths----------else>"+imagePaths.size());
            mGridView.setVisibility(View.VISIBLE);
            mBtnMuilt.setVisibility(View.VISIBLE);
        }
        if (gridAdapter == null) {
            gridAdapter = new FeedBackGridAdapter(imagePaths, context);
            mGridView.setAdapter(gridAdapter);
        } else {
            gridAdapter.notifyDataSetChanged();
        }
    }

}
