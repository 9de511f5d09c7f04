package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import audio.SoundPlayer
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog.QuestionsLeftDialogFragment
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog.QuestionsLeftDialogFragmentParams
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.stateHandling.course.response.CoursesItem
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.test.QuizQuestionView
import app.databinding5.FragmentCytaNoBinding
import app.question.html.ItemClickListener
import app.goal.state.AppPrefs
import viewmodel.ExamViewModel

class CytaNoFragment: BaseFragment() {
    private lateinit var binding: FragmentCytaNoBinding
    private var soundPlayer: SoundPlayer? = null
    private var lessonBundle: LessonBundle? = null
    private var practiceBundle: CytaNoBundle? = null
    private var isAutoStart: Boolean = false

    private var newBundle: CytaNoNewBundle? = null
    private var isAnswerSubmitted: Boolean = false
    private var isTimerEnabled: Boolean = false
    private lateinit var cytaNoViewModel: ExamViewModel

    private var responses: CytaNoResponses? = null
    private var isAutoAdvanceEnabled: Boolean = false
    private var selectedCourseId: String? = null
    private var dataSource: ItemClickListener? = null
    private var isNextButtonVisible: Boolean = false
    private var isFinishOnLastPage: Boolean = false

    private var questionsStats: CytaNoQuestionsStats? = null
    private var isAttemptRecorded = false

    private val questionTimes = HashMap<String, Long>()
    private var lastTimestamp = System.currentTimeMillis()
    private val questionIds = ArrayList<String>()
    private var moduleName: String = ""
    private var questionUtil = CytaNoQuestionUtil()
    private val language = ""
    private var isAreAllQuestionsAttempted = false

    private var isAnswerRevealed: Boolean = false

    private var isCareerProgram = false
    private var isCompletionShown = false

    private var lastQuestionIndex = 0

    private var questionViews: HashMap<Int, QuizQuestionView>? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private fun showQuestionsLeftDialog(
        attemptedQuestions: Int,
        totalQuestions: Int
    ) {
        // Any fragment tagged "dialog" is removed in the same transaction before the new dialog is
        // shown. The transaction is added to the back stack, so Back pops it.
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        val prev = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
        prev?.let {
            ft.remove(it)
        }
        ft.addToBackStack(null)

        val dialogParams = QuestionsLeftDialogFragmentParams(
            practiceBundle!!.moduleId,
            "Practice",
            (attemptedQuestions - totalQuestions).toString()
        )
        val dialog =
            QuestionsLeftDialogFragment.newInstance(dialogParams)
        dialog.show(ft, "questions_left_dialog")
    }

    private fun updateProgressViews() {
        val pb = activity?.findViewById<ProgressBar>(com.dornerio.tbapp.R.id.progressPb)
        pb?.let { progressBar = it }
        toolbarSubTitle = activity?.findViewById<View>(com.dornerio.tbapp.R.id.toolbar_sub_title) as TextView
        // The progress bar and toolbar subtitle are shown only in timed mode.
        if (isTimerEnabled) {
            progressBar.visibility = View.VISIBLE
            toolbarSubTitle.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            toolbarSubTitle.visibility = View.GONE
        }
        // The bar's progress is the number of question ids collected, whether the bar is visible
        // or not.
        progressBar.progress = questionIds.size
    }

    private fun playCorrectSound() {
        // Both answer sounds play only when sound is enabled in preferences and a player exists.
        if (AppPrefs.isSoundEnabled()) {
            soundPlayer?.play(com.dornerio.tbapp.ui.R.raw.correct_answer)
        }
    }

    private fun setupNavigationButtons() {
        binding.previousButton.let { button ->
            binding.previousText.text = getString(
                com.dornerio.tbapp.resource_module.R.string.previous
            )
            button.setOnClickListener {
                onPreviousClicked(it)
            }
        }

        binding.nextButton.let { button ->
            binding.nextText.text = getString(
                com.dornerio.tbapp.resource_module.R.string.next
            )
            button.setOnClickListener {
                onNextClicked(it)
            }
        }
    }

    private fun onWrongAnswer() {
        if (AppPrefs.isSoundEnabled()) {
            soundPlayer?.play(com.dornerio.tbapp.ui.R.raw.wrong_answer)
        }
    }

    private fun onPreviousClicked(v: View?) {
        showPreviousQuestion()
        // Going back re-shows Next in place of Submit when the Next button is in use.
        if (isNextButtonVisible) {
            binding.submitButton.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE
        }
    }

