/*
 * Shows a class report web page in a BridgeWebView and lets the user switch which class it reports
 * on. The caller passes the class list and page URL in a nested bundle, initData reads them back,
 * and the page talks to the activity through named bridge handlers that return the JWT, status bar
 * height and class id. Choosing a class in the title popup updates the shared title field, pushes
 * the new id to the page through changeTitle and saves the id and title on the app object. The web
 * view is built only when a URL arrives, and is torn down in onDestroy.
 */
package com.weldaro.readbook.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.me.ClassReportAdapter;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.TeacherMeBean;
import com.weldaro.readbook.bean.web.WebDataPointBean;
import com.weldaro.readbook.databinding.ActivityClassReportBinding;
import com.weldaro.readbook.util.DataPointUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.WebViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.CustomPopWindow;

import java.util.ArrayList;

public class ClassReportActivity extends BaseActivity implements View.OnClickListener {
    private ActivityClassReportBinding binding;
    private BridgeWebView wv;
    private String url;
    private String title = "";
    private ArrayList<TeacherMeBean.DataBean.ClassesBean> beans;

    /**
     * A null activity starts nothing. Both extras sit inside one bundle under "intent_bundle", and
     * initData must read them with these same keys.
     */
    public static void startActivity(Activity activity, ArrayList<TeacherMeBean.DataBean.ClassesBean> beans, String url) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, ClassReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_beans", beans);
        bundle.putString("bundle_url", url);
        intent.putExtra("intent_bundle", bundle);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityClassReportBinding.inflate(inflater);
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
        ViewUtil.gone(binding.top.tvTopCenter);
        ViewUtil.setMargins(binding.tvTitle, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        //当前班级
        title = app.getGradeClass();
        binding.tvTitle.setText(title);
    }

