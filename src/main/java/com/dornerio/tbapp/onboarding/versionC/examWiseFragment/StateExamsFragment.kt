/*
 * Shows state exam groups in a three-column searchable grid and lets the user pick exams through
 * an activity-wide shared view model. Every list reaches the screen by one path: the fragment
 * stores it in displayedSuperGroups, submitSearchResults asks AllExamsViewModel to sort it against
 * the selected exam ids, and the sorted result builds a fresh adapter. The first load fills
 * allSuperGroups, which later searches filter. Clearing the query restores the full list. Any
 * change to the selected exams re-sorts the list shown. searchFocusPending carries a flag from a
 * typed query to the next sorted result, so focus and the keyboard go back to the search box.
 */
package com.dornerio.tbapp.onboarding.versionC.examWiseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.ShippingDetails
import app.analytics.events.SearchQueryEvent as AnalysisRepository
import app.onboarding.exams.TouchRetryListener as OnRetryListener
import com.dornerio.tbapp.base.utils.ToastUtils
import app.goal.state.AppPrefs
import app.onboarding.exams.AllExamsViewModel
import app.onboarding2.OnboardingSharedViewModel
import com.google.android.material.appbar.AppBarLayout
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.ui.R as UiR
import databinding.LessonViewModel
import onboarding.ui.StateSupergroupAdapter
import retrofit2.HttpException
import ui.DebouncingQueryTextListener
import viewmodel.factory.TypedViewModelFactory

/**
 * Create instances through createInstance in the companion object. init runs from onViewCreated,
 * after onCreateView has assigned binding.
 */
class StateExamsFragment : BaseFragment() {
    /**
     * Set true by a non-empty query and cleared by the next sorted success or by loadStateExams.
     * While true, that success refocuses the search box.
     */
    private var searchFocusPending = false


    /**
     * Holds the last non-empty query only. trackScreenView reads it.
     */
    private var searchQuery = ""
    /**
     * The unfiltered groups from the last state-group load. Searches filter this list, and an
     * empty query copies it back.
     */
    private val allSuperGroups = ArrayList<StateSupergroup.SuperGroup>()
    /**
     * The groups for the current query. submitSearchResults sorts this list, and each sorted
     * success replaces its contents.
     */
    private val displayedSuperGroups = ArrayList<StateSupergroup.SuperGroup>()




    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var stateExamsGridAdapter:StateSupergroupAdapter
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    lateinit var binding: LessonViewModel
    private lateinit var viewModel: AllExamsViewModel




    /**
     * The order matters. The view models must exist before observers attach. gridLayoutManager
     * must be set before any sorted success, because setupRecyclerView reuses it. loadStateExams
     * comes after the observers so its results are seen.
     */
    fun init() {
        toggleShimmer(true, true)
        setupSearchHint()
        setupSearchView()
        initViewModel()
        initViewModelObservers()
        initViews()
        initNetworkContainer()
        loadStateExams()
        setupAppBarTouch()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    /**
     * Both retry buttons end here, so a retry tap currently changes nothing on screen.
     */
    private fun retry() {
        // Do nothing
    }

    override fun onStart() {
        super.onStart()
        // Hides any keyboard left open on each start. A pending search focus can reopen it later.
        BaseUtilities.hideKeyboard(this)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.onboarding_state_exams_fragment,
            container,
            false
        )

        return binding.root

    }


    private fun initNetworkContainer() {
        // Each empty-state container holds its own view with the retry id, so the lookup is scoped
        // to the container first.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener {
                onNetworkRetryClick(it)
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener {
                onErrorRetryClick(it)
            }
    }





    private fun initViews() {
        initRV()
    }

    private fun initRV() {
        // Three columns. The same manager is handed to every adapter that setupRecyclerView builds
        // later.
        gridLayoutManager = GridLayoutManager((activity), 3)
        binding.rvExamsGrid.layoutManager = gridLayoutManager
    }


