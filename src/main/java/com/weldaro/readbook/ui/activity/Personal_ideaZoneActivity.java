/*
 * Shows one user's shared ideas in a refreshable list, titles the screen from intent extras,
 * deletes an entry after confirmation and stops audio when leaving. startAction packs id, display
 * name and role into the intent; initView reads them back, sets up the header and adapter over
 * totalList, and records paging values in op, from and num. A Per_notifyDataEvent opens a
 * confirmation dialog whose yes button sends a DELETE request and, on success, removes the entry
 * and posts a notifyDataEvent. setTop_play is shared by the release event, onPause and onDestroy.
 */
package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.audio_play_api.IMAudioManager;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.ChangeDataEvevt;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.Per_notifyDataEvent;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.clickToPlayEvevt;
import com.weldaro.readbook.bean.notifyDataEvent;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.idea_zone.adapter.ZoneAdapter;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.DynamicTimeFormat;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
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

@BindEventBus
public class Personal_ideaZoneActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    EasyRecyclerView mRv;
    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    /**
     * The same list instance is handed to the adapter in showTaskList, so edits to it followed by
     * notifyDataSetChanged show on screen.
     */
    List<ServerIdeasBean.SharesBean> totalList;
    /**
     * Ids that become the from value: dp_id when refreshing, up_id when loading more.
     */
    String dp_id,up_id;
    ZoneAdapter mAdapter;
    /**
     * Static, so the two drawables are shared across instances; initView reloads them each time
     * the screen is set up.
     */
    static Drawable top_pause, top_play;
    //刷新控件相关
    String op, from, num;
    String jwt, UrlString;

    public Personal_ideaZoneActivity() {
    }

    /**
     * initView reads these three keys back and calls equals on idea_role, so callers must always
     * supply a role.
     */
    public static void startAction(Context context, String sid, String sidName, String role) {
        Intent intent = new Intent(context, Personal_ideaZoneActivity.class);
        intent.putExtra("idea_sid", sid);
        intent.putExtra("idea_sidName", sidName);
        intent.putExtra("idea_role", role);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.personal_idea_zone;
    }

    @Override
    public void initView() {
        top_pause = getResources().getDrawable(R.mipmap.idea_voice_pause);
        top_play = getResources().getDrawable(R.mipmap.idea_voice_play);

        jwt = SPUtils.getString(context, "jwt", "");

        //下拉刷新
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // The two setTimeFormat calls run in sequence, and the later dynamic format is the one in
        // effect.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        totalList = new ArrayList<ServerIdeasBean.SharesBean>();
        // Must run after totalList is created, because the adapter keeps a reference to that list.
        showTaskList();

        // The title is the owner's own only when both role and stored sid match. Example: role "1"
        // with user type 1 and stored sid "42" equal to idea_sid "42" gives the own title;
        // idea_sid "7" gives the name plus the suffix.
        if (getIntent().getStringExtra("idea_role").equals(String.valueOf(app.getUserType()))) {
            if (SPUtils.getString(context, "sid", "").equals(getIntent().getStringExtra("idea_sid"))) {
                mTitleTv.setText("我的创享");
            } else {
                mTitleTv.setText(getIntent().getStringExtra("idea_sidName") + "的创享");
            }
        } else {
            mTitleTv.setText(getIntent().getStringExtra("idea_sidName") + "的创享");

        }


        // The callbacks only record paging values, each asking for 10 items: refresh asks for
        // entries after dp_id, load more for entries before up_id.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                op = "before";
                from = "" + up_id;
                num = 10 + "";//每次请求10条数据
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                op = "after";
                from = "" + dp_id;
                num = 10 + "";//每次请求10条数据
            }
        });
        // Initial state before any pull: op is first, from is 1, 10 items.
        op = "first";
        from = 1 + "";//既然是首次加载，那么赋1
        num = 10 + "";//每次请求10条数据
        if (totalList != null)
            totalList.clear();
        scroll2quickly();
    }


    /**
     * Vertical linear list backed by a ZoneAdapter over totalList, the list the rest of the class
     * edits.
     */
    private void showTaskList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);//布局管理器
        mRv.setLayoutManager(linearLayoutManager);
        mAdapter = new ZoneAdapter("personalzone", context, R.layout.item_zone_list, totalList);
        mRv.setAdapter(mAdapter);

    }


    /**
     * Delivered on the main thread; logs the share id carried by a data-change event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeDataEvevt event) {
        if (event != null) {
            L.e("收到消息：shareId--->" + event.getShareId());
            for (int i = 0; i < totalList.size(); i++) {

            }
        }
    }

    /**
     * Only events with a non-null change value open the delete dialog; the change value is the
     * share id used in the request path, and the message is what gets removed from totalList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Per_notifyDataEvent event) {
        if (event != null) {
            L.e("Per_notifyDataEvent收到消息：【更新数据】\n" + "shareId：" + event.getChange() + "\nposition：" + event.getMessage());

            if (event.getChange() != null) {
                showNormalDialog(event);//弹出删除的对话框
            }

        }
    }

    private void showNormalDialog(Per_notifyDataEvent event) {

        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否删除本条记录");
        normalDialog.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Deletes the share whose id is event.getChange(), sending the stored jwt
                        // in the AUTHORIZATION header.
                        OkGo.<LzyResponse<BaseBean>>delete("https://api.readbook.example/api/v1/share/" + event.getChange())
                                .tag(this)
                                .headers("AUTHORIZATION", SPUtils.getString(Personal_ideaZoneActivity.this.context, "jwt", ""))
                                .execute(new MyCallback<LzyResponse<BaseBean>>() {
                                    @Override
                                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                                        if (response != null) {
                                            // The entry is removed only when a response arrives
                                            // and the list is non-empty.
                                            if (totalList.size() > 0) {
                                                T.showShort(context, "已删除");
                                                totalList.remove(event.getMessage());
                                                mAdapter.notifyDataSetChanged();
                                                // Posting -1 with the share id lets other
                                                // subscribers drop the deleted entry from their own
                                                // lists.
                                                EventBus.getDefault().post(new notifyDataEvent(-1, "" + event.getChange()));//通知动态刷新自己的adapter
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Response<LzyResponse<BaseBean>> response) {
                                        if (response != null) {
                                            // Shows the response's message text as a short toast
                                            // on failure.
                                            T.showShort(context, response.message());
                                        }
                                    }
                                });

                    }
                });
        // The negative button does nothing, so the dialog just closes.
        normalDialog.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(clickToPlayEvevt event) {
        if (event != null) {
            // Only the "release" message resets playback; other messages are ignored.
            if (event.getMsg().equals("release")) {
                setTop_play();

            }
        }
    }

    /**
     * Clears isSelected on each entry and redraws so every item shows its unselected state, then
     * releases the shared audio manager; the release runs even when totalList is null.
     */
    public void setTop_play() {//写成一个公共方法
        if (totalList != null) {
            for (ServerIdeasBean.SharesBean b : totalList) {
                b.isSelected = false;
            }
            mAdapter.notifyDataSetChanged();
        }
        IMAudioManager.instance().release();
    }

    private void scroll2quickly() {
        // Attaches a scroll listener whose callbacks only forward to the default implementations.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Resetting playback when the screen leaves the foreground keeps audio from running behind
        // another screen.
        setTop_play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy, so mAdapter and totalList must still be set at that
        // point.
        setTop_play();
    }
}
