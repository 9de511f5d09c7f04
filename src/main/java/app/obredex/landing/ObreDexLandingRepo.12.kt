package app.obredex.landing

import com.dornerio.tbapp.models.NewsLetterResponse
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.LessonsRepo
import app.api2.LessonApi
import app.api2.SuperCommonService
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

// Suspend loaders and filter handlers for the super landing page: lesson video lookup,
// newsletter check, class, overview, related courses and master series filtering,
// subject loading and faculty demo lessons.
class ObreDexLandingRepo : BaseRepo() {
    private var isRefreshing: Boolean = false
    private var isRefreshing2: Boolean = false

    private val lessonsRepo: LessonsRepo

    private val lessonApi: LessonApi

    private val superCommonService: SuperCommonService

    /**
     * Returns the id of the first module whose type equals "Video", ignoring case, or null when
     * the body, lesson or module list is missing or holds no such module.
     */
    suspend fun getVideoIdFromLessonId(lessonId: String, goalId: String): String? {
        return withContext(ioDispatcher) {
            val response = lessonApi.getLessonDetailsForNonCourse(
                lessonId,
                lessonId,
                "promotionalEntity",
                goalId,
                "{\"lesson\":{\"modules\":{\"id\": 1, \"type\":1}}}"
            )
            // The first module of type "Video" holds the video id
            val videoModule = response.body()?.data?.lesson?.modules
                ?.filter { "Video".equals(it.type, true) }
                ?.getOrNull(0)
            videoModule?.id
        }
    }

    suspend fun preloadSyriLin() {
        withContext(ioDispatcher) {
            app.obredex.landing.IncreaseSessionCountAction()
        }
    }

    suspend fun isNewsLetterEnrolled(mobile: String): NewsLetterResponse {
        return withContext(ioDispatcher) {
            superCommonService.isNewsLetterEnrolled(mobile)
        }
    }

    /**
     * Builds a new landing response from the current one and the classes fetched for the chosen
     * tag, language and goal, all on the IO dispatcher.
     */
    suspend fun onClassesFilterClicked(
        responseCur: SyriLinResponse,
        tagStats: TagStats,
        languageCode: String,
        goalId: String,
    ): SyriLinResponse {
        return withContext(ioDispatcher) {
            // Awaited at once, so the async block runs the fetch in sequence with the code below
            // rather than alongside it.
            val res = async {
                app.obredex.landing.ClassesFilterFetcher(
                    this@ObreDexLandingRepo,
                    tagStats,
                    languageCode,
                    goalId
                )
            }
            val classesCourseResponse = res.await()
            buildCoursesLanding(
                courseResponse = classesCourseResponse,
                responseCur = responseCur,
                tagStats = tagStats
            )
        }
    }

    /**
     * Same flow as onClassesFilterClicked, but the result is built into an overview response.
     */
    suspend fun onClassesFilterClickedForOverview(
        responseCur: SyriLinOverviewResponse,
        tagStats: TagStats,
        languageCode: String,
        goalId: String,
    ): SyriLinOverviewResponse {
        return withContext(ioDispatcher) {
            val res = async {
                app.obredex.landing.OverviewClassesFilterFetcher(
                    this@ObreDexLandingRepo,
                    tagStats,
                    languageCode,
                    goalId
                )
            }
            val classesCourseResponse = res.await()
            buildOverviewFromCourses(
                courseResponse = classesCourseResponse,
                responseCur = responseCur,
                tagStats = tagStats
            )
        }
    }

    suspend fun onClassesFilterClickedForRelatedCourses(
        languageCode: String,
        goalId: String,
        relatedCoursesClasses: SyriLinCoursesItem,
    ): SyriLinCoursesItem {
        return withContext(ioDispatcher) {
            // Unlike the other filter handlers this uses safeAsync, and the result below is
            // handled as possibly null.
            val res = safeAsync {
                app.obredex.landing.RelatedCoursesFetcher(
                    this@ObreDexLandingRepo, languageCode, goalId
                )
            }
            val classesCourseResponse = res.await()
            // The tag whose id equals the language code becomes selected and every other tag is
            // cleared. This result is used only when new classes arrive.
            val updatedTags = relatedCoursesClasses.tagsList?.map { tag ->
                tag.copy(isSelected = tag.id == languageCode)
            }
            val updatedClasses = classesCourseResponse?.data?.classes
            // When the fetch yields no classes, the input item is returned unchanged, so its tag
            // selection and loading flag stay as they were.
            updatedClasses?.let {
                relatedCoursesClasses.copy(
                    classes = it,
                    tagsList = updatedTags,
                    isTagLoadingOver = true
                )
            } ?: relatedCoursesClasses
        }
    }

    suspend fun getCourseSubjectsByLanguage(
        languageCode: String,
        goalId: String,
    ): Pair<List<TagStats>?, List<Class>> {
        return withContext(ioDispatcher) {
            val tagsDeferredRes =
                async { app.obredex.landing.CourseTagStatsFetch(this@ObreDexLandingRepo, goalId, languageCode) }
            val tags = tagsDeferredRes.await()
            // "All Courses" is prepended and selected by default
            tags?.add(0, TagStats(null, "", "All Courses", true))
            // Classes depend on the tag list, so this fetch is started only after the tags have
            // been awaited.
            val classDeferredRes =
                async {
                    app.obredex.landing.CourseClassesFetch(
                        this@ObreDexLandingRepo,
                        tags,
                        goalId,
                        languageCode
                    )
                }
            val classes = classDeferredRes.await()

            Pair(tags, classes)
        }
    }

    /**
     * Passes the current response to the master series call as well as to the builder.
     */
    suspend fun onMasterSeriesFilterClicked(
        responseCur: SyriLinResponse,
        tagStats: TagStats
    ): SyriLinResponse {
        return withContext(ioDispatcher) {
            val res = async {
                app.obredex.landing.MasterSeriesFilterCall(this@ObreDexLandingRepo, responseCur, tagStats)
            }
            val masterSeriesResponse = res.await()
            buildCaltaZaLanding(
                previousResponse = masterSeriesResponse,
                responseCur = responseCur,
                tagStats = tagStats
            )
        }
    }

    suspend fun getFacultyDemoLessonsByTag(
        responseCur: SyriLinOverviewResponse,
        tagStats: TagStats,
    ): SyriLinOverviewResponse {
        return withContext(ioDispatcher) {
            // The !! throws NullPointerException when the tag has no promotional lesson ids. A
            // non-null empty list yields an empty string, so the request carries no ids. The ids
            // are otherwise sent joined by commas, e.g. [a, b] becomes "a,b".
            val res = lessonsRepo.getSuperLessons(tagStats.promotionalLessonIds!!.joinToString(","), getGoalTitle())
            buildOverviewFromLessons(
                syriLinLessons = res,
                responseCur = responseCur,
                tagStats = tagStats
            )
        }
    }

}
