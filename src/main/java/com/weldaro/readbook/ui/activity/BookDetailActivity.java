/*
 * Shows one book's details fetched from the server, lets the user collect or uncollect it, and
 * downloads its EPUB to external storage before opening it in a reader screen. initView reads the
 * login token and launch extras, copies them into both preference stores, then requests the
 * details. The response fills the header, stars and header colour, records the task statuses and
 * wires the download button through aboutEpub. Those statuses live in SPUtils: ButtonStatues reads
 * them back, checkState refreshes them, and onDestroy broadcasts them. EventBus messages drive
 * note syncing, reading-time upload and task status refresh.
 */
package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.gallelio.Config;
import com.gallelio.activity.FolioActivity;
import com.gallelio.add_api.CompleteTagEvent;
import com.gallelio.add_api.SPUtils_folio;
import com.gallelio.model.Highlight;
import com.gallelio.sqlite.HighLightTable;
import com.gallelio.sqlite.RemoteServer;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.base.ZLAndroidApplication;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerBookDetailBean;
import com.weldaro.readbook.bean.ServerTaskComplete;
import com.weldaro.readbook.bean.student.newtaskData;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.idea_zone.widget.ExpandableTextView;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.FileService;
import com.weldaro.readbook.utils.ImageUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.PaletteUtil;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SharedPreferencesUtil;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.DownloadProgressButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Marked with BindEventBus; onMessage is its Subscribe handler for CompleteTagEvent, delivered on
 * the main thread, and onDestroy posts a newtaskData event of its own.
 */
@BindEventBus
public class BookDetailActivity extends BaseActivity {

    @BindView(R.id.book_tag_tv)
    TextView book_tag_tv;
    @BindView(R.id.book_author)
    TextView mBookAuthor;
    @BindView(R.id.tv_bookdetail)
    TextView mTvBookdetail;
    @BindView(R.id.book_publish)
    TextView mBookPublish;
    @BindView(R.id.has_shadow_ll)
    LinearLayout mHasShadowLl;
    /**
     * Not bound by ButterKnife; initView looks it up inside the collapsing toolbar, and it later
     * shows the tag name from the details response.
     */
    TextView mTitleTv;
    @BindView(R.id.book_name)
    TextView mBookName;
    @BindView(R.id.book_icon)
    ImageView mBookIcon;
    @BindView(R.id.ll_face)
    FrameLayout mLlFace;
    @BindView(R.id.stretchy)
    ExpandableTextView mStretchy;
    @BindView(R.id.ll_ques_mannager)
    LinearLayout ll_ques_mannager;
    @BindView(R.id.ques_read)
    Button mQuesRead;
    @BindView(R.id.question_obj)
    Button mQuestionObj;
    @BindView(R.id.question_sub)
    Button mQuestionSub;
    @BindView(R.id.btn_startread)
    DownloadProgressButton mBtnDownload;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Toolbar action areas found inside the collapsing toolbar in initView: the left one finishes
     * the screen, and the right one is set invisible, so it still takes up its space.
     */
    LinearLayout mDoRight;
    LinearLayout mDoLeft;
    @BindView(R.id.intro)
    TextView mIntro;
    @BindView(R.id.collect)
    TextView mCollect;
    /**
     * Collection flag as the server sends it, "1" meaning collected; it decides both the label and
     * icon and which request the collect button sends.
     */
    String isCollection = "0";
    /**
     * Relative storage path of the EPUB and the server book id, taken from the details response
     * and used to build the download URL and the local file name.
     */
    String epub;
    String epubbookbid;
    String jwt;
    private String bookId;
    private String tagId;
    LayoutInflater mLayoutInflater;
    private LinearLayout btnListLayout;
    /**
     * Top icons for the collect label: selected while collected, no_select otherwise.
     */
    Drawable top_selected;
    Drawable top_no_select;
    /**
     * Value of is_first_start in the config preferences; while it is false, the next open goes
     * through ViewpagerActivity and sets the flag to true.
     */
    private boolean isFirstStart;
    /**
     * objectStatus copied by ButtonStatues and forwarded to ObjectActivity as boolean_boon; it
     * stays null until a non-empty status has been stored.
     */
    String Completestart;
    /**
     * Launch origin; "task" shows the question panel and sets upType to "1", while any other value
     * hides the panel and sets "0". checkState sends upType as isTask.
     */
    private String mFromtype;
    private String upType;

