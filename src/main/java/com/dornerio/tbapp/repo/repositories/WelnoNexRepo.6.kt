package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.ReattemptResumeStateData
import com.dornerio.tbapp.models.tests.ReattemptResumeStateResponse
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.WelnoNexResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Solutions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.withContext
import prefs.MySharedPreferences
import app.api2.TestApi
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo

class WelnoNexRepo : BaseRepo() {

    private lateinit var apiClient: TestBookSelectRepo
    private lateinit var analysisApi: TestApi
    private lateinit var cacheStore: BrisaZoRepository
    private lateinit var analyticsTracker2: DoubtRepository
    private lateinit var bookmarkStore: AddonVideosApi

    val sectionItems: List<Any>?
        get() = navDrawerItems

    val purchaseInfo: List<PurchaseInfo>?
        get() = testAnalysis?.data?.testDetails?.purchaseInfo

    val savedTestLanguage: String
        get() = questionsResponse?.data?.savedTestLang ?: "English"

    private var analysisId: String? = null
    private var headlineText: String? = null
    private var category: String? = null

    private var questionsResponse: QuestionsResponse? = null
    private var savedQuestions: SavedQuestionsListResponse? = null
    var testState: TestState? = null

    private var analysisPrefix: String? = null
    private var welnoNex: WelnoNexResponse? = null
    private var testName: String? = null
    var isAsm: Boolean = false
    var percentileSection: PercentileSectionResponse? = null
    private var questionItems: MutableList<Any>? = null
    var isAttemptLocked: Boolean = false
    private var averageScore: Float = 0.0f
    var attemptNumber: Int = 0
    private var testAnalysis: GetTestAnalysisData? = null
    private var navDrawerItems: List<Any>? = null
    private var groupedCache: HashMap<String, List<Any>>? = null

    private suspend fun buildSolutionsResponse(
        questionsRes: QuestionsResponse,
        savedRes: SavedQuestionsListResponse?,
        filterType: String?,
        courseCategory: String?,
        examName: String?,
        forceFilters: Boolean,
        attemptsHeader: String?,
        contractLabel: String?,
        scoreLabel: String?,
        showRank: Boolean
    ): WelnoNexResponse {

        // Only the unfiltered load is kept as the base response; filtered calls rebuild the list
        // but leave questionsResponse and savedQuestions pointing at the full data.
        if (filterType == null) {
            questionsResponse = questionsRes
            savedQuestions = savedRes
        }

        // Set only when data is non-null, yet the following lines dereference data directly.
        questionsRes.data?.let { isAsm = it.isAsm }

        val targets = questionsRes.data.targets
        // Only the first target's id is used as the headline.
        if (targets != null && targets.size > 0) {
            targets[0]?.let { headlineText = it.id }
        }
        category = courseCategory
        testName = questionsRes.data.testName ?: ""

        val items = mutableListOf<Any>()
        val questionTypeFilters = questionsRes.data.filters

        // Stays empty unless more than one attempt is completed, so a single attempt shows no
        // attempt chips.
        var attemptsChips: List<Any>? = ArrayList()
        testState?.data?.let { td ->
            if (td.attemptsCompleted > 1) {
                attemptsChips = buildAttemptChips(td.attemptsCompleted, "Solutions")
            }
        }

        processSections(questionsRes, savedRes, filterType)

        val filterBarFilters = if (!questionTypeFilters.isNullOrEmpty()) {
            buildQuestionTypeFilters(questionTypeFilters, filterType, questionsRes.data.totalQues)
        } else {
            ArrayList()
        }

        val subjectFilters = questionsRes.data.subjectFilters
        if (!subjectFilters.isNullOrEmpty() || forceFilters) {
            // Non-null assertion fails when forceFilters is true but the server sent no
            // subjectFilters.
            setSectionNames(questionsRes.data.subjectFilters!!)
        }

        val planLabel = getPlanLabel(questionsRes.data.isFree, questionsRes.data.isLive)

        addSolutionSections(
            items, questionsRes, savedRes, examName,
            attemptsHeader, contractLabel, scoreLabel, showRank, planLabel, filterType
        )

        val formattedDate = DateUtils2.formatDateString(
            questionsRes.data.attemptDate, DateUtils2.displayDatePattern
        )
        // Empty string when the attempt date cannot be formatted.
        analysisPrefix = formattedDate ?: ""

        // Snapshot of the built list; setBookmarkForQuestion returns this list, not the items it
        // mutated inside welnoNex.
        questionItems = items.toMutableList()

        // The cached copy always has noOverallAnalysis set to false, while the returned response
        // carries the server value, so later reads of welnoNex never see that flag.
        welnoNex = WelnoNexResponse(
            questionsRes.data.testName,
            items,
            filterBarFilters,
            questionsRes.data.containsSections,
            false,
            attemptsChips
        )

        return WelnoNexResponse(
            questionsRes.data.testName,
            items,
            filterBarFilters,
            questionsRes.data.containsSections,
            questionsRes.data.noOverallAnalysis,
            attemptsChips
        )
    }

