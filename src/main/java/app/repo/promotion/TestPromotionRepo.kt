package app.repo.promotion

import android.content.res.Resources
import app.api2.ReferralApi
import app.api2.TestsApi
import app.dashboard.RecommendationRepo
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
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

    private var testTargets: TestQuestions.Data? = null
    private var targetsTestId: String? = null
    private var attemptNumber: Int = 1

    fun peekTestPromotionService(): TestsApi = testPromotionService

    fun getAttemptNumber(): Int = attemptNumber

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
        addAnalysis(testId, isUserCurrentlyPaid, items)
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
        addAnalysis(testId, isUserCurrentlyPaid, items)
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
     * analysis of that attempt leads the list, in full for paid users.
     */
    private suspend fun addAnalysis(testId: String, fullAnalysis: Boolean, items: MutableList<Any>) {
        val state = testPromotionService.getTestState(testId)
        attemptNumber = state.data.attemptsCompleted.coerceAtLeast(1)
        items.add(testPromotionService.getDraroTo(testId, fullAnalysis, attemptNumber))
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