    private fun reportQuestionAttempt(transitionedQuestion: CytaNoQuestion) {
        // Attempts are reported when the answer is not yet revealed, or for a screen with no
        // lesson and no timer. A lesson practice whose answer is already revealed is not reported
        // again from here.
        if ((lessonBundle == null && isTimerEnabled.not()) || !isAnswerRevealed) {
            if (newBundle?.isFromMasterclass == true || practiceBundle?.isFromMasterclass == true) {
                // Masterclass practice is reported against its lesson, or against the module once when timed
                if (lessonBundle != null) {
                    if (newBundle != null || practiceBundle != null) {
                        cytaNoViewModel.postLessonPracticeQuestionResponse(
                            lessonBundle!!.lessonId,
                            lessonBundle!!.parentId,
                            lessonBundle!!.parentType,
                            practiceBundle!!.moduleId,
                            hasAttemptedWithoutSkip(),
                            transitionedQuestion
                        )
                    }
                } else if (isTimerEnabled && !isAttemptRecorded) {
                    // With no lesson and the timer on, the module gets one post per transition
                    // until a full attempt has been recorded.
                    if (newBundle != null ||
                        practiceBundle != null
                    ) {
                        practiceBundle?.let {
                            cytaNoViewModel.postLessonPracticeQuestionResponse(
                                "",
                                it.parentId,
                                it.parentType,
                                it.moduleId,
                                hasAttemptedWithoutSkip(),
                                transitionedQuestion
                            )
                        }

                        // The flag is set only after every question is attempted without a skip.
                        // Partial attempts keep posting on each page change.
                        if (hasAttemptedWithoutSkip()) {
                            isAttemptRecorded = true
                        }
                    }
                }
            } else if (practiceBundle?.isTechGenerated == true || newBundle?.isTechGenerated == true) {
                practiceBundle?.let {
                    cytaNoViewModel.postLessonPracticeQuestionResponse(
                        "",
                        it.parentId,
                        it.parentType,
                        it.moduleId,
                        hasAttemptedWithoutSkip(),
                        transitionedQuestion
                    )
                }

                if (hasAttemptedWithoutSkip()) {
                    isAttemptRecorded = true
                }
            } else{
                if (practiceBundle != null) {
                    cytaNoViewModel.postPracticeQuestionResponse(
                        practiceBundle!!,
                        transitionedQuestion,
                        hasAttemptedWithoutSkip()
                    )
                }
            }
        }
            // This runs whether or not an attempt was posted above. The flag makes the completion
            // event fire at most once per fragment instance.
            if (hasAttemptedWithoutSkip() && !isCompletionShown) {
                postPracticeSubmitted()
                isCompletionShown = true
            }
    }

    private fun onNextClicked(v: View?) {
        goToNextPage()
    }

    private fun onPageChanged() {
        val adapter = binding.viewPager.adapter
        if (adapter != null && adapter.count > 0) {
            val currentIndex = binding.viewPager.currentItem
            // Time for the page being shown is saved before its question is timestamped and
            // reported. That way the report carries the elapsed time up to this switch.
            saveAnswersForPage(currentIndex)
            val activeQuestion = getQuestionAt(currentIndex)

            activeQuestion?.let {
                questionUtil.setCurrentTime(it)
                // Reporting is skipped only when both a lesson exists and the answer is revealed.
                // The same condition is checked again inside reportQuestionAttempt.
                if((lessonBundle != null && isAnswerRevealed).not()) {
                    reportQuestionAttempt(it)
                }
            }

            // In timed mode the view of the page now selected has its timer stopped.
            if (isTimerEnabled) {
                questionViews?.get(currentIndex)?.stopTimer()
            }

        }
    }

    private fun addQuestionStates(cytaNoResponses: CytaNoResponses) {
        cytaNoResponses.questionsResponse.cytaNoQuestions.forEach { question ->
            questionUtil.addStateToQuestion(
                cytaNoResponses,
                question,
                questionUtil.getQuestionState(question, language)
            )
        }
    }

