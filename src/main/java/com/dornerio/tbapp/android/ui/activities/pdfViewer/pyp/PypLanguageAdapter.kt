/*
 * Feeds a RecyclerView in which LanguageView items become rows from the choose-language layout,
 * each bound to the shared view model. The layout resource id serves as the view type, so
 * getItemViewType and onCreateViewHolder match on the same value. ItemDiffCallback computes the
 * list diffs.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import app.course.ui.ItemDiffCallback

class PypLanguageAdapter(
    private val context: Context,
    private val pypViewModel: CouponCodeApplyViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Made public so code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Any item that is not a LanguageView gets type 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is LanguageView -> R.layout.item_choose_language_pdf
            else -> 0
        }
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LanguageViewHolder -> holder.bind(item as LanguageView, pypViewModel)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_choose_language_pdf -> LanguageViewHolder.create(
                context, LayoutInflater.from(parent.context), parent
            )
            else -> {
                return null!!
            }
        }
    }

}
