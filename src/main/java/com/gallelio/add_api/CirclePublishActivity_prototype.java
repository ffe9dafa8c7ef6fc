/*
 * Lets the user write a note about a book, optionally tied to a selected passage, and either store
 * it locally or post it to a server and then store it. startAction packs the book and note details
 * into the launching intent, and onCreate reads them back. initDatas picks edit mode when an
 * existing note is passed and create mode otherwise. The save, submit, delete and discard paths
 * each run doOpreation, which maps the action to an insert, update or delete in the local
 * highlight table, and then closeSoftInput finishes the activity. onDestroy posts the last
 * operation's state on the default EventBus.
 */
package com.gallelio.add_api;

import com.weldaro.readbook.utils.T;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelio.R;
import com.gallelio.model.Highlight;
import com.gallelio.sqlite.HighLightTable;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Calendar;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

public class CirclePublishActivity_prototype extends Activity {

    MyEditText etContent;
    TextView tv_submit;
    TextView tv_save;
    LinearLayout ll_btn;
    public LinearLayout mDoLeft;
    public LinearLayout mDoRight;
    public AutofitTextView mTitleTv;
    Context mContext;
    /**
     * Maximum note length in characters; afterTextChanged cuts longer text back to this.
     */
    private static final int MAX_NUM = 200;
    /**
     * Set by beforeTextChanged to the text length without the chars being replaced, so it is only
     * meaningful between that call and the matching afterTextChanged.
     */
    int before_length;
    /**
     * Start of the most recent edit, taken from onTextChanged; the overflow trim measures from
     * here.
     */
    int cursor = 0;
    String mtitle = "";
    TextView mTvidea_book_name;
    String mBookName;
    String intent_isText = "";
    /**
     * op, highlightNote and orignalSelectText are written by doOpreation and read in onDestroy; if
     * the screen closes without doOpreation running, they keep their initial values 0, empty and
     * empty.
     */
    int op = 0;
    String highlightId = "";
    String highlightNote = "";
    String intent_jwt;
    String bid;
    String orignalNote;
    String mSelectedText;
    TextView mTv_Abstracts;
    String orignalSelectText = "";
    Drawable blue_selected_save;
    Drawable blue_selected_submit;
    Drawable gray_select_save;
    Drawable gray_select_submit;


