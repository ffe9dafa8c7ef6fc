/*
 * Hosts an EPUB reader. onCreate reads the source type, source path and book details from the
 * intent extras and asks for storage permission when it is missing; otherwise it calls setupBook,
 * which resolves the book id and unpacks the book on a background thread in initBook. loadBook
 * then runs on the UI thread: it fills the spine and TOC lists, builds the pager adapter, restores
 * the saved page and starts SMIL parsing on a second thread. Page fragments call back for HTML,
 * hrefs, scroll positions and toolbar toggles, while chapter and highlight picks arrive from the
 * drawer over EventBus or through onActivityResult. Most methods read the shared mSpineReferences
 * and mChapterPosition, which hold data only once loadBook has run.
 */
package com.gallelio.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amitshekhar.DebugDB;
import com.gallelio.Config;
import com.gallelio.Constants;
import com.gallelio.R;
import com.gallelio.adapter.FolioPageFragmentAdapter;
import com.gallelio.add_api.BindEventBus;
import com.gallelio.add_api.ChapterEvent;
import com.gallelio.add_api.CirclePublishActivity_prototype;
import com.gallelio.add_api.CompleteTagEvent;
import com.gallelio.add_api.DayNightMode;
import com.gallelio.add_api.Frag_selectedEvent;
import com.gallelio.add_api.NewDrawerFragment;
import com.gallelio.add_api.SPUtils_folio;
import com.gallelio.add_api.StatusBarCompat;
import com.gallelio.add_api.TimeUtil;
import com.gallelio.fragments.HorizontalPageFragment;
import com.gallelio.fragments.VerticalPageFragment;
import com.gallelio.model.Highlight;
import com.gallelio.model.ReloadData;
import com.gallelio.smil.AudioElement;
import com.gallelio.smil.SmilFile;
import com.gallelio.smil.TextElement;
import com.gallelio.util.AppUtil;
import com.gallelio.util.EpubManipulator;
import com.gallelio.util.FileUtil;
import com.gallelio.util.ProgressDialog;
import com.gallelio.view.AudioViewBottomSheetDailogFragment;
import com.gallelio.view.ConfigBottomSheetDialogFragment;
import com.gallelio.view.DirectionalViewpager;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class FolioActivity extends AppCompatActivity implements VerticalPageFragment.FolioPageFragmentCallback, ConfigBottomSheetDialogFragment.ConfigDialogCallback, HorizontalPageFragment.FolioPageFragmentCallback {
    /**
     * Request code that onActivityResult checks before it handles a chapter or highlight pick.
     */
    static final public int ACTION_CONTENT_HIGHLIGHT = 77;
    private static final int FADE_DAY_NIGHT_MODE = 500;
    /**
     * The value stored under this key is an int raw resource id when the source type is RAW and a
     * string path for the other source types.
     */
    public static final String INTENT_EPUB_SOURCE_PATH = "com.hyreader.epub_asset_path";
    public static final String INTENT_EPUB_SOURCE_TYPE = "epub_source_type";
    public static final String INTENT_EPUB_BOOK_NAME = "book_name";
    public static final String INTENT_EPUB_BOOK_IMG = "book_img";
    public static final String INTENT_EPUB_BOOK_AUTHOR = "book_author";
    public static final String INTENT_EPUB_READ_TIME = "read_time";
    public static final String INTENT_EPUB_AI_URL = "ai_url";
    /**
     * Otto bus shared through a static field. ThreadEnforcer.ANY allows posts from background
     * threads, which parseSmil relies on when it posts the SMIL text list from its worker.
     */
    public static final Bus BUS = new Bus(ThreadEnforcer.ANY);
    private static final String HIGHLIGHT_ITEM = "highlight_item";
    /**
     * Extra key for a Config.Direction. When it is absent, configFolio falls back to horizontal.
     */
    public static String DIRECTION_PARAM = "orientation";
    public static final String INTENT_JWT = "intent_jwt";

    private DirectionalViewpager mFolioPageViewPager;
    private FolioPageFragmentAdapter mFolioPageFragmentAdapter;
    private Book mBook;
    /**
     * Set by the initBook worker to mark whether the book loaded. It is only used in a log line.
     */
    String mBookStatus;
    private String mBookeFilePath;
    private Toolbar mToolbar;
    private RelativeLayout bottom_toolbar;
    /**
     * Last WebView scroll offset reported by a page fragment through setLastWebViewPosition.
     * saveBookState stores it together with the pager index.
     */
    private int mWebViewScrollPosition;
    private ArrayList<TOCReference> mTocReferences;
    private List<SpineReference> mSpineReferences;
    /**
     * Changed by toolbarAnimateShow and toolbarAnimateHide. The delayed auto-hide and
     * hideToolBarIfVisible read it to decide whether a hide is needed.
     */
    public boolean mIsActionBarVisible;
    /**
     * Mirrors the night flag in Config. The night button and DayNightMode events update it.
     */
    private boolean mIsNightMode;
    private Config.Direction direction;

    private ConfigBottomSheetDialogFragment mConfigBottomSheetDialogFragment;
    private String mEpubFilePath;
    private int mEpubRawId;
    private EpubSourceType mEpubSourceType;
    private String mEpubBookId;
    private ImageButton mNightButton;
    private DrawerLayout mDrawerLayout;
    private Fragment mDrawerFragment;
    private boolean mIsSmilAvailable;
    private AudioViewBottomSheetDailogFragment mAudioBottomSheetDialogFragment;
    private List<AudioElement> mAudioElementArrayList;
    /**
     * Stays false while parseSmil's worker runs. The speaker button refuses to open the audio
     * sheet until it becomes true.
     */
    public boolean mIsSmilParsed = false;
    private boolean mIsbookOpened = false;
    /**
     * Last pager index this activity asked for. The pager itself stays the source of truth through
     * getCurrentItem.
     */
    private int currentItem;
    /**
     * Spine index of the selected page. Only onPageSelected sets it; the drawer setup and
     * orientation changes read it.
     */
    private int mChapterPosition;
    private String book_name;
    private String book_img;
    private String book_author;
    private int read_time;
    int chapter;
    private String aiUrl;
    String StrChapter;
    /**
     * Keyed by chapter number, so a repeated ChapterEvent for the same chapter replaces its entry
     * and each chapter counts once in the totals.
     */
    private Map<Integer, String> ChapterMap =  new HashMap<>();
    private Map<Integer, Integer> ReadWordNumMap =  new HashMap<>();
    int readWordNum;
    /**
     * Starts empty and is replaced by the SMIL text segments when parsing succeeds.
     * setPagerToPosition(int) indexes into it.
     */
    private List<TextElement> mTextElementList =  new ArrayList<>();
    LinearLayout ll_drawer;
    /**
     * Kept so that loadNextPage opens no second exit dialog while one is still showing.
     */
    AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs the server address reported by the DebugDB library.
        Log.e("address", DebugDB.getAddressLog());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.folio_activity);
        // The night flag must be read before the status bar colour is chosen. The colour set just
        // below is always replaced by one of the two branches.
        mIsNightMode = Config.getConfig().isNightMode();
        StatusBarCompat.setStatusBarColor(FolioActivity.this, getResources().getColor(R.color.alpha_10_black));
        if (mIsNightMode) {
            StatusBarCompat.setStatusBarColor(FolioActivity.this, getResources().getColor(R.color.green_E3EDCD_huyan));
        } else {
            StatusBarCompat.setStatusBarColor(FolioActivity.this, getResources().getColor(R.color.white));
        }

        // Stores the open time as a formatted string. onDestroy stores the matching end time under
        // its own key.
        SPUtils_folio.put(FolioActivity.this, "start_read_time", "" + TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));
        // Clear the data saved by the page fragments on a fresh start
        if (savedInstanceState == null)
            getSharedPreferences("com.gallelio.fragments.VerticalPageFragment.SP_FOLIO_PAGE_FRAGMENT", MODE_PRIVATE)
                    .edit().clear().apply();




        // Assumes the extras bundle exists and holds a source type. For RAW the path key is read
        // as an int resource id, for the others as a string.
        mEpubSourceType = (EpubSourceType) (getIntent().getExtras()).getSerializable("epub_source_type");
        if (mEpubSourceType.equals(EpubSourceType.RAW)) {
            mEpubRawId = getIntent().getExtras().getInt(FolioActivity.INTENT_EPUB_SOURCE_PATH);
        } else {
            mEpubFilePath = getIntent().getExtras().getString(FolioActivity.INTENT_EPUB_SOURCE_PATH);
        }
        book_name = getIntent().getExtras().getString(INTENT_EPUB_BOOK_NAME);
        book_img = getIntent().getExtras().getString(INTENT_EPUB_BOOK_IMG);
        book_author = getIntent().getExtras().getString(INTENT_EPUB_BOOK_AUTHOR);
        read_time = getIntent().getExtras().getInt(INTENT_EPUB_READ_TIME);
        aiUrl = getIntent().getExtras().getString(INTENT_EPUB_AI_URL);

        // When the extra is missing, direction stays null and configFolio later uses horizontal.
        if (getIntent().hasExtra(DIRECTION_PARAM))
            direction = (Config.Direction) getIntent().getSerializableExtra(DIRECTION_PARAM);
        else
            Toast.makeText(this, "Please specify the direction of contents", Toast.LENGTH_SHORT).show();

        // setupBook runs either here or from onRequestPermissionsResult once request 102 is
        // granted. A denial finishes the activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(FolioActivity.this, Constants.WRITE_EXTERNAL_STORAGE_PERMS, 102);
        } else {
            setupBook();
        }

        // Views are looked up after setupBook has started. The worker hands loadBook to the main
        // thread with runOnUiThread, and that posted work can only run after onCreate returns, so
        // these fields are set by then.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_left);
        ll_drawer = (LinearLayout) findViewById(R.id.ll_drawer);
        // Locked closed stops swipe opening. The drawer opens only through the openDrawer call on
        // btn_drawer1.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        });


        bottom_toolbar = (RelativeLayout) findViewById(R.id.bottom_toolbar);

        // The bars and the idea button start hidden. toolbarAnimateShow reveals them when a page
        // fragment asks for the toolbar.
        mToolbar.setVisibility(View.GONE);
        bottom_toolbar.setVisibility(View.GONE);
        findViewById(R.id.idea_iv2edit).setVisibility(View.GONE);

        findViewById(R.id.btn_speaker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One audio sheet instance is created lazily and reused on later clicks.
                if (mIsSmilParsed) {
                    if (mAudioBottomSheetDialogFragment == null) {
                        mAudioBottomSheetDialogFragment = new AudioViewBottomSheetDailogFragment();
                    }
                    mAudioBottomSheetDialogFragment.show(getSupportFragmentManager(), mAudioBottomSheetDialogFragment.getTag());
                } else {
                    Toast.makeText(FolioActivity.this, getString(R.string.please_wait_till_audio_is_parsed), Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.idea_iv2edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发表想法
                CirclePublishActivity_prototype.startAction(FolioActivity.this,book_name,null,mEpubBookId,getIntent().getExtras().getString(INTENT_JWT),"ideaIv2edit",null,null);
            }
        });
        findViewById(R.id.btn_drawer1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new drawer fragment is built on every open, so it always reflects the current
                // chapter.
                setDefaultFragment();
                mDrawerLayout.openDrawer(Gravity.START);
            }

        });

        BUS.register(this);

        // Registers with EventBus once, and only when the class carries BindEventBus. onDestroy
        // unregisters under the same annotation check.
        if (!EventBus.getDefault().isRegistered(this) && getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }





    /**
     * Sets the drawer width to two thirds of the display width. The division is done first as
     * integers: a width of 1000 gives 1000/3 = 333, times 2 = 666.
     */
    private void setDrawerWH() {
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams linearParams = ll_drawer.getLayoutParams();
        linearParams.width = width / 3 * 2;
        ll_drawer.setLayoutParams(linearParams);
    }

    private void setDefaultFragment() {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        mDrawerFragment = new NewDrawerFragment();


        Bundle bundle = new Bundle();
        // Before the book has loaded, the drawer fragment gets an empty bundle.
        if (mBook != null) {
            // Drops the resources and NCX resource held by mBook before its title is passed on.
            // The spine and TOC lists were already taken from the book in configRecyclerViews.
            mBook.setResources(null);
            mBook.setNcxResource(null);

            bundle.putString("book_title", mBook.getTitle());
            bundle.putString("book_id", mEpubBookId);
            bundle.putString("book_name", book_name);
            bundle.putString("book_img", book_img);
            bundle.putString("book_author", book_author);
            bundle.putInt("read_time", read_time);
            bundle.putString("ai_url", aiUrl);
            bundle.putString("jwt", getIntent().getExtras().getString(INTENT_JWT));
            bundle.putString("book_file_path", mBookeFilePath);
            // Converts the spine index in mChapterPosition into a TOC index so the drawer can mark
            // the current chapter. A pick sent back from the drawer is a TOC index, which
            // onMessage maps back to the spine.
            bundle.putInt("selected_chapter_position", AppUtil.getTOCpos(mTocReferences, mSpineReferences.get(mChapterPosition)));
        }
        mDrawerFragment.setArguments(bundle);
        // replace keeps at most one drawer fragment inside id_content.
        transaction.replace(R.id.id_content, mDrawerFragment);
        transaction.commit();
    }

    /**
     * Resolves the epub id and starts loading the book into the reader.
     */
    private void setupBook() {
        // The book id must be resolved before initBook, because the worker passes it to
        // saveEpubFile.
        mEpubBookId = FileUtil.getEpubFilename(FolioActivity.this, mEpubSourceType, mEpubFilePath, mEpubRawId);
        initBook();
    }

    /**
     * Unpacks and parses the book off the main thread while a progress dialog shows. The worker's
     * results reach the UI thread only through runOnUiThread.
     */
    private void initBook() {
        final Dialog pgDailog = ProgressDialog.show(FolioActivity.this, getString(R.string.please_wait));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // File work and parsing run on the worker. mBook stays null when loading fails,
                // and configRecyclerViews reacts to that.
                mBook = FileUtil.saveEpubFile(FolioActivity.this, mEpubSourceType, mEpubFilePath, mEpubRawId, mEpubBookId);
                mBookStatus = (mBook == null) ? "kong" : "!kong";
                mBookeFilePath = FileUtil.getFolioEpubFilePath(FolioActivity.this, mEpubSourceType, mEpubFilePath, mEpubBookId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("\nFolioActivity", "initbook"
                                + "\nmBook--->" + mBookStatus
                                + "\nmEpubSourceType---->" + mEpubSourceType
                                + "\nmEpubFilePath---->" + mEpubFilePath
                                + "\nmEpubRawId--->" + mEpubRawId
                                + "\nmEpubBookId--->" + mEpubBookId
                                + "\nmBookeFilePath--->" + mBookeFilePath);
                        // loadBook runs before the dialog is dismissed. When mBook is null, the
                        // activity finishes inside loadBook.
                        loadBook(pgDailog);
                        if (pgDailog != null && pgDailog.isShowing()) {
                            pgDailog.dismiss();
                        }

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * The order matters. configRecyclerViews fills mSpineReferences and mTocReferences, which
     * configFolio's adapter reads. parseSmil runs last because it only needs the book id.
     */
    private void loadBook(Dialog pgDailog) {

        configRecyclerViews();
        configFolio();
        parseSmil();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The drawer buttons are wired after onCreate and setContentView have completed.
        configDrawerLayoutButtons();

    }

    @Override
    public void onBackPressed() {
        // Position is saved before super finishes the activity. onDestroy saves again afterwards.
        saveBookState();
        super.onBackPressed();
    }

    @Override
    public String getPageHref(int pagePosition) {
        return mSpineReferences.get(pagePosition).getResource().getHref();
    }

    /**
     * Position 0 selects vertical and 1 selects horizontal; each builds a new adapter for the same
     * spine. Any other value keeps the old adapter and direction but still re-sets the adapter.
     */
    @Override
    public void onOrentationChange(int position) {//横竖屏切换setAdapter
        if (mBook == null || mSpineReferences == null)
            return;

        if (position == 0) {//vertical
            mFolioPageViewPager.setDirection(Config.Direction.VERTICAL);
            mFolioPageFragmentAdapter = new FolioPageFragmentAdapter(getSupportFragmentManager(), mSpineReferences, book_name, mEpubBookId, Config.Direction.VERTICAL, getIntent().getExtras().getString(INTENT_JWT));
        } else if (position == 1) {//horizontal
            mFolioPageViewPager.setDirection(Config.Direction.HORIZONTAL);
            mFolioPageFragmentAdapter = new FolioPageFragmentAdapter(getSupportFragmentManager(), mSpineReferences, book_name, mEpubBookId, Config.Direction.HORIZONTAL, getIntent().getExtras().getString(INTENT_JWT));
        }

        mFolioPageViewPager.setAdapter(mFolioPageFragmentAdapter);
        // Goes back to the spine page that was selected before the switch, because a new adapter
        // resets the pager.
        currentItem = mChapterPosition;
        mFolioPageViewPager.setCurrentItem(currentItem);

    }

    public void configRecyclerViews() {

        // On a failed load, shows a toast, deletes the hyreader folder under the app's files
        // directory and finishes. configFolio and parseSmil in loadBook still run afterwards.
        if(mBook==null){
            Toast.makeText(FolioActivity.this, "打开失败", Toast.LENGTH_SHORT).show();
            File filesDir=new File(getFilesDir()+"/hyreader/");
            FileUtil.deleteAllFiles(filesDir);
            finish();
            return;
        }
        // The cast assumes epublib returns an ArrayList for the TOC references.
        mTocReferences = (ArrayList<TOCReference>) mBook.getTableOfContents()
                .getTocReferences();
        mSpineReferences = mBook.getSpine().getSpineReferences();
        setSpineReferenceTitle();
    }


    /**
     * Searches the spine in order and jumps to the first page whose href matches according to
     * AppUtil.compareUrl. With no match the pager stays where it is.
     */
    @Override
    public void setPagerToPosition(String href) {
        for (int i = 0; i < mSpineReferences.size(); i++) {
            if (AppUtil.compareUrl(href, mSpineReferences.get(i).getResource().getHref())) {
                currentItem = i;
                mFolioPageViewPager.setCurrentItem(currentItem, true);
                // Just to immediately hide toolbar
                toolbarAnimateHide();
                break;
            }
        }

    }

    /**
     * j indexes the SMIL text segments. The part of the segment's src before '#' gets the prefix
     * "text//" and is compared, ignoring case, with the current page's href. For example, a src of
     * "ch1.xhtml#p3" becomes "text//ch1.xhtml". The method returns true only when it had to move
     * to another page.
     */
    public boolean setPagerToPosition(int j) {
        TextElement e = mTextElementList.get(j);
        String[] ja = e.getSrc().split("#");
        boolean b = false;
        if (!("text//" + ja[0]).equalsIgnoreCase(mSpineReferences.get(mFolioPageViewPager.getCurrentItem()).getResource().getHref())) {

            setPagerToPosition("text//" + ja[0]);
            b = true;

        }
        return b;
    }


    /**
     * configures FolioPageViewPager
     */
    private void configFolio() {
        mFolioPageViewPager = (DirectionalViewpager) findViewById(R.id.folioPageViewPager);
        // A limit of 1 keeps one page on each side of the current one alive in memory.
        mFolioPageViewPager.setOffscreenPageLimit(1);
        mFolioPageViewPager.setOnPageChangeListener(new DirectionalViewpager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This listener is the only writer of mChapterPosition. The centre label follows
                // the selected spine entry's title.
                mChapterPosition = position;
                ((TextView) findViewById(R.id.lbl_center)).setText(mSpineReferences.get(position).getResource().getTitle());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page listener is installed before this check, so it exists even when loading failed.
        if (mBook == null || mSpineReferences == null)
            return;


        if (direction == null)
            direction = Config.Direction.HORIZONTAL;
        mFolioPageViewPager.setDirection(direction);

        mFolioPageFragmentAdapter = new FolioPageFragmentAdapter(getSupportFragmentManager(),
                mSpineReferences,book_name,mEpubBookId, this.direction,getIntent().getExtras().getString(INTENT_JWT));
        mFolioPageViewPager.setAdapter(mFolioPageFragmentAdapter);


        //RESTORE FROM PREVIOUS STATE
        if (AppUtil.checkPreviousBookStateExist(this, mBook)) {
            currentItem = AppUtil.getPreviousBookStatePosition(this, mBook);
            mFolioPageViewPager.setCurrentItem(currentItem);
            Log.e("configFolio", "\nCurrentItem--->" + AppUtil.getPreviousBookStatePosition(this, mBook));

        }
    }

    /**
     * Setting appropriate titles to the spine references using TOC references
     */
    private void setSpineReferenceTitle() {

        for (int i = 0; i < mSpineReferences.size(); i++) {
            String href = mSpineReferences.get(i).getResource().getHref();
            for (int j = 0; j < mTocReferences.size(); j++) {
                if (mTocReferences.get(j).getResource().getHref().equalsIgnoreCase(href)) {

                    mSpineReferences.get(i).getResource().setTitle(mTocReferences.get(j).getTitle());
                    break;
                } else {
                    mSpineReferences.get(i).getResource().setTitle("");
                }
            }
        }
        ((TextView) findViewById(R.id.lbl_center)).setText(mSpineReferences.get(0).getResource().getTitle());
    }

    /**
     * configure button for navigation drawer
     */
    private void configDrawerLayoutButtons() {
        // Saves the position before finishing, just as the back key does.
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBookState();

                finish();
            }
        });
        mNightButton = (ImageButton) findViewById(R.id.eyeshield_btn);
        mNightButton.setSelected(false);
        findViewById(R.id.eyeshield_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the night flag in Config and reads it back. DayNightMode goes out on
                // EventBus, and this activity receives it too. ReloadData goes out on Otto so the
                // pages redraw.
                if (mIsNightMode) {
                    Config.getConfig().setNightMode(false);
                    mIsNightMode = Config.getConfig().isNightMode();
                    mNightButton.setSelected(false);
                    //通知全局重新刷新界面绘制
                    EventBus.getDefault().post(new DayNightMode("夜间or白天", false));
                    FolioActivity.BUS.post(new ReloadData());
                } else {
                    Config.getConfig().setNightMode(true);
                    mIsNightMode = Config.getConfig().isNightMode();
                    mNightButton.setSelected(true);
                    //通知全局重新刷新界面绘制
                    EventBus.getDefault().post(new DayNightMode("夜间or白天", true));
                    FolioActivity.BUS.post(new ReloadData());
                }
            }
        });


        findViewById(R.id.btn_config1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new settings sheet is built on every click.
                mConfigBottomSheetDialogFragment = new ConfigBottomSheetDialogFragment();
                mConfigBottomSheetDialogFragment.show(getSupportFragmentManager(), mConfigBottomSheetDialogFragment.getTag());
            }
        });
    }

    /**
     * Skipped before the book has loaded. Back, close and onDestroy all call it, so one exit can
     * save more than once.
     */
    private void saveBookState() {
        if (mBook != null) {
            AppUtil.saveBookState(this, mBook, mFolioPageViewPager.getCurrentItem(), mWebViewScrollPosition);
            Log.e("saveBookState", "\nmWebViewScrollPosition--->" + mWebViewScrollPosition
                    + "\nmFolioPageViewPager.getCurrentItem--->" + mFolioPageViewPager.getCurrentItem());
        }
    }

    @Override
    public String getChapterHtmlContent(int pagePosition) {
        return readHTmlString(pagePosition);

    }

    @Override
    public void hideOrshowToolBar() {
        // Passes 1, so showing from here always gives the toolbar an elevation of 1.
        if (mIsActionBarVisible) {
            toolbarAnimateHide();
        } else {
            toolbarAnimateShow(1);
        }
    }

    @Override
    public void hideToolBarIfVisible() {
        if (mIsActionBarVisible) {
            toolbarAnimateHide();
        }
    }

    /**
     * Builds the chapter file path inside the unpacked folder. If the OPF file sits at the folder
     * root, the path is folder + "/" + href. Otherwise the OPF directory is added, so the href
     * "Text/ch1.xhtml" with an OPF directory "OEBPS" gives folder/OEBPS/Text/ch1.xhtml.
     */
    private String readHTmlString(int pagePostion) {
        String rString = "";
        String href = mSpineReferences.get(pagePostion).getResource().getHref();
        String path = AppUtil.getPathOPF(FileUtil.getFolioEpubFolderPath(this, mEpubBookId), this);
        String b = AppUtil.checkOPFInRootDirectory(FileUtil.getFolioEpubFolderPath(this, mEpubBookId), this) ?
                FileUtil.getFolioEpubFolderPath(this, mEpubBookId) + "/" + href : FileUtil.getFolioEpubFolderPath(this, mEpubBookId) + "/" + path + "/" + href;
        rString = EpubManipulator.readPage(b);
        return rString;

    }

    /**
     * Slides both bars back to translation 0 over 180 ms. The elevation becomes 0 when
     * verticalOffset is 0 and 1 otherwise.
     */
    private void toolbarAnimateShow(final int verticalOffset) {
        mToolbar.setVisibility(View.VISIBLE);
        bottom_toolbar.setVisibility(View.VISIBLE);
        findViewById(R.id.idea_iv2edit).setVisibility(View.VISIBLE);
        mToolbar.animate()
                .translationY(0)
                .setInterpolator(new LinearInterpolator())
                .setDuration(180)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        toolbarSetElevation(verticalOffset == 0 ? 0 : 1);
                    }
                });
        bottom_toolbar.animate()
                .translationY(0)
                .setInterpolator(new LinearInterpolator())
                .setDuration(180)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        toolbarSetElevation(verticalOffset == 0 ? 0 : 1);
                    }
                });

        // 10秒后自动隐藏工具栏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsActionBarVisible) {
                            toolbarAnimateHide();
                        }
                    }
                });
            }
        }, 5000*2);
        // The flag is set as soon as the animations start, not when they finish.
        mIsActionBarVisible = true;
    }

    /**
     * The top bar moves up by its own height and the bottom bar moves down by the same amount.
     * Both stay VISIBLE but off screen, and the flag clears at once.
     */
    private void toolbarAnimateHide() {
        findViewById(R.id.idea_iv2edit).setVisibility(View.GONE);
        mToolbar.animate()
                .translationY(-mToolbar.getHeight())
                .setInterpolator(new LinearInterpolator())
                .setDuration(180)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        toolbarSetElevation(0);
                    }
                });
        bottom_toolbar.animate()
                .translationY(mToolbar.getHeight())
                .setInterpolator(new LinearInterpolator())
                .setDuration(180)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        toolbarSetElevation(0);
                    }
                });
        mIsActionBarVisible = false;
    }

    /**
     * View elevation exists only from Lollipop on, so older devices skip it.
     */
    private void toolbarSetElevation(float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setElevation(elevation);
        }
    }


    /**
     * Stamps the current pager index as the highlight's chapter. The highlight branches later use
     * getChapter directly as a pager index, so the two agree.
     */
    public Highlight setChapter(Highlight hightLight) {
        hightLight.setChapter(mFolioPageViewPager.getCurrentItem());
        return hightLight;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == ACTION_CONTENT_HIGHLIGHT && resultCode == Activity.RESULT_OK && intent.hasExtra("type")) {
            String type = intent.getStringExtra("type");
            if (type.equals("chapter_selected")) {
                // The extra is a TOC index, mapped to a spine index for the pager.
                // mChapterPosition keeps the spine index; onPageSelected updates it.
                int tocPosition = intent.getIntExtra("selected_chapter_position", 0);
                currentItem = AppUtil.getSpineRefrecePos(mSpineReferences, mTocReferences.get(tocPosition));
                mFolioPageViewPager.setCurrentItem(currentItem);
            } else if (type.equals("highlight_selected")) {
                Highlight highlight = (Highlight) intent.getParcelableExtra(HIGHLIGHT_ITEM);
                currentItem = highlight.getChapter();
                mFolioPageViewPager.setCurrentItem(currentItem);
                // Posting on Otto lets the page fragment find and show the chosen highlight.
                BUS.post(highlight);
            }
        }

    }

    // onMessage 不能为private


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Frag_selectedEvent fs) {
        if (fs != null) {
            String msg = fs.getType();
            if (msg.equals("chapter_selected")) {
                int tocPosition = fs.getChapterPosition();
                currentItem = AppUtil.getSpineRefrecePos(mSpineReferences, mTocReferences.get(tocPosition));
                mFolioPageViewPager.setCurrentItem(currentItem);
                mDrawerLayout.closeDrawers();
            } else if (msg.equals("highlight_selected")) {
                Highlight highlight = fs.getHighlight();
                currentItem = highlight.getChapter();
                mFolioPageViewPager.setCurrentItem(currentItem);
                BUS.post(highlight);
                mDrawerLayout.closeDrawers();

            }
        }
    }

    /**
     * Resets the parsed flag, then builds the SMIL data on a worker. On success it keeps the audio
     * and text segments and posts the text list on Otto from that worker. The parsed flag turns
     * true on the UI thread either way, so isSmilAvailable is what tells whether audio exists.
     */
    private void parseSmil() {
        mIsSmilParsed = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SmilFile smilFile = AppUtil.createSmilJson(FolioActivity.this, mEpubBookId);

                if (smilFile != null) {
                    mAudioElementArrayList = smilFile.getAudioSegments();
                    mTextElementList = smilFile.getTextSegments();
                    mIsSmilAvailable = true;
                    BUS.post(mTextElementList);
                } else {
                    mIsSmilAvailable = false;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsSmilParsed = true;
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Returns null when no SMIL was found. Otherwise position must be within the audio segment
     * list.
     */
    public AudioElement getElement(int position) {
        if (mAudioElementArrayList != null)
            return mAudioElementArrayList.get(position);
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DayNightMode msg) {
        if (msg != null) {
            Log.e("DayNightMode","\nmsg--->"+msg.getMsg()
                    +"\nmIsNightMode--->"+msg.isOpmode());
            mIsNightMode = msg.isOpmode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChapterEvent event) {
        if (event != null) {
            // Use mutable array list to accommodate add and remove operation

            List<String> imStrList = new ArrayList<>();
            List<Integer> readNumList = new ArrayList<>();
            chapter = event.getChapter();
            StrChapter = event.getStrBuilderChapter();
            readWordNum = event.getReadWordNum();
            ChapterMap.put(chapter,StrChapter);
            ReadWordNumMap.put(chapter,readWordNum);
            //先判断map是否为空
            if (ReadWordNumMap.size() > 0) {
                for (int d : ReadWordNumMap.keySet()) {
                    readNumList.add(ReadWordNumMap.get(d));
                }
            }

            if (ChapterMap.size()>0){
                for (int m : ChapterMap.keySet()) {
                    imStrList.add(ChapterMap.get(m));
                }
            }
            // 求和
            int AllNum = 0;
            if (readNumList.size() >0) {
                for (int i = 0; i < readNumList.size(); i++) {
                    AllNum += readNumList.get(i);
                }
            }
            SPUtils_folio.put(FolioActivity.this,"percentTv",AllNum+"");

            String result = StringUtils.strip(imStrList.toString(), "[]").trim();
            SPUtils_folio.put(FolioActivity.this,"chapters",StringUtils.strip(result.replaceAll(" ",""),StringUtils.SPACE).trim());
            Log.e("ChapterEvent",
                    "第（"+event.getChapter() +"）章"
                    +"\n第（"+event.getChapter() +"）章"+",总页数--->"+event.getTotalPages()
                    +"\n第（"+event.getChapter() +"）章"+",总字数--->"+event.getTotalWordNum()
                    +"\n第（"+event.getChapter() +"）章"+",AllNum已阅读"+AllNum+"字"
                    +"\n去掉空格"+result.replaceAll(" ",""));
        }
    }





    /**
     * Stops and detaches the audio sheet, records the end time, posts
     * CompleteTagEvent("detail","2"), saves the position, unregisters from EventBus and switches
     * Config back to day mode.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mAudioBottomSheetDialogFragment != null) {
            mAudioBottomSheetDialogFragment.unRegisterBus();
            mAudioBottomSheetDialogFragment.stopAudioIfPlaying();
            mAudioBottomSheetDialogFragment = null;
        }
        SPUtils_folio.put(FolioActivity.this, "end_read_time", "" + TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));

        EventBus.getDefault().post(new CompleteTagEvent("detail","2"));
        saveBookState();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        Config.getConfig().setNightMode(false);
    }

    /**
     * Page fragments report their WebView scroll offset here. saveBookState stores it.
     */
    @Override
    public void setLastWebViewPosition(int position) {
        this.mWebViewScrollPosition = position;
    }

    public String getEpubFileName() {
        return mEpubBookId;
    }

    public boolean isSmilAvailable() {
        return mIsSmilAvailable;
    }


    public int getmChapterPosition() {
        return mChapterPosition;
    }

    public boolean isbookOpened() {
        return mIsbookOpened;
    }

    public void setIsbookOpened(boolean isbookOpened) {
        mIsbookOpened = isbookOpened;
    }



    /**
     * Moves forward one page when one exists. On the last page it offers the exit dialog instead,
     * for example with a count of 10 and a current index of 9, because 9 + 1 is not less than 10.
     */
    public void loadNextPage() {
        Log.e("loadNextPage", "\ngetCurrentItem--->" + mFolioPageViewPager.getCurrentItem()
                +"\ngetCount--->"+mFolioPageFragmentAdapter.getCount()
                +"\ngetCurrentItem+1--->"+(mFolioPageViewPager.getCurrentItem()+1)
                +"\nmChapterPosition-->"+mChapterPosition
                +"\n来自---->"+SPUtils_folio.getString(FolioActivity.this,"from",""));
        if ((mFolioPageViewPager.getCurrentItem()+1<mFolioPageFragmentAdapter.getCount())){
            currentItem = mFolioPageViewPager.getCurrentItem() + 1;
            mFolioPageViewPager.setCurrentItem(currentItem, true);
        }else{
            if(alertDialog==null||!alertDialog.isShowing()){
                showDialog();
            }
        }
    }

    /**
     * With "from" set to "Atask", the yes button starts an activity by the action
     * "startTaskCompleteActivity" with the book id, score "30" and type "1", and this activity
     * stays open. Any other value posts CompleteTagEvent("detail","9") and finishes. The no button
     * only closes the dialog.
     */
    private void showDialog(){
        alertDialog=new AlertDialog.Builder(FolioActivity.this).setTitle("提示").setMessage("是否退出阅读").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(SPUtils_folio.getString(FolioActivity.this,"from","").equals("Atask")){
                    Intent i=new Intent();
                    i.setAction("startTaskCompleteActivity");
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    i.putExtra("bid",SPUtils_folio.getString(FolioActivity.this,"bookId",""));
                    i.putExtra("tasks_read_score","30");
                    i.putExtra("tasks_type","1");
                    FolioActivity.this.startActivity(i);
                }else{
                    EventBus.getDefault().post(new CompleteTagEvent("detail","9"));
                    finish();
                }
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    public void loadPrevPage() {
        Log.e("loadPrevPage", "\ngetCurrentItem--->" + mFolioPageViewPager.getCurrentItem()
                +"\ngetCount--->"+mFolioPageFragmentAdapter.getCount()
                +"\ngetCurrentItem+1--->"+(mFolioPageViewPager.getCurrentItem()+1)
                +"\nmChapterPosition-->"+mChapterPosition
                +"\n来自---->"+SPUtils_folio.getString(FolioActivity.this,"from",""));
        // On the first page this does nothing.
        if (mFolioPageViewPager.getCurrentItem() > 0) {
            currentItem = mFolioPageViewPager.getCurrentItem() - 1;
            mFolioPageViewPager.setCurrentItem(currentItem, true, true);
        }
    }


    /**
     * RAW means the source extra is an int raw resource id. The other two types carry a string
     * path.
     */
    public enum EpubSourceType {
        RAW,
        ASSESTS,
        SD_CARD
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 102 matches the request made in onCreate. Only the first result is checked, and a denial
        // finishes the activity.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupBook();
            } else {
                Toast.makeText(FolioActivity.this, "Cannot open epub it needs storage access !", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }
}
