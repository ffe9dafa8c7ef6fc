/*
 * Shows the books of one bookshelf tag as a paged three-column grid and opens a bottom menu of
 * actions when a book is tapped. initData reads the tag id that newInstance put in the arguments,
 * sets up the adapter and requests page 1. onLoadMoreRequested advances the shared page counter
 * and requests the next page, and each response replaces, appends to or ends the list. A tap
 * stores the book's id, image, name and author in fields, then picks a menu by whether the book
 * has questions and whether it can be published, and the menu items read those fields to open the
 * detail, question or task screens. Tag "0" gets no adapter and no request.
 */
package com.weldaro.readbook.ui.fragment.bookshelf;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.book.BookshelfAdapter;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.BaseFragment;
import com.weldaro.readbook.bean.book.BookshelfBean;
import com.weldaro.readbook.bean.bookshelf.BookshelfTagBean;
import com.weldaro.readbook.listener.OnItemClickListener;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.ui.activity.book.BookDetailStudentActivity;
import com.weldaro.readbook.ui.fragment.dialog.BottomMenuDialog;
import com.weldaro.readbook.ui.fragment.dialog.BottomPublishTaskDialog;
import com.weldaro.readbook.ui.fragment.dialog.BottomViewQuestionDialog;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.GlideApp;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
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

/**
 * 教师-书架-子fragment
 *
 */

