package app.dashboard

import android.content.res.Resources
import app.api2.TestSeriesApi
import app.campaign.CgCampaignRepo
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.TestSeriesListResponse
import com.dornerio.tbapp.repo.repositories.AppBannerRepository
import com.dornerio.tbapp.repo.repositories.NPSRepo
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import com.dornerio.tbapp.repo.repositories.StudentRepo
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import testseries.livepanel.LivePanelRepository

/**
 * The test series explore tab: the enrolled test series, the exam categories and the popular test
 * series (all and by category), with the NPS prompt and the campaign entry point of the tab.
 */
class ExploreTestSeriesRepo(private val resources: Resources) : TestSeriesRepo() {

    private val livePanelRepo by lazy { LivePanelRepository(resources) }
    private val npsRepo by lazy { NPSRepo() }
    private val notificationRepo by lazy { NotificationRepo() }
    private val campaignRepo by lazy { CgCampaignRepo() }
    private val appBannerRepo by lazy { AppBannerRepository() }
    private val passesRepo by lazy { PassesRepo(resources) }
    private val studentRepo by lazy { StudentRepo() }
    private val productsRepo by lazy { ProductsRepo() }

    /** The list last shown, kept so that a filter change only swaps the popular series. */
    private var cachedList: List<Any> = emptyList()

    fun getTestSeriesApi(): TestSeriesApi = testSeriesService

    /** The advertising id the latest test series are asked for. */
    fun getAaid(): String = AppPrefs.getAaid()

    /** Passes of the explore tab come from the products service. */
    fun getEnrolledRepo(): ProductsRepo = productsRepo

    fun getSelectedExamId(): String = AppPrefs.getSelectedGoalId()

    fun isPassActive(): Boolean = AppPrefs.isPassActive()

    fun cacheList(list: List<Any>) {
        cachedList = list
    }

    /** Registers the student for a live test or quiz ("liveTest" / "liveQuiz"). */
    fun fetchSection(id: String, type: String): Single<Any> = livePanelRepo.registerLiveTest(id, type)

    suspend fun getTargetCategoriesCount(): TargetCategoriesCount = getExamCategoriesCount()

    suspend fun getStates() = getTargetStates()

    suspend fun getNotificationCount(): NotificationCountResponse? = notificationRepo.getNotificationCount()

    /** Marks the NPS prompt of [packType] as seen. */
    suspend fun postSeen(packType: String) {
        npsRepo.postNPSSeen(packType)
    }

    suspend fun getEnrolledTests(examId: String): EnrolledTestsResponse = withContext(ioDispatcher) {
        testSeriesService.getAsyncEnrolledTests(projection = ENROLLED_PROJECTION, categoryIds = examId)
    }

    /** The enrolled test series from [skip] on, of one state when [stateId] is set. */
    suspend fun getEnrolledTestSeries(skip: String, stateId: String): List<TestSeries> = withContext(ioDispatcher) {
        testSeriesService.getAsyncEnrolledTests(projection = ENROLLED_PROJECTION, skip = skip, stateId = stateId)
            .data.testSeries
    }

    suspend fun getPopularTestSeries(categoryId: String, skip: String, limit: String): TestSeriesListResponse =
        fetchPopularTests(categoryId, skip, limit, "")

    suspend fun fetchPopularTests(categoryId: String, skip: String, limit: String, courseType: String): TestSeriesListResponse =
        withContext(ioDispatcher) {
            testSeriesService.getPopularTestSeries(POPULAR_PROJECTION, categoryId, skip, limit, courseType)
        }

    /** The popular test series of [categoryId] from [skip] on, first and last marked. */
    suspend fun getPopularTests(categoryId: String, skip: String, limit: String, courseType: String): List<PopularTestSeries> =
        markEdges(fetchPopularTests(categoryId, skip, limit, courseType).data?.popularTestSeries?.filterNotNull().orEmpty())

    /** A further page of a category's test series. */
    suspend fun getTestsByCategory(categoryId: String, skip: String, limit: String): List<Any> =
        getPopularTests(categoryId, skip, limit, "").also { if (skip != "0") it.firstOrNull()?.isFirstItem = false }

    /** The first page of a category: the student's enrolled series in it, then its test series. */
    suspend fun getCategoryDetailResponse(categoryId: String, skip: String, limit: String): List<Any> =
        withContext(ioDispatcher) {
            val enrolled = async { safeAsync { getEnrolledTests(categoryId) }.await() }
            val popular = async { getPopularTests(categoryId, skip, limit, "") }
            val items = ArrayList<Any>()
            // Under the plain section title the category's list (TestSeriesAdapter) draws.
            enrolled.await()?.data?.testSeries?.takeIf { it.isNotEmpty() }?.let {
                items.add(TestSeriesExploreSectionTitle(R.string.enrolled_test_series))
                items.add(EnrolledTests(it))
            }
            val tests = popular.await()
            if (tests.isNotEmpty()) {
                items.add(TestSeriesExploreSectionTitle(R.string.test_series))
                items.addAll(tests)
            }
            items
        }

