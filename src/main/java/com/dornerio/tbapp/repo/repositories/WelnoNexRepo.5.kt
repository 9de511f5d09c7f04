package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.ReattemptResumeStateData
import com.dornerio.tbapp.models.tests.analysis2.AttemptChipItem
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphStats
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.ResponsesItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Stats
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.Section
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionContent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlin.math.roundToInt

class WelnoNexRepo : BaseRepo() {
    private var testAnalysis: GetTestAnalysisData? = null
    private var recommendResponse: RecommendResponse? = null
    private var testState: TestState? = null
    private var analysisId: String? = null
    private var feedbacks: Feedbacks? = null
    private var doubtsAnalysis: DoubtsResponseOnAnalysis? = null
    private var personalitySkills: PersonalitySkillsResponse? = null
    private var isLiveTest: Boolean = false
    private var reattemptSubtitle: String? = null
    private var studentTargets: StudentTargetsResponse? = null
    private var category: String? = null
    private var percentileSection: PercentileSectionResponse? = null
    private val analysisHelper = TestAnalysisHelper()
    /**
     * Built lists are held here under string keys.
     */
    private var cachedItems: HashMap<String, List<Any>> = HashMap()
    /**
     * This is the attempt currently selected. Zero means no chip matches, so no chip is
     * highlighted.
     */
    private var attemptNumber: Int = 0

    private fun addTestDiscussion(
        converted: MutableList<Any>,
        data: GetTestAnalysisData
    ) {
        // The heading is added only when there is at least one discussion entry, so an empty or
        // null list adds nothing at all.
        if (!data.data?.analysis?.testDiscussion.isNullOrEmpty()) {
            converted.add(HeadingItem(R.string.test_discussion, false, null))
            // The divider is set on every item except the last, so no divider follows the final
            // discussion entry.
            data.data?.analysis?.testDiscussion?.forEachIndexed { index, it ->
                converted.add(
                    TestAnalysis2DiscussionItem(
                        testDiscussion = it,
                        divider = index != (data.data?.analysis?.testDiscussion?.size ?: 0) - 1,
                        category = category
                    )
                )
            }
        }
    }

