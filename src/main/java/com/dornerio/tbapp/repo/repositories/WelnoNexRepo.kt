package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.models.tests.analysis2.AttemptDateItem
import com.dornerio.tbapp.models.tests.analysis2.AttemptsChipsData
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphStats
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.WelnoNexResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.api2.DoubtApi2
import app.api2.PypApi
import api.SuperCommonService
import api.TestAnalysisService
import app.obredex.landing.TellaNiaRepo
import di.RepoModule

class WelnoNexRepo : BaseRepo() {
    private var goalId: String? = null
    private var welnoNex: WelnoNexResponse? = null
    private var questionsResponse: QuestionsResponse? = null
    private var savedQuestions: SavedQuestionsListResponse? = null
    private var isLiveTest = false
    private var isAsm = false

    private var analysisApi : TestAnalysisService = retrofit.create(
            TestAnalysisService::class.java)
    private var bookmarkStore = retrofit.create(PypApi::class.java)
    private val apiService: SuperCommonService = retrofit.create(SuperCommonService::class.java)
    private val cacheStore = BrisaZoRepository()
    private val resultMapper = retrofit.create(DoubtApi2::class.java)
    private val analyticsTracker by lazy { TellaNiaRepo() }
    private val analyticsTracker2 = DoubtRepository()
    private val apiClient = ComponentSeenRepository(RepoModule.application.resources)
    private val analysisHelper = TestLeaderBoardRepo()

    private var testState: TestState? = null
    private var percentileSection: PercentileSectionResponse? = null
    private var averageScore = 0F
    private var analysisData : AnalysisData? = null
    private var testAnalysis : GetTestAnalysisData? = null
    private var doubtsAnalysis : DoubtsResponseOnAnalysis? = null
    private var personalitySkills : PersonalitySkillsResponse? = null
    private var recommendResponse: RecommendResponse? = null
    private var testSlug : String? = null
    private var feedbacks : Feedbacks? = null
    private var isAttemptLocked = false
    private var category: String = ""
    private var testName: String = ""
    private var headlineText: String = ""
    private var navDrawerItems: MutableList<Any> = arrayListOf()
    private var sectionsQuestionsHashMap = hashMapOf<String, List<Any>>()
    private var sectionNames: List<String> = arrayListOf()
    private var questionItems: MutableList<Any> = arrayListOf()
    private var filterItems: MutableList<Any> = arrayListOf()
    private var studentTargets: StudentTargetsResponse? = null
    private var analysisId: String = "English"
    private var analysisPrefix: String = ""
    private var attemptNumber: Int = 1
    private var reattemptSubtitle: String = ""

    companion object

    /**
     * SUPERFAST and ONTIME share the grey icon; only SLOW gets the red one.
     */
    private fun timeStateIcon(timeState: Questions.TimeState): Int {
        return when (timeState) {
            Questions.TimeState.SUPERFAST -> R.drawable.ti_you_graph_grey
            Questions.TimeState.ONTIME -> R.drawable.ti_you_graph_grey
            Questions.TimeState.SLOW -> R.drawable.ti_you_graph_red
        }
    }

    private fun setSectionNames(items: List<String>) {
        // A copy is stored, so later changes to the caller's list do not change sectionNames.
        this@WelnoNexRepo.sectionNames = items.toList()
    }

    private fun getDispatcherValue() = analyticsTracker

    private fun countResponses(item: SectionsItem): Int = item.responses?.size ?: 0
    private fun addAttemptDate(items: MutableList<Any>) {
        items.add(AttemptDateItem(attemptNumber, analysisPrefix))
    }

    /**
     * This returns null both for a name that is not in the map and for a key that maps to null.
     */
    private fun getSectionQuestions(sectionName: String): List<Any>? = if (sectionsQuestionsHashMap.keys.contains(sectionName))
        this@WelnoNexRepo.sectionsQuestionsHashMap[sectionName]
    else null

    private fun addAttemptsChips(attempt: Int, items: MutableList<Any>, analysisPrefix: String) {
        val chipList = buildAttemptChips(attempt, analysisPrefix)
        items.add(AttemptsChipsData(chipList))
    }

