/*
 * Builds a task screen with two tabs, each backed by its own TasksFragmnet page. initView sets the
 * title and status bar, reads the stored jwt from SPUtils and then calls initFragments.
 * initFragments creates one fragment per tab index and hands the list to initViewPager.
 * initViewPager wraps the fragments and tab titles in one adapter and links the pager to the
 * TabLayout. getBannerData is the one network call here and needs jwt, so it only has a token
 * after initView has run.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.MyPagerAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerNewsBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.fragment.student.TasksFragmnet;
import com.weldaro.readbook.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseTitleActivity  {


    String jwt;

    private static List bannerurls;
    Banner mBanner;


    private MyPagerAdapter mAdapter;//适配器
    private ArrayList<Fragment> mFragmentList;//存放fragment的集合

    @BindView(R.id.tabLayout)//Tabbar
            TabLayout mTabLayout;
    private ArrayList<String> titleList = new ArrayList<String>() {
        {
            add("未结束任务");
            add("已结束任务");
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_task;
    }

    /**
     * Launches this screen and puts the given url into the intent under the "url" key.
     */
    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTitleTv.setText("任务");
        mImmersionBar.with(this).statusBarDarkFont(true).init();
// Falls back to an empty string when no token has been saved, so the header in getBannerData is
// then sent empty.
jwt = SPUtils.getString(context,"jwt", "");
        initFragments();
    }

    private void getBannerData() {

        // Sends a GET with the token in the AUTHORIZATION header and home=0; tag(this) ties the
        // request to this activity so OkGo can cancel it by tag.
        OkGo.<LzyResponse<ServerNewsBean>>get("https://api.app-server.example/api/v1/getNews")//
                .tag(this)//
                .headers("AUTHORIZATION", jwt)

                .params("home", "0")
                .execute(new MyCallback<LzyResponse<ServerNewsBean>>(TaskActivity.this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerNewsBean>> response) {
                    }
                });
    }


    /**
     * 根据tab position创建相应的fragment
     *
     * @param position
     * @return
     */
    private TasksFragmnet createListFragments(int position) {
        TasksFragmnet tasksFragmnet = new TasksFragmnet();
        Bundle bundle = new Bundle();
        // The index and count are passed as strings, so the fragment has to read them back as
        // strings.
        bundle.putString("tasks_index", position + "");
        // The list size is read while the list is still being filled, so the first fragment gets
        // "0" and the second "1".
        bundle.putString("tasks_num", mFragmentList.size() + "");
        tasksFragmnet.setArguments(bundle);
        return tasksFragmnet;
    }

    /**
     * fragment初始化
     */
    private void initFragments() {
        mFragmentList = new ArrayList<>();
        //添加tab
        for (int i = 0; i < 2; i++) {
            mFragmentList.add(createListFragments(i));
        }
        initViewPager();
    }


    @BindView(R.id.vp)//viewpager对象
            ViewPager mViewPager;

    /**
     * viewpager初始化
     */
    private void initViewPager() {
        // With two pages and a limit of 2, both fragments stay created when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);//设置ViewPager的预加载界面数量（预加载后viewPager场景直接调用）
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, mFragmentList);//创建适配器


        mViewPager.setAdapter(mAdapter);
        // TabLayout builds its tabs from the pager's adapter, so this call has to come after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);//关联viewpager和tablayout

    }
}
