/*
 * Fetches masterclass lessons, ongoing series, super groups and reminders through a Retrofit
 * MasterclassApi, and builds mixed-type lists for screens. The list builders start their requests
 * with safeAsync and await them only afterwards. They then pass the results to buildHomeList or
 * buildDailyLiveList, which add a heading before each non-empty section. Ongoing series are staged
 * in pendingSeries, and addItemsWithViewMore emits the first visibleCount of them plus a
 * ViewMoreModel. A later call continues from the series still left, so those two fields are state
 * shared across calls on one instance.
 */
package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData

import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R

import app.api2.MasterclassApi

import app.paging.util.MasterclassCommonPagingSource

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext

import okhttp3.RequestBody

/**
 * The skillCourse flag is fixed per instance; it goes to the API through isSkillCourse() and is
 * also bound into each lesson of the built lists.
 */
class AllMasterclassSeriesRepo(private val skillCourse: Boolean = false):BaseRepo() {

    /**
     * Created once per repository from BaseRepo's Retrofit instance, and shared by every request
     * and paging source made here.
     */
    private val service: MasterclassApi = getRetrofit().create(MasterclassApi::class.java)
    /**
     * Holds the series not yet emitted; buildHomeList and buildDailyLiveList replace it, and
     * addItemsWithViewMore trims it.
     */
    private var pendingSeries: List<MasterclassSeries> = ArrayList()
    /**
     * Set by the pager factory each time Paging creates a new source, for example after an
     * invalidation, so it always points at the latest one; it is null until the first load.
     */
    var pagingSource: MasterclassCommonPagingSource? = null
    /**
     * Remembered between calls so that addItemsWithViewMore can be called without a count and
     * reuse the last one given.
     */
    private var visibleCount: Int = 3

    /**
     * Calls the service directly rather than through safeAsync, so errors reach the caller;
     * eligible is sent as the skill-course flag instead of the instance flag.
     */
    suspend fun fetchLessons(
        courseId: String,
        type: String,
        offset: Int = 0,
        limit: Int = 10,
        eligible: Boolean = false
    ): LessonsModel = service.getAllLessons(
        superGroupId = courseId,
        lessonType = type,
        skip = offset,
        isForYou = false,
        limit = limit,
        isSkillCourse = eligible
    )

    /**
     * Requests with skip 0 and limit 0 and uses the instance's skill-course flag; the result
     * arrives as a Deferred that the caller awaits.
     */
    private suspend fun fetchMasterclassLesson(
        examId: String,
        type: String
    ): Deferred<LessonsModel?>? = safeAsync {
        service.getAllLessons(
            superGroupId = examId,
            lessonType = type,
            skip = 0,
            isForYou = false,
            limit = 0,
            isSkillCourse = isSkillCourse()
        )
    }

    /**
     * The filters map is sent as query parameters and isFetchMore is sent as isForYou; every
     * caller in this class passes limit and offset explicitly.
     */
    private suspend fun fetchOngoingSeriesByCategory(
        filters: MutableMap<String, String>,
        limit: Int = 0,
        offset: Int = 3,
        isFetchMore: Boolean = false,
        type: String = "free"
    ) : Deferred<OngoingSeriesModel?>? = safeAsync {
        service.getAllOngoing(
            params = filters,
            limit = limit,
            skip = offset,
            isForYou = isFetchMore,
            isSkillCourse = isSkillCourse(),
            purchaseType = type
        )
    }

    /**
     * Builds a one-entry filter keyed superGroupId and asks for "free" series with limit 0 and
     * offset 0.
     */
    suspend fun fetchOngoingSeriesBySuperGroup(
        superGroupId: String,
        isAllSupergroups: Boolean = false,
    ): Deferred<OngoingSeriesModel?>? {
        val filters = HashMap<String, String>()
        filters["superGroupId"] = superGroupId

        return fetchOngoingSeriesByCategory(
            filters = filters,
            limit = 0,
            offset = 0,
            type = "free"
        )
    }

    /**
     * Same as the super-group variant, but filters on goalIds and asks for "paid" series.
     */
    suspend fun fetchOngoingSeriesByGoals(
        goalIds: String
    ): Deferred<OngoingSeriesModel?>? {
        val filters = HashMap<String, String>()
        filters["goalIds"] = goalIds

        return fetchOngoingSeriesByCategory(
            filters = filters,
            limit = 0,
            offset = 0,
            type = "paid"
        )
    }

    suspend fun fetchLessonsPaged(courseId: String, type: String, limit: Int, offset: Int): LessonsModel =
        service.getAllLessonsByCourseId(courseId, type, limit, offset)

    suspend fun fetchLessonsByType(
        goalId: String,
        type: String,
        limit: Int,
        offset: Int,
        eligible: Boolean
    ): LessonsModel =
        service.getAllLessonsByGoalId(goalId, type, limit, offset, isSkillCourse = eligible)


