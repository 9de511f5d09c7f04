/*
 * Provides a search screen for one state group of test series. The arguments supply the group id
 * and title, and typed or submitted text is sent with that id to StateTestSeriesExploreViewModel.
 * Its search LiveData is then shown either in a RecyclerView through ExploreAdapter or in an
 * empty-state layout. init runs its steps in a fixed order, so the arguments are read before
 * titles are set and the view model exists before observers and the adapter use it. Query text and
 * result picks reported by the view model are also sent to AnalyticsTracker, and on every resume
 * the search box takes focus and asks for the soft keyboard.
 */
package com.dornerio.tbapp.mivivo.stateTestSeries.fragments

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.TestSeriesList
import com.dornerio.tbapp.network.RequestResult
import app.analytics.QuestionOptions
import app.analytics.ShippingDetails
import app.analytics.events.SearchQueryEvent
import app.analytics.events.SearchResultClickedEvent
import app.testseries.explore2.StateTestSeriesExploreViewModel
import app.testseries.explore2.StateTestSeriesExploreViewModelFactory
import textstyle.setTextAppearanceCompat
import adapters.ExploreAdapter
import app.unenrolled.ItemSpacingDecoration
import bindings.StateTestSeriesSearchBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StateTestSeriesSearchFragment : Fragment() {

    /**
     * Filled from the arguments by readArguments. Without groupId no search is ever sent, while
     * groupTitle only feeds display text and analytics labels.
     */
    private var groupId: String? = null
    private var groupTitle: String? = null
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: StateTestSeriesSearchBinding
    /**
     * Nullable and set in initViewModels. Every use goes through ?., so calls made before that
     * point are skipped without error.
     */
    private var viewModel: StateTestSeriesExploreViewModel? = null
    /**
     * Readable from outside but only replaced here, in initAdapter.
     */
    var adapter: ExploreAdapter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_state_test_series_search, container, false
        )
        return binding.root
    }

    /**
     * Runs on every return to the screen, so the search box regains focus and requests the
     * keyboard each time, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        showKeyboard(binding.examCategorySearchSv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters. readArguments must come before setupSearchView, whose hint and title read
     * groupTitle, and initViewModels must come before both the observers and initAdapter.
     * Observers registered with viewLifecycleOwner receive values only once that lifecycle has
     * started, which is after init has created the adapter.
     */
    private fun init() {
        readArguments()
        setupSearchView()
        setupBackButton()
        initViewModels()
        initViewModelObservers()
        initAdapter()
    }

    private fun initAdapter() {
        context?.let {
            binding.resultsRv.addItemDecoration(ItemSpacingDecoration(it))
        }
        // Receives the view model created earlier in init; if initAdapter ran first, it would be
        // handed null.
        adapter = ExploreAdapter(viewModel)
        val linearLayoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL,
            false
        )
        binding.resultsRv.layoutManager = linearLayoutManager
        binding.resultsRv.adapter = adapter
    }

    private fun initViewModelObservers() {
        // Only Success results are handled; any other result leaves the current list and empty
        // state as they are.
        viewModel?.getSearchData()?.observe(
            viewLifecycleOwner,
            {
                when (it) {
                    is RequestResult.Success -> {
                        onGetStateTestSeriesSearchDataSuccess(it.data)
                    }
                    else -> Unit
                }
            }
        )

        // A null selection is ignored, and each non-null value emitted logs one click event for
        // that series.
        viewModel?.getSelectedTestSeries()?.observe(
            viewLifecycleOwner,
            { series ->
                series?.let {
                    trackSeriesClick(series)
                }
            }
        )
    }

    /**
     * Sends nothing when no group id came in the arguments.
     */
    private fun searchStateTests(query: String) {
        groupId?.let {
            viewModel?.searchTestSeries(query, it)
        }
    }

    /**
     * Keys must match those written by newInstance. Missing keys or a null arguments bundle leave
     * both fields null.
     */
    private fun readArguments() {
        arguments?.also {
            groupId = it.getString("stateSuperGroupId")
            groupTitle = it.getString("stateSuperGroupTitle")
        }
    }

    private fun setupBackButton() {
        ViewUtils.onDebouncedClick(
            binding.backIv,
            action = {
                activity?.onBackPressed()
            }
        )
    }

    private fun setupSearchView() {
        // Reaches the EditText inside the AppCompat SearchView by its library id, so its colour
        // and text appearance can follow the theme attributes.
        val searchEditText: EditText =
            binding.examCategorySearchSv.findViewById(androidx.appcompat.R.id.search_src_text)
        context?.let {
            searchEditText.setTextColor(
                ThemeUtils.getThemeValue(
                    it,
                    R.attr.heading
                )
            )
            setTextAppearanceCompat(
                searchEditText,
                it,
                R.attr.textAppearanceBodyLarge
            )
        }
        binding.examCategorySearchSv.queryHint =
            Html.fromHtml("<font color = #868b96>" + "Search " + groupTitle + " Test Series" + "</font>")
        val title = "$groupTitle Exams - Test Series"
        binding.titleTv.text = title
        binding.examCategorySearchSv.setOnQueryTextListener(
            object :
                SearchView.OnQueryTextListener {
                // Each non-empty change both starts a search and logs a query event, so every edit
                // of the text sends one search. Clearing the text hides the results and the empty
                // state and empties the adapter instead of searching.
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (!newText.isNullOrEmpty()) {
                        searchStateTests(newText)
                        trackSearch(query = newText)
                    } else {
                        binding.resultsRv.isVisible = false
                        binding.emptyStateLayout.root.isVisible = false
                        binding.emptyStateLayout.emptyStateTv.text = ""
                        adapter?.submitList(emptyList())
                    }
                    return true
                }

                // Same handling as onQueryTextChange, except the event is logged before the search
                // is sent. Returning true marks the submit as handled here.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (!query.isNullOrEmpty()) {
                        trackSearch(query = query)
                        searchStateTests(query)
                    } else {
                        binding.resultsRv.isVisible = false
                        binding.emptyStateLayout.root.isVisible = false
                        binding.emptyStateLayout.emptyStateTv.text = ""
                        adapter?.submitList(emptyList())
                    }
                    return true
                }
            }
        )
    }

    /**
     * Only TestSeriesList payloads are handled; any other type, including null, is ignored.
     */
    private fun onGetStateTestSeriesSearchDataSuccess(data: Any?) {
        when (data) {
            is TestSeriesList -> {
                // Example: a non-empty query with no matching series hides the list and shows the
                // empty state. Any results replace the adapter contents with a new list copy and
                // then scroll to the top.
                if (data.popularTestSeries
                    .isNullOrEmpty() || binding.examCategorySearchSv.query.isNullOrEmpty()
                ) {
                    binding.resultsRv.isVisible = false
                    binding.emptyStateLayout.root.isVisible = true
                    binding.emptyStateLayout.emptyStateTv.text = ""
                } else {
                    binding.resultsRv.isVisible = true
                    binding.emptyStateLayout.root.isVisible = false
                    adapter?.submitList(data.popularTestSeries?.toList())
                    // Let the new list settle before scrolling back to the top
                    lifecycleScope.launch {
                        delay(200)
                        binding.resultsRv.smoothScrollToPosition(0)
                    }
                }
                // Checked after the branch above. If the box was cleared while a search was still
                // running, the late response hides both the list and the empty state rather than
                // showing either.
                if (binding.examCategorySearchSv.query.isNullOrEmpty()) {
                    binding.resultsRv.isVisible = false
                    binding.emptyStateLayout.root.isVisible = false
                    binding.emptyStateLayout.emptyStateTv.text = ""
                }
            }
        }
    }

    private fun trackSearch(query: String) {
        val shippingDetails = ShippingDetails()
        // The search text goes in orderId and a fixed page label goes in phone. These fields carry
        // search data to SearchQueryEvent.
        shippingDetails.orderId = query
        shippingDetails.phone = "StateExamPage"
        AnalyticsTracker.track(SearchQueryEvent(shippingDetails), binding.root.context)
    }

    /**
     * Labels reuse QuestionOptions fields. With groupTitle null, imageUrl becomes
     * "StateExamPage-", and a missing series id or name is sent as an empty string.
     */
    private fun trackSeriesClick(series: PopularTestSeries) {
        val deliveryOptions = QuestionOptions().apply {
            hintText = "StateExamPage"
            imageUrl = "StateExamPage-${groupTitle ?: ""}"
            optionTwo = series.id ?: ""
            optionThree = series.name ?: ""
        }

        AnalyticsTracker.track(SearchResultClickedEvent(deliveryOptions), context)
    }

    /**
     * Scoped to this fragment, so the same view model instance is returned for the fragment's
     * lifetime and across configuration changes. The factory receives the fragment's resources.
     */
    fun initViewModels() {
        val factory = StateTestSeriesExploreViewModelFactory(resources)
        viewModel = ViewModelProvider(
            this,
            factory
        )[StateTestSeriesExploreViewModel::class.java]
    }

    fun showKeyboard(view: View) {
        // The keyboard is requested only if the view accepted focus. Posting defers the request to
        // the view's message queue, and findFocus targets the focused child, such as the inner
        // EditText, falling back to the view itself.
        if (view.requestFocus()) {
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // SHOW_IMPLICIT lets the keyboard close when the view loses focus or the screen is left.
            view.post { imm?.showSoftInput(view.findFocus() ?: view, InputMethodManager.SHOW_IMPLICIT) }
        }
    }

    companion object {
        /**
         * Writes the argument keys that readArguments reads back; building the fragment any other
         * way leaves groupId null, so no search would be sent.
         */
        fun newInstance(stateId: String, stateTitle: String): StateTestSeriesSearchFragment {
            val fragment = StateTestSeriesSearchFragment()
            val args = Bundle()
            args.putString("stateSuperGroupId", stateId)
            args.putString("stateSuperGroupTitle", stateTitle)
            fragment.arguments = args
            return fragment
        }
    }
}
