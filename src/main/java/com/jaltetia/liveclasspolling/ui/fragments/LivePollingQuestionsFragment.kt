/*
 * Shows live poll questions over a video and walks the user through answering and seeing results,
 * for yes/no cards, single-choice and multi-answer (mamcq) option grids, and a typed numeric
 * answer. onViewCreated wires everything in a fixed order and then asks LivePollingViewModel for
 * the entity; from there the view model's LiveData streams drive the panels, mostly through 400 ms
 * alpha fades. Taps and text input call back into that view model with the current timerSeconds.
 * An activity-scoped PrinoVexViewModel is the channel to the host screen: it receives
 * ongoing-question, toggle, flag and trigger calls, and it sends back lock, play-position,
 * missed-question and funnel requests. EventBus delivers option clicks and reminder events only
 * between onStart and onStop.
 */
package com.jaltetia.liveclasspolling.ui.fragments

import app.liveclass.polling.ClassRankLeaderboardAdapter
import app.liveclass.polling.OptionAdapter
import app.liveclass.polling.OptionListAdapter
import app.analytics.events.PrinoVexFailureEvent
import app.analytics.events.PrinoVexFunnelEvent
import analyticsevents.LivePollInteractionEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import animation.ProgressBarAnimation
import bindings.LivePollingQuestionFragmentBinding
import com.jaltetia.liveclasspolling.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexInteractionEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.setDebouncedClick as setOnClick
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.liveClassPolling.PrinoVexReminder
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionData
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.network.RequestResult
import app.common.Event2 as Event
import app.shared.NumberFormatting
import de.greenrobot.event.EventBus
import app.extensions.joinWithoutSpaces
import app.extensions.loadUrlWithDefaults
import app.extensions.mirror
import app.extensions.showActivityToast
import viewmodel.factory.TypedViewModelFactory
import com.bumptech.glide.request.RequestOptions
import app.polling.PollingWorkScheduler
import pollresult.LeaderBoardItem
import pollresult.ResultUiState
import pollresult.StatItem
import pollresult.SummaryResult
import viewmodel.PrinoVexViewModel
import prinovex.LivePollingViewModel
import com.dornerio.tbapp.repo.repositories.PrinoVexRepository

/**
 * Each question type has its own panel in one layout. Panels are hidden by setting GONE or
 * INVISIBLE and alpha 0, and shown by fading alpha back to 1, with VISIBLE applied in the
 * animation's end callback. A panel therefore appears only once its fade has finished.
 */
class LivePollingQuestionsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Every callback that touches views depends on that having run,
     * because reading a lateinit property before it is set throws.
     */
    private lateinit var binding: LivePollingQuestionFragmentBinding

    /**
     * Holds the rows last handed to the leaderboard adapter. renderSummary replaces it with a
     * fresh mutable copy, and clearLeaderboard empties this same list object before notifying the
     * adapter.
     */
    private var rankers: MutableList<Ranker>? = null

    /**
     * Holds the option list last passed to either option adapter. submitMultipleOptions and
     * submitMamcqOptions both overwrite it, so it refers to whichever question type loaded most
     * recently.
     */
    var options: MutableList<Option>? = null
        private set

    /**
     * Holds the second element of the latest timerTick pair. It is sent with every answer
     * submission and stays 0 until the first tick arrives.
     */
    var timerSeconds: Int = 0
        private set

    /**
     * Cancelled both from stopTimer in onPause and directly in onStop. The safe calls make both
     * cancellations do nothing while it is null.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Fragment-scoped, and created in initViewModels. onStop, onDestroyView and onDestroy all call
     * it, so they rely on onViewCreated having run first.
     */
    lateinit var viewModel: LivePollingViewModel

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for this class gets the same instance.
     */
    private lateinit var courseVideoSharedViewModel: PrinoVexViewModel

    /**
     * Assigned only inside the ?.apply on its RecyclerView in setupRecyclerViews. Later notify and
     * submit calls depend on that view existing in the binding.
     */
    private lateinit var multipleTypeQuestionAdapter: OptionListAdapter

    private lateinit var mamcqTypeQuestionAdapter: OptionAdapter

    private lateinit var questionLevelLeaderBoardAdapter: ClassRankLeaderboardAdapter

    /**
     * Read from the "forDownloadedVideo" argument. The errorData observer shows the error banner
     * only when this is exactly false, so a null value (no arguments bundle) also keeps the banner
     * hidden.
     */
    var isForDownloadedVideo: Boolean? = false
        private set

    /**
     * Read from "isLiveNow" and passed to viewModel.getEntity each time the poll question is
     * loaded.
     */
    private var isLiveNow: Boolean? = false

    /**
     * The target, product, entity and supergroup fields feed only the attributes built in
     * trackPollInteraction. They start as empty strings and are filled by readArguments and
     * loadCourseInfo.
     */
    private var targetTitle: String? = ""

    private var targetId: String? = ""

    private var productId: String? = ""

    private var productName: String? = ""

    /**
     * The video id from "ENTITY_ID". It is used as videoId for missed-question requests and funnel
     * events, and handleMissedQuestion asserts it non-null with !!.
     */
    var entityId: String? = ""
        private set

    private var entityName: String? = ""

    private var superGroup: String? = ""

    /**
     * Overwritten by each missed-question request from the shared model. Only the value "manual"
     * lets the request error toast and the status toasts in handleMissedQuestion appear.
     */
    var pollingMethod: String = ""

    /**
     * Guards the two yes/no cards. disableAnswering sets it to false after a card tap, and only
     * resetCardColors sets it back to true.
     */
    private var canAnswer = true

    companion object {
        /**
         * The bundle keys written here must match the reads in readArguments, initViewModels and
         * getEntityIdArgument. A null productId is stored as a null string value.
         */
        fun newInstance(
            entityId: String,
            parentId: String,
            parentType: String,
            lessonId: String,
            isForDownloadedVideo: Boolean,
            isLiveNow: Boolean,
            productId: String?,
            productName: String
        ): LivePollingQuestionsFragment {
            // Arguments go into a Bundle rather than constructor fields, because the system
            // recreates fragments through the no-argument constructor and restores only the
            // arguments.
            val fragment = LivePollingQuestionsFragment()
            val bundle = Bundle()
            bundle.putString("ENTITY_ID", entityId)
            bundle.putString("parent_id", parentId)
            bundle.putString("parent_type", parentType)
            bundle.putString("lesson_id", lessonId)
            bundle.putString("PRODUCT_ID", productId)
            bundle.putString("PRODUCT_NAME", productName)
            bundle.putBoolean("forDownloadedVideo", isForDownloadedVideo)
            bundle.putBoolean("isLiveNow", isLiveNow)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        newConfig.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.live_polling_question_fragment,
            container,
            false
        )

        return binding.root
    }

    /**
     * clearPollState runs here and in onDestroyView. When the fragment is destroyed along with its
     * view, it is therefore called twice in a row.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearPollState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearPollState()
    }

    /**
     * onStop repeats this cancellation and also stops the view model's question timer and
     * schedules sync work.
     */
    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and unsubscribing in onStop limits the onEventMainThread handlers
        // to the started state. EventBus calls methods with that name on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        viewModel.stopQuestionTimer()
        viewModel.scheduleSyncWork()
    }

    /**
     * The order matters. Observers call the adapters and both view models, so setupRecyclerViews
     * and initViewModels must come before initViewModelObservers. loadPollQuestion comes last
     * because its results arrive only through those observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViews()
        setupRecyclerViews()
        initViewModels()
        initViewModelObservers()

        loadPollQuestion()
    }

    /**
     * An Option posted on EventBus is routed by its questionType, compared without case. "MAMCQ"
     * or "mamcq" goes to selectOption, and any other type goes to selectSingleOption.
     */
    fun onEventMainThread(clickedAnswer: Option) {
        if (clickedAnswer.questionType.equals("mamcq", true)) {
            viewModel.selectOption(clickedAnswer)
        } else {
            viewModel.selectSingleOption(clickedAnswer)
        }
    }

    /**
     * The current question is retried and the go-live phase cleared before the copied ongoing
     * question is pushed to the view model. A reminder without an ongoing question skips that last
     * step.
     */
    fun onEventMainThread(data: PrinoVexReminder.ShowPrinoVex) {
        viewModel.retryCurrentQuestion()
        viewModel.setUserInGoLivePhase(false)
        // The copy passes false for the first constructor parameter, matching the value
        // HidePrinoVexReminder uses below.
        data.ongoingQuestion?.copy(false)?.let { viewModel.setOngoingQuestion(it) }
    }

    fun onEventMainThread(data: PrinoVexReminder.HidePrinoVexReminder) {
        // Hiding the reminder replaces the ongoing question with a fresh OngoingQuestion built
        // with false.
        viewModel.setOngoingQuestion(OngoingQuestion(false))
    }

    /**
     * The factory lambda runs only when this fragment has no LivePollingViewModel yet, and it
     * gives each new instance the application and a new PrinoVexRepository. Missing parent or
     * lesson arguments become the text "null" through toString(), not a null value.
     */
    private fun initViewModels() {
        courseVideoSharedViewModel = ViewModelProvider(requireActivity())[PrinoVexViewModel::class.java]
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(LivePollingViewModel::class) {
                LivePollingViewModel(requireActivity().application, PrinoVexRepository())
            }
        )[LivePollingViewModel::class.java]

        viewModel.parentType = arguments?.getString("parent_type").toString()
        viewModel.parentId = arguments?.getString("parent_id").toString()
        viewModel.lessonId = arguments?.getString("lesson_id").toString()
        // Needs courseVideoSharedViewModel, which is why it runs after the assignment above.
        loadCourseInfo()
    }

    private fun initViews() {
        registerListeners()
    }

    /**
     * Each grid starts with a fixed span count (4 for options, 3 for the leaderboard). The submit
     * and render methods later set the span to the item count. Change animations are turned off so
     * notify calls redraw items in place, and the cast assumes the RecyclerView still has its
     * default animator.
     */
    private fun setupRecyclerViews() {
        binding.multipleOptionsTypeQstnsRv?.apply {
            layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
            multipleTypeQuestionAdapter = OptionListAdapter()
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = multipleTypeQuestionAdapter
        }

        binding.mamacqRv?.apply {
            layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
            mamcqTypeQuestionAdapter = OptionAdapter()
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mamcqTypeQuestionAdapter
        }

        binding.rvLeaderboard?.apply {
            layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            questionLevelLeaderBoardAdapter =
                ClassRankLeaderboardAdapter(PollingWorkScheduler.application)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = questionLevelLeaderBoardAdapter
        }
    }

    private fun initViewModelObservers() {
        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is attached again on the next onViewCreated.
        viewModel.errorData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                if (isForDownloadedVideo == false) {
                    showErrorView()
                }
            }
        }
        viewModel.isEntityLoaded.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                hideErrorView()
            }
        }

        // A failure is tracked under the event name "live_poll_issue", and only while the fragment
        // still has a context.
        viewModel.failureData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { failureAttributes ->
                if (context != null) {
                    AnalyticsTracker.track(
                        PrinoVexFailureEvent(failureAttributes, "live_poll_issue"),
                        context
                    )
                }
            }
        }

        // The eight funnel streams that follow all share the same handling: each attribute set is
        // tracked as a PrinoVexFunnelEvent under its own stage, and skipped while the fragment is
        // detached.
        viewModel.pollButtonClickedEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { attributes ->
                context?.let {
                    AnalyticsTracker.track(PrinoVexFunnelEvent(attributes, attributes.stage), it)
                }
            }
        }

        viewModel.autoPollingEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { attributes ->
                context?.let {
                    AnalyticsTracker.track(PrinoVexFunnelEvent(attributes, attributes.stage), it)
                }
            }
        }

        viewModel.pollSubmitEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { attributes ->
                context?.let {
                    AnalyticsTracker.track(PrinoVexFunnelEvent(attributes, attributes.stage), it)
                }
            }
        }

        viewModel.pollFirebaseEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { attributes ->
                context?.let {
                    AnalyticsTracker.track(PrinoVexFunnelEvent(attributes, attributes.stage), it)
                }
            }
        }

        viewModel.questionApiEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { attributes ->
                context?.let {
                    AnalyticsTracker.track(PrinoVexFunnelEvent(attributes, attributes.stage), it)
                }
            }
        }

        viewModel.pollSummaryEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { attributes ->
                context?.let {
                    AnalyticsTracker.track(PrinoVexFunnelEvent(attributes, attributes.stage), it)
                }
            }
        }

        viewModel.pollUiEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { attributes ->
                context?.let {
                    AnalyticsTracker.track(PrinoVexFunnelEvent(attributes, attributes.stage), it)
                }
            }
        }

        viewModel.otherFunnelEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { attributes ->
                context?.let {
                    AnalyticsTracker.track(PrinoVexFunnelEvent(attributes, attributes.stage), it)
                }
            }
        }

        // Passes the leaderboard visibility value up to the host through the shared model.
        viewModel.leaderboardVisibility.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                courseVideoSharedViewModel.postResult(it)
            }
        }

        // pollClosed, timerTick and timerDuration together run the answer timer: timerDuration
        // starts it, timerTick updates timerSeconds, and pollClosed tears it down.
        viewModel.pollClosed.observe(viewLifecycleOwner) { onPollClosed(it) }

        viewModel.timerTick.observe(viewLifecycleOwner) { onTimerUpdate(it) }

        viewModel.timerDuration.mirror().observe(viewLifecycleOwner) { onPollStarted(it) }

        // A status value sent by the host becomes the view model's answer lock.
        courseVideoSharedViewModel.statusLiveData.mirror().observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                viewModel.setAnswerLocked(it)
            }
        }

        courseVideoSharedViewModel.pollEndTime.mirror().observe(viewLifecycleOwner) { }

        viewModel.answerSubmittedEvent.mirror().observe(viewLifecycleOwner) { onTextAnswerSubmitted(it) }

        viewModel.mcqOptionsData.mirror().observe(viewLifecycleOwner) { onOptionsLoaded(it) }

        // submitMamcqOptions stores the incoming list in options, so the clear() below empties
        // that same list before the adapter is notified. The MAMCQ panel then ends up hidden,
        // transparent and without a leaderboard.
        viewModel.mamcqOptionsData.mirror().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { optionList ->
                submitMamcqOptions(optionList, binding.mamacqRv)
                options?.let {
                    it.clear()
                    mamcqTypeQuestionAdapter.notifyDataSetChanged()
                }

                binding.layoutMamcq?.visibility = View.GONE
                binding.tvMamcqAnswered?.visibility = View.GONE

                binding.layoutMamcq?.alpha = 0.0F
                clearLeaderboard()
                resetPollState()
            }
        }

        viewModel.noPollResponses.mirror().observe(viewLifecycleOwner) { onYesNoAnalysisHidden(it) }

        viewModel.hideQuestionEvent.mirror().observe(viewLifecycleOwner) { onSubmitSuccess(it) }

        viewModel.pollClosedRemoteData.mirror().observe(viewLifecycleOwner) { onPollClosedRemote(it) }

        viewModel.interactionTrackedData.mirror().observe(viewLifecycleOwner) { onInteractionTracked(it) }

        // The three numerical result streams use three different renderers. Correct results show a
        // value with a percentage, wrong results show both right and wrong counts, and skipped
        // results show only the right-answer figures.
        viewModel.numericalCorrectResult.observe(viewLifecycleOwner) { onAnswerStatsLoaded(it) }

        viewModel.numericalWrongResult.observe(viewLifecycleOwner) { onStatsUpdated(it) }

        viewModel.numericalSkippedResult.mirror().observe(viewLifecycleOwner) { onMamcqStatsUpdated(it) }

        viewModel.toastMessage.observe(viewLifecycleOwner) { showMessageDialog(it) }

        viewModel.numericalInputError.observe(viewLifecycleOwner) { onErrorCode(it) }

        viewModel.numericalQuestionData.observe(viewLifecycleOwner) { onOngoingQuestionStarted(it) }

        viewModel.prinoVexQuestionData.observe(viewLifecycleOwner) { onQuestionReceived(it) }

        viewModel.mcqQuestionData.mirror().observe(viewLifecycleOwner) { onMultipleTypeQuestionReceived(it) }

        viewModel.mamcqQuestionData.mirror().observe(viewLifecycleOwner) { onMamcqQuestionReceived(it) }

        viewModel.prinoVexSummaryVisible.mirror().observe(viewLifecycleOwner) { onYesNoAnalysisShown(it) }

        viewModel.optionOnePercent.observe(viewLifecycleOwner) { onProgressChanged(it) }

        viewModel.pollVisibility.observe(viewLifecycleOwner) { onResetRequested(it) }

        // Each question-type flag event hides that type's panel: mcq hides the single-choice grid,
        // mamcq the multi-answer grid, numerical the text answer panel, and the last one the
        // yes/no cards.
        viewModel.isMcqType.observe(viewLifecycleOwner) { onSubmitComplete(it) }

        viewModel.isMamcqType.observe(viewLifecycleOwner) { onQuestionClosed(it) }

        viewModel.isNumericalType.observe(viewLifecycleOwner) { onNextStep(it) }

        viewModel.isPrinoVexType.observe(viewLifecycleOwner) { onResultPending(it) }

        viewModel.statItemData.observe(viewLifecycleOwner) { onStatusChanged(it) }

        viewModel.optionTwoPercent.observe(viewLifecycleOwner) { onSecondProgress(it) }

        // These summary streams are nullable. When the view model exposes null, no observer is
        // registered and that result path never runs.
        viewModel.mcqSummaryData?.mirror()?.observe(viewLifecycleOwner) { onSingleAnswerResult(it) }

        viewModel.mamcqSummaryData?.mirror()?.observe(viewLifecycleOwner) { onMamcqAnswerResult(it) }

        // A play position from the host, in milliseconds, asks the view model to show the question
        // matching it.
        courseVideoSharedViewModel.reattemptTime.mirror().observe(viewLifecycleOwner) { onPollTimerTick(it) }

        courseVideoSharedViewModel.dismissFlag.mirror().observe(viewLifecycleOwner) { updateAnswerEnabled(it) }

        viewModel.ongoingQuestion.observe(viewLifecycleOwner) { onOngoingQuestionChanged(it) }

        // Reloads the stored questions for this entity on every emission, whatever Boolean it
        // carries.
        courseVideoSharedViewModel.completeLiveData.observe(viewLifecycleOwner) { refetchPollStatus(it) }

        viewModel.promoVisibility.observe(viewLifecycleOwner) { syncPlayingState(it) }

        viewModel.pollActive.observe(viewLifecycleOwner) { syncPausedState(it) }

        // pollingMethod is stored before the request goes out, so the toast gating in the
        // requestResult observer and in handleMissedQuestion applies the method of this request.
        // Nothing is requested while entityId is null.
        courseVideoSharedViewModel.missedQuestionLiveData.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { request ->
                entityId?.let { videoId ->
                    pollingMethod = request.pollingMethod
                    viewModel.getMissedPollQuestion(
                        MissedQuestionRequest(
                            videoId,
                            pollingMethod = request.pollingMethod
                        )
                    )
                }
            }
        }

        // Funnel attributes coming from the host have this fragment's video id stamped onto them
        // before they are logged.
        courseVideoSharedViewModel.funnelLiveData.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                entityId?.let { videoIdString ->
                    it.videoId = videoIdString
                    viewModel.logFunnelEvent(it)
                }
            }
        }

        // Only manual requests surface an error toast. Loading is ignored, and a success is handed
        // on to handleMissedQuestion.
        viewModel.requestResult.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { result ->
                when (result) {
                    is RequestResult.Error -> {
                        if (pollingMethod == "manual") {
                            context?.let {
                                ToastUtils.showErrorToast(
                                    it,
                                    result.throwable.message
                                )
                            }
                        }
                    }
                    is RequestResult.Loading -> {
                    }
                    is RequestResult.Success -> {
                        handleMissedQuestion(result.data)
                    }
                }
            }
        }
    }

    /**
     * Data of any other type, and statuses other than the four below, are ignored. "NotAttempted"
     * posts the question as missed whatever the polling method, with a duration of 20 when none is
     * given. For example, questionId "q1" with a null duration becomes PublishedQuestion("q1",
     * duration = 20).
     */
    private fun handleMissedQuestion(data: Any?) {
        if (data is MissedQuestionData) {
            // Status toasts are only shown when the poll was requested manually
            when (data.status) {
                "Missed" -> if (pollingMethod == "manual") {
                    ToastUtils.showToast(
                        context,
                        getString(com.dornerio.tbapp.resource_module.R.string.live_poll_result_stat_skip)
                    )
                }
                "NotAvailable" -> if (pollingMethod == "manual") {
                    ToastUtils.showToast(
                        context,
                        getString(com.dornerio.tbapp.resource_module.R.string.poll_not_available_message)
                    )
                }
                "NotAttempted" -> if (!data.questionId.isNullOrEmpty()) {
                    viewModel.postMissedQuestion(
                        MissedQuestionRequest(
                            entityId!!,
                            data.questionId!!,
                            viewModel.parentId,
                            viewModel.parentType,
                            viewModel.lessonId,
                            PublishedQuestion(data.questionId!!, duration = data.duration ?: 20),
                            pollingMethod = pollingMethod
                        )
                    )
                }
                "Attempted" -> if (pollingMethod == "manual") {
                    ToastUtils.showToast(
                        context,
                        getString(com.dornerio.tbapp.resource_module.R.string.poll_attempted_message)
                    )
                }
            }
        }
    }

    private fun readArguments() {
        // getBoolean gets a false default, but with no arguments bundle the safe call leaves these
        // fields null.
        isForDownloadedVideo = arguments?.getBoolean("forDownloadedVideo", false)
        isLiveNow = arguments?.getBoolean("isLiveNow", false)
        productId = arguments?.getString("PRODUCT_ID")
        productName = arguments?.getString("PRODUCT_NAME")
        entityId = arguments?.getString("ENTITY_ID")
    }

    private fun onPollTimerTick(playPositionMillis: Long?) {
        viewModel.showQuestionById(playPositionMillis)
    }

    private fun updateAnswerEnabled(answerable: Boolean) {
        viewModel.setUserInGoLivePhase(answerable)
    }

    private fun onOngoingQuestionChanged(event: Event<OngoingQuestion>) {
        event.getContentIfNotHandled()?.let {
            courseVideoSharedViewModel.setOngoingQuestion(it)
        }
    }

    private fun refetchPollStatus(refetch: Boolean?) {
        // Does nothing when there is no "ENTITY_ID" argument.
        getEntityIdArgument()?.let { viewModel.fetchLivePollingQuestionsFromDb(it) }
    }

    /**
     * When the shared model has no course details, every field keeps its empty default. Only the
     * first target and the first super group are read. A null target title or id leaves the
     * previous value in place, while a null entity name or group title becomes "".
     */
    private fun loadCourseInfo() {
        courseVideoSharedViewModel.courseModuleDetails?.entity?.let { entity ->
            entityName = entity.entityName ?: ""
            superGroup = entity.targetSuperGroup?.firstOrNull()?.title ?: ""
        }

        val target = courseVideoSharedViewModel.courseModuleDetails?.entity?.target
        if (!target.isNullOrEmpty()) {
            target[0].title?.let {
                targetTitle = it
            }
            target[0].id?.let {
                targetId = it
            }
        }
    }

    /**
     * The promo visibility value is copied into the shared model's shownFlag. syncPausedState
     * below does the same for pollActive and hiddenFlag.
     */
    private fun syncPlayingState(playing: Boolean?) {
        courseVideoSharedViewModel.shownFlag.value = playing
    }

    private fun syncPausedState(paused: Boolean?) {
        courseVideoSharedViewModel.hiddenFlag.value = paused
    }

    /**
     * Hides both rank layouts and empties the rankers list before redrawing the leaderboard grid.
     */
    private fun clearLeaderboard() {
        binding.layoutRank?.visibility = View.GONE
        binding.layoutMyRank?.visibility = View.GONE
        rankers?.clear()
        questionLevelLeaderBoardAdapter.notifyDataSetChanged()
    }

    private fun registerListeners() {
        binding.bannerError.btnRetry?.setOnClick {
            loadPollQuestion()
            hideErrorView()
        }
        // A submission is sent only while the button is enabled, and the button is disabled
        // straight after. updateMamcqSubmitState and showMamcqChoices then decide when it becomes
        // available again.
        binding.btnMamcqSubmit?.setOnClick {
            if (binding.btnMamcqSubmit?.isEnabled == true) {
                viewModel.submitMamcqAnswer(timerSeconds)
                disableMamcqSubmit()
            } else {
                context?.let {
                    requireActivity().showActivityToast(
                        it,
                        it.getString(com.dornerio.tbapp.resource_module.R.string.live_poll_already_submitted)
                    )
                }
            }
        }
        binding.btnSingleSubmit?.setOnClick {
            if (binding.btnSingleSubmit?.isEnabled == true) {
                viewModel.submitMcqAnswer(timerSeconds)
                disableSingleSubmit()
            } else {
                context?.let {
                    requireActivity().showActivityToast(
                        it,
                        it.getString(com.dornerio.tbapp.resource_module.R.string.live_poll_already_submitted)
                    )
                }
            }
        }
        // Any edit to the numeric answer re-enables btnSubmit and restores its label and icon.
        // This undoes showSubmittedLabel, so the user can submit again after changing the text.
        binding.etAnswer?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // doesn't do anything but has to be overridden
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                onTextChangedHandler()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The left card sends "1" and the right card sends "2". The colour change runs first and
        // clears canAnswer, so further taps only show the already-submitted toast until
        // resetCardColors runs.
        binding.viewChoice1?.setOnClick {
            if (canAnswer) {
                animateColors()
                viewModel.submitAnswer(timerSeconds, "1")
            } else {
                context?.let {
                    requireActivity().showActivityToast(
                        it,
                        it.getString(com.dornerio.tbapp.resource_module.R.string.live_poll_already_submitted)
                    )
                }
            }
        }
        binding.viewChoice2?.setOnClick {
            if (canAnswer) {
                animateColors2()
                viewModel.submitAnswer(timerSeconds, "2")
            } else {
                context?.let {
                    requireActivity().showActivityToast(
                        it,
                        it.getString(com.dornerio.tbapp.resource_module.R.string.live_poll_already_submitted)
                    )
                }
            }
        }

        // The keyboard is hidden and the button shows its submitted state before the raw text goes
        // to the view model. An error code that comes back through numericalInputError resets the
        // field and button in onErrorCode.
        binding.btnSubmit?.setOnClick {
            activity?.let { KeyboardUtils.hideKeyboard(it) }

            showSubmittedLabel()
            viewModel.submitNumericalAnswer(binding.etAnswer.text.toString(), timerSeconds)
        }
    }

    private fun loadPollQuestion() {
        // Runs at startup and from the retry button, and does nothing when the "ENTITY_ID"
        // argument is missing.
        getEntityIdArgument()?.let { viewModel.getEntity(it, isLiveNow) }
    }

    /**
     * Enables the button when at least one option is checked. For example, [unchecked, checked]
     * enables it, while an empty or null list disables it.
     */
    private fun updateSingleSubmitState(optionList: List<Option>?) {
        if (!optionList?.filter { it.isChecked }.isNullOrEmpty()) {
            enableSingleSubmit()
        } else {
            disableSingleSubmit()
        }
    }

    private fun updateMamcqSubmitState(optionList: List<Option>?) {
        if (!optionList?.filter { it.isChecked }.isNullOrEmpty()) {
            enableMamcqSubmit()
        } else {
            disableMamcqSubmit()
        }
    }

    /**
     * Clears the numeric and stats panels, resets the text input and submit button, and then
     * reports the reset and an inactive poll to the shared model.
     */
    private fun hideAllPanels() {
        binding.layoutTextSubmitted?.visibility = View.GONE
        binding.cvCorrect?.visibility = View.GONE
        binding.cvCorrectMamcq?.visibility = View.GONE
        binding.layoutTextSubmitted?.alpha = 0.0F
        binding.layoutTextAnswer?.visibility = View.GONE
        binding.layoutTextQuestion?.visibility = View.GONE
        resetSubmitButton()
        resetPollState()
        setPollActive(false)
    }

    private fun hideOptionsPanel() {
        fadeOutView(binding.layoutSingle)
        resetPollState()
        setPollActive(false)
    }

    /**
     * Also leaves the MAMCQ submit button disabled, so it cannot be tapped while the panel fades
     * out.
     */
    private fun hideMamcqOptionsPanel() {
        fadeOutView(binding.layoutMamcq)
        resetPollState()
        setPollActive(false)
        disableMamcqSubmit()
    }

    private fun resetPollState() {
        // Panel resets across this fragment all end up in the shared model's triggerSubmit, which
        // is how the host hears about them.
        courseVideoSharedViewModel.triggerSubmit()
    }

    /**
     * Reads the argument again instead of using the entityId field, so it works even before
     * readArguments has run.
     */
    private fun getEntityIdArgument(): String? {
        return arguments?.getString("ENTITY_ID")
    }

    /**
     * Alpha 1 for enabled and 0.4 for disabled keep the look of both submit buttons in step with
     * their enabled state.
     */
    private fun enableMamcqSubmit() {
        binding.btnMamcqSubmit?.isEnabled = true
        binding.btnMamcqSubmit?.alpha = 1f
    }

    private fun disableMamcqSubmit() {
        binding.btnMamcqSubmit?.isEnabled = false
        binding.btnMamcqSubmit?.alpha = .4f
    }

    private fun enableSingleSubmit() {
        binding.btnSingleSubmit?.isEnabled = true
        binding.btnSingleSubmit?.alpha = 1f
    }

    private fun disableSingleSubmit() {
        binding.btnSingleSubmit?.isEnabled = false
        binding.btnSingleSubmit?.alpha = .4f
    }

    private fun onTextChangedHandler() {
        binding.btnSubmit.isEnabled = true
        binding.btnSubmit.icon = ContextCompat.getDrawable(
            binding.btnSubmit.context,
            com.dornerio.tbapp.resource_module.R.drawable.ic_arrow_blue_rounded
        )
        binding.btnSubmit.text = getString(com.dornerio.tbapp.resource_module.R.string.submit)
    }

    /**
     * The code is a string resource id. A null code changes nothing, and any other code resets the
     * input and shows the text as a toast.
     */
    private fun onErrorCode(errorCode: Int?) {
        errorCode?.let {
            resetSubmitButton()
            requireActivity().showActivityToast(requireContext(), getString(it))
        }
    }

    private fun setPollActive(isActive: Boolean) {
        courseVideoSharedViewModel.setToggle(isActive)
    }

    /**
     * Null attribute fields become "", so the interaction event never carries a null. The current
     * title is taken from the shared model at the moment of tracking.
     */
    private fun trackPollInteraction() {
        val currentTitle = courseVideoSharedViewModel.currentTitle
        val attributes = PrinoVexInteractionEventAttributes(
            productId ?: "",
            productName ?: "",
            entityId ?: "",
            entityName ?: "",
            targetTitle ?: "",
            targetId ?: "",
            superGroup ?: "",
            currentTitle
        )
        AnalyticsTracker.track(
            LivePollInteractionEvent(attributes),
            context
        )
    }

    /**
     * Missing question id or type are logged as "NA" under stage "poll_ui_rendered" before the
     * view model is told the question was rendered. A null question logs nothing.
     */
    private fun trackPollRendered(question: Que?) {
        question?.let { data ->
            viewModel.logFunnelEvent(
                PrinoVexFunnelAttributes(
                    videoId = entityId ?: "",
                    questionId = data.id ?: "NA",
                    questionType = data.type ?: "NA",
                    stage = "poll_ui_rendered"
                )
            )
            viewModel.onQuestionRendered(data)
        }
    }

    /**
     * subHeading is a string resource. Its "{name}" placeholder is replaced with the image text,
     * or removed when that is null. For example, "Well done {name}" with image "ABC" becomes "Well
     * done ABC". The icon becomes the start drawable before the status card fades in.
     */
    private fun showPollStatus(prinoVexStatus: StatItem) {
        val message = getString(prinoVexStatus.subHeading)
            .replace("{name}", prinoVexStatus.image.orEmpty())
        binding.tvCorrect?.text = message
        binding.tvCorrect?.setCompoundDrawablesWithIntrinsicBounds(
            prinoVexStatus.icon,
            0,
            0,
            0
        )
        fadeInView(binding.cvStatus)
    }

    /**
     * setListener works on the view's shared ViewPropertyAnimator, so a later fade on the same
     * view replaces this listener. The view is set to GONE only after the 400 ms fade ends.
     */
    @Synchronized
    private fun fadeOutView(view: View?) {
        if (view != null) {
            view.animate().alpha(0f)
                .setDuration(400)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            view.visibility = View.GONE
                        }
                    }
                )
        }
    }

    /**
     * The submit button starts disabled here and is enabled later by updateMamcqSubmitState once
     * an option is checked. showSingleChoices below does the same for the single-choice panel.
     */
    private fun showMamcqChoices(question: Que?) {
        fadeInView(binding.layoutMamcq, question)
        binding.btnMamcqSubmit?.visibility = View.VISIBLE
        disableMamcqSubmit()
    }

    private fun showSingleChoices(question: Que?) {
        fadeInView(binding.layoutSingle, question)
        binding.btnSingleSubmit?.visibility = View.VISIBLE
        disableSingleSubmit()
    }

    /**
     * The optional question is reported through trackPollRendered when the fade ends. With the
     * default null, nothing is logged.
     */
    @Synchronized
    private fun fadeInView(
        view: View?,
        question: Que? = null
    ) {
        if (view != null) {
            view.animate().alpha(1f)
                .setDuration(400)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            view.visibility = View.VISIBLE
                            trackPollRendered(question)
                        }
                    }
                )
        }
    }

    /**
     * Restores the numeric input to an empty, editable state and sets the button back to a
     * "Submit" label with the arrow icon.
     */
    private fun resetSubmitButton() {
        binding.etAnswer?.isEnabled = true
        binding.etAnswer?.text = null
        binding.btnSubmit?.isEnabled = true
        binding.btnSubmit?.text = "Submit"
        binding.btnSubmit?.icon = ContextCompat.getDrawable(
            requireActivity(),
            com.dornerio.tbapp.resource_module.R.drawable.ic_arrow_blue_rounded
        )
    }

    /**
     * The timer text views are shown only when isLandScape is true, while the reactivation
     * progress bar runs in every orientation for the full duration.
     */
    private fun onPollStarted(duration: Long) {
        viewModel.setSubmitLock(true)
        courseVideoSharedViewModel.setEnable(true)
        if (isLandScape) {
            binding.tvTimer?.visibility = View.VISIBLE
            binding.tvTimerTextView?.visibility = View.VISIBLE
        }
        startTimerAnimation(duration)
    }

    /**
     * Undoes onPollStarted: the submit lock is released, the shared model is disabled, and the
     * landscape timer texts are hidden. The Boolean itself is not read.
     */
    private fun onPollClosed(closed: Boolean?) {
        binding.cvReactivation.visibility = View.GONE
        viewModel.setSubmitLock(false)
        courseVideoSharedViewModel.setEnable(false)
        if (isLandScape) {
            binding.tvTimer?.visibility = View.GONE
            binding.tvTimerTextView?.visibility = View.GONE
        }
    }

    /**
     * The first value is shown as the landscape timer text and the second becomes timerSeconds.
     * For example, Pair(12L, 8) shows "12" and stores 8.
     */
    private fun onTimerUpdate(pair: Pair<Long, Int>) {
        timerSeconds = pair.second
        if (isLandScape) {
            binding.tvTimer?.text = pair.first.toString()
        }
    }

    /**
     * The bar's max of 15000 matches the animation's 15000f-to-0f values, so it always drains from
     * full to empty over the given duration. For example, 20000 ms empties it in 20 s.
     */
    private fun startTimerAnimation(duration: Long) {
        binding.cvReactivation?.visibility = View.VISIBLE
        binding.pbReactivation?.max = 15000
        val animation = ProgressBarAnimation(
            binding.pbReactivation,
            15000f,
            0f
        )

        animation.duration = duration
        binding.pbReactivation?.startAnimation(animation)
    }

    private fun stopTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Like fadeOutView, but it also reports the reset to the shared model once the view is gone.
     */
    private fun fadeOutThenHide(view: View) {
        view.animate().alpha(0f).setDuration(400).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.visibility = View.GONE
                resetPollState()
            }
        })
    }

    /**
     * The Int is a string resource id, shown as a toast.
     */
    private fun showMessageDialog(message: Event<Int>) {
        message.getContentIfNotHandled()?.let {
            requireActivity().showActivityToast(requireContext(), getString(it))
        }
    }

    /**
     * The small handlers from here on each act only on content returned by getContentIfNotHandled,
     * and pass it to one show, hide or track step.
     */
    private fun onSubmitSuccess(completed: Event<Boolean>) {
        completed.getContentIfNotHandled()?.let {
            hideAllPanels()
            clearLeaderboard()
        }
    }

    private fun onYesNoAnalysisShown(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let {
            showYesNoAnalysis()
        }
    }

    private fun onResetRequested(reset: Boolean?) {
        resetPollState()
    }

    private fun onInteractionTracked(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let {
            trackPollInteraction()
        }
    }

    private fun onSubmitComplete(submitted: Event<Boolean>) {
        submitted.getContentIfNotHandled()?.let {
            hideOptionsPanel()
        }
    }

    private fun onPollClosedRemote(closed: Event<Boolean>) {
        closed.getContentIfNotHandled()?.let {
            courseVideoSharedViewModel.updateUserFlag(false)
            setPollActive(false)
        }
    }

    private fun onOptionsLoaded(event: Event<List<Option>?>) {
        event.getContentIfNotHandled()?.let { optionList ->
            submitMultipleOptions(optionList, binding.multipleOptionsTypeQstnsRv)
            options?.let {
                it.clear()
                multipleTypeQuestionAdapter.notifyDataSetChanged()
            }

            binding.layoutSingle?.visibility = View.GONE
            binding.layoutSingle?.alpha = 0.0F
            clearLeaderboard()
            resetPollState()
        }
    }

    private fun onOngoingQuestionStarted(question: Event<Que>) {
        question.getContentIfNotHandled()?.let {
            courseVideoSharedViewModel.updateUserFlag(true)
            setPollActive(true)
            showOngoingQuestion(it)
        }
    }

    private fun onQuestionReceived(question: Event<Que>) {
        question.getContentIfNotHandled()?.let {
            courseVideoSharedViewModel.updateUserFlag(true)
            setPollActive(true)
            showYesNoQuestion(it)
        }
    }

    /**
     * A null event, or one with no content left, leaves the yes/no analysis on screen.
     */
    private fun onYesNoAnalysisHidden(event: Event<Boolean>?) {
        if (event != null && event.getContentIfNotHandled() != null) {
            fadeOutThenHide(binding.yesNoAnalysis)
        }
    }

    private fun onResultPending(pending: Event<Boolean>) {
        pending.getContentIfNotHandled()?.let { hideResultsPanel() }
    }

    private fun onQuestionClosed(closed: Event<Boolean>) {
        closed.getContentIfNotHandled()?.let { hideMamcqOptionsPanel() }
    }

    private fun onNextStep(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let { transitionFromWaiting() }
    }

    private fun onTextAnswerSubmitted(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let { animateToPollingEnd() }
    }

    /**
     * The bar always takes the new value, but the percent label changes only for non-zero values.
     * An update of 0 therefore keeps the previous label text.
     */
    private fun onProgressChanged(progress: Int) {
        binding.pbFirstOption.progress = progress

        if (progress != 0) {
            binding.tvFirstOptionPercent.text = "$progress%"
        }
    }

    private fun onSecondProgress(progress: Int) {
        binding.pbSecondOption.progress = progress

        if (progress != 0) {
            binding.tvSecondOptionPercent.text = "$progress%"
        }
    }

    private fun onStatusChanged(status: StatItem) {
        showPollStatus(status)
    }

    /**
     * Options and submit state are refreshed first. When a statItem is present, the status card
     * shows while the MAMCQ panel stays INVISIBLE, keeping its space, for getDelayTime() ms. The
     * panel then comes back with its submit button hidden, the answered line, the leaderboard and
     * a triggerPoll. Answer values outside 1 to 5 add no letter.
     */
    private fun onMamcqAnswerResult(event: Event<ResultUiState?>) {
        event.getContentIfNotHandled()?.let { data ->
            resetPollState()
            showMamcqOptions(data.options, binding.mamacqRv)
            updateMamcqSubmitState(data.options)
            if (data.statItem != null) {
                val delay = viewModel.getDelayTime()
                showPollStatus(data.statItem)
                val valueList = ArrayList<String>()
                valueList.clear()
                if (!data.statItem.correctAns.isNullOrEmpty()) {
                    // Correct option numbers are shown as letters
                    for (answer in data.statItem.correctAns) {
                        when (answer) {
                            1 -> valueList.add("A")
                            2 -> valueList.add("B")
                            3 -> valueList.add("C")
                            4 -> valueList.add("D")
                            5 -> valueList.add("E")
                        }
                    }
                    binding.tvCorrect.text =
                        "${binding.tvCorrect.text} \n Correct answer : ${valueList.joinWithoutSpaces()}"
                }
                binding.layoutMamcq?.visibility = View.INVISIBLE

                // Posting on tvCorrect runs the step on that view's message queue after the delay,
                // with the result data captured from this call.
                binding.tvCorrect?.postDelayed({
                    fadeOutView(binding.cvStatus)
                    binding.layoutMamcq?.visibility = View.VISIBLE
                    binding.btnMamcqSubmit?.visibility = View.GONE
                    binding.tvMamcqAnswered?.visibility = View.VISIBLE
                    binding.tvMamcqAnswered?.text =
                        "${data.statItem.twoDecimals} of student answered ${valueList.joinWithoutSpaces()}"
                    binding.tvMamcqAnswered?.text =
                        "${data.statItem.twoDecimals} of student answered ${valueList.joinWithoutSpaces()}"
                    data.leaderBoard?.let { renderSummary(it) }
                    courseVideoSharedViewModel.triggerPoll()
                }, delay.toLong())
            }
        }
    }

    /**
     * Follows the same timing as onMamcqAnswerResult. The single-choice panel stays invisible for
     * getDelayTime() ms and returns without its submit button and without an answered line.
     */
    private fun onSingleAnswerResult(event: Event<ResultUiState?>) {
        event.getContentIfNotHandled()?.let { data ->
            resetPollState()
            showSingleOptions(data.options, binding.multipleOptionsTypeQstnsRv)
            updateSingleSubmitState(data.options)
            if (data.statItem != null) {
                val delay = viewModel.getDelayTime()
                showPollStatus(data.statItem)
                binding.layoutSingle?.visibility = View.INVISIBLE

                binding.tvCorrect?.postDelayed({
                    binding.btnSingleSubmit?.visibility = View.GONE
                    fadeOutView(binding.cvStatus)
                    binding.layoutSingle?.visibility = View.VISIBLE
                    data.leaderBoard?.let { renderSummary(it) }
                    courseVideoSharedViewModel.triggerPoll()
                }, delay.toLong())
            }
        }
    }

    /**
     * A performance map fills both stats cards and keeps them INVISIBLE until the delay ends. A
     * missing statItem or leaderboard skips its own step only.
     */
    private fun onStatsUpdated(statsResult: Event<SummaryResult>) {
        statsResult.getContentIfNotHandled()?.let { result ->
            val delay = viewModel.getDelayTime()
            result.performance?.let {
                showFullStats(it)
                binding.cvCorrect.visibility = View.INVISIBLE
                binding.cvCorrectMamcq.visibility = View.INVISIBLE
            }
            result.statItem?.let { showPollStatus(it) }

            binding.tvCorrect?.postDelayed({
                fadeOutView(binding.cvStatus)
                binding.cvCorrect.visibility = View.VISIBLE
                binding.cvCorrectMamcq.visibility = View.VISIBLE
                result.leaderBoard?.let { renderSummary(it) }
            }, delay.toLong())
        }
    }

    /**
     * Fills only the correct-answer card and keeps it hidden for the delay before it returns with
     * the leaderboard.
     */
    private fun onMamcqStatsUpdated(statsResult: Event<SummaryResult>) {
        statsResult.getContentIfNotHandled()?.let { result ->
            val delay = viewModel.getDelayTime()
            result.performance?.let {
                showCorrectStats(it)
                binding.cvCorrect.visibility = View.INVISIBLE
            }

            result.statItem?.let { showPollStatus(it) }

            binding.tvCorrect?.postDelayed({
                fadeOutView(binding.cvStatus)
                binding.cvCorrect.visibility = View.VISIBLE
                result.leaderBoard?.let { renderSummary(it) }
            }, delay.toLong())
        }
    }

    /**
     * rangeMin is shown as a Double and rangeMax as its percentage. With no rangeMin, neither
     * value is written, but the card is still hidden and shown again on the same delay.
     */
    private fun onAnswerStatsLoaded(optionsResult: Event<SummaryResult>) {
        optionsResult.getContentIfNotHandled()?.let { result ->
            val delay = viewModel.getDelayTime()
            result.rangeMin?.let {
                showAnswerStats(it.toDouble(), result.rangeMax)
            }

            binding.cvCorrect.visibility = View.INVISIBLE

            result.statItem?.let { showPollStatus(it) }

            binding.tvCorrect?.postDelayed({
                fadeOutView(binding.cvStatus)
                binding.cvCorrect.visibility = View.VISIBLE
                result.leaderBoard?.let { renderSummary(it) }
            }, delay.toLong())
        }
    }

    private fun showAnswerStats(value: Double, percent: Double?) {
        binding.tvCorrectMamcq?.text = value.toString()
        percent?.let {
            binding.tvMamcqPercentage?.text = "$it%"
        }

        binding.cvCorrect?.visibility = View.VISIBLE
        binding.cvCorrectMamcq?.visibility = View.GONE
    }

    /**
     * Disables the button and shows the submitted text until a text change or resetSubmitButton
     * re-enables it.
     */
    private fun showSubmittedLabel() {
        binding.etAnswer.clearFocus()
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.icon = null
        binding.btnSubmit.text = getString(com.dornerio.tbapp.resource_module.R.string.submitted_text)
    }

    private fun enableChoiceCards() {
        binding.viewChoice2?.isEnabled = true
        binding.viewChoice1?.isEnabled = true
    }

    private fun disableAnswering() {
        canAnswer = false
    }

    /**
     * Missing keys are shown as the text "null" and "null%". Percentages are truncated by toInt(),
     * so 66.7 shows as "66%".
     */
    private fun showCorrectStats(stats: Map<String, Double>) {
        binding.tvCorrectMamcq?.text = stats["RIGHT_ANS"].toString()
        binding.tvMamcqPercentage?.text = "${stats["RIGHT_AUDIENCE_NUM"]?.toInt()}%"
        binding.cvCorrect?.visibility = View.VISIBLE
        binding.cvCorrectMamcq?.visibility = View.GONE
    }

    /**
     * Uses the same key reading and truncation as showCorrectStats, adds the wrong-answer figures,
     * and shows both stats cards.
     */
    private fun showFullStats(stats: Map<String, Double>) {
        binding.layoutPollContent?.visibility = View.VISIBLE
        binding.tvCorrectMamcq?.text = stats["RIGHT_ANS"].toString()
        binding.tvInCorrect?.text = stats["WRONG_ANS"].toString()
        binding.tvInCorrectPerc?.text = "${stats["WRONG_AUDIENCE_NUM"]?.toInt()}%"
        binding.tvMamcqPercentage?.text = "${stats["RIGHT_AUDIENCE_NUM"]?.toInt()}%"

        binding.cvCorrect?.visibility = View.VISIBLE
        binding.cvCorrectMamcq?.visibility = View.VISIBLE
    }

    private fun showMamcqOptions(
        options: List<Option>?,
        list: RecyclerView,
        question: Que? = null
    ) {
        // When options are null, nothing is submitted and the panel is not shown.
        if (options != null) {
            submitMamcqOptions(options, list)
            showMamcqChoices(question)
        }
    }

    private fun showSingleOptions(
        options: List<Option>?,
        list: RecyclerView,
        question: Que? = null
    ) {
        if (options != null) {
            submitMultipleOptions(options, list)
            showSingleChoices(question)
        }
    }

    /**
     * The span count is set to the option count, so all options share one row. For example, 3
     * options give 3 columns. An empty list uses 1, because GridLayoutManager rejects spans below
     * 1.
     */
    private fun submitMultipleOptions(list: List<Option>?, view: RecyclerView) {
        options = list as MutableList<Option>
        multipleTypeQuestionAdapter.submitList(list as MutableList<Any>)
        if (list.isNotEmpty()) {
            (view.layoutManager as GridLayoutManager).spanCount = list.size
        } else {
            (view.layoutManager as GridLayoutManager).spanCount = 1
        }
    }

    /**
     * Sets up the MAMCQ grid the same way as submitMultipleOptions, and also overwrites options.
     */
    private fun submitMamcqOptions(list: List<Option>?, view: RecyclerView) {
        options = list as MutableList<Option>
        mamcqTypeQuestionAdapter.submitList(list as MutableList<Any>)
        if (list.isNotEmpty()) {
            (view.layoutManager as GridLayoutManager).spanCount = list.size
        } else {
            (view.layoutManager as GridLayoutManager).spanCount = 1
        }
    }

    /**
     * The question is passed along so that the render is tracked once the single-choice panel has
     * faded in. The reactivation card shows immediately.
     */
    private fun onMultipleTypeQuestionReceived(question: Event<Que>) {
        question.getContentIfNotHandled()?.let {
            courseVideoSharedViewModel.updateUserFlag(true)
            setPollActive(true)
            showSingleOptions(
                it.en?.options,
                binding.multipleOptionsTypeQstnsRv,
                it
            )
            binding.cvReactivation.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the single-choice path, this one calls triggerPoll right away instead of waiting for
     * a fade to finish.
     */
    private fun onMamcqQuestionReceived(question: Event<Que>) {
        question.getContentIfNotHandled()?.let {
            courseVideoSharedViewModel.updateUserFlag(true)
            setPollActive(true)
            showMamcqOptions(
                it.en?.options,
                binding.mamacqRv,
                it
            )
            binding.cvReactivation.visibility = View.VISIBLE
            courseVideoSharedViewModel.triggerPoll()
        }
    }

    private fun showErrorView() {
        // Showing or hiding the banner is also reported to the shared model through
        // resetPollState.
        binding.bannerError.root.visibility = View.VISIBLE
        resetPollState()
    }

    private fun hideErrorView() {
        binding.bannerError.root.visibility = View.GONE
        resetPollState()
    }

    /**
     * A null ranker list keeps the previous rankers and span. The rank layout is always shown,
     * while the personal row appears only when showLeaderBoard is true.
     */
    private fun renderSummary(summary: LeaderBoardItem) {
        val list = summary.ranker
        if (list != null) {
            rankers = list.toMutableList()
            // The leaderboard grid uses one column per ranker so all rankers share a row. An empty
            // list falls back to one span because GridLayoutManager rejects a span count below 1.
            questionLevelLeaderBoardAdapter.submitList(rankers)
            binding.rvLeaderboard?.let {
                (it.layoutManager as GridLayoutManager).spanCount = list.size.coerceAtLeast(1)
            }
        }

        if (summary.showLeaderBoard) {
            renderUserResult(summary)
        } else {
            binding.layoutMyRank?.visibility = View.GONE
        }
        binding.layoutRank?.visibility = View.VISIBLE
    }

    /**
     * The rank text comes from image and the accuracy from twoDecimals, and the user photo is
     * loaded circle-cropped. The time row is hidden only when timerVisible is false and icon is
     * non-null. Otherwise "Skipped", matched without case, is shown as is, and any other time must
     * parse as an integer; for example, "45" becomes the formatted number plus " sec".
     */
    private fun renderUserResult(summary: LeaderBoardItem) {
        binding.layoutMyRank?.visibility = View.VISIBLE
        binding.tvRank?.text = summary.image
        binding.tvAccuracy?.text = summary.twoDecimals

        summary.staticImageUrl?.let { url ->
            binding.userImage?.let { userImage ->
                userImage.loadUrlWithDefaults(
                    url,
                    options = RequestOptions().circleCrop()
                )
            }
        }
        when (summary.timerVisible || summary.icon == null) {
            false -> {
                binding.ivRankBottomDown?.visibility = View.VISIBLE
                binding.tvTimeTakenResult?.visibility = View.GONE
            }
            true -> {
                binding.ivRankBottomDown?.visibility = View.GONE

                summary.time?.let {
                    if (it.equals("Skipped", true)) {
                        binding.tvTimeTakenResult?.text = it
                    } else {
                        val timeString = NumberFormatting.format(Integer.parseInt(it)) + " sec"
                        binding.tvTimeTakenResult?.text = timeString
                    }
                }
                binding.tvTimeTakenResult?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * When the fade ends, the cards go back to grey and canAnswer becomes true again, so the next
     * yes/no question can be answered.
     */
    private fun hideResultsPanel() {
        binding.cvYesNo?.animate()?.alpha(0f)
            ?.setDuration(400)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.layoutYesNo?.visibility = View.INVISIBLE
                        binding.cvYesNo?.visibility = View.INVISIBLE

                        resetCardColors()
                        enableChoiceCards()
                        resetPollState()
                    }
                }
            )
    }

    /**
     * Fades out the answer panel, then hides both text layouts and resets the input and button.
     */
    private fun transitionFromWaiting() {
        binding.layoutTextAnswer?.animate()?.alpha(0f)
            ?.setDuration(400)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.layoutTextAnswer?.visibility = View.INVISIBLE
                        binding.layoutTextQuestion?.visibility = View.INVISIBLE

                        resetSubmitButton()
                        resetPollState()
                    }
                }
            )
    }

    /**
     * Sets both cards back to grey and allows answering again. The stroke colour set by
     * animateColors is left as it is.
     */
    private fun resetCardColors() {
        context?.let {
            binding.viewChoice1.setCardBackgroundColor(
                ContextCompat.getColor(
                    it,
                    com.dornerio.tbapp.resource_module.R.color.dark_gray
                )
            )
        }
        context?.let {
            binding.viewChoice2?.setCardBackgroundColor(
                ContextCompat.getColor(
                    it,
                    com.dornerio.tbapp.resource_module.R.color.dark_gray
                )
            )
        }
        binding.viewChoice2?.invalidate()
        binding.viewChoice1?.invalidate()
        canAnswer = true
    }

    /**
     * Two fades run in parallel: the answer input fades out and the submitted label fades in. Only
     * the second fade's end reports the reset.
     */
    private fun animateToPollingEnd() {
        binding.layoutTextAnswer?.animate()?.alpha(0f)
            ?.setDuration(400)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.btnSubmit?.visibility = View.GONE

                        binding.layoutTextAnswer?.visibility = View.GONE
                        binding.layoutPollContent?.visibility = View.VISIBLE
                        binding.layoutTextQuestion?.visibility = View.VISIBLE
                    }
                }
            )
        binding.layoutTextSubmitted?.animate()?.alpha(1f)
            ?.setDuration(400)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.layoutTextSubmitted?.visibility = View.VISIBLE
                        binding.layoutTextQuestion?.visibility = View.VISIBLE
                        resetPollState()
                    }
                }
            )
    }

    /**
     * Both yes/no views fade in together. The layoutYesNo listener resets the cards, shows the
     * reactivation card, calls triggerPoll and tracks the render, so those steps wait for its 400
     * ms fade.
     */
    private fun animateQuestionIn(question: Que?) {
        binding.layoutYesNo?.animate()?.alpha(1f)
            ?.setDuration(400)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.layoutYesNo?.visibility = View.VISIBLE

                        enableChoiceCards()
                        resetCardColors()
                        binding.cvReactivation?.visibility = View.VISIBLE
                        resetPollState()
                        courseVideoSharedViewModel.triggerPoll()
                        trackPollRendered(question)
                    }
                }
            )
        binding.cvYesNo?.animate()?.alpha(1f)
            ?.setDuration(400)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.cvYesNo?.visibility = View.VISIBLE
                    }
                }
            )
    }

    private fun showYesNoQuestion(question: Que) {
        animateQuestionIn(question)
    }

    private fun showYesNoAnalysis() {
        // No question is passed, so showing the analysis never logs a render event.
        fadeInView(binding.layoutYesNo)
        fadeInView(binding.yesNoAnalysis)
    }

    /**
     * The question fade handles triggerPoll and render tracking, while the parallel answer fade
     * re-enables the input and the submit button.
     */
    private fun animateQuestionShown(question: Que?) {
        binding.layoutTextQuestion?.animate()?.alpha(1f)
            ?.setDuration(400)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.layoutPollContent?.visibility = View.VISIBLE
                        binding.layoutTextQuestion?.visibility = View.VISIBLE
                        resetPollState()
                        courseVideoSharedViewModel.triggerPoll()
                        trackPollRendered(question)
                    }
                }
            )
        binding.layoutTextAnswer?.animate()?.alpha(1f)
            ?.setDuration(400)
            ?.setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.layoutTextAnswer?.visibility = View.VISIBLE
                        binding.etAnswer?.isEnabled = true
                        binding.btnSubmit?.isEnabled = true
                        binding.btnSubmit?.visibility = View.VISIBLE
                        resetPollState()
                    }
                }
            )
    }

    private fun showOngoingQuestion(question: Que) {
        animateQuestionShown(question)
    }

    /**
     * Highlights the first card in blue, turns the second card grey and locks answering.
     * animateColors2 mirrors this for the second card.
     */
    private fun animateColors() {
        binding.viewChoice1?.strokeColor =
            ContextCompat.getColor(
                binding.viewChoice1.context,
                com.dornerio.tbapp.resource_module.R.color.dodger_blue
            )
        binding.viewChoice1?.setCardBackgroundColor(
            ContextCompat.getColor(
                binding.viewChoice1.context,
                com.dornerio.tbapp.resource_module.R.color.dodger_blue
            )
        )
        binding.viewChoice2?.setCardBackgroundColor(
            ContextCompat.getColor(
                binding.viewChoice2.context,
                com.dornerio.tbapp.resource_module.R.color.dark_gray
            )
        )
        disableAnswering()
    }

    private fun animateColors2() {
        binding.viewChoice2?.strokeColor =
            ContextCompat.getColor(
                binding.viewChoice1.context,
                com.dornerio.tbapp.resource_module.R.color.dodger_blue
            )
        binding.viewChoice2?.setCardBackgroundColor(
            ContextCompat.getColor(
                binding.viewChoice2.context,
                com.dornerio.tbapp.resource_module.R.color.dodger_blue
            )
        )
        binding.viewChoice1?.setCardBackgroundColor(
            ContextCompat.getColor(
                binding.viewChoice1.context,
                com.dornerio.tbapp.resource_module.R.color.dark_gray
            )
        )
        disableAnswering()
    }
}
