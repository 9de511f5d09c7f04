/*
 * Shows the details of one quiz or test, picked by the id and type in the fragment arguments, and
 * sends the user on to another screen depending on which view-model stream answers. After the view
 * is created, init reads the type into the isQuiz/isTest flags, wires the two buttons, subscribes
 * to the view model and asks it to load the details. requestResult drives the loading, error and
 * details views, and a successful QuizState is bound to the layout. A CTA tap asks the view model
 * to update the quiz state. Its answer comes back on activeQuiz, registrationResult, resultQuiz or
 * liveQuiz, and each one either launches a screen (most of them also finish this activity) or
 * marks the button as registered.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.melvaVik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.WhatsAppChallengeAcceptedEventAttributes
import app.analytics.events.WhatsAppChallengeAcceptedEvent
import databinding.LiveQuizzesFragmentBinding
import app.melvavik.MelvaVikRepo
import app.melvavik.MelvaVikViewModel
import app.melvavik.MelvaVikViewModelFactory
import app.melvavik.QuizState
import app.share.CommonUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponseData
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.TestDetails
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R as ResourcesR
import galralin.RevampedTestBundle
import retrofit2.HttpException
import java.util.Date

class MelvaVikFragment : BaseFragment() {

    /**
     * The bundle keys written here must match the keys read by the getters for testId, type and
     * isFromShared below.
     */
    companion object Factory {
        fun newInstance(testId: String, type: String, isFromShared: Boolean): MelvaVikFragment =
            MelvaVikFragment().apply {
                arguments = bundleOf(
                    "TEST_ID" to testId,
                    "TYPE" to type,
                    "IS_FROM_SHARED" to isFromShared
                )
            }
    }

    private lateinit var binding: LiveQuizzesFragmentBinding

    /**
     * These getters read the arguments again on each access, so they return null when the fragment
     * was built without arguments, and loading and registering then do nothing.
     */
    private val testId: String? get() = arguments?.getString("TEST_ID")
    private val type: String? get() = arguments?.getString("TYPE")
    /**
     * This is null only when arguments is null, and false when the key is absent, which is why
     * callers compare it with == true.
     */
    private val isFromShared: Boolean? get() = arguments?.getBoolean("IS_FROM_SHARED", false)
    /**
     * Set on each successful load; being lateinit, reading it before the first success throws.
     */
    private lateinit var melvaVikResponse: QuizState
    /**
     * The factory is built lazily on first access of viewModel, which happens in
     * initViewModelObservers, after the view exists.
     */
    private val viewModel: MelvaVikViewModel by viewModels { createViewModelFactory(this) }
    /**
     * These defaults mean a missing or unrecognised TYPE is handled as a quiz.
     */
    private var isQuiz: Boolean = true
    private var isTest: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later binding access assumes this has run, so the helpers below must not be called
        // before onCreateView.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.live_quizzes_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // parseType has to run first, because isQuiz is passed to the view model in
        // loadQuizDetails and is read by every observer.
        parseType()
        setupClickListeners()
        initViewModelObservers()
        loadQuizDetails()
    }

    private fun parseType() {
        // Any other value, including null, leaves isQuiz true and isTest false.
        when (type) {
            "QUIZ" -> {
                isQuiz = true
                isTest = false
            }
            "TEST" -> {
                isTest = true
                isQuiz=false
            }
        }
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.ctaButton.setOnClickListener { onRegisterClick(it) }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onRegisterClick(view: View) {
        // Only sends the request; what happens next depends on which view-model stream emits in
        // response.
        testId?.let { viewModel.updateQuizState(it, isQuiz) }

    }

    private fun disableCta(){
        binding.ctaButton.isEnabled=false
    }

    private fun initViewModelObservers() {
        viewModel.requestResult.observe(viewLifecycleOwner, Observer { result ->
            handleResult(result)
        })

        // A quiz opens the test player; anything else opens the course notes screen with the whole
        // response.
        viewModel.activeQuiz.observe(viewLifecycleOwner, Observer { response ->
            when(isQuiz){
                true -> {
                    openQuizTest(
                        response.testDetails.course.id,
                        response.testDetails.id,
                        response.testDetails.isLive,
                        response.testDetails.endTime,
                        response.testDetails.title
                    )
                }
                else -> openCourseNotes(response)
            }

        })

        // The emitted value is ignored, so any emission switches the CTA to the registered state.
        viewModel.registrationResult.observe(viewLifecycleOwner, Observer {
            setRegisteredState()
        })

        // A quiz goes to the promotion screen and a test goes straight to its analysis.
        viewModel.resultQuiz.observe(viewLifecycleOwner,Observer{
            when(isQuiz){
                true -> {
                    openTestPromotion(it.testDetails.course.id,it.testDetails.id)
                }
                false->{
                    openTestAnalysis(it.testDetails.id)
                }
            }
        })

        viewModel.liveQuiz.observe(viewLifecycleOwner,Observer{
            openTestPromotionWithEndTime(it.testDetails)

        })
    }


    /**
     * Returns true only when AppUtils.minutesBetween(now, date) exceeds 30, whatever unit and sign
     * that helper uses.
     */
    private fun isOlderThanThirtyDays(date: Date): Boolean {
        return AppUtils.minutesBetween(Date(), date) > 30
    }

    private fun openQuizTest(courseId: String, testId: String, isLive: Boolean, endTime: String, title: String) {
            // The test id is placed in the bundle's courseId slot and the launch is flagged as a
            // live quiz. This activity is not finished here, unlike the other launch paths.
            RevampedTestLauncher.launch(
                context, RevampedTestBundle(
                    courseId = testId,
                    isIxbeVex = true,
                    isLiveQuiz = true,
                    screenName = "",
                )
            )


    }
    
    private fun openTestPromotion(courseId: String, testId: String) {
        // Reached only from the quiz branch of resultQuiz, so type is always "QUIZ". The end date
        // is the current time and the analysis is marked as already generated.
        val args = TestPromoStartParams(
            testId = testId,
            entityDuration = -1,
            isAnalysisGenerated = true,
            testEndDate = Date(),
            type = "QUIZ",
            courseId = courseId,
            testTitle = " "
        )

        TestPromotionActivity.start(requireContext(), args)
        // Finishing after the start means Back from the new screen does not return here.
        activity?.finish()

    }

    private fun openTestAnalysis(testId: String) {
        val context = requireContext()
        TestAnalysis2Activity.start(context, testId)
        activity?.finish()
    }

    private fun openCourseNotes(data: QuizResponseData?) {

        // A null response launches nothing and leaves this screen open.
        data?.let { it ->
            val bundle = RevampedTestBundle(
                courseId = it.testDetails.id,
                courseIdRevamp = it.testDetails.course.id,
                screenName = "Live Courses Notes"
            )

            RevampedTestLauncher.launch(context, bundle)
            activity?.finish()
        }
    }

    private fun openTestPromotionWithEndTime(details: TestDetails) {

        // endTime is parsed twice from the same string, so isAnalysisGenerated and testEndDate
        // both come from the same server time, and the type label follows isQuiz.
        val args = details.let {
            TestPromoStartParams(
                testId = it.id,
                entityDuration = 67108864,
                isAnalysisGenerated = isOlderThanThirtyDays(AppUtils.parseServerTime(it.endTime)),
                testEndDate = AppUtils.parseServerTime(it.endTime),
                type = when(isQuiz){
                    true -> "QUIZ"
                    else -> "TEST"
                },
                courseId = it.course.id,
                testTitle = it.title
            )
        }
        TestPromotionActivity.start(requireContext(), args)
        activity?.finish()
    }

    private fun loadQuizDetails() {
        // Without a test id no request is made, so neither the loading nor the error view is ever
        // shown.
        testId?.let { viewModel.loadMelvaVik(it,isQuiz) }

    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        hideLoading()
        val data = result.data

        // Any other payload type is ignored, but the loading view has already been hidden above.
        when (data) {
            is QuizState -> {
                melvaVikResponse = data
                bindQuizDetails(data)
            }
        }
    }

    private fun setRegisteredState() {
        binding.ctaButton.run {
            text = getString(R.string.registered)
            isEnabled = false
        }
    }

    private fun bindQuizDetails(data: QuizState){
        val quizData= data.response.data
        trackSharedAnalytics(quizData)

        binding.quizDetailsLayout.titleText.text = quizData.testDetails.title
        binding.quizDetailsLayout.questionCountText.text = quizData.testDetails.questionCount.toString()
        binding.quizDetailsLayout.durationText.text = quizData.testDetails.duration.toString()
        // The date row is shown only when dateToShow is non-null, and is otherwise left as the
        // layout defines it.
        quizData.dateToShow?.let { binding.dateText.run {
            text = it
            visibility = View.VISIBLE
        } }

        // For a live entry, the tag text changes only for tests, and the details block and
        // total-marks label are made visible.
        if (quizData.testDetails.isLive) {
            if (isTest) binding.quizDetailsLayout.tagLayout.tagText.text = getString(R.string.live_test)
            binding.quizDetailsLayout.root.visibility = View.VISIBLE
            binding.quizDetailsLayout.totalMarksLabel.visibility = View.VISIBLE
            binding.quizDetailsLayout.totalMarksText.text = quizData.testDetails.totalMark.toString()
        } else {
            binding.quizDetailsLayout.totalMarksLabel.visibility = View.GONE
            binding.quizDetailsLayout.totalMarksText.visibility = View.GONE
        }

        // cta is a string resource id. It both labels the button and decides below whether the
        // button stays enabled.
        binding.ctaButton.text = getString(quizData.cta)
        if (quizData.cta == R.string.registered) {
            setRegisteredState()
        }
        // Any of these four expired or over states disables the button; the registered state is
        // disabled by setRegisteredState above.
        if (quizData.cta == R.string.quiz_expired || quizData.cta == R.string.quiz_over
            || quizData.cta == R.string.test_expired || quizData.cta == R.string.test_over)
        {
            disableCta()
        }
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoadingView()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun showLoadingView() {
        showLoading()
    }

    /**
     * The error view is chosen by connectivity at the moment the error arrives, not by the
     * throwable's type.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable: Throwable =  result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun getFileLineNo(): String {
        // Indexes 0 and 1 of the trace are the runtime's stack-trace methods and 2 is this method,
        // so index 3 is the caller, postServerError. Moving this call or inlining it shifts the
        // frame being reported.
        val className = Thread.currentThread().stackTrace[3].className
        // Keeps only the simple class name, so the result looks like
        // "MelvaVikFragment.postServerError():N", with N the runtime line number.
        val stripped = className.substring(className.lastIndexOf(".") + 1)
        return stripped + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }


    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows the no-network container and hides the error and progress views, then fades it in.
        // The ?. calls skip views missing from the layout.
        view?.findViewById<View>(ResourcesR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(ResourcesR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(ResourcesR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(ResourcesR.id.empty_state_no_network_container))
        CommonUtils.showErrorMessage(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(ResourcesR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(ResourcesR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(ResourcesR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(ResourcesR.id.empty_state_error_container))
        val errorMsg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showErrorMessage(requireContext(), errorMsg)
        // Only server errors are reported to analytics; network errors just show a message.
        postServerError(throwable)
    }

    private fun trackSharedAnalytics(data: QuizResponseData) {
        // Tracks the challenge event only when the fragment was opened with IS_FROM_SHARED set to
        // true.
        if (isFromShared == true) {
            AnalyticsTracker.trackEvent(WhatsAppChallengeAcceptedEvent(buildAnalyticsEvent(data)), requireContext())
        }
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = AnalyticsTracker.getCurrentScreenName()
            errorMsg =
                NetworkUtils.getErrorMessage(context, throwable)
            // apply is inline, so this call still runs in postServerError's own frame, which is
            // the frame getFileLineNo reports.
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                // Only HTTP errors fill errorCode and api, falling back to -1 and "" when they
                // can't be read; other throwables leave both at their defaults.
                errorCode = RetrofitErrorUtils.getErrorCode(throwable) ?: -1
                api = RetrofitErrorUtils.getApi(throwable) ?: ""
            }
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    private fun hideLoading() {
        // Hiding the loader also clears both error containers and reveals the details block.
        binding.loadingView.visibility = View.GONE
        view?.findViewById<View>(ResourcesR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(ResourcesR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(ResourcesR.id.empty_state_error_container)?.visibility = View.GONE
        binding.quizDetailsLayout.root.visibility = View.VISIBLE
    }

    private fun showLoading() {
        // This is the mirror of hideLoading; the details block stays hidden until the next
        // success.
        binding.loadingView.visibility = View.VISIBLE
        view?.findViewById<View>(ResourcesR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(ResourcesR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(ResourcesR.id.empty_state_error_container)?.visibility = View.GONE
        binding.quizDetailsLayout.root.visibility = View.GONE
    }

    private fun createViewModelFactory(fragment: Fragment): MelvaVikViewModelFactory {
        // The repository gets this fragment's resources, so the factory must be created while the
        // fragment is attached.
        return MelvaVikViewModelFactory(
            MelvaVikRepo(resources),
            fragment
        )
    }

    private fun buildAnalyticsEvent(data: QuizResponseData): WhatsAppChallengeAcceptedEventAttributes {
        val event = WhatsAppChallengeAcceptedEventAttributes()
        event.setTestName(data.testDetails.title)
        event.setTestId(data.testDetails.id)
        // The test type label follows isQuiz, so an unknown TYPE is reported as "LiveQuiz".
        if (isQuiz) {
            event.setTestType("LiveQuiz")
        } else {
            event.setTestType("LiveTest")
        }
        val target = data.testDetails.target;
        // Only the first target's title is recorded; a null or empty target list leaves the target
        // name unset.
        if (target != null && target.isNotEmpty()) {
            event.setTargetName(data.testDetails.target[0].title)
        }
        return event
    }
}