    /**
     * The explore tab: enrolled series, exam categories and popular series, loaded together; a
     * section whose call fails is left out, and when nothing loads the popular call's failure is
     * thrown for the tab's error view. The NPS prompt and the campaign come with the list.
     */
    suspend fun getExploreTestSeriesData(): ExploreTestSeriesData = withContext(ioDispatcher) {
        val enrolled = async { safeAsync { getEnrolledTests("") }.await() }
        val categories = async { safeAsync { getTestCategories() }.await() }
        val popular = async { runCatching { getPopularTests("", "0", PAGE_SIZE, "") } }
        val npsForm = async { safeAsync { npsRepo.getNPSFeedbackForm(NPS_FORM_TYPE) }.await() }
        val campaign = async { campaignRepo.getCgCampaignData(section = CgCampaignRepo.Companion.CampaignSection.TEST_TAB) }

        val items = ArrayList<Any>()
        addEnrolled(items, enrolled.await()?.data?.testSeries)
        categories.await()?.takeIf { !it.data.isNullOrEmpty() }?.let { items.add(it) }
        popular.await().getOrNull()?.takeIf { it.isNotEmpty() }?.let {
            items.add(TestSeriesExploreSectionTitle(R.string.explore_test_series))
            items.addAll(it)
        }
        if (items.isEmpty()) popular.await().exceptionOrNull()?.let { throw it }
        val npsStartParams = npsRepo.resolveStartParams(items, npsForm.await())
        cachedList = items
        ExploreTestSeriesData(items, npsStartParams, campaign.await())
    }

    /**
     * Shows the popular test series of [categoryId] in place of the ones shown ("" for all), and
     * marks it in the filter row; null when nothing has been loaded yet.
     */
    suspend fun applyFilter(categoryId: String): List<Any>? {
        if (cachedList.isEmpty()) return null
        val tests = getPopularTests(categoryId, "0", PAGE_SIZE, "")
        val items = ArrayList<Any>()
        var insertAt = -1
        cachedList.forEach { item ->
            if (item is PopularTestSeries) {
                if (insertAt < 0) insertAt = items.size
            } else {
                if (item is ListOfTitleCountDescriptionTypeFilter) {
                    item.listOfTypes.forEach { it.isSelected = it.id == categoryId }
                }
                items.add(item)
            }
        }
        if (insertAt < 0) insertAt = items.size
        items.addAll(insertAt, tests)
        cachedList = items
        return items
    }

    private fun addEnrolled(items: MutableList<Any>, testSeries: List<TestSeries>?) {
        if (!testSeries.isNullOrEmpty()) {
            items.add(EnrolledExamsSectionTitleViewAllViewType(R.string.enrolled_test_series))
            items.add(EnrolledTests(testSeries))
        }
    }

    private fun markEdges(list: List<PopularTestSeries>): List<PopularTestSeries> {
        list.firstOrNull()?.isFirstItem = true
        list.lastOrNull()?.isLastItem = true
        return list
    }

    companion object {
        private const val PAGE_SIZE = "10"
        private const val NPS_FORM_TYPE = "npsPass"
        private const val ENROLLED_PROJECTION =
            "{\"testSeries\":{\"id\":1,\"name\":1,\"colourHex\":1,\"freeTestCount\":1,\"studentStats\":1}}"
        private const val POPULAR_PROJECTION =
            "{\"testSeries\":{\"freeTestCount\":1,\"icon\":1,\"id\":1,\"name\":1,\"paidTestCount\":1,\"languages\":1}}"

        /** The NPS repository of [repo] (its form is fetched by ExploreDataNpsFormCoroutine). */
        @JvmStatic
        fun getExploreRepo(repo: ExploreTestSeriesRepo): NPSRepo = repo.npsRepo

        /** The live panel of the test tab (ExploreDataLivePanelCoroutine). */
        @JvmStatic
        fun getLivePanelRepo(repo: ExploreTestSeriesRepo): LivePanelRepository = repo.livePanelRepo

        /** The banners of the test tab (ExploreDataAppBannerCoroutine). */
        @JvmStatic
        fun getSuggestionRepo(repo: ExploreTestSeriesRepo): AppBannerRepository = repo.appBannerRepo

        /** Pass purchase state and recommended passes (ExploreDataPassPurchase/RecommendedPassCoroutine). */
        @JvmStatic
        fun getApiService(repo: ExploreTestSeriesRepo): PassesRepo = repo.passesRepo

        /** Projection of the recommended passes: only the passes themselves. */
        @JvmStatic
        fun getPassFieldsJson(repo: ExploreTestSeriesRepo): String = PASS_FIELDS

        /** The referral card of the test-series tab (ExploreDataReferralCardCoroutine). */
        @JvmStatic
        fun getTestRepo(repo: ExploreTestSeriesRepo): ReferralsRepo = ReferralsRepo.getInstance()

        /** The student's pass details (ExploreDataStudentPassCoroutine). */
        @JvmStatic
        fun getSeriesRepo(repo: ExploreTestSeriesRepo): StudentRepo = repo.studentRepo

        private const val PASS_FIELDS = "{\"tbPasses\":1}"
    }
}
