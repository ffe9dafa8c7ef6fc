/*
 * Shows one bookshelf tag's books in a three-column grid with paged loading. newInstance stores
 * the chosen tag id in the arguments, and initData reads it back. For any tag other than "0",
 * initData sets up the adapter and requests page 1. Each further page comes from the adapter's
 * load-more callback. The response handler either replaces or appends data and tells the adapter
 * whether more pages remain. Tapping a book opens a detail screen chosen by the user type.
 */
package com.weldaro.readbook.ui.fragment.bookshelf;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.book.BookshelfAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.book.BookshelfBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfTagBean;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailStudentActivity;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.list.CustomGridLayoutManager;
import com.weldaro.readbook.util.list.NullUtil;
import com.weldaro.readbook.util.list.RecyclerViewUtil;
import com.weldaro.readbook.view.BaseQuickLoadMoreView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentBookshelfSubFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as "per" on every request, this is the number of books asked for in each page.
     */
    public static final int PAGE_SIZE = 15;

    /**
     * A 1-based page counter. It is set to 1 in initData and increased before each load-more
     * request, and it is not lowered when a request fails.
     */
    private int page;

    /**
     * Tag id read from the arguments as a string; the value "0" disables the list and all
     * requests.
     */
    private String tagId;

    private BookshelfAdapter adapter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout_empty)
    ConstraintLayout clEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookshelf_sub;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

    }

    public static StudentBookshelfSubFragment newInstance(List<BookshelfTagBean.DataBean.TagsBean> tags, int position) {
        StudentBookshelfSubFragment fragment = new StudentBookshelfSubFragment();
        Bundle bundle = new Bundle();
        // The tag's tid is stored as a string and read back under the same key in initData, so
        // position must be a valid index into tags.
        bundle.putString("bundle_tag_id", String.valueOf(tags.get(position).getTid()));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

        if (getArguments() != null) {
            tagId = getArguments().getString("bundle_tag_id");
        }

        // Tag "0" gets no layout manager, adapter or request, so the list is never filled and no
        // load-more callback is registered.
        if (!"0".equals(tagId)) {
            RecyclerViewUtil.config(new CustomGridLayoutManager(context, 3), rv);
            adapter = new BookshelfAdapter(null, activity, GlideApp.with(context).asDrawable());
            adapter.bindToRecyclerView(rv);
            adapter.setEnableLoadMore(true);
            adapter.setLoadMoreView(new BaseQuickLoadMoreView(0));
            // Registering with rv lets the adapter call onLoadMoreRequested when the list scrolls
            // near its last item.
            adapter.setOnLoadMoreListener(this, rv);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            adapter.setOnItemClickListener((ba, v, p) -> {
                // Position p indexes the adapter's current data, which holds every page loaded so
                // far.
                BookshelfBean.DataBean.BooksBean booksBean = ((BookshelfAdapter) ba).getData().get(p);
                if (booksBean == null) {
                    return;
                }
                // A tap that ClickUtil reports as a fast repeat is dropped, so one double tap
                // opens only one detail screen.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // user type 1: student, 2: teacher
                if (app.getUserType() == 1) {
                    BookDetailStudentActivity.startActivity(activity, booksBean.getBid(), tagId, 0, 0, 0);
                } else if (app.getUserType() == 2) {
                    // Any user type other than 1 or 2 opens nothing.
                    BookDetailActivity.startActivity(activity, booksBean.getBid(), tagId);
                }
            });

            // Starting from page 1 means the first response replaces the data and decides between
            // the list and the empty layout.
            page = 1;
            load(page);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The counter advances before the request. For example, after page 1 has loaded, the first
        // load-more asks for page 2 with per set to 15.
        page++;
        load(page);
    }

    //----------------------------------网络请求与回调

    //获取学生书架书籍列表
    private void load(final int page) {

        // Without a JWT, no request is sent and only a network-error toast is shown; the adapter's
        // load-more state is left unchanged.
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }

        // Same guard as in initData, so a load-more call can never send a request for tag "0".
        if (tagId.equals("0")) {
            return;
        }

        Map<String, String> header = new HashMap<>();
        header.put("AUTHORIZATION", app.getJwt());

        Map<String, String> params = new HashMap<>();
        params.put("per", String.valueOf(PAGE_SIZE));
        // For example, the third request sends per=15, page=3 and tid set to this fragment's tag
        // id.
        params.put("page", page + "");
        params.put("tid", tagId);

        Observable<BookshelfBean> observable = RetrofitManager.getServiceV1().getBooks(header, params);
        // The observer reads the final page parameter, which shadows the field, so onNext compares
        // against the page this request asked for.
        RxUtil.rxNew(activity, observable, new CommonObserver<BookshelfBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BookshelfBean bean) {
                super.onNext(bean);
                LogUtil.e("获取学生书架书籍列表成功>>>>>");

                // A null or empty result ends paging. On page 1 it shows the empty layout; on later
                // pages it keeps the list shown, since earlier pages are already on screen.
                if (bean == null || bean.getData() == null || !NullUtil.isListNotNull(bean.getData().getBooks())) {
                    if (page == 1) {
                        ViewUtil.gone(rv);
                        ViewUtil.visible(clEmpty);
                    } else {
                        ViewUtil.visible(rv);
                        ViewUtil.gone(clEmpty);
                    }
                    adapter.loadMoreEnd();
                } else {
                    if (page == 1) {
                        ViewUtil.visible(rv);
                        ViewUtil.gone(clEmpty);
                        // Page 1 replaces any earlier data instead of appending, so reloading from
                        // the start does not duplicate books.
                        adapter.setNewData(bean.getData().getBooks());
                    } else {
                        adapter.addData(bean.getData().getBooks());
                    }
                    // loadMoreComplete re-enables load-more even when this page held fewer than
                    // PAGE_SIZE books. A short page therefore leads to one more request, and
                    // paging ends only when a response comes back empty.
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.e("获取学生书架书籍列表失败>>>>>" + t.getMessage());

                // A failure on any page, including later ones, hides the list, shows the empty
                // layout and stops further load-more calls.
                ViewUtil.gone(rv);
                ViewUtil.visible(clEmpty);
                adapter.loadMoreEnd();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
