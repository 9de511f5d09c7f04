/*
 * Turns a student's test result into the question list of the re-attempt screen and holds the
 * state that screen works on: the unfiltered list, a list narrowed by status filters, the saved
 * question ids and the drawer's opened sections. loadAllQuestions must run first. It stores the
 * test id, type and result filter that later calls reuse, fetches the saved ids and derives both
 * lists. Filters are chosen with applyFilters or onlyOvertime but take effect only when
 * fetchQuestionPaperData runs, and getNavigatorItems always builds the drawer rows from the
 * narrowed list. Opening a section or changing a bookmark updates the state and rebuilds those
 * rows at once.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.FeedbackApi2
import app.api2.TestApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.Questions.QuestionState
import com.dornerio.tbapp.models.misc.Questions.TimeState
import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.models.tests.questionReAttempt.QuestionReAttemptData
import com.dornerio.tbapp.models.tests.questionReAttempt.QuestionReAttemptQuestionItem
import com.dornerio.tbapp.models.tests.questionReAttempt.ReAttemptTestEventDetails
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext

/**
 * The data of the question re-attempt screen: the student's test result (questions with their
 * earlier responses), the attempt-status filters of the question paper, the drawer's section and
 * question rows with their saved state, and the votes on solutions.
 */
class ReAttemptRepository : BaseRepo() {

    /**
     * Both API clients come from the retrofit instance of BaseRepo and are created once, when the
     * repository is built.
     */
    private val testService: TestApi = retrofit.create(TestApi::class.java)
    private val feedbackService: FeedbackApi2 = retrofit.create(FeedbackApi2::class.java)

    /**
     * The last result, read by isAsmTest and getTestDetailsForEvent; null until a load succeeds.
     */
    private var questionsResponse: QuestionsResponse? = null
    /**
     * Every question of the last load, unfiltered; hasOvertimeQuestions, getFilteredQuestions and
     * the filter methods start from it.
     */
    private var allQuestionData: QuestionReAttemptData? = null
    /**
     * allQuestionData narrowed by the applied filters; the drawer rows are built from this list,
     * which may be the very same object as allQuestionData when no filter is applied.
     */
    private var questionPaperData: QuestionReAttemptData? = null
    /**
     * Set only by loadAllQuestions; filter is reused by loadChangedLanguageList, so a language
     * change asks for the same result filter.
     */
    private var testId: String = ""
    private var parentType: String = ""
    private var filter: String = ""
    /**
     * Ids of saved questions: replaced on each loadAllQuestions, then kept in step by
     * updateBookmarkedQuestions; a language change leaves it as it is.
     */
    private val savedQids = mutableSetOf<String>()
    /**
     * Titles of drawer sections shown expanded; loads leave it untouched, so a section stays open
     * across reloads that keep its title.
     */
    private val openedSections = mutableSetOf<String>()
    /**
     * Status names as in STATUS_FILTERS; an empty list means no status filter.
     */
    private val selectedFilters = mutableListOf<String>()
    /**
     * True between applyFilters and the next successful fetchQuestionPaperData or clearFilters.
     */
    private var filterLoading = false

    /** The "only overtime" switch of the status filter sheet: keeps only questions answered over time. */
    var onlyOvertime = false

    /** Loads the test result and builds one page per answered question, section by section. */
    suspend fun loadAllQuestions(
        testId: String,
        filter: String,
        projection: String,
        lang: String,
        parentId: String,
        parentType: String,
        lessonId: String,
        attemptNo: Int,
    ): QuestionReAttemptData = withContext(ioDispatcher) {
        // The ids are stored before the network call, so they are already replaced if the call
        // throws.
        this@ReAttemptRepository.testId = testId
        this@ReAttemptRepository.parentType = parentType
        this@ReAttemptRepository.filter = filter
        // A failure here is not caught and reaches the caller, leaving the earlier lists and saved
        // ids in place.
        val response = testService.getStudentTestResult(
            testId, filter, projection, lang, parentId, parentType, lessonId, attemptNo
        )
        // A failed saved-questions call leaves every question unsaved rather than failing the page.
        val saved = try {
            testService.getSavedQuestions(testId, parentId, parentType, lessonId, attemptNo).data.qids
        } catch (e: Exception) {
            null
        }
        // Cleared before adding, so ids from an earlier test do not linger.
        savedQids.clear()
        saved?.let { savedQids.addAll(it) }
        questionsResponse = response
        // The narrowed list is derived from the new data, so filters applied to the earlier load
        // carry over; the caller still gets the unfiltered data.
        val data = buildQuestionData(response)
        allQuestionData = data
        questionPaperData = applySelectedFilters(data)
        data
    }

