/*
 * Shows one subjective question (its text, book name and optional picture) and lets the user
 * answer it by voice or by text plus a single image, depending on the question's ans_type. init
 * reads the page arguments and registers a broadcast receiver, and initData fills the views from
 * any stored answer. Taps on the record or photo controls pass through checkPermission to
 * doSomeThing, which opens the record dialog or a camera/album menu. The results return through
 * onActivityResult (photo, text, album) or the "action_close_dialog" broadcast (voice) and are
 * uploaded as multipart forms, after a JWT refresh when one is needed. The play flags on
 * answerBean drive the play icon, countdown text and progress, and AudioControl is created in
 * onResume and released in onPause and onDestroy.
 */
package com.weldaro.readbook.ui.fragment.question;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.album.Album;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.bean.question.SubjectiveQuestionBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.FragmentSubjectiveQuestionBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionEditActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionPreviewActivity;
import com.weldaro.readbook.ui.fragment.dialog.BottomMenuDialog;
import com.weldaro.readbook.ui.fragment.dialog.BottomRecordDialog;
import com.weldaro.readbook.ui.fragment.dialog.YesOrNoDialog;
import com.weldaro.readbook.util.BitmapUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.ExifInterfaceUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubjectiveQuestionFragment extends BaseFragment implements View.OnClickListener {
    // 变量
    private String soundTime; // 音频时长显示
    /**
     * Set from the stored answer's voice_len or from the broadcast's "intent_total_second", and
     * sent as the "voiceTime" form part when a recording is uploaded.
     */
    private int voiceTime; // 语音时长（秒）
    private String answerText; // 主观题文字保存
    /**
     * Starts empty, so doSomeThing opens the recorder without asking to discard a previous
     * recording. It later holds either resFront plus the server path, or the local t<index>.mp3
     * path after an upload.
     */
    private String voiceUrl = ""; // 主观题语音播放地址
    /**
     * Full URL built from resFront plus quesPic; while it stays empty, tapping the question image
     * does nothing.
     */
    private String questionImage; // 主观题图片展示
    /**
     * Holds a local file path (a camera target or album pick) or a remote URL from the stored
     * answer. For the camera it is set before launching, so the 1000 result branch knows which
     * file to decode and compress.
     */
    private String answerImage; // 主观题图片保存
    /**
     * FileProvider content Uri handed to the camera as EXTRA_OUTPUT; the result branch checks only
     * that it is set.
     */
    private Uri uri; // 拍照保存的图片Uri
    /**
     * Copied from the bean id in init and left at 0 without a bean, and every upload and share
     * returns early while it is not positive.
     */
    private int subId; // 子观题id
    //常量
    private static final int TYPE_VOICE = 1; // 语音答题
    /**
     * ans_type values that select the voice layout or the text-and-image layout; any other value
     * shows neither layout and makes checkPermission return without asking.
     */
    private static final int TYPE_TEXT_IMG = 2; // 图文答题

    /**
     * Key under which the JWT is placed in the field map of every request this class sends.
     */
    private static final String KEY_UPLOAD = "AUTHORIZATION";

    /**
     * Position of this page among the questions; it is passed to done(), used to match broadcasts,
     * and names the local voice files w<index>.mp3 and t<index>.mp3.
     */
    private int questionIndex; // 当前子观题索引
    private int questionSize; // 所有子观题数量
    /**
     * Read from arguments in init; initData returns early when it is null, while the click,
     * permission and receiver paths dereference it directly.
     */
    private SubjectiveQuestionBean.DataBean.SubjectsBean subjectsBean; // 当前子观题内容
    /**
     * Stays null until a voice answer exists; setPlayState returns early and initAudio attaches no
     * listener while it is null.
     */
    private SubjectiveQuestionBean.DataBean.SubjectsBean.AnswerBean answerBean; // 已作答的音频，用于播放状态

    // 状态
    public boolean canNext; // 当前子观题是否可以到下一题
    /**
     * Set true whenever an answer view is shown. The receiver sets it false only when a cancelled
     * recording lasted zero seconds and no answer had been confirmed.
     */
    public boolean canAnswerShow; // 当前子观题答案是否展示，否则展示音频、拍照、文字输入
    public boolean isOther; // 是否是查看他人答题，是则无录音、拍照、文字输入
    public boolean isExpired; // 是否已过期，是则无录音、拍照、文字输入
    // 类
    private AudioControl audioControl; // 音频处理类
    /**
     * Kept in a field so the share confirmation and the discard-recording confirmation reuse one
     * reference; each new dialog overwrites it.
     */
    private YesOrNoDialog yesOrNoDialog; // 确认对话框
    //控件
    private FragmentSubjectiveQuestionBinding binding;

    // 拍照、文字输入、相册返回后处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, editor or album leaves the displayed
        // answer unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code used by openCamera. The camera writes the photo to answerImage
                // through EXTRA_OUTPUT, so the data intent is not read here.
                case 1000: {
                    // 拍照后的数据
                    if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                        if (!TextUtils.isEmpty(answerImage)) {
                            Bitmap bitmap = BitmapUtil.decodeFile(answerImage);
                            if (BitmapUtil.isUseful(bitmap)) {
                                // The EXIF rotation is applied only to the preview bitmap; the
                                // upload goes through compressImage with the original file path.
                                int degree = ExifInterfaceUtil.getDegree(answerImage);
                                if (BitmapUtil.isUseful(bitmap) && degree > 0) {
                                    bitmap = BitmapUtil.rotateBitmap(bitmap, degree, false);
                                }
                                binding.ivAnswer.showRoundCorner(activity, context, bitmap, R.dimen.x8);
                            }
                            // 重采样上传
                            compressImage(answerImage);
                        }
                    }
                    break;
                }
                // The edited text comes back under "intent_text" and is uploaded at once; tvAnswer
                // is updated only after the server accepts it.
                case 1003: {
                    // 文字输入框的答案
                    if (data == null) break;
                    answerText = data.getStringExtra("intent_text");
                    uploadText();
                    break;
                }
                // Request code used by openAlbum, whose result carries either a single
                // "intent_path" or a list under "intent_paths".
                case 1006: {
                    // 相册存放的图片数据
                    if (data == null) break;
                    // Leaves only when both the single path and the path list are missing or
                    // empty.
                    if (TextUtils.isEmpty(data.getStringExtra("intent_path")) && !NullUtil.isListNotNull(data.getStringArrayListExtra("intent_paths"))) break;
                    if (!TextUtils.isEmpty(data.getStringExtra("intent_path"))) {
                        answerImage = data.getStringExtra("intent_path");
                    }
                    // Assigned after the single path, so when both extras are present the first
                    // list entry wins.
                    if (NullUtil.isListNotNull(data.getStringArrayListExtra("intent_paths"))) {
                        answerImage = data.getStringArrayListExtra("intent_paths").get(0);
                    }
                    Bitmap bitmap = BitmapUtil.decodeFile(answerImage);
                    if (BitmapUtil.isUseful(bitmap)) {
                        int degree = ExifInterfaceUtil.getDegree(answerImage);
                        if (BitmapUtil.isUseful(bitmap) && degree > 0) {
                            bitmap = BitmapUtil.rotateBitmap(bitmap, degree, false);
                        }
                        binding.ivAnswer.showRoundCorner(activity, context, bitmap, R.dimen.x8);
                    }
                    // 重采样上传
                    compressImage(answerImage);
                    break;
                }
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // The binding is created here and used by every later view access, so all view code must
        // run after this.
        binding = FragmentSubjectiveQuestionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // 创建广播 录音 dialog 关闭后处理
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_close_dialog");
        // The receiver is registered as not exported, so it receives only broadcasts from inside
        // the app; onDestroy unregisters it.
        ContextCompat.registerReceiver(context, dialogCloseReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Missing argument keys fall back to 0, false or null, and a null bean leaves subId at 0,
        // which blocks every upload.
        Bundle b = getArguments();
        if (b != null) {
            questionSize = b.getInt("bundle_question_size");
            questionIndex = b.getInt("bundle_question_index");
            subjectsBean = b.getParcelable("bundle_sub_bean");
            isOther = b.getBoolean("bundle_is_other");
            isExpired = b.getBoolean("bundle_is_expired");
            if (subjectsBean != null) {
                subId = subjectsBean.getId();
            }
        }
    }

    @Override
    protected void initView() {
        // Every clickable view routes to onClick, which dispatches on the view id.
        binding.ivQuestion.setOnClickListener(this);
        binding.vSound.setOnClickListener(this);
        binding.tvSoundRestart.setOnClickListener(this);
        binding.ivTakePhoto.setOnClickListener(this);
        binding.vSoundPlay.setOnClickListener(this);
        binding.tvAnswer.setOnClickListener(this);
        binding.ivAnswer.setOnClickListener(this);
        binding.clShare.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a bean nothing is filled in, and the page shows its default layout.
        if (subjectsBean == null) return;
        // 子观题内容
        if (!TextUtils.isEmpty(subjectsBean.getZhuguan_question())) {
            binding.tvQuestion.setText(subjectsBean.getZhuguan_question());
        }
        if (!TextUtils.isEmpty(subjectsBean.getBook_name())) {
            // Wraps the book name in fixed punctuation characters before showing it under the
            // question.
            String bookName = "\u2014\u300a" + subjectsBean.getBook_name() + "\u300b";
            binding.tvBook.setText(bookName);
        }
        // When viewing another person's answer, the label drops the first two characters of the
        // question_1 string.
        binding.tvMy.setText(isOther ? getString(R.string.question_1).substring(2) : getString(R.string.question_1));
        // 子观题图片展示
        if (!TextUtils.isEmpty(subjectsBean.getQuesPic())) {
            questionImage = app.getResFront() + subjectsBean.getQuesPic();
            ViewUtil.visible(binding.ivQuestion);
            binding.ivQuestion.show(activity, context, questionImage);
        }
        // 展示已有的答案
        if (subjectsBean.getAns_type() == TYPE_VOICE) {
            showAnswer_Voice();
        }
        else if (subjectsBean.getAns_type() == TYPE_TEXT_IMG) {
            showAnswer_TextImg();
        }
    }

    @Override
    public void onResume() {
        // A fresh AudioControl is built on each resume and released in onPause, so playback never
        // continues in the background.
        super.onResume();
        // 初始化AudioControl
        initAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 释放AudioControl
        releaseAudio();
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped to let teardown continue.
        try {
            context.unregisterReceiver(dialogCloseReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancels a permission request still in flight, so its callback cannot run against a
        // destroyed fragment.
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) {
            permissionsDisposable.dispose();
        }
        // 释放AudioControl
        releaseAudio();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_question) {
            // 双击
            if (ClickUtil.isFastDoubleClick(id)) {
                return;
            }
            if (TextUtils.isEmpty(questionImage)) return;
            SubjectiveQuestionPreviewActivity.startActivity(activity, questionImage);
        } else if (id == R.id.v_sound || id == R.id.tv_sound_restart || id == R.id.iv_take_photo) {
            // The record, re-record and take-photo buttons share one path, and ans_type later
            // decides whether audio or camera permission is requested.
            checkPermission();
        } else if (id == R.id.v_sound_play) {
            // Playback has three states read from answerBean: playing leads to pause, paused leads
            // to resume, and anything else leads to a first prepare-and-play.
            if (answerBean == null || audioControl == null) return;
            if (answerBean.isPlay()) {
                // 【暂停】
                audioControl.pause();
            } else if (answerBean.isPause()) {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }
                // 【播放】
                audioControl.play();
            } else {
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }
                // 【首次】准备并播放
                setPlayState(false, false, false, true);
                // voiceUrl may be a remote URL or the local t<index>.mp3 path, and the same
                // prepare call serves both.
                audioControl.prepare(voiceUrl);
                audioControl.play();
            }
        } else if (id == R.id.tv_answer) {
            if (ClickUtil.isFastDoubleClick(id)) {
                return;
            }
            if (!NetworkUtil.isConnected()){
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }
            // Passes the current text to the editor, which returns its result under request code
            // 1003 in onActivityResult.
            if (binding.tvAnswer.getText() == null) return;
            SubjectiveQuestionEditActivity.startActivity(activity, SubjectiveQuestionFragment.this, binding.tvAnswer.getText().toString());
        } else if (id == R.id.iv_answer) {
            // 双击
            if (ClickUtil.isFastDoubleClick(id)) {
                return;
            }
            if (!NetworkUtil.isConnected()){
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }
            if (TextUtils.isEmpty(answerImage)) return;
            SubjectiveQuestionPreviewActivity.startActivity(activity, answerImage);
        } else if (id == R.id.cl_share) {
            // 双击
            if (ClickUtil.isFastDoubleClick(id)) {
                return;
            }
            // Sharing runs only after the user confirms in the dialog, through clickYes, which
            // calls share.
            yesOrNoDialog = YesOrNoDialog.newInstance(getString(R.string.question_share));
            yesOrNoDialog.setOnYesOrNoListener(new OnYesOrNoListener() {
                @Override
                public void clickYes() {
                    share();
                }

                @Override
                public void clickYes(Object obj) {

                }

                @Override
                public void clickNo() {

                }
            });
            yesOrNoDialog.show(getChildFragmentManager(), YesOrNoDialog.TAG);
        }
    }

    // 【中部】展示已有语音答案和时间
    private void showAnswer_Voice() {
        // A voice answer counts as present only when the stored answer has a non-empty voice_url.
        if (subjectsBean.getAnswer() != null && !TextUtils.isEmpty(subjectsBean.getAnswer().getVoice_url())) {
            answerBean = subjectsBean.getAnswer();
            canAnswerShow = true;
            ViewUtil.visible(binding.clSoundAnswer);
            binding.msb.setIsLong(isOther);
            // Read-only viewers (others or expired) lose the re-record button, and only the
            // owner's view gets the share control.
            if (isOther || isExpired) {
                // 他人查看或已过期的无重新录音按钮
                ViewUtil.gone(binding.tvSoundRestart);
            } else {
                // 自己的可以分享
                ViewUtil.visible(binding.clShare);
            }
            // 语音时长
            voiceTime = subjectsBean.getAnswer().getVoice_len();
            // Formats the seconds as mm:ss. For example, 45 gives "00:45"; 125 gives m "02" and s
            // 5, so "02:05"; and 3725 gives "62:05" because minutes are not wrapped into hours.
            if (voiceTime < 60) {
                soundTime = "00:" + formatTime(voiceTime);
            } else {
                String m = formatTime(voiceTime / 60); // 分钟
                int s = voiceTime - voiceTime / 60 * 60; // 秒
                soundTime = m + ":" + formatTime(s);
            }
            binding.tvSoundTime.setText(soundTime);
            // Stored answers are played from the server by prefixing resFront to the relative
            // path.
            voiceUrl = app.getResFront() + subjectsBean.getAnswer().getVoice_url();
            ((SubjectiveQuestionActivity) activity).done(questionSize, questionIndex, subId);
            // 能进下一题
            canNext = true;
        } else if (!isOther && !isExpired) {
            // 自己的有录音按钮
            ViewUtil.visible(binding.clSound);
        }
    }

    // 【中部】展示已有图文答案
    private void showAnswer_TextImg() {
        // 已有图文答案
        if (subjectsBean.getAnswer() != null && (!TextUtils.isEmpty(subjectsBean.getAnswer().getDesc()) || !TextUtils.isEmpty(subjectsBean.getAnswer().getVoice_url()))) {
            // 有答案回填
            canAnswerShow = true;
            ViewUtil.visible(binding.clImageText);
            // In read-only mode, empty parts are hidden and existing text is disabled so the
            // editor cannot be opened.
            if (isOther || isExpired) {
                // 他人查看或已过期的无重新编辑能力或者文字重新输入能力
                if (TextUtils.isEmpty(subjectsBean.getAnswer().getDesc())) {
                    ViewUtil.gone(binding.tvAnswer);
                } else {
                    // 禁止点击编辑
                    binding.tvAnswer.setEnabled(false);
                }
                ViewUtil.gone(binding.tvCount);
                if (TextUtils.isEmpty(subjectsBean.getAnswer().getVoice_url())) {
                    ViewUtil.gone(binding.ivAnswer);
                }
            } else {
                // 自己的可以分享
                ViewUtil.visible(binding.clShare);
            }
            answerText = subjectsBean.getAnswer().getDesc();
            if (!TextUtils.isEmpty(answerText)) {
                binding.tvAnswer.setText(answerText);
            }
            if (binding.tvAnswer.getText() != null && !TextUtils.isEmpty(binding.tvAnswer.getText().toString())) {
                // The counter shows the text length against 300 through the help_10 format; for
                // example, a 12-character answer gives the values 12 and 300.
                binding.tvCount.setText(getString(R.string.help_10, binding.tvAnswer.getText().toString().length(), 300));
            } else {
                binding.tvCount.setText(getString(R.string.help_10, 0, 300));
            }
            // 图片地址保存在 voice_url 中
            if (!TextUtils.isEmpty(subjectsBean.getAnswer().getVoice_url())) {
                answerImage = app.getResFront() + subjectsBean.getAnswer().getVoice_url();
                binding.ivAnswer.showRoundCorner(activity, context, answerImage, R.dimen.x8);
            }
            // 文字或图片任一不为空时
            if (!TextUtils.isEmpty(answerText) || !TextUtils.isEmpty(answerImage)) {
                ((SubjectiveQuestionActivity) activity).done(questionSize, questionIndex, subId);
            }
            // 能进下一题
            canNext = true;
        } else if (!isOther && !isExpired) {
            // 无答案，可以编辑
            ViewUtil.visible(binding.clImageText);
            binding.tvCount.setText(getString(R.string.help_10, 0, 300));
        }
    }

    /**************************************************************************************************************************************************
     * 检查权限
     *************************************************************************************************************************************************/
    private void checkPermission() {
        // 6.0及以上动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions = new RxPermissions(this);
            // The permission depends on the answer type; an unknown type leaves it empty and the
            // method returns without asking.
            String permission = "";
            if (subjectsBean.getAns_type() == TYPE_VOICE) {
                permission = Manifest.permission.RECORD_AUDIO;
            } else if (subjectsBean.getAns_type() == TYPE_TEXT_IMG) {
                permission = Manifest.permission.CAMERA;
            }

            if (TextUtils.isEmpty(permission)) return;

            // requestEachCombined emits a single combined result for the requested permission.
            permissionsDisposable = rxPermissions.requestEachCombined(permission).subscribe(permission1 -> {
                if (permission1.granted) {
                    //用户已经同意该权限
                    doSomeThing();
                } else if (permission1.shouldShowRequestPermissionRationale) {
                    //用户拒绝了该权限，没有选中『不再询问』（Never ask again），再次请求
                    checkPermission();
                } else {
                    //用户拒绝了该权限，并且选中『不再询问』
                    if (subjectsBean.getAns_type() == TYPE_VOICE) {
                        ToastUtil.longCenter(R.string.permission_audio);
                    } else if (subjectsBean.getAns_type() == TYPE_TEXT_IMG) {
                        ToastUtil.longCenter(R.string.permission_camera);
                    }
                    // After a permanent denial, the app's system settings page opens so the
                    // permission can be granted by hand. Request code 999 has no case in
                    // onActivityResult, so returning from settings changes nothing on this page.
                    Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    startActivityForResult(localIntent, 999);
                }
            });
        }
        // 6.0以下直接调用
        else {
            doSomeThing();
        }
    }

    private void doSomeThing() {
        // For voice, playback is paused before any recording starts, so the recorder and the
        // player do not run together.
        if (subjectsBean.getAns_type() == TYPE_VOICE) {
            if (!NetworkUtil.isConnected()){
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                pauseAudio();
                return;
            }

            // 开始录音，已有录音时先确认放弃
            if (!TextUtils.isEmpty(voiceUrl)) {
                yesOrNoDialog = YesOrNoDialog.newInstance(getString(R.string.question_record_give_up_last));
                yesOrNoDialog.setOnYesOrNoListener(new OnYesOrNoListener() {
                    @Override
                    public void clickYes() {
                        pauseAudio();
                        // 重新录音
                        BottomRecordDialog recordDialog = BottomRecordDialog.newInstance(questionIndex, subjectsBean);
                        // The record dialog reports back through the "action_close_dialog"
                        // broadcast tagged with questionIndex, not through a callback on this
                        // fragment.
                        recordDialog.show(getParentFragmentManager(), BottomRecordDialog.TAG);
                    }

                    @Override
                    public void clickYes(Object obj) {

                    }

                    @Override
                    public void clickNo() {

                    }
                });
                yesOrNoDialog.show(getChildFragmentManager(), YesOrNoDialog.TAG);
            } else {
                pauseAudio();
                BottomRecordDialog recordDialog = BottomRecordDialog.newInstance(questionIndex, subjectsBean);
                recordDialog.show(getParentFragmentManager(), BottomRecordDialog.TAG);
            }
        } else if (subjectsBean.getAns_type() == TYPE_TEXT_IMG) {
            if (!NetworkUtil.isConnected()){
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }

            // 拍照上传
            BottomMenuDialog dialog = BottomMenuDialog.newInstance(1);
            dialog.setOnCustomClickListener((view, position) -> {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!NetworkUtil.isConnected()){
                    ToastUtil.longCenter(R.string.toast_no_net);
                    return;
                }
                // The image folder must exist before the camera or the compressor writes into it;
                // if it cannot be created, the tap does nothing.
                if (!FileUtil.createFolder(Constants.FOLDER_HY_IMAGE)) return;
                switch (position) {
                    case 0:
                        // 拍照
                        openCamera();
                        dialog.dismissAllowingStateLoss();
                        break;
                    case 1:
                        // 相册
                        openAlbum();
                        dialog.dismissAllowingStateLoss();
                        break;
                }
            });
            dialog.show(getParentFragmentManager(), BottomMenuDialog.TAG);
        }
    }

    private void openCamera() {
        // A millisecond timestamp names each photo, so repeated captures do not overwrite one
        // another.
        String imageName = System.currentTimeMillis() + ".jpg";
        answerImage = Constants.FOLDER_HY_IMAGE + File.separator + imageName;

        File file = new File(Constants.FOLDER_HY_IMAGE, imageName);
        // The authority string must match the FileProvider declared in the manifest, or
        // getUriForFile throws.
        uri = FileProvider.getUriForFile(context, "com.weldaro.readbook.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1000);
    }

    // 仅选择一张
    private void openAlbum() {
        // Album.get() may return null, and then the picker is not opened.
        if (Album.get() == null) return;
        Album album = Album.get();
        // Limits the picker to one image and returns the result to this fragment under request
        // code 1006.
        album.setContext(context)
                .maxSelectedCount(1)
                .hasSystemCamera(true)
                .hasSystemAlbum(true)
                .startActivityForResult(activity, SubjectiveQuestionFragment.this, 1006);
    }

    private void compressImage(String file) {
        // Writes a compressed copy into FOLDER_HY_IMAGE and uploads that copy; on failure the
        // error is only logged and nothing is uploaded.
        Luban.with(getContext())
                .load(file)
                .ignoreBy(100)
                .setTargetDir(Constants.FOLDER_HY_IMAGE)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.toString());
                    }
                }).launch();
    }

    private void uploadText() {
        // Every upload needs a JWT; without one the user sees a toast and no request is made.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        // A null answerText is skipped, but an empty string from the editor is still uploaded.
        if (subId <= 0 || answerText == null) return;
        // When the token is due for refresh, the upload continues in the refresh callback;
        // otherwise it runs at once.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::uploadText_);
        } else {
            uploadText_();
        }
    }

    private void uploadText_() {
        // The JWT travels in the field map under KEY_UPLOAD, and the answer goes as multipart form
        // parts "subId" and "desc".
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put(KEY_UPLOAD, app.getJwt());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("subId", String.valueOf(subId))
                .addFormDataPart("desc", answerText);
        List<MultipartBody.Part> parts = builder.build().parts();
        // 请求
        Observable observable = RetrofitManager.getServiceV1().submitSubject(fieldMap, parts);
        // RxUtil.rxNew subscribes the request, and CommonObserver's super calls run before this
        // class's own handling.
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean postBean) {
                super.onNext(postBean);
                // A null body is only logged, so the page state and canNext stay as they were.
                if (postBean == null) {
                    LogUtil.e("\u4e0a\u4f20\u4e3b\u89c2\u9898\u6587\u5b57\u9519\u8bef>>>>>");
                } else {
                    LogUtil.e("\u4e0a\u4f20\u4e3b\u89c2\u9898\u6587\u5b57\u6210\u529f>>>>>");
                    ToastUtil.shortCenter("\u5df2\u4e0a\u4f20");
                    // Text, counter, share control, the host's done() and canNext are updated only
                    // after a non-null reply.
                    binding.tvAnswer.setText(answerText);

                    if (binding.tvAnswer.getText() != null && !TextUtils.isEmpty(binding.tvAnswer.getText().toString())) {
                        binding.tvCount.setText(getString(R.string.help_10, binding.tvAnswer.getText().toString().length(), 300));
                    } else {
                        binding.tvCount.setText(getString(R.string.help_10, 0, 300));
                    }

                    ViewUtil.visible(binding.clShare);
                    ((SubjectiveQuestionActivity) activity).done(questionSize, questionIndex, subId);
                    // 能进下一题
                    canNext = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("\u4e0a\u4f20\u4e3b\u89c2\u9898\u6587\u5b57\u5931\u8d25>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void uploadImage(File file) {
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        // The compressed file must exist on disk, or nothing is sent.
        if (subId <= 0 || !FileUtil.isFileExist(file.getAbsolutePath())) return;
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> uploadImage_(file));
        } else {
            uploadImage_(file);
        }
    }

    private void uploadImage_(File file) {
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put(KEY_UPLOAD, app.getJwt());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("subId", String.valueOf(subId));
        // 封装文件
        RequestBody body = RequestBody.create(MediaType.parse("app/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), body);
        List<MultipartBody.Part> parts = builder.build().parts();
        // 请求
        Observable observable = RetrofitManager.getServiceV1().submitSubject(fieldMap, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean postBean) {
                super.onNext(postBean);
                if (postBean == null) {
                    LogUtil.e("\u4e0a\u4f20\u4e3b\u89c2\u9898\u56fe\u7247\u9519\u8bef>>>>>");
                } else {
                    LogUtil.e("\u4e0a\u4f20\u4e3b\u89c2\u9898\u56fe\u7247\u6210\u529f>>>>>");
                    ToastUtil.shortCenter("\u5df2\u4e0a\u4f20");
                    ViewUtil.visible(binding.clShare);
                    ((SubjectiveQuestionActivity) activity).done(questionSize, questionIndex, subId);
                    // 能进下一题
                    canNext = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("\u4e0a\u4f20\u4e3b\u89c2\u9898\u56fe\u7247\u5931\u8d25>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void uploadVoice(File file) {
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        // The recording file w<index>.mp3 must exist before uploading.
        if (subId <= 0 || !FileUtil.isFileExist(file.getAbsolutePath())) return;
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> uploadVoice_(file));
        } else {
            uploadVoice_(file);
        }
    }

    private void uploadVoice_(File file) {
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put(KEY_UPLOAD, app.getJwt());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("subId", String.valueOf(subId))
                .addFormDataPart("voiceTime", String.valueOf(voiceTime));
        // 封装文件
        RequestBody body = RequestBody.create(MediaType.parse("app/octet-stream"), file);
        builder.addFormDataPart("file", file.getName(), body);
        List<MultipartBody.Part> parts = builder.build().parts();
        Observable observable = RetrofitManager.getServiceV1().submitSubject(fieldMap, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean postBean) {
                super.onNext(postBean);
                if (postBean == null) {
                    LogUtil.e("\u4e0a\u4f20\u4e3b\u89c2\u9898\u58f0\u97f3\u9519\u8bef>>>>>");
                } else {
                    LogUtil.e("\u4e0a\u4f20\u4e3b\u89c2\u9898\u58f0\u97f3\u6210\u529f>>>>>");
                    ToastUtil.shortCenter("\u5df2\u4e0a\u4f20");
                    // After a successful upload, the working file w<index>.mp3 is renamed to
                    // t<index>.mp3, and only the boolean result of the rename is logged.
                    LogUtil.e("\u91cd\u547d\u540d\u6587\u4ef6>>>>>" + new File(Constants.FOLDER_HY_VOICE, "w" + questionIndex + ".mp3").renameTo(new File(Constants.FOLDER_HY_VOICE, "t" + questionIndex + ".mp3")));
                    // Later playback uses the local t<index>.mp3, which avoids fetching the file
                    // just uploaded.
                    voiceUrl = Constants.FOLDER_HY_VOICE + File.separator + "t" + questionIndex + ".mp3";
                    if (subjectsBean.getAnswer() != null) {
                        if (!TextUtils.isEmpty(subjectsBean.getAnswer().getVoice_url())) {
                            // 用于播放取本地，设置为空
                            subjectsBean.getAnswer().setVoice_url("");
                        }
                    } else {
                        // An answer bean is created only when there was no answer before.
                        subjectsBean.setAnswer(new SubjectiveQuestionBean.DataBean.SubjectsBean.AnswerBean());
                    }
                    // initAudio attaches its listener only when answerBean is non-null, so this
                    // must happen before the re-init below.
                    answerBean = subjectsBean.getAnswer();
                    // 界面更新
                    ViewUtil.gone(binding.clSound);
                    ViewUtil.visible(binding.clShare);
                    ((SubjectiveQuestionActivity) activity).done(questionSize, questionIndex, subId);
                    // 重新初始化音频
                    releaseAudio();
                    // AudioControl is rebuilt after 500 ms, so the new answerBean gets a listener.
                    Observable.timer(500, TimeUnit.MILLISECONDS).compose(RxSchedulers.normalSchedulers()).subscribe(new CommonObserver<Long>(activity) {
                        @Override
                        public void onNext(Long aLong) {
                            initAudio();
                        }
                    });
                    // 能进下一题
                    canNext = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("\u4e0a\u4f20\u4e3b\u89c2\u9898\u58f0\u97f3\u5931\u8d25>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void share() {
        // Sharing needs a JWT and a positive subId, like the uploads.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (subId <= 0) return;
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::share_);
        } else {
            share_();
        }
    }

    private void share_() {
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put(KEY_UPLOAD, app.getJwt());
        // Unlike the uploads, share sends subId in a plain params map rather than as multipart
        // parts.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("subId", String.valueOf(subId));
        Observable observable = RetrofitManager.getServiceV1().shareSubject(fieldMap, paramsMap);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean postBean) {
                super.onNext(postBean);
                if (postBean == null) {
                    LogUtil.e("\u5206\u4eab\u5230\u521b\u4eab\u5708\u9519\u8bef>>>>>");
                } else {
                    LogUtil.e("\u5206\u4eab\u5230\u521b\u4eab\u5708\u6210\u529f>>>>>");
                    ToastUtil.longCenter("\u5df2\u6210\u529f\u53d1\u5e03");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("\u5206\u4eab\u5230\u521b\u4eab\u5708\u5931\u8d25>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**************************************************************************************************************************************************
     * Widget: 控件
     *************************************************************************************************************************************************/
    // 录音页面关闭时更新页面状态
    private final BroadcastReceiver dialogCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            } else if (intent.getAction().equals("action_close_dialog")) {
                int index = intent.getIntExtra("intent_index", -1);
                // Every question page registers this receiver, so a broadcast for another index is
                // ignored; a missing index gives -1, which matches no page.
                if (questionIndex != index) return;
                if (intent.getStringExtra("intent_msg").equals("cancel")) {
                    // 取消录音，已有答案时恢复播放界面
                    if (canNext) {
                        canAnswerShow = true;
                        ViewUtil.visible(binding.clSoundAnswer);

                        binding.tvSoundTime.setText(soundTime);
                        if (subjectsBean.getAnswer() != null && !TextUtils.isEmpty(subjectsBean.getAnswer().getVoice_url())) {
                            voiceUrl = app.getResFront() + subjectsBean.getAnswer().getVoice_url();
                        } else {
                            voiceUrl = Constants.FOLDER_HY_VOICE + File.separator + "t" + questionIndex + ".mp3";
                        }
                    } else {
                        // If the cancelled recording lasted zero seconds and nothing was
                        // confirmed, the view follows whether an answer bean exists.
                        if (intent.getIntExtra("intent_total_second", -1) == 0) {
                            canAnswerShow = false;
                            if (subjectsBean.getAnswer() != null) {
                                // 有答案，展示播放界面
                                ViewUtil.gone(binding.clSound);
                                ViewUtil.visible(binding.clSoundAnswer);
                            } else {
                                // 无答案，展示录音按钮
                                ViewUtil.visible(binding.clSound);
                                ViewUtil.gone(binding.clSoundAnswer);
                            }
                        }
                    }
                } else {
                    // Any message other than "cancel" is the formatted duration of a finished
                    // recording; it is shown at once, and the w<index>.mp3 file is uploaded.
                    canAnswerShow = true;
                    ViewUtil.gone(binding.clSound);
                    ViewUtil.visible(binding.clSoundAnswer);

                    // Defaults to -1 when the extra is missing, and that value would then be sent
                    // as voiceTime.
                    voiceTime = intent.getIntExtra("intent_total_second", -1);
                    soundTime = intent.getStringExtra("intent_msg");
                    binding.tvSoundTime.setText(soundTime);

                    // 上传文件
                    File file = new File(Constants.FOLDER_HY_VOICE, "w" + questionIndex + ".mp3");
                    uploadVoice(file);
                }
            }
        }
    };


    /**************************************************************************************************************************************************
     * Audio: 音频
     *************************************************************************************************************************************************/
    private void setSoundIcon(boolean play) {
        // true shows the start icon (idle or paused) and false shows the pause icon (playing or
        // about to play).
        binding.ivSoundPlay.setImageResource(play ? R.drawable.ic_play_start_green : R.drawable.ic_play_pause_green);
    }

    private void setProgress(int progress) {
        // Hides nothing by itself; -1 is the value the rest of this class passes to hide the
        // progress view.
        if (binding.msb != null) {
            binding.msb.setCurrent(progress);
        }
    }

    /**
     * 不足两位补零
     */
    private String formatTime(int n) {
        // Pads one-digit values to two characters, so 7 gives "07" and 12 stays "12".
        return n < 10 ? "0" + n : "" + n;
    }

    private void initAudio() {
        // Before the fragment has a context, no control is created.
        if (context == null) return;
        audioControl = new AudioControl(context, null);
        // The control is built even with no answer, but callbacks are attached only when
        // answerBean exists, because every callback reads it.
        if (answerBean == null) return;
        audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
            @Override
            public void getPlayIndex() {
            }

            @Override
            public void setCurPositionTime(int index, long time) {
            }

            @Override
            public void isError(int index, boolean error) {
                // 异常提示
                if (error) {
                    setPlayState(true, false, false, false);
                    ToastUtil.shortCenter(R.string.audio_error);
                }
            }

            @Override
            public void setDurationTime(int index, long time) {
            }

            // Times are "mm:ss" strings, and "00:00" means not yet known, so the start time is
            // captured from the first tick.
            @Override
            public void setCurTimeString(int index, String value) {
                // 初始赋值 curTime
                if (answerBean.getStartTime().equals("00:00")) {
                    answerBean.setStartTime(value);
                }
                // 尚未获取到总时长
                if (answerBean.getEndTime().equals("00:00")) {
                    return;
                }
                String[] playEndTimes = answerBean.getEndTime().split(":");
                String[] curTimes = value.split(":");
                // Both strings must split into exactly two parts, so values with any other number
                // of parts are ignored.
                if (playEndTimes.length != curTimes.length) {
                    return;
                }
                if (playEndTimes.length != 2) {
                    return;
                }
                // 计算倒计时和进度
                String countdownTime = TimeUtil.numberToTime(TimeUtil.timeToNumber(answerBean.getEndTime()) - TimeUtil.timeToNumber(value));
                // Skips the update when the countdown is unset or unchanged, so the views are not
                // redrawn on every tick.
                if (answerBean.getCountdownTime().equals("00:00") || answerBean.getCountdownTime().equals(countdownTime)) {
                    return;
                } else {
                    answerBean.setCountdownTime(countdownTime);
                    if (answerBean.getCountdownTime().equals("00:00")) {
                        binding.tvSoundTime.setText(soundTime);
                    } else {
                        binding.tvSoundTime.setText(answerBean.getCountdownTime());
                    }
                    // Progress is the current-to-end ratio as a percent; a current value half the
                    // end gives 50.
                    setProgress((int) (((float) TimeUtil.timeToNumber(value) / TimeUtil.timeToNumber(answerBean.getEndTime())) * 100));
                }
            }

            @Override
            public void setDurationTimeString(int index, String value) {
                // playEndTime = durationTime
                if (answerBean.getEndTime().equals("00:00") && !value.equals("00:00")) {
                    answerBean.setEndTime(value);
                    answerBean.setCountdownTime(value);
                    if (answerBean.getCountdownTime().equals("00:00")) {
                        binding.tvSoundTime.setText(soundTime);
                    } else {
                        binding.tvSoundTime.setText(answerBean.getCountdownTime());
                    }
                    setProgress(-1);
                }
            }

            @Override
            public void setBufferedPositionTime(int index, long time) {
            }

            @Override
            public void isBuffer(int index, boolean is) {
            }

            @Override
            public void isPlay(int index, boolean is) {
                // 【播放】
                if (is) {
                    // Only true events change state; false events are ignored, and other callbacks
                    // move the state on.
                    setPlayState(false, true, false, false);
                }
            }

            @Override
            public void isPause(int index, boolean is) {
                // 【暂停】
                if (is) {
                    setPlayState(false, false, true, false);
                }
            }

            @Override
            public void isEnd(int index, boolean is) {
                // 【停止】
                if (is) {
                    // At the end, the state resets to idle and the bar briefly shows 100 before it
                    // is hidden 500 ms later.
                    setPlayState(true, false, false, false);
                    setProgress(100);
                    Observable.timer(500, TimeUnit.MILLISECONDS).compose(RxSchedulers.normalSchedulers()).subscribe(new CommonObserver<Long>(activity) {
                        @Override
                        public void onNext(Long aLong) {
                            setProgress(-1);
                        }
                    });
                }
            }
        });
        // 【初始】看不见 progress view
        setProgress(-1);
    }

    private void pauseAudio() {
        if (audioControl != null) audioControl.pause();
    }

    /**
     * Public so the host can stop playback. It resets to the idle state, which restores the play
     * icon and the total time, and hides progress even without a control.
     */
    public void releaseAudio() {
        if (audioControl != null) {
            audioControl.release();
            setPlayState(true, false, false, false);
        }
        setProgress(-1);
    }

    /**
     * Callers set one flag at a time, and the check order play, pause, click, idle decides which
     * icon shows.
     */
    private void setPlayState(boolean first, boolean play, boolean pause, boolean click) {
        if (answerBean == null) return;
        answerBean.setFirst(first);
        answerBean.setPlay(play);
        answerBean.setPause(pause);
        answerBean.setClick(click);
        if (answerBean.isPlay()) {
            setSoundIcon(false);
        } else if (answerBean.isPause()) {
            setSoundIcon(true);
        } else if (answerBean.isClick()) {
            setSoundIcon(false);
        } else {
            // The idle branch resets every time to "00:00", which the listener treats as unknown,
            // so the next playback re-reads duration and countdown.
            answerBean.setStartX(0);
            answerBean.setStartTime("00:00");
            answerBean.setEndTime("00:00");
            answerBean.setCountdownTime("00:00");
            setSoundIcon(true);
            binding.tvSoundTime.setText(soundTime);
        }
    }
}
