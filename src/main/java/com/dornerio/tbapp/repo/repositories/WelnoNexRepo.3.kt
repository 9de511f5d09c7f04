package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.courses.AllPopularClasses
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionChipItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalSummaryData
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.analysis2.tests.SectionalItem
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.others.SpecificExam
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.R
import prefs.MySharedPreferences
import java.text.DecimalFormat

class WelnoNexRepo : BaseRepo() {

    /**
     * Read by the rank predictor and sectional analysis. addSectionalAnalysis dereferences it with
     * !!, so it must be set before that runs.
     */
    private var questionsResponse: QuestionsResponse? = null
    /**
     * lateinit, so addSectionChips throws UninitializedPropertyAccessException if this is not
     * assigned before chips are built.
     */
    private lateinit var tbSelectRepo: TestBookSelectRepo
    private var category: String? = null
    private var testName: String? = null
    private var questionsMap: HashMap<String, List<Any>> = HashMap()
    private var analysisId: String? = null
    private var attemptNumber: Int = 0

    private fun addQuestionItems(analysisList: MutableList<Any>,
                                 sectionsItem: SectionsItem, savedQuestionsResp:SavedQuestionsListResponse,
                                 examId: String?, solutionType: String,
                                 startSectionId: String, startQuestionId: String,
                                 savedQuestionHit: Boolean, specificExamsList: ArrayList<SpecificExam>,
                                 questionType: String, isCMILangIcon: Boolean) {
        sectionsItem.responses?.forEach {
            // The saved state is written onto both the question and the answer so that both views
            // agree with the bookmarked flag passed below.
            val bookmarked = isQuestionSaved(savedQuestionsResp, it.question.id)
            it.question.bookMarked = bookmarked
            it.answer.bookMarked = bookmarked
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
        var predictorDataMap: HashMap<Double, Int>
        var rankMarksData = analysisData.data?.analysis?.rankMarksData
        val marks = questionsResponse?.data?.analysis?.marks

        // No predictor is added when there is no rank table or no student marks. maxMarks missing
        // also aborts on the next line.
        if (rankMarksData.isNullOrEmpty() || marks == null) return

        var maxMarks = analysisData.data?.analysis?.maxMarks ?: return

        predictorDataMap = HashMap()
        val marksSet = HashSet<Double>()

        // Duplicate marks values collapse: the map keeps the rank of the last entry, and the set
        // keeps one copy.
        analysisData.data?.analysis?.rankMarksData?.forEach {
            predictorDataMap[it.marks] = it.rank
            marksSet.add(it.marks)
        }


        val rankPredictorItem = TestAnalysis2RankPredictorItem().apply {
            // Sorted ascending, so first() and last() are the smallest and largest tabulated
            // marks. The set is never empty here because rankMarksData was checked above.
            val marksList = ArrayList(marksSet).also { it.sort() }
            setData(
                    predictorDataMap,
                    marksList,
                    xMin = marksList.first().toFloat().let { if (it > marks) marks else it },
                    xMax = marksList.last().toFloat().let { if (it < marks) marks else it }
            )

            testMaxMarks = maxMarks
            studentMarks = marks
            studentRank = questionsResponse?.data?.analysis?.rank ?:0
            // the chart must reach at least the student's own marks
            if (marks > this.maxMarks) this.maxMarks = marks
            // The tooltip is only shown for repeat attempts. For the first attempt it is empty.
            infoTooltipText = if (attemptNumber > 1) """
                       Rank in Attempt $attemptNumber is the rank you
                       would have obtained in Attempt 1
                       based on the score of Attempt $attemptNumber
                """.trimIndent() else ""
        }
        analysisList.add(rankPredictorItem)
    }

    private fun addPremiumClasses(analysisList: MutableList<Any>, recommendResponse: RecommendResponse?) {
        // The heading and the class list are added together or not at all, and only when premium
        // classes exist.
        if (recommendResponse == null || recommendResponse.data.items == null || recommendResponse.data.items.premiumClasses.isNullOrEmpty()) return

        analysisList.add(
                HeadingItem(
                        headingId = com.dornerio.tbapp.resource_module.R.string.improve_your_score_with,
                        false,
                        null
                )
        )
        analysisList.add(
                AllPopularClasses(recommendResponse.data.items.premiumClasses)
        )
    }

    private fun addSectionalAnalysis(analysisData: GetTestAnalysisData, analysisList: MutableList<Any>, examId: String?) {
        val sectionalItems = ArrayList<Any>()
        // At most one decimal with no trailing zero. For example, 12.0 becomes "12" and 12.34
        // becomes "12.3".
        val format = DecimalFormat("0.#")
        // Throws if questionsResponse has not been loaded.
        val scoredScore = questionsResponse!!.data.analysis?.marks
        val totalScore = analysisData.data?.analysis?.maxMarks
        val overAllScore = format.format(scoredScore) + "/" + format.format(totalScore)
        // No sections means no sectional analysis is added at all.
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
            analysisData.data?.examCutOffs?.sectional?.forEach {
                // Section cut-offs are matched to this section by sectionNo. Entries with a null
                // sNo never match.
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
            // Negative scores get no percentage (sectionAverage stays null) and are flagged
            // through isNSA instead.
            if (!negMarks) {
                // Truncated toward zero. For example, 37.5 out of 50 gives 75, and 37 out of 50
                // gives 74.
                sectionAverage = ((score / maxScore) * 100).toInt()
            }

            sectionalItems.add(
                    SectionalAnalysisSectionDetailsItem(
                            testName = sectionsItem.title,
                            passFailStatus = passState,
                            score = scoredMarksInString,
                            total = totalMarksText,
                            averageScorePercentage = sectionAverage,
                            sectionalCorrelationMap = sectionalCorrelationMap,
                            isNSA = negMarks,
                            scoreLabel = "type_score",
                            overallCutOffMapSection = overallCutOffMap,
                            MySharedPreferences.getCategory() ?: "General"
                    )
            )
        }

        val cutoffMap = ArrayList<CutOffsItem>()
        analysisData.data?.examCutOffs?.overAll?.apply {
            cutOffs?.let { cutOffsItems ->
                cutoffMap.addAll(cutOffsItems)
            }
        }
        // The summary is only added if at least one non-personality section produced an item.
        if (sectionalItems.isNotEmpty()) {


            // A missing flag is treated as not archived.
            val archived = questionsResponse?.data?.noOverallAnalysis ?: false

            analysisList.add(
                    SectionalAnalysisItem(
                            averageScoreLabel = "type_score",
                            overAllScoreText = overAllScore,
                            sectionalItems = sectionalItems,
                            cutoffs = cutoffMap,
                            archived = archived,
                            scoresText = format.format(scoredScore),
                            totalText = format.format(totalScore),
                    )
            )
        }
    }

    private fun collectSections(
            questionsResponse: QuestionsResponse?,
            flattenedAnalysisList: MutableList<Any>,
            examId: String?,
            sectionalCutOffs: List<SectionalItem>?
    ) {
        //attach sectional cutoffs with corresponding section item
        sectionalCutOffs?.forEach {
            // Copies each sectional cut-off onto the section with the same sectionNo. If several
            // cut-offs share a number, the last one wins.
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
        // Nothing is added for an empty list, so no summary appears without sections.
        if (flattenedAnalysisList.isNotEmpty()) {

            val sectionalChipItemList = ArrayList<SectionChipItem>()
            flattenedAnalysisList.forEach {

                if (it is SectionalAnalysisItem) {

                    // Each summary type gets a fixed sectionNo (101 to 103), distinct per type,
                    // alongside the real section numbers. Unknown types add no chip.
                    when (it.type) {
                        "type_score" -> {
                            sectionalChipItemList.add(
                                    SectionChipItem(
                                            name = tbSelectRepo.resources.getString(R.string.score),
                                            sectionNo = 103,
                                            type = "type_score"
                                    )
                            )
                        }

                        "type_rank_percentile" -> {
                            sectionalChipItemList.add(
                                    SectionChipItem(
                                            name = tbSelectRepo.resources.getString(R.string.percentile_rank),
                                            sectionNo = 101,
                                            type = "type_rank_percentile"
                                    )
                            )

                        }
                        "type_tscore" -> {
                            sectionalChipItemList.add(
                                    SectionChipItem(
                                            name = tbSelectRepo.resources.getString(R.string.tscore),
                                            sectionNo = 102,
                                            type = "type_tscore"
                                    )
                            )
                        }
                    }

                } else if (it is SectionsItem) {
                    sectionalChipItemList.add(
                            SectionChipItem(
                                    name = it.title,
                                    sectionNo = it.sectionNo,
                                    type = "type_section_card"
                            )
                    )
                } else {
                    // This object is created but never added, so items of other types produce no
                    // chip.
                    SectionChipItem(name = "", sectionNo = -1, type = "")
                }
            }


            // Same wording as the rank predictor tooltip, and also empty for the first attempt.
            var rankInBefore: String = if (attemptNumber > 1) """
                       Rank in Attempt $attemptNumber is the rank you
                       would have obtained in Attempt 1
                       based on the score of Attempt $attemptNumber
                """.trimIndent() else ""
            analysisList.add(
                    SectionalSummaryData(
                            sectionList = flattenedAnalysisList,
                            chips = sectionalChipItemList,
                            0,
                            attemptNumber = attemptNumber,
                            rankInBeforeText = rankInBefore
                    )
            )
        }
    }

}
