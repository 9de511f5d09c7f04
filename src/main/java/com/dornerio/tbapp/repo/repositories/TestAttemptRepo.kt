/*
 * Builds and syncs everything a test-taking screen shows, on top of BaseRepo's retrofit client and
 * ioDispatcher. The suspend getters start remote fetches in parallel and fold the results into one
 * caller-owned TestAttemptDetails, filling its per-section map and its question map keyed by
 * question id. The build methods then read those maps to make navigation grids and lists, section
 * summaries and submit or instruction panels. Answers saved offline in the local response table
 * are batched into one sync request and then deleted. A few values from the last state fetch are
 * cached on the instance: remaining time, active flag, attempt count, first refresh flag.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.TestApi2
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.tests.asm.Target
import com.dornerio.tbapp.models.tests.asm.TargetGroup
import com.dornerio.tbapp.models.tests.asm.TargetSuperGroup
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericQuestionData
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.attempt.TestAttemptGridViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptListViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationSectionData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptSubSectionItem
import com.dornerio.tbapp.models.tests.instructions.ChosenOptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.instructions.TestOptionalSectionSummaryData
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse
import com.dornerio.tbapp.models.tests.testQuizRevamped.QuizOverviewData
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R
import app.testresponses.TestResponseDao
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs

/**
 * Holds per-instance state, so one instance should serve a single test attempt; values cached by
 * applyStateData leak into later calls such as postUnSyncedQuestions.
 */
class TestAttemptRepo:BaseRepo() {

    /**
     * Created once in init from the inherited retrofit client; internal so helpers in this module
     * can issue calls with it.
     */
    internal var retrofitApi: TestApi2

    /**
     * Taken from the app-wide database in init; the double non-null assertion throws if the
     * database or its DAO is not yet initialised when the repo is constructed.
     */
    private val responseDao : TestResponseDao

    /**
     * Starts true and is overwritten only when a state response carries isActive.
     */
    private var quizActive: Boolean = true

    /**
     * Holds -1 until a state response reports attemptsCompleted, then that count plus one;
     * postUnSyncedQuestions passes it on as the split id.
     */
    private var attemptsCompleted = -1

    /**
     * Stays null until the first state response that carries isRefresh; after that it is never
     * overwritten, so it records the first answer seen.
     */
    private var cachedRefresh : Boolean? = null

    /**
     * Last remaining time received from the server, in whole units taken from remT; not adjusted
     * per section here (details.remTime is).
     */
    private var remTime: Int = 0

    /**
     * Compared against question.type in buildSectionDetails; a type equal to this constant marks
     * the question numerical.
     */
    private val EMPTY = ""

    /**
     * Second constant in the question.type match; it is tested only after EMPTY, so the first
     * matching branch wins.
     */
    private val NUMERICAL = ""

    private val MCQ = ""

    /**
     * Copied into TestAttemptNavigationData.isGridView when navigation data is built;
     * setGridViewEnabled changes it.
     */
    private var showGridView: Boolean = true

    init {
        // retrofit comes from BaseRepo, so the base class must be initialised before this block
        // runs, which Kotlin guarantees for superclass constructors.
        retrofitApi = retrofit.create(TestApi2::class.java)
        responseDao = AppDatabase.instance!!.testResponseDao!!
    }

    /**
     * Splits a seconds count into zero-padded hours, minutes and seconds; e.g. 3725 gives 1 h, 125
     * s left over, 2 min, 5 s, so "01:02:05". Hours are not capped, so 360000 seconds gives
     * "100:00:00".
     */
    fun formatHms(totalSeconds: Int): String {
        val hours = totalSeconds / 3600

        val minutes = totalSeconds % 3600 / 60

        val seconds = totalSeconds % 3600 % 60

        var formattedTime = ""

        // Simply append 0 if its one digit, otherwise don't.
        formattedTime += (if (hours < 10) "0" else "") + hours + ":"
        // Minutes come from the remainder after whole hours, so they stay in 0..59 for
        // non-negative input.
        formattedTime += (if (minutes < 10) "0" else "") + minutes + ":"
        // Appending an Int to a String uses its decimal text, so two-digit seconds are added
        // unpadded.
        formattedTime += if (seconds < 10) "0$seconds" else seconds
        return formattedTime
    }

    /**
     * Runs the DAO query on the calling thread; a null or empty result both mean there is nothing
     * cached.
     */
    fun hasCachedResponses() : Boolean {
        val savedResponses = responseDao.getAllResponses()
        return !savedResponses.isNullOrEmpty()
    }

    /**
     * Defaults to true while no state response has supplied isRefresh yet.
     */
    fun isRefresh(): Boolean {
        return cachedRefresh ?: true
    }

    fun setGridViewEnabled(setEnabled: Boolean) {
        showGridView = setEnabled
    }

    /**
     * Formats seconds as minutes and seconds with no hour part, so minutes can exceed 59: 125
     * gives "02:05" and 3725 gives "62:05".
     */
    fun formatMs(i: Int): String {
        val num = i / 60
        val num2 = i % 60
        var str = ""
        str += (if (num < 10) "0" else "") + num + ":"
        return str + (if (num2 < 10) "0" else "") + num2
    }

    /**
     * Returns the raw value last stored by applyStateData, or 0 before any state fetch.
     */
    fun getRemainingTime(): Int {
        return remTime
    }

    fun isQuizActive(): Boolean {
        return quizActive
    }

    fun isFlagEnabled(): Boolean {
        return AppPrefs.isFlagEnabled()
    }

    fun isLoggedIn(): Boolean {
        return AppPrefs.isLoggedIn()
    }

    /**
     * Posts the status of a test taken inside a course (parentId) as the completion status of that
     * module (testId) for the student.
     */
    suspend fun postTestStatus(lessonId: String, status: String, testId: String, parentId: String, parentType: String) =
        withContext(ioDispatcher) {
            retrofit.create(app.api2.CytaNoApi::class.java)
                .postModuleCompletionResult(parentId, AppPrefs.getStudentId(), status, testId)
        }

    /**
     * Removes one cached answer row for the given test and question, on the IO dispatcher so the
     * DB access leaves the caller's thread.
     */
    private suspend fun deleteSyncedQuestion(testId: String, questionId: String) {
        withContext(ioDispatcher) {
            responseDao.deleteResponse(testId, questionId)
        }
    }

