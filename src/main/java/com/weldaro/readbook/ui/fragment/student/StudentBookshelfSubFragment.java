/*
 * Shows the books on one shelf tag as a paged three-column grid. newInstance puts the tag id, tag
 * title, all tag titles and the page index into the fragment arguments. initData reads the tag id,
 * and unless it is "0", sets up the grid with a load-more adapter and requests page 1. Each
 * request sends per, page and tid with the jwt read in initView. Page 1 replaces the list, later
 * pages append to it, and an empty result ends loading.
 */
package com.weldaro.readbook.ui.fragment.student;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.book.BookshelfAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.SeverTagsBean;
import com.weldaro.readbook.bean.book.BookshelfBean;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.list.CustomGridLayoutManager;
import com.weldaro.readbook.util.list.NullUtil;
import com.weldaro.readbook.util.list.RecyclerViewUtil;
import com.weldaro.readbook.view.BaseQuickLoadMoreView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 书架书籍列表页面
 */
public class StudentBookshelfSubFragment extends BaseLazyFragment implements OnLoadMoreListener {

    @BindView(R.id.rv)                    RecyclerView      rv;
    @BindView(R.id.layout_empty)          ConstraintLayout  clEmpty;
    /**
     * The tag id from the arguments; the value "0" means no grid is built and no request is made.
     */
    private   String                      shelftype;
    /**
     * One-based page counter, increased before each load-more request.
     */
    private   int                         page;
    public static final int               PAGE_SIZE = 15;
    private   BookshelfAdapter            adapter;
    private   String                      jwt;

    /**
     * index must be a valid position in tags. The tag id is turned into a string by concatenation,
     * and the titles of all tags are stored next to this page's own title.
     */
    public static StudentBookshelfSubFragment newInstance(List<SeverTagsBean.TagsBean> tags, int index) {
        StudentBookshelfSubFragment fragment = new StudentBookshelfSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.SHELF_TID, tags.get(index).tid + "");
        bundle.putString(AppConstant.SHELF_NAME, tags.get(index).title);
        ArrayList<String> channelNames = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            channelNames.add(tags.get(i).title);
        }
        bundle.putStringArrayList(AppConstant.CHANNEL_LIST, channelNames);
        bundle.putInt(AppConstant.INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 状态栏颜色
     */
    @Override
    protected void initView() {
        super.initView();
        mImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // load sends this token, so it must be read before the first request.
        jwt = SPUtils.getString(getContext(), "jwt", "");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bookshelf_sub_old;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            shelftype = getArguments().getString(AppConstant.SHELF_TID);
        }
        if (!"0".equals(shelftype)) {
            // Three columns per row.
            RecyclerViewUtil.config(new CustomGridLayoutManager(getContext(), 3), rv);
            adapter = new BookshelfAdapter(null, getActivity(), GlideApp.with(getContext()).asDrawable());
            rv.setAdapter(adapter);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().setLoadMoreView(new BaseQuickLoadMoreView(0));
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
            // Saves the clicked book's bid under "bookId", then opens its detail screen with the
            // bid parsed back to an int.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                BookshelfBean.DataBean.BooksBean item = (BookshelfBean.DataBean.BooksBean) adapter1.getData().get(position);
                if (item == null) {
                    return;
                }
                SPUtils.put(mActivity, "bookId", item.getBid() + "");
                BookDetailActivity.startActivity(getActivity(), false, Integer.parseInt(item.getBid() + ""), null, 0, 0, 0);
            });

            // Starting at page 1 makes the response replace any data and set the visibility of the
            // list and the empty layout.
            page = 1;
            load(page);
        }
    }

    @Override
    public void onLoadMore() {
        // For example, after page 1 has loaded, the next scroll to the end asks for page 2.
        page++;
        load(page);
    }

    private void load(int page) {
        if(!shelftype.equals("0")){
            Map<String, String> headers = new HashMap<>();
            headers.put("AUTHORIZATION", jwt);
            Map<String, String> params = new HashMap<>();
            params.put("per", PAGE_SIZE + "");
            params.put("page", page + "");
            params.put("tid", shelftype);
            // RxUtil.rx runs the getBooks call and sends its result to this observer.
            RxUtil.rx(RetrofitManager.getService().getBooks(headers, params), new CommonObserver<BookshelfBean>() {

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onNext(BookshelfBean bean) {
                    super.onNext(bean);
                    Timber.e("获取教师书架书籍列表成功>>>>>");
                    // A null bean or data, or an empty book list, ends load-more. On page 1 the
                    // empty layout is shown instead of the list.
                    if (bean != null && bean.getData() != null && NullUtil.isListNotNull(bean.getData().getBooks())) {

                        // page here is the parameter of this call, so the response is handled by
                        // the page it asked for.
                        if (page == 1) {
                            ViewUtil.visible(rv);
                            ViewUtil.gone(clEmpty);
                            adapter.setNewData(bean.getData().getBooks());
                        } else {
                            adapter.addData(bean.getData().getBooks());
                        }
                        // A short page still allows more loading. For example, with 33 books,
                        // pages 1 to 3 complete and only an empty page 4 ends loading.
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        if (page == 1) {
                            ViewUtil.gone(rv);
                            ViewUtil.visible(clEmpty);
                        }
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Timber.e("获取教师书架书籍列表失败>>>>>%s", e.getMessage());
                    // Any error, even on a later page, hides the whole list, shows the empty
                    // layout and stops load-more.
                    ViewUtil.gone(rv);
                    ViewUtil.visible(clEmpty);
                    adapter.getLoadMoreModule().loadMoreEnd();
                }

                @Override
                public void onComplete() {//接收完成
                    super.onComplete();
                }
            });
        }

    }


}
