package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import analytics.EventTracker
import analytics.LeadEvents
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.QuizQuestionView
import app.databinding5.FragmentCytaNoBinding
import events.PracticePausedEvent
import app.saveditems.SavedQuestionsViewModel
import tw0.c_2

class CytaNoFragment : BaseFragment() {

    private var practiceBundle: CytaNoBundle? = null
    private var lessonBundle: LessonBundle? = null

    val language = ""
    private lateinit var binding: FragmentCytaNoBinding
    private var responses: CytaNoResponses? = null
    private var questionUtil = CytaNoQuestionUtil()
    private var questionViews: HashMap<Int, QuizQuestionView>? = null
    private var questionsStats: CytaNoQuestionsStats? = null

    lateinit var toolbarSubTitle: TextView
    lateinit var progressBar: ProgressBar
    var lastTimestamp: Long = System.currentTimeMillis()
    private val questionTimes: HashMap<String, Long> = HashMap()
    private val questionIds = ArrayList<String>()
    private var elapsedTime = 0f
    lateinit var summary: GalveVanPracticeSummary.Data.Summary

    lateinit var savedQuestionsSharedViewModel: SavedQuestionsViewModel

    private var isAutoAdvanceEnabled :Boolean = false
    private var isCareerProgram = false
    private var isAnswerSubmitted = false
    private var fromSubModuleList = false
    private var isTimerEnabled = false

    var isNavEnabled = false
    var currentIndex: Int = 0
    var isResultShown = false
    var isPendingRefresh = false
    var isAnswerRevealed = false

