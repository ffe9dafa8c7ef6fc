/*
 * Shows a paged list of answers to one question, in either school-share mode or class-task mode,
 * chosen by the pos argument given to newInstance. initView reads the Parcelable bean from the
 * arguments and fills the question and book fields. It then builds the adapter with two header
 * views and requests page 1. Load-more increments page and calls getData, which checks network and
 * JWT, refreshes the token if needed, and lets getData_ fetch the next batch using the id of the
 * last loaded row as cursor. For audio answers (ansType 1), an AudioControl built in initAudio
 * drives row play states through its callbacks, and adapter rows are always offset by the header
 * count. A connectivity receiver pauses playback when the network drops, and onActivityResult
 * merges counts returned from another screen.
 */
package com.weldaro.readbook.ui.fragment.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.task.TaskAnswerListAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.bean.task.TaskAnswerListBean;
import com.weldaro.readbook.bean.task.TaskQuestionBean;
import com.weldaro.readbook.databinding.FragmentTaskAnswerListBinding;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.question.SubjectiveQuestionPreviewActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.LoadMoreView;
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TaskAnswerListFragment extends BaseFragment {
    /**
     * Page size, sent as the "num" request parameter.
     */
    public static final int NUM = 10;

    private FragmentTaskAnswerListBinding binding;

    /**
     * 1 means the next response replaces the list, and any higher value means it is appended; it
     * is reset to 0 when the first page comes back empty or fails.
     */
    private int page;
    /**
     * Cursor for paging: starts at 0 and, after each non-empty response, holds the id of the last
     * row received.
     */
    private int from;
    /**
     * Answer type from the bean; only value 1 enables audio creation in initAudio and sets the
     * first row as current after page 1 loads.
     */
    private int ansType;

    /**
     * isSchool is true for pos 1 and isClass for pos 2; any other pos leaves both false, so no
     * adapter is created and nothing loads.
     */
    private boolean isSchool;
    private boolean isClass;
    private TaskAnswerListAdapter adapter;
    private String question;
    private String questionImg;
    private int bookId;
    private String bookImg;
    private String bookName;
    private String resId;
    /**
     * Text of the second header; it shows 0 until a first page with meta arrives.
     */
    private AppCompatTextView tvTotal;

    private int classId;//班级id

    //语音播放
    private TaskAnswerListBean.DataBean currentBean;
    /**
     * Index into adapter data, not an adapter position; the adapter row is playIndex plus the
     * header count.
     */
    private int playIndex;
    private AudioControl audioControl;
    /**
     * Set to true when a new clip is prepared and cleared on the next isPlay callback, so
     * uploadPlayCount runs once per prepared clip.
     */
    private boolean isChangeMarquee = true;
    /**
     * Until the first isPlay callback, isPause callbacks only update playIndex and currentBean and
     * leave the row state alone; nothing in this class sets it back to true.
     */
    private boolean isFirstPause = true;

    /**
     * Both modes store their bean under the same "bundle_bean" key, so initView must read it back
     * with the type matching pos; pos and classId are stored in every case, even when no bean is.
     */
    public static TaskAnswerListFragment newInstance(ShareBean.DataBeanX.SharesBean sharesBean, TaskQuestionBean.DataBean classBean, int pos, int classId) {
        TaskAnswerListFragment fragment = new TaskAnswerListFragment();
        Bundle args = new Bundle();
        if (pos == 1) {
            args.putParcelable("bundle_bean", sharesBean);
        } else if (pos == 2) {
            args.putParcelable("bundle_bean", classBean);
        }
        args.putInt("bundle_school_or_class_pos", pos);
        args.putInt("bundle_class_id", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Merges counts only for RESULT_OK with request code 1004, and only into the row whose id
        // equals intent_comment_id; a missing extra defaults to 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
            if (data == null) return;
            for (int i = 0; i < adapter.getData().size(); i++) {
                TaskAnswerListBean.DataBean d = adapter.getData().get(i);
                if (d != null &&
                        d.getId() == data.getIntExtra("intent_comment_id", 0)) {
                    if (data.getIntExtra("intent_play_count", 0) >= 0 &&
                            data.getIntExtra("intent_play_count", 0) > d.getPlayAmt()) {
                        d.setPlayAmt(data.getIntExtra("intent_play_count", 0));
                        // Adds the header count because adapter positions include the two header
                        // views added in initView.
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    }
                    // The comment count is replaced whenever it differs and is non-negative, so
                    // unlike the play count it can also go down.
                    if (data.getIntExtra("intent_comment_count", 0) >= 0 &&
                            data.getIntExtra("intent_comment_count", 0) != d.getCommentAmt()) {
                        d.setCommentAmt(data.getIntExtra("intent_comment_count", 0));
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentTaskAnswerListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Listens for connectivity changes for the fragment's lifetime; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args == null) return;
        int pos = args.getInt("bundle_school_or_class_pos");
        classId = args.getInt("bundle_class_id");
        isSchool = pos == 1;
        isClass = pos == 2;
        // Change animations are turned off because playback callbacks call notifyItemChanged
        // often, and the default change animation would cross-fade the row on each update.
        RecyclerViewUtil.config(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false), binding.rv);
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (isSchool) {
            ShareBean.DataBeanX.SharesBean sharesBean = args.getParcelable("bundle_bean");
            if (sharesBean != null) {
                question = sharesBean.getData().getQus();
                questionImg = sharesBean.getData().getQusImg();
                bookId = sharesBean.getBook().getId();
                bookImg = sharesBean.getBook().getImg();
                bookName = sharesBean.getBook().getName();
                // In school mode the share's resId becomes the subjectId request parameter.
                resId = String.valueOf(sharesBean.getResId());
                ansType = sharesBean.getData().getAnsType();
                // The adapter gets this fragment, the question text and ansType, and starts with
                // no data until the first response arrives.
                adapter = new TaskAnswerListAdapter(null, activity, this, question, ansType);
                // Headers can only be added once the adapter exists, and their order puts the
                // question/book card above the count line.
                getHeader1();
                getHeader2();
                page = 1;
                getData();
            } else {
                ViewUtil.gone(binding.rv);
                ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            }
        } else if (isClass) {
            TaskQuestionBean.DataBean bean = args.getParcelable("bundle_bean");
            if (bean != null) {
                question = bean.getQus().getText();
                questionImg = bean.getQus().getImg();
                bookId = bean.getBook().getId();
                bookImg = bean.getBook().getImg();
                bookName = bean.getBook().getName();
                // In class mode the question's own id serves as subjectId.
                resId = String.valueOf(bean.getQus().getId());
                ansType = bean.getQus().getType();
                adapter = new TaskAnswerListAdapter(null, activity, this, question, ansType);
                getHeader1();
                getHeader2();
                page = 1;
                getData();
            } else {
                ViewUtil.gone(binding.rv);
                ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            }
        }
        if (adapter != null) {
            binding.rv.setAdapter(adapter);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
            // Page is incremented before fetching, so every load-more response takes the append
            // branch unless page had been reset to 0.
            adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                page++;
                getData();
            });
            // Handles three cases: a playing row is paused; a paused row resumes if the network is
            // up; any other row gets its URL prepared, built from the resource prefix plus the
            // answer path, and starts playing.
            adapter.setOnAudioClickListener((adapter1, view, position) -> {
                final TaskAnswerListBean.DataBean d = (TaskAnswerListBean.DataBean) adapter1.getData().get(position);
                if (d == null) return;
                // Clicks do nothing until initAudio has created a controller, which needs ansType
                // 1 and a loaded first page.
                if (audioControl == null) return;
                playIndex = position;
                currentBean = d;
                // The controller reports this index back in its callbacks, which then look up the
                // row by it.
                audioControl.setPosition(playIndex);
                if (currentBean.isPlay()) {
                    audioControl.pause();//暂停播放
                } else if (currentBean.isPause()) {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.toast_no_net);
                        return;
                    }
                    audioControl.play();//开始播放
                } else {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.toast_no_net);
                        return;
                    }
                    adapter.setPlayState(currentBean, false, false, false, true, playIndex);
                    audioControl.prepare(app.getResFront() + d.getUrl());//准备播放音频文件
                    audioControl.play();//开始播放
                    // Re-arms the play-count upload for the newly prepared clip.
                    isChangeMarquee = true;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a fresh controller, matching the release done in onPause.
        initAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops audio and clears every row's play state.
        releaseAudio();
    }

    @Override
    public void onDestroy() {
        releaseAudio();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the exception is caught and logged.
        try {
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the question and book card. The question image and book cover load only while the
     * host activity exists, while texts and the book click are set regardless. Both click targets
     * release audio before opening another screen.
     */
    private void getHeader1() {
        View view = View.inflate(getContext(), R.layout.item_share, null);
        ConstraintLayout clQuestion = view.findViewById(R.id.cl_question);
        AppCompatTextView tvQuestion = view.findViewById(R.id.tv_question);
        ShapeImageView ivQuestion = view.findViewById(R.id.iv_question);
        ShapeConstraintLayout clBook = view.findViewById(R.id.cl_book);
        ShapeImageView ivBook = view.findViewById(R.id.iv_book);
        AppCompatTextView tvBookPlaceHolder = view.findViewById(R.id.tv_book_place_holder);
        AppCompatTextView tvBook = view.findViewById(R.id.tv_book);
        View vLine = view.findViewById(R.id.v_line);
        ViewUtil.visible(clQuestion);
        ViewUtil.visible(clBook);
        ViewUtil.visible(vLine);
        tvQuestion.setText(question);
        if (isActivityExist()) {
            // The question image stays hidden when no image path is set.
            if (!TextUtils.isEmpty(questionImg)) {
                ViewUtil.visible(ivQuestion);
                ivQuestion.showRoundCorner(activity, context, app.getResFront() + questionImg, R.drawable.img_placeholder, R.dimen.x6);
                ivQuestion.setOnClickListener(v -> {
                    // Repeated fast taps on the same view are dropped.
                    if (ClickUtil.isFastDoubleClick(v.getId())) return;
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.toast_no_net);
                        return;
                    }
                    releaseAudio();
                    SubjectiveQuestionPreviewActivity.startActivity(activity, app.getResFront() + questionImg);
                });
            }
            // With no cover path, a placeholder drawable is shown with the book name written over
            // it.
            if (TextUtils.isEmpty(bookImg)) {
                ivBook.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
                ViewUtil.visible(tvBookPlaceHolder);
                tvBookPlaceHolder.setText(bookName);
            } else {
                ivBook.showRoundCorner(activity, context, app.getResFront() + bookImg, R.dimen.x12);
                ViewUtil.gone(tvBookPlaceHolder);
            }
        }
        tvBook.setText(bookName);
        clBook.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick(v.getId())) return;
            releaseAudio();
            BookDetailActivity.startActivity(activity, false, bookId, null, 0, 0, 0);
        });
        adapter.addHeaderView(view);
    }

    /**
     * Count header starts at 0; the first non-empty page replaces it with the server's total.
     */
    private void getHeader2() {
        View view = View.inflate(getContext(), R.layout.item_task_answer_list_header, null);
        tvTotal = view.findViewById(R.id.tv);
        tvTotal.setText(getString(R.string.task_answer_list_3, 0));
        adapter.addHeaderView(view);
    }

    /**
     * Each failed check marks load-more as failed, so the list's load-more view can retry. When
     * the token needs refreshing, getData_ is passed as the callback and runs after the refresh.
     */
    private void getData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(R.string.no_jwt);
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        } else {
            getData_();
        }
    }

    /**
     * Sends the JWT as the AUTHORIZATION header and posts subjectId, the mode type, the from
     * cursor and the page size.
     */
    private void getData_() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Map<String, String> params = new HashMap<>();
        params.put("subjectId", resId);
        if (isSchool) {
            params.put("type", "school");
        } else if (isClass) {
            params.put("type", "class");
        }
        params.put("from", String.valueOf(from));
        params.put("num", String.valueOf(NUM));
        // classId is added only in class mode for user type 2.
        if (app.getUserType() == 2 && isClass) {
            params.put("classId", String.valueOf(classId));
        }
        Observable<TaskAnswerListBean> ob = RetrofitManager.getServiceV1().getTaskAnswerList(headers, params);
        RxUtil.rxNew(activity, ob, new CommonObserver<TaskAnswerListBean>(activity) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TaskAnswerListBean taskAnswerListBean) {
                super.onNext(taskAnswerListBean);
                // Only a non-null response with a non-empty list counts as data; anything else
                // ends load-more.
                if (taskAnswerListBean != null && NullUtil.isListNotNull(taskAnswerListBean.getData())) {
                    if (isSchool) {
                        LogUtil.e("获取学校任务回答列表成功>>>>>");
                    } else if (isClass) {
                        LogUtil.e("获取班级任务回答列表成功>>>>>");
                    }
                    // The first page replaces the list and sets the total; later pages append.
                    if (page == 1) {
                        if (taskAnswerListBean.getMeta() != null) {
                            tvTotal.setText(getString(R.string.task_answer_list_3,
                                    taskAnswerListBean.getMeta().getTotal()));
                        }
                        adapter.setList(taskAnswerListBean.getData());
                        // Picks the first answer as the current row and builds the controller now,
                        // since the earlier onResume call ran while currentBean was still null.
                        if (ansType == 1) {
                            currentBean = adapter.getData().get(0);
                            initAudio();
                        }
                    } else {
                        adapter.addData(taskAnswerListBean.getData());
                    }
                    // The last row's id becomes the next cursor: if the batch ends with id 47, the
                    // next request sends from=47.
                    from = taskAnswerListBean.getData().get(taskAnswerListBean.getData().size() - 1).getId();
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (isSchool) {
                        LogUtil.e("获取学校任务回答列表错误>>>>>");
                    } else if (isClass) {
                        LogUtil.e("获取班级任务回答列表错误>>>>>");
                    }
                    // Resetting page to 0 makes the next load-more increment it to 1, so that
                    // response again takes the replace branch.
                    if (page == 1) {
                        page = 0;
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isSchool) {
                    LogUtil.e("获取学校任务回答列表失败>>>>>" + e.getMessage());
                } else if (isClass) {
                    LogUtil.e("获取班级任务回答列表失败>>>>>" + e.getMessage());
                }
                // Errors are handled like an empty result: load-more ends instead of being marked
                // failed, and a failed first page resets page the same way.
                if (page == 1) {
                    page = 0;
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    //网络监听
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Acts only on connectivity actions, and only when the network is now down: the current
        // index is paused if a controller exists. Reconnecting does not resume playback.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (!NetworkUtil.isConnected()) {
                        if (audioControl == null) return;
                        audioControl.setPosition(playIndex);
                        audioControl.pause();
                    }
                }
            }
        }
    };

    //音频
    public void initAudio() {
        // Runs only for audio answers once a current row exists; each call replaces audioControl
        // with a new instance.
        if (ansType == 1 && currentBean != null) {
            audioControl = new AudioControl(context, null);
            audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
                @Override
                public void setCurTimeString(int index, String curTimeString) {
                    // "00:00" means no start time has been recorded yet, so the first progress
                    // string fills it in once.
                    if (currentBean.getStartTime().equals("00:00")) {
                        currentBean.setStartTime(curTimeString);
                        adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                    }
                    // The countdown is end time minus current time, computed only when both
                    // strings have two colon-separated fields.
                    if (!currentBean.getEndTime().equals("00:00")) {
                        String[] arr1 = currentBean.getEndTime().split(":");
                        String[] arr2 = curTimeString.split(":");
                        if (arr1.length != arr2.length || arr1.length != 2) return;
                        String newTime = TimeUtil.numberToTime(TimeUtil.timeToNumber(currentBean.getEndTime()) - TimeUtil.timeToNumber(curTimeString));
                        // Once the countdown reads "00:00" it is no longer updated, and the row
                        // refreshes only when the value actually changes.
                        if (!currentBean.getCountdownTime().equals("00:00") && !currentBean.getCountdownTime().equals(newTime)) {
                            currentBean.setCountdownTime(newTime);
                            adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                        }
                    }
                }

                @Override
                public void setDurationTimeString(int index, String timeString) {
                    // The duration is recorded once, when no end time is set yet and the reported
                    // value is non-zero; it also seeds the countdown.
                    if (currentBean.getEndTime().equals("00:00") && !timeString.equals("00:00")) {
                        currentBean.setEndTime(timeString);
                        currentBean.setCountdownTime(timeString);
                        adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                    }
                }

                @Override
                public void setCurPositionTime(int index, long time) {

                }

                @Override
                public void setBufferedPositionTime(int index, long time) {

                }

                @Override
                public void setDurationTime(int index, long durationTime) {

                }

                // Indexes beyond the loaded data are ignored. The first valid callback clears
                // isFirstPause, and playing rows are marked with the second state flag.
                @Override
                public void isPlay(int index, boolean isPlay) {
                    playIndex = index;
                    if (playIndex >= adapter.getData().size()) return;
                    isFirstPause = false;
                    currentBean = adapter.getData().get(playIndex);
                    if (isPlay) {
                        adapter.setPlayState(currentBean, false, true, false, false, playIndex);
                        // Sends the play count only on the first play after a prepare; later
                        // resumes of the same clip skip the upload.
                        if (isChangeMarquee) {
                            isChangeMarquee = false;
                            adapter.uploadPlayCount(currentBean, playIndex);
                        }
                    }
                }

                @Override
                public void isPause(int index, boolean isPause) {
                    playIndex = index;
                    if (playIndex >= adapter.getData().size()) return;
                    currentBean = adapter.getData().get(playIndex);
                    // Checked after currentBean is updated, so an early pause still moves the
                    // current row even though its state is left unchanged.
                    if (isFirstPause) return;
                    if (isPause) adapter.setPlayState(currentBean, false, false, true, false, playIndex);
                }

                @Override
                public void getPlayIndex() {

                }

                @Override
                public void isEnd(int index, boolean isEnd) {
                    playIndex = index;
                    if (playIndex >= adapter.getData().size()) return;
                    currentBean = adapter.getData().get(playIndex);
                    // The end and error callbacks set the same row state (first flag only);
                    // isError also shows a toast.
                    if (isEnd) adapter.setPlayState(currentBean, true, false, false, false, playIndex);
                }

                @Override
                public void isBuffer(int index, boolean isBuffer) {

                }

                @Override
                public void isError(int index, boolean isError) {
                    playIndex = index;
                    if (playIndex >= adapter.getData().size()) return;
                    currentBean = adapter.getData().get(playIndex);
                    if (isError) {
                        adapter.setPlayState(currentBean, true, false, false, false, playIndex);
                        ToastUtil.shortCenter(R.string.audio_error);
                    }
                }
            });
            // Starts at index 0, matching the first row chosen as currentBean after page 1 loads.
            audioControl.setPosition(0);//设置播放位置
        }
    }

    /**
     * Row states are cleared only when a controller exists; the audioControl field keeps its old
     * instance after release until initAudio replaces it.
     */
    public void releaseAudio() {
        if (audioControl != null) {
            audioControl.release();//释放音频对象
            adapter.clearAllPlayState();
        }
    }
}
