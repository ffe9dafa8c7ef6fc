/*
 * A bottom sheet dialog that lets a teacher either assign a new reading task for a book to one
 * class or change the end date of an existing task. newInstance packs the book and task details
 * into arguments; initView shows them, sets today as the start date and loads the classes that can
 * receive the task. The user then picks an end date and a class in child dialogs, which write into
 * the endDate and classId fields. The confirm button checks those fields and calls publishTask or
 * updateTask. Each network action runs a guard method first (network, JWT, optional token
 * refresh), then an underscore method that sends the request and dismisses the dialog on success.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.bookshelf.PublishClassesBean;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.databinding.DialogBottomPublishTaskBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 发布任务
 */
public class BottomPublishTaskDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = "BottomPublishTaskDialog";

    /**
     * Set in getLayoutView, so initView and every later method assume that method has already run.
     */
    private DialogBottomPublishTaskBinding binding;

    private int bookId;
    /**
     * Chooses the mode when confirming: an empty or null taskId publishes a new task, and any
     * other value edits that task.
     */
    private String taskId;
    /**
     * Stays null until the calendar dialog returns a date, and the confirm button refuses to
     * continue while it is empty.
     */
    private String endDate;
    /**
     * Filled only by getData_ and handed to PublishClassesDialog, so until the response arrives a
     * tap on the class row shows a toast instead of the picker.
     */
    private final List<PublishClassesBean.DataBean.GradeBean> classes = new ArrayList<>();
    /**
     * Stays 0 until a class is picked, and publishing rejects any value of 0 or below.
     */
    private int classId;

    public BottomPublishTaskDialog() {
    }

    /**
     * The bundle keys written here must match the ones initView reads. taskId may be null to
     * create a new task.
     */
    public static BottomPublishTaskDialog newInstance(int bookId, String bookImg, String bookName, String bookAuthor, String taskId) {

        Bundle args = new Bundle();
        args.putInt("bundle_book_id", bookId);
        args.putString("bundle_book_img", bookImg);
        args.putString("bundle_book_name", bookName);
        args.putString("bundle_book_author", bookAuthor);
        args.putString("bundle_task_id", taskId);
        BottomPublishTaskDialog fragment = new BottomPublishTaskDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogBottomPublishTaskBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        // Without arguments it returns before any click listener is set, and the class list is
        // never loaded.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        //图书
        if (TextUtils.isEmpty(arguments.getString("bundle_book_img"))) {
            binding.ivBook.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
            ViewUtil.visible(binding.tvBookPlaceHolder);
            binding.tvBookPlaceHolder.setText(arguments.getString("bundle_book_name"));
        } else {
            binding.ivBook.showRoundCorner(activity, context, app.getResFront() + arguments.getString("bundle_book_img"), R.dimen.x12);
            ViewUtil.gone(binding.tvBookPlaceHolder);
        }
        binding.tvBookName.setText(arguments.getString("bundle_book_name"));
        binding.tvBookAuthor.setText(arguments.getString("bundle_book_author"));
        //开始日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        binding.tvStart.setText(sdf.format(date));
        //图书id，任务id
        bookId = arguments.getInt("bundle_book_id");
        taskId = arguments.getString("bundle_task_id");
        //获取任务可布置的班级
        getData();
        //监听
        binding.layout.setOnClickListener(this);
        binding.vEnd.setOnClickListener(this);
        binding.tvNo.setOnClickListener(this);
        binding.vClass.setOnClickListener(this);
        binding.tvYes.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // If isNo() is true, the window keeps its default size and animation.
        if (isNo()) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The bottom-to-top animation is set on the window's attributes object, and then the
        // window is stretched to fill the screen in both directions.
        lp.windowAnimations = R.style.BottomToTopAnim;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        // The id is read before the isNo() check, but it is used only after that check passes.
        int id = view.getId();
        if (isNo()) {
            return;
        }
        // Both the outer layout and the cancel button close the dialog, using the
        // state-loss-tolerant dismiss.
        if (id == R.id.layout) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_no) {
            dismissAllowingStateLoss();
        } else if (id == R.id.v_end) {
            // The chosen date string is stored as received and shown. The same string later
            // becomes the completeTime field or the update argument.
            BottomCalendarDialog dialog = BottomCalendarDialog.newInstance();
            dialog.setOnDateSelectedListener(new BottomCalendarDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    endDate = date;
                    binding.tvEnd.setText(date);
                }
            });
            dialog.show(getParentFragmentManager(), BottomCalendarDialog.TAG);
        } else if (id == R.id.v_class) {
            // The picker opens only when the loaded list is non-empty. Picking a class sets both
            // classId and the shown class name.
            if (NullUtil.isListNotNull(classes)) {
                PublishClassesDialog dialog = PublishClassesDialog.newInstance(classes);
                dialog.setOnClassClickListener(new PublishClassesDialog.OnClassClickListener() {
                    @Override
                    public void onClassClick(int classId, String className) {
                        BottomPublishTaskDialog.this.classId = classId;
                        binding.tvClass.setText(className);
                    }
                });
                dialog.show(getParentFragmentManager(), PublishClassesDialog.TAG);
            } else {
                ToastUtil.shortCenter(R.string.question_33);
            }
        } else if (id == R.id.tv_yes) {//保存
            // The end date is checked for both modes, but the class only for a new task. An edit
            // sends just taskId and endDate, so any class picked while editing is not sent.
            if (TextUtils.isEmpty(endDate)) {
                ToastUtil.shortCenter(R.string.question_31);
                return;
            }
            if (TextUtils.isEmpty(taskId)) {//发布
                if (classId <= 0) {
                    ToastUtil.shortCenter(R.string.question_32);
                    return;
                }
                publishTask();
            } else {//修改
                updateTask();
            }
        }
    }

    //region============================================================================================获取任务可发布的班级
    /**
     * 获取任务可发布的班级
     */
    private void getData() {
        // Guard order: no network gives a long toast, and a missing JWT gives a short toast. Only
        // after both pass does the request go out, either directly or as the callback of
        // JwtUtil.refresh when needRefresh() says the token is due.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        // The empty-token check applies only when App.getApp() is non-null, and getData_ then
        // calls App.getApp().getJwt() unguarded.
        if (App.getApp() != null && TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                getData_();
            });
        } else {
            getData_();
        }
    }

    /**
     * 获取任务可发布的班级
     */
    private void getData_() {
        //请求头
        Map<String, String> headMap = new HashMap<>();
        // The current JWT is read here rather than passed in, so a call made after a refresh picks
        // up whatever token App holds at that moment.
        headMap.put("AUTHORIZATION", App.getApp().getJwt());
        //参数
        Map<String, String> map = new HashMap<>();
        // The only query parameter is the book id as a decimal string, for example 42 becomes
        // "42".
        map.put("bookId", String.valueOf(bookId));
        //请求
        Observable<PublishClassesBean> observable = RetrofitManager.getServiceV1().getPublishClasses(headMap, map);
        RxUtil.rxNew(activity, observable, new CommonObserver<PublishClassesBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PublishClassesBean value) {
                super.onNext(value);
                // Classes count as loaded only when the response, its data and a non-empty grade
                // list are all present. They are appended without clearing, so a second call would
                // add duplicates.
                if (value != null && value.getData() != null && NullUtil.isListNotNull(value.getData().getGrade())) {
                    LogUtil.e("Get任务布置可选择的班级成功>>>>>");
                    classes.addAll(value.getData().getGrade());
                } else {
                    LogUtil.e("Get任务布置可选择的班级错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get任务布置可选择的班级失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region============================================================================================POST教师任务
    private void publishTask() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (App.getApp() != null && TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                publishTask_();
            });
        } else {
            publishTask_();
        }
    }

    /**
     * POST教师任务
     */
    private void publishTask_() {
        //请求头
        Map<String, String> headMap = new HashMap<>();
        headMap.put("AUTHORIZATION", App.getApp().getJwt());
        //参数
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("bid", String.valueOf(bookId))//图书id
                .addFormDataPart("classId", String.valueOf(classId))//班级id
                .addFormDataPart("completeTime", endDate);//截止时间
        List<MultipartBody.Part> parts = builder.build().parts();
        //请求
        Observable<PostBean> observable = RetrofitManager.getServiceV1().postTeacherTask(headMap, parts);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean value) {
                super.onNext(value);
                // Success means a non-null data object. Only then does the user get a toast and
                // the dialog close. Otherwise it stays open for another try.
                if (value != null && value.getData() != null) {
                    LogUtil.e("Post教师任务成功>>>>>");
                    ToastUtil.shortCenter(R.string.question_34);
                    dismissAllowingStateLoss();
                } else {
                    LogUtil.e("Post教师任务错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Beyond the super call, a failure is only logged and the dialog remains open.
                super.onError(e);
                LogUtil.e("Post教师任务失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion

    //region============================================================================================PUT教师任务
    private void updateTask() {
        // Same guard sequence as getData and publishTask, ending in updateTask_.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (App.getApp() != null && TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> {
                updateTask_();
            });
        } else {
            updateTask_();
        }
    }

    /**
     * PUT教师任务
     */
    private void updateTask_() {
        //请求头
        Map<String, String> headMap = new HashMap<>();
        headMap.put("AUTHORIZATION", App.getApp().getJwt());
        //请求
        Observable<PostBean> observable = RetrofitManager.getServiceV1().updateTeacherTask(taskId, headMap, endDate);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(PostBean value) {
                super.onNext(value);
                // This uses the same success rule as publishing, with a different confirmation
                // message, and closes the dialog only on success.
                if (value != null && value.getData() != null) {
                    LogUtil.e("Put教师任务成功>>>>>");
                    ToastUtil.shortCenter(R.string.question_35);
                    dismissAllowingStateLoss();
                } else {
                    LogUtil.e("Put教师任务错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error is logged after the super call, and the dialog is kept open.
                super.onError(e);
                LogUtil.e("Put教师任务失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
    //endregion
}
