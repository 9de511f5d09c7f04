package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.menu.GoalPageDataWithTabSequence
import com.dornerio.tbapp.models.tb_super.menu.PageTabItem
import com.dornerio.tbapp.network.BaseRepo
import app.obredex.landing.AlnoLiaPageRepo
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs
import app.api2.GoalApi
import app.api2.SearchApi

class ObreDexLandingRepo : BaseRepo() {

    private val cacheStore: ProficiencyTestRepo
    private val appConfigRepo: SearchApi
    private val analyticsStore: SuperCommonRepo
    private val superCommonServiceLazy: Lazy<GoalApi>
    private val campaignServiceLazy: Lazy<Any?>
    private val goalRepo: AlnoLiaPageRepo
    private var isLoaded = false
    private var isRefreshing = false

    /**
     * Recursion is bounded: the retry passes an empty tagId, so the second call can only build an
     * item or return null. The retry forces viewMoreClick to true whatever the caller passed.
     */
    suspend fun getRelatedCoursesForCoursePage(
        courseCategoryId: String,
        tagId: String,
        courseId: String,
        viewMoreClick: Boolean
    ): SyriLinCoursesItem? = withContext(getIoDispatcher()) {
        // Tag stats are fetched with an empty tag and before the related-course fetch, so the same
        // stats feed both the first call and the retry.
        val tagStats = superCommonService.getTagStatsForGoal(courseCategoryId, "")
        // The current course is filtered out so a course page never lists itself as related.
        val relatedCourses = safeAsync(
            RelatedCoursesFetcher(this@ObreDexLandingRepo, tagId, courseCategoryId)
        ).await()?.data?.classes?.filter { it.id != courseId }

        // An empty filtered list takes the same path as a null result, so a response whose only
        // class is the current course falls through to the retry or to null.
        if (relatedCourses?.isNotEmpty() == true) {
            buildCoursesItem(relatedCourses, tagStats, tagId, viewMoreClick)
        } else if (tagId.isNotEmpty()) {
            // Nothing left for this tag: retry once without it
            getRelatedCoursesForCoursePage(courseCategoryId, "", courseId, true)
        } else {
            null
        }
    }

    suspend fun fetchGoalItems(courseId: String): List<Any>? {
        return getRepository().getPackages(
            query = registeredTestsQuery(),
            packagesForCCQuery = true,
            courseId = courseId
        )
    }

    suspend fun fetchCourseName(): String? = withContext(getIoDispatcher(), SelectedGoalIdFetcher())

    fun getDisplayName(): String {
        return AppPrefs.getName()
    }

    suspend fun getSyriLinOverview(
        courseId: String,
        item: PageTabItem,
        goalId: String,
        isRefresh: Boolean,
        goalPageDataWithTabSequence: GoalPageDataWithTabSequence
    ): SyriLinOverviewResponse? {
        // Without goal page data there is nothing to build an overview from, so no IO work is
        // started.
        val goalPageData = goalPageDataWithTabSequence.goalPageData ?: return null
        val goalSubscriptionsResponse = goalPageDataWithTabSequence.goalSubscriptionsResponse
        return withContext(
            getIoDispatcher(),
            OverviewFetcher(
                item,
                this@ObreDexLandingRepo,
                courseId,
                goalPageDataWithTabSequence,
                goalPageData,
                goalSubscriptionsResponse,
                goalId,
                isRefresh
            )
        )
    }
}
