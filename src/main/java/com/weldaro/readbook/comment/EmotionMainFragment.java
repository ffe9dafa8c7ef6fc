/*
 * Hosts a comment input bar with an emotion panel and posts text or voice comments to a share. The
 * arguments read in onCreateView decide whether the post is a reply to an existing comment (a
 * non-empty comment id) or a top-level comment, and whether the bar's own edit text and send
 * button are shown. Typed text is capped at MAX_NUM characters and mirrored into mtitle. The send
 * button posts that text, while the second button checks the audio permission and opens a
 * recording dialog, whose file is later found through voiceTime. saveCommentData sends a multipart
 * request and broadcasts the returned row over EventBus. bindToContentView must be called before
 * onCreateView, because the keyboard builder reads contentView there.
 */
package com.weldaro.readbook.comment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.BackCommentDatas;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ShareCommentsBean;
import com.weldaro.readbook.bean.notifyCommentDataEvent;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.fragment.RecordDialogFragment;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.FileService;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.MessageEvent;
import com.weldaro.readbook.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc :表情主界面
 */
@BindEventBus
public class EmotionMainFragment extends CommentBaseFragment {
    public static final String BUNDLE_JWT = "bundle_jwt";
    public static final String ITEM_BEAN = "item_bean";
    //    1:调起系统键盘
    public static final String SELECROR_TYPE = "selector_type";
    public static final String SHARE_ID = "sharedId";
    public static final String COMMENT_ID = "comment_id";
    public static final String ORIGINAL_URL = "original_url";
    public static final String ORIGINAL_TEXT = "original_text";
    /**
     * Upper bound on the edit text length, enforced in afterTextChanged by cutting off the surplus
     * of the latest insertion.
     */
    private static final int MAX_NUM = 140;
    /**
     * Start offset of the latest change, set in onTextChanged and used by afterTextChanged to
     * locate the inserted run.
     */
    int cursor = 0; //光标位置
    String mtitle = "";
    /**
     * Length before the latest change, so afterTextChanged can work out how many characters were
     * just inserted.
     */
    int before_length; //改变之前的长度
    /**
     * 绑定內容
     */
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    /**
     * 隐藏bar上的编辑框和按钮
     */
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    private String bundle_jwt;
    private String selector_type;
    /**
     * True when a comment id was passed, so sends carry commentId as a reply; the send button
     * resets it to false one second later.
     */
    private boolean forComment;

    private ShareCommentsBean.CommentsBean itemBean;
    private String sharedId;
    private String comment_id;
    private String original_url;
    private String original_text;
    /**
     * When not bound to the bar, this view is cast to EditText and used as the input target, so it
     * must be an EditText in that mode.
     */
    private View contentView;//内容布局view,即除了表情布局或者软键盘布局以外的布局，用于固定bar的高度，防止跳闪


    /**
     * 替换到某个布局
     */
    private boolean isBindToBarEditText = true;//true:放到bar上,false:放到viewPager的contentA
    LinearLayout show_reply_ll;
    /**
     * Ten-digit timestamp naming the pending recording; saveCommentData attaches the matching file
     * and then clears it, so a recording is attached at most once.
     */
    String voiceTime;
    /**
     * 是否隐藏bar上的输入框和发送按钮
     */
    private boolean isHidenBarEditTextAndBtn = false;
    private EmotionKeyboard mEmotionKeyboard;
    private EditText bar_edit_text;
    private Button bar_btn_send, bar_btn_send2;
    InputMethodManager mInputManager;

    private LinearLayout rl_editbar_bg;
    RecordDialogFragment dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * 该Fragment的主布局文件,核心为EmotionKeyboard
         * 因此通过isBindToBarEditText()来控制该Fragment是否只显示别的地方使用的是完整的EmotionKeyboard
         */
        View view = inflater.inflate(R.layout.fragment_main_emotion, container, false);


