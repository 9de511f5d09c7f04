/*
 * Shows a vertical list loaded through XViewModel, with loading, no-network and server-error
 * states. onViewCreated runs init, which creates the view model, subscribes to its results, sets
 * the layout manager and wires the retry buttons, and then fetchData asks the view model to load.
 * Each RequestResult from resultLiveData switches the screen: Loading shows the progress area,
 * Success builds a fresh adapter, and Error picks the offline or server-error state from the
 * current connectivity. Retry simply loads again, and server errors are also sent to analytics
 * with the reporting location.
 */
package com.dornerio.tbapp.base.xScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import app.databinding6.DividerRecyclerBinding
import app.xlist.XListAdapter
import app.xlist.XViewModel
import app.xlist.XViewModelFactory
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.fadeIn
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R

class XFragment : BaseFragment() {
    private lateinit var adapter: XListAdapter
    lateinit var viewModel: XViewModel
    lateinit var binding: DividerRecyclerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.x_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        fetchData()
    }

    private fun init() {
        initViewModel()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
    }

    private fun initViewModel() {
        // The factory supplies the context, and the view model is scoped to this fragment.
        viewModel = ViewModelProviders
            .of(this, XViewModelFactory(requireContext()))
            .get(XViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Bound to the view lifecycle so results stop arriving once the view is destroyed; null
        // values are skipped.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                handleResult(it)
            }
        })

        viewModel.selectedItem.observe(viewLifecycleOwner, Observer {
            handleUnknown(it)
        })
    }

    private fun initAdapter(data: Any?) {
        // Each success builds a new adapter and replaces the old one; data must be an ArrayList,
        // and any other value, including null, makes the cast throw.
        adapter = XListAdapter(requireContext(), viewModel)
        adapter.submitList(data as ArrayList<*>)
        binding.recyclerView.adapter = adapter
    }

    private fun initNetworkContainer() {
        // Both containers hold a child with the id retry, so each is searched inside its own
        // container to wire both buttons.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        }

        view?.findViewById<View>(R.id.empty_state_error_container)?.apply {
            findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    private fun fetchData() {
        viewModel.loadData()
    }

    /**
     * While loading, the list and both error states are hidden and only the progress area shows.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun retry() {
        fetchData()
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result.data)
            is RequestResult.Error -> handleError(result.throwable)
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(data: Any?) {
        initAdapter(data)
        hideLoading()
    }

    private fun handleError(throwable: Throwable) {
        // Connectivity is checked when the error arrives: online means the server failed, offline
        // means the network did.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // The list's visibility is left unchanged; only the two error states and the progress area
        // are switched here.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container).fadeIn()
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container).fadeIn()
        // The toast text comes from NetworkUtils, which maps the throwable to a message.
        val error = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(
            requireContext(),
            error
        )
        // Only server errors go to analytics; network errors show the offline state and a toast
        // without reporting.
        postServerError(throwable)
    }

    private fun handleUnknown(data: Any?) {
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().run {
            setScreen(AnalyticsTracker.getCurrentScreenName())
            // If the fragment has no context, the let yields null and toString stores the text
            // "null".
            setErrorMsg(context?.let { NetworkUtils.getErrorMessage(it, throwable) }.toString())
            setFileLineNo(getFileLineNo())
            setConstantAttributes(requireContext())
            this
        }
        // The filled attributes and the original throwable go to BaseFragment's postErrorEvent.
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    //region Helpers -----
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, which gives the
        // direct caller: here always postServerError.
        val fullyClassName = Thread.currentThread().stackTrace[3].className
        // Keeps only the simple class name, turning a dotted name such as a.b.XFragment into
        // XFragment, so the result reads like XFragment.postServerError():<line>.
        val className = fullyClassName.substring(fullyClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber

        return "$className.$methodName():$lineNumber"
    }
    //endregion

    companion object
}