    /**
     * Section order is upcoming, ongoing, then recent, and a null or empty response leaves its
     * section out entirely. Calling this also replaces pendingSeries whenever ongoing series
     * exist.
     */
    private fun buildHomeList(
        upcomingLiveClassesResp: LessonsModel?,
        ongoingSeriesResp: OngoingSeriesModel?,
        recentMasterclasses: LessonsModel?
    ) : MutableList<Any> {
        val list = mutableListOf<Any>()
        val upcomingLessons = upcomingLiveClassesResp?.details
        if (!upcomingLessons?.lessons.isNullOrEmpty()) {
            upcomingLessons?.bindCurTimeInEachLesson(upcomingLiveClassesResp?.curTime)
            upcomingLessons?.bindSkillCourseFlagInEachLesson(skillCourse)
            list.add(
                HeadingModel(
                    R.string.upcoming_live_classes
                ))
            // The whole details object is added as one item, unlike recent masterclasses, whose
            // lessons are each added as separate items below.
            list.add(upcomingLessons!!)
        }
        val ongoingSeries = ongoingSeriesResp?.details
        if (!ongoingSeries?.ongoingSeries.isNullOrEmpty()) {
            // Must run before addItemsWithViewMore, which reads this field rather than taking the
            // list as an argument.
            pendingSeries = ongoingSeries?.ongoingSeries!!.toMutableList()
            list.add(
                HeadingModel(
                    R.string.ongoing_live_class_series
                ))
            // With 5 series, 3 are added followed by a ViewMoreModel, and pendingSeries keeps the
            // other 2; with 3 or fewer series, all are added and no ViewMoreModel appears.
            addItemsWithViewMore(
                putIn = list,
                integer = 3
            )
        }
        val recentMcs = recentMasterclasses?.details
        if (!recentMcs?.lessons.isNullOrEmpty()) {
            recentMcs?.bindSkillCourseFlagInEachLesson(skillCourse)
            list.add(
                HeadingModel(
                    R.string.recent_masterclasses
                ))
            list.addAll(recentMcs?.lessons!!)
        }
        return list
    }

    /**
     * Only the ongoing-series section can be filled here, because the other two responses are
     * passed as null.
     */
    suspend fun getAllOngoingSeriesList(superGroupId: String, isAllSupergroups: Boolean = false):
            MutableList<Any> = withContext(getIoDispatcher()) {
        val ongoingSeries = fetchOngoingSeriesBySuperGroup(
            superGroupId = superGroupId,
            isAllSupergroups = isAllSupergroups
        )
        val ongoingSeriesResp = ongoingSeries?.await()
        return@withContext buildHomeList(
            upcomingLiveClassesResp = null,
            ongoingSeriesResp = ongoingSeriesResp,
            recentMasterclasses = null
        )

    }

    /**
     * All three requests are started before any is awaited; "upcoming,live" and "past" select the
     * two lesson sections, and examId also serves as the super group id.
     */
    suspend fun getAllSeriesList(examId: String)
            : MutableList<Any> = withContext(getIoDispatcher()) {
        val upcomingRes = fetchMasterclassLesson(
            examId = examId,
            type = "upcoming,live"
        )
        val ongoingSeries = fetchOngoingSeriesBySuperGroup(
            superGroupId = examId
        )
        val recentMcsRes = fetchMasterclassLesson(
            examId = examId,
            type = "past"
        )
        val upcomingLiveClassesResp = upcomingRes?.await()
        val ongoingSeriesResp = ongoingSeries?.await()
        val recentMasterclasses = recentMcsRes?.await()
        return@withContext buildHomeList(
            upcomingLiveClassesResp = upcomingLiveClassesResp,
            ongoingSeriesResp = ongoingSeriesResp,
            recentMasterclasses = recentMasterclasses
        )

    }

    /**
     * Uses SyriLinScreenHeading instead of HeadingModel, and keeps only the series the user is
     * enrolled in.
     */
    private fun buildDailyLiveList(
        upcomingLiveClassesResp: LessonsModel?,
        ongoingSeriesResp: OngoingSeriesModel?
    ): MutableList<Any> {
        val list = mutableListOf<Any>()
        val upcomingLessons = upcomingLiveClassesResp?.details
        if (!upcomingLessons?.lessons.isNullOrEmpty()) {
            upcomingLessons?.bindCurTimeInEachLesson(upcomingLiveClassesResp?.curTime)
            upcomingLessons?.bindSkillCourseFlagInEachLesson(skillCourse)
            list.add(SyriLinScreenHeading(R.string.daily_live_class))
            list.add(upcomingLessons!!)
        }
        val ongoingSeries = ongoingSeriesResp?.details
        if (!ongoingSeries?.ongoingSeries.isNullOrEmpty()) {
            val enrolledSeries = ongoingSeries?.ongoingSeries?.filter { it.isSeriesEnrolledByUser() }
            // If none of 4 series are enrolled, pendingSeries becomes empty and neither the
            // heading nor any series is added.
            pendingSeries = enrolledSeries?.toMutableList()!!
            if (pendingSeries.isNotEmpty()) {
                list.add(SyriLinScreenHeading(R.string.enrolled_live_series))
                addItemsWithViewMore(
                    putIn = list,
                    integer = 3
                )
            }
        }
        return list
    }

