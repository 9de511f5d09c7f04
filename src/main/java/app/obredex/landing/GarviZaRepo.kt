/*
 * Fetches course demos, goal cards, course subjects and filtered schedules. Each suspend method
 * moves to the IO dispatcher, starts the single call with async and awaits it at once. The two API
 * clients come from the base repo's Retrofit instance, and the course demo comes from a
 * CourseRepo. getGoalWithSubDataResponse reuses getGoalCardData and asks for a single card.
 */
package app.obredex.landing

import app.api2.CourseApi2
import app.api2.GoalApi
import app.util.AppContextHolder
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubject
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredCourseSubjectList
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubDataResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GarviZaRepo: BaseRepo(){
    private val subjectApi = getRetrofit().create(CourseApi2::class.java)
    private val commonApi = getRetrofit().create(GoalApi::class.java)

    /**
     * Reads AppContextHolder.application each time a GarviZaRepo is constructed.
     */
    private val curriculumSource = CourseRepo(AppContextHolder.application.resources)

    suspend fun getCourseDemoResponse(courseId:String) : CourseDemoResponse{
        return withContext(getIoDispatcher()){
            // Because async is awaited straight away, nothing runs beside it, and the result is
            // the same as calling directly inside withContext.
            val courseDemoResponseData = async {
                curriculumSource.getCourseDemoResponse(courseId)
            }
            courseDemoResponseData.await()
        }
    }

    /**
     * Every argument has a default, so callers pass only the filters they need; tagId is sent as
     * targetIds, the page becomes an offset of whole pages, and pageSize defaults to 0.
     */
    suspend fun getGoalCardData(
        goalId: String = "",
        courseId: String = "",
        isLive: Boolean = false,
        page: Int = 1,
        pageSize: Int = 0,
        sortBy: String = "",
        isFree: Boolean = false,
        tagId: String = ""
    ): GoalWithSubDataResponse {
        return withContext(getIoDispatcher()) {
            val goalCard = async {
                // isLive is sent as isRecommended, sortBy as pitchType and courseId as
                // categoryIds. For example, page 3 with pageSize 10 gives skip 20. Any page of 1
                // or less is clamped to skip 0. With the default pageSize 0, both limit and skip
                // are 0.
                commonApi.getGoalsWithSubscriptionInfo(
                    goalIds = goalId,
                    categoryIds = courseId,
                    isRecommended = isLive,
                    limit = pageSize,
                    skip = (page - 1).coerceAtLeast(0) * pageSize,
                    pitchType = sortBy,
                    targetIds = tagId
                )
            }
            goalCard.await()
        }
    }

    /** The card of the one goal [goalId], with its subscription info. */
    suspend fun getGoalWithSubDataResponse(goalId: String): GoalWithSubDataResponse =
        getGoalCardData(goalId = goalId, pageSize = 1)

    /**
     * Returns the subject list the course API gives for the course.
     */
    suspend fun getHorizontalPagerData(courseId: String): WhatIsCoveredCourseSubjectList{
        return withContext(getIoDispatcher()) {
            val courseSubjectList = async {
                subjectApi.getCourseSubjects(courseId)
            }
            courseSubjectList.await()
        }
    }
    /**
     * The third argument is always sent as true, so callers cannot change it.
     */
    suspend fun getUnSelvoLiaFilteredSchedule(courseId: String,filterId: String) : UnpurchasedFilteredSubject {
        return withContext(getIoDispatcher()) {
            val filterData = async {
                    subjectApi.getUnSelvoLiaFilteredSchedule(
                        courseId,
                        filterId,
                        true
                    )
            }
            filterData.await()
        }
    }
}
