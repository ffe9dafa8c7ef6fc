/*
 * A WebView that lays a chapter out as horizontal pages, each one view width wide, turns pages on
 * horizontal swipes and reports reading progress. The page index is derived from current_y, a
 * horizontal pixel offset, divided by the measured width. Touch handling records the down point
 * and claims the gesture from the parent. On ACTION_UP it reads the word count from SPUtils_folio
 * and seeds a min/max page range on the first touch after setFragment. It then turns a page, asks
 * FolioActivity for the adjacent chapter, or toggles the toolbar, and posts a ChapterEvent.
 * setFragment must run before the first ACTION_UP, and the context must be a FolioActivity.
 */
package com.gallelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import com.gallelio.R;
import com.gallelio.activity.FolioActivity;
import com.gallelio.add_api.ChapterEvent;
import com.gallelio.add_api.SPUtils_folio;
import com.gallelio.fragments.HorizontalPageFragment;

import org.greenrobot.eventbus.EventBus;

public class HorizontalWebView extends WebView {
    private static final String TAG = "ObservableWebview";

    /**
     * Touch-down coordinates; -1 until the first ACTION_DOWN.
     */
    private float start_x = -1;
    private float start_y = -1;
    private ActionMode.Callback mActionModeCallback;
    private ScrollListener mScrollListener;
    private HorizontalPageFragment.FolioPageFragmentCallback mActivityCallback;
    /**
     * One-based chapter number, set to position + 1 by setFragment.
     */
    private int mChapter = 1;
    private HorizontalPageFragment mFolioPageFragment;
    /**
     * Lowest and highest pages reached since the first touch; their difference drives the progress
     * ratio. The strings hold the same values as "page/total".
     */
    int maxPageI, minPageI;
    String maxPage;
    String minPage;

    /**
     * Snapshot of the range taken on the first ACTION_UP after setFragment.
     */
    int firstmaxPageI, firstminPageI;
    String firstmaxPage;
    String firstminPage;


    String tempMax;
    int tempMin;
    /**
     * Set by setFragment and cleared once the first ACTION_UP has seeded the range.
     */
    boolean isFirstIn;
    /**
     * Word count read as text from SPUtils_folio under "wordNum", defaulting to "0".
     */
    String num;
    //一共字数
    int allTv;
    /**
     * Horizontal pixel offset of the current page. Only gotoPage and the turnPage methods update
     * it, so user scrolling does not change the computed page.
     */
    private int current_y = 0;

    Animation slideLeftAnimation = AnimationUtils.loadAnimation(getContext(),
            R.anim.enter_from_left);
    Animation slideRightAnimation = AnimationUtils.loadAnimation(getContext(),
            R.anim.enter_from_right);

    public HorizontalWebView(Context context) {
        super(context);
    }

    public HorizontalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollListener(ScrollListener scrollListener) {

        this.mScrollListener = scrollListener;
    }

    /**
     * index is one-based: for example, index 3 with width 1080 gives offset 2160.
     */
    public void gotoPage(int index) {
        current_y = (int) Math
            .ceil((index - 1) * getMeasuredWidth());
        scrollTo(current_y, 0);
    }

    /**
     * Stores the smaller value in minPageI as a side effect and also returns it.
     */
    private int compare2Min(int a, int b) {
        if (a < b) {
            minPageI = a;
        } else {
            minPageI = b;
        }
        return minPageI;
    }

