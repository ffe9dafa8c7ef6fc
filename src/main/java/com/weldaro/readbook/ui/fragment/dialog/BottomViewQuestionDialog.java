/*
 * Full-screen dialog that previews a book's questions in two tabs, objective questions first and
 * subjective questions second, both shown in one RecyclerView whose adapter is swapped per tab.
 * newInstance packs the book fields into arguments, and initView reads them, builds the tabs and
 * loads tab 0. Each load checks the network and the JWT, refreshes the token when JwtUtil says so,
 * and then requests by book id with the JWT as the AUTHORIZATION header. A reply changes the view
 * only while its own tab is still selected. The publish button is enabled only when that tab has
 * questions, and it hands the same book fields to BottomPublishTaskDialog.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.bookshelf.BottomObjectiveAdapter;
import com.weldaro.readbook.adapter.bookshelf.BottomSubjectiveAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.question.ObjectiveQuestionBean;
import com.weldaro.readbook.bean.question.SubjectiveQuestionBean;
import com.weldaro.readbook.databinding.DialogBottomViewQuestionBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 题目预览
 */
public class BottomViewQuestionDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "BottomViewQuestionDialog";

    private DialogBottomViewQuestionBinding binding;
    /**
     * Both adapters are created once in initView with no data. getData decides which one is
     * attached to binding.rv, and a tab keeps its adapter's last list until the next reply
     * replaces it.
     */
    private BottomObjectiveAdapter objectiveAdapter;
    private BottomSubjectiveAdapter subjectiveAdapter;

    //bundle
    private int bookId;
    /**
     * Filled from the arguments in initView and passed unchanged to BottomPublishTaskDialog;
     * bookId is also sent as the request's book parameter.
     */
    private String bookImg;
    private String bookName;
    private String bookAuthor;

    /**
     * The keys written here must match the ones initView reads back. The image, name and author
     * strings may be null and are stored as given.
     */
    public static BottomViewQuestionDialog newInstance(int bookId, String bookImg, String bookName, String bookAuthor) {
        BottomViewQuestionDialog fragment = new BottomViewQuestionDialog();
        Bundle args = new Bundle();
        args.putInt("bundle_book_id", bookId);
        args.putString("bundle_book_img", bookImg);
        args.putString("bundle_book_name", bookName);
        args.putString("bundle_book_author", bookAuthor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogBottomViewQuestionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View v) {
        Bundle bundle = getArguments();
        // Without arguments the dialog stays empty: no tabs, adapters or click listeners are set,
        // so neither the close area nor the button reacts.
        if (bundle == null) {
            return;
        }
        bookId = bundle.getInt("bundle_book_id");
        bookImg = bundle.getString("bundle_book_img");
        bookName = bundle.getString("bundle_book_name");
        bookAuthor = bundle.getString("bundle_book_author");

        // Tab order fixes the positions. Index 0 is the objective tab and index 1 the subjective
        // tab, matching the cases in getData and the position checks in each observer.
        binding.tl.addTab(binding.tl.newTab()
                .setText(R.string.book_detail_7));
        binding.tl.addTab(binding.tl.newTab()
                .setText(R.string.book_detail_6));
        // Tab 0 is selected before the listener is attached, so this selection starts no request;
        // the explicit getData(0) below does the first load.
        if (binding.tl.getTabAt(0) != null) {
            binding.tl.getTabAt(0).select();
        }
        binding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getData(tab.getPosition());
            }

            // Leaving a tab needs no cleanup, because the next onTabSelected attaches its own
            // adapter.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does not reload it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
        // With change animations off, item change notifications redraw in place without the
        // default cross-fade.
        if (binding.rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        objectiveAdapter = new BottomObjectiveAdapter(null);
        // The subjective adapter also receives the host activity and a Glide drawable request
        // builder bound to context.
        subjectiveAdapter = new BottomSubjectiveAdapter(null, activity, GlideApp.with(context).asDrawable());

        //初始化默认显示第一页
        getData(0);

        // layout is the close area and btn the publish action; both are routed to onClick.
        binding.layout.setOnClickListener(this);
        binding.btn.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the base class's isNo() is true, the window setup is skipped.
        if (isNo()) {
            return;
        }

        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.BottomToTopAnim;
        // Stretches the dialog window to the full screen width and height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clicks are ignored while isNo() is true.
        if (isNo()) {
            return;
        }

        //------点击关闭
        if (id == R.id.layout) {
            dismissAllowingStateLoss();
            return;
        }

        //------点击发布任务
        if (id == R.id.btn) {
            // The publish dialog is shown on the parent fragment manager, so it is not tied to
            // this dialog, which is dismissed right after. The last argument is null.
            BottomPublishTaskDialog
                    .newInstance(bookId, bookImg, bookName, bookAuthor, null)
                    .show(getParentFragmentManager(), BottomPublishTaskDialog.TAG);

            dismissAllowingStateLoss();
            return;
        }
    }

    /**
     * Maps a tab position to its loader: 0 loads objective questions and 1 subjective ones; any
     * other position does nothing.
     */
    private void getData(int position) {
        switch (position) {
            case 0: {
                getObjectiveQuestion();
                break;
            }
            case 1: {
                getSubjectiveQuestion();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取客观题
     */
    private void getObjectiveQuestion() {
        // A request needs a connection and a non-empty JWT. If either is missing, a toast is shown
        // and the list stays as it was.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        // The empty-JWT check runs only when App.getApp() is non-null; with a null app the code
        // goes on to the refresh step.
        if (App.getApp() != null && TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // When a refresh is due, the request method is passed as the callback, so it runs after
        // JwtUtil.refresh and reads the JWT from App only at that moment.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getObjectiveQuestion_);
        } else {
            getObjectiveQuestion_();
        }
    }

    /**
     * 获取客观题
     */
    private void getObjectiveQuestion_() {
        //请求头
        Map<String, String> headers = new HashMap<>();
        // The header reads the token at call time, so after a refresh it carries the new value.
        // params stays empty, and the book id goes as a string, for example 42 becomes "42".
        headers.put("AUTHORIZATION", App.getApp().getJwt());

        //请求参数
        HashMap<String, String> params = new HashMap<>();

        Observable<ObjectiveQuestionBean> observable = RetrofitManager
                .getServiceV1()
                .getObjectiveQuestion(String.valueOf(bookId), headers, params);

        // RxUtil.rxNew subscribes with the activity. The overrides that only call super keep
        // CommonObserver's behavior.
        RxUtil.rxNew(activity, observable, new CommonObserver<ObjectiveQuestionBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(ObjectiveQuestionBean bean) {
                super.onNext(bean);
                // A slow reply can arrive after the user has switched tabs. Returning here keeps
                // it from overwriting the subjective list and button state.
                if (binding.tl.getSelectedTabPosition() != 0) {
                    return;
                }

                // A null bean, null data or an objects list that NullUtil.isListNotNull rejects
                // all count as no questions: the list is hidden, the empty text is shown and
                // publishing is disabled.
                if (bean == null || bean.getData() == null || !NullUtil.isListNotNull(bean.getData().getObjects())) {
                    LogUtil.e("获取客观题错误>>>>>");

                    ViewUtil.gone(binding.rv);
                    ViewUtil.visible(binding.tvEmpty);

                    if (binding.btn != null) {
                        binding.btn.setSelected(false);
                        binding.btn.setEnabled(false);
                    }
                    return;
                }

                LogUtil.e("获取客观题成功>>>>>");

                ViewUtil.visible(binding.rv);
                ViewUtil.gone(binding.tvEmpty);

                if (binding.rv != null) {
                    // The objective adapter is attached before it is filled, because the shared
                    // RecyclerView may still hold the subjective adapter from the other tab.
                    binding.rv.setAdapter(objectiveAdapter);
                    objectiveAdapter.setList(bean.getData().getObjects());
                }

                // Setting selected and enabled together gives the button its active look and makes
                // it clickable.
                if (binding.btn != null) {
                    binding.btn.setSelected(true);
                    binding.btn.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取客观题失败>>>>>" + e.getMessage());
                // An error for a tab that is no longer shown is only logged.
                if (binding.tl.getSelectedTabPosition() != 0) {
                    return;
                }

                ViewUtil.gone(binding.rv);
                ViewUtil.visible(binding.tvEmpty);

                if (binding.btn != null) {
                    binding.btn.setSelected(false);
                    binding.btn.setEnabled(false);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 获取主观题
     */
    private void getSubjectiveQuestion() {
        // Same gate as getObjectiveQuestion: no network or an empty JWT shows a toast and sends
        // nothing.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (App.getApp() != null && TextUtils.isEmpty(App.getApp().getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // The token refresh works as for objective questions, with getSubjectiveQuestion_ as the
        // callback.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), this::getSubjectiveQuestion_);
        } else {
            getSubjectiveQuestion_();
        }
    }

    /**
     * 获取主观题
     */
    private void getSubjectiveQuestion_() {
        //请求头
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", App.getApp().getJwt());

        //请求参数
        HashMap<String, String> params = new HashMap<>();

        Observable<SubjectiveQuestionBean> observable = RetrofitManager
                .getServiceV1()
                .getSubjectiveQuestion(String.valueOf(bookId), headers, params);

        RxUtil.rxNew(activity, observable, new CommonObserver<SubjectiveQuestionBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(SubjectiveQuestionBean bean) {
                super.onNext(bean);
                // Position 1 is the subjective tab; a reply for it is dropped once another tab is
                // selected.
                if (binding.tl.getSelectedTabPosition() != 1) {
                    return;
                }

                // The empty handling matches the objective reply: the list is hidden, the empty
                // text is shown and publishing is disabled.
                if (bean == null || bean.getData() == null || !NullUtil.isListNotNull(bean.getData().getSubjects())) {
                    LogUtil.e("获取主观题错误>>>>>");

                    ViewUtil.gone(binding.rv);
                    ViewUtil.visible(binding.tvEmpty);

                    binding.btn.setSelected(false);
                    binding.btn.setEnabled(false);
                    return;
                }

                LogUtil.e("获取主观题成功>>>>>");

                ViewUtil.visible(binding.rv);
                ViewUtil.gone(binding.tvEmpty);

                // The shared list is switched to the subjective adapter before the new items are
                // set.
                binding.rv.setAdapter(subjectiveAdapter);
                subjectiveAdapter.setList(bean.getData().getSubjects());

                binding.btn.setSelected(true);
                binding.btn.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取主观题失败>>>>>" + e.getMessage());
                // As in the objective observer, an error is applied to the view only while its tab
                // is current.
                if (binding.tl.getSelectedTabPosition() != 1) {
                    return;
                }

                ViewUtil.gone(binding.rv);
                ViewUtil.visible(binding.tvEmpty);

                binding.btn.setSelected(false);
                binding.btn.setEnabled(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
