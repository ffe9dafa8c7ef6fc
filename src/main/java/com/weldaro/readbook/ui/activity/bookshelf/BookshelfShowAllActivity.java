/*
 * Shows a paged list of bookshelf books for the level passed to startActivity, PAGE_SIZE items per
 * page. initData starts the first request through getData, which checks the network and the JWT
 * and refreshes the token when needed. getData_ then sends level, page and limit with the token
 * header. Load-more increments page and repeats the same path. The response replaces the list on
 * page 1 or is appended to it, and an empty or failed page ends loading. Tapping a book opens its
 * detail page.
 */
package com.weldaro.readbook.ui.activity.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.bookshelf.BookshelfShowAllAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfBooksBean;
import com.weldaro.readbook.databinding.ActivityBookshelfShowAllBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomLinearLayoutManager;
import com.weldaro.readbook.view.LoadMoreView_Bookshelf;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/**
 * 书架书籍列表页
 */
public class BookshelfShowAllActivity extends BaseActivity implements View.OnClickListener {
  public static final int PAGE_SIZE = 10;
  private ActivityBookshelfShowAllBinding binding;
  private BookshelfShowAllAdapter adapter;
  /**
   * Overwritten in initView from the intent extra; it becomes -1 when the extra is absent, and
   * that value is sent as it is.
   */
  private int level = 1;
  /**
   * Page number sent with each request, starting at 1. Load-more increments it before fetching,
   * and an empty or failed first page sets it to 0.
   */
  private int page = 1;

  public static void startActivity(Activity activity, String name, int level) {
    if (activity == null) {
      return;
    }

    Intent intent = new Intent(activity, BookshelfShowAllActivity.class);
    intent.putExtra("intent_bookshelf_sub_title", name);
    intent.putExtra("intent_bookshelf_level", level);
    IntentUtil.start(activity, intent);
  }

  @Override
  protected View getLayoutView(LayoutInflater inflater) {
    binding = ActivityBookshelfShowAllBinding.inflate(inflater);
    return binding.getRoot();
  }

  @Override
  protected void init() {
    // init immersionBar
    ImmersionBar.with(activity)
        .statusBarDarkFont(true)
        .init();
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }

    ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
    binding.top.tvTopCenter.setText(intent.getStringExtra("intent_bookshelf_sub_title"));
    binding.top.vTopLeft.setOnClickListener(this);

    level = intent.getIntExtra("intent_bookshelf_level", -1);

    RecyclerViewUtil.config(new CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false), binding.rv);
    adapter = new BookshelfShowAllAdapter(null, activity, GlideApp.with(context).asDrawable());
    binding.rv.setAdapter(adapter);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adapter.getLoadMoreModule().setEnableLoadMore(true);
    adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView_Bookshelf(0));
    // page is incremented before the fetch, so the second request asks for page 2; a failed
    // request does not roll it back.
    adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
      page++;
      getData();
    });
    adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
      if (!NetworkUtil.isConnected()) {
        ToastUtil.longCenter(R.string.toast_no_net);
        return;
      }
      if (ClickUtil.isFastDoubleClick()) {
        return;
      }
      // Position i indexes the adapter's current data, which holds the BooksBean items set by
      // getData_; the id read here is passed to the detail page.
      BookshelfBooksBean.BooksBean bean = (BookshelfBooksBean.BooksBean) baseQuickAdapter.getData().get(i);
      if (bean == null) {
        return;
      }
      BookDetailActivity.startActivity(activity, false, bean.getId(), null, 0, 0, 0);
    });
    // Returning true consumes the long press, so no further handling follows it.
    adapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> {
      // 长按事件消费
      return true;
    });

    // Only the first-page handling in getData_ hides the loading layout, whether that page
    // succeeds, comes back empty or fails.
    ViewUtil.visible(binding.layoutLoading.layoutLoading);
  }

  @Override
  protected void initData() {
    getData();
  }

  /**
   * get data
   */
  private void getData() {
    if (!NetworkUtil.isConnected()) {
      ToastUtil.longCenter(getString(R.string.toast_no_net));
      return;
    }
    if (app == null || TextUtils.isEmpty(app.getJwt())) {
      ToastUtil.shortCenter(getString(R.string.no_jwt));
      return;
    }
    // When the token needs refreshing, getData_ runs as the refresh callback, so the request reads
    // the JWT from app only after the refresh.
    if (JwtUtil.needRefresh()) {
      JwtUtil.refresh(activity, app.getJwt(), this::getData_);
    } else {
      getData_();
    }
  }

  private void getData_() {
    Map<String, String> header = new HashMap<>();
    header.put("AUTHORIZATION", app.getJwt());

    Map<String, String> map = new HashMap<>();
    map.put("level", String.valueOf(level));
    map.put("page", String.valueOf(page));
    map.put("limit", String.valueOf(PAGE_SIZE));

    RxUtil.rx(RetrofitManager.getServiceV2().getBookshelfBooks(header, map), new CommonObserver<BookshelfBooksBean>(activity) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
      }

      @Override
      public void onNext(BookshelfBooksBean t) {
        super.onNext(t);
        // An empty or missing list on page 1 shows the empty layout. On any page, loadMoreEnd is
        // called so no further pages are requested.
        if (!NullUtil.isListNotNull(t.getBooks())) {
          LogUtil.e("Get书架书籍列表错误>>>>>");
          if (page == 1) {
            page = 0;
            ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
          }
          adapter.getLoadMoreModule().loadMoreEnd();
        } else {
          LogUtil.e("Get书架书籍列表成功>>>>>");
          // Page 1 replaces the whole list and later pages append to it; loadMoreComplete then
          // lets the next scroll request another page.
          if (page == 1) {
            adapter.setList(t.getBooks());
            ViewUtil.gone(binding.layoutLoading.layoutLoading);
          } else {
            adapter.addData(t.getBooks());
          }
          adapter.getLoadMoreModule().loadMoreComplete();
        }
      }

      @Override
      public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        super.onError(e);
        LogUtil.e("Get书架书籍列表失败>>>>>" + e.getMessage());
        try {
          // Each null check guards the chain before the error body is read. string() consumes that
          // body, and Gson throws JsonSyntaxException or IllegalStateException on malformed text,
          // which the catch below absorbs.
          if (e instanceof HttpException && ((HttpException) e).response() != null && ((HttpException) e).response().errorBody() != null) {
            String s = ((HttpException) e).response().errorBody().string();
            V2ErrorBean errorBean = new Gson().fromJson(s, V2ErrorBean.class); // 解析失败时会抛出异常
            LogUtil.e("ErrorBean>>>>>" + errorBean);
            // rxNew checks for a code that starts with 13, but this check matches 13 anywhere in
            // the code's text, so both 1301 and 2130 log out.
            if (errorBean != null && String.valueOf(errorBean.getCode()).contains("13")) {
              // code含13时退出登录
              activity.exitLogin();
            }
          }
        } catch (IOException | IllegalStateException | JsonSyntaxException ex) {
          ex.printStackTrace();
        }

        // An error gets the same page-1 empty state and loadMoreEnd as an empty response, whether
        // or not its error body parsed.
        if (page == 1) {
          page = 0;
          ViewUtil.visible(binding.layoutEmpty.layoutEmpty);
          ViewUtil.gone(binding.layoutLoading.layoutLoading);
        }
        adapter.getLoadMoreModule().loadMoreEnd();
      }

      @Override
      public void onComplete() {
        super.onComplete();
      }
    });
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.v_top_left) {
      onBackPressed();
    }
  }
}
