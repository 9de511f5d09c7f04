/*
 * Shows search results in a RecyclerView, diffing list updates with TargetDiffCallback. Target
 * items are given the exam card layout id as their view type and are created and bound by
 * ExamCardViewHolder.
 */
package com.dornerio.tbapp.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.test.R
import app.diff.TargetDiffCallback

class SearchAdapter(private val context: Context) : ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {
    /**
     * Made public so callers outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The layout id doubles as the view type; any item that is not a Target gets 0.
        return when (getItem(position)) {
            is Target -> R.layout.pyp_search_exam_card
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any other view type yields null and the !! then throws, so only Target items can be
            // shown.
            R.layout.pyp_search_exam_card -> ExamCardViewHolder.create(context, inflater, parent)
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ExamCardViewHolder -> holder.bind(item as Target)
        }
    }
}
