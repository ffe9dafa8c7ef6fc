/*
 * Lists growth entries for a chosen year and activity type, with sticky group headers made from
 * each entry's creation date. initView wires two single-choice dropdowns (years tagged with
 * parentId 15, activity types with parentId 20) and builds the list. It then loads year 2019 with
 * no type filter. Each selection calls getZoneListData, which cancels requests still tagged with
 * this activity, empties totalList and asks the server for up to 100 entries. It inserts the reply
 * into that same list. The adapter, the header decoration and the click listener all read
 * totalList, and the static years and type fields carry the other dropdown's current choice from
 * one call to the next.
 */
package com.weldaro.readbook.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.GrowthAdapter;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.GrowthBean;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.BannersDetailActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.utils.DateUtils;
import com.weldaro.readbook.utils.DisplayUtil;
import com.weldaro.readbook.utils.NumberUtils;
import com.weldaro.readbook.utils.SPUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tendcloud.tenddata.TCAgent;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.ion.ViewInject;
import fj.dropdownmenu.lib.ion.ViewUtils;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SingleRow so that both dropdown columns report selections to onSingleChanged.
 */
public class GrowthSpaceActivity extends BaseActivity implements DropdownI.SingleRow{


    @BindView(R.id.btnRandomView)
    @ViewInject(R.id.btnRandomView)
    DropdownButton btnRandomView;
    @BindView(R.id.btnAnimal)
    @ViewInject(R.id.btnAnimal)
    DropdownButton btnAnimal;
    @BindView(R.id.lvType)
    @ViewInject(R.id.lvType)
    DropdownColumnView lvType;
    @BindView(R.id.lvAnimal)
    @ViewInject(R.id.lvAnimal)
    DropdownColumnView lvAnimal;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRv;
    /**
     * Assigned only here and afterwards only cleared and refilled, so the adapter built in
     * showTaskList keeps pointing at the live data.
     */
    List<GrowthBean.Growthcontent>  totalList = new ArrayList<>();
    GrowthAdapter adapter;
    /**
     * Read from preferences and sent as the AUTHORIZATION header on every list request.
     */
    String jwt;
    public static void startAction(Context context) {
        Intent intent = new Intent(context, GrowthSpaceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_growth_sp;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv.setText("成长空间");
        jwt = SPUtils.getString(context, "jwt", "");
        DropdownUtils.init(this, mask);
        ViewUtils.injectViews(this, mask);
        lvType.setSingleRow(this).setSingleRowList(getType(), -1).setButton(btnRandomView).show();
        lvAnimal.setSingleRow(this).setSingleRowList(getType2(), -1).setButton(btnAnimal).show();
        // Must run before getZoneListData below, which calls notifyDataSetChanged on the adapter
        // created here.
        showTaskList();
        // years and type are static and outlive earlier instances, so they are reset here to match
        // the first entry in each dropdown.
        years = "2019";
        type = null;
        getZoneListData("2019", null);
    }

    int from;
    @Override
    public void onSingleChanged(DropdownItemObject dropdownItemObject) {
        // parentId 15: year column, parentId 20: activity type column
        if (dropdownItemObject.parentId == 15) {
            // The new year goes straight into the request while the stored type keeps the other
            // filter; years is updated afterwards for the next type change.
            getZoneListData(dropdownItemObject.getValue(), type);
            years = dropdownItemObject.getValue();
        }else if (dropdownItemObject.parentId == 20){
            getZoneListData(years,dropdownItemObject.getValue());
            // Once set from the dropdown, type is never null again, so later requests take the
            // branch that sends a type parameter, with an empty value for the first type entry.
            type =dropdownItemObject.getValue();
        }
    }
    PowerfulStickyDecoration decoration;

    /**
     * Builds the list view: a vertical layout manager, the sticky header decoration and a
     * GrowthAdapter over totalList that opens the tapped entry.
     */
    private void showTaskList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // A decoration built earlier is removed before it is added again, so it is never attached
        // twice; a null one is built first.
        if (decoration != null) mRv.removeItemDecoration(decoration);
        else {
            buildTitleType();
        }
        mRv.addItemDecoration(decoration);
        adapter = new GrowthAdapter(totalList);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (totalList !=null && totalList.size() >0) {
                    String id = totalList.get(position).id;
                    String link = totalList.get(position).link;
                    // Entries with type "task" open the book detail screen by id. Every other type
                    // logs a click event and opens the entry's link.
                    if(totalList.get(position).type.equals("task")) {
                        BookDetailActivity.startAction(null, context, id, "task");
                    }else{
                        TCAgent.onEvent(context, "活动入口点击", "成长空间");
                        BannersDetailActivity.startAction(context, link);
                    }
                }
            }
        });
    }
    /**
     * Consecutive items whose DateUtils.DateFormat(createdAt, 2) strings match share one header,
     * and a null name means no header for that position. The size checks cover positions past the
     * end of the list, which can be asked for while the list is being cleared and refilled.
     */
    private void buildTitleType() {
        decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (totalList.size() > position) {
                    if (DateUtils.DateFormat(totalList.get(position).createdAt, 2) != null) {
                        return DateUtils.DateFormat(totalList.get(position).createdAt, 2);
                    }
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (totalList.size() > position) {
                    View view = getLayoutInflater().inflate(R.layout.growth_group, null, false);
                    if (DateUtils.DateFormat(totalList.get(position).createdAt, 2) != null) {
                        ((TextView) view.findViewById(R.id.tv_type)).setText(NumberUtils.toChinese(Integer.parseInt(DateUtils.DateFormat(totalList.get(position).createdAt, 2))) + "月");
                        return view;
                    }
                }
                return null;
            }
        })
                .setGroupHeight(DisplayUtil.dip2px(40f))
                .build();
    }
    /**
     * These are static; initView resets them to the defaults each dropdown shows first.
     */
    private static String type,years="2019";
    /**
     * Options for the year column, each with parentId 15 and a value equal to its label;
     * onSingleChanged tells the columns apart by that parentId.
     */
    public static List<DropdownItemObject> getType() {
        List<DropdownItemObject> typeList = new ArrayList<>();
        typeList.add(new DropdownItemObject(15, -1, "2019", "2019"));
        typeList.add(new DropdownItemObject(15, 0, "2018", "2018"));
        typeList.add(new DropdownItemObject(15, 1, "2017", "2017"));
        typeList.add(new DropdownItemObject(15, 2, "2016", "2016"));
        return typeList;
    }
    /**
     * Options for the activity type column, with parentId 20; the first entry's value is empty.
     */
    public static List<DropdownItemObject> getType2() {
        List<DropdownItemObject> typeList = new ArrayList<>();
        typeList.add(new DropdownItemObject(20, -1, "全部活动", ""));
        typeList.add(new DropdownItemObject(20, 2, "共读", "coRead"));
        typeList.add(new DropdownItemObject(20, 3, "任务", "task"));
        return typeList;
    }
    /**
     * Cancelling by tag first means a slower earlier request cannot append its results into the
     * list built for the new filters. Clearing and notifying right away leaves an empty list on
     * screen while the request runs.
     */
    private void getZoneListData(String year,String type) {
        OkGo.getInstance().cancelTag(this);
        if (totalList != null) totalList.clear();
        adapter.notifyDataSetChanged();
        if (type != null) {
            // Both branches send the same request for page 1 with up to 100 entries; only this one
            // adds the type parameter.
            OkGo.<LzyResponse<GrowthBean>>get("https://api.growth-service.example/api/v1/growth")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("year", year)
                    .params("page", 1)
                    .params("num", 100)
                    .params("type", type)
                    .execute(new MyCallback<LzyResponse<GrowthBean>>(this) {
                        @Override
                        public void onSuccess(Response<LzyResponse<GrowthBean>> response) {
                            if (response != null) {
                                if(response.body().data.growth !=null) {
                                    // The list was just cleared, so inserting at index 0 fills it
                                    // in server order.
                                    totalList.addAll(0,response.body().data.growth);
                                    adapter.notifyDataSetChanged();
                                    if (totalList.size() <= 0) {
                                        mRv.showEmpty();
                                        adapter.notifyDataSetChanged();
                                    }
                                }else{
                                    mRv.showEmpty();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                mRv.showEmpty();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }else{
            OkGo.<LzyResponse<GrowthBean>>get("https://api.growth-service.example/api/v1/growth")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("year", year)
                    .params("page", 1)
                    .params("num", 100)
                    .execute(new MyCallback<LzyResponse<GrowthBean>>(this) {
                        @Override
                        public void onSuccess(Response<LzyResponse<GrowthBean>> response) {
                            if (response != null) {
                                if(response.body().data.growth !=null) {
                                    totalList.addAll(0,response.body().data.growth);
                                    adapter.notifyDataSetChanged();
                                    if (totalList.size() <= 0) {
                                        mRv.showEmpty();
                                        adapter.notifyDataSetChanged();
                                    }
                                }else{
                                    mRv.showEmpty();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                mRv.showEmpty();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

        }
    }
}
