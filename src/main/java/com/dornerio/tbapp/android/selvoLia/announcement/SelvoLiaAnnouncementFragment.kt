/*
 * Shows a course's announcement list and switches between the list, loading, network-error,
 * server-error and empty views. Once the activity is created, it binds two activity-scoped view
 * models and observes the announcement view model's item list and task state. It then wires the
 * retry and empty-state clicks and requests announcements for the course id from its arguments.
 * Item updates either build a fresh adapter or show the empty state. Task-state updates toggle the
 * loading and error containers, which are looked up by id inside the inflated view. Retry pushes a
 * loading state and repeats the request.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.ui.R
import course.navigation.SelvoLiaViewModel
import app.databinding5.SelvoLiaAnnouncementBinding
import app.share.CommonUtils
import status.model.StatusMessage

class SelvoLiaAnnouncementFragment : BaseFragment(){

    /**
     * Replaced with a new instance on each non-empty item update rather than reused.
     */
    lateinit var adapter: com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementAdapter
    private lateinit var viewModel: com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementViewModel
    private lateinit var binding: SelvoLiaAnnouncementBinding
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    companion object{
        /**
         * Argument keys read by checkIsSuper and getCourseId; callers put them in the bundle
         * passed to newInstance.
         */
        const val IS_SUPER = "is_super"
        const val COURSE_ID = "course_id"

        /**
         * Attaches the bundle unchanged as the fragment's arguments, so it must carry COURSE_ID,
         * plus IS_SUPER when the super empty state is wanted.
         */
        fun newInstance(bundle: Bundle): com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementFragment {
            val fragment = com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Setup waits until here so the binding and view from onCreateView exist for the findViewById
     * lookups and for viewLifecycleOwner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.purchased_course_announcement_fragment,
                container,
                false
            )
        return binding.root
    }

    private fun checkIsSuper(): Boolean {
        // A missing bundle and a missing key both yield false.
        return arguments?.getBoolean(IS_SUPER) ?: false
    }

    private fun getCourseId(): String {
        // With arguments set, a missing COURSE_ID throws NullPointerException at the !!; with no
        // arguments at all, an empty id is sent to the view model.
        if (arguments != null) {
            return arguments?.getString(COURSE_ID)!!
        }
        return ""
    }

    private fun getSelvoLiaAnnouncement() {
        viewModel.getSelvoLiaAnnouncement(getCourseId())
    }

    /**
     * Clears every overlay: the empty view, the state container, and the progress, no-network and
     * error containers, leaving only whatever list is shown.
     */
    private fun hideLoading() {
        binding.stateContainer.emptyState.root.visibility = View.GONE
        binding.stateContainer.root.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideViews() {
        binding.announcementRecyclerView.visibility = View.GONE
    }

    private fun init() {
        // The view models must exist before the observers attach, and the observers and retry
        // listeners are in place before the request starts so its results and failures reach the
        // UI.
        initViewModel()
        initViewModelObservers()
        initViews()
        getSelvoLiaAnnouncement()
    }

    private fun initAdapter(list: ArrayList<Any>) {
        // Each call creates a new adapter and layout manager and hands the list to submitList as
        // is.
        adapter = com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementAdapter()
        binding.announcementRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.announcementRecyclerView.adapter = adapter
        adapter.submitList(list)
    }

    private fun initClickListeners(){
        binding.stateContainer.emptyState.root.setOnClickListener {
            // Signals the activity-scoped SelvoLiaViewModel, so whatever observes
            // getEmptyStateClicked reacts outside this fragment.
            selvoLiaViewModel.getEmptyStateClicked().value = true
        }
    }

    private fun initNetworkContainer() {
        // The no-network and error containers each hold a view with id retry, and both get the
        // same handler.
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    private fun initViewModel() {
        // Scoped to the activity, so this view model and its LiveData outlive the fragment, and a
        // value set earlier is redelivered when the observers below attach.
        viewModel = ViewModelProviders.of(
            requireActivity(),
            com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementViewModelFactory(
                resources
            )
        ).get(com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementViewModel::class.java)
        selvoLiaViewModel = ViewModelProviders.of(requireActivity()).get(SelvoLiaViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Null or empty lists go to showEmptyState, which also hides the progress container,
        // because the view model posts no loaded state for them.
        viewModel.selvoLiaAnnouncementItems.observe(
            viewLifecycleOwner, Observer { list ->
                if (list != null && list.isNotEmpty()) {
                    initAdapter(list)
                } else {
                    showEmptyState()
                }
            }
        )

        // Dispatches on the status string; for example, an UnknownHostException in the view model
        // arrives as network_failed_state and shows the no-network container, while any other
        // value, including null, leaves the views as they are.
        viewModel.taskState.observe(
            viewLifecycleOwner, Observer { state ->
                when (state?.state) {
                    "network_failed_state" -> {
                        onNetworkError()
                    }
                    "loaded" -> {
                        showViews()
                        hideLoading()
                    }
                    "loading" -> showLoading()
                    "request_failed_state" -> {
                        onServerError(state.message)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        )
    }

    private fun initViews() {
        initNetworkContainer()
        initClickListeners()
    }

    /**
     * Shows the no-network container with the list hidden and also raises the network_not_found
     * message.
     */
    private fun onNetworkError() {
        binding.stateContainer.emptyState.root.visibility = View.GONE
        binding.stateContainer.root.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
        hideViews()
    }

    /**
     * Same layout as onNetworkError but with the error container, and the view model's message,
     * which may be null, is passed on as is.
     */
    private fun onServerError(message: String?){
        binding.stateContainer.emptyState.root.visibility = View.GONE
        binding.stateContainer.root.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_error_container))
        CommonUtils.showErrorMessage(requireContext(),message)
        hideViews()
    }

    private fun retry() {
        // Set directly on the shared LiveData so the observer switches to the loading view before
        // the request restarts.
        viewModel.taskState.value =
            StatusMessage("loading")
        getSelvoLiaAnnouncement()
    }

    private fun showEmptyState() {
        binding.stateContainer.root.visibility = View.VISIBLE
        // Non-super courses show the whole tappable empty view; super courses swap in the super
        // title and subtitle and hide the default message, with the empty view itself also shown.
        if (!checkIsSuper()){
            binding.stateContainer.emptyState.root.visibility = View.VISIBLE
        } else {
            binding.stateContainer.emptyState.root.visibility = View.VISIBLE
            binding.stateContainer.emptyState.superEmptyTitle.visibility = View.VISIBLE
            binding.stateContainer.emptyState.superEmptySubtitle.visibility = View.VISIBLE
            binding.stateContainer.emptyState.defaultEmptyMessage.visibility = View.GONE
        }
        // All three overlay containers are hidden here whatever the super flag is.
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_error_container))
        hideViews()
    }

    /**
     * Shows the state container with only the progress container visible; the list keeps its
     * current visibility.
     */
    private fun showLoading() {
        binding.stateContainer.emptyState.root.visibility = View.GONE
        binding.stateContainer.root.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Called only for the loaded state; the error and empty paths hide the list through hideViews.
     */
    private fun showViews() {
        binding.announcementRecyclerView.visibility = View.VISIBLE
    }
}
