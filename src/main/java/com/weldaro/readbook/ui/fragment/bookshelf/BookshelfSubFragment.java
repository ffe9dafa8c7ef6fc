/*
 * Shows one bookshelf section: a title, a three-column grid of at most six books, and a button
 * that opens the full list for that section. It is created either with a level, in which case
 * initData fetches page one of that level's books, or with a preloaded books bean passed as a
 * Parcelable, which is shown without a request. initView reads the arguments and sets up the grid
 * and listeners before initData fills the grid. Successful fetches are cached in
 * Constants.booksMap, and an error whose code contains "13" triggers up to two refetches.
 */
package com.weldaro.readbook.ui.fragment.bookshelf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.bookshelf.BookshelfSubAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfBooksBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.FragmentBookshelfSubBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.bookshelf.BookshelfShowAllActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.RecyclerViewUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.layoutManager.CustomGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class BookshelfSubFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Const
     */
    public static final int PAGE = 1;
    /**
     * This is the requested page size. The display cap of six in initData and onNext is a literal
     * that matches this value.
     */
    public static final int PAGE_SIZE = 6;

    /**
     * Vars
     */
    private String title;
    /**
     * Stays 0 for instances built from a preloaded bean, because that factory stores no level and
     * Bundle.getInt defaults to 0.
     */
    private int level;
    private BookshelfSubAdapter adapter;
    private BookshelfBooksBean bookshelfBooksBean;
    /**
     * Counts failures with a "13" error code over this fragment's whole lifetime. It is never
     * reset, so a later success does not renew the retry budget.
     */
    private int maxRequest;

    private FragmentBookshelfSubBinding binding;

    /**
     * Init
     */
    public static BookshelfSubFragment newInstance(String title, int level, boolean needMarginTop) {
        BookshelfSubFragment fragment = new BookshelfSubFragment();

        Bundle bundle = new Bundle();
        bundle.putString("bundle_bookshelf_sub_title", title);
        bundle.putInt("bundle_bookshelf_level", level);
        bundle.putBoolean("bundle_need_margin_top", needMarginTop);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * The preloaded variant: the bean travels as a Parcelable and no level argument is stored.
     */
    public static BookshelfSubFragment newInstance(String title, BookshelfBooksBean booksBean, boolean needMarginTop) {
        BookshelfSubFragment fragment = new BookshelfSubFragment();

        Bundle bundle = new Bundle();
        bundle.putString("bundle_bookshelf_sub_title", title);
        bundle.putParcelable("bundle_bookshelf_books", booksBean);
        bundle.putBoolean("bundle_need_margin_top", needMarginTop);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected View getLayoutView(LayoutInflater inflate) {
        binding = FragmentBookshelfSubBinding.inflate(inflate);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // With no arguments, all of the view setup below is skipped.
        if (bundle == null)
            return;

        // 分类等级
        level = bundle.getInt("bundle_bookshelf_level");

        if (bundle.getBoolean("bundle_need_margin_top"))
            ViewUtil.setMargins(context, binding.cl, 0, R.dimen.x78, 0, 0);

        // 分类等级标题
        title = bundle.getString("bundle_bookshelf_sub_title");
        binding.tv.setText(title);

        // 预加载显示书籍
        bookshelfBooksBean = bundle.getParcelable("bundle_bookshelf_books");

        RecyclerViewUtil.config(new CustomGridLayoutManager(context, 3), binding.rv);

        // The adapter starts with no data and is filled later through setList, either by initData
        // or by the fetch.
        adapter = new BookshelfSubAdapter(null, activity, GlideApp.with(context).asDrawable());
        binding.rv.setAdapter(adapter);

        // 动画
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        // 监听
        adapter.setOnItemClickListener((adp, view, position) -> {
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(R.string.toast_no_net);
                return;
            }
            if (ClickUtil.isFastDoubleClick()) return;                                         // 一次只打开一个
            // A null entry in the adapter data is skipped before its id is read.
            if (((BookshelfSubAdapter) adp).getData().get(position) == null) return;

            BookshelfBooksBean.BooksBean book = ((BookshelfSubAdapter) adp).getData().get(position);

            // Only the book id varies here; the other arguments are fixed as false, null and
            // zeros.
            BookDetailActivity.startActivity(activity, false, book.getId(), null, 0, 0, 0);
        });

        // Returning true consumes the long press, so no further handling of it follows.
        adapter.setOnItemLongClickListener((a, v, position) -> true);                           // note: 书架item--长按无效果！

        // Click
        binding.btn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A non-null bean means the section was preloaded, so no request is made.
        if (bookshelfBooksBean == null) {
            getBooks(level);
        } else {
            // subList gives a view of the first six items, backed by the bean's list. With 9
            // books, indexes 0 to 5 are shown; with 4 books, all four are shown. On this path the
            // title and button are shown even when the list is empty.
            if (bookshelfBooksBean.getBooks().size() > 6) {
                this.adapter.setList(bookshelfBooksBean.getBooks().subList(0, 6));
            } else {
                this.adapter.setList(bookshelfBooksBean.getBooks());
            }

            ViewUtil.visible(binding.tv);
            ViewUtil.visible(binding.btn);
        }
    }

    @Override
    protected void init() {

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn) {
            if (!NetworkUtil.isConnected()) {
                ToastUtil.longCenter(getString(R.string.toast_no_net));
                return;
            }

            // Passes the stored title and level, so a preloaded section passes level 0.
            BookshelfShowAllActivity.startActivity(activity, title, level);
        }
    }


    /**
     * Get Books
     */
    private void getBooks(int level) {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.longCenter(getString(R.string.toast_no_net));
            return;
        }

        if (app != null && !TextUtils.isEmpty(app.getJwt())) {
            if (JwtUtil.needRefresh()) {                                                            // note: 当JWT过期刷新JWT后！！！须重新调接口！
                // The lambda captures level, so the call made after the refresh fetches the same
                // section.
                JwtUtil.refresh(activity, app.getJwt(), () -> getBooks_(level));
            } else {
                getBooks_(level);
            }
        } else {
            ToastUtil.shortCenter(getString(R.string.no_jwt));
        }
    }

    private void getBooks_(int level) {
        Map<String, String> headers = new HashMap<>();
        headers.put("AUTHORIZATION", app.getJwt());
        Map<String, String> params = new HashMap<>();
        // The query asks for page 1 with a limit of 6.
        params.put("level", String.valueOf(level));
        params.put("page", String.valueOf(PAGE));
        params.put("limit", String.valueOf(PAGE_SIZE));
        Observable<BookshelfBooksBean> bookshelfBooks = RetrofitManager.getServiceV2().getBookshelfBooks(headers, params);
        RxUtil.rx(bookshelfBooks, new CommonObserver<BookshelfBooksBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BookshelfBooksBean bookshelfBooksBean) {
                super.onNext(bookshelfBooksBean);
                // A null or empty list leaves the grid empty and does not make the title or button
                // visible.
                if (NullUtil.isListNotNull(bookshelfBooksBean.getBooks())) {
                    LogUtil.e("Get书架书籍列表成功>>>>>");

                    // 缓存books数据
                    if (getString(R.string.bookshelf_1).equals(title)) {
                        Constants.booksMap.put(0, bookshelfBooksBean);
                    } else {
                        Constants.booksMap.put(level, bookshelfBooksBean);
                    }


                    if (bookshelfBooksBean.getBooks().size() > 6) {
                        adapter.setList(bookshelfBooksBean.getBooks().subList(0, 6));
                    } else {
                        adapter.setList(bookshelfBooksBean.getBooks());
                    }

                    ViewUtil.visible(binding.tv);
                    ViewUtil.visible(binding.btn);
                } else {
                    LogUtil.e("Get书架书籍列表错误>>>>>");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("Get书架书籍列表失败>>>>>" + e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        if ((((HttpException) e).response() != null) && (((HttpException) e).response().errorBody() != null)) {
                            String errorBody = ((HttpException) e).response().errorBody().string();
                            V2ErrorBean v2ErrorBean = new Gson().fromJson(errorBody, V2ErrorBean.class);
                            LogUtil.e("ErrorBean>>>>>" + v2ErrorBean);

                            // As in the parent screen, the code is matched as text containing
                            // "13".
                            if (v2ErrorBean != null && String.valueOf(v2ErrorBean.getCode()).contains("13")) {
                                // 最多重试两次
                                maxRequest++;
                                if (maxRequest < 3) {
                                    // Detaching the adapter, emptying it and reattaching it clears
                                    // the grid before the refetch.
                                    binding.rv.setAdapter(null);
                                    adapter.setList(null);
                                    binding.rv.setAdapter(adapter);

                                    // The retry goes through getBooks, so the network and token
                                    // checks, including a possible refresh, run again.
                                    getBooks(level);
                                } else {
                                    ToastUtil.shortCenter(R.string.toast_no_net);
                                }
                            }
                        }
                    }
                } catch (IOException e1) {
                    // Read and parse failures are only printed, and no retry or toast follows.
                    e1.printStackTrace();
                } catch (IllegalStateException e1) {
                    e1.printStackTrace();
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
