/*
 * Reads the book's details from the intent in onCreate and parses the epub file in the background.
 * On success it fills spine and publication, which give the pager its page count and the drawer
 * its catalog. PageAdapter builds one FolioWebView page per spine item, with this activity as each
 * page's listener: taps show or hide the bars, a selection opens the edit bar, book links turn the
 * page and a loaded chapter gets its highlights painted. Saving a selection writes a
 * HighLightTable row and posts all the book's rows through NoteUtil; a note is attached later from
 * ReaderNoteActivity's result. Theme and font changes are saved and pushed to every live page, and
 * finishing the screen stores the reading position.
 */
package com.weldaro.reader.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.weldaro.reader.R
import com.weldaro.reader.Reader
import com.weldaro.reader.bean.Config
import com.weldaro.reader.bean.HighlightBean
import com.weldaro.reader.databinding.ActivityReaderBinding
import com.weldaro.reader.databinding.FolioPageFragmentBinding
import com.weldaro.reader.db.HighLightTable
import com.weldaro.reader.db.NoteUtil
import com.weldaro.reader.fragment.DrawerFragment
import com.weldaro.reader.key.ReaderKeys
import com.weldaro.reader.lacator.ReadLocator
import com.weldaro.reader.listener.HighLightListener
import com.weldaro.reader.rx.ReaderCommonObserver
import com.weldaro.reader.rx.ReaderRxSchedulers
import com.weldaro.reader.util.ReaderHasReadSPUtil
import com.weldaro.reader.util.ReaderLogUtil
import com.weldaro.reader.util.ReaderToastUtil
import com.weldaro.reader.util.ReaderUtil
import com.weldaro.reader.util.ReaderViewUtil
import com.weldaro.reader.view.FolioWebView

import io.reactivex.Observable

import nl.siegmann.epublib.domain.Book
import nl.siegmann.epublib.domain.SpineReference
import nl.siegmann.epublib.domain.TOCReference
import nl.siegmann.epublib.epub.EpubReader

import org.readium.r2.shared.Link
import org.readium.r2.shared.Publication

import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The reader screen. It reads a downloaded epub, shows one chapter per page of the pager in a
 * FolioWebView, keeps the catalog drawer (DrawerFragment), and turns a text selection into a
 * highlight, or a highlight with a note written in ReaderNoteActivity, kept in HighLightTable.
 */
class FolioActivity : AppCompatActivity(), View.OnClickListener, FolioWebView.Listener {

    companion object {
        const val INTENT_EPUB_SOURCE_PATH = "com.weldaro.reader.epub_asset_path"
        private const val REQUEST_NOTE = 1001
        /**
         * The type stored and painted for each new highlight, also used when a stored highlight
         * has none.
         */
        private const val HIGHLIGHT_TYPE = "highlight-yellow"

        /**
         * Passes every value the reader needs as intent extras, which onCreate reads back under
         * the same keys; a null activity starts nothing.
         */
        @JvmStatic
        fun startActivity(
            activity: Activity?, path: String?, jwt: String?, bookId: String?, bookImg: String?,
            bookName: String?, bookAuthor: String?, readTime: Int, aiUrl: String?, hasTask: Boolean
        ) {
            if (activity == null) return
            val intent = Intent(activity, FolioActivity::class.java)
            intent.putExtra(INTENT_EPUB_SOURCE_PATH, path)
            intent.putExtra(ReaderKeys.INTENT_JWT, jwt)
            intent.putExtra(ReaderKeys.INTENT_BOOK_ID, bookId)
            intent.putExtra(ReaderKeys.INTENT_BOOK_IMG, bookImg)
            intent.putExtra(ReaderKeys.INTENT_BOOK_NAME, bookName)
            intent.putExtra(ReaderKeys.INTENT_BOOK_AUTHOR, bookAuthor)
            intent.putExtra(ReaderKeys.INTENT_READ_TIME, readTime)
            intent.putExtra(ReaderKeys.INTENT_AI_URL, aiUrl)
            intent.putExtra(ReaderKeys.INTENT_HAS_TASK, hasTask)
            activity.startActivity(intent)
        }
    }

    /**
     * Set in onCreate before initView, the first code that touches views.
     */
    private lateinit var binding: ActivityReaderBinding
    // The top bar is layout_top_reader included in the app bar; its views are looked up on first use.
    private val vTopLeft: View by lazy(ViewFinder(this, R.id.v_top_left))
    /**
     * Kept as a View and cast to TextView where the chapter title is shown; the lazy delegate
     * finds it once, on first access.
     */
    private val tvTopCenter: View by lazy(ViewFinder(this, R.id.tv_top_center))

