package com.dornerio.tbapp.repo.repositories

import android.os.Build
import app.api2.TestApi2
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.models.tests.asm.ASMInstruction
import com.dornerio.tbapp.models.tests.asm.CompDetail
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.SinglePageCompTestOption
import com.dornerio.tbapp.models.tests.asm.customClasses.SinglePageCompTestOptionsList
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepo
import okhttp3.MultipartBody

/**
 * The test requests of an ASM (assessment) test attempt: questions, saved responses, state,
 * syncing responses, and reporting a question with its screenshot.
 */
open class ASMTestRepo : BaseRepo() {

    val service: TestApi2 by lazy { retrofit.create(TestApi2::class.java) }

    /** The language the questions are asked for. */
    var selectedLang: String = ""

    /** The projection sent with the question requests of the current session. */
    var sessionKey: String = ""

    /** The projection sent with the first question request. */
    var authToken: String = ""

    /** The English value of the report reason chosen last (single choice), "" when none. */
    private var selectedReportValue: String = ""

    /** The sections of the test being attempted, by section number, in the test's order. */
    val sectionDetails: LinkedHashMap<Int, SectionDetails> = LinkedHashMap()

    /** The attempt's remaining time in seconds, as the app counts it between syncs. */
    private var remTime: Int = 0

    /** The responses saved on the server for this attempt, once loaded. */
    private var testResponses: TestResponses? = null

    /** The state of this attempt, once loaded. */
    private var testState: TestState? = null

    fun getRemTime(): Int = remTime

    fun setRemTime(remTime: Int) {
        this.remTime = remTime
    }

    fun getTestResponses(): TestResponses? = testResponses

    fun getTestState(): TestState? = testState

    /** Sends the attempt's responses (a sync, a resume, a section or test submission). */
    suspend fun postQuestionSync(
        testId: String,
        questionResponseBody: QuestionResponseBody,
        attemptNumber: Int
    ): PostQuestionSyncResponse = postQuestionResponseCoroutine(testId, questionResponseBody, attemptNumber)

    /** Ends the question session: later question requests start a new one. */
    fun clearSession() {
        sessionKey = ""
    }

    /** The test's details (title, languages, flags, instructions), once loaded. */
    private var testData: TestQuestions.Data? = null

    /** Per section number, the questions fetched so far, in order. */
    private val sectionQuestions = HashMap<Int, MutableList<TestQuestions.Question>>()

    /** The languages the test is offered in. */
    fun getTestStringList(): ArrayList<String> = ArrayList(testData?.languages.orEmpty().filterNotNull())

    /** The test's title. */
    fun getTestString(): String = testData?.title.orEmpty()

    /** Whether the sections share the test's time (sectionTimeSharedFlag). */
    fun isTestFlagSet(): Boolean = testData?.sectionTimeSharedFlag == true

    /** Whether some section has optional questions. */
    fun isTestOptionSet(): Boolean = testData?.hasSectionWithOptionalQuestions == true

    /** Whether time is left to count down. */
    fun isTimerActive(): Boolean = remTime > 0

    /**
     * Loads the attempt: its state (remaining time), saved responses and the test with the first
     * page of questions, and builds the section details, numbered from 1 in the test's order; the
     * test's instructions go to the sections in the same order.
     */
    suspend fun fetchViewPagerDetails(
        testId: String,
        language: String,
        sectionId: Int,
        pageNo: Int,
        pageSize: Int,
        isFixedPage: Boolean,
        attemptNumber: Int,
        isReattempt: Boolean
    ) {
        testState = viewPagerStateCoroutine(testId, attemptNumber, isReattempt)
        testState?.data?.remT?.let { remTime = it.toInt() }
        testResponses = viewPagerResponseCoroutine(testId, attemptNumber)
        val questions = viewPagerQuestionsCoroutine(
            testId, LanguageCodes.toLanguageCode(language), sectionId, pageNo, pageSize, attemptNumber
        )
        testData = questions.data
        sectionDetails.clear()
        sectionQuestions.clear()
        questions.data?.sections.orEmpty().forEachIndexed { index, section ->
            val sectionNumber = index + 1
            val fetched = section.langFilteredQuestions.orEmpty()
            sectionQuestions[sectionNumber] = fetched.toMutableList()
            sectionDetails[sectionNumber] = SectionDetails(
                sectionNumber,
                section.title.orEmpty(),
                questions.data?.instructions?.getOrNull(index)?.value.orEmpty(),
                fetched.firstOrNull()?.id,
                section.qCount ?: 0,
                // None is in a section page's list yet: the page asks for its questions itself.
                0,
                section.compDetails.orEmpty().map { CompDetail(it.compQuesFrom, it.compQuesTo) }
            )
        }
    }

