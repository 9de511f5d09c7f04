/*
 * Shows a list of saved video subjects fetched through a ViewModel scoped to the host activity,
 * and switches between loading, list, empty, no-network and server-error views. onViewCreated runs
 * init, which sets the layout manager, subscribes to the ViewModel's LiveData, wires the retry
 * buttons and then requests data. Each result flows back through dispatchResult to the matching
 * view-state method. A reload also happens when an EventBus close event arrives while the fragment
 * is started. The adapter is created on the first non-empty result and reused for later ones.
 */
package com.dornerio.tbapp.android.navdrawer.vault.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.base_question.R.id as BaseQuestionIdResources
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RequestResult.Error
import com.dornerio.tbapp.network.RequestResult.Loading
import com.dornerio.tbapp.network.RequestResult.Success
import com.dornerio.tbapp.resource_module.R as resourceModuleR
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.base.utils.ToastUtils
import de.greenrobot.event.EventBus
import savedbinding.SavedItemSubjectsBinding
import app.unenrolled.ItemSpacingDecoration
import app.saved.items.SavedItemsAdapter as SavedSubjectsAdapter
import app.viewmodel.factory.RequestCallbackViewModelFactory
import app.viewmodel.factory.SavedVideosSharedViewModel

class SavedVideosSubjectFragment : BaseFragment() {
    companion object {
        fun create(): SavedVideosSubjectFragment {
            return SavedVideosSubjectFragment()
        }
    }

    private lateinit var binding: SavedItemSubjectsBinding
    private var adapter: SavedSubjectsAdapter? = null

    /**
     * Keyed to requireActivity(), so the instance and its LiveData outlive this fragment's view.
     * The lazy delegate defers creation until init runs, when the fragment is already attached and
     * requireActivity() cannot throw.
     */
    val viewModel: SavedVideosSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            RequestCallbackViewModelFactory(resources)
        )[SavedVideosSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_item_subjects, container, false)
        return binding.root
    }

    /**
     * EventBus calls this by its method-name convention on the main thread, and only between
     * onStart and onStop, when the fragment is registered.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    /**
     * Reached only from handleSuccess with a non-empty list, so every overlay is hidden and the
     * list is revealed.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Runs from onViewCreated because the observers use viewLifecycleOwner, which exists only once
     * the view is created. The retry listeners are wired before the first load, so an error view
     * shown by that load already has working buttons.
     */
    private fun init() {
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        loadSubjects()
    }

    /**
     * Both containers hold a view with the same retry id, so each lookup is scoped to its own
     * container. A missing container makes the safe calls skip wiring without error.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.findViewById<TextView>(
            BaseQuestionIdResources.retry
        )?.setOnClickListener {
            retry()
        }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.findViewById<TextView>(
            BaseQuestionIdResources.retry
        )?.setOnClickListener {
            retry()
        }
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.layoutManager = layoutManager
    }

    private fun initViewModelObservers() {
        // Delivery stops when the view is destroyed, so dispatchResult never touches a dead
        // binding.
        viewModel.getVideoListLiveData().observe(viewLifecycleOwner) {
            dispatchResult(it)
        }
        viewModel.getRefreshLiveData().observe(viewLifecycleOwner) {
            // Scroll back to the top once, then clear the refresh flag
            if (it && adapter != null) {
                binding.recyclerView.scrollToPosition(0)
                // Writing false makes this observer run again with false, which does nothing, so
                // each true emission scrolls once.
                viewModel.getRefreshLiveData().value = false
            }
        }
        // Only true is acted on, so leaving the empty state depends on a later non-empty Success
        // reaching hideLoading.
        viewModel.getQuestionsEmptyLiveData().observe(viewLifecycleOwner) {
            if (it) {
                showEmptyState()
            }
        }
    }

    private fun setupUndoView() {
        binding.undoSnackBar.undoIv.setDebouncedClickListener {}
    }

    private fun loadSubjects() {
        // When offline, no request is made. The no-network view is shown with a locally built
        // Throwable, and the user sees two toasts: one from onNetworkError and this one.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            viewModel.loadLandingPage()
        } else {
            onNetworkError(Throwable("No Network"))
            Toast.makeText(
                context,
                getString(resourceModuleR.string.internet_disconnected),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        // The container is made visible first, then faded in. The other two overlays are hidden so
        // only one state shows.
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(resourceModuleR.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiIdResources.empty_state_error_container))
        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        )
    }

    /**
     * The error view is chosen by current connectivity, not by the throwable's type. For example,
     * a timeout while the device still reports a network shows the server-error view.
     */
    private fun onRequestError(error: Error<*>) {
        val throwable = error.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    @SuppressWarnings("ComplexMethod")
    private fun dispatchResult(requestResult: RequestResult<*>?) {
        // A null result or any other RequestResult subtype reaches the else branch and leaves the
        // views as they are.
        when (requestResult) {
            is Loading<*> -> {
                showLoading()
            }

            is Success<*> -> {
                handleSuccess(requestResult)
            }

            is Error<*> -> {
                onRequestError(requestResult)
            }

            else -> {
            }
        }
    }

    @SuppressWarnings("ComplexMethod")
    private fun handleSuccess(requestresult: Success<*>) {
        // An empty list switches to the empty-state view instead of showing an empty RecyclerView.
        if ((requestresult.data as MutableList<*>).isNullOrEmpty()) {
            showEmptyState()
        } else {
            if (adapter == null) {
                adapter =
                    SavedSubjectsAdapter(viewModel, childFragmentManager)
                binding.recyclerView.adapter = adapter
            }
            // The adapter and RecyclerView are reused across results, so this check stops spacing
            // from stacking up on each success.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
            }
            // toList passes a fresh List copy rather than the result's own list.
            // notifyDataSetChanged then forces a full rebind of every row.
            adapter?.submitList((requestresult.data as MutableList<*>).toList())
            adapter?.notifyDataSetChanged()
            hideLoading()
        }
        // Runs for both empty and non-empty results, so the undo bar is hidden after every
        // success.
        binding.undoSnackBar.root.visibility = View.GONE
    }

    private fun retry() {
        loadSubjects()
    }

    private fun showEmptyState() {
        // Hides the list and all other overlays before showing the empty view, so the states never
        // overlap.
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emptyState.subTitle.text =
            getString(resourceModuleR.string.no_content_sub_title_video)
    }

    /**
     * The empty-state view is not hidden here, so it stays visible during a reload until a
     * non-empty result or another state replaces it.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so close events reach this fragment only while it
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SavedVideosActivity).onSubjectSelected("")
        init()
        setupUndoView()
    }
}
