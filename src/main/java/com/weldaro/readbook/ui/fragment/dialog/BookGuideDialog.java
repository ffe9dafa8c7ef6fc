/*
 * Full-screen guide pager shown from BookDetailActivity before a book opens. Its arguments carry
 * every parameter needed to open the book. Swiping is disabled, so pages change only through the
 * adapter's click callback. A click on any page but the last moves one page forward. A click on
 * the last page calls openBook on the host activity right away and schedules this dialog's
 * dismissal one second later.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.book.BookGuideAdapter;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.databinding.DialogBookGuideBinding;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxSchedulers;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.util.AppUtil;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 书籍引导页弹框
 */
public class BookGuideDialog extends BaseDialogFragment {
    public static final String TAG = "BookGuideDialog";

    private DialogBookGuideBinding binding;

    /**
     * These argument keys are read back unchanged in the last-page click handler; readTime
     * defaults to 0 and hasTask to false if they are missing.
     */
    public static BookGuideDialog newInstance(String currentBookPath, String bid, String bimg, String bname, String bauthor, int readTime, String aiUrl, boolean hasTask) {
        Bundle bundle = new Bundle();
        bundle.putString("com.weldaro.reader.epub_asset_path", currentBookPath);
        bundle.putString("intent_book_id", bid);
        bundle.putString("intent_book_img", bimg);
        bundle.putString("intent_book_name", bname);
        bundle.putString("intent_book_author", bauthor);
        bundle.putInt("intent_read_time", readTime);
        bundle.putString("intent_ai_url", aiUrl);
        bundle.putBoolean("intent_has_task", hasTask);
        BookGuideDialog fragment = new BookGuideDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        binding = DialogBookGuideBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments the pager gets no adapter, so the dialog shows nothing to click.
        if (null == bundle) return;
        int[] layoutIds;
        if (AppUtil.isPad(context)) {
            layoutIds = new int[0];
        } else {
            layoutIds = new int[0];
        }
        BookGuideAdapter adapter = new BookGuideAdapter(context,
                activity,
                GlideApp.with(context).asDrawable(),
                layoutIds);
        binding.vp.setOffscreenPageLimit(layoutIds.length);
        binding.vp.setAdapter(adapter);
        // With swiping disabled, the click callback below is the only way to move between pages.
        binding.vp.setCanScroll(false);

        adapter.setOnCustomClickListener((view1, position) -> {
            // Checks for the last page: with a count of 3, clicks at positions 0 and 1 advance to
            // 1 and 2, and a click at 2 opens the book. The host activity must be a
            // BookDetailActivity, or the cast below throws ClassCastException.
            if (position == adapter.getCount() - 1) {
                // The dismissal waits 1000 ms on a timer, while openBook below runs immediately,
                // so the guide stays on screen during that second.
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribe(new CommonObserver<Long>(activity) {
                            @Override
                            public void onNext(Long aLong) {
                                dismissAllowingStateLoss();
                            }
                        });
                ((BookDetailActivity) activity).openBook(bundle.getString("com.weldaro.reader.epub_asset_path"),
                        bundle.getString("intent_book_id"),
                        bundle.getString("intent_book_img"),
                        bundle.getString("intent_book_name"),
                        bundle.getString("intent_book_author"),
                        bundle.getInt("intent_read_time", 0),
                        bundle.getString("intent_ai_url"),
                        bundle.getBoolean("intent_has_task", false));
            } else {
                // Passing false jumps to the next page without the scroll animation.
                binding.vp.setCurrentItem(position + 1, false);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isNo()) return;
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The window animation is set before the layout is applied, and the dimmed background
        // fills the full-screen window.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomToTopAnim;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.black_40)));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