    /**
     * Loads the same result in another language. When earlier data is given, the new list keeps
     * only its questions, in its order. Null when the test has no questions in that language.
     */
    suspend fun loadChangedLanguageList(
        lang: String,
        testId: String,
        projection: String,
        pastQuestionData: QuestionReAttemptData?,
        parentId: String,
        parentType: String,
        lessonId: String,
        attemptNo: Int,
    ): QuestionReAttemptData? = withContext(ioDispatcher) {
        val response = testService.getStudentTestResult(
            testId, filter, projection, lang, parentId, parentType, lessonId, attemptNo
        )
        val data = buildQuestionData(response)
        // Checked before any field is set, so a language without questions leaves the current
        // response and lists unchanged.
        if (data.questionsList.isEmpty()) return@withContext null
        questionsResponse = response
        allQuestionData = data
        questionPaperData = applySelectedFilters(data)
        // The returned list is not narrowed by the applied filters; only questionPaperData is.
        if (pastQuestionData == null) {
            data
        } else {
            // Maps the new language's questions by id and walks the earlier list: past order [q3,
            // q1] over new [q1, q2, q3] gives [q3, q1], and a past question missing in the new
            // language is dropped. The stored allQuestionData keeps the full new list in its own
            // order.
            val byId = data.questionsList.associateBy { it.questionId }
            data.copy(questionsList = pastQuestionData.questionsList.mapNotNull { byId[it.questionId] }.toMutableList())
        }
    }

    private fun buildQuestionData(response: QuestionsResponse): QuestionReAttemptData {
        val items = mutableListOf<QuestionReAttemptQuestionItem>()
        // A null sections or responses list adds nothing; items keep section order, then response
        // order within each section.
        response.data.sections?.forEach { section ->
            section.responses?.forEach {
                items.add(
                    QuestionReAttemptQuestionItem(
                        questionId = it.question.id,
                        questionNum = it.questionNumber.toString(),
                        sectionName = section.title,
                        question = it.question,
                        response = it.answer,
                        attemptStatus = getAttemptState(it.answer.studentResStatus),
                        speedStatus = getSpeedStatus(it.answer),
                        showCalculator = response.data.showCalculator,
                        correctStudentCount = it.answer.stats.attempts.correct,
                    )
                )
            }
        }
        // distinct keeps first appearance, so sections A, B, A give titles A, B and filters [All
        // Sections=true, A=false, B=false]; a section without responses gets no entry.
        val sectionTitles = items.map { it.sectionName }.distinct()
        val sectionsFilter = listOf(hashMapOf(ALL_SECTIONS to true)) + sectionTitles.map { hashMapOf(it to false) }
        // The section button shows only when the result says it has sections and at least two
        // distinct titles were found.
        return QuestionReAttemptData(
            items,
            shouldShowSectionButton = response.data.containsSections && sectionTitles.size > 1,
            sectionsFilterList = sectionsFilter,
            languages = response.data.languages
        )
    }

    /** The student's time against the average; null when either time is missing. */
    private fun getSpeedStatus(answer: Answer): TimeState? {
        val avgTime = answer.stats.averageTime
        val yourTime = answer.studentResponse.time
        // A zero time counts as missing: average 40 with yours 0 gives null, while average 40 with
        // yours 30 gives SUPERFAST.
        if (avgTime == 0.0 || yourTime == 0.0) return null
        return getTimeState(avgTime, yourTime)
    }

    /**
     * Doubles are compared exactly, so only an identical time is ONTIME; yours 40.0 against an
     * average of 40.1 is SUPERFAST.
     */
    private fun getTimeState(avgTime: Double, yourTime: Double): TimeState = when {
        yourTime < avgTime -> TimeState.SUPERFAST
        yourTime == avgTime -> TimeState.ONTIME
        else -> TimeState.SLOW
    }

