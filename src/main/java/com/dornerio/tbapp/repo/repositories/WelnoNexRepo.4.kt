package com.dornerio.tbapp.repo.repositories

import app.api2.DoubtApi2
import app.api2.GoalApi
import app.api2.PypApi
import app.api2.TestApi
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.WelnoNexResponse
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import java.text.DecimalFormat
import java.text.Format
import kotlinx.coroutines.withContext
import prefs.MySharedPreferences
import wy0.s_2

class WelnoNexRepo : BaseRepo() {
    private var groupedCache: HashMap<String, MutableList<Any>>? = null
    private var welnoNex: WelnoNexResponse? = null
    private var personalitySkills: PersonalitySkillsResponse? = null
    private var questionsResponse: QuestionsResponse? = null
    private var percentileSection: PercentileSectionResponse? = null
    private lateinit var apiService: GoalApi
    private var analysisApi: TestApi? =
        null
    private var recommendResponse: RecommendResponse? = null
    private lateinit var analysisHelper: TestLeaderBoardRepo
    private var bookmarkStore: PypApi?  = null
    private lateinit var cacheStore: FeedbackService
    private lateinit var analyticsTracker2: DoubtRepository
    private var category: String? = null
    private var analysisPrefix: String? = null
    private var testSlug: String? = null
    private lateinit var resultMapper: DoubtApi2
    private var goalId: String? = null
    private var analysisId: String? = null
    private var testName: String? = null
    private lateinit var apiClient: ComponentSeenRepository

    private fun collectResultItems(
        response: GetTestAnalysisData,
        outputList: MutableList<Any>,
        analysisId: String
    ) {
        // The sectional items are built into their own list in a fixed order (T-score for ASM
        // tests, then rank and percentile, then sectional analysis, then sections) and handed to
        // addSectionChips together with outputList.
        val result = ArrayList<Any>()
        val currentQuestions = questionsResponse
        // T-score items apply only when the questions response marks the test as ASM.
        if (currentQuestions?.data?.isAsm == true) {
            addSectionalTScoreItems(currentQuestions, result, analysisId)
        }
        val percentile = percentileSection?.data?.sectionalResult
        if (!percentile.isNullOrEmpty()) {
            addSectionalRankPercentile(percentileSection, result, analysisId)
        }
        addSectionalAnalysis(response, result, analysisId)
        val sectionalItems = response.data?.examCutOffs?.sectional
        val currentQuestions2 = questionsResponse
        collectSections(currentQuestions2, result, analysisId, sectionalItems)
        addSectionChips(result, outputList)
    }

    private fun collectQuestionCounts(
        outputList: MutableList<Any>,
        section: SectionsItem,
        incomingResponse: SavedQuestionsListResponse?
    ) {
        // Track section stats
        var bookmarked = 0
        var correct = 0
        var wrong = 0
        var overtime = 0
        var skipped = 0
        var hasMamcq = false
        var partialTotal: Int? = 0

        val sectionName = section.title
        val questions = section.responses
        // Returning before the size is read keeps the percentage division from ever dividing by
        // zero, and an empty section adds no chip.
        if (questions.isNullOrEmpty()) return
        val total = questions.size

        // Map each response to state
        for (q in questions) {
            // Status matching here is exact and case-sensitive; any other value, including
            // nothing, is counted as skipped.
            when (q.answer.studentResStatus) {
                "Correct" -> correct++
                "Incorrect" -> wrong++
                "Overtime" -> overtime++
                "Partially Correct" -> partialTotal = partialTotal?.plus(1)
                else -> skipped++
            }
            // A null saved-questions response means nothing is counted as bookmarked.
            if (incomingResponse?.data?.qids?.contains(q.question.id) == true) {
                bookmarked++
            }
            if (q.question.type == "mamcq") {
                hasMamcq = true
            }
        }

        // Partial handling only if MAMCQ exists
        val partial =
            if (hasMamcq) partialTotal ?: 0 else null

        // Share of attempted questions in the section, in percent
        val attemptedPercent = if (partial != null) {
            (partial + correct + wrong + overtime) * 100 / total
        } else {
            (correct + wrong + overtime) * 100 / total
        }

        // Final chip model
        val chip = TestSolutionNavDrawerSectionItem(
            sectionName,
            attemptedPercent,
            bookmarked,
            correct,
            wrong,
            partial,
            skipped,
            false
        )

        outputList.add(chip)
    }


