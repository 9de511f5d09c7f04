/*
 * Shows a scholarship's test list, fed by a view model whose request results arrive as loading,
 * success or error states. onViewCreated reads the arguments, registers the observer and wires the
 * list and buttons, and every onResume then asks the view model to fetch again. Each success
 * rebuilds the adapter, sets the header type icon from the tests' serve types and logs one
 * page-visit event. Errors pick the no-network or server-error container by checking connectivity,
 * and server errors are also reported to analytics. The loading, list, empty and error views are
 * toggled by hand, so each handler hides the states it does not show.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest

import adapters.ScholarshipTestAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventParams
import app.analytics.events.ScholarshipPageVisitedEvent
import app.analytics.events.ScreenViewEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import app.goal.state.AppPrefs
import app.referral.ShareHelper
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.testSeriesSections.models.Target
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIdResources
import databinding.ScholarshipTestDetailFragmentBinding
import retrofit2.HttpException
import scholarship.testdetail.ScholarshipTestDetailViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * Must run inside ScholarshipTestDetailActivity, since sharing casts its context to that type.
 */
class ScholarshipTestDetailFragment : BaseFragment() {

    companion object {
        /**
         * The bundle must carry the keys read in readArguments; without arguments the lateinit ids
         * stay unset and the first fetch in onResume throws.
         */
        fun newInstance(bundle: Bundle?): ScholarshipTestDetailFragment {
            return ScholarshipTestDetailFragment().apply { arguments = bundle }
        }
    }

    lateinit var binding: ScholarshipTestDetailFragmentBinding

    /**
     * Scoped to this fragment, so it is built once per fragment instance and is given the
     * fragment's resources.
     */
    private val viewModel: ScholarshipTestDetailViewModel by viewModels {
        TypedViewModelFactory(ScholarshipTestDetailViewModel::class) {
            ScholarshipTestDetailViewModel(resources)
        }
    }

    private lateinit var shareHelper: ShareHelper
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var items: ArrayList<Any>
    private lateinit var adapter: ScholarshipTestAdapter


    /**
     * Stays empty only when there are no arguments; once arguments are read, a missing key makes
     * it the text "null".
     */
    private var fromScreen: String = ""

