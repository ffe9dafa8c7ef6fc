/*
 * Shows a paged, pull-to-refresh list of shares fetched from the server, and plays the audio
 * attached to a row. initData, refreshData, the retry button and a search result set the filters
 * and the `from` cursor and call getData. getData checks the network and the JWT, then getData_
 * sends the request, fills or extends the adapter, and moves `from` to the last item's id. The
 * first playable item becomes currentBean, and initAudio then builds an AudioControl whose
 * callbacks keep playIndex, currentBean and the adapter's row states in step. Audio is rebuilt on
 * resume and released on pause, and a connectivity receiver pauses it when the network drops.
 */
package com.weldaro.readbook.ui.fragment.find;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.share.ShareAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.share.ShareBean;
import com.weldaro.readbook.databinding.FragmentShareBinding;
import com.weldaro.readbook.manager.AudioControl;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.share.ShareSearchActivity;
import com.weldaro.readbook.ui.activity.task.TaskAnswerListActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.LoadMoreView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ShareFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private FragmentShareBinding binding;
    private ShareAdapter adapter;
    private AudioControl audioControl;
    /**
     * Data of the row whose audio is current. It is set by the audio click listener, by the first
     * successful fetch, and by every AudioControl callback. initAudio does nothing while it is
     * null.
     */
    private ShareBean.DataBeanX.SharesBean.DataBean currentBean;
    /**
     * Paging cursor. A value of 1 means the next request is the first page: getData shows the
     * loading view, clears the list and sends op "first". Any other value is the id of the last
     * loaded item, sent with op "before". It drops back to 1 on an empty or failed page, which the
     * load-more listener reads as the end of the list.
     */
    private int from;
    public static final int NUM = 10;
    /**
     * Filters sent as "mine" and "search". A search result fills at most one of them, and
     * refreshData clears both.
     */
    private String mine;
    private String search;
    /**
     * Set to true when a new track starts, and cleared by the first isPlay(true). This limits
     * uploadPlayCount to one call for each track started.
     */
    private boolean isChangeMarquee = true;
    /**
     * Starts true and is cleared by the first isPlay callback. Until then, pause callbacks only
     * update the indices and leave row states alone.
     */
    private boolean isFirstPause = true;

    /**
     * Adapter position of the current audio row. It is passed to AudioControl and, offset by the
     * header count, to notifyItemChanged.
     */
    private int playIndex;


    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1009 is the one goToShareSearch uses. A result of "1" only hides the filter
        // bar and does not reload. Any other non-empty value becomes the filter label and starts a
        // first-page reload. For example, "abc" with no intent_mine gives mine "" and search
        // "abc". If intent_mine is present, it becomes the mine filter and search is cleared.
        if (resultCode == Activity.RESULT_OK && requestCode == 1009) {
            if (data == null) {
                return;
            }
            String s = data.getStringExtra("intent_search");
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (s.equals("1")) {
                ViewUtil.gone(binding.vFilter);
                ViewUtil.gone(binding.llFilter);
            } else {
                String m = data.getStringExtra("intent_mine");
                if (TextUtils.isEmpty(m)) {
                    this.mine = "";
                    this.search = s;
                } else {
                    this.mine = m;
                    this.search = "";
                }
                this.from = 1;
                getData();
                ViewUtil.visible(binding.vFilter);
                ViewUtil.visible(binding.llFilter);
                // Raises the filter bar above the list so it stays visible.
                binding.vFilter.bringToFront();
                binding.llFilter.bringToFront();
                binding.tvFilter.setText(s);
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentShareBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Registered on context here and unregistered in onDestroy, so it stays live for the
        // fragment's whole lifetime.
        IntentFilter itf = new IntentFilter();
        itf.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, itf);
    }

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Only losing connectivity matters here: playback pauses, and nothing resumes it when
            // the network returns.
            if (intent == null || intent.getAction() == null) return;
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (!NetworkUtil.isConnected()) {
                    pauseAudio();
                }
            }
        }
    };

    @Override
    protected void initView() {
        // Top padding is the status bar height plus the x142 dimension, and bottom padding is the
        // x92 dimension.
        ViewUtil.setPadding(binding.layout, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x142), 0, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x92));
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_green);
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // Turning off change animations stops rows from cross-fading each time setPlayState
        // updates them.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new ShareAdapter(null, activity, this, 0);
        binding.rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // A cursor of 1 here means the last response was empty or failed. Loading more is then
            // ended rather than re-requesting the first page.
            if (from <= 1) {
                from = 1;
                adapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            getData();
        });
        // A fast double tap is ignored, and only type 1 items open the answer list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtil.isFastDoubleClick()) return;
            ShareBean.DataBeanX.SharesBean bean = (ShareBean.DataBeanX.SharesBean) adapter.getData().get(position);
            if (bean == null) return;
            if (bean.getShrType() != 1) return;
            TaskAnswerListActivity.startActivity(activity, bean, null, 1, 0);
        });
        // Toggles playback for the tapped row. A playing row is paused, and a paused row resumes
        // if the device is online. Any other row is a new track: it is marked as loading, prepared
        // from the resource prefix plus the answer URL (type 1) or the URL (types 2 and 3), then
        // played.
        adapter.setOnAudioClickListener((adapter, view, position) -> {
            ShareBean.DataBeanX.SharesBean bean = (ShareBean.DataBeanX.SharesBean) adapter.getData().get(position);
            if (bean == null || bean.getData() == null) return;
            if (audioControl == null) return;
            playIndex = position;
            currentBean = bean.getData();
            // The position is set before pause or play so that AudioControl's callbacks report
            // this row.
            audioControl.setPosition(playIndex);
            if (currentBean.isPlay()) {
                audioControl.pause();
            } else {
                if (currentBean.isPause()) {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.toast_no_net);
                        return;
                    }
                    audioControl.play();
                } else {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.toast_no_net);
                        return;
                    }
                    this.adapter.setPlayState(currentBean, false, false, false, true, playIndex);
                    switch (bean.getShrType()) {
                        case 1:
                            audioControl.prepare(app.getResFront() + currentBean.getAnsUrl());
                            break;
                        case 2:
                        case 3:
                            audioControl.prepare(app.getResFront() + currentBean.getUrl());
                            break;
                    }
                    audioControl.play();
                    // Re-arms the play-count upload for the track just started.
                    isChangeMarquee = true;
                }
            }
        });
        binding.llFilter.setOnClickListener(this);
        binding.layoutNetError.layoutNetError.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first load starts from the first page.
        this.from = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initAudio returns early until currentBean is set. On the first resume, before any data
        // has arrived, no player is created, and the first successful fetch calls initAudio
        // itself.
        initAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing also clears every row's play indicator, so all rows show as stopped after the
        // next resume.
        releaseAudio();
    }

    @Override
    public void onDestroy() {
        // 释放音频资源
        releaseAudio();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // Catching it lets super.onDestroy still run.
        try {
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_filter) {
            refreshData();
        } else if (id == R.id.layout_net_error) {
            // Retry reloads only when the cursor is at the first page, hiding the error view and
            // emptying the list first.
            if (from == 1) {
                hideAll();
                adapter.setList(null);
                getData();
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void getData() {
        // On the first page, the loading view is shown and the list cleared before any check, so a
        // failure below leaves an empty list under the error view.
        if (from == 1) {
            showLoading();
            adapter.setList(null);
        }
        if (NetworkUtil.isConnected()) {
            // Without a JWT, nothing is sent and the failure is handled the same way as being
            // offline: the refresh spinner stops and loading more fails.
            if (app == null || TextUtils.isEmpty(app.getJwt())) {
                ToastUtil.shortCenter(R.string.no_jwt);
                binding.srl.setRefreshing(false);
                if (from == 1) {
                    showNetError();
                    adapter.setList(null);
                }
                adapter.getLoadMoreModule().loadMoreFail();
                return;
            }
            // When JwtUtil reports that the token needs refreshing, the request runs as the
            // refresh callback. Otherwise it runs at once.
            if (JwtUtil.needRefresh()) {
                JwtUtil.refresh(activity, app.getJwt(), this::getData_);
            } else {
                getData_();
            }
        } else {
            ToastUtil.longCenter(R.string.toast_no_net);
            binding.srl.setRefreshing(false);
            if (from == 1) {
                showNetError();
                adapter.setList(null);
            }
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void getData_() {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mine)) {
            params.put("mine", mine);
        }
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }
        // For example, the first call sends op "first", from "1" and num "10". If that page's last
        // item has id 57, the next load-more call sends op "before" and from "57".
        params.put("op", from == 1 ? "first" : "before");
        params.put("from", String.valueOf(from));
        params.put("num", String.valueOf(NUM));
        // The class id is sent only with the first page, and only for users of type 2.
        if (from == 1 && app.getUserType() == 2) {
            params.put("classId", String.valueOf(app.getGradeId()));
        }
        Observable<ShareBean> observable = RetrofitManager.getServiceV1().getShare(headers, params);
        RxUtil.rxNew(activity, observable, new CommonObserver<ShareBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(ShareBean bean) {
                super.onNext(bean);
                // A page counts as successful only when the response and its data are present and
                // the shares list passes NullUtil.isListNotNull. Anything else is treated as the
                // end of the list.
                if (bean != null && bean.getData() != null && NullUtil.isListNotNull(bean.getData().getShares())) {
                    LogUtil.e("Get创享成功>>>>>");
                    hideAll();
                    int c = bean.getData().getShares().size();
                    if (from == 1) {
                        binding.srl.setRefreshing(false);
                        adapter.setList(bean.getData().getShares());
                    } else {
                        adapter.addData(bean.getData().getShares());
                    }
                    // The search happens only while no current audio exists. It skips null rows,
                    // type 1 rows whose ansType is not 1, and types other than 1, 2 and 3. The
                    // first match becomes current and gets a player.
                    if (currentBean == null) {
                        // Search for the first available audio data to use for the current data
                        for (ShareBean.DataBeanX.SharesBean b : adapter.getData()) {
                            if (b == null || b.getData() == null) continue;
                            if (b.getShrType() == 1 && b.getData().getAnsType() != 1) continue;
                            if (b.getShrType() != 1 && b.getShrType() != 2 && b.getShrType() != 3) continue;
                            currentBean = b.getData();
                            initAudio();
                            break;
                        }
                    }
                    adapter.getLoadMoreModule().loadMoreComplete();
                    // c is this page's size, so the last new item's id becomes the cursor for the
                    // next load-more call.
                    from = bean.getData().getShares().get(c - 1).getId();
                } else {
                    LogUtil.e("Get创享错误>>>>>");
                    binding.srl.setRefreshing(false);
                    if (from == 1) {
                        showEmpty();
                        adapter.setList(null);
                    }
                    // Resetting to 1 makes the next load-more call end the list instead of
                    // requesting again.
                    from = 1;
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get创享失败>>>>>" + e.getMessage());
                binding.srl.setRefreshing(false);
                if (from == 1) {
                    showEmpty();
                    adapter.setList(null);
                }
                // A failed request is handled like an empty page: the empty view appears on the
                // first page, and the list is ended.
                from = 1;
                adapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Used by pull-to-refresh and by tapping the filter bar. Both clear the filters, hide the bar,
     * and reload from the first page.
     */
    private void refreshData() {
        mine = "";
        search = "";
        from = 1;
        hideAll();
        adapter.setList(null);
        getData();
        ViewUtil.gone(binding.vFilter);
        ViewUtil.gone(binding.llFilter);
    }

    /**
     * Each call creates a new AudioControl for the current data. Every callback below checks the
     * reported position against the adapter size before reading that row.
     */
    public void initAudio() {
        if (currentBean == null) return;
        audioControl = new AudioControl(context, null);
        audioControl.setOnAudioControlListener(new AudioControl.AudioControlListener() {
            @Override
            public void isError(int position, boolean error) {
                playIndex = position;
                if (playIndex >= adapter.getData().size()) {
                    return;
                }
                currentBean = adapter.getData().get(playIndex).getData();
                // An error puts the row back into its stopped state and shows a toast.
                if (error) {
                    adapter.setPlayState(currentBean, true, false, false, false, playIndex);
                    ToastUtil.shortCenter(R.string.audio_error);
                }
            }

            @Override
            public void isPlay(int position, boolean play) {
                playIndex = position;
                if (playIndex >= adapter.getData().size()) {
                    return;
                }
                isFirstPause = false;
                currentBean = adapter.getData().get(playIndex).getData();
                // Only the first play report after a new track starts uploads the play count.
                // isChangeMarquee is then cleared.
                if (play) {
                    adapter.setPlayState(currentBean, false, true, false, false, playIndex);
                    if (isChangeMarquee) {
                        isChangeMarquee = false;
                        adapter.uploadPlayCount(adapter.getData().get(playIndex), playIndex);
                    }
                }
            }

            @Override
            public void getPlayIndex() {

            }

            @Override
            public void isBuffer(int position, boolean buffer) {

            }

            @Override
            public void isPause(int position, boolean pause) {
                playIndex = position;
                if (playIndex >= adapter.getData().size()) {
                    return;
                }
                currentBean = adapter.getData().get(playIndex).getData();
                // Until some play has been reported, pause callbacks leave the row state
                // unchanged.
                if (isFirstPause) return;
                if (pause) {
                    adapter.setPlayState(currentBean, false, false, true, false, playIndex);
                }
            }

            @Override
            public void isEnd(int position, boolean end) {
                playIndex = position;
                if (playIndex >= adapter.getData().size()) {
                    return;
                }
                currentBean = adapter.getData().get(playIndex).getData();
                if (end) {
                    adapter.setPlayState(currentBean, true, false, false, false, playIndex);
                }
            }

            @Override
            public void setBufferedPositionTime(int position, long milliseconds) {

            }

            @Override
            public void setCurPositionTime(int position, long milliseconds) {

            }

            @Override
            public void setCurTimeString(int position, String str) {
                // The start time is filled once, from the first time string reported while it
                // still reads "00:00".
                if (currentBean.getStartTime().equals("00:00")) {
                    currentBean.setStartTime(str);
                    adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                }
                if (!currentBean.getEndTime().equals("00:00")) {
                    String[] strings_src = currentBean.getEndTime().split(":");
                    String[] strings_new = str.split(":");
                    // The countdown is computed only when the end time and the current time both
                    // have two colon-separated parts. It is the difference of their
                    // TimeUtil.timeToNumber values, converted back with numberToTime.
                    if (strings_src.length == strings_new.length && strings_src.length == 2) {
                        int src_seconds = TimeUtil.timeToNumber(currentBean.getEndTime());
                        int new_seconds = TimeUtil.timeToNumber(str);
                        String countdownTime = TimeUtil.numberToTime(src_seconds - new_seconds);
                        // The row is redrawn only when the countdown is already running and the
                        // value has changed, which avoids a notify on every tick.
                        if (!currentBean.getCountdownTime().equals("00:00") && !currentBean.getCountdownTime().equals(countdownTime)) {
                            currentBean.setCountdownTime(countdownTime);
                            adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                        }
                    }
                }
            }

            @Override
            public void setDurationTime(int position, long milliseconds) {

            }

            @Override
            public void setDurationTimeString(int position, String str) {
                // The end time and the starting countdown are taken once, from the first non-zero
                // duration string.
                if (currentBean.getEndTime().equals("00:00")) {
                    if (!str.equals("00:00")) {
                        currentBean.setEndTime(str);
                        currentBean.setCountdownTime(str);
                        adapter.notifyItemChanged(playIndex + adapter.getHeaderLayoutCount());
                    }
                }
            }

        });
        // A new player starts at position 0, and later clicks and pauses move it with setPosition.
        audioControl.setPosition(0);
    }

    public void pauseAudio() {
        if (audioControl != null) {
            // The player is pointed at the stored row before pausing so the pause callback updates
            // that row.
            audioControl.setPosition(playIndex);
            audioControl.pause();
        }
    }

    public void releaseAudio() {
        if (audioControl != null) {
            audioControl.release();
            adapter.clearAllPlayState();
        }
    }

    /**
     * These four helpers keep the loading, empty and network-error views mutually exclusive.
     * hideAll hides all three.
     */
    private void hideAll() {
        ViewUtil.gone(binding.layoutLoading.layoutLoading);
        ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
        ViewUtil.gone(binding.layoutNetError.layoutNetError);
    }

    private void showLoading() {
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
        ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
        ViewUtil.gone(binding.layoutNetError.layoutNetError);
    }

    private void showEmpty() {
        ViewUtil.gone(binding.layoutLoading.layoutLoading);
        ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
        ViewUtil.gone(binding.layoutNetError.layoutNetError);
    }

    private void showNetError() {
        ViewUtil.gone(binding.layoutLoading.layoutLoading);
        ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
        ViewUtil.visible(binding.layoutNetError.layoutNetError);
    }


    /**
     * The result comes back to onActivityResult under request code 1009.
     */
    public void goToShareSearch() {
        ShareSearchActivity.startActivityForResult(activity, this, 1009);
    }

}
