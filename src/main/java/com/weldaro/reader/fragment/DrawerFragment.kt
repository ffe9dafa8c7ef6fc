/*
 * Builds the reader's side drawer: a header with the book's cover, title, author and reading time,
 * an optional AI entry that opens a web page, and a two-tab pager holding a catalog fragment and a
 * note fragment. initView reads all book data from the fragment arguments, fills the header,
 * creates both child fragments and links the TabLayout to the ViewPager with custom tab views.
 * setThemeNative later reads the saved reader config and recolors the header, dividers and tab
 * labels for one of three themes, then forwards the same call to both child fragments.
 * setThemeNative uses titles and both child fragments with non-null assertions, so it throws
 * unless initView has run with arguments present.
 */
package com.weldaro.reader.fragment

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.weldaro.reader.R
import com.weldaro.reader.activity.FolioActivity
import com.weldaro.reader.adapter.CustomPagerAdapter
import com.weldaro.reader.base.BaseFragment
import com.weldaro.reader.util.ReaderUtil
import com.weldaro.reader.util.ReaderViewUtil
import com.weldaro.wv.CommonWebActivity

import org.readium.r2.shared.Publication

class DrawerFragment : BaseFragment() {

    /**
     * Filled in getLayoutId by a hard cast of the host activity, so this fragment must be hosted
     * by a FolioActivity.
     */
    private var folioActivity: FolioActivity? = null
    /**
     * When non-empty, the AI icon is shown and tapping its area opens this URL in a web activity,
     * passing the jwt along.
     */
    private var aiUrl: String? = null

    private var publication: Publication? = null
    /**
     * Created in initView; setThemeNative forwards the theme change to this fragment and to
     * noteFragment.
     */
    var catalogFragment: CatalogFragment? = null
    var noteFragment: NoteFragment? = null
    /**
     * Parallel to titles: index 0 is the catalog page and index 1 the notes page, matching tab
     * order.
     */
    private var fragments: MutableList<Fragment>? = null
    private var titles: MutableList<String>? = null
    private var jwt: String? = null
    private var bookId: String? = null
    private var bookName: String? = null
    private var bookAuthor: String? = null
    private var bookImg: String? = null
    /**
     * Seconds, judging by second2Minute dividing by 60; values under 60 hide both read-time views.
     */
    private var readTime = 0
    /**
     * Index of the current tab, set to 0 when the tabs are built and updated by the tab listener.
     */
    private var selectedPosition = 0

    private var hasTask: Boolean = false
    /**
     * Besides returning the layout, this caches the host activity; the cast throws
     * ClassCastException for any other host type.
     */
    override fun getLayoutId(): Int {
        folioActivity = activity as FolioActivity
        return R.layout.fragment_drawer
    }

    /**
     * Pushes the root layout down by the status bar height so the drawer content is not drawn
     * under the status bar in immersive mode.
     */
    override fun init() {
        ReaderViewUtil.setPadding(
            view?.findViewById(R.id.layout),
            0,
            ImmersionBar.getStatusBarHeight(this),
            0,
            0
        )
    }

