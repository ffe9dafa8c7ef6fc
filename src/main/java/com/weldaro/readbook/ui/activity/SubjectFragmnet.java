/*
 * Shows one subjective question from a set and lets the student answer it by voice recording
 * (ans_type "1") or by photo with an optional text description (ans_type "2"). initView reads the
 * arguments, fills in the question, restores any saved answer and then decides whether the editing
 * controls are shown. A voice answer is recorded in RecordDialogFragment, which posts a
 * MessageEvent back; doShow then uploads the file. A photo goes through the permission check, the
 * picker, onActivityResult, Luban compression and upLoadPhoto, and the description arrives as an
 * AddDecsEvevt that upLoadDesc sends. Each saved answer posts a SubMakeSureEvent and sets canNext,
 * which the host activity can read.
 */
package com.weldaro.readbook.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerSubQuesBean;
import com.weldaro.readbook.bean.SubMakeSureEvent;
import com.weldaro.readbook.bean.student.AddDecsEvevt;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.fragment.RecordDialogFragment;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.FileService;
import com.weldaro.readbook.utils.GreenT;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.MessageEvent;
import com.weldaro.readbook.utils.PhotoPreviewIntent_idea;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SoftKeyBoardListener;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.view.CustomPopWindow;
import com.weldaro.readbook.widget.EditTextDialog;
import com.weldaro.readbook.widget.IconFontTextview;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SubjectFragmnet extends BaseLazyFragment {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_left)
    IconFontTextview mIvLeft;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.tv_bookname)
    TextView tv_bookname;
    @BindView(R.id.iv_photo_record)
    ImageView iv_photo_record;
    @BindView(R.id.tv_photo_record)
    TextView tv_photo_record;
    @BindView(R.id.do_left)
    LinearLayout mDoLeft;
    @BindView(R.id.do_right)
    LinearLayout mDoRight;
    @BindView(R.id.first_op_ll)
    LinearLayout first_op_ll;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @BindView(R.id.tv_ques_icon)
    LinearLayout tv_ques_icon;

    @BindView(R.id.subjective_sound_iv)
    ImageView mSubjectiveSoundIv;

    @BindView(R.id.send2idea_ll)
    LinearLayout send2idea_ll;

    @BindView(R.id.subjective_sound_time)
    TextView mSubjectiveSoundTime;
    @BindView(R.id.subjective_head_iv)
    CircleImageView mSubjectiveHeadIv;
    @BindView(R.id.subjective_sound_name)
    TextView mSubjectiveSoundName;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.desans)
    TextView desans;

    @BindView(R.id.sub_allcomplete)
    TextView sub_allcomplete;
    @BindView(R.id.tv_change_record)
    TextView tv_change_record;

    @BindView(R.id.rl_photoans_changeiv)
    RelativeLayout rl_photoans_changeiv;

    @BindView(R.id.rl_desans_changetv)
    RelativeLayout rl_desans_changetv;

    @BindView(R.id.changeiv)
    ImageView changeiv;

    @BindView(R.id.voice_date_tv)
    TextView voice_date_tv;

    @BindView(R.id.voice_sub_ans)
    LinearLayout voice_sub_ans;

    @BindView(R.id.desc_changeiv)
    ImageView desc_changeiv;
    @BindView(R.id.photo_sub_ans)
    LinearLayout photo_sub_ans;
    @BindView(R.id.photoans)
    ImageView photoans;

    @BindView(R.id.add_desc_tv)
    TextView add_desc_tv;

    /**
     * Toggled by a tap on voice_sub_ans and reset to false when playback completes.
     */
    boolean isPlaying;

    /**
     * fragmentListSize is the total question count read from SPUtils key "subject_ques_num"; index
     * is this question's zero-based position, and index + 1 < fragmentListSize means it is not the
     * last question.
     */
    int fragmentListSize, index;


    /**
     * Holds the remote URL of a restored voice answer or the local path of a just-uploaded
     * recording; while it is empty, tapping the voice bubble does nothing.
     */
    String voiceurl = "";
    /**
     * The duration value sent as the "voiceTime" upload parameter; it comes from the saved answer
     * or from the recorder event's trans_second.
     */
    String voiceTime;
    /**
     * The duration text shown in mSubjectiveSoundTime, kept apart from voiceTime because a new
     * recording supplies a separate display string (the event message).
     */
    String temp_voicetime;
    /**
     * Current photo description; it is filled from the saved answer or from an AddDecsEvevt and is
     * sent by upLoadDesc.
     */
    String desc;

    /**
     * timu_number is the question number from argument "tasks_id"; it appears in the title,
     * matches incoming events and names the local recording files. isExpired must be null for
     * editing to be allowed.
     */
    String timu_number, isExpired;

    /**
     * Editing is allowed only while this equals "show" and isExpired is null; initFirst overwrites
     * the default with the "visiable" argument.
     */
    String isVisiable = "show";

    RecordDialogFragment dialog;

    private ImageCaptureManager captureManager;
    private static final int REQUEST_PREVIEW_CODE = 22;
    private static final int REQUEST_CAMERA_CODE = 11;

    private static final int GALLERY_REQUEST = 106;
    private static final String Ans_type_one = "1";
    private static final String Ans_type_two = "2";

    /**
     * The question and any saved answer, deserialized from argument "bundle_sub_ser"; almost every
     * method reads ans_type or answer from it.
     */
    ServerSubQuesBean.SubjectsBean subjectsBean;

    /**
     * Becomes true once this question has a stored answer, whether restored or uploaded; doShow
     * uses it to decide what a cancelled recording falls back to.
     */
    public Boolean canNext = false;
    /**
     * True while an answer is displayed; checkOperable reads it to decide whether the share row
     * send2idea_ll appears.
     */
    boolean canAnswerShow;
    private CustomPopWindow mPopWindow;
    /**
     * jwt is the token sent as the AUTHORIZATION header on every request, and subId identifies the
     * question on the server.
     */
    String jwt;
    String subId;
    /**
     * Location of the current photo answer, kept so the preview still works after upLoadDesc calls
     * hasPhotoMethod with a null url.
     */
    String fileurl;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_subject;
    }

    /**
     * Created on first use and reused after that; the keyboard-hide listener in initView dismisses
     * it.
     */
    EditTextDialog editTextDialog;


    /**
     * Order matters: initFirst must load subjectsBean, index and isVisiable before the setters
     * read them, and setAnsData sets canAnswerShow before checkOperable uses it to show or hide
     * the share row.
     */
    @Override
    protected void initView() {
        initFirst();
        setQuesData();
        setAnsData();
        checkOperable();
        initListeners();

        // Hiding the soft keyboard also closes the description dialog, so the dialog does not stay
        // open on its own.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                L.e("键盘显示 高度" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                L.e("键盘隐藏 高度" + height);
                if (editTextDialog != null) {
                    editTextDialog.dismiss();
                }
            }
        });
    }


    /**
     * Any ans_type other than "1" or "2" leaves the tag text and the answer areas as they are in
     * the layout.
     */
    private void setAnsData() {
        if (subjectsBean.ans_type.equals(Ans_type_one)) {
            tv_tag.setText("语音");
            showVoiceAns();
        } else if (subjectsBean.ans_type.equals(Ans_type_two)) {
            tv_tag.setText("拍照");
            showPhotoAns();
        }
    }

    /**
     * Preconditions: the arguments must contain a numeric "tasks_index" and a serializable
     * "bundle_sub_ser", and SPUtils must hold a numeric "subject_ques_num"; Integer.parseInt
     * throws NumberFormatException on an empty or non-numeric string.
     */
    private void initFirst() {
        canAnswerShow = false;
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        IMAudioManager.instance().init(getContext());
        jwt = SPUtils.getString(getContext(), "jwt", "");
        timu_number = getArguments().getString("tasks_id");
        index = Integer.parseInt(getArguments().getString("tasks_index"));
        subjectsBean = (ServerSubQuesBean.SubjectsBean) getArguments().getSerializable("bundle_sub_ser");
        subId = subjectsBean.id;
        isVisiable = getArguments().getString("visiable");
        isExpired = getArguments().getString("bundle_is_expired");

        fragmentListSize = Integer.parseInt(SPUtils.getString(getContext(), "subject_ques_num", ""));
        L.e("\nfragmentListSize--->" + fragmentListSize + "\nindex--->" + index + "\ntimu_number-->" + timu_number);
        // For example, timu_number "3" with fragmentListSize 5 gives the title "第3/5题".
        mTitleTv.setText("第" + timu_number + "/" + fragmentListSize + "题");

        mIvRight.setVisibility(View.GONE);
    }

    private void setQuesData() {
        if (subjectsBean != null) {
            // The leading spaces act as a first-line indent for the question text.
            tv_question.setText("                " + subjectsBean.zhuguan_question);
            tv_bookname.setText("—《" + subjectsBean.book_name + "》");
            if (!TextUtils.isEmpty(subjectsBean.quesPic)) {
                tv_ques_icon.setVisibility(View.VISIBLE);
            } else {
                tv_ques_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores a saved voice answer. It shows the bubble with the student's avatar, name and
     * duration, builds voiceurl by prefixing the storage base to answer.voice_url, and posts a
     * SubMakeSureEvent so the host marks this index as answered.
     */
    private void showVoiceAns() {
        iv_photo_record.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.record_icon));
        tv_photo_record.setText("录音");
        if (subjectsBean.answer != null) {
            if (!TextUtils.isEmpty(subjectsBean.answer.voice_url)) {

                //有历史答案
                canAnswerShow = true;
                voice_sub_ans.setVisibility(View.VISIBLE);
                first_op_ll.setVisibility(View.GONE);

                String headUrl = "https://storage.example/files" + subjectsBean.answer.headimg;
                ImageLoaderUtils.displayRound(getContext(), app.getUserType() == 1, mSubjectiveHeadIv, headUrl);
                mSubjectiveSoundName.setText(subjectsBean.answer.student_name);
                voiceTime = subjectsBean.answer.voice_time;
                temp_voicetime = subjectsBean.answer.voice_time;
                mSubjectiveSoundTime.setText("" + temp_voicetime);
                voiceurl = "https://storage.example/files" + subjectsBean.answer.voice_url;

                // Posted before canNext is set, so the event carries voiceurl as the answered
                // payload for this index.
                EventBus.getDefault().post(new SubMakeSureEvent("录音，有历史答案", fragmentListSize, index, voiceurl));
                canNext = true;
            } else {
                voice_sub_ans.setVisibility(View.GONE);
            }
        } else {
            //无历史答案
            voice_sub_ans.setVisibility(View.GONE);
        }
    }


    /**
     * Restores a saved photo answer. The stored image path is read from answer.voice_url, the same
     * field the voice branch uses. hasPhotoMethod gets a null local path here, so its preview
     * opens the remote URL.
     */
    private void showPhotoAns() {
        iv_photo_record.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.iv_paizhao_img));
        tv_photo_record.setText("拍照");

        if (subjectsBean.answer != null) {
            if (!TextUtils.isEmpty(subjectsBean.answer.voice_url)) {
                canAnswerShow = true;
                rl_photoans_changeiv.setVisibility(View.VISIBLE);
                first_op_ll.setVisibility(View.GONE);


                desc = subjectsBean.answer.desc;
                String photoUrl = "https://storage.example/files" + subjectsBean.answer.voice_url;
                ImageLoaderUtils.display_subAnswer(getContext(), photoans, photoUrl);
                fileurl = photoUrl;
                hasPhotoMethod(null, photoUrl, desc);
                EventBus.getDefault().post(new SubMakeSureEvent("拍照，有历史答案", fragmentListSize, index, desc));
                canNext = true;
            } else {
                rl_photoans_changeiv.setVisibility(View.GONE);
            }
        } else {
            //无历史答案
            rl_photoans_changeiv.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between editable and read-only modes. Editing needs isVisiable to be "show" and
     * isExpired to be null; isVisiable must not be null, or equals throws. In editable mode the
     * answer controls match ans_type, and the submit button appears only on the last question.
     */
    private void checkOperable() {
        L.e("\nisVisiable--->" + isVisiable);
        Log.e("1111", "checkOperable: ------"+isExpired );
        if (isVisiable.equals("show") && isExpired==null) {
            if (canAnswerShow) {
                send2idea_ll.setVisibility(View.VISIBLE);
                first_op_ll.setVisibility(View.GONE);

                if (subjectsBean.ans_type.equals(Ans_type_one)) {
                    voice_sub_ans.setVisibility(View.VISIBLE);
                    tv_change_record.setVisibility(View.VISIBLE);
                    tv_change_record.setEnabled(true);
                    changeiv.setVisibility(View.GONE);
                    photo_sub_ans.setVisibility(View.GONE);
                } else {
                    photo_sub_ans.setVisibility(View.VISIBLE);
                    changeiv.setVisibility(View.VISIBLE);
                    voice_sub_ans.setVisibility(View.GONE);
                    tv_change_record.setVisibility(View.GONE);
                    tv_change_record.setEnabled(false);
                }

                send2idea_ll.setVisibility(View.VISIBLE);
            } else {
                send2idea_ll.setVisibility(View.GONE);
            }

            sub_allcomplete.setText("提交");

            //不是最后一道题
            if (index + 1 < fragmentListSize) {
                mDoRight.setVisibility(View.INVISIBLE);
                sub_allcomplete.setVisibility(View.INVISIBLE);
                sub_allcomplete.setEnabled(false);
            } else {
                mDoRight.setVisibility(View.VISIBLE);
                sub_allcomplete.setVisibility(View.VISIBLE);
                sub_allcomplete.setTextColor(getResources().getColor(R.color.color_standard_two));
                sub_allcomplete.setEnabled(true);
            }

        } else {
            // Read-only mode hides every control that could start a recording, photo, description
            // edit or share, but it keeps any displayed answer.
            sub_allcomplete.setVisibility(View.GONE);

            first_op_ll.setVisibility(View.GONE);
            tv_change_record.setVisibility(View.GONE);
            send2idea_ll.setVisibility(View.GONE);
            tv_change_record.setVisibility(View.GONE);
            tv_change_record.setEnabled(false);
            changeiv.setVisibility(View.GONE);
            add_desc_tv.setVisibility(View.GONE);
            desc_changeiv.setVisibility(View.GONE);

        }
    }

    /**
     * The record button, the re-record text and the change-photo icon all lead to checkPermission,
     * which chooses voice or photo from ans_type.
     */
    private void initListeners() {
        tv_ques_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touchPopupWindow(tv_ques_icon);
            }
        });

        rl_desans_changetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
            }
        });

        desc_changeiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
            }
        });

        // Casts the host to SubjectActivity, so this fragment must be attached to that activity,
        // or a ClassCastException follows.
        sub_allcomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部完成
                ((SubjectActivity) getActivity()).todoSubmit();
            }
        });

        tv_change_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });

        iv_photo_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
        send2idea_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布到创享圈
                showNormalDialog();
            }
        });

        changeiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });


    }


    /**
     * Sends only subId and the token to the share endpoint. On a non-null response it shows a
     * confirmation toast and changes nothing else on screen.
     */
    private void subAns2IdeaZone() {
        PostRequest<LzyResponse<BaseBean>> request = OkGo.<LzyResponse<BaseBean>>post("https://api.example/api/v1/share/subject").tag(this)
                .headers("AUTHORIZATION", jwt).params("subId", subId);
        request.isMultipart(true)
                .execute(new MyCallback<LzyResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            L.e("发布第" + timu_number + "题答案");
                            GreenT.showLong(getContext(), "已成功发布");
                        }
                    }
                });
    }

    /**
     * On API 23 and above it requests RECORD_AUDIO for voice or CAMERA for photo and calls
     * doSomeThing only when the permission is granted. Below API 23 it goes straight to
     * doSomeThing. Any other ans_type leaves permissionStr empty and returns without a request.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The subscription is stored in permissionsDisposable so onDestroy can dispose it if
            // the result has not arrived yet.
            rxPermissions = new RxPermissions(this);
            String permissionStr = "";
            if (subjectsBean.ans_type.equals(Ans_type_one)) {
                permissionStr = Manifest.permission.RECORD_AUDIO;
            } else if (subjectsBean.ans_type.equals(Ans_type_two)) {
                permissionStr = Manifest.permission.CAMERA;
            }
            if (TextUtils.isEmpty(permissionStr)) {
                return;
            }
            permissionsDisposable = rxPermissions.requestEachCombined(permissionStr)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            doSomeThing();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(getContext(), getString(R.string.permission_sd), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.permission_sd), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 1000);
                        }
                    });
        } else {
            doSomeThing();
        }
    }

    /**
     * For voice, existing playback is stopped and the play icon reset before the recorder opens.
     * If an answer bubble is visible, the user must first confirm discarding it, and choosing "否"
     * leaves everything unchanged. For photo, it opens the picker.
     */
    private void doSomeThing() {
        if (subjectsBean.ans_type.equals(Ans_type_one)) {
            //录音
            if (voice_sub_ans.getVisibility() == View.VISIBLE) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("是否放弃之前录制的音频")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                release();
                                endyuyin();
                                showRecordDialog();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).show();
            } else {
                first_op_ll.setVisibility(View.GONE);
                release();
                endyuyin();
                showRecordDialog();
            }

        } else if (subjectsBean.ans_type.equals(Ans_type_two)) {
            //拍照
            takePhotos();

        }
    }

    /**
     * MULTI mode with a maximum of 1 lets the picker return a list holding at most one path, and
     * the picker offers an in-picker camera.
     */
    private void takePhotos() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(1);     // 最多选择照片数量
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }


    /**
     * Results other than RESULT_OK are ignored. Each handled branch turns the returned paths into
     * a list and passes it to loadAdpater; the picker's list comes back under "select_result".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                    loadAdpater(photos);
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ps = data.getStringArrayListExtra("preview_result");
                    loadAdpater(ps);
                    break;
                // Request code 1 adds the captured file to the gallery and uses its path when
                // captureManager reports one.
                case 1: // 拍照返回
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        ArrayList<String> dirs = new ArrayList<>();
                        dirs.add(captureManager.getCurrentPhotoPath());
                        loadAdpater(dirs);
                    }
                    break;
            }
        }
    }

    //加载图片
    private void loadAdpater(ArrayList<String> paths) {
        if (paths.size() > 0) {
            L.e("path\n" + paths.toString());
            compressWithLs(paths);
        }
    }

    /**
     * Compresses the picked images into getPath(). Only the first original path, photos.get(0), is
     * passed along, which matches the picker's limit of one. onError and onStart do nothing, so a
     * failed compression starts no upload.
     */
    private void compressWithLs(final List<String> photos) {

        Luban.with(getContext())
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        upLoadPhoto(file, photos.get(0));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * mkdirs returns false when the directory already exists, and that result is ignored; the path
     * string is returned in either case.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/hyimage/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Handles only request code GALLERY_REQUEST. A single denied entry shows a toast naming the
     * missing microphone or camera permission and stops; an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == GALLERY_REQUEST) {
            if (subjectsBean.ans_type.equals(Ans_type_one)) {
                if (grantResults != null && grantResults.length > 0) {   // 简单判断用户是否给予了权限
                    for (int i : grantResults) { // 判断是否存在未授予的权限
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            T.showShort(getContext(), "请给予麦克风权限");
                            return;
                        }
                    }
                    doSomeThing();
                }

            } else if (subjectsBean.ans_type.equals(Ans_type_two)) {
                if (grantResults != null && grantResults.length > 0) {   // 简单判断用户是否给予了权限
                    for (int i : grantResults) { // 判断是否存在未授予的权限
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            T.showShort(getContext(), "请给予相机权限");
                            return;
                        }
                    }
                    doSomeThing();
                }
            }
        }

    }


    /**
     * setIndex(timu_number) is called on each opening, so the AddDecsEvevt the dialog sends back
     * carries this question's number and passes the check in onMessage.
     */
    private void showEditDialog() {

        if (editTextDialog == null) {
            editTextDialog = EditTextDialog.getInstance();
        }

        editTextDialog.setIndex(timu_number);
        editTextDialog.show(getFragmentManager());
    }

    /**
     * Shows the question picture (storage base + quesPic) in a dimmed popup 120dp below the top of
     * the anchor's window; the close button or an outside tap dismisses it.
     */
    private void touchPopupWindow(LinearLayout view) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_layout_close, null);
        //处理popWindow 显示内容
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("onClick.....");
                mPopWindow.dissmiss();
            }
        };

        ImageView iv_ques = (ImageView) contentView.findViewById(R.id.iv_ques);

        String quesUrl = "https://storage.example/files" + subjectsBean.quesPic;
        ImageLoaderUtils.display_subAnswer(getContext(), iv_ques, quesUrl);
        contentView.findViewById(R.id.close_pop).setOnClickListener(listener);
        //创建并显示popWindow
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变相
                .setBgDarkAlpha(0.7f) // 控制亮度
                .enableOutsideTouchableDissmiss(true)//点击外部消失
                .create();
        mPopWindow.showAtLocation(view, Gravity.TOP, 0, DensityUtil.dp2px(120));
    }


    /**
     * do_left opens BookDetailActivity with the stored "bookId" first when SPUtils "from" equals
     * "task", then finishes the host in both cases; "bookId" must then be numeric for parseInt.
     */
    @OnClick({R.id.do_left, R.id.voice_sub_ans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.do_left:
                if (SPUtils.getString(getContext(), "from", "").equals("task")) {
                    BookDetailActivity.startActivity(getActivity(), false, Integer.parseInt(SPUtils.getString(getContext(), "bookId", "")), null, 0, 0, 0);
                }
                getActivity().finish();
                break;
            case R.id.voice_sub_ans:
                if (!TextUtils.isEmpty(voiceurl)) {
                    L.e("onClicksub_ans-->\ncanNext--->" + canNext + "\nvoiceTime-->" + voiceTime + "\nvoiceurl--->" + voiceurl + "\nisPlaying--->" + isPlaying + "\ntemp_voicetime-->" + temp_voicetime);
                    Log.e("111", "onViewClicked: ---------"+voiceurl+"时间："+temp_voicetime );
                    // The same tap both stops and starts playback: while playing it releases the
                    // player and resets the icon, otherwise it plays voiceurl and undoes both
                    // itself on completion.
                    if (isPlaying) {
                        release();
                        endyuyin();
                        isPlaying = false;
                    } else {
                        isPlaying = true;
                        startyuyinMy();
                        IMAudioManager.instance().playSound(voiceurl, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                release();
                                endyuyin();

                                isPlaying = false;
                                L.e("播放结束");
                            }
                        });
                    }
                }
                break;
        }
    }

    public void release() {
        IMAudioManager.instance().release();
    }


    /**
     * Passes timu_number so the recorder's MessageEvent matches this fragment. The dialog is shown
     * through the activity's framework FragmentManager, while setBean receives this fragment's
     * manager.
     */
    private void showRecordDialog() {
        dialog = new RecordDialogFragment();
        dialog.Timu_Number(timu_number);
        dialog.setBean(subjectsBean, getFragmentManager());
        dialog.show(getActivity().getFragmentManager(), "RecordDialog");
    }


    /**
     * The recorder's event is handled only when getIndexFragment equals this question's
     * timu_number; doShow then reacts to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            if (timu_number.equals(event.getIndexFragment())) {
                L.e("收到录音消息：【" + event.getMessage() + "】");
                doShow(event);
            }
        }
    }

    /**
     * A description for another question number or an empty description is ignored; otherwise it
     * is shown in place of the "add description" prompt and uploaded right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AddDecsEvevt evevt) {
        if (evevt != null) {
            L.e("收到添加描述消息：【" + evevt.getMessage() + "】" + "\n描述--->" + evevt.getStr() + "\nindex--->" + evevt.getIndex() + "\ntimu_number--->" + timu_number);
            if (timu_number.equals(evevt.getIndex())) {
                if (!TextUtils.isEmpty(evevt.getStr())) {
                    add_desc_tv.setVisibility(View.GONE);
                    desc_changeiv.setVisibility(View.VISIBLE);
                    desans.setVisibility(View.VISIBLE);
                    desans.setText(evevt.getStr());
                    desc = evevt.getStr();

                    upLoadDesc();

                }
            }
        }
    }

    /**
     * Makes the photo tappable for a full preview that includes the description. The remote url
     * wins over the local fileUrl; if both are empty, no listener is set and nothing changes.
     * After an upload, url is "" so the local path is previewed; after a restore, the remote URL
     * is used.
     */
    private void hasPhotoMethod(String fileUrl, final String url, final String descstr) {

        if (!TextUtils.isEmpty(fileUrl) || !TextUtils.isEmpty(url)) {
            photoans.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<String> pppp = new ArrayList<>();
                    if (!TextUtils.isEmpty(url)) {
                        pppp.add(url);
                    } else {
                        pppp.add(fileUrl);
                    }
                    PhotoPreviewIntent_idea previewIntent = new PhotoPreviewIntent_idea(getContext());
                    previewIntent.setCurrentItem(0);
                    if (descstr != null) {
                        previewIntent.setPhotoPaths((ArrayList<String>) pppp, "" + descstr);
                    } else {
                        previewIntent.setPhotoPaths((ArrayList<String>) pppp, "");
                    }
                    getContext().startActivity(previewIntent);
                }
            });
            // The description row is shown only in editable mode; with no description yet it
            // offers the "add description" prompt instead of the edit icon.
            if (isVisiable.equals("show")&& isExpired==null) {
                rl_desans_changetv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(descstr)) {
                    desc_changeiv.setVisibility(View.VISIBLE);
                    add_desc_tv.setVisibility(View.GONE);
                    desans.setVisibility(View.VISIBLE);
                    desans.setText(descstr);
                } else {
                    add_desc_tv.setVisibility(View.VISIBLE);
                }
            } else {
                rl_desans_changetv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the compressed file and subId as multipart. On success it shows the compressed file,
     * posts the answered event and switches to the answer view. The uncompressed original path is
     * kept in fileurl for previews and later description uploads, and the current desc is reused
     * as the preview caption.
     */
    private void upLoadPhoto(final File file, final String fileUrl) {
        PostRequest<LzyResponse<BaseBean>> request = OkGo.<LzyResponse<BaseBean>>post("https://api.example/api/v1/subject").tag(this)
                .headers("AUTHORIZATION", jwt);
        request.params("file", file)
                .params("subId", subId);
        request.isMultipart(true)
                .execute(new DialogCallback<LzyResponse<BaseBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            T.showShort(getContext(), "已上传");
                            ImageLoaderUtils.display(getContext(), photoans, file);


                            EventBus.getDefault().post(new SubMakeSureEvent("拍照上传图片", fragmentListSize, index, subId));

                            canNext = true;

                            first_op_ll.setVisibility(View.GONE);
                            rl_photoans_changeiv.setVisibility(View.VISIBLE);
                            changeiv.setVisibility(View.VISIBLE);
                            hasPhotoMethod(fileUrl, "", desc);
                            fileurl = fileUrl;
                            send2idea_ll.setVisibility(View.VISIBLE);

                        }
                    }
                });
    }


    /**
     * Sends only subId and desc to the same endpoint, so the photo is not sent again.
     */
    private void upLoadDesc() {
        PostRequest<LzyResponse<BaseBean>> request = OkGo.<LzyResponse<BaseBean>>post("https://api.example/api/v1/subject").tag(this)
                .headers("AUTHORIZATION", jwt);
        request.params("subId", subId)
                .params("desc", desc);
        request.isMultipart(true)
                .execute(new DialogCallback<LzyResponse<BaseBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            T.showShort(getContext(), "已上传");


                            //上传图片描述
                            EventBus.getDefault().post(new SubMakeSureEvent("拍照上传描述", fragmentListSize, index, subId + desc));

                            canNext = true;
                            // A null url makes hasPhotoMethod use fileurl, the last photo
                            // location, for the preview.
                            hasPhotoMethod(fileurl, null, desc);
                            first_op_ll.setVisibility(View.GONE);
                            send2idea_ll.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * Uploads the recording saved as "w" + timu_number + ".mp3" under FileService.sdCard; for
     * timu_number "3" that is w3.mp3. On success it renames the file to t3.mp3 and points voiceurl
     * at it. Clearing answer.voice_url makes a later cancel in doShow keep the local file instead
     * of reverting to the remote one.
     */
    private void upLoadVoice() {
        PostRequest<LzyResponse<BaseBean>> request = OkGo.<LzyResponse<BaseBean>>post("https://api.example/api/v1/subject").tag(this)
                .headers("AUTHORIZATION", jwt);
        request.params("subId", subId)
                .params("file", new File(FileService.sdCard + File.separator, "w" + timu_number + ".mp3"))
                .params("voiceTime", voiceTime);
        request.isMultipart(true)
                .execute(new DialogCallback<LzyResponse<BaseBean>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            T.showShort(getContext(), "已上传");

                            //上传完成更改文件名
                            File file = new File(FileService.sdCard + File.separator, "w" + timu_number + ".mp3");
                            file.renameTo(new File(FileService.sdCard + File.separator, "t" + timu_number + ".mp3"));
                            voiceurl = FileService.sdCard + File.separator + "t" + timu_number + ".mp3";
                            if (subjectsBean.answer != null) {
                                if (!TextUtils.isEmpty(subjectsBean.answer.voice_url)) {
                                    subjectsBean.answer.voice_url = null;
                                }
                            }

                            EventBus.getDefault().post(new SubMakeSureEvent("录音上传", fragmentListSize, index, voiceurl));
                            canNext = true;
                            first_op_ll.setVisibility(View.GONE);
                            send2idea_ll.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // This log runs right after the request is queued, so it shows the values from before the
        // response arrives.
        L.e("doShow--submit-->\ncanNext-->" + canNext + "\nvoiceTime-->" + voiceTime + "\nvoiceurl--->" + voiceurl + "\ntemp_voicetime-->" + temp_voicetime);

    }

    //isCancle
    private void doShow(MessageEvent event) {
        if (event.getMessage().equals("cancle")) {
            if (canNext) {
                canAnswerShow = true;
                tv_change_record.setVisibility(View.VISIBLE);
                voice_sub_ans.setVisibility(View.VISIBLE);
                tv_change_record.setEnabled(true);
                String headimg = SPUtils.getString(getContext(), "students_headimg", "");
                String nickname = SPUtils.getString(getContext(), "students_name", "");
                mSubjectiveSoundName.setText(nickname);
                ImageLoaderUtils.displayRound(getContext(), app.getUserType() == 1, mSubjectiveHeadIv, headimg);
                mSubjectiveSoundTime.setText("" + temp_voicetime);
                if (subjectsBean.answer != null) {
                    if (!TextUtils.isEmpty(subjectsBean.answer.voice_url)) {
                        voiceurl = "https://storage.example/files" + subjectsBean.answer.voice_url;
                    }
                } else {
                    voiceurl = FileService.sdCard + File.separator + "t" + timu_number + ".mp3";
                }
                L.e("doShow--cancle-->\ncanNext-->" + canNext + "\nvoiceTime-->" + voiceTime + "\nvoiceurl--->" + voiceurl + "\ntemp_voicetime-->" + temp_voicetime);
            } else {
                if (event.getTrans_second().equals("00")) {
                    canAnswerShow = false;
                    if (subjectsBean.answer != null && !TextUtils.isEmpty(subjectsBean.answer.voice_url)) {
                        voice_sub_ans.setVisibility(View.VISIBLE);
                        tv_change_record.setEnabled(true);
                    } else {
                        voice_sub_ans.setVisibility(View.GONE);
                        first_op_ll.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // A finished recording shows the bubble at once with the student's name and avatar
            // from SPUtils, stores both duration forms, and then uploads.
            canAnswerShow = true;

            first_op_ll.setVisibility(View.GONE);

            voice_sub_ans.setVisibility(View.VISIBLE);
            tv_change_record.setVisibility(View.VISIBLE);
            tv_change_record.setEnabled(true);

            String headimg = SPUtils.getString(getContext(), "students_headimg", "");
            String nickname = SPUtils.getString(getContext(), "students_name", "");
            mSubjectiveSoundName.setText(nickname);
            ImageLoaderUtils.displayRound(getContext(), app.getUserType() == 1, mSubjectiveHeadIv, headimg);

            voiceTime = event.getTrans_second();
            temp_voicetime = event.getMessage();
            mSubjectiveSoundTime.setText("" + temp_voicetime);

            upLoadVoice();
        }
    }

    /**
     * Public so the host can stop this question's playback, for example when it switches
     * questions.
     */
    public void stopMediaPlayer() {
        release();
    }


    /**
     * Shows the paused icon; the null check makes it do nothing while the view is not bound.
     */
    public void endyuyin() {
        if (mSubjectiveSoundIv != null) {
            mSubjectiveSoundIv.setImageResource(R.mipmap.voice_pause);
        }
    }

    void startyuyinMy() {
        if (mSubjectiveSoundIv != null) {
            mSubjectiveSoundIv.setImageResource(R.mipmap.voice_play);
        }
    }

    /**
     * Asks for confirmation before sharing; only "是" calls subAns2IdeaZone, and "否" just closes
     * the dialog.
     */
    private void showNormalDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否分享到创享圈？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        subAns2IdeaZone();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    /**
     * Disposes any pending permission subscription so its callback cannot run on a destroyed
     * fragment, then stops audio and resets the icon.
     */
    @Override
    public void onDestroy() {
        if (permissionsDisposable != null && !permissionsDisposable.isDisposed()) { // 若Rx权限请求未被处置，则进行处置
            permissionsDisposable.dispose();
        }
        super.onDestroy();
        release();
        endyuyin();
    }
}
