/*
 * Shows one help question and its HTML answer by id, with a yes button that leaves the page and a
 * no button that opens FeedbackOldActivity. startActivity stores the id in an extra, and initData
 * reads it before getData checks the network and token and, after a token refresh if one is
 * needed, getData_ sends the request. A filter drops replies without question data, doOnNext
 * builds the answer text with downloaded images scaled to screen width, and onNext sets the title.
 * The binding field set in getLayoutView is read by initView and by the response handlers.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.settings.CommonQuestionBean;
import com.weldaro.readbook.databinding.ActivityHelpFeedbackDetailOldBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 帮助与反馈 - 帮助中心 - 某一`帮助`的详情页面
 */
public class HelpFeedbackDetailOldActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHelpFeedbackDetailOldBinding binding;

    /**
     * Read from the "intent_id" extra; it defaults to 0 and is sent as a string.
     */
    private int id;

    public static void startActivity(Activity activity, int id) {
        if (activity == null)
            return;

        Intent i = new Intent(activity, HelpFeedbackDetailOldActivity.class);
        // This key must match the one read in initData.
        i.putExtra("intent_id", id);
        IntentUtil.start(activity, i);
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        binding = ActivityHelpFeedbackDetailOldBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Moves the top bar below the status bar, since the immersive bar from init lets content
        // draw underneath it.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        binding.top.tvTopCenter.setText(R.string.title_help_feedback_detail_old);

        binding.top.vTopLeft.setOnClickListener(this);
        binding.llYes.setOnClickListener(this);
        binding.llNo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        // Without an intent no request is sent and the page stays blank.
        if (i == null)
            return;

        id = i.getIntExtra("intent_id", 0);
        getData();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // The back button and "yes" both run onBackPressed, so both leave the page the same way.
        if (vid == R.id.v_top_left || vid == R.id.ll_yes) {
            onBackPressed();
        } else if (vid == R.id.ll_no) {
            FeedbackOldActivity.startActivity(activity);
        }
    }

    //region 接口调用方法

    /**
     * 获取数据
     */
    private void getData() {
        // When offline, the toast is the only result; nothing retries later.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        // The request header needs the token, so a missing app object or empty token stops the
        // request here.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // When the token needs a refresh, getData_ runs from the refresh callback instead of right
        // away.
        if (JwtUtil.needRefresh())
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        else
            getData_();
    }

    private void getData_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        Observable<CommonQuestionBean> observable =
                RetrofitManager.getServiceV1().getCommonQuestion("" + id, header);

        // Replies without data or question are logged and filtered out, so onNext is not called
        // and the views keep their content.
        RxUtil.rxNew(activity, observable.filter(bean -> {
            boolean isOk = bean != null && bean.getData() != null && bean.getData().getQuestion() != null;
            if (!isOk) {
                LogUtil.e("Get问题错误>>>>>");
            }

            return isOk;
        }).doOnNext(bean -> {
            CommonQuestionBean.DataBean.QuestionBean data = bean.getData().getQuestion();
            if (!TextUtils.isEmpty(data.getAnswer())) {
                // 加载答案中的网络图片，并按屏幕宽度等比缩放
                Html.ImageGetter imgGetter = source -> {
                    Drawable drawable = null;
                    URL url;
                    try {
                        url = new URL(source);
                        try (InputStream in = url.openStream()) {
                            drawable = Drawable.createFromStream(in, null);
                        }
                        int lineWidth = DimenUtil.getWidthInPx();
                        // Example: a 200x150 image on a 720 px screen gets bounds 720x540. Images
                        // that are missing or zero-width become null, which avoids a division by
                        // zero.
                        if (drawable != null && drawable.getIntrinsicWidth() > 0)
                            drawable.setBounds(0, 0, lineWidth, lineWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                        else
                            drawable = null;
                    } catch (IOException e) {
                        // A malformed or unreachable URL ends here, and the drawable is returned
                        // as it was when the exception was thrown.
                        e.printStackTrace();
                    }
                    return drawable;
                };
                Spanned span = Html.fromHtml(data.getAnswer(), imgGetter, null);
                // Posting to the view puts setText on its UI thread queue.
                binding.tvContent.post(() -> binding.tvContent.setText(span));
            }
        }), new CommonObserver<CommonQuestionBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(CommonQuestionBean bean) {
                super.onNext(bean);
                LogUtil.e("Get问题成功>>>>>");

                // bean, data and question are non-null because of the filter before it.
                CommonQuestionBean.DataBean.QuestionBean data = bean.getData().getQuestion();
                // An empty question text leaves the title as it was.
                if (!TextUtils.isEmpty(data.getQuestion()))
                    binding.tvTitle.setText(data.getQuestion());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get问题失败>>>>>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    //// endregion 接口调用方法
}
