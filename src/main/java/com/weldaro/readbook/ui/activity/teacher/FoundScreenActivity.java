/*
 * A search screen with a text field, a suggestion list and a row of filter tags. getSearchData
 * wires the field: each text change cancels the pending suggestion request, sends a new one with
 * the text as q and shows the returned suggestions, while the keyboard action posts the typed
 * query as a SearchEvent and closes. addscreeninglist fills the tag names and values from the
 * first entry of the JSON in SystemUtil.ReadJson. Initscreen then shows them with the index saved
 * under Selectsub_one preselected. Choosing a tag posts its name and value, sets result 1 and
 * finishes.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.SearchListBean;
import com.weldaro.readbook.bean.student.SearchEvent;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.searchview.SearchDataBean;
import com.weldaro.readbook.ui.fragment.teacher.adapter.TeacherFounAdapter;
import com.weldaro.readbook.utils.JsonUtils;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class FoundScreenActivity extends BaseTitleActivity {
    /**
     * Index of the chosen tag. It is static, so every instance of this screen shares it.
     */
    private static int subscript;
    /**
     * Suggestion strings shown by the TeacherFounAdapter built in getSearchData, which holds this
     * same list.
     */
    private List<String> Qlist;
    @BindView(R.id.edit_search)
    EditText editsharch;
    @BindView(R.id.action_empty_btn)
    ImageView emptybtn;
    private String jwt;
    @BindView(R.id.tag_mFlowrecom)
    TagFlowLayout mFlowrecomm;
    /**
     * Current text of the search field, set on each text change. It stays null until the user
     * types.
     */
    private CharSequence mUserQuery;
    /**
     * Value of the chosen tag. addscreeninglist sets it from the default or saved tag, and picking
     * a tag replaces it.
     */
    String mine;
    @BindView(R.id.txt_recommended)
    TextView recommended;
    /**
     * recomms holds the tag names and recommsval their values, at matching indexes.
     */
    private List<String> recomms;
    private List<String> recommsval;
    @BindView(R.id.search_top_bar)
    RelativeLayout rlTop;
    String search;
    @BindView(R.id.suggestion_list1)
    ListView suggestion_list;

    class TagSelectListener implements TagFlowLayout.OnSelectListener {
        /**
         * Index of the tag preselected when the adapter was set.
         */
        private final int shown;

        TagSelectListener(int shown) {
            this.shown = shown;
        }

        @Override
        public void onSelected(Set<Integer> set) {
            // The saved tag starts out selected, so a tap on another tag reports both and a tap on
            // the saved tag reports none. Either way the tapped tag is the one chosen.
            if (set.size() > 1) {
                // Set.remove takes an Object, so the int is boxed and removed by value, not by
                // position. For tags A, B, C with shown 0, tapping C gives {0, 2}, which leaves
                // {2}.
                set.remove(shown);
            } else if (set.isEmpty() && shown >= 0) {
                set.add(shown);
            }
            // With one element left, joining gives its index as text, for example "2". That text
            // is parsed back into the index used for both lists.
            String deptCodeStr = StringUtils.join(set, "");
            if (deptCodeStr != null && !"".equals(deptCodeStr)) {
                FoundScreenActivity.subscript = Integer.parseInt(deptCodeStr);
                FoundScreenActivity.this.mine = FoundScreenActivity.this.recommsval.get(FoundScreenActivity.subscript);
                EventBus.getDefault().post(new SearchEvent(FoundScreenActivity.this.recomms.get(FoundScreenActivity.subscript), FoundScreenActivity.this.mine));
                // Result code 1 goes back to the activity that started this screen with
                // startActivityForResult.
                FoundScreenActivity.this.setResult(1);
                FoundScreenActivity.this.finish();
            }
        }
    }

    class SearchTouchListener implements View.OnTouchListener {
        SearchTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The cursor appears on first touch. Returning false
            // lets the EditText still take focus and handle the touch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                FoundScreenActivity.this.editsharch.setCursorVisible(true);
            }
            return false;
        }
    }

    class SuggestionTouchListener implements View.OnTouchListener {
        SuggestionTouchListener() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Any touch on the suggestion list hides it, and returning false
            // passes the touch on.
            FoundScreenActivity.this.suggestion_list.setVisibility(View.GONE);
            return false;
        }
    }

    class SearchActionListener implements TextView.OnEditorActionListener {
        SearchActionListener() {
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Nothing is posted when no text was ever typed, yet returning true still consumes the
            // action.
            if (FoundScreenActivity.this.mUserQuery != null) {
                // The typed text is posted with -1 and null as the other two arguments.
                EventBus.getDefault().post(new SearchEvent(FoundScreenActivity.this.mUserQuery.toString(), -1, null));
                FoundScreenActivity.this.finish();
            }
            return true;
        }
    }

    class SearchTextWatcher implements TextWatcher {
        private final TeacherFounAdapter adapter;

        class SuggestCallback extends MyCallback<LzyResponse<SearchDataBean>> {
            SuggestCallback(Activity activity) {
                super(activity);
            }

            @Override
            public void onSuccess(Response<LzyResponse<SearchDataBean>> response) {
                // Only a response with non-null suggests changes the list. An empty array hides
                // the list, while a null response or null suggests leaves it as it is.
                if (response != null && ((SearchDataBean) ((LzyResponse) response.body()).data).suggests != null) {
                    if (((SearchDataBean) ((LzyResponse) response.body()).data).suggests.length != 0) {
                        // An event is posted before the list is shown. The list contents are then
                        // replaced, not appended to, and the adapter is refreshed.
                        EventBus.getDefault().post(new SearchEvent("1", -1, null));
                        FoundScreenActivity.this.suggestion_list.setVisibility(View.VISIBLE);
                        FoundScreenActivity.this.Qlist.clear();
                        FoundScreenActivity.this.Qlist.addAll(JsonUtils.getList(((SearchDataBean) ((LzyResponse) response.body()).data).suggests));
                        SearchTextWatcher.this.adapter.notifyDataSetChanged();
                        return;
                    }
                    FoundScreenActivity.this.suggestion_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SearchDataBean>> response) {
                super.onError(response);
            }
        }

        SearchTextWatcher(TeacherFounAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            FoundScreenActivity.this.mUserQuery = FoundScreenActivity.this.editsharch.getText();
            // The clear button is GONE for empty text and VISIBLE otherwise.
            if (TextUtils.isEmpty(FoundScreenActivity.this.mUserQuery)) {
                FoundScreenActivity.this.emptybtn.setVisibility(View.GONE);
            } else {
                FoundScreenActivity.this.emptybtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The old suggestions are dropped on every change, before any reply for the new text
            // arrives.
            if (FoundScreenActivity.this.Qlist != null) {
                FoundScreenActivity.this.Qlist.clear();
            }
            FoundScreenActivity.this.search = s.toString();
            // Requests are tagged with this watcher, so a request still pending for older text is
            // cancelled before the new one is sent.
            OkGo.getInstance().cancelTag(this);
            // Empty text sends no request and hides the list.
            if (!TextUtils.isEmpty(s.toString())) {
                ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get("https://api.school.example/api/v1/share/suggest").tag(this)).headers("AUTHORIZATION", FoundScreenActivity.this.jwt)).params("q", s.toString(), new boolean[0])).execute(new SuggestCallback(FoundScreenActivity.this));
            } else {
                FoundScreenActivity.this.suggestion_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Started with request code 1, so the caller receives the result that is set when a tag is
     * chosen.
     */
    public static void startAction(Activity fromActivity) {
        fromActivity.startActivityForResult(new Intent(fromActivity, FoundScreenActivity.class), 1);
    }

    @Override
    public void initView() {
        // The toolbar is hidden, and the custom top bar is pushed below the status bar by the
        // status bar's height.
        this.mToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        ViewUtil.setMargins(this.rlTop, 0, App.getApp().getStatusHeight(), 0, 0);
        this.jwt = SPUtils.getString(this.context, "jwt", "");
        this.recomms = new ArrayList();
        this.recommsval = new ArrayList();
        // The order matters: addscreeninglist fills recomms and recommsval and may write
        // Selectsub_one, and Initscreen reads both to build the tags.
        getSearchData();
        addscreeninglist();
        Initscreen();
    }

    private void Initscreen() {
        // No tags are shown while no index is saved. A saved value that is not a whole number
        // makes parseInt throw.
        if (!"".equals(SPUtils.getString(this.context, "Selectsub_one"))) {
            setadapter(this.mFlowrecomm, this.recomms, this.recommsval, Integer.parseInt(SPUtils.getString(this.context, "Selectsub_one", "")));
        }
    }

    /**
     * Copies the names into an array for the TagAdapter, marks tag i as selected and attaches a
     * listener that knows i.
     */
    private void setadapter(TagFlowLayout mFlowTag, List<String> strings, List<String> recommsval, int i) {
        int j;
        String[] vals = new String[strings.size()];
        for (j = 0; j < strings.size(); j++) {
            vals[j] = strings.get(j);
        }
        String[] recommsvals = new String[recommsval.size()];
        for (j = 0; j < recommsval.size(); j++) {
            recommsvals[j] = recommsval.get(j);
        }
        mFlowTag.setAdapter(new TagAdapter<String>(vals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(FoundScreenActivity.this.context).inflate(R.layout.itme_tv, parent, false);
                tv.setText(s);
                return tv;
            }
        });
        mFlowTag.getAdapter().setSelectedList(i);
        mFlowTag.setOnSelectListener(new TagSelectListener(i));
    }

    @OnClick({R.id.icon_right, R.id.action_empty_btn})
    public void onclk(View view) {
        switch (view.getId()) {
            case R.id.action_empty_btn:
                // Clearing the text also fires the watcher, which hides the list. The list is
                // hidden here as well, and the cursor stays off until the next touch.
                this.editsharch.setText(null);
                this.search = "";
                this.suggestion_list.setVisibility(View.GONE);
                this.editsharch.setCursorVisible(false);
                return;
            case R.id.icon_right:
                finish();
                return;
            default:
                return;
        }
    }

    // Parses the filter definitions held in SystemUtil.ReadJson.
    private List<SearchListBean> parseJson() {
        JsonParser parser = new JsonParser();
        // Returns an empty list when ReadJson is empty. Otherwise each element of the top-level
        // JSON array becomes a SearchListBean, and a top-level value that is not an array makes
        // the cast fail.
        List<SearchListBean> userList = new ArrayList();
        if (!TextUtils.isEmpty(SystemUtil.ReadJson)) {
            JsonArray array = (JsonArray) parser.parse(SystemUtil.ReadJson);
            Gson gson = new Gson();
            Iterator<JsonElement> iterator = array.iterator();
            while (iterator.hasNext()) {
                userList.add(gson.fromJson(iterator.next(), SearchListBean.class));
            }
        }
        return userList;
    }

    public void addscreeninglist() {
        // parseJson runs again on each access, so every call reparses ReadJson. Only entry 0 is
        // used.
        for (int i = 0; i < parseJson().size(); i++) {
            if (i == 0) {
                this.recommended.setText(parseJson().get(i).getName());
                int j = 0;
                while (j < parseJson().get(i).getVal().size()) {
                    this.recomms.add(parseJson().get(i).getVal().get(j).getName());
                    this.recommsval.add(parseJson().get(i).getVal().get(j).getVal());
                    // The chosen value is settled when an entry's name equals the default def.
                    // With vals A, B, C and def B, j is 1.
                    if (parseJson().get(i).getDef().equals(parseJson().get(i).getVal().get(j).getName())) {
                        // While isfirst is empty, the default's index is saved as Selectsub_one
                        // and its value becomes mine. Otherwise mine is taken from the saved
                        // index, unless that index is -1.
                        if (SPUtils.getString(this.context, "isfirst", "").equals("")) {
                            SPUtils.put(this.context, "Selectsub_one", "" + j);
                            this.mine = parseJson().get(i).getVal().get(j).getVal();
                        } else if (Integer.parseInt(SPUtils.getString(this.context, "Selectsub_one", "")) != -1) {
                            this.mine = parseJson().get(i).getVal().get(Integer.parseInt(SPUtils.getString(this.context, "Selectsub_one", ""))).getVal();
                        }
                    }
                    j++;
                }
            }
        }
    }

    private void getSearchData() {
        this.Qlist = new ArrayList();
        // The adapter gets the same Qlist that the callback fills, plus the suggestion ListView.
        TeacherFounAdapter adapter = new TeacherFounAdapter(this, this.Qlist, this.suggestion_list);
        this.suggestion_list.setAdapter(adapter);
        this.editsharch.setCursorVisible(false);
        this.editsharch.setOnTouchListener(new SearchTouchListener());
        this.suggestion_list.setOnTouchListener(new SuggestionTouchListener());
        this.editsharch.setOnEditorActionListener(new SearchActionListener());
        this.editsharch.addTextChangedListener(new SearchTextWatcher(adapter));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_founscereen;
    }
}
