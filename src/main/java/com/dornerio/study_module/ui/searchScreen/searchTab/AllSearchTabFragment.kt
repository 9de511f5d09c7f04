/*
 * Shows the combined search results tab: it reads results once from an activity-scoped
 * SearchViewModel, flattens grouped lists with a per-card-type cap, and hands the flat list to a
 * SearchResultAdapter. onCreateView inflates the binding, then onActivityCreated runs init, which
 * sets the view model and result snapshot before building the adapter and submitting items. The
 * view model and the result snapshot live in the companion object, so every instance of this
 * fragment shares them. Nothing is observed, so new results appear only when init runs again.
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
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import databinding.StudyTabSearchAllFragmentBinding
import viewmodel.factory.TypedViewModelFactory
import app.recycler.ItemSpacingDecoration
import app.repo.galvevan.GalveVanSearchRepository
import search.ui.SearchResultAdapter

class AllSearchTabFragment : BaseFragment() {

    companion object {
        /**
         * Shared by every instance of this fragment and overwritten by each initViewModels call;
         * the adapter receives whichever value it holds when the adapter is built.
         */
        lateinit var viewModel: SearchViewModel
        /**
         * Snapshot taken in initViewModels; while it is null, submitSearchItems leaves items
         * unchanged and submits them as they are.
         */
        private var searchItems: List<Any>? = null
        fun newInstance() = AllSearchTabFragment()
    }

    lateinit var binding: StudyTabSearchAllFragmentBinding
    private lateinit var searchAdapter: SearchResultAdapter
    private lateinit var searchLayoutManager: LinearLayoutManager
    /**
     * Cleared and refilled by submitSearchItems whenever search results are present.
     */
    private val items: MutableList<Any> = mutableListOf()
    private var tabType: String = ""


    /**
     * Runs after onCreateView, so binding is already set when init reaches the RecyclerView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * The order matters: viewModel must exist before setupRecyclerView passes it to the adapter,
     * and the adapter must exist before submitSearchItems calls submitList.
     */
    private fun init() {
        setupViewDefaults()
        initViewModels()
        initViewModelObservers()
        setupRecyclerView()
        submitSearchItems()
    }

    private fun setupViewDefaults() {
    }

    private fun setupRecyclerView() {
        // The checks let init run again on the same instance, reusing the adapter and giving a
        // recreated view its own manager.
        if (!::searchLayoutManager.isInitialized || binding.recyclerView.layoutManager == null) {
            searchLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.apply {
                layoutManager = searchLayoutManager

                // disable change animation on item update
                itemAnimator = null
            }
        }

        if (!::searchAdapter.isInitialized) {
            val fragmentManager = fragmentManager
            fragmentManager?.let {
                searchAdapter = SearchResultAdapter(
                    requireContext(),
                    fragmentManager,
                    viewModel,
                    "all"
                )
            }

        }

        // The adapter is reassigned on every call, so a recreated view gets the adapter kept by
        // this instance.
        binding.recyclerView.adapter = searchAdapter

        // The guard stops spacing decorations from stacking when init runs again on the same view.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        val binding: StudyTabSearchAllFragmentBinding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.study_module.R.layout.study_tab_search_all_fragment,
            container,
            false
        )
        this.binding = binding
        return this.binding.root
    }

    // Flattens grouped results, keeping at most three cards of each kind
    private fun submitSearchItems() {
        searchItems?.let {
            // Clearing first means a repeated init rebuilds the list rather than appending
            // duplicates.
            items.clear()
            // Counts are kept per card class across all groups, not per group: two groups holding
            // two SimpleCards each give counts 1, 2, 3, 4, so only the first three are added.
            val contentMap = mutableMapOf<String, Int>()
            for (item in it) {
                // Only MutableList entries are treated as groups; any other entry is added as-is
                // with no cap, and group members of any other card type are dropped because the
                // when has no else branch.
                if (item is MutableList<*>) {
                    for (content in item) {
                        when (content) {
                            is SimpleCard -> {
                                contentMap.merge(SimpleCard::class.java.name, 1) { a, b -> a + b }
                                // The !! cannot fail here because merge has just stored this key.
                                if (contentMap[SimpleCard::class.java.name]!! <= 3) {
                                    items.add(content)
                                }
                            }
                            is VerticalCard -> {
                                contentMap.merge(VerticalCard::class.java.name, 1) { a, b -> a + b }
                                if (contentMap[VerticalCard::class.java.name]!! <= 3) {
                                    items.add(content)
                                }
                            }
                            is ChapterPracticeCard -> {
                                contentMap.merge(
                                    ChapterPracticeCard::class.java.name,
                                    1
                                ) { a, b -> a + b }
                                if (contentMap[ChapterPracticeCard::class.java.name]!! <= 3) {
                                    items.add(content)
                                }
                            }
                            is StudyNoteCard -> {
                                contentMap.merge(StudyNoteCard::class.java.name, 1) { a, b -> a + b }
                                if (contentMap[StudyNoteCard::class.java.name]!! <= 3) {
                                    items.add(content)
                                }
                            }
                        }
                    }
                } else {
                    items.add(item)
                }
            }
        }
        // toList passes a copy, so a later clear and refill of items does not change the list
        // already handed to the adapter.
        searchAdapter.submitList(items.toList())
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

    fun initViewModels() {
        // Scoping to the activity returns the same SearchViewModel to every fragment of that
        // activity; the factory lambda runs only when no instance exists yet.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                TypedViewModelFactory(SearchViewModel::class) {
                    return@TypedViewModelFactory SearchViewModel(
                        GalveVanSearchRepository(resources)
                    )
                }).get(SearchViewModel::class.java)
        // Results are read once here rather than observed.
        searchItems = viewModel.getSearchResults()
    }

    private fun initViewModelObservers() {
    }
}