    /** Status strings as the test result sends them; any other status is an unattempted question. */
    private fun getAttemptState(studentResStatus: String?): QuestionState = when (studentResStatus) {
        "Correct" -> QuestionState.CORRECT
        "Incorrect" -> QuestionState.WRONG
        "Partially Correct" -> QuestionState.PARTIAL
        "Overtime" -> QuestionState.OVERTIME
        else -> QuestionState.UNSEEN
    }

    /**
     * Returns the names used by STATUS_FILTERS, so the Unattempted filter matches a null status
     * and any unknown one.
     */
    private fun getStatusName(studentResStatus: String?): String = when (studentResStatus) {
        "Correct", "Incorrect", "Partially Correct", "Overtime" -> studentResStatus
        else -> "Unattempted"
    }

    /** The questions of the given data (or of the loaded test) in section filterName; "All Sections" keeps all. */
    fun getFilteredQuestions(filterName: String, questionReAttemptData: QuestionReAttemptData?): QuestionReAttemptData {
        // Falls back from the given data to the last full load, then to an empty default.
        val source = questionReAttemptData ?: allQuestionData ?: QuestionReAttemptData()
        // A copy with a new list, so changing the result's list leaves the source list as it was.
        if (filterName == ALL_SECTIONS) return source.copy(questionsList = source.questionsList.toMutableList())
        // Titles must match exactly; an unknown title gives an empty list.
        return source.copy(questionsList = source.questionsList.filter { it.sectionName == filterName }.toMutableList())
    }

    // ---- Drawer (navigator) ----

    /** Section rows with their counts, each followed by its question rows when the section is open. */
    fun getNavigatorItems(): List<Any> {
        val items = mutableListOf<Any>()
        // Before any load there are no rows.
        val questions = questionPaperData?.questionsList ?: return items
        // groupBy keeps sections in first-appearance order and questions in list order, and never
        // makes an empty group, so the division below never divides by zero.
        questions.groupBy { it.sectionName }.forEach { (sectionName, sectionQuestions) ->
            var correct = 0
            var wrong = 0
            var overtime = 0
            var skipped = 0
            var partial = 0
            var saved = 0
            var hasMamcq = false
            sectionQuestions.forEach {
                // A null or unknown status counts as skipped.
                when (it.response.studentResStatus) {
                    "Correct" -> correct++
                    "Incorrect" -> wrong++
                    "Overtime" -> overtime++
                    "Partially Correct" -> partial++
                    else -> skipped++
                }
                if (savedQids.contains(it.questionId)) saved++
                if (it.question.type == "mamcq") hasMamcq = true
            }
            // Partial answers are shown, and counted as attempted, only in a section holding an
            // mamcq question; otherwise the column is null and partial answers count toward
            // neither attempted nor skipped.
            val partialCount = if (hasMamcq) partial else null
            // Integer division truncates the percentage: 10 questions with 4 correct, 2 wrong, 1
            // overtime and 1 partial give 70 without mamcq and 80 with it; 3 attempted of 7 gives
            // 42.
            val attempted = correct + wrong + overtime + (partialCount ?: 0)
            val isOpened = openedSections.contains(sectionName)
            items.add(
                TestSolutionNavDrawerSectionItem(
                    sectionName,
                    attempted * 100 / sectionQuestions.size,
                    saved,
                    correct,
                    wrong,
                    partialCount,
                    skipped,
                    isOpened
                )
            )
            // Question rows follow their section row directly, and only while that section is
            // open.
            if (isOpened) {
                sectionQuestions.forEach {
                    // A null attempt status shows as UNSEEN; the preview is the question's HTML
                    // passed through AppUtils.strip, with line breaks replaced by spaces.
                    items.add(
                        TestSolutionNavDrawerQuestionItem(
                            it.questionId,
                            it.questionNum,
                            it.attemptStatus ?: QuestionState.UNSEEN,
                            AppUtils.strip(it.question.htmlValue).replace("\n", " "),
                            savedQids.contains(it.questionId),
                            sectionName,
                            it.question.isPersonalityQuestion
                        )
                    )
                }
            }
        }
        return items
    }

    /** Opens or closes a section of the drawer and returns the new rows. */
    fun onItemSelected(testSolutionNavDrawerSectionItem: TestSolutionNavDrawerSectionItem, isSelected: Boolean): List<Any> {
        // Keyed by title; opening an already open section or closing a closed one changes nothing.
        if (isSelected) {
            openedSections.add(testSolutionNavDrawerSectionItem.sectionTitle)
        } else {
            openedSections.remove(testSolutionNavDrawerSectionItem.sectionTitle)
        }
        return getNavigatorItems()
    }

