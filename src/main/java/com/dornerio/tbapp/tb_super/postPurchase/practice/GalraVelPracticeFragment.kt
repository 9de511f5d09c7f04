/*
 * Shows a goal's practice landing list in a RecyclerView, using view models scoped to the host
 * activity. Once the view exists, the fragment reads goal_id and goal_title from its arguments,
 * builds the adapter and subscribes to the view models' LiveData. When the course groups arrive
 * with at least one item, the first item's id becomes selectedId and fetchPractice asks the
 * practice view model for landing data. Loading, error and success results then switch between the
 * shimmer, the error or no-network containers and the list. EventBus registration runs from
 * onStart to onStop, so a close event while started triggers a refetch.
 */
package com.dornerio.tbapp.tb_super.postPurchase.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.tb_super.R
import app.databinding2.PracticeShimmerBaseBinding
import de.greenrobot.event.EventBus as EventDispatcher
import app.obredex.landing.GalraVelPracticeRepo
import app.obredex.landing.GalraVelRepo
import retrofit2.HttpException
import cyvoria.SpacingItemDecoration
import cyvoria.CyvoRiaAdapter
import cyvoria.GalraVelPracticeViewModel
import galravel.GalraVelSharedViewModel
import viewmodel.ReattemptViewModel
import viewmodel.factory.TypedViewModelFactory

class GalraVelPracticeFragment : BaseFragment() {

