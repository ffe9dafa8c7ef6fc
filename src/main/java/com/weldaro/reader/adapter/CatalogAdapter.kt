/*
 * Binds table-of-contents entries to item_catalog rows, showing each link title, marking the row
 * at selectedPosition as selected and styling it from config.theme.
 */
package com.weldaro.reader.adapter

import android.content.Context
import android.content.res.ColorStateList

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weldaro.reader.R
import com.weldaro.reader.bean.Config
import com.weldaro.reader.bean.TOCLinkWrapper

/**
 * Catalog Adapter
 */
class CatalogAdapter(data: MutableList<TOCLinkWrapper>?):BaseQuickAdapter<TOCLinkWrapper, BaseViewHolder>(R.layout.item_catalog, data) {

    // 选中某一项
    var selectedPosition = 0
    /**
     * Theme 0, 1 and 2 pick the normal, eye and night styles; a null config or any other theme
     * value leaves the row's background and text colour as they were.
     */
    var config: Config? = null

    override fun convert(holder: BaseViewHolder, item: TOCLinkWrapper) {
        val itemView = holder.itemView
        // Compared on every bind, so after changing selectedPosition both the old and new rows
        // must be rebound for the highlight to move.
        itemView.isSelected = holder.layoutPosition == selectedPosition
        val tv = holder.getView<AppCompatTextView>(R.id.tv)
        tv.text = item.tocLink.title
        config?.let {
            when(it.theme) {
                0 -> {
                    itemView.setBackgroundResource(R.drawable.selector_catalog)
                    setTextColor(context, tv, R.xml.selector_999_444)
                }
                1 -> {
                    itemView.setBackgroundResource(R.drawable.selector_catalog_eye)
                    setTextColor(context, tv, R.xml.selector_999_444)
                }
                2 -> {
                    itemView.setBackgroundResource(R.drawable.selector_catalog_night)
                    setTextColor(context, tv, R.xml.selector_666_blue)
                }
            }
        }
    }

    private fun setTextColor(context: Context, tv: AppCompatTextView, resId: Int) {
        val xml = context.resources.getXml(resId)
        // Builds a state-dependent colour list from an XML resource and closes the parser even
        // when parsing throws.
        val csl = try { ColorStateList.createFromXml(context.resources, xml) } finally { xml.close() }
        tv.setTextColor(csl)
    }
}
