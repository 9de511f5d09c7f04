/*
 * Shows notifications from NotificationViewModel as a paged list, with rows that can be removed.
 * Each Loading, Success or Error result from notificationsResult picks which view is visible: the
 * list, the progress bar, the empty state or an error layout. Each show method hides the views
 * that would conflict with it. Scrolling near the end asks for the next page, and the loadingMore
 * flag allows only one request at a time. A successful delete removes the row at the position that
 * the response reports.
 */
package com.dornerio.tbapp.notifications.notificationList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.extensions.EndlessScrollListener

import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.models.notification.NotificationResponse
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import notifications.NotificationAdapter
import notifications.NotificationViewModel
import notifications.NotificationViewModelFactory
import com.dornerio.tbapp.notifications.R
import databinding.NotificationFragmentBinding

class NotificationFragment : BaseFragment() {

    lateinit var binding: NotificationFragmentBinding
    lateinit var viewModel: NotificationViewModel
    lateinit var adapter: NotificationAdapter

    private lateinit var notificationListLayoutManager: LinearLayoutManager

    /**
     * Every row received so far, across all pages. Deletes never shrink it, so it only tells
     * whether any page has arrived.
     */
    private val results = ArrayList<Result>()
    /**
     * The rows the adapter currently shows. updateList replaces this with a fresh copy each time.
     */
    private var displayedResults = ArrayList<Result>()
    /**
     * Set when a scroll requests the next page. It is cleared only when a page that has rows
     * arrives.
     */
    private var loadingMore = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.notification_fragment,
                container,
                false
            )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before the observers and the adapter use it. The observers are
        // attached before the first request, so its Loading result is seen.
        initViewModel()
        observeViewModel()
        initViews()
        fetchNotifications()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders
            .of(this, NotificationViewModelFactory())
            .get(NotificationViewModel::class.java)
    }

    private fun initViews() {
        notificationListLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = NotificationAdapter(viewModel)
        binding.notificationsRecyclerView.apply {
            setLayoutManager(notificationListLayoutManager)
            addOnScrollListener(object : EndlessScrollListener(notificationListLayoutManager) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    recyclerView: RecyclerView
                ) {
                    // One page request at a time; cleared once the next results arrive
                    if (!loadingMore) {
                        loadingMore = true
                        viewModel.getNotifications()
                    }
                }
            })
            // Inside apply, adapter means the RecyclerView's own property, so the qualified this
            // is needed to reach the fragment's field.
            adapter = this@NotificationFragment.adapter
        }
    }

    private fun fetchNotifications() {
        viewModel.getNotifications()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties each observer to the fragment's view, so updates
        // stop when the view is destroyed.
        viewModel.notificationsResult.observe(
            viewLifecycleOwner,
            this::onNotificationsObserved
        )

        viewModel.deleteResult.observe(
            viewLifecycleOwner,
            this::onDeleteObserved
        )
    }

    private fun onNotificationsObserved(result: RequestResult<*>?) {
        result?.let { handleResult(it) }
    }

    private fun onDeleteObserved(result: RequestResult<*>?) {
        result?.let { handleDeleteResult(it) }
    }

    /**
     * Only a successful delete changes the list. Loading and Error results from a delete are
     * ignored.
     */
    private fun handleDeleteResult(result: RequestResult<*>) = when (result) {
        is RequestResult.Loading -> Unit
        is RequestResult.Success -> handleDeleteSuccess(result)
        is RequestResult.Error -> Unit
    }

    private fun handleDeleteSuccess(result: RequestResult.Success<*>) {
        if (result.data is NotificationDeleteResponse) {
            val deletePosition = (result.data as NotificationDeleteResponse).deletePosition
            // With 3 rows displayed, position 2 removes the last row. A position of 3 or more is
            // ignored.
            if (displayedResults.size > deletePosition) {
                // The new list is built as a copy so that displayedResults, which the adapter
                // holds, is not edited in place.
                val newList = ArrayList(displayedResults)
                newList.removeAt(deletePosition)
                updateList(newList)
            }
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleNotificationsSuccess(result)
            is RequestResult.Error -> showNetworkError()
        }
    }

    private fun handleNotificationsSuccess(result: RequestResult.Success<*>) {

        // If the data is not a NotificationResponse, nothing happens.
        val response = result.data as? NotificationResponse
        response?.let {
            // The result is null if any link in the chain is null.
            val list = it.data?.notifications?.results as ArrayList<Result>?

            if (list.isNullOrEmpty() && results.isEmpty()) {
                hideLoading()
                showEmptyState()
            }

            list?.let {
                if (it.size > 0) {
                    showContent()
                    // Pages build up in results; displayedResults is a separate copy that deletes
                    // shrink, and a later page is appended to that copy.
                    results.addAll(it)
                    // For example, 10 rows with 2 deleted leaves 8 displayed. A next page of 10
                    // then gives 18 displayed rows, while results holds 20.
                    updateList(ArrayList(displayedResults + it))
                    loadingMore = false
                } else if (displayedResults.isEmpty()) {
                    // An empty page shows the empty state only when no rows are displayed.
                    showEmptyState()
                }
            }
        }
    }

    private fun showNetworkError() {

        // Connectivity decides which error layout appears. Both retry buttons ask for
        // notifications again.
        if (!NetworkUtils.isConnected(context)) {
            binding.noNetworkLayout.root.visibility = View.VISIBLE
            binding.noNetworkLayout.retryButton.setOnClickListener {
                onOfflineRetryClick(it)
            }
        } else {
            binding.errorStateLayout.root.visibility = View.VISIBLE
            binding.errorStateLayout.retryButton.setOnClickListener {
                onRetryClick(it)
            }
        }

        // The error state replaces the list, the progress bar and the empty state.
        hideList()
        hideLoading()
        hideEmptyState()
    }

    private fun showContent() {
        binding.notificationsRecyclerView.visibility = View.VISIBLE
        hideEmptyState()
        hideLoading()
        hideErrorState()
    }

    private fun updateList(list: ArrayList<Result>) {
        // Keeping a copy means later changes to the caller's list do not reach the adapter.
        displayedResults = ArrayList(list)
        adapter.submitList(displayedResults)

        // Deleting the last remaining row ends up here and shows the empty state.
        if (list.size == 0) {
            showEmptyState()
        }
    }

    private fun showLoading() {
        // The progress bar appears only while no rows are displayed. Loading a later page leaves
        // the list visible.
        if (displayedResults.size == 0) {
            binding.progressBar.visibility = View.VISIBLE
            hideList()
            hideErrorState()
            hideEmptyState()
        }
    }

    private fun showEmptyState() {
        binding.emptyStateLayout.visibility = View.VISIBLE
        hideList()
        hideLoading()
        hideErrorState()
    }

    private fun hideList() {
        binding.notificationsRecyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    private fun hideEmptyState() {
        binding.emptyStateLayout.visibility = View.GONE
    }

    private fun hideErrorState() {
        binding.noNetworkLayout.root.visibility = View.GONE
        binding.errorStateLayout.root.visibility = View.GONE
    }

    /**
     * The error layout stays visible until a later Loading result (when no rows are shown) or a
     * Success with rows hides it.
     */
    private fun onRetryClick(view: View) {
        viewModel.getNotifications()
    }

    private fun onOfflineRetryClick(view: View) {
        viewModel.getNotifications()
    }

    companion object
}
