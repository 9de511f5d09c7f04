/*
 * Fetches goal-page data through Retrofit services built from the inherited retrofit instance, and
 * keeps a per-course page visit counter in the local database. setCoursePageVisitCount reads the
 * stored row and writes a new one. getCoursePageVisitCount reads that row back and returns 0 when
 * none exists. getTabSequenceForGoalPage starts the goal and courses-for-you requests side by side
 * and merges what comes back into GoalPreferences. getGroupListData turns a group response into
 * radio items emitted once by a flow, and database and network work runs on the IO dispatcher or
 * ioDispatcher.
 */
package app.obredex.landing

import android.content.res.Resources
import app.api2.GoalApi
import app.api2.AlnoLiaApi
import app.api2.GalveVanApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.feedback.CourseForYouData
import com.dornerio.tbapp.models.selvoLia.DalteViaPageVisitCount
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.preferences.GoalPreferences
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class GalraVelRepo(private val resources: Resources) : BaseRepo() {


    private val galveVanService = retrofit.create(GalveVanApi::class.java)
    private val superCommonService = retrofit.create(GoalApi::class.java)
    private val purchasedRepoService by lazy { retrofit.create(AlnoLiaApi::class.java) }
    /**
     * Resolved on first use; the !! assertions throw at that point if the database instance or its
     * DAO is still null.
     */
    private val visitCountDaoLazy by lazy { AppDatabase.instance!!.dalteViaDao!! }
    private val visitCountDao get() = visitCountDaoLazy





    /**
     * Either response may be null: a missing questionsSubmitted or showNewCourseUI becomes false,
     * and goal properties pass through as null.
     */
    private fun createGoalPreferences(goalResponse: GoalResponse?, coursesForYouResponse: BaseResponse<CourseForYouData>?) : GoalPreferences {
        return GoalPreferences(
            goalResponse?.data?.goal?.goalProperties,
            coursesForYouResponse?.data?.goalPreferences?.questionsSubmitted ?: false,
            goalResponse?.data?.goal?.goalProperties?.showNewCourseUI ?: false
        )

    }

    private fun addGroups(res: BaseResponse<GroupResponse>, data: MutableList<Any>) {
        res.data?.let { it1 ->
            it1.groups?.forEach {
                // One SimpleRadio per group, in response order; a missing title or subtitle
                // becomes an empty string, and null data or null groups add nothing.
                data.add(SimpleRadio(it.id, it.properties?.title ?: "", it.properties?.subtitle ?: "", selected = it.isSelected))
            }
        }
    }

    // The visit count grows at most once per user session.
    suspend fun setCoursePageVisitCount(courseId : String){
        withContext(ioDispatcher){
            val sessionCount = AppPrefs.userSessionVisitCount
            val visitCount = visitCountDao.getVisitCount(courseId)
            if(visitCount == null){
                // A course seen for the first time records the current session with a visit count
                // of 1.
                visitCountDao.insert(DalteViaPageVisitCount(courseId,sessionCount,1))
            } else {
                val sessionCount1 = visitCount.coursePageVisitCount
                // Counts a visit only when it comes from a later session: stored session 3 with
                // count 5 and current session 4 writes (4, 6); a second visit in session 4 then
                // writes (4, 6) again.
                if(sessionCount > visitCount.userSessionCount){
                    visitCountDao.insert(DalteViaPageVisitCount(courseId, sessionCount, sessionCount1 + 1))
                }else{
                    visitCountDao.insert(DalteViaPageVisitCount(courseId,sessionCount,sessionCount1))
                }
            }
        }

    }
    suspend fun getCoursePageVisitCount(courseId: String) : Int{
        return withContext(ioDispatcher){
            val visitCount  = visitCountDao.getVisitCount(courseId)
            val cCount  =  visitCount?.coursePageVisitCount
            // A course with no stored row reads as 0 visits.
            cCount ?: 0
        }

    }


    /**
     * Cold flow: the groups request is made again on each collection, and a single list is
     * emitted.
     */
    fun getGroupListData(request: SuperRequestBundle) = flow {
        val higherStudyGroups = mutableListOf<Any>()
        val response: BaseResponse<GroupResponse> = galveVanService.getGroups(false, request.goalId)
        addGroups(response, higherStudyGroups)
        emit(higherStudyGroups)

    }.flowOn(Dispatchers.IO)

    suspend fun getTabSequenceForGoalPage(goalId : String): GoalPreferences {
        return withContext(ioDispatcher) {
            // Both requests start before either is awaited, so they run concurrently inside the
            // withContext scope.
            val deferredGoal = safeAsync { superCommonService.getGoalData(goalId, goalQueryJson(), true) }
            val deferredCoursesForYou = safeAsync { superCommonService.getCourseForYou(goalId, preferencesQueryJson()) }

            val goalResponse = deferredGoal.await()
            val coursesForYouResponse =  deferredCoursesForYou.await()
            createGoalPreferences(goalResponse, coursesForYouResponse)

        }
    }


    /**
     * Fixed JSON string passed as the query argument of the courses-for-you request.
     */
    private fun preferencesQueryJson() :String{
        return """
            {"goalPreferences":{"questionsSubmitted":1}}
        """.trimIndent()
    }

    private fun goalQueryJson() :String{
        return """
            {"goal":{"properties":{"intercomPriority":1,"hasPreferences":1,"preferences":1,"goalStory":{"postPurchaseResource":1},"dashboardComponent":1,"appTabs":1,"showSubCategoryFilter":1},"stats":{"notesCount":1,"testsCount":1,"mclassSeriesCount":1,"mclassSeriesOngoingCount":1}}}
        """.trimIndent()
    }


}
