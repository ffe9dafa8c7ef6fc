/*
 * Shows one notice whose id, title, date and HTML body arrive as intent extras from startAction,
 * and renders the body as styled, scrollable text. It then posts the notice id with the stored
 * token to the notifications endpoint. The reply is not read: onSuccess is empty and onError only
 * passes the response to the base callback.
 */
package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.NoticeBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MyNoticeDetailActivity extends BaseTitleActivity {
    @BindView(R.id.txt_content_detail)
    TextView content_detail;
    @BindView(R.id.my_title)
    TextView txt_title;
    @BindView(R.id.txt_notic_times)
    TextView txt_notic_times;

    private String jwt;
    private String sid;
    private String content;
    private String title;
    private String CreatedAt;


    /**
     * The parameter order (sid, title, CreatedAt, content) differs from the order of the putExtra
     * calls, so callers must follow this signature and not the extra order.
     */
    public static void startAction(Context context, String sid, String title, String CreatedAt, String content) {
        Intent intent = new Intent(context, MyNoticeDetailActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("content", content);
        intent.putExtra("CreatedAt", CreatedAt);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv.setText("通知详情");
        jwt = SPUtils.getString(context, "jwt", "");
        sid = getIntent().getStringExtra("sid");
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        CreatedAt = getIntent().getStringExtra("CreatedAt");

        // FROM_HTML_MODE_LEGACY exists from API 24 on; older systems have only the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            charSequence = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            charSequence = Html.fromHtml(content);
        }
        // ScrollingMovementMethod lets a long body scroll inside its TextView instead of being cut
        // off.
        content_detail.setMovementMethod(ScrollingMovementMethod.getInstance());
        content_detail.setText(charSequence);
        txt_title.setText(title);
        txt_notic_times.setText(CreatedAt);

        getSearchData();
    }

    private void getSearchData() {
        // Sends the notice id as "ids" with the token in the AUTHORIZATION header; tag(this)
        // groups the request under this activity.
        OkGo.<LzyResponse<NoticeBean>>post("https://api.readapp.example/api/v1/notifications")
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .params("ids", sid)
                .execute(new MyCallback<LzyResponse<NoticeBean>>(this) {

                    @Override
                    public void onSuccess(Response<LzyResponse<NoticeBean>> response) {
                    }

                    @Override
                    public void onError(Response<LzyResponse<NoticeBean>> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Holds the body after fromHtml converts it and before setText shows it.
     */
    CharSequence charSequence;

    @Override
    protected int setLayoutId() {
        return R.layout.act_notic_detail;
    }
}
