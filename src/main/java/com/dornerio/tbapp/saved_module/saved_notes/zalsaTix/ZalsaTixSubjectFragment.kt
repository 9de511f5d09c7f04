/*
 * Screen that lists saved-lesson subjects and keeps its loading, list, empty and error views in
 * step with the activity-scoped shared view model. onCreateView inflates the binding.
 * onViewCreated then wires the undo icon and runs init, which sets up the list and observers,
 * wires both retry buttons and starts a load. Each load checks connectivity first and either asks
 * the view model for the landing page or shows the no-network state. Results come back through
 * landingData into dispatchResult. Lesson-explore close events reload the list, but only while the
 * fragment is registered with EventBus between onStart and onStop.
 */
package com.dornerio.tbapp.saved_module.saved_notes.zalsaTix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.base_question.R.id as BaseQuestionIdResources
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as resourceModuleR
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import de.greenrobot.event.EventBus
import savedbinding.SavedItemSubjectsBinding
import app.unenrolled.ItemSpacingDecoration
import app.saved.items.SavedItemsAdapter as SavedSubjectsAdapter
import app.zalsatix.ZalsaTixSharedViewModel
import app.zalsatix.ZalsaTixViewModelFactory

/**
 * Landing screen of the saved lessons: the subject grid and the recently saved lessons, loaded
 * through the activity's shared ZalsaTixSharedViewModel.
 */
class ZalsaTixSubjectFragment : BaseFragment() {
    companion object {
        fun newInstance(): ZalsaTixSubjectFragment = ZalsaTixSubjectFragment()
    }

    /**
     * Set in onCreateView; every later use depends on that having run first.
     */
    private lateinit var binding: SavedItemSubjectsBinding
    /**
     * Created on the first non-empty success and kept afterwards; while it is null, the
     * refresh-signal observer does not scroll.
     */
    private var adapter: SavedSubjectsAdapter? = null

    /** Scoped to the activity, so the list and search screens share the same lessons. */
    val viewModel: ZalsaTixSharedViewModel by lazy {
        // The factory is used only when the activity has no instance of this view model yet;
        // otherwise the existing one is returned.
        ViewModelProvider(requireActivity(), ZalsaTixViewModelFactory(resources))[ZalsaTixSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached here, because the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_item_subjects, container, false)
        return binding.root
    }

    /** Closing a lesson explore screen reloads the subjects. */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        // This EventBus version picks the method by its onEventMainThread name and calls it on the
        // main thread.
        loadSubjects()
    }

    /**
     * Order matters: the layout manager and observers are set before loadSubjects, so the load's
     * results reach a prepared list.
     */
    private fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        loadSubjects()
    }

    /**
     * Both retry buttons run loadSubjects, which checks connectivity again before requesting.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.findViewById<TextView>(
            BaseQuestionIdResources.retry
        )?.setOnClickListener {
            loadSubjects()
        }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.findViewById<TextView>(
            BaseQuestionIdResources.retry
        )?.setOnClickListener {
            loadSubjects()
        }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    private fun initViewModelObservers() {
        // Bound to the view's lifecycle, so observers end with the view and are added afresh when
        // the view is recreated.
        viewModel.landingData.observe(viewLifecycleOwner) {
            dispatchResult(it)
        }
        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            // Resetting the signal to false makes the scroll to the top happen once per signal.
            // When no adapter exists yet, the signal stays true.
            if (it && adapter != null) {
                binding.recyclerView.scrollToPosition(0)
                viewModel.refreshSignal.value = false
            }
        }
        viewModel.lessonsEmpty.observe(viewLifecycleOwner) {
            // Only true changes the screen; a later success makes the list visible again through
            // hideLoading.
            if (it) {
                showEmptyState()
            }
        }
    }

    private fun loadSubjects() {
        // When offline, no request is made; the placeholder throwable is only printed by
        // onNetworkError.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.loadLandingPage()
        } else {
            onNetworkError(Throwable("No Network"))
        }
    }

    /**
     * A null or unrecognised result leaves the views unchanged.
     */
    private fun dispatchResult(requestResult: RequestResult<*>?) {
        when (requestResult) {
            is RequestResult.Loading<*> -> showLoading()
            is RequestResult.Success<*> -> handleSuccess(requestResult)
            is RequestResult.Error<*> -> {
                // Connectivity is checked when the error arrives: online shows the server-error
                // state with a message built from the throwable, offline shows the no-network
                // state.
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    onServerError(requestResult.throwable)
                } else {
                    onNetworkError(requestResult.throwable)
                }
            }
            else -> {
            }
        }
    }

    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        // Success data must be a list; the cast throws for any other type.
        val items = requestResult.data as MutableList<*>
        if (items.isEmpty()) {
            showEmptyState()
        } else {
            if (adapter == null) {
                adapter = SavedSubjectsAdapter(viewModel, childFragmentManager)
                binding.recyclerView.adapter = adapter
            }
            // The count check adds the spacing decoration only once, so repeated loads do not
            // stack the spacing.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
            }
            // A fresh copy is submitted on each load, and notifyDataSetChanged then rebinds every
            // row.
            adapter?.submitList(items.toList())
            adapter?.notifyDataSetChanged()
            hideLoading()
        }
        // The undo bar is hidden after every success, including an empty one.
        binding.undoSnackBar.root.visibility = View.GONE
    }

    /**
     * Shows the no-network container with a fade, hides the error and progress views, and shows a
     * toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(resourceModuleR.string.network_not_found))
    }

    /**
     * Same as the network case but for the error container; the toast text comes from
     * NetworkUtils.getErrorMessage for this throwable.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_error_container))
        ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))
    }

    /**
     * Success state: only the list is visible.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyState.root.visibility = View.GONE
    }

    /**
     * The subtitle is set each time, so the empty view always shows the lesson wording.
     */
    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emptyState.subTitle.text = getString(resourceModuleR.string.no_content_sub_title_lesson)
    }

    /**
     * The empty-state view is not changed here; it is hidden by hideLoading on the next success.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits event delivery to the started
        // period.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wired before init, so the undo icon works as soon as the first result shows the bar.
        binding.undoSnackBar.undoIv.setDebouncedClickListener {
            viewModel.restoreLesson()
        }
        init()
    }
}
