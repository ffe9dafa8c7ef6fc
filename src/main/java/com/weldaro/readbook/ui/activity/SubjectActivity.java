package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.BaseFragmentAdapter_sub;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerSubQuesBean;
import com.weldaro.readbook.bean.SubMakeSureEvent;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.ui.activity.question.TaskCompleteActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.FileService;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SubjectActivity extends BaseTitleActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String localSid;
    private String otherSid;
    GetRequest<LzyResponse<ServerSubQuesBean>> request;
    private int docount=0;
    /**
     * Set to the number of pages once the question list has loaded.
     */
    int allSubjectCount = 0;
    private BaseFragmentAdapter_sub mAdapter;
    /**
     * 以题目序号存储答案的url
     */
    private Map<Integer, String> mMap_select;
    private String bookId;
    /**
     * 此类用来判断是否可以跳转
     */
    List<SubjectFragmnet> fragmentList;
    String jwt;
    String isExpired;

    /**
     * visiable must not be null, because initView calls equals on it; the value "show" selects the
     * request without the other user's sid.
     */
    public static void startAction(Context context, String bookId, String visiable, String fromtype,String isExpired) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra(AppConstant.DETAILS_BOOK_ID, bookId);
        intent.putExtra("visiable", visiable);
        intent.putExtra("fromtype", fromtype);
        intent.putExtra("intent_is_expired", isExpired);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_taskdetail;
    }

    @Override
    public void initView() {
        mImmersionBar.with(this).statusBarDarkFont(true).init();
        jwt = SPUtils.getString(context, "jwt", "");

        bookId = getIntent().getStringExtra(AppConstant.DETAILS_BOOK_ID);
        // bookId and fromtype are saved to SPUtils as well as being read from the intent.
        SPUtils.put(context, "bookId", bookId);
        SPUtils.put(context, "from", getIntent().getStringExtra("fromtype"));

        otherSid = SPUtils.getString(context, "othersid", "");
        localSid = SPUtils.getString(context, "sid", "");

        L.e("otherSid--->" + otherSid + "\nlocalSid--->" + localSid);

        mToolbar.setVisibility(View.GONE);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.blue).init();

        visiable = getIntent().getStringExtra("visiable");
        isExpired = getIntent().getStringExtra("intent_is_expired");

        // Any value other than "show" means the answers shown belong to the user stored as
        // othersid.
        samePoeple = visiable.equals("show");
        if(!samePoeple){
            request = OkGo.get("https://api.service-host.example/api/v1/subjects/" + bookId +"?sid="+otherSid);
        }else{
            request = OkGo.get("https://api.service-host.example/api/v1/subjects/" + bookId);
        }
        // The jwt goes in the AUTHORIZATION header, and the activity tag lets the request be
        // cancelled together with this screen.
        request.tag(this).headers("AUTHORIZATION", jwt);

        request.execute(new DialogCallback<LzyResponse<ServerSubQuesBean>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<ServerSubQuesBean>> response) {

                if (response != null) {
                    // The list and the answer map are rebuilt on every successful load, so any
                    // answers recorded earlier are dropped.
                    fragmentList = new ArrayList<>();
                    mMap_select = new HashMap<>();
                    for (int i = 0; i < response.body().data.subjects.size(); i++) {
                        // Position i becomes the fragment's zero-based tasks_index and its
                        // one-based tasks_id.
                        fragmentList.add(createListFragments(visiable,i,response.body().data.subjects.get(i)));
                    }
                    allSubjectCount = fragmentList.size();
                    SPUtils.put(context,"subject_ques_num",allSubjectCount+"");
                    // An existing adapter gets the new fragment list instead of being replaced.
                    if (mAdapter == null) {
                        mAdapter = new BaseFragmentAdapter_sub(getSupportFragmentManager(), fragmentList, null);
                    } else {
                        mAdapter.setFragments(getSupportFragmentManager(), fragmentList, null);
                    }

                    // Keeping every page alive means scrolled-away pages keep their state and
                    // stopAll can reach all of them.
                    mViewPager.setOffscreenPageLimit(fragmentList.size());//预加载

                    mViewPager.setAdapter(mAdapter);
                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // 全部停止上一页的音频，这里无法精确到上一页的停止操作，所以把全部fragment 停止

                            stopAll();

                        }

                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Example: index 0 gives tasks_id "1" and tasks_index "0". It reads the isExpired field, so
     * initView must set that field first.
     */
    private SubjectFragmnet createListFragments(String visiable,int index,ServerSubQuesBean.SubjectsBean subject) {
        SubjectFragmnet fragmnet = new SubjectFragmnet();
        Bundle bundle = new Bundle();
        bundle.putString("tasks_id", "" + (index + 1));
        bundle.putString("tasks_index", "" + index);
        bundle.putString("visiable", visiable);
        bundle.putString("bundle_is_expired", isExpired);
        bundle.putSerializable("bundle_sub_ser", subject);
        fragmnet.setArguments(bundle);
        return fragmnet;
    }
    /**
     * Default that initView overwrites with the intent extra.
     */
    String visiable="show";
    boolean samePoeple=false;

    public void todoSubmit() {
        L.e("todoSubmit"+"\ndocount---"+docount +"\nallSubjectCount---"+allSubjectCount+"\nbookId---" + bookId);

        // Example: with 5 questions, docount 5 opens the completion screen and docount 4 shows a
        // toast.
        if(docount>=allSubjectCount)  {

            TaskCompleteActivity.startActivity(activity, Integer.parseInt(bookId), 3, 0, "", false);
            finish();
        }else{

            T.showShort(context,"请完成全部题目");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SubMakeSureEvent event) {
        if (event != null) {
            L.e("收到消息：【" + event.getMessage() + "】");
            // Keys are page indexes, so a second answer for the same page replaces the first, and
            // size counts distinct pages.
            mMap_select.put(event.getIndexFragment(), event.getVoiceUrl());
            // Progress is updated only when the map has reached event.getSize() or the reporting
            // page's canNext is true; otherwise docount stays unchanged.
            if (!(mMap_select.size() >= event.getSize()) && !fragmentList.get(event.getIndexFragment()).canNext) return;
            for (int i = 0; i < mMap_select.size(); i++) {

                // The assignment inside the log sets docount, so after the loop docount equals the
                // map size. Example: answers for pages 0, 1 and 2 give docount 3.
                L.e("{\n" + "目前已做：" + (docount = i + 1) + "/" + "答案：" + mMap_select.get(i) + "\n}");

            }
        }
    }

    /**
     * Each fragment is stopped in its own try, so a failure in one page does not keep the rest
     * playing.
     */
    private void stopAll() {
        for (Fragment fragment : fragmentList) {
            try {
                ((SubjectFragmnet) fragment).stopMediaPlayer();
                ((SubjectFragmnet) fragment).endyuyin();
            } catch (Exception e) {
                L.e("停止失败");
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FileService.deleteDir runs after the base class has finished its own teardown.
        FileService.deleteDir();
    }
}
