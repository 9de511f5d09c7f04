/*
 * Shows the analysis screen for one test series: a horizontal row of stage chips above a vertical
 * list of analysis items. onViewCreated runs init to read the "tsid" argument, fetch an
 * activity-scoped view model, register observers and attach both adapters; onResume then asks the
 * view model for both stages and analysis. Results come back as RequestResult values on LiveData
 * and pass through dispatchResult or dispatchAnalysisResult into a loading, success or error
 * state. Errors show either the no-network or the server-error container, and server errors are
 * also sent as analytics events.
 */
package com.dornerio.tbapp.mivivo.testSeriesAnalysis

import testseries.analysis.TestSeriesAnalysisAdapter as AnalysisAdapter
import testseries.adapters.StagesChipsAdapter
import testseries.analysis.TestSeriesAnalysisViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.TestSeriesAnalysisBinding
import testseries.spacing.SpacingItemDecoration
import app.extensions.mirror
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.mivivo.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisData
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import retrofit2.HttpException
import viewmodels.BaseRepository as SectionsViewModelFactory

class TestSeriesAnalysisFragment : BaseFragment() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments as given; readArguments expects the series
         * id as a String under "tsid".
         */
        fun newInstance(bundle: Bundle): TestSeriesAnalysisFragment{
            val fragment = TestSeriesAnalysisFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so any access before the view exists throws because the property
     * is lateinit.
     */
    lateinit var binding: TestSeriesAnalysisBinding

    /**
     * Assigned in initViewModel; observeViewModel, initAdapter and initStageList all read it, so
     * they must run after it.
     */
    private lateinit var viewModel: TestSeriesAnalysisViewModel
    private var linearLayoutManager: LinearLayoutManager? = null
    private var analysisAdapter: AnalysisAdapter? = null

    private var stageAdapter: StagesChipsAdapter? = null
    private var stageLinearLayoutManager: LinearLayoutManager? = null

    /**
     * Stays empty when the argument is missing or null, and the loads are then requested with the
     * empty id.
     */
    private var testSeriesId: String = ""

    // Caller's simple class name, method and line number, used for error reporting
    private fun getFileLineNo(): String {
        // stackTrace[0] and [1] are the runtime's stack-trace methods and [2] is this method, so
        // index 3 is the caller; called from postServerError, this reports postServerError's own
        // name and line rather than where the error arose.
        val className = Thread.currentThread().stackTrace[3].className
        val className2 = className.substring(className.lastIndexOf(".") + 1)
        return className2 + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Clears all three overlays; the error paths call it first and then show the one container
     * they need.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Order matters: initViewModel has to run before the observers and adapters that use the view
     * model, and initNetworkContainer needs view, which is non-null only from onViewCreated on.
     */
    private fun init() {
        readArguments()
        initViewModel()
        observeViewModel()
        initNetworkContainer()
        initAdapter()
        initStageList()
    }

    private fun initAdapter(){
        // The fragment instance can outlive its view, so the guard is on the view: each new
        // binding.analysisRecycler gets its own adapter and layout manager.
        if (binding.analysisRecycler.adapter == null){
            linearLayoutManager = LinearLayoutManager(activity)
            analysisAdapter = AnalysisAdapter(viewModel, viewModel, "Test Series Analaysis")
            // Converts 24 dp to pixels for the gap between list items.
            val decoration = SpacingItemDecoration(ToolbarUtils.DimenResolver.dpToPx(24))
            binding.analysisRecycler.apply {
                layoutManager = linearLayoutManager
                adapter = analysisAdapter
                // With no item animator, resubmitted lists redraw without change animations.
                itemAnimator = null
                addItemDecoration(decoration)
            }
        }
    }

    private fun initNetworkContainer() {
        // Both containers use the same R.id.retry, so each button is looked up inside its own
        // container rather than from the root view.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.let {
            it.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.let {
            it.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so the instance and its LiveData survive recreation of this
        // fragment's view.
        viewModel = ViewModelProvider(requireActivity(), SectionsViewModelFactory(requireContext())).get(TestSeriesAnalysisViewModel::class.java)
    }

    private fun loadAnalysis() {
        viewModel.loadAnalysisStages(testSeriesId)
    }

    private fun loadSections(){
        viewModel.loadTestSeriesAnalysis(TestSeriesSectionsBundle(testSeriesId))
    }

    private fun readArguments() {
        arguments?.let {
            // A missing key or a null value leaves testSeriesId as it was.
            if (it.containsKey("tsid")) {
                it.getString("tsid")?.let { tsId ->
                    testSeriesId = tsId
                }
            }
        }
    }

    /**
     * Both requests share the single progress overlay, so whichever succeeds first hides it while
     * the other may still be loading.
     */
    private fun refreshData(){
        loadAnalysis()
        loadSections()
    }
    /**
     * Shows only the no-network container, faded in, plus a toast; this path posts no analytics
     * event.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))

        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))

        val message = NetworkUtils.getErrorMessage(
            requireContext(),
            throwable
        )
        ToastUtils.showToast(requireContext(), message)
        postServerError(throwable)
    }

    /**
     * Collects the screen, message, caller location and constant attributes into an error event;
     * code and API name are only known for HttpException.
     */
    private fun postServerError(throwable: Throwable){
        val attributes = ErrorStateEventAttributes()
        val currentScreen = AnalyticsTracker.getCurrentScreenName()
        attributes.screen = currentScreen
        attributes.errorMsg = NetworkUtils.getErrorMessage(
            context,
            throwable
        )
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            // -1 and an empty string stand in when the helper returns null.
            attributes.errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
            attributes.api = RetrofitErrorUtils.getApiName(throwable) ?: ""
        }
        postErrorEvent(attributes, throwable)
    }

    private fun initStageList(){
        if (binding.stagesRecycler.adapter == null){
            // Horizontal, not reversed, so chips run left to right.
            stageLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL,false)
            stageAdapter = StagesChipsAdapter(viewModel)
            binding.stagesRecycler.adapter = stageAdapter
            binding.stagesRecycler.layoutManager = stageLinearLayoutManager
            binding.stagesRecycler.itemAnimator = null
        }
    }

    private fun handleStages(success: RequestResult.Success<*>) {
        // Because of type erasure this checks only that data is a List; if it is not a List,
        // stages is null and nothing below runs.
        val stages = success.data as? List<TestSeriesAnalysisStagesChip>
        // Each selected chip triggers a load, so with two selected chips the same request is sent
        // twice.
        stages?.forEach { stage ->
            if (stage.isSelected){
                viewModel.loadTestSeriesAnalysis(TestSeriesSectionsBundle(testSeriesId))
            }
        }
        // An empty list passes this test, because getOrNull(0) is null and null != "none", so it
        // clears the chips; a list whose first title is "none" is ignored entirely.
        if (stages != null && stages.getOrNull(0)?.title != "none") {
            stageAdapter?.submitList(stages)
            // Forces every chip to rebind, even where submitList finds no change.
            stageAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reloads only; the progress overlay appears when the Loading results arrive.
     */
    private fun retry(){
        refreshData()
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and
        // registered again on each onViewCreated.
        viewModel.analysisLiveData.mirror().observe(viewLifecycleOwner,{
            dispatchAnalysisResult(it)
        })

        // Any emission, whatever its value, reloads the analysis for the current testSeriesId.
        viewModel.stageQueryLiveData.mirror().observe(viewLifecycleOwner, {
            loadSections()
        })

        viewModel.stagesLiveData.mirror().observe(viewLifecycleOwner,{
            it?.let {
                dispatchResult(it)
            }
        })
    }

    private fun showLoading(){
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Handles stage results; Loading and Error are treated exactly as for the analysis stream.
     */
    private fun dispatchResult(result: RequestResult<*>?) {
        result?.let {
            when (it) {
                is RequestResult.Loading -> {
                    showLoading()
                }
                is RequestResult.Success<*> -> {
                    handleStages(it)
                }
                is RequestResult.Error -> {
                    handleError(it)
                }
            }
        }
    }

    /**
     * An error on either stream replaces the whole screen with an empty state, even when the other
     * stream succeeded.
     */
    private fun dispatchAnalysisResult(result: RequestResult<*>?) {
        result?.let {
            when (it) {
                is RequestResult.Loading -> {
                    showLoading()
                }
                is RequestResult.Success<*> -> {
                    handleAnalysisSuccess(it)
                }

                is RequestResult.Error -> {
                    handleError(it)
                }
            }
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        // Connectivity is checked when the error is handled, not when the request failed: with a
        // network present, every failure is treated as a server error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            hideLoading()
            onServerError(error.throwable)
        } else {
            hideLoading()
            onNetworkError(error.throwable)
        }
    }

    private fun handleAnalysisSuccess(success: RequestResult.Success<*>){
        // This is a hard cast, so any other payload type throws ClassCastException.
        val data = success.data as TestSeriesAnalysisData
        analysisAdapter?.submitList(data.testSeriesAnalysisItemList)
        hideLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false, so the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_series_analysis, container, false)
        return binding.root
    }

    override fun onResume() {
        // Runs on every resume, including a return from another screen, so both lists reload each
        // time.
        refreshData()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so view is set for the findViewById calls in initNetworkContainer.
        init()
    }
}