    /** Keeps a question's saved state after it was bookmarked or unbookmarked and returns the new rows. */
    fun updateBookmarkedQuestions(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent): List<Any> {
        // A set, so a repeated bookmark or unbookmark leaves the state as it was.
        if (savedQuestionBookmarkUnbookmarkEvent.isBookmark) {
            savedQids.add(savedQuestionBookmarkUnbookmarkEvent.questionId)
        } else {
            savedQids.remove(savedQuestionBookmarkUnbookmarkEvent.questionId)
        }
        return getNavigatorItems()
    }

    // ---- Question paper filters ----

    /** One filter per attempt status, checked when it is among the applied filters. */
    fun getQuestionPaperFilterOptions(): List<Any> =
        STATUS_FILTERS.map { AttemptStatusFilterItem(it, selectedFilters.contains(it)) }

    /**
     * Returns the live list, not a copy, so a caller's change alters the applied filters directly.
     */
    fun getSelectedFilters(): MutableList<String> = selectedFilters

    /**
     * True as soon as filters are chosen, even before fetchQuestionPaperData has narrowed the
     * list.
     */
    fun isFilterApplied(): Boolean = selectedFilters.isNotEmpty() || onlyOvertime

    /**
     * Looks at the unfiltered list, so it stays true while a filter hides those questions; false
     * before a load.
     */
    fun hasOvertimeQuestions(): Boolean = allQuestionData?.questionsList?.any { isOvertime(it) } == true

    /**
     * Either the answer's overtime flag or an Overtime status is enough.
     */
    private fun isOvertime(item: QuestionReAttemptQuestionItem): Boolean =
        item.response.isOvertime || item.response.studentResStatus == "Overtime"

    /**
     * Records the choice only, dropping duplicates; the lists change when fetchQuestionPaperData
     * runs.
     */
    fun applyFilters(filters: List<String>) {
        selectedFilters.clear()
        selectedFilters.addAll(filters.distinct())
        filterLoading = true
    }

    fun isQuestionPaperFilterLoading(): Boolean = filterLoading

    /** The loaded questions narrowed to the applied filters; null before the test is loaded. */
    suspend fun fetchQuestionPaperData(): QuestionReAttemptData? = withContext(ioDispatcher) {
        // Before any load this returns null and leaves filterLoading set.
        val data = allQuestionData ?: return@withContext null
        questionPaperData = applySelectedFilters(data)
        filterLoading = false
        questionPaperData
    }

    fun clearFilters() {
        selectedFilters.clear()
        onlyOvertime = false
        // Points back at the full list itself, with no copy.
        questionPaperData = allQuestionData
        filterLoading = false
    }

    fun getCurrentQuestionPaperData(): QuestionReAttemptData? = questionPaperData

    private fun applySelectedFilters(data: QuestionReAttemptData): QuestionReAttemptData {
        // With nothing applied, the same object is returned, so both fields then hold one
        // instance.
        if (selectedFilters.isEmpty() && !onlyOvertime) return data
        // A question must pass both tests: selecting [Correct] with onlyOvertime keeps only
        // Correct questions whose overtime flag is set, since an Overtime status never names
        // Correct.
        return data.copy(
            questionsList = data.questionsList.filter {
                (selectedFilters.isEmpty() || selectedFilters.contains(getStatusName(it.response.studentResStatus))) &&
                    (!onlyOvertime || isOvertime(it))
            }.toMutableList()
        )
    }

    // ---- Solution details ----