    // Adds the comparison of the user's, the average and the topper's stats
    private fun buildCompareGraph(testAnalysis: GetTestAnalysisData, items: MutableList<Any>) {
        var targetTscore : Int? = null
        var averageTscore : Int? = null
        var topperTscore : Int? = null
        // T-scores are only filled in for ASM tests; otherwise all three stay null. Each value
        // goes through Float first, so "57.8" becomes 57.
        if(this.questionsResponse?.data?.isAsm == true){
            targetTscore = this.questionsResponse?.data?.tScore?.toFloat()?.toInt()
            averageTscore = testAnalysis.data?.analysis?.avgTscore?.toFloat()?.toInt()
            topperTscore = testAnalysis.data?.analysis?.maxTscore?.toFloat()?.toInt()
        }

        // This is null when the questions response or its analysis is missing, and then no graph
        // item is added at all. Accuracy arrives as a fraction and is scaled to a percentage, so
        // 0.75 becomes 75.
        var targetAnalysis = this.questionsResponse?.data?.analysis?.let {
            CompareGraphStats(
                "",
                "",
                marks = it.marks,
                accuracy = (it.accuracy * 100).toFloat(),
                incorrectValues = it.inCorrect,
                correctValues = it.correct,
                time = this.questionsResponse!!.data.totalTimeSpent / 60f,
                totalAttemptQues = this.questionsResponse!!.data.totalAttemptedQues,
                partialValues = it.partiallyCorrect,
                tScore = targetTscore
            )
        }

        var marks = 0F
        var accuracy = 0F
        var totalCorrect = 0
        var totalIncorrect = 0
        var totalPartialCorrect = 0
        var time = 0F
        var totalAttempted= 0

        // Every field of a section's average is force-unwrapped, so one missing time or questions
        // value throws NullPointerException and stops the whole graph. Sections with a null
        // average are skipped.
        testAnalysis.data?.analysis?.sectionalAnalysis?.forEach {sectionalAnalysis ->
            sectionalAnalysis.average?.let {avgSectionalAnalysis ->
                time += (avgSectionalAnalysis.time!!.correct!!
                        + avgSectionalAnalysis.time!!.incorrect!!
                        + avgSectionalAnalysis.time!!.partial!!
                        + avgSectionalAnalysis.time!!.skipped!!)
                // Attempted means correct plus incorrect plus partial; skipped questions are left
                // out. The sum is truncated to Int after adding, so 2.5 + 1.5 + 0 gives 4.
                totalAttempted += (avgSectionalAnalysis.questions!!.correct!!
                        + avgSectionalAnalysis.questions!!.incorrect!!
                        + avgSectionalAnalysis.questions!!.partial!!).toInt()
                // Each section adds its own accuracy percentage, so the average accuracy is a sum
                // over sections, not a mean. The divisor counts time.skipped as a question count,
                // and a section with every count at zero divides zero by zero, giving NaN.
                accuracy += (avgSectionalAnalysis.questions!!.correct!! /
                        (avgSectionalAnalysis.questions!!.correct!!
                                + avgSectionalAnalysis.questions!!.incorrect!!
                                + avgSectionalAnalysis.questions!!.partial!!
                                + avgSectionalAnalysis.time!!.skipped!!)) * 100
                // Each count is truncated on its own before adding, so 2.5 and 1.5 add up to 3
                // here, while totalAttempted for the same values is 4.
                totalCorrect += avgSectionalAnalysis.questions!!.correct!!.toInt()
                totalIncorrect += avgSectionalAnalysis.questions!!.incorrect!!.toInt()
                totalPartialCorrect += avgSectionalAnalysis.questions!!.partial!!.toInt()
                marks += avgSectionalAnalysis.marks!!
            }
        }
        val averageAnalysis = CompareGraphStats(
            "",
            "",
            marks = marks,
            accuracy = accuracy,
            incorrectValues = totalIncorrect,
            correctValues = totalCorrect,
            time = time / 60F,
            totalAttemptQues = totalAttempted,
            partialValues = totalPartialCorrect,
            tScore = averageTscore
        )

        var topperAnalysis : CompareGraphStats? = null
        val toppersList = testAnalysis.data?.analysis?.rankers
        // Only the first entry of rankers is taken as the topper; the code never checks its rank.
        if (toppersList != null && toppersList.isNotEmpty()) {
            val firstRanker = toppersList[0]
            var totalTime = 0f
            // The topper's time is the sum of the times of all its responses, and a missing time
            // counts as 0. It is divided by 60 below.
            for (item in firstRanker.responses.keys) totalTime += firstRanker.responses[item]?.time ?: 0f
            topperAnalysis = CompareGraphStats(
                "",
                "",
                marks = firstRanker.marks ?: 0f,
                accuracy = firstRanker.accuracy.toFloat(),
                incorrectValues = firstRanker.incorrectCount,
                correctValues = firstRanker.correctCount,
                time = totalTime / 60,
                totalAttemptQues = firstRanker.totalAttemptedCount,
                partialValues = firstRanker.partialCount,
                tScore = topperTscore
            )
        }
        // totalTimeAllotted is divided by 60 to get minutes, the same unit as the per-stat times;
        // a null response or null value gives 0.
        val paperTime = this.questionsResponse?.data?.totalTimeAllotted?.run { this?.div(60) } ?: 0

        // The graph is only added when both the user's stats and the topper's stats exist. The
        // average stats are always built, even when every value is zero.
        if (topperAnalysis != null && targetAnalysis != null) {
            val compareGraphItem = CompareGraphItem(
                containsPartialQues = this.questionsResponse!!.data.doesContainPartialQues,
                topperStats = topperAnalysis,
                targetStats = targetAnalysis,
                avgStats = averageAnalysis,
                maxScore = testAnalysis.data?.analysis?.maxMarks ?: 0f,
                totalQues = this.questionsResponse?.data?.totalQues ?: 0,
                totalTimeAllotted = paperTime.toFloat(),
                isAsm = this.questionsResponse?.data?.isAsm ?: false,
                targetTScore = topperTscore ?: null,
                attemptsNumber = attemptNumber,
                attemptsCountText = if (attemptNumber > 1) "Topper and Average score,\naccuracy, etc is based on\nAttempt 1" else ""
            )
            items.add(compareGraphItem)
        }
    }

}
