package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.passes.models.TalneVikPitchItem
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.PYPTestCardItem
import com.dornerio.tbapp.models.tests.ReattemptResumeStateData
import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.WelnoNexResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.network.BaseRepo
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import prefs.UserSettings
import app.api2.GoalApi
import app.api2.PypApi
import app.api2.TestApi

/**
 * Holds the last loaded test data in mutable fields; getTestAnalysisData reads those fields, so
 * the loads it depends on must finish first.
 */
class WelnoNexRepo : BaseRepo() {
    private val apiService: GoalApi?
    private val cacheStore: FeedbackService?
    private val analyticsTracker2: DoubtRepository?
    private val apiClient: ComponentSeenRepository?
    private var analysisApi: TestApi?
    private var bookmarkStore: PypApi?
    private val analyticsTracker: Lazy<AnalyticsTracker>?
    private var testAnalysis: GetTestAnalysisData?
    private var welnoNex: WelnoNexResponse? = null
    private var analysisData: AnalysisData?
    private var recommendResponse: RecommendResponse? = null
    private var doubtsAnalysis: DoubtsResponseOnAnalysis? = null
    private var personalitySkills: PersonalitySkillsResponse? = null
    private var feedbacks: Feedbacks? = null
    private var questionsResponse: QuestionsResponse? = null
    private var testState: TestState?
    private var studentTargets: StudentTargetsResponse? = null
    private var goalId: String? = null
    private var testSlug: String? = null
    private var averageScore: Float
    private var percentileSection: PercentileSectionResponse?
    private var category: String? = null
    private var testName: String? = null
    private var isAttemptLocked: Boolean
    private var groupedCache: HashMap<String, MutableList<Any>>
    private var sectionNames: List<String>? = null
    private var analysisPrefix: String? = null
    private var analysisId: String? = null
    private var reattemptSubtitle: String? = null

