/*
 * Shows one tag's shelf of teacher books as a three-column grid that loads page by page. The tag
 * id comes from the fragment arguments. Loading fills the list page by page through the adapter's
 * load-more module. Tapping a book saves its details in preferences and then opens a bottom menu;
 * the menu has one, two or three entries, chosen by the book's question flag and publish flag. An
 * UpdeShelfEvent stores the new shelf level and reloads from page 1. The level is read from
 * preferences on every request, so it and the page counter are state shared by every load.
 */
package com.weldaro.readbook.ui.fragment.teacher;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.book.BookshelfAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseLazyFragment;
import com.weldaro.readbook.bean.SeverTagsBean;
import com.weldaro.readbook.bean.UpdeShelfEvent;
import com.weldaro.readbook.bean.book.BookshelfBean;
import com.weldaro.readbook.config.AppConstant;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.utils.BindEventBus;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.util.list.CustomGridLayoutManager;
import com.weldaro.readbook.util.list.NullUtil;
import com.weldaro.readbook.util.list.RecyclerViewUtil;
import com.weldaro.readbook.view.BaseQuickLoadMoreView;
import com.weldaro.readbook.widget.BottomMenuDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@BindEventBus
public class TeacherBookshelfSubFragment extends BaseLazyFragment implements OnLoadMoreListener {
    public static final int PAGE_SIZE = 15;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout_empty)
    ConstraintLayout clEmpty;

    private String jwt;
    /**
     * Tag id as a String. The value "0" turns the whole fragment off: no grid, no adapter and no
     * request.
     */
    private String shelftype;
    /**
     * 1-based page index. It is reset to 1 on the first load and on each level change, and it
     * moves up by one for each load-more callback.
     */
    private int page;
    /**
     * Kept as a field so that a tap made while a menu is still open does not build a second one.
     */
    private BottomMenuDialog mBottomMenuDialog;
    private BookshelfAdapter adapter;

    /**
     * Bundles the tid and title of the tag at position, the titles of all tags, and the index.
     * With five tags and position 2, the bundle holds the third tag's tid and title, five titles
     * and the index 2. Throws IndexOutOfBoundsException if position is outside the list.
     */
    public static TeacherBookshelfSubFragment newInstance(List<SeverTagsBean.TagsBean> list,int position) {
        TeacherBookshelfSubFragment fragment = new TeacherBookshelfSubFragment();
        Bundle bundle = new Bundle();

        // The tid is stored as a String so that initData and load can compare it with "0".
        bundle.putString(AppConstant.SHELF_TID,""+list.get(position).tid);
        bundle.putString(AppConstant.SHELF_NAME, list.get(position).title);
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            strings.add(list.get(i).title);
        }
        bundle.putStringArrayList(AppConstant.CHANNEL_LIST,  strings);

        bundle.putInt(AppConstant.INDEX, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mImmersionBar.with(this).statusBarDarkFont(true).init();
        jwt = SPUtils.getString(getContext(), "jwt", "");

    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            shelftype = getArguments().getString(AppConstant.SHELF_TID);
        }
        // Only for tags other than "0" is the grid set up and the first page requested; for "0"
        // the RecyclerView is left without an adapter.
        if(!"0".equals(shelftype)) {
            RecyclerViewUtil.config(new CustomGridLayoutManager(getContext(),3),rv);
            adapter =new BookshelfAdapter(null,
                    getActivity(),
                    GlideApp.with(getContext()).asDrawable());
            rv.setAdapter(adapter);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().setLoadMoreView(new BaseQuickLoadMoreView(0));
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
            // Title, author, book id and a cover path (prefixed with a storage base) are written
            // to preferences before the menu opens. The dialogs launched from the menu are built
            // without any book argument.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                BookshelfBean.DataBean.BooksBean book = (BookshelfBean.DataBean.BooksBean) adapter.getData().get(position);
                if (book == null) {
                    return;
                }
                SPUtils.put(mActivity, "bookId", "" + book.getBid());//书籍id
                SPUtils.put(mActivity, "book_task_name", book.getBook_name());//用于任务点书籍名称
                SPUtils.put(mActivity, "bookimg_task","https://s3.cn-north-1.amazonaws.com.cn/bucket-example" + book.getBook_picture());
                SPUtils.put(mActivity, "bookauthor_task", book.getAuthor());
                // If getHaveQues is 0, the menu has no "view questions" entry. Any other value
                // gets the three-entry menu.
                if (book.getHaveQues() == 0) {
                    noQue(book);
                } else {
                    haveQue(book);
                }
            });
            page=1;
            load(page);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so load receives the next page number. For
        // example, after page 1 the first callback requests page 2.
        page++;
        load(page);
    }

    private void load(int pageIndex) {
        // Falls back to "0" when the stored level is missing or empty.
        String shelf_levels_id = "";
        if (!TextUtils.isEmpty(SPUtils.getString(getContext(), "shelf_levels_id", ""))) {
            shelf_levels_id = SPUtils.getString(getContext(), "shelf_levels_id", "");
        } else {
            shelf_levels_id = "0";
        }
        if(!shelftype.equals("0")) {
            Map<String,String> header=new HashMap<>();
            header.put("AUTHORIZATION", jwt);
            Map<String,String> body=new HashMap<>();
            // Asks for 15 books per page, the same number as PAGE_SIZE.
            body.put("per", "15");
            body.put("page", ""+pageIndex);
            body.put("tid", shelftype);
            body.put("level", shelf_levels_id);

            RxUtil.rx(RetrofitManager.getService().getTeacherBooks(header,body),
                    new CommonObserver<BookshelfBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void onNext(BookshelfBean bookshelf) {
                            super.onNext(bookshelf);
                            Timber.e("获取教师书架书籍列表成功>>>>>");
                            // A non-empty page on index 1 replaces the adapter data and swaps the
                            // empty view for the list. A later page is appended. loadMoreComplete
                            // lets the adapter fire onLoadMore again.
                            if (bookshelf != null
                                    && bookshelf.getData() != null
                                    && NullUtil.isListNotNull(bookshelf.getData().getBooks())) {
                                if (pageIndex == 1) {
                                    ViewUtil.visible(rv);
                                    ViewUtil.gone(clEmpty);
                                    adapter.setNewData(bookshelf.getData().getBooks());
                                } else {
                                    adapter.addData(bookshelf.getData().getBooks());
                                }
                                adapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                // A null or empty response shows the empty view only on page 1.
                                // loadMoreEnd on any page stops further callbacks. For example, 15
                                // books on page 1 and none on page 2 leaves the 15 books shown,
                                // with loading ended.
                                if (pageIndex == 1) {
                                    ViewUtil.gone(rv);
                                    ViewUtil.visible(clEmpty);
                                    adapter.setNewData(new ArrayList<>());
                                }
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Timber.e("获取教师书架书籍列表失败>>>>>%s", e.getMessage());
                            // On error the list is hidden and the empty view shown, whatever page
                            // was being loaded, and load-more is ended.
                            ViewUtil.gone(rv);
                            ViewUtil.visible(clEmpty);
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * Builds a menu only when none is showing. Its three entries are read, view questions and
     * assign task, and each one dismisses the menu before opening its screen.
     */
    private void haveQue(BookshelfBean.DataBean.BooksBean book) {
        if (mBottomMenuDialog == null || !mBottomMenuDialog.isShowing()) {
            mBottomMenuDialog = new BottomMenuDialog.Builder(getContext())
                    .addMenu("阅读", view -> {
                        mBottomMenuDialog.dismiss();
                        // The book id is turned into a String and parsed back to an int for the
                        // detail screen.
                        BookDetailActivity.startActivity(getActivity(), false, Integer.parseInt(""+book.getBid()), null, 0, 0, 0);
                    })
                    .addMenu("查看题目", view -> {
                        mBottomMenuDialog.dismiss();
                        new QuestionBottomDialog(getContext()).show(getFragmentManager());
                    })
                    .addMenu("布置任务", view -> {
                        mBottomMenuDialog.dismiss();
                        new ChangeBottomDialog(true, null, -1).show(getFragmentManager());
                    })
                    .create();
            mBottomMenuDialog.show();
        }
    }

    /**
     * Used for books without questions. When getCanPublish equals "1", the menu offers read and
     * assign task; for any other value it offers read only.
     */
    private void noQue(BookshelfBean.DataBean.BooksBean book) {
        if (mBottomMenuDialog == null || !mBottomMenuDialog.isShowing()) {
            if(book.getCanPublish().equals("1")){
                mBottomMenuDialog = new BottomMenuDialog.Builder(getContext())
                        .addMenu("阅读", view -> {
                            mBottomMenuDialog.dismiss();
                            BookDetailActivity.startActivity(getActivity(), false, Integer.parseInt(""+book.getBid()), null, 0, 0, 0);
                        })
                        .addMenu("布置任务", view -> {
                            mBottomMenuDialog.dismiss();
                            new ChangeBottomDialog(true, null, -1).show(getFragmentManager());
                        })
                        .create();
            }else {
                mBottomMenuDialog = new BottomMenuDialog.Builder(getContext())
                        .addMenu("阅读", view -> {
                            mBottomMenuDialog.dismiss();
                            BookDetailActivity.startActivity(getActivity(), false, Integer.parseInt(""+book.getBid()), null, 0, 0, 0);
                        })
                        .create();
            }
            mBottomMenuDialog.show();
        }
    }


    /**
     * 书架等级变化后重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdeShelfEvent event) {
        if (event != null) {
            // The level is saved before loading because load reads it from preferences, not from
            // the event.
            SPUtils.put(getContext(), "shelf_levels_id", "" + event.getShelf_levels_id());
            page=1;
            load(page);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_bookshelf_sub_old;
    }
}
