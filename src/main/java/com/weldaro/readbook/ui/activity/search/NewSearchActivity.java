/*
 * Lets a user search books by typing. Text changes are debounced into suggestion requests, and the
 * keyboard's search action runs a paged search shown in a three-column grid. Both requests send
 * the jwt, the level id and the tids extra set up in initData. Three areas share the screen, the
 * suggestion list, the result grid and the empty layout, and each response, clear action or focus
 * change decides which one is visible. A result tap opens book details for students, while other
 * users get an action menu built in haveQue or noQue.
 */
package com.weldaro.readbook.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.search.SearchAdapter;
import com.weldaro.readbook.adapter.search.SuggestAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.search.SearchBean;
import com.weldaro.readbook.bean.search.SuggestBean;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.fragment.teacher.ChangeBottomDialog;
import com.weldaro.readbook.ui.fragment.teacher.QuestionBottomDialog;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.utils.KeyBoardUtils;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.list.CustomGridLayoutManager;
import com.weldaro.readbook.util.list.CustomLinearLayoutManager;
import com.weldaro.readbook.util.list.NullUtil;
import com.weldaro.readbook.util.list.RecyclerViewUtil;
import com.weldaro.readbook.view.BaseQuickLoadMoreView;
import com.weldaro.readbook.widget.BottomMenuDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class NewSearchActivity extends BaseTitleActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener, OnLoadMoreListener {
    /**
     * Sent as the size of every search page; with three grid columns a full page fills three rows.
     */
    public static final int PAGE_SIZE = 9;
    @BindView(R.id.et)
    AppCompatEditText et;
    @BindView(R.id.iv_clear)
    AppCompatImageView ivClear;
    @BindView(R.id.v_clear)
    View vClear;
    @BindView(R.id.rv_suggest)
    RecyclerView rvSuggest;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.v_top)
    View vTop;
    @BindView(R.id.layout_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.layout)
    ConstraintLayout layout;

    private BottomMenuDialog mBottomMenuDialog;
    private SuggestAdapter suggestAdapter;
    private SearchAdapter searchAdapter;

    /**
     * Search page number: set to 1 by a new search from the keyboard and raised by one on each
     * load-more request.
     */
    private int page;
    /**
     * Set in initData from the user type; decides what a tap on a search result does.
     */
    private boolean isStudent;
    private String jwt;
    /**
     * Level id sent with every request: the app's level for students, the stored shelf level for
     * others.
     */
    private String gid;
    /**
     * Replaced by the "bundle_tids" extra whenever the activity has an intent.
     */
    private String tids = "";

    /**
     * Updated by the layout listener in initData and read when the clear button decides whether to
     * reopen the keyboard.
     */
    private boolean isKeyboardShowing;

    /**
     * The extra key must match the one read in initData.
     */
    public static void startAction(Context context, String tids) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra("bundle_tids", tids);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_new;
    }

    @Override
    protected void initData() {
        super.initData();
        // suggest and search read jwt and gid, so these fields must be filled before the first
        // request.
        RxUtil.run(() -> {
            jwt = SPUtils.getString(context, "jwt", "");
            // User type 1 marks a student; every other value takes the shelf-level branch.
            if (app.getUserType() == 1) {//如果是学生
                isStudent = true;
                gid = "" + App.getApp().getLevel();
            } else {
                isStudent = false;
                gid = SPUtils.getString(context, "shelf_levels_id", "");
            }
        });

        if (getIntent() != null) {
            tids = getIntent().getStringExtra("bundle_tids");
        }

        // Runs on every layout pass of the root layout and keeps isKeyboardShowing in step with
        // the soft keyboard.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            //r 将会被设置为当前可见区域（即低于状态栏的区域）
            layout.getWindowVisibleDisplayFrame(r);
            //可见区域高度，r.bottom 会根据键盘状态自适应变化
            int visibleHeight = r.bottom;
            int screenHeight = layout.getRootView().getHeight();
            //计算出键盘高度
            int heightDiff = screenHeight - visibleHeight;
            // Worked example: a root height of 2000 and a visible bottom of 1200 give a difference
            // of 800, above 15% (300), so the keyboard counts as shown; a difference of 100 counts
            // as hidden.
            if (heightDiff > (screenHeight * 0.15)) {
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true;
                }
            } else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false;
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Dark status bar icons on a white bar; vTop gets a top margin equal to the status bar
        // height so the content starts below it.
        mImmersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
        ViewUtil.setMargins(vTop, 0, App.getApp().getStatusHeight(), 0, 0);

        ViewUtil.gone(mToolbar);

        RxUtil.timer(null, 100, () -> {
            KeyBoardUtils.showInput(this, et);
        });

        et.setOnFocusChangeListener(this);
        et.setOnEditorActionListener(this);

        // Each text change becomes a stream item, and debounce passes on only the last value after
        // 200 ms without further typing, so typing "abc" quickly sends one suggestion request for
        // "abc" instead of three.
        Observable.<String>create(emitter -> et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While offline a toast is shown and nothing is emitted, so the lists keep their
                // current contents.
                if (!NetworkUtil.isConnected()) {
                    T.showLong(context, getString(R.string.no_net));
                    return;
                }
                emitter.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        })).debounce(200, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.normalSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String text) {
                        super.onNext(text);
                        // Non-empty text shows the clear button and fetches suggestions; empty
                        // text empties both adapters and hides all three areas, leaving a blank
                        // screen.
                        if (!TextUtils.isEmpty(text)) {
                            ViewUtil.visible(vClear);
                            ViewUtil.visible(ivClear);
                            suggest(text);
                        } else {
                            ViewUtil.gone(vClear);
                            ViewUtil.gone(ivClear);
                            if (suggestAdapter.getData().size() > 0) {
                                suggestAdapter.setNewData(null);
                            }
                            if (searchAdapter.getData().size() > 0) {
                                searchAdapter.setNewData(null);
                            }
                            if (rvSuggest.getVisibility() == View.VISIBLE) {
                                ViewUtil.gone(rvSuggest);
                            }
                            if (rvSearch.getVisibility() == View.VISIBLE) {
                                ViewUtil.gone(rvSearch);
                            }
                            if (clEmpty.getVisibility() == View.VISIBLE) {
                                ViewUtil.gone(clEmpty);
                            }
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
                });

        // The clear button stays hidden until the watcher sees text.
        ViewUtil.gone(vClear);
        ViewUtil.gone(ivClear);

        RecyclerViewUtil.config(new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), rvSuggest);
        suggestAdapter = new SuggestAdapter(null);
        rvSuggest.setAdapter(suggestAdapter);
        // Only suggestions with a positive id react: the keyboard is hidden, then book details
        // open 100 ms later.
        suggestAdapter.setOnItemClickListener((adapter, view, position) -> {
            SuggestBean.DataBean item = (SuggestBean.DataBean) adapter.getData().get(position);
            if (item != null && item.getId() > 0) {
                KeyBoardUtils.hideInput(context, et);
                RxUtil.timer(null, 100, () -> BookDetailActivity.startActivity(activity, false, item.getId(), null, 0, 0, 0));
            }
        });

        // Result grid with three columns; its load-more module calls onLoadMore when the user
        // reaches the end.
        RecyclerViewUtil.config(new CustomGridLayoutManager(context, 3), rvSearch);
        searchAdapter = new SearchAdapter(null, this, GlideApp.with(this).asDrawable());
        rvSearch.setAdapter(searchAdapter);
        // 开启加载更多
        searchAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // 自定义加载更多样式
        BaseQuickLoadMoreView loadMoreView = new BaseQuickLoadMoreView(0);
        // The load-more footer uses a custom view, and this activity is the listener.
        searchAdapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        // 设置加载更多监听
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchBean.DataBean item = (SearchBean.DataBean) adapter.getData().get(position);
            if (item != null && item.getId() > 0) {
                // The chosen book's id, name, cover address (a fixed prefix plus the cover path)
                // and author are saved to preferences for every user type, before any navigation
                // or menu.
                SPUtils.put(this, "bookId", "" + item.getId());
                SPUtils.put(this, "book_task_name", item.getName());
                //保存封面地址
                SPUtils.put(this, "bookimg_task", "https://s3.cn-north-1.amazonaws.com.cn/seedu" + item.getCover());
                //保存作者名字
                SPUtils.put(this, "bookauthor_task", item.getAuthor());
                KeyBoardUtils.hideInput(context, et);
                if (isStudent) {
                    RxUtil.timer(null, 100, () -> BookDetailActivity.startActivity(activity, false, item.getId(), null, 0, 0, 0));
                } else {
                    // getHave_qus of 0 picks the two-entry menu without question viewing; any
                    // other value gives the three-entry menu.
                    if (item.getHave_qus() == 0) {
                        noQue(item);
                    } else {
                        haveQue(item);
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Warns on each start when there is no network; the screen still opens.
        if (!NetworkUtil.isConnected()) {
            T.showLong(context, getString(R.string.no_net));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.tv_close, R.id.v_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                KeyBoardUtils.hideInput(context, et);
                finish();
                break;
            // Clearing the text also fires the watcher, but the lists and areas are reset here at
            // once instead of waiting for the debounced empty value.
            case R.id.v_clear:
                et.setText("");
                if (suggestAdapter.getData().size() > 0) {
                    suggestAdapter.setNewData(null);
                }
                if (searchAdapter.getData().size() > 0) {
                    searchAdapter.setNewData(null);
                }
                if (rvSuggest.getVisibility() == View.VISIBLE) {
                    ViewUtil.gone(rvSuggest);
                }
                if (rvSearch.getVisibility() == View.VISIBLE) {
                    ViewUtil.gone(rvSearch);
                }
                if (clEmpty.getVisibility() == View.VISIBLE) {
                    ViewUtil.gone(clEmpty);
                }
                // Reopens the keyboard only when the layout listener last saw it closed.
                if (!isKeyboardShowing) {
                    KeyBoardUtils.showInput(this, et);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus brings back the suggestion list and hides the grid, except when the empty
        // layout is showing, which then stays as it is.
        if (hasFocus) {
            if (clEmpty.getVisibility() != View.VISIBLE) {
                ViewUtil.visible(rvSuggest);
                ViewUtil.gone(rvSearch);
                ViewUtil.gone(clEmpty);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 如果是“搜索”的按钮，那么就执行你的操作
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A non-empty query starts again at page 1 and hides the keyboard; empty text does
            // nothing.
            if (et.getText() != null && !TextUtils.isEmpty(et.getText().toString())) {
                page = 1;
                search(et.getText().toString(), page);
                KeyBoardUtils.hideInput(context, et);
            }
        }
        // Every editor action is consumed, search or not.
        return true;
    }

    @Override
    public void onLoadMore() {
        // Requests the next page for the text now in the box; after a first search page is 1, so
        // the first load-more asks for page 2.
        if (et.getText() != null && !TextUtils.isEmpty(et.getText().toString())) {
            page += 1;
            search(et.getText().toString(), page);
        }
    }

    private void haveQue(SearchBean.DataBean item) {
        // A new menu is built only when none is showing, so repeated taps do not stack dialogs.
        if (mBottomMenuDialog == null || !mBottomMenuDialog.isShowing()) {
            mBottomMenuDialog = new BottomMenuDialog.Builder(this)
                    .addMenu("阅读", v -> {
                        // Each entry dismisses the menu before opening details or a dialog.
                        mBottomMenuDialog.dismiss();
                        BookDetailActivity.startActivity(this, false, item.getId(), null, 0, 0, 0);
                    })
                    .addMenu("查看题目", v -> {
                        mBottomMenuDialog.dismiss();
                        new QuestionBottomDialog(this)
                                .show(getSupportFragmentManager());
                    })
                    .addMenu("布置任务", v -> {
                        mBottomMenuDialog.dismiss();
                        new ChangeBottomDialog(true, null, -1)
                                .show(getSupportFragmentManager());
                    })
                    .create();
            mBottomMenuDialog.show();
        }
    }

    private void noQue(SearchBean.DataBean item) {
        if (mBottomMenuDialog == null || !mBottomMenuDialog.isShowing()) {
            // Same menu as haveQue without the question-viewing entry.
            mBottomMenuDialog = new BottomMenuDialog.Builder(this)
                    .addMenu("阅读", v -> {
                        mBottomMenuDialog.dismiss();
                        BookDetailActivity.startActivity(this, false, item.getId(), null, 0, 0, 0);
                    })
                    .addMenu("布置任务", v -> {
                        mBottomMenuDialog.dismiss();
                        new ChangeBottomDialog(true, null, -1)
                                .show(getSupportFragmentManager());
                    })
                    .create();
            mBottomMenuDialog.show();
        }
    }

    private void suggest(String text) {
        // jwt goes in the AUTHORIZATION header; query, level and tids go as parameters.
        Map<String, String> headers = new HashMap<>(16);
        headers.put("AUTHORIZATION", jwt);
        Map<String, String> params = new HashMap<>(16);
        params.put("query", text);
        params.put("level", gid);
        params.put("tids", tids);
        RxUtil.rx(RetrofitManager.getService().getSuggestBooks(
                headers,
                params), new CommonObserver<SuggestBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(SuggestBean suggestBean) {
                super.onNext(suggestBean);
                // A missing body, missing data or a list that NullUtil rejects shows the empty
                // layout instead of suggestions.
                if (suggestBean == null || suggestBean.getData() == null || !NullUtil.isListNotNull(suggestBean.getData())) {
                    Timber.e("获取书架搜索建议数据错误>>>>>");
                    ViewUtil.gone(rvSuggest);
                    ViewUtil.gone(rvSearch);
                    ViewUtil.visible(clEmpty);
                    return;
                }
                Timber.e("获取书架搜索建议数据成功>>>>>");
                ViewUtil.visible(rvSuggest);
                ViewUtil.gone(rvSearch);
                ViewUtil.gone(clEmpty);
                suggestAdapter.setNewData(suggestBean.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request also switches to the empty layout.
                Timber.e("获取书架搜索建议数据失败>>>>>%s", e.getMessage());
                ViewUtil.gone(rvSuggest);
                ViewUtil.gone(rvSearch);
                ViewUtil.visible(clEmpty);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void search(String text, int currentPage) {
        Map<String, String> headers = new HashMap<>(16);
        headers.put("AUTHORIZATION", jwt);
        Map<String, String> params = new HashMap<>(16);
        params.put("query", text);
        params.put("level", gid);
        params.put("tids", tids);
        // Page and size go as strings, for example "2" and "9" for the second page.
        params.put("page", "" + currentPage);
        params.put("size", "" + PAGE_SIZE);
        RxUtil.rx(RetrofitManager.getService().getSearchBooks(
                headers,
                params), new CommonObserver<SearchBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(SearchBean searchBean) {
                super.onNext(searchBean);
                if (searchBean == null || searchBean.getData() == null || !NullUtil.isListNotNull(searchBean.getData())) {
                    Timber.e("获取书架搜索数据结束>>>>>");
                    // On an empty page only page 1 switches to the empty layout, so later pages
                    // keep the results already shown; in both cases loadMoreEnd stops further
                    // loading.
                    if (currentPage == 1) {
                        ViewUtil.gone(rvSuggest);
                        ViewUtil.gone(rvSearch);
                        ViewUtil.visible(clEmpty);
                    }
                    searchAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                Timber.e("获取书架搜索数据成功>>>>>");
                // Page 1 replaces the grid data and makes the grid visible; later pages are
                // appended.
                if (currentPage == 1) {
                    ViewUtil.gone(rvSuggest);
                    ViewUtil.visible(rvSearch);
                    ViewUtil.gone(clEmpty);
                    searchAdapter.setNewData(searchBean.getData());
                } else {
                    searchAdapter.addData(searchBean.getData());
                }
                // Marks this load as finished, so the next scroll to the end can call onLoadMore
                // again.
                searchAdapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Timber.e("获取书架搜索数据失败>>>>>%s", e.getMessage());
                // A failure on any page hides the grid and shows the empty layout, even if earlier
                // pages were shown, and ends load-more.
                ViewUtil.gone(rvSuggest);
                ViewUtil.gone(rvSearch);
                ViewUtil.visible(clEmpty);
                searchAdapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