    /**
     * Everything except hiding v_line_3 runs only when arguments were supplied; with no arguments
     * the drawer keeps its layout defaults and no tabs are built.
     */
    override fun initView(v: View) {
        if (arguments != null) {
            publication = arguments!!.getSerializable("bundle_publication") as Publication?
            jwt = arguments!!.getString("bundle_jwt")
            bookId = arguments!!.getString("bundle_book_id")
            bookImg = arguments!!.getString("bundle_book_img")
            bookName = arguments!!.getString("bundle_book_name")
            bookAuthor = arguments!!.getString("bundle_book_author")
            readTime = arguments!!.getInt("bundle_read_time")
            aiUrl = arguments!!.getString("bundle_ai_url")
            hasTask = arguments!!.getBoolean("bundle_has_task")

            // context!! and view!! throw if the fragment is detached or its view is not yet
            // created; the cover fades in once Glide finishes loading.
            Glide.with(context!!)
                .load(arguments!!.getString("bundle_book_img"))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view!!.findViewById<ImageView>(R.id.iv_book))

            // TextUtils.isEmpty is true for both null and "", so either hides the AI icon.
            if (!TextUtils.isEmpty(aiUrl)) {
                ReaderViewUtil.visible(view?.findViewById(R.id.iv_ai))
            } else {
                ReaderViewUtil.gone(view?.findViewById(R.id.iv_ai))
            }

            // The click handler is attached only when the icon was just made visible; note that
            // the click target is the separate v_ai view, not the icon itself.
            if (view!!.findViewById<AppCompatImageView>(R.id.iv_ai).visibility == View.VISIBLE) {
                view!!.findViewById<View>(R.id.v_ai).setOnClickListener {
                    // The click can arrive after the fragment is detached, when context is null
                    // and there is no activity to start from.
                    if (context == null) return@setOnClickListener
                    CommonWebActivity.startActivity(activity, aiUrl, "", jwt, R.color.bg_ai, R.color.wv_white)
                }
            }

            view!!.findViewById<AppCompatTextView>(R.id.tv_book_name).text = bookName
            view!!.findViewById<AppCompatTextView>(R.id.tv_book_author).text = bookAuthor
            // Example: readTime 59 hides both views; readTime 150 shows them with the text "2".
            if (readTime < 60) {
                ReaderViewUtil.gone(view?.findViewById(R.id.tv_read_time))
                ReaderViewUtil.gone(view?.findViewById(R.id.tv_read_time_s))
            } else {
                ReaderViewUtil.visible(view?.findViewById(R.id.tv_read_time))
                ReaderViewUtil.visible(view?.findViewById(R.id.tv_read_time_s))
                view!!.findViewById<AppCompatTextView>(R.id.tv_read_time).text = second2Minute(readTime)
            }

            // Titles and fragments are added in the same order so that tab i shows titles[i] and
            // pages to fragments[i].
            titles = mutableListOf()
            fragments = mutableListOf()
            titles!!.add(getString(R.string.reader_catalog))
            titles!!.add(getString(R.string.reader_note))
            catalogFragment = CatalogFragment.newInstance(publication)
            noteFragment = NoteFragment.newInstance(bookId, bookName)
            fragments!!.add(catalogFragment!!)
            fragments!!.add(noteFragment!!)
            // childFragmentManager is used because the pages are nested inside this fragment.
            val pagerAdapter = CustomPagerAdapter(childFragmentManager, fragments, titles)
            view!!.findViewById<ViewPager>(R.id.vp).adapter = pagerAdapter
            // setupWithViewPager creates one tab per adapter page; the loop below replaces each
            // tab's default view with item_drawer_tab.
            view!!.findViewById<TabLayout>(R.id.tl).setupWithViewPager(view!!.findViewById(R.id.vp))
            for (i in 0..titles!!.size - 1) {
                // getTabAt returns null for an index past the tabs the adapter produced, so such
                // an index is skipped instead of crashing.
                val tab = view!!.findViewById<TabLayout>(R.id.tl).getTabAt(i)
                if (tab != null) {
                    tab.setCustomView(R.layout.item_drawer_tab)
                    if (tab.customView != null) {
                        val tv = tab.customView!!.findViewById<AppCompatTextView>(R.id.tv)
                        tv.text = titles!![i]
                        // The first tab is marked selected by hand so its custom text view starts
                        // in the selected state that the color selector reacts to.
                        if (i == 0) {
                            tv.isSelected = true
                            selectedPosition = 0
                        }
                    }
                }
            }

            //tabLayout的监听
            view!!.findViewById<TabLayout>(R.id.tl)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // Only selection does work here: it moves the pager to the tapped tab and
                    // records the index.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        view!!.findViewById<ViewPager>(R.id.vp).currentItem = tab.position
                        selectedPosition = tab.position
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }

                })
        }
        // Always hidden, even without arguments; setThemeNative still colors it.
        view!!.findViewById<View>(R.id.v_line_3).visibility = View.GONE
    }

    /**
     * Integer division truncates, so 119 seconds gives "1"; the caller only passes values of 60 or
     * more, so the "0" branch is not reached from initView.
     */
    private fun second2Minute(second: Int): String {
        return if (second >= 60) (second / 60).toString() + "" else "0"
    }

    override fun initData() {}
    /**
     * Handles theme values 0, 1 and 2 only; a null config or any other theme value leaves all
     * colors unchanged and does not reach the child fragments. Themes 0 and 1 differ only in
     * background and divider colors, while 2 uses a dark palette.
     */
    fun setThemeNative() {
        if (context == null) return
        val config = ReaderUtil.getSavedConfig(context)
        if (config != null) {
            when (config.theme) {
                0 -> {
                    view!!.findViewById<ConstraintLayout>(R.id.layout)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_book_name)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_444))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_book_author)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_444))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_read_time)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_green))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_read_time_s)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_999))
                    view!!.findViewById<View>(R.id.v_line_1)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_f8))
                    view!!.findViewById<View>(R.id.v_line_2)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_f8))
                    view!!.findViewById<View>(R.id.v_line_3)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_f8))

                    // Every tab label gets a selector rather than a single color so selected and
                    // unselected tabs keep different colors after the theme change.
                    for (i in 0..titles!!.size - 1) {
                        val tab = view!!.findViewById<TabLayout>(R.id.tl).getTabAt(i)
                        if (tab != null) {
                            // customView!! throws if a tab has no custom view; initView sets one
                            // on each tab it builds.
                            val tv = tab.customView!!.findViewById<View>(R.id.tv) as AppCompatTextView
                            setTextColor(tv, R.xml.selector_444_green)
                        }
                    }
                    // Child fragments are recolored after this fragment's own views, and both must
                    // already exist or the assertions throw.
                    catalogFragment!!.setThemeNative()
                    noteFragment!!.setThemeNative()
                }
                1 -> {
                    view!!.findViewById<ConstraintLayout>(R.id.layout)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_eye_native))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_book_name)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_444))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_book_author)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_444))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_read_time)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_green))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_read_time_s)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_999))
                    view!!.findViewById<View>(R.id.v_line_1)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_eye_line))
                    view!!.findViewById<View>(R.id.v_line_2)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_eye_line))
                    view!!.findViewById<View>(R.id.v_line_3)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_eye_line))

                    for (i in 0..titles!!.size - 1) {
                        val tab = view!!.findViewById<TabLayout>(R.id.tl).getTabAt(i)
                        if (tab != null) {
                            val tv = tab.customView!!.findViewById<View>(R.id.tv) as AppCompatTextView
                            setTextColor(tv, R.xml.selector_444_green)
                        }
                    }
                    catalogFragment!!.setThemeNative()
                    noteFragment!!.setThemeNative()
                }
                2 -> {
                    view!!.findViewById<ConstraintLayout>(R.id.layout)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_111))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_book_name)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_999))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_book_author)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_999))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_read_time)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_blue))
                    view!!.findViewById<AppCompatTextView>(R.id.tv_read_time_s)
                        .setTextColor(ContextCompat.getColor(context!!, R.color.reader_666))
                    view!!.findViewById<View>(R.id.v_line_1)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_19))
                    view!!.findViewById<View>(R.id.v_line_2)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_19))
                    view!!.findViewById<View>(R.id.v_line_3)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_19))

                    for (i in 0..titles!!.size - 1) {
                        val tab = view!!.findViewById<TabLayout>(R.id.tl).getTabAt(i)
                        if (tab != null) {
                            val tv = tab.customView!!.findViewById<View>(R.id.tv) as AppCompatTextView
                            // The dark theme swaps the tab selector as well, unlike themes 0 and 1
                            // which share selector_444_green.
                            setTextColor(tv, R.xml.selector_999_blue)
                        }
                    }
                    catalogFragment!!.setThemeNative()
                    noteFragment!!.setThemeNative()
                }
            }
        }
    }

    /**
     * Parses a color selector from an XML resource into a ColorStateList, so the text color
     * follows the view's selected state; the parser is closed in finally even when parsing throws.
     */
    private fun setTextColor(tv: AppCompatTextView, id: Int) {
        val xml = resources.getXml(id)
        val colors = try { ColorStateList.createFromXml(resources, xml) } finally { xml.close() }
        tv.setTextColor(colors)
    }
}
