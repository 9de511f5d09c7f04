/*
 * Shows a list of test series for one category, paged through a view model, with loading,
 * no-network and server-error states drawn over the list. onCreateView inflates the binding, and
 * onViewCreated runs init, which builds the view model from the category id in the arguments,
 * observes its paged list and request results, and wires the adapter, the RecyclerView and the
 * retry buttons. Each RequestResult toggles container visibility in handleResult. An error with an
 * empty list picks the no-network or server-error screen from the connectivity at that moment, and
 * only server errors are posted to analytics. onResume refreshes only while the list sits at its
 * top.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.testSeriesCategoriesDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R
import app.databinding5.FragmentTestsByCategoryBinding
import app.share.CommonUtils
import retrofit2.HttpException
import testseries.explore.ui.TestSeriesAdapter
import testseries.explore.ui.TestSeriesExploreViewModel
import testseries.explore.ui.TestSeriesExploreViewModelFactory
import testseries.explore.ui.TestSeriesItemDecoration

class TestsListByCategoryFragment : BaseFragment() {
    private lateinit var viewModel: TestSeriesExploreViewModel
    private lateinit var adapter: TestSeriesAdapter

    private lateinit var binding: FragmentTestsByCategoryBinding

    /**
     * Builds a label of the form package.Class.method():N from a stack frame, for the analytics
     * event in postServerError.
     */
    private fun getFileLineNo(): String {
        var stringBuilder = ""
        // Index 3 skips the runtime's two stack-trace frames and getFileLineNo itself, so this
        // names the caller (postServerError) rather than this helper.
        var className = Thread.currentThread().stackTrace[3].className
        // Drops only the first package segment, e.g. "a.b.C" becomes "b.C".
        className = className.substring(className.indexOf(".") + 1)
        stringBuilder = className +
                "." + Thread.currentThread().stackTrace[3].methodName +
                "()" +
                ":" +
                Thread.currentThread().stackTrace[3].lineNumber
        return stringBuilder
    }

    companion object Factory {
        /**
         * The "CATEGORY_ID" key must match the one read back in getCategoryId, or the view model
         * gets no factory.
         */
        fun newInstance(categoryId: String): TestsListByCategoryFragment {
            val fragment = TestsListByCategoryFragment()
            val bundle = Bundle().apply {
                putString("CATEGORY_ID", categoryId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stops the swipe indicator, hides all three overlay containers and shows the list. The
     * container lookups go through view?, so they are skipped silently once the view is gone.
     */
    private fun hideLoading() {
        binding.apply {
            swipeRefreshLayout.isRefreshing = false
            view?.findViewById<View>(
                R.id.progress_bar_container
            )?.visibility = View.GONE

            view?.findViewById<View>(
                R.id.empty_state_no_network_container
            )?.visibility = View.GONE

            view?.findViewById<View>(
                R.id.empty_state_error_container
            )?.visibility = View.GONE

            progressBar.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

    }

    /**
     * initViewModels must run first because the observers and the adapter both use viewModel.
     * Observers attached to viewLifecycleOwner here get no values until the view lifecycle reaches
     * started, after onViewCreated, so adapter is assigned before submitList can run.
     */
    private fun init() {
        initViewModels()
        observeViewModel()
        initAdapter()
        initRV()
        initNetworkContainer()
    }

    private fun initAdapter() {
        adapter = TestSeriesAdapter(viewModel)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Both empty-state containers hold a view with the same retry id, so each lookup is scoped to
     * its container first. Both buttons end in viewModel.retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(
            R.id.empty_state_no_network_container
        )?.findViewById<TextView>(
            com.dornerio.tbapp.R.id.retry
        )?.setOnClickListener {
            onNoNetworkRetry(it)
        }

        view?.findViewById<View>(
            R.id.empty_state_error_container
        )?.findViewById<TextView>(
            com.dornerio.tbapp.R.id.retry
        )?.setOnClickListener {
            onErrorRetry(it)
        }
    }

    private fun onErrorRetry(it: View) {
        retry()
    }

    private fun retry() {
        viewModel.retry()
    }

    private fun onNoNetworkRetry(it: View) {
        retry()
    }

    private fun initRV() {
        binding.apply {
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(TestSeriesItemDecoration(requireActivity()))
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // With the layout disabled, a swipe gesture cannot start a refresh, so the listener
            // below runs only if the layout is enabled again.
            swipeRefreshLayout.isEnabled = false
            swipeRefreshLayout.setOnRefreshListener {
                onRefresh()
            }

        }
    }

    private fun onRefresh() {
        viewModel.refreshData()
    }

    private fun refreshIfAtTop() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePostition = layoutManager.findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition returns -1 when nothing is visible, such as an empty list,
        // and 0 at the top. At position 5 no refresh happens, so the scroll position is kept.
        if (firstVisiblePostition in -1..0) {
            viewModel.refreshData()
        }
    }

    private fun initViewModels() {
        // Runs before the view model exists, so the spinner shows at once.
        showLoading()
        // Without a category id the factory is null, and ViewModelProviders falls back to its
        // default factory.
        val factory = getCategoryId()?.let {
            TestSeriesExploreViewModelFactory(
                it,
                resources
            )
        }
        // The view model is scoped to this fragment, so it outlives configuration changes. The
        // factory is used only when no instance exists yet.
        viewModel = ViewModelProviders.of(this, factory).get(
            TestSeriesExploreViewModel::class.java
        )
    }

    private fun getCategoryId(): String? {
        return arguments?.getString("CATEGORY_ID")
    }


    private fun observeViewModel() {
        viewModel.pagedList.observe(viewLifecycleOwner, Observer { list ->
            adapter.submitList(list)
        })
        // Null results are ignored, so the current screen state stays as it is.
        viewModel.exploreResult.observe(viewLifecycleOwner, Observer { result ->
            result?.let { handleResult(it) }
        })
    }


    private fun showLoading() {

        binding.apply {
            view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE

            recyclerView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun showError(t: Throwable) {
        // The choice rests on connectivity when the error arrives, not on the throwable's type:
        // the same exception shows the no-network screen while offline.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }

    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_error_container))

        CommonUtils.showErrorMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), t)
        )
        // Only this path posts an analytics event. Network errors are shown but not posted.
        postServerError(t)
    }

    /**
     * Loading and Success map directly to showLoading and hideLoading. Error depends on whether
     * the list already has items.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()

            is RequestResult.Success -> hideLoading()

            is RequestResult.Error -> {
                // When items are already shown, the list stays visible and the network_not_found
                // message is shown, whatever the cause of the error.
                if (!viewModel.isListEmpty()) {
                    hideLoading()
                    CommonUtils.showErrorMessage(
                        requireContext(),
                        getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
                    )
                } else {
                    showError((result as RequestResult.Error).throwable)
                }
            }
        }
    }

    private fun postServerError(t: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, t)
        // Called directly from postServerError, so the frame at index 3 in getFileLineNo is this
        // method.
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())

        if (t is HttpException) {
            // A null from the utilities becomes -1 and "". For other throwables these fields keep
            // their defaults from ErrorStateEventAttributes.
            errorStateEventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(t) ?: -1
            errorStateEventAttributes.api = RetrofitErrorUtils.getApiName(t) ?: ""
        }

        postErrorEvent(errorStateEventAttributes, t)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_tests_by_category,
            container, false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated has already run init by now, so the layout manager cast finds the
        // LinearLayoutManager set in initRV.
        refreshIfAtTop()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here, not in onCreateView, because it looks up views through view and observes
        // with viewLifecycleOwner, and both need the created view.
        init()
    }
}
