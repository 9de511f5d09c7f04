/*
 * Shows a paged list of suggested test series and switches between the list, a loading spinner, a
 * server-error view and a no-network view according to the view model's request state.
 * onViewCreated runs a fixed setup sequence that builds the adapter, obtains the view model,
 * subscribes to its paged list and request results, and then configures the RecyclerView and the
 * retry buttons. Each RequestResult goes to handleResult, which uses the view model's emptiness
 * check to choose between a full-screen state and a short message over existing items. Server
 * errors are also reported as an analytics event; retry taps from either error view call the view
 * model's retry.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.welnoLor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import databinding.FragmentSuggestedTestsBinding
import app.share.CommonUtils
import retrofit2.HttpException
import app.testseries.popular.PopularTestSeriesAdapter as SuggestedTestsAdapter
import app.testseries.popular.TestSeriesItemDecoration as SpacingItemDecoration
import app.testseries.popular.PopularTestSeriesViewModel as SuggestedTestsViewModel
import app.testseries.popular.ViewModelFactory as SuggestedTestsViewModelFactory

class WelnoLorFragment : BaseFragment() {

    private lateinit var viewModel: SuggestedTestsViewModel
    private lateinit var binding: FragmentSuggestedTestsBinding
    private lateinit var adapter: SuggestedTestsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_suggested_tests,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The adapter and the view model must exist before observeViewModel, because its observers
     * call adapter.submitList and read viewModel.
     */
    private fun init() {
        initAdapter()
        initViewModels()
        observeViewModel()
        initRV()
        initNetworkContainer()
    }

    private fun initAdapter() {
        adapter = SuggestedTestsAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun initNetworkContainer() {
        val emptyStateNoNetworkError = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        val emptyStateErrorContainer = view?.findViewById<View>(UiR.id.empty_state_error_container)
        emptyStateNoNetworkError?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            onNoNetworkRetryClick(it)
        }
        emptyStateErrorContainer?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            onErrorRetryClick(it)
        }
    }

    private fun initRV() {
        // A vertical, non-reversed list; the activity supplies the context.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                requireActivity()
            )
        )
        // Pull-to-refresh starts disabled, but a listener is still set so a refresh reaches
        // viewModel.refresh whenever the layout is enabled.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    private fun onRefreshRequested() {
        viewModel.refresh()
    }

    private fun initViewModels() {
        // The view model is scoped to this fragment and survives configuration changes; the
        // factory gives it the fragment's resources.
        viewModel = ViewModelProviders.of(
            this,
            SuggestedTestsViewModelFactory(
                resources
            )
        ).get(
            SuggestedTestsViewModel::class.java
        )
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Observing with viewLifecycleOwner ties both subscriptions to the view, so they stop
            // when the view is destroyed and are added again on the next onViewCreated.
            welnoLor.observe(
                viewLifecycleOwner,
                Observer { pagedList ->
                    adapter.submitList(pagedList)
                }
            )
            getTestSeriesRequestResult().observe(
                viewLifecycleOwner,
                Observer { requestResult ->
                    handleResult(requestResult)
                }
            )
        }
    }

    private fun handleResult(requestResult: RequestResult<*>) {
        // When items are already shown, a load keeps them on screen without a spinner, and a
        // failure only shows the network message instead of replacing the list with an error view.
        when (requestResult) {
            is RequestResult.Loading -> {
                if (viewModel.isWelnoLorEmpty()) showLoading()
            }
            is RequestResult.Success -> {
                // Success also clears any swipe-refresh indicator and shows the list again.
                hideLoading()
            }
            is RequestResult.Error -> {
                if (!viewModel.isWelnoLorEmpty()) {
                    CommonUtils.showErrorMessage(
                        requireContext(),
                        getString(ResourceR.string.network_not_found)
                    )
                } else {
                    handleError(requestResult.throwable)
                }
            }
        }
    }

    /**
     * When the device reports a connection, the failure is treated as a server error (error view
     * plus analytics); with no connection it gets the no-network view and no event.
     */
    private fun handleError(throwable: Throwable) = NetworkUtils.isNetworkAvailable(requireContext()).let {
        if (it) onServerError(throwable) else onNetworkError(throwable)
    }

    /**
     * Indexes 0 and 1 are the runtime's stack-trace methods and 2 is this method, so index 3 is the
     * caller, postServerError. Everything up to the first dot is dropped, e.g. "com.dornerio.X"
     * gives "testbook.X.postServerError():227".
     */
    private fun getFileLineNo(): String {
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // If the class name contains no dot, indexOf returns -1, so the substring starts at 0 and
        // the full name is kept.
        val className = fullClassName.substring(fullClassName.indexOf(".") + 1)
        return className + "." +
            Thread.currentThread().stackTrace[3].methodName +
            "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * The error container is made visible before the fade-in, and the progress and no-network
     * views are hidden, so only one state shows at a time.
     */
    private fun onServerError(throwable: Throwable) {
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showErrorMessage(requireContext(), errorMessage)
        // getFileLineNo reads a fixed stack depth, so postServerError must stay the method that
        // calls it directly; adding a wrapper between them changes which frame is recorded.
        postServerError(throwable)
    }

    private fun onNetworkError(throwable: Throwable) {
        binding.stateContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.setScreen(AnalyticsTracker.getCurrentScreenName())
        errorStateEventAttributes.setErrorMsg(NetworkUtils.getErrorMessage(context, throwable))
        errorStateEventAttributes.setFileLineNo(getFileLineNo())
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            val exception: HttpException = throwable
            // Only Retrofit HTTP failures carry an error code and an API path; -1 and an empty
            // string stand in when those helpers return null.
            errorStateEventAttributes.setErrorCode(RetrofitErrorUtils.getErrorCode(exception) ?: -1)
            errorStateEventAttributes.setApi(RetrofitErrorUtils.getApi(exception) ?: "")
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    private fun retry() {
        viewModel.retry()
    }

    /**
     * The list is hidden while the spinner shows, and both error views are cleared so a retry
     * never shows a spinner and an error together.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.stateContainer.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.stateContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Both retry buttons lead to the same viewModel.retry; the clicked view is not used.
     */
    private fun onNoNetworkRetryClick(view: View) = retry()

    private fun onErrorRetryClick(view: View) = retry()
}
