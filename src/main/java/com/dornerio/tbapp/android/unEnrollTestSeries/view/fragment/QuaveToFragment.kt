/*
 * Shows the list of unenrolled test series and switches among loading, list, no-network,
 * server-error and empty states. Each onResume asks the view model to fetch. Its loadState feeds
 * handleResult, which sends Loading to the spinner, Success to a newly built adapter, and Error to
 * the no-network or server-error panel, chosen by connectivity at that moment. Server errors also
 * post an analytics event with the screen, message, call site and, for HTTP failures, the code and
 * API. Retry buttons in both error panels call refresh, and any messageState emission swaps the
 * list for the empty state.
 */
package com.dornerio.tbapp.android.unEnrollTestSeries.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R
import app.share.CommonUtils
import databinding.FragmentUnenrolledTestSeriesBinding
import app.quaveto.QuaveToViewModel
import decoration.ListItemDecoration
import testseries.TestSeriesAdapter
import retrofit2.HttpException
import viewmodel.factory.TypedViewModelFactory

class QuaveToFragment : BaseFragment() {

    /**
     * Scoped to this fragment and built by the factory with no arguments.
     */
    private val viewModel: QuaveToViewModel by viewModels {
        TypedViewModelFactory(QuaveToViewModel::class) { QuaveToViewModel() }
    }

    private lateinit var binding: FragmentUnenrolledTestSeriesBinding
    /**
     * Records whether the divider is on the current RecyclerView, so that repeated successes don't
     * stack dividers; initRV resets it because a new view hierarchy starts with none.
     */
    private var decorationAdded = false
    /**
     * Replaced with a new instance on each success rather than updated in place.
     */
    private lateinit var adapter: TestSeriesAdapter

    // Caller's class, method and line, used in error reports
    private fun getFileLineNo(): String =
        Thread.currentThread().stackTrace[3].className.let {
            // Frames 0 and 1 are the runtime's stack-trace methods and frame 2 is this method, so
            // frame 3 is the caller; the package's first segment is dropped, e.g. "com.a.B" becomes
            // "a.B.postServerError():205".
            it.substring(it.indexOf(".") + 1) + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
        }

    /**
     * Leaves the empty-state view as it is; only the spinner, the two error panels and the list
     * change.
     */
    private fun hideLoading() {
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Also hides the list, so a refresh blanks the earlier results until the next Success.
     */
    private fun showLoading() {
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    // Shows the empty state in place of the list
    private fun showContent() {
        binding.emptyState.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * initRV must run before any result reaches handleSuccess, since it resets decorationAdded for
     * the new view.
     */
    private fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
    }

    /**
     * Casts data to MutableList<Any>, so a Success payload must be a list; null or any other type
     * throws here.
     */
    private fun initAdapter(data: Any?) {
        adapter = TestSeriesAdapter(requireContext())
        adapter.submitList(data as MutableList<Any>)
        binding.recyclerView.adapter = adapter

        // Example: two successes on the same view add one divider, and after the view is recreated
        // initRV clears the flag, so the new RecyclerView gets exactly one.
        if (!decorationAdded) {
            binding.recyclerView.addItemDecoration(ListItemDecoration(requireContext()))
            decorationAdded = true
        }
    }

    /**
     * Both panels hold a view with the same retry id, so each is searched within its own
     * container; if a container or button is absent, nothing is wired for it.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.apply {
            findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        }

        view?.findViewById<View?>(R.id.empty_state_error_container)?.apply {
            findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        decorationAdded = false
    }

    private fun initViewModelObservers() {
        // Every emission goes through handleResult, including the latest value LiveData replays
        // when the view lifecycle starts again.
        viewModel.loadState.observe(viewLifecycleOwner, ::handleResult)

        // The emitted message is ignored; any emission hides the loading views and shows the empty
        // state in place of the list.
        viewModel.messageState.observe(
            viewLifecycleOwner,
            Observer {
                hideLoading()
                showContent()
            }
        )
    }

    private fun initCloseButton() {
        // Closes the whole host activity rather than removing only this fragment.
        binding.emptyState.actionButton.setOnClickListener { activity?.finish() }
    }

    /**
     * Shows only the no-network panel, leaves the list's visibility unchanged and posts no
     * analytics event.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_no_network_container))

        CommonUtils.showErrorMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Reached when the device is connected but the request failed; the shown message comes from
     * NetworkUtils for this throwable.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View?>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_error_container))

        CommonUtils.showErrorMessage(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        )

        postServerError(throwable)
    }

    private fun handleResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun postServerError(throwable: Throwable) {
        val attr = ErrorStateEventAttributes()

        attr.screen = AnalyticsTracker.getCurrentScreenName()
        attr.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        // Called directly from here, and let is inline and adds no frame, so frame 3 is
        // postServerError and the report names this method's line.
        attr.fileLineNo = getFileLineNo()
        attr.setConstantAttributes(requireContext())

        // Only HTTP failures carry a status code and API; if RetrofitErrorUtils returns null,
        // these become -1 and "", and other throwables leave both fields unset.
        if (throwable is HttpException) {
            attr.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            attr.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }

        postErrorEvent(attr, throwable)
    }

    private fun handleError(it: RequestResult.Error<out Any>) {
        val throwable = it.throwable

        // Connectivity is checked when the error is handled, so a failure while online, such as a
        // timeout, takes the server-error path.
        if (NetworkUtils.isNetworkConnected(requireContext())) onServerError(throwable)
        else onNetworkError(throwable)
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun retry() {
        viewModel.refresh()
    }

    /**
     * The adapter is set before hideLoading makes the list visible.
     */
    private fun handleSuccess(result: RequestResult.Success<out Any>) {
        initAdapter(result.data)
        hideLoading()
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
            com.dornerio.tbapp.R.layout.fragment_unenrolled_test_series,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initCloseButton()
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, not only on first creation, so returning to this screen asks
        // for the data again.
        viewModel.fetchQuaveTo()
    }
}
