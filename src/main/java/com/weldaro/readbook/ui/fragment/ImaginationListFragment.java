/*
 * Shows a paged, filterable list of shared items from a server, with keyword search, live search
 * suggestions and a right-hand drawer of three tag filter groups built from the JSON text in
 * SystemUtil.ReadJson. The fields from, up_id, dp_id, search, mine, time and activityGrp make up
 * the list query, and totalList is the list the adapter shows, changed in place. Filter choices
 * are kept in SPUtils as option indexes under Selectsub_one, Selectsub_two and Selectsub_three,
 * with "-1" for none; "isfirst" set to "1" means the JSON defaults are no longer applied. A full
 * reload always follows one pattern: reset from to "1", clear totalList, then call
 * initDatas("first"). EventBus messages start searches, delete items, update praise counts and
 * trigger the first filter and list load.
 */
package com.weldaro.readbook.ui.fragment;

import android.content.DialogInterface;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.ShareActAdapter;
import com.weldaro.readbook.base.BaseBean;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.ChangeDataEvevt;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.SearchListBean;
import com.weldaro.readbook.bean.ServerIdeasBean;
import com.weldaro.readbook.bean.clickToPlayEvevt;
import com.weldaro.readbook.bean.student.SearchEvent;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.searchview.FoundSearchAdapter;
import com.weldaro.readbook.searchview.SearchDataBean;
import com.weldaro.readbook.ui.activity.student.ReadingtaskActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.utils.DynamicTimeFormat;
import com.weldaro.readbook.utils.JsonUtils;
import com.weldaro.readbook.utils.L;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.widget.IconFontTextview;
import com.weldaro.readbook.widget.suspension.DragFloatActionButton;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 分享界面
 * */
@BindEventBus
public class ImaginationListFragment extends BaseLazyFragment {


    /**
     * Shows totalList through mAdapter; showEmpty() is called when a response leaves nothing to
     * display.
     */
    @BindView(R.id.mRelativeLayout)
    EasyRecyclerView mRv;
    @BindView(R.id.smartLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Cursor sent as the "from" parameter: "1" for a first page, up_id for load-more and dp_id for
     * refresh; initDatas turns null, "null" or "" into "1".
     */
    String from;
    /**
     * Ids at the two ends of the loaded list. After a first page of ids [a, b, c], dp_id is a and
     * up_id is c, so load-more asks for items before c and refresh for items after a.
     */
    String up_id, dp_id;
    @BindView(R.id.edit_search)
    EditText editsharch;
    @BindView(R.id.relative_empty)
    RelativeLayout Rlempty;
    @BindView(R.id.action_empty_btn)
    ImageView emptybtn;
    /**
     * Read once in initView and sent as the AUTHORIZATION header on list and suggestion requests;
     * the delete request reads it again from SPUtils.
     */
    String jwt;
    private ClassicsHeader mClassicsHeader;
    @BindView(R.id.btn_dragfloat)
    DragFloatActionButton mButton;
    /**
     * Bar holding the chips for the active filters; it is hidden whenever all three chip texts are
     * empty.
     */
    @BindView(R.id.relative_ttle)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.txt_detali_screen)
    IconFontTextview detaliscreen;//详细筛选
    @BindView(R.id.icon_right)
    IconFontTextview mIconFontright;//右icon
    /**
     * Locked closed in initView, so the drawer opens only through the icon_right click.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.btn_exit)
    Button btn_exit;

    @BindView(R.id.tag_mFlowrecomm)
    TagFlowLayout mFlowrecomm;
    @BindView(R.id.tag_mFlowtime)
    TagFlowLayout mFlowtime;
    @BindView(R.id.tag_mFlowhots)
    TagFlowLayout mFlowhots;
    @BindView(R.id.txt_recommended)
    TextView recommended;
    @BindView(R.id.txt_actime)
    TextView actime;
    @BindView(R.id.txt_popular_act)
    TextView popularact;


    /**
     * Each filter group has a chip row and a text; an empty text means that group has no filter
     * and setvisbility hides its row.
     */
    @BindView(R.id.linea_remmecd)
    LinearLayout linearemmecd;
    @BindView(R.id.txt_remmecd)
    TextView txtremmecd;
    @BindView(R.id.linea_times)
    LinearLayout lineatimes;
    @BindView(R.id.txt_times)
    TextView txttimes;
    @BindView(R.id.linea_activity)
    LinearLayout lineactivity;
    @BindView(R.id.txt_activity)
    TextView txtactivity;

    /**
     * Separators between the chips, shown or hidden to match which chips remain.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;


    /**
     * Handed to ShareActAdapter in showTaskList, so it is only ever cleared and refilled, never
     * replaced; it must exist before showTaskList runs.
     */
    List<ServerIdeasBean.SharesBean> totalList;
    ShareActAdapter mAdapter;

