/*
 * Collects a feedback text of up to 80 characters, a required contact string and up to three
 * images, then posts them as one multipart form. Images come from the album picker or come back
 * edited from the preview screen, and either way onActivityResult hands the path list to setData.
 * setData replaces imagePaths, starts a compression run that fills a fresh files list, and shows
 * or hides the add controls. The two TextWatchers keep title and tel in step with the inputs, and
 * the feedback watcher cuts input that goes past the limit. The submit button checks both inputs,
 * then uploadPhoto checks the network and JWT, refreshing the token if needed, before uploadPhoto_
 * sends title, the compressed files and tel.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.album.Album;
import com.weldaro.album.activity.AlbumPreviewActivity;
import com.weldaro.album.bean.AlbumFile;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.settings.FeedbackOldAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivityFeedbackOldBinding;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 反馈页面：输入反馈内容与联系方式，可选最多3张图片（压缩后上传）。
 * 反馈内容最多输入80字。
 */
public class FeedbackOldActivity extends BaseActivity implements View.OnClickListener {
    private static final int MAX_NUM = 80;// 输入最大字数
    /**
     * The two request codes let onActivityResult tell a picker result apart from a preview result.
     */
    private static final int REQUEST_CODE_SELECT_IMAGES = 1006;
    private static final int REQUEST_CODE_PREVIEW_IMAGES = 1007;

    private ActivityFeedbackOldBinding binding;
    private FeedbackOldAdapter adapter;

    /**
     * Starts as null and goes back to null when an empty list arrives; item clicks read it to
     * build the preview list.
     */
    private List<String> imagePaths = null; //已选图片路径
    /**
     * Replaced by a new empty list on each setData and filled by compress callbacks; uploadPhoto_
     * sends whatever it holds at that moment.
     */
    private List<File> files = null; //压缩后Files
    /**
     * before_length and cursor carry values from beforeTextChanged and onTextChanged into
     * afterTextChanged for the truncation math.
     */
    private int before_length;
    private int cursor;

    /**
     * title and tel mirror the two inputs through their watchers, and uploadPhoto_ sends these
     * copies rather than reading the fields.
     */
    private String title = "";
    private String tel = "";

    public FeedbackOldActivity() {
    }

