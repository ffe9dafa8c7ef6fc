package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.BaseFragmentAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ObjMakeSureEvent;
import com.weldaro.readbook.bean.ServerObjQuesBean;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.ui.activity.question.TaskCompleteActivity;
import com.weldaro.readbook.ui.fragment.ObjectFragmnet;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择题类
 */
@BindEventBus
public class ObjectActivity extends BaseTitleActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Pages in question order; position i holds question i.
     */
    private List<Fragment> fragmentList;
    private BaseFragmentAdapter mAdapter;
    private String jwt;
    private String bookId;
    private String booleanboon;
    private String isExpired;
    /**
     * One {qid, answer} object per question, in index order. It stays null until the first answer
     * event arrives.
     */
    List<JSONObject> jsonObjects;

    /**
     * 客观题一共答对分数
     */
    private String objScore;

    /**
     * These three maps are keyed by zero-based question index and hold the user's choice, the
     * correct answer and the question id. They are created in the fetch callback, so answer events
     * need the fetch to have finished first. Answering a question again overwrites its entry, so a
     * map's size counts distinct questions answered.
     */
    private Map<Integer, String> mMap_select;
    private Map<Integer, String> mMap_right;
    private Map<Integer, String> mMap_qid;

    /**
     * 一共有几道客观题
     */
    private int allObjectCount = 0;
    /**
     * 一共答对多少道题
     */
    private int countFenshu = 0;

    /**
     * 目前一共做了几道客观题
     */
    private int docount = 0;

    /**
     * Only the book id goes into the intent. The "boolean_boon" and "overdue" extras read in
     * initView then come back null, and every page receives those nulls.
     */
    public static void startAction(Context context, String bid) {
        Intent intent = new Intent(context, ObjectActivity.class);
        intent.putExtra(AppConstant.DETAILS_BOOK_ID, bid);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_taskdetail;
    }

    @Override
    public void initView() {
        jwt = SPUtils.getString(context, "jwt", "");
        bookId = getIntent().getStringExtra(AppConstant.DETAILS_BOOK_ID);
        booleanboon = getIntent().getStringExtra("boolean_boon");
        isExpired = getIntent().getStringExtra("overdue");
        L.e("bid--->" + bookId);
        SPUtils.put(context, "bookId", bookId);
        mToolbar.setVisibility(View.GONE);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black).init();
        // The request carries the jwt as the AUTHORIZATION header and is tagged with this
        // activity. The pager has no pages until this callback runs.
        OkGo.<LzyResponse<ServerObjQuesBean>>get("https://api.app-server.example/api/v1/objects/" + bookId)
                .tag(this)
                .headers("AUTHORIZATION", jwt)
                .execute(new DialogCallback<LzyResponse<ServerObjQuesBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerObjQuesBean>> response) {
                        if (response != null) {
                            fragmentList = new ArrayList<>();
                            mMap_select = new HashMap<>();
                            mMap_right = new HashMap<>();
                            mMap_qid = new HashMap<>();
                            allObjectCount = response.body().data.objects.size();
                            for (int i = 0; i < response.body().data.objects.size(); i++) {
                                fragmentList.add(createListFragments(i, response.body().data.objects.get(i)));
                            }
                            allObjectCount = fragmentList.size();
                            SPUtils.put(context, "object_ques_num", allObjectCount + "");// 得到客观题目总数
                            // On a repeated load the existing adapter receives the new list
                            // instead of being replaced.
                            if (mAdapter == null) {//如果没有适配器，则new
                                mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, null);
                            } else {//有的话就通知更新界面
                                mAdapter.setFragments(getSupportFragmentManager(), fragmentList, null);
                            }
                            // An offscreen limit equal to the page count keeps every question page
                            // alive. With 10 questions, no page is destroyed when the user swipes
                            // away from it.
                            mViewPager.setOffscreenPageLimit(fragmentList.size());
                            mViewPager.setAdapter(mAdapter);
                        }
                    }
                });
    }

    /**
     * Packs one question into the page arguments, all as strings. For i = 2, "tasks_id" is "3"
     * (the number shown) and "tasks_index" is "2" (the key echoed back in answer events). The
     * question bean also goes in, serialized.
     */
    private ObjectFragmnet createListFragments(int i, ServerObjQuesBean.ObjectsBean s) {
        ObjectFragmnet tFragmnet = new ObjectFragmnet();
        Bundle mBundle = new Bundle();
        mBundle.putString("tasks_id", (i + 1) + "");
        mBundle.putString("tasks_index", i + "");
        mBundle.putString("tasks_num", allObjectCount + "");
        mBundle.putString("Selected_answers", s.answer);
        mBundle.putString("right_ans", s.right_answer);
        mBundle.putString("boolean_boon", booleanboon);
        mBundle.putString("overdue", isExpired);

        mBundle.putSerializable("bundle_obj_ser", s);
        tFragmnet.setArguments(mBundle);
        return tFragmnet;
    }

    /**
     * 选择题中消息的一个接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ObjMakeSureEvent eventmessage) {
        // All three maps are filled under the same index, so they stay the same size.
        if (eventmessage != null) {
            L.e("收到消息：【" + eventmessage.getMessage() + "】");
            mMap_select.put(eventmessage.getIndexFragment(), eventmessage.getWhichSelect());// 存键值对（题目index，用户选择的答案）
            mMap_right.put(eventmessage.getIndexFragment(), eventmessage.getAnswer());// 存键值对（题目index，正确答案）
            mMap_qid.put(eventmessage.getIndexFragment(), eventmessage.getMessage());// 存键值对（题目index，题目qid）
            // The upload list is recreated on every event but filled only when all questions are
            // answered, so it holds the latest choices.
            jsonObjects = new ArrayList<>();
            L.e("\n总题目数量：" + eventmessage.getSize() + " ：当前题目qid："
                    + eventmessage.getMessage()
                    + "\nmMap_select.size()---->" + mMap_select.size() + " ：mMap_select----->" + mMap_select.toString()
                    + "\nmMap_right.size()---->" + mMap_right.size() + " ：mMap_right----->" + mMap_right.toString()
                    + "\nmMap_qid.size()---->" + mMap_qid.size() + " ：mMap_qid----->" + mMap_qid.toString());
            // Moves to the next page unless this was the last one. With size 5, index 3 goes to
            // page 4 and index 4 stays put.
            if (eventmessage.getIndexFragment() + 1 < eventmessage.getSize()) {// +1 之后不大于总的题目数量才让跳转（防止越界，且最后一题不用跳转直接手动提交）
                mViewPager.setCurrentItem(eventmessage.getIndexFragment() + 1);
            }
            // Scoring runs only once the number of answered indexes reaches the total. Every later
            // event recounts from zero.
            if (mMap_select.size() >= eventmessage.getSize()) {// 如果用户已选答案数量等于总的题目数量，那么就计算一下对错（由此验证用户是否选择完所有题目）
                countFenshu = 0;
                docount = 0;
                // The loop reads keys 0 to size-1, so it relies on page indexes running
                // consecutively from zero.
                for (int mdo = 0; mdo < mMap_select.size(); mdo++) {
                    // Appending "" turns a missing value into text, so equals is never called on
                    // null.
                    if ((mMap_select.get(mdo) + "").equals(mMap_right.get(mdo) + "")) {
                        countFenshu += 1;
                    }
                    docount = mdo + 1;
                    try {// 给上传的集合赋值（做一条存一条）
                        JSONObject person = new JSONObject();
                        person.put("qid", mMap_qid.get(mdo));
                        person.put("answer", mMap_select.get(mdo));
                        jsonObjects.add(person);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    L.e("{" + "\nqid=" + mMap_qid.get(mdo) + "，选择答案：（" + mMap_select.get(mdo) + "） ：正确答案：（" + mMap_right.get(mdo) + "）"
                            + "\n目前答对：（" + countFenshu + "）道选择题"
                            + "\n目前已做：" + docount + "/" + allObjectCount + " 道选择题"
                            + "\njsonObjects：" + jsonObjects.toString() + "\n}");
                }
            }
        }
    }

    /**
     * 最后一题自己手动提交
     * 做到第几题，精确计算
     */
    public void todoSubmit() {
        // This is the public submit step. It goes ahead only when onMessage has scored every
        // question and at least one question exists; otherwise it shows a prompt to finish all
        // questions.
        L.e("todoSubmit\n当前已做：（" + docount + "）道选择题" + "\n总题目数量：（" + allObjectCount + "）");
        if (docount >= allObjectCount && allObjectCount >= 1) {
            // Integer arithmetic on a 30-point scale. 4 of 5 correct gives 4*30/5 = 24; 3 of 7
            // gives 90/7 = 12, with the remainder dropped.
            objScore = (countFenshu * 30 / allObjectCount) + "";//按30分制计算得分
            L.e("{\nobjScore--->" + objScore + "\n目前前已答对：（" + countFenshu + "）道选择题\n-}");
            // 跳转到完成页面，并带上答题记录
            TaskCompleteActivity.startActivity(activity, Integer.parseInt(bookId), 2, countFenshu, jsonObjects.toString(), false);
            finish();
            // Resetting the counters after finish means a repeated call fails the completeness
            // check.
            mMap_select.clear();
            mMap_right.clear();
            mMap_qid.clear();
            jsonObjects.clear();
            docount = 0;
            countFenshu = 0;
            allObjectCount = 0;
        } else {
            T.showShort(context, "请完成全部题目");
        }
    }

    /**
     * qid    Number
     * answer    String
     * 上传数据
     */
    private void Upload_obj_record(List<JSONObject> jsonObjects) {
        if (jsonObjects != null) {
            OkGo.<LzyResponse<BaseBean>>post("https://api.app-server.example/api/v1/objects")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("bookId", bookId)
                    .params("answers", jsonObjects.toString())
                    .isMultipart(true)
                    .execute(new DialogCallback<LzyResponse<BaseBean>>(this) {
                        @Override
                        public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                            if (response != null) {
                                TaskCompleteActivity.startActivity(activity, Integer.parseInt(bookId), 2, 0, "", false);// 直接跳转页面就行了
                                finish();
                                mMap_select.clear();
                                mMap_right.clear();
                                mMap_qid.clear();
                                jsonObjects.clear();
                                docount = 0;
                                countFenshu = 0;
                                allObjectCount = 0;
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<BaseBean>> response) {
                            super.onError(response);
                            if (response != null) {
                                T.showShort(context, response.getException().getMessage() != null ? response.getException().getMessage() : "网络请求失败");
                            } else {
                                T.showShort(context, "网络请求失败");
                            }
                        }
                    });
        }
    }
}