    private fun reportPracticeCompletion(
        isCompleted: Boolean,
        bundle: CytaNoBundle?
    ) {
        // The status string is "complete" or "incomplete". Non-masterclass lessons are reported
        // against the course id, with an empty string when it is null, and type "class".
        // Masterclass lessons use the bundle's parent id and type. Nothing is sent without a
        // lesson bundle or when newBundle is null.
        val practiceStatus = if (isCompleted) "complete" else "incomplete"
        if (lessonBundle != null && newBundle?.isFromMasterclass == false){
            cytaNoViewModel.updateLessonPracticeStatus(
                practiceStatus,
                lessonBundle!!.lessonId,
                practiceBundle!!.moduleId,
                newBundle!!.courseId.orEmpty(),
                "class"

            )
        }
        if (lessonBundle != null && newBundle?.isFromMasterclass == true){
            cytaNoViewModel.updateLessonPracticeStatus(
                practiceStatus,
                lessonBundle!!.lessonId,
                practiceBundle!!.moduleId,
                newBundle!!.parentId,
                newBundle!!.parentType,
            )
        }
    }

    /**
     * Negative indexes are ignored. In timed mode the elapsed time adds to what the question
     * already has. Without the timer it replaces the stored value, so only the latest visit
     * counts. Example: with 4000 ms stored and 3000 ms elapsed, timed mode stores 7000 and untimed
     * mode stores 3000.
     */
    private fun recordTimeSpent(index: Int, endTime: Long) {
        if (index >= 0) {
            val question = getQuestionByIndex(index)

            question?.let { timedQuestion ->
                val questionId = timedQuestion.id
                if (questionTimes.containsKey(questionId)) {
                    var timeSpent = questionTimes[questionId]
                    timeSpent = timeSpent?.plus(endTime)
                    if (isTimerEnabled) {
                        timeSpent?.let {
                            questionTimes[questionId] = it
                        }
                    } else {
                        timeSpent?.let {
                            questionTimes[questionId] = endTime
                        }
                    }
                } else {
                    questionTimes[questionId] = endTime
                }
            }
        }
    }

    /**
     * The first course in the list becomes the selection. A null or empty list leaves the previous
     * value unchanged.
     */
    private fun updateSelectedCourseId(coursesItems: List<CoursesItem>?) {
        coursesItems?.let { items ->
            if (items.isNotEmpty()) {
                selectedCourseId = items[0].id
            }
        }
    }

    private fun checkLessonCompletion() {
        // Only non-masterclass lessons are marked complete here. A complete status is sent only
        // after every question is attempted without a skip; otherwise nothing is sent.
        if (lessonBundle != null && !lessonBundle!!.isFromMasterclass) {
            responses?.let { responses ->
                val isCompleted = questionUtil.isPracticeAttemptedWithoutSkipped(
                    responses,
                    questionsStats
                )
                if (isCompleted) {
                    reportPracticeCompletion(true, null)
                }
            }
        }
    }

    /**
     * In timed mode, time is recorded, and the clock restarted, only while the question is still
     * unattempted. Time spent re-reading an attempted question is therefore not counted. Without
     * the timer every visit is measured.
     */
    private fun saveAnswersForPage(index: Int) {
        if (isTimerEnabled) {
            val question = getQuestionByIndex(index)
            if (question != null && !question.isQuestionAttempted) {
                val endTime = System.currentTimeMillis()
                if (index != -1) {
                    recordTimeSpent(index, endTime - lastTimestamp)
                }
                // The start mark is reset after recording, so the next page is measured from this
                // moment rather than from screen open.
                lastTimestamp = System.currentTimeMillis()
            }
        } else {
            val endTime = System.currentTimeMillis()
            if (index != -1) {
                recordTimeSpent(index, endTime - lastTimestamp)
            }
            lastTimestamp = System.currentTimeMillis()
        }
    }

    private fun markSkippedQuestions(cytaNoResponses: CytaNoResponses) {
        cytaNoResponses.questionsResponse.cytaNoQuestions.forEach { question ->
            questionUtil.isSkipped(question)
        }
    }

    private fun requestPracticeData(bundle: CytaNoBundle) {
        cytaNoViewModel.updateModuleProgress(bundle)
    }

    /**
     * The leaving page's time is saved before it is handed to onQuestionLeft. A skipped question
     * then has its state refreshed. Nothing happens until responses are loaded.
     */
    private fun leavePage(index: Int) {
        responses?.let {
            saveAnswersForPage(index)
            val leavingQuestion = getQuestionAt(index)
            leavingQuestion?.let {
                onQuestionLeft(it)
                if (questionUtil.isSkipped(it)) {
                    updateQuestionState(
                        it
                    )
                }
            }
        }
    }