    /** The comprehension (position in the section) whose questions the next fixed-page fetch loads. */
    private var currentCompIndex: Int = 0

    fun setCurrentCompIndex(index: Int) {
        currentCompIndex = index
    }

    /**
     * Fetches a section's questions from the [pageNo]th (skip) on, [pageSize] of them (limit). A
     * fixed-page comprehension section gets one FixedPageCompDetails (the comprehensions and
     * questions fetched), the others the questions.
     */
    suspend fun fetchQuestions(
        testId: String,
        language: String,
        sectionId: Int,
        pageNo: Int,
        pageSize: Int,
        isFixedPage: Boolean,
        attemptNumber: Int
    ): List<Any> {
        val questions = fetchQuestionsCoroutine(
            testId, LanguageCodes.toLanguageCode(language), sectionId, pageNo, pageSize, attemptNumber
        )
        val fetched = questions.data?.sections?.getOrNull(sectionId - 1)?.langFilteredQuestions.orEmpty()
        // A fetch from the first question replaces what the section held (the first page comes with
        // the test's details), later ones append.
        val held = sectionQuestions.getOrPut(sectionId) { mutableListOf() }
        if (pageNo == 0) held.clear()
        held.addAll(fetched)
        sectionDetails[sectionId]?.let { it.questionsFetchedCount = held.size }
        return if (isFixedPage) {
            listOf(FixedPageCompDetails(fetched.mapNotNull { it.ques?.comp }.distinct(), fetched))
        } else {
            // Each question's row is followed by its options' row, where an option is picked.
            val first = held.size - fetched.size + 1
            fetched.flatMapIndexed { i, question -> listOf(question, optionsRow(question, sectionId, first + i)) }.toMutableList()
        }
    }

    /** The options of a single-page question (ids from 1), with its saved answer and mark. */
    private fun optionsRow(question: TestQuestions.Question, sectionId: Int, number: Int): SinglePageCompTestOptionsList {
        val response = testResponses?.data?.get(question.id)
        val options = question.ques?.options.orEmpty().mapIndexed { i, option ->
            SinglePageCompTestOption(option.value, i + 1, question.id.orEmpty(), "s~$sectionId~q~$number")
        }
        return SinglePageCompTestOptionsList(options, response?.markedOption.orEmpty(), response?.isBookmarked == true, sectionId)
    }

    /** The instructions of each section (numbered from 1) in [language]. */
    suspend fun getInstructions(testId: String, language: String, attemptNumber: Int): MutableList<ASMInstruction> {
        val questions = selectedLangQuestionsCoroutine(testId, LanguageCodes.toLanguageCode(language), attemptNumber)
        return questions.data?.instructions.orEmpty().mapIndexed { index, instruction ->
            ASMInstruction(index + 1, instruction.value)
        }.toMutableList()
    }

    /**
     * Keeps the response just synced for [questionId] with the saved responses, which the counts
     * and the next syncs read; the question rows themselves hold no response and stay as they are.
     */
    fun mergeResponses(
        list: List<Any>,
        questionResponseBody: QuestionResponseBody,
        questionId: String,
        sectionNumber: Int
    ): List<Any> {
        val details = questionResponseBody.responses[questionId] ?: return list
        if (testResponses?.data == null) {
            testResponses = TestResponses(true, null, HashMap())
        }
        testResponses?.data?.put(
            questionId,
            TestResponses.QuestionResponse(details.markedOption, details.multiMarkedOptions?.toList(), details.bookmarked, details.time.toDouble())
        )
        return list
    }

    /** The questions of the section fetched so far (the navigation list). */
    fun getNavigationData(sectionNumber: Int): List<Any> = sectionQuestions[sectionNumber].orEmpty().toMutableList()

