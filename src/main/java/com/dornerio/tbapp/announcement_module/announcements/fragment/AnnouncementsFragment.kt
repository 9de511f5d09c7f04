/*
 * Shows a list of announcements for the doc ID and collection passed as fragment arguments.
 * onViewCreated runs init, which reads the arguments, builds the recycler view, observes the view
 * model and wires the retry buttons, and then requests data. Results come back as RequestResult
 * values through the activity-scoped view model. handleResult switches between the shimmer, the
 * list or empty view, and the no-network or server-error containers. Server errors also show a
 * toast and post an analytics event. Read-more clicks arrive as events and open a bottom sheet.
 */
package com.dornerio.tbapp.announcement_module.announcements.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.announcement_module.R
import com.dornerio.tbapp.announcement_module.announcements.superAnnouncements.bottomsheet.AnnouncementBottomSheet
import databinding.AnnouncementsBinding2
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.ui.R.id as UiIdResources
import announcements.AnnouncementsAdapter2
import announcements.AnnouncementsViewModel
import app.common.ConsumingEventObserver
import app.extensions.mirror
import app.obredex.landing.GalraVelDashboardRepo
import viewmodel.factory.TypedViewModelFactory

class AnnouncementsFragment : BaseFragment() {
    /**
     * Nullable so that setItems can rebuild the adapter if it is missing; it is created in
     * setupRecyclerView.
     */
    private var adapter: AnnouncementsAdapter2? = null

    companion object Factory {

        fun newInstance(bundle: Bundle) = AnnouncementsFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Scoped to the hosting activity, so the instance and its results outlive this fragment's
     * view. The factory runs only when no instance exists yet and builds the repo from this
     * fragment's resources.
     */
    private val viewModel by activityViewModels<AnnouncementsViewModel> {
        TypedViewModelFactory(AnnouncementsViewModel::class) {
            AnnouncementsViewModel(
                GalraVelDashboardRepo(resources)
            )
        }
    }

    lateinit var binding: AnnouncementsBinding2
    /**
     * These three stay empty until readArguments fills docId and collection; sectionId is passed
     * to the view model exactly as it stands here.
     */
    private var docId = ""
    private var sectionId = ""
    private var collection = ""

    // Describes the caller of this method as "Class.method():line"
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, naming the direct
        // caller; moving this call into a helper would shift the frame and report the wrong place.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps the text after the last dot, so "a.b.AnnouncementsFragment" becomes
        // "AnnouncementsFragment"; with no dot, lastIndexOf returns -1 and the whole name is kept.
        val fileName =
            fullClassName.substring(
                fullClassName.lastIndexOf(".") + 1,
            )
        // Yields something like "AnnouncementsFragment.postServerError():42".
        return "$fileName.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    /**
     * Reveals the list; setItems, which runs right after this on success, may swap it for the
     * empty view.
     */
    private fun hideLoading() {
        setLoadingVisible(false)
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        binding.loadingContainer.visibility = View.GONE
    }

    /**
     * The isEmpty value comes from setItems after it submits the list.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.parentRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // Both the empty state and a non-empty list hide the error and progress containers.
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility =
            View.GONE
    }

    /**
     * Runs from onViewCreated because observeViewModel needs viewLifecycleOwner and
     * setupRecyclerView needs the binding. readArguments must come before loadAnnouncements uses
     * docId and collection.
     */
    private fun init() {
        readArguments()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
    }

    /**
     * Each container has its own retry view; the null-safe lookups mean a missing container simply
     * gets no listener.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    /**
     * The shimmer is stopped as well as hidden, so no animation keeps running off-screen.
     */
    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * Missing keys fall back to empty strings; null arguments leave the current values untouched.
     */
    private fun readArguments() {
        arguments?.let {
            docId = it.getString("doc_id") ?: ""
            collection = it.getString("collection") ?: ""
        }
    }

    /**
     * The outcome reaches the screen only through resultLiveData, which is observed in
     * observeViewModel.
     */
    private fun loadAnnouncements() {
        viewModel.getAnnouncementPageData(docId, collection, sectionId)
    }

    /**
     * Unlike the server-error path, this shows no toast and posts no analytics event.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiIdResources.empty_state_no_network_container))
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiIdResources.empty_state_error_container))
        showErrorToast(e)
        postServerError(e)
    }

    private fun postServerError(
        e: Throwable,
    ) {
        // Non-HTTP errors leave errorCode and api unset; for HTTP errors a missing code becomes -1
        // and a missing api becomes "".
        val baseEvent = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, e)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (e is retrofit2.HttpException) {
                errorCode = RetrofitErrorUtils.getErrorCode(e) ?: -1
                api = RetrofitErrorUtils.getApi(e) ?: ""
            }
        }

        postErrorEvent(
            baseEvent,
            e
        )
    }

    private fun setupRecyclerView() {
        val recycler = binding.parentRecyclerView
        recycler.layoutManager = LinearLayoutManager(requireContext())
        // With the animator removed, list updates redraw without item animations.
        recycler.itemAnimator = null
        adapter = AnnouncementsAdapter2(recycler.context, viewModel)
        recycler.adapter = adapter
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed, and a
        // recreated view registers only one live observer.
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            handleResult(it)
        }

        viewModel.announcementOnReadMoreClicked.mirror().observe(
            viewLifecycleOwner,
            ConsumingEventObserver {
                // The bottom sheet is shown in childFragmentManager, which ties its lifetime to
                // this fragment.
                showAnnouncementBottomSheet(it)
            }
        )
    }

    /**
     * Retries with the same arguments; the Loading result then restores the shimmer.
     */
    private fun retry() {
        loadAnnouncements()
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> {
                hideLoading()
                // Success data is taken as the list to display; data that is not a List would
                // throw ClassCastException here.
                setItems(result.data as List<Any>)
            }
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Error<*> -> {
                showError(result)
            }
        }
    }

    private fun showAnnouncementBottomSheet(item: AnnouncementItem) {
        AnnouncementBottomSheet.show(
            childFragmentManager,
            item
        )
    }

    private fun showLoading() {
        setLoadingVisible(true)
        // While loading, the shimmer in loadingContainer replaces the list, and every error and
        // progress container is hidden.
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE

        binding.parentRecyclerView.visibility = View.GONE
        binding.loadingContainer.visibility = View.VISIBLE
    }

    private fun showError(it: RequestResult.Error<*>) {
        val t = it.throwable

        setLoadingVisible(false)
        // Connectivity is checked when the error is handled: if connected, it is treated as a
        // server error, otherwise as a network error.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }

    private fun setItems(items: List<Any>) {
        if (adapter == null) {
            setupRecyclerView()
        }
        // If the adapter is still null, itemCount is null, and null == 0 is false, so the list
        // stays visible instead of the empty view.
        adapter?.submitList(items)

        setEmptyState(adapter?.itemCount == 0)
    }

    private fun showErrorToast(e: Throwable) {
        val message = NetworkUtils.getErrorMessage(
            requireContext(),
            e
        )
        ToastUtils.show(requireContext(), message)
    }

    /**
     * Inflated without attaching to the container; binding is assigned before root is returned, so
     * it is ready by onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<AnnouncementsBinding2>(
        inflater,
        R.layout.fragment_announcements,
        container,
        false
    ).apply {
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Runs on every view creation, including after a configuration change, so the shared view
        // model is asked to fetch again.
        loadAnnouncements()
    }
}
