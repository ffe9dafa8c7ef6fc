/*
 * Shows one shared post in detail with its comment list, and lets the user praise it, play its
 * audio and delete or add comments. The post arrives serialized through startAction, and a header
 * view is built from it and placed on a recycler adapter that shares totalList. Comments are then
 * fetched ten per page, with pull-to-refresh resetting pageNum to 1 and load-more advancing it.
 * EventBus messages delivered on the main thread either delete a comment or reload page 1 after a
 * new one, and each keeps commentCount and the header label in step. When the screen is destroyed,
 * the final praise state and counts are posted back over EventBus with the list position it was
 * opened for.
 */
package com.weldaro.readbook.comment;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.gallelio.add_api.StatusBarCompat;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.ReceiveCommentAdapter;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.ChangeDataEvevt;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.ShareCommentsBean;
import com.weldaro.readbook.bean.notifyCommentDataEvent;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.idea_zone.widget.ExpandableTextView;
import com.weldaro.readbook.ui.activity.Personal_ideaZoneActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.DynamicTimeFormat;
import com.weldaro.readbook.utils.KeyBoardUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.PhotoPreviewIntent_idea;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.FrequencyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.like.IconType;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation is what initViews and onDestroy check before registering and unregistering this
 * activity with EventBus, so removing it turns off the onMessage subscription.
 */
@BindEventBus
public class ListViewBarEditActivity extends AppCompatActivity {

    /**
     * count_tv is found in operation() and rewritten whenever commentCount changes, so it must
     * exist before the first refresh result arrives.
     */
    TextView mTitleTv, count_tv;
    LinearLayout count_tv_ll;
    LinearLayout mDoRight;
    LinearLayout mDoLeft;
    RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    private EmotionMainFragment emotionMainFragment;
    PowerfulStickyDecoration decoration;
    FrequencyView visualizer;
    private EasyRecyclerView listView;
    private ReceiveCommentAdapter mAdapter;
    /**
     * Static, so every instance shares one play/pause drawable pair; onCreate reloads both each
     * time before the header uses them.
     */
    private static Drawable top_play;
    private static Drawable top_pause;
    Context context;
    /**
     * 1-based page index sent as the "page" query parameter; refresh sets it to 1, load-more
     * increments it, and an empty or failed load-more steps it back.
     */
    private int pageNum;

    /**
     * Time of the last accepted like/unlike tap, used to ignore a second tap within 700 ms.
     */
    private long mLasttime = 0;
    /**
     * Praise count reported in onDestroy; it starts from the post's praiseAmount and follows each
     * successful praise change.
     */
    private int zanCount;
    /**
     * Position passed in as "pos" (0 when absent), echoed back in the event posted on destroy.
     */
    private int idea_pos;
    String sharedId, jwt;
    /**
     * Same list instance the adapter was built with, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<ShareCommentsBean.CommentsBean> totalList;
    /**
     * Comment total shown as "评论    N"; it starts from the post's commentAmount, goes up on
     * forComment/forOriginal events and down on deletes, never below zero.
     */
    private int commentCount;

