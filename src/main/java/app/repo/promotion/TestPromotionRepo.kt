package app.repo.promotion

import android.content.res.Resources
import app.api2.GoalApi
import app.api2.PassScreenApi
import app.api2.ReferralApi
import app.api2.TestsApi
import app.dashboard.RecommendationRepo
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.StudentRepo
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import java.util.Date
import kotlinx.coroutines.withContext

/**
 * Loads the items of the test promotion screen (the list shown after a test): the test's mini
 * analysis, the referral card, live and upcoming classes of the test's target and, for the
 * recommended variant, the recommended content; for a scholarship test its merit list. The test's
 * goal and target and the attempt number are kept from the last load until resetCachedData.
 */
class TestPromotionRepo(private val resources: Resources) : BaseRepo() {

    internal val testPromotionService: TestsApi = getRetrofit().create(TestsApi::class.java)
    private val referralService: ReferralApi = getRetrofit().create(ReferralApi::class.java)
    internal val masterclassSeriesRepo = AllMasterclassSeriesRepo()
    internal val productsRepo = ProductsRepo()
    private val recommendationRepo by lazy { RecommendationRepo(resources) }
    internal val passScreenApi: PassScreenApi = getRetrofit().create(PassScreenApi::class.java)
    private val goalService: GoalApi = getRetrofit().create(GoalApi::class.java)
    internal val studentRepo = StudentRepo()

    private var testTargets: TestQuestions.Data? = null
    private var targetsTestId: String? = null
    private var attemptNumber: Int = 1

    fun peekTestPromotionService(): TestsApi = testPromotionService

    fun getAttemptNumber(): Int = attemptNumber

    fun peekClassRepo(): AllMasterclassSeriesRepo = masterclassSeriesRepo

    fun peekCourseModuleRepo(): ProductsRepo = productsRepo

    fun peekQuizRepo(): StudentRepo = studentRepo

    fun peekPassesPageService(): PassScreenApi = passScreenApi

    /** The passes page is read whole, as the passes screen reads it. */
    fun peekPassProjection(): String = ""

    /** The recommended tests are read with the fields of the recommendation list. */
    fun peekTestSeriesProjection(): String = recommendationRepo.fieldSelectionQuery()

    /** Super passes recommended for the test's goal: the goal's card with its subscriptions. */
    suspend fun peekRecommendedSuperPasses(testId: String): GoalWithSubData {
        val goalId = getGoalId(testId) ?: getGoalId()
        return goalService.getGoalsWithSubscriptionInfo(
            goalIds = goalId, categoryIds = null, isRecommended = true, limit = 1, skip = 0
        ).data ?: GoalWithSubData()
    }

    /** The referral card of the test's analysis page. */
    suspend fun peekReferralAnalysis(testId: String, isSkill: Boolean): ReferralCardResponse =
        referralService.getReferredCardComponent(
            testId, "test", "testAnalysis", AppPrefs.getMyReferralId(), checkSkillCourse = isSkill
        )

    /** Id of the goal of the last test loaded, else the goal the user has selected. */
    fun getGoalId(): String =
        testTargets?.targetSuperGroup?.firstOrNull()?.id ?: AppPrefs.getSelectedGoalId()

    fun getGoalTitle(): String = testTargets?.targetSuperGroup?.firstOrNull()?.title.orEmpty()

    fun getTargetId(): String = testTargets?.target?.firstOrNull()?.id.orEmpty()

    /** Goal id of the test: reads the test's targets once per test id. */
    suspend fun getGoalId(testId: String): String? {
        if (targetsTestId != testId || testTargets == null) {
            testTargets = withContext(ioDispatcher) { testPromotionService.getTargetsForTest(testId) }.data
            targetsTestId = testId
        }
        return testTargets?.targetSuperGroup?.firstOrNull()?.id
    }

    /** Goals the user holds an active subscription of. */
    suspend fun getTargetIds(): List<String> = PurchasedGoalsCoroutine().invoke()

