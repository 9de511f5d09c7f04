/*
 * Runs an onboarding search screen. Each non-empty query typed into the search view goes to the
 * activity-scoped OnboardingSharedViewModel, and its LiveData results fill a RecyclerView that can
 * show loading, no-network and server-error states. init() runs from onViewCreated and must obtain
 * the view model before it wires observers, the list and listeners, because all of them read
 * onboardingSharedViewModel or the adapter. The fragment and the view model share searchingLive,
 * which init sets to true and onStop sets to false. searchQuery and hasManyResults carry search
 * state into the analytics events sent on a query, on a target click and on pause.
 */
package com.dornerio.tbapp.onboarding.versionC.globalsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ShippingDetails
import app.analytics.TagCounter
import app.analytics.events.SearchQueryEvent as AnalysisRepository
import app.analytics.events.TargetSearchedEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.LifecycleExtensions
import app.goal.state.AppPrefs
import app.onboarding.examcategories.OnboardingItemDecoration
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.BaseUtilities
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.ui.R as UiR
import app.onboarding.events.ExamTargetSearchedClickedEvent
import bindings.OnboardingSearchBinding
import ui.DebouncingQueryTextListener
import viewmodel.factory.TypedViewModelFactory
import app.onboarding.adapters.ItemOffsetProvider
import retrofit2.HttpException

class OnboardingSearchFragment : BaseFragment() {

    companion object {
        /**
         * The two flags are plain fields set after construction. They must be set before
         * onViewCreated, because configureSearchHint, initAdapter and every search call read them.
         */
        fun createInstance(skillsMode: Boolean, showAllExams: Boolean): OnboardingSearchFragment {
            return OnboardingSearchFragment().also {
                it.skillsMode = skillsMode
                it.showAllExams = showAllExams
            }
        }
    }

    /**
     * skillsMode picks the hint text and the analytics state label, and it goes into every
     * searchExams call. showAllExams is only handed to the adapter.
     */
    var skillsMode = false
    var showAllExams = false

    lateinit var binding: OnboardingSearchBinding
    private var hasSentTargetClick = false

    private var initialResultCount = 0

    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel

    /**
     * Holds the last Success payload. It stays null until the first successful search.
     */
    private var results: ArrayList<Any>? = null
    /**
     * True when the last successful search returned 3 or more items, and reset to false on any
     * error. sendOnboardingAnalytics turns it into tagCount 1 or 0.
     */
    private var hasManyResults = false

    private lateinit var adapter: ItemOffsetProvider
    /**
     * The last non-empty query. An empty query leaves it unchanged, so retry and the analytics
     * events keep using the previous text.
     */
    private var searchQuery: String = ""

    private fun initAdapter() {
        // Needs onboardingSharedViewModel to be set already, and needs linearLayoutManager, which
        // initRV creates just before calling this.
        adapter = ItemOffsetProvider(requireContext(), onboardingSharedViewModel, skillsMode, showAllExams)
        binding.result.adapter = adapter
        binding.result.layoutManager = linearLayoutManager
        binding.result.adapter = adapter
    }

