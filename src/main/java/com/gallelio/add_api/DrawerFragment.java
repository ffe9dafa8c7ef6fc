/*
 * Shows a two-page pager for one book, a table of contents and a list of notes, under a header
 * with the book's cover, title and author. onActivityCreated binds the views first, then copies
 * the book details from the arguments bundle into fields through setData and builds the pages in
 * initDatas. Without arguments the pages are never built. View lookups go through the host
 * activity, so the ids must be found in the activity's window once this fragment's layout is
 * attached.
 */
package com.gallelio.add_api;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gallelio.Config;
import com.gallelio.R;
import com.gallelio.adapter.CustomPagerAdapter;
import com.gallelio.fragments.ContentsFragment;
import com.gallelio.fragments.HighlightListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:菜单抽屉Fragment
 */
public class DrawerFragment extends Fragment {
    private String mBookTitle;
    private String mBookPath;
    /**
     * Chapter index handed to ContentsFragment so the contents page can start at it.
     */
    private int mSelectedChapterPosition;
    private String mBid; //书籍bid
    private boolean mIsNightMode;  //是否是夜间模式
    private List<String> mTitleList = new ArrayList<String>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合
    private ViewPager mViewPager;//页卡内容
    private TabLayout mTabLayout;
    private TextView tvBook;
    private TextView tvBookAuthor;
    private ImageView book_icon;
    private String mBookImg;
    private String mBookName;
    private String mBookAuthor;

    /**
     * Copies the argument values into fields; initDatas reads them afterwards, so this must run
     * first.
     */
    private void setData(String bookTitle, String bookPath, int selectedChapterPosition,
                         String bid, String bookImg, String bookName, String bookAuthor) {
        this.mBookTitle = bookTitle;
        this.mBookPath = bookPath;
        this.mSelectedChapterPosition = selectedChapterPosition;
        this.mBid = bid;
        this.mBookImg = bookImg;
        this.mBookName = bookName;
        this.mBookAuthor = bookAuthor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; the views are bound later in onActivityCreated, after the
        // fragment's view exists.
        return inflater.inflate(R.layout.frag_content_highlight, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        //获取宿主传递过来的相关参数信息
        Bundle bundle = getArguments();
        // Missing arguments skip initDatas, which leaves the tabs, header text, cover and pager
        // unset.
        if (bundle != null) {
            setData(bundle.getString("book_title"), bundle.getString("book_file_path"), bundle
                            .getInt("selected_chapter_position"), bundle.getString("book_id"),
                    bundle.getString("book_img"),
                    bundle.getString("book_name"), bundle.getString("book_author"));
            initDatas();
        }
    }

    private void initDatas() {
        mIsNightMode = Config.getConfig().isNightMode();
        // Titles and fragments share indexes: 0 is contents, 1 is notes. Both lists are fields
        // that are cleared first, so another call does not add a second pair.
        mTitleList.clear();
        mFragmentList.clear();
        mTitleList.add("目录");
        mTitleList.add("笔记");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));//添加tab选项卡
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));//添加tab选项卡
        // The TabLayout's first child is taken as the LinearLayout that holds the tab views;
        // SHOW_DIVIDER_MIDDLE draws only between children, so two tabs get one divider.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分割线的样式-居中显示 SHOW_DIVIDER_MIDDLE
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layout_divider_vertical));

        // A missing author or name shows as null after the label, because string concatenation
        // prints null.
        tvBookAuthor.setText("作者: " + mBookAuthor);
        tvBook.setText("书名: " + mBookName);
        // The cover loads from mBookImg with full disk caching, is scaled by fitCenter and
        // cross-faded in; a failed load shows the book_holder placeholder.
        Glide.with(this)
                .load(mBookImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .error(R.drawable.book_holder)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(book_icon);
        // The order matches mTitleList: contents with the saved chapter position first, then the
        // notes list for the book title and bid.
        mFragmentList.add(ContentsFragment.newInstance(mBookPath, mSelectedChapterPosition));//目录
        mFragmentList.add(HighlightListFragment.newInstance(mBookTitle, mBid));
        // The child fragment manager is used because these pages sit inside this fragment;
        // setupWithViewPager then links tab selection to paging.
        CustomPagerAdapter mAdapter = new CustomPagerAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    private void initViews() {
        // getActivity().findViewById searches the whole activity hierarchy, which includes this
        // fragment's inflated view once it is attached.
        book_icon = (ImageView) getActivity().findViewById(R.id.book_icon);
        tvBook = (TextView) getActivity().findViewById(R.id.tv_book);
        tvBookAuthor = (TextView) getActivity().findViewById(R.id.tvBookAuthor);
        mViewPager = (ViewPager) getActivity().findViewById(R.id.vp_view);
        mTabLayout = (TabLayout) getActivity().findViewById(R.id.tabs);
    }
}
