/*
 * Shows a publication's contents as an indented list and moves the reader to the chapter the user
 * taps. newInstance stores the Publication in the fragment arguments. getLayoutId captures the
 * hosting FolioActivity. initView reads the publication back and wires the adapter and click
 * handler, and initData fills the list from the table of contents, or from the spine when that is
 * empty. refresh and setThemeNative are called from outside and use adapter and rv with !!, so
 * they need initView to have built them. Chapter state shared with the reader goes through maps in
 * ReaderKeys.
 */
package com.weldaro.reader.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weldaro.reader.R
import com.weldaro.reader.activity.FolioActivity
import com.weldaro.reader.adapter.CatalogAdapter
import com.weldaro.reader.base.BaseFragment
import com.weldaro.reader.bean.TOCLinkWrapper
import com.weldaro.reader.key.ReaderKeys
import com.weldaro.reader.util.ReaderRecyclerViewUtil
import com.weldaro.reader.util.ReaderResourcesUtil
import com.weldaro.reader.util.ReaderUtil
import org.readium.r2.shared.Link
import org.readium.r2.shared.Publication
import java.io.Serializable

class CatalogFragment : BaseFragment() {

    var rv: RecyclerView? = null
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    private var adapter: CatalogAdapter? = null
    private var publication: Publication? = null//目录是根据publication填出来的
    /**
     * Set in getLayoutId and used by the click handler to navigate and hide the bar.
     */
    private lateinit var folioActivity: FolioActivity

    companion object {
        @JvmStatic
        fun newInstance(publication: Publication?): CatalogFragment {
            val fragment = CatalogFragment()
            val bundle = Bundle()
            // A non-null publication must be Serializable at runtime, or this cast throws. Null
            // passes through and leaves the list empty.
            bundle.putSerializable("bundle_publication", publication as Serializable?)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
            // The host must be a FolioActivity, or this cast throws ClassCastException.
            folioActivity = activity as FolioActivity
            return R.layout.fragment_catalog
        }

    override fun init() {

    }

    override fun initView(view: View) {
        rv = view.findViewById(R.id.rv)
        // With no arguments, publication stays null, so initData stops at its first check. The
        // adapter is never created, though, so refresh or setThemeNative would then throw.
        if (null == arguments) {
            return
        }
        val bundle = requireArguments()
        publication = bundle.getSerializable("bundle_publication") as Publication?
        ReaderRecyclerViewUtil.config(layoutManager, rv)
        (rv!!.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
        // Starts with no data; initData supplies the rows through setList.
        adapter = CatalogAdapter(null)
        rv!!.adapter = adapter
        adapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)

        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->

            //重置章节翻页状态的map
            ReaderKeys.isGoForwardChapterMap["map_is_go_forward_chapter"] = false
            ReaderKeys.isGoBackwardChapterMap["map_is_go_backward_chapter"] = false
            // Only a tap on the first entry sets the start-page flag. Any other position leaves
            // its previous value untouched.
            if (position == 0) {
                ReaderKeys.isStartPageMap["map_is_start_page"] = true
            }
            ReaderKeys.isEndPageMap["map_is_end_page"] = false

            val wrapper = adapter.data[position] as TOCLinkWrapper
            // An entry without a link or href does nothing, and the bar stays visible.
            if (wrapper.tocLink != null && wrapper.tocLink!!.href != null) {
                val href = wrapper.tocLink!!.href!!
                folioActivity.goToChapter(href)
                folioActivity.hideBar()
            }
        }
    }

    override fun initData() {
        if (publication == null) return
        if (publication!!.tableOfContents.isNotEmpty()) {//加载toc
            val tempList: MutableList<TOCLinkWrapper> = ArrayList()
            for (l in publication!!.tableOfContents) {
                val wrapper = createCatalog(l, 0)
                tempList.add(wrapper)
            }
            adapter!!.setList(tempList)
        } else {//没有toc，加载spine列表
            adapter!!.setList(createCatalogFromSpine(publication!!.spine))
        }
    }

    /**
     * Builds the tree depth-first: each child gets indentation + 1. A child at indentation 3 is
     * built but not attached, so its own subtree is dropped with it. For example, root (0) →
     * section (1) → subsection (2) → item (3): the item and anything under it never reach the
     * adapter.
     */
    private fun createCatalog(tocLink: Link, indentation: Int): TOCLinkWrapper {
        val wrapper = TOCLinkWrapper(tocLink, indentation)
        for (l in tocLink.children) {
            val childWrapper = createCatalog(l, indentation + 1)
            if (childWrapper.indentation != 3) {
                wrapper.addChild(childWrapper)
            }
        }
        return wrapper
    }

    /**
     * Each spine entry becomes a new Link holding only its title and href. All entries sit flat at
     * indentation 0, with no nesting.
     */
    private fun createCatalogFromSpine(spine: List<Link>): ArrayList<TOCLinkWrapper> {
        val wrappers = ArrayList<TOCLinkWrapper>()
        for (link in spine) {
            val tocLink = Link()
            tocLink.title = link.title
            tocLink.href = link.href
            val wrapper = TOCLinkWrapper(tocLink, 0)
            wrappers.add(wrapper)
        }
        return wrappers
    }

    /**
     * Highlights the row at the chapter index stored in ReaderKeys and scrolls it into view,
     * offset from the top by the x92 dimension in pixels. Nothing happens if no index has been
     * stored yet.
     */
    fun refresh() {
        //更新选中的目录样式
        if (ReaderKeys.chapterIndexMap["map_chapter_index"] == null) return
        adapter!!.selectedPosition = ReaderKeys.chapterIndexMap["map_chapter_index"]!!
        adapter!!.notifyDataSetChanged()
        this.layoutManager.scrollToPositionWithOffset(
                ReaderKeys.chapterIndexMap["map_chapter_index"]!!,
                ReaderResourcesUtil.getDimensionPixelOffset(context, R.dimen.x92))
    }


    /**
     * Only theme values 0, 1 and 2 change anything. A null config or any other value leaves the
     * colors as they are. Each branch reloads the saved config into the adapter and redraws every
     * row, so item styling follows the new theme.
     */
    fun setThemeNative() {
        if (null == context) return
        when (ReaderUtil.getSavedConfig(context!!)?.theme) {
            0 -> {
                rv!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
                adapter!!.config = ReaderUtil.getSavedConfig(context!!)
                adapter!!.notifyDataSetChanged()
            }
            1 -> {
                rv!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_eye_native))
                adapter!!.config = ReaderUtil.getSavedConfig(context!!)
                adapter!!.notifyDataSetChanged()
            }
            2 -> {
                rv!!.setBackgroundColor(ContextCompat.getColor(context!!, R.color.reader_111))
                adapter!!.config = ReaderUtil.getSavedConfig(context!!)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

}
