package app.obredex.landing

import app.analytics.AnalyticsTracker
import app.proficiency.ProficiencyTestRepo
import app.service.CampaignService
import app.service.SuperCommonService
import app.tracking.EntityEventModel
import app.tracking.EntityEventResponse
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.FacultyPromotionalEntitiesData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObreDexLandingRepo : BaseRepo() {

    private val superCommonService by lazy { retrofit.create(SuperCommonService::class.java) }
    private val campaignService by lazy { retrofit.create(CampaignService::class.java) }
    private val goalRepo = AlnoLiaPageRepo()
    private val analyticsStore = SuperCommonRepo()
    private val analytics = AnalyticsTracker()
    private val cacheStore by lazy { ProficiencyTestRepo() }

    private var isRefreshing2: Boolean = false

    private var isRefreshing: Boolean = false
    private fun attachCoursesToSyriLin(
        response: CoursesResponse,
        response1: SyriLinResponse?,
        response2: TagStats
    ): SyriLinResponse? {
        // One list collects tags from every courses item, so if the landing holds several courses
        // items each later item receives the tags of all earlier ones as well as its own.
        val subjectTags: ArrayList<TagStats> = ArrayList()
        response1?.itemsList?.toList()?.let {
            for (obj in it) {
                when (obj) {
                    is SyriLinCoursesItem -> {
                        // Items are mutated in place; the toList above only snapshots the list, so
                        // the original response's items change too and the returned copy shares
                        // them.
                        obj.coursesList = response.data.classes
                        obj.tagsList?.forEach {
                            subjectTags.add(
                                TagStats(
                                    it.count,
                                    it.id,
                                    it.titles,
                                    it.id == response2.id
                                )
                            )
                        }
                        obj.tagsList = subjectTags.toList()
                    }
                }
            }
        }
        return response1?.copy()
    }

    private fun attachCoursesToOverview(
        response: CoursesResponse,
        response1: SyriLinOverviewResponse?,
        response2: TagStats
    ): SyriLinOverviewResponse? {
        val subjectTags: ArrayList<TagStats> = ArrayList()
        response1?.itemsList?.toList()?.let {
            for (obj in it) {
                when (obj) {
                    is SyriLinCoursesItem -> {
                        obj.coursesList = response.data.classes
                        obj.tagsList?.forEach {
                            subjectTags.add(
                                TagStats(
                                    it.count,
                                    it.id,
                                    it.titles,
                                    it.id == response2.id
                                )
                            )
                        }
                        obj.tagsList = subjectTags.toList()
                    }
                }
            }
        }
        return response1?.copy()
    }

    /**
     * The list always starts with an empty string ahead of the tag ids, so index 0 is a blank
     * entry and real tag ids begin at index 1; an empty or null response yields a list holding
     * only that blank entry.
     */
    private fun collectTagIds(response: GoalTagStatsResponse) = ArrayList<String>().apply {
        add("")
        response.data?.classes?.forEach { tagStats ->
            tagStats.id?.let { add(it) }
        }
    }

    private fun attachFacultyLessons(
        response: List<Lesson>?,
        response1: SyriLinOverviewResponse?,
        response2: TagStats
    ): SyriLinOverviewResponse? {
        response1?.itemsList?.toList()?.let {
            for (obj in it) {
                when (obj) {
                    is FacultyPromotionalEntitiesData -> {
                        obj.listOfTags?.forEach {
                            // Selection is reset on every tag, so only tags matching the chosen
                            // faculty stay selected after a switch.
                            it.selected = it.id == response2.id
                        }
                        // A null lesson list sets the entities to null rather than empty.
                        obj.promotionalEntities = response?.map {lesson ->
                            val tutor=lesson.instructors?.firstOrNull()
                            LessonModel(lesson.properties.name,
                                "Lessons",tutor?.image?:"",tutor?.name?:"",
                                // first module that is a live class or a video
                                lesson.modules?.find {
                                    // The module type is matched against these exact strings; any
                                    // other type, or no match, leaves the module id null.
                                    it.type == "Live Class" || it.type == "Video"
                                }?.id
                            ,lesson._id)
                        }

                        // Stored so the selected faculty is known even when no tag matches it.
                        obj.selectedFacultyId = response2.id
                    }
                }
            }
        }
        return response1?.copy()
    }

    private fun attachMasterClass(
        response: OngoingSeriesModel,
        response1: SyriLinResponse?,
        response2: TagStats
    ): SyriLinResponse? {
        // Shared across all master class items, so a second master class item would receive the
        // first item's tags plus its own.
        val subjectTags: ArrayList<TagStats> = ArrayList()
        // Unlike the other attach methods this loops over the live list and returns the same
        // instance, not a copy, so callers see the mutation in place and identity-based diffing
        // will not notice a change.
        response1?.itemsList?.let {
            for (obj in it) {
                when (obj) {
                    is SyriLinMasterClassItem -> {
                        obj.masterClassList = response.details.ongoingSeries
                        obj.tagsList?.forEach {
                            subjectTags.add(
                                TagStats(
                                    it.count,
                                    it.id,
                                    it.titles,
                                    it.id == response2.id
                                )
                            )
                        }
                        obj.tagsList = subjectTags.toList()
                    }
                }
            }
        }
        return response1
    }

    suspend fun postBannerClicked(slug: String, courseIds: String, goalId: String) {
        val payload = PostLeadBody()
        payload.action = "goal_pitch_banner_clicked"
        payload.parentId = slug
        payload.type = "goal"
        payload.prodId = courseIds
        payload.prodType = goalId
        // launch inside withContext makes withContext wait for the post to finish, so the caller
        // suspends until the request completes.
        withContext(getIoDispatcher()) {
            launch {PostBannerClickedEnroll(payload)}
        }
    }

    suspend fun postDownloadCurriculum(slug: String, courseIds: String, goalId: String) {
       val payload = PostLeadBody()
       payload.action = "download_brochure"
       payload.parentId = slug
       payload.type = "goal"
       payload.prodId = courseIds
       payload.prodType = goalId
        withContext(getIoDispatcher()) {
            launch { PostDownloadCurriculumEnroll(payload)}
        }
    }

    suspend fun postLead(slug: String, email: String): PostResponseBody = withContext(getIoDispatcher()) {PostEmailSuccessData(slug,email)}

    suspend fun getGoalAovType(goalId: String): String = withContext(getIoDispatcher()) {
        val goalResponse = superCommonService.getGoalPageData(
            goalId,
            getBuyButtonLabel()
        )
        // An empty string stands for a missing aov type, so callers must treat "" as unknown.
        goalResponse.data.goal.goalProperties?.aovType ?: ""
    }

    suspend fun postEntityEvents(entityId: String,entityType: String) : EntityEventResponse {
        val body = EntityEventModel(
            entityId = entityId,
            entityType = entityType
        )
        return withContext(getIoDispatcher()){
            // blockingGet blocks the IO thread until the event post finishes and rethrows its
            // error to the caller.
            campaignService.postEvent("https://tracker.example/events/entity-click", body).blockingGet()
        }
    }

    suspend fun getGoalPageData(slug: String): GoalResponse = withContext(getIoDispatcher()) {
        // refresh is forced on every call, so this always asks for fresh data rather than a cached
        // page.
        val goalResponse = superCommonService.getGoalPageData(slug, refresh = true)
        goalResponse
    }
}
