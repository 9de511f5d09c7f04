package com.dornerio.tbapp.repo.repositories

import app.api2.DoubtApi2
import app.api2.GoalApi
import app.api2.TestApi
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.models.tests.solutions.WelnoNexResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.norveRa.SuperUpgradePopupDataItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class WelnoNexRepo(
    private val cert: CommonCodeService
) : BaseRepo() {

    private var apiService = cert.getGoalApi() as GoalApi
    private var analysisApi = cert.getTestApi() as TestApi
    private val bookmarkStore = RoomDBService.getPypApiInstance(cert)
    private val cacheStore =
        RoomDBService.getBrisaZoRepositoryInstance(cert)
    private val resultMapper = cert.getDoubtApi2() as DoubtApi2
    private val analyticsTracker2 = RoomDBService.getDoubtRepositoryInstance(cert) as DoubtRepository
    private val apiClient = RoomDBService.getTestSelectCoreInstance(cert) as TestBookSelectRepo
    private val analysisHelper =
        RoomDBService.getTestLeaderBoardRepoInstance(cert)

    private var percentileSection: PercentileSectionResponse? = null
    private var welnoNex: WelnoNexResponse? = null

    private var headlineText: String? = null
    private var questionItems: List<Any>? = null
    private var testName: String? = null
    private var analysisId: String? = null
    private var studentTargets: StudentTargetsResponse? = null

    // Position of the section header with the given name in the question items
    fun getSectionIndex(sectionName: String): Int? {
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

    fun getAnswerTimeBucket(answer: Answer, question: Question): Int? {
        val status = answer.studentResStatus
        val avgTime = answer.stats.averageTime
        val studentTime = answer.studentResponse.time
        // Time-based results need both times; a zero average or a zero student time means no
        // bucket can be computed, so every status returns null.
        val hasTimes = avgTime != 0.0 && studentTime != 0.0

        // Any status other than the four listed yields null.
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
                // Unattempted answers map straight from the two times rather than through the time
                // bucket used by the other statuses.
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

    fun getAnswerLevel(answer: Answer, question: Question): Int? {
        val status = answer.studentResStatus
        val avgTime = answer.stats.averageTime
        val studentTime = answer.studentResponse.time
        val hasTimes = avgTime != 0.0 && studentTime != 0.0
        // Same status and time rules as the time bucket icon, but picks a text resource per status
        // instead of an icon.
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
     * Unknown filter names fall back to the "correct" title rather than failing.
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

    suspend fun getSuperUpgradePopupHeadlineData(): ArrayList<SuperUpgradePopupDataItem> =
        withContext(ioDispatcher) {
            return@withContext superUpgradePopupHeadline()
        }

    fun getHeadlineText(): String? {
        return headlineText
    }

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
            // The attempt number comes from the caller's count when the attempt is locked;
            // otherwise from the test state's completed attempts, falling back to 1 when the state
            // or its count is missing.
            setAttemptNumber(if (isAttemptLocked) attemptsCount else (getTestState()?.data?.attemptsCompleted ?: 1))

            // Analysis, feedback and recommendation requests start together on the IO dispatcher;
            // only the analysis is awaited first, because the later steps depend on its contents.
            val getTestAnalysisData = async {
                fetchTestAnalysisData(
                    examId, subjectId, testAnalysisType, locale, attemptId
                )
            }
            val feedbacks = async { fetchFeedbacks(examId, testAnalysisType, locale, attemptId) }
            val recommendResponseData = async { fetchRecommendations(examId, studentId) }

            val getTestAnalysis = getTestAnalysisData.await()
            val doubtsOnAnalysis = if (getTestAnalysis.data?.ts?.solveLia == null) {
                null
            } else {
                // Starts only after the analysis response is in, since the doubts fetch needs the
                // awaited analysis data; skipped when there is no subject analysis. Awaiting at
                // once makes it run in sequence, not alongside the other requests.
                async { fetchDoubtsOnAnalysis(getTestAnalysisData) }.await()
            }
            val targetId = getTestAnalysis.data?.testDetails?.target?.getOrNull(0)?.id
            // Student targets are fetched only when the test names at least one target, and only
            // the first target's id is used. With no target this stays null.
            val studentTargets = targetId?.let { id -> safeAsync { studentTargetsCoroutine(id) } }?.await()

            val shouldFetchPersonality =
                getTestAnalysis.data?.testDetails?.hasPersonalitySection ?: false
            // Personality skills are requested only when the test details mark a personality
            // section; a missing flag counts as false.
            val personalitySkillsResponse: PersonalitySkillsResponse? = if (shouldFetchPersonality) {
                async { fetchPersonalitySkills(examId) }.await()
            } else {
                null
            }

            // Recommendations are awaited last so their request overlaps the dependent analysis
            // steps above.
            val recommendResponse = recommendResponseData.await()

            isAnalysisReady(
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
}
