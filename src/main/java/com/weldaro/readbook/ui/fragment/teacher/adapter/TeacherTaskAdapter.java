/*
 * Binds teacher reading tasks into list rows through BaseQuickAdapter. Each row shows the book,
 * the creation and completion dates, the days left with a progress bar, and a month header that
 * only the first task of each yearMonth keeps. The change and management buttons store the task's
 * book details under fixed SPUtils keys before opening a bottom dialog or another screen. Delete
 * asks for confirmation, sends an HTTP DELETE, and removes the row only on success. Every bind
 * rewrites the yearMonth fields of the list held as alldata and records each cleared label in an
 * identity map so it can be restored.
 */
package com.weldaro.readbook.ui.fragment.teacher.adapter;

import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.teacher.TeacherTaskBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.ManagerActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.fragment.teacher.ChangeBottomDialog;
import com.weldaro.readbook.utils.DateUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class TeacherTaskAdapter extends BaseQuickAdapter<TeacherTaskBean.TasksBean, BaseViewHolder> {
    private Context mContext;
    List<TeacherTaskBean.TasksBean> alldata;
    FragmentManager fragmentManager;
    /**
     * Keyed by object identity, so the beans' equals and hashCode play no part. It holds the
     * original yearMonth of every task whose label was set to null, so later binds can restore the
     * label and work out the headers again.
     */
    private final Map<TeacherTaskBean.TasksBean, String> clearedMonths = new IdentityHashMap<>();

    public TeacherTaskAdapter(Context mContext, int layoutResId, List<TeacherTaskBean.TasksBean> data, FragmentManager fragmentManager) {
        super(layoutResId, data);
        this.alldata = data;
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeacherTaskBean.TasksBean item) {
        // The layout position at bind time is what the delete and change handlers below capture.
        final int pos = helper.getLayoutPosition();
        final TextView days_left_tv = helper.getView(R.id.days_left_tv);
        final TextView start_time_tv = helper.getView(R.id.start_time_tv);
        final TextView end_time_tv = helper.getView(R.id.end_time_tv);
        final TextView wancheng = helper.getView(R.id.wancheng);
        final TextView wanchengf = helper.getView(R.id.wanchengf);
        final TextView done_count = helper.getView(R.id.done_count);
        final TextView task_term_num = helper.getView(R.id.task_term_num);
        final TextView start_t_tv = helper.getView(R.id.start_t_tv);
        final TextView end_t_tv = helper.getView(R.id.end_t_tv);

        final ImageView days_left0_iv = helper.getView(R.id.days_left0_iv);
        final ProgressBar pb = helper.getView(R.id.pb);
        // Both dates default to now and keep that value if parsing fails.
        Date nowDate = new Date();
        Date completeDate = new Date();
        SimpleDateFormat sdf;
        // Day-only format, so the time of day plays no part in the day counts.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNormalDialog(pos);
            }
        });
        helper.getView(R.id.ll2change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.put(mContext, "bookId", item.book.id+"");
                SPUtils.put(mContext, "book_task_name", item.book.name+"");

                SPUtils.put(mContext, "bookimg_task", "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + item.book.img);
                SPUtils.put(mContext, "bookauthor_task", item.book.writer);
                SPUtils.put(mContext, "task_complete_time",item.completeTime+"");
                SPUtils.put(mContext, "task_create_time", item.createTime+"");

                L.e("\n修改：" + pos + "\nbid--->" + item.book.id +
                        "\ntaskid--->" + item.id +
                        "\nbookname--->" + item.book.name +
                        "\nbookauthor--->" + item.book.writer +
                        "\ncompleteTime--->" + item.completeTime +
                        "\ncreateTime--->" + item.createTime);
                ChangeBottomDialog dialog = new ChangeBottomDialog(false, item.id + "", pos, mContext, alldata);
                dialog.show(fragmentManager);
            }
        });
        try {
            nowDate = sdf.parse(item.createTime);
            completeDate = sdf.parse(item.completeTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Today is formatted and parsed back to drop the time of day, so it matches the parsed
        // task dates.
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // max_days is the span from creation to completion, tian_number the days elapsed, and
        // left_day the days remaining.
        int max_days = DateUtils.getIntervalDays(nowDate, completeDate);
        int tian_number = DateUtils.getIntervalDays(nowDate, date);
        int left_day = DateUtils.getIntervalDays(date, completeDate);
        // Float division gives a percentage; for example 3 elapsed of 10 days gives (3/10f)*100 =
        // 30. With max_days 0 the result is NaN or infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        int currentProgress = (int) ((tian_number / (float) max_days) * 100);
        // Days remaining means the task is still running, so the row uses orange styling and shows
        // the count in text.
        if (left_day > 0) {
            days_left_tv.setVisibility(View.VISIBLE);
            days_left0_iv.setVisibility(View.GONE);
            days_left_tv.setText("剩余" + left_day + "天");
            days_left_tv.setTextColor(mContext.getResources().getColor(R.color.orange_progress));
            start_t_tv.setTextColor(mContext.getResources().getColor(R.color.orange_progress));
            end_t_tv.setTextColor(mContext.getResources().getColor(R.color.orange_progress));

            start_time_tv.setTextColor(mContext.getResources().getColor(R.color.orange_progress));
            end_time_tv.setTextColor(mContext.getResources().getColor(R.color.orange_progress));
            pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom_progressbar_orange));

            done_count.setTextColor(mContext.getResources().getColor(R.color.gray_656565));
            wancheng.setTextColor(mContext.getResources().getColor(R.color.gray_656565));
            wanchengf.setTextColor(mContext.getResources().getColor(R.color.gray_656565));
            // A progress of 0 is drawn as 5, so a task that has just started still shows a sliver
            // of bar.
            if (currentProgress == 0) {
                pb.setProgress(5);
            } else {
                pb.setProgress(currentProgress);
            }
        } else {
            // When no days remain, the day text is replaced by an image and everything turns green
            // with the completed drawable.
            days_left_tv.setVisibility(View.GONE);
            days_left0_iv.setVisibility(View.VISIBLE);

            start_t_tv.setTextColor(mContext.getResources().getColor(R.color.green_71c244));
            end_t_tv.setTextColor(mContext.getResources().getColor(R.color.green_71c244));
            start_time_tv.setTextColor(mContext.getResources().getColor(R.color.green_71c244));
            end_time_tv.setTextColor(mContext.getResources().getColor(R.color.green_71c244));
            done_count.setTextColor(mContext.getResources().getColor(R.color.green_71c244));
            wancheng.setTextColor(mContext.getResources().getColor(R.color.green_71c244));
            wanchengf.setTextColor(mContext.getResources().getColor(R.color.green_71c244));
            pb.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.custom_progressbar_completed));
            pb.setProgress(currentProgress);
        }
        helper.setText(R.id.tv_max_day, max_days + "天");
        L.e("\npos-->"+pos+
                "\ncreateTime-->"+item.createTime+
                "\n"+left_day+" + "+tian_number+" = "+max_days+
                "\ncurrentProgress---》"+currentProgress+
                "\nyearMonth-->"+item.yearMonth);

        // Keep each yearMonth label only on its first task; later duplicates are cleared
        for (int i = 0; i < alldata.size(); i++) {
            // First pass: every label cleared on an earlier bind is put back, so the full month
            // data is present before the headers are recomputed.
            String cleared = clearedMonths.get(alldata.get(i));
            if (cleared != null) {
                alldata.get(i).yearMonth = cleared;
            }
        }
        for (int i = 0; i < alldata.size(); i++) {
            // This runs on every bind and rewrites the shared list in place. Cleared labels are
            // restored first, so list order decides which row keeps the month header.
            for (int j = i + 1; j < alldata.size(); j++) {
                // Both loops are quadratic and run on every bind. For months A, A, B, A, rows 2
                // and 4 are cleared and only rows 1 and 3 keep a header.
                String yearMonth = alldata.get(i).yearMonth;
                String yearMonth1 = alldata.get(j).yearMonth;
                if (!TextUtils.isEmpty(yearMonth) && !TextUtils.isEmpty(yearMonth1)) {
                    if (yearMonth.equals(yearMonth1)) {
                        // The original label is stored before it is nulled, so the restore pass
                        // can bring it back.
                        clearedMonths.put(alldata.get(j), yearMonth1);
                        alldata.get(j).yearMonth = null;
                    }
                }
            }
        }
        // The loop inside only logs matches; whether the header shows depends only on this item's
        // label after the pass above.
        if (!TextUtils.isEmpty(item.yearMonth)) {
            for (int i = 0; i < alldata.size(); i++) {
                if (!TextUtils.isEmpty(alldata.get(i).yearMonth)) {
                    if (alldata.get(i).yearMonth.equals(item.yearMonth)) {
                        L.e("alldata--->" +
                                "\nget("+i+")---" +alldata.get(i).yearMonth+
                                "\nitem---" +item.yearMonth);
                    }
                }
            }
            task_term_num.setVisibility(View.VISIBLE);
            task_term_num.setText(item.yearMonth);
        } else {
            task_term_num.setVisibility(View.GONE);
        }
        start_time_tv.setText(item.createTime + "");
        end_time_tv.setText(item.completeTime + "");
        // Appending "" makes the rate a CharSequence, so setText does not read it as a resource
        // id.
        done_count.setText(item.completeRate + "");

        // The book's img path is appended to a fixed storage base URL; the change handler stores
        // the same address.
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.iv), "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + item.book.img);
        helper.setText(R.id.book_name, item.book.name);
        helper.setText(R.id.author_name, "作者：" + item.book.writer);

        helper.getView(R.id.ll_book_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("\n管理：" + pos + "\nbid--->" + item.book.id + "\ngid--->" + item.classX.id);
                SPUtils.put(mContext, "bookId", item.book.id+"");
                SPUtils.put(mContext, "gid", item.classX.id+"");
                ManagerActivity.startAction(mContext, item.book.name);
            }
        });

        helper.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("\n详细：" + pos + "\nbid--->" + item.book.id + "\ngid--->" + item.classX.id);
                SPUtils.put(mContext, "bookId", item.book.id+"");
                SPUtils.put(mContext, "gid", item.classX.id+"");
                // The cast means this click only works when the adapter was built with an Activity
                // context.
                BookDetailActivity.startActivity((android.app.Activity) mContext, false, item.book.id, null, 0, 0, 0);
            }
        });

    }

    public void removes(int pos) {
        // Delegates to the base adapter's remove by adapter position.
        remove(pos);
    }

    /**
     * Builds a yes/no dialog; only "是" triggers the server delete for the task at pos.
     */
    private void showNormalDialog(final int pos) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(mContext);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否删除任务");
        normalDialog.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against reading from an empty list.
                        if (alldata.size() > 0) {
                            // The task object is captured before the request, so on success it is
                            // found again by indexOf rather than by the possibly stale pos.
                            final TeacherTaskBean.TasksBean task = alldata.get(pos);
                            // The DELETE sends the stored jwt preference as the AUTHORIZATION
                            // header.
                            OkGo.<LzyResponse<BaseBean>>delete("https://api.readapp.example/api/v1/teacher/task/" + task.id)
                                    .tag(this)
                                    .headers("AUTHORIZATION", SPUtils.getString(mContext, "jwt", ""))
                                    .execute(new MyCallback<LzyResponse<BaseBean>>() {
                                        @Override
                                        public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                                            if (response != null) {
                                                T.showShort(mContext, "已删除");
                                                int index = alldata.indexOf(task);
                                                // A negative index means the task is no longer in
                                                // the list, so nothing is removed.
                                                if (index >= 0) {
                                                    remove(index);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Response<LzyResponse<BaseBean>> response) {
                                            // The base callback handles the error first; the toast
                                            // is shown afterwards.
                                            super.onError(response);
                                            if (response != null) {
                                                // Shows the message of the exception carried by the
                                                // failed response, or the generic text without one.
                                                T.showShort(mContext, response.getException().getMessage() != null
                                                        ? response.getException().getMessage() : "网络请求失败");
                                            } else {
                                                T.showShort(mContext, "网络请求失败");
                                            }
                                        }
                                    });
                        }
                    }
                });
        // The negative button does nothing beyond the dialog's default dismissal.
        normalDialog.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();

    }
}