    lateinit var binding: PracticeShimmerBaseBinding
    private var goalId = ""
    private var goalTitle = ""
    /**
     * Filled from the first course group in observeViewModels and sent as feedId by fetchPractice;
     * a retry before the groups arrive sends its initial value.
     */
    var selectedId = ""
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; the
     * factory lambda runs only when the activity's store has no instance yet.
     */
    private val superViewModel by activityViewModels<GalraVelSharedViewModel> {
        TypedViewModelFactory(GalraVelSharedViewModel::class) {
            GalraVelSharedViewModel(GalraVelRepo(resources))
        }
    }
    private val practiceViewModel: GalraVelPracticeViewModel by activityViewModels {
        TypedViewModelFactory(GalraVelPracticeViewModel::class) {
            GalraVelPracticeViewModel(GalraVelPracticeRepo(resources))
        }
    }
    private var adapter: CyvoRiaAdapter? = null
    /**
     * The ViewModelProvider is given the activity, so this is the same ReattemptViewModel other
     * fragments get from that activity; being lazy, it is first built when setupRecyclerView hands
     * it to the adapter, which needs the fragment attached.
     */
    val sharedViewModel: ReattemptViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TypedViewModelFactory(ReattemptViewModel::class) { ReattemptViewModel(CytaNoRepo())}
        ).get(ReattemptViewModel::class.java)
    }

    /**
     * readArguments must run before setupRecyclerView because the adapter receives goalId and
     * goalTitle by value when it is built; the adapter exists before the observers can deliver
     * lists to it.
     */
    private fun init() {
        readArguments()
        setupRecyclerView()
        observeViewModels()
        initNetworkContainer()
    }

    /**
     * Each container has its own view with id retry, found by searching inside that container, and
     * both run the same refetch.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            findViewById<TextView?>(R.id.retry)?.setOnClickListener { retry() }
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            findViewById<TextView?>(R.id.retry)?.setOnClickListener { retry() }
        }
    }

    private fun readArguments() {
        arguments?.let {
            goalId = it.getString("goal_id").toString()
            goalTitle = it.getString("goal_title").toString()
        }
    }

    /**
     * The error, no-network and progress containers are hidden whether or not the list is empty;
     * this runs once the differ has committed the list, after hideLoading.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.emptyView.isVisible = isEmpty
        binding.parentRecyclerView.isVisible = isEmpty.not()
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            isVisible = false
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            isVisible = false
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.apply {
            isVisible = false
        }
    }

    private fun setupRecyclerView() {
        binding.parentRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(requireContext()))
            // With no item animator, changes from submitList are applied without item animations.
            itemAnimator = null
            val mAdapter = CyvoRiaAdapter(
                parentFragmentManager,
                practiceViewModel,
                goalId,
                goalTitle,
                sharedViewModel
            )
            // Inside run, a bare adapter means the RecyclerView's property, so the fragment's
            // field must be set through the qualified this.
            this@GalraVelPracticeFragment.adapter = mAdapter
            adapter = mAdapter
        }
    }

    private fun observeViewModels() {
        // Only non-null content is dispatched; landing results go through dispatchListResult,
        // which passes the list as given, and chapter results through dispatchResult, which copies
        // it first.
        practiceViewModel.landingLiveData.observe(viewLifecycleOwner, Observer { event -> event?.getContentIfNotHandled()?.let { dispatchListResult(it) } })
        practiceViewModel.chaptersLiveData.observe(viewLifecycleOwner, Observer { event -> event?.getContentIfNotHandled()?.let { dispatchResult(it) }  })
        // Only an explicit true resets the practice view model; false and null are ignored.
        superViewModel.enrollmentTrigger.observe(viewLifecycleOwner, Observer { trigger ->
            if (trigger == true) practiceViewModel.reset()
        })
        superViewModel.courseGroupsLiveData.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                // Loading and Error are ignored here, so a failed course-group load leaves the
                // screen as it was and nothing is fetched.
                when (it) {
                    is RequestResult.Loading -> Unit
                    is RequestResult.Error -> Unit
                    is RequestResult.Success -> {
                        // For groups [a, b, c], selectedId becomes a's id and landing data is
                        // fetched; an empty list leaves selectedId unchanged and fetches nothing.
                        if ((it.data as List<SimpleRadio>).size > 0) {
                            selectedId = (it.data as List<SimpleRadio>)[0].id
                            fetchPractice()
                        }
                    }
                }
            }
        })
    }

    /**
     * The shimmer stands in for progress_bar_container here, so that container is hidden along
     * with both error containers and the list.
     */
    private fun showLoading() {
        setShimmerVisible(true)
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.apply {
            isVisible = false
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            isVisible = false
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            isVisible = false
        }
        binding.parentRecyclerView.isVisible = false
        binding.loadingLayout.isVisible = true
    }

    private fun dispatchResult(entity: RequestResult<out Any>) {
        when (entity) {
            is RequestResult.Error -> handleError(entity)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                submitCopiedList(entity.data as List<Any>)
                hideLoading()
            }
        }
    }

    private fun dispatchListResult(entity: RequestResult<out Any>) {
        when (entity) {
            is RequestResult.Error -> handleError(entity)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                submitList(entity.data as List<Any>)
                hideLoading()
            }
        }
    }

    private fun submitCopiedList(newData: List<Any>) {
        if (adapter == null) setupRecyclerView()
        // Passing a fresh ArrayList gives the adapter a new list reference even when the source
        // list was mutated in place, so a diff is run instead of the submission being ignored as
        // identical.
        // itemCount is read once the differ has committed the list, so it reflects this
        // submission.
        adapter?.submitList(ArrayList(newData)) { updateEmptyState(adapter?.itemCount == 0) }
        // PREVENT_WHEN_EMPTY makes the RecyclerView hold back restoring saved scroll state until
        // the adapter has items.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private fun submitList(newData: List<Any>) {
        if (adapter == null) setupRecyclerView()
        // Unlike submitCopiedList, the list reference is handed to the adapter as it is.
        adapter?.submitList(newData) { updateEmptyState(adapter?.itemCount == 0) }
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private fun handleError(entity: RequestResult.Error<out Any>) {
        val e = entity.throwable
        setShimmerVisible(false)
        // Connectivity is checked when the error is handled: with a network the failure is shown
        // as a server error, with a toast and an analytics event; without one, only the no-network
        // container is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    private fun onServerError(exception: Throwable) {
        exception.printStackTrace()
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            isVisible = true
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            isVisible = false
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.apply {
            isVisible = false
        }
        AnimationUtils2.animateView(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        showErrorToast(exception)
        postServerError(exception)
    }

    private fun postServerError(exception: Throwable) {
        val attrs = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, exception)
            // getFileLineNo reads a fixed stack depth, so moving this call into another helper
            // method would change which frame is reported.
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (exception is HttpException) {
                // These fallbacks apply only to HttpException; for other throwables errorCode and
                // api keep whatever ErrorStateEventAttributes starts with.
                errorCode = RetrofitErrorUtils.getErrorCode(exception) ?: -1
                api = RetrofitErrorUtils.getApiPath(exception) ?: ""
            }
        }
        postErrorEvent(attrs, exception)
    }

    private fun onNetworkError(exception: Throwable) {
        exception.printStackTrace()
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            isVisible = true
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            isVisible = false
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.apply {
            isVisible = false
        }
        AnimationUtils2.animateView(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
    }

    private fun hideLoading() {
        setShimmerVisible(false)
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.apply {
            isVisible = false
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.apply {
            isVisible = false
        }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.apply {
            isVisible = false
        }
        binding.parentRecyclerView.isVisible = true
        binding.loadingLayout.isVisible = false
    }

    /**
     * Used by both retry buttons and the close event; it resends the request with the current
     * goalId and selectedId.
     */
    private fun retry() {
        fetchPractice()
    }

    /**
     * The shimmer animation is started only when shown and stopped whenever hidden.
     */
    private fun setShimmerVisible(flag: Boolean) {
        binding.apply {
            if (flag) {
                shimmerLayout.isVisible = true
                shimmerLayout.startShimmer()
            } else {
                shimmerLayout.isVisible = false
                shimmerLayout.stopShimmer()
            }
        }
    }

    /**
     * goalId comes from the arguments and selectedId from the first course group.
     */
    private fun fetchPractice() {
        practiceViewModel.getLandingPageData(
            SuperRequestBundle(
                goalId = goalId,
                feedId = selectedId
            )
        )
    }

    private fun showErrorToast(exception: Throwable) {
        ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), exception))
    }

    // Caller's class, method and line number for error reports.
    private fun getFileLineNo(): String = Thread.currentThread().let { thread ->
        val className =
            thread.stackTrace[3].className.let { it.substring(it.lastIndexOf(".") + 1) }
        "$className.${thread.stackTrace[3].methodName}():${thread.stackTrace[3].lineNumber}"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every method that touches it depends on this having run; the
        // root is not attached here because the fragment manager adds it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_purchased_practice, container, false)
        return binding.root
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, and only while this
     * fragment is registered; only the live_class heading opens the masterclass series screen, and
     * other headings are ignored.
     */
    fun onEventMainThread(event: SyriLinScreenHeading) {
        if (event.titleId == com.dornerio.tbapp.resource_module.R.string.live_class) {
            AllMasterclassSeriesActivity.start(
                context = requireContext()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // A page visit is posted on every resume, including returns from other screens, with the
        // SCREEN constant and the goal id.
        superViewModel.postSuperPageVisit(SCREEN, goalId)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a second onStart from registering the same subscriber
        // twice.
        if (!EventDispatcher.getDefault().isRegistered(this)) EventDispatcher.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventDispatcher.getDefault().isRegistered(this)) EventDispatcher.getDefault().unregister(this)
    }

    /**
     * A close event refetches the landing data, so the list reloads after the practice flow
     * closes.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
    }

    /**
     * init runs here because it needs binding and viewLifecycleOwner, which exist only after
     * onCreateView has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        private const val SCREEN = "ZalteTia Practice"
        /**
         * The bundle is expected to carry goal_id and goal_title strings, which readArguments
         * reads when the view is created.
         */
        fun newInstance(bundle: Bundle) = GalraVelPracticeFragment().apply {
            arguments = bundle
        }
    }
}
