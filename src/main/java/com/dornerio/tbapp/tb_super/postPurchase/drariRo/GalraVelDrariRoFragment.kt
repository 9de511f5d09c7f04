/*
 * Shows a goal's notes as a list in a RecyclerView, fed by two view models scoped to the host
 * activity. onViewCreated runs init, which reads the goal arguments, builds the adapter,
 * subscribes to the view models' LiveData and wires the retry buttons. When the shared view model
 * reports a non-empty group list, the first group's id becomes selectedId and requestNotes fetches
 * the page. Each result passes through a Loading, Success or Error handler that switches between
 * the shimmer, the list, the empty view and the error containers. EventBus events, received only
 * between onStart and onStop, can reload the list or open the masterclass series screen.
 */
package com.dornerio.tbapp.tb_super.postPurchase.drariRo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PracticeShimmerAltBaseBinding
import video.notes.NotesItemDecoration
import solrefen.GalraVelDrariRoAdapter
import app.solrefen.purchase.GalraVelDrariRoViewModel
import app.obredex.landing.GalraVelDrariRoRepo
import app.obredex.landing.GalraVelRepo
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.R as UiR
import com.dornerio.tbapp.resource_module.R as ResourceR
import galravel.GalraVelSharedViewModel
import viewmodel.factory.TypedViewModelFactory
import de.greenrobot.event.EventBus
import retrofit2.HttpException

class GalraVelDrariRoFragment : BaseFragment() {

    private var goalId: String = ""
    /**
     * Public and mutable. The allGroupsLiveData observer sets it to the first group's id, and
     * requestNotes sends it as groupId.
     */
    var selectedId: String = ""
    private var goalTitle: String = ""
    lateinit var binding: PracticeShimmerAltBaseBinding
    /**
     * Activity-scoped, so fragments in the same activity share this instance. The factory lambda
     * runs only when the activity has no instance yet.
     */
    private val notesViewModel: GalraVelSharedViewModel by activityViewModels {
        TypedViewModelFactory(GalraVelSharedViewModel::class) {
            GalraVelSharedViewModel(GalraVelRepo(resources))
        }
    }

    /**
     * Null until setupRecyclerView runs. updateList and submitNotes build it on demand if it is
     * still null.
     */
    private var adapter: GalraVelDrariRoAdapter? = null
    private val drariRoViewModel: GalraVelDrariRoViewModel by activityViewModels {
        TypedViewModelFactory(GalraVelDrariRoViewModel::class) {
            GalraVelDrariRoViewModel(GalraVelDrariRoRepo(resources))
        }
    }
    /**
     * Picks the error screen by current connectivity, not by the kind of throwable. A server error
     * that arrives while the device is offline is shown as a network error.
     */
    private fun handleError(failure: RequestResult.Error<*>) {
        val t = failure.throwable
        setShimmerVisible(false)

        if(NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }
    /**
     * Reverses showLoading: it stops the shimmer, hides trailingView and the three state
     * containers, and shows the list.
     */
    private fun hideLoading() {
        setShimmerVisible(false)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        binding.trailingView.visibility = View.GONE
    }

    /**
     * readArguments must run before setupRecyclerView, because the adapter is built with goalId
     * and goalTitle. The view exists by this point, since init is called from onViewCreated, so
     * the findViewById lookups in initNetworkContainer can succeed.
     */
    private fun init() {
        readArguments()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_super_purchased_study_notes,
            container,
            false
        )
        return binding.root
    }

