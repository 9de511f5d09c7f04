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
 * The "All results" tab of the user library search: the landing results of the shared search
 * (each section's title with "view all", which selects the section's tab, and its first items).
 */
class AllResultSearchTabFragment : BaseFragment() {

    companion object {
        fun newInstance() = AllResultSearchTabFragment()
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
        // The same activity-scoped view model as UserLibrarySearchFragment, so the tab shows the
        // results that fragment fetched.
        sharedViewModel = ViewModelProvider(requireActivity(), VaultViewModelFactory(resources))[SearchViewModel::class.java]
        adapter = SavedItemsAdapter(requireContext(), childFragmentManager, sharedViewModel, "search")
        (view as RecyclerView).adapter = adapter
        sharedViewModel.getGlobalSearchResults().observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success<*>) {
                adapter.submitList((result.data as? List<*>)?.filterNotNull())
            }
        }
    }
}