    /**
     * Copies of the intent extras, read once in onCreate and handed on to the drawer fragment by
     * setDrawer.
     */
    private var path: String? = null
    private var jwt: String? = null
    private var bookId: String? = null
    private var bookImg: String? = null
    private var bookName: String? = null
    private var bookAuthor: String? = null
    private var readTime = 0
    private var aiUrl: String? = null
    private var hasTask = false

    private lateinit var config: Config
    private var book: Book? = null
    private var publication: Publication? = null
    /**
     * Empty until showBook, so while the epub is loading the pager has no pages and every position
     * check fails.
     */
    private var spine: List<SpineReference> = emptyList()
    private val pageAdapter = PageAdapter()
    /**
     * Set by setDrawer once the book has loaded; it is null before that, and the catalog button
     * and applyConfig allow for this.
     */
    private var drawerFragment: DrawerFragment? = null

    // The text selected on a page, while the edit bar is shown.
    private var selectionWebView: FolioWebView? = null
    private var selectionText: String? = null
    /**
     * -1 on both means no selection; hideEditBar resets them.
     */
    private var selectionStart = -1
    private var selectionEnd = -1
    // The highlight whose note is being written in ReaderNoteActivity.
    private var noteHighlight: HighlightBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        path = intent.getStringExtra(INTENT_EPUB_SOURCE_PATH)
        jwt = intent.getStringExtra(ReaderKeys.INTENT_JWT)
        bookId = intent.getStringExtra(ReaderKeys.INTENT_BOOK_ID)
        bookImg = intent.getStringExtra(ReaderKeys.INTENT_BOOK_IMG)
        bookName = intent.getStringExtra(ReaderKeys.INTENT_BOOK_NAME)
        bookAuthor = intent.getStringExtra(ReaderKeys.INTENT_BOOK_AUTHOR)
        readTime = intent.getIntExtra(ReaderKeys.INTENT_READ_TIME, 0)
        aiUrl = intent.getStringExtra(ReaderKeys.INTENT_AI_URL)
        hasTask = intent.getBooleanExtra(ReaderKeys.INTENT_HAS_TASK, false)
        // Settings come from Reader's config first, then the saved copy, then the defaults (theme
        // 0, font step 2).
        config = Reader.get().config ?: ReaderUtil.getSavedConfig(this) ?: Config()
        // initView runs before loadBook, so both a failed load, which finishes the screen, and
        // showBook find the views ready.
        initView()
        loadBook()
        NoteUtil.getNote(jwt)
    }

    private fun initView() {
        // Pads the app bar by the status bar height so its content sits below the status bar.
        ReaderViewUtil.setPadding(binding.appBarLayout, 0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        // The drawer opens only from the catalog button, so a sideways swipe always turns the page.
        binding.dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.dl.addDrawerListener(EmptyDrawerListener())
        vTopLeft.setOnClickListener(this)
        binding.bottom.tvCatalog.setOnClickListener(this)
        binding.bottom.tvFontSize.setOnClickListener(this)
        binding.bottom.tvTheme.setOnClickListener(this)
        binding.bottomTheme.vThemeDay.setOnClickListener(this)
        binding.bottomTheme.vThemeEye.setOnClickListener(this)
        binding.bottomTheme.vThemeNight.setOnClickListener(this)
        binding.bottomEdit.tvHighlight.setOnClickListener(this)
        binding.bottomEdit.tvWriteNote.setOnClickListener(this)
        ReaderViewUtil.gone(binding.bottomEdit.root)
        ReaderViewUtil.gone(binding.bottomFontSize.root)
        ReaderViewUtil.gone(binding.bottomTheme.root)

        // Five font steps, 0 to 4, the range Config.fontSize uses.
        binding.bottomFontSize.sbFontSize.max = 4
        binding.bottomFontSize.sbFontSize.progress = config.fontSize
        binding.bottomFontSize.sbFontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Setting progress in code also calls this, with fromUser false; returning then
                // keeps the initial value from saving the config again.
                if (!fromUser) return
                config.fontSize = progress
                saveAndApplyConfig()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.folioPageViewPager.adapter = pageAdapter
        binding.folioPageViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Every page turn, whether from a swipe or from setCurrentItem, updates the title,
                // the page number and the saved chapter.
                onChapterSelected(position)
            }
        })
        // Paints the saved theme before any page exists; each page gets the config as it is built.
        applyConfig()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_top_left -> finish()
            R.id.tv_catalog -> {
                // The catalog list is refreshed only once its RecyclerView exists; before the
                // drawer fragment's view is made, the button just opens the drawer.
                drawerFragment?.catalogFragment?.let { if (it.rv != null) it.refresh() }
                binding.dl.openDrawer(GravityCompat.START)
            }
            R.id.tv_font_size -> {
                // The font and theme panels share the bottom area, so opening one hides the other.
                ReaderViewUtil.gone(binding.bottomTheme.root)
                toggle(binding.bottomFontSize.root)
            }
            R.id.tv_theme -> {
                ReaderViewUtil.gone(binding.bottomFontSize.root)
                toggle(binding.bottomTheme.root)
            }
            R.id.v_theme_day -> setReaderTheme(0)
            R.id.v_theme_eye -> setReaderTheme(1)
            R.id.v_theme_night -> setReaderTheme(2)
            R.id.tv_highlight -> saveSelection()
            R.id.tv_write_note -> {
                // The highlight is saved first, so it stays even if no note is written. It is kept
                // in noteHighlight so that onActivityResult can attach the note.
                noteHighlight = saveSelection()
                if (noteHighlight != null) {
                    ReaderNoteActivity.startActivityForResult(this, bookName)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer before it closes the screen.
        if (binding.dl.isDrawerOpen(GravityCompat.START)) {
            binding.dl.closeDrawers()
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_NOTE) return
        // Cleared before the result is checked, so a later result cannot touch the same highlight
        // again.
        val highlight = noteHighlight ?: return
        noteHighlight = null
        val note = data?.getStringExtra("intent_note")
        // Leaving the note screen without saving keeps the highlight without a note.
        if (resultCode != Activity.RESULT_OK || note.isNullOrEmpty()) return
        highlight.note = note
        HighLightTable.updateHighlight(highlight)
        // Uses MODIFY because the highlight already exists, then posts all the book's rows again,
        // now including the note.
        Reader.get().onHighlightListener?.onHighlight(highlight, HighLightListener.HighLightAction.MODIFY)
        NoteUtil.postNote(jwt, noteRows())
    }

    override fun onDestroy() {
        // The position is saved only when the screen is really closing, not when it is destroyed
        // to be recreated. If the book never loaded, spine is empty and position 0 gives a null
        // href.
        if (isFinishing) {
            val position = binding.folioPageViewPager.currentItem
            val href = if (position < spine.size) spine[position].resource.href else null
            Reader.get().readLocatorListener?.saveReadLocator(ReadLocator(bookId, href, position, System.currentTimeMillis()))
            Reader.get().onClosedListener?.onReaderClosed()
        }
        super.onDestroy()
    }

    /**
     * Turns to the chapter of a catalog row or a link; a fragment after '#' is ignored.
     */
    fun goToChapter(href: String) {
        // "text/ch2.xhtml#note3" becomes "text/ch2.xhtml"; a link to no spine item leaves the page
        // where it is. The jump is not animated, and a new position reaches onChapterSelected
        // through onPageSelected.
        val chapterHref = href.substringBefore('#')
        val index = spine.indexOfFirst { it.resource.href == chapterHref }
        if (index >= 0) {
            binding.folioPageViewPager.setCurrentItem(index, false)
        }
    }

    /**
     * Closes the drawer and hides the top and bottom bars, leaving only the page.
     */
    fun hideBar() {
        binding.dl.closeDrawers()
        ReaderViewUtil.gone(binding.appBarLayout)
        ReaderViewUtil.gone(binding.bottom.root)
        // The font and theme panels go too, so showBar brings back only the top and bottom bars.
        ReaderViewUtil.gone(binding.bottomFontSize.root)
        ReaderViewUtil.gone(binding.bottomTheme.root)
    }

    private fun showBar() {
        ReaderViewUtil.visible(binding.appBarLayout)
        ReaderViewUtil.visible(binding.bottom.root)
    }

    private fun toggle(view: View) {
        if (view.visibility == View.VISIBLE) ReaderViewUtil.gone(view) else ReaderViewUtil.visible(view)
    }

    /**
     * Reads the epub off the main thread. A file that can't be read closes the screen.
     */
    private fun loadBook() {
        val bookPath = path
        // A missing path fails at once, without starting the read.
        if (bookPath.isNullOrEmpty()) {
            ReaderToastUtil.shortCenter(R.string.reader_open_fail)
            finish()
            return
        }
        // use closes the file stream whether parsing succeeds or throws, and a parse error reaches
        // onError.
        Observable.fromCallable { FileInputStream(bookPath).use { EpubReader().readEpub(it) } }
            .compose(ReaderRxSchedulers.normalSchedulers())
            .subscribe(object : ReaderCommonObserver<Book>() {
                override fun onNext(t: Book) {
                    super.onNext(t)
                    // The parse can finish after the screen has closed; its views are then left
                    // alone.
                    if (isFinishing || isDestroyed) return
                    showBook(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ReaderLogUtil.e("书籍打开失败>>>>>${e.message}")
                    if (isFinishing || isDestroyed) return
                    ReaderToastUtil.shortCenter(R.string.reader_open_fail)
                    finish()
                }
            })
    }

    private fun showBook(book: Book) {
        this.book = book
        // spine must be set before notifyDataSetChanged, because getCount reads its size.
        spine = book.spine.spineReferences
        publication = createPublication(book)
        pageAdapter.notifyDataSetChanged()
        // Opens at the chapter where the book was left.
        val lastChapter = ReaderHasReadSPUtil.getSP(hasReadKey(), 0)
        // A saved index out of range, such as 7 in a five-chapter book, falls back to the first
        // chapter.
        val position = if (lastChapter in spine.indices) lastChapter else 0
        binding.folioPageViewPager.setCurrentItem(position, false)
        // The pager reports no selection when the position is already current, as 0 is on a fresh
        // pager, so the chapter is also selected directly here.
        onChapterSelected(position)
        // The drawer is built last, once publication holds the catalog it is given.
        setDrawer()
    }

    private fun createPublication(book: Book): Publication {
        val publication = Publication()
        // Spine links take each resource's href, while catalog links take completeHref, which may
        // carry a fragment; that is why lookups compare only the part before '#'.
        for (reference in book.spine.spineReferences) {
            val link = Link()
            link.href = reference.resource.href
            link.title = reference.resource.title
            publication.spine.add(link)
        }
        for (reference in book.tableOfContents.tocReferences) {
            publication.tableOfContents.add(createLink(reference))
        }
        return publication
    }

    /**
     * Recurses into child entries so that nested catalog levels keep their tree.
     */
    private fun createLink(reference: TOCReference): Link {
        val link = Link()
        link.title = reference.title
        link.href = reference.completeHref
        for (child in reference.children) {
            link.children.add(createLink(child))
        }
        return link
    }

    private fun setDrawer() {
        val fragment = DrawerFragment()
        val bundle = Bundle()
        bundle.putSerializable(ReaderKeys.BUNDLE_PUBLICATION, publication)
        bundle.putString(ReaderKeys.BUNDLE_JWT, jwt)
        bundle.putString(ReaderKeys.BUNDLE_BOOK_ID, bookId)
        bundle.putString(ReaderKeys.BUNDLE_BOOK_IMG, bookImg)
        bundle.putString(ReaderKeys.BUNDLE_BOOK_NAME, bookName)
        bundle.putString(ReaderKeys.BUNDLE_BOOK_AUTHOR, bookAuthor)
        bundle.putInt(ReaderKeys.BUNDLE_READ_TIME, readTime)
        bundle.putString(ReaderKeys.BUNDLE_AI_URL, aiUrl)
        bundle.putBoolean(ReaderKeys.BUNDLE_HAS_TASK, hasTask)
        fragment.arguments = bundle
        // replace swaps out any earlier drawer in fl_drawer. commitAllowingStateLoss lets the
        // commit go through even when it runs from the load callback after the state was saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_drawer, fragment)
            .commitAllowingStateLoss()
        drawerFragment = fragment
    }

    /**
     * Shows the chapter's title and number, remembers it as the place the book was left, and marks
     * its catalog row.
     */
    private fun onChapterSelected(position: Int) {
        if (position !in spine.indices) return
        val href = spine[position].resource.href
        val tocLinks = publication?.tableOfContents ?: mutableListOf()
        // Maps the page to its catalog row. With no catalog the page index is used. Otherwise the
        // first row whose href, before '#', equals the chapter's href is taken: a page for
        // "ch4.xhtml" matches a row "ch4.xhtml#top" at index 2 and gives 2, and no match gives -1.
        val catalogIndex = if (tocLinks.isEmpty()) position else tocLinks.indexOfFirst { it.href?.substringBefore('#') == href }
        if (catalogIndex >= 0) {
            // Only a found row is stored, so for a chapter with no row the catalog keeps its last
            // mark.
            ReaderKeys.chapterIndexMap[ReaderKeys.MAP_CHAPTER_INDEX] = catalogIndex
        }
        // The title comes from the matched catalog row, else from the resource's own title, else
        // it is the book name.
        val title = if (catalogIndex >= 0 && tocLinks.isNotEmpty()) tocLinks[catalogIndex].title else spine[position].resource.title
        (tvTopCenter as TextView).text = if (title.isNullOrEmpty()) bookName else title
        // position counts from zero, so the first of 12 chapters shows as 1 and 12.
        binding.tvPage.text = getString(R.string.reader_page, position + 1, spine.size)
        // Saved on every turn, so showBook can reopen the book at this chapter.
        ReaderHasReadSPUtil.setSP(hasReadKey(), position)
        // A page turn drops any selection made on the earlier page.
        hideEditBar()
    }

    /**
     * There is one key per book id; books with a null id all share the key ending in "_null".
     */
    private fun hasReadKey(): String = ReaderKeys.MAP_CHAPTER_INDEX + "_" + bookId

    private fun setReaderTheme(theme: Int) {
        config.theme = theme
        saveAndApplyConfig()
    }

    private fun saveAndApplyConfig() {
        // Saved before applying, so the next book opens with the same settings.
        ReaderUtil.saveConfig(this, config)
        applyConfig()
    }

    private fun applyConfig() {
        // 1 is eye care, 2 is night and any other value gets the day colour. Only the matching
        // theme button is marked selected, so an unknown value marks none.
        val background = when (config.theme) {
            1 -> R.color.reader_eye_native
            2 -> R.color.reader_111
            else -> R.color.white
        }
        binding.main.setBackgroundColor(ContextCompat.getColor(this, background))
        binding.bottomTheme.vThemeDay.isSelected = config.theme == 0
        binding.bottomTheme.vThemeEye.isSelected = config.theme == 1
        binding.bottomTheme.vThemeNight.isSelected = config.theme == 2
        // pages holds only the pages the pager has built; pages made later get the config in
        // instantiateItem.
        for (page in pageAdapter.pages.values) {
            page.folioWebView.applyConfig(config)
        }
        // setThemeNative waits until the drawer fragment's view exists; before that the fragment
        // is left as it is.
        if (drawerFragment?.view != null) {
            drawerFragment!!.setThemeNative()
        }
    }

    override fun onTap() {
        // Taps do nothing while a selection is being acted on. Otherwise the bottom bar's
        // visibility decides whether both bars hide or show.
        if (binding.bottomEdit.root.visibility == View.VISIBLE) return
        if (binding.bottom.root.visibility == View.VISIBLE) hideBar() else showBar()
    }

    override fun onTextSelected(webView: FolioWebView, text: String, start: Int, end: Int) {
        // Blank text, a negative start, or an empty or reversed range (for example start 5 and end
        // 5) counts as no selection.
        if (text.isBlank() || start < 0 || end <= start) {
            hideEditBar()
            return
        }
        selectionWebView = webView
        selectionText = text
        selectionStart = start
        selectionEnd = end
        // The font and theme panels are hidden so the edit bar is the only panel shown.
        ReaderViewUtil.gone(binding.bottomFontSize.root)
        ReaderViewUtil.gone(binding.bottomTheme.root)
        ReaderViewUtil.visible(binding.bottomEdit.root)
    }

    override fun onBookLink(href: String) {
        goToChapter(href)
    }

    /**
     * Hides the page's spinner, then paints its theme and the highlights kept for its chapter.
     */
    override fun onChapterLoaded(webView: FolioWebView) {
        // The page index comes from the web view's href; with no match it is -1 and finds no page
        // binding.
        val position = spine.indexOfFirst { it.resource.href == webView.href }
        pageAdapter.pages[position]?.let { ReaderViewUtil.gone(it.loadingView) }
        webView.applyConfig(config)
        for (highlight in HighLightTable.getAllHighlights(bookId)) {
            if (highlight.pageNumber != position) continue
            // saveSelection stores rangy as "start$end$chapter$type$", for example
            // "12$40$3$highlight-yellow$". Only the first two numbers, 12 and 40, are used to
            // paint, and rows with a missing or malformed rangy are skipped.
            val parts = highlight.rangy?.split('$') ?: continue
            if (parts.size < 2) continue
            val start = parts[0].toIntOrNull() ?: continue
            val end = parts[1].toIntOrNull() ?: continue
            webView.highlight(start, end, highlight.type ?: HIGHLIGHT_TYPE)
        }
    }

    /**
     * Keeps the selected text as a highlight of its chapter, paints it, tells the highlight
     * listener and posts the book's notes. Null when nothing is selected.
     */
    private fun saveSelection(): HighlightBean? {
        val webView = selectionWebView ?: return null
        val text = selectionText ?: return null
        // The chapter index is found from the web view's href, as in onChapterLoaded, and stored
        // as pageNumber so the highlight is repainted only on that chapter.
        val position = spine.indexOfFirst { it.resource.href == webView.href }
        val highlight = HighlightBean()
        highlight.bookId = bookId
        highlight.content = text
        highlight.date = Date()
        highlight.type = HIGHLIGHT_TYPE
        highlight.pageNumber = position
        highlight.pageId = webView.href
        // A selection from 12 to 40 in chapter 3 gives "12$40$3$highlight-yellow$"; each \$ is a
        // literal dollar sign.
        highlight.rangy = "$selectionStart\$$selectionEnd\$$position\$$HIGHLIGHT_TYPE\$"
        highlight.uuid = UUID.randomUUID().toString()
        highlight.syncType = "add"
        HighLightTable.saveHighlightIfNotExists(highlight)
        // Painted here at once, because onChapterLoaded paints stored highlights only when a
        // chapter loads.
        webView.highlight(selectionStart, selectionEnd, HIGHLIGHT_TYPE)
        // The range has already been read, so clearing the selection and then the selection state
        // here loses nothing.
        webView.clearSelection()
        hideEditBar()
        Reader.get().onHighlightListener?.onHighlight(highlight, HighLightListener.HighLightAction.NEW)
        // Each save posts every row of the book, not just the new one.
        NoteUtil.postNote(jwt, noteRows())
        return highlight
    }

    /**
     * The book's highlights and notes as the rows NoteUtil posts: a JSON array of {bookId, chapter,
     * content, date, highlightId, id, note, sync, syncType, type}.
     */
    private fun noteRows(): String {
        val rows = JsonArray()
        for (highlight in HighLightTable.getAllHighlights(bookId)) {
            val row = JsonObject()
            row.addProperty("bookId", highlight.bookId)
            row.addProperty("chapter", highlight.pageNumber)
            row.addProperty("content", highlight.content)
            // Written as yyyy-MM-dd HH:mm:ss in the device's default time zone, with a new
            // formatter for each row.
            row.addProperty("date", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(highlight.date))
            // highlightId carries the rangy string, not the uuid.
            row.addProperty("highlightId", highlight.rangy)
            row.addProperty("id", highlight.id)
            row.addProperty("note", highlight.note)
            row.addProperty("sync", highlight.sync.toString())
            row.addProperty("syncType", highlight.syncType)
            row.addProperty("type", highlight.type)
            rows.add(row)
        }
        return rows.toString()
    }

    private fun hideEditBar() {
        // Resets all selection state, so saveSelection returns null until the next selection.
        selectionWebView = null
        selectionText = null
        selectionStart = -1
        selectionEnd = -1
        ReaderViewUtil.gone(binding.bottomEdit.root)
    }

    /**
     * One page per spine item, each a folio_page_fragment whose web view shows that chapter.
     */
    private inner class PageAdapter : PagerAdapter() {
        /**
         * Bindings of the pages the pager has built, keyed by position; destroyItem removes them.
         */
        val pages = HashMap<Int, FolioPageFragmentBinding>()

        /**
         * Zero until showBook sets spine.
         */
        override fun getCount(): Int = spine.size

        /**
         * instantiateItem returns the page's root view, so that view is itself the key object.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = FolioPageFragmentBinding.inflate(layoutInflater, container, false)
            // The spinner stays until onChapterLoaded hides it.
            ReaderViewUtil.visible(page.loadingView)
            // The activity is passed in as the page's listener for taps, selections, links and
            // loads.
            page.folioWebView.init(book, this@FolioActivity)
            page.folioWebView.applyConfig(config)
            page.folioWebView.loadChapter(spine[position].resource.href)
            container.addView(page.root)
            // Registered so that applyConfig and onChapterLoaded can reach the page.
            pages[position] = page
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
            // When the pager drops a page, its web view is destroyed as well.
            pages.remove(position)?.folioWebView?.destroy()
        }
    }
}