    /**
     * Handles results from chaptersLiveData. On Success, data is cast to a list and handed to
     * submitNotes before the loading state is cleared.
     */
    private fun handleNotesResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Error -> {
                handleError(result)
            }

            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                submitNotes(result.data as List<Any>)
                hideLoading()
            }
        }
    }

    /**
     * Each state container holds its own view with id retry. Both buttons end in retry(), which
     * requests again with the current selectedId.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            onNetworkRetryClick(it)
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            onErrorRetryClick(it)
        }
    }

    /**
     * When isEmpty is true, only emptyView stays visible, and the list plus the error, no-network
     * and progress containers are all hidden.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE

        binding.parentRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE

    }

    /**
     * Handles results from landingPageLiveData. The flow matches handleNotesResult, except that
     * Success goes through updateList.
     */
    private fun handleDrariRoResult(result: RequestResult<Any>){
        when (result) {
            is RequestResult.Error -> {
                handleError(result)
            }

            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                updateList(result.data as List<Any>)
                hideLoading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    /**
     * PREVENT_WHEN_EMPTY lets the RecyclerView restore its saved scroll position only once the
     * adapter has items.
     */
    private fun updateList(items: List<Any>) {
        if(adapter == null) setupRecyclerView()
        adapter?.submitList(items)
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        setEmptyState(adapter?.itemCount == 0)
    }

    private fun showError(throwable: Throwable) {
        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), throwable)
        )
    }

    /**
     * If arguments is null, both fields keep their empty defaults.
     */
    private fun readArguments() {
        arguments?.let {
            // getString returns null for a missing key, and toString() on null gives the text
            // "null".
            goalId = it.getString("goal_id").toString()
            goalTitle = it.getString("goal_title").toString()
        }
    }

    /**
     * EventBus delivers this on the main thread because of its onEventMainThread name. It reacts
     * only to a heading whose titleId is the live_class string resource.
     */
    fun onEventMainThread(syriLinScreenHeading: SyriLinScreenHeading) {
        if (syriLinScreenHeading.titleId == ResourceR.string.live_class) {
            AllMasterclassSeriesActivity.start(
                requireContext()
            )
        }
    }

    /**
     * Posts a page-visit event with a fixed label and goalId on every resume, not only the first
     * one.
     */
    override fun onResume() {
        super.onResume()
        notesViewModel.postSuperPageVisit("ZalteTia All Notes" ,goalId)
    }

    /**
     * Builds the request from goalId and whatever selectedId holds at call time.
     */
    private fun requestNotes() {
        drariRoViewModel.fetchLandingPage(
            SuperRequestBundle(
                goalId,
                groupId = selectedId
            )
        )
    }

    private fun onNetworkRetryClick(it: View) {
        retry()
    }

    private fun onErrorRetryClick(it: View) {
        retry()
    }

    /**
     * Registration is guarded so it never happens twice. Together with onStop, this limits event
     * delivery to the started state.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Reached from both retry buttons and from NOTES_RELOAD events. It simply re-issues
     * requestNotes.
     */
    private fun retry() {
        requestNotes()
    }

    /**
     * Shows the shimmer and trailingView, and hides the list and all three state containers while
     * a request runs.
     */
    private fun showLoading() {
        setShimmerVisible(true)
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.GONE
        binding.trailingView.visibility = View.VISIBLE
    }

    /**
     * Visibility and shimmer animation change together, so the animation never runs while the
     * layout is hidden.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.practiceShimmerLayout.visibility = View.VISIBLE
            binding.practiceShimmerLayout.startShimmer()
        } else {
            binding.practiceShimmerLayout.visibility = View.GONE
            binding.practiceShimmerLayout.stopShimmer()
        }
    }

    /**
     * Unlike onServerError, this shows no toast and posts no analytics event. It only reveals and
     * fades in the no-network container.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
    }

    /**
     * Reveals the error container, then shows a toast and posts an error event, both built from
     * the same throwable.
     */
    private fun onServerError(throwable: Throwable) {

        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        showError(throwable)
        postServerError(throwable)
    }

    /**
     * For an HttpException, errorCode and api come from RetrofitErrorUtils, falling back to -1 and
     * "" when it returns null. Other throwables leave both fields at their defaults.
     */
    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
        }
        attributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            attributes.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            attributes.api = RetrofitErrorUtils.getApi(throwable) ?: ""
        }
        postErrorEvent(attributes, throwable)
    }

    // Simple class name, method and line of the caller, for error reporting
    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so the frame is the
        // caller (postServerError); a different call depth reports the wrong frame.
        return Thread.currentThread().stackTrace[3].className
            .let { it.substring(it.lastIndexOf(".") + 1) } + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * A null itemAnimator turns off change animations when lists are submitted.
     */
    private fun setupRecyclerView() {
        binding.parentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.parentRecyclerView.addItemDecoration(NotesItemDecoration(requireContext(), false))
        binding.parentRecyclerView.itemAnimator = null
        adapter = GalraVelDrariRoAdapter(
            parentFragmentManager,
            drariRoViewModel,
            goalId,
            goalTitle
        )
        binding.parentRecyclerView.adapter = adapter
    }

    /**
     * Only NOTES_RELOAD triggers a reload here. Other ClassToReload values are ignored.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.NOTES_RELOAD) {
            retry()
        }
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they are removed when the view is
     * destroyed. The event-wrapped sources pass on content only when getContentIfNotHandled
     * returns non-null.
     */
    private fun observeViewModel() {
        drariRoViewModel.landingPageLiveData.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { handleDrariRoResult(it) }
        })
        drariRoViewModel.chaptersLiveData.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { handleNotesResult(it) }
        })
        // A true value clears drariRoViewModel. False or null does nothing.
        notesViewModel.enrollmentTrigger.observe(viewLifecycleOwner, Observer {
            if(it == true) {
                drariRoViewModel.clear()
            }
        })
        // Only a Success with a non-empty list triggers a request, and Loading or Error are
        // ignored. For example, groups [A, B] set selectedId to A's id and fetch A's notes.
        notesViewModel.allGroupsLiveData.observe(viewLifecycleOwner, Observer {
            val event = it?.getContentIfNotHandled() ?: return@Observer
            when (event) {
                is RequestResult.Success -> {
                    if ((event.data as List<SimpleRadio>).isNotEmpty()) {
                        selectedId = (event.data as List<SimpleRadio>)[0].id
                        requestNotes()
                    }
                }

                else -> {}
            }
        })
    }

    /**
     * Copies the list into a new ArrayList, so the adapter gets an instance separate from the
     * result's data.
     */
    private fun submitNotes(list: List<Any>) {
        if(adapter == null) setupRecyclerView()
        adapter?.submitList(ArrayList(list))
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        setEmptyState(adapter?.itemCount == 0)
    }

    companion object {
        /**
         * The bundle should carry "goal_id" and "goal_title", which readArguments reads in init.
         */
        fun newInstance(bundle: Bundle) = GalraVelDrariRoFragment().apply {
            arguments = bundle
        }
    }
}