    /**
     * The live text of the search box, updated on each text change and posted as the keyword when
     * the editor action fires.
     */
    private CharSequence mUserQuery;
    /**
     * Keyword sent as "search"; set from a SearchEvent and reset to "" by Initialize, the clear
     * button or emptying the search box.
     */
    String search;

    /**
     * Index of the last tag selected in any group; being static, it is shared by every instance of
     * this fragment.
     */
    private static int subscript;//记录点击哪个

    /**
     * Server values of the chosen option in each filter group, sent as mine, time and
     * activityGrpId; "" means no filter for that group.
     */
    String mine;
    String time;
    String activityGrp;

    @BindView(R.id.suggestion_list1)
    ListView suggestion_list;
    @BindView(R.id.relat_suggestion)
    RelativeLayout relatsuggestion;
    @BindView(R.id.relatie_found)
    RelativeLayout relafound;
    /**
     * Suggestion strings shown by FoundSearchAdapter; cleared on every text change and refilled
     * from the suggestion response.
     */
    List<String> Qlist;

    /**
     * Display names of each group's options, appended in JSON order by addscreeninglist.
     */
    private List<String> recomms = new ArrayList<>();
    private List<String> tiemes = new ArrayList<>();
    private List<String> hotes = new ArrayList<>();


    /**
     * Server values parallel to the name lists: index k in recomms and in recommsval describe the
     * same option.
     */
    private List<String> recommsval = new ArrayList<>();
    private List<String> tiemesval = new ArrayList<>();
    private List<String> hotesval = new ArrayList<>();


    /**
     * Selected option indexes per group as strings, recreated by Initscreen each time the drawer
     * opens and read by setTitle when the drawer is confirmed.
     */
    private ArrayList<String> recommlist;
    private ArrayList<String> tiemslist;
    private ArrayList<String> hotslist;