    @Override
    protected void initData() {
        //数据
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        Bundle securityBundle = intent.getBundleExtra("intent_bundle");
        if (null == securityBundle) {
            return;
        }
        beans = securityBundle.getParcelableArrayList("bundle_beans");
        url = securityBundle.getString("bundle_url");
        // An empty URL leaves wv null, so no web view, error handling or bridge handlers are set
        // up.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //web
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        wv = new BridgeWebView(this);
        wv.setLayoutParams(lp);
        binding.layout.addView(wv);

        WebViewUtil.config(wv);

        // The error listener is attached after loadUrl, so its callbacks control the view from
        // then on: showError swaps the web view for the error layout and hideError swaps it back.
        wv.loadUrl(url);
        wv.setOnErrorListener(new BridgeWebView.OnErrorListener() {
            @Override
            public void showError() {
                ViewUtil.gone(wv);
                ViewUtil.visible(binding.layoutNetError.layoutNetError);
                // The error layout is pushed down by the x84 dimension plus the status bar height
                // so it sits below the top bar, not under it.
                ViewUtil.setMargins(binding.layoutNetError.layoutNetError, 0, ResourcesUtil.getDimensionPixelOffset(context, R.dimen.x84) + ImmersionBar.getStatusBarHeight(activity), 0, 0);
                binding.layoutNetError.layoutNetError.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                // This listener replaces the activity listener set at the end of initData, though
                // both do the same thing: call setFirst(true) and reload the stored URL.
                binding.layoutNetError.layoutNetError.setOnClickListener(view -> {
                    wv.setFirst(true);
                    wv.loadUrl(url);
                });
            }

            @Override
            public void hideError() {
                ViewUtil.visible(wv);
                ViewUtil.gone(binding.layoutNetError.layoutNetError);
            }
        });


        // Back with history goes back in the web view and is consumed. Volume keys are ignored.
        // Back without history finishes the activity; other keys are passed on.
        wv.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if ((i == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
                    wv.goBack();
                    return true;
                } else {
                    if (i == KeyEvent.KEYCODE_VOLUME_UP || i == KeyEvent.KEYCODE_VOLUME_DOWN) {
                        //do nothing
                    } else if (i == KeyEvent.KEYCODE_BACK) {
                        finish();
                    }
                }
            }
            return false;
        });


        //接收H5数据，这里的"init"要与H5的一致
        wv.registerHandler("init", (s, function) -> {
            //传给H5
            JsonObject param = new JsonObject();
            param.addProperty("jwt", app.getJwt());
            // 顶部导航高度
            param.addProperty("topNavHeight", "0");
            // 底部导航高度
            param.addProperty("bottomNavHeight", "0");
            String gson = new Gson().toJson(param);
            function.onCallBack(gson);

            //刷新标题
            changeTitle(String.valueOf(app.getGradeId()));
        });

        //获取jwt，这里的"getToken"要与H5的一致
        wv.registerHandler("getToken", (s, function) -> function.onCallBack(app.getJwt()));

        //获取状态栏高度，这里的"getStatusBarHeight"要与H5的一致
        wv.registerHandler("getStatusBarHeight", (s, function) -> function.onCallBack(String.valueOf(DimenUtil.px2dp(context, ImmersionBar.getStatusBarHeight(activity)))));

        //获取ClassId，这里的"getClassId"要与H5的一致
        wv.registerHandler("getClassId", (s, function) -> {
            // The page gets a class id only when the user type is 2; for other users no callback
            // is made.
            if (app.getUserType() == 2) {
                function.onCallBack(String.valueOf(app.getGradeId()));
            }
        });

        //数据点
        wv.registerHandler("track", (s, function) -> {
            // An empty payload is skipped; otherwise the JSON is parsed into WebDataPointBean and
            // its category, name, value and params go to DataPointUtil.post.
            if (!TextUtils.isEmpty(s)) {
                WebDataPointBean bean = new Gson().fromJson(s, WebDataPointBean.class);
                DataPointUtil.post(activity, bean.getCategory(), bean.getName(), bean.getValue(), bean.getParams());
            }
        });

        // This handler always answers "1", whatever the page sends.
        wv.registerHandler("navManager", (s, function) -> function.onCallBack("1"));

        binding.top.top.setOnClickListener(this);
        binding.top.vTopLeft.setOnClickListener(this);
        binding.layoutNetError.layoutNetError.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        if (wv != null) {
            // The page is cleared and the history dropped, then the view is detached from its
            // parent before destroy, since WebView.destroy expects a view that is no longer
            // attached.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        // The web view is released before super.onDestroy runs.
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top) {
            showPopWindow();
        } else if (view.getId() == R.id.v_top_left) {
            onBackPressed();
        } else if (view.getId() == R.id.layout_net_error) {
            wv.setFirst(true);
            wv.loadUrl(url);
        }
    }


    /**
     * Uses the title field, so callers must set it first, then sends the class id to the page's
     * "ModifyClassid" handler and ignores any reply.
     */
    private void changeTitle(String classId) {
        binding.tvTitle.setText(title);
        wv.callHandler("ModifyClassid", classId, data -> {
        });
    }

    private void showPopWindow() {
        // A new popup, list and adapter are built on each tap of the top bar, shown under the
        // title and filled from the beans passed in at start.
        View view = View.inflate(context, R.layout.layout_pop_class_report, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8F)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(binding.tvTitle);
        RecyclerView rv = view.findViewById(R.id.rv);
        RecyclerViewUtil.config(new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false), rv);
        ClassReportAdapter adapter = new ClassReportAdapter(beans);
        rv.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener((adapter1, view1, i) -> {
            TeacherMeBean.DataBean.ClassesBean bean = (TeacherMeBean.DataBean.ClassesBean) adapter1.getData().get(i);
            if (null == bean) {
                return;
            }

            // The title is rebuilt from the chosen class: grade "G" with class "C" gives "GC",
            // grade alone gives "G", class alone gives "C", and both empty leave it blank.
            title = "";
            if (!TextUtils.isEmpty(bean.getGrade()) && !TextUtils.isEmpty(bean.getClassName())) {
                title = bean.getGrade() + bean.getClassName();
            } else if (!TextUtils.isEmpty(bean.getGrade()) && TextUtils.isEmpty(bean.getClassName())) {
                title = bean.getGrade();
            } else if (TextUtils.isEmpty(bean.getGrade()) && !TextUtils.isEmpty(bean.getClassName())) {
                title = bean.getClassName();
            }
            // changeTitle runs after title is set because it reads that field; the id and title
            // are then saved on the app so initView and the init handler pick them up later.
            changeTitle(String.valueOf(bean.getId()));
            app.setGradeId(bean.getId());
            app.setGradeClass(title);
            popWindow.dismiss();
        });
    }
}