    /**
     * Upcoming lessons are fetched by goal rather than by super group, and series come from the
     * "paid" goal query.
     */
    suspend fun getAllSeriesListForPostPurchase(goalId: String)
            : MutableList<Any> = withContext(getIoDispatcher()) {
        val upcomingRes = safeAsync {
            service.getAllLessonsByGoalId(goalId, "upcoming,live")
        }
        val ongoingSeries = fetchOngoingSeriesByGoals(
            goalIds = goalId
        )
        val upcomingLiveClassesResp = upcomingRes?.await()
        val ongoingSeriesResp = ongoingSeries?.await()
        return@withContext buildDailyLiveList(
            upcomingLiveClassesResp = upcomingLiveClassesResp,
            ongoingSeriesResp = ongoingSeriesResp
        )
    }

    /**
     * Any exception yields null. buildSuperGroups also returns null when the response is
     * unsuccessful or has no groups, so callers cannot tell the two cases apart.
     */
    suspend fun getMCCategory(
        isAllSupergroups: Boolean = false,
        isPostPurchase: Boolean = false,
        type: String = "free"
    ): MutableList<MCSuperGroup>? {
        try {
            val response = service.getSuperGroups(isPostPurchase, type)
            return buildSuperGroups(
                superGroups = response,
                isAllSupergroups = isAllSupergroups
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * When isAllSupergroups is true, only groups with hasOngoing are kept, and a "For You" entry
     * with an empty id is put first. If the filter leaves nothing, the result is an empty list
     * with no "For You" entry.
     */
    private fun buildSuperGroups(
        superGroups: MCSuperGroupModel?,
        isAllSupergroups: Boolean
    ): MutableList<MCSuperGroup>? {
        val superGroup = MCSuperGroup("", "For You", 0, false)
        var groups: MutableList<MCSuperGroup>? = null
        if (superGroups?.success == true && !superGroups.details.superGroups.isNullOrEmpty()) {
            groups = superGroups.details.superGroups!!.filter {
                if (isAllSupergroups) it.hasOngoing
                else true
            }.map { stripExamSuffix(it) }.toMutableList()
        }
        if (isAllSupergroups && !groups.isNullOrEmpty()) {
            groups?.add(0, superGroup)
        }
        return groups
    }

    /**
     * Changes the passed object in place. The check and the replace ignore case, and replace
     * removes every occurrence, so "Bank Exams" becomes "Bank".
     */
    private fun stripExamSuffix(it: MCSuperGroup): MCSuperGroup {
        if (it.name.endsWith(" Exams", true)) {
            it.name = it.name.replace(" Exams", "", true)
        }
        return it
    }

    /**
     * Each call builds a new Pager, so each returned LiveData has its own paging stream.
     */
    fun getPagedLessons(
        type: String,
        endDate: Int,
        categoryId: String,
        isSkillCourse: Boolean = false,
        isAllSupergroups: Boolean = false
    ): LiveData<PagingData<Any>> {
        return createPagingSource(
            type = type,
            endDate = endDate,
            categoryId = categoryId,
            isAllSupergroups = isAllSupergroups
        ).liveData
    }

    fun isSkillCourse(): Boolean {
        return skillCourse
    }

    /**
     * Pages hold 3 items, placeholders are enabled, and at most 100 items are kept in memory
     * before older pages are dropped.
     */
    private fun createPagingSource(
        type: String,
        endDate: Int,
        categoryId: String,
        isAllSupergroups: Boolean
    ) =
        Pager(
            config = PagingConfig(
                pageSize = 3,
                enablePlaceholders = true,
                maxSize = 100
            ),
            pagingSourceFactory = {
                MasterclassCommonPagingSource(
                    service,
                    endDate,
                    type,
                    categoryId,
                    isAllSupergroups
                ).also {
                    pagingSource = it
                }
            })

    /**
     * Example with 7 pending and a count of 3: the call adds 3 items and a ViewMoreModel, and 4
     * remain. A next call without a count adds 3 of those and a ViewMoreModel, leaving 1. A third
     * call adds the last 1, without a ViewMoreModel, and does not clear pendingSeries.
     */
    fun addItemsWithViewMore(
        putIn: MutableList<Any>,
        integer: Int? = null,
    ) {
        visibleCount = integer ?: visibleCount
        if (pendingSeries.size > visibleCount) {
            putIn.addAll(pendingSeries.take(visibleCount))
            /* Keep only the series that are not shown yet */
            val subList = pendingSeries.subList(visibleCount, pendingSeries.size)
            if (subList.isNotEmpty()) {
                pendingSeries = subList
            }
            putIn.add(ViewMoreModel(R.string.view_more))
        } else {
            putIn.addAll(pendingSeries)
        }
    }

    /**
     * Not wrapped in safeAsync, so a failed request throws to the caller.
     */
    suspend fun postRemindMe(body: RequestBody): RemindMeModel {
        return service.setReminder(body)
    }

    companion object

}