    /**
     * Estimates offline time in seconds as the span from the earliest firstTimeStamp to the latest
     * timeStamp. Timestamps are millisecond strings: e.g. earliest "785000" and latest "905000"
     * give 120000 ms, so 120. Precondition: the list is non-empty, because element 0 is read
     * first; postUnSyncedQuestions ensures that.
     */
    private fun calculateTimeSpent(responseEntities: List<TestQuestionResponse>): Int {
        var maxTimestamp: String = responseEntities[0].timeStamp
        var minTimestamp: String = responseEntities[0].firstTimeStamp

        val repSize = responseEntities.size
        // With several rows, the bounds are found by String.compareTo, which follows numeric order
        // only while all timestamps have the same number of digits.
        if (repSize > 1) {
            for (i in 1 until repSize) {
                if (responseEntities[i].timeStamp.compareTo(maxTimestamp) > 0) {
                    maxTimestamp = responseEntities[i].timeStamp
                }

                if (responseEntities[i].firstTimeStamp.compareTo(minTimestamp) < 0) {
                    minTimestamp = responseEntities[i].firstTimeStamp
                }
            }

            // A non-positive span falls back to the first row's own recorded time; if a timestamp
            // cannot be parsed, the exception is swallowed and the method ends by returning 0.
            try {
                val difference = maxTimestamp.toLong() - minTimestamp.toLong()
                if (difference > 0) {
                    return (difference / 1000).toInt()
                }
                else {
                    return responseEntities[0].time.toInt()
                }
            } catch (e: Exception) {

            }
        }
        else if (responseEntities.size == 1) {
            // Single-row case: same span rule applied to that row alone, and a parse failure
            // returns 0 directly.
            try {
                val difference =
                    responseEntities[0].timeStamp.toLong() - responseEntities[0].firstTimeStamp.toLong()
                if (difference > 0) {
                    return (difference / 1000).toInt()
                }
                else {
                    return responseEntities[0].time.toInt()
                }
            } catch (e: Exception) {
                return 0
            }

        }

        return 0
    }

    /**
     * Passes straight through to the DAO; which rows count as unsynced is decided by that query.
     */
    suspend fun getUnSyncedQuestionIds() : List<String> {
        val unSyncedResponseEntities = responseDao.getUnSyncedQuestionIds()
        return unSyncedResponseEntities
    }

    /**
     * Collects every unsynced answer for the user into one "offlineSync" request and deletes the
     * local rows once the post returns. testId, parentId, parentType, lessonId and
     * currentQuestionId are overwritten on each pass, so the request uses the last row's values;
     * all rows are treated as belonging to one test.
     */
    suspend fun postUnSyncedQuestions(userId: String) {

        val unSyncedResponseEntities = responseDao.getUnSyncedResponses(userId)

        // Returning early keeps calculateTimeSpent from being called with an empty list.
        if (unSyncedResponseEntities.isNullOrEmpty()) {
            return
        }

        val questionResponseBody = QuestionResponseBody()
        val questionResponseMap = HashMap<String, QuestionResponseDetails>()
        var testId= ""
        var parentId= ""
        var parentType= ""
        var lessonId= ""
        var currentQuestionId= ""
        val respSize = unSyncedResponseEntities.size
        for (i in 0 until respSize) {
            val questionResponseEntity = unSyncedResponseEntities[i]

            testId = questionResponseEntity.testId
            parentId = questionResponseEntity.parentId.orEmpty()
            parentType = questionResponseEntity.parentType.orEmpty()
            lessonId = questionResponseEntity.lessonId.orEmpty()
            currentQuestionId = questionResponseEntity.currentQuestionId

            val questionResponseDetails = QuestionResponseDetails()
            questionResponseDetails.bookmarked = questionResponseEntity.isBookmarked
            questionResponseDetails.lang = questionResponseEntity.lang

            // The multi-answer array is set only when the row has options; otherwise the body's
            // default is left in place.
            if (!questionResponseEntity.multiMarkedOptions.isNullOrEmpty()) {
                questionResponseDetails.multiMarkedOptions = questionResponseEntity.multiMarkedOptions!!.toTypedArray()
            }

            // A missing or empty single answer is sent as an empty string, never null.
            if (!questionResponseEntity.markedOption.isNullOrEmpty()) {
                questionResponseDetails.markedOption = questionResponseEntity.markedOption!!
            } else {
                questionResponseDetails.markedOption = ""
            }
            questionResponseDetails.sectionNumber = questionResponseEntity.sectionNo

            // A time that does not parse as an Int is ignored and the details keep their default
            // time.
            try {
                questionResponseDetails.time = questionResponseEntity.time.toInt()
            } catch (ex: Exception) {
            }

            // Keyed by question id, so two rows for the same question leave only the later one in
            // the request.
            questionResponseMap[questionResponseEntity.quesId] = questionResponseDetails
        }

        questionResponseBody.task = "offlineSync"
        questionResponseBody.currentQuestion = currentQuestionId
        // The offline time is computed over all rows together, not per question.
        questionResponseBody.offlineTimeSpent = calculateTimeSpent(unSyncedResponseEntities)
        questionResponseBody.responses = questionResponseMap

        // Uses the cached attemptsCompleted as the split id, so it is -1 if no state has been
        // applied on this instance.
        postQuestionResponse(testId, questionResponseBody, parentId, parentType,
            lessonId, attemptsCompleted)

            // Deletion happens only after the post returns; if the post throws, this loop is
            // skipped and the rows stay cached for a later sync. Only ids present in the sent map
            // are deleted.
            for (questionId in questionResponseBody.responses.keys) {
                deleteSyncedQuestion(testId, questionId)
            }
        }