    private fun collectStrengthData(
        list: MutableList<Any>,
        analysisData: GetTestAnalysisData,
        analysisId: String
    ) {
        val strengthAndWeaknesses =
            analysisData.data?.ts?.strengthAndWeaknesses

        if (strengthAndWeaknesses.isNullOrEmpty()) return

        // ---- First let's collect strengths & weaknesses ----
        val resultMap = HashMap<String, MutableList<Any>>()

        var hasWeak = false
        var hasStrong = false
        var hasAverage = false

        for (item in s_2.D0(strengthAndWeaknesses)) {

            val category = item.title

            // The flags record every category that appears, even one whose chapter list later
            // turns out empty, so they are set before the "Uncategorized" skip.
            when (category) {
                "Weak" -> hasWeak = true
                "Strong" -> hasStrong = true
                "Average" -> hasAverage = true
            }

            // "Uncategorized" entries still pass through the flag check above but never reach the
            // map.
            if (category == "Uncategorized") continue

            val tagsList = item.tags ?: emptyList()
            val chapterList = ArrayList<Any>()

            for (tagItem in tagsList) {

                val chapterTitle = tagItem.tag
                val questionList = ArrayList<Any>()

                for (q in tagItem.questions ?: emptyList()) {

                    // Status matching ignores case here, unlike the drawer counts; any unknown
                    // status is shown as unseen.
                    val qState = when {
                        q.status.equals("Correct", true) -> Questions.QuestionState.CORRECT
                        q.status.equals("Incorrect", true) -> Questions.QuestionState.WRONG
                        q.status.equals("Partially Correct", true) -> Questions.QuestionState.PARTIAL
                        q.status.equals("Unattempted", true) -> Questions.QuestionState.UNSEEN
                        q.status.equals("Overtime", true) -> Questions.QuestionState.OVERTIME
                        q.status.equals("personality", true) -> Questions.QuestionState.PERSONALITY_QUESTION
                        else -> Questions.QuestionState.UNSEEN
                    }

                    questionList.add(
                        ChapterQuestionItem(
                            qNumber = q.qsNo.toString(),
                            qid = q.id!!,
                            category = testName,
                            state = qState,
                            source = this.category,
                            analysisId = analysisId
                        )
                    )
                }

                chapterList.add(
                    ChapterItem(
                        chapterName = chapterTitle!!,
                        questions = questionList,
                        percentage = (tagItem.correctPercentage * 100).toInt()
                    )
                )
            }

            // A repeated category title replaces the earlier chapter list for that title.
            resultMap[category!!] = chapterList
        }

        // ---- Remove empty ----
        if (resultMap.isNotEmpty()) {

            list.add(
                HeadingItem(R.string.analysis_strength_weakness, false, null)
            )

            val filteredMap = removeEmptyEntries(resultMap)

            list.add(
                StrengthsAndWeaknessesItem(
                    map = filteredMap,
                    weak = hasWeak,
                    strong = hasStrong,
                    average = hasAverage
                )
            )
        }
    }


