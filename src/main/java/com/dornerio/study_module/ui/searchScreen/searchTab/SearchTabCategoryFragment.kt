/*
 * Shows the search results for one category, chosen by the position passed through newInstance. It
 * reads its arguments, gets the activity-scoped SearchViewModel and takes the category list at
 * that position, then submits it to a SearchResultAdapter built in "specific" mode with a
 * ReattemptViewModel. init runs from onActivityCreated, after onCreateView has set the binding.
 */
package com.dornerio.study_module.ui.searchScreen.searchTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.ui.searchScreen.SearchViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import databinding.StudyTabSearchAllFragmentBinding
import viewmodel.factory.TypedViewModelFactory
import app.recycler.ItemSpacingDecoration
import app.repo.galvevan.GalveVanSearchRepository
import search.ui.SearchResultAdapter
import viewmodel.ReattemptViewModel

class SearchTabCategoryFragment : BaseFragment() {

    companion object {
        /**
         * The values go into the arguments bundle, so they survive fragment recreation;
         * readArguments reads them back under the same keys.
         */
        fun newInstance(position: Int, type: String): SearchTabCategoryFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("type", type)
            val fragment = SearchTabCategoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Unlike the combined tab, this view model is held per instance.
     */
    lateinit var viewModel: SearchViewModel

    /**
     * Created on first access, which happens when setupRecyclerView builds the adapter;
     * requireActivity at that point needs the fragment to be attached.
     */
    val categoryViewModel: ReattemptViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(
                ReattemptViewModel::class
            ) {
                return@TypedViewModelFactory ReattemptViewModel(CytaNoRepo())
            }
        ).get(ReattemptViewModel::class.java)
    }

    lateinit var binding: StudyTabSearchAllFragmentBinding
    private lateinit var searchAdapter: SearchResultAdapter
    private lateinit var searchLayoutManager: LinearLayoutManager
    /**
     * Stays empty, and is submitted as empty, when the category has no result at this position.
     */
    private var items: List<Any> = mutableListOf()
    private var position = 0
    private var type = ""
    private var searchQuery: String = ""


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * With no arguments, position stays 0 and type stays ""; getInt defaults to 0 when the key is
     * absent.
     */
    private fun readArguments() {
        arguments?.apply {
            this.getInt("position").also {
                position = it
            }
            this.getString("type", "").also {
                type = it
            }
        }
    }

    /**
     * readArguments must run before populateCategoryItems uses position, and initViewModel must
     * run before setupRecyclerView passes viewModel to the adapter.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        setupRecyclerView()
        populateCategoryItems()
    }

    private fun populateCategoryItems() {
        // A null entry at this position keeps the previous items; the !! that follows is covered
        // by this null check.
        if (::viewModel.isInitialized && viewModel.getCategorySearchResults()[position] != null) {
            items = viewModel.getCategorySearchResults()[position]!! as List<Any>
        }
        searchAdapter.submitList(items)
    }

    private fun setupRecyclerView() {
        // A layout manager is attached only to a view that has none, such as one freshly inflated
        // by onCreateView.
        if (binding.recyclerView.layoutManager == null) {
            searchLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.apply {
                layoutManager = searchLayoutManager

                // disable change animation on item update
                itemAnimator = null
            }
        }

        if (!::searchAdapter.isInitialized) {
            fragmentManager?.let {
                searchAdapter = SearchResultAdapter(
                    requireContext(),
                    it,
                    viewModel,
                    "specific",
                    categoryViewModel
                )
            }
        }

        // Unlike the combined tab, the adapter is assigned only when the view has none.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = searchAdapter
        }

        // The guard stops spacing decorations from stacking across repeated init calls on the same
        // view.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: StudyTabSearchAllFragmentBinding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.study_module.R.layout.study_tab_search_all_fragment,
            container,
            false
        )
        this.binding = binding
        return this.binding.root
    }

    /**
     * Does nothing until onCreateView has set the binding.
     */
    fun scrollToPosition(position: Int) {
        if (::binding.isInitialized)
            binding.recyclerView.scrollToPosition(
                position
            )
    }

    private fun initViewModel() {
        // Returns the same activity-scoped SearchViewModel instance that the combined tab gets;
        // the factory lambda runs only if none exists yet.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                TypedViewModelFactory(SearchViewModel::class) {
                    return@TypedViewModelFactory SearchViewModel(
                        GalveVanSearchRepository(resources)
                    )
                }).get(SearchViewModel::class.java)
    }

    private fun initViewModelObservers() {
    }
}
