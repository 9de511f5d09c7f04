/*
 * Recycler view holder for a search-bar row that shows a query label and a search icon. Tapping
 * the label opens PreviousYearPaperSearchFragment. Inside PreviousYearPaperActivity the fragment
 * swaps into that activity's container; from anywhere else, PreviousYearPaperSearchActivity is
 * started.
 */
package com.dornerio.tbapp.pyp_submodule.pyp_search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.SearchBarBinding
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.pyp_submodule.PreviousYearPaperActivity
import com.dornerio.tbapp.test.R

class SearchViewHolder(
    private val context: Context,
    private val binding: SearchBarBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): SearchViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<SearchBarBinding>(
                inflater,
                com.dornerio.tbapp.ui.R.layout.onboarding_search_item,
                viewGroup,
                false
            )
            return SearchViewHolder(context, binding)
        }
    }

    fun bind(data: SearchQuery) {
        bindQueryText(data.query)
        binding.searchTextTv.setOnClickListener {
            onSearchClicked(it)
        }
    }

    private fun onSearchClicked(view: View) {
        val context =  itemView.context

        // The check uses the view's context, so it matches only when that context is the activity
        // instance itself; a wrapped context takes the separate-activity path. Adding the
        // transaction to the back stack lets back return to the section fragment.
        if (context is PreviousYearPaperActivity) {
            context.supportFragmentManager.beginTransaction()
                .replace(R.id.container, PreviousYearPaperSearchFragment.create())
                .addToBackStack(null)
                .commit()
            return
        }
        PreviousYearPaperSearchActivity.start(context)
    }

    private fun bindQueryText(query: String) {
        binding.searchTextTv.text = query
        binding.searchIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_search_light_grey)
    }
}
