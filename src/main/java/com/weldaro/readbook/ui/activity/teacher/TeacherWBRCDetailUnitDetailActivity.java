/*
 * Shows a teacher the units of one course for one class, labels each unit with how many of its
 * students have finished it, and opens that unit's student list when the unit is tapped.
 * startActivity passes the class and course ids as extras, initView reads them and wires the
 * header, the pull-to-refresh layout and the list, and initData starts the load. getData checks
 * the network and the stored JWT before getData_ sends the request, fills in each unit's label
 * text and hands the units to the adapter. Pull-to-refresh clears the list and runs the same path
 * again, and both errors and empty results show the shared empty layout.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherWBRCDetailUnitDetailAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.reading.WBRCBean;
import com.weldaro.readbook.databinding.ActivityTeacherWbrcDetailUnitDetailBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.SwipeRefreshLayoutUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class TeacherWBRCDetailUnitDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ActivityTeacherWbrcDetailUnitDetailBinding binding;
    /**
     * Read from the launch extras in initView, defaulting to 0 when an extra is absent, and sent
     * as strings in the request path by getData_.
     */
    private int classId;
    private int courseId;
    private TeacherWBRCDetailUnitDetailAdapter unitAdapter;

    /**
     * A null activity returns without launching; the extra keys written here must match the ones
     * initView reads.
     */
    public static void startActivity(Activity activity, int classId,int courseId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TeacherWBRCDetailUnitDetailActivity.class);
        intent.putExtra("intent_class_id", classId);
        intent.putExtra("intent_course_id", courseId);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityTeacherWbrcDetailUnitDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).init();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        classId = intent.getIntExtra("intent_class_id", 0);
        courseId = intent.getIntExtra("intent_course_id", 0);
        binding.srl.setOnRefreshListener(this);
        binding.srl.setColorSchemeResources(R.color.app_yellow_new);
        // The header height is the status bar height plus the x152 dimension, and its top padding
        // equals the status bar height so its own content starts below the status bar.
        ViewUtil.setWidthAndHeight(binding.layoutTop.top, DimenUtil.getWidthInPx(), ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x152));
        ViewUtil.setPadding(binding.layoutTop.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        // The list's top padding is the status bar height plus the x130 dimension so the first
        // rows start below the header area; the bottom padding is x6.
        ViewUtil.setPadding(binding.rv, 0, ImmersionBar.getStatusBarHeight(activity) + ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x130), 0, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x6));
        binding.layoutTop.top.setOnClickListener(this);
        binding.layoutTop.top.setLayoutBackground(ContextCompat.getColor(context, R.color.app_yellow_new));
        binding.layoutTop.vTopLeft.setOnClickListener(this);
        binding.layoutTop.ivTopLeft.setImageResource(R.drawable.ic_back_black_new);
        binding.layoutTop.tvTopLeft.setText(R.string.title_wbr_unit_detail);
        binding.layoutTop.tvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.color_title_1));
        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // Turning off change animations stops rows from cross-fading when setList rebinds items
        // whose content changed.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only at the top of the list, so swipe refresh
                // is enabled there and disabled elsewhere; this is updated only when the scroll
                // state changes.
                binding.srl.setEnabled(!binding.rv.canScrollVertically(-1));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter starts with no data; getData_ fills it with setList once a response arrives.
        unitAdapter = new TeacherWBRCDetailUnitDetailAdapter(null, activity);
        unitAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        unitAdapter.addChildClickViewIds(R.id.v_unit_front);
        unitAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The unit is looked up by the clicked position in the adapter's current data; null
            // entries and fast repeat taps on the same view id are ignored.
            WBRCBean.CoursesBean.UnitsBean unitsBean = (WBRCBean.CoursesBean.UnitsBean) baseQuickAdapter.getData().get(position);
            if (unitsBean == null) {
                return;
            }
            if (ClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (view.getId() == R.id.v_unit_front) {
                // The unit id and title are passed along with the class id; the course id is not
                // passed on.
                TeacherWBRCDetailUnitDetailStudentsActivity.startActivity(activity, classId, unitsBean.getId(),unitsBean.getTitle());
            }
        });
        // Returning true consumes long presses on child views so they trigger nothing else.
        unitAdapter.setOnItemChildLongClickListener((baseQuickAdapter, view, position) -> true);
        binding.rv.setAdapter(unitAdapter);

        // The progress spinner is tinted in the app yellow, and the loading overlay stays visible
        // until getData or getData_ hides it.
        binding.layoutLoading.pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.app_yellow_new), android.graphics.PorterDuff.Mode.MULTIPLY);
        ViewUtil.visible(binding.layoutLoading.layoutLoading);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (ClickUtil.isFastDoubleClick(id)) {
            return;
        }
        // Tapping the header scrolls back to the first row; posting the scroll lets any pending
        // layout finish first.
        if (id == R.id.layout_top) {
            binding.rv.post(() -> binding.rv.smoothScrollToPosition(0));
        } else if (id == R.id.v_top_left) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayoutUtil is given refreshData as the action to run for this pull.
        SwipeRefreshLayoutUtil.refreshData(activity, binding.srl, false, this::refreshData);
    }

    /**
     * Without a network, loading is hidden and the empty layout shows the no-network image and
     * text. With a JWT, the request is sent directly, or from the callback of JwtUtil.refresh when
     * a refresh is needed. Without a JWT, only a toast appears and the loading overlay is hidden,
     * so the empty layout is not shown.
     */
    private void getData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
            ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
            binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_net);
            binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_net);
        } else {
            if (app != null && !TextUtils.isEmpty(app.getJwt())) {
                if (JwtUtil.needRefresh()) {
                    JwtUtil.refresh(activity, app.getJwt(), this::getData_);
                } else {
                    getData_();
                }
            } else {
                ToastUtil.shortCenter(getString(R.string.no_jwt));
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
            }
        }
    }

    private void getData_() {
        Map<String, String> params = new HashMap<>();
        // The JWT travels in the params map under the AUTHORIZATION key, and both ids are
        // converted to strings for the request.
        params.put("AUTHORIZATION", app.getJwt());
        RxUtil.rx(RetrofitManager.getServiceV2().getTeacherWBRCDetailUnitDetail(String.valueOf(classId), String.valueOf(courseId), params), new CommonObserver<WBRCBean.CoursesBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WBRCBean.CoursesBean bean) {
                super.onNext(bean);
                LogUtil.e("Get教师整本书精读课课程详情单元详情成功>>>>>");
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                // For each non-null unit, the code counts the student entries whose progress
                // equals "finished" exactly, skips null entries, and formats the count into
                // teacher_21 as the unit's front text. For example, entries finished, in progress,
                // finished and null give a count of 2. A unit with a null or empty student list
                // gets 0. Null units get no text but are still passed to setList.
                if (NullUtil.isListNotNull(bean.getUnits())) {
                    for (int i = 0; i < bean.getUnits().size(); i++) {
                        WBRCBean.CoursesBean.UnitsBean unitsBean = bean.getUnits().get(i);
                        if (unitsBean != null) {
                            if (NullUtil.isListNotNull(unitsBean.getStudentUnits())) {
                                int count = 0;
                                for (WBRCBean.CoursesBean.UnitsBean.StudentUnitsBean studentUnitsBean : unitsBean.getStudentUnits()) {
                                    if (studentUnitsBean == null) {
                                        continue;
                                    }
                                    if ("finished".equals(studentUnitsBean.getProgress())) {
                                        count++;
                                    }
                                }
                                unitsBean.setFrontText(getString(R.string.teacher_21, count));
                            } else {
                                unitsBean.setFrontText(getString(R.string.teacher_21, 0));
                            }
                        }
                    }
                    ViewUtil.gone(binding.layoutEmptyNew.layoutEmptyNew);
                    unitAdapter.setList(bean.getUnits());
                } else {
                    ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                    binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                    binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get教师整本书精读课课程详情单元详情失败>>>>>" + e.getMessage());
                // A failed request shows the same empty layout and text as an empty result.
                ViewUtil.gone(binding.layoutLoading.layoutLoading);
                ViewUtil.visible(binding.layoutEmptyNew.layoutEmptyNew);
                binding.layoutEmptyNew.ivEmpty.setImageResource(R.drawable.img_reading_no_finish);
                binding.layoutEmptyNew.tvEmpty.setText(R.string.empty_no_finish);
                try {
                    // For HTTP errors, the error body is read as a string and parsed into
                    // V2ErrorBean so its code can be checked; OkHttp lets a response body be read
                    // only once.
                    if (e instanceof HttpException) {
                        if (e != null && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
                            String msgResponse = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean errorBean = new Gson().fromJson(msgResponse, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + errorBean);
                            // an error code containing "13" means the login is no longer valid
                            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
                                TeacherWBRCDetailUnitDetailActivity.this.activity.exitLogin();
                            }
                        }
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Without a network, the existing rows stay and only the toast and hidden loading overlay
     * change; otherwise the rows are cleared and getData reloads them, including its network and
     * JWT checks.
     */
    private void refreshData() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
        } else {
            unitAdapter.setList(null);
            getData();
        }
    }
}
