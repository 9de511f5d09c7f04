/*
 * Shows the search results for one term as a tabbed pager, with one category page per tab type
 * returned by an activity-scoped search view model. onViewCreated runs init, which reads the
 * parcelable bundle from the arguments, wires the retry buttons, gets the view model, subscribes
 * to it and then asks it to load the tab list. Results arrive as RequestResult values and are
 * routed by renderResult. A success builds the id index and, when there is more than one tab, the
 * pager and titles. An error shows either the no-network or the server-error empty state, and both
 * retry buttons simply start the same load again.
 */
package com.dornerio.tbapp.search.tabLayout.searchTab

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.utils.AnimationUtils2
import app.pass.pitch.DimensionUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.search.R as SearchResources
import com.dornerio.tbapp.resource_module.R as ResourceModuleResources
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import app.module.fragments.MutableFragmentListAdapter
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import searchbinding.SearchesCategoryTestFragmentBinding

class SearchesCategoryTestFragment : BaseMobileVerificationFragment() {
    private lateinit var binding: SearchesCategoryTestFragmentBinding

    private lateinit var searchesCategoryBundle: SearchesCategoryBundle
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var searchTabsList: ArrayList<SearchTabType>
    private var pagerAdapter: MutableFragmentListAdapter? = null

    /**
     * Maps each tab id to its position in the last successful list; buildTabIndex clears and
     * rebuilds it on every success.
     */
    private val tabIndexById = HashMap<String, Int>()

    /**
     * The order matters: the bundle must be read before getSourceId and loadSearchResults touch
     * the lateinit field, and observers are attached before the load so its results reach
     * renderResult.
     */
    private fun init() {
        readArguments()
        initViews()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        loadSearchResults()
    }

    /**
     * Both empty-state containers hold a view with the same retry id, so each button is looked up
     * inside its own container; if a container is missing, the null-safe calls just attach no
     * listener.
     */
    private fun initNetworkContainer() {
        val containerNoNetwork = view?.findViewById<View>(R.id.empty_state_no_network_container)
        val retryNoNetworkButton = containerNoNetwork?.findViewById<TextView>(SearchResources.id.retry)
        retryNoNetworkButton?.setOnClickListener {
            retry()
        }

        val containerError = view?.findViewById<View>(R.id.empty_state_error_container)
        val retryErrorButton = containerError?.findViewById<TextView>(SearchResources.id.retry)
        retryErrorButton?.setOnClickListener {
            retry()
        }
    }

