/*
 * Shows a horizontally scrolling row of items inside one cell of an outer list. create inflates
 * the data-binding layout and wraps it. bindTargets then takes the row's items, connects the inner
 * RecyclerView to this holder's SearchAdapter on the first bind only, and submits the items to
 * that adapter.
 */
package com.dornerio.tbapp.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding6.SearchPypExamCategoriesBinding
import java.util.ArrayList

class ExamCategoriesViewHolder(
    private val context: Context,
    private val binding: SearchPypExamCategoriesBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder has one inner adapter. When the holder is recycled for another row, it keeps
     * this adapter and only receives a new list.
     */
    private var adapter: SearchAdapter = SearchAdapter(context)
    lateinit var itemList: List<Any>

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ExamCategoriesViewHolder {
            return ExamCategoriesViewHolder(
                context,
                DataBindingUtil.inflate<SearchPypExamCategoriesBinding>(
                    inflater,
                    com.dornerio.tbapp.ui.R.layout.search_pyp_exam_categories_design,
                    parent,
                    false
                )
            )
        }
    }

    fun bindTargets(targets: ArrayList<*>) {
        // An ArrayList is a MutableList, so this cast holds. The list is kept in itemList so the
        // last submitted items stay readable from outside.
        itemList = targets as MutableList<Any>
        val adapt = binding.recyclerView.adapter
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The list is only set up once; later binds just submit new items.
        if (adapt == null) {
            binding.recyclerView.layoutManager = manager
            val animator = binding.recyclerView.itemAnimator
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
            }

            binding.recyclerView.adapter = adapter
        }
        adapter.submitList(itemList)
    }
}
