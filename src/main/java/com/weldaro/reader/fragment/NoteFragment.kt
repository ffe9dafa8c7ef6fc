/*
 * Shows a book's saved highlights in a vertical list and recolours that list to match the saved
 * reader theme. newInstance stores the book id and name in the arguments bundle. initView reads
 * the id back, sets up the RecyclerView and its NoteAdapter, and initData loads that book's
 * highlights from HighLightTable into the adapter. setThemeNative reads the saved config and
 * applies a background colour, and it and initData use adapter and rv with !!, so initView must
 * run before either of them.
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
import com.weldaro.reader.adapter.NoteAdapter
import com.weldaro.reader.base.BaseFragment
import com.weldaro.reader.db.HighLightTable
import com.weldaro.reader.key.ReaderKeys.BUNDLE_BOOK_ID
import com.weldaro.reader.key.ReaderKeys.BUNDLE_BOOK_NAME
import com.weldaro.reader.util.ReaderRecyclerViewUtil
import com.weldaro.reader.util.ReaderUtil

class NoteFragment : BaseFragment() {
    private var folioActivity: FolioActivity? = null
    private var bookId: String? = null
    private var adapter: NoteAdapter? = null
    /**
     * Built lazily on first access in initView, so a context must be attached by then; the same
     * manager is kept for the fragment's lifetime.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
    }
    var rv: RecyclerView? = null

    companion object {
        @JvmStatic
        fun newInstance(
            bookId: String?,
            bookName: String?
        ): NoteFragment {
            val fragment = NoteFragment().apply {
                val bundle = Bundle().apply {
                    // A null value is left out of the bundle, and getString on the missing key
                    // later yields null, so bookId ends up null in both cases.
                    if (bookId != null) {
                        putString(BUNDLE_BOOK_ID, bookId)
                    }
                    if (bookName != null) {
                        putString(BUNDLE_BOOK_NAME, bookName)
                    }
                }
                arguments = bundle
            }
            return fragment
        }
    }

    override fun init() {
    }

    override fun getLayoutId(): Int {
        folioActivity = activity as FolioActivity
        return R.layout.fragment_note
    }

    override fun initView(view: View) {
        rv = view.findViewById(R.id.rv)
        // All view setup sits inside this block, so it runs only when the fragment has arguments;
        // newInstance always sets a bundle, even when both values are null.
        arguments?.apply {
            bookId = getString(BUNDLE_BOOK_ID)
            // After config attaches the layout manager, change animations are switched off so
            // updated rows are redrawn in place instead of crossfading.
            ReaderRecyclerViewUtil.config(layoutManager, rv)
            (rv!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false

            adapter = NoteAdapter(null)
            rv!!.adapter = adapter
            adapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            adapter!!.setOnItemClickListener(::onItemClick)
        }
    }

    override fun initData() {
        val allHighlights = HighLightTable.getAllHighlights(bookId)
        // A null or empty result returns early and leaves whatever the adapter already shows
        // untouched.
        if (allHighlights == null || allHighlights.isEmpty()) {
            return
        }
        adapter!!.setList(allHighlights)

    }

    fun setThemeNative() {
        // Returns while detached, because both the saved-config lookup and getColor need a
        // context.
        if (context == null) return
        val savedConfig = ReaderUtil.getSavedConfig(context)
        if (savedConfig != null) {
            // Themes 0, 1 and 2 pick the white, reader_eye_native and reader_111 backgrounds; any
            // other value, or a null config, changes nothing. Each branch hands the adapter a
            // freshly loaded config and then rebinds every row so the items pick it up.
            when (savedConfig.theme) {
                0 -> {
                    rv!!.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.white
                        )
                    )
                    adapter!!.setConfig(ReaderUtil.getSavedConfig(context))
                    adapter!!.notifyDataSetChanged()
                }
                1 -> {
                    rv!!.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.reader_eye_native
                        )
                    )
                    adapter!!.setConfig(ReaderUtil.getSavedConfig(context))
                    adapter!!.notifyDataSetChanged()
                }
                2 -> {
                    rv!!.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.reader_111
                        )
                    )
                    adapter!!.setConfig(ReaderUtil.getSavedConfig(context))
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
    }
}