    private fun processSections(
        questionsRes: QuestionsResponse,
        savedRes: SavedQuestionsListResponse?,
        filterType: String?
    ) {
        val navItems = mutableListOf<Any>()
        if (!questionsRes.data.sections.isNullOrEmpty()) {
            for (section in questionsRes.data.sections!!) {
                addSectionNavItem(navItems, section, savedRes)
                addQuestionNavDrawerItems(section, savedRes)
            }
        }
        navDrawerItems = navItems
    }

    private fun buildAnalysisItems(list: MutableList<Any>, data: GetTestAnalysisData) {

        // Stored from maxMarks despite the name; defaults to 0 when analysis data is absent.
        averageScore = data.data?.analysis?.maxMarks ?: 0.0f

        var averageScores = 0.0
        val rankMarksData = data.data?.analysis?.rankMarksData
        if (!rankMarksData.isNullOrEmpty()) {
            // Takes the marks of the first rankMarksData entry only; 0.0 when the list is empty.
            averageScores = rankMarksData[0].marks
        }

        val cutOffs = mutableListOf<CutOffsItem>()
        data.data?.examCutOffs?.overAll?.cutOffs?.forEach { item ->
            if (item.upperBound != null && item.upperBound != null && item.category != null) {
                cutOffs.add(item)
            }
        }

        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        val symbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("#.##", symbols)
        // CEILING rounds up at the second decimal, e.g. 0.8234 * 100 = 82.34 stays 82.34, while
        // 82.341 becomes 82.35.
        decimalFormat.roundingMode = RoundingMode.CEILING

        // Non-null assertion relies on buildSolutionsResponse having stored questionsResponse
        // first, which happens only when it ran with a null filterType.
        val analysis = questionsResponse!!.data.analysis
        val analysisQuickStatus = data.data?.analysis

        analysis?.let { ans ->
            analysisQuickStatus?.let { overall ->
                val accuracy = decimalFormat.format(ans.accuracy * 100)
                val average = decimalFormat.format(overall.avgMarks)
                val formattedScore = decimalFormat.format(averageScores)
                val percentile = decimalFormat.format(ans.percentile)

                var user = MySharedPreferences.getCategory()
                // Falls back to "General" so the cut-off lookup still matches a category when none
                // is saved.
                if (user == null) user = "General"

                // Cleared when the marks reach the middle of the user's category cut-off range
                var contractor = false
                for (item in cutOffs) {
                    val lower = item.lowerBound
                    val upper = item.upperBound
                    if (item.category == user && lower != null && upper != null) {
                        // Uses integer/float midpoint of lowerBound and upperBound; e.g. bounds 40
                        // and 60 give 50, so marks of 50 or more set the flag. Any matching
                        // category row can set it, and a later row never clears it.
                        if (ans.marks >= (lower + upper) / 2) {
                            contractor = true
                        }
                    }
                }

                var insertionIndex = ""
                // The explanatory note is only built from the second attempt onwards; attempt 1
                // gets an empty string.
                if (attemptNumber > 1) {
                    insertionIndex = """
                       Rank in Attempt $attemptNumber is the rank you
                       would have obtained in Attempt 1
                       based on the score of Attempt $attemptNumber
                    """.trimIndent()
                }

                list.add(
                    TestAnalysis2SingleAttemptQuickStatusItem(
                        ans.rank,
                        overall.totalStudents,
                        ans.marks,
                        overall.maxMarks,
                        accuracy,
                        questionsResponse!!.data.totalAttemptedQues,
                        if (questionsResponse!!.data.optionalQuesPresent)
                            questionsResponse!!.data.maxAttemptableCount
                                ?: questionsResponse!!.data.totalQues
                        else
                            questionsResponse!!.data.totalQues,
                        percentile,
                        average,
                        formattedScore,
                        contractor,
                        cutOffs,
                        questionsResponse?.data?.isAsm ?: false,
                        questionsResponse?.data?.tScore,
                        ans.correct,
                        ans.inCorrect,
                        attemptNumber,
                        insertionIndex
                    )
                )
            }
        }
    }