    /**
     * The view model is scoped to the activity, so fragments of that activity share one instance,
     * and the factory with this source id is used only when no instance exists yet.
     */
    private fun initViewModel() {
        val application = requireActivity()
        val sourceId = getSourceId()
        searchViewModel = ViewModelProvider(
            application, SearchViewModelFactory(
                sourceId, resources
            )
        ).get(SearchViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed, and the latest
        // value is delivered again when a new view subscribes.
        searchViewModel.searchTabList.observe(viewLifecycleOwner, ::renderResult)
        searchViewModel.searchVisible.observe(viewLifecycleOwner, {
            // Only true shows the search container; false or null leaves its visibility as it was.
            if (it == true) {
                binding.searchContainer.visibility = View.VISIBLE
            }
        })
    }

    private fun initViews() {
        initNetworkContainer()
    }

    /**
     * Pages are created in list order, so page i lines up with titles[i] from getTabTitles; a null
     * term becomes an empty string.
     */
    private fun createFragments(list: ArrayList<SearchTabType>): List<Fragment> {
        val fragments: MutableList<Fragment> = ArrayList()
        list.forEach {
            fragments.add(
                createCategoryFragment(
                    searchesCategoryBundle.term ?: "",
                    it.id
                )
            )
        }
        return fragments
    }

    private fun getSourceId(): String? = searchesCategoryBundle.searchScreenType

    private fun createCategoryFragment(term: String, targetId: String): SearchesCategoryFragment {
        // Positional arguments: the search term, the tab's own id as the child's target, then this
        // fragment's source id and its own target id.
        val bundle = SearchesCategoryBundle(
            term,
            targetId,
            this.getSourceId(),
            this.getTargetId()
        )
        return SearchesCategoryFragment.newInstance(bundle)
    }

    private fun getTargetId(): String {
        // Falls back to an empty string when the bundle has no target id, so every child bundle
        // always gets a non-null value.
        return searchesCategoryBundle.targetId ?: ""
    }

    private fun getTabTitles(list: ArrayList<SearchTabType>): List<String> {
        val strings: MutableList<String> = ArrayList()
        list.forEach {
            // Each title is a string resource id resolved against the current configuration.
            strings.add(getString(it.title))
        }
        return strings
    }

    /**
     * Shows the status container with only the no-network state visible and shows a fixed
     * network-not-found message.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.statusContainer.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_no_network_container))
        AppUtils.showMessage(requireContext(), getString(ResourceModuleResources.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        binding.statusContainer.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_error_container))
        // Unlike the network case, the message shown here is derived from the throwable.
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        AppUtils.showMessage(requireContext(), message)
    }

    /**
     * The typed getParcelable overload exists only from API 33, and older versions use the untyped
     * call. Instances must be created through newInstance: without the argument the lateinit
     * bundle stays unset and the first read in init throws UninitializedPropertyAccessException.
     */
    private fun readArguments() {
        arguments?.let {
            val retrieved =
                if (Build.VERSION.SDK_INT >= 33)
                    it.getParcelable("search_bundle", SearchesCategoryBundle::class.java)
                else
                    it.getParcelable<SearchesCategoryBundle>("search_bundle")
            if (retrieved != null) {
                searchesCategoryBundle = retrieved
            }
        }
    }

    private fun retry() {
        loadSearchResults()
    }

    private fun loadSearchResults() {
        // If either targetId or term is null, nothing is requested, so no result arrives and the
        // screen keeps its current state.
        val targetId = searchesCategoryBundle.targetId ?: return
        val term = searchesCategoryBundle.term ?: return
        searchViewModel.loadSearchTabListForTest(term, targetId)
    }

    private fun setupTabs(list: ArrayList<SearchTabType>) {
        val fragments = createFragments(list)

        pagerAdapter = MutableFragmentListAdapter(
            childFragmentManager,
            lifecycle,
            fragments
        )
        binding.viewPager.adapter = pagerAdapter

        val titles = getTabTitles(list)
        // attach creates one tab per adapter page and names each one from titles by position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // Runs after attach so tabCount is filled in. Tab views sit inside the TabLayout's first
        // child, and setMargins takes left, top, right, bottom, so each tab gets 4dp, 8dp, 6dp,
        // 8dp.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            val p = tab.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(
                DimensionUtils.dpToPx(4),
                DimensionUtils.dpToPx(8),
                DimensionUtils.dpToPx(6),
                DimensionUtils.dpToPx(8)
            )
            tab.requestLayout()
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        when {
            // Connectivity is checked when the error arrives. A failure while the network is up is
            // shown as a server error, and any failure while offline is shown as a network error.
            NetworkUtils.isNetworkAvailable(requireContext()) -> {
                onServerError(throwable)
            }
            else -> {
                onNetworkError(throwable)
            }
        }
    }

    private fun hideProgress() {
        binding.statusContainer.visibility = View.GONE
    }

    private fun renderResult(requestResult: RequestResult<*>?) {
        // A null value or any other subtype is ignored.
        when (requestResult) {
            is RequestResult.Loading -> hideProgress()
            is RequestResult.Success -> handleSuccess(requestResult)
            is RequestResult.Error -> handleError(requestResult)
            else -> {}
        }
    }

    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        // Null data changes nothing. Given tabs [a, b, c], the index becomes {a:0, b:1, c:2} and a
        // three-page pager is built. With zero or one tab no adapter is set, so the pager stays
        // empty.
        requestResult.data?.let {
            if (it is ArrayList<*>) {
                searchTabsList = it as ArrayList<SearchTabType>
            }
            val tabs = it as ArrayList<SearchTabType>
            buildTabIndex(tabs)
            if (searchTabsList.size > 1) {
                setupTabs(tabs)
            }
        }
    }

    private fun buildTabIndex(list: ArrayList<SearchTabType>) {
        // If an id appears twice, the later position overwrites the earlier one.
        tabIndexById.clear()
        var i = 0
        for (it in list) {
            tabIndexById[it.id] = i
            i++
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            SearchResources.layout.searches_category_test_fragment,
            viewGroup,
            false
        )
        super.onCreateView(layoutInflater, viewGroup, bundle)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because it needs view and viewLifecycleOwner, which exist only after
        // onCreateView returns.
        init()
    }

    companion object {

        fun newInstance(searchesCategoryBundle: SearchesCategoryBundle): SearchesCategoryTestFragment {
            val searchesCategoryTestFragment = SearchesCategoryTestFragment()
            val args = Bundle()
            // The key must match the one readArguments reads.
            args.putParcelable("search_bundle", searchesCategoryBundle)
            searchesCategoryTestFragment.arguments = args
            return searchesCategoryTestFragment
        }
    }
}
