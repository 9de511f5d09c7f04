/*
 * Shows a paged, pull-to-refresh list of transactions for the type passed in the fragment
 * arguments, and handles its loading, empty and error states. When the view is created, init
 * observes the view model's results, reads the type, starts a full fetch and sets up the
 * RecyclerView, adapter, refresh and retry controls. Each RequestResult then flows through
 * handleResult: Loading shows the spinner, Success fills the adapter or shows the empty state, and
 * Error picks a no-network or server-error screen. isPageRequestPending and isPaginating are
 * shared by loadMore, the result handlers and full fetches to gate page requests and the spinner.
 */
package com.dornerio.tbapp.transactionsScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.ScreenViewEvent
import binding.NewTransactionFragmentBinding
import com.dornerio.tbapp.base.utils.ToastUtils
import app.transactions.AllTransactionsViewModel
import app.transactions.TransactionAdapter
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.attachLoadMoreListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R
import retrofit2.HttpException
import viewmodel.factory.TypedViewModelFactory

/**
 * Needed for the cast of the untyped success payload to ArrayList<Any> in onSuccess.
 */
@Suppress("UNCHECKED_CAST")
class NewTransactionFragment: BaseFragment() {

    // Short class name, method and line of the caller, used in error reports
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so the frame reported
        // is whoever called getFileLineNo; moving this call into a helper would shift the reported
        // location.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return "$className.${Thread.currentThread().stackTrace[3].methodName}" +
                "():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    /**
     * Scoped to this fragment, so the view model outlives view recreation, and the factory builds
     * it with no arguments.
     */
    private val viewModel by viewModels<AllTransactionsViewModel> {
        TypedViewModelFactory(AllTransactionsViewModel::class) {
            AllTransactionsViewModel()
        }
    }
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Set by loadMore and cleared by errors and by non-empty successes; while it is true, further
     * load-more callbacks do nothing.
     */
    private var isPageRequestPending = false
    private var isPaginating = false
    /**
     * Holds the most recent success payload.
     */
    private var transactions: ArrayList<Any>? = null
    private lateinit var adapter: TransactionAdapter
    /**
     * Stays "" when the arguments lack "transaction_type".
     */
    private var transactionType: String = ""
    private var searchText: String = ""
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: NewTransactionFragmentBinding

    /**
     * Each lookup through view is skipped when the fragment has no view. The empty-state layout is
     * left as it is.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.transactionsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * initRV must run before initAdapter, which assigns the lateinit linearLayoutManager and would
     * throw if it were unset.
     */
    private fun init() {
        initViewModelObservers()
        readArguments()
        fetchTransactions()
        initRV()
        initAdapter()
        initSwipeRefresh()
        initNetworkContainer()
    }

    private fun initAdapter() {
        // The adapter is created once per fragment instance and reused when the view is recreated,
        // so the new RecyclerView gets the existing list.
        if (! ::adapter.isInitialized) {
            adapter = TransactionAdapter()
        }
        binding.apply {
            transactionsRecyclerView.adapter = adapter

            transactionsRecyclerView.layoutManager = linearLayoutManager
            transactionsRecyclerView.adapter = transactionsRecyclerView.adapter
        }

        // Scrolling near the end calls loadMore, which the pending flag gates.
        binding.transactionsRecyclerView.attachLoadMoreListener(
                loadMore = { loadMore() },
                loadMoreFinished = {}
        )
    }

    private fun initNetworkContainer() {
        // Both error layouts contain a view with id retry, and each one starts a full reload.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    /**
     * On a recreated view the new RecyclerView does not hold the stored manager, so the !== test
     * builds a fresh one.
     */
    private fun initRV() {
        // A layout manager is built for each new view, since one cannot be shared between RecyclerViews.
        if (! ::linearLayoutManager.isInitialized || binding.transactionsRecyclerView.layoutManager !== linearLayoutManager) {
            linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.apply {
                transactionsRecyclerView.layoutManager = linearLayoutManager
            }
        }
    }

    private fun initViewModelObservers() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view and added again for
        // each new view without piling up.
        viewModel.results.observe(viewLifecycleOwner, { handleResult(it) })
    }

    private fun readArguments() {
        arguments?.let {
            // Reads the key written by newInstance.
            transactionType = it.getString("transaction_type", "")
        }
    }

