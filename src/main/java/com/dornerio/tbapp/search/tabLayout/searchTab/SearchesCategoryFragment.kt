/*
 * Shows one category of search results in a paged RecyclerView and opens a test reattempt when one
 * is requested. The init order matters: arguments are read into searchesCategoryBundle first,
 * because the view models are keyed by categoryId, which reads that bundle. Each resume runs a
 * search, and the results LiveData goes through dispatchResult. The list is built on the first
 * success and resubmitted on later ones. Scrolling down near the end asks the view model for one
 * more page at a time, guarded by isLoadingMore.
 */
package com.dornerio.tbapp.search.tabLayout.searchTab

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isNearEnd
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import app.search.ui.SearchItemDecoration
import app.ui.util.disableItemAnimations
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.search.SearchListAdapter
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import databinding.SearchesCategoryBinding
import searches.viewmodel.SearchesViewModel
import searches.viewmodel.SearchesViewModelFactory
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory

class SearchesCategoryFragment : BaseMobileVerificationFragment() {

    private lateinit var binding : SearchesCategoryBinding
    private lateinit var viewModel: SearchesViewModel
    private lateinit var searchViewModel : app.search.SearchViewModel

    private lateinit var searchesCategoryBundle : SearchesCategoryBundle

    /**
     * Scoped to the activity, so fragments of the same activity share it, and lazy, so it is first
     * built when setupRecyclerView creates the adapter; the factory with a new CytaNoRepo is used
     * only if the activity has none yet.
     */
    val categoryViewModel: ReattemptViewModel by lazy {
        ViewModelProvider(
            requireActivity(), TypedViewModelFactory(
                ReattemptViewModel::class
            ) { ReattemptViewModel(CytaNoRepo()) }
        ).get(ReattemptViewModel::class.java)
    }

    companion object Factory {
        /**
         * The key "search_bundle" must match the one readArguments reads back.
         */
        fun newInstance(searchesCategoryBundle: SearchesCategoryBundle): SearchesCategoryFragment {
         val bundle = Bundle().apply {
             putParcelable("search_bundle", searchesCategoryBundle)
         }
         val fragment = SearchesCategoryFragment()
         fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.searches_cateogory_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * readArguments must come before initViewModel because categoryId dereferences the lateinit
     * searchesCategoryBundle; the view steps rely on binding set in onCreateView.
     */
    private fun init() {
        readArguments()
        initViews()
        addScrollListener()
        initViewModel()
        initViewModelObservers()
    }


    /**
     * Both lookups are null-safe, so a layout lacking either empty-state container, or its retry
     * view, is simply skipped.
     */
    private fun initNetworkContainer() {
        val noNetworkContainer: View? =
            view?.findViewById(UiIdResources.empty_state_no_network_container)

        noNetworkContainer?.let {
            val viewAllText = it.findViewById<TextView>(R.id.retry)
            viewAllText?.setOnClickListener {
                onRetryNoNetwork(it)
            }
        }

        val errorContainer: View? =
            view?.findViewById(UiIdResources.empty_state_error_container)

        errorContainer?.let {
            val viewAllText = it.findViewById<TextView>(R.id.retry)
            viewAllText?.setOnClickListener {
                onRetryError(it)
            }
        }

    }

    private fun onRetryNoNetwork(view: View) {
    }
    private fun onRetryError(view: View) {
    }

    /**
     * SearchesViewModel lives per fragment, but SearchViewModel lives per activity; for the shared
     * one, the factory only runs if no instance exists yet, so the first fragment's categoryId is
     * the one that is kept.
     */
    private fun initViewModel() {
        viewModel =
            ViewModelProviders.of(this,
                SearchesViewModelFactory(categoryId, resources)
            ).get(SearchesViewModel::class.java)

        searchViewModel =
            ViewModelProviders.of(requireActivity(),
                SearchViewModelFactory(categoryId, resources)
            ).get(app.search.SearchViewModel::class.java)
    }

    private val categoryId: String
        get() {
            // A null searchScreenType gives an empty categoryId.
            return searchesCategoryBundle.searchScreenType.orEmpty()
        }

    private fun initViewModelObservers() {
        viewModel.results.observe(viewLifecycleOwner) { dispatchResult(it as RequestResult<*>) }
        // Null values are ignored, and openTest clears the data after navigating, so a redelivered
        // value on view recreation does not reopen the same test.
        searchViewModel.reattemptData.observe(viewLifecycleOwner) { test ->
            if (test != null) {
                openTest(test)
            }
        }
    }

    private fun initViews() {
        initNetworkContainer()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reruns the search with shouldRefresh false.
        loadSearches(false)
    }

    override fun onPause() {
        // Cleared before the superclass pause, so searches started on later resumes pass false for
        // this flag.
        isActive = false
        super.onPause()
    }

    private fun loadSearches(shouldRefresh: Boolean) {
        // term and type are required: a null in either throws NullPointerException here, while a
        // missing targetId becomes an empty string.
        viewModel.search(searchesCategoryBundle.term!!, searchesCategoryBundle.type!!, shouldRefresh,
            isActive, targetId = searchesCategoryBundle.targetId ?: "")
    }

    private var isActive = true

    private lateinit var searchListLayoutManager: LinearLayoutManager
    private lateinit var searchListAdapter: SearchListAdapter

    private fun readArguments() {
        arguments?.let {
            // API 33 and later use the typed getParcelable; older releases use the untyped call.
            val bundle: SearchesCategoryBundle? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "search_bundle",
                    SearchesCategoryBundle::class.java
                )
            } else {
                it.getParcelable("search_bundle")
            }
            // With no arguments or no parcel, the lateinit bundle stays unset and the first later
            // read throws UninitializedPropertyAccessException.
            if (bundle != null) {
                searchesCategoryBundle = bundle
            }
        }
    }