    suspend fun getCourseModuleEntity(courseId: String, moduleId: String, projection: String): Any =
        withContext(ioDispatcher) {
            productsRepo.getCourseEntitySpecificResponseWithSafeProductAPI(courseId, moduleId, projection, "")
        }

    fun resetCachedData() {
        testTargets = null
        targetsTestId = null
        attemptNumber = 1
    }

    suspend fun getTestPromotionData(
        testId: String, isTestLive: Boolean, endTime: Date, type: String, courseId: String,
        isPurchased: Boolean, goalId: String, offset: Int, isUserCurrentlyPaid: Boolean, hasOptedWatch: Boolean
    ): List<Any> {
        val items = ArrayList(
            getTestPromotionDataWithoutRecommendation(
                testId, isTestLive, endTime, type, courseId, isPurchased, goalId, offset, isUserCurrentlyPaid, hasOptedWatch
            )
        )
        items.addAll(withContext(ioDispatcher) { recommendationRepo.fetchRecommendations(testId, type) })
        return items
    }

    suspend fun getTestPromotionDataWithoutRecommendation(
        testId: String, isTestLive: Boolean, endTime: Date, type: String, courseId: String,
        isPurchased: Boolean, goalId: String, offset: Int, isUserCurrentlyPaid: Boolean, hasOptedWatch: Boolean
    ): List<Any> = withContext(ioDispatcher) {
        val items = ArrayList<Any>()
        addAnalysis(testId, isUserCurrentlyPaid, items, isTestLive, isScholarship = false)
        addReferralCard(testId, items)
        addLessons(offset, items)
        items
    }

    suspend fun getTestPromotionDataForScholarshipTest(
        testId: String, isTestLive: Boolean, endTime: Date, type: String, courseId: String,
        isPurchased: Boolean, scholarshipId: String, goalId: String, offset: Int, isUserCurrentlyPaid: Boolean,
        hasOptedWatch: Boolean
    ): List<Any> = withContext(ioDispatcher) {
        val items = ArrayList<Any>()
        addAnalysis(testId, isUserCurrentlyPaid, items, isTestLive, isScholarship = true)
        // The merit list is published once the test is over.
        if (!isTestLive) {
            runCatching { testPromotionService.getScholarshipLeaderBoard(testId, true) }.getOrNull()?.let { items.add(it) }
        }
        addReferralCard(testId, items)
        addLessons(offset, items)
        items
    }

    /**
     * The attempt number comes from the test's state (attempts completed, at least 1); the mini
     * analysis of that attempt leads the list, in full for paid users. The card is told whether the
     * screen is a live module and a scholarship test (its thank-you text).
     */
    private suspend fun addAnalysis(
        testId: String, fullAnalysis: Boolean, items: MutableList<Any>, isLiveModule: Boolean, isScholarship: Boolean
    ) {
        val state = testPromotionService.getTestState(testId)
        attemptNumber = state.data.attemptsCompleted.coerceAtLeast(1)
        items.add(testPromotionService.getDraroTo(testId, fullAnalysis, attemptNumber).also {
            it.data.draroTo.isLiveModule = isLiveModule
            it.data.draroTo.isScholarship = isScholarship
        })
    }

    /** The referral card is an extra: a failure leaves it out. */
    private suspend fun addReferralCard(testId: String, items: MutableList<Any>) {
        runCatching {
            referralService.getReferredCardComponent(testId, "test", "testAnalysis", AppPrefs.getMyReferralId())
        }.getOrNull()?.let { items.add(it) }
    }

    /** Live and upcoming classes of the test's target; left out when there are none or they fail to load. */
    private suspend fun addLessons(offset: Int, items: MutableList<Any>) {
        val targetId = getTargetId()
        if (targetId.isEmpty()) return
        runCatching { masterclassSeriesRepo.fetchLessons(targetId, "live,upcoming", offset) }.getOrNull()
            ?.details?.takeIf { it.lessons.isNotEmpty() }?.let { items.add(it) }
    }
}