    /**
     * When sections have separate timers, turns the test-wide remaining time into the time left in
     * the running section. Example: durations 600 and 900, total 1500, remTime 1100: elapsed 400 <
     * 600, so remTime becomes 200. With remTime 700, elapsed 800 passes section 1, leaving 200 <
     * 900, so remTime becomes 700. If elapsed exceeds every section, remTime is left as is.
     */
    fun adjustRemTime(testAttemptDetails: TestAttemptDetails) {
        if (! testAttemptDetails.timeShared) {
            // Find the section that is still running and keep only the time left in it
            var elapsedTime = testAttemptDetails.totalDuration - testAttemptDetails.remTime
            // Sections are visited in the map's iteration order; the result is correct only if
            // that matches the test's section order.
            for(entry in testAttemptDetails.sectionDetailsHashMap.entries) {
                val section = entry.value
                if (elapsedTime < section.duration) {
                    testAttemptDetails.remTime = section.duration - elapsedTime
                    break
                }
                elapsedTime -= section.duration
            }
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private fun identity(s: String): String {
        return s
    }

    /**
     * Runs the sync helper on the IO dispatcher and suspends until it finishes; the async/await
     * pair adds no parallelism because the result is awaited at once. Exceptions from the helper
     * propagate to the caller.
     */
    suspend fun postQuestionResponse(testApi: String, responseBody: QuestionResponseBody, parentId: String?, parentType: String?, lessonId:String?, splitId: Int): PostQuestionSyncResponse = withContext(ioDispatcher) {
        async { PostQuestionSyncCoroutine(this@TestAttemptRepo, testApi, responseBody, lessonId, parentId, parentType, splitId) }.await()
    }

    /**
     * Same wrapper pattern: helper runs on the IO dispatcher, and its response body or exception
     * is returned to the caller.
     */
    suspend fun postQuizPreferredLanguage(quizId: String, quizlang: Int): PostResponseBody = withContext(ioDispatcher) {
        async { PostQuizLanguageCoroutine(this@TestAttemptRepo, quizId, quizlang) }.await()
    }

    /**
     * Same wrapper pattern, passing the test route, chosen language and quiz id through unchanged.
     */
    suspend fun postSelectedLang(testApi: String, lang: String, quizId: Int): PostResponseBody = withContext(ioDispatcher) {
        async { PostSelectedLangCoroutine(this@TestAttemptRepo, testApi, lang, quizId) }.await()
    }

    /**
     * Same wrapper pattern; splitId and attempt are forwarded to the helper untouched.
     */
    suspend fun postOptionalSectionResponse(quizApi: String, sectionResponse: OptionalSectionResponseBody, splitId: Int, attempt: Int): PostResponseBody = withContext(ioDispatcher) {
        async { PostOptionalSectionCoroutine(this@TestAttemptRepo, quizApi, sectionResponse, splitId, attempt) }.await()
    }

    /**
     * Returns a JSON object whose only key is forceAndroidUpdate set to 1, in the same shape as
     * the field strings at the end of the class; buildInstructionViewType reads that field back
     * from the response.
     */
    internal fun getForceUpdateFields() : String{

        val f = "{\"forceAndroidUpdate\": 1}"
        return f;
    }

    /**
     * Starts the overview and the quiz-state fetch together, waits for both, and merges them. If
     * either fetch throws, the whole call fails and no partial overview is returned.
     */
    suspend fun getQuizOverviewData(
        quizId: String,
        parentType: String,
        testId: String,
        lan: String?,
        splitId: Int,
        refreshed: Boolean
    ): QuizOverviewData = withContext(ioDispatcher) {
        val fetchOverview = async { GetQuizOverviewSuspend(quizId, splitId) }
        val fetchState = async { GetQuizStateSuspend(quizId, lan, testId, parentType, splitId, refreshed) }

        val overview = fetchOverview.await()
        val state = fetchState.await()

        return@withContext buildQuizOverviewData(overview, state)
    }

    /**
     * Loads a test's questions and fills details with section and question data. The questions
     * come first, because they decide whether the chosen optional sections are fetched. Saved
     * responses and bookmarked questions are then fetched in parallel. Returns every non-null
     * question id in test order.
     */
    suspend fun getQuestionsData(
        quizId: String,
        lang: String?,
        parentId: String?,
        parentType: String?,
        lessonId: String?,
        details: TestAttemptDetails
    ): MutableList<Any> = withContext(ioDispatcher) {

            val fetchQuestions = async {
                GetQuizQuestionsSuspend(quizId, lang.orEmpty(), lessonId, parentId, parentType, details)
            }
            val questions = fetchQuestions.await()

            var chosenSections: ChosenOptionalSectionResponseBody? = null
            // Only a literal true triggers the extra fetch; null or false leaves chosenSections
            // null, so no section gets marked chosen.
            if (questions.data?.chooseOptionalSecInTest == true) {
                val fetchOptionalSections = async { GetChosenSectionSuspend(quizId, details) }
                chosenSections = fetchOptionalSections.await().data
            }

            val fetchTestResponses = async { GetQuizResponsesSuspend(quizId, lessonId, parentId, parentType, details) }
            val savedResp = async { GetSavedQuestionsSuspend(quizId, parentId, parentType, lessonId, details) }

            // Both deferreds were started before either await, so the two requests overlap.
            val testResponses = fetchTestResponses.await()
            val saved = savedResp.await()

            return@withContext buildSectionDetails(
                questions,
                testResponses,
                saved,
                details,
                chosenSections
            )
        }

    /**
     * Flattens the sections into global question indexes and fills sectionDetailsHashMap,
     * questionsMap, marks and flags on details. Section numbers are 1-based positions in
     * langFilteredSections. It returns the ids of all questions with a non-null id, whether
     * answered or not.
     */
    private fun buildSectionDetails(
        questions: TestQuestions,
        sectionsHashMap: TestResponses,
        saved: SavedQuestionsListResponse?,
        details: TestAttemptDetails,
        chosenSections: ChosenOptionalSectionResponseBody?
    ): MutableList<Any> {
        // Ids of the student's saved (bookmarked) questions; null when the response or its data is
        // missing.
        val savedQuestions = saved?.data?.qids
        val unattemptedQuestionIds: MutableList<Any> = ArrayList()
        // Missing duration or title fall back to 0 and ""; the let-guarded fields below keep
        // whatever details already held when the server omits them.
        details.totalDuration = questions.data?.duration ?: 0
        details.testName = questions.data?.title.orEmpty()
        questions.data?.purchaseInfo?.let { details.purchaseInfo = it }
        questions.data?.isLive?.let { details.isLiveTest = it }
        questions.data?.sectionTimeSharedFlag?.let { details.timeShared = it }
        questions.data?.isSectionalSubmit?.let { details.sectionalSubmit = it }
        questions.data?.hasSectionWithOptionalQuestions?.let { details.hasSectionWithOptionalQuestions = it }
        // Null or null-valued instructions are skipped, so the list holds only real instruction
        // texts and may be empty.
        val instructions = ArrayList<String>()
        questions.data?.instructions?.let {
            for (instruction in it) {
                instruction.value?.let { value -> instructions.add(value) }
            }
        }
        details.testInstructions = instructions
        val langs = ArrayList<String>()
        // Null and blank language entries are dropped.
        questions.data?.languages?.let {
            for (lang in it) {
                if (lang != null && !lang.isBlank()) {
                    langs.add(lang)
                }
            }
        }
        details.testLanguages = langs
        questions.data?.showCalculator?.let { details.showCalculator = it }
        questions.data?.showNormalCalculator?.let { details.showNormalCalculator = it }
        questions.data?.endTime?.let { details.endTime = it}

        // Unlike the fields above, this one is copied whenever data is present, even if the value
        // is false.
        questions.data?.let { details.chooseOptionalSecInTest = it.chooseOptionalSecInTest }

        // Index of the last processed question over all sections
        var currentQuestionIndex = -1

        // sectionNumber is the 1-based position in the filtered list; it is not read from
        // section.sSNo.
        questions.data?.langFilteredSections?.forEachIndexed { sectionIndex, section ->
            val sectionNumber = sectionIndex + 1
            // A fresh entry replaces any earlier one for the same number, so calling this again
            // resets that section's lists.
            details.sectionDetailsHashMap[sectionNumber] = GenericSectionDetails()
            val data = details.sectionDetailsHashMap[sectionNumber]
            // Both this and firstQuestionIndex point at the section's first global index: e.g. a
            // first section with 3 questions uses 0..2, so the second starts at 3.
            data?.lastVisitedQuestionIndex = currentQuestionIndex + 1
            data?.subSectionTimeShared = section.isTimeShared

            // The sub-section list is shown only when the section has at least one sub-section;
            // buildNavigationData uses this flag to choose between flat and grouped layout.
            data?.showSubSectionList = !section.subsections.isNullOrEmpty()
            data?.subsections = section.subsections

            section.title?.let {
                data?.name = it
            }

            data?.optionalSection = section.isOptional

            section.hasOptionalQuestions?.let {
                data?.hasOptionalQuestions = it
            }
            section.maxAttemptableCount?.let {
                data?.maxAttemptableCount = it.toInt()
            }

            data?.sectionNumber = sectionNumber
            section.time?.let {
                data?.duration = it.toInt()
            }
            section.qCount?.let {
                data?.totalQuestions = it.toInt()
            }
            data?.ssNo = section.sSNo
            data?.sssNo = section.sSSNo

            // buildNavigationData slices the sorted question list with this value and
            // lastQuestionIndex, so both must be global indexes over all sections.
            data?.firstQuestionIndex = currentQuestionIndex+1

            section.langFilteredQuestions?.let { langFilteredQuestions ->
                var subsectionIndex = 1
                langFilteredQuestions.forEachIndexed { questionIndex, question ->
                    val index = questionIndex + 1
                    currentQuestionIndex++

                    val questionId = question.id ?: ""
                    if (null != question.id) {
                        unattemptedQuestionIds.add(questionId)
                    }
                    var comprehension: Boolean = false

                    var comprehensionText = ""
                    val comp = question.ques?.comp
                    if (comp != null && !comp.isBlank()) {
                        comprehension = true

                        // Header naming the question range this comprehension belongs to
                        var compHeader = ""
                        // Scans the unfiltered sections for the one whose sSNo equals this
                        // section's position, and takes the comprehension range that contains the
                        // in-section number. If several ranges match, the last one wins. Example:
                        // range 3 to 5 and question number 4 gives the header for "Que No. 3 - 5".
                        questions.data?.sections?.let { sections ->
                            for (compSection in sections) {
                                if (compSection.sSNo == sectionNumber) {
                                    compSection.compDetails?.let { compDetails ->
                                        for (compDetail in compDetails) {
                                            compDetail.compQuesFrom?.let { compQuesFrom ->
                                                val from = compQuesFrom.toInt()
                                                compDetail.compQuesTo?.let { compQuesTo ->
                                                    val to = compQuesTo.toInt()
                                                    if (from <= index && index <= to) {
                                                        compHeader = "<u><i>Comprehension:</i></u> (Que No. $from - $to)"
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // If no range matches, the header stays empty and only the passage text is
                        // kept.
                        comprehensionText = compHeader + identity(comp)
                    }
                    val questionLang = question.lang ?: ""
                    // The question text is appended right after the passage with no separator, and
                    // it becomes the whole text when there is no passage.
                    question.ques?.value?.let { comprehensionText += it }
                    val negativeMarks = question.negMarks?.toFloat() ?: 0f
                    var positiveMarks = 0f
                    // Only questions with positive marks add to details.maxMarks; the sum runs
                    // across all sections.
                    question.posMarks?.let {
                        positiveMarks = it.toFloat()
                        details.maxMarks = details.maxMarks + positiveMarks
                    }

                    // First question of the next sub-section marks where that sub-section starts
                    val questionSssNo = question.sSSNo
                    // Relies on questions being ordered by sub-section: with sSSNo 1,1,2,2 the
                    // first sub-section starts at the first question and the second at the third.
                    // getOrNull skips numbers beyond the sub-section list.
                    if (questionSssNo == subsectionIndex) {
                        details.sectionDetailsHashMap[sectionNumber]?.subsections?.getOrNull(subsectionIndex - 1)?.lastVisitedQuestionIndex = currentQuestionIndex
                        subsectionIndex++
                    }
                    // isNum gives the default; a non-null type then sets one flag by the first
                    // matching branch, and any unmatched type counts as multi-answer.
                    var isNumerical = question.isNum ?: false
                    var isMAMCQ = false
                    var isMCQ = false
                    when (question.type) {
                        null -> {}
                        EMPTY -> isNumerical = true
                        NUMERICAL -> isMCQ = true
                        else -> isMAMCQ = true
                    }
                    val markedResponses = ArrayList<String>()
                    var answered = false
                    val subjectLang = !question.subjectLang.isNullOrEmpty()
                    // Saved responses are looked up by question id; a non-blank single answer
                    // counts as attempted.
                    val markedOption = sectionsHashMap.data?.get(questionId)?.markedOption
                    if (markedOption != null && !markedOption.isBlank()) {
                        markedResponses.add(markedOption)
                        details.sectionDetailsHashMap[sectionNumber]?.attemptedList?.add(
                            questionId
                        )
                        answered = true
                    }

                    // Multi answers are added after the single answer. A question with both kinds
                    // is added to attemptedList twice.
                    val multiMarkedOptions = sectionsHashMap.data?.get(questionId)?.multiMarkedOptions
                    if (!multiMarkedOptions.isNullOrEmpty()) {
                        markedResponses.addAll(multiMarkedOptions)
                        details.sectionDetailsHashMap[sectionNumber]?.attemptedList?.add(
                            questionId
                        )
                        answered = true
                    }

                    var isMarkedForReviewResponse =
                        sectionsHashMap.data?.get(questionId)?.isBookmarked

                    var markedForReview = false

                    // Any non-null bookmark flag marks the question answered, even false; only
                    // true puts it on the review list.
                    if (isMarkedForReviewResponse != null) {
                        if (isMarkedForReviewResponse) {
                            details.sectionDetailsHashMap[sectionNumber]?.markedForReviewList?.add(
                                questionId
                            )
                            markedForReview = true
                        }
                        answered = true
                    }
                    var bookmarked = false
                    // A question the student saved is flagged bookmarked and also counted as
                    // answered.
                    if (!savedQuestions.isNullOrEmpty() && savedQuestions.contains(questionId)) {
                        bookmarked = true
                        answered = true
                    }
                    // Time already spent on the question, or 0 with no saved response.
                    val elapsedTime =
                        sectionsHashMap.data?.get(questionId)?.time?.toInt()?.toLong() ?: 0L;
                    val questionData = ArrayList<Any>()
                    // Option values are rewritten in place on the fetched question objects, after
                    // stripping and HTML conversion.
                    question.ques?.options?.let { options ->
                        for (option in options) {
                            option.value?.let { optionValue ->
                                option.value =
                                    DependencyRepository.convertHtmlToSupportedHtml(
                                        AppUtils.strip(optionValue)
                                    )
                            }
                        }
                    }
                        // A numerical question gets one entry with the first marked response as
                        // its current value, or "" when none.
                        if (isNumerical) {
                            var selected = ""
                            if(markedResponses.size>0)
                                selected = markedResponses[0]
                            questionData.add(
                                GenericOptionNumericalData(
                                    selected, questionId, sectionNumber,
                                    DependencyRepository.convertHtmlToSupportedHtml(
                                        AppUtils.strip(comprehensionText)
                                    )
                                )
                            )
                        } else {
                            // A non-numerical question with no options gets no entry, so its
                            // questionData stays empty.
                            question.ques?.options?.let {
                                questionData.add(
                                    GenericOptionNonNumericalData(
                                        DependencyRepository.convertHtmlToSupportedHtml(
                                            AppUtils.strip(comprehensionText)
                                        ), it as MutableList<Option>, sectionNumber, markedResponses,
                                        questionId, isMCQ, isMAMCQ, false
                                    )
                                )
                            }
                        }

                    // Overwritten on every question, so after the loop it holds the section's last
                    // global index.
                    details.sectionDetailsHashMap[sectionNumber]?.lastQuestionIndex = currentQuestionIndex

                    val questionDetails = QuestionDetails()
                    questionDetails.isMAMCQ = isMAMCQ
                    questionDetails.mCQ = isMCQ
                    questionDetails.isNumerical = isNumerical
                    questionDetails.questionId = questionId
                    questionDetails.sectionNumber = sectionNumber
                    questionDetails.questionValue =
                        DependencyRepository.convertHtmlToSupportedHtml(AppUtils.strip(comprehensionText))
                    questionDetails.negMarks = negativeMarks
                    questionDetails.posMarks = positiveMarks
                    questionDetails.questionNumber = index
                    questionDetails.questionData = questionData
                    questionDetails.bookmarked = bookmarked
                    questionDetails.isMarkedForReview = markedForReview
                    questionDetails.elapsedTime = elapsedTime
                    // Joins section number and question number as text: section 2, question 13
                    // gives "213".
                    questionDetails.formattedCurrentQuestion = "" + sectionNumber + "" + index
                    questionDetails.questionLang = questionLang
                    questionDetails.isComp = comprehension
                    questionDetails.questionIndex = currentQuestionIndex
                    questionDetails.isAttempted = answered
                    questionDetails.markedResponses = markedResponses
                    questionDetails.subjectLang = subjectLang
                    questionDetails.sSSNo = questionSssNo
                    // Keyed by id, so a repeated id keeps only the last question's details.
                    details.questionsMap[questionId] = questionDetails
                }
            }
            // When optional sections can be chosen, groups section details by the server's sSNo so
            // sibling alternatives can be found.
            if (details.chooseOptionalSecInTest) {
                if (!details.ssNoSiblingHashMap.containsKey(section.sSNo)) {
                    details.ssNoSiblingHashMap[section.sSNo] =
                        ArrayList()
                }
                details.sectionDetailsHashMap[sectionNumber]?.let { genericSectionDetail -> details.ssNoSiblingHashMap[section.sSNo]?.add( genericSectionDetail ) }
            }
        }

        // Marks each sibling whose sub-section number matches a chosen entry; chosen entries with
        // an unknown serial number are ignored.
        chosenSections?.optionalSections?.let { optionalSections ->
            for (sections in optionalSections) {
                details.ssNoSiblingHashMap[sections.sectionSerialNumber]?.let { siblings ->
                    for (g in siblings) {
                        if (g.sssNo == sections.subSectionSerialNumber)
                            g.chosen = true
                    }
                }
            }
        }

        populateTestMeta(questions, details)
        // Runs after durations and totalDuration are filled in above, using whatever remTime
        // details already holds.
        adjustRemTime(details)
        return unattemptedQuestionIds
    }

    /**
     * Copies exam targeting and pricing fields; the casts assume the parsed lists are mutable
     * lists and throw otherwise.
     */
    private fun populateTestMeta(questions: TestQuestions, details: TestAttemptDetails) {
        if (questions.data?.specificExams != null) {
            details.specificExams = questions.data?.specificExams as MutableList<SpecificExam>
        }

        // toString on a null value yields "null", so details.servesOn is never null here.
        details.servesOn = questions.data?.servesOn.toString()
        if (null != questions.data?.target) {
            details.target = questions.data?.target as MutableList<Target>
        }
        if (null != questions.data?.targetGroup) {
            details.targetGroup = questions.data?.targetGroup as MutableList<TargetGroup>
        }
        if (null != questions.data?.targetSuperGroup) {
            details.targetSuperGroup = questions.data?.targetSuperGroup as MutableList<TargetSuperGroup>
        }
        // Only an explicit true marks the test free; null counts as not free.
        details.isFree = questions.data?.isFree == true
    }

    /**
     * Merges instruction and state data into the pre-start card. Totals are summed across
     * sections: e.g. qCount 25 and 30 give 55 questions. Missing qCount or maxM values add
     * nothing.
     */
    private fun buildQuizOverviewData(instructions: TestInstructionsResponse, state: TestState?): QuizOverviewData {

        val quizOverviewData = QuizOverviewData()

        instructions.data?.let { quizOverviewData.setLive(it.isLive) }
        instructions.data?.endTime?.let { quizOverviewData.setEndTime(it) }
        instructions.data?.title?.let { quizOverviewData.setQuizName(it) }
        instructions.data?.duration?.let { quizOverviewData.setTime(it.toInt()) }

        state?.data?.isActive?.let { quizOverviewData.setActive(it) }

        val languageInfo = ArrayList<String>()
        instructions.data?.languages?.let {
            for (language in it) {
                if (language != null && !language.isBlank()) {
                    languageInfo.add(language)
                }
            }
        }
        quizOverviewData.languageInfo = languageInfo

        var totalQuestions = 0
        instructions.data?.sections?.let {
            for (section in it) {
                section.qCount?.let { qCount -> totalQuestions += qCount.toInt() }
            }
        }
        quizOverviewData.questionCount = totalQuestions
        var overallMarks = 0f
        instructions.data?.sections?.let {
            for (section in it) {
                section.maxM?.let { maxM -> overallMarks += maxM.toFloat() }
            }
        }
        quizOverviewData.marks = overallMarks
        // A state with isRefresh true means an attempt can be resumed, which picks the resume
        // button text over start.
        state?.data?.isRefresh?.let { quizOverviewData.resumingTest = it }
        quizOverviewData.quizCTA = if (quizOverviewData.resumingTest) {
            R.string.resume_quiz
        } else {
            R.string.start_quiz
        }
        state?.data?.finalStuLang?.let { quizOverviewData.lastAttemptedQuizLanguage = it }

        return quizOverviewData
    }

    /**
     * Fetches the questions again in the chosen language and rewrites text in details in place;
     * sections and counts are not rebuilt.
     */
    suspend fun getSelectedLangData(testId: String, attemptId: String, subjectId: String?, sectionId: String?, selectedLang: String, details: TestAttemptDetails) = withContext(ioDispatcher) {
            val fetchQuestions = async {
                GetSelectedLangQuestionsSuspend(testId, attemptId, selectedLang, subjectId, sectionId, details)
            }
            val questions = fetchQuestions.await()

            applyLanguageChange(questions, details)
        }
    /**
     * Questions not already in questionsMap are ignored. The new text is passage plus newline plus
     * question, without the comprehension header that buildSectionDetails adds. Every
     * GenericQuestionData entry gets the new text, and non-numerical entries also get the new
     * options and a langChanged flag.
     */
    private fun applyLanguageChange(questions: TestQuestions, details: TestAttemptDetails) {
        questions.data?.langFilteredSections?.let { sections ->
            for (section in sections) {
                section.langFilteredQuestions?.let { langFilteredQuestions ->
                    for (q in langFilteredQuestions) {
                        var options: List<Option> = emptyList()
                        var questionValue = ""
                        val comp = q.ques?.comp
                        if (comp != null && !comp.isBlank()) {
                            questionValue = "${comp}\n"
                        }
                        q.ques?.value?.let { questionValue += it }

                        val questionId = q.id ?: ""
                        q.ques?.options?.let { options = it }
                        val questionLang = q.lang ?: ""

                        details.questionsMap[questionId]?.let { questionDetails ->
                            questionDetails.questionLang = questionLang
                            val convertedValue =
                                DependencyRepository.convertHtmlToSupportedHtml(AppUtils.strip(questionValue))
                            questionDetails.questionValue = convertedValue

                            for (data in questionDetails.questionData) {
                                if (data is GenericQuestionData) {
                                    data.value = convertedValue
                                }
                                if (data is GenericOptionNonNumericalData) {
                                    options.forEach {
                                        it.value?.let { it1 ->
                                            it.value = DependencyRepository.convertHtmlToSupportedHtml(
                                                AppUtils.strip(it1)
                                            )
                                        }
                                    }
                                    // The cast assumes the parsed options are a mutable list;
                                    // without options the empty default list is assigned.
                                    data.options = options as MutableList<Option>
                                    data.langChanged = true
                                    data.question = convertedValue
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one TestAttemptNavigationData holding a grid and a list per section, returned as a
     * one-element list. Precondition: buildSectionDetails has filled questionsMap and each
     * section's first and last global indexes, since the sorted values are sliced by those
     * indexes.
     */
    fun buildNavigationData(testAttemptDetails: TestAttemptDetails, currentQuestion: Int, currentQuestionId: String): MutableList<Any> {
        val gridViewList: MutableList<Any> = ArrayList()
        val listViewList: MutableList<Any> = ArrayList()
        var sectionData: TestAttemptNavigationSectionData = TestAttemptNavigationSectionData()
        var sectionDataForListView: TestAttemptNavigationSectionData=TestAttemptNavigationSectionData()

        val questionData = ArrayList(testAttemptDetails.questionsMap.values)
        // Sorting by global index makes list positions equal questionIndex, which the subList call
        // below depends on.
        if (questionData.size > 1) questionData.sortWith(compareBy<QuestionDetails> { it.questionIndex })
        var position = 0
        for (sectionDetails in testAttemptDetails.sectionDetailsHashMap.values.iterator()) {
            // Question positions restart per section unless the whole test shares one timer
            if (!testAttemptDetails.timeShared || testAttemptDetails.sectionalSubmit) {
                position = 0
            }
            // Throws if the indexes fall outside the question list, e.g. if questionsMap lost an
            // entry to a duplicate id.
            val questionsForSections: List<QuestionDetails> = questionData.subList(sectionDetails.firstQuestionIndex, sectionDetails.lastQuestionIndex + 1)
            val questionsForSectionGridView:MutableList<Any> = mutableListOf<Any>()
            val questionsForSectionListView:MutableList<Any> = mutableListOf<Any>()

            // Holds list-view items and goes into listView. Exactly one of the four timing flags
            // is true, one per combination of time sharing and sectional submit. The fifth count
            // is questions neither attempted nor unattempted.
            sectionData = TestAttemptNavigationSectionData(
                sectionDetails.name,
                sectionDetails.markedForReviewList.size,
                sectionDetails.attemptedList.size,
                sectionDetails.unattemptedList.size,
                sectionDetails.totalQuestions - sectionDetails.attemptedList.size - sectionDetails.unattemptedList.size,
                questionsForSectionGridView,
                sectionDetails.sectionNumber,
                currentQuestion,
                testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                !testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                !testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                false,
                sectionDetails.hasOptionalQuestions,
                sectionDetails.maxAttemptableCount,
                sectionDetails.subsections,
                sectionDetails.showSubSectionList
            )

            // Despite its name, this copy holds grid-view items and goes into gridView; the true
            // flag is the only difference from the list copy.
            sectionDataForListView = TestAttemptNavigationSectionData(
                sectionDetails.name,
                sectionDetails.markedForReviewList.size,
                sectionDetails.attemptedList.size,
                sectionDetails.unattemptedList.size,
                sectionDetails.totalQuestions - sectionDetails.attemptedList.size - sectionDetails.unattemptedList.size,
                questionsForSectionListView,
                sectionDetails.sectionNumber,
                currentQuestion,
                testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                !testAttemptDetails.timeShared && testAttemptDetails.sectionalSubmit,
                !testAttemptDetails.timeShared && !testAttemptDetails.sectionalSubmit,
                true,
                sectionDetails.hasOptionalQuestions,
                sectionDetails.maxAttemptableCount,
                sectionDetails.subsections,
                sectionDetails.showSubSectionList
            )

          // Adds one sub-section item per titled sub-section to each copy, before any questions.
          // Questions are later routed by sSSNo minus 1, which lines up only when every
          // sub-section has a title.
          sectionDetails.subsections?.forEach{
              it.title?.let { title ->
                  val subSectionItemsForGridView = TestAttemptSubSectionItem(title, mutableListOf(), true)
                  sectionDataForListView.data.add(subSectionItemsForGridView)
              }
              it.title?.let { title ->
                  val subSectionItemsForListView = TestAttemptSubSectionItem(title, mutableListOf(), false)
                  sectionData.data.add(subSectionItemsForListView)
              }
          }

            for (question in questionsForSections) {
                // The answered tick needs a marked response; isAttempted is passed on separately,
                // and the current question is matched by id.
                val gridViewItem = TestAttemptGridViewItem(question.questionId, question.questionNumber.toString(), question.markedResponses.size > 0, question.isMarkedForReview, position, question.isAttempted, currentQuestionId == question.questionId)
                // The type label checks multi-answer first, then numerical, then comprehension, so
                // a numerical comprehension question is labelled numerical.
                val questionListViewItem = TestAttemptListViewItem(question.sectionNumber, question.questionId, question.isMarkedForReview, question.markedResponses, question.questionValue, if (question.isMAMCQ) "Multiple Correct Type" else if (question.isNumerical) "Numerical Type" else if (question.isComp) "Comprehension Type" else "", question.questionNumber, position, question.markedResponses.size > 0, question.isAttempted, currentQuestionId == question.questionId)

                // Flat sections get the question items directly. Grouped sections put them under
                // their sub-section, and a question whose sub-section number has no matching item
                // is dropped.
                if(!sectionDetails.showSubSectionList){
                    sectionDataForListView.data.add(gridViewItem)
                    sectionData.data.add(questionListViewItem)
                }
               else{
                    (sectionDataForListView.data.getOrNull(question.sSSNo-1) as? TestAttemptSubSectionItem)?.subSectionQuestionList?.add(gridViewItem)
                    (sectionData.data.getOrNull(question.sSSNo-1) as? TestAttemptSubSectionItem)?.subSectionQuestionList?.add(questionListViewItem)
                }
                // Example: two sections of 3 under a shared timer without sectional submit give
                // positions 0..5; otherwise each section restarts at 0.
                position++
            }

            listViewList.add(sectionData)
            gridViewList.add(sectionDataForListView)
        }

        val navigationData = TestAttemptNavigationData()
        navigationData.gridView = gridViewList
        navigationData.listView = listViewList
        navigationData.isGridView = showGridView
        // Instruction access is offered only when buildSectionDetails stored at least one
        // instruction.
        navigationData.hasTestInstructions = !testAttemptDetails.testInstructions.isEmpty()

        val navigationDataList: MutableList<Any> = ArrayList()
        navigationDataList.add(navigationData)
        return navigationDataList
    }

    /**
     * Fetches the attempt state on the IO dispatcher and applies it to details and to this repo's
     * cached fields before returning.
     */
    suspend fun getTestStateData(testApi: String, lan: String?, testId: String, parentType: String,
                                         details: TestAttemptDetails, refresh: Boolean, splitId: Int, replaceAttempt: Boolean) = withContext(ioDispatcher){
        val sData = async { GetTestStateSuspend(testApi, parentType, lan, testId, refresh, splitId, replaceAttempt) }.await()
        applyStateData(sData, details)
    }

    /**
     * Copies each state field only when present, leaving earlier values otherwise. remT also
     * resets details.remTime and trims it to the running section. Missing data leaves everything
     * unchanged.
     */
    private fun applyStateData(state: TestState?, details: TestAttemptDetails) {
        // Only the first non-null isRefresh is cached for isRefresh(); details.isRefresh still
        // follows every response.
        if (null == cachedRefresh) {
            cachedRefresh = state?.data?.isRefresh
        }

        state?.data?.isRefresh?.let {
            details.isRefresh = it
        }
        state?.data?.isASM?.let {
            details.isAsm = it
        }
        state?.data?.isActive?.let {
            quizActive = it
        }
        state?.data?.remT?.let {
            remTime = it.toInt()
            details.remTime = remTime
            adjustRemTime(details)
        }
        state?.data?.let {
            details.showPassPitch = it.showPassPitch
        }
        state?.data?.let {
            details.showProPitch = it.showProPitch
        }
        state?.data?.let {
            val pypLimitReached = it.pypLimitReached
            details.pypLimitReached = pypLimitReached
            // Reaching the limit sets fromPYP, but a later false never clears it.
            if (pypLimitReached) {
                details.fromPYP = true
            }
        }
        state?.data?.currentQuestion?.let {
            details.currentQuestion = it
        }
        state?.data?.finalStuLang?.let {
            details.lastAttemptedTestLang = it
        }
        state?.data?.hasChosenSections?.let {
            details.hasChosenSections = it
        }

        state?.data?.studentActivityCount?.let {
            details.studentActivityCount = it
        }

        state?.data?.attemptsCompleted?.let {
            details.attemptsCompleted = it
            // Example: 2 completed attempts make the cached value 3, which the offline sync then
            // sends.
            attemptsCompleted = details.attemptsCompleted + 1
        }
    }

    /**
     * Summarises one optional section. Example: 10 questions, attempted a,b,c and review list b,d
     * give answered 3, not answered 7, marked 2, answered and marked 1. The labels are resource
     * ids paired with text values.
     */
    fun buildSectionSummary(genericSectionDetails: GenericSectionDetails, testAttemptDetails: TestAttemptDetails): TestOptionalSectionSummaryData {
        val sectionNumber = genericSectionDetails.sectionNumber
        val sectionSummaryDataList: MutableList<Any> = ArrayList()
        // Unattempted is simply the total minus the attempted list size, so duplicate ids in that
        // list lower it.
        val attempted = if (null != genericSectionDetails.attemptedList) genericSectionDetails.attemptedList.size else 0
        var unattempted = genericSectionDetails.totalQuestions
        if (null != genericSectionDetails.attemptedList)
            unattempted -= genericSectionDetails.attemptedList.size

        val markedForReview = if (null != genericSectionDetails.markedForReviewList) genericSectionDetails.markedForReviewList.size else 0

        var attemptedAndMarked = 0
        genericSectionDetails.attemptedList?.let {
            for (q in it) {
                if (genericSectionDetails.markedForReviewList.contains(q)) {
                    attemptedAndMarked++
                }
            }
        }
        val total = genericSectionDetails.totalQuestions

        with(sectionSummaryDataList) {
            add(
                SectionSummaryData(
                    R.string.optional_section_name,
                    genericSectionDetails.name
                )
            )
            add(
                SectionSummaryData(
                    R.string.number_of_questions,
                    genericSectionDetails.totalQuestions.toString()
                )
            )
            add(SectionSummaryData(R.string.answered, attempted.toString()))
            add(SectionSummaryData(R.string.not_answered, unattempted.toString()))
            add(SectionSummaryData(R.string.mark_for_review,markedForReview.toString()))
            add(SectionSummaryData(R.string.answered_and_marked_for_review, attemptedAndMarked.toString()))
        }
        val testSummaryData = TestOptionalSectionSummaryData(sectionSummaryDataList)
        return testSummaryData
    }

    /**
     * Builds the summary rows for one of three panels, checked in order: submit, practice,
     * sectional. If no flag is set, the list is empty. Every panel has four rows: time, attempted,
     * unattempted and marked. Only the submit panel fills the time row, with remTime formatted as
     * hours, minutes and seconds.
     */
    fun buildInstructionViewType(isSubmitView: Boolean,
                                 isPracticeView: Boolean,
                                 isSectionalView: Boolean,
                                 sectionNumber: Int,
                                 testAttemptDetails: TestAttemptDetails,
                                 forceUpdate: TestInstructionsResponse): TestInstructionViewType {
        val testInstructionViewData: MutableList<Any> = ArrayList()
        // The submit panel sums counts across every section.
        if (isSubmitView) {
            var practiceAttempted = 0
            var practiceUnAttempted = 0
            var practiceMarked = 0
            for (q in testAttemptDetails.sectionDetailsHashMap.values) {
                practiceAttempted += q.attemptedList.size
                practiceUnAttempted += q.totalQuestions - q.attemptedList.size
                practiceMarked += q.markedForReviewList.size
            }
            with(testInstructionViewData) {
                add(SubmitTestData(
                        R.drawable.time,
                        R.string.time_left,
                        formatHms(testAttemptDetails.remTime),
                        "1"
                    ))
                add(SubmitTestData(
                        R.drawable.ic_circle_check,
                        R.string.practice_attempted,
                        practiceAttempted.toString(),
                        "0"
                    ))
                add(SubmitTestData(
                        R.drawable.ic_circle_minus,
                        R.string.unattempted,
                        practiceUnAttempted.toString(),
                        "0"
                    ))
                add(SubmitTestData(
                        R.drawable.ic_submit_marked_for_review,
                        R.string.marked,
                        practiceMarked.toString(),
                        "0"
                    ))
            }
        } else if (isPracticeView) {
            var practiceAttempted = 0
            var practiceUnAttempted = 0
            var practiceMarked = 0
            // The practice panel counts only the section whose key equals sectionNumber; if none
            // matches, all counts stay 0.
            for ((key, value) in testAttemptDetails.sectionDetailsHashMap) {
                if (key == sectionNumber) {
                    practiceAttempted = value.attemptedList.size
                    practiceUnAttempted = value.totalQuestions - value.attemptedList.size
                    practiceMarked += value.markedForReviewList.size
                }
            }
            with(testInstructionViewData) {
                add(SubmitTestData(
                    R.drawable.time,
                    R.string.time_left,
                    "",
                    "1"
                ))
                add(SubmitTestData(
                    R.drawable.ic_circle_check,
                    R.string.practice_attempted,
                    practiceAttempted.toString(),
                    "0"
                ))
                add(SubmitTestData(
                    R.drawable.ic_circle_minus,
                    R.string.unattempted,
                    practiceUnAttempted.toString(),
                    "0"
                ))
                add(SubmitTestData(
                    R.drawable.ic_submit_marked_for_review,
                    R.string.marked,
                    practiceMarked.toString(),
                    "0"
                ))
            }
        } else if (isSectionalView) {
            var practiceAttempted = 0
            var practiceUnAttempted = 0
            var practiceMarked = 0
            // With sectional submit, the panel shows only the given section; otherwise it sums all
            // sections, as on submit.
            if (testAttemptDetails.sectionalSubmit) {
                for ((key, value) in testAttemptDetails.sectionDetailsHashMap) {
                    if (key == sectionNumber) {
                        practiceAttempted = value.attemptedList.size
                        practiceUnAttempted = value.totalQuestions - value.attemptedList.size
                        practiceMarked = value.markedForReviewList.size
                    }
                }
            } else {
                for (q in testAttemptDetails.sectionDetailsHashMap.values) {
                    practiceAttempted += q.attemptedList.size
                    practiceUnAttempted += q.totalQuestions - q.attemptedList.size
                    practiceMarked += q.markedForReviewList.size
                }
            }
            with(testInstructionViewData) {
                add(SubmitTestData(
                    R.drawable.time,
                    R.string.time_left,
                    "",
                    "1"
                ))
                add(SubmitTestData(
                    R.drawable.ic_circle_check,
                    R.string.practice_attempted,
                    practiceAttempted.toString(),
                    "0"
                ))
                add(SubmitTestData(
                    R.drawable.ic_circle_minus,
                    R.string.unattempted,
                    practiceUnAttempted.toString(),
                    "0"
                ))
                add(SubmitTestData(
                    R.drawable.ic_submit_marked_for_review,
                    R.string.marked,
                    practiceMarked.toString(),
                    "0"
                ))
            }
        }
        val testInstruction = TestInstructionViewType(testInstructionViewData)
        // A missing force-update value counts as false.
        testInstruction.forceAndroidUpdate = forceUpdate.data?.forceAndroidUpdate ?: false

        return testInstruction
    }

    /**
     * Fetches the force-update flag first, since buildInstructionViewType needs it, then builds
     * the panel from the current details.
     */
    suspend fun getInstructionViewType(isSubmitView: Boolean,
                                       isPracticeView: Boolean,
                                       isSectionalView: Boolean,
                                       sectionNumber: Int,
                                       testAttemptDetails: TestAttemptDetails): TestInstructionViewType = withContext(ioDispatcher) {
        val fetchForceUpdate = async { ForceUpdateOverviewSuspend(testAttemptDetails) }
        val forceUpdate = fetchForceUpdate.await()
        return@withContext buildInstructionViewType(isSubmitView, isPracticeView, isSectionalView, sectionNumber, testAttemptDetails, forceUpdate)
    }

    /**
     * JSON object naming, with value 1, the top-level, section, filtered-section, question and
     * question-body keys that buildSectionDetails and populateTestMeta read.
     */
    internal fun getQuestionsFieldsJson(): String {
        val field="{\"chooseOptionalSecInTest\":1,\"endTime\":1,\"purchaseInfo\":1, \"title\": 1, " +
                "\"duration\": 1, \"specificExams\": 1, \"servesOn\": 1, \"target\": 1, " +
                "\"targetGroup\": 1, \"targetSuperGroup\": 1, \"isFree\": 1, " +
                "\"sectionTimeSharedFlag\": 1, \"isSectionalSubmit\": 1, \"instructions\": 1, " +
                "\"sections\": {\"isTimeShared\": 1,\"subsections\": 1,\"isOptional\": 1,\"SSSNo\": 1," +
                "\"SSNo\": 1, \"compDetails\": 1, \"hasOptionalQuestions\": 1, \"maxAttemptableCount\": 1 }, " +
                "\"isLive\": 1, \"optionalQuesPresent\": 1, \"languages\": 1, \"showCalculator\": 1," +
                " \"showNormalCalculator\": 1, \"langFilteredSections\": {\"isTimeShared\": 1,\"subsections\": 1,\"isOptional\": 1,\"SSSNo\": 1,\"SSNo\": 1,\"title\":" +
                " 1, \"time\": 1, \"qCount\": 1, \"hasOptionalQuestions\": 1, \"maxAttemptableCount\": 1, " +
                "\"langFilteredQuestions\": {\"SSSNo\": 1,\"subjectLang\":1,\"_id\": 1, \"lang\": 1, \"negMarks\": 1, " +
                "\"posMarks\": 1, \"isNum\": 1, \"type\": 1, \"ques\": " +
                "{\"comp\": 1, \"value\": 1, \"options\": 1}}}}"
         return field
    }

    /**
     * Names only the keys buildQuizOverviewData reads, plus chooseOptionalSecInTest, with
     * per-section question count and maximum marks.
     */
    internal fun getInstructionsFieldsJson(): String {
        val field="{\"chooseOptionalSecInTest\": 1,\"isLive\": 1, \"title\": 1, \"duration\": 1, \"languages\": 1, \"endTime\":1 , \"sections\": {\"qCount\": 1, \"maxM\": 1}}"
        return field
    }
}