    private fun initViewModel() {
        // Scoped to the activity, so other fragments of the same activity share the selected
        // exams. AllExamsViewModel is scoped to this fragment only.
        onboardingSharedViewModel = ViewModelProvider(requireActivity(), TypedViewModelFactory(OnboardingSharedViewModel::class) {
            OnboardingSharedViewModel(resources)
        }).get(OnboardingSharedViewModel::class.java)

        viewModel = ViewModelProvider(this, TypedViewModelFactory(AllExamsViewModel::class) {
            AllExamsViewModel(resources)
        }).get(AllExamsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel.stateGroupData.observe(viewLifecycleOwner){ result ->
            handleResultState(result)
        }

        viewModel.searchResultData.observe(viewLifecycleOwner){ result ->
            handleStateResult(result)
        }

        viewModel.sortedStateGroupData.observe(viewLifecycleOwner){ result ->
            handleExamResult(result)
        }

        // The emitted value is ignored. A selection change just re-sorts the current
        // displayedSuperGroups with the new selectedExamIds.
        onboardingSharedViewModel.selectedExamsLive.observe(viewLifecycleOwner) { selExams ->
            submitSearchResults()
        }
    }


    private fun handleResultState(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> setLoading(true)
            is RequestResult.Success -> handleRefreshSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Nothing is drawn here. The grid updates only when the sort requested by submitSearchResults
     * comes back through sortedStateGroupData.
     */
    private fun handleRefreshSuccess(result: RequestResult.Success<*>) {
        // update full list used for filtering
        replaceAllStates(result)

        // show full list by default
        replaceDisplayedStates(result)
        submitSearchResults()
    }


    /**
     * The cast is unchecked. The success data is assumed to be a collection of SuperGroup, and
     * clear runs before the cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun replaceAllStates(result: RequestResult.Success<*>) {
        val list = result.data
        allSuperGroups.clear()
        allSuperGroups.addAll(list as Collection<StateSupergroup.SuperGroup>)
    }

    @Suppress("UNCHECKED_CAST")
    fun replaceDisplayedStates(requestResult: RequestResult.Success<*>) {
        val list = requestResult.data
        displayedSuperGroups.clear()
        displayedSuperGroups.addAll(list as Collection<StateSupergroup.SuperGroup>)
    }

    /**
     * Clears a stale focus request so the first sorted result does not pop the keyboard.
     */
    private fun loadStateExams(){
        searchFocusPending = false
        viewModel.loadStateGroupData("category_state_exams")
    }



    /**
     * Loading from a search hides the grid and search box but shows the shimmer without the linear
     * progress bar, because setLoading(false) reaches toggleShimmer with showProgressBar false.
     */
    private fun handleStateResult(requestResult: RequestResult<*>) {
        when(requestResult){
            is RequestResult.Error -> handleError(requestResult)
            is RequestResult.Loading -> setLoading(false)
            is RequestResult.Success<*> -> {
                updateDisplayedStates(requestResult)
            }
        }
    }

    /**
     * The search result becomes displayedSuperGroups and is re-sorted so selected exams keep their
     * place.
     */
    private fun updateDisplayedStates(requestResult: RequestResult.Success<*>) {
        replaceDisplayedStates(requestResult)
        submitSearchResults()
    }

    private fun handleExamResult(requestResult: RequestResult<*>) {
        when(requestResult){
            is RequestResult.Error -> handleError(requestResult)
            is RequestResult.Loading -> setLoading(false)
            is RequestResult.Success<*> -> handleSuccessWithFocus(requestResult)
        }
    }

    private fun submitSearchResults(){
        viewModel.sortStateSuperGroups(displayedSuperGroups, onboardingSharedViewModel.selectedExamIds)

    }

    /**
     * Focus is requested only after the sorted list is on screen. The search box was hidden during
     * loading and is made visible again by hideLoading.
     */
    private fun handleSuccessWithFocus(requestResult: RequestResult.Success<*>) {
        onSuccessDisplay(requestResult)

        if (searchFocusPending) {
            searchFocusPending = false
            binding.sbSearchBox.requestFocus()
            BaseUtilities.showKeyboard(this)
        }

    }

    /**
     * Stops the shimmer, then picks the empty state. With no connectivity it shows the no-network
     * view; otherwise the failure counts as a server error, which is also reported to analytics.
     */
    private fun handleError(requestResult: RequestResult.Error<*>) {
        val t: Throwable = requestResult.throwable
        toggleShimmer(false, true)
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            onNetworkError(t)
        } else {
            onServerError(t)
        }
    }

    private fun setLoading(isRefreshing: Boolean) {
        showLoadingState(isRefreshing)
    }


    /**
     * onSuccessDisplay copies the sorted data into displayedSuperGroups before submitting, so
     * later searches and selection changes re-sort the already sorted order.
     */
    private fun onSuccessDisplay(requestResult: RequestResult.Success<*>) {
        // A new adapter is built on each sorted success. stateExamsGridAdapter is lateinit and
        // only set here.
        setupRecyclerView()
        hideLoading()
        replaceDisplayedStates(requestResult)
        stateExamsGridAdapter.submitList(displayedSuperGroups as List<Any>)
    }



    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE

        binding.rvExamsGrid.visibility = View.VISIBLE
        // The search box is hidden by showLoadingState, so every successful display brings it
        // back.
        if (binding.sbSearchBox.visibility != View.VISIBLE) {
            binding.sbSearchBox.visibility = View.VISIBLE
        }
        toggleShimmer(false, true)
    }


    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE

        // The lookup may return null if the view is gone. What animateView does with null is
        // decided inside AnimationUtils2.
        AnimationUtils2.animateView(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(UiR.string.network_not_found)
        )
    }


    private fun onServerError(t: Throwable) {
        t.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE

        AnimationUtils2.animateView(view?.findViewById<View>(UiR.id.empty_state_error_container))

        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), t)
        )
        postServerError(t)
    }

    /**
     * Builds and posts an error event. For an HttpException it adds the status code and API path,
     * using -1 and an empty string when RetrofitErrorUtils returns null.
     */
    private fun postServerError(t: Throwable) {

        val error = ErrorStateEventAttributes()
        error.screen = AnalyticsTracker.getCurrentScreenName()
        error.errorMsg = NetworkUtils.getErrorMessage(context, t)
        error.fileLineNo = fileLineNo
        error.setConstantAttributes(requireContext())
        if (t is HttpException) {
            error.errorCode = RetrofitErrorUtils.getErrorCode(t) ?: -1
            error.api = RetrofitErrorUtils.getApiPath(t) ?: ""
        }
        postErrorEvent(error, t)
    }


    /**
     * Reads frame 3 of the current thread's stack trace, meaning the method that read this property
     * (frames 0 and 1 are the runtime's stack-trace methods, frame 2 is this getter). In
     * postServerError that yields "StateExamsFragment.postServerError():<line>", not the line where
     * the error arose.
     */
    private val fileLineNo: String
        get() {
            val currentClassesName =
                Thread.currentThread().stackTrace[3].className
            return currentClassesName.substring(currentClassesName.lastIndexOf('.') + 1) + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
        }

    /**
     * ifRefreshing only controls the linear progress bar beside the shimmer. Callers in this
     * fragment pass true for the initial load and false for search and sort loading.
     */
    private fun showLoadingState(ifRefreshing: Boolean) {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE

        binding.rvExamsGrid.visibility = View.GONE
        binding.sbSearchBox.visibility = View.GONE
        toggleShimmer(true, ifRefreshing)
    }


    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }


    /**
     * The debounced callback runs with the fragment lifecycle, and null text is skipped.
     */
    private fun setupSearchView() {
        binding.sbSearchBox.setOnQueryTextListener(
            DebouncingQueryTextListener(
                this@StateExamsFragment.lifecycle
            ) { newText ->
                if (newText == null) return@DebouncingQueryTextListener

                // An empty query restores allSuperGroups as the displayed list and re-sorts it,
                // so selected exams are moved up on this path too.
                if (newText.isEmpty()) {
                    displayedSuperGroups.clear()
                    displayedSuperGroups.addAll(allSuperGroups)
                    submitSearchResults()
                    return@DebouncingQueryTextListener

                } else {

                    // Set before the search starts so the sorted result that follows can restore
                    // focus.
                    searchFocusPending = true
                    searchQuery = newText

                    // Filtering always starts from allSuperGroups, so narrowing or widening a
                    // query never depends on the previous result.
                    viewModel.searchStateGroups(newText, allSuperGroups)
                    trackScreenView()
                }
            })
    }


    /**
     * Logs one search event per non-empty debounced query. The query goes in orderId, and the
     * screen labels go in phone and state.
     */
    private fun trackScreenView() {
        val shippingDetails = ShippingDetails()
        shippingDetails.orderId = searchQuery
        shippingDetails.phone = "Onboarding"
        shippingDetails.state = "AllExamPreparation - State"
        val analysisRepository = AnalysisRepository(shippingDetails)
        AnalyticsTracker.logEvent(
            analysisRepository,
            context
        )
    }


    /**
     * Runs on every sorted success, so each display gets a new adapter bound to the shared view
     * model. The adapter is assigned twice; the assignment in apply comes first.
     */
    private fun setupRecyclerView() {
        stateExamsGridAdapter = StateSupergroupAdapter(requireContext(), onboardingSharedViewModel)
        binding.rvExamsGrid.apply {
            adapter = stateExamsGridAdapter
            layoutManager = gridLayoutManager
        }

        binding.rvExamsGrid.adapter = stateExamsGridAdapter
    }


    /**
     * When the touch listener calls onRetry, the activity app bar collapses, leaving room for the
     * grid under the keyboard. If no appbar view is found, nothing happens.
     */
    private fun setupAppBarTouch() {
        binding.sbSearchBox.setOnTouchListener(object : OnRetryListener() {
            override fun onRetry() {
                (activity?.findViewById<View>(R.id.appbar) as AppBarLayout?)?.setExpanded(false)
            }
        })
    }




    /**
     * When stopping, showProgressBar is ignored and the Lpi bar keeps whatever visibility it had.
     */
    private fun toggleShimmer(startShimmer: Boolean, showProgressBar: Boolean) {
        if (startShimmer) {
            binding.flBottomLayoutExamsCard.visibility = View.VISIBLE
            binding.flBottomLayoutExamsCard.startShimmer()

            if (showProgressBar)
                binding.Lpi.visibility = View.VISIBLE
            else
                binding.Lpi.visibility = View.GONE
        } else {
            binding.flBottomLayoutExamsCard.visibility = View.GONE
            binding.flBottomLayoutExamsCard.stopShimmer()
        }
    }

    private fun setupSearchHint() {
        val searchEditText =
            binding.sbSearchBox.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
        // Only theme mode 0 forces black query text. The hint colour and text are set in every
        // mode.
        if (AppPrefs.getThemeMode() == 0) {
            searchEditText.setTextColor(resources.getColor(R.color.black))
        }
        searchEditText.setHintTextColor(resources.getColor(R.color.blue_grey))
        searchEditText.hint = getString(R.string.search_states)
    }





    companion object {
        /**
         * Takes no arguments. All state is built in init after the view exists.
         */
        fun createInstance() = StateExamsFragment()
    }
}