    /**
     * Unlike onServerError, no analytics event is posted here.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_error_container))

        // The toast text is derived from the throwable by NetworkUtils.
        val message = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.showToast(requireContext(), message)

        postServerError(e)
    }

    private fun postServerError(e: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()

        eventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, e)
        // Called directly from here, so frame 3 resolves to this method and the report reads like
        // "NewTransactionFragment.postServerError():148".
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())

        // Only HttpException carries a code and API name; when they cannot be read, the code falls
        // back to -1 and the name to "". Other throwables leave both fields at their defaults.
        if (e is HttpException) {
            eventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(e) ?: -1
            eventAttributes.api = RetrofitErrorUtils.getApiName(e) ?: ""
        }
        postErrorEvent(eventAttributes, e)
    }

    /**
     * The when has a branch for each of the three RequestResult cases, each routed to its own
     * handler.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onLoading()
            }
            is RequestResult.Success -> {
                onSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val throwable = result.throwable
        // Stops the refresh spinner and releases the page gate so a later scroll can request
        // again.
        binding.swipeRefresh.isRefreshing = false
        isPageRequestPending = false
        // Connectivity is checked when the error arrives: if connected, the error is treated as a
        // server error and reported, otherwise the no-network screen is shown.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun retry() {
        fetchTransactions()
    }

    private fun onLoading() {
        // During a page load the current list stays visible; only full fetches blank it with the
        // spinner.
        if (! isPaginating)
            showLoading()
    }

    private fun showEmptyState() {
        binding.transactionsRecyclerView.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        // A null context gives a null package name, which goes to isCalveDexPackage unchanged.
        val packageName = context?.applicationContext?.packageName
        // The empty-state action is hidden only in the app that isThisCalveDexApp recognises
        // by package name.
        val shouldHideCTA = AppUtils.isCalveDexPackage(packageName)
        if (shouldHideCTA) {
            binding.emptyState.emptyStateAction.visibility = View.GONE
        } else {
            binding.emptyState.emptyStateAction.visibility = View.VISIBLE
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.transactionsRecyclerView.visibility = View.GONE
    }

    private fun onSuccess(result: RequestResult.Success<Any>) {
        binding.swipeRefresh.isRefreshing = false
        // Each success replaces the list with the whole payload rather than appending to it.
        transactions = result.data as ArrayList<Any>
        hideLoading()
        // An empty payload shows the empty state; otherwise the adapter gets the new list.
        if (transactions?.size == 0) {
            showEmptyState()
        } else {
            isPageRequestPending = false
            adapter.submitList(transactions)
            adapter.notifyDataSetChanged()
        }
    }

    private fun loadMore() {
        if (! isPageRequestPending) {
            isPageRequestPending = true
            // Full reloads, including pull-to-refresh and retry, clear this again so they show
            // the spinner.
            isPaginating = true
            // Sends the same query and type as a full fetch; no page position is passed.
            viewModel.getAllTransactions(getTransactionsQuery(), transactionType)
            adapter.notifyDataSetChanged()
        }
    }

    private fun initSwipeRefresh() {
        binding.apply {
            swipeRefresh.setOnRefreshListener {
                // hideLoading does not hide the empty state, so it is cleared here before the
                // reload.
                emptyState.root.visibility = View.GONE
                fetchTransactions()
            }
        }
    }

    private fun fetchTransactions() {
        // Reset so the Loading result shows the full-screen spinner.
        isPaginating = false
        viewModel.getAllTransactions(getTransactionsQuery(), transactionType)
    }

    /**
     * A fixed JSON object listing the requested transaction fields by name, each set to 1.
     */
    private fun getTransactionsQuery() = "{\"transactions\":{\"_id\":1,\"status\":1, \"txn_id\":1, \"cost\":1, \"sid\":1, \"bundles\":1, \"createdOn\":1, \"updatedOn\":1, \"emiInstallments\":1, \"emiId\":1, \"coupons\":1, \"emiCoupons\":1 }}"

    companion object {
        /**
         * Stores the type under the same key that readArguments reads, so the two keys must match.
         */
        fun newInstance(transactionsType: String): NewTransactionFragment {
            val fragment = NewTransactionFragment()
            val bundle = Bundle()
            bundle.putString("transaction_type", transactionsType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout comes from the payment module's resources, while view ids come from the ui
        // module.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.payment.R.layout.new_transaction_fragment, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the screen is tracked again.
        AnalyticsTracker.trackScreenView(ScreenViewEvent("Transactions"), activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init is called here because its observer needs viewLifecycleOwner and its lookups need
        // the created view.
        init()
    }
}
