/*
 * Builds the reading drawer: a header with cover, name, author and read time, plus a two-tab pager
 * for the chapter list and the notes. Arguments are read in onViewCreated, copied into fields by
 * setData, then rendered by initData. initData must run after initView, because it fills the views
 * that initView looks up.
 */
package com.gallelio.add_api;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gallelio.Config;
import com.gallelio.R;
import com.gallelio.adapter.CustomPagerAdapter;
import com.gallelio.fragments.ContentsFragment;
import com.gallelio.fragments.HighlightListFragment;
import com.weldaro.wv.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class NewDrawerFragment extends Fragment {

    private String bookTitle;
    private String bookPath;
    private int selectedChapterPosition;
    private String bookId;
    private String bookImg;
    private String bookName;
    private String bookAuthor;
    private int readTime;
    private String aiUrl;
    private String jwt;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private AppCompatImageView ivBook;
    private AppCompatImageView ivAi;
    private AppCompatTextView tvBookName;
    private AppCompatTextView tvBookAuthor;
    private AppCompatTextView tvReadTime;
    private AppCompatTextView tvReadTimeS;
    private ViewPager vp;
    private TabLayout tl;

    private boolean mIsNightMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drawer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // With no arguments the views are found but left empty, and no pager or tabs are created.
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            return;
        }

        String bookTitle = arguments.getString("book_title");
        String bookFilePath = arguments.getString("book_file_path");
        // Bundle.getInt returns 0 when the key is absent, so a missing chapter position selects
        // the first chapter and a missing read time hides the time views.
        int selectedChapterPosition = arguments.getInt("selected_chapter_position");

        String bookId = arguments.getString("book_id");
        String bookImg = arguments.getString("book_img");
        String bookName = arguments.getString("book_name");
        String bookAuthor = arguments.getString("book_author");
        int readTime = arguments.getInt("read_time");
        String bookAiUrl = arguments.getString("ai_url");//ai思考文档地址
        String bookJwt = arguments.getString("jwt");
        setData(bookTitle, bookFilePath, selectedChapterPosition,
                bookId, bookImg, bookName, bookAuthor, readTime, bookAiUrl, bookJwt);
        initData(view);
    }

    private void initView(View view) {
        ivBook = view.findViewById(R.id.iv_book);
        ivAi = view.findViewById(R.id.iv_ai);
        tvBookName = view.findViewById(R.id.tv_book_name);
        tvBookAuthor = view.findViewById(R.id.tv_book_author);
        tvReadTime = view.findViewById(R.id.tv_read_time);
        tvReadTimeS = view.findViewById(R.id.tv_read_time_s);
        vp = view.findViewById(R.id.vp);
        tl = view.findViewById(R.id.tl);
    }

    private void setData(String bookTitle, String bookFilePath, int selectedChapterPosition, String bookId,
                         String bookImg, String bookName, String bookAuthor, int readTime,
                         String aiUrl, String jwt) {
        this.bookTitle = bookTitle;
        this.bookPath = bookFilePath;
        this.selectedChapterPosition = selectedChapterPosition;
        this.bookId = bookId;
        this.bookImg = bookImg;
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
        this.readTime = readTime;
        this.aiUrl = aiUrl;
        this.jwt = jwt;
    }

    private void initData(View view) {
        mIsNightMode = Config.getConfig().isNightMode();

        Glide.with(this)
                .load(bookImg)
                .error(R.drawable.book_holder)
                .fitCenter()
                .transition(new DrawableTransitionOptions().crossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivBook);

        // The AI entry is shown only for a non-empty URL, and the click handler is attached only
        // in that case, to the separate v_ai view.
        ivAi.setVisibility(TextUtils.isEmpty(aiUrl) ? View.GONE : View.VISIBLE);
        if (ivAi.getVisibility() == View.VISIBLE) {
            View vAi = view.findViewById(R.id.v_ai);
            vAi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click can arrive after the fragment is detached, when getContext()
                    // returns null; returning early avoids starting the activity without a
                    // context.
                    if (getContext() == null) {
                        return;
                    }
                    WebActivity.startActivity(getContext(),
                            aiUrl,
                            jwt,
                            R.color.bg_1,
                            R.color.white);
                }
            });
        }

        tvBookName.setText(bookName);
        tvBookAuthor.setText(bookAuthor);
        // Reading times under a minute are hidden rather than shown as 0. For example, 59 hides
        // both views, and 125 shows "2".
        if (readTime < 60) {
            tvReadTime.setVisibility(View.GONE);
            tvReadTimeS.setVisibility(View.GONE);
        } else {
            tvReadTime.setVisibility(View.VISIBLE);
            tvReadTimeS.setVisibility(View.VISIBLE);
            tvReadTime.setText(second2Minute(readTime));
        }

        // titles and fragments are fields that outlive the view, so they are emptied first;
        // otherwise a recreated view would append a second Menu/Note pair.
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.menu));
        titles.add(getString(R.string.note));

        // Fragment order must match the titles order, because the adapter pairs them by index: 0
        // is the contents and 1 is the highlights.
        fragments.add(ContentsFragment.newInstance(bookPath, selectedChapterPosition));
        fragments.add(HighlightListFragment.newInstance(bookTitle, bookId));


        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(customPagerAdapter);
        // setupWithViewPager creates one tab per adapter page. The loop below then replaces each
        // tab's view, so the tabs must already exist.
        tl.setupWithViewPager(vp);

        // noinspection ConstantConditions
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tabAt = tl.getTabAt(i);
            if (tabAt == null) {
                continue;
            }
            // setCustomView inflates item_drawer_tab into the tab; the text is copied in by hand
            // because the custom view does not show the tab's own title.
            tabAt.setCustomView(R.layout.item_drawer_tab);
            if (tabAt.getCustomView() == null) {
                continue;
            }
            AppCompatTextView tvTitle = tabAt.getCustomView().findViewById(R.id.tv);
            tvTitle.setText(titles.get(i));
            // Only the first tab's text is marked selected, matching the pager's initial page.
            // Later selection changes do not update this flag.
            if (i == 0) {
                tvTitle.setSelected(true);
            }
        }

        // Keeps the pager in step when a tab is tapped. The opposite direction is handled by
        // setupWithViewPager.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Whole minutes by integer division, so the remaining seconds are dropped: 119 gives "1". Any
     * value below 60, including negatives, gives "0".
     */
    private String second2Minute(int second) {
        if (second >= 60) {
            return "" + (second / 60);
        }
        return "0";
    }
}
