/*
 * Shows a paged list of the user's attempted tests, which a fragment-scoped view model fetches and
 * this fragment renders through a reusable list adapter. The view model emits three streams: a
 * request result that switches between the loading, list, empty and error views; a last-page flag
 * that shows the footer; and reattempt data that opens the test again. A fetch starts on every
 * resume, and further pages are requested as the list scrolls. The two retry buttons fetch again,
 * while the empty-state button asks an activity-scoped view model to refresh.
 */
package com.dornerio.tbapp.mivivo.livePanel.fragments.taldeFen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import jallarix.BaseRepository
import jallarix.CustomGroupViewModel
import bindings.ExamViewModel
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.mivivo.TestAttemptNavigator
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.testapp.mobileverification.BaseMobileVerificationFragment
import testseries.livepanel.ui.LivePanelSectionsViewModel
import testseries.livepanel.ui.TestSeriesSpacingDecoration
import app.extensions.EndlessScrollListener
import viewmodel.factory.TypedViewModelFactory

class AttemptedLiveTestFragment : BaseMobileVerificationFragment() {
    companion object {}

    /**
     * Activity-scoped and shared with sibling screens; this fragment only uses it from the
     * empty-state button.
     */
    lateinit var sharedViewModel: LivePanelSectionsViewModel
    lateinit var binding: ExamViewModel
    lateinit var adapter: BaseRepository
    /**
     * Fragment-scoped and built by the factory from the context; it fetches tests, pages them and
     * emits reattempt events.
     */
    val viewModel: CustomGroupViewModel by viewModels {
        TypedViewModelFactory(CustomGroupViewModel::class) {
            CustomGroupViewModel(requireContext())
        }
    }
    private var decorationAdded = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_attempted_live_test,
            container,
            false
        )
        decorationAdded = false

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, including the first; onResume runs after onViewCreated, so the
        // lateinit adapter is set by then.
        updateTestCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        // Observers bind to viewLifecycleOwner and deliver values only once it is started, which
        // is after onViewCreated returns, so initAdapter below has already run when the first
        // result arrives.
        initViewModelObservers()
        initAdapter()
        initRV()
        initRetryButton()
        initNetworkContainer()
        // The spinner stays up until the first result arrives.
        showLoading()
    }

    private fun hideLoading() {
        binding.stateContainer.visibility = View.GONE
        binding.footer.root.visibility = View.GONE
        // These containers come from the shared UI module's ids, so they are looked up through the
        // view rather than through binding fields.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun initAdapter() {
        // The adapter outlives the view when the fragment goes to the back stack; reusing it keeps
        // the submitted list, and each new RecyclerView is wired to it here.
        if (!::adapter.isInitialized) {
            adapter = BaseRepository(
                context = requireContext(),
                viewModel = viewModel
            )
        }
        binding.recyclerView.adapter = adapter
    }

    private fun initNetworkContainer() {
        // Both empty-state containers hold a child with the same retry id, so each one is searched
        // inside its own container.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }

        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                retry()
            }
    }

    private fun initRV() {
        // With no activity attached, neither a layout manager nor the paging listener is set.
        activity?.let {
            val mLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = mLayoutManager
            // The flag is reset when the view is recreated, so a rebuilt RecyclerView gets its
            // spacing decoration; it only stops a second decoration on the same view.
            if (!decorationAdded) {
                binding.recyclerView.addItemDecoration(TestSeriesSpacingDecoration(it))
                decorationAdded = true
            }
            // Each new view gets one listener. The page number is ignored, and the listener's
            // total item count is handed to the view model.
            binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(mLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    viewModel.loadMoreTests(totalItemsCount)
                }
            })
        }
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.itemAnimator = null
    }

    private fun initViewModel() {
        activity?.let {
            sharedViewModel = ViewModelProviders.of(requireActivity()).get(
                LivePanelSectionsViewModel::class.java
            )
        }
    }

    private fun initViewModelObservers() {
        // Each emission is routed to handleResult, which picks loading, list or error.
        viewModel.getTestsLiveData()?.observe(viewLifecycleOwner) {
            handleResult(it)
        }
        // The footer appears only while the view model reports that no further page exists.
        viewModel.getLastPageLiveData()?.observe(viewLifecycleOwner) { isLastPage ->
            if (isLastPage) {
                binding.footer.root.visibility = View.VISIBLE
            } else {
                binding.footer.root.visibility = View.GONE
            }
        }

        // Null values are skipped, so a cleared event does not start a new attempt.
        viewModel.getReattemptLiveData()?.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                launchReattempt(data)
            }
        }
    }

    // Asks for at least 10 tests, or for as many tests as the list already holds
    private fun updateTestCount() {
        // For example, with 4 rows it asks for 10. With 25 rows of which 20 are
        // TestSeriesSectionTest, it asks for 20. Other row types are not counted.
        val testCount: Int = if (adapter.itemCount > 10) {
            adapter.currentList?.filterIsInstance<TestSeriesSectionTest>()?.count() ?: 0
        } else {
            10
        }
        viewModel.fetchTests(testCount)
    }

    private fun onNetworkError(it: Throwable) {
        it.printStackTrace()
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById(UiR.id.empty_state_no_network_container)
        )
    }

    private fun onServerError(it: Throwable) {
        it.printStackTrace()
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById(UiR.id.empty_state_error_container)
        )
    }

    private fun handleError(it: Throwable) {
        // Connectivity is checked when the error arrives. With a network, the failure is shown as
        // a server error; without one, the offline view appears.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(it)
        else onNetworkError(it)
    }

    private fun retry() {
        // Retry repeats the count rule from resume, so it reloads the tests already shown instead
        // of fetching the next page.
        updateTestCount()
    }

    private fun showTests(it: List<Any>?) {
        hideLoading()
        // A null or empty result hides the list and shows the empty state with its refresh button.
        if (!it.isNullOrEmpty()) {
            binding.emptyState.root.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // The adapter gets a new list instance rather than the one held by the result.
            adapter.submitList(it.toList())
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyState.root.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
    }

    private fun handleResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success ->
                showTests(it.data as List<Any>)
            is RequestResult.Error ->
                handleError(it.throwable)
        }
    }

    private fun launchReattempt(data: DataForReattemptingTest) {
        // Navigation uses this fragment's child fragment manager, with the activity and context
        // passed in as they are.
        TestAttemptNavigator.onReattemptRequested(
            dataForReattempt = data,
            activity = activity,
            context = context,
            fragmentManager = childFragmentManager
        )
        // Called after navigation has started, so the view model learns the event was acted on.
        viewModel.onReattemptHandled()
    }

    private fun initRetryButton() {
        binding.emptyState.emptyStateButton.setOnClickListener {
            // The refresh goes through the shared activity-scoped model, not this fragment's own
            // viewModel.
            sharedViewModel.triggerRefresh()
        }
    }
}
