/*
 * Runs a bottom dialog where a teacher publishes a reading task to a class, changes an existing
 * task's completion time, or deletes it. `bindView` reads the token, book id and book details from
 * `SPUtils` and wires the buttons. `isShowClass` chooses publish mode, which loads selectable
 * classes for the book, or edit mode, which prefills dates from preferences. The completion date
 * and class id arrive later as EventBus events. Submit sends a PUT when `mTaskId` is set,
 * otherwise a POST once a class is chosen. Successful edits and deletes post a `ChangeTaskEvevt`
 * carrying the list position.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.ImageLoaderUtils;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.CalendarEvent;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.teaClassSelectEvent;
import com.weldaro.readbook.bean.teacher.ChangeTaskEvevt;
import com.weldaro.readbook.bean.teacher.TeacherCommonBean;
import com.weldaro.readbook.bean.teacher.TeacherTaskBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.teacher.TeacherCalendarActivity;
import com.weldaro.readbook.ui.fragment.teacher.adapter.TeacherTaskAdapter;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.view.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ChangeBottomDialog extends BaseBottomDialog {

    TextView delete_btn;
    TextView submit;
    TextView spinner12;
    LinearLayout class_ll;
    TextView bookname;
    ImageView bookimg;
    TextView bookauthor;
    TextView date_change_btn;
    TextView date_start_btn;
    TextView cancle;
    String jwt;
    String bid;
    String completeTime;
    String classId;
    String selectedClass;
    private boolean isShowClass;
    String mTaskId;
    /**
     * List position of the task being edited; -1 marks a new task, which hides cancel and makes
     * the delete button plain dismiss.
     */
    int postion;
    private Context mContext;
    /**
     * Task list whose entry at `postion` supplies the id sent in the delete request.
     */
    List<TeacherTaskBean.TasksBean> alldata;
    TeacherTaskAdapter adapter;
    private CustomPopWindow mPopWindow;
    /**
     * Stays null until the class lookup returns a non-null `grade`; until then clicks on the class
     * row do nothing.
     */
    TeacherCommonBean commonGradeBean;

    /**
     * Full form, giving the context and task list that the delete confirmation reads.
     */
    public ChangeBottomDialog(boolean isShowClass, String mTaskId, int postion, Context mContext, List<TeacherTaskBean.TasksBean> alldata) {
        this.isShowClass = isShowClass;
        this.mTaskId = mTaskId;
        this.postion = postion;
        this.mContext = mContext;
        this.alldata = alldata;
    }

    /**
     * Sets only mode, task id and position; `mContext` and `alldata` stay null with this form.
     */
    public ChangeBottomDialog(boolean isShowClass, String mTaskId, int postion) {
        this.isShowClass = isShowClass;
        this.mTaskId = mTaskId;
        this.postion = postion;
    }

    @Override
    public void bindView(View view) {

        // Clears picks left from an earlier binding so submit cannot reuse a stale date or class.
        completeTime = null;
        selectedClass=null;
        classId=null;
        // EventBus throws if an object registers twice, so registration is skipped when already
        // active.
        if (!EventBus.getDefault().isRegistered(this)) {
            if (getClass().isAnnotationPresent(BindEventBus.class)) {
                EventBus.getDefault().register(this);
            }
        }

        // The token goes out as the AUTHORIZATION header of every request; both default to an
        // empty string when absent.
        jwt = SPUtils.getString(App.getApp(), "jwt", "");
        bid = SPUtils.getString(App.getApp(), "bookId", "");

        cancle = view.findViewById(R.id.cancel_btn);
        delete_btn = view.findViewById(R.id.delete_btn);
        submit = view.findViewById(R.id.submit_btn);
        class_ll = view.findViewById(R.id.class_ll);
        date_change_btn = view.findViewById(R.id.date_change_btn);
        date_start_btn = view.findViewById(R.id.date_start_btn);
        bookname = view.findViewById(R.id.bookname);
        bookauthor = view.findViewById(R.id.bookauthor);
        bookimg = view.findViewById(R.id.bookimg);

        String bookTitleTask = SPUtils.getString(App.getApp(), "book_task_name", "");
        bookname.setText(bookTitleTask);
        String bookImgTask = SPUtils.getString(App.getApp(), "bookimg_task", "");
        ImageLoaderUtils.display(App.getApp(), bookimg, bookImgTask, "111");
        String bookAuthorTask = SPUtils.getString(App.getApp(), "bookauthor_task", "");
        bookauthor.setText(bookAuthorTask);
        spinner12 = view.findViewById(R.id.spinner12);
        spinner12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonGradeBean != null) {
                    initSpinner();
                }
            }
        });
        cancle.setClickable(true);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("cancle");
                dismiss();
            }
        });
        // Example: `postion` 3 shows cancel and labels the button delete; `postion` -1 hides
        // cancel and the same button only closes the dialog.
        if (postion != -1) {
            cancle.setVisibility(View.VISIBLE);
            delete_btn.setText("删除");
        } else {
            cancle.setVisibility(View.GONE);
            delete_btn.setText("取消");
        }
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postion != -1) {
                    showNormalDialog(postion);
                } else {
                    dismiss();
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("submit");
                // A date is required in both modes; then an existing task id means edit, else a
                // class id other than empty or "-1" means publish, else the user is asked to pick
                // a class.
                if (!TextUtils.isEmpty(completeTime)) {
                    if (!TextUtils.isEmpty(mTaskId)) { //修改
                        updateTask();
                    } else {
                        if (!TextUtils.isEmpty(classId)&&!classId.equals("-1")) {//发布
                            publishTask();
                        } else {
                            spinner12.setText("请选择班级");
                            T.showShort(App.getApp(), "请选择班级");
                            L.e("classId空");
                        }
                    }

                } else {
                    T.showShort(App.getApp(), "请选择时间");
                }

            }
        });

        date_change_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(App.getApp(), TeacherCalendarActivity.class);
                startActivity(intent);
            }
        });
        // Publish mode starts with no completion date; today's date, as yyyy-MM-dd, is only
        // displayed as the start and never sent.
        if (isShowClass) {
            getCommonData();
            submit.setText("发布");
            class_ll.setVisibility(View.VISIBLE);
            date_change_btn.setText("请选择时间");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            String currTime = format.format(date);
            date_start_btn.setText(currTime);
        } else {
            submit.setText("修改");
            class_ll.setVisibility(View.GONE);
            // In edit mode the stored completion time also seeds `completeTime`, so submitting
            // without picking a new date still passes the check.
            if (TextUtils.isEmpty(SPUtils.getString(App.getApp(), "task_complete_time", ""))) {
                date_change_btn.setText("请选择时间");
            } else {
                date_change_btn.setText(SPUtils.getString(App.getApp(), "task_complete_time", ""));
                completeTime = SPUtils.getString(App.getApp(), "task_complete_time", "");
            }
            if (!TextUtils.isEmpty(SPUtils.getString(App.getApp(), "task_create_time", ""))) {
                date_start_btn.setText(SPUtils.getString(App.getApp(), "task_create_time", ""));
            }
        }

    }

    /**
     * POSTs book id, class id and completion time; on success it shows a toast and closes, without
     * posting any event.
     */
    private void publishTask() {
        L.e("classId-->"+classId);
        OkGo.<LzyResponse<BaseBean>>post("https://api.host.example/api/v1/teacher/task")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("bid", bid)
                .params("classId", classId)
                .params("completeTime", completeTime)
                .execute(new MyCallback<LzyResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            String message = "发布成功";
                            T.showShort(App.getApp(), message);
                            dismiss();

                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BaseBean>> response) {
                        super.onError(response);
                        if (response != null) {
                            // Uses the exception's message when it has one, else a generic
                            // network-failure text.
                            T.showShort(App.getApp(), response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                        } else {
                            T.showShort(App.getApp(), "网络请求失败");
                        }
                    }
                });
    }

    /**
     * PUTs only the new completion time to the task's own path; the task's class and book are not
     * sent.
     */
    private void updateTask() {
        OkGo.<LzyResponse<BaseBean>>put("https://api.host.example/api/v1/teacher/task" + "/" + mTaskId).tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("completeTime", completeTime)
                .execute(new MyCallback<LzyResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                        if (response != null) {
                            String message = "修改成功";
                            T.showShort(App.getApp(), message);
                            dismiss();
                            // The event carries the position and new time; it is posted only for a
                            // real list position, never for -1.
                            if (postion>=0){
                                EventBus.getDefault().post(new ChangeTaskEvevt("changeTask",postion,completeTime));
                            }

                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BaseBean>> response) {
                        super.onError(response);
                        // Any error with a response shows the same fixed "end time not changed"
                        // message, whatever the cause.
                        if (response != null) {
                            String message = "结束时间没有修改哦~~";
                            T.showShort(App.getApp(), message);
                        } else {
                            T.showShort(App.getApp(), "网络请求失败");
                        }
                    }
                });
    }

    /**
     * Asks for the book's classes without this task; a failed request leaves the class row
     * unchanged and `commonGradeBean` null.
     */
    private void getCommonData() {
        OkGo.<LzyResponse<TeacherCommonBean>>get("https://api.host.example/api/v1/classes/unpublished" + "?bookId=" + bid)
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new MyCallback<LzyResponse<TeacherCommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<TeacherCommonBean>> response) {
                        if (response != null && response.body().data != null) {
                            // Only a non-null `grade` makes the row pickable, with accent colour
                            // and arrow; otherwise the server's message is shown in gray.
                            if (response.body().data.grade != null) {//处理成功
                                commonGradeBean = response.body().data;
                                spinner12.setText("请选择班级");
                                spinner12.setTextColor(getResources().getColor(R.color.color_dominant_one));
                                Drawable drawables2 = getResources().getDrawable(R.mipmap.right_arrow);
                                drawables2.setBounds(0, 0, drawables2.getMinimumWidth(), drawables2.getMinimumHeight());
                                spinner12.setCompoundDrawables(null, null, drawables2, null);

                            } else {
                                spinner12.setText(response.body().msg);
                                spinner12.setTextColor(getResources().getColor(R.color.gray_656565));
                            }
                        }
                    }


                });
    }

    /**
     * 显示班级选择对话框
     */
    private void initSpinner() {
        // The picker gets the loaded classes and the row view; the chosen class comes back through
        // the `teaClassSelectEvent` handler.
        TaskCenterDialog centerDialog = new TaskCenterDialog(commonGradeBean, spinner12);
        centerDialog.show(getFragmentManager());
    }
    /**
     * Receives the date chosen in `TeacherCalendarActivity`, delivered on the main thread because
     * it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CalendarEvent event) {
        if (event != null) {
            L.e("日期选择：【" + event.getMessage() + "】");
            doShow(event);
        }
    }

    private void doShow(CalendarEvent event) {
        // The same `getTrans_second` text is both shown and sent as `completeTime`.
        date_change_btn.setText(event.getTrans_second());
        completeTime = event.getTrans_second();

    }
    /**
     * Sets the class label and `classId`; a class id of "-1" is still refused by submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(teaClassSelectEvent event) {
        if (event != null) {
            L.e("班级选择：【" + event.getMessage() + "】");
            spinner12.setText(event.getMessage());
            classId = event.getStr();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
            // Unregisters under the same annotation check that `bindView` used to register.
            if (getClass().isAnnotationPresent(BindEventBus.class)) {
                EventBus.getDefault().unregister(this);
            }
    }
    /**
     * Confirms first; "yes" deletes the task at `pos` in `alldata`, "no" does nothing and leaves
     * this dialog open.
     */
    private void showNormalDialog(final int pos) {
        AlertDialog normalDialog = new AlertDialog.Builder(mContext).setTitle("提示")
                .setMessage("是否删除任务")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only an empty list is guarded; the token is re-read from `mContext`
                        // preferences rather than the `jwt` field.
                        if (alldata.size() > 0) {
                            OkGo.<LzyResponse<BaseBean>>delete("https://api.host.example/api/v1/teacher/task" + "/" + alldata.get(pos).id).tag(this)
                                    .headers("AUTHORIZATION", SPUtils.getString(mContext, "jwt", ""))
                                    .execute(new MyCallback<LzyResponse<BaseBean>>() {
                                        @Override
                                        public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                                            if (response != null) {
                                                String message = "已删除";
                                                T.showShort(mContext, message);
                                                // As after an edit, an event tells the task list, which
                                                // drops the row at this position.
                                                dismiss();
                                                EventBus.getDefault().post(new ChangeTaskEvevt("deleteTask", pos, null));
                                            }
                                        }

                                        @Override
                                        public void onError(Response<LzyResponse<BaseBean>> response) {
                                            super.onError(response);
                                            if (response != null) {
                                                T.showShort(mContext, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                                            } else {
                                                T.showShort(mContext, "网络请求失败");
                                            }
                                        }
                                    });
                        }
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public int getLayoutRes() {
        // Layout providing every view id that `bindView` looks up.
        return R.layout.change_bottom_dialog;
    }
}