    private fun buildTopperCompareStats(
        latestSectionObj: Section?
    ): CompareGraphStats {
        // Every missing field falls back to zero, so a null section still yields a complete stats
        // object. The one exception is tscore, which stays null.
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
            attempt = latestSectionObj?.topperAnalysis?.attempt?.roundToInt() ?: 0,
            partiallyCorrect = latestSectionObj?.topperAnalysis?.partiallyCorrect?.roundToInt() ?: 0,
            tscore = latestSectionObj?.topperAnalysis?.tScore?.roundToInt(),
        )
    }

    private fun isQuestionSaved(
        savedQuestionResponse: SavedQuestionsListResponse?,
        questionId: String
    ): Boolean {
        // Returns false when the response, its data or its id list is null or empty, and otherwise
        // checks whether the list contains the id.
        return (!savedQuestionResponse?.data?.qids.isNullOrEmpty() && savedQuestionResponse?.data?.qids?.contains(questionId) == true)
    }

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
            attempt = latestSectionObj?.attempt ?: 0,
            partiallyCorrect = latestSectionObj?.partiallyCorrect?.roundToInt() ?: 0,
            tscore = latestSectionObj?.tScore?.roundToInt()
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
                // The "en" entry is added only when solution text exists and question content is
                // present. Otherwise the map stays empty, while the raw question and answer are
                // still attached.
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

    private fun buildAttemptChips(attempt: Int, category: String): MutableList<Any> {
        val list = mutableListOf<Any>()
        // Chips run from the latest attempt down to 1, so the newest attempt comes first; an
        // attempt of 0 or less yields an empty list. Only the chip equal to the stored
        // attemptNumber is marked selected.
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
            attempt = latestSectionObj?.averageAnalysis?.attempt?.roundToInt() ?: 0,
            partiallyCorrect = latestSectionObj?.averageAnalysis?.partiallyCorrect?.roundToInt() ?: 0,
            tscore = latestSectionObj?.averageAnalysis?.tScore?.roundToInt()
        )
    }

    private fun getCorrectPercentText(stats: Stats): String? {
        // Both checks must pass for a text to be built; with no students the division is skipped,
        // and with zero correct answers null is returned so no "0%" line is shown. Example: 37
        // correct out of 120 students gives 30.83, truncated by toInt to "30% got it right".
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
        // When the partial-correctness criterion holds, the overtime icon is used no matter what
        // the time state is.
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
        if (partiallyCorrectCriteria) {
            return R.drawable.ic_ts_overtime
        } else {
            // SUPERFAST and ONTIME share the same incorrect icon; only SLOW is shown differently.
            return when (timeState) {
                Questions.TimeState.SUPERFAST -> R.drawable.ic_intime_incorrect
                Questions.TimeState.ONTIME -> R.drawable.ic_intime_incorrect
                Questions.TimeState.SLOW -> R.drawable.ic_ts_overtime
            }
        }
    }

    private fun buildLeaderboardItems(
        rankList: GetLeaderBoardData,
        leaderboardFor: SectionViewData,
        leaderboardCategory: String,
        openCatScore: Boolean,
        reattemptData: ReattemptResumeStateData,
        courseBuyCtas: List<PurchaseInfo>,
        category: String?
    ): Any {
        val items = mutableListOf<Any>()
        val sectionList = mutableListOf<SectionData>()
        // The sections come from the stored percentile response, so the list is empty until that
        // response is set. Null ids and titles become empty strings, and only the section whose id
        // matches leaderboardFor is marked selected.
        percentileSection?.data?.sectionalResult?.forEach {
            sectionList.add(
                SectionData(
                    id = it?.id ?: "",
                    title = it?.title ?: ""
                ).apply {
                    selected = (it?.id == leaderboardFor.id)
                }
            )
        }
        // The section selector is always placed first, ahead of the helper-built rows.
        items.add(
            SectionListData(
                sections = sectionList,
                position = leaderboardFor.position
            )
        )
        // The stored testState and attemptNumber are passed along, so the rows reflect whichever
        // attempt is currently selected.
        items.addAll(
            analysisHelper.buildLeaderBoardItems(
                testState = testState,
                leaderBoardData = rankList,
                subTitle = leaderboardCategory,
                selectedAttempt = attemptNumber,
                openCatScore = openCatScore,
                reattemptData = reattemptData,
                courseBuyCtas = courseBuyCtas,
                category = category
            )
        )
        return items
    }

    private fun getScoreIconRes(sectionLeaderboardDescCorrect: Double, myRankCorrect: Double): Int {
        return when {
            // A correct count below the leaderboard's value gets the incorrect icon. An equal or
            // higher count gets the other icon.
            myRankCorrect < sectionLeaderboardDescCorrect -> R.drawable.ic_intime_incorrect
            else -> R.drawable.ic_ts_overtime
        }
    }

    /**
     * This only stores its arguments and always returns true. The other builders read this stored
     * state.
     */
    private fun setAnalysisData(
        testAnalysis: GetTestAnalysisData,
        recommendResponse: RecommendResponse,
        analysisId: String,
        feedbacks: Feedbacks,
        doubtsResponse: DoubtsResponseOnAnalysis,
        personalities: PersonalitySkillsResponse,
        isLiveTest: Boolean,
        reattemptSubtitle: String,
        studentTargets: StudentTargetsResponse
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
     * Values above 60 are split into whole minutes and leftover seconds, e.g. 125 gives "2:5" and
     * 120 gives "2", with the seconds part left off when it is zero. Exactly 60 falls to the other
     * branch.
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
        // Values up to 60 are shown as seconds under a "00:" prefix, with one-digit values padded,
        // e.g. 7 gives "00:07" and 42 gives "00:42".
        if (rawTime < 10) {
            "00:0$rawTime"
        } else {
            "00:$rawTime"
        }
    }
}