    private var isDataLoaded: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackPressHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.course_practice_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        setupSound()
        // Resetting here keeps time spent while paused or in the background out of the next
        // recorded question time.
        lastTimestamp = System.currentTimeMillis()
    }

    override fun onPause() {
        // The paused event is sent only when the attempt is not already complete without skips.
        if (!hasAttemptedWithoutSkip())
            trackPracticePaused()
        super.onPause()
        releaseSound()
    }

    override fun onStart() {
        super.onStart()
        // Registration is guarded because registering the same subscriber twice on the event bus
        // is rejected; it is undone in onStop so no events reach a stopped fragment.
        if (!c_2.b().h(this)) {
            c_2.b().o(this)
        }
    }

    override fun onStop() {
        super.onStop()
        c_2.b().t(this)
        // While data is still not loaded, stopping triggers a page change.
        if (!isDataLoaded) {
            onPageChanged()
        }
    }

    fun onEventMainThread(practisePausedEvent: PracticePausedEvent) {
        val lesson = lessonBundle
        // Coming from the sub-module list, the lesson is relaunched to auto-start after this
        // activity closes; otherwise the activity just finishes.
        if (lesson != null && fromSubModuleList) {
            requireActivity().finish()
            LessonsExploreActivity.launchAutoStart(
                requireContext(),
            lesson.courseId, lessonBundle!!.lessonId)
        } else requireActivity().finish()
    }

    private fun showPreviousQuestion() {
        val currentIndex = binding.viewPager.currentItem
        // On the first page there is nothing before it, so nothing is saved or moved.
        if (currentIndex != 0) {
            // Answers on the current page are saved before leaving it so the move back does not
            // lose them.
            saveAnswersForPage(currentIndex)
            binding.viewPager.setCurrentItem((currentIndex) - 1)
        }
    }

    fun onQuestionAnswered(question: CytaNoQuestion) {
        // questionIds acts as a set of attempted questions, so re-answering the same question does
        // not raise the answered count used in updateProgress.
        if (!questionIds.contains(question.id)) {
            questionIds.add(question.id)
        }
        if (isTimerEnabled) {
            // questionNumber is 1-based while questionViews and the pager are 0-based, hence the
            // minus one; e.g. question 3 records its time under index 2.
            recordTimeSpent(question.questionNumber-1, System.currentTimeMillis() - lastTimestamp)
            // Resetting the timestamp after recording makes the next answer count only the time
            // since this one, not since resume.
            lastTimestamp = System.currentTimeMillis()
        }
        // The time is read after recordTimeSpent so the response carries the value just recorded;
        // when the timer is off this is whatever was stored earlier for the id.
        val timeSpent = getQuestionTime(question.id)
        question.cytaNoQuestionResponse?.time = timeSpent
        // elapsedTime grows on every answer, including repeat answers to the same question, so it
        // can exceed the sum of distinct question times.
        elapsedTime += timeSpent
        question.response?.time = timeSpent
        handleQuestion(question)
        refreshQuestionItem(question)
        checkLessonCompletion()
        reportQuestionAttempt(question)
        if (isTimerEnabled) {
            updateProgress(question)
            questionViews?.get(question.questionNumber-1)?.stopTimer()
        }
        practiceBundle?.let {
            // The status check is skipped for masterclass and generated practice sets.
            if (!it.isFromMasterclass && !it.isTechGenerated)checkPracticeStatus(it)
        }
    }

    fun updateQuestionState(it: CytaNoQuestion) {
        handleQuestion(it)
        refreshQuestionItem(it)
    }

    fun onQuestionSelected(cytaNoQuestion: CytaNoQuestion) {
        showQuestion(cytaNoQuestion)
    }

    fun onQuestionShown(cytaNoQuestion: CytaNoQuestion) = Unit

    // Answered questions only show their recorded time; others restart the timers
    fun onPageSelected(position: Int) {
        val question = getQuestionByIndex(position)
        val time = questionTimes[question?.id]
        // Questions already judged correct, partial or wrong keep their recorded time; restarting
        // the timer here would overwrite the time shown for an attempted question.
        if (question != null && (question.cytaNoQuestionState == CytaNoQuestionState.CORRECT
                    || question.cytaNoQuestionState == CytaNoQuestionState.PARTIAL
                    || question.cytaNoQuestionState == CytaNoQuestionState.WRONG)) {
            if (questionViews?.get(position) != null && time != null) {
                questionViews!![position]!!.showTime(time)
            }
            return
        }
        resetTimers(position, time)
    }

    // Stops the running timers of other pages and restarts the one at the given position
    fun resetTimers(position: Int, time: Long?) {
        val size = responses?.questionsResponse?.cytaNoQuestions?.size ?: 0
        // The range is inclusive, so it also visits index size; questionViews yields null for keys
        // with no view, so that extra index does nothing.
        for (i in 0..size) {
            if (questionViews != null) {
                val view = questionViews!![i]
                if (i != position && view != null) {
                    if (view.isTimerRunning()) {
                        view.stopTimer()
                    }
                } else if (view != null) {
                    view.stopTimer()
                    view.startTimer(time)
                }
            }
        }
    }

    private fun handleQuestion(question: CytaNoQuestion) {
        // States other than the six listed are ignored and leave the question view unchanged.
        when (questionUtil.getQuestionState(question, language)) {
            CytaNoQuestionState.CORRECT -> showCorrectState(question)
            CytaNoQuestionState.PARTIAL -> showPartialState(question)
            CytaNoQuestionState.WRONG -> showWrongState(question)
            CytaNoQuestionState.UNSEEN -> showUnseenState(question)
            CytaNoQuestionState.SKIPPED -> showSkippedState(question)
            CytaNoQuestionState.SEEN -> showSeenState(question)
            else -> {}
        }
    }

    private fun updateProgress(question: CytaNoQuestion) {
        val answeredCount = questionIds.size
        // The bar advances by one per call, independent of answeredCount, so a repeat answer with
        // the timer on moves the bar without changing the subtitle count.
        progressBar.progress = progressBar.progress + 1
        toolbarSubTitle.text =
            "$answeredCount/${responses?.questionsResponse?.cytaNoQuestions?.size}"
    }

    private fun onResponsesReceived(responses: CytaNoResponses) {
        showResponses(responses)
        questionsStats = responses.questionsStats
        questionsStats?.let { showQuestionsStats(it) }
    }

    private fun postPracticeSubmitted(){
        // The lead event is posted only with auto-advance on and before an answer is marked
        // submitted.
        if(isAutoAdvanceEnabled && !isAnswerSubmitted) {
            val prodType = if(isCareerProgram) {
                "career_program"
            } else {
                "mini_course"
            }
            val body = PostLeadBody()
            body.action = "practice_submitted"
            // A missing lesson bundle sends an empty product id rather than skipping the event.
            body.prodId = lessonBundle?.courseId ?: ""
            body.prodType = prodType
            body.type = "CalveDex"
            body.on = ""
            EventTracker.tracker.post(LeadEvents.PostLeadEvent(body))
        }
    }

    companion object {
        val practiceTag = "CytaNoFragment"
        val argumentKey = "course_practice_bundle"
        val resultKey = "lesson_bundle"

        /**
         * The passed Bundle is stored as-is as the fragment arguments, so it is kept across
         * recreation.
         */
        fun newInstance(args: Bundle?) =
            CytaNoFragment().apply {
                arguments = args
            }
    }

    private fun getBasicClassInfoJson(): String {
        val basicClassInfoJson = "{" +
                "\"basicClassInfo\":{" +
                "\"cost\":1" +
                "}," +
                "\"entity\":{" +
                "\"isDemoClass\":1 , " +
                "\"target\":1" +
                "}" +
                "}"
        return basicClassInfoJson
    }

    private fun getLessonSource(): String {
        val basicClassInfoJson = "{" +
                "\"nextActivity\":1," +
                "\"entity\":{" +
                "\"draroTo\":1 ," +
                "\"courses\":1" +
                "}" +
                "}"
        return basicClassInfoJson
    }

    private fun onQuestionsError(response: RequestResult.Error<*>) = Unit

    private fun onResponsesEmpty(response: CytaNoResponses) =
        setupCustomLayout(response)

    private fun onResponsesCleared(response: CytaNoResponses) = Unit

    private fun onSuccess(response: RequestResult.Success<*>) = Unit

    private fun onLoading(response: RequestResult.Loading<*>) = Unit

    private fun onNoop() = Unit

    private fun onDataRefresh() = Unit

    private fun onLoadError(error: RequestResult.Error<*>) = Unit
}
