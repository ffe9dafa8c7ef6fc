/*
 * Shows a teacher's report ranking for the app's current class and course in a vertical list, and
 * lets a tap on a row send a like or an unlike for that student. initView builds an empty adapter,
 * and initData calls getData, which clears the list and starts the ranking request. A successful
 * vote calls getData again, so the list is reloaded from the server. Both requests first check
 * connectivity and the stored JWT, refresh the token through JwtUtil when needed, and send it in
 * the AUTHORIZATION header. The isZan field carries the requested like state from the vote request
 * to its response handler.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeaReportRankingAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.teacher.TeaReportRankingBean;
import com.weldaro.readbook.databinding.FragmentTeacherWbrcDetailBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class TeaReportRankingFragment extends BaseFragment {
    private FragmentTeacherWbrcDetailBinding binding;

    private TeaReportRankingAdapter adapter;
    /**
     * Backing list handed to the adapter; each successful ranking response clears and refills it
     * rather than appending.
     */
    private final ArrayList<TeaReportRankingBean.ListBean> reportRankingBean = new ArrayList<>();
    /**
     * Like state (1 liked, 0 not) requested by the latest vote; postVate_ sets it before the
     * request and onNext reads it to choose the toast.
     */
    private int isZan;

    /**
     * Stores the beans under bundle_beans; initView only checks that arguments exist, and the rows
     * shown come from getReportRanking.
     */
    public static TeaReportRankingFragment newInstance(ArrayList<TeaReportRankingBean.ListBean> beans) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("bundle_beans", beans);
        TeaReportRankingFragment fragment = new TeaReportRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = FragmentTeacherWbrcDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // newInstance always sets arguments; without them the RecyclerView and adapter are never
        // set up.
        if (arguments == null) return;

        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // The null check is needed because a RecyclerView may have no item animator; turning off
        // change animations makes item updates redraw in place instead of cross-fading.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Starts with no data; rows arrive from the ranking request.
        adapter = new TeaReportRankingAdapter(null, activity);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TeaReportRankingBean.ListBean bean = (TeaReportRankingBean.ListBean) adapter.getData().get(position);
            if (bean == null) return;
            if (ClickUtil.isFastDoubleClick(view.getId())) return;
            view.getId();
            // Sends the row's current haveZan value, which postVate_ inverts: a row with haveZan 1
            // sends isPraised 0, and any other value sends 1.
            postVate(app.getCourseId(), bean.getStudentId(), bean.getHaveZan()); // 点赞
        });
        // Returning true consumes long presses so they trigger nothing further.
        adapter.setOnItemLongClickListener((adapter, view, position) -> true);
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Clearing both the backing list and the adapter first means a failed or rejected response
     * leaves the list blank instead of showing stale rows.
     */
    private void getData() {
        reportRankingBean.clear();
        adapter.setList(null);
        getReportRanking();
    }

    /**
     * If offline, shows a toast and stops; a missing app or empty JWT stops with the no_jwt toast.
     * Otherwise the token is refreshed first when JwtUtil asks for it, with postVate_ run as the
     * callback.
     */
    private void postVate(int courseId, int studentId, int isZan) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> postVate_(courseId, studentId, isZan));
        } else {
            postVate_(courseId, studentId, isZan);
        }
    }

    private void postVate_(int courseId, int studentId, int isZan) {
        // Inverts the row's state: 0 becomes 1 (like), and 1 or any other value becomes 0
        // (unlike).
        if (isZan == 0) {
            this.isZan = 1;
        } else {
            this.isZan = 0;
        }

        Map<String, String> apiHeadersV2 = new HashMap<>();
        // 添加 AUTHORIZATION 到请求头
        apiHeadersV2.put("AUTHORIZATION", app.getJwt());
        // The vote goes out as the multipart form fields studentId, courseId and isPraised; only
        // the built parts list is passed to the service call.
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBody.addFormDataPart("studentId", String.valueOf(studentId));
        multipartBody.addFormDataPart("courseId", String.valueOf(courseId));
        multipartBody.addFormDataPart("isPraised", String.valueOf(this.isZan));
        List<MultipartBody.Part> parts = multipartBody.build().parts();
        Observable<Response<Void>> observable = RetrofitManager.getServiceV2().postTeacherReportVote(apiHeadersV2, parts);
        CommonObserver<Response<Void>> commonObserver = new CommonObserver<Response<Void>>(activity) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
            @Override
            public void onNext(Response<Void> bean) {
                super.onNext(bean);
                // Only HTTP 200 counts as success; the toast then follows this.isZan, and getData
                // reloads the ranking so the new like state is shown.
                if (bean.code() == 200) {
                    if (TeaReportRankingFragment.this.isZan == 1) {
                        ToastUtil.shortCenter("您已成功点赞啦！");
                    } else {
                        ToastUtil.shortCenter("您已取消点赞！");
                    }
                    getData();
                } else {
                    // Any other status only toasts and logs, and the list is left as it is.
                    ToastUtil.shortCenter("点赞出错啦！");
                    LogUtil.e("点赞出错>>>>>");
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Post整本书精读课任务失败>>>>>" + e.getMessage());
                try {
                    // Only HTTP errors with a body are inspected. The body is parsed as
                    // V2ErrorBean, and if its code written in decimal contains 13 anywhere, the
                    // activity logs the user out; for example, code 1301 gives "1301", which
                    // matches.
                    if (e instanceof HttpException) {
                        if (((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                            String errorBody = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean bean = new Gson().fromJson(errorBody, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + bean);
                            if (bean != null && (String.valueOf(bean.getCode())).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ioException) {
                    // Failures while reading or parsing the error body are only printed, so no
                    // logout happens in that case.
                    ioException.printStackTrace();
                }
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
        };
        RxUtil.rx(observable, commonObserver);
    }

    /**
     * Public entry point for loading the ranking, with the same guards as postVate; when offline
     * it also shows the empty view with the no-network image and text.
     */
    public void getReportRanking() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
            return;
        }
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getReportRanking_);
        } else {
            getReportRanking_();
        }
    }

    private void getReportRanking_() {
        Map<String, String> apiHeadersV2 = new HashMap<>();
        // 添加 AUTHORIZATION 到请求头
        apiHeadersV2.put("AUTHORIZATION", app.getJwt());

        Observable<TeaReportRankingBean> observable;
        // Class and course ids come from the app object, not from the fragment's arguments, and
        // are both sent as strings.
        observable = RetrofitManager.getServiceV2().getTeacherCourseReports(String.valueOf(app.getClassId()), String.valueOf(app.getCourseId()), apiHeadersV2);

        CommonObserver<TeaReportRankingBean> commonObserver = new CommonObserver<TeaReportRankingBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(TeaReportRankingBean bean) {
                super.onNext(bean);
                LogUtil.e("Get教师报告排行榜成功>>>>>");
                // When isListNotNull rejects the list nothing changes, so the rows stay as getData
                // cleared them.
                if (NullUtil.isListNotNull(bean.getList())) {
                    new HashMap<>();

                    reportRankingBean.clear();
                    // Replaces the backing list's contents and hands that same list object to the
                    // adapter.
                    reportRankingBean.addAll(0, bean.getList());
                    adapter.setList(reportRankingBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师报告排行榜失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        // Uses the same error handling as the vote request: an error code
                        // containing 13 ends the login.
                        if (e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                            String errorBody = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean bean = new Gson().fromJson(errorBody, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + bean);
                            if (bean != null && (String.valueOf(bean.getCode())).contains("13")) {
                                activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException ioException) {
                    ioException.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        };

        RxUtil.rx(observable, commonObserver);
    }
}