    private suspend fun addSuperOnPitchMockTest(list: MutableList<Any>){
        // The goal lookup runs on the IO dispatcher; only the data field comes back to the
        // caller's context.
        val goalData: GoalWithSubData? = withContext(getIoDispatcher()) {
            val endpoint = getDispatcher(this@WelnoNexRepo)
            val payload = getHeadlineText()

            // Single await call, result unwrapped safely
            val response = endpoint.getGoalWithSubData(
                opt = 3,
                headline = payload,
                pullTriggerTab = true
            ).await()

            response?.data
        }

        val goals = goalData?.goalCards
        // With no goal cards, premium classes are shown instead, and goalId and testSlug keep
        // their earlier values.
        if (goals.isNullOrEmpty()) {
            addPremiumClasses(list, recommendResponse)
        } else {
            val firstGoal = goals.firstOrNull()
            // An empty string stands in when the first goal or its title is null.
            goalId = firstGoal?.id ?: ""
            testSlug = firstGoal?.properties?.title ?: ""
            // The cast always succeeds here because goalCards was non-empty, which means goalData
            // was non-null.
            list.add(goalData as GoalWithSubData)
        }
    }

    private fun addSectionalTScoreItems(
        questionsList: QuestionsResponse?,
        tScoreDataList: MutableList<Any>,
        prefix: String
    ) {
        val sectionItems = ArrayList<Any>()
        // "0.#" keeps at most one decimal and drops a trailing zero, so 72.0 becomes "72" and
        // 72.46 becomes "72.5".
        val decimalFormat: Format = DecimalFormat("0.#")

        // The "0.0" fallback is formatted differently from real scores, which never show a
        // trailing ".0".
        val overallTScore =
            questionsList
                ?.data
                ?.tScore
                ?.let { decimalFormat.format(it.toFloat()) }
                ?: "0.0"

        questionsList?.data?.sections?.forEach { section ->

            val sectionName = section.title ?: return@forEach
            // A section missing its title, T-score, max T-score or cutoff is left out rather than
            // shown with defaults.
            val sectionTScore = section.tscore?.toFloat() ?: return@forEach
            val maxSectionScore = section.maxTScore?.toFloat() ?: return@forEach
            val sectionCutoff = section.cutoff?.toFloat() ?: return@forEach

            // Despite the name, this holds the formatted max T-score and is passed as
            // sectionScore.
            val formattedSectionTScore =
                decimalFormat.format(maxSectionScore)
            val formattedScore =
                decimalFormat.format(sectionTScore)

            val sectionCategory =
                MySharedPreferences.getCategory()
                    ?: "General"

            sectionItems.add(
                SectionalAnalysisSectionDetailsItem(
                    sectionName = sectionName,
                    isSelected = false,
                    score = formattedScore,
                    sectionScore = formattedSectionTScore,
                    color = sectionTScore.toInt(),
                    weakness = null,
                    strong = false,
                    type = "type_tscore",
                    sectionSlug = null,
                    category = sectionCategory,
                    cutOffSection = sectionCutoff,
                    showColor = true
                )
            )
        }

        // The summary item is added only when at least one section had complete data.
        if (sectionItems.isNotEmpty()) {
            tScoreDataList.add(
                SectionalAnalysisItem(
                    type = "type_tscore",
                    score = overallTScore,
                    sectionalDetails = sectionItems,
                    null
                )
            )
        }
    }

    private fun describeAnswerStats(answer: Answer, hasMamcq: Boolean): String {
        val stats = answer.stats
        val time = answer.studentResponse.time.toDouble()

        // Time is shown only for a non-MAMCQ answer with non-zero time; otherwise only the
        // class-wide correct percentage is shown, if any students took the test.
        return if (time != 0.0 && !hasMamcq) {

            // The percent text is added only when some students took the test and at least one
            // answered correctly.
            if (stats.totalStudents != 0.0 && stats.attempts.correct != 0) {
                formatTimeText(time.toInt()) + "    |    " + getCorrectPercentText(stats)
            } else {
                formatTimeText(time.toInt())
            }

        } else {

            val label =
                if (stats.totalStudents != 0.0)
                    getCorrectPercentText(stats)
                else
                    ""

            // An empty string comes back when no students are recorded.
            label.orEmpty()
        }
    }

}
