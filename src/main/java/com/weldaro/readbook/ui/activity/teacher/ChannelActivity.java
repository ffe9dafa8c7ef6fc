/*
 * Shows the grade levels from a TeacherBean passed in the launching Intent and lets the user pick
 * one. The choice is saved through SPUtils under shelf_levels_id (the row index) and shelf_levels
 * (the level text), announced on the default EventBus, and then the screen closes. On the next
 * launch initView reads the saved index back so the adapter can mark that row.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.ShelfTagNameEvent;
import com.weldaro.readbook.bean.UpdeShelfEvent;
import com.weldaro.readbook.bean.teacher.TeacherBean;
import com.weldaro.readbook.ui.fragment.teacher.adapter.ShelfClassesAdapter;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class ChannelActivity extends BaseTitleActivity {
    @BindView(R.id.channel_more_rv)
    ListView channel_more_rv;
    @BindView(R.id.channel_sort_title)
    TextView channel_sort_title;
    TeacherBean commonGradeBean;
    String jwt;
    ShelfClassesAdapter mAdapter;
    /**
     * Row index the adapter marks. It stays 0 when no index has been saved.
     */
    int showPos;

    class LevelItemClickListener implements AdapterView.OnItemClickListener {
        LevelItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // The row position i is also used as an index into thrCom.levels, so the adapter rows
            // must follow the order of that list. Picking row 2, for example, stores "2" and
            // levels.get(2).
            SPUtils.put(ChannelActivity.this.context, "shelf_levels_id", "" + i);
            SPUtils.put(ChannelActivity.this.context, "shelf_levels", "" + ChannelActivity.this.commonGradeBean.thrCom.levels.get(i));
            ChannelActivity.this.showPos = i;
            ChannelActivity.this.channel_sort_title.setText(SPUtils.getString(ChannelActivity.this.context, "shelf_levels", ""));
            L.e("handleListView_levels年级：\n" + SPUtils.getString(ChannelActivity.this.context, "shelf_levels", "") + "\n年级id：\n" + SPUtils.getString(ChannelActivity.this.context, "shelf_levels_id", ""));
            // The event carries the saved index as a string, read back from the preference just
            // written.
            EventBus.getDefault().post(new UpdeShelfEvent("Shelf_levels", "" + SPUtils.getString(ChannelActivity.this.context, "shelf_levels_id", "")));
            EventBus.getDefault().post(new ShelfTagNameEvent(true));
            ChannelActivity.this.finish();
        }
    }

    /**
     * initView reads the bean back with getSerializableExtra under the same key.
     */
    public static void startAction(Context context, TeacherBean commonGradeBean) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra("commonGradeBean", commonGradeBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        this.mTitleTv.setText("选择年级");
        this.mIvLeft.setText(getResources().getString(R.string.icon_cha));
        this.channel_sort_title.setText(SPUtils.getString(this.context, "shelf_levels", ""));
        this.commonGradeBean = (TeacherBean) getIntent().getSerializableExtra("commonGradeBean");
        if (!TextUtils.isEmpty(SPUtils.getString(this.context, "shelf_levels_id", ""))) {
            // parseInt throws if the stored value is not a whole number.
            this.showPos = Integer.parseInt(SPUtils.getString(this.context, "shelf_levels_id", ""));
        }
        this.mAdapter = new ShelfClassesAdapter(this.context, this.commonGradeBean, 2, this.showPos);
        this.channel_more_rv.setAdapter(this.mAdapter);
        this.channel_more_rv.setOnItemClickListener(new LevelItemClickListener());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_channel;
    }
}