    /**
     * Question numbers are 1-based and page indexes 0-based, so question n sits on page n - 1.
     */
    private fun scrollToQuestion(question: CytaNoQuestion) {
        if (question.questionNumber == 1) {
            // For the first question, the page-selected callback is called by hand after layout.
            // ViewPager does not report a selection when the item is already current.
            binding.viewPager.post {
                scrollToPositionAfterLayout(0)
            }
        } else {
            binding.viewPager.setCurrentItem(question.questionNumber - 1)
        }
    }

    private fun checkPracticeStatus(bundle: CytaNoBundle) {
        responses?.let { currentResponses ->
            val hasAttempts = questionUtil.isPracticeAttempted(
                currentResponses,
                questionsStats
            )
            val module = currentResponses.module
            if (module == null) {
                if (hasAttempts) {
                    requestPracticeData(bundle)
                }
            } else {
                // The status is compared ignoring case. Module progress is refreshed only when
                // something was attempted and the module is missing or still incomplete.
                if (module.status.equals("incomplete", ignoreCase = true) && hasAttempts) {
                    requestPracticeData(bundle)
                }
            }
        }
    }

    private fun handleAllQuestionsAttempted() {
        questionsStats?.let { stats ->
            responses?.let { responses ->
                val allAttempted = questionUtil.areAllQuestionsAttemptedNotSkipped(
                    responses,
                    stats
                )

                // The completion call depends on the source: class practice when newBundle is
                // explicitly not masterclass, otherwise lesson practice. In either case auto start
                // is turned off so the practice does not relaunch. Without a lesson bundle only
                // the flag is set.
                if (allAttempted) {
                    isAreAllQuestionsAttempted = true
                    if (lessonBundle != null && newBundle?.isFromMasterclass == false) {
                        isAutoStart = false
                        cytaNoViewModel.markClassPracticeCompleted(
                            practiceBundle!!.moduleId,
                            practiceBundle!!.classId,
                            getLessonSource(),
                            lessonBundle!!.lessonId
                        )
                    }else if (lessonBundle != null){
                        isAutoStart = false
                        cytaNoViewModel.markLessonPracticeCompleted(
                            practiceBundle!!.moduleId,
                            lessonBundle!!.lessonId,
                            lessonBundle!!.parentType,
                            lessonBundle!!.parentId
                        )
                    }
                }
            }
        }
    }

    private fun scrollToPositionAfterLayout(position: Int) {
        pageChangeListener?.onPageSelected(0)
        binding.viewPager.setCurrentItem(position)
    }

    private fun fetchModuleResponses(
        responses: CytaNoResponses,
        cytaNoBundle: CytaNoBundle?
    ) {
        cytaNoBundle?.let {
            cytaNoViewModel.fetchModuleProgress(it)
        }
    }

    private fun hasAttemptedWithoutSkip(): Boolean {
        return questionUtil.isPracticeAttemptedWithoutSkipped(
            responses,
            questionsStats
        )
    }

    /**
     * With an empty or missing adapter the count is 0. The method then compares against -1, so it
     * returns false.
     */
    private fun isOnLastPage(): Boolean {
        val currentItem = binding.viewPager.currentItem
        val totalCount = binding.viewPager.adapter?.count ?: 0
        return currentItem == totalCount - 1
    }

    /**
     * Module progress is fetched only when the response has no module yet and a practice bundle
     * exists.
     */
    private fun fetchModuleIfMissing(curr: CytaNoResponses) {
        curr.module ?: run {
            practiceBundle?.let { bundle ->
                fetchModuleResponses(curr, bundle)
            }
        }
    }

    /**
     * The last-question check uses the response list size, while isOnLastPage uses the adapter
     * count. Results are shown when the last page is reached with finish-on-last-page on, or when
     * its question is answered correct, partial or wrong.
     */
    private fun updateNavigationState(position: Int) {
        val questions = responses?.questionsResponse?.cytaNoQuestions

        val count = questions?.size
        val activeQuestion = questions?.get(position)
        if (count != null && position == count - 1) {
            if (isFinishOnLastPage) {
                showResultsIfRequired()
            }
        } else {
            if (isNextButtonVisible) {
                showContent()
            }
        }

        if (isOnLastPage()) {
            activeQuestion?.let { question ->
                val state = questionUtil.getQuestionState(question, "en")
                if (state == CytaNoQuestionState.CORRECT ||
                    state == CytaNoQuestionState.PARTIAL ||
                    state == CytaNoQuestionState.WRONG
                ) {
                    showResultsIfRequired()
                }
            }
        }
    }
}
