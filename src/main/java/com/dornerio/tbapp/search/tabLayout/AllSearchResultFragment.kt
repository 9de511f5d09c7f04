/*
 * Shows the search results for a term passed in through the fragment arguments as a vertical list.
 * onCreateView inflates the binding and drops any list manager and adapter left from an earlier
 * view, then onViewCreated runs init: it wires the retry buttons, gets a SearchViewModel shared at
 * activity scope, observes its results and reattempt data, and asks it to load. A successful
 * result builds the RecyclerView on first use and submits the list. Reattempt data opens the test
 * flow and is then cleared.
 */
package com.dornerio.tbapp.search.tabLayout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.search.SearchListAdapter
import com.dornerio.tbapp.ui.R.id as UiI
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import databinding.AllSearchResultFragmentBinding
import app.search.ui.SearchItemDecoration
import viewmodel.factory.TypedViewModelFactory
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import sections.SectionsRecyclerHelper
import viewmodel.ReattemptViewModel

class AllSearchResultFragment : BaseMobileVerificationFragment() {

    private lateinit var viewModel: SearchViewModel
    private lateinit var binding: AllSearchResultFragmentBinding

    companion object {
        /**
         * The term is stored under "search_bundle", the same key the searchTerm getter reads. A
         * null term is stored as null, so the getter returns null.
         */
        fun newInstance(searchTerm: String?): AllSearchResultFragment {
            val frag = AllSearchResultFragment()
            val bundle = Bundle()
            bundle.putString("search_bundle", searchTerm)
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * This and the adapter stay null until setupRecyclerView runs. onCreateView resets both so
     * that each new view gets fresh ones.
     */
    private var searchListLayoutManager: LinearLayoutManager? = null
    private var searchListAdapter: SearchListAdapter? = null

    /**
     * Scoped to the activity, so every fragment of that activity that asks for this class gets the
     * same instance. It is first built when setupRecyclerView passes it to the adapter, and
     * requireActivity means the fragment must be attached by then.
     */
    val lazyViewModel: ReattemptViewModel by lazy {
        val factory = TypedViewModelFactory(ReattemptViewModel::class) { ReattemptViewModel(CytaNoRepo()) }
        ViewModelProvider(requireActivity(), factory).get(ReattemptViewModel::class.java)
    }

    /**
     * viewModel is lateinit and must be assigned before the observers and the load use it.
     * Otherwise those calls throw UninitializedPropertyAccessException.
     */
    private fun init() {
        initViews()
        initViewModel()
        initViewModelObservers()
        loadSearchResults()
    }

    private fun initNetworkContainer() {
        // Each empty-state container has its own retry view. A missing container or retry view is
        // skipped without error.
        view?.findViewById<View>(UiI.empty_state_no_network_container)?.run {
            this.findViewById<TextView>(R.id.retry)?.setOnClickListener { v ->
                onNetworkRetryClick(v)
            }
        }
        view?.findViewById<View>(UiI.empty_state_error_container)?.run {
            this.findViewById<TextView>(R.id.retry)?.setOnClickListener { v ->
                onErrorRetryClick(v)
            }
        }
    }

    private fun onErrorRetryClick(v: View) {

    }

    private fun onNetworkRetryClick(v: View) {

    }

    private fun initViewModel() {
        // Because the scope is the activity, an existing SearchViewModel is reused. The factory,
        // and with it searchTerm, only applies when none exists yet.
        viewModel = ViewModelProvider(
            requireActivity(),
            SearchViewModelFactory(searchTerm, resources)
        )[SearchViewModel::class.java]
    }

    private fun initViewModelObservers() {
        viewModel.popularSearches
            .observe(
                viewLifecycleOwner,
                Observer { status ->
                    if (status is RequestResult.Success<*>) {
                        renderSearchResults(status)
                    }
                }
            )

        viewModel.reattemptData.observe(viewLifecycleOwner, Observer {
            // Only DataForReattemptingTest values act. Anything else, such as the value left after
            // clearReattemptData, is ignored.
            if (it is DataForReattemptingTest) {
                openReattemptTest(it)
            }
        })
    }

    private fun initViews() {
        initNetworkContainer()
    }

    private fun loadSearchResults() {
        viewModel.loadPopularSearches()
    }

    private val searchTerm: String?
        get() = arguments?.getString("search_bundle")

    private fun setupRecyclerView() {
        // These guards mean a repeated Success reuses the same manager and adapter, and only the
        // submitted list changes.
        if (searchListLayoutManager == null) {
            val activity: Context? = activity
            searchListLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.allSearchResultRv.layoutManager = searchListLayoutManager
        }
        if (searchListAdapter == null) {
            searchListAdapter =
                SearchListAdapter(requireContext(), parentFragmentManager, "All Search", lifecycle, viewModel, lazyViewModel)
            binding.allSearchResultRv.adapter = searchListAdapter
            SectionsRecyclerHelper.attach(binding.allSearchResultRv)
        }

        // The count check stops a divider from being added again each time results arrive.
        if (binding.allSearchResultRv.itemDecorationCount == 0) {
            binding.allSearchResultRv.addItemDecoration(
                SearchItemDecoration(
                    requireContext(),
                    R.drawable.horizontal_divider
                )
            )
        }
    }

    private fun renderSearchResults(success: RequestResult.Success<*>) {
        // This must run first. Otherwise the adapter is still null and submitList is skipped by
        // the ?. call.
        setupRecyclerView()
        searchListAdapter?.submitList(success.data as ArrayList<Any?>)
    }

    private fun openReattemptTest(dataForReattemptingTest: DataForReattemptingTest) {
        TestAttemptNavigator.onReattemptRequested(
            dataForReattempt = dataForReattemptingTest,
            activity = activity,
            context = context,
            fragmentManager = childFragmentManager,
        )
        // Clearing after navigating stops the held value from reopening the test when it is
        // observed again.
        viewModel.clearReattemptData()
    }

    private fun trackVisibleTab() {
        // Nothing is recorded if the hint arrives before the fragment is added.
        if (isAdded && userVisibleHint) {
            viewModel.recordSearchType("all_result")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // These fields outlive the view, so they are reset here to be rebuilt against the new
        // binding.
        searchListLayoutManager = null
        searchListAdapter = null
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.all_search_result_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        trackVisibleTab()
    }
}
