/*
 * Turns a test's question, analysis, leaderboard and bookmark responses into flat lists of row
 * models for the solutions screen, the analysis screen and its navigation drawer, and caches them
 * so later bookmark and expand/collapse calls can edit them in place. getTestQuestions fetches the
 * questions, saved questions and optional sectional percentiles, then buildSolutionsResponse
 * stores the base response and builds the drawer headers, cached per-section drawer rows, filter
 * chips and question list. getTestAnalysis fetches analysis, feedback, recommendations and the
 * optional doubts, targets and personality data in parallel, and setAnalysisData stores them.
 * getTestAnalysisData then assembles the analysis rows from both stores, so it returns null until
 * both calls have succeeded. Attempt handling depends on testState, so setTestState has to run
 * before the fetches that read attemptsCompleted.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.Html
import app.api2.DoubtApi2
import app.api2.GoalApi
import app.api2.PypApi
import app.api2.TestApi
import app.goal.state.AppPrefs
import app.obredex.landing.TellaNiaRepo
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.Questions.QuestionState
import com.dornerio.tbapp.models.misc.Questions.TimeState
import com.dornerio.tbapp.models.passes.models.TalneVikPitchItem
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.tests.PYPTestCardItem
import com.dornerio.tbapp.models.tests.ReattemptResumeStateData
import com.dornerio.tbapp.models.tests.ReattemptResumeStateResponse
import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.models.tests.analysis2.AttemptChipItem
import com.dornerio.tbapp.models.tests.analysis2.AttemptDateItem
import com.dornerio.tbapp.models.tests.analysis2.AttemptsChipsData
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import com.dornerio.tbapp.models.tests.analysis2.SelectPitchCourse
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphStats
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionChipItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalSummaryData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.analysis2.tests.SectionalItem
import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.norveRa.SuperUpgradePopupDataItem
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.models.tests.solutions.WelnoNexResponse
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.Analysis
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.ResponsesItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Solutions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Stats
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.Section
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionContent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import di.RepoModule
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class WelnoNexRepo : BaseRepo() {
    /**
     * Retrofit proxy for TestApi; in this class only fetchTestState calls it.
     */
    val analysisService: TestApi = retrofit.create(TestApi::class.java)
    val retrofitService: PypApi = retrofit.create(PypApi::class.java)
    val testService: DoubtApi2 = retrofit.create(DoubtApi2::class.java)
    /**
     * Built on first use; addSuperOnPitchMockTest reaches it through getDispatcherValue to request
     * goal cards.
     */
    private val analyticsTracker by lazy { TellaNiaRepo() }
    /**
     * Its resources are read, with !!, by addSectionChips to get the titles of the score,
     * percentile/rank and T-score chips.
     */
    private val tbSelectRepo = ComponentSeenRepository(RepoModule.application.resources)
    /**
     * buildLeaderboardItems adds its own section selector row and then appends whatever rows this
     * helper builds for the ranks.
     */
    private val analysisHelper = TestLeaderBoardRepo()

    /**
     * Id of the first goal card found by addSuperOnPitchMockTest, or an empty string when that
     * card has no id; null until that method finds cards. getGoalId and getTestTitle both return
     * it, and getTestAnalysisData reads it to decide on the premium classes block.
     */
    private var goalId: String? = null
    /**
     * Solutions response cached by buildSolutionsResponse; setBookmarkForQuestion edits the
     * question rows inside its list, and getWelnoNex returns it.
     */
    private var welnoNex: WelnoNexResponse? = null
    /**
     * Replaced only by an unfiltered load in buildSolutionsResponse, so filtered reloads keep the
     * base questions that the analysis builders, the compare graph and buildLeaderBoardRankItem
     * read through !!.
     */
    private var questionsResponse: QuestionsResponse? = null
    private var savedQuestions: SavedQuestionsListResponse? = null
    /**
     * Returned by isLiveTest(); only setAnalysisData writes it.
     */
    private var isLiveTest = false
    /**
     * Copied from every questions response, filtered or not, and returned by isSubscribed().
     */
    private var isAsm = false
    private var testState: TestState? = null
    private var percentileSection: PercentileSectionResponse? = null
    /**
     * Holds the test's maxMarks as written by buildAnalysisItems, 0 when the analysis lacks it or
     * before that runs; buildLeaderBoardRankItem passes it on.
     */
    private var averageScore = 0F
    private var analysisData : AnalysisData? = null
    private var testAnalysis : GetTestAnalysisData? = null
    private var doubtsAnalysis : DoubtsResponseOnAnalysis? = null
    private var personalitySkills : PersonalitySkillsResponse? = null
    private var recommendResponse: RecommendResponse? = null
    private var testSlug : String? = null
    private var feedbacks : Feedbacks? = null
    /**
     * Mirrors noOverallAnalysis of the latest questions response. When true, getTestAnalysisData
     * leaves out the quick status row, the overall compare graph and the rank predictor and shows
     * the sectional compare graph instead.
     */
    private var isAttemptLocked = false
    private var category: String? = null
    private var testName: String? = null
    private var headlineText: String? = null
    /**
     * Drawer rows. processSections fills it with section headers only, so every section starts
     * collapsed; toggleSection inserts and removes question rows and updateBookmarkStatus edits
     * rows by index.
     */
    private var navDrawerItems: MutableList<Any> = arrayListOf()
    /**
     * Drawer question rows per section title, filled by addQuestionNavDrawerItems and read when a
     * section is expanded. A later section with the same title replaces the earlier list.
     */
    private var groupedCache = hashMapOf<String, MutableList<Any>>()
    /**
     * Subject filter names from the questions response, returned by getTestIds.
     */
    private var sectionNames: List<String> = arrayListOf()
    /**
     * Copy of the solutions list made at the end of buildSolutionsResponse; findSectionIndex and
     * the mark/unmark bookmark methods search it, and setBookmarkForQuestion returns it.
     */
    private var questionItems: MutableList<Any> = arrayListOf()
    private var filterItems: List<Any> = arrayListOf()
    private var studentTargets: StudentTargetsResponse? = null
    private var analysisId: String? = null
    /**
     * Attempt date of the questions response in DateUtils2's display pattern, or an empty string
     * when formatting gives null; getTestAnalysisData adds a date row only when it is non-empty.
     */
    private var analysisPrefix: String = ""
    /**
     * 1-based attempt whose results are shown. getTestAnalysis sets it; it picks the selected
     * attempt chip, and any value above 1 adds the "Rank in Attempt N" tooltip and the attempt-1
     * footer to several rows.
     */
    private var attemptNumber: Int = 1
    private var reattemptSubtitle: String? = null

    companion object {}

    /**
     * Icon for incorrect answers in getAttemptTimeIcon: red only when slower than average, grey
     * for on-time and faster.
     */
    private fun timeStateIcon(timeState: Questions.TimeState): Int {
        return when (timeState) {
            Questions.TimeState.SUPERFAST -> R.drawable.ti_you_graph_grey
            Questions.TimeState.ONTIME -> R.drawable.ti_you_graph_grey
            Questions.TimeState.SLOW -> R.drawable.ti_you_graph_red
        }
    }

    private fun setSectionNames(items: List<String>) {
        // toList makes a new list, so later changes to the caller's list do not reach
        // sectionNames.
        this@WelnoNexRepo.sectionNames = items.toList()
    }

    /**
     * Returns the lazy tracker, so the first call here is the one that constructs it.
     */
    private fun getDispatcherValue() = analyticsTracker

    /**
     * Response count of one section, 0 when responses is null; shown as the count on each
     * solutions section header.
     */
    private fun countResponses(item: SectionsItem): Int = item.responses?.size ?: 0
    private fun addAttemptDate(items: MutableList<Any>) {
        // Date row for the current attempt; the caller adds it only when analysisPrefix is
        // non-empty.
        items.add(AttemptDateItem(attemptNumber, analysisPrefix))
    }

    /**
     * Cached drawer rows of a section, or null when addQuestionNavDrawerItems never stored that
     * title, which happens for sections with no responses.
     */
    private fun getSectionQuestions(sectionName: String): List<Any>? = if (groupedCache.keys.contains(sectionName))
        this@WelnoNexRepo.groupedCache[sectionName]
    else null

    /**
     * Wraps the chips from buildAttemptChips in a single row. The analysisPrefix parameter here is
     * the screen label passed to each chip ("Analysis" or "Solutions"), not the field with the
     * same name.
     */
    private fun addAttemptsChips(attempt: Int, items: MutableList<Any>, analysisPrefix: String) {
        val chipList = buildAttemptChips(attempt, analysisPrefix)
        items.add(AttemptsChipsData(chipList))
    }

    // Adds the comparison of the user's, the average and the topper's stats
    private fun buildCompareGraph(testAnalysis: GetTestAnalysisData, items: MutableList<Any>) {
        // T-scores are filled only for ASM tests and are truncated to whole numbers, e.g. a
        // T-score of 62.8 becomes 62; for other tests all three stay null.
        var targetTscore : Int? = null
        var averageTscore : Int? = null
        var topperTscore : Int? = null
        if(this.questionsResponse?.data?.isAsm == true){
            targetTscore = this.questionsResponse?.data?.tScore?.toFloat()?.toInt()
            averageTscore = testAnalysis.data?.analysis?.avgTscore?.toFloat()?.toInt()
            topperTscore = testAnalysis.data?.analysis?.maxTscore?.toFloat()?.toInt()
        }

        // User stats come from the questions response: accuracy is scaled to percent (0.8 becomes
        // 80) and time goes from seconds to minutes (900 becomes 15). The result is null when the
        // response has no analysis, and that alone stops the graph from being added.
        var targetAnalysis = this.questionsResponse?.data?.analysis?.let {
            CompareGraphStats(
                "",
                "",
                score = it.marks.toFloat(),
                accuracy = (it.accuracy * 100).toFloat(),
                incorrect = it.inCorrect,
                correct = it.correct,
                time = this.questionsResponse!!.data.totalTimeSpent / 60f,
                attempts = this.questionsResponse!!.data.totalAttemptedQues,
                partial = it.partiallyCorrect,
                tScore = targetTscore
            )
        }

        // Average stats are sums over every section's average block, starting from zero. Each !!
        // below means any section that has an average block must carry all of its time and
        // question counts.
        var marks = 0F
        var accuracy = 0F
        var totalCorrect = 0
        var totalIncorrect = 0
        var totalPartialCorrect = 0
        var time = 0F
        var totalAttempted= 0

        // Example: two sections whose average times add to 300 and 240 seconds give 540, shown as
        // 9 minutes. Attempted, correct, incorrect and partial counts are added the same way, each
        // section's value truncated to Int before adding.
        testAnalysis.data?.analysis?.sectionalAnalysis?.forEach {sectionalAnalysis ->
            sectionalAnalysis.average?.let {avgSectionalAnalysis ->
                time += (avgSectionalAnalysis.time!!.correct!!
                        + avgSectionalAnalysis.time!!.incorrect!!
                        + avgSectionalAnalysis.time!!.partial!!
                        + avgSectionalAnalysis.time!!.skipped!!)
                totalAttempted += (avgSectionalAnalysis.questions!!.correct!!
                        + avgSectionalAnalysis.questions!!.incorrect!!
                        + avgSectionalAnalysis.questions!!.partial!!).toInt()
                accuracy += (avgSectionalAnalysis.questions!!.correct!! /
                        (avgSectionalAnalysis.questions!!.correct!!
                                + avgSectionalAnalysis.questions!!.incorrect!!
                                + avgSectionalAnalysis.questions!!.partial!!
                                + avgSectionalAnalysis.time!!.skipped!!)) * 100
                totalCorrect += avgSectionalAnalysis.questions!!.correct!!.toInt()
                totalIncorrect += avgSectionalAnalysis.questions!!.incorrect!!.toInt()
                totalPartialCorrect += avgSectionalAnalysis.questions!!.partial!!.toInt()
                marks += avgSectionalAnalysis.marks!!
            }
        }
        val averageAnalysis = CompareGraphStats(
            "",
            "",
            score = marks,
            accuracy = accuracy,
            incorrect = totalIncorrect,
            correct = totalCorrect,
            time = time / 60F,
            attempts = totalAttempted,
            partial = totalPartialCorrect,
            tScore = averageTscore
        )

        // Topper stats use only the first entry of rankers. Its time is the sum of the
        // per-response times, with missing times counted as 0, and the graph is dropped when the
        // list is null or empty.
        var topperAnalysis : CompareGraphStats? = null
        val toppersList = testAnalysis.data?.analysis?.rankers
        if (toppersList != null && toppersList.isNotEmpty()) {
            val firstRanker = toppersList[0]
            var totalTime = 0f
            for (item in firstRanker.responses.keys) totalTime += firstRanker.responses[item]?.time ?: 0f
            topperAnalysis = CompareGraphStats(
                "",
                "",
                score = firstRanker.marks ?: 0f,
                accuracy = firstRanker.accuracy.toFloat(),
                incorrect = firstRanker.incorrectCount,
                correct = firstRanker.correctCount,
                time = totalTime / 60,
                attempts = firstRanker.totalAttemptedCount,
                partial = firstRanker.partialCount,
                tScore = topperTscore
            )
        }
        // Allotted time divided by 60 for the graph's time axis, or 0 when the response lacks it.
        val paperTime = this.questionsResponse?.data?.totalTimeAllotted?.run { this?.div(60) } ?: 0

        // The row is added only when both topper and user stats exist; the average stats are built
        // in every case but never shown on their own.
        if (topperAnalysis != null && targetAnalysis != null) {
            val compareGraphItem = CompareGraphItem(
                doesContainPartialQuestions = this.questionsResponse!!.data.doesContainPartialQues,
                topperStats = topperAnalysis,
                userStats = targetAnalysis,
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

    private fun addCompareGraphItems(response: PercentileSectionResponse?, list: MutableList<Any>, sectionItem: SectionViewData?) {
        // Sectional compare graph used when the attempt is locked. The chosen section is the one
        // in sectionItem, or the first sectional result when none is passed.
        var selectedSectionId: String? = sectionItem?.id
        if (selectedSectionId == null)
            selectedSectionId = response?.data?.sectionalResult?.firstOrNull()?.id

        // Every section gets a SectionData entry for the section selector, but only the chosen one
        // gets a CompareGraphItem.
        val sectionDataList = mutableListOf<SectionData>()
        response?.data?.sectionalResult?.forEach {
            val sectionData = SectionData(it?.id?:"", it?.title?:"")
            if(it?.id == selectedSectionId){
                sectionData.isSelected = true
                // The three builders return non-null stats with zeros for any missing field, so a
                // section with no analysis data still yields a graph.
                val sectionStats = buildSectionCompareStats(it)
                val averageStats = buildAverageCompareStats(it)
                val topperStats = buildTopperCompareStats(it)
                if (topperStats != null && sectionStats != null && averageStats != null) {
                    list.add(CompareGraphItem(
                        it?.doesContainPartialQues?:false,
                        topperStats,
                        sectionStats,
                        averageStats,
                        it?.maxScore ?: 0f,
                        it?.totalQuesCount ?: 0,
                        it?.totalTimeAllotted?.div(60)?.toFloat() ?: 0f,
                        questionsResponse?.data?.isAsm ?: false,
                        it?.topperAnalysis?.tScore?.roundToInt(),
                        true,
                        sectionDataList,
                        if (sectionItem != null) sectionItem.position else 0,
                        it?.id?:"",
                        attemptNumber,
                        footerHint = if(attemptNumber > 1) "Topper and Average score,\naccuracy, etc is based on\nAttempt 1" else ""
                    ))
                }
            }else{
                sectionData.isSelected = false
            }
            sectionDataList.add(sectionData)
        }
    }

    private fun addDoubtItems(doubtsResponse: DoubtsResponseOnAnalysis?, list: MutableList<Any>) {
        // No doubts response means no rows.
        doubtsResponse ?: return

        var doubtInformationTest: DoubtsOnAnalysisResultInformation? = null
        // Only the first doubt is read. It needs an id, an author name and a non-empty tag list;
        // the last tag whose type equals "subject", in any case, becomes the info row.
        val doubtsList = doubtsResponse.data?.doubts
        if(!doubtsList.isNullOrEmpty()){
            val doubtId = doubtsList[0]?.id
            val name = doubtsList[0]?.user?.name

            val tagList = doubtsList[0]?.tags
            if(doubtId != null && name != null && !tagList.isNullOrEmpty()){
                for (i in tagList.indices){
                    if(tagList[i] != null){
                        if(tagList[i]!!.type.equals("subject", true)){
                            doubtInformationTest = DoubtsOnAnalysisResultInformation(tagList[i]!!, name)
                        }
                    }
                }

                // The info row and then the whole doubts response are appended, in that order, and
                // only when a subject tag was found.
                if(doubtInformationTest != null) {
                    list.add(doubtInformationTest)
                    list.add(doubtsResponse)
                }
            }
        }
    }

    /**
     * Compares the student's time with the average: 20 s against 30 s is SUPERFAST, 30 against 30
     * is ONTIME, 40 against 30 is SLOW.
     */
    private fun getTimeState(avgTime: Double, questionTime: Double) = when {
        questionTime < avgTime -> TimeState.SUPERFAST
        questionTime == avgTime -> TimeState.ONTIME
        else -> TimeState.SLOW
    }

    private fun addPdfDownload(list: MutableList<Any>, questionsResponse: QuestionsResponse?) {
        // A null, empty or whitespace-only pdfUrl adds nothing; any other url becomes a download
        // row.
        questionsResponse?.data?.pdfUrl.takeUnless { it.isNullOrBlank() }?.let {
            list.add(DownloadTestAnalysisData(it))

        }
    }

    private fun addEditorNote(list: MutableList<Any>) {
        // Html.fromHtml parses the note's markup and toString keeps only the text, so the row
        // carries plain text with no tags.
        questionsResponse?.data?.editorNote.takeIf { !it.isNullOrEmpty() }?.let { editorNote ->
            val toSpan = Html.fromHtml(editorNote)
            list.add(TestAnalysis2EditorNotesItem(toSpan.toString()))
        }
    }

    private fun addRatingItem(response: Feedbacks?, list: MutableList<Any>) {
        // A rating row is added only when a feedback response exists and its data is null or
        // empty; it carries the current category and testName fields.
        response?.let {
            if (response.data.isNullOrEmpty()) {
                val ratingItem = TestAnalysis2RatingItem(category, testName)
                list.add(ratingItem)
            }
        }
    }

    private fun buildQuestionTypeFilters(
        questionsTypeList: List<HashMap<String, String>>?,
        selectedItem: String?,
        count: Int
    ): List<Any> {
        // The "All Questions" chip always comes first with the test's total question count, and is
        // selected only when no filter is chosen.
        val filtersList = mutableListOf<Any>()
        if (selectedItem  == null) {
            filtersList.add(
                QuestionTypeFiltersItem(
                    title = "All Questions",
                    filterName = "All Questions",
                    isSelected = true,
                    doesCountExist = true,
                    count = count.toString(),
                    textToShowInt = getFilterTitleRes("All Questions"),
                    currentAttempt = attemptNumber
                )
            )
        } else {
            filtersList.add(
                QuestionTypeFiltersItem(
                    title = "All Questions",
                    filterName = "All Questions",
                    isSelected = false,
                    doesCountExist = true,
                    count = count.toString(),
                    textToShowInt = getFilterTitleRes("All Questions"),
                    currentAttempt = attemptNumber
                )
            )
        }
        // Precondition: questionsTypeList is non-null; the caller only calls this with a non-empty
        // list. Each map holds one entry and only its first key is read, e.g. "Correct" to "12"
        // gives a Correct chip with count "12"; the chip equal to selectedItem is marked selected.
        questionsTypeList!!.forEach {
            val type: String = it.keys.first()
            val count: String? = it[type]
            if (selectedItem != null) {
                if (selectedItem == type) {
                    filtersList.add(
                        QuestionTypeFiltersItem(
                            title = type,
                            filterName = type,
                            isSelected = true,
                            count = count,
                            doesCountExist = true,
                            textToShowInt = getFilterTitleRes(type),
                            currentAttempt = attemptNumber
                        )
                    )
                } else {
                    filtersList.add(
                        QuestionTypeFiltersItem(
                            title = type,
                            filterName = type,
                            isSelected = false,
                            count = count,
                            doesCountExist = true,
                            textToShowInt = getFilterTitleRes(type),
                            currentAttempt = attemptNumber
                        )
                    )
                }
            } else {
                filtersList.add(
                    QuestionTypeFiltersItem(
                        title = type,
                        filterName = type,
                        isSelected = false,
                        count = count,
                        doesCountExist = true,
                        textToShowInt = getFilterTitleRes(type),
                        currentAttempt = attemptNumber
                    )

                )
            }
        }
        // The same chips are also kept in filterItems as a read-only copy.
        filterItems = filtersList.toList()
        return filtersList
    }

    /**
     * These four mappers turn a time bucket into a string resource for one answer status: SLOW
     * maps to the above-average text, ONTIME to the average text and SUPERFAST to the
     * below-average text.
     */
    private fun getSkippedTimeStringRes(state: TimeState): Int? {
        return when (state) {
            TimeState.SLOW -> R.string.ti_skipped_above_average
            TimeState.ONTIME -> R.string.ti_skipped_average
            TimeState.SUPERFAST -> R.string.ti_skipped_below_average
        }
    }

    private fun getCorrectTimeStringRes(state: TimeState): Int {
        return when (state) {
            TimeState.SLOW -> R.string.ti_correct_above_average
            TimeState.ONTIME -> R.string.ti_correct_average
            TimeState.SUPERFAST -> R.string.ti_correct_below_average
        }
    }

    private fun getPartialCorrectTimeStringRes(state: TimeState): Int {
        return when (state) {
            TimeState.SLOW -> R.string.ti_partial_correct_above_average
            TimeState.ONTIME -> R.string.ti_partial_correct_average
            TimeState.SUPERFAST -> R.string.ti_partial_correct_below_average
        }
    }

    private fun getIncorrectTimeStringRes(state: TimeState): Int {
        return when (state) {
            TimeState.SLOW -> R.string.ti_incorrect_above_average
            TimeState.ONTIME -> R.string.ti_incorrect_average
            TimeState.SUPERFAST -> R.string.ti_incorrect_below_average
        }
    }

    private fun addSectionalRankPercentile(response: PercentileSectionResponse?, list: MutableList<Any>, rankPercentile: String?) {
        // One detail row per non-null sectional result, with percentile, student count and rank
        // turned into strings, each null when missing.
        val sectionalDetailList: MutableList<SectionalAnalysisSectionDetailsItem> = mutableListOf()
        response?.data?.sectionalResult?.forEach {
            it?.let {
                val sectionalDetailsItem = SectionalAnalysisSectionDetailsItem(
                    sectionName = it.title ?: "",
                    type = "type_rank_percentile",
                    percentile = it.percentile?.toString(),
                    totalStudentCount = it.totalStudents?.toString(),
                    rank = it.rank?.toString()
                )
                sectionalDetailList.add(sectionalDetailsItem)
            }
        }

        // The summary row is added only when at least one section produced a detail row.
        if(sectionalDetailList.isNotEmpty()) {
            val sectionalAnalysisItem = SectionalAnalysisItem(
                type = "type_rank_percentile",
                sectionsItem = sectionalDetailList
            )
            list.add(sectionalAnalysisItem)
        }
    }

    private fun addPersonalitySkills(list: MutableList<Any>, response: PersonalitySkillsResponse?) {
        // A null or empty skill list adds nothing; otherwise every skill's title, tag and
        // description is copied into one PersonalitySkillData row.
        response?.data?.let { result ->
            if (result.isNotEmpty()) {
                val skills = ArrayList<PersonalitySkillItem>()
                result.forEach { skill ->
                    val skillItem = PersonalitySkillItem(skill.title, skill.tag, skill.description)
                    skills.add(skillItem)
                }
                list.add(PersonalitySkillData(skills))
            }
        }
    }

    private fun addSolutionSectionItems(
        list: MutableList<Any>,
        questionsResponse: QuestionsResponse,
        saved: SavedQuestionsListResponse?,
        quesReportedTitle: String?,
        quesYetToBeAttempted: String?,
        savedQuesYetToBeAttempted: String?,
        otherAttemptsTitle: String?,
        isLive: Boolean,
        averageTimeTitle: String?,
        selectedFilter: String?
    ) {
        // Attempt chips labelled "Solutions" are added first, and only when more than one attempt
        // is complete according to testState.
        val attemptsCompleted = testState?.data?.attemptsCompleted
        if (attemptsCompleted != null && attemptsCompleted > 1) {
            addAttemptsChips(attemptsCompleted, list, "Solutions")
        }
        // Each section adds its header (title and response count) followed at once by its question
        // rows, which lets findSectionIndex locate a section by the header's position.
        val sections = questionsResponse.data.sections
        if (!sections.isNullOrEmpty()) {
            for (item in questionsResponse.data.sections!!) {
                val sectionItem = TestSolutionSectionItem(item.title, countResponses(item).toString())
                // Unattempted filter also shows how many questions could still have been attempted
                if ("Unattempted" == selectedFilter) {
                    sectionItem.couldHaveAttempted = item.couldHaveAttempted ?: 0
                    sectionItem.hasOptionalQuestions = item.hasOptionalQuestions
                }
                list.add(sectionItem)
                addQuestionItems(
                    list,
                    item,
                    saved,
                    quesReportedTitle,
                    quesYetToBeAttempted,
                    savedQuesYetToBeAttempted,
                    otherAttemptsTitle,
                    isLive,
                    questionsResponse.data.exams,
                    averageTimeTitle,
                    questionsResponse.data.isAsm
                )
            }
        }
    }

    private fun addQuestionNavDrawerItems(currentItem: SectionsItem, questionData: SavedQuestionsListResponse?) {
        // Builds the drawer rows for one section and caches them under its title; a section with
        // null or empty responses caches nothing and so cannot be expanded.
        val responses = currentItem.responses
        if(!responses.isNullOrEmpty()) {
            val sectionName = currentItem.title
            val questionItems = arrayListOf<Any>()
            responses.forEach {
                val questionId = it.question.id
                val questionNumber = it.questionNumber
                val studentResStatus = it.answer.studentResStatus
                var state = QuestionState.UNSEEN
                // The preview text goes through AppUtils.strip and its newlines become spaces, so
                // the row text has no line breaks.
                val strippedString = AppUtils.strip(it.question.htmlValue).replace(("\n"), " ")

                // Any status other than the four named ones, including unattempted, stays UNSEEN.
                state = when (studentResStatus) {
                    "Correct" -> QuestionState.CORRECT
                    "Incorrect" -> QuestionState.WRONG
                    "Partially Correct" -> QuestionState.PARTIAL
                    "Overtime" -> QuestionState.OVERTIME
                    else -> state
                }

                // The row is flagged as bookmarked when the saved-questions response lists the
                // question id.
                val inQids = questionData?.data?.qids?.contains(it.question.id) == true
                questionItems.add(
                    TestSolutionNavDrawerQuestionItem(questionId, questionNumber.toString(), state, strippedString, inQids, sectionName, it.question.isPersonalityQuestion)
                )
            }
            groupedCache[sectionName] = questionItems
        }
    }

    /**
     * Appends one TestSolutionQuestionItem per response of the section. The bookmark flag is
     * computed once and written onto both the question and the answer model before the row is
     * built, so the row and its saved content agree.
     */
    private fun addQuestionItems(analysisList: MutableList<Any>,
                                 sectionsItem: SectionsItem, savedQuestionsResp:SavedQuestionsListResponse?,
                                 examId: String?, solutionType: String?,
                                 startSectionId: String?, startQuestionId: String?,
                                 savedQuestionHit: Boolean, specificExamsList: ArrayList<SpecificExam>,
                                 questionType: String?, isCMILangIcon: Boolean) {
        sectionsItem.responses?.forEach {
            val bookmarked = isQuestionSaved(savedQuestionsResp, it.question.id)
            it.question.isBookMarked = bookmarked
            it.answer.isBookMarked = bookmarked
            // The status flags exclude each other: count_skipped is true for any status other than
            // Correct, Partially Correct, Incorrect or Overtime, so unattempted and unknown
            // statuses both count as skipped. The time icon, time text and stats text all come
            // from the answer's average and own times.
            var questionsList = TestSolutionQuestionItem(
                            it.question.id,
                            it.questionNumber,
                            AppUtils.strip(it.question.htmlValue).replace("\n", " "),
                            describeAnswerStats(it.answer, isCMILangIcon),
                            count_correct = it.answer.studentResStatus == "Correct",
                            count_partial = it.answer.studentResStatus == "Partially Correct",
                            count_wrong = it.answer.studentResStatus == "Incorrect",
                            count_skipped = it.answer.studentResStatus != "Correct" && it.answer.studentResStatus != "Partially Correct" && it.answer.studentResStatus != "Incorrect" && it.answer.studentResStatus != "Overtime",
                            count_overtime = it.answer.studentResStatus == "Overtime",
                            difficultyLevelIndex = this@WelnoNexRepo.getAnswerTimeBucket(it.answer, it.question),
                            marksChipLevelIndex = this@WelnoNexRepo.getAnswerLevel(it.answer, it.question),
                            bestTime = it.answer.stats.bestTime,
                            avgTime = it.answer.stats.averageTime,
                            studentResponseTime = it.answer.studentResponse.time,
                            studentTimeStatus = this@WelnoNexRepo.getAttemptTimeIcon(it.answer, it.question),
                            isCMILang = this@WelnoNexRepo.hasSelectedLangTips(it.answer),
                            answerContent = buildSavedQuestionContent(it, bookmarked),
                            bookmarked = bookmarked,
                            sectionName = sectionsItem.title,
                            testName = testName, category = category, examId, solutionType = solutionType,
                            startSectionId = startSectionId, startQuestionId = startQuestionId,
                            savedQuestionHit = savedQuestionHit, specificExamsList =specificExamsList,
                            questionType = questionType,
                            answerContentSelectedLangIcon = isCMILangIcon,

                            isPersonalityQuestion = it.question.isPersonalityQuestion)

                analysisList.add(questionsList)

        }
    }

    private fun addRankPredictor(analysisData: GetTestAnalysisData, analysisList: MutableList<Any>) {
        // The rank predictor needs rank-by-marks data, the user's marks and maxMarks; if any is
        // missing it returns without adding a row.
        var predictorDataMap: HashMap<Double, Int>
        var rankMarksData = analysisData.data?.analysis?.rankMarksData
        val marks = questionsResponse?.data?.analysis?.marks?.toFloat()

        if (rankMarksData.isNullOrEmpty() || marks == null) return

        var maxMarks = analysisData.data?.analysis?.maxMarks ?: return

        predictorDataMap = HashMap()
        val marksSet = HashSet<Double>()

        // Marks map to ranks; when two entries share the same marks the later rank wins, and the
        // set keeps each marks value once.
        analysisData.data?.analysis?.rankMarksData?.forEach {
            predictorDataMap[it.marks] = it.rank
            marksSet.add(it.marks)
        }


        val rankPredictorItem = TestAnalysis2RankPredictorItem().apply {
            // Sorted marks form the x-axis, widened to include the student, e.g. data from 10 to
            // 80 with student marks 92 gives xMin 10 and xMax 92.
            val marksList = ArrayList(marksSet).also { it.sort() }
            setData(
                    predictorDataMap,
                    marksList,
                    xMin = marksList.first().toFloat().let { if (it > marks) marks else it },
                    xMax = marksList.last().toFloat().let { if (it < marks) marks else it }
            )

            testMaxMarks = maxMarks
            studentMarks = marks
            // Rank 0 when the questions response has no rank.
            studentRank = questionsResponse?.data?.analysis?.rank ?:0
            // the chart must reach at least the student's own marks
            if (marks > this.maxMarks) this.maxMarks = marks
            // The tooltip text is set only from the second attempt on, otherwise it is empty.
            infoTooltipText = if (attemptNumber > 1) """
                       Rank in Attempt $attemptNumber is the rank you
                       would have obtained in Attempt 1
                       based on the score of Attempt $attemptNumber
                """.trimIndent() else ""
        }
        analysisList.add(rankPredictorItem)
    }

    private fun addPremiumClasses(analysisList: MutableList<Any>, recommendResponse: RecommendResponse?) {
        // Nothing is added unless the recommendation lists at least one premium class; when it
        // does, a heading row comes first and the class list right after it.
        if (recommendResponse == null || recommendResponse.data.items == null || recommendResponse.data.items.premiumClasses.isNullOrEmpty()) return

        analysisList.add(
                HeadingItem(
                        com.dornerio.tbapp.resource_module.R.string.improve_your_score_with,
                        false,
                        null
                )
        )
        analysisList.add(
                SelectPitchCourse(recommendResponse.data.items.premiumClasses)
        )
    }

    /**
     * Builds the score summary: one detail row per non-personality section with its score,
     * maximum, progress and category cut-offs, wrapped in a SectionalAnalysisItem with the overall
     * "scored/total" text. Precondition: questionsResponse is set.
     */
    private fun addSectionalAnalysis(analysisData: GetTestAnalysisData, analysisList: MutableList<Any>, examId: String?) {
        val sectionalItems = ArrayList<Any>()
        // "0.#" keeps at most one decimal, so 72 is written "72" and 45.5 "45.5", giving overall
        // texts such as "45.5/100".
        val format = DecimalFormat("0.#")
        val scoredScore = questionsResponse!!.data.analysis?.marks
        val totalScore = analysisData.data?.analysis?.maxMarks
        val overAllScore = format.format(scoredScore) + "/" + format.format(totalScore)
        // The method stops without adding anything when the response has no sections.
        val sectionList = questionsResponse?.data?.sections ?: return
        sectionList.forEach { sectionsItem ->
            if (sectionsItem.isPersonality) return@forEach
            // becomes true as soon as the exam has any sectional cut-offs
            var passState = false
            val score: Float = sectionsItem.score
            val maxScore: Float = sectionsItem.totalMarks

            val negMarks = score < 0
            val scoredMarksInString = format.format(sectionsItem.score)
            val totalMarksText = format.format(sectionsItem.totalMarks)
            val sectionalCorrelationMap = HashMap<String, Float>()
            var sectionAverage: Int? = null
            val overallCutOffMap = HashMap<String, CutOffsItem>()
            // For the cut-off block with this section's number, each complete entry (both bounds
            // and a category) is stored by category together with its midpoint as a fraction of
            // the section maximum, e.g. bounds 20 and 30 with maximum 50 give 0.5. A later entry
            // with the same category replaces an earlier one.
            analysisData.data?.examCutOffs?.sectional?.forEach {
                if (it.sNo != null && it.sNo == sectionsItem.sectionNo) {
                    it.cutOffs?.forEach { cutOffsItem ->
                        if (cutOffsItem.lowerBound != null && cutOffsItem.upperBound != null && cutOffsItem.category != null) {
                            overallCutOffMap[cutOffsItem.category!!] = cutOffsItem
                            sectionalCorrelationMap.put(
                                    cutOffsItem.category!!,
                                    (cutOffsItem.lowerBound!! + cutOffsItem.upperBound!!) / 2 / maxScore
                            )
                        }
                    }
                }
                passState = true
            }
            // Progress is the percentage of the section maximum, truncated, e.g. 37.5 of 50 gives
            // 75; negative scores leave it null and set isNegative instead.
            if (!negMarks) {
                sectionAverage = ((score / maxScore) * 100).toInt()
            }

            sectionalItems.add(
                    SectionalAnalysisSectionDetailsItem(
                            sectionName = sectionsItem.title,
                            doesCutOffExists = passState,
                            achieved = scoredMarksInString,
                            total = totalMarksText,
                            progressToShow = sectionAverage,
                            cutOffsHashMap = sectionalCorrelationMap,
                            isNegative = negMarks,
                            type = "type_score",
                            cutOffRangeItemHashMap = overallCutOffMap,
                            AppPrefs.getCategory() ?: "General"
                    )
            )
        }

        // Overall cut-offs are passed on as received, with no check on their bounds.
        val cutoffMap = ArrayList<CutOffsItem>()
        analysisData.data?.examCutOffs?.overAll?.apply {
            cutOffs?.let { cutOffsItems ->
                cutoffMap.addAll(cutOffsItems)
            }
        }
        if (sectionalItems.isNotEmpty()) {


            // The response's noOverallAnalysis flag, false when absent.
            val archived = questionsResponse?.data?.noOverallAnalysis ?: false

            analysisList.add(
                    SectionalAnalysisItem(
                            type = "type_score",
                            metadata = overAllScore,
                            sectionsItem = sectionalItems,
                            cutOffRangeItemList = cutoffMap,
                            hasNoOverAllAnalysis = archived,
                            scoreScored = format.format(scoredScore),
                            totalScore = format.format(totalScore),
                    )
            )
        }
    }

    /**
     * Appends every section model after the summary items already in the list. Before that, each
     * section gets the sectional cut-off whose sNo equals its sectionNo, and sections with 0
     * allotted time take the whole test's allotted time; both changes are made on the models held
     * by questionsResponse.
     */
    private fun collectSections(
            questionsResponse: QuestionsResponse?,
            flattenedAnalysisList: MutableList<Any>,
            examId: String?,
            sectionalCutOffs: List<SectionalItem>?
    ) {
        //attach sectional cutoffs with corresponding section item
        sectionalCutOffs?.forEach {
            questionsResponse?.data?.let { d -> d.sections?.forEach { s -> if (s.sectionNo == it.sNo) s.sectionalCutoffItem = it } }
        }
        questionsResponse?.data?.apply {
            sections?.forEach { it ->
                it.takeIf { (it.totalTimeAllotted == 0f) }?.totalTimeAllotted = questionsResponse.data.totalTimeAllotted
                flattenedAnalysisList.add(it)
            }
        }
    }

    private fun addSectionChips(flattenedAnalysisList: MutableList<Any>, analysisList: MutableList<Any>) {
        // Nothing is added when no summary items or sections were collected.
        if (flattenedAnalysisList.isNotEmpty()) {

            val sectionalChipItemList = ArrayList<SectionChipItem>()
            flattenedAnalysisList.forEach {

                if (it is SectionalAnalysisItem) {

                    // Summary items get a chip by type, with fixed section numbers 103, 101 and
                    // 102 and a title from resources; section models get their own title and
                    // section number.
                    when (it.type) {
                        "type_score" -> {
                            sectionalChipItemList.add(
                                    SectionChipItem(
                                            title = tbSelectRepo.resources!!.getString(R.string.score),
                                            sectionNo = 103,
                                            type = "type_score"
                                    )
                            )
                        }

                        "type_rank_percentile" -> {
                            sectionalChipItemList.add(
                                    SectionChipItem(
                                            title = tbSelectRepo.resources!!.getString(R.string.percentile_rank),
                                            sectionNo = 101,
                                            type = "type_rank_percentile"
                                    )
                            )

                        }
                        "type_tscore" -> {
                            sectionalChipItemList.add(
                                    SectionChipItem(
                                            title = tbSelectRepo.resources!!.getString(R.string.tscore),
                                            sectionNo = 102,
                                            type = "type_tscore"
                                    )
                            )
                        }
                    }

                } else if (it is SectionsItem) {
                    sectionalChipItemList.add(
                            SectionChipItem(
                                    title = it.title,
                                    sectionNo = it.sectionNo,
                                    type = "type_section_card"
                            )
                    )
                } else {
                    SectionChipItem(title = "", sectionNo = -1, type = "")
                }
            }


            // The whole collected list goes into one SectionalSummaryData with the chips; the
            // tooltip text is set only from the second attempt.
            var rankInBefore: String = if (attemptNumber > 1) """
                       Rank in Attempt $attemptNumber is the rank you
                       would have obtained in Attempt 1
                       based on the score of Attempt $attemptNumber
                """.trimIndent() else ""
            analysisList.add(
                    SectionalSummaryData(
                            listOfItems = flattenedAnalysisList,
                            listOfSectionalChipItem = sectionalChipItemList,
                            attemptNumber = attemptNumber,
                            infoTooltipText = rankInBefore
                    )
            )
        }
    }

    /**
     * Summary items are collected in this order: T-score (ASM tests only), rank and percentile
     * when sectional results exist, score, then the section models. All of them end up inside the
     * single summary row added to outputList.
     */
    private fun collectResultItems(
        response: GetTestAnalysisData,
        outputList: MutableList<Any>,
        analysisId: String?
    ) {
        val result = ArrayList<Any>()
        val currentQuestions = questionsResponse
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

    /**
     * Builds the drawer header for one section from its responses; a section with no responses
     * adds no header.
     */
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
        if (questions.isNullOrEmpty()) return
        // total is at least 1 here, so the percentage below never divides by zero. Integer
        // division is used, e.g. 10 questions with 3 correct, 2 wrong and 1 overtime give 60, and
        // with one partial answer in a section holding an "mamcq" question 70.
        val total = questions.size

        // Map each response to state
        for (q in questions) {
            // Statuses other than the four named ones count as skipped, and partial answers count
            // as attempted only when the section has an "mamcq" question.
            when (q.answer.studentResStatus) {
                "Correct" -> correct++
                "Incorrect" -> wrong++
                "Overtime" -> overtime++
                "Partially Correct" -> partialTotal = partialTotal?.plus(1)
                else -> skipped++
            }
            // The saved count is the number of this section's questions listed in the saved
            // response.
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
        analysisId: String?
    ) {
        // Nothing is added when the test has no strengths and weaknesses data.
        val strengthAndWeaknesses =
            analysisData.data?.ts?.strengthAndWeaknesses

        if (strengthAndWeaknesses.isNullOrEmpty()) return

        // ---- First let's collect strengths & weaknesses ----
        val resultMap = HashMap<String, List<Any>>()

        var hasWeak = false
        var hasStrong = false
        var hasAverage = false

        // The Weak, Strong and Average flags are set before Uncategorized is skipped, and a title
        // other than these still gets its own entry in the map.
        for (item in strengthAndWeaknesses.toList()) {

            val category = item.title

            when (category) {
                "Weak" -> hasWeak = true
                "Strong" -> hasStrong = true
                "Average" -> hasAverage = true
            }

            if (category == "Uncategorized") continue

            val tagsList = item.tags ?: emptyList()
            val chapterList = ArrayList<Any>()

            for (tagItem in tagsList) {

                val chapterTitle = tagItem.tag
                val questionList = ArrayList<Any>()

                for (q in tagItem.questions ?: emptyList()) {

                    // Status matching ignores case; unknown statuses fall back to UNSEEN.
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

                // correctPercentage is a fraction that is scaled and truncated, e.g. 0.426 becomes
                // 42. Precondition: every tag has a name.
                chapterList.add(
                    ChapterItem(
                        chapterName = chapterTitle!!,
                        questionsItem = questionList,
                        correctPercentage = (tagItem.correctPercentage * 100).toInt()
                    )
                )
            }

            // Precondition: every entry other than Uncategorized has a title; a repeated title
            // replaces the chapters stored before it.
            resultMap[category!!] = chapterList
        }

        // ---- Remove empty ----
        if (resultMap.isNotEmpty()) {

            // The heading is added whenever some category was stored, even if all of them have no
            // chapters and are then filtered out.
            list.add(
                HeadingItem(R.string.analysis_strength_weakness, false, null)
            )

            val filteredMap = removeEmptyEntries(resultMap)

            list.add(
                StrengthsAndWeaknessesItem(
                    tagsHashMap = filteredMap,
                    doesContainsWeak = hasWeak,
                    doesContainsStrong = hasStrong,
                    doesContainsAvg = hasAverage
                )
            )
        }
    }


    private suspend fun addSuperOnPitchMockTest(list: MutableList<Any>){
        // Up to three goal cards are requested on the IO dispatcher and only their data part is
        // kept.
        val goalData: GoalWithSubData? = withContext(getIoDispatcher()) {
            val endpoint = getDispatcherValue()
            // headlineText is the first target id from the questions response; an empty filter is
            // sent when it is null.
            val payload = getHeadlineText()

            // Single await call, result unwrapped safely
            val response = endpoint.getGoalsCardWithSubDataAsync(
                limit = 3,
                extraFilter = payload ?: "",
                isLorroZa = true
            ).await()

            response?.data
        }

        // No goal cards means the premium classes block is tried instead. Otherwise the first
        // card's id and title are stored in goalId and testSlug, and the whole goal data becomes
        // one row.
        val goals = goalData?.goalCards
        if (goals.isNullOrEmpty()) {
            addPremiumClasses(list, recommendResponse)
        } else {
            val firstGoal = goals.firstOrNull()
            goalId = firstGoal?.id ?: ""
            testSlug = firstGoal?.properties?.title ?: ""
            list.add(goalData as GoalWithSubData)
        }
    }

    /**
     * ASM rows: a section is skipped when its title, tscore, maxTScore or cutoff is missing. Each
     * row's achieved text is the section T-score and its total the maximum T-score, both written
     * as "0.#"; progress is the T-score truncated, and the cut-off goes to asmCutOff.
     */
    private fun addSectionalTScoreItems(
        questionsList: QuestionsResponse?,
        tScoreDataList: MutableList<Any>,
        prefix: String?
    ) {
        val sectionItems = ArrayList<Any>()
        val decimalFormat: Format = DecimalFormat("0.#")

        // The overall T-score text falls back to "0.0" when the response has none.
        val overallTScore =
            questionsList
                ?.data
                ?.tScore
                ?.let { decimalFormat.format(it.toFloat()) }
                ?: "0.0"

        questionsList?.data?.sections?.forEach { section ->

            val sectionName = section.title ?: return@forEach
            val sectionTScore = section.tscore?.toFloat() ?: return@forEach
            val maxSectionScore = section.maxTScore?.toFloat() ?: return@forEach
            val sectionCutoff = section.cutoff?.toFloat() ?: return@forEach

            val formattedSectionTScore =
                decimalFormat.format(maxSectionScore)
            val formattedScore =
                decimalFormat.format(sectionTScore)

            // The user's stored category, or "General" when none is stored.
            val sectionCategory =
                AppPrefs.getCategory()
                    ?: "General"

            sectionItems.add(
                SectionalAnalysisSectionDetailsItem(
                    sectionName = sectionName,
                    doesCutOffExists = false,
                    achieved = formattedScore,
                    total = formattedSectionTScore,
                    progressToShow = sectionTScore.toInt(),
                    cutOffsHashMap = null,
                    isNegative = false,
                    type = "type_tscore",
                    cutOffRangeItemHashMap = null,
                    defaultCategory = sectionCategory,
                    asmCutOff = sectionCutoff,
                    isASM = true
                )
            )
        }

        // The summary row is added only when at least one section qualified, and it has no cut-off
        // list.
        if (sectionItems.isNotEmpty()) {
            tScoreDataList.add(
                SectionalAnalysisItem(
                    type = "type_tscore",
                    metadata = overallTScore,
                    sectionsItem = sectionItems,
                    null
                )
            )
        }
    }

    /**
     * Builds the stats line under a question. When the student's time is non-zero and the flag is
     * false, the result is the time text, joined by "    |    " to the percent text when there are
     * students and correct attempts, e.g. "00:45    |    30% got it right". Otherwise only the
     * percent text is used, or an empty string.
     */
    private fun describeAnswerStats(answer: Answer, hasMamcq: Boolean): String {
        val stats = answer.stats
        val time = answer.studentResponse.time.toDouble()

        return if (time != 0.0 && !hasMamcq) {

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

            label.orEmpty()
        }
    }

    private fun addTestDiscussion(
        converted: MutableList<Any>,
        data: GetTestAnalysisData
    ) {
        // The heading and discussion rows are added only when the analysis has discussions; every
        // row except the last gets a divider.
        if (!data.data?.analysis?.testDiscussion.isNullOrEmpty()) {
            converted.add(HeadingItem(R.string.test_discussion, false, null))
            data.data?.analysis?.testDiscussion?.forEachIndexed { index, it ->
                converted.add(
                    TestAnalysis2DiscussionItem(
                        testDiscussion = it,
                        shouldShowDivider = index != (data.data?.analysis?.testDiscussion?.size ?: 0) - 1,
                        testId = category
                    )
                )
            }
        }
    }

    /**
     * Topper stats for one section; missing fields become zero, counts are rounded and time goes
     * from seconds to minutes, e.g. 540 becomes 9.
     */
    private fun buildTopperCompareStats(
        latestSectionObj: Section?
    ): CompareGraphStats {
        return CompareGraphStats(
            name = "",
            imageUrl = "",
            score = latestSectionObj?.topperAnalysis?.score ?: 0f,
            accuracy = latestSectionObj?.topperAnalysis?.accuracy ?: 0f,
            incorrect = latestSectionObj?.topperAnalysis?.incorrect?.roundToInt() ?: 0,
            correct = latestSectionObj?.topperAnalysis?.correct?.roundToInt() ?: 0,
            time = if (latestSectionObj?.topperAnalysis?.timeSpent != null) {
                (latestSectionObj.topperAnalysis?.timeSpent!!) / 60f
            } else {
                0f
            },
            attempts = latestSectionObj?.topperAnalysis?.attempt?.roundToInt() ?: 0,
            partial = latestSectionObj?.topperAnalysis?.partiallyCorrect?.roundToInt() ?: 0,
            tScore = latestSectionObj?.topperAnalysis?.tScore?.roundToInt(),
        )
    }

    private fun isQuestionSaved(
        savedQuestionResponse: SavedQuestionsListResponse?,
        questionId: String
    ): Boolean {
        // True only when the saved list has ids and contains this question; a null response or an
        // empty list gives false.
        return (!savedQuestionResponse?.data?.qids.isNullOrEmpty() && savedQuestionResponse?.data?.qids?.contains(questionId) == true)
    }

    /**
     * The student's own stats for one section, built like the topper and average stats; attempt is
     * used as is while the other counts are rounded.
     */
    private fun buildSectionCompareStats(
        latestSectionObj: Section?
    ): CompareGraphStats {
        return CompareGraphStats(
            name = "",
            imageUrl = "",
            score = latestSectionObj?.score ?: 0f,
            accuracy = latestSectionObj?.accuracy ?: 0f,
            incorrect = latestSectionObj?.incorrect?.roundToInt() ?: 0,
            correct = latestSectionObj?.correct?.roundToInt() ?: 0,
            time = if (latestSectionObj?.timeSpent != null) {
                (latestSectionObj.timeSpent!!) / 60f
            } else {
                0f
            },
            attempts = latestSectionObj?.attempt ?: 0,
            partial = latestSectionObj?.partiallyCorrect?.roundToInt() ?: 0,
            tScore = latestSectionObj?.tScore?.roundToInt()
        )
    }

    private fun buildSavedQuestionContent(
        responseItem: ResponsesItem,
        isSaved: Boolean
    ): SavedQuestionAllLangContent {
        return SavedQuestionAllLangContent(
            value = HashMap<String, SavedQuestionContent>().apply {
                val solution = responseItem.answer
                val question = responseItem.question
                // An "en" entry is created only when the solution text is non-empty and the
                // question body is present; otherwise the map stays empty. The option and solution
                // helpers rewrite the response's own objects in place.
                if (solution.solutions?.value.isNullOrEmpty().not() && question.ques != null) {
                    this["en"] = SavedQuestionContent(
                        bookmark = isSaved,
                        options = stripOptionValues(question.ques.options),
                        comp = AppUtils.strip(question.ques.comp),
                        numericalRangeModel = solution.numericalRangeModel,
                        value = AppUtils.strip(question.ques.value),
                        solutions = stripSolutionValue(solution.solutions)
                    )
                }
            },
            question = responseItem.question,
            answer = responseItem.answer
        )
    }

    /**
     * Chips run from the latest attempt down to 1, e.g. attempt 3 with attemptNumber 2 gives chips
     * 3, 2 and 1 with 2 selected.
     */
    private fun buildAttemptChips(attempt: Int, category: String): MutableList<Any> {
        val list = mutableListOf<Any>()
        for (i in attempt.downTo(1)) {
            list.add(
                AttemptChipItem(
                    i,
                    i == attemptNumber,
                    category
                )
            )
        }
        return list
    }

    private fun isFeedbackEmpty(feedbacks: Feedbacks?): Boolean {
        return feedbacks == null || feedbacks.data.isNullOrEmpty().not()
    }

    /**
     * Average stats for one section, with the same zero defaults, rounding and seconds-to-minutes
     * conversion as the topper stats.
     */
    private fun buildAverageCompareStats(
        latestSectionObj: Section?
    ): CompareGraphStats {
        return CompareGraphStats(
            name = "",
            imageUrl = "",
            score = latestSectionObj?.averageAnalysis?.score ?: 0f,
            accuracy = latestSectionObj?.averageAnalysis?.accuracy ?: 0f,
            incorrect = latestSectionObj?.averageAnalysis?.incorrect?.roundToInt() ?: 0,
            correct = latestSectionObj?.averageAnalysis?.correct?.roundToInt() ?: 0,
            time = if (latestSectionObj?.averageAnalysis?.timeSpent != null) {
                (latestSectionObj.averageAnalysis?.timeSpent!!) / 60f
            } else {
                0f
            },
            attempts = latestSectionObj?.averageAnalysis?.attempt?.roundToInt() ?: 0,
            partial = latestSectionObj?.averageAnalysis?.partiallyCorrect?.roundToInt() ?: 0,
            tScore = latestSectionObj?.averageAnalysis?.tScore?.roundToInt()
        )
    }

    private fun getCorrectPercentText(stats: Stats): String? {
        // Share of all students who answered correctly, truncated: 45 correct out of 150 gives
        // "30% got it right". Null when there are no students or no correct attempts.
        return if ((stats.totalStudents != 0.0) && (stats.attempts.correct != 0))
            "${
                ((stats.attempts.correct.div((stats.totalStudents))) * 100).toInt()
            }% got it right"
        else null
    }

    private fun getTimeStateIcon(
        timeState: Questions.TimeState,
        partiallyCorrectCriteria: Boolean
    ): Int {
        // When the answer is flagged as overtime the overtime icon wins, whatever the time bucket.
        if (partiallyCorrectCriteria) {
            return R.drawable.ic_ts_overtime
        } else {
            return when (timeState) {
                Questions.TimeState.SUPERFAST -> R.drawable.ic_ts_superfast
                Questions.TimeState.ONTIME -> R.drawable.ic_ts_intime
                Questions.TimeState.SLOW -> R.drawable.ic_ts_overtime
            }
        }
    }

    private fun getTimeStateIncorrectIcon(
        timeState: Questions.TimeState,
        partiallyCorrectCriteria: Boolean
    ): Int {
        // Incorrect answers share one icon for faster and on-time, and use the overtime icon when
        // slow or flagged as overtime.
        if (partiallyCorrectCriteria) {
            return R.drawable.ic_ts_overtime
        } else {
            return when (timeState) {
                Questions.TimeState.SUPERFAST -> R.drawable.ic_intime_incorrect
                Questions.TimeState.ONTIME -> R.drawable.ic_intime_incorrect
                Questions.TimeState.SLOW -> R.drawable.ic_ts_overtime
            }
        }
    }

    /**
     * Leaderboard rows: a section selector built from the sectional percentile results, with the
     * section whose id matches leaderboardFor marked selected, followed by the rows from
     * analysisHelper for the current attempt. A null category is passed on as an empty string.
     */
    fun buildLeaderboardItems(
        rankList: GetLeaderBoardData,
        leaderboardFor: SectionViewData,
        leaderboardCategory: String,
        openCatScore: Boolean,
        reattemptData: ReattemptResumeStateData?,
        courseBuyCtas: List<PurchaseInfo?>?,
        category: String?
    ): Any {
        val items = mutableListOf<Any>()
        val sectionList = mutableListOf<SectionData>()
        percentileSection?.data?.sectionalResult?.forEach {
            sectionList.add(
                SectionData(
                    id = it?.id ?: "",
                    title = it?.title ?: ""
                ).apply {
                    isSelected = (it?.id == leaderboardFor.id)
                }
            )
        }
        items.add(
            SectionListData(
                sections = sectionList,
                position = leaderboardFor.position
            )
        )
        items.addAll(
            analysisHelper.buildLeaderBoardItems(
                testState,
                rankList,
                leaderboardCategory,
                attemptNumber,
                openCatScore,
                reattemptData,
                courseBuyCtas,
                category ?: ""
            )
        )
        return items
    }

    /**
     * Used for unattempted questions: the first icon when the second value is below the first, the
     * overtime icon otherwise.
     */
    private fun getScoreIconRes(sectionLeaderboardDescCorrect: Double, myRankCorrect: Double): Int {
        return when {
            myRankCorrect < sectionLeaderboardDescCorrect -> R.drawable.ic_intime_incorrect
            else -> R.drawable.ic_ts_overtime
        }
    }

    /**
     * Stores the fetched analysis inputs for getTestAnalysisData and the getters. It always
     * returns true, so getTestAnalysis yields true whenever every fetch finished without throwing.
     */
    private fun setAnalysisData(
        testAnalysis: GetTestAnalysisData,
        recommendResponse: RecommendResponse,
        analysisId: String,
        feedbacks: Feedbacks,
        doubtsResponse: DoubtsResponseOnAnalysis?,
        personalities: PersonalitySkillsResponse?,
        isLiveTest: Boolean,
        reattemptSubtitle: String,
        studentTargets: StudentTargetsResponse?
    ): Boolean {
        this.testAnalysis = testAnalysis
        this.recommendResponse = recommendResponse
        this.analysisId = analysisId
        this.feedbacks = feedbacks
        this.doubtsAnalysis = doubtsResponse
        this.personalitySkills = personalities
        this.isLiveTest = isLiveTest
        this.reattemptSubtitle = reattemptSubtitle
        this.studentTargets = studentTargets

        return true
    }

    /**
     * Times over 60 seconds are written as minutes with seconds only when non-zero, e.g. 130 gives
     * "2:10" and 120 gives "2". Shorter times are padded, e.g. 45 gives "00:45" and 7 gives
     * "00:07".
     */
    private fun formatTimeText(rawTime: Int): String = if (rawTime > 60) {
        val minuteString = rawTime / 60
        val seconds = rawTime % 60
        "${minuteString}${
            if (seconds != 0) {
                ":$seconds"
            } else {
                ""
            }
        }"
    } else {
        if (rawTime < 10) {
            "00:0$rawTime"
        } else {
            "00:$rawTime"
        }
    }

    /**
     * Returns the live drawer list, so later toggles and bookmark updates show up in what callers
     * hold.
     */
    fun getSectionItems(): List<Any>? = navDrawerItems

    fun getPurchaseInfo(): List<PurchaseInfo>? = testAnalysis?.data?.testDetails?.purchaseInfo

    /**
     * Language saved for the test, or "English" when the response has none.
     */
    fun getTestLanguage(): String = questionsResponse?.data?.savedTestLang ?: "English"

    /**
     * Builds the solutions response and refreshes the cached state: headlineText, category,
     * testName, drawer headers, cached drawer rows, filters, subject names, analysisPrefix,
     * questionItems and welnoNex. It must run before getTestAnalysisData, which needs
     * questionsResponse.
     */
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

        // Only an unfiltered load replaces the cached base questions and saved list.
        if (filterType == null) {
            questionsResponse = questionsRes
            savedQuestions = savedRes
        }

        questionsRes.data?.let { isAsm = it.isAsm }

        // Only the first target's id is kept; a null or empty target list leaves the previous
        // headlineText.
        val targets = questionsRes.data.targets
        if (targets != null && targets.size > 0) {
            targets[0]?.let { headlineText = it.id }
        }
        category = courseCategory
        testName = questionsRes.data.testName ?: ""

        val items = mutableListOf<Any>()
        val questionTypeFilters = questionsRes.data.filters

        // Attempt chips depend on testState, so setTestState must run first; with one attempt or
        // no state the list stays empty.
        var attemptsChips: List<Any>? = ArrayList()
        testState?.data?.let { td ->
            if (td.attemptsCompleted > 1) {
                attemptsChips = buildAttemptChips(td.attemptsCompleted, "Solutions")
            }
        }

        // Drawer headers and cached drawer rows are rebuilt from this response before the question
        // list is built.
        processSections(questionsRes, savedRes, filterType)

        // With no question type filters the filter bar is an empty list.
        val filterBarFilters = if (!questionTypeFilters.isNullOrEmpty()) {
            buildQuestionTypeFilters(questionTypeFilters, filterType, questionsRes.data.totalQues)
        } else {
            ArrayList()
        }

        val subjectFilters = questionsRes.data.subjectFilters
        // Precondition: when forceFilters is true, subjectFilters must still be non-null, since it
        // is read with !!.
        if (!subjectFilters.isNullOrEmpty() || forceFilters) {
            setSectionNames(questionsRes.data.subjectFilters!!)
        }

        // "Live" takes precedence over "Free"; anything else is "Paid".
        val planLabel = getPlanLabel(questionsRes.data.isFree, questionsRes.data.isLive)

        addSolutionSectionItems(
            items, questionsRes, savedRes, examName,
            attemptsHeader, contractLabel, scoreLabel, showRank, planLabel, filterType
        )

        // A missing attempt date is formatted from an empty string; a null result leaves
        // analysisPrefix empty, which hides the date row on the analysis screen.
        val formattedDate = DateUtils2.formatDateString(
            questionsRes.data.attemptDate ?: "", DateUtils2.getDisplayDatePattern()
        )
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

    /**
     * Rebuilds the drawer for this response: a header per section with responses, plus cached rows
     * per section. The new list replaces navDrawerItems, so any expanded sections are collapsed
     * again.
     */
    private fun processSections(
        questionsRes: QuestionsResponse,
        savedRes: SavedQuestionsListResponse?,
        filterType: String?
    ) {
        val navItems = mutableListOf<Any>()
        if (!questionsRes.data.sections.isNullOrEmpty()) {
            for (section in questionsRes.data.sections!!) {
                collectQuestionCounts(navItems, section, savedRes)
                addQuestionNavDrawerItems(section, savedRes)
            }
        }
        navDrawerItems = navItems
    }

    /**
     * Builds the quick status row, which needs both the questions response analysis and the test
     * analysis block. Precondition: questionsResponse is set.
     */
    private fun buildAnalysisItems(list: MutableList<Any>, data: GetTestAnalysisData) {

        // averageScore receives the test's maxMarks, not an average; buildLeaderBoardRankItem
        // reads it later.
        averageScore = data.data?.analysis?.maxMarks ?: 0.0f

        var averageScores = 0.0
        val rankMarksData = data.data?.analysis?.rankMarksData
        if (!rankMarksData.isNullOrEmpty()) {
            // Marks of the first rank-marks entry, passed to the row as its formatted score; 0
            // when there are none.
            averageScores = rankMarksData[0].marks
        }

        val cutOffs = mutableListOf<CutOffsItem>()
        data.data?.examCutOffs?.overAll?.cutOffs?.forEach { item ->
            if (item.upperBound != null && item.upperBound != null && item.category != null) {
                cutOffs.add(item)
            }
        }

        // US symbols keep "." as the decimal separator, and CEILING rounds up at two decimals,
        // e.g. 12.301 gives "12.31".
        val symbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("#.##", symbols)
        decimalFormat.roundingMode = RoundingMode.CEILING

        val analysis = questionsResponse!!.data.analysis
        val analysisQuickStatus = data.data?.analysis

        analysis?.let { ans ->
            analysisQuickStatus?.let { overall ->
                val accuracy = decimalFormat.format(ans.accuracy * 100)
                val average = decimalFormat.format(overall.avgMarks)
                val formattedScore = decimalFormat.format(averageScores)
                val percentile = decimalFormat.format(ans.percentile)

                // The user's stored category, or "General" when none is stored.
                var user = AppPrefs.getCategory()
                if (user == null) user = "General"

                // Cleared when the marks reach the middle of the user's category cut-off range
                var contractor = false
                // Any cut-off of the user's category whose midpoint the marks reach sets the flag
                // to true, e.g. bounds 60 and 80 with 72 marks; nothing in the loop sets it back
                // to false.
                for (item in cutOffs) {
                    val lower = item.lowerBound
                    val upper = item.upperBound
                    if (item.category == user && lower != null && upper != null) {
                        if (ans.marks >= (lower + upper) / 2) {
                            contractor = true
                        }
                    }
                }

                // Tooltip text only from the second attempt; otherwise an empty string.
                var insertionIndex = ""
                if (attemptNumber > 1) {
                    insertionIndex = """
                       Rank in Attempt $attemptNumber is the rank you
                       would have obtained in Attempt 1
                       based on the score of Attempt $attemptNumber
                    """.trimIndent()
                }

                // The attempted count is shown against maxAttemptableCount when optional questions
                // exist (falling back to totalQues), else against totalQues.
                list.add(
                    TestAnalysis2SingleAttemptQuickStatusItem(
                        ans.rank,
                        overall.totalStudents,
                        ans.marks.toDouble(),
                        overall.maxMarks.toDouble(),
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
     * Icon for correct and partially correct answers: red when slower than average, green
     * otherwise.
     */
    private fun getTimeStateIcon(state: Questions.TimeState): Int = when (state) {
        Questions.TimeState.SLOW -> R.drawable.ti_you_graph_red
        Questions.TimeState.ONTIME -> R.drawable.ti_you_graph_green
        Questions.TimeState.SUPERFAST -> R.drawable.ti_you_graph_green
    }

    /**
     * Copies only the entries with non-empty lists into a new map; the input map is left
     * unchanged.
     */
    private fun removeEmptyEntries(recdHashMap: HashMap<String, List<Any>>): HashMap<String, List<Any>> {
        val newMap = HashMap<String, List<Any>>()
        for (i in recdHashMap.keys.indices.reversed()) {
            val key = recdHashMap.keys.elementAt(i)
            val list = recdHashMap[key]
            if (list != null && list.isNotEmpty()) {
                newMap[key] = list
            }
        }
        return newMap
    }

    /**
     * Updates the bookmark flag on the matching rows of welnoNex and their saved content. Nothing
     * changes before buildSolutionsResponse has run.
     */
    fun setBookmarkForQuestion(isBookmarked: Boolean, quesId: String): List<Any>? {
        welnoNex?.let { ts ->
            if (ts.questionsList.isNotEmpty()) {
                // questionItems was copied from this same list, so it holds the same row objects
                // and the returned list shows the new flag.
                ts.questionsList.forEach { any ->
                    if (any is TestSolutionQuestionItem) {
                        val item = any as TestSolutionQuestionItem
                        if (item.quesId == quesId) {
                            item.bookmarked = isBookmarked
                            item.savedQuestionAllLangContent?.let { content ->
                                content.question.isBookMarked = isBookmarked
                                content.answer.isBookMarked = isBookmarked
                            }
                        }
                    }
                }
            }
        }
        return questionItems
    }

    /**
     * Time icon per status; returns null when the average time or the student's time is 0, and for
     * any status other than Correct, Partially Correct and Incorrect.
     */
    fun getAttemptTimeIcon(
        answer: Answer,
        question: com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
    ): Int? {
        return when (answer.studentResStatus) {
            "Correct" -> {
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

    /**
     * Runs the leaderboard fetch for one section on the IO dispatcher and returns its result
     * unchanged.
     */
    suspend fun fetchSectionData(
        sectionId: String,
        sectionData: SectionViewData,
        isLast: Boolean,
        cursor: ReattemptResumeStateData?,
        category: String
    ): Any = withContext(getIoDispatcher()) {
        leaderBoardDataCoroutine(sectionData, this@WelnoNexRepo, sectionId, isLast, cursor, category)
    }

    /**
     * Rewrites each option's value in place through AppUtils.strip and returns the same list; a
     * null or empty list gives null.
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
     * Rewrites the solution's value in place and returns the same object.
     */
    fun stripSolutionValue(solution: Solutions): Solutions {
        return solution.apply {
            value = AppUtils.strip(value)
        }
    }

    /**
     * Runs the reattempt resume state request on the IO dispatcher through safeAsync and waits for
     * its result.
     */
    suspend fun getReattemptResumeState(analysisId: String, quizAttemptsCount: Int): ReattemptResumeStateResponse? =
        withContext(getIoDispatcher()) {
            safeAsync { reattemptResumeStateCoroutine(analysisId, quizAttemptsCount) }.await()
        }

    // Position of the section header with the given name in the question items
    fun findSectionIndex(sectionName: String): Int? {
        // Returns the index of the first section header with that name, or null when the list is
        // empty or no header matches.
        if (!questionItems.isNullOrEmpty()) {
            val size = questionItems!!.size
            for (i in 0 until size) {
                val item = questionItems!![i]
                if (item is TestSolutionSectionItem && item.sectionName == sectionName) {
                    return if (i == 0) 0 else i
                }
            }
        }
        return null
    }

    /**
     * Time icon for a question row, chosen by status. Correct and partially correct answers use
     * the green/overtime set, incorrect ones the incorrect set, and unattempted ones compare the
     * two times. Null when either time is 0 or the status is anything else.
     */
    fun getAnswerTimeBucket(answer: Answer, question: Question): Int? {
        val status = answer.studentResStatus
        val avgTime = answer.stats.averageTime
        val studentTime = answer.studentResponse.time
        val hasTimes = avgTime != 0.0 && studentTime != 0.0

        return when (status) {
            "Correct" -> {
                return if (hasTimes) {
                    val timeBucket = getTimeState(avgTime, studentTime)
                    getTimeStateIcon(timeBucket, answer.isOvertime)
                } else {
                    null
                }
            }
            "Incorrect" -> {
                return if (hasTimes) {
                    val timeBucket = getTimeState(avgTime, studentTime)
                    getTimeStateIncorrectIcon(timeBucket, answer.isOvertime)
                } else {
                    null
                }
            }
            "Unattempted" -> {
                return if (hasTimes) {
                    getScoreIconRes(avgTime, studentTime)
                } else {
                    null
                }
            }
            "Partially Correct" -> {
                return if (hasTimes) {
                    val timeBucket = getTimeState(avgTime, studentTime)
                    getTimeStateIcon(timeBucket, answer.isOvertime)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * String resource describing the time taken compared with the average, per status; null when
     * either time is 0 or the status is anything else.
     */
    fun getAnswerLevel(answer: Answer, question: Question): Int? {
        val status = answer.studentResStatus
        val avgTime = answer.stats.averageTime
        val studentTime = answer.studentResponse.time
        val hasTimes = avgTime != 0.0 && studentTime != 0.0
        return when (status) {
            "Correct" -> {
                return if (hasTimes) {
                    val timeBucket = getTimeState(avgTime, studentTime)
                    getCorrectTimeStringRes(timeBucket)
                } else {
                    null
                }
            }
            "Incorrect" -> {
                return if (hasTimes) {
                    val timeBucket = getTimeState(avgTime, studentTime)
                    getIncorrectTimeStringRes(timeBucket)
                } else {
                    null
                }
            }
            "Unattempted" -> {
                return if (hasTimes) {
                    val timeBucket = getTimeState(avgTime, studentTime)
                    getSkippedTimeStringRes(timeBucket)
                } else {
                    null
                }
            }
            "Partially Correct" -> {
                return if (hasTimes) {
                    val timeBucket = getTimeState(avgTime, studentTime)
                    getPartialCorrectTimeStringRes(timeBucket)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * String resource for a filter chip title; any unknown filter name falls back to the "correct"
     * text.
     */
    fun getFilterTitleRes(filterSelected: String): Int {
        return when (filterSelected) {
            "All Questions" -> R.string.all_title
            "Correct" -> R.string.correct
            "Incorrect" -> R.string.incorrect
            "Personality" -> R.string.personality
            "TipsAndTricks" -> R.string.tips_n_tricks
            "Unattempted" -> R.string.unattempted
            "Partially Correct" -> R.string.partially_correct
            "MarkedForReview" -> R.string.mark_for_review
            "Overtime" -> R.string.test_overtime
            else -> R.string.correct
        }
    }

    /**
     * Runs the headline request on the IO dispatcher and returns its list unchanged.
     */
    suspend fun getSuperUpgradePopupHeadlineData(): ArrayList<SuperUpgradePopupDataItem> =
        withContext(ioDispatcher) {
            return@withContext superUpgradePopupHeadlineCoroutine()
        }

    fun getHeadlineText(): String? {
        return headlineText
    }

    /**
     * Fetches everything the analysis screen needs and stores it through setAnalysisData. Returns
     * true when all fetches finish; getTestAnalysisData can only build rows after this and
     * buildSolutionsResponse have both run.
     */
    suspend fun getTestAnalysis(
        examId: String,
        subjectId: String,
        chapterId: String,
        studentId: String,
        testId: String,
        testAnalysisType: String,
        locale: String,
        attemptId: String,
        attemptsCount: Int,
        isAttemptLocked: Boolean,
        isSectionalTest: Boolean,
        sessionId: String
    ): Boolean {
        return withContext(ioDispatcher) {
            // A locked attempt uses the count passed in; otherwise the completed attempts from
            // testState, or 1 when no state was set.
            attemptNumber = if (isAttemptLocked) attemptsCount else (getTestState()?.data?.attemptsCompleted ?: 1)

            // Analysis, feedback and recommendations are started together; feedback and
            // recommendations are awaited only after the optional calls below.
            val getTestAnalysisData = async {
                testAnalysisAsyncDataCoroutine(
                    subjectId, testAnalysisType, locale, examId, attemptId
                )
            }
            val feedbacks = async { feedbackAsyncCoroutine(examId, testAnalysisType, locale, attemptId) }
            val recommendResponseData = async { recommendAsyncCoroutine(examId, studentId) }

            val getTestAnalysis = getTestAnalysisData.await()
            // Doubts are requested only when the analysis carries solveLia data; otherwise the
            // doubts input stays null.
            val doubtsOnAnalysis = if (getTestAnalysis.data?.ts?.solveLia == null) {
                null
            } else {
                async { testAnalysisCoroutine(getTestAnalysisData) }.await()
            }
            val targetId = getTestAnalysis.data?.testDetails?.target?.getOrNull(0)?.id
            // Student targets are requested only when the test has a first target id.
            val studentTargets = targetId?.let { id -> safeAsync { PypProPitchDataCoroutine(id) } }?.await()

            val shouldFetchPersonality =
                getTestAnalysis.data?.testDetails?.hasPersonalitySection ?: false
            // Personality skills are requested only for tests with a personality section.
            val personalitySkillsResponse: PersonalitySkillsResponse? = if (shouldFetchPersonality) {
                async { personalitySkillsCoroutine(examId) }.await()
            } else {
                null
            }

            val recommendResponse = recommendResponseData.await()

            setAnalysisData(
                getTestAnalysis,
                recommendResponse,
                testId,
                feedbacks.await(),
                doubtsOnAnalysis,
                personalitySkillsResponse,
                isSectionalTest,
                sessionId,
                studentTargets
            )
        }
    }

    /**
     * Loads the questions and builds the solutions response. noOverallAnalysis becomes the attempt
     * lock before anything else reads it.
     */
    suspend fun getTestQuestions(
        tabId: String,
        testUUID: String,
        goalUUID: String?,
        langId: String,
        studentUUID: String,
        isInterview: Boolean,
        assignTestPassId: String,
        testType: String,
        source: String,
        useApi2: Boolean
    ): WelnoNexResponse? {
        return withContext(ioDispatcher) {
            val questions = withContext(Dispatchers.Default) {
                TestQuestionsResponseCoroutine(
                    tabId,
                    testUUID,
                    langId,
                    studentUUID,
                    assignTestPassId,
                    testType,
                    source
                )
            }
            isAttemptLocked = questions.data.noOverallAnalysis
            // Sectional percentiles are fetched only when the test has sectional ranks; otherwise
            // the value from an earlier load stays in place.
            if (questions.data.hasSectionalRank) {
                percentileSection = withContext(Dispatchers.Default) {
                    PercentileSectionCoroutine(tabId)
                }
            }
            // Saved questions are loaded in parallel within the same scope
            val savedQuestions = async {
                SavedQuestionsCoroutine(tabId, assignTestPassId, testType, source)
            }
            // Saved questions are awaited just before the response is built, so the bookmark flags
            // come from this load.
            buildSolutionsResponse(
                questions,
                savedQuestions.await(),
                goalUUID,
                tabId,
                studentUUID,
                isInterview,
                assignTestPassId,
                testType,
                source,
                useApi2
            )
        }
    }

    fun getTestState(): TestState? {
        return testState
    }

    fun setTestState(state: TestState?) {
        testState = state
    }

    fun isAttemptLocked(): Boolean = isAttemptLocked

    fun getGoalId(): String? = goalId

    fun getPercentileSection(): PercentileSectionResponse? = percentileSection

    /**
     * Precondition: testId is non-null. The request runs on the IO dispatcher through safeAsync.
     */
    suspend fun fetchTestState(testId: String?): TestState? {
        return withContext(ioDispatcher) {
            safeAsync {
                analysisService.getTestState(
                    (testId)!!,
                    AppPrefs.isTalneVikUser(),
                    false
                )
            }.await()
        }
    }

    /**
     * Assembles the analysis rows from the stored questions and analysis. The order in which rows
     * are appended below is the order of the returned list.
     */
    suspend fun getTestAnalysisData(
        reattemptTestCardItemData: SectionViewData? = null,
        reattemptResumeStateData: ReattemptResumeStateData?
    ): AnalysisData? {
        val list = ArrayList<Any>()
        var isGlobalPassAvailable = false
        var isTalneVikAvailable = false

        // Reattempt purchase types turn on the global pass and TalneVik flags used by the
        // reattempt card; "goalSubs" and other types change nothing.
        var purchaseList = testAnalysis?.data?.testDetails?.reattemptPurchaseInfo
        purchaseList?.forEach {
            when (it?.type) {
                "globalPass" -> {
                    isGlobalPassAvailable = true
                }

                "talneVik" -> {
                    isTalneVikAvailable = true
                }

                "goalSubs" -> {}
            }
        }

        // Null until both getTestQuestions (unfiltered) and getTestAnalysis have stored their
        // responses.
        if (questionsResponse == null || testAnalysis == null) return null
        // For a reattemptable test, a PYP card replaces the reattempt card when the user is not a
        // TalneVik user and the first student target has a non-zero PYP test count.
        if (testState?.data?.isReattemptable ?: false) {
            // When the student's target has PYP tests, the PYP card is shown
            // instead of the reattempt card
            var isStudiedOnTb = false
            if (studentTargets != null && studentTargets!!.studentTargetsData != null && !studentTargets!!.studentTargetsData!!.targets.isNullOrEmpty() && studentTargets!!.studentTargetsData!!.targets!![0] != null) {
                val studiedOnTbTarget: StudentTarget = studentTargets!!.studentTargetsData!!.targets!![0]!!
                if (!AppPrefs.isTalneVikUser() && studiedOnTbTarget.entityCount != null && studiedOnTbTarget.entityCount!!.allPYPCategoriesTestCount != 0) {
                    list.add(
                        PYPTestCardItem(
                            testAnalysis?.data?.testDetails?.target?.get(0)?.title
                                ?: studiedOnTbTarget.courseName,
                            17000,
                            studiedOnTbTarget.entityCount!!.allPYPCategoriesTestCount,
                            "Test Analysis"
                        )
                    )
                    isStudiedOnTb = true
                }
            }

            // Otherwise the reattempt card shows completed and allowed attempts, resume state and
            // the purchase flags.
            if (!isStudiedOnTb) testState?.data?.let {
                list.add(
                    ReattemptTestCardItem(
                        testName ?: "",
                        category,
                        it.attemptsCompleted,
                        it.maxAllowedAttempts,
                        reattemptResumeStateData?.isResumable ?: false,
                        reattemptResumeStateData?.preventStartTestPopupDataForReattempt,
                        AppPrefs.isTalneVikUser(),
                        isGlobalPassAvailable, isTalneVikAvailable,
                        testSubtitle = reattemptSubtitle ?: ""
                    )
                )
            }
        }

        // From the second attempt on, attempt chips labelled "Analysis" are added, followed by the
        // date row when a date is known.
        testState?.data?.attemptsCompleted?.let {
            if (it > 1) {
                addAttemptsChips(it, list, "Analysis")
                if (analysisPrefix!!.isNotEmpty()) addAttemptDate(list)
            }
        }

        addEditorNote(list)

        // The quick status row appears only when the attempt is not locked.
        if (!isAttemptLocked) buildAnalysisItems(list, testAnalysis!!)

        // The TalneVik pitch row is added for users who are not TalneVik users.
        if (!AppPrefs.isTalneVikUser()) {
            list.add(TalneVikPitchItem())
        }

        addPdfDownload(list, questionsResponse)

        addPersonalitySkills(list, personalitySkills)

        addTestDiscussion(list, testAnalysis!!)

        // Upper Stats
        if (questionsResponse!!.data.containsSections) collectResultItems(
            testAnalysis!!,
            list,
            analysisId
        )

        // goalId is set only by addSuperOnPitchMockTest further down, so this block depends on
        // whether an earlier build found goal cards.
        if (goalId.isNullOrBlank()) addPremiumClasses(list, recommendResponse)

        collectStrengthData(list, testAnalysis!!, analysisId)

        // Suspends while the goal cards are fetched; this is the only network call made while the
        // rows are assembled.
        addSuperOnPitchMockTest(list)

        // An unlocked attempt gets the overall compare graph and rank predictor; a locked one gets
        // the sectional compare graph, and only when sectional percentiles were loaded.
        if (!isAttemptLocked) {
            buildCompareGraph(testAnalysis!!, list)

            addRankPredictor(testAnalysis!!, list)
        } else if (percentileSection != null) {
            addCompareGraphItems(percentileSection!!, list, reattemptTestCardItemData)
        }

        // Precondition: feedbacks was stored by getTestAnalysis.
        addRatingItem(feedbacks!!, list)

        addDoubtItems(doubtsAnalysis, list)

        // The cached AnalysisData and the returned one wrap the same list object.
        analysisData = AnalysisData(
            list,
            questionsResponse?.data?.savedTestLang,
            isFeedbackEmpty(feedbacks)
        )
        return AnalysisData(
            list,
            questionsResponse?.data?.savedTestLang,
            isFeedbackEmpty(feedbacks)
        )
    }

    fun getWelnoNex(): WelnoNexResponse? {
        return welnoNex
    }

    fun getTestIds(): List<String>? {
        return sectionNames
    }

    fun getTestName2(): String? {
        return testName
    }

    /**
     * Applies a bookmark change to the drawer: the matching question row in the drawer list and in
     * the cached section rows, and the saved count of the section header. Returns the live drawer
     * list.
     */
    fun updateBookmarkStatus(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent): List<Any> {
        val quesId = savedQuestionBookmarkUnbookmarkEvent.questionId
        val isBookmark = savedQuestionBookmarkUnbookmarkEvent.isBookmark

        var sectionItem: TestSolutionNavDrawerSectionItem? = null
        var sectionItemIndex = -1
        for (i in navDrawerItems.indices) {
            val navDrawerItem = navDrawerItems[i]
            if (navDrawerItem is TestSolutionNavDrawerSectionItem) {
                val item = navDrawerItem
                if (item.sectionTitle == savedQuestionBookmarkUnbookmarkEvent.sectionName) {
                    sectionItem = item
                    sectionItemIndex = i
                }
            }

            // The walk stops at the first matching question row, so the section header has to come
            // before it, which holds because expanded rows sit right below their header.
            if (navDrawerItem is TestSolutionNavDrawerQuestionItem) {
                val item = navDrawerItem
                if (item.quesId == quesId) {
                    item.isBookmarked = isBookmark
                    break
                }
            }
        }

        var items: MutableList<Any>? = null
        // The cached rows are updated too, so the flag is still correct the next time the section
        // is expanded.
        if (groupedCache.keys.contains(savedQuestionBookmarkUnbookmarkEvent.sectionName)) {
            items = groupedCache.get(savedQuestionBookmarkUnbookmarkEvent.sectionName)
            if (items != null) {
                for (obj: Any? in items) {
                    if (obj is TestSolutionNavDrawerQuestionItem) {
                        val item = obj
                        if (item.quesId == savedQuestionBookmarkUnbookmarkEvent.questionId) {
                            item.isBookmarked = savedQuestionBookmarkUnbookmarkEvent.isBookmark
                        }
                    }
                }
                groupedCache.put(savedQuestionBookmarkUnbookmarkEvent.sectionName, items)
            }
        }

        // The saved count moves by one per event, with no check that the flag actually changed.
        if (sectionItem != null && sectionItem.sectionTitle == savedQuestionBookmarkUnbookmarkEvent.sectionName) {
            if (isBookmark) {
                sectionItem.savedCount = sectionItem.savedCount + 1
            } else {
                sectionItem.savedCount = sectionItem.savedCount - 1
            }
            navDrawerItems[sectionItemIndex] = sectionItem
        }

        return navDrawerItems
    }

    suspend fun getUpgradeSuperPopupData(): ArrayList<SuperUpgradePopupDataItem> {
        return withContext(ioDispatcher) {
            val superUpgradeText = ArrayList<SuperUpgradePopupDataItem>()
            superUpgradeText
        }
    }

    /**
     * Toggles section and it's question items in the navigation drawer
     */
    fun toggleSection(testSolutionNavDrawerSectionItem: TestSolutionNavDrawerSectionItem, show: Boolean): List<Any> {
        // Expands or collapses one section, sets its isOpened flag and returns the live drawer
        // list.
        for (i in navDrawerItems.indices) {
            val navDrawerItem: Any = navDrawerItems.get(i)
            if (navDrawerItem is TestSolutionNavDrawerSectionItem) {
                val item = navDrawerItem
                if (item.sectionTitle == testSolutionNavDrawerSectionItem.sectionTitle) {
                    item.isOpened = show
                    // Expanding inserts the cached rows right after the header (index i + 1 + j);
                    // a section with no cached rows is only marked open.
                    if (show) {
                        val responseList: List<Any>? = getSectionQuestions(testSolutionNavDrawerSectionItem.sectionTitle)
                        if (responseList == null || responseList.isEmpty()) {
                            continue
                        }

                        for (j in responseList.indices) {
                            val viewItem: Any = responseList[j]
                            if (viewItem is TestSolutionNavDrawerQuestionItem) {
                                navDrawerItems.add(1 + i + j, viewItem)
                            }
                        }
                    } else {
                        // Collapsing removes every question row whose sectionTitle matches, and
                        // stops the walk once something was removed.
                        val removeItemList: MutableList<Any> = ArrayList()
                        for (listItem: Any in navDrawerItems) {
                            if (listItem is TestSolutionNavDrawerQuestionItem) {
                                val questionItem = listItem
                                if (questionItem.sectionTitle ==
                                    testSolutionNavDrawerSectionItem.sectionTitle
                                ) {
                                    removeItemList.add(listItem)
                                }
                            }
                        }
                        if (removeItemList.isNotEmpty()) {
                            navDrawerItems.removeAll(removeItemList)
                            break
                        }
                    }
                }
            }
        }
        return navDrawerItems
    }

    /**
     * Builds the user's own leaderboard row from the base questions analysis, or returns null when
     * it has none. The tooltip text is set only from the second attempt.
     */
    fun buildLeaderBoardRankItem(): LeaderBoardRankItem? {
        var testSolutionActivity2InfoText = ""
        val IN_ATTEMPT = "Rank in Attempt "
        if (attemptNumber > 1) {
            testSolutionActivity2InfoText =
                """
                       $IN_ATTEMPT$attemptNumber is the rank you
                       would have obtained in Attempt 1
                       based on the score of Attempt $attemptNumber
            """.trimIndent()
        }

        val analysis: Analysis? = questionsResponse?.data?.analysis
        if (analysis != null) {
            // The score is the marks as text, followed by averageScore, which holds maxMarks as
            // set by buildAnalysisItems.
            return LeaderBoardRankItem(
                "",
                analysis.marks.toString(),
                averageScore,
                "",
                analysis.rank,
                false,
                false,
                false,
                testSolutionActivity2InfoText
            )
        }
        return null
    }

    fun isSubscribed(): Boolean {
        // Returns the ASM flag of the latest questions response.
        return isAsm
    }

    fun getAnalysisData(): AnalysisData? {
        return analysisData
    }

    fun isLiveTest(): Boolean {
        return isLiveTest
    }

    fun isPremiumEnabled(): Boolean {
        // Reads the pass state from AppPrefs, not from any response stored here.
        return AppPrefs.hasValidPass()
    }

    fun getLanguages(): ArrayList<String>? {
        return questionsResponse?.data?.languages
    }

    fun hasSelectedLangTips(answer: Answer): Boolean {
        // True when the answer's solutions carry selected-language tips.
        val hasSelectedLangTips =
            if (answer.solutions.selectedLangTips != null) true else false
        return hasSelectedLangTips
    }

    /**
     * Sets the bookmark flag on the matching rows of questionItems and on their saved content;
     * nothing happens before the list is built.
     */
    fun markQuestionBookmarked(quesId: String) {
        if (!questionItems.isEmpty()) {
            for (item: Any? in questionItems) {
                if (item is TestSolutionQuestionItem) {
                    if (item.quesId == quesId) {
                        item.bookmarked = true
                        val savedQuestionAllLangContent: SavedQuestionAllLangContent? = item.savedQuestionAllLangContent
                        if (savedQuestionAllLangContent != null) {
                            savedQuestionAllLangContent.question.isBookMarked = true
                            savedQuestionAllLangContent.answer.isBookMarked = true
                        }
                    }
                }
            }
        }
    }

    fun getAttemptNumber(): Int {
        return attemptNumber
    }

    /**
     * Clears the bookmark flag on the matching rows of questionItems and on their saved content.
     */
    fun unmarkQuestionBookmarked(quesId: String) {
        if (!questionItems.isEmpty()) {
            for (item: Any? in questionItems) {
                if (item is TestSolutionQuestionItem) {
                    if (item.quesId == quesId) {
                        item.bookmarked = false
                        val savedQuestionAllLangContent: SavedQuestionAllLangContent? = item.savedQuestionAllLangContent
                        if (savedQuestionAllLangContent != null) {
                            savedQuestionAllLangContent.question.isBookMarked = false
                            savedQuestionAllLangContent.answer.isBookMarked = false
                        }
                    }
                }
            }
        }
    }

    fun getTestTitle(): String? {
        // Returns goalId, the id of the first goal card, not a test title.
        return goalId
    }

    fun getTestSlug(): String? {
        return testSlug
    }

    fun logCategoryView(category: String) {
    }

    /**
     * Label for the test's plan: "Live" wins over "Free", and anything else is "Paid".
     */
    private fun getPlanLabel(isFree: Boolean, isLiveTest: Boolean): String {
        return when {
            isLiveTest -> "Live"
            isFree -> "Free"
            else -> "Paid"
        }
    }
}
