/*
 * Shows a scholarship survey as a scrolling list of questions, lets the user pick options and
 * posts the answers. On view creation it reads the test and scholarship ids from its arguments,
 * sets up the list and retry buttons, subscribes to three view-model streams and only then asks
 * the view model for the survey. Survey results switch between the loading spinner, error screens
 * and the list. Each loaded question is registered with the view model, whose answer stream turns
 * the submit button on or off. A successful submit records completion in app prefs and closes the
 * activity, and analytics events mark screen view, close, submit and server errors.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.FormActionAttributes
import analytics.ScreenViewAttributes
import app.analytics.events.CustomFormActionEvent
import app.analytics.events.ScreenViewEvent
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.showFragmentToast
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.base.utils.setOnClickWithDelay
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswers
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.scholarship_module.R
import databinding.ScholarshipSurveyFragmentBinding
import com.dornerio.tbapp.ui.R.id as UiIdResources
import retrofit2.HttpException
import scholarship.survey.ScholarshipSurveyViewModel
import scholarship.survey.SurveyAdapter
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory

class ScholarshipSurveyFragment : BaseFragment() {
    /**
     * Built through the typed factory so the view model receives the fragment's resources;
     * `viewModels` scopes it to this fragment, so it outlives configuration changes while the view
     * and binding are rebuilt.
     */
    private val viewModel: ScholarshipSurveyViewModel by viewModels {
    ViewModelFactory(ScholarshipSurveyViewModel::class) { ScholarshipSurveyViewModel(resources) }
    }

    lateinit var binding : ScholarshipSurveyFragmentBinding
    private lateinit var adapter: SurveyAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var testId : String ? = null
    private var testName : String ? = null
    /**
     * Assigned only in readArguments when arguments exist, and read when answers are submitted, so
     * the fragment must be created with an arguments bundle.
     */
    private lateinit var scholarshipId : String
    private var questionItems: ArrayList<Any> ? = null
    private var questionType :String ? = null

    companion object {
        /**
         * The bundle is expected to carry the keys "test_id", "test_name" and "scholarship_id",
         * read in readArguments.
         */
        fun newInstance(args: Bundle?) = ScholarshipSurveyFragment().apply {
            arguments = args
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.scholarship_survey_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: arguments are read before any analytics call uses testId, initRV creates the
     * layout manager that initAdapter later needs, and observers are attached before loadSurvey so
     * the first Loading and result states are caught.
     */
    private fun init() {
        readArguments()
        initNetworkContainer()
        initRV()
        initViewModelObservers()
        loadSurvey()
        initClickListeners()
    }

    private fun initAdapter() {
        // Created on each successful load rather than in init, so a retry after an error gets a
        // fresh adapter bound to the same view model.
        adapter = SurveyAdapter(viewModel)
        binding.apply {
            recyclerView.apply {
                adapter = this@ScholarshipSurveyFragment.adapter
                layoutManager = linearLayoutManager
                adapter = this@ScholarshipSurveyFragment.adapter
            }
        }
    }

    private fun initClickListeners() {
        // Closing tracks a "Closed" form action before finishing the hosting activity, so the
        // event is sent while the context is still available.
        binding.scSuccessAvInclude.crossIv.setOnClickWithDelay(onClickAction = {
            trackFormAction("Closed")
           activity?.finish()
        })

    }

    private fun initNetworkContainer() {
        // The no-network and server-error containers each have their own retry button, and both
        // simply reload the survey.
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.apply {
            this.findViewById<TextView>(UiIdResources.retry)?.setOnClickListener {
                retry()
            }
        }
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.apply {
            this.findViewById<TextView>(UiIdResources.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.layoutManager = linearLayoutManager
    }
    private fun initViewModelObservers() {

        // surveyState drives the load screen, answersLiveData the submit button, and submitState
        // the outcome of posting answers.
        viewModel.surveyState.observe(viewLifecycleOwner) { result ->
            handleSurveyResult(result)
        }
            viewModel.answersLiveData.observe(viewLifecycleOwner) { answers ->
                updateSubmitButton(answers)
            }

        viewModel.submitState.observe(viewLifecycleOwner) { result ->
            handleSubmitResult(result)
        }
    }

    private fun trackFormAction(action: String){
        val contextData = FormActionAttributes()
        contextData.formName = "Scholarship Survey"
        // `toString()` on a null String? yields the text "null", so events are still sent with
        // every field filled when an id, name or type is missing.
        contextData.testId = testId.toString()
        contextData.testName = testName.toString()
        contextData.questionType = questionType.toString()
        contextData.action = action
        AnalyticsTracker.track(CustomFormActionEvent(contextData), context)
    }

    private fun trackScreenView(){
        val contextData = ScreenViewAttributes()
        contextData.screenName = "Scholarship Survey"
        contextData.testId = testId.toString()
        contextData.testName = testName.toString()
        contextData.questionType = questionType.toString()
        AnalyticsTracker.track(ScreenViewEvent(contextData), context)
    }


    private fun loadSurvey() {
        viewModel.getScholarshipSurveyData()
    }


    private fun handleSurveyResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onSurveyLoading()

            is RequestResult.Success<*> -> onSurveyLoaded(result)

            is RequestResult.Error -> onSurveyError(result)

        }
    }

    /**
     * Shows the no-network container, hides the error container and spinner, and fades the
     * container in; unlike onServerError it posts no analytics error event.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        (view?.findViewById<View>(UiIdResources.empty_state_no_network_container))?.visibility =
            View.VISIBLE
        (view?.findViewById<View>(UiIdResources.empty_state_error_container))?.visibility =
            View.GONE
        (view?.findViewById<View>(UiIdResources.progress_bar_container))?.visibility =
            View.GONE
        (view?.findViewById<View>(UiIdResources.empty_state_no_network_container)).fadeInIfNotNull()
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        (view?.findViewById<View>(UiIdResources.empty_state_error_container))?.visibility = View.VISIBLE
        (view?.findViewById<View>(UiIdResources.empty_state_no_network_container))?.visibility =
            View.GONE
        (view?.findViewById<View>(UiIdResources.progress_bar_container))?.visibility =
            View.GONE
        (view?.findViewById<View>(UiIdResources.empty_state_error_container)).fadeInIfNotNull()

        // The same helper is called again inside postServerError, so the toast text and the logged
        // errorMsg come from one source.
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.showToast(requireContext(), errorMessage)
        postServerError(e)
    }

    private fun postServerError(e: Throwable) {
        val data = ErrorStateEventAttributes()
        val screen = AnalyticsTracker.getCurrentScreenName()
        data.screen = screen
        data.errorMsg = NetworkUtils.getErrorMessage(context, e)
        data.fileLineNo = getFileLineNo()
        data.setConstantAttributes(requireContext())

        // Only HTTP failures carry a status code and API name; for those, a missing code becomes
        // -1 and a missing name an empty string, while other throwables leave both at their
        // defaults.
        if (e is HttpException) {
            data.errorCode = RetrofitErrorUtils.getErrorCode(e) ?: -1
            data.api = RetrofitErrorUtils.getApiName(e) ?: ""
        }
        postErrorEvent(data, e)
    }
    private fun readArguments() {
        arguments?.let {
            // A missing key makes getString return null, and `toString()` turns it into the text
            // "null" rather than leaving the field null.
            testId = it.getString("test_id").toString()
            testName = it.getString("test_name").toString()
            scholarshipId = it.getString("scholarship_id").toString()
        }
    }


    private fun onSurveyLoading() {
        showLoading()
    }

    private fun onSurveyLoaded(result: RequestResult.Success<*>) {
                // The cast is unchecked: the list may mix Question objects with other row types,
                // and only Question items are registered for answers below.
                val surveyResponse = result.data as ArrayList<Any>
        questionItems = surveyResponse
        surveyResponse.forEach {
               if (it is Question) {
                   // Each question id is registered with the view model so its answer list has one
                   // entry per question; questionType ends up as the type of the last Question in
                   // the list.
                   viewModel.addAnswer(it.qid)
                   questionType = it.type
               }
           }
        // The screen view is tracked after the loop so that questionType is already set.
        trackScreenView()
        initAdapter()
        // With no items, the submit button and list are hidden instead of handing an empty list to
        // the adapter.
        if (surveyResponse.isEmpty()) {
            binding.scBtnCl.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            adapter.submitList(surveyResponse)
        }
        hideLoading()
    }


    private fun onSurveyError(result: RequestResult.Error<*>) {
        val e = result.throwable
        // Connectivity is checked when the error arrives: connected means the server failed (error
        // screen plus analytics event), otherwise the no-network screen is shown.
        if (NetworkUtils.isConnected(requireContext())) onServerError(e)
        else onNetworkError(e)

    }

    // Submit is enabled only when every question has at least one selected option
    private fun updateSubmitButton(answers: SurveyAnswers?) {
        val list = answers?.surveyAnswersList
        // For example, two answers whose mo lists hold 2 and 1 options enable submit, while sizes
        // 1 and 0 disable it; a null or empty answer list also disables it.
        val fullyAnswered = !list.isNullOrEmpty() && list.all { it.mo?.size!! >= 1 }
        when {
             answers != null && fullyAnswered -> {
                enableSubmit(answers)
           }
             else -> {
               disableSubmit()
            }
        }

    }

    /**
     * Called again on every enable, so the click always submits the latest answers snapshot passed
     * in by updateSubmitButton.
     */
    private fun setupSubmitClick(answers: SurveyAnswers?) {
        binding.scBtnCl
            .setOnClickWithDelay {
            submitAnswers(answers)
        }
    }

    private fun submitAnswers(answers: SurveyAnswers?) {
        viewModel.postScholarshipSurveyResponse(
            answers = answers?.surveyAnswersList,
            scholarshipId = scholarshipId
        )
    }

    private fun handleSubmitResult(result: RequestResult<*>) {
        // Loading is ignored here, so no spinner is shown while answers are being posted.
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success<*> -> {
                onSubmitSuccess(result)
            }
            is RequestResult.Error -> {
                onSubmitError(result)
            }
        }
    }

    /**
     * Marking the survey completed in AppPrefs happens before the activity is finished, after the
     * "Submitted" event is tracked.
     */
    private fun onSubmitSuccess(result: RequestResult.Success<*>) {
        context?.let { Context ->
            this@ScholarshipSurveyFragment.showFragmentToast(Context, "Thank you!") }

        trackFormAction("Submitted")
        AppPrefs.markUserSurveyCompleted()
        activity?.finish()
    }

    private fun onSubmitError(result: RequestResult.Error<*>) {
        // The toast shows the throwable's `toString()`, i.e. its class name plus message, rather
        // than a formatted network error text.
        context?.let { Context ->
            result.throwable.toString().let {
            this@ScholarshipSurveyFragment.showFragmentToast(Context, it) }
        }
    }

    /**
     * Enabling both swaps the background to the blue drawable and makes the button clickable, and
     * it then binds the click to these answers.
     */
    private fun enableSubmit(answers: SurveyAnswers) {
        binding.scBtnCl.apply {
            setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_blue_4788f4_rounded_4dp)
            isClickable = true
        }
        setupSubmitClick(answers)
    }


    /**
     * Only the look and clickability change; the previously set click action is kept.
     */
    private fun disableSubmit() {
        binding.scBtnCl.apply {
            setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_grey_d6dde3_rounded_4dp)
            isClickable = false
        }
    }

    private fun getFileLineNo(): String {
        // Index 3 skips the runtime's two stack-trace frames and this method, so it names the
        // caller. From `postServerError` this gives something like
        // "ScholarshipSurveyFragment.postServerError():202".
        val fileName = Thread.currentThread().stackTrace[3].className
        // Keeps only the simple class name after the last dot, e.g.
        // "a.b.ScholarshipSurveyFragment" becomes "ScholarshipSurveyFragment"; with no dot,
        // lastIndexOf gives -1 and the whole name is kept.
        val fullFileName = fileName?.substring(fileName.lastIndexOf(".") + 1)
        return "$fullFileName.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }
    /**
     * Used by both retry buttons; it starts the load again through the view model, whose new
     * states flow back into handleSurveyResult.
     */
    private fun retry() = loadSurvey()

    /**
     * Hides the spinner and both error containers and shows the list, undoing whatever showLoading
     * or an error path made visible.
     */
    private fun hideLoading() {
        (view?.findViewById<View>(UiIdResources.progress_bar_container))?.visibility =
            View.GONE
        (view?.findViewById<View>(UiIdResources.empty_state_no_network_container))?.visibility =
            View.GONE
        (view?.findViewById<View>(UiIdResources.empty_state_error_container))?.visibility =
            View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Hides the list and both error containers so that only the spinner is visible while the
     * survey loads.
     */
    private fun showLoading() {
        (view?.findViewById<View>(UiIdResources.progress_bar_container))?.visibility =
            View.VISIBLE
        (view?.findViewById<View>(UiIdResources.empty_state_no_network_container))?.visibility =
            View.GONE
        (view?.findViewById<View>(UiIdResources.empty_state_error_container))?.visibility =
            View.GONE
        binding.recyclerView.visibility = View.GONE
    }


}