        // All settings come from the arguments bundle; missing booleans default to false and
        // missing strings to null.
        isHidenBarEditTextAndBtn = args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN);
        isBindToBarEditText = args.getBoolean(BIND_TO_EDITTEXT);
        comment_id = args.getString(COMMENT_ID);
        sharedId = args.getString(SHARE_ID);
        original_text = args.getString(ORIGINAL_TEXT);
        original_url = args.getString(ORIGINAL_URL);
        itemBean = (ShareCommentsBean.CommentsBean) args.getSerializable(ITEM_BEAN);
        bundle_jwt = args.getString(BUNDLE_JWT);
        selector_type = args.getString(SELECROR_TYPE);
        L.e("EmotionMainFragment\nitem.commentId--->" + comment_id + "\nitem.sharedId--->" + sharedId +
                "\nitem.original_url--->" + original_url +
                "\nitem.original_text--->" + original_text +
                "\nitemBean--->" + itemBean);
        // An empty or null comment id means a top-level comment; anything else makes every send a
        // reply to that comment.
        if (TextUtils.isEmpty(comment_id)) {
            forComment = false;
        } else {
            forComment = true;
        }


        initView(view);
        // contentView must already be set here; with isBindToBarEditText false it is cast to
        // EditText and receives the emotion input.
        mEmotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(view.findViewById(R.id.ll_emotion_layout))//绑定表情面板
                .bindToContent(contentView)//绑定内容view
                .bindToEditText(isBindToBarEditText ? (EditText) view.findViewById(R.id.bar_edit_text) : ((EditText) contentView))//判断绑定那种EditView
                .build();

        if (!isBindToBarEditText) {
            mEmotionKeyboard.bindToEditText((EditText) contentView);
        }

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this) && this.getClass().isAnnotationPresent(BindEventBus
                .class)) {
            EventBus.getDefault().register(this);
        }
        return view;

    }

    /**
     * 与Activity通信，绑定内容布局view
     *
     * @param contentView
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }


    protected void initView(View view) {

        bar_edit_text = ((EditText) view.findViewById(R.id.bar_edit_text));
        // Selector type "1" raises the system keyboard on the bar edit text after a 300 ms delay.
        if ("1".equals(selector_type)) {

            //如果打开的是系统键盘
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) bar_edit_text
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(bar_edit_text, 0);
                }
            }, 300);

        }
        bar_edit_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // mtitle always mirrors the full text, so clearing the field after a successful
                // send also empties mtitle.
                cursor = start; // 光标移动
                mtitle = s.toString();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                before_length = s.length(); // 改变前长度
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int after = editable.length();
                int text_len = after - before_length; // 输入长度
                // Worked case: length 138, 5 characters pasted at offset 10. after is 143,
                // text_len 5, delete_num 3, del 2, sel 12. delete(12, 15) keeps the first two
                // pasted characters, leaving exactly 140 with the cursor at 12.
                int delete_num = after - MAX_NUM;
                int del = text_len - delete_num;
                if (after > MAX_NUM) {
                    int sel = cursor + del;
                    Editable s = editable.delete(sel, cursor + text_len);
                    // setText fires the watcher again, but the length is then MAX_NUM, so the
                    // trimming branch does not run a second time.
                    bar_edit_text.setText(s.toString());
                    mtitle = s.toString();
                    bar_edit_text.setSelection(sel);

                    T.showShort(getActivity(), "已超出最大字数限制" + 140 + "字");

                }


            }
        });

        bar_btn_send = ((Button) view.findViewById(R.id.bar_btn_send));
        bar_btn_send2 = ((Button) view.findViewById(R.id.bar_btn_send2));


        bar_btn_send2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Voice path: the recording starts only when RECORD_AUDIO is already granted.
                permission();


            }
        });
        bar_btn_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                L.e("\nsend--->" + mtitle);


                // An empty text shows a toast and sends nothing, but the keyboard is still hidden
                // and the reply state is still reset below.
                if (!TextUtils.isEmpty(mtitle)) {
                    //发送数据至后台
                    saveCommentData();
                } else {
                    T.showShort(App.getApp(), "评论不能为空！");
                }

                mInputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputManager.hideSoftInputFromWindow(bar_edit_text.getWindowToken(), 0);

                // After one second the reply header is hidden and forComment cleared, so later
                // sends become top-level comments; a request already sent keeps its own captured
                // flag.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        show_reply_ll.setVisibility(View.GONE);
                        forComment = false;
                    }
                }, 1000);

            }
        });

        rl_editbar_bg = ((LinearLayout) view.findViewById(R.id.rl_editbar_bg));
        show_reply_ll = ((LinearLayout) view.findViewById(R.id.show_reply_ll));
        ImageView head_icon = (ImageView) view.findViewById(R.id.head_icon);
        TextView original_tv = (TextView) view.findViewById(R.id.original_tv);

        if (isHidenBarEditTextAndBtn) {
            //隐藏到bar上的编辑框和按钮
            bar_edit_text.setVisibility(View.GONE);
            bar_btn_send.setVisibility(View.GONE);
            show_reply_ll.setVisibility(View.GONE);
            rl_editbar_bg.setBackgroundResource(R.color.bg_edittext_color);
        } else {
            bar_edit_text.setVisibility(View.VISIBLE);
            bar_btn_send.setVisibility(View.VISIBLE);

            // The original commenter's avatar and text are shown only when replying and both the
            // url and the text are non-empty.
            if (forComment) {
                if (TextUtils.isEmpty(original_url) || TextUtils.isEmpty(original_text)) {
                    show_reply_ll.setVisibility(View.GONE);
                } else {
                    show_reply_ll.setVisibility(View.VISIBLE);
                    // User type 1 is passed to the image loader as the student flag.
                    boolean isStudent = App.getApp().getUserType() == 1;
                    //显示原始评论者的头像 和 评论内容
                    ImageLoaderUtils.displayRound(App.getApp(), isStudent,
                            head_icon, "https://s3.cn-north-1.amazonaws.com.cn/app-media" + original_url);


                    original_tv.setText(original_text);
                }


            } else {
                show_reply_ll.setVisibility(View.GONE);

            }

            rl_editbar_bg.setBackgroundResource(R.drawable.shape_bg_reply_edittext);
        }


    }

    private void permission() {
        /**
         * 判断权限
         */

        List<String> permissions = new ArrayList<>();

        // Collects only the permissions still missing; when the list is non-empty a request is
        // made with code 104 and no dialog opens on this click.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        //申请权限
        if (!permissions.isEmpty() && permissions.size() > 0)
            ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new
                    String[permissions.size()]), 104);

        else {

            // Releases the shared audio manager before opening a new recording dialog.
            release();
            showRecordDialog();

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            saveCommentData();
        }
    }

    private String time() {

        // Seconds since the epoch, zero-padded to ten digits; for example, 42 seconds gives
        // "0000000042".
        return String.format("%010d", System.currentTimeMillis() / 1000);
    }


    public void release() {

        IMAudioManager.instance().release();

    }

    /**
     * 点击按住唱话按钮是显示的dialog
     */
    private void showRecordDialog() {
        // voiceTime is stored before the dialog opens, so a later send can find the file "w" +
        // voiceTime + ".mp3".
        voiceTime = time();
        dialog = new RecordDialogFragment();
        dialog.Timu_Number(time());
        //标题号码 是为了录音结束是使用

        dialog.show(getActivity().getFragmentManager(), "RecordDialog");
    }

    /**
     * Static helper: makes the field focusable, focuses it, and forces the activity's soft
     * keyboard to stay visible.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void saveCommentData() {
        // Multipart POST to the share's comment endpoint, tagged with this fragment and authorized
        // by the JWT from the arguments.
        PostRequest<LzyResponse<BackCommentDatas>> request = OkGo.post("https://api.comments.example/api/v1/" +
                "share/" + sharedId + "/" + "comment");
        ((PostRequest) request.tag(this)).headers("AUTHORIZATION", bundle_jwt);

        // Text and audio are each optional, so a voice-only post sends no text field.
        if (!TextUtils.isEmpty(mtitle)) {
            request.params("text", mtitle);
        }
        if (voiceTime != null) {
            File audio = new File(FileService.sdCard + File.separator, "w" + voiceTime + ".mp3");
            // The audio part is added only if the file exists, but voiceTime is cleared either
            // way.
            if (audio.exists()) {
                request.params("audio", audio);
            }
            voiceTime = null;

        }
        // forComment is copied into a final local because the delayed reset may change it before
        // the response arrives, and the callback needs the value from send time.
        final boolean reply = forComment;
        if (reply)
            request.params("commentId", comment_id);
        ((PostRequest) request.isMultipart(true)).execute(new MyCallback<LzyResponse<BackCommentDatas>>() {

            @Override
            public void onSuccess(Response<LzyResponse<BackCommentDatas>> response) {
                if (response != null) {
                    L.e("success");
                    bar_edit_text.setText("");
                    // Replies are broadcast as "forComment" and top-level posts as "forOriginal",
                    // each carrying the row returned by the server.
                    if (reply) {
                        EventBus.getDefault().
                                post(new notifyCommentDataEvent("forComment", response.body().data.row));
                    } else {
                        EventBus.getDefault().post
                                (new notifyCommentDataEvent("forOriginal", response.body().data.row));
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<BackCommentDatas>> response) {
                if (response != null) {

                    // On failure, the response message is shown as a toast and the input text is
                    // kept.
                    T.showShort(App.getApp(), response.message());

                }
            }
        });
    }

    public boolean isInterceptBackPress() {
        // Delegates to the emotion keyboard; valid only after onCreateView has built it.
        return mEmotionKeyboard.interceptBackPress();
    }


}
