/*
 * Binds each reading task from the server to a card, with a progress ring plus a display that
 * depends on the task type and whether it has ended. For task type "1" only the three state labels
 * are styled, and the book area is hidden. Other tasks show the book's cover, title and author.
 * Ended tasks get a view button that opens ManagerActivity, and in-progress tasks get a row click
 * that opens BookDetailActivity. Several task values are written to SharedPreferences-style
 * storage through SPUtils, some while binding and some on click.
 */
package com.weldaro.readbook.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.bean.ServerTasksBean;
import com.weldaro.readbook.ui.activity.ManagerActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.widget.GradientRoundProgress;
import com.weldaro.readbook.widget.RoundCornerborderImageView;

import java.util.List;

/**
 * 任务列表的适配器
 */

public class TaskAdapter extends BaseQuickAdapter<ServerTasksBean.TasksBean, BaseViewHolder> {

    private Context mContext;
    List<ServerTasksBean.TasksBean> alldata ;

    public TaskAdapter(Context context, int layoutResId, List<ServerTasksBean.TasksBean> data) {
        super(layoutResId, data);
        this.alldata = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder item, final ServerTasksBean.TasksBean humans) {
        // The position is captured here only for the log lines inside the click listeners.
        final int pos = item.getLayoutPosition();
        CardView view = item.getView(R.id.card_view);
        view.setClipToOutline(false);
        view.setRadius(20);
        view.setCardElevation(8);
        view.setContentPadding(5,5,5,5);

        final RoundCornerborderImageView bookImg = item.getView(R.id.book_img);
        // Rows are recycled, so any row click left by an earlier bind is cleared first; only the
        // in-progress branch sets a new one.
        item.getView(R.id.rv_item_dg).setOnClickListener(null);
        // The field is reassigned on every bind, so it refers to the ring of the most recently
        // bound row.
        gradProgress = item.getView(R.id.grp_0);
        //每个item的圆环百分比
        gradProgress.setProgress(Integer.parseInt(humans.rate));

        // task_type, tag_kinds and the three state strings must be non-null, because equals is
        // called on them.
        if (humans.task_type.equals("1")) {// task_type 为 1 时隐藏书籍信息
            item.getView(R.id.linea_book).setVisibility(View.GONE);

            // Type-1 tasks use the grey "done" style from changeend rather than the blue one from
            // changeState.
            changeend(humans.state.read,item.getView(R.id.read_tv));
            changeend(humans.state.object,item.getView(R.id.object_tv));
            changeend(humans.state.subject,item.getView(R.id.subject_tv));
        } else {
            item.getView(R.id.linea_book).setVisibility(View.VISIBLE);

            // Written while binding, so the stored overtime belongs to whichever non-type-1 task
            // was bound last.
            SPUtils.put(mContext, "overtime",humans.overTime);

            if (humans.tag_kinds.equals("已结束")) {//已结束
                // bookId is stored at bind time and again when the view button is clicked.
                SPUtils.put(mContext, "bookId",humans.book.bid);
                item.getView(R.id.view_label).setVisibility(View.GONE);
                item.getView(R.id.linear_time).setVisibility(View.INVISIBLE);
                //显示（查看）按钮
                item.getView(R.id.btn_overlook_tv).setVisibility(View.VISIBLE);
                item.getView(R.id.btn_overlook_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.put(mContext, "bookId",humans.book.bid);
                        L.e("\n查看点击：" + pos+ "\nbid--->" +humans.book.bid);
                        ManagerActivity.startAction(mContext, humans.book.book_name);
                    }
                });


                changeState(humans.state.read,item.getView(R.id.read_tv));
                changeState(humans.state.object,item.getView(R.id.object_tv));
                changeState(humans.state.subject,item.getView(R.id.subject_tv));

            } else {//显示剩余时间
                //显示进行中标签和剩余天数，隐藏（查看）按钮
                item.getView(R.id.view_label).setVisibility(View.VISIBLE);
                item.getView(R.id.btn_overlook_tv).setVisibility(View.GONE);
                item.getView(R.id.linear_time).setVisibility(View.VISIBLE);
                item.setText(R.id.days_left_tv, "剩余" + humans.rest_day + "天");//day 剩余天数

                // mContext is cast to Activity here, so the adapter must be created with an
                // Activity context.
                item.getView(R.id.rv_item_dg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //单本书的ID 发送给书籍详情活动
                        if (humans.book.bid != null) {
                            // bid, id and state.read must be integer strings; parseInt throws
                            // NumberFormatException otherwise.
                            BookDetailActivity.startActivity((Activity) mContext, false, Integer.parseInt(humans.book.bid), null, Integer.parseInt(humans.id), Integer.parseInt(humans.state.read), humans.rest_day);
                        }
                        L.e("\n条目点击：" + pos+ "\nbid--->" +humans.book.bid);
                         // These preference writes run after the detail screen is started, under
                         // fixed keys; rest_day and total_day are converted to strings first.
                         SPUtils.put(mContext, "bookId",humans.book.bid);
                         SPUtils.put(mContext,"taskId",humans.id);
                        SPUtils.put(mContext,"total_day",humans.total_day+"");
                        SPUtils.put(mContext,"rest_day",humans.rest_day+"");
                        SPUtils.put(mContext,"rate",humans.rate);

                        //传递任务状态
                        SPUtils.put(mContext,"readStatus",humans.state.read);
                        SPUtils.put(mContext,"objectStatus",humans.state.object);
                        SPUtils.put(mContext,"subjectStatus",humans.state.subject);

                    }
                });
            }
            // This runs for both ended and in-progress tasks, after the branch above.
            changeState(humans.state.read,item.getView(R.id.read_tv));
            changeState(humans.state.object,item.getView(R.id.object_tv));
            changeState(humans.state.subject,item.getView(R.id.subject_tv));

             // The border (10, 2, theme colour) is set on every bind, before any cover is loaded.
             bookImg.setBorder(10, 2, mContext.getResources().getColor(R.color.color_commonly_one));
              // With a null picture path no load is started; otherwise the path is appended to the
              // fixed bucket URL.
              if (humans.book.book_picture != null) {
                  ImageLoaderUtils.classRound_circle(mContext, bookImg,
                          "https://s3.cn-north-1.amazonaws.com.cn/seedu" + humans.book.book_picture);
              }
            item.setText(R.id.book_name, humans.book.book_name); //书名
            item.setText(R.id.author_name, "作者：" + humans.book.book_writer); //作者
        }

    }

    /**
     * "1" gives a blue background with white text, and any other value gives a white background
     * with the dominant text colour. The view must be a TextView.
     */
    private void changeState(String states, View view) {
        if (states.equals("1")){
            ((TextView)view).setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_blue));
            ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.white));

        }else {
            ((TextView)view).setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_white));
            ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.color_dominant_two));
        }
    }
    /**
     * Same pattern as changeState but with the grey "yes" drawable, used only for type-1 tasks.
     */
    private void changeend(String states, View view) {
        if (states.equals("1")){
            ((TextView)view).setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_hui_yes));
            ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.white));

        }else {
            ((TextView)view).setBackground(mContext.getResources().getDrawable(R.drawable.btn_shape_white));
            ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.color_standard_two));
        }
    }

    private static final int MSG_REFRESH_PROGRESS = 1001;
     GradientRoundProgress gradProgress ;

}