    /**
     * Both ONTIME and SUPERFAST map to the green graph; only SLOW is red.
     */
    private fun getTimeStateIcon(state: Questions.TimeState): Int = when (state) {
        Questions.TimeState.SLOW -> R.drawable.ti_you_graph_red
        Questions.TimeState.ONTIME -> R.drawable.ti_you_graph_green
        Questions.TimeState.SUPERFAST -> R.drawable.ti_you_graph_green
    }

    private fun removeEmptyEntries(recdHashMap: HashMap<String, List<Any>>): HashMap<String, List<Any>> {
        val newMap = HashMap<String, List<Any>>()
        // Walks the keys in reverse position order; the result is a new HashMap, so the order is
        // not kept anyway. Keys with null or empty lists are dropped.
        for (i in recdHashMap.keys.indices.reversed()) {
            val key = recdHashMap.keys.elementAt(i)
            val list = recdHashMap[key]
            if (list != null && list.isNotEmpty()) {
                newMap[key] = list
            }
        }
        return newMap
    }

    fun setBookmarkForQuestion(isBookmarked: Boolean, quesId: String): List<Any>? {
        welnoNex?.let { ts ->
            if (ts.questionsList.isNotEmpty()) {
                // Mutates items in place; every item with a matching quesId is updated, not just
                // the first.
                ts.questionsList.forEach { any ->
                    if (any is TestSolutionQuestionItem) {
                        val item = any as TestSolutionQuestionItem
                        if (item.quesId == quesId) {
                            item.bookmarked = isBookmarked
                            // Keeps the all-language saved content in step with the item's own
                            // bookmark flag.
                            item.savedQuestionAllLangContent?.let { content ->
                                content.question.bookMarked = isBookmarked
                                content.answer.bookMarked = isBookmarked
                            }
                        }
                    }
                }
            }
        }
        return questionItems
    }

    fun getAttemptTimeIcon(
        answer: Answer,
        question: com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
    ): Int? {
        // Response statuses are matched as exact strings; anything unrecognised, including
        // "Unattempted", gets no icon.
        return when (answer.studentResStatus) {
            "Correct" -> {
                // A zero average or zero own time yields no icon rather than a time comparison.
                if (answer.stats.averageTime == 0.0 || answer.studentResponse.time == 0.0) return null
                val state = getTimeState(answer.stats.averageTime, answer.studentResponse.time)
                getTimeStateIcon(state)
            }
            "Partially Correct" -> {
                if (answer.stats.averageTime == 0.0 || answer.studentResponse.time == 0.0) return null
                val state = getTimeState(answer.stats.averageTime, answer.studentResponse.time)
                getTimeStateIcon(state)
            }
            "Incorrect" -> {
                if (answer.stats.averageTime == 0.0 || answer.studentResponse.time == 0.0) return null
                val state = getTimeState(answer.stats.averageTime, answer.studentResponse.time)
                timeStateIcon(state)
            }
            "Unattempted" -> null
            else -> null
        }
    }

    suspend fun fetchSectionData(
        sectionId: String?,
        sectionData: SectionViewData?,
        isLast: Boolean,
        cursor: ReattemptResumeStateData?,
        category: String?
    ): Any = withContext(
        getIoDispatcher(),
        LeaderBoardDataCoroutine(sectionData, this, sectionId, isLast, cursor, category)
    )

    /**
     * Returns null for both a null and an empty list. Options are changed in place and the same
     * list is returned.
     */
    fun stripOptionValues(options: List<OptionsItem>?): List<OptionsItem>? {
        if (options.isNullOrEmpty()) return null
        for (option in options) {
            option.apply {
                value = AppUtils.strip(value)
            }
        }
        return options
    }

    /**
     * Modifies and returns the same Solutions instance.
     */
    fun stripSolutionValue(solution: Solutions): Solutions {
        return solution.apply {
            value = AppUtils.strip(value)
        }
    }

    /**
     * Runs on the IO dispatcher and suspends until the async call finishes.
     */
    suspend fun getReattemptResumeState(analysisId: String?, quizAttemptsCount: Int): ReattemptResumeStateResponse =
        withContext(getIoDispatcher()) {
            safeAsync(ReattemptResumeStateCoroutine(this@WelnoNexRepo, analysisId, quizAttemptsCount)).await()
        }
}