    suspend fun getTestQuestions(
        tabId: String?,
        testUUID: String?,
        goalUUID: String?,
        langId: String?,
        studentUUID: String?,
        isInterview: Boolean,
        assignTestPassId: String?,
        testType: String?,
        source: String?,
        useApi2: Boolean
    ): WelnoNexResponse? {
        return withContext(ioDispatcher) {
            val questions = withContext(Dispatchers.Default) {
                analysisApi!!.getTestQuestions(
                    tabId,
                    testUUID,
                    langId,
                    studentUUID,
                    assignTestPassId,
                    testType,
                    source
                )
            }
            // The lock flag is set from this response before the percentile fetch, and later
            // decides which compare items the analysis shows.
            setAttemptLocked(questions.data.noOverallAnalysis)
            // Sectional percentiles are fetched only when the test reports a sectional rank;
            // otherwise percentileSection keeps its earlier value.
            if (questions.data.hasSectionalRank) {
                setPercentileSection(withContext(Dispatchers.Default) {
                    analysisApi!!.getPercentileSection(tabId)
                })
            }
            // Saved questions are loaded in parallel within the same scope
            val savedQuestions = async {
                analysisApi!!.getSavedQuestions(tabId, assignTestPassId, testType, source)
            }
            // Awaiting here suspends until the saved questions arrive; the response is built only
            // once both results are present.
            buildWelnoNexResponse(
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

    /**
     * Returns the cached state, which may be null; the suspend overload fetches from the API
     * instead.
     */
    fun getTestState(): TestState? {
        return testState
    }

    suspend fun getTestState(testId: String?): TestState {
        return withContext(ioDispatcher) {
            // testId is asserted non-null, so a null id throws rather than returning a state.
            safeAsync {
                analysisApi!!.getTestState(
                    (testId)!!,
                    UserSettings.isTalneVikUser(),
                    false
                )
            }.await()
        }
    }

    suspend fun getTestAnalysisData(
        reattemptTestCardItemData: SectionViewData?,
        preventReattemptDataForExpiredUser: ReattemptResumeStateData?
    ): AnalysisData? {
        val list = ArrayList<Any?>()
        var isGlobalPassAvailable = false
        var isTalneVikAvailable = false

        // Purchase flags are collected before the null check so the reattempt card can offer a
        // global pass or Pass Pro route; "goalSubs" entries set neither flag.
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

        // Returns null until both the questions and the analysis have been loaded; the reattempt
        // and PYP cards are never built from partial data.
        if (questionsResponse == null || testAnalysis == null) return null
        if (testState?.data?.isReattemptable ?: false) {
            // When the student's target has PYP tests, the PYP card is shown
            // instead of the reattempt card
            var isStudiedOnTb = false
            // Only the first target is checked; an empty or null target list falls through to the
            // reattempt card.
            if (studentTargets != null && studentTargets!!.studentTargetsData != null && !studentTargets!!.studentTargetsData!!.targets.isNullOrEmpty() && studentTargets!!.studentTargetsData!!.targets!![0] != null) {
                val studiedOnTbTarget: StudentTarget = studentTargets!!.studentTargetsData!!.targets!![0]!!
                // Pass Pro users and targets with zero PYP tests never get the PYP card, so they
                // see the reattempt card instead.
                if (!UserSettings.isTalneVikUser() && studiedOnTbTarget.entityCount != null && studiedOnTbTarget.entityCount!!.allPYPCategoriesTestCount != 0) {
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

            // The reattempt card is added only when no PYP card was, so the list never holds both.
            if (!isStudiedOnTb) testState?.data?.let {
                list.add(
                    ReattemptTestCardItem(
                        testName,
                        category,
                        it.attemptsCompleted,
                        it.maxAllowedAttempts,
                        preventReattemptDataForExpiredUser?.isResumable ?: false,
                        preventReattemptDataForExpiredUser?.preventStartTestPopupDataForReattempt,
                        UserSettings.isTalneVikUser(),
                        isGlobalPassAvailable, isTalneVikAvailable,
                        testSubtitle = reattemptSubtitle
                    )
                )
            }
        }

        // Attempt chips appear only from the second attempt on; a single attempt shows none.
        testState?.data?.attemptsCompleted?.let {
            if (it > 1) {
                addAttemptsChips(it, list, "Analysis")
                // analysisPrefix is dereferenced with !! here, so it must be set before analysis
                // is built for any test with more than one completed attempt.
                if (analysisPrefix!!.isNotEmpty()) addAttemptDate(list)
            }
        }

        addEditorNote(list)

        if (!isAttemptLocked) addCompareScore(list, testAnalysis!!)

        if (!UserSettings.isTalneVikUser()) {
            list.add(TalneVikPitchItem())
        }

        addPdfDownload(list, questionsResponse)

        addPersonalitySkills(list, personalitySkills)

        addTestDiscussion(list, testAnalysis!!)

        // Upper Stats
        if (questionsResponse!!.data.containsSections) addUpperStats(
            testAnalysis!!,
            list,
            analysisId
        )

        // Premium classes are offered only when no goal id is set; a blank id counts as none.
        if (goalId.isNullOrBlank()) addPremiumClasses(list, recommendResponse)

        addStrengthWeaknessItems(list, testAnalysis!!, analysisId)

        addSuperOnPitchMockTest(list)

        // With the attempt locked, the overall compare graph and rank predictor are skipped, and
        // the sectional percentile data, if fetched, stands in for them.
        if (!isAttemptLocked) {
            buildCompareGraph(testAnalysis!!, list)

            addRankPredictor(testAnalysis!!, list)
        } else if (percentileSection != null) {
            addCompareGraphItems(percentileSection!!, list, reattemptTestCardItemData)
        }

        // feedbacks is dereferenced with !!, so it must be loaded before analysis is built.
        addUserFeedback(feedbacks!!, list)

        addDoubtItems(doubtsAnalysis, list)

        // The result is kept in analysisData as well as returned; both copies share the same list.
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

    fun getTestId(): List<String>? {
        return sectionNames
    }

    fun getTestName2(): String? {
        return testName
    }
}