    /**
     * Filled with the same indexes as the three lists above, by setadapter and its tag listener.
     */
    private ArrayList<String> recommlist1;
    private ArrayList<String> tiemslist2;
    private ArrayList<String> hotslist3;

    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_imagination;
    }

    /**
     * Order matters: jwt is read before any request, and totalList and Qlist are created before
     * showTaskList and getSearchData hand them to their adapters. When SystemUtil.isFlagAct is
     * set, filters and the first page are not loaded here but wait for a "ReadJson"
     * clickToPlayEvevt, which runs the same two calls.
     */
    @Override
    protected void initView() {
        mImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        jwt = SPUtils.getString(getContext(), "jwt", "");
        // Swiping cannot open the filter drawer; only icon_right does.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁止滑动打开

        totalList = new ArrayList<>();
        Qlist = new ArrayList<>();
        //初始化Recyclerview
        showTaskList();
        //初始化搜索建议
        getSearchData();
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // Pull-up loads older items (op "before" from up_id) and pull-down loads newer ones (op
        // "after" from dp_id).
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多
                from = "" + up_id;
                initDatas("before");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                from = "" + dp_id;
                initDatas("after");//刷新
            }
        });
        // addscreeninglist must run before Initialize so that mine, time and activityGrp hold the
        // default filter values sent with the first page.
        if (!SystemUtil.isFlagAct) {
            addscreeninglist();
            Initialize();
        }


    }

    /**
     * Starts over without a keyword but keeps the current filters, in contrast to screening, which
     * drops the filters and keeps the keyword.
     */
    private void Initialize() {
        //清空搜索关键字，从第一页重新加载
        from = "1";
        search = "";
        if (totalList != null) {
            totalList.clear();
        }
        initDatas("first");

    }

    /*
     * 清空筛选条件并重新加载
     * */
    private void screening() {
        mRelativeLayout.setVisibility(View.GONE);
        from = "1";
        time = "";
        mine = "";
        activityGrp = "";
        if (totalList != null) {
            totalList.clear();//就清空
        }
        initDatas("first");
    }

    /*
     * 筛选条件：icon右侧 按钮、详细筛选、筛选条件删除
     * */
    @OnClick({R.id.btn_exit, R.id.action_empty_btn, R.id.icon_right, R.id.txt_detali_screen,
            R.id.txt_remmecd, R.id.txt_times, R.id.txt_activity
    })
    public void onclik(View v) {
        // Handles the drawer buttons, the clear-text button and taps on the three filter chips;
        // each branch that changes the query ends by clearing totalList and requesting a first
        // page.
        switch (v.getId()) {
            // Confirms the drawer. setTitle turns the selected indexes into chip texts and filter
            // values; the lists it reads were created by Initscreen, which runs whenever
            // icon_right opens the drawer. Both separators are shown first and setvisbility then
            // hides those next to empty chips.
            case R.id.btn_exit:
                //重置
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                mRelativeLayout.setVisibility(View.VISIBLE);
                mIconFontright.setText(getContext().getResources().getString(R.string.icon_shousuo));
                setTitle(recommlist, tiemslist, hotslist);//设置内容
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                setvisbility();//显示
                relafound.setVisibility(View.VISIBLE);
                from = "1";
                if (totalList != null) {
                    totalList.clear();//就清空
                }
                initDatas("first");//刷新
                break;
            // setText(null) fires afterTextChanged with empty text, but search is already "" by
            // then so that handler skips its reload; this branch does the reload itself.
            case R.id.action_empty_btn:
                //文字清除按钮
                search = "";//关键字设置空
                editsharch.setText(null);
                from = "1";
                if (totalList != null) {
                    totalList.clear();//就清空
                }
                relatsuggestion.setVisibility(View.GONE);//隐藏
                editsharch.setCursorVisible(false);
                initDatas("first");//刷新
                break;
            // Toggles the drawer and the icon; opening rebuilds the tag selections from the saved
            // indexes through Initscreen and hides the found panel.
            case R.id.icon_right:
                //点击筛选
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    mIconFontright.setText(getContext().getResources().getString(R.string.icon_cha));
                    relafound.setVisibility(View.GONE);
                    Initscreen();
                } else {
                    relafound.setVisibility(View.VISIBLE);
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    mIconFontright.setText(getContext().getResources().getString(R.string.icon_shousuo));
                    setvisbility();
                }
                break;
            // Clears every saved selection and sets isfirst so a later addscreeninglist does not
            // bring the JSON defaults back.
            case R.id.txt_detali_screen:
                SPUtils.put(getContext(), "Selectsub_one", "-1");
                SPUtils.put(getContext(), "Selectsub_two", "-1");
                SPUtils.put(getContext(), "Selectsub_three", "-1");
                SPUtils.put(getContext(), "isfirst", "1");
                screening();//清空条件
                break;
            // Removes the recommended chip. When another chip still has text, only mine is cleared
            // and the list reloads; when it was the last chip, screening hides the bar and clears
            // everything. view1 is hidden when the time chip remains, and view2 when only the
            // activity chip remains.
            case R.id.txt_remmecd:
                SPUtils.put(getContext(), "Selectsub_one", "-1");
                SPUtils.put(getContext(), "isfirst", "1");
                if (!"".equals(txtactivity.getText().toString()) || !"".equals(txttimes.getText().toString())) {
                    if (!"".equals(txttimes.getText().toString())) {
                        view1.setVisibility(View.GONE);
                    }
                    if (!"".equals(txtactivity.getText().toString()) && "".equals(txttimes.getText().toString())) {
                        view2.setVisibility(View.GONE);
                    }
                    txtremmecd.setText("");
                    linearemmecd.setVisibility(View.GONE);
                    mine = "";
                    if (totalList != null) {
                        totalList.clear();//就清空
                    }
                    initDatas("first");//刷新
                } else {
                    mRelativeLayout.setVisibility(View.GONE);
                    screening();
                }
                break;
            // Removes the time chip the same way; if only the activity chip remains, its separator
            // view2 is hidden.
            case R.id.txt_times:
                SPUtils.put(getContext(), "Selectsub_two", "-1");
                SPUtils.put(getContext(), "isfirst", "1");
                if (!"".equals(txtactivity.getText().toString()) || !"".equals(txtremmecd.getText().toString())) {
                    if ("".equals(txtremmecd.getText().toString()) && !"".equals(txtactivity.getText().toString())) {
                        view2.setVisibility(View.GONE);
                    }
                    lineatimes.setVisibility(View.GONE);
                    txttimes.setText("");
                    time = "";
                    if (totalList != null) {
                        totalList.clear();//就清空
                    }
                    initDatas("first");//刷新
                } else {
                    screening();
                }
                break;
            // Removes the activity chip the same way; if only the time chip remains, view1 is
            // hidden.
            case R.id.txt_activity:
                SPUtils.put(getContext(), "Selectsub_three", "-1");
                SPUtils.put(getContext(), "isfirst", "1");
                if (!"".equals(txtremmecd.getText().toString()) || !"".equals(txttimes.getText().toString())) {
                    if ("".equals(txtremmecd.getText().toString()) && !"".equals(txttimes.getText().toString())) {
                        view1.setVisibility(View.GONE);
                    }
                    lineactivity.setVisibility(View.GONE);
                    txtactivity.setText("");
                    activityGrp = "";
                    if (totalList != null) {
                        totalList.clear();//就清空
                    }
                    initDatas("first");//刷新
                } else {
                    screening();
                }
                break;
        }
    }

    /**
     * Fresh selection lists are made each time the drawer opens, so picks left unconfirmed last
     * time are dropped. Each group is rebuilt from its saved index, for example Selectsub_two "2"
     * preselects time tag 2 and puts "2" in tiemslist, while "-1" leaves the group unselected.
     */
    private void Initscreen() {
        recommlist = new ArrayList<>();
        tiemslist = new ArrayList<>();
        hotslist = new ArrayList<>();

        recommlist1 = new ArrayList<>();
        tiemslist2 = new ArrayList<>();
        hotslist3 = new ArrayList<>();
        linearemmecd.setVisibility(View.VISIBLE);
        lineatimes.setVisibility(View.VISIBLE);
        lineactivity.setVisibility(View.VISIBLE);

        if (!"".equals(SPUtils.getString(getContext(), "Selectsub_one"))) {
            setadapter(mFlowrecomm, recomms, recommlist, recommsval, recommlist1,
                    Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_one", "")), 1);
        }
        if (!"".equals(SPUtils.getString(getContext(), "Selectsub_two"))) {
            setadapter(mFlowtime, tiemes, tiemslist, tiemesval, tiemslist2,
                    Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_two", "")), 2);
        }
        if (!"".equals(SPUtils.getString(getContext(), "Selectsub_three"))) {
            setadapter(mFlowhots, hotes, hotslist, hotesval, hotslist3,
                    Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_three", "")), 3);
        }
    }

    /**
     * 设置内容显示
     */
    private void setTitle(List<String> recommlist, List<String> tiemslist, List<String> hotslist) {
        // With nothing selected in any group, the filter bar is hidden and the filter values are
        // cleared.
        if (recommlist.size() == 0 && tiemslist.size() == 0 && hotslist.size() == 0) {
            mRelativeLayout.setVisibility(View.GONE);
            txtremmecd.setText("");
            txttimes.setText("");
            txtactivity.setText("");
            mine = "";
            time = "";
            activityGrp = "";
        } else {
            SPUtils.put(getContext(), "isfirst", "1");
            if (recommlist.size() > 0) {
                if (recomms.size() > 0) {
                    SPUtils.put(getContext(), "Selectsub_one", "" + Integer.parseInt(recommlist.get(0)));
                    txtremmecd.setText("" + recomms.get(Integer.parseInt(recommlist.get(0))));
                    mine = recommsval.get(Integer.parseInt(recommlist.get(0)));
                }
            } else {
                txtremmecd.setText("");
                mine = "";
            }
            if (tiemslist.size() > 0) {
                if (tiemes.size() > 0) {
                    SPUtils.put(getContext(), "Selectsub_two", "" + Integer.parseInt(tiemslist.get(0)));
                    txttimes.setText("" + tiemes.get(Integer.parseInt(tiemslist.get(0))));
                    time = tiemesval.get(Integer.parseInt(tiemslist.get(0)));
                }
            } else {
                txttimes.setText("");
                time = "";
            }
            // Unlike the two groups above, this group saves its index before checking that its
            // option list is filled.
            if (hotslist.size() > 0) {
                SPUtils.put(getContext(), "Selectsub_three", "" + Integer.parseInt(hotslist.get(0)));
                if (hotes.size() > 0) {
                    txtactivity.setText("" + hotes.get(Integer.parseInt(hotslist.get(0))));
                    activityGrp = hotesval.get(Integer.parseInt(hotslist.get(0)));
                }
            } else {
                txtactivity.setText("");
                activityGrp = "";
            }
        }
    }

    /**
     * 筛选条件
     */
    private void setadapter(TagFlowLayout tagflowlayout, final List<String> recomms, final List<String> list, final List<String> recommsval,
                            final List<String> list1, int ca, final int isca) {
        Log.e("11111", "---------ca- " + ca);
        // TagAdapter takes an array, so the names are copied into one; tags are shown in list
        // order, so a tag position is also an index into the value list.
        String[] arrs = new String[recomms.size()];
        for (int g = 0; g < recomms.size(); g++) {
            arrs[g] = recomms.get(g);
        }
        String[] arrs1 = new String[recommsval.size()];
        for (int s = 0; s < recommsval.size(); s++) {
            arrs1[s] = recommsval.get(s);
        }
        TagAdapter tagadapter = new TagAdapter<String>(arrs) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(
                        R.layout.itme_tv, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        tagflowlayout.setAdapter(tagadapter);
        // A saved index other than -1 preselects that tag and records it as the current pick.
        if (ca != -1) {
            tagadapter.setSelectedList(ca);
            list.add(String.valueOf(ca));
        }
        if (ca != -1) {
            tagadapter.setSelectedList(ca);
            list1.add(String.valueOf(ca));
        }
        tagflowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The selected positions are joined with no separator and parsed as one index; for
                // a selection {2} the string is "2" and subscript becomes 2.
                String joiStr = StringUtils.join(selectPosSet, ""); //返回选择的下标
                //选中
                if (joiStr != null && !"".equals(joiStr)) {
                    if (list != null) {
                        // Both lists are cleared before adding, so each holds at most one index at
                        // a time.
                        list.clear();
                    }
                    if (list1 != null) {
                        list1.clear();
                    }
                    subscript = Integer.parseInt(joiStr);
                    list.add(String.valueOf(subscript));//记录选中的位置
                    list1.add(String.valueOf(subscript));//记录选中的位置
                    Log.e("111", "list新增------" + String.valueOf(subscript) + "--------listsieze--" + list.size());
                } else {
                    //取消选中
                    SPUtils.put(getContext(), "isfirst", "1");
                    list.clear();
                    list1.clear();
                    if (isca == 1) {
                        SPUtils.put(getContext(), "Selectsub_one", "-1");
                    } else if (isca == 2) {
                        SPUtils.put(getContext(), "Selectsub_two", "-1");
                    } else if (isca == 3) {
                        SPUtils.put(getContext(), "Selectsub_three", "-1");
                    }
                    Log.e("111", "list删除------" + String.valueOf(subscript));
                }
            }
        });
    }

    /**
     * Vertical list over totalList; only items whose shrType is 1 open ReadingtaskActivity, and
     * the adapter's Refreshpage runs before leaving.
     */
    private void showTaskList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new ShareActAdapter(getContext(), getActivity(), totalList, R.layout.item_shareact_list, 0);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (totalList.get(position).shrType == 1) {
                    mAdapter.Refreshpage();
                    ReadingtaskActivity.startAction(getContext(), totalList.get(position));
                }

            }
        });
    }

    @Override
    public void onPause() {
        // Calls the adapter's Refreshpage whenever the fragment pauses, if the adapter exists.
        super.onPause();
        if (mAdapter != null) {
            mAdapter.Refreshpage();
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas(final String op) {
        // Any missing cursor falls back to the first page, covering the "null" string that "" +
        // null produces.
        if (this.from == null || this.from.equals("null") || this.from.equals("") || this.from.length() <= 0) {
            this.from = "1";
        }
        Log.e("1111", "initDatas: -----------筛选1--" + mine + "---筛选2--" + time + "--筛选3--" + activityGrp + "-----搜索-----" + search);
        if (op.equals("first")) {
            GetRequest<LzyResponse<ServerIdeasBean>> q = OkGo.<LzyResponse<ServerIdeasBean>>get("https://api.sharing.example/api/v1/share")
                    .tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", "5")
                    .params("op", op)
                    .params("from", from)
                    .params("time", time)
                    .params("mine", mine)
                    .params("search", search)
                    .params("activityGrpId", activityGrp);
            q.execute(new DialogCallback<LzyResponse<ServerIdeasBean>>(getActivity()) {
                @Override
                public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                    if (response != null) {
                        mRefreshLayout.finishRefresh();
                        if (response.body().data.shares != null) {
                            // Before list changes the adapter receives the current time through
                            // setGetTime and its Refreshpage runs.
                            mAdapter.setGetTime(System.currentTimeMillis());
                            mAdapter.Refreshpage();
                            int size = response.body().data.shares.size();
                            if (op.equals("before")) {
                                if (size > 0) {
                                    mRefreshLayout.finishLoadmore();
                                    if (totalList != null && totalList.size() > 0) {
                                        String lSize = totalList.get(0).id;
                                        String mSize = response.body().data.shares.get(size - 1).id;
                                        L.e("上拉加载+size=" + size + "\nlSize:" + lSize + "\nmSize:" + mSize);
                                        dp_id = lSize;
                                        up_id = mSize;
                                        totalList.addAll(response.body().data.shares);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mRv.showEmpty();
                                    }

                                } else {//接口成功，但是无数据
                                    mRefreshLayout.finishLoadmore();
                                }
                            } else {
                                // Callers clear totalList before a "first" request, so inserting
                                // at index 0 here fills an empty list; dp_id and up_id then point
                                // at the first and last items received.
                                if (size > 0) {
                                    String lSize = response.body().data.shares.get(0).id;
                                    String mSize = response.body().data.shares.get(size - 1).id;
                                    L.e("下拉刷新+size=" + size + "\nlSize:" + lSize + "\nmSize:" + mSize);
                                    dp_id = lSize;
                                    up_id = mSize;
                                    totalList.addAll(0, response.body().data.shares);//把新加入得数据集合添加到原来的集合
                                    mAdapter.Refreshpage();
                                    mRefreshLayout.finishRefresh();//刷新成功
                                } else {
                                    mRefreshLayout.finishRefresh();//刷新成功
                                }
                                // An empty result on a fresh load shows the empty view instead of
                                // a blank list.
                                if (totalList.size() <= 0) {
                                    mRv.showEmpty();
                                }
                            }
                        } else {//信息为空，显示空页面
                            L.e("null");
                            mRv.showEmpty();
                        }
                    }
                }
            });

        } else {
            //网络请求
            GetRequest<LzyResponse<ServerIdeasBean>> getRequest = OkGo.get("https://api.sharing.example/api/v1/share");
            getRequest.tag(this)
                    .headers("AUTHORIZATION", jwt)
                    .params("num", "5")
                    .params("op", op)
                    .params("from", from);
            if (!TextUtils.isEmpty(time)) {
                getRequest.params("time", time);
            }
            if (!TextUtils.isEmpty(mine)) {
                getRequest.params("mine", mine);
            }
            if (!TextUtils.isEmpty(search)) {
                getRequest.params("search", search);
            }
            if (!TextUtils.isEmpty(activityGrp)) {
                getRequest.params("activityGrpId", activityGrp);
            }
            // Load-more and refresh results are merged into the existing list rather than
            // replacing it.
            getRequest.execute(new MyCallback<LzyResponse<ServerIdeasBean>>(getActivity()) {
                @Override
                public void onSuccess(Response<LzyResponse<ServerIdeasBean>> response) {
                    if (response != null) {
                        mRefreshLayout.finishRefresh();
                        if (response.body().data.shares != null) {
                            mAdapter.setGetTime(System.currentTimeMillis());
                            mAdapter.Refreshpage();
                            int size = response.body().data.shares.size();
                            if (op.equals("before")) {
                                if (size > 0) {
                                    // Older items are appended at the end; up_id moves to the last
                                    // new item so the next load-more continues from there, and
                                    // dp_id stays at the list head. With an empty list the empty
                                    // view is shown instead.
                                    if (totalList != null && totalList.size() > 0) {
                                        String lSize = totalList.get(0).id;
                                        String mSize = response.body().data.shares.get(size - 1).id;
                                        L.e("上拉加载+size=" + size + "\nlSize:" + lSize + "\nmSize:" + mSize);
                                        dp_id = lSize;
                                        up_id = mSize;
                                        totalList.addAll(response.body().data.shares);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mRv.showEmpty();
                                    }
                                    mRefreshLayout.finishLoadmore();
                                } else {
                                    mRefreshLayout.finishLoadmore();
                                }
                            } else {
                                // Newer items are prepended and only dp_id moves to the newest id,
                                // so up_id keeps pointing at the list tail for later load-more
                                // calls.
                                if (size > 0) {
                                    String lSize = response.body().data.shares.get(0).id;
                                    L.e("下拉刷新+size=" + size + "\nlSize:" + lSize + "\nmSize:" + up_id);
                                    dp_id = lSize;
                                    totalList.addAll(0, response.body().data.shares);//把新加入得数据集合添加到原来的集合
                                    mAdapter.Refreshpage();
                                    mRefreshLayout.finishRefresh();//刷新成功
                                } else {
                                    mRefreshLayout.finishRefresh();//刷新成功
                                }
                                if (totalList.size() <= 0) {
                                    mRv.showEmpty();
                                }
                            }
                        } else {
                            mRv.showEmpty();
                        }
                    }
                }

                @Override
                public void onError(Response<LzyResponse<ServerIdeasBean>> response) {
                    super.onError(response);
                    if (op.equals("before")) {
                        mRefreshLayout.finishLoadmore();
                    } else {
                        mRefreshLayout.finishRefresh();
                    }
                }
            });
        }
    }

    /**
     * 获取搜索数据--自动匹配
     */
    private void getSearchData() {
        final FoundSearchAdapter adapter = new FoundSearchAdapter(getContext(), Qlist, suggestion_list);
        suggestion_list.setAdapter(adapter);

        // The cursor stays hidden until the user touches the box; the clear button hides it again.
        editsharch.setCursorVisible(false);
        editsharch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    editsharch.setCursorVisible(true);
                }
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // the keyboard as usual.
                return false;
            }
        });

        //列表触摸时隐藏搜索建议
        suggestion_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relatsuggestion.setVisibility(View.GONE);
                mDrawerLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });
        editsharch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Posts the current text as the keyword; an empty text posts "", which onMessage
                // ignores, so no search starts.
                EventBus.getDefault().post(new SearchEvent(mUserQuery == null ? "" : mUserQuery.toString(), -1, null));
                return true;
            }
        });
        editsharch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box has text.
                mUserQuery = editsharch.getText();
                if (!TextUtils.isEmpty(mUserQuery)) {
                    emptybtn.setVisibility(View.VISIBLE);
                } else {
                    emptybtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Qlist != null) {
                    Qlist.clear();
                }
                // Clearing the text reloads the first page without a keyword when a keyword was in
                // effect. Non-empty text only fetches suggestions and does not change the list.
                if (TextUtils.isEmpty(s.toString())) {
                    relatsuggestion.setVisibility(View.GONE);
                    mDrawerLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(search)) {
                        search = s.toString();//关键字改变
                        from = "1";
                        totalList.clear();
                        initDatas("first");
                    }
                } else {
                    final String query = s.toString();
                    GetRequest<LzyResponse<SearchDataBean>> qq = OkGo.<LzyResponse<SearchDataBean>>get("https://api.sharing.example/api/v1/share/suggest")
                            .tag(this)
                            .headers("AUTHORIZATION", jwt)
                            .params("q", s.toString());
                    qq.execute(new MyCallback<LzyResponse<SearchDataBean>>(getActivity()) {
                        @Override
                        public void onSuccess(Response<LzyResponse<SearchDataBean>> response) {
                            // A suggestion response is used only if the box still holds the text
                            // it was requested for, so an older, slower response cannot replace
                            // newer suggestions.
                            if (response != null && query.equals(editsharch.getText().toString())) {
                                if (response.body().data.suggests != null) {
                                    if (response.body().data.suggests.length != 0) {
                                        // The "1" event tells onMessage to hide the drawer layout
                                        // while the suggestion panel is shown.
                                        EventBus.getDefault().post(new SearchEvent("1", -1, null));
                                        relatsuggestion.setVisibility(View.VISIBLE);
                                        Qlist.clear();
                                        Qlist.addAll(JsonUtils.getList(response.body().data.suggests));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        relatsuggestion.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<SearchDataBean>> response) {
                            super.onError(response);
                        }
                    });
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final SearchEvent event) {
        if (event != null) {
            L.e("收到消息：【" + event.getObject() + "】");
            if (!TextUtils.isEmpty(event.getObject())) {
                if (event.getObject().equals("1")) {
                    mDrawerLayout.setVisibility(View.GONE);
                } else {
                    mDrawerLayout.setVisibility(View.VISIBLE);
                    relatsuggestion.setVisibility(View.GONE);
                    from = "1";
                    search = event.getObject();
                    if (totalList != null) {
                        totalList.clear();//就清空
                    }
                    initDatas("first");
                }
            }
            if (event.getChange() != null) {
                if (event.getMessage() == -1) {
                    int sharedIdPos = -1;
                    // Looks up the item by id rather than by position, so the removal stays
                    // correct after the list has shifted.
                    for (int i = 0; i < totalList.size(); i++) {
                        if (totalList.get(i).id.equals(event.getChange())) {
                            sharedIdPos = i;
                            break;
                        }
                    }
                    if (totalList.size() > 0 && sharedIdPos >= 0) {
                        totalList.remove(sharedIdPos);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showNormalDialog(event, event.getMessage());
                }
            }
        }
    }

    /**
     * 更新点赞数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChangeDataEvevt event) {
        if (event != null) {
            L.e("收到消息：shareId--->" + event.getShareId());
            int sharedIdPos = -1;
            for (int i = 0; i < totalList.size(); i++) {
                if (totalList.get(i).id.equals(event.getShareId())) {
                    sharedIdPos = i;
                    break;
                }
            }
            if (sharedIdPos >= 0) {
                totalList.get(sharedIdPos).myPraise = event.getZanCount();
                totalList.get(sharedIdPos).totalPraise = event.getCommentCount();
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(clickToPlayEvevt event) {
        if (event != null) {
            L.e("收到消息：【" + event.getMsg() + "】");
            if (event.getMsg().equals("release")) {
                if (mAdapter != null) {
                    mAdapter.Refreshpage();
                }
            } else if (event.getMsg().equals("ReadJson")) {
                addscreeninglist();
                Initialize();
            }


        }
    }

    /**
     * The server delete goes by id, and the local removal looks up the item with that id when the
     * response arrives.
     */
    private void showNormalDialog(final SearchEvent event, int message) {
        final int sharedIdPos = message;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否删除本条记录")
                .setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DeleteRequest<LzyResponse<BaseBean>> baseBeanDeleteRequest = OkGo.<LzyResponse<BaseBean>>delete("https://api.sharing.example/api/v1/share/" + event.getChange());
                                baseBeanDeleteRequest.tag(this)
                                        .headers("AUTHORIZATION", SPUtils.getString(getContext(), "jwt", ""))
                                        .execute(new MyCallback<LzyResponse<BaseBean>>() {
                                            @Override
                                            public void onSuccess(Response<LzyResponse<BaseBean>> response) {
                                                if (response != null) {
                                                    // The removal is skipped on an empty list or when
                                                    // no item carries the id.
                                                    if (totalList.size() > 0) {
                                                        T.showShort(getContext(), "已删除");
                                                        int pos = -1;
                                                        for (int i = 0; i < totalList.size(); i++) {
                                                            if (totalList.get(i).id.equals(event.getChange())) {
                                                                pos = i;
                                                                break;
                                                            }
                                                        }
                                                        if (pos >= 0) {
                                                            totalList.remove(pos);
                                                            mAdapter.Refreshpage();
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Response<LzyResponse<BaseBean>> response) {
                                                // Shows the exception message of the failed request,
                                                // or a generic network failure text when there is no
                                                // message or no response.
                                                if (response != null) {
                                                    String msg = response.getException().getMessage();
                                                    T.showShort(getContext(), msg != null ? msg : "网络请求失败");
                                                } else {
                                                    T.showShort(getContext(), "网络请求失败");
                                                }
                                            }
                                        });
                            }
                        })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * 读取本地json常量
     */
    public void addscreeninglist() {

        for (int i = 0; i < parseJson().size(); i++) {
            if (i == 0) {
                recommended.setText(parseJson().get(i).getName());
                for (int k = 0; k < parseJson().get(i).getVal().size(); k++) {
                    recomms.add(parseJson().get(i).getVal().get(k).getName());//文字
                    recommsval.add(parseJson().get(i).getVal().get(k).getVal());//值
                    if (parseJson().get(i).getDef().equals(parseJson().get(i).getVal().get(k).getName())) {
                        mRelativeLayout.setVisibility(View.VISIBLE);
                        // For example, if def matches option 2 and isfirst is "", Selectsub_one
                        // becomes "2", the chip shows option 2's name and mine takes option 2's
                        // value.
                        if (SPUtils.getString(getContext(), "isfirst", "").equals("")) {
                            SPUtils.put(getContext(), "Selectsub_one", "" + k);
                            txtremmecd.setText(parseJson().get(i).getVal().get(k).getName());
                            mine = parseJson().get(i).getVal().get(k).getVal();
                        } else {
                            if (Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_one", "")) != -1) {
                                txtremmecd.setText(parseJson().get(i).getVal().get(Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_one", ""))).getName());
                                mine = parseJson().get(i).getVal().get(Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_one", ""))).getVal();
                            }
                        }
                    }
                }
            } else if (i == 1) {
                actime.setText(parseJson().get(i).getName());
                for (int k = 0; k < parseJson().get(i).getVal().size(); k++) {
                    tiemes.add(parseJson().get(i).getVal().get(k).getName());//文字
                    tiemesval.add(parseJson().get(i).getVal().get(k).getVal());//值
                    if (parseJson().get(i).getDef().equals(parseJson().get(i).getVal().get(k).getName())) {
                        mRelativeLayout.setVisibility(View.VISIBLE);
                        if (SPUtils.getString(getContext(), "isfirst", "").equals("")) {
                            SPUtils.put(getContext(), "Selectsub_two", "" + k);
                            txttimes.setText(parseJson().get(i).getVal().get(k).getName());
                            time = parseJson().get(i).getVal().get(k).getVal();
                        } else {
                            if (Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_two", "")) != -1) {
                                txttimes.setText(parseJson().get(i).getVal().get(Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_two", ""))).getName());
                                time = parseJson().get(i).getVal().get(Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_two", ""))).getVal();
                            }

                        }
                    }
                }
            } else if (i == 2) {
                popularact.setText(parseJson().get(i).getName());
                for (int k = 0; k < parseJson().get(i).getVal().size(); k++) {
                    hotes.add(parseJson().get(i).getVal().get(k).getName());//文字
                    hotesval.add(parseJson().get(i).getVal().get(k).getVal());//值
                    if (parseJson().get(i).getDef().equals(parseJson().get(i).getVal().get(k).getName())) {
                        mRelativeLayout.setVisibility(View.VISIBLE);
                        if (SPUtils.getString(getContext(), "isfirst", "").equals("")) {
                            SPUtils.put(getContext(), "Selectsub_three", "" + k);
                            txtactivity.setText(parseJson().get(i).getVal().get(k).getName());
                            activityGrp = parseJson().get(i).getVal().get(k).getVal();
                        } else {
                            if (Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_three", "")) != -1) {
                                txtactivity.setText(parseJson().get(i).getVal().get(Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_three", ""))).getName());
                                activityGrp = parseJson().get(i).getVal().get(Integer.parseInt(SPUtils.getString(getContext(), "Selectsub_three", ""))).getVal();
                            }
                        }
                    }
                }
            }
        }
        // Hides the chips that ended up with no text.
        setvisbility();
    }

    /**
     * 解析json
     */
    private List<SearchListBean> parseJson() {
        JsonParser parser = new JsonParser();
        ArrayList<SearchListBean> datas = new ArrayList<>();
        if (SystemUtil.ReadJson != null) {
            JsonArray jsonArray = parser.parse(SystemUtil.ReadJson).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement type : jsonArray
                    ) {
                SearchListBean list = gson.fromJson(type, SearchListBean.class);
                datas.add(list);
            }
        }

        return datas;
    }

    //操作是否显示
    public void setvisbility() {
        if (txtremmecd.getText().toString() == null || "".equals(txtremmecd.getText().toString())) {
            linearemmecd.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }
        if (txttimes.getText().toString() == null || "".equals(txttimes.getText().toString())) {
            lineatimes.setVisibility(View.GONE);
            if (txtremmecd.getText().toString() != null && !"".equals(txtremmecd.getText().toString())) {
                view2.setVisibility(View.VISIBLE);
            } else {
                view2.setVisibility(View.GONE);
            }
        }
        if (txtactivity.getText().toString() == null || "".equals(txtactivity.getText().toString())) {
            lineactivity.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(txtremmecd.getText().toString()) && TextUtils.isEmpty(txttimes.getText().toString()) && TextUtils.isEmpty(txtactivity.getText().toString())) {
            mRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Tells the adapter to cancel all its timers when the fragment is destroyed.
            mAdapter.cancelAllTimers();
        }
    }

}