    ServerIdeasBean.SharesBean mSharesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_bar_edit);
        // The drawables must be loaded and the audio manager initialised before initViews, because
        // the header built there sets the play icon and may start playback.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        context = this;
        pageNum = 1;
        top_pause = getResources().getDrawable(R.mipmap.idea_voice_pause);
        top_play = getResources().getDrawable(R.mipmap.idea_voice_play);
        IMAudioManager.instance().init(context);
        initViews();
    }

    /**
     * Packs the post id, its list position and the serializable post; initViews reads all three,
     * and the post must be non-null because its counts are read without a check.
     */
    public static void startAction(Context context, String sharedId, ServerIdeasBean.SharesBean sharesBean, int position) {
        Intent intent = new Intent(context, ListViewBarEditActivity.class);
        intent.putExtra("sharedId", sharedId);
        intent.putExtra("pos", position);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("sharesBean", sharesBean);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }


    /**
     * Order matters here: totalList and mSharesBean must be set before showList, which builds the
     * adapter and header from them. The header, and with it count_tv, must exist before the first
     * getTasksData reply updates it.
     */
    private void initViews() {
        // Registers only once and only when the class carries BindEventBus, matching the check
        // used for unregistering in onDestroy.
        if (!EventBus.getDefault().isRegistered(this) && ListViewBarEditActivity.this.getClass().isAnnotationPresent(BindEventBus.class)) { //注册EventBus事件
            EventBus.getDefault().register(this);
        }
        listView = (EasyRecyclerView) findViewById(R.id.listview);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.comment_smartLayout);
        jwt = SPUtils.getString(context, "jwt", "");
        sharedId = getIntent().getStringExtra("sharedId");
        mDoLeft = (LinearLayout) findViewById(R.id.do_left);
        mDoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                KeyBoardUtils.hideInputForce(ListViewBarEditActivity.this);
                ListViewBarEditActivity.this.finish();
            }
        });
        mDoRight = (LinearLayout) findViewById(R.id.do_right);
        // INVISIBLE rather than GONE keeps the right slot's space, so the title stays where it is.
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mTitleTv.setText("评论详情");
        totalList = new ArrayList<>();

        mSharesBean = (ServerIdeasBean.SharesBean) getIntent().getExtras().getSerializable("sharesBean");

        commentCount = mSharesBean.commentAmount;
        zanCount = mSharesBean.praiseAmount;
        idea_pos = getIntent().getIntExtra("pos", 0);
        L.e("\ncommentCount-评论数-->" + commentCount + "\nzanCount-赞数-->" + zanCount + "\nidea_pos-位置-->" + idea_pos);

        // The comment count is passed in so the header label starts with the post's own total
        // before any page loads.
        showList(commentCount);

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        //设置 刷新时间
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // Both paths pass commentCount; refresh restarts at page 1, and load-more asks for the
        // next page, which getTasksData appends.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum++;
                getTasksData(commentCount);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getTasksData(commentCount);
            }
        });

        // The initial load uses pageNum 1 from onCreate, so it follows the refresh branch and
        // fills the list.
        getTasksData(commentCount);
        initEmotionMainFragment();
    }

    /**
     * 初始化表情面板
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", false);
        // Empty comment_id and original text/url, together with the post's sharedId and token, set
        // the panel up for a comment on the post itself rather than a reply.
        bundle.putString("comment_id", "");
        bundle.putString("sharedId", sharedId);
        bundle.putString("original_text", "");
        bundle.putString("original_url", "");
        bundle.putString("bundle_jwt", jwt);
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        // Binds the panel to the comment list view so the panel can relate its layout to that
        // content.
        emotionMainFragment.bindToContentView(listView);

        //把fragment添加到指定的布局中
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Uses the platform fragment manager, while the adapter is given the support one; the
        // panel lives in fl_emotionview_main.
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);  // 可以按back回退
        transaction.commit();
    }

    /**
     * 获取刷新数据
     */
    private void getTasksData(int count) {
        // GET of the post's comments with the stored token as AUTHORIZATION, tagged with this
        // activity, ten comments per page at the current pageNum.
        GetRequest<LzyResponse<ShareCommentsBean>> getRequest = (GetRequest<LzyResponse<ShareCommentsBean>>) ((GetRequest) OkGo.get("https://api.readbook.example/api/v1/share/" + sharedId + "/comment")
                .tag(this)).headers("AUTHORIZATION", jwt)
                .params("page", pageNum + "", new boolean[0]).params("num", "10", new boolean[0]);
        // The page is captured when the request is sent, so a reply is matched to the page it
        // asked for even if pageNum has changed since.
        final int page = pageNum;
        getRequest.execute(new MyCallback<LzyResponse<ShareCommentsBean>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<ShareCommentsBean>> response) {
                if (response != null) {
                    if (response.body().data.comments != null) {
                        List<ShareCommentsBean.CommentsBean> results = new ArrayList<>();
                        // Pages after the first are appended and close the load-more indicator;
                        // page 1 replaces the list and closes the refresh indicator.
                        if (page > 1) {
                            mRefreshLayout.finishLoadmore();
                            if (response.body().data.comments.size() > 0) {
                                for (int i = 0; i < response.body().data.comments.size(); i++) {
                                    // Each comment's group_statues becomes "评论    " plus the count
                                    // passed in, the same label the header shows.
                                    response.body().data.comments.get(i).group_statues = "评论    " + count;
                                    results.add(response.body().data.comments.get(i));
                                }
                                totalList.addAll(results);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Rolls back only if no other request has moved pageNum since.
                                // Example: load-more sends page 3, gets an empty list, and pageNum
                                // goes back to 2 so the next load-more asks for page 3 again.
                                if (pageNum == page) {
                                    pageNum = page - 1;
                                }
                                T.showShort(context, "数据全部加载完毕");
                            }

                        } else {

                            // On page 1, an empty comment list leaves totalList as it was; only a
                            // non-empty page clears it and fills it anew.
                            mRefreshLayout.finishRefresh();
                            if (response.body().data.comments != null && response.body().data.comments.size() > 0) {
                                for (int i = 0; i < response.body().data.comments.size(); i++) {
                                    // The header label is refreshed from the current commentCount
                                    // here, so it matches the group label written on each comment.
                                    count_tv.setText("评论    " + commentCount);
                                    response.body().data.comments.get(i).group_statues = "评论    " + commentCount;
                                    results.add(response.body().data.comments.get(i));
                                }
                                totalList.clear();
                                totalList.addAll(results);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A null comment list shows the empty view and still closes whichever
                        // indicator this request opened.
                        listView.showEmpty();
                        if (page > 1) {
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                }

            }

            @Override
            public void onError(Response<LzyResponse<ShareCommentsBean>> response) {
                super.onError(response);
                // The indicator that gets closed depends on the page this request asked for. A
                // failed load-more rolls pageNum back, so the same page is asked for again.
                if (page > 1) {
                    if (pageNum == page) {
                        pageNum = page - 1;
                    }
                    mRefreshLayout.finishLoadmore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * The adapter must exist before initHeader, which adds the header to it, and the header is
     * attached before setAdapter.
     */
    private void showList(int count) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        mAdapter = new ReceiveCommentAdapter(context, R.layout.item_comment_list, totalList, sharedId, listView, this, SPUtils.getString(context, "jwt", ""),getSupportFragmentManager());
        initHeader(mSharesBean, count);
        listView.setAdapter(mAdapter);

    }

    FrameLayout fl;

    private void initHeader(final ServerIdeasBean.SharesBean shareBean, int count) {
        // Inflated with no parent, so its root layout params are not applied; the frame inside is
        // given match-parent params explicitly.
        View headerView = LayoutInflater.from(context).inflate(R.layout.comment_header_item, null);
        fl = (FrameLayout) headerView.findViewById(R.id.fl);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        fl.setLayoutParams(layoutParams);

        // Resets the play flag so the header always starts in the stopped state, whatever the
        // passed post carried.
        shareBean.isSelected = false;

        // TextCreation (inside multiCreation) must run before VoiceCreation because tv_tag is
        // looked up there and styled in both.
        personal_info(headerView, shareBean);
        multiCreation(headerView, shareBean);
        linkedBook(headerView, shareBean);
        operation(headerView, count, shareBean);

        // Passes 1 as the second argument to the adapter's addHeaderView.
        mAdapter.addHeaderView(headerView, 1);
    }

    ImageView mZoneHeadIv;
    TextView mNameTv;
    TextView mSchoolTv;
    TextView mGradeClass;

    private void personal_info(View headerView, ServerIdeasBean.SharesBean shareBean) {  //个人信息
        mZoneHeadIv = (ImageView) headerView.findViewById(R.id.zone_headIv);
        mNameTv = (TextView) headerView.findViewById(R.id.nameTv);
        mSchoolTv = (TextView) headerView.findViewById(R.id.schoolTv);
        mGradeClass = (TextView) headerView.findViewById(R.id.grade_class);
        // The avatar path from the post is appended to a fixed storage base URL; the user-type
        // flag is passed through to the image loader.
        ImageLoaderUtils.displayRound(context, App.getApp().getUserType() == 1, mZoneHeadIv, "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + shareBean.user.img);
        mZoneHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("头像点击了----》\n该条创想的shareId--->"+shareBean.id+"\n该条创想人的Sid--->"+shareBean.user.id+"\n该条创想人的name--->"+shareBean.user.name+"\n本地登录者的sid---->"+SPUtils.getString(context, "sid", ""));
                // Opens the poster's own zone with their id, name and role, then closes this
                // screen.
                Personal_ideaZoneActivity.startAction(context, shareBean.user.id, shareBean.user.name,shareBean.role);
                ListViewBarEditActivity.this.finish();
            }
        });
        mNameTv.setText(shareBean.user.name);
        mSchoolTv.setText(shareBean.school.name);
        // A grade/class line is shown only when the post carries one; otherwise the line is
        // removed from the layout.
        if (shareBean.gradeClass != null) {
            mGradeClass.setVisibility(View.VISIBLE);
            L.e("学生grade_class-->" + shareBean.gradeClass.name);
            mGradeClass.setText(shareBean.gradeClass.name);
        } else {
            L.e("评论头-教师登录");
            mGradeClass.setVisibility(View.GONE);
        }

    }

    ExpandableTextView mContentTv;
    TextView tv_tag;
    RelativeLayout rl_tag_ExpandableTextView;

    /**
     * Builds the text, audio and image parts in this order, since the audio step relies on the tag
     * view found by the text step.
     */
    private void multiCreation(View headerView, ServerIdeasBean.SharesBean shareBean) {
        TextCreation(headerView, shareBean);
        VoiceCreation(headerView, shareBean);
        PhotoCreation(headerView, shareBean);
    }

    private ImageView fil;

    /**
     * Only the first image is shown in the header; tapping it opens the preview over the full
     * image list, starting at index 0.
     */
    private void PhotoCreation(View headerView, ServerIdeasBean.SharesBean shareBean) {
        fil = (ImageView) headerView.findViewById(R.id.image_layout);
        if (shareBean.image != null && shareBean.image.size() > 0) {
            L.e(shareBean.creation + "---creation\n" + shareBean.image.get(0) + "---url");
            fil.setVisibility(View.VISIBLE);
            // The image load is posted 500 ms later on the main thread, and the context is checked
            // again when it runs.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (context != null) {
                        ImageLoaderUtils.loadIntoUseFitWidth(context, "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + shareBean.image.get(0),  R.color.gray_ececec, fil);
                    }
                }
            }, 500);
            // 设置点击监听
            fil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("e", "点击了图片");
                    PhotoPreviewIntent_idea intent_idea = new PhotoPreviewIntent_idea(context);
                    intent_idea.setCurrentItem(0);
                    // The cast needs the post's image list to be an ArrayList at runtime.
                    intent_idea.setPhotoPaths((ArrayList<String>) shareBean.image, "");
                    context.startActivity(intent_idea);
                }
            });
        } else {
            fil.setVisibility(View.GONE);
        }
    }

    LinearLayout idea_voice_ll;
    ImageView player;
    TextView voice_time_tv;

    private void VoiceCreation(View headerView, ServerIdeasBean.SharesBean shareBean) {

        // The tag style is set from is_sub again here, whether or not text is present: "1" gives
        // red 题 目, "2" gives yellow 活 动, anything else, empty included, gives blue 创 作.
        if (!TextUtils.isEmpty(shareBean.is_sub) && shareBean.is_sub.equals("1")) {
            tv_tag.setText("题 目");
            tv_tag.setTextColor(getResources().getColor(R.color.red_A71111));
            tv_tag.setBackground(getResources().getDrawable(R.drawable.idea_red_kind));
        } else if (!TextUtils.isEmpty(shareBean.is_sub) && shareBean.is_sub.equals("2")) {
            tv_tag.setText("活 动");
            tv_tag.setTextColor(getResources().getColor(R.color.yellow_efbb3e));
            tv_tag.setBackground(getResources().getDrawable(R.drawable.idea_yellow_kind));
        } else {
            tv_tag.setText("创 作");
            tv_tag.setTextColor(getResources().getColor(R.color.blue_196fef));
            tv_tag.setBackground(getResources().getDrawable(R.drawable.idea_blue_kind));
        }
        idea_voice_ll = (LinearLayout) headerView.findViewById(R.id.idea_voice_ll);
        player = (ImageView) headerView.findViewById(R.id.player);
        voice_time_tv = (TextView) headerView.findViewById(R.id.voice_time_tv);
        visualizer = (FrequencyView) headerView.findViewById(R.id.visualizer);

        // Starts with the play icon and a stopped visualizer, in line with isSelected having just
        // been reset to false.
        player.setImageDrawable(top_play);
        visualizer.stop();

        if (shareBean.audio != null && shareBean.audio.length() > 0) {
            idea_voice_ll.setVisibility(View.VISIBLE);
            voice_time_tv.setText(shareBean.time);
            idea_voice_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any current sound is released first, so a tap either stops playback or
                    // restarts the clip from the start.
                    release();
                    if (shareBean.isSelected) {
                        shareBean.isSelected = false;
                        changePlay_iv(shareBean.isSelected);
                    } else {
                        shareBean.isSelected = true;
                        changePlay_iv(shareBean.isSelected);
                        // The audio path is appended to the storage base URL; when the clip
                        // completes, the player is released and the icon goes back to play.
                        IMAudioManager.instance().playSound("https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + shareBean.audio, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                T.showShort(context, "播放结束");
                                release();
                                shareBean.isSelected = false;
                                changePlay_iv(shareBean.isSelected);
                            }
                        });
                    }
                }
            });
        } else {
            idea_voice_ll.setVisibility(View.GONE);
        }
    }

    private void TextCreation(View headerView, final ServerIdeasBean.SharesBean bean) {

        rl_tag_ExpandableTextView = (RelativeLayout) headerView.findViewById(R.id.rl_tag_ExpandableTextView);
        mContentTv = (ExpandableTextView) headerView.findViewById(R.id.contentTv);
        tv_tag = (TextView) headerView.findViewById(R.id.tv_tag);
        /**
         * 文本
         */
        if (!TextUtils.isEmpty(bean.creation) && bean.creation.length() > 0) {
            if (!TextUtils.isEmpty(bean.is_sub) && bean.is_sub.equals("1")) {
                tv_tag.setText("题 目");
                tv_tag.setTextColor(getResources().getColor(R.color.red_A71111));
                tv_tag.setBackground(getResources().getDrawable(R.drawable.idea_red_kind));
            } else if (!TextUtils.isEmpty(bean.is_sub) && bean.is_sub.equals("2")) {
                tv_tag.setText("活 动");
                tv_tag.setTextColor(getResources().getColor(R.color.yellow_efbb3e));
                tv_tag.setBackground(getResources().getDrawable(R.drawable.idea_yellow_kind));
            } else {
                tv_tag.setText("创 作");
                tv_tag.setTextColor(getResources().getColor(R.color.blue_196fef));
                tv_tag.setBackground(getResources().getDrawable(R.drawable.idea_blue_kind));
            }
            // The creation text is trimmed and then given a fixed run of leading spaces before it
            // is set on the view.
            mContentTv.setText("               " + bean.creation.trim());
            rl_tag_ExpandableTextView.setVisibility(View.VISIBLE);
        } else {
            rl_tag_ExpandableTextView.setVisibility(View.GONE);
        }
    }

    ExpandableTextView mUrlAbstractTv;
    ImageView mUrlImageIv;
    TextView mUrlContentTv, mUrlContentTvSub;
    LinearLayout mUrlBody;

    private void linkedBook(View headerView, final ServerIdeasBean.SharesBean shareBean) {
        mUrlAbstractTv = (ExpandableTextView) headerView.findViewById(R.id.urlAbstractTv);
        mUrlImageIv = (ImageView) headerView.findViewById(R.id.urlImageIv);
        mUrlContentTv = (TextView) headerView.findViewById(R.id.urlContentTv);
        mUrlContentTvSub = (TextView) headerView.findViewById(R.id.urlContentTv_sub);
        mUrlBody = (LinearLayout) headerView.findViewById(R.id.urlBody);

        // Posts with is_sub "2" hide the linked-book card; every other kind shows it and makes it
        // clickable.
        if (!TextUtils.isEmpty(shareBean.is_sub) && shareBean.is_sub.equals("2")) {
            mUrlBody.setVisibility(View.GONE);
        } else {
            mUrlBody.setVisibility(View.VISIBLE);
            mUrlBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The book id is turned into a string and parsed as an int, so it must be
                    // numeric; the book detail screen opens and this screen finishes.
                    BookDetailActivity.startActivity((android.app.Activity) context, false, Integer.parseInt(shareBean.book.id + ""), null, 0, 0, 0);
                    ListViewBarEditActivity.this.finish();
                }
            });
        }
        mUrlAbstractTv.setText(shareBean.text);
        ImageLoaderUtils.display(context, mUrlImageIv, "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + shareBean.book.img);
        mUrlContentTv.setText(shareBean.book.name);
        mUrlContentTvSub.setText(shareBean.book.bookWriter);
        // The abstract and the view_gad view are shown or hidden together, depending on whether
        // the post has text.
        if (!TextUtils.isEmpty(shareBean.text)) {
            mUrlAbstractTv.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.view_gad).setVisibility(View.VISIBLE);
            mUrlAbstractTv.setText(shareBean.text);
        } else {
            mUrlAbstractTv.setVisibility(View.GONE);
            headerView.findViewById(R.id.view_gad).setVisibility(View.GONE);
        }

    }

    LikeButton mLikeButton;
    TextView mFavortBtn, mTime;

    /**
     * Builds the comment label, the share time and the like button from the post; the like button
     * state follows praised == "1".
     */
    private void operation(View headerView, int count, final ServerIdeasBean.SharesBean shareBean) {
        mLikeButton = (LikeButton) headerView.findViewById(R.id.ll_LikeButton);
        mFavortBtn = (TextView) headerView.findViewById(R.id.favortBtn);
        mTime = (TextView) headerView.findViewById(R.id.tv_time);
        count_tv = (TextView) headerView.findViewById(R.id.count_tv);
        count_tv_ll = (LinearLayout) headerView.findViewById(R.id.count_tv_ll);
        // Both branches show the label; a count of zero or less is shown as 0, so count -1 reads
        // "评论    0".
        if (count > 0) {
            count_tv_ll.setVisibility(View.VISIBLE);
            count_tv.setText("评论    " + count);
        } else {
            count_tv_ll.setVisibility(View.VISIBLE);
            count_tv.setText("评论    " + 0);
        }
        mTime.setText(shareBean.shareTime);
        mLikeButton.setIcon(IconType.Thumb);
        // praised must be non-null; "1" shows the count in the highlight color with the button
        // liked, and any other value shows it in gray and unliked.
        if (shareBean.praised.equals("1")) {
            mFavortBtn.setText("" + shareBean.praiseAmount);
            mFavortBtn.setTextColor(getResources().getColor(R.color.blue_FF9A1F));
            mLikeButton.setLiked(true);
        } else {
            mFavortBtn.setText("" + shareBean.praiseAmount);
            mFavortBtn.setTextColor(getResources().getColor(R.color.gray_666666));
            mLikeButton.setLiked(false);
        }
        mLikeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The button is disabled at once, and the request is sent 700 ms later;
                // changeStatues re-enables it when the request ends.
                mLikeButton.setEnabled(false);
                long time = System.currentTimeMillis();
                // A tap within 700 ms of the last accepted one returns here without sending
                // anything; for example, taps at 0 ms and 500 ms send only the first.
                if (time - mLasttime < 700) {
                    return;
                }
                mLasttime = time;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        changeStatues(mLikeButton, shareBean);
                    }
                }, 700);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Same debounce as liked; changeStatues looks at item.praised, not at which
                // callback fired, to decide between praise and unpraise.
                mLikeButton.setEnabled(false);
                long time = System.currentTimeMillis();
                if (time - mLasttime < 700) {
                    return;
                }
                mLasttime = time;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        changeStatues(mLikeButton, shareBean);
                    }
                }, 700);
            }

        });
    }

    /**
     * Stops and frees whatever the shared audio manager is playing; called before each toggle, on
     * completion and in onDestroy.
     */
    private void release() {
        IMAudioManager.instance().release();
    }

    /**
     * Keeps the icon and the visualizer in sync with the play flag; the visualizer is started with
     * 100 while playing.
     */
    private void changePlay_iv(boolean isSelected) {
        if (!isSelected) {
            player.setImageDrawable(top_play);
            visualizer.stop();
        } else {
            player.setImageDrawable(top_pause);
            visualizer.start(100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(notifyCommentDataEvent event) {
        if (event != null) {
            // "comment" means delete the comment named by the event; every other type, handled
            // below, reloads page 1.
            if (event.getFromType().equals("comment")) {
                int pos = 0;
                // The event position is shifted down by one to index totalList; for example,
                // position 3 removes index 2, and position 0 stays at index 0.
                if (event.getPosition() > 0) {
                    pos = event.getPosition() - 1;
                }
                L.e("【删除comment更新数据】\n" +
                        "shareId：" + event.getShareid() +
                        "\nposition：" + event.getPosition() +
                        "\npos：" + pos +
                        "\nfromtype：" + event.getFromType() +
                        "\ncommentid：" + event.getId());
                // Nothing is sent when the event has no comment id.
                if (event.getId() != null) {
                    int finalPos = pos;
                    // DELETE of the comment under the event's share id, using the token read fresh
                    // from preferences.
                    DeleteRequest<LzyResponse<BaseBean>> request = (DeleteRequest<LzyResponse<BaseBean>>) ((DeleteRequest) OkGo.delete("https://api.readbook.example/api/v1/share/" + event.getShareid() + "/comment/" + event.getId())
                            .tag(this)).headers("AUTHORIZATION", SPUtils.getString(context, "jwt", ""));
                    request.execute(new MyCallback<LzyResponse<BaseBean>>() {

                        @Override
                        public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                            if (response != null) {
                                // The removal and the count change happen only after the server
                                // accepts the delete and only when the list is not empty.
                                if (totalList.size() > 0) {
                                    T.showShort(context, "已删除");
                                    totalList.remove(finalPos);
                                    if (commentCount > 0) {
                                        // The count is floored at zero, so a delete when it is
                                        // already 0 leaves it at 0.
                                        commentCount = commentCount - 1;
                                    } else {
                                        commentCount = 0;
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    count_tv.setText("评论    " + commentCount);
                                }

                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<BaseBean>> response) {
                            if (response != null) {
                                // The error text is taken from the response exception's message,
                                // with a generic text when there is none.
                                Throwable e = response.getException();
                                // The error text comes from the response exception's message,
                                // falling back to a generic text.
                                T.showShort(context, e != null && e.getMessage() != null ? e.getMessage() : "网络请求失败");
                            } else {
                                T.showShort(context, "网络请求失败");
                            }
                        }
                    });
                }

            }
            if (!event.getFromType().equals("comment")) {
                L.e("【update更新数据】");
                // forComment and forOriginal each add one to the count; any other non-"comment"
                // type reloads without changing it.
                if (event.getFromType().equals("forComment")) {
                    commentCount = commentCount + 1;
                    L.e("【forComment更新数据】" + commentCount);
                } else if (event.getFromType().equals("forOriginal")) {
                    commentCount = commentCount + 1;
                    L.e("【forOriginal更新数据】" + commentCount);
                }
                count_tv.setText("评论    " + commentCount);
                // Resetting to page 1 makes getTasksData take the refresh path, which replaces the
                // list and relabels the header.
                pageNum = 1;
                getTasksData(commentCount);
            }
        }
    }

    /**
     * Sends the opposite of the post's current praised flag: a DELETE to remove the praise when it
     * is "1", or a multipart POST with shareId to add one. The model changes only when the server
     * replies.
     */
    private void changeStatues(final LikeButton ll_LikeButton, final ServerIdeasBean.SharesBean item) {
        if (item.praised.equals("1")) {
            ((DeleteRequest) ((DeleteRequest) OkGo.delete("https://api.readbook.example/api/v1/share/praise/" + item.id).tag(this))
                    .headers("AUTHORIZATION", SPUtils.getString(context, "jwt", "")))
                    .execute(new MyCallback<LzyResponse<BaseBean>>(this) {
                        @Override
                        public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                            if (response != null) {
                                // Praise count goes down by one but never below zero; for example,
                                // 0 stays 0.
                                item.praiseAmount = item.praiseAmount - 1 >= 0 ? (item.praiseAmount - 1) : 0;
                                item.praised = "0";
                                changeStatus(item, ll_LikeButton, false);
                            } else {
                                // With no response the button goes back to liked, matching the
                                // unchanged model.
                                ll_LikeButton.setLiked(true);
                            }
                            // Re-enables the button that liked/unLiked disabled, whether or not
                            // the request succeeded.
                            ll_LikeButton.setEnabled(true);
                        }

                        @Override
                        public void onError(Response<LzyResponse<BaseBean>> response) {
                            // On failure the button shows the state it had before the tap, liked
                            // for a failed unpraise.
                            ll_LikeButton.setLiked(true);
                            if (response != null) {
                                T.showShort(context, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                            } else {
                                T.showShort(context, "网络请求失败");
                            }
                            ll_LikeButton.setEnabled(true);
                        }
                    });
        } else {
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://api.readbook.example/api/v1/share/praise").tag(this)).headers("AUTHORIZATION", SPUtils.getString(context, "jwt", "")))
                    .params("shareId", item.id, new boolean[0]))
                    .isMultipart(true)).execute(new MyCallback<LzyResponse<BaseBean>>(this) {
                @Override
                public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                    if (response != null) {
                        item.praised = "1";
                        // Adds one to the praise count, so 4 becomes 5, and marks the post praised
                        // before the header is redrawn.
                        item.praiseAmount = item.praiseAmount + 1;
                        changeStatus(item, ll_LikeButton, true);
                    } else {
                        ll_LikeButton.setLiked(false);
                    }
                    ll_LikeButton.setEnabled(true);
                }

                @Override
                public void onError(Response<LzyResponse<BaseBean>> response) {
                    // A failed praise puts the button back to unliked.
                    ll_LikeButton.setLiked(false);
                    if (response != null) {
                        T.showShort(context, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                    } else {
                        T.showShort(context, "网络请求失败");
                    }
                    ll_LikeButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Redraws the count and color from the already-updated model, sets the button state, and
     * copies the count into zanCount for the event posted on destroy.
     */
    private void changeStatus(ServerIdeasBean.SharesBean item, LikeButton ll_LikeButton, boolean isTrue) {
        if (item.praised.equals("1")) {
            mFavortBtn.setTextColor(getResources().getColor(R.color.blue_FF9A1F));
        } else {
            mFavortBtn.setTextColor(getResources().getColor(R.color.gray_666666));
        }
        mFavortBtn.setText("" + item.praiseAmount);
        ll_LikeButton.setLiked(isTrue);
        // The adapter is refreshed as well, since the header is part of it.
        mAdapter.notifyDataSetChanged();
        zanCount = item.praiseAmount;
    }

    /**
     * The emotion panel gets the back press first; only when it does not take it does the usual
     * back handling run, which can pop the panel's back-stack entry.
     */
    @Override
    public void onBackPressed() {
        if (!emotionMainFragment.isInterceptBackPress()) {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly, unless the emotion panel intercepts it,
        // and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The panel is asked first here too; when it does not take the key the activity
            // finishes, and the key is consumed either way.
            if (!emotionMainFragment.isInterceptBackPress()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped on destroy so audio does not continue after the screen is gone.
        release();
        // The event carries the post id, its final praised flag, the position it was opened with,
        // and the latest praise and comment counts.
        if (idea_pos >= 0) {
            ChangeDataEvevt dataEvevt = new ChangeDataEvevt(mSharesBean.id, mSharesBean.praised, idea_pos, zanCount, commentCount);
            EventBus.getDefault().post(dataEvevt);
        }
        // Unregisters under the same annotation check used for registering in initViews.
        if (ListViewBarEditActivity.this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