    /**
     * The extra keys here must match those read in onCreate. A null bookNote opens the screen in
     * create mode; a non-null one, even an empty string, opens edit mode for that note, whose id
     * is passed in hightId.
     */
    public static void startAction(Activity activity, String bookName, String selectedTv, String bid, String jwt, String isText, String bookNote, String hightId) {
        Intent intent = new Intent(activity, CirclePublishActivity_prototype.class);
        intent.putExtra("intent_bookName", bookName);
        intent.putExtra("intent_selectedTv", selectedTv);
        intent.putExtra("intent_bid", bid);
        intent.putExtra("intent_jwt", jwt);
        intent.putExtra("intent_isText", isText);
        intent.putExtra("intent_bookNote", bookNote);
        intent.putExtra("intent_hightId", hightId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_zone);
        mContext = this;
        blue_selected_save = mContext.getResources().getDrawable(R.mipmap.idea_save_blue);
        gray_select_save = mContext.getResources().getDrawable(R.mipmap.idea_save_gray);
        blue_selected_submit = mContext.getResources().getDrawable(R.mipmap.idea_submit_blue);
        gray_select_submit = mContext.getResources().getDrawable(R.mipmap.idea_submit_gray);
        bid = getIntent().getStringExtra("intent_bid");
        intent_jwt = getIntent().getStringExtra("intent_jwt");
        mBookName = getIntent().getStringExtra("intent_bookName");
        highlightId = getIntent().getStringExtra("intent_hightId");
        orignalNote = (getIntent().getStringExtra("intent_bookNote") != null ? getIntent().getStringExtra("intent_bookNote") : null);
        intent_isText = getIntent().getStringExtra("intent_isText");
        mSelectedText = (getIntent().getStringExtra("intent_selectedTv") != null ? getIntent().getStringExtra("intent_selectedTv") : null);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.gray_e8e8e8));
        initView();
        initDatas();
    }

    private void initDatas() {
        mTvidea_book_name.setText(mBookName);
        if (orignalNote != null) {
            //编辑已有笔记
            etContent.setText(orignalNote);
            // In edit mode the right header button is shown and deletes the note; the confirm
            // dialog opens 300 ms after the tap.
            mDoRight.setVisibility(View.VISIBLE);
            mTitleTv.setText("我的笔记");
            mDoRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showDeleteDialog();
                        }
                    }, 300);
                }
            });
        } else {
            //新建笔记
            etContent.setHint("写下你这一刻的想法...");
            // INVISIBLE rather than GONE keeps the button's space in the header layout.
            mDoRight.setVisibility(View.INVISIBLE);
            mTitleTv.setText("写笔记");
        }
        // The quoted passage row is shown whenever selected text came in, so an empty but non-null
        // string still shows the row.
        if (mSelectedText != null) {
            mTv_Abstracts.setVisibility(View.VISIBLE);
            mTv_Abstracts.setText(mSelectedText);
        } else {
            mTv_Abstracts.setVisibility(View.GONE);

        }
    }

    /**
     * Confirming runs op 3 with the current trimmed text; the local row is removed only for a note
     * with no selected text, and the screen then closes.
     */
    private void showDeleteDialog() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("是否删除本条笔记")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doOpreation("" + etContent.getText().toString().trim(), 3);
                        closeSoftInput();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Hides the keyboard using the content field's window token, then finishes after 300 ms;
     * finishing leads to onDestroy, which posts the result event.
     */
    private void closeSoftInput() {
        //操作完收起软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etContent, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }


    public void initView() {
        etContent = (MyEditText) findViewById(R.id.myet_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        // Submit posts the note first and stores it locally only after the request succeeds; an
        // error leaves the screen open and shows the error message.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the trim, text made only of spaces or newlines counts as empty and is
                // refused with a toast.
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {

                    PostRequest lzy = OkGo.post("https://api.reader.example/ver3_4/share");
                    lzy.tag(this);

                    // The token from the launching intent goes in the AUTHORIZATION header,
                    // followed by the parameters bid, text (only when a passage was selected) and
                    // creation (the trimmed note).
                    lzy.headers("AUTHORIZATION", intent_jwt);

                    lzy.params("bid", bid, new boolean[0]);
                    if (!TextUtils.isEmpty(mSelectedText)) {
                        lzy.params("text", "" + mSelectedText, new boolean[0]);
                    }

                    lzy.params("creation", "" + etContent.getText().toString().trim(), new boolean[0]);

                    // The body is sent as a multipart form. The success branch records op 1, which
                    // doOpreation turns into an update when an existing note is being edited.
                    lzy.isMultipart(true).execute(new DialogCallback<LzyResponse>(CirclePublishActivity_prototype.this) {
                        @Override
                        public void onSuccess(Response<LzyResponse> response) {
                            if (response != null) {
                                T.showShort(mContext, getString(R.string.circle_publish_success));
                                doOpreation("" + etContent.getText().toString().trim(), 1);
                                closeSoftInput();
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse> response) {
                            if (response != null) {
                                T.showShort(mContext, response.message());
                            }
                        }
                    });
                    Log.e("e", "tv_submit\nAUTHORIZATION---->" + "\nbid---->" + bid + "-----" + mSelectedText + "-----" + etContent.getText().toString().trim());
                } else {
                    T.showShort(mContext, getString(R.string.circle_publish_empty));
                }

            }
        });
        tv_save = (TextView) findViewById(R.id.tv_save);
        // Save stores the note locally only, with no network call, and follows the same op 1 path
        // as a successful submit.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("e", "tv_save\nAUTHORIZATION---->" + "\nbid---->" + bid);
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    T.showShort(mContext, getString(R.string.circle_save_success));
                    doOpreation("" + etContent.getText().toString().trim(), 1);
                    closeSoftInput();

                } else {
                    T.showShort(mContext, getString(R.string.circle_publish_empty));
                }
            }
        });
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        mTitleTv = (AutofitTextView) findViewById(R.id.title_tv);
        mDoLeft = (LinearLayout) findViewById(R.id.do_left);
        // The left header button asks before discarding; confirming records op 0, which changes no
        // stored data, and closes the screen.
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNormalDialog();
            }
        });
        mDoRight = (LinearLayout) findViewById(R.id.do_right);


        mTvidea_book_name = (TextView) findViewById(R.id.idea_book_name);
        mTv_Abstracts = (TextView) findViewById(R.id.tv_Abstracts);
        ll_btn.setVisibility(View.VISIBLE);


        // Besides the length cap, this watcher switches the save and submit icons between gray
        // when the field is empty and blue when it has text.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Length before the edit minus the replaced chars, used in afterTextChanged to size
                // the insertion.
                int length = charSequence.length();
                before_length = length - count;
                // The icons go gray on every edit; onTextChanged and afterTextChanged turn them
                // blue again when text remains, so an edit that empties the field leaves them
                // gray.
                tv_save.setCompoundDrawablesWithIntrinsicBounds(gray_select_save, null, null, null);
                tv_submit.setCompoundDrawablesWithIntrinsicBounds(gray_select_submit, null, null, null);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // start is where the edit began; afterTextChanged adds the inserted count to it to
                // find the end of the new text.
                cursor = start;
                mtitle = charSequence.toString();
                if (!TextUtils.isEmpty(charSequence)) {
                    tv_save.setCompoundDrawablesWithIntrinsicBounds(blue_selected_save, null, null, null);
                    tv_submit.setCompoundDrawablesWithIntrinsicBounds(blue_selected_submit, null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    tv_save.setCompoundDrawablesWithIntrinsicBounds(blue_selected_save, null, null, null);
                    tv_submit.setCompoundDrawablesWithIntrinsicBounds(blue_selected_submit, null, null, null);
                } else if (TextUtils.isEmpty(editable)) {
                    tv_save.setCompoundDrawablesWithIntrinsicBounds(gray_select_save, null, null, null);
                    tv_submit.setCompoundDrawablesWithIntrinsicBounds(gray_select_submit, null, null, null);
                }
                int length = editable.length();
                // Trims the overflow from the end of the text just inserted. Example: 198 chars,
                // then 5 pasted at position 198 gives length 203; start is 198+5=203, end is
                // 203-3=200, so [200,203) is deleted, leaving 200. before_length excludes any
                // replaced chars, so length - before_length is the inserted count.
                if (length > MAX_NUM) {

                    int start_position = cursor + (length - before_length);//光标开始位置
                    int end_position = cursor + (length - before_length) - (length - MAX_NUM);//光标结束位置
                    editable.delete(end_position, start_position);
                    // setText runs this watcher again, but the text is now exactly MAX_NUM long,
                    // so the overflow branch does not repeat.
                    etContent.setText(editable.toString());
                    etContent.setTextColor(mContext.getResources().getColor(R.color.gray_8e8e8e));
                    mtitle = editable.toString();
                    // Puts the cursor right after the last kept character of the insertion, which
                    // is position 200 in the 198 + 5 example.
                    etContent.setSelection(end_position);   //把光标设置到当前字符的后面

                    T.showShort(mContext, "已超出最大字数限制" + MAX_NUM + "字");
                }
            }
        });

    }


    private void showNormalDialog() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("是否放弃本次编辑")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doOpreation("" + etContent.getText().toString().trim(), 0);
                        closeSoftInput();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * 0取消，1保存，2更新为修改，3删除
     */
    private void doOpreation(String note, int op) {
        // An empty note becomes null, so a note that trims to nothing is stored and reported as
        // null.
        this.highlightNote = TextUtils.isEmpty(note) ? null : note;
        this.op = op;
        //有加选中文本写笔记，还是单纯写笔记的参数
        orignalSelectText = TextUtils.isEmpty(mSelectedText) ? "none" : "has";
        // Example: launched with bookNote "abc" and no passage, pressing save gives op 1 and then
        // 2, so doUpdate2Sqlit rewrites the row whose id is highlightId.
        if (this.op == 1 && this.orignalNote != null) {
            //重新编辑已有的创建笔记
            this.op = 2;
        }
        Log.e("doOpreation---->"
                , "\n新创笔记--->" + highlightNote
                        + "\n原始笔记--->" + orignalNote
                        + "\n操作码--->" + this.op
                        + "\n是否有选中文本--->" + orignalSelectText
                        + "\n笔记id--->" + highlightId);
        switch (this.op) {
            // Insert and delete touch the local table only for notes without a passage, while
            // update runs in both cases; op 0 changes nothing here but is still reported from
            // onDestroy.
            case 1:
                if (orignalSelectText.equals("none")) {
                    doSave2Sqlit(highlightNote);
                }
                break;
            case 2:
                doUpdate2Sqlit(highlightId, highlightNote);
                break;
            case 3:
                if (orignalSelectText.equals("none")) {
                    doDeleteFromSqlit(highlightId, highlightNote);
                }
                break;
            case 0:
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new unsynced row: chapter 0, empty content, and an id made from the current time in
     * milliseconds as a decimal string. Any exception is printed and swallowed, so the screen
     * still closes.
     */
    private void doSave2Sqlit(String note) {
        try {
            Highlight highlight = new Highlight();
            highlight.setBookId(bid);
            highlight.setChapter(0);
            highlight.setContent("");
            highlight.setDate(Calendar.getInstance().getTime());
            highlight.setHighlightId("" + Calendar.getInstance().getTimeInMillis());
            highlight.setNote(note);
            highlight.setSync(Highlight.HighlightSync.NotSync);
            highlight.setSyncType(Highlight.HighlightSyncType.Add);
            Log.e("doSave2Sqlit:"
                    , "\nbid--->" + bid
                            + "\nchapter--->" + 0
                            + "\nintent_highlightId---->" + Calendar.getInstance().getTimeInMillis()
                            + "\nintent_note--->" + note
                            + "\n当前时间戳" + Calendar.getInstance().getTimeInMillis());
            HighLightTable.insertHighlight(highlight);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by id alone; the note argument is only logged. Errors are printed and swallowed.
     */
    private void doDeleteFromSqlit(String intent_highlightId, String intent_originNote) {
        try {
            Log.e("doDeleteFromSqlit:"
                    , "\nbid--->" + bid
                            + "\nintent_highlightId---->" + intent_highlightId
                            + "\nintent_note--->" + intent_originNote);
            HighLightTable.deleteHighlight(intent_highlightId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the stored row by book id and note id, replaces its note and date, and marks it
     * NotSync with sync type Add. Any exception, including one from the lookup, is printed and
     * swallowed.
     */
    private void doUpdate2Sqlit(String intent_highlightId, String intent_originnote) {
        try {
            Highlight highlight2Update = HighLightTable.getHighlight2Update(bid, intent_highlightId);
            highlight2Update.setDate(Calendar.getInstance().getTime());
            highlight2Update.setNote(intent_originnote);
            highlight2Update.setSync(Highlight.HighlightSync.NotSync);
            highlight2Update.setSyncType(Highlight.HighlightSyncType.Add);
            Log.e("doUpdate2Sqlit:"
                    , "\nbid--->" + bid
                            + "\nintent_highlightId---->" + intent_highlightId
                            + "\nintent_note--->" + intent_originnote);
            HighLightTable.updateHighlight(highlight2Update);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        // Posted before super.onDestroy with the selection flag, the op code, the fixed type
        // "text", the note id and the final note.
        EventBus.getDefault().post(new CircleReturnTagEvent(orignalSelectText, op, "text", highlightId, highlightNote));
        super.onDestroy();
    }
}