public class TeacherBookshelfSubFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.layout_empty)
    ConstraintLayout clEmpty;
    /**
     * Kept as a string; "0" marks the all-books tab, for which initData and load do nothing.
     */
    private String tagId;// 标签id
    private BookshelfAdapter adapter;
    /**
     * Last requested page number, starting at 1; load-more increments it before each request.
     */
    private int page;
    //bottom_menu_dialog菜单选择
    private BottomMenuDialog menuDialog;
    /**
     * Details of the most recently tapped book, written on each tap before its menu opens and read
     * by the question and task dialogs.
     */
    private int bookId;// 书籍id
    private String bookImg;// 书籍图片
    private String bookName;// 书籍名字
    private String bookAuthor;// 书籍作者
    /**
     * 每页15本书
     */
    public static final int PAGE_SIZE = 15;

    /**
     * Only the tid of the entry at position is kept, as a string, so position must be a valid
     * index in tagsBeans.
     */
    public static TeacherBookshelfSubFragment newInstance(List<BookshelfTagBean.DataBean.TagsBean> tagsBeans,
                                                          int position) {
        TeacherBookshelfSubFragment fragment = new TeacherBookshelfSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_tag_id", String.valueOf(tagsBeans.get(position).getTid()));
        fragment.setArguments(bundle);
        return fragment;
    }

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

    @Override
    protected void initData() {
        if (getArguments() != null) {
            tagId = getArguments().getString("bundle_tag_id");
        }
        /** 如果是全部栏目不需加载 */
        if (!"0".equals(tagId)) {
            RecyclerViewUtil.config(new CustomGridLayoutManager(context,3), rv);
            // The adapter starts with no data; the first successful response fills it through
            // setNewData.
            adapter = new BookshelfAdapter(null, activity, GlideApp.with(context).asDrawable());
            adapter.bindToRecyclerView(rv);
            adapter.setEnableLoadMore(true);
            adapter.setLoadMoreView(new BaseQuickLoadMoreView(0));
            // Load-more fires when rv scrolls to the end, which calls onLoadMoreRequested on this
            // fragment.
            adapter.setOnLoadMoreListener(this, rv);
            adapter.openLoadAnimation(1);

            // The lambda's adapter parameter shadows the field; its items are the BooksBean
            // objects from the responses.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                BookshelfBean.DataBean.BooksBean bean =
                        (BookshelfBean.DataBean.BooksBean) adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                bookId = bean.getBid();
                bookImg = bean.getBook_picture();
                bookName = bean.getBook_name();
                bookAuthor = bean.getAuthor();
                // A question count of 0 gets the no-question menus; any other value gets the menu
                // with a view-questions entry.
                if (bean.getHaveQues() == 0) {//未拥有习题
                    noQuestion(bean);
                } else {
                    hasQuestion(bean);
                }
            });

            // Reset before the first request so later load-more calls count up from 1.
            page = 1;
            load(1);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After page 1 the first load-more requests page 2; the counter still advances if the
        // request is skipped or fails.
        page = page +1;
        load(page);
    }

    /**
     * 获取数据
     */
    private void load(int page) {
        // Without a JWT a toast is shown and no request is made, so the load-more state is left as
        // it was.
        if (TextUtils.isEmpty(app.getJwt())) {
            ToastUtil.shortCenter(getString(R.string.net_error));
            return;
        }

        /** 如果不是全部栏目才请求书籍列表 */
        if(!tagId.equals("0")){
            Map<String, String> headers = new HashMap<>();
            headers.put("AUTHORIZATION", app.getJwt());

            Map<String, String> params = new HashMap<>();
            // Query of 15 books per page, the page number, the tag id and the teacher's grade
            // position as level.
            params.put("per", PAGE_SIZE + "");
            params.put("page", page + "");
            params.put("tid", tagId);
            params.put("level", String.valueOf(app.getTeacherGradePos()));

            Observable<BookshelfBean> observable = RetrofitManager.getServiceV1().getTeacherBooks(headers, params);

            RxUtil.rxNew(activity, observable, new CommonObserver<BookshelfBean>(activity) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void onNext(BookshelfBean bookshelfBean) {
                    // Inside this observer, page is the parameter of load, not the field.
                    super.onNext(bookshelfBean);
                    LogUtil.e("获取教师书架书籍列表成功>>>>>");
                    // A null body or empty list ends paging. On the first page this shows the
                    // empty layout instead of the grid.
                    if (bookshelfBean == null ||
                            bookshelfBean.getData() == null
                            || !NullUtil.isListNotNull(bookshelfBean.getData().getBooks())) {
                        // 没有更多数据时结束加载更多
                        if (page == 1) {
                            ViewUtil.gone(rv);
                            ViewUtil.visible(clEmpty);
                        } else {
                            // An empty later page keeps the grid and the books already shown.
                            ViewUtil.visible(rv);
                            ViewUtil.gone(clEmpty);
                        }
                        adapter.loadMoreEnd();
                        return;
                    } else {
                        // Page 1 replaces the list and later pages append; with 15 per page, page
                        // 3 adds books 31 to 45.
                        if (page == 1) {
                            ViewUtil.visible(rv);
                            ViewUtil.gone(clEmpty);
                            adapter.setNewData(bookshelfBean.getData().getBooks());
                        } else {
                            adapter.addData(bookshelfBean.getData().getBooks());
                        }
                        // Even a page shorter than 15 only completes this load; paging ends when a
                        // later response comes back empty.
                        adapter.loadMoreComplete();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.e("获取教师书架书籍列表失败>>>>>" + e.getMessage());
                    // Any error, on any page, hides the grid and shows the empty layout.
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

    /**
     * 底部弹窗
     * 已有习题
     */
    private void hasQuestion(BookshelfBean.DataBean.BooksBean bean) {
        // Menu type 2 has three entries: book detail, view questions and publish a task.
        menuDialog = BottomMenuDialog.newInstance(2);
        menuDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // The network check comes before every entry, so offline taps only show a toast.
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.longCenter(R.string.no_net);
                    return;
                }
                switch (position) {
                    case 0:// 进入图书详情
                        // The double-click guard covers only the detail entry.
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // User type 1 opens the student detail screen with three zero arguments
                        // and type 2 the teacher one; any other type opens nothing but still
                        // closes the menu.
                        if(app.getUserType() == 1){
                            BookDetailStudentActivity.startActivity(activity, bean.getBid(),
                                    tagId, 0,0,0);
                        } else if(app.getUserType() == 2){
                            BookDetailActivity.startActivity(activity, bean.getBid(),
                                    tagId);
                        }
                        menuDialog.dismissAllowingStateLoss();
                        break;

                    case 1:// 查看习题
                        // Built from the stored book fields, which the tap that opened this menu
                        // has just set.
                        BottomViewQuestionDialog viewQuestionDialog = BottomViewQuestionDialog.
                                newInstance(bookId, bookImg, bookName, bookAuthor);
                        viewQuestionDialog.show(getFragmentManager(), BottomViewQuestionDialog.TAG);
                        menuDialog.dismissAllowingStateLoss();
                        break;

                    case 2:// 推送作业
                        BottomPublishTaskDialog taskDialog = BottomPublishTaskDialog.newInstance(
                                bookId, bookImg, bookName, bookAuthor, null);
                        taskDialog.show(getFragmentManager(), BottomPublishTaskDialog.TAG);
                        menuDialog.dismissAllowingStateLoss();
                        break;
                }

            }
        });
        // The menu is shown only while the fragment has a fragment manager.
        if (getFragmentManager() != null) {
            menuDialog.show(getFragmentManager(), BottomMenuDialog.TAG);
        }
    }

    /**
     * 底部弹窗
     * 未拥有习题
     */
    private void noQuestion(BookshelfBean.DataBean.BooksBean bean) {
        // A publishable book ("1") gets menu type 3, with detail and publish entries.
        if (bean.getCanPublish().equals("1")) {
            menuDialog = BottomMenuDialog.newInstance(3);
            menuDialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }

                @Override
                public void onItemClick(View view, int position) {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.no_net);
                        return;
                    }
                    switch (position) {
                        case 0:// 进入图书详情
                            if (ClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            if(app.getUserType() == 1){
                                BookDetailStudentActivity.startActivity(activity, bean.getBid(),
                                        tagId, 0,0,0);
                            } else if(app.getUserType() == 2){
                                BookDetailActivity.startActivity(activity, bean.getBid(),
                                        tagId);
                            }
                            menuDialog.dismissAllowingStateLoss();
                            break;
                        case 1:// 推送作业
                            BottomPublishTaskDialog taskDialog = BottomPublishTaskDialog.newInstance(
                                    bookId, bookImg, bookName, bookAuthor, null);
                            taskDialog.show(getFragmentManager(), BottomPublishTaskDialog.TAG);
                            menuDialog.dismissAllowingStateLoss();
                            break;
                    }

                }
            });
            if (getFragmentManager() != null) {
                menuDialog.show(getFragmentManager(), BottomMenuDialog.TAG);
            }
        } else {
            // Otherwise menu type 4 handles only position 0, the book detail.
            menuDialog = BottomMenuDialog.newInstance(4);
            menuDialog.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }

                @Override
                public void onItemClick(View view, int position) {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtil.longCenter(R.string.no_net);
                        return;
                    }
                    switch (position) {
                        case 0:// 进入图书详情
                            if (ClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            if(app.getUserType() == 1){
                                BookDetailStudentActivity.startActivity(activity, bean.getBid(),
                                        tagId, 0,0,0);
                            } else if(app.getUserType() == 2){
                                BookDetailActivity.startActivity(activity, bean.getBid(),
                                        tagId);
                            }
                            menuDialog.dismissAllowingStateLoss();
                            break;

                    }

                }
            });
            if (getFragmentManager() != null) {
                menuDialog.show(getFragmentManager(), BottomMenuDialog.TAG);
            }
        }
    }
}