    /**
     * A null activity is ignored.
     */
    public static void startActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FeedbackOldActivity.class);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_IMAGES:
                if (data == null) {
                    return;
                }
                String filePath = data.getStringExtra("intent_path");
                ArrayList<String> filePaths = data.getStringArrayListExtra("intent_paths");
                // The picker may return one path under intent_path, a list under intent_paths, or
                // both; nothing happens when both are absent.
                if (TextUtils.isEmpty(filePath) && !NullUtil.isListNotNull(filePaths)) {
                    return;
                }
                if (!TextUtils.isEmpty(data.getStringExtra("intent_path"))) {
                    List<String> uris = new ArrayList<>();
                    uris.add(data.getStringExtra("intent_path"));
                    setData(uris);
                }
                // When both extras are present, this second setData replaces the single path set
                // just above, because setData clears imagePaths first.
                if (NullUtil.isListNotNull(data.getStringArrayListExtra("intent_paths"))) {
                    List<String> uris = new ArrayList<>(data.getStringArrayListExtra("intent_paths"));
                    setData(uris);
                }
                break;
            case REQUEST_CODE_PREVIEW_IMAGES:
                if (data == null) {
                    return;
                }
                Bundle fileBundle = data.getBundleExtra("intent_bundle");
                if (fileBundle == null) {
                    return;
                }
                List<Parcelable> filePathList = fileBundle.getParcelableArrayList("bundle_beans");
                // Emptiness is checked before unselected entries are dropped, so if every image
                // was deselected the list empties below and setData gets an empty list, which
                // clears imagePaths and files and hides the image row.
                if (!NullUtil.isListNotNull(filePathList)) {
                    return;
                }
                // 移除未选中的图片
                for (int i = filePathList.size() - 1; i >= 0; i--) {
                    // Walking backwards keeps the indices of entries not yet visited valid while
                    // entries are removed.
                    AlbumFile file = (AlbumFile) filePathList.get(i);
                    if (file != null && !file.isSelected()) {
                        filePathList.remove(file);
                    }
                }

                List<String> strings = new ArrayList<>();
                for (Parcelable albumFile : filePathList) {
                    AlbumFile file = (AlbumFile) albumFile;
                    // Entries with no path are skipped rather than passed to setData.
                    if (TextUtils.isEmpty(file.getPath())) {
                        continue;
                    }
                    strings.add(file.getPath());
                }
                setData(strings);
                break;
            default:
                break;
        }
    }

    @Override
    protected View getLayoutView(@NonNull LayoutInflater inflater) {
        binding = ActivityFeedbackOldBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Top bar height is the status bar height plus the x152 dimension, with the status bar
        // height as top padding so the bar's content sits below it.
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(),
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152)
        );
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.white));
        binding.layoutTop.top.setShadowHidden(true);

        binding.layoutTop.vTopLeft.setOnClickListener(this);
        // User types 1 and 2 choose the back icon; any other value keeps the layout's default.
        if (app.getUserType() == 1) {
            binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_green_new);
        } else if (app.getUserType() == 2) {
            binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_black_new);
        }

        ViewUtil.visible(binding.layoutTop.tvTopCenter);
        binding.layoutTop.tvTopCenter.setText(R.string.title_feedback_old);
        binding.layoutTop.tvTopCenter.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));

        // The scroll view is padded by the status bar height plus x128 so its content starts under
        // the top bar.
        ViewUtil.setPadding(binding.sv,
                0,
                ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x128),
                0,
                0);

        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false), binding.rv);
        // The adapter starts with no data; setData fills it.
        adapter = new FeedbackOldAdapter(null, activity, GlideApp.with(context).asDrawable());
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        // Preview opens with every current image marked selected and numbered from 1 in list
        // order; deselections come back through REQUEST_CODE_PREVIEW_IMAGES.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            List<AlbumFile> list = new ArrayList<>();
            for (int i1 = 0; i1 < imagePaths.size(); i1++) {
                AlbumFile entity =
                        new AlbumFile();
                entity.setSelected(true);
                entity.setSelectedNo(i1 + 1);
                entity.setPath(imagePaths.get(i1));
                list.add(entity);
            }
            AlbumPreviewActivity.startActivityForResult(activity, list, false, REQUEST_CODE_PREVIEW_IMAGES);
        });

        binding.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before the edit, so afterTextChanged can tell how many characters the
                // edit added.
                before_length = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is where the edit began, so the inserted text runs from this index.
                cursor = start;
                title = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Example: 78 characters and a paste of 5 at position 10 gives length 83, num 5,
                // keep 5 - 3 = 2; the range 12 to 15 is deleted, leaving 80 characters with the
                // cursor at 12.
                if (length > MAX_NUM) {
                    // 删除超出上限的新输入部分
                    int num = length - before_length;
                    int keep = num - (length - MAX_NUM);
                    // Taken before the delete, which runs this watcher again and moves cursor.
                    int selection = cursor + keep;
                    s = s.delete(cursor + keep, cursor + num);
                    // setText runs the watcher again, now at 80 characters, so this branch does
                    // not repeat.
                    binding.etFeedback.setText(s.toString());
                    binding.etFeedback.setTextColor(ContextCompat.getColor(context, R.color.app_666));
                    title = s.toString();
                    binding.etFeedback.setSelection(selection);
                    ToastUtil.shortCenter(R.string.help_28);
                }
            }
        });

        binding.etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tel is set both here and after the change, so it matches the field's final text.
                tel = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                tel = s.toString();
            }
        });

        // The same user-type split colours the submit button and the bottom text.
        if (app.getUserType() == 1) {
            binding.btn.setNormalColorByRes(R.color.app_green_new_1);
            binding.tvBottom.setTextColor(ContextCompat.getColor(context, R.color.app_green_new_1));
        } else if (app.getUserType() == 2) {
            binding.btn.setNormalColorByRes(R.color.app_orange_new_2);
            binding.tvBottom.setTextColor(ContextCompat.getColor(context, R.color.app_orange_new_2));
        }

        binding.tvAdd.setOnClickListener(this);
        binding.btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // permissionsDisposable comes from the base class; any subscription still active is
        // disposed before super.onDestroy.
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.v_top_left) {
            onBackPressed();
        } else if (vId == R.id.tvAdd) {
            // Fast repeat taps on the add button are dropped, so the album opens once.
            if (ClickUtil.isFastDoubleClick(vId)) {
                return;
            }
            openAlbum();
        } else if (vId == R.id.btn) {
            // Both fields must be non-empty before anything is sent; this contact check does not
            // trim, while uploadPhoto_ leaves out tel when it is blank after trimming.
            if (binding.etFeedback.getText() == null || TextUtils.isEmpty(binding.etFeedback.getText().toString())) {
                ToastUtil.shortCenter(R.string.help_25);
                return;
            }
            if (binding.etContact.getText() == null || TextUtils.isEmpty(binding.etContact.getText().toString())) {
                ToastUtil.shortCenter(R.string.help_26);
                return;
            }

            uploadPhoto();
        }
    }

    /**
     * 提交反馈
     */
    private void uploadPhoto() {
        // The network and a stored JWT are required; when JwtUtil reports that a refresh is
        // needed, the send runs as the refresh callback, so it happens only after the refresh
        // step.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::uploadPhoto_);
        } else {
            uploadPhoto_();
        }
    }

    private void uploadPhoto_() {
        Map<String, String> headerMap = new HashMap<>();
        // The token goes into the AUTHORIZATION header as app.getJwt returns it, with no prefix
        // added.
        headerMap.put("AUTHORIZATION", app.getJwt());

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("title", title);

        // Each compressed file becomes its own file[] part named after the file; files holds only
        // images whose compression has already reported success.
        if (NullUtil.isListNotNull(files)) {
            for (File file : files) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("app/octet-stream"), file);
                multipartBodyBuilder.addFormDataPart("file[]", file.getName(), fileBody);
            }
        }

        if (!TextUtils.isEmpty(tel.trim())) {
            multipartBodyBuilder.addFormDataPart("tel", tel);
        }

        // The built body is used only for its parts list, which the service method receives along
        // with the header map.
        List<MultipartBody.Part> parts = multipartBodyBuilder.build().parts();
        Observable<PostBean> observable = RetrofitManager.getServiceV1().postFeedback(headerMap, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean postBean) {
                super.onNext(postBean);
                // A response without data is only logged, and the screen stays open.
                if (postBean == null || postBean.getData() == null) {
                    LogUtil.e("Post反馈错误>>>>>");
                    return;
                }
                LogUtil.e("Post反馈成功>>>>>");
                ToastUtil.shortCenter("已上传");
                // The screen closes 1000 ms after the toast is shown.
                new Handler().postDelayed(() -> finish(), 1000);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Post反馈失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }

    // 鲁班初始化压缩
    private void compress(List<String> images) {
        // batch pins the list that is current when compression starts; a later setData assigns a
        // new files list, so results from this run never land in it.
        final List<File> batch = files;
        // Compressed images are written into the folder from getPath, with 100 as the ignoreBy
        // threshold.
        Luban.with(context)
                .load(images)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    /**
                     * 鲁班开始压缩
                     */
                    @Override
                    public void onStart() {

                    }

                    /**
                     * 鲁班压缩成功后回调
                     */
                    @Override
                    public void onSuccess(File data) {
                        // Results are appended in the order onSuccess is called; a failed image is
                        // missing from the list because onError adds nothing.
                        batch.add(data);
                    }

                    /**
                     * 鲁班压缩失败后回调
                     */
                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * 设置路径
     *
     * @return 压缩路径父路径
     */
    private String getPath() {
        // mkdirs creates the folder if it is missing; the same path is returned either way.
        String path = Constants.FOLDER_HY_IMAGE;
        if (new File(path).mkdirs()) {
            return path;
        }
        return path;
    }


    /**
     * 设置图片数据，自动处理按钮与列表的显示
     *
     * @param images 数据源
     */
    private void setData(List<String> images) {
        // A non-empty list replaces the whole selection rather than adding to it.
        if (NullUtil.isListNotNull(images)) {
            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
            }
            imagePaths.clear();
            imagePaths.addAll(images);
            // Compression restarts for the full list, so images that were already compressed are
            // compressed again into the new files list.
            files = new ArrayList<>();
            compress(imagePaths);
            if (imagePaths.size() <= 0) {
                ViewUtil.gone(binding.rv);
                ViewUtil.visible(binding.tvAdd);
                ViewUtil.visible(binding.tvUpload);
            } else if (imagePaths.size() >= 3) {
                ViewUtil.visible(binding.rv);
                ViewUtil.gone(binding.tvAdd);
                ViewUtil.gone(binding.tvUpload);
            } else {
                ViewUtil.visible(binding.rv);
                ViewUtil.visible(binding.tvAdd);
                ViewUtil.visible(binding.tvUpload);
            }
            adapter.setList(imagePaths);
        } else {
            // A null or empty list resets both lists to null, so uploadPhoto_ sends no file parts.
            imagePaths = null;
            files = null;
            ViewUtil.gone(binding.rv);
            ViewUtil.visible(binding.tvAdd);
            ViewUtil.visible(binding.tvUpload);
        }
    }

    /**
     * 启动相册页面
     */
    private void openAlbum() {
        // Nothing opens when the Album instance is unavailable.
        if (Album.get() == null) {
            return;
        }

        Album album = Album.get();
        Objects.requireNonNull(album);
        // The result comes back through onActivityResult under REQUEST_CODE_SELECT_IMAGES.
        album.setContext(context)
                .maxSelectedCount(3)
                .hasSystemCamera(true)
                .hasSystemAlbum(true)
                .startActivityForResult(activity, REQUEST_CODE_SELECT_IMAGES);
    }
}
