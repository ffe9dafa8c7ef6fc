/*
 * Shows one student's progress through a course's units and lets the teacher write, view or edit a
 * comment for that student. The launcher passes a student course id in the intent; initView reads
 * it and wires the views, then initData calls getData, which starts two independent requests, one
 * for the units and one for the comment. Every request goes through a guard method that checks the
 * network, checks the token and refreshes it if needed, then an underscore method that makes the
 * Retrofit call with the token in the AUTHORIZATION header. commentId and hasComment, set from the
 * fetched comment, decide whether publishing sends a POST or a PUT, and each successful write
 * fetches the comment again.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherWBRCDetailUnitDetailStudentAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.bean.teacher.TeacherCommentBean;
import com.weldaro.readbook.databinding.ActivityTeacherWbrcDetailStudentBinding;
import com.weldaro.readbook.manager.SoftKeyBroadManager;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SwipeRefreshLayoutUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.WBRCUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Get教师个人精读课程详情（单个学生完成情况）
 */
public class TeacherWBRCDetailStudentActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    /**
     * Does nothing when activity is null; the id goes under the same extra key that initView
     * reads, so the two keys must stay identical.
     */
    public static void startActivity(Activity activity, int studentCourseId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, TeacherWBRCDetailStudentActivity.class);
        intent.putExtra("intent_student_course_id", studentCourseId);
        IntentUtil.start(activity, intent);
    }

    /**
     * Read from the intent in initView and 0 when the extra is absent; all four endpoints get it
     * as a string path parameter.
     */
    private int studentCourseId;
    /**
     * Created with no data and filled by getUnits_; refreshData empties it before loading again.
     */
    private TeacherWBRCDetailUnitDetailStudentAdapter unitAdapter;

    /**
     * Taken from the last comment response even when its text is empty; only putComment_ uses it,
     * as the second path parameter.
     */
    private int commentId;
    /**
     * Set to true only in getComment_, when the fetched comment text is non-empty; the publish
     * button then sends a PUT instead of a POST.
     */
    private boolean hasComment = false;

    /**
     * Assigned in getLayoutView; every other method reaches its views through it, so it has to be
     * set before they run.
     */
    private ActivityTeacherWbrcDetailStudentBinding binding;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityTeacherWbrcDetailStudentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).init();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without an intent, setup stops here, before any listener or adapter is attached.
        if (intent == null) return;
        studentCourseId = intent.getIntExtra("intent_student_course_id", 0);
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_yellow_new);
        //top layout
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        // The bar's height is the status bar height plus the x152 dimension, and its top padding
        // is the status bar height, so its own contents start just below the status bar.
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.transparent));
        binding.layoutTop.top.setShadowColor(ContextCompat.getColor(context, R.color.transparent));
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_black_new);
        binding.layoutTop.tvTopLeft.setText(R.string.title_wbr_progress);
        binding.layoutTop.tvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));
        //content
        ViewUtil.setMargins(binding.vBg, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x86), 0, 0);
        // Both offsets include the status bar height: the background starts x86 below it and the
        // unit area starts x276 below it.
        ViewUtil.setMargins(binding.slUnit, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x276), 0, 0);
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rvUnit);
        // Turns off change animations so that item updates redraw in place without a cross-fade.
        if (binding.rvUnit.getItemAnimator() != null)
            ((SimpleItemAnimator) binding.rvUnit.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.rvUnit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Takes the top edge of the first attached child, or 0 when the list is empty, and
                // allows pull-to-refresh only when that edge is not above the list top. For
                // example, a top of -40 means the first row is partly scrolled away, so refresh is
                // disabled and a downward drag scrolls the list.
                int topRowVerticalPosition = recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                binding.srl.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        unitAdapter = new TeacherWBRCDetailUnitDetailStudentAdapter(null);
        unitAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Repeated taps on the same view id are dropped. A unit with state 0 or 1 does nothing, as
        // does one with an empty url; any other unit opens its url in WebActivity for a result.
        unitAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WBRCBean.CoursesBean.UnitsBean item = (WBRCBean.CoursesBean.UnitsBean) adapter.getData().get(position);
            if (item == null) return;
            if (ClickUtil.isFastDoubleClick(view.getId())) return;
            if (view.getId() == R.id.cl_unit) {
                if (item.getUnitState() == 0 || item.getUnitState() == 1) return;
                if (TextUtils.isEmpty(item.getUrl())) return;
                WebActivity.startActivityForResult(activity, item.getUrl(), false, null, 0, 0, 0, true, true, 10013, 1014);
            }
        });
        // Returning true consumes every long click on item children, so nothing further handles
        // it.
        unitAdapter.setOnItemChildLongClickListener((adapter, view, position) -> true);
        binding.rvUnit.setAdapter(unitAdapter);
        //comment
        final Editable editable = binding.etComment.getText();
        // Puts the cursor at the end of any existing text.
        if (editable != null) Selection.setSelection(editable, editable.length());
        binding.etComment.addTextChangedListener(this);
        // Starts disabled; onTextChanged enables it once the text reaches 10 characters.
        binding.btnPublishComment.setEnabled(false);
        binding.btnPublishComment.setOnClickListener(this);
        binding.btnEditComment.setOnClickListener(this);
        // Watches the keyboard through the refresh layout. While the keyboard is open, the scroll
        // view gets a bottom margin equal to the keyboard height, so the comment field stays above
        // it; the margin goes back to 0 when the keyboard closes.
        final SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(binding.srl);
        softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                ViewUtil.setMargins(binding.svUnit, 0, 0, 0, keyboardHeightInPx);
            }

            @Override
            public void onSoftKeyboardClosed() {
                ViewUtil.setMargins(binding.svUnit, 0, 0, 0, 0);
            }
        });
        // Tints the loading spinner and shows the loading overlay; getUnits hides it on a missing
        // token, and getUnits_ hides it when its request succeeds or fails.
        binding.layoutLoading.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.app_yellow_new), PorterDuff.Mode.MULTIPLY);//loading pb
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onClick(View view) {
        // Clicks repeated quickly on the same view id are ignored for every button here.
        if (ClickUtil.isFastDoubleClick(view.getId())) return;
        int id = view.getId();
        if (id == R.id.layout_top) {
            // Tapping the top bar scrolls the content to the top; the call is posted so it runs
            // after any pending layout pass.
            binding.svUnit.post(() -> binding.svUnit.fullScroll(View.FOCUS_UP));
        } else if (id == R.id.v_top_left) {
            onBackPressed();
        } else if (id == R.id.btn_publish_comment) {
            KeyBoardUtil.hideInput(context, binding.etComment);
            // Hides the keyboard first, then updates the existing comment if one was fetched and
            // otherwise creates one; both paths send the current text of etComment.
            if (hasComment) putComment();
            else postComment();
        } else if (id == R.id.btn_edit_comment) {
            // Switches from the read-only comment to the editor. Focus, cursor placement at the
            // end and the keyboard come after a 100 ms timer, once the editor has been made
            // visible.
            ViewUtil.visible(binding.etComment);
            ViewUtil.visible(binding.btnPublishComment);
            ViewUtil.gone(binding.tvComment);
            ViewUtil.gone(binding.btnEditComment);
            RxUtil.timer(activity, 100, () -> {
                final Editable editable = binding.etComment.getText();
                if (editable != null) Selection.setSelection(editable, editable.length());
                binding.etComment.setFocusable(true);
                binding.etComment.setFocusableInTouchMode(true);
                binding.etComment.requestFocus();
                KeyBoardUtil.showInput(context, binding.etComment);
            });
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh hands refreshData to SwipeRefreshLayoutUtil as its callback.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables publishing only for text of at least 10 characters, so 9 characters leaves it
        // disabled and 10 enables it. It also runs when getComment_ copies a fetched comment into
        // etComment.
        binding.btnPublishComment.setEnabled(s.toString().length() >= 10);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The two requests do not wait for each other, so either response may arrive first.
     */
    private void getData() {
        getUnits();
        getComment();
    }

    /**
     * Get教师精读课程详情（单个学生完成情况）
     */
    private void getUnits() {
        //must
        if (!NetworkUtil.isConnected()) {
            // With no network, the loading overlay gives way to the no-network empty state and
            // nothing is requested.
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }
        //must
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            // A missing token only shows a toast and hides the loading overlay, leaving the screen
            // blank.
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        //must
        if (JwtUtil.needRefresh()) {
            // When the token needs refreshing, getUnits_ is passed to the refresh as its
            // continuation rather than called here.
            JwtUtil.refresh(activity, app.getJwt(), this::getUnits_);
            return;
        }
        getUnits_();
    }

    /**
     * Get教师精读课程详情（单个学生完成情况）
     */
    private void getUnits_() {
        // The token is sent as the AUTHORIZATION header, and the student course id is sent as a
        // string.
        final Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());//jwt
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherWBRCDetailStudent(String.valueOf(studentCourseId), headerMap), new CommonObserver<WBRCBean.CoursesBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WBRCBean.CoursesBean coursesBean) {
                super.onNext(coursesBean);
                LogUtil.e("Get教师整本书精读课课程详情单个学生完成情况成功>>>>>");
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                // The placeholder avatar depends on the app's user type: 1 selects the _s
                // drawable, and any other value selects the _t drawable. The placeholder is used
                // alone when there is no student or no head image.
                int headResId = (App.getApp().getUserType() == 1) ? R.drawable.img_placeholder_avatar_s : R.drawable.img_placeholder_avatar_t;
                if (coursesBean.getStudent() == null || TextUtils.isEmpty(coursesBean.getStudent().getHeadImg())) {
                    binding.ivUser.setImageResource(headResId);
                } else {
                    binding.ivUser.showAvatar(activity, context, coursesBean.getStudent().getHeadImg(), headResId);
                }
                // With no student the name text is cleared.
                binding.tvUser.setText(coursesBean.getStudent() == null ? null : coursesBean.getStudent().getName());
                ViewUtil.visible(binding.tvProgressS);
                ViewUtil.visible(binding.pb);
                // One completeness value drives both the progress bar and its label; 75 gives a
                // bar at 75 and the text "75%".
                binding.pb.setProgress(coursesBean.getCompleteness());
                String tvProgressStr = coursesBean.getCompleteness() + "%";
                binding.tvProgress.setText(tvProgressStr);
                // The comment section is shown only when units exist. WBRCUtil.setUnitState runs
                // on the course before the list reaches the adapter, and the click handler relies
                // on each unit's state. An empty or null list hides the comment area and shows the
                // no-data empty state.
                if (NullUtil.isListNotNull(coursesBean.getUnits())) {
                    ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                    ViewUtil.visible(binding.clComment);
                    WBRCUtil.setUnitState(coursesBean);
                    unitAdapter.setList(coursesBean.getUnits());
                } else {
                    ViewUtil.gone(binding.clComment);
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure hides the loading overlay and shows the no-data empty state. For an
                // HTTP error with a body, the body is parsed as V2ErrorBean, and the user is
                // logged out when the decimal text of its code contains "13" anywhere, as 13, 130
                // and 2135 all do.
                super.onError(e);
                LogUtil.e("Get教师整本书精读课课程详情单个学生完成情况失败>>>>>" + e.getMessage());
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_data);
                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_data);
                try {
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        if (httpException != null && httpException.response() != null && httpException.response().errorBody() != null) {
                            String errorBodyStr = httpException.response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorBodyStr, V2ErrorBean.class);
                            if (errorBean == null) return;
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Get教师整本书精读课课程详情单个学生（教师对学生的评价）
     */
    private void getComment() {
        //must
        if (!NetworkUtil.isConnected()) {
            // Uses the same guards as getUnits, but only shows toasts and changes no layout.
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        //must
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        //must
        if (JwtUtil.needRefresh()) {
            // As in getUnits, the request itself runs as the continuation of the token refresh.
            JwtUtil.refresh(activity, app.getJwt(), this::getComment_);
            return;
        }
        getComment_();
    }

    /**
     * Get教师整本书精读课课程详情单个学生（教师对学生的评价）
     */
    private void getComment_() {
        final Map<String, String> headerMap = new HashMap<>();
        // Same header and path id as the units request.
        headerMap.put("AUTHORIZATION", app.getJwt());//jwt
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherWBRCComment(String.valueOf(studentCourseId), headerMap), new CommonObserver<TeacherCommentBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TeacherCommentBean teacherCommentBean) {
                super.onNext(teacherCommentBean);
                LogUtil.e("Get教师整本书精读课课程详情单个学生教师评价成功>>>>>");
                // Stored before the empty check, so a later PUT uses whatever id the server
                // returned.
                commentId = teacherCommentBean.getId();

                // Empty text leaves the screen in write mode with the editor and publish button.
                // Non-empty text switches to read mode, showing the updatedAt date formatted as
                // yyyy-MM-dd, the comment and the edit button.
                if (TextUtils.isEmpty(teacherCommentBean.getComment())) {
                    ViewUtil.gone(binding.tvDate);
                    ViewUtil.visible(binding.etComment);
                    ViewUtil.visible(binding.btnPublishComment);
                    ViewUtil.gone(binding.tvComment);
                    ViewUtil.gone(binding.btnEditComment);
                } else {
                    hasComment = true;
                    ViewUtil.visible(binding.tvDate);
                    binding.tvDate.setText(getString(R.string.teacher_38, TimeUtil.formatData("yyyy-MM-dd", teacherCommentBean.getUpdatedAt())));
                    ViewUtil.gone(binding.etComment);
                    ViewUtil.gone(binding.btnPublishComment);
                    // Copies the comment into the hidden editor so that editing starts from the
                    // saved text; through onTextChanged, this also enables publishing when the
                    // comment has at least 10 characters.
                    binding.etComment.setText(teacherCommentBean.getComment());
                    ViewUtil.visible(binding.tvComment);
                    binding.tvComment.setText(teacherCommentBean.getComment());
                    ViewUtil.visible(binding.btnEditComment);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure leaves the comment views unchanged; only a code containing "13" logs
                // the user out.
                super.onError(e);
                LogUtil.e("Get教师整本书精读课课程详情单个学生教师评价失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        if (httpException != null && httpException.response() != null && httpException.response().errorBody() != null) {
                            String errorBodyStr = httpException.response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorBodyStr, V2ErrorBean.class);
                            if (errorBean == null) return;
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Post教师整本书精读课课程详情单个学生（教师对学生的评价）
     */
    private void postComment() {
        // Same guards as getComment, with toasts only.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::postComment_);
            return;
        }
        postComment_();
    }

    /**
     * Post教师整本书精读课课程详情单个学生（教师对学生的评价）
     */
    private void postComment_() {
        final Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());//jwt
        // Builds a multipart form with one "comment" part, using an empty string when the editor
        // has no text. Only its parts are passed to the service.
        final MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("comment", (binding.etComment.getText() == null) ? "" : binding.etComment.getText().toString())
                .build();
        RxUtil.rx(RetrofitManager.getServiceV2().postTeacherWBRCComment(String.valueOf(studentCourseId), headerMap, requestBody.parts()), new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Response<Void> response) {
                super.onNext(response);
                // The result type is Response<Void>, so a non-2xx reply arrives here with an error
                // body rather than in onError. Its message is shown as a toast, and a code
                // containing "13" logs the user out.
                if (response.errorBody() != null) {
                    LogUtil.e("Post教师整本书精读课课程详情单个学生教师评价错误>>>>>");
                    try {
                        String errorBodyStr = response.errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorBodyStr, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean == null) return;
                        ToastUtil.longCenter(errorBean.getMessage());
                        if (String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("Post教师整本书精读课课程详情单个学生教师评价成功>>>>>");
                    // On success the comment is fetched again, which sets commentId and hasComment
                    // and switches the view to read mode.
                    getComment();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only HttpException errors are inspected here, and unlike the non-2xx path above,
                // no toast is shown.
                super.onError(e);
                LogUtil.e("Post教师整本书精读课课程详情单个学生教师评价失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        if (httpException != null && httpException.response() != null && httpException.response().errorBody() != null) {
                            String errorBodyStr = httpException.response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorBodyStr, V2ErrorBean.class);
                            if (errorBean == null) return;
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Put教师整本书精读课课程详情单个学生（教师对学生的评价）
     */
    private void putComment() {
        // Same guards as postComment.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::putComment_);
            return;
        }
        putComment_();
    }

    /**
     * Put教师整本书精读课课程详情单个学生（教师对学生的评价）
     */
    private void putComment_() {
        final Map<String, String> headerMap = new HashMap<>();
        headerMap.put("AUTHORIZATION", app.getJwt());//jwt
        // Same single-part form as postComment_.
        final MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("comment", (binding.etComment.getText() == null) ? "" : binding.etComment.getText().toString())
                .build();
        // Differs from the POST only by the PUT method and the commentId path parameter taken from
        // the last fetch.
        RxUtil.rx(RetrofitManager.getServiceV2().putTeacherWBRCComment(String.valueOf(studentCourseId), String.valueOf(commentId), headerMap, requestBody.parts()), new CommonObserver<Response<Void>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Response<Void> response) {
                super.onNext(response);
                // Non-2xx replies are handled as in postComment_: a toast with the message and
                // logout when the code contains "13".
                if (response.errorBody() != null) {
                    LogUtil.e("Put教师整本书精读课课程详情单个学生教师评价错误>>>>>");
                    try {
                        String errorBodyStr = response.errorBody().string();
                        V2ErrorBean errorBean = new Gson().fromJson(errorBodyStr, V2ErrorBean.class);
                        LogUtil.e("ErrorBean>>>>>" + errorBean);
                        if (errorBean == null) return;
                        ToastUtil.longCenter(errorBean.getMessage());
                        if (String.valueOf(errorBean.getCode()).contains("13")) {
                            activity.exitLogin();
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.e("Put教师整本书精读课课程详情单个学生教师评价成功>>>>>");
                    // Fetches the comment again so that the read-only text and date show the
                    // update.
                    getComment();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only HttpException errors with a body are parsed here, with no toast.
                super.onError(e);
                LogUtil.e("Put教师整本书精读课课程详情单个学生教师评价失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        if (httpException != null && httpException.response() != null && httpException.response().errorBody() != null) {
                            String errorBodyStr = httpException.response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(errorBodyStr, V2ErrorBean.class);
                            if (errorBean == null) return;
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            if (String.valueOf(errorBean.getCode()).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Without a network it only hides the loading overlay. Otherwise it empties the unit list and
     * hides the comment area before reloading, and getUnits_ shows the comment area again only
     * when units come back.
     */
    private void refreshData() {
        //must
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            return;
        }
        unitAdapter.setList(null);
        ViewUtil.gone(binding.clComment);
        getData();
    }
}
