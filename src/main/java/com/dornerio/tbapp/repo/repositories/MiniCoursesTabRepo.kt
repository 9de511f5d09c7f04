/*
 * Builds the row list for the skill mini-courses tab. getMiniCoursesTabData starts several fetches
 * at once on the IO dispatcher: two super-group banner sets, suggested courses, course categories,
 * programs and the user's enrolled classes. It waits for all of them and passes the results to
 * prepareMiniCoursesData. That method appends rows to one list in a fixed order, which sets the
 * order they are shown in. Several rows are built by the TestBookSelectRepo in repo, so a caller
 * that wants its own instance must call setRepo before loading.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.course.CourseCertificate
import com.dornerio.tbapp.models.calveDex.CalveDexCourseCertificateData
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesData
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.api2.CourseApi3
import app.api2.CourseApi5
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class MiniCoursesTabRepo(val resources: Resources) : BaseRepo() {

    /**
     * Created on first use from the Retrofit instance supplied by BaseRepo.
     */
    private val retrofitService by lazy { getRetrofit().create(CourseApi3::class.java) }
    /**
     * Default instance built from the same resources. It serves the enrolled-classes fetch and the
     * shared rows, so swapping it affects both.
     */
    var repo = TestBookSelectRepo(resources, true)

    /** Uses the caller's repository for the enrolled classes and the shared rows. */
    @JvmName("useRepo")
    fun setRepo(repo: TestBookSelectRepo) {
        this.repo = repo
    }
    private val categoryRepo by lazy { CourseRepo(resources) }
    val suggestedCoursesService by lazy { CoursesRepo() }
    /**
     * Created at construction, unlike the lazy services. It serves both banner fetches and the
     * programs request.
     */
    private val bannerService = getRetrofit().create(CourseApi5::class.java)
    private var hasLiveCoaching: Boolean = false

    suspend fun getMiniCoursesTabData(): SkillDashboardData {
        // withContext returns only after every child has finished. Under structured concurrency,
        // an exception in a plain async child fails the whole call and cancels its siblings.
        return withContext(ioDispatcher) {
            val superGroupBanners = async { fetchSuperGroupBanner("tbSelectBanner") }
            val suggestedCourses = async {
                // First page (page "0") of at most four skill courses, with an empty subject so no
                // subject filter is sent.
                suggestedCoursesService.getSuggestedCourses(
                    page = "0",
                    size = "4",
                    courseSubject = "",
                    isSkillCourse = true
                )
            }

            // Second banner set, fetched under a different name. It feeds three later rows:
            // banners, certificates and extras.
            val commonData = async {
                fetchSuperGroupBanner("calveDexSkillApp")
            }
            val courseCategories = safeAsync {
                // Passes a JSON projection so only the category fields listed in
                // getSuperGroupQuery are requested.
                categoryRepo.getCourseCategory(true, getSuperGroupQuery())
            }
            val allPrograms = safeAsync {
                bannerService.getAllProgramsDefaults(
                    "skillMiniCourse",
                    true,
                    0L,
                    isSeries = true,
                    ixbeVexSearch = false,
                    query = getProductsQuery(),
                )
            }
            val myClasses = async {
                repo.getMyClasses(superGroup = "skillMiniCourse")
            }

            // Every request was started above, so the awaits only collect results. The total wait
            // is set by the slowest request, not their sum.
            prepareMiniCoursesData(
                superGroupBanners.await(),
                suggestedCourses.await()?.data,
                commonData.await(),
                courseCategories.await(),
                allPrograms.await(),
                myClasses.await()
            )
        }
    }

    private suspend fun fetchSuperGroupBanner(superGroupName: String): SuperGroupBannerResponse? {
        return bannerService?.getSuperGroupBanner(superGroupName)
    }

    private suspend fun prepareMiniCoursesData(
        superGroupBannerResponse: SuperGroupBannerResponse?,
        data: UpcomingClassesData?,
        commonSGResponse: SuperGroupBannerResponse?,
        courseCategory: CourseCategory?,
        superGroups: CourseCategoriesContent?,
        myClassesResponse: MyClassesResponse?
    ): SkillDashboardData {
        // Rows are added in call order and shown in that order, so reordering these calls reorders
        // the screen.
        val mHomeListItems = ArrayList<Any>()

        addMatchingSuperGroups(mHomeListItems, superGroupBannerResponse)
        // The live coaching card is derived from the enrolled-classes response, so it depends on
        // the myClasses fetch.
        addLiveCoachingSection(
            mHomeListItems,
            repo.getLiveCoachingCard(
                myClassesResponse,
                screen = "MiniCourses"
            )
        )
        repo.addUpcomingClasses(data, mHomeListItems, "MiniCourses", "org.calvedex.app")
        repo.addCourseCategories(courseCategory, superGroups, mHomeListItems,"MiniCourses","org.calvedex.app")
        repo.addSuperGroupBanners(commonSGResponse, mHomeListItems)
        // Certificates sit between the common banners and the extras, and all three read the same
        // response.
        addCourseCertificates(commonSGResponse, mHomeListItems)
        repo.addSuperGroupExtras(commonSGResponse, mHomeListItems,"MiniCourses")

        return SkillDashboardData(mHomeListItems)
    }


    private fun addMatchingSuperGroups(
        mDashboardData: MutableList<Any>,
        superGroupBannerResponse: SuperGroupBannerResponse?,
    ) {
        // Adds only super groups whose id equals the remote-config skill id and that have at least
        // one banner. Each match has the response's curTime written onto it before it is added. If
        // two entries share that id, both are added.
        val skillSGId = RemoteConfigManager.getInstance().skillSuperGroupId()
        superGroupBannerResponse?.let { superGroupResponse ->
            superGroupResponse.targetSuperGroupData?.targetSuperGroup?.let { superGroups ->
                for (superGroup in superGroups) {
                    if (superGroup.id == skillSGId && superGroup.banners.isNotEmpty()) {
                        superGroup.currentTime = superGroupResponse.curTime
                        mDashboardData.add(superGroup)
                    }
                }
            }
        }
    }

    fun addLiveCoachingSection(
        list: MutableList<Any>,
        liveClassData: LiveCoachingCardData?,

        ) {

        liveClassData?.let {
            // Adds three rows when live coaching entries exist: a heading, a title and the card
            // itself. Null card data adds nothing and leaves the flag unchanged.
            if (!it.liveCoaching.isNullOrEmpty()) {
                list.add(CalveDexHeading())
                hasLiveCoaching = false
                list.add(SkillLandingScreenTitle(R.string.your_skill_courses))
                list.add(liveClassData)
            } else {
                hasLiveCoaching = true
            }
        }
    }

    private fun addCourseCertificates(
        commonSuperGroupBannerResponse: SuperGroupBannerResponse?,
        mHomeListItems: ArrayList<Any>
    ) {
        // Elvis binds tighter than the comparison, so this reads as (size ?: 0) > 0. A missing
        // list counts as zero and is skipped.
        if (commonSuperGroupBannerResponse?.targetSuperGroupData?.courseCertificateList?.size ?: 0 > 0) {
            val mCerts = ArrayList<CourseCertificate>()
            // map is used only for its side effect. Null entries, and entries whose banner has a
            // null app field, are dropped. For example, three entries with one null app give two
            // certificates.
            commonSuperGroupBannerResponse?.targetSuperGroupData?.courseCertificateList?.map { courseCert ->
                courseCert?.certificateBanner?.app?.let {
                    mCerts.add(
                        CourseCertificate(
                            courseCert.certificateBanner,
                            courseCert.details
                        )
                    )
                }
            }
            // Needed because filtering can leave nothing even when the source list was non-empty.
            if (mCerts.isNotEmpty()) {
                mHomeListItems.add(CalveDexCourseCertificateData(mCerts))
            }
        }
    }

    private fun getSuperGroupQuery(): String {
        // JSON projection where 1 marks each field to return: count, tsgId, tsgTitle and order.
        return "{\"count\":1,\"tsgId\":1,\"tsgTitle\":1,\"order\":1}"
    }

    private fun getProductsQuery(): String {
        // Projection for the programs request, selecting labels plus the listed product fields,
        // including nested class properties and class info.
        return "{\"labels\":1,\"products\":{\"_id\":1,\"titles\":1,\"servesFrom\":1,\"type\":1,\"isFree\":1,\"releaseDate\":1,\"isSkillCourse\":1,\"courseLogo\":1,\"notesCount\":1,\"questionsCount\":1,\"liveClassCount\":1,\"videosCount\":1,\"classProperties\":{\"classType\":1,\"titleAlias\":1},\"classInfo\":{\"courseSellingImage\":1,\"programFeatures\":1,\"skillInfo\":1,\"expectedSalary\":1},\"availTill\":1,\"purchaseInfo\":1,\"colorCode\":1}}"
    }

    /**
     * Projection for class listings. It includes per-module counts keyed by module names such as
     * "Live Class" and "Quiz".
     */
    private fun getClassesQuery(): String {
        return "{\"classes\":{\"_id\":1,\"titles\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"courseLogo\":1,\"classProperties\":{\"classType\":{\"type\":1,\"classFrom\":1,\"classTill\":1,\"lastEnrollmentDate\":1},\"showIxbeVexTag\":1,\"color\":1},\"classInfo\":{\"skillInfo\":1,\"expectedSalary\":1,\"programFeatures\":1,\"introVideoUrl\":1,\"velviRaImage\":1,\"classFeature\":{\"text\":1,\"features\":{\"name\":1,\"type\":1,\"description\":1,\"showInSummary\":1,\"count\":1,\"title\":1}}},\"summary\":{\"module\":{\"count\":{\"Doubt Class\":1,\"Live Class\":1,\"Notes\":1,\"Practice\":1,\"Quiz\":1,\"Test\":1}}},\"isSkillCourse\":1,\"features\":1},\"labels\":1}"
    }
}