    /**
     * Stores the larger value in maxPageI as a side effect and also returns it.
     */
    private int compare2Max(int a, int b) {
        if (a < b) {
            maxPageI = b;
        } else {
            maxPageI = a;
        }
        return maxPageI;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // notify Activity for scrolling
        mActivityCallback = (FolioActivity) getContext();
        // Any scroll hides the toolbar. The cast above throws ClassCastException if the view is
        // not hosted in a FolioActivity.
        mActivityCallback.hideToolBarIfVisible();
        if (mScrollListener != null) {
            // The listener receives only the vertical offset t.
            mScrollListener.onScrollChange(t);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Convenience method to get content width considering the screen scale.
     *
     * @return returns the content width considering the screen scale.
     */
    public int getContentHeightVal() {
        // Scroll-range width multiplied by the zoom scale, floored to an int.
        return (int) Math.floor(getContentWidth() * getScale());
    }

    /**
     * Returns the horizontal scroll range as the content width.
     *
     * @return content width
     */
    @Override
    public int getContentWidth() {
        // The pixel width of the column-laid content; getTotalPages divides it by the page width.
        return computeHorizontalScrollRange();
    }

    /**
     * Get current WebView width, used as the page size
     *
     * @return WebView width
     */
    public int getWebviewHeight() {
        // The measured width serves as the page size in every page calculation.
        return getMeasuredWidth();
    }

    /**
     * Overriding this method prevents the creation of ActionMode as well as showing of
     * SelectActionModeCallback.Callback2 floating context menu(shown on ACTION_UP after text
     * selection)
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {

        // Returning a no-op ActionMode means no selection toolbar or floating menu is shown.
        return dummyActionMode();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {

        return dummyActionMode();
    }

    /**
     * Every setter ignores its argument and every getter returns null, so callers of getMenu
     * receive null.
     */
    public ActionMode dummyActionMode() {
        return new ActionMode() {
            @Override
            public void setTitle(CharSequence charSequence) {

            }

            @Override
            public void setTitle(int i) {

            }

            @Override
            public void setSubtitle(CharSequence charSequence) {

            }

            @Override
            public void setSubtitle(int i) {

            }

            @Override
            public void setCustomView(View view) {

            }

            @Override
            public void invalidate() {

            }

            @Override
            public void finish() {

            }

            @Override
            public Menu getMenu() {
                return null;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public CharSequence getSubtitle() {
                return null;
            }

            @Override
            public View getCustomView() {
                return null;
            }

            @Override
            public MenuInflater getMenuInflater() {
                return null;
            }
        };
    }

    /**
     * position is zero-based. Resetting isFirstIn makes the next ACTION_UP reseed the page range
     * for this chapter.
     */
    public void setFragment(HorizontalPageFragment folioPageFragment, int position) {
        mFolioPageFragment = folioPageFragment;
        mChapter = position + 1;
        isFirstIn = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mActivityCallback = (FolioActivity) getContext();
        int action = event.getAction();
        // Runs the page's getWordNums script on every touch event, including each move.
        loadUrl("javascript:getWordNums()");
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                start_x = event.getX();
                start_y = event.getY();
                // Re-enables long press so text selection can start; the page-turn methods disable
                // it again on a swipe.
                setLongClickable(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Keeps a parent such as a pager from taking over the swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A vertical drift of more than 100 px is consumed here and never reaches the
                // WebView.
                if (start_y - event.getY() > 100 || start_y - event.getY() < -100) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Needs mFolioPageFragment to be set; parseInt throws NumberFormatException on a
                // non-numeric stored value.
                num = SPUtils_folio.getString(mFolioPageFragment.getActivity(), "wordNum", "0");
                allTv = Integer.parseInt(num);
                if (isFirstIn) {
                    // The range is seeded as the current page and the next one. For example, page
                    // 0 of 12 gives "0/12" and "1/12", a difference of 1.
                    firstminPage = getCurrentPage() + "/" + getTotalPages();
                    firstmaxPage = getCurrentPage() + 1 + "/" + getTotalPages();
                    firstminPageI = getCurrentPage();
                    firstmaxPageI = getCurrentPage() + 1;
                    minPage = firstminPage;
                    maxPage = firstmaxPage;
                    minPageI = firstminPageI;
                    maxPageI = firstmaxPageI;
                    isFirstIn = false;

                    Log.e("isFirstIn", "第（" + mChapter + "）章" + "\n第（" + mChapter + "）章,总页数--->" + getTotalPages() + "\n第（"
                            + mChapter + "）章,总字数--->" + allTv + "\n第（" + mChapter + "）章,刚刚阅读第（" + (getCurrentPage()) + "）页" + "\n第（"
                            + mChapter + "）章,正在阅读第（" + (getCurrentPage() + 1) + "）页"
                            + "\nminPage-->" + minPage + "\nmaxPage-->" + maxPage
                            + "\nminPageI-->" + minPageI + "\nmaxPageI-->" + maxPageI
                            + "\n本次存储-->" + mChapter + "-" + minPage + "-" + maxPage
                            + "\n本次进度差-->" + (maxPageI - minPageI));
                }
                // A leftward move of more than 10 px goes forward and a rightward one goes back;
                // anything smaller counts as a tap.
                if (start_x - event.getX() > 10) {
                    readRightPage();
                } else if (event.getX() - start_x > 10) {
                    readLeftPage();
                } else
                    mActivityCallback.hideOrshowToolBar();
                double tempProgress = 0;
                // For example, min 0, max 4 and 10 pages give 0.4; with allTv 5000, readTv is
                // 2000.
                tempProgress = (double) (maxPageI - minPageI) / (double) getTotalPages();
                //本次阅读字数
                int readTv = (int) (allTv * tempProgress);

                // Only the first character is replaced, so "0/12" becomes "1/12".
                if (minPage.startsWith("0")) {
                    minPage = replaceIndex(0, minPage, "1");
                }
                // Record of the form chapter-min-max, for example "3-1/12-5/12".
                mStringBuilder = mChapter + "-" + minPage + "-" + maxPage;
                Log.e("ACTION_UP", "第（" + mChapter + "）章" + "\n第（" + mChapter + "）章,总页数--->" + getTotalPages() + "\n第（"
                        + mChapter + "）章,总字数--->" + allTv + "\n第（" + mChapter + "）章,刚刚阅读第（" + (getCurrentPage()) + "）页" + "\n第（"
                        + mChapter + "）章,正在阅读第（" + (getCurrentPage() + 1) + "）页"
                        + "\nminPage-->" + minPage + "\nmaxPage-->" + maxPage
                        + "\nminPageI-->" + minPageI + "\nmaxPageI-->" + maxPageI
                        + "\n本次存储-->" + mStringBuilder
                        + "\n本次进度差(" + maxPageI + "-" + minPageI + ")-->" + (maxPageI - minPageI)
                        + "\n本次进度比-->" + tempProgress
                        + "\n本次阅读字数-->" + readTv);
                // Posts the label, chapter, record, total pages, word count and words read.
                EventBus.getDefault().post(new ChapterEvent("阅读", mChapter, mStringBuilder, getTotalPages(), allTv, readTv));
                break;
        }
        // Every event except the consumed vertical drift still reaches the WebView's own handling.
        return super.onTouchEvent(event);
    }

    private String mStringBuilder;

    /**
     * Scroll to the previous page in WebView
     */
    private void readLeftPage() {
        //setLongClickable false to stop the text selection
        setLongClickable(false);
        // Past the first page, scroll back and lower the minimum. On page 0 with a vertical
        // offset, reset to the top. Otherwise the activity loads the previous chapter.
        if (getCurrentPage() > 0) {
            turnPageLeft();
            minPageI = compare2Min(minPageI, getCurrentPage());
            minPage = minPageI + "/" + getTotalPages();
        } else if (getCurrentPage() == 0 && getScrollY() > 0) {
            scrollTo(0, 0);
        } else {
            ((FolioActivity) mFolioPageFragment.getActivity()).loadPrevPage();
        }
        mActivityCallback.hideToolBarIfVisible();
    }

    /**
     * Scroll to the next page in WebView
     */
    private void readRightPage() {
        //setLongClickable false to stop the text selection
        setLongClickable(false);
        //确认下是否有下一页
        if ((getCurrentPage() + 1) < getTotalPages()) {
            turnPageRight();
            // Shows the result of the page's getReadingTime through a JavaScript alert.
            loadUrl("javascript:alert(getReadingTime())");
            // The page index is zero-based after the turn, so adding 1 stores a one-based number,
            // while minPageI holds a zero-based index.
            maxPageI = compare2Max(maxPageI, getCurrentPage() + 1);
            maxPage = maxPageI + "/" + getTotalPages();
        } else {
            ((FolioActivity) mFolioPageFragment.getActivity()).loadNextPage();
        }
        mActivityCallback.hideToolBarIfVisible();
    }

    /**
     * Replaces the single character at index i; i must be less than the string length, or
     * substring throws.
     */
    private static String replaceIndex(int i, String allPath, String newPath) {
        int a = i;
        String str1 = allPath.substring(0, a);
        String str2 = allPath.substring(a + 1);
        String strL = str1 + newPath + str2;
        return strL;
    }

    private void turnPageLeft() {
        current_y = getPrevPagePosition();
        Log.e("scroll", "turnPageLeft");
        scrollTo((int) current_y, 0);
    }

    //加一个直接到末页的方法
    public void turnPageLast() {
        // Offset of the last page: (total - 1) × width.
        current_y = getLastPagePosition();
        Log.e("scroll", "turnPageLast");
        scrollTo((int) current_y, 0);
    }

    private void turnPageRight() {
        current_y = getNextPagePosition();
        Log.e("scroll", "turnPageRight");
        scrollTo((int) current_y, 0);
    }

    private int getPrevPagePosition() {

        int prevPage = getCurrentPage() - 1;
        Log.d(TAG, "getPrevPagePosition: " + prevPage);
        // (current - 1) × width. On page 0 this would be negative, which is why readLeftPage
        // checks first.
        return (int) Math.ceil(prevPage * getMeasuredWidth());
    }

    private int getLastPagePosition() {
        return (int) Math.ceil((getTotalPages() - 1) * getMeasuredWidth());
    }

    private int getNextPagePosition() {
        int a = getCurrentPage() + 1;
        Log.d(TAG, "getNextPagePosition: " + a);
        return (int) Math.ceil(a * getMeasuredWidth());
    }

    //得到当前页码数
    public int getCurrentPage() {
        // Rounds up, so an offset between pages counts as the later page. For example, 2160 / 1080
        // gives 2 and 2200 / 1080 gives 3.
        int a = (int) Math.ceil((double) current_y / (double)getWebviewHeight());
        Log.d(TAG, "getCurrentPage: " + a);
        return a;
    }

    //得到当前章节
    public int getChapter() {
        return mChapter;
    }


    public int getTotalPages() {
        // A partial last page counts as a full page. For example, 5000 / 1080 = 4.63, which rounds
        // up to 5.
        int b = (int) Math.ceil((double)getContentWidth() / (double)getWebviewHeight());
        Log.d(TAG, "getTotalPages: " + b);
        return b;
    }

    public interface ScrollListener {
        void onScrollChange(int scrollY);
    }
}
