package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.teacher.TeacherInfoBean;
import com.weldaro.readbook.ui.fragment.teacher.adapter.ReportClassAdapter;
import com.weldaro.readbook.util.WebViewUtil;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.view.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级报告: the H5 report page (url from the teacher info) in mLayout, with a class picker under
 * the title; picking a class shows it in the title and hands its id to the page ("ModifyClassid").
 */
public class MyclassReporActivity extends BaseTitleActivity {
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    @BindView(R.id.banner_toolbar)
    Toolbar banner_toolbar;
    @BindView(R.id.banner_do_left)
    LinearLayout banner_do_left;
    @BindView(R.id.banner_title_tv)
    AutofitTextView banner_title_tv;
    @BindView(R.id.relative_class)
    RelativeLayout relative_class;

    private BridgeWebView mWebView;
    private List<TeacherInfoBean.ClassesBean> classes;
    private int classId = -1;
    private CustomPopWindow mListPopWindow;

    /**
     * The classes and the report address travel as the "classes" and "url" extras.
     */
    public static void startAction(Activity activity, List<TeacherInfoBean.ClassesBean> classes, String url) {
        Intent intent = new Intent(activity, MyclassReporActivity.class);
        intent.putExtra("classes", new ArrayList<>(classes));
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myclass_repor;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        mToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        classes = (List<TeacherInfoBean.ClassesBean>) getIntent().getSerializableExtra("classes");
        if (classes == null) {
            classes = new ArrayList<>();
        }
        // The first class is shown until another one is picked.
        if (classes.size() > 0) {
            showClass(classes.get(0));
        }
        banner_do_left.setOnClickListener(v -> finish());
        relative_class.setOnClickListener(v -> showClasses());

        mWebView = new BridgeWebView(this);
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayout.addView(mWebView);
        WebViewUtil.config(mWebView);
        //H5初始化
        mWebView.registerHandler("init", (data, function) -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jwt", SPUtils.getString(context, "jwt", ""));
                jsonObject.put("topNavHeight", "0");
                jsonObject.put("bottomNavHeight", "0");
                function.onCallBack(jsonObject.toString());
                modifyClassid();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
    }

    private void showClass(TeacherInfoBean.ClassesBean bean) {
        classId = bean.getId();
        banner_title_tv.setText(bean.getGrade() + bean.getClassName());
    }

    private void modifyClassid() {
        if (classId != -1) {
            mWebView.callHandler("ModifyClassid", String.valueOf(classId), data -> {
            });
        }
    }

    private void showClasses() {
        View customView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        ListView listview = (ListView) customView.findViewById(R.id.list_view);
        listview.setAdapter(new ReportClassAdapter(context, classes));
        listview.setOnItemClickListener((parent, view, position, id) -> {
            showClass(classes.get(position));
            modifyClassid();
            mListPopWindow.dismiss();
        });
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(customView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(relative_class);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
