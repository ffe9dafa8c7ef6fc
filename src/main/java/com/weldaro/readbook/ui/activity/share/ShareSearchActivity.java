/*
 * Lets the user pick a search term for a calling fragment and returns it as an activity result.
 * Each text change goes through a debounced stream that either asks the server for suggestions or,
 * when the field is empty, restores the quick-filter tags built from a JSON string held by app. A
 * tag tap, a suggestion tap and the search key each call setResult before onBackPressed, and each
 * puts the term under intent_search. A tag tap also adds intent_mine, the value paired with that
 * tag's name.
 */
package com.weldaro.readbook.ui.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.share.ShareSearchSuggestAdapter;
import com.weldaro.readbook.adapter.share.ShareSearchTagAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.share.SearchListBean;
import com.weldaro.readbook.bean.share.ShareSuggestBean;
import com.weldaro.readbook.databinding.ActivityShareSearchBinding;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ShareSearchActivity
        extends BaseActivity
        implements
        View.OnClickListener,
        TextView.OnEditorActionListener {

    /**
     * Returns without opening anything when either the activity or the fragment is null; otherwise
     * the intent and requestCode go to IntentUtil.startForResult along with both of them.
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, int requestCode) {
        if (activity == null || fragment == null) {
            return;
        }

        Intent intent = new Intent(activity, ShareSearchActivity.class);

        IntentUtil.startForResult(activity, fragment, intent, requestCode);
    }

    private ActivityShareSearchBinding binding;
    private ShareSearchTagAdapter tagAdapter;
    private ShareSearchSuggestAdapter suggestAdapter;

    /**
     * Set by the global-layout listener below; the clear branch of onClick reads it to decide
     * whether it must reopen the soft keyboard itself.
     */
    private boolean isKeyboardShowing;

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = ActivityShareSearchBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        ImmersionBar
                .with(activity)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Pushes the top spacer down by the status bar height so the search bar starts below the
        // status bar.
        ViewUtil.setMargins(binding.vTop, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);

        // Opens the soft keyboard on the input field 100 ms after view setup, through an RxUtil
        // timer bound to this activity.
        RxUtil.timer(activity, 100, () -> KeyBoardUtil.showInput(context, binding.et));

        binding.et.setOnEditorActionListener(this);

        // Turns text changes into an Observable: every onTextChanged emits the full current text,
        // and debounce(200 ms) passes on only the last value once typing pauses. Typing "a", "ab"
        // and "abc" within 200 ms therefore yields a single request for "abc".
        Observable
                .create(
                        (ObservableOnSubscribe<String>) emitter -> binding
                                .et
                                .addTextChangedListener(
                                        new TextWatcher() {
                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                emitter.onNext(s.toString());
                                            }

                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        }
                                )
                )
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.normalSchedulers())
                .subscribe(
                        new CommonObserver<String>(activity) {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);

                                // Non-empty text shows the clear control and requests suggestions.
                                // The tag area is only swapped for the suggestion list once a
                                // matching response arrives in getSuggestData_.
                                if (!TextUtils.isEmpty(s)) {
                                    ViewUtil.visible(binding.vClear);
                                    ViewUtil.visible(binding.ivClear);

                                    getSuggestData(s);
                                } else {
                                    // Empty text resets the screen to its starting state: clear
                                    // control hidden, quick-filter title and tags shown,
                                    // suggestions emptied and hidden, empty view hidden. The clear
                                    // branch of onClick repeats the same steps.
                                    ViewUtil.gone(binding.vClear);
                                    ViewUtil.gone(binding.ivClear);

                                    ViewUtil.visible(binding.tvFastFilter);
                                    ViewUtil.visible(binding.rvTag);

                                    suggestAdapter.setList(null);
                                    ViewUtil.gone(binding.rvSuggest);

                                    ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        }
                );


        // Tags are laid out left to right and wrap onto a new row when a row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); // mainAxis
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        RecyclerViewUtil.config(flexboxLayoutManager, binding.rvTag);
        // Starts empty; getFilterData fills it with the tag names.
        tagAdapter = new ShareSearchTagAdapter(null);
        binding.rvTag.setAdapter(tagAdapter);

        tagAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        tagAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    // getFilterData fills names and values in step, so position picks matching
                    // entries in both lists. The picked pair is kept in search and mine and sent
                    // back to the caller.
                    search = names.get(position);
                    mine = values.get(position);

                    Intent intent = new Intent();
                    intent.putExtra("intent_search", search);
                    intent.putExtra("intent_mine", mine);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
        );

        RecyclerViewUtil.config(
                new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false),
                binding.rvSuggest
        );
        suggestAdapter = new ShareSearchSuggestAdapter(null);
        binding.rvSuggest.setAdapter(suggestAdapter);

        suggestAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        suggestAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    // Suggestion items are read from the adapter's data as plain strings. An empty
                    // one is ignored and the screen stays open. Unlike a tag pick, only
                    // intent_search is returned.
                    String search = (String) adapter.getData().get(position);
                    if (TextUtils.isEmpty(search)) {
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("intent_search", search);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
        );

        /*
         * OnGlobalLayoutListener will be invoked many times.
         */
        binding.layout
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        () -> {
                            if (binding.layout == null) {
                                return;
                            }

                            // The visible display frame shrinks while the soft keyboard is up, so
                            // the gap between the root view height and the frame bottom is
                            // compared with 15% of the root height. With a 2000 px root and a
                            // frame bottom of 1200, the 800 px gap exceeds 300 and the keyboard
                            // counts as showing. A 100 px gap counts as hidden.
                            Rect r = new Rect();
                            binding.layout.getWindowVisibleDisplayFrame(r);

                            int screenHeight = binding.layout.getRootView().getHeight();
                            int heightDifference = screenHeight - r.bottom;

                            if (heightDifference > (screenHeight * 0.15)) {
                                if (!isKeyboardShowing) {
                                    isKeyboardShowing = true;
                                }
                            } else {
                                if (isKeyboardShowing) {
                                    isKeyboardShowing = false;
                                }
                            }
                        }
                );

        binding.vClear.setOnClickListener(this);
        binding.tvClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Builds the quick-filter tags from the JSON string stored on app; no network call is made
        // here.
        getFilterData();
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard for the input field before the base class tears the activity
        // down.
        KeyBoardUtil.hideInput(context, binding.et);
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled, and empty text leaves the screen open. The method
        // returns true for every action, so the editor event is always reported as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if ((binding.et.getText() != null) && (!TextUtils.isEmpty(binding.et.getText().toString()))) {
                Intent intent = new Intent();
                intent.putExtra("intent_search", binding.et.getText().toString());
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_clear:
                // setText("") also fires the text watcher, which repeats this reset after the
                // debounce delay. The views are reset here directly, so the screen changes at
                // once.
                binding.et.setText("");
                ViewUtil.visible(binding.tvFastFilter);
                ViewUtil.visible(binding.rvTag);
                suggestAdapter.setList(null);
                ViewUtil.gone(binding.rvSuggest);
                ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
                // to avoid cann't show keyboard
                if (!isKeyboardShowing) {
                    KeyBoardUtil.showInput(context, binding.et);
                }
                break;

            case R.id.tv_close:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Parallel lists: entry i of names is a tag label and entry i of values is the value returned
     * with it.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    /**
     * Hold the last tag picked. getFilterData also sets mine to the value of the default entry.
     */
    private String search;
    private String mine;

    /**
     * Uses only the first group of the parsed list: its name becomes the quick-filter title, and
     * each of its entries adds one name and one value to the parallel lists. Each parseJson() call
     * parses the stored string anew and builds a fresh list.
     */
    private void getFilterData() {
        boolean flag = false;

        for (int i = 0; i < parseJson().size(); i++) {
            switch (i) {
                case 0:
                    // searchTxt
                    binding.tvFastFilter.setText(parseJson().get(i).getName());

                    for (int j = 0; j < parseJson().get(i).getVal().size(); j++) {
                        // names
                        names.add(parseJson().get(i).getVal().get(j).getName());

                        // values
                        values.add(parseJson().get(i).getVal().get(j).getVal());

                        // pick out default
                        if (parseJson().get(i).getDef().equals(parseJson().get(i).getVal().get(j).getName())) {
                            // The entry whose name equals the group's def string supplies the
                            // starting value of mine.
                            mine = parseJson().get(i).getVal().get(j).getVal();
                            flag = true;
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        // Tags are shown only when some entry matched the default. If no entry matched, names is
        // still filled, but the tag list stays empty.
        if (flag) {
            tagAdapter.setList(names);
        }
    }

    /**
     * Returns an empty list when the stored string is empty or null. Otherwise the string must
     * hold a JSON array whose elements Gson maps onto SearchListBean; a top-level value that is
     * not an array makes the cast throw ClassCastException.
     */
    private List<SearchListBean> parseJson() {
        JsonParser parser = new JsonParser();

        List<SearchListBean> bean = new ArrayList<>();

        if (!TextUtils.isEmpty(app.getShareSearchJson())) {
            JsonArray array = (JsonArray) parser.parse(app.getShareSearchJson());
            Gson gson = new Gson();

            for (JsonElement element : array) {
                // covert string to bean
                SearchListBean bean1 = gson.fromJson(element, SearchListBean.class);
                bean.add(bean1);
            }
        }

        return bean;
    }

    /**
     * Checks network connectivity first and then for a non-empty JWT on app. A failed check shows
     * a toast and sends nothing. When JwtUtil.needRefresh() is true, the request is sent from the
     * refresh callback. getSuggestData_ reads app.getJwt() only at that point.
     */
    private void getSuggestData(String text) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(R.string.toast_no_net);
            return;
        }

        if ((app == null) || (TextUtils.isEmpty(app.getJwt()))) {
            ToastUtil.shortCenter(R.string.no_jwt);
            return;
        }

        if (JwtUtil.needRefresh()) {
            JwtUtil.refresh(activity, app.getJwt(), () -> getSuggestData_(text));
        } else {
            getSuggestData_(text);
        }
    }

    private void getSuggestData_(String text) {
        // Sends the JWT in the AUTHORIZATION header and the typed text as query parameter q.
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());

        Map<String, String> params = new HashMap<>();
        params.put("q", text);

        Observable<ShareSuggestBean> observable = RetrofitManager.getServiceV1().getShareSuggest(headers, params);

        RxUtil
                .rxNew(
                        activity,
                        observable,
                        new CommonObserver<ShareSuggestBean>(activity) {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }

                            @Override
                            public void onNext(ShareSuggestBean bean) {
                                super.onNext(bean);

                                // Responses for text that is no longer in the field are dropped.
                                if (!TextUtils.equals(text, binding.et.getText())) {
                                    return;
                                }

                                // A missing body, missing data or empty suggestions list is
                                // logged, and the views are left as they are.
                                if (
                                        (bean == null) ||
                                                (bean.getData() == null) ||
                                                !(NullUtil.isListNotNull(bean.getData().getSuggests()))
                                ) {
                                    LogUtil.e("Get创享搜索建议错误>>>>>");
                                    return;
                                }

                                LogUtil.e("Get创享搜索建议成功>>>>>");

                                // A usable response hides the quick-filter title and tags and
                                // fills the suggestion list. The empty-state layout is not changed
                                // here.
                                ViewUtil.gone(binding.tvFastFilter);
                                ViewUtil.gone(binding.rvTag);

                                ViewUtil.visible(binding.rvSuggest);
                                suggestAdapter.setList(bean.getData().getSuggests());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                // Failures are only logged, and the user sees no message.
                                LogUtil.e("Get创享搜索建议失败>>>>>" + e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        }
                );
    }
}