    private lateinit var testId: String
    private lateinit var testName: String
    private var goalId: String? = null
    private lateinit var scholarshipId: String
    private var goalTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.scholarship_module.R.layout.scholarship_test_detail_fragment,
                container,
                false
            )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the list is fetched again
        // each time.
        fetchScholarship()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, not once per fragment.
        AnalyticsTracker.logScreenView(ScreenViewEvent("Scholarship Details"), activity)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here, before onResume's first fetch, so that fetch's loading
        // state is not missed.
        init()

    }

    private fun init() {
        readArguments()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        initClickListeners()
    }

    private fun initAdapter() {
        // A new adapter is created on each success, so the list state does not carry over from a
        // previous fetch.
        adapter = ScholarshipTestAdapter(fromScreen)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun initClickListeners() {
        view?.findViewById<ImageView>(UiIdResources.toolbar_navigation_iv)?.setOnClickListener {
            activity?.onBackPressed()
        }

        view?.findViewById<ImageView>(UiIdResources.iconShare_IV)?.setOnClickListener {
            shareScholarship()
        }
    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    private fun readArguments() {
        arguments?.let {
            // A string template turns a missing key into the text "null", so testId, testName,
            // scholarshipId and fromScreen are never null, and goalId becomes "null" rather than
            // null. goalTitle skips the template and stays null when absent.
            testId = "${it.getString("test_id")}"
            testName = "${it.getString("test_name")}"
            scholarshipId = "${it.getString("scholarship_id")}"
            fromScreen = "${it.getString("fromScreen")}"
            goalId = "${it.getString("goal_id")}"
            goalTitle = it.getString("goal_title")
        }
    }

    private fun initViewModelObservers() {
        viewModel.detailLiveData
            .observe(viewLifecycleOwner) { result ->
                handleResult(result)
            }
    }

    private fun handleResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleSuccess(
        success: RequestResult.Success<Any?>
    ) {
        // The view model must deliver an ArrayList; any other type makes this unchecked cast fail.
        val data = success.data as ArrayList<Any>
        items = data
        initAdapter()
        // hideLoading shows the list first, and showEmptyState hides it again when there is
        // nothing to show.
        hideLoading()
        applyFirstServeType(data)
        trackScreenView(data)
        if (data.isEmpty()) {
            showEmptyState()
        } else {
            adapter.submitList(data)
        }
    }

    // The last test that has a serve type decides the header icon.
    @Suppress("UNCHECKED_CAST")
    private fun applyFirstServeType(data: ArrayList<Any>) {
        val lastServe = data
            .filterIsInstance<TestSeriesSectionTest>()
            .mapNotNull { it.servesFrom?.getOrNull(0) }
            .lastOrNull()

        // Any serve type other than these three, or no test with one, passes "", which setTypeIcon
        // maps to no drawable.
        setTypeIcon(
            when (lastServe) {
                "goalSubs" -> "goalSubs"
                "skill" -> "skill"
                "select" -> "select"
                else -> ""
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun trackScreenView(data: ArrayList<Any>) {
        val eventParam = EventParams()

        // Every test writes to the same EventParams, so the last test's values win. A test without
        // servesFrom leaves the label and value from an earlier test in place. With an empty list
        // the event carries only planId and eventCategory.
        data.filterIsInstance<TestSeriesSectionTest>().forEach { test ->
            if (!test.target.isNullOrEmpty()) {
                // The title comes from the first target only, and only when the list is non-empty.
                eventParam.planName = (test.target!![0] as Target).title
            }
            eventParam.referrer = test.title
            eventParam.pageTitle = test.id

            test.servesFrom?.getOrNull(0)?.let { serveType ->
                eventParam.eventLabel = when (serveType) {
                    "goalSubs" -> "goalSubs"
                    "skill" -> "skill"
                    "select" -> "select"
                    else -> ""
                }

                // For example, a "goalSubs" test reports its goalId as text, while "skill" or
                // "select" reports courseId.
                eventParam.eventValue = if (serveType == "goalSubs") {
                    test.goalId.toString()
                } else {
                    test.courseId
                }
            }
        }

        eventParam.planId = "Scholarship Details"
        eventParam.eventCategory = fromScreen
        AnalyticsTracker.logEvent(ScholarshipPageVisitedEvent(eventParam), context)
    }

    /**
     * True only when the stored theme equals 1.
     */
    fun isDarkMode(): Boolean = AppPrefs.getTheme() == 1

    private fun setTypeIcon(servesFrom: String) {
        val icon = when (servesFrom) {
            "goalSubs" ->
                if (isDarkMode())
                    R.drawable.ic_zaltetia_scholarship_dark
                else
                    R.drawable.ic_zaltetia_scholarship_light
            "skill" -> R.drawable.ic_skill_scholarship
            "select" -> R.drawable.ic_select_sc
            else -> -1
        }

        // Nothing happens if the fragment is detached. The icon is made visible even for -1,
        // keeping whatever drawable it already had.
        context?.let {
            binding.typeIcon.apply {
                visibility = View.VISIBLE
                if (icon != -1) setImageDrawable(ContextCompat.getDrawable(it, icon))
            }
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        binding.includeTestNotFound.root.visibility = View.VISIBLE

        // Listeners are set again on each empty result; the second one replaces the first, so each
        // button keeps one handler.
        binding.includeTestNotFound.goToSelect.setDebouncedClickListener {
            activity?.finish()
        }

        binding.includeTestNotFound.retryBtn.setDebouncedClickListener {
            retry()
        }
    }

    private fun retry() {
        fetchScholarship()
    }

    private fun initNetworkContainer() {
        // Both containers hold a view with the same retry id, so each lookup is scoped to its
        // container to reach the right button.
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)
            ?.findViewById<TextView>(UiIdResources.retry)
            ?.setOnClickListener { retry() }

        view?.findViewById<View>(UiIdResources.empty_state_error_container)
            ?.findViewById<TextView>(UiIdResources.retry)
            ?.setOnClickListener { retry() }
    }

    private fun fetchScholarship() {
        viewModel.getScholarshipTestDetail(scholarshipId, goalId, goalTitle, fromScreen)
    }

    private fun handleError(error: RequestResult.Error<Any?>) {
        // The type icon is shown on every error, whatever state it was in before.
        binding.typeIcon.visibility = View.VISIBLE
        val throwable = error.throwable
        // When the device is connected, the failure is treated as a server error and reported;
        // otherwise only the offline state and toast are shown.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById(UiIdResources.empty_state_no_network_container)
        )
        // The no-network container stays visible until a retry succeeds and hideLoading runs.
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(
            view?.findViewById(UiIdResources.empty_state_error_container)
        )
        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(requireContext(), error)
        )
        // Only server errors reach analytics; offline failures are shown but never posted.
        postServerError(error)
    }

    private fun postServerError(error: Throwable) {
        val errorAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg =
                NetworkUtils.getErrorMessage(context, error)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())

            if (error is HttpException) {
                // errorCode falls back to -1 and api to an empty string when the HTTP error
                // carries neither.
                errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
                api = RetrofitErrorUtils.getApiName(error).orEmpty()
            }
        }

        postErrorEvent(errorAttributes, error)
    }

    // Describes the calling location as "Class.method():line" for error reports.
    private fun getFileLineNo(): String {
        // Indexes 0 and 1 are the runtime's stack-trace methods and 2 is this method, so 3 is the
        // caller. The apply block is inlined, so that caller is postServerError.
        val className = Thread.currentThread().stackTrace[3].className
        // Drops only the text up to the first dot; for example "a.b.C" becomes "b.C", giving
        // "b.C.method():N".
        val fileName = className.substring(className.indexOf(".") + 1)
        return fileName + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun shareScholarship() {
        val scholarshipImageUrl =
            RemoteConfigManager.getInstance().scholarshipShareImageUrl()

        // Throws ClassCastException if the fragment is hosted by any other activity.
        val activity = context as ScholarshipTestDetailActivity
        shareHelper = ShareHelper(activity, scholarshipImageUrl, true)

        // The message is the share string, a newline, then a deep link ending in scholarshipId;
        // the escaped dollar sign keeps the link's parameter name literal.
        shareHelper.shareText(
            "${requireContext().getString(R.string.scholarship_share)}\n" +
                "https://link.studyapp.example/scholarship?\$deeplink_path=studyapp://app/scholarshiptest/$scholarshipId"
        )
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        // Also hides the not-found view that showEmptyState may have shown on an earlier fetch.
        binding.includeTestNotFound.root.visibility = View.GONE

        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun onLoading() {
        showLoading()
    }

}
