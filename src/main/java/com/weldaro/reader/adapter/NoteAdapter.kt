/*
 * Binds highlight notes to item_note rows, showing each note's content and formatted date. The
 * divider under a row is hidden only for the last position. Once setConfig has supplied a config,
 * its theme picks the background, text colours and divider colour; until then rows keep their
 * layout styling.
 */
package com.weldaro.reader.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldaro.reader.R
import com.weldaro.reader.bean.Config
import com.weldaro.reader.bean.HighlightBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Note Adapter
 */
class NoteAdapter(data: MutableList<HighlightBean>?):BaseQuickAdapter<HighlightBean, BaseViewHolder>(R.layout.item_note, data) {

    /**
     * Stays null until setConfig is called; a null value skips all theme styling in convert.
     */
    private var config: Config? = null
    fun setConfig(config: Config?) { this.config = config }

    override fun convert(holder: BaseViewHolder, item: HighlightBean) {
        val itemView = holder.itemView
        val position = holder.layoutPosition
        val tvNote = holder.getView<AppCompatTextView>(R.id.tv_note)
        val tvDate = holder.getView<AppCompatTextView>(R.id.tv_date)
        val vLine = holder.getView<View>(R.id.v_line)
        // With five items, only position 4 hides its divider; the else branch matters because
        // recycled rows may arrive with it hidden.
        if (position == itemCount -1) {
            vLine.visibility = View.GONE
        } else {
            vLine.visibility = View.VISIBLE
        }
        tvNote.text = item.content
        tvDate.text = formatDate(item.date)
        // Theme 0, 1 and 2 map to normal, eye and night styles for background, both texts and the
        // divider; other values change nothing.
        config?.let {
            when(it.theme) {
                0 -> {
                    itemView.setBackgroundResource(R.drawable.selector_catalog)
                    setTextColor(context, tvNote, R.xml.selector_999_444)
                    setTextColor(context, tvDate, R.xml.selector_999_444)
                    vLine.setBackgroundColor(ContextCompat.getColor(context, R.color.reader_f8))
                }
                1 -> {
                    itemView.setBackgroundResource(R.drawable.selector_catalog_eye)
                    setTextColor(context, tvNote, R.xml.selector_999_444)
                    setTextColor(context, tvDate, R.xml.selector_999_444)
                    vLine.setBackgroundColor(ContextCompat.getColor(context, R.color.reader_eye_line))
                }
                2 -> {
                    itemView.setBackgroundResource(R.drawable.selector_catalog_night)
                    setTextColor(context, tvNote, R.xml.selector_666_blue)
                    setTextColor(context, tvDate, R.xml.selector_666_blue)
                    vLine.setBackgroundColor(ContextCompat.getColor(context, R.color.reader_19))
                }
            }
        }

    }

    /**
     * Produces an abbreviated month in the default locale, two-digit day, four-digit year, a bar,
     * then 24-hour time; a new formatter is built on each call.
     */
    private fun formatDate(date: Date): String = SimpleDateFormat("MMM dd, yyyy | HH:mm", Locale.getDefault()).format(date)

    /**
     * Builds a colour state list from the XML resource, applies it, and closes the parser in
     * finally even if parsing fails.
     */
    private fun setTextColor(context: Context, tv: AppCompatTextView, resId: Int) {
        val xml = context.resources.getXml(resId)
        try {
            val csl = ColorStateList.createFromXml(context.resources, xml)
            tv.setTextColor(csl)
        } finally {
            xml.close()
        }
    }
}
