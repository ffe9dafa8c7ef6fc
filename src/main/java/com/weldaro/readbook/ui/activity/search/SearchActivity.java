/*
 * Drives a book search screen: typed text is debounced and sent to a suggestion endpoint whose
 * results fill a vertical list, while the keyboard's search action runs a paged search shown in a
 * three-column grid that loads more pages as the user scrolls. Each request first passes through a
 * wrapper that checks connectivity and that a JWT is stored, and refreshes the token when JwtUtil
 * says it is due. The wrapper then calls a worker that builds the AUTHORIZATION header and query
 * parameters. After each response only one of the suggestion list, result grid and empty-state
 * layout is visible, and clearing the text hides all three. Tapping a result stores that book's
 * id, cover, name and author in fields, then either opens the detail screen or shows a bottom menu
 * whose dialogs are built from those fields.
 */
package com.weldaro.readbook.ui.activity.search;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.search.SearchAdapter;
import com.weldaro.readbook.adapter.search.SuggestAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.search.SearchBean;
import com.weldaro.readbook.bean.search.SuggestBean;
import com.weldaro.readbook.databinding.ActivitySearchBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.fragment.dialog.BottomMenuDialog;
import com.weldaro.readbook.ui.fragment.dialog.BottomPublishTaskDialog;
import com.weldaro.readbook.ui.fragment.dialog.BottomViewQuestionDialog;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.KeyBoardUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomGridLayoutManager;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.LoadMoreView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {
	
	/**
	 * Sent as the size parameter in search_; at 9 items per page and 3 grid columns, each page
	 * fills exactly three rows.
	 */
	public static final int PAGE_SIZE = 9;
	
	private ActivitySearchBinding binding;
	private SuggestAdapter suggestAdapter;
	private SearchAdapter searchAdapter;
	/**
	 * Current 1-based page of the active search: reset to 1 by the search action and
	 * pre-incremented by load-more, so the first scroll-triggered load asks for page 2.
	 */
	private int page;
	/**
	 * Updated by the global layout listener in initView and read by the clear button, which only
	 * opens the keyboard when this is false.
	 */
	private boolean isKeyboardShowing;
	private BottomMenuDialog menuDialog;
	/**
	 * These four fields hold the last tapped search result; they are set before any menu is shown,
	 * and the question and task dialogs read them rather than the bean passed to hasQue or
	 * noQuestion.
	 */
	private int bookId;
	private String bookImg, bookName, bookAuthor;
	
	public static void startActivity(Activity activity) {
		IntentUtil.start(activity, new Intent(activity, SearchActivity.class));
	}
	
	@Override
	protected View getLayoutView(LayoutInflater inflater) {
		binding = ActivitySearchBinding.inflate(inflater);
		
		return binding.getRoot();
	}
	
	@Override
	protected void init() {
		ImmersionBar.with(activity).statusBarDarkFont(true).statusBarColor(R.color.white).init();
	}
	
	@Override
	protected void initView() {
		// 设置 view 对应的 margin
		ViewUtil.setMargins(binding.vTop, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
		
		// 弹出键盘
		RxUtil.timer(activity, 100, () -> KeyBoardUtil.showInput(context, binding.et));
		
		// 设置 editText 对应的监听事件
		binding.et.setOnFocusChangeListener(this);
		binding.et.setOnEditorActionListener(this);
		// Wraps the text watcher in an Observable that emits the whole text on every change;
		// debounce(200 ms) forwards a value only after typing pauses, so quickly typing "abc"
		// produces one suggest("abc") call instead of three.
		Observable.<String>create(emitter -> binding.et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				emitter.onNext(s.toString());
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		})).debounce(200, TimeUnit.MILLISECONDS).compose(RxSchedulers.normalSchedulers()).subscribe(new CommonObserver<String>(activity) {
			@Override
			public void onSubscribe(Disposable disposable) {
				super.onSubscribe(disposable);
			}
			
			@Override
			public void onNext(String s) {
				super.onNext(s);
				
				// Non-empty text shows the clear control and fetches suggestions; empty text,
				// including the "" set by the clear button, empties both adapters and hides every
				// result view so no stale results remain.
				if (!TextUtils.isEmpty(s)) {
					ViewUtil.visible(binding.vClear);
					ViewUtil.visible(binding.ivClear);
					suggest(s);
				} else {
					ViewUtil.gone(binding.vClear);
					ViewUtil.gone(binding.ivClear);
					
					suggestAdapter.setList(null);
					searchAdapter.setList(null);
					
					ViewUtil.gone(binding.rvSuggest);
					ViewUtil.gone(binding.rvSearch);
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
		});
		
		// 设置 rv 搜索建议对应的数据
		LinearLayoutManager lm = new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false);
		RecyclerViewUtil.config(lm, binding.rvSuggest);
		suggestAdapter = new SuggestAdapter(null);
		binding.rvSuggest.setAdapter(suggestAdapter);
		suggestAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
		suggestAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (ClickUtil.isFastDoubleClick()) {
				return;
			}
			
			// The cast relies on suggestAdapter being filled only with SuggestBean data in
			// suggest_.
			SuggestBean.DataBean bean = (SuggestBean.DataBean) adapter.getData().get(position);
			
			// Entries without a positive id are ignored; otherwise the keyboard is hidden at once
			// and the detail screen is started 100 ms later through RxUtil.timer.
			if (bean != null && bean.getId() > 0) {
				KeyBoardUtil.hideInput(context, binding.et);
				RxUtil.timer(activity, 100, () -> BookDetailActivity.startActivity(activity, false, bean.getId(), null, 0, 0, 0));
			}
		});
		
		// 设置 rv 搜索后对应的数据
		GridLayoutManager glm = new CustomGridLayoutManager(context, 3);
		RecyclerViewUtil.config(glm, binding.rvSearch);
		searchAdapter = new SearchAdapter(null, activity, GlideApp.with(context).asDrawable());
		binding.rvSearch.setAdapter(searchAdapter);
		searchAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
		// rv 加载更多 view 的设置
		searchAdapter.getLoadMoreModule().setEnableLoadMore(true);
		searchAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(0));
		// rv 加载更多 view 的触发事件
		searchAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
			// Load-more uses whatever text is currently in the field, not the text captured when
			// the search action ran, and does nothing while the field is empty.
			if (binding.et.getText() != null && !TextUtils.isEmpty(binding.et.getText().toString())) {
				search(binding.et.getText().toString(), ++page);
			}
		});
		searchAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (ClickUtil.isFastDoubleClick()) {
				return;
			}
			
			// The cast relies on searchAdapter being filled only with SearchBean data in search_.
			SearchBean.DataBean bean = (SearchBean.DataBean) adapter.getData().get(position);
			if (bean != null && bean.getId() > 0) {
				// 保存对应的数据
				bookId = bean.getId();
				bookImg = bean.getCover();
				bookName = bean.getName();
				bookAuthor = bean.getAuthor();
				
				KeyBoardUtil.hideInput(context, binding.et);
				// User type 1 goes straight to the detail screen; type 2 gets a menu chosen by
				// getHave_qus(), where 0 leads to noQuestion and any other value to hasQue; any
				// other user type only hides the keyboard.
				if (app.getUserType() == 1) {
					RxUtil.timer(activity, 100, () -> BookDetailActivity.startActivity(activity, false, bean.getId(), null, 0, 0, 0));
				} else if (app.getUserType() == 2) {
					if (bean.getHave_qus() == 0) {
						noQuestion(bean);
					} else {
						hasQue(bean);
					}
				}
			}
		});
		
		// 监听键盘展开事件
		binding.layout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			if (binding.layout == null) {
				return;
			}
			
			// Keyboard detection: the visible frame's bottom is subtracted from the root height.
			// With a 2000 px root and frame bottom 1200, keyHeight is 800, which exceeds 300
			// (15%), so the keyboard counts as shown; a 100 px gap stays under the threshold.
			Rect r = new Rect();
			binding.layout.getWindowVisibleDisplayFrame(r);
			int screenHeight = binding.layout.getRootView().getHeight();
			int keyHeight = screenHeight - r.bottom;
			
			if (keyHeight > screenHeight * 0.15) {
				if (!isKeyboardShowing) {
					isKeyboardShowing = true;
				}
			} else {
				if (isKeyboardShowing) {
					isKeyboardShowing = false;
				}
			}
		});
		
		binding.vClear.setOnClickListener(this);
		binding.tvClose.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
	
	}
	
	@Override
	protected void onDestroy() {
		// 隐藏键盘
		KeyBoardUtil.hideInput(context, binding.et);
		
		// The keyboard is hidden before super.onDestroy() while binding.et is still attached to
		// the window.
		super.onDestroy();
	}
	
	@Override
	public void onFocusChange(View view, boolean b) {
		// On gaining focus the suggestion list replaces the result grid, unless the empty-state
		// layout is showing, in which case nothing changes.
		if (b) {
			if (binding.layoutEmpty.layoutEmpty.getVisibility() != View.VISIBLE) {
				ViewUtil.visible(binding.rvSuggest);
				ViewUtil.gone(binding.rvSearch);
				ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
			}
		}
	}
	
	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		// Only the search action with non-empty text starts a fresh page-1 search; returning true
		// for every action also consumes other IME actions.
		if (i == EditorInfo.IME_ACTION_SEARCH) {
			if (binding.et.getText() != null && !TextUtils.isEmpty(binding.et.getText().toString())) {
				page = 1;
				search(binding.et.getText().toString(), page);
				
				KeyBoardUtil.hideInput(context, binding.et);
			}
		}
		return true;
	}
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// Clearing also fires the debounced empty-text branch 200 ms later; this branch empties
		// the views immediately and reopens the keyboard only if the listener reports it hidden.
		if (viewId == R.id.v_clear) {
			binding.et.setText("");
			
			suggestAdapter.setList(null);
			searchAdapter.setList(null);
			
			ViewUtil.gone(binding.rvSuggest);
			ViewUtil.gone(binding.rvSearch);
			ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
			
			if (!isKeyboardShowing) {
				KeyBoardUtil.showInput(context, binding.et);
			}
		} else if (viewId == R.id.tv_close) {
			onBackPressed();
		}
	}
	
	/**
	 * 书籍搜索后，已拥有问题的书籍搜索后点击弹出底部操作选项
	 * @param currentBook - 当前搜索的书籍相关的数据信息
	 */
	private void hasQue(SearchBean.DataBean currentBook) {
		// Each option first passes the double-click guard and a connectivity check; with no
		// network a toast appears and the menu stays open. Option 0 uses currentBook's id, while
		// options 1 and 2 use the fields, which hold the same book because the item click stores
		// them before calling here.
		menuDialog = BottomMenuDialog.newInstance(2);
		menuDialog.setOnCustomClickListener((view, pos) -> {
			if (ClickUtil.isFastDoubleClick()) {
				return;
			}
			
			// 判断网络状态
			if (!NetworkUtil.isConnected()) {
				ToastUtil.longCenter(R.string.toast_no_net);
				return;
			}
			
			switch (pos) {
				case 0: { // 查看书籍详情页
					// A chosen option starts its screen or dialog first and only then dismisses
					// the menu with dismissAllowingStateLoss.
					BookDetailActivity.startActivity(activity, false, currentBook.getId(), null, 0, 0, 0);
					menuDialog.dismissAllowingStateLoss();
				} break;
				case 1: { // 查看问题
					BottomViewQuestionDialog.newInstance(bookId, bookImg, bookName, bookAuthor).show(getSupportFragmentManager(), BottomViewQuestionDialog.TAG);
					menuDialog.dismissAllowingStateLoss();
				} break;
				case 2: { // 发布任务
					BottomPublishTaskDialog.newInstance(bookId, bookImg, bookName, bookAuthor, null).show(getSupportFragmentManager(), BottomPublishTaskDialog.TAG);
					menuDialog.dismissAllowingStateLoss();
				} break;
				default: break;
			}
		});
		menuDialog.show(getSupportFragmentManager(), BottomMenuDialog.TAG);
	}
	
	/**
	 * 书籍搜索后，没有问题的书籍搜索后点击弹出底部操作选项
	 * @param currentBook - 当前搜索的书籍相关的数据信息
	 */
	private void noQuestion(SearchBean.DataBean currentBook) {
		// Same guards as hasQue, but only positions 0 and 1 act; any other position leaves the
		// menu open with no effect.
		menuDialog = BottomMenuDialog.newInstance(3);
		menuDialog.setOnCustomClickListener((view, pos) -> {
			if (ClickUtil.isFastDoubleClick()) {
				return;
			}
			
			// 判断网络状态
			if (!NetworkUtil.isConnected()) {
				ToastUtil.longCenter(R.string.toast_no_net);
				return;
			}
			
			switch (pos) {
				case 0: { // 查看书籍详情页
					BookDetailActivity.startActivity(activity, false, currentBook.getId(), null, 0, 0, 0);
					menuDialog.dismissAllowingStateLoss();
				} break;
				case 1: { // 发布任务
					BottomPublishTaskDialog.newInstance(bookId, bookImg, bookName, bookAuthor, null).show(getSupportFragmentManager(), BottomPublishTaskDialog.TAG);
					menuDialog.dismissAllowingStateLoss();
				} break;
				default: break;
			}
		});
		menuDialog.show(getSupportFragmentManager(), BottomMenuDialog.TAG);
	}
	
	/**
	 * 搜索补充，判断 JWT 是否需要刷新
	 * @param book - 搜索的书籍名称
	 */
	private void suggest(String book) {
		// 判断网络状态
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(R.string.toast_no_net);
			return;
		}
		
		// A stored JWT is required before any request. suggest_ reads app.getJwt() when it runs,
		// so when a refresh is due it is called from the refresh callback rather than immediately.
		if (app == null || TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(R.string.no_jwt);
			return;
		}
		if (JwtUtil.needRefresh()) {
			JwtUtil.refresh(activity, app.getJwt(),
					() -> suggest_(book)
			);
		} else {
			suggest_(book);
		}
	}
	
	/**
	 * 搜索补充，获取数据接口
	 * @param book - 搜索的书籍名称
	 */
	private void suggest_(String book) {
		Map<String, String> headers = new HashMap<>();
		// Both request builders send the token under the same AUTHORIZATION header, taken fresh
		// from app at call time.
		headers.put("AUTHORIZATION", app.getJwt());
		Map<String, String> params = new HashMap<>();
		params.put("query", book);
		Observable<SuggestBean> observable = RetrofitManager.getServiceV1().getSuggestBooks(headers, params);
		RxUtil.rxNew(activity, observable, new CommonObserver<SuggestBean>(activity) {
			@Override
			public void onSubscribe(Disposable disposable) {
				super.onSubscribe(disposable);
			}
			
			@Override
			public void onNext(@NonNull SuggestBean bean) {
				super.onNext(bean);
				// A non-empty list shows only the suggestions; a null body, null data or empty
				// list, like an error, shows the empty state instead, so "no matches" and a
				// failure look the same.
				if (bean != null && bean.getData() != null && NullUtil.isListNotNull(bean.getData())) {
					LogUtil.e("获取书架搜索建议数据成功>>>>>");
					ViewUtil.visible(binding.rvSuggest);
					ViewUtil.gone(binding.rvSearch);
					ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
					suggestAdapter.setList(bean.getData());
				} else {
					LogUtil.e("获取书架搜索建议数据错误>>>>>");
					ViewUtil.gone(binding.rvSuggest);
					ViewUtil.gone(binding.rvSearch);
					ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
				}
			}
			
			@Override
			public void onError(@NonNull Throwable e) {
				super.onError(e);
				LogUtil.e("获取书架搜索建议数据失败>>>>>" + e.getMessage());
				ViewUtil.gone(binding.rvSuggest);
				ViewUtil.gone(binding.rvSearch);
				ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
			}
			
			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}
	
	/**
	 * 正式搜索，判断 JWT 是否需要刷新
	 * @param book - 搜索的书籍名称
	 * @param page - 当前加载页数
	 */
	private void search(String book, int page) {
		// 判断网络状态
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(R.string.toast_no_net);
			return;
		}
		
		// Same gate as suggest; the page argument is captured by the lambda, so a delayed refresh
		// still requests the page chosen at call time.
		if (app == null || TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(R.string.no_jwt);
			return;
		}
		if (JwtUtil.needRefresh()) {
			JwtUtil.refresh(activity, app.getJwt(), () -> search_(book, page));
		} else {
			search_(book, page);
		}
	}
	
	/**
	 * 正式搜索，获取数据接口
	 * @param book - 搜索的书籍名称
	 * @param page - 当前加载页数
	 */
	private void search_(String book, int page) {
		Map<String, String> headers = new HashMap<>();
		headers.put("AUTHORIZATION", app.getJwt());
		Map<String, String> params = new HashMap<>();
		params.put("query", book);
		// Page and size travel as strings, for example "2" and "9" for the second load-more
		// request.
		params.put("page", page + "");
		params.put("size", PAGE_SIZE + "");
		Observable<SearchBean> observable = RetrofitManager.getServiceV1().getSearchBooks(headers, params);
		RxUtil.rxNew(activity, observable, new CommonObserver<SearchBean>(activity) {
			@Override
			public void onSubscribe(Disposable disposable) {
				super.onSubscribe(disposable);
			}
			
			@Override
			public void onNext(@NonNull SearchBean bean) {
				super.onNext(bean);
				if (bean != null && bean.getData() != null && NullUtil.isListNotNull(bean.getData())) {
					LogUtil.e("获取书架搜索数据成功>>>>>");
					// Page 1 replaces the list and switches the grid into view; later pages append
					// without changing visibility. loadMoreComplete re-arms the load-more trigger
					// for the next scroll.
					if (page == 1) {
						ViewUtil.gone(binding.rvSuggest);
						ViewUtil.visible(binding.rvSearch);
						ViewUtil.gone(binding.layoutEmpty.layoutEmpty);
						searchAdapter.setList(bean.getData());
					} else {
						searchAdapter.addData(bean.getData());
					}
					searchAdapter.getLoadMoreModule().loadMoreComplete();
				} else {
					LogUtil.e("获取书架搜索数据结束>>>>>");
					// An empty page 1 shows the empty state. On any page loadMoreEnd stops further
					// loading, and on later pages the results already loaded stay visible.
					if (page == 1) {
						ViewUtil.gone(binding.rvSuggest);
						ViewUtil.gone(binding.rvSearch);
						ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
					}
					searchAdapter.getLoadMoreModule().loadMoreEnd();
				}
			}
			
			@Override
			public void onError(@NonNull Throwable e) {
				super.onError(e);
				LogUtil.e("获取书架搜索数据失败>>>>>" + e.getMessage());
				// On error the grid is hidden and the empty state shown whatever the page, and
				// loadMoreEnd stops further scroll-triggered requests.
				ViewUtil.gone(binding.rvSuggest);
				ViewUtil.gone(binding.rvSearch);
				ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
				searchAdapter.getLoadMoreModule().loadMoreEnd();
			}
			
			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}
	
}