    /**
     * Starts the screen with the book id, origin and tag id as extras; tagId may be null or empty,
     * and getBookDetailsData then leaves it out of the request.
     */
    public static void startAction(String tagId, Context mContext, String bookId, String fromtype) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra(AppConstant.DETAILS_BOOK_ID, bookId);
        intent.putExtra("fromtype", fromtype);
        intent.putExtra("tagId", tagId);
        mContext.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_bookdetail;
    }

    @Override
    public void initView() {
        // The token is read first because it is both sent as the AUTHORIZATION header and copied
        // into the SPUtils_folio store below.
        jwt = SPUtils.getString(context, "jwt", "");
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        isFirstStart = sp.getBoolean("is_first_start");
        top_selected = context.getResources().getDrawable(R.mipmap.selected);
        top_no_select = context.getResources().getDrawable(R.mipmap.no_select);
        mToolbar.setVisibility(View.GONE);
        mDoLeft = (LinearLayout) mCollapsingToolbarLayout.findViewById(R.id.do_left);
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDoRight = (LinearLayout) mCollapsingToolbarLayout.findViewById(R.id.do_right);
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv = (TextView) mCollapsingToolbarLayout.findViewById(R.id.title_tv);
        mLayoutInflater = LayoutInflater.from(context);
        btnListLayout = (LinearLayout) findViewById(R.id.ll_tiny_star);
        bookId = getIntent().getStringExtra(AppConstant.DETAILS_BOOK_ID);
        tagId = getIntent().getStringExtra("tagId");
        mFromtype = getIntent().getStringExtra("fromtype");
        // The origin, book id and token are copied into the SPUtils_folio store as well as
        // SPUtils; the download click writes the origin again just before a book is opened.
        SPUtils.put(context, "from", mFromtype);
        SPUtils_folio.put(context, "from", mFromtype);
        SPUtils_folio.put(context, "bookId", bookId);
        SPUtils_folio.put(context, "intent_jwt", jwt + "");
        // equals is called on the extra itself, so every caller must pass a non-null fromtype.
        if (mFromtype.equals("task")) {
            ll_ques_mannager.setVisibility(View.VISIBLE);
            upType = "1";
        } else {
            ll_ques_mannager.setVisibility(View.GONE);
            upType = "0";
        }
        mBtnDownload.setEnablePause(false);
        getBookDetailsData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag and the task statuses are re-read on every resume, so after a reader or
        // question screen returns, the buttons show whatever statuses were stored last.
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
        isFirstStart = sp.getBoolean("is_first_start");
        ButtonStatues();
    }

    private void getBookDetailsData() {
        // The request carries the token header and is tagged with this activity; tagId is added as
        // a parameter only when it is non-empty.
        final GetRequest<LzyResponse<ServerBookDetailBean>> request = OkGo.get("https://wap.reader.example/api/v1/book/" + bookId);
        request.tag(this).headers("AUTHORIZATION", jwt);
        if (!TextUtils.isEmpty(tagId)) {
            request.params("tagId", tagId);
        }
        request.execute(new MyCallback<LzyResponse<ServerBookDetailBean>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<ServerBookDetailBean>> response) {
                if (response != null) {
                    // Appending "" turns a null field into the text "null" instead of throwing;
                    // aboutEpub then checks for the local file and wires the download button.
                    epub = response.body().data.epub + "";
                    epubbookbid = response.body().data.bookId + "";
                    aboutEpub(epub, epubbookbid);

                    String description = response.body().data.description;
                    if (TextUtils.isEmpty(description)){
                        mStretchy.setText("暂无");
                    }else {
                        mStretchy.setText(description);
                    }

                    final String bookPicture = response.body().data.bookPicture;
                    // The cover is loaded and handed to PaletteUtil on a separate thread, which
                    // keeps that work off the main thread; the resulting colour becomes the header
                    // background.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            PaletteUtil.getInstance().init(ImageUtils.getBitMBitmap(
                                    "http://s3.cn-north-1.amazonaws.com.cn/reader" + bookPicture), new PaletteUtil.PatternCallBackColor() {
                                @Override
                                public void onCallBack(int swatch) {
                                    // 未取到颜色时使用默认背景色
                                    if (swatch == 0) {
                                        swatch = getResources().getColor(R.color.bg_bookdetail);
                                    }
                                    mLlFace.setBackgroundColor(swatch);
                                }
                            });
                        }
                    }).start();

                    // The host prefix is prepended to the relative bookPicture path, which is the
                    // same URL the palette thread uses.
                    ImageLoaderUtils.display(getApplicationContext(), mBookIcon, "http://s3.cn-north-1.amazonaws.com.cn/reader" + response.body().data.bookPicture, "111");
                    // The server book id is stored as bookId, and postStuReadData later sends it
                    // as bid.
                    SPUtils.put(context, "bookId", epubbookbid);
                    mTvBookdetail.setText(response.body().data.bookLevel + "");
                    mTitleTv.setText(response.body().data.tagName);
                    mBookAuthor.setText("作者：" + response.body().data.bookWriter);
                    mBookName.setText(response.body().data.bookName);
                    // Name, author and cover path are stored so that startOpenBookByPath can pass
                    // them to FolioActivity after this response is gone.
                    SPUtils.put(context, "book_idea_name", response.body().data.bookName);
                    SPUtils.put(context, "book_idea_authorname", response.body().data.bookWriter);
                    SPUtils.put(context, "book_idea_img", response.body().data.bookPicture);
                    mBookPublish.setText("出版社：" + response.body().data.bookPress);
                    // The three task statuses are stored before ButtonStatues runs, because it
                    // reads them back from preferences rather than from the response.
                    SPUtils.put(context, "readStatus", response.body().data.isRead);
                    SPUtils.put(context, "objectStatus", response.body().data.objStatus);
                    SPUtils.put(context, "subjectStatus", response.body().data.subStatus);

                    ButtonStatues();
                    isCollection = response.body().data.isCollection;
                    // Example: isCollection "1" shows the selected icon with the cancel label; any
                    // other value, including "0", shows the unselected icon with the collect
                    // label.
                    if (isCollection.equals("1")) {
                        mCollect.setText("取消");
                        mCollect.setCompoundDrawablesWithIntrinsicBounds(null, top_selected, null, null);
                    } else {
                        mCollect.setText("收藏");
                        mCollect.setCompoundDrawablesWithIntrinsicBounds(null, top_no_select, null, null);
                    }
                    // 评价小星星用
                    //        1.从服务端接口返回一个评价的起数
                    //        2.for循环这个评价的起数,循环出评价的起数个（用线性布局包裹的）小星星来
                    btnListLayout.removeAllViews();

                    // Clearing the layout first keeps a repeated response from adding a second
                    // row. With bookLevel 3 this loop inflates three star layouts, each
                    // wrap-width, full-height and centred.
                    for (int i = 0; i < response.body().data.bookLevel; i++) {
                        LinearLayout layout = (LinearLayout) mLayoutInflater.inflate(R.layout.lv_tiny_star, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layout.setLayoutParams(layoutParams);
                        layout.setGravity(Gravity.CENTER);
                        btnListLayout.addView(layout);
                    }
                }
            }
        });
    }

    /**
     * Decides at bind time whether the book is already on disk. canOpenEpub is set here and later
     * updated by the download callbacks, so a click opens the file once a download has finished.
     */
    private void aboutEpub(final String epub, final String epubbookbid) {
        // The local file is named after the server book id under a hyreader folder; downloadBook
        // builds the same path.
        final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hyreader/" + epubbookbid + ".epub";
        L.e("filePath---------->", filePath);
        File fileDir = new File(filePath);
        canOpenEpub = fileDir.exists();
        mBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils_folio.put(context, "from", mFromtype);
                // Without a local file, the button is set to progress 1 and disabled, so a second
                // click cannot start another download while this one runs; the failure and success
                // callbacks enable it again.
                if (canOpenEpub) {
                    startOpenBookByPath(filePath);
                } else {
                    mBtnDownload.setProgress(1);
                    mBtnDownload.setEnabled(false);
                    downloadBook(epub, epubbookbid);
                }
            }
        });

    }
    /**
     * Styles a question button by its status string: "1" gives the question_read background with
     * white text, and any other value gives question_obj with green text. The view must be a
     * Button.
     */
    private void changeState(String s, View v) {
        if (s.equals("1")) {
            ((Button) v).setBackground(getResources().getDrawable(R.drawable.question_read));
            ((Button) v).setTextColor(getResources().getColor(R.color.white));
        } else {
            ((Button) v).setBackground(getResources().getDrawable(R.drawable.question_obj));
            ((Button) v).setTextColor(getResources().getColor(R.color.all_btn_green));
        }
    }

    @Override
    @OnClick({ R.id.ques_read, R.id.question_obj, R.id.question_sub, R.id.collect })
    public void onViewClicked(View view) {
        // The reading button calls the download button's click handler, so it opens the local EPUB
        // or starts the download exactly as that button does.
        switch (view.getId()) {
            case R.id.ques_read:
                mBtnDownload.performClick();
                break;
            case R.id.question_obj:
                Intent intent = new Intent(this, ObjectActivity.class);
                intent.putExtra(AppConstant.DETAILS_BOOK_ID, bookId);
                intent.putExtra("boolean_boon", Completestart);
                startActivity(intent);
                break;
            case R.id.question_sub:
                SubjectActivity.startAction(context, bookId, "show", "detail");
                break;
            case R.id.collect:
                // The label, icon and isCollection change at once, before the server answers;
                // doChangeCollection only reports the outcome with a short message.
                if (isCollection.equals("1")) {
                    mCollect.setCompoundDrawablesWithIntrinsicBounds(null, top_no_select, null, null);
                    mCollect.setText("收藏");
                    isCollection = "0";
                    doChangeCollection(false);  //收藏上传
                } else {
                    mCollect.setCompoundDrawablesWithIntrinsicBounds(null, top_selected, null, null);
                    mCollect.setText("取消");
                    isCollection = "1";
                    doChangeCollection(true);  //收藏上传
                }
                break;
            default:
                break;
        }
    }

    /**
     * When isChecked is true, it adds the book with a multipart POST carrying bid; otherwise it
     * removes the book with a DELETE whose path ends in the book id. On error, both show the
     * exception message when there is one, and a generic network-failure text otherwise.
     */
    private void doChangeCollection(boolean isChecked) {
        if (isChecked) {
            PostRequest<LzyResponse<BaseBean>> baseBeanMyRequest = OkGo.post("https://wap.reader.example/collection");
            baseBeanMyRequest.tag(this).headers("AUTHORIZATION", jwt);
            baseBeanMyRequest.params("bid", bookId);
            baseBeanMyRequest.isMultipart(true).execute(new MyCallback<LzyResponse<BaseBean>>(this) {
                @Override
                public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                    if (response != null) {
                        T.showShort(context, "已添加收藏");
                    }

                }

                @Override
                public void onError(Response<LzyResponse<BaseBean>> response) {
                    if (response != null) {
                        T.showShort(context, response.getException() != null && response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                    } else
                        T.showShort(context, "网络请求失败");
                }
            });
        } else {
            DeleteRequest<LzyResponse<BaseBean>> baseBeanMyRequest = OkGo.delete("https://wap.reader.example/collection/" + bookId);
            baseBeanMyRequest.tag(this).headers("AUTHORIZATION", jwt)
                    .execute(new MyCallback<LzyResponse<BaseBean>>(this) {
                        @Override
                        public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                            if (response != null) {
                                T.showShort(context, "已取消收藏");
                            }

                        }

                        @Override
                        public void onError(Response<LzyResponse<BaseBean>> response) {
                            if (response != null) {
                                T.showShort(context, response.getException() != null && response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                            } else
                                T.showShort(context, "网络请求失败");
                        }
                    });
        }

    }

    /**
     * 下载epub，采用loopj进行请求下载
     *
     * @param bookPath epub 在存储服务上的相对路径
     * @param ID 书籍 id，用作本地文件名
     */
    private void downloadBook(final String bookPath, final String ID) {
        // This is the same path that aboutEpub checks, so a finished download is found there the
        // next time the screen opens.
        final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hyreader/" + ID + ".epub";
        final File fileDir = new File(filePath);
        // The shared client writes the response body into fileDir. The request is bound to this
        // activity, so onDestroy can cancel it.
        client.get(this, "http://s3.cn-north-1.amazonaws.com.cn/reader" + bookPath, null, new FileAsyncHttpResponseHandler(fileDir) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // A failed transfer deletes the partial file, so the next attempt starts over, and
                // enables the button again.
                canOpenEpub = false;
                T.showShort(BookDetailActivity.this.context, "下载失败");
                fileDir.delete();
                mBtnDownload.setEnabled(true);
            }

            @Override
            public void onCancel() {
                canOpenEpub = false;
                fileDir.delete();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // The book opens straight away from the path of the file that was written.
                canOpenEpub = true;
                mBtnDownload.setEnabled(true);
                startOpenBookByPath(file.getPath());
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                canOpenEpub = false;
                // Example: 512 of 2048 bytes gives 1.0 * 512 / 2048 * 100 = 25, so the button
                // shows 25. The 1.0 factor makes the division floating point; integer division
                // would give 0 until the last byte.
                int progress = (int) (1.0 * bytesWritten / totalSize * 100);
                mBtnDownload.setProgress(progress);
            }

        });
    }

    /**
     * A single client shared by all instances; the arguments are the flag for fixing missing HTTP
     * responses and the HTTP and HTTPS ports, 80 and 443.
     */
    private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
    /**
     * True when the EPUB file is known to be on disk; false while a download is in progress or
     * after one failed or was cancelled.
     */
    boolean canOpenEpub = false;

    /**
     * If is_first_start is not yet true, the flag is set and ViewpagerActivity opens with only the
     * path. Otherwise FolioActivity opens horizontally from the SD card path, with the name, cover
     * URL and author stored by getBookDetailsData, plus the token.
     */
    private void startOpenBookByPath(String bookPath) {
        L.e("bookPath--" + bookPath);
        if (!isFirstStart) {
            SharedPreferencesUtil sp = new SharedPreferencesUtil(this, "config");
            sp.putBoolean("is_first_start", true);
            Intent intent = new Intent(BookDetailActivity.this, ViewpagerActivity.class);
            intent.putExtra("com.hyreader.epub_asset_path", bookPath);
            startActivity(intent);
        } else {
            Intent folioIntent = new Intent(BookDetailActivity.this, FolioActivity.class);
            folioIntent.putExtra("com.hyreader.epub_asset_path", bookPath);
            folioIntent.putExtra("book_name", SPUtils.getString(ZLAndroidApplication.AppContext, "book_idea_name", ""));
            folioIntent.putExtra("book_img", "http://s3.cn-north-1.amazonaws.com.cn/reader" + SPUtils.getString(ZLAndroidApplication.AppContext, "book_idea_img", ""));
            folioIntent.putExtra("book_author", SPUtils.getString(ZLAndroidApplication.AppContext, "book_idea_authorname", ""));
            folioIntent.putExtra("intent_jwt", SPUtils.getString(context, "jwt", ""));
            folioIntent.putExtra(FolioActivity.DIRECTION_PARAM, Config.Direction.HORIZONTAL);
            folioIntent.putExtra("epub_source_type", FolioActivity.EpubSourceType.SD_CARD);
            startActivity(folioIntent);
        }
    }

    /**
     * 返回外部缓存目录路径，不可用时返回 null
     *
     * @return 缓存目录路径或 null
     */
    private String getExternalCacheDirPath() {
        File extCacheDir = getExternalCacheDir();
        if (extCacheDir == null) {
            return null;
        }
        // mkdirs runs even when the folder already exists; the check after it catches both a
        // failed creation and a path that exists but is not a directory.
        extCacheDir.mkdirs();
        if (!extCacheDir.exists() || !extCacheDir.isDirectory()) {
            return null;
        }
        return extCacheDir.getPath();
    }

    /**
     * EventBus的消息通知
     * 2--》阅读界面退出：同步未同步的笔记，last_login_type 为 1 时上传阅读数据
     * 9--》last_login_type 为 1 时上报阅读结束并刷新任务状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CompleteTagEvent message) {
        // A null message is ignored, and the two exit tags are tested independently. Notes are
        // synced only when HighLightTable still holds unsynced highlights.
        if (message != null) {
            L.e("bookdetail收到消息：" + "【" + message.getMessage() + "】");
            if (message.getExit_tag().equals("2")) {
                ArrayList<Highlight> noteData = HighLightTable.getNotSyncData();
                if (noteData.size() > 0) {
                    RemoteServer.syncDataToServer(this, SPUtils.getString(context, "jwt", ""));
                }
                // Other login types skip the reading-time upload here and the status refresh
                // below.
                if (SPUtils.getString(context, "last_login_type", "").equals("1")) {
                    postStuReadData();
                }
            }

            if (message.getExit_tag().equals("9")) {
                if (SPUtils.getString(context, "last_login_type", "").equals("1")) {
                    checkState();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        L.e("onDestroy-->\n" +
                "taskId-->" + SPUtils.getString(context, "taskId", "") + "\n" +
                "readStatus-->" + SPUtils.getString(context, "readStatus", "") + "\n" +
                "objectStatus-->" + SPUtils.getString(context, "objectStatus", "") + "\n" +
                "subjectStatus-->" + SPUtils.getString(context, "subjectStatus", "") + "\n" +
                "rate-->" + SPUtils.getString(context, "rate", "") + "\n" +
                "total_day-->" + SPUtils.getString(context, "total_day", "") + "\n" +
                "rest_day-->" + SPUtils.getString(context, "rest_day", ""));
        // Broadcasts the last stored task values. The constructor takes them in the order taskId,
        // rest_day, total_day, rate, objectStatus, readStatus, subjectStatus, which differs from
        // the logged order, so these arguments must stay aligned with newtaskData.
        EventBus.getDefault().post(new newtaskData(SPUtils.getString(context, "taskId", ""),
                SPUtils.getString(context, "rest_day", ""),
                SPUtils.getString(context, "total_day", ""),
                SPUtils.getString(context, "rate", ""),
                SPUtils.getString(context, "objectStatus", ""),
                SPUtils.getString(context, "readStatus", ""),
                SPUtils.getString(context, "subjectStatus", "")));
        // Downloads this activity started on the shared static client are cancelled, with
        // interruption allowed, before the activity is torn down.
        client.cancelRequests(this, true);
        super.onDestroy();
    }

    /**
     * 上报阅读结束，保存返回的任务状态并刷新按钮状态
     */
    private void checkState() {
        PostRequest<LzyResponse<ServerTaskComplete>> lzyRequest =
                OkGo.post("https://wap.reader.example/task/reading/ending");
        // The book id goes as bid and upType as isTask; the DialogCallback is built with this
        // activity.
        lzyRequest.tag(this).headers("AUTHORIZATION", jwt)
                .params("bid", bookId)
                .params("isTask", upType);
        lzyRequest.isMultipart(true).execute(new DialogCallback<LzyResponse<ServerTaskComplete>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<ServerTaskComplete>> response) {
                if (response != null) {
                    // Only a response with a non-empty total_day is stored. Otherwise the stored
                    // statuses and the buttons stay as they were.
                    if (!TextUtils.isEmpty(response.body().data.total_day)) {
                        SPUtils.put(context, "total_day", response.body().data.total_day);
                        SPUtils.put(context, "rest_day", response.body().data.rest_day);
                        SPUtils.put(context, "rate", response.body().data.rate);
                        SPUtils.put(context, "readStatus", response.body().data.readStatus);
                        SPUtils.put(context, "objectStatus", response.body().data.objectStatus);
                        SPUtils.put(context, "subjectStatus", response.body().data.subjectStatus);
                        L.e("statues-->\n\n" +
                                "readStatus-->" + SPUtils.getString(context, "readStatus", "") + "\n" +
                                "objectStatus-->" + SPUtils.getString(context, "objectStatus", "") + "\n" +
                                "subjectStatus-->" + SPUtils.getString(context, "subjectStatus", "") + "\n" +
                                "rate-->" + SPUtils.getString(context, "rate", "") + "\n" +
                                "total_day-->" + SPUtils.getString(context, "total_day", "") + "\n" +
                                "rest_day-->" + SPUtils.getString(context, "rest_day", ""));
                        ButtonStatues();
                    }
                }
            }
        });
    }

    /**
     * Acts only while the question panel is visible, which is the task origin. Each status is
     * applied only when non-empty, so a missing key leaves that button's current style;
     * objectStatus is also copied into Completestart for ObjectActivity.
     */
    private void ButtonStatues() {
        if (ll_ques_mannager.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(SPUtils.getString(context, "readStatus", ""))) {
                changeState(SPUtils.getString(context, "readStatus", ""), mQuesRead);
            }
            if (!TextUtils.isEmpty(SPUtils.getString(context, "objectStatus", ""))) {
                Completestart = SPUtils.getString(context, "objectStatus", "");
                changeState(SPUtils.getString(context, "objectStatus", ""), mQuestionObj);
            }
            if (!TextUtils.isEmpty(SPUtils.getString(context, "subjectStatus", ""))) {
                changeState(SPUtils.getString(context, "subjectStatus", ""), mQuestionSub);
            }
        }
    }

    /**
     * 上传学生阅读数据
     */
    private void postStuReadData() {
        // The chapter list and the word count come from the SPUtils_folio store; percentTv is sent
        // as wordNum.
        String updateChapter = SPUtils_folio.getString(context, "chapters", "");
        String updateWordNum = SPUtils_folio.getString(context, "percentTv", "");
        // An empty word count or "0" stops the upload before any request is built.
        if (TextUtils.isEmpty(updateWordNum)||updateWordNum.length()<=0||updateWordNum.equals("0")){
            L.e("阅读字数为0或者null");
            return;
        }
        L.e("上传的数据\n章节--->" + updateChapter + "\n" +
                "字数--->" + updateWordNum + "\n" +
                "bid--->" + SPUtils.getString(context, "bookId", "") + "\n" +
                "startTime--->" + SPUtils_folio.getString(context, "start_read_time", "") + "\n" +
                "endTime--->" + SPUtils_folio.getString(context, "end_read_time", ""));
        PostRequest<LzyResponse<BaseBean>> lzyRequest =
                OkGo.post("https://wap.reader.example/book/time");
        // The token and bid are read from preferences rather than fields, so bid is the server
        // book id that getBookDetailsData stored.
        lzyRequest.tag(this).headers("AUTHORIZATION", SPUtils.getString(context, "jwt", ""))
                .params("bid", SPUtils.getString(context, "bookId", ""))
                .params("chapters", updateChapter)
                .params("wordNum", updateWordNum)
                .params("startTime", SPUtils_folio.getString(context, "start_read_time", ""))
                .params("endTime", SPUtils_folio.getString(context, "end_read_time", ""));
        lzyRequest.isMultipart(true).execute(new MyCallback<LzyResponse<BaseBean>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                if (response != null) {
                    L.e("READ_TIME已走");
                    // The SPUtils_folio store is cleared only after a successful upload; a failed
                    // upload leaves its values in place for the next exit message.
                    SPUtils_folio.clear(context);
                }
            }
        });
    }

}
