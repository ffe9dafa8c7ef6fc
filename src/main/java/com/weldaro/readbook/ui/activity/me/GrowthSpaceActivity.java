/*
 * Lists a user's growth space entries grouped under month headers, with dropdowns that filter by
 * year and by activity type. Each filter change calls getData, which checks network and JWT and
 * may refresh the token before getData_ fetches one page of up to 100 entries. Results go both to
 * the adapter and to the beans list, which the sticky header decoration reads by position, so the
 * two must stay in the same order. Tapping an entry opens a book detail for "task" entries and a
 * web page for the rest.
 */
package com.weldaro.readbook.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.me.GrowthSpaceAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.me.GrowthSpaceBean;
import com.weldaro.readbook.databinding.ActivityGrowthSpaceBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.web.WebActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.DateUtil;
import com.weldaro.readbook.util.DimenUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.NumberUtil;
import com.weldaro.readbook.util.TimeUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.custom.ShapeTextView;
import com.tendcloud.tenddata.TCAgent;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.ion.ViewUtils;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowthSpaceActivity extends BaseActivity implements View.OnClickListener, DropdownI.SingleRow {
    private ActivityGrowthSpaceBinding binding;
    /**
     * Selected year, starting at the current year from TimeUtil.
     */
    private int year;
    /**
     * Selected type value; it stays null until a type is picked, and getData_ treats null like ""
     * and sends no type filter.
     */
    private String type;
    private GrowthSpaceAdapter adapter;
    /**
     * Copy of the adapter's entries, read by position in buildTitleType to name and draw the group
     * headers.
     */
    private final List<GrowthSpaceBean.DataBean.GrowthBean> beans = new ArrayList<>();
    private PowerfulStickyDecoration decoration;

    public static void startActivity(Activity activity) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, GrowthSpaceActivity.class);
        IntentUtil.start(activity, intent);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityGrowthSpaceBinding.inflate(inflater);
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
        binding.top.tvTopCenter.setText(R.string.title_growth_space);

        //年份过滤
        year = TimeUtil.getYear();
        // The dropdown helpers are given the mask view before either dropdown list is set up.
        DropdownUtils.init(activity, binding.mask);
        ViewUtils.injectViews(activity, binding.mask);
        binding.layoutDropdown.lvType.setSingleRow(this).setSingleRowList(getType(), -1).setButton(binding.btnRandomView).show();

        //类型过滤
        binding.layoutDropdown.lvAnimal.setSingleRow(this).setSingleRowList(getType2(), -1).setButton(binding.btnAnimal).show();

        // The adapter must exist before getData runs, because onNext calls adapter.setList; the
        // first load has no type filter.
        showTaskList();
        getData(year, "");

        binding.top.vTopLeft.setOnClickListener(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.v_top_left) {
            onBackPressed();
        }
    }


    @Override
    public void onSingleChanged(DropdownItemObject itemObject) {
        // Parent id 15 marks the year list from getType and 20 the type list from getType2. The
        // new value goes straight into getData while the other filter keeps its stored value; for
        // example, picking a year before any type passes type as null.
        if (itemObject.parentId == 15) {
            //年份
            getData(Integer.parseInt(itemObject.getValue()), type);
            year = Integer.parseInt(itemObject.getValue());
        } else if (itemObject.parentId == 20) {
            //类型
            getData(year, itemObject.getValue());
            type = itemObject.getValue();
        }
    }


    /**
     * 年份、类型过滤
     *
     * @param year  年份
     * @param value --- 空字符串表示不过滤类型
     */
    private void getData(int year, String value) {
        // No network or no JWT ends the request with a toast and leaves the list as it is.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (null == app || TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
            return;
        }

        // When the token needs refreshing, the fetch runs in the refresh callback instead of right
        // away.
        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> getData_(year, value));
        } else {
            getData_(year, value);
        }
    }

    private void getData_(int year, String value) {
        // Old entries are cleared before the request, so headers never read stale items while it
        // is in flight.
        if (NullUtil.isListNotNull(beans)) {
            beans.clear();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());

        Map<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(year));
        params.put("page", String.valueOf(1));
        // Only page 1 of up to 100 entries is requested; no further pages are loaded.
        params.put("num", String.valueOf(100));
        if (!TextUtils.isEmpty(value)) {
            //空字符串表示不过滤类型
            params.put("type", value);
        }

        Observable<GrowthSpaceBean> observable = RetrofitManager.getServiceV1().getGrowth(headers, params);
        RxUtil.rxNew(activity, observable, new CommonObserver<GrowthSpaceBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(GrowthSpaceBean bean) {
                super.onNext(bean);
                // A response without data, or with an empty growth list, hides the list and shows
                // the empty layout; the adapter's old items are not replaced.
                if (null == bean.getData()) {
                    LogUtil.e("获取成长空间数据错误>>>>>");
                    ViewUtil.gone(binding.rv);
                    ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                    return;
                }
                LogUtil.e("获取成长空间数据成功>>>>>");
                if (NullUtil.isListNotNull(bean.getData().getGrowth())) {
                    ViewUtil.visible(binding.rv);
                    ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
                    // beans gets the same entries in the same order as the adapter, so header
                    // positions match the rows.
                    adapter.setList(bean.getData().getGrowth());
                    beans.clear();
                    beans.addAll(bean.getData().getGrowth());
                } else {
                    ViewUtil.gone(binding.rv);
                    ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("获取成长空间数据失败>>>>>" + e.getMessage());
                ViewUtil.gone(binding.rv);
                ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }


    private void showTaskList() {
        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(manager);
        // Removing the old decoration before adding it again keeps repeated calls from stacking
        // headers; it is built only the first time.
        if (null != decoration) {
            //防止stickyDecoration累计
            binding.rv.removeItemDecoration(decoration);
        } else {
            buildTitleType();
        }
        //添加新的group title装饰器
        binding.rv.addItemDecoration(decoration);

        // Created with no data; getData_ fills it when a response arrives.
        adapter = new GrowthSpaceAdapter(null);
        binding.rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            GrowthSpaceBean.DataBean.GrowthBean bean = (GrowthSpaceBean.DataBean.GrowthBean) adapter.getData().get(i);
            if (null == bean) {
                return;
            }

            int bookId = bean.getId();
            String url = bean.getLink();
            // Entries with type "task", the same value offered by getType2, open
            // BookDetailActivity with the entry id; every other type logs a TCAgent event and
            // opens the entry link in WebActivity.
            if (bean.getType().equals("task")) {
                //任务
                BookDetailActivity.startActivity(activity, false, bookId, null, 0, 0, 0);
            } else {
                //活动
                TCAgent.onEvent(context, "活动入口点击", "成长空间");
                WebActivity.startActivity(activity, url, true, "",
                        R.color.white, R.color.app_green,
                        0, false, 0);
            }
        });
    }

    //建立按月分组的标题头部样式
    private void buildTitleType() {
        decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // The group name is the entry's createdAt formatted with DateUtil mode 2;
                        // a position past the end of beans or a failed format returns null.
                        if (beans.size() > position && DateUtil.DateFormat(beans.get(position).getCreatedAt(), 2) != null) {
                            return DateUtil.DateFormat(beans.get(position).getCreatedAt(), 2);
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (beans.size() > position) {
                            View view = View.inflate(context, R.layout.layout_growth_space_group, null);
                            if (DateUtil.DateFormat(beans.get(position).getCreatedAt(), 2) != null) {
                                // The same mode 2 value must parse as an integer; it is passed
                                // through NumberUtil.toChinese and gets "月" appended as the header
                                // text.
                                String month = NumberUtil.toChinese(Integer.parseInt(DateUtil.DateFormat(beans.get(position).getCreatedAt(), 2))) + "月";
                                ShapeTextView tvGroup = view.findViewById(R.id.tv);
                                tvGroup.setText(month);
                                return view;
                            } else {
                                return null;
                            }
                        }
                        return null;
                    }
                })
                .setGroupHeight(DimenUtil.dp2px(context, 40))
                .build();

    }

    private List<DropdownItemObject> getType() {
        List<DropdownItemObject> typeList = new ArrayList<>();
        // The current year comes first. For a year count of 3 the loop runs for i = 0 and 1,
        // adding year−1 and year−2; a count of 0 or 1 leaves only the current year.
        typeList.add(new DropdownItemObject(15, -1, String.valueOf(year), String.valueOf(year)));
        if (app.getGrowthSpaceYearCount() > 0) {
            for (int i = 0; i < app.getGrowthSpaceYearCount() - 1; i++) {
                typeList.add(new DropdownItemObject(15, 0, String.valueOf((year - i - 1)), String.valueOf(year - i - 1)));
            }
        }
        return typeList;
    }

    private List<DropdownItemObject> getType2() {
        List<DropdownItemObject> typeList2 = new ArrayList<>();
        // "全部活动" carries "", which getData_ turns into no type filter; "coRead" and "task" are
        // sent as the type parameter.
        typeList2.add(new DropdownItemObject(20, -1, "全部活动", ""));
        typeList2.add(new DropdownItemObject(20, 2, "共读", "coRead"));
        typeList2.add(new DropdownItemObject(20, 3, "任务", "task"));
        return typeList2;
    }
}
