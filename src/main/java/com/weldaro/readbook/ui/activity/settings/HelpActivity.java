/*
 * Shows one help question and its HTML answer, fetched from the server by the id passed in the
 * launch intent. startActivity puts the id in an extra, initData reads it and calls getData, which
 * checks the network and token before getData_ sends the request, refreshing the token first when
 * JwtUtil asks for it. The binding field is set in getLayoutView, and initView and the response
 * handlers read it. In the response chain, a filter drops replies without question data, doOnNext
 * turns the answer into a Spanned with remote images, and the observer's onNext sets the title.
 */
package com.weldaro.readbook.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.settings.CommonQuestionBean;
import com.weldaro.readbook.databinding.ActivityHelpBinding;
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
 * 帮助
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHelpBinding binding;

    /**
     * Id read from the launch intent; 0 when the extra is absent, and it is still sent to the
     * server as "0".
     */
    private int questionId;

    public static void startActivity(Activity activity, int questionId) {
        if (activity == null)
            return;

        Intent i = new Intent(activity, HelpActivity.class);
        // This key must match the one read in initData.
        i.putExtra("intent_question_id", questionId);
        IntentUtil.start(activity, i);
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        binding = ActivityHelpBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // Pads the top bar by the status bar height, since the immersive bar set up in init lets
        // content draw under it.
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        binding.top.tvTopCenter.setText(R.string.title_help_feedback);
        // Lets the TextView scroll a long answer by itself.
        binding.tvContent.setMovementMethod(new ScrollingMovementMethod());
        binding.top.vTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        // Without an intent no request is made and the page stays empty.
        if (i == null)
            return;

        questionId = i.getIntExtra("intent_question_id", 0);
        getData();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.v_top_left) {
            finish();
        }
    }

    //region 接口调用方法

    /**
     * 获取数据
     */
    private void getData() {
        // When offline, shows a toast and returns without scheduling a retry.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        // The token goes into the request header, so the request is not sent without the app
        // object and a non-empty token.
        if (app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // When the token needs a refresh, the request runs from the refresh callback; otherwise it
        // is sent at once.
        if (JwtUtil.needRefresh())
            JwtUtil.refresh(activity, app.getJwt(), this::getData_);
        else
            getData_();
    }

    private void getData_() {
        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        Observable<CommonQuestionBean> observable =
                RetrofitManager.getServiceV1().getCommonQuestion("" + questionId, header);

        // Replies without data or question are logged and dropped here, so the observer's onNext
        // never sees them and the title and content stay unchanged.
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
                        // Html.fromHtml calls this getter once for each img tag while it parses,
                        // so every image is downloaded and decoded before the Spanned is returned.
                        url = new URL(source);
                        try (InputStream in = url.openStream()) {
                            drawable = Drawable.createFromStream(in, null);
                        }
                        // A missing or zero-width image returns null, which keeps the division
                        // below from dividing by zero.
                        if (drawable == null || drawable.getIntrinsicWidth() <= 0)
                            return null;
                        int lineWidth = DimenUtil.getWidthInPx();
                        // Scales the image to screen width and keeps its aspect ratio; a 400x300
                        // image on a 1080 px screen gets bounds 1080x810.
                        drawable.setBounds(0, 0, lineWidth, lineWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                    } catch (IOException e) {
                        // An unreadable or malformed URL ends here, and the getter returns
                        // whatever drawable was decoded before the exception, usually null.
                        e.printStackTrace();
                    }
                    return drawable;
                };
                Spanned span = Html.fromHtml(data.getAnswer(), imgGetter, null);
                // View.post queues setText on the view's UI thread.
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

                // The filter above has already checked that bean, data and question are not null.
                CommonQuestionBean.DataBean.QuestionBean data = bean.getData().getQuestion();
                if (!TextUtils.isEmpty(data.getQuestion()))
                    binding.tvTitle.setText(data.getQuestion());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Besides the base handling, the error is only logged; there is no retry and the
                // views keep their current content.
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