    /** The speed dialog of a question: its status, and the student's time against the average and the best. */
    fun postSpeedDialogParams(question: Question, answer: Answer, quesNum: String): SpeedDetailsDialogParams {
        val status = answer.studentResStatus
        val avgTime = answer.stats.averageTime
        val yourTime = answer.studentResponse.time
        // Unlike getSpeedStatus, there is no zero check here: times of 0 and 0 give ONTIME.
        val timeState = getTimeState(avgTime, yourTime)
        val isCorrect = status == "Correct"
        val isPartiallyCorrect = status == "Partially Correct"
        val isWrong = status == "Incorrect"
        val isOverTime = status == "Overtime" || answer.isOvertime
        // Any status other than the four names counts as skipped, even when the overtime flag is
        // set.
        val isSkipped = !isCorrect && !isPartiallyCorrect && !isWrong && status != "Overtime"
        // Order matters: skipped gets no icon (0), and overtime or slow is checked before wrong,
        // so a slow wrong answer gets the overtime icon.
        val icon = when {
            isSkipped -> 0
            isOverTime || timeState == TimeState.SLOW -> R.drawable.ic_ts_overtime
            isWrong -> R.drawable.ic_intime_incorrect
            timeState == TimeState.SUPERFAST -> R.drawable.ic_ts_superfast
            else -> R.drawable.ic_ts_intime
        }
        // Every status other than Correct, Partially Correct and Incorrect, Overtime included,
        // takes the last set of texts, chosen by time.
        val text = when {
            isCorrect -> when (timeState) {
                TimeState.SLOW -> R.string.ti_correct_above_average
                TimeState.ONTIME -> R.string.ti_correct_average
                TimeState.SUPERFAST -> R.string.ti_correct_below_average
            }
            isPartiallyCorrect -> when (timeState) {
                TimeState.SLOW -> R.string.ti_partial_correct_above_average
                TimeState.ONTIME -> R.string.ti_partial_correct_average
                TimeState.SUPERFAST -> R.string.ti_partial_correct_below_average
            }
            isWrong -> when (timeState) {
                TimeState.SLOW -> R.string.ti_incorrect_above_average
                TimeState.ONTIME -> R.string.ti_incorrect_average
                TimeState.SUPERFAST -> R.string.ti_incorrect_below_average
            }
            else -> when (timeState) {
                TimeState.SLOW -> R.string.ti_skipped_above_average
                TimeState.ONTIME -> R.string.ti_skipped_average
                TimeState.SUPERFAST -> R.string.ti_skipped_below_average
            }
        }
        // Slow is red even when wrong; other wrong answers are grey and the rest green.
        val graphColor = when {
            timeState == TimeState.SLOW -> R.drawable.ti_you_graph_red
            isWrong -> R.drawable.ti_you_graph_grey
            else -> R.drawable.ti_you_graph_green
        }
        // A question number that is not a whole number becomes 0; the last argument is whether
        // selectedLangTips is set.
        return SpeedDetailsDialogParams(
            quesNum.toIntOrNull() ?: 0,
            isCorrect,
            isPartiallyCorrect,
            isWrong,
            isSkipped,
            isOverTime,
            icon,
            text,
            answer.stats.bestTime,
            avgTime,
            yourTime,
            graphColor,
            answer.solutions.selectedLangTips != null
        )
    }

    /** The loaded test's fields for analytics events. */
    fun isAsmTest(): Boolean = questionsResponse?.data?.isAsm == true

    /**
     * Before a load, name and target are empty and both flags are false; the target is the title
     * of the first target only.
     */
    fun getTestDetailsForEvent(): ReAttemptTestEventDetails {
        val data = questionsResponse?.data
        return ReAttemptTestEventDetails(
            testId = testId,
            testName = data?.testName.orEmpty(),
            target = data?.targets?.firstOrNull()?.title.orEmpty(),
            type = parentType,
            isFree = data?.isFree ?: false,
            isLive = data?.isLive ?: false,
        )
    }

    // ---- Votes on solutions ----

    fun getLikeFeatureEnabled(): Boolean = RemoteConfigManager.getInstance().isLikeTestFeatureEnabled()

    /** Sends the student's vote on a question's solution. */
    suspend fun submitLikeDislike(questionId: String, state: String, selectedLang: String): LikeDislikeOnSolutionPostResponse =
        withContext(ioDispatcher) {
            // Errors of the call are not caught here and reach the caller.
            feedbackService.upVoteQuestion(questionId, state, selectedLang)
        }

    /**
     * Writes one app-wide flag to AppPrefs, not one per test.
     */
    fun setPreference(flag: Boolean) {
        AppPrefs.setReAttemptFeedbackShown(flag)
    }

    companion object {
        /**
         * Also the key of the first sections filter built in buildQuestionData, which
         * getFilteredQuestions treats as keep-all.
         */
        const val ALL_SECTIONS = "All Sections"
        /**
         * The same names getStatusName returns, in the order the filter sheet lists them.
         */
        private val STATUS_FILTERS = listOf("Correct", "Incorrect", "Partially Correct", "Overtime", "Unattempted")
    }
}
