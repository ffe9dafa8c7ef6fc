/*
 * Shows an eight-image guide as a full-screen pager before opening the epub reader, using a pad
 * image set or a phone image set depending on SystemUtil.isPad. A ViewPager is built in code at
 * the display's pixel size and added to a layout container, and MyAdapter creates one ImageView
 * per drawable id. Each finger lift advances one page without animation. A lift on index 7, the
 * last page of either set, instead launches FolioActivity with the epub path, AI url, book name,
 * cover url, author and token from the intent and shared preferences, and then finishes. The touch
 * listener returns false on every path, so the pager still handles swipes itself.
 */
package com.weldaro.readbook.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldaro.reader.activity.FolioActivity;
import com.weldaro.reader.key.ReaderKeys;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.SystemUtil;

public class ViewpagerActivity extends Activity {

    private int[] imgIdArray;
    private ImageView[] mImageViews;
    private LinearLayout pagerLayout;
    private ViewPager viewPager;
    private String boopath,aiUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_baseviewpager);
        pagerLayout = (LinearLayout) findViewById(R.id.view_pager_content);
        viewPager = new ViewPager(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The pager takes the full display width and height in pixels, not the parent's measured
        // size.
        ViewGroup.LayoutParams margin = new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels);
        viewPager.setLayoutParams(margin);
        pagerLayout.addView(viewPager);
        // Both extras are only read here and passed on unchanged to the reader on the last page.
        boopath = this.getIntent().getStringExtra("com.hyreader.epub_asset_path");
        aiUrl = this.getIntent().getStringExtra("ai_url");
        // Both arrays hold eight entries. The launch check compares against index 7, so a change
        // in array length means changing that check too.
        if(SystemUtil.isPad(this)){
            imgIdArray =  new int[]{
                    R.drawable.bra_pad1,
                    R.drawable.bra_pad2,
                    R.drawable.bra_pad3,
                    R.drawable.bra_pad4,
                    R.drawable.bra_pad5,
                    R.drawable.bra_pad8,
                    R.drawable.bra_pad6,
                    R.drawable.bra_pad7
            };
        }else{
            imgIdArray =  new int[]{
                    R.drawable.dra_board1,
                    R.drawable.dra_board2,
                    R.drawable.dra_board3,
                    R.drawable.dra_board4,
                    R.drawable.dra_board5,
                    R.drawable.dra_board8,
                    R.drawable.dra_board7,
                    R.drawable.dra_board6
            };
        }

        viewPager.setAdapter(new MyAdapter());
        // The paging touch slop is scaled to screen density by ViewConfigurationCompat.
        final float mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(this));
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ev.getX();
                        ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Distances are measured from the view's origin, not from the down
                        // position.
                        float absDiffX = Math.abs(ev.getX() - 0);
                        float absDiffY = Math.abs(ev.getY() - 0);
                        // 检测view所能拖动的最小距离
                        if (absDiffX < mTouchSlop) {
                            if (absDiffX == absDiffY) {
                                return false;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // For example, a lift on page 3 jumps straight to page 4, while a lift on
                        // page 7 opens the reader. A swipe also ends with ACTION_UP, so it
                        // advances one page beyond where the swipe landed.
                        int currentItem = viewPager.getCurrentItem();//获取当前页面的position
                        if(currentItem==7){
                            Intent intent = new Intent(ViewpagerActivity.this, FolioActivity.class);
                            intent.putExtra(FolioActivity.INTENT_EPUB_SOURCE_PATH, boopath);
                            intent.putExtra(ReaderKeys.INTENT_AI_URL,aiUrl);
                            String book_name = SPUtils.getString(App.getApp(),"book_idea_name","");
                            intent.putExtra(ReaderKeys.INTENT_BOOK_NAME,book_name);
                            // The cover url is a fixed storage base joined with the image path
                            // saved in preferences under book_idea_img.
                            String book_img_url = "https://s3.cn-north-1.amazonaws.com.cn/example-bucket"+SPUtils.getString(App.getApp(),"book_idea_img","");
                            intent.putExtra(ReaderKeys.INTENT_BOOK_IMG,book_img_url);
                            String book_author = SPUtils.getString(App.getApp(),"book_idea_authorname","");
                            intent.putExtra(ReaderKeys.INTENT_BOOK_AUTHOR,book_author);
                            String intent_jwt = SPUtils.getString(ViewpagerActivity.this,"jwt","");
                            intent.putExtra(ReaderKeys.INTENT_JWT,intent_jwt);
                            startActivity(intent);
                            // Finishing here means leaving the reader does not return to the
                            // guide.
                            finish();
                        }else{
                            viewPager.setCurrentItem(currentItem + 1,false);
                        }
                        Log.e("1111","onTouch: "+currentItem+"页的点击事件");
                        break;
                }
                return false;
            }
        });
    }



    /**
     * Serves one page per drawable id. instantiateItem returns the ImageView itself as the page
     * key, which is why isViewFromObject can compare by identity.
     */
    public class MyAdapter  extends PagerAdapter {

        @Override
        public int getCount() {
            return imgIdArray.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * The older View-based adapter callbacks are overridden, so the container is cast to
         * ViewPager before views are added or removed.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {

            final ImageView imageView = new ImageView(ViewpagerActivity.this);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(imgIdArray[position]);
            ((ViewPager) container).addView(imageView);

            return imageView;
        }
    }

}