    /**
     * The sections summary: its title (the submit button's label, or the analysis button once time
     * is up), then each section up to [sectionNumber] with its counts (questions, answered, not
     * answered, marked for review) and each later section as yet to attempt.
     */
    fun getSectionsSummary(sectionNumber: Int, isTimeUp: Boolean): List<Any> {
        val isLastSection = sectionNumber >= (sectionDetails.keys.maxOrNull() ?: 0)
        val rows = mutableListOf<Any>(
            SectionsSummaryTitleData(
                if (isLastSection) com.dornerio.tbapp.resource_module.R.string.submit else com.dornerio.tbapp.resource_module.R.string.submit_section,
                isTimeUp
            )
        )
        for ((number, section) in sectionDetails) {
            if (number <= sectionNumber || isTimeUp) {
                val answered = answeredCount(number)
                rows.add(
                    AttemptedSectionsSummaryData(
                        section.title,
                        mutableListOf<Any>(
                            AttemptedSectionData(com.dornerio.tbapp.resource_module.R.string.number_of_questions, section.totalQuestionsCount.toString()),
                            AttemptedSectionData(com.dornerio.tbapp.resource_module.R.string.answered, answered.toString()),
                            AttemptedSectionData(com.dornerio.tbapp.resource_module.R.string.not_answered, (section.totalQuestionsCount - answered).toString()),
                            AttemptedSectionData(com.dornerio.tbapp.resource_module.R.string.mark_for_review, markedCount(number).toString(), true)
                        )
                    )
                )
            } else {
                rows.add(UnattemptedSectionsSummaryData(section.title))
            }
        }
        return rows
    }

    /** The submit dialog's rows for the section: time left (the timer row), answered, unattempted, marked. */
    fun getSubmitDialogData(sectionNumber: Int): List<Any> {
        val total = sectionDetails[sectionNumber]?.totalQuestionsCount ?: 0
        val answered = answeredCount(sectionNumber)
        return mutableListOf<Any>(
            SubmitTestData(com.dornerio.tbapp.resource_module.R.drawable.time, com.dornerio.tbapp.resource_module.R.string.time_left, formatHms(remTime), "1"),
            SubmitTestData(com.dornerio.tbapp.resource_module.R.drawable.ic_circle_check, com.dornerio.tbapp.resource_module.R.string.answered, answered.toString(), "0"),
            SubmitTestData(com.dornerio.tbapp.resource_module.R.drawable.ic_circle_minus, com.dornerio.tbapp.resource_module.R.string.unattempted, (total - answered).toString(), "0"),
            SubmitTestData(com.dornerio.tbapp.resource_module.R.drawable.ic_submit_marked_for_review, com.dornerio.tbapp.resource_module.R.string.marked, markedCount(sectionNumber).toString(), "0")
        )
    }

    private fun answeredCount(sectionNumber: Int): Int = sectionQuestions[sectionNumber].orEmpty().count {
        !testResponses?.data?.get(it.id)?.markedOption.isNullOrEmpty()
    }

    private fun markedCount(sectionNumber: Int): Int = sectionQuestions[sectionNumber].orEmpty().count {
        testResponses?.data?.get(it.id)?.isBookmarked == true
    }

    private fun formatHms(totalSeconds: Int): String {
        val seconds = if (totalSeconds < 0) 0 else totalSeconds
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /**
     * The reasons offered when a question is reported (a local list: wrong question, wrong answer,
     * format issue, no solution, wrong translation, other). Given [data], that reason becomes the
     * chosen one, or is unchosen when it already was.
     */
    fun getReportQuestionData(data: ReportQuestionData?, moduleType: String): MutableList<Any> {
        if (data != null) {
            selectedReportValue = if (selectedReportValue == data.englishValue) "" else data.englishValue
        }
        val options = listOf(
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_type1, "Wrong Question"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_type2, "Wrong Answer"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_type3, "Formatting Issue"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_type4, "No Solution"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_wrong_translation, "Wrong Translation"),
            ReportQuestionData(com.dornerio.tbapp.resource_module.R.string.report_question_other, "Other")
        )
        options.forEach { it.isSelected = it.englishValue == selectedReportValue }
        return options.toMutableList()
    }

    /** Reports a question of a test; the module id is sent as both test id and module id. */
    suspend fun postReportedQuestion(
        options: String,
        questionLanguage: String,
        questionId: String,
        reason: String,
        testId: String,
        sectionType: String,
        imageUrl: String,
        questionIndex: Int
    ): PostResponseBody = postReportedQuestionCoroutine(
        options,
        questionLanguage,
        questionId,
        reason,
        testId,
        sectionType,
        AppPrefs.getTheme() == 1,
        Build.MODEL ?: "",
        imageUrl,
        questionIndex
    )

    /** Uploads the screenshot of a reported question; an empty answer when the server sends none. */
    suspend fun uploadScreenshot(image: MultipartBody.Part): UploadImageResponse =
        postScreenshotCoroutine(image) ?: UploadImageResponse()
}
