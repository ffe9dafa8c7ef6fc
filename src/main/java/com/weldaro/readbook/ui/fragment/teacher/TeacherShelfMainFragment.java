/*
 * Shows the teacher's bookshelf as tabs, with one ViewPager page per tag fetched from the server.
 * initView reads the stored jwt, flags and grade text, adjusts the top bar, and then calls
 * initDatas. The success callback of the tag request builds the adapter, pager and tab styling,
 * and fills tids, the comma-joined tag ids that are later passed to search. Selecting a tab
 * restyles its text and posts a ShelfTagNameEvent, which this class also receives in order to
 * refresh the grade label from preferences. A GoDestinationpageEvent moves the pager to the
 * requested page.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.content.Intent;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.teacher.TeacherBookshelfPagerAdapter;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.GoDestinationpageEvent;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.SeverTagsBean;
import com.weldaro.readbook.bean.ShelfTagNameEvent;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.HyreadWebActivity;
import com.weldaro.readbook.ui.activity.search.NewSearchActivity;
import com.weldaro.readbook.ui.activity.teacher.TeacherMainActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.util.ResourcesUtil;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教师端主书架
 */

@BindEventBus
public class TeacherShelfMainFragment extends BaseLazyFragment  {


    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    /**
     * 列表数据
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Created only after the tag request succeeds. initEvent reads its count, so initEvent must
     * not run before then.
     */
    private TeacherBookshelfPagerAdapter pagerAdapter;
    @BindView(R.id.txt_migu)
    AppCompatTextView tvMigu;
    @BindView(R.id.txt_selector_grade)
    AppCompatTextView selectorgrade;
    /**
     * Built in the same order as mTagsBeanList, so tab i shows the title of tag i.
     */
    ArrayList<String> channelNames;//频道名字
    /**
     * Reused for whichever tab was styled most recently; it holds no lasting state.
     */
    private TextView tv_tab;
    List<SeverTagsBean.TagsBean> mTagsBeanList;//频道数据

    /**
     * jwt is sent in the AUTHORIZATION header of the tag request. weburl is the address opened
     * when the txt_migu view is clicked.
     */
    String jwt,weburl;
    /**
     * Only the value "1" makes the txt_migu view visible.
     */
    String migusta;
    /**
     * Stays empty until the tag request succeeds, so a search started before then receives an
     * empty string.
     */
    private String tids = "";


    @Override
    protected void initView() {


    //沉浸式设计
      ImmersionBar.with(this)
              .statusBarDarkFont(true)  //状态栏字体深色
              .init();

        //vTop 的上边距填充状态栏高度
        ViewUtil.setMargins(vTop, 0, App.getApp().getStatusHeight(), 0, 0);
        // These preferences must be read before initDatas runs, because the request header uses
        // jwt.
        jwt = SPUtils.getString(getContext(), "jwt", "");
        migusta = SPUtils.getString(getContext(),"miguSta","");
        weburl = SPUtils.getString(getContext(),"miguLib","");

        selectorgrade.setVisibility(View.VISIBLE);
        // Because the default is an empty string, the label shows empty text when no grade has
        // been stored.
        if (SPUtils.getString(getContext(),"shelf_levels","") != null ){
            selectorgrade.setText(SPUtils.getString(getContext(),"shelf_levels",""));
        }

        // For example, a stored value of "1" makes the view visible, while "" or "0" hides it.
        if (String.valueOf(migusta).equals("1")){
            tvMigu.setVisibility(View.VISIBLE);
        }else {
            tvMigu.setVisibility(View.GONE);
        }
        initDatas();

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bookshelf_old;
    }


    /**
     * Gives each tab the item_tab_found custom view. Tab 0 starts selected, with the x33 size and
     * the dominant color; every other tab gets x27 and the standard color. This relies on
     * setupWithViewPager having already created one tab per adapter page, and on channelNames
     * holding at least getCount() entries.
     */
    private void initEvent(ArrayList<String> channelNames) {
        // 选中和未选中的 Tab 区分字体颜色和大小
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabs.getTabAt(i);
            if (tab != null) {
                //当前遍历的tab项设置自定义布局
                tab.setCustomView(R.layout.item_tab_found);

                if (tab.getCustomView() != null) {

                    // The layout item_tab_found must contain a TextView with id tv_tab, because
                    // the result is cast without a check.
                    tv_tab = ((TextView) tab.getCustomView().findViewById(R.id.tv_tab));

                    // Tab 0 is styled as selected because the pager shows page 0 right after
                    // setAdapter.
                    if (i == 0) {
                        tv_tab.setSelected(true);
                        tv_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dominant_one));
                        //以px为单位设置字体大小
                        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x33));
                    } else {
                        tv_tab.setSelected(false);
                        tv_tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_standard_one_4));
                        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x27));

                    }
                    tv_tab.setText(channelNames.get(i));
                }
            }
        }
    }

    /**
     * Keeps the tab text styling in step with the selection. Only tabs that were given a custom
     * view in initEvent are changed.
     */
    private void initClick() {
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 改变Tab 状态
                updateTabView(tab, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 改变Tab 状态
                updateTabView(tab, false);

            }

            // Reselecting a tab leaves its styling as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 和 initClick() 配合使用
     *
     * @param tab 要更新的 Tab
     * @param isSelect 是否选中
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        // Tabs without a custom view are skipped without any change.
        if (tab.getCustomView() == null) {
            return;
        }
        // 改变Tab 状态
        tv_tab = ((TextView) tab.getCustomView().findViewById(R.id.tv_tab));
        // Uses the same colors and sizes as initEvent, so a tab looks the same whether it was
        // styled at setup or after a selection change.
        if (isSelect) {
            tv_tab.setSelected(true);
            tv_tab.setTextColor(getContext().getResources().getColor(R.color.color_dominant_one));
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x33));
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextColor(getContext().getResources().getColor(R.color.color_standard_one_4));
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourcesUtil.getDimensionPixelOffset(getContext(), R.dimen.x27));
        }
    }