    fun showKeyboard(view: View) {
        // The input method is asked to show only when the view actually took focus. The activity
        // lookup is null-safe, so nothing happens while the fragment is detached.
        if (view.requestFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    fun init() {
        // configureSearchHint reads only binding and skillsMode, so it can run before the view
        // model exists.
        configureSearchHint()
        initViewModel4()
        initViewModelObservers()
        enableSearchFlag()
        initRV()
        // The view is non-null here because init runs from onViewCreated, so the retry buttons get
        // wired.
        initNetworkContainer()
        initClickListeners()
        initQueryListener()
        focusSearch()
    }

    private fun initClickListeners() {
        binding.searchBack.setOnClickListener {
            closeScreen()
        }
        binding.closeBtn.setOnClickListener {
            closeScreen()
        }
    }

    private fun closeScreen() {
        // Hides the keyboard first so it does not stay open over the screen beneath, then pops the
        // top entry of the activity's fragment back stack.
        BaseUtilities.hideKeyboard(this)
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_search_fragment, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The target-searched event is sent on pause only after at least one non-empty query has
        // been searched.
        if (shouldTrackOnPause) {
            sendOnboardingAnalytics()
        }
    }

    override fun onResume() {
        super.onResume()
        showKeyboard(binding.onboardingSearchSv)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with enableSearchFlag. Only init sets the flag back to true, so after a stop and
        // restart on the same view it stays false.
        onboardingSharedViewModel.searchingLive.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private var shouldTrackOnPause = false
    private fun initQueryListener() {
        // Null queries are ignored. An empty query cancels the running job, and any other text is
        // stored, searched in the current mode and reported as a search-query event.
        binding.onboardingSearchSv.setOnQueryTextListener(DebouncingQueryTextListener(
                this.lifecycle
        ) { newQuery ->
            if (newQuery != null) {
                if (newQuery.isEmpty()) {
                    onboardingSharedViewModel.cancelCurrentJob()
                } else {
                    shouldTrackOnPause = true
                    searchQuery = newQuery
                    onboardingSharedViewModel.searchExams(newQuery, skillsMode)
                    sendSearchAnalytics()
                }
            }
        })
    }

    private fun sendSearchAnalytics() {
        // orderId carries the query, state carries the mode label and phone carries the screen
        // name "Onboarding".
        val shippingDetails = ShippingDetails()
        shippingDetails.orderId = searchQuery
        if (skillsMode) {
            shippingDetails.state = "PrivateJobs - Skills"
        } else {
            shippingDetails.state = "AllExamPreparation - Target"
        }
        shippingDetails.phone = "Onboarding"
        AnalyticsTracker.sendEvent(AnalysisRepository(shippingDetails), context)
    }

    private fun initNetworkContainer() {
        // Each empty-state container holds its own view with the retry id, and both are wired to
        // rerun the last query. The safe calls skip any container or button that is not in the
        // layout.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(UiR.id.retry)?.setOnClickListener {
                retry()
            }
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            findViewById<TextView>(UiR.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun enableSearchFlag() {
        onboardingSharedViewModel.searchingLive.value = true
    }

    private fun focusSearch() {
        binding.onboardingSearchSv.requestFocus()
        BaseUtilities.showKeyboard(this)
    }

    private fun initRV() {
        // A vertical, non-reversed list. With itemAnimator set to null, notifyItemChanged from
        // notifyAdapter redraws a row without a change animation.
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.result.layoutManager = linearLayoutManager
        binding.result.addItemDecoration(OnboardingItemDecoration(requireContext()))
        binding.result.itemAnimator = null
        initAdapter()
    }

    private lateinit var linearLayoutManager: LinearLayoutManager

    private fun initViewModelObservers() {
        // searchResult is observed through LifecycleExtensions.mirror, and each result drives the
        // loading, success or error view. targetsLoadingResult only hides the list, examCount
        // drives adapter refreshes and searchResultsLive feeds the click analytics.
        LifecycleExtensions.mirror(onboardingSharedViewModel.searchResult).observe(viewLifecycleOwner) { it.dispatchResult() }
        onboardingSharedViewModel.targetsLoadingResult.observe(viewLifecycleOwner) { it.hideResults() }
        onboardingSharedViewModel.examCount.observe(viewLifecycleOwner) { notifyAdapter(it) }
        onboardingSharedViewModel.searchResultsLive.observe(viewLifecycleOwner) { onExamTargetSearchClicked(it) }
    }

    fun onExamTargetSearchClicked(requestExamTargetSearchedClickedEvent: ExamTargetSearchedClickedEvent) {
        // Any event type other than "TargetClicked" sends the event every time it arrives.
        if (requestExamTargetSearchedClickedEvent.eventType == "TargetClicked") {
            // A target click is tracked only once per screen
            if (!hasSentTargetClick) {
                this.hasSentTargetClick = true
                sendOnboardingAnalytics()
            }
        } else {
            sendOnboardingAnalytics()
        }
    }

    private fun sendOnboardingAnalytics() {
        val tagCounter = TagCounter()
        if (hasManyResults) {
            tagCounter.tagCount = 1
        } else {
            tagCounter.tagCount = 0
        }
        tagCounter.tagValue = "Onboarding"
        tagCounter.tagName = searchQuery
        AnalyticsTracker.sendEvent(TargetSearchedEvent(tagCounter), context)
    }

    private fun configureSearchHint() {
        // Finds the SearchView's inner EditText by AppCompat's search_src_text id, and the cast
        // throws if that view is missing. Text is set to black only when AppPrefs.theme is 0,
        // while the hint color is set in every case.
        val search_text = binding.onboardingSearchSv.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
        if (AppPrefs.theme == 0) {
            search_text.setTextColor(resources.getColor(ResR.color.black))
        }
        search_text.setHintTextColor(resources.getColor(ResR.color.blue_grey))
        if (skillsMode) {
            search_text.hint = getString(ResR.string.search_skills)
        } else {
            search_text.hint = getString(ResR.string.search_onboarding_query_text)
        }
    }

    private fun initViewModel4() {
        // Scoping the view model to the activity gives this fragment the same instance as any
        // other fragment using that activity scope. The factory lambda runs only when no instance
        // exists yet.
        onboardingSharedViewModel = ViewModelProvider(requireActivity(),
                TypedViewModelFactory(OnboardingSharedViewModel::class) { OnboardingSharedViewModel(resources) }).get(OnboardingSharedViewModel::class.java)
        initialResultCount = onboardingSharedViewModel.selectedExams.size
    }

    private fun retry() {
        // Reruns searchQuery with the current skillsMode, so the result goes back through the same
        // searchResult observer.
        onboardingSharedViewModel.searchExams(searchQuery, skillsMode)
    }

    private fun RequestResult<*>.dispatchResult() {
        // The list is made visible before branching. Loading hides it again in showLoading, while
        // Success and Error leave it visible.
        binding.result.visibility = View.VISIBLE
        when (this) {
            is RequestResult.Loading -> onLoadingStarted()
            is RequestResult.Success<*> -> handleSuccess()
            is RequestResult.Error<*> -> handleError()
        }
    }

    private fun RequestResult<*>.hideResults() {
        binding.result.visibility = View.GONE
    }

    private fun RequestResult.Error<*>.handleError() {
        hasManyResults = false
        val t = throwable
        // Connectivity at the moment the error arrives decides the state. With a network the error
        // counts as a server error, which gives an error container, a toast and an error event.
        // Without one it shows the no-network container and a toast, and sends no error event.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }
    }

    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(ResR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(UiR.id.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), errorMessage)
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorAttributes = ErrorStateEventAttributes()
        errorAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        errorAttributes.fileLineNo = getFileLineNo()
        errorAttributes.setConstantAttributes(requireContext())
        // Only an HttpException supplies an error code and an API. A null code becomes -1 and a
        // null API becomes an empty string, and other throwables leave both unset here.
        if (throwable is HttpException) {
            val errorCode = RetrofitErrorUtils.getErrorCode(throwable)
            errorAttributes.errorCode = errorCode?.toInt() ?: -1
            val api = RetrofitErrorUtils.getApi(throwable)
            errorAttributes.api = api ?: ""
        }
        postErrorEvent(errorAttributes, throwable)
    }

    private fun onLoadingStarted() {
        showLoading()
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        // Hides both error containers so that only one state shows at a time. hideLoading and the
        // two error handlers follow the same rule for their own container.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.result.visibility = View.GONE
    }

    private fun RequestResult.Success<*>.handleSuccess() {
        results = data as ArrayList<Any>
        hideLoading()
        val dataSize = results?.size ?: 0
        // For example, 2 items give false and 3 give true, which later becomes tagCount 0 or 1.
        hasManyResults = dataSize >= 3
        // An empty result set replaces the adapter's previous list, clearing it.
        if (results != null) {
            adapter.submitList(results)
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.result.visibility = View.VISIBLE
    }

    // -2 refreshes the whole list, -1 changes nothing, any other value is an item position
    private fun notifyAdapter(position: Int) {
        // Skips notifications that arrive while the adapter has not been created yet.
        if (::adapter.isInitialized) {
            when (position) {
                -2 -> adapter.notifyDataSetChanged()
                RecyclerView.NO_POSITION -> Unit
                else -> adapter.notifyItemChanged(position)
            }
        }
    }

    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so the frame is the
        // caller, postServerError; e.g. "OnboardingSearchFragment.postServerError():300".
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps the text after the last dot, so "a.b.Foo" becomes "Foo". With no dot, lastIndexOf
        // returns -1 and the whole name is kept.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }
}
