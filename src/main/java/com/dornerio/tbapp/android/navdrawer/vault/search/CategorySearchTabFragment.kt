/*
 * Shows one section's tab of the saved-items search as a plain vertical list. newInstance stores
 * the tab's position in the arguments, and onViewCreated reads it back, gets the search view model
 * that the hosting activity shares with its other fragments, and binds a SavedItemsAdapter to the
 * list. On each successful search result the tab submits the items stored under its own position,
 * so all tabs refresh from one search.
 */
package com.dornerio.tbapp.android.navdrawer.vault.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search2.SearchViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.RequestResult
import feed.adapters.SavedItemsAdapter
import vault.VaultViewModelFactory

/**
 * One section's tab of the user library search (lessons, questions, notes, articles, videos ...):
 * the items the section search stored under the section's position.
 */
class CategorySearchTabFragment : BaseFragment() {

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_POSITION = "position"

        /**
         * Both values go into the fragment arguments, so they are restored with the fragment after
         * recreation.
         */
        fun newInstance(type: String?, position: Int) = CategorySearchTabFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TYPE, type)
                putInt(KEY_POSITION, position)
            }
        }
    }

    private lateinit var sharedViewModel: SearchViewModel
    private lateinit var adapter: SavedItemsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(inflater.context, RecyclerView.VERTICAL, false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt yields 0 when the key is missing.
        val position = arguments?.getInt(KEY_POSITION) ?: 0
        // Scoped to the activity, so every tab and the search screen get the same SearchViewModel
        // instance; the factory is used only when none exists yet.
        sharedViewModel = ViewModelProvider(requireActivity(), VaultViewModelFactory(resources))[SearchViewModel::class.java]
        adapter = SavedItemsAdapter(requireContext(), childFragmentManager, sharedViewModel, "search")
        (view as RecyclerView).adapter = adapter
        // The section search numbers its sections from 1, as the landing titles' positions do.
        sharedViewModel.getSearchResults().observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success<*>) {
                // A missing or null entry for this position gives an empty list. Loading or failed
                // results leave the current list untouched.
                adapter.submitList(sharedViewModel.getSearchCategories()[position].orEmpty())
            }
        }
    }
}