    private fun setupRecyclerView() {

        // The layout manager and adapter are created on the first success of each view, and
        // reused so later results only resubmit the list.
        if (!::searchListLayoutManager.isInitialized || binding.searchesCategoryRv.layoutManager == null) {
            searchListLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.searchesCategoryRv.layoutManager = searchListLayoutManager
        }

        if (!::searchListAdapter.isInitialized || binding.searchesCategoryRv.adapter == null) {
            searchListAdapter =
                SearchListAdapter(
                    requireContext(), parentFragmentManager, "Search Category", this.lifecycle,
                    searchViewModel, categoryViewModel
                )
            binding.searchesCategoryRv.adapter = searchListAdapter
            // Item animations are turned off once, when the adapter is attached.
            binding.searchesCategoryRv.disableItemAnimations()

        }

        // Adding the divider only when none exists keeps repeated successes from stacking
        // dividers.
        if (binding.searchesCategoryRv.itemDecorationCount == 0) {
            @DrawableRes val id = com.dornerio.tbapp.resource_module.R.drawable.horizontal_divider
            val s = searchesCategoryBundle.type!!
            binding.searchesCategoryRv.addItemDecoration(
                SearchItemDecoration(requireContext(), id, s)
            )
        }
    }

    private fun addScrollListener() {
        binding.searchesCategoryRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls page: dy of 15 calls loadNextPage, while dy of -15 or 0
                // does nothing.
                if (dy > 0) {
                    loadNextPage()
                }
            }
        })
    }

    private fun dispatchResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading<*> -> showLoading()
            is RequestResult.Success<*> -> showSuccess(result)
            is RequestResult.Error<*> -> showError()
            // A null result leaves the screen unchanged.
            null -> {}
        }
    }

    private fun showLoading() {
    }

    private fun showSuccess(success: RequestResult.Success<*>?) {
        // A null result or null data returns before the list is touched; data that is not an
        // ArrayList fails the cast with ClassCastException.
        val response = success?.data ?: return
        setupRecyclerView()
        searchListAdapter.submitList(
            response as ArrayList<*>?
        )

        // Clearing the flag here lets the next near-end scroll ask for another page, and success
        // also records the search type if this tab is visible.
        isLoadingMore = false
        loadDataIfVisible()
    }

    private fun showError() {
        isLoadingMore = false
    }

    private var isLoadingMore = false

    private fun openTest(test : DataForReattemptingTest) {
        TestAttemptNavigator.onReattemptRequested(
            test,
            activity,
            context,
            childFragmentManager
        )
        // Clearing the data after navigation stops the observer from opening the same test again.
        searchViewModel.clearReattemptData()
    }

    private fun loadNextPage() {
        // isLoadingMore lets only one loadMore run at a time; showSuccess or showError clears it
        // once the next page's result arrives.
        if (searchListLayoutManager.isNearEnd() && !isLoadingMore) {
            isLoadingMore = true
            viewModel.loadMore()
        }
    }

    private fun loadDataIfVisible() {
        // Both callers pass through here: after each success, and on each visibility change. So a
        // tab shown after its data loaded still records its type, and a hint sent before
        // attachment is dropped by the isAdded check.
        if (isAdded && userVisibleHint) {
            viewModel.recordSearchType(searchesCategoryBundle.type!!)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        loadDataIfVisible()
    }
}