/**
 *  请求服务器书架标签列表
 */
     void initDatas() {
         OkGo.<LzyResponse<SeverTagsBean>>get("https://api.books.example/api/v1/tags")
                 .tag(this)
                 .headers("AUTHORIZATION", jwt)
                 .execute(new MyCallback<LzyResponse<SeverTagsBean>>(getActivity()) {
                     @Override
                     public void onSuccess(Response<LzyResponse<SeverTagsBean>> response) {
                         // If the response is null, no adapter is set, so the pager stays empty
                         // and tids stays an empty string.
                         if (response != null) {
                            mTagsBeanList = response.body().data.tags;
                            channelNames = new ArrayList<>();
                                StringBuilder sb = new StringBuilder();
                             // For example, tags with tid 3, 7 and 9 give tids "3,7,9", because
                             // every tid except the last is followed by a comma. An empty tag list
                             // gives "".
                             for (int i = 0; i < mTagsBeanList.size(); i++) {
                                 channelNames.add(mTagsBeanList.get(i).title);
                                 if ( i != mTagsBeanList.size() - 1){
                                     sb.append(mTagsBeanList.get(i).tid).append(",");
                                 }else {
                                     sb.append(mTagsBeanList.get(i).tid);
                                 }
                             }
                             tids = sb.toString();


                             // The adapter receives the whole tag list and creates one page per
                             // tag.
                             pagerAdapter = new TeacherBookshelfPagerAdapter(getChildFragmentManager(),  mTagsBeanList);
                             mViewPager.setAdapter(pagerAdapter);
                             // Setting the limit to the tag count keeps every page alive once it
                             // has been created, so switching tabs does not rebuild pages.
                             mViewPager.setOffscreenPageLimit(mTagsBeanList.size());
                             // setupWithViewPager creates one tab per adapter page, so the custom
                             // views have to be applied after this call, which is where initEvent
                             // runs.
                             mTabs.setupWithViewPager(mViewPager);
                            initEvent(channelNames);
                            //监听点击
                            initClick();
                            mTabs.setSmoothScrollingEnabled(true);//平滑滚动

                            mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                     // Every selection posts this event, including selections
                                     // caused by swiping the pager. This fragment's own
                                     // ShelfTagNameEvent handler then rereads the grade text.
                                     EventBus.getDefault().post(new ShelfTagNameEvent(true));
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });

                         }
                     }
                 });
    }




    /**
     * One handler serves three views and tells them apart by id. The grade selector casts the host
     * activity to TeacherMainActivity, so any other host would throw ClassCastException.
     */
    @OnClick({  R.id.txt_search,R.id.txt_migu, R.id.txt_selector_grade})
    public void onlick(View view) {
        if (view.getId() == R.id.txt_migu) {//咪咕
            Intent it = new Intent(getContext(), HyreadWebActivity.class);
            it.putExtra("url",weburl);
            startActivity(it);
        }else if (view.getId() == R.id.txt_search){//搜索
            // Passes tids, the comma-joined tag ids built when the tags were loaded.
            NewSearchActivity.startAction(getContext(),tids);
        }else if (view.getId() == R.id.txt_selector_grade){//选择年级
            ((TeacherMainActivity)getActivity()).Selectgrade();

        }
    }


    /**
     * 老师 切换到指定的书架页
     * @param event 目标页信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GoDestinationpageEvent event) {
        if(event != null) {
            L.e("教师收到消息：【" + event.getMessage() + "】"+"\nindex-->"+event.getIndexFragment());
            // The page changes only when index + 1 <= size, meaning the index is below the size.
            // For example, index 2 with size 3 moves the pager, while index 3 with size 3 is
            // ignored.
            if ((event.getIndexFragment()+1) <= event.getSize()){  mViewPager.setCurrentItem(event.getIndexFragment() );
                L.e("{-\nright_position---"+event.getIndexFragment()+"\nFragmentSize----"+event.getSize()+"\n-}");
            }


        }
    }

    /**
     * 接收选择的年级
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShelfTagNameEvent event) {
        // The event's content is not read; the label is refreshed from the shelf_levels
        // preference. That preference therefore has to be written before the event is posted.
        if(event != null) {
            Log.e("1111111", "选择年级 -------收到消息--");
            selectorgrade.setText(SPUtils.getString(getContext(),"shelf_levels",""));

        }
    }
}
