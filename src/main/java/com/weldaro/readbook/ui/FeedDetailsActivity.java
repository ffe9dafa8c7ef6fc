/*
 * Shows one help question with its answer. The question id comes in the "urld" intent extra, and
 * initView reads it together with the stored jwt before fetching the entry. The question text goes
 * straight into one TextView. The answer HTML is turned into a Spanned on a worker thread, with
 * every image downloaded and scaled to screen width, and is then passed through a Handler to the
 * second TextView. The two click targets either close this screen or open the feedback screen.
 */
package com.weldaro.readbook.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.FeedListBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.ui.activity.FeedBackActivity;
import com.weldaro.readbook.utils.SPUtils;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *  帮助问题解决详情
 */

public class FeedDetailsActivity extends BaseTitleActivity {

    @BindView(R.id.feed_delete)
    TextView feeddelete;
    @BindView(R.id.feed_delete_content)
    TextView feeddeletecontet;
    /**
     * Both the sender and the handler use this code; nothing assigns it, so it stays 0 on both
     * sides.
     */
    private int MSG_WHAT;
    private String id;
    private String jwt;


    /**
     * The id goes under the key "urld", which initView reads back, so the key must match on both
     * sides.
     */
    public static void startAction(Context context, String urld) {
        Intent intent = new Intent(context, FeedDetailsActivity.class);
        intent.putExtra("urld", urld);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_feeddetails;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("帮助");
        mImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // With no saved jwt this is an empty string, and the request below sends that empty value.
        jwt = SPUtils.getString(context, "jwt", "");

        Intent intent = getIntent();
        id = intent.getStringExtra("urld");

        // This must come after jwt and id are set, because the request uses both.
        getFeedData();
    }

    @OnClick({R.id.resolved, R.id.no_solved})
    public void onclk(View view) {
        switch (view.getId()) {
            case R.id.resolved:
                finish();
                break;
            case R.id.no_solved:
                FeedBackActivity.startAction(context);
                break;
        }
    }

    public void htmlWebPic(final String htmlContent) {
        new Thread(new Runnable() {
            // The message is taken from the handler's pool when the Runnable is created, on the
            // calling thread, before the worker starts.
            Message msg = handler.obtainMessage();

            @Override
            public void run() {
                //解析富文本为图片 ---------------------------------------------------
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = null;
                        URL url;
                        try {
                            url = new URL(source);
                            //获取图片
                            InputStream is = url.openStream();
                            try {
                                drawable = Drawable.createFromStream(is, null);
                            } finally {
                                is.close();
                            }
                            if (drawable == null) {
                                return null;
                            }
                            //获取屏幕的宽度
                            int width = getWindowManager().getDefaultDisplay().getWidth();
                            // The image is stretched to screen width and keeps its aspect ratio in
                            // integer maths; for example, a 600x400 image on a 1080-wide screen
                            // gets height 1080*400/600 = 720.
                            drawable.setBounds(0, 0, width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Returns null if the URL is malformed, the download throws or the image cannot be decoded.
                        return drawable;
                    }
                };
                // fromHtml calls the image getter for each image, so the blocking downloads happen
                // on this worker thread and not the main one.
                Spanned spanned = Html.fromHtml(htmlContent, imageGetter, null);
                msg.what = MSG_WHAT;
                msg.obj = spanned;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The Handler is built while the activity is constructed, using that thread's Looper, which is
     * the main one. So handleMessage updates the TextView on the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_WHAT) {
                // Makes long answers scroll inside the TextView.
                feeddeletecontet.setMovementMethod(ScrollingMovementMethod.getInstance());
                feeddeletecontet.setText((CharSequence) msg.obj);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Sends a GET for the entry whose id is added to the path; tag(this) files the request under
     * this activity.
     */
    public void getFeedData() {
        OkGo.<LzyResponse<FeedListBean>>get("https://api.readapp.example/api/v1/assists/" + id)
                .tag(this)
                .headers("AUTHORIZATION", jwt)//
                .execute(new DialogCallback<LzyResponse<FeedListBean>>(this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<FeedListBean>> response) {
                        if (response != null) {
                            // An entry without a question leaves both TextViews unchanged.
                            if (response.body().data.question != null) {
                                feeddelete.setText("Q：" + response.body().data.question.question);
                                // The answer field is parsed as HTML, and images are loaded before
                                // it is shown.
                                htmlWebPic(response.body().data.question.answer);

                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<FeedListBean>> response) {
                        super.onError(response);
                    }
                });

    }

}
