/*
 * Shows one notification passed in from the list screen and reports it to the server as read.
 * startActivity wraps the Parcelable bean in a Bundle; initView unpacks it, keeps its id, and
 * fills the title, date and HTML-rendered content. initData then posts that id in a multipart form
 * under "ids", after checking network and token and refreshing the token first when JwtUtil asks
 * for it. The server's answer is only logged.
 */
package com.weldaro.readbook.ui.activity.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.weldaro.readbook.bean.notification.NotificationBean;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.databinding.ActivityNotificationDetailBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

// 通知详情
public class NotificationDetailActivity extends BaseActivity implements View.OnClickListener {

    private ActivityNotificationDetailBinding binding;
    /**
     * Set from the bean in initView and sent by postData_. It stays 0 when the intent, bundle or
     * bean is missing, and initData still posts it without checking.
     */
    private int id;

    public static void startActivity(Activity activity, NotificationBean.DataBean.NotificationsBean bean) {
        if(activity == null) {
            return;
        }

        Intent intent = new Intent(activity, NotificationDetailActivity.class);
        Bundle bundle = new Bundle();
        // The bean is nested in a bundle under "bundle_bean", and the bundle under
        // "intent_bundle"; initView reads it back through the same two keys.
        bundle.putParcelable("bundle_bean", bean);
        intent.putExtra("intent_bundle", bundle);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        binding = ActivityNotificationDetailBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
        binding.top.tvTopCenter.setText(R.string.title_notification_detail);

        Intent intent = getIntent();
        if(intent == null) {
            return;
        }
        // Each missing link returns early, leaving the title, date and content unfilled and id at
        // its default.
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        if(bundle == null) {
            return;
        }
        NotificationBean.DataBean.NotificationsBean bean = bundle.getParcelable("bundle_bean");
        if(bean == null) {
            return;
        }
        id = bean.getId();
        binding.iv.showRound(activity, context, R.drawable.ic_logo);
        binding.tvTitle.setText(bean.getTitle());
        binding.tvDate.setText(bean.getCreatedAt());

        Spanned text;
        // API 24 and later take a mode flag, and FROM_HTML_MODE_LEGACY keeps the older rendering;
        // earlier versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(bean.getContent(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(bean.getContent());
        }
        binding.tvContent.setText(text);
        // Lets the content TextView scroll its own text when it is longer than the view.
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.top.vTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        postData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_top_left: // 返回
                onBackPressed();
                break;
        }
    }

    // 通知操作(已阅读)
    private void postData() {
        if(!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if(app == null || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        if(JwtUtil.needRefresh()) { // 刷新
            // The refresh path passes postData_ as the callback, so the read report is sent from
            // inside the refresh flow.
            JwtUtil.refresh(activity, app.getJwt(), this::postData_);
        } else { // 不刷新
            postData_();
        }
    }
    private void postData_() {
        Map<String, String> header = new HashMap<>(); // 请求头
        // The token is read at call time, so after a refresh the header carries the value app
        // holds then.
        header.put("AUTHORIZATION", app.getJwt());

        // Builds a form body with one "ids" field holding this notification's id, and passes only
        // its parts to the service call.
        List<MultipartBody.Part> partList = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("ids", String.valueOf(id))
                .build().parts();

        Observable<PostBean> observable = RetrofitManager.getServiceV1().postNotification(header, partList);
        RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
            @Override
            public void onNext(PostBean postBean) {
                super.onNext(postBean);
                // Both outcomes are only logged; nothing is shown to the user.
                if(postBean == null) { // 加载失败
                    LogUtil.e("Post通知错误>>>>>");
                } else { // 加载成功
                    LogUtil.e("Post通知成功>>>>>");
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed report is only logged; the list screen has already marked the item read
                // in memory.
                LogUtil.e("Post通知失败>>>>>" + e.getMessage());
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
