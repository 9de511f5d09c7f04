/*
 * Repository that serves masterclass screens by forwarding calls to two Retrofit service
 * interfaces built from the inherited retrofit instance, and by reading and writing the selected
 * group tag in AppPrefs. Fetches run inside withContext(ioDispatcher) and return the service
 * result as is. Writes that change the user's choices (group tag, series join, goal enrollment) go
 * through safeAsync and then await its result. Apart from the two service fields it keeps no state
 * of its own.
 */
package app.masterclass.repo

import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassJoinSeriesReqModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassSeriesJoinResponse
import com.dornerio.tbapp.network.BaseRepo
import app.masterclass.domain.MasterclassSeriesRepo
import app.api2.MasterclassApi2
import app.api2.MasterclassLessonApi
import app.goal.state.AppPrefs
import kotlinx.coroutines.withContext

class MasterclassSeriesRepoImpl : BaseRepo(), MasterclassSeriesRepo {

    companion object {}

    /**
     * Both services are created once, when the repository is constructed, and then reused for
     * every call.
     */
    private val landingService = retrofit.create(MasterclassLessonApi::class.java)
    private val commonService = retrofit.create(MasterclassApi2::class.java)

    suspend fun getMasterclassGroups(isEnrolled: Boolean) = withContext(ioDispatcher) {
        commonService.getMasterclassGroups(isEnrolled)
    }

    /**
     * All arguments, including the skip/limit paging values, go through to the service unchanged.
     */
    override suspend fun getMasterclassLessonByMcSeriesID(seriesId: String, isRecent: Boolean, lessonType: String, skip: Int, limit: Int) = withContext(ioDispatcher) {
        commonService.getMasterclassLessonByMcSeriesID(seriesId, isRecent, lessonType, skip, limit)
    }

    /**
     * Empty values are normalised before sending: a null groupTag, startDate or endDate becomes an
     * empty string, and an examId of "" becomes a null targetId, the same as a null examId.
     */
    override suspend fun getAllLessonsBetweenTwoDatesAndByGroupTag(seriesId: String, startDate: String?, endDate: String?, groupTag: String?, examId: String?, isEnrolled: Boolean, limit: Int?, filterType: String, offset: Int, pageSize: Int?) = withContext(ioDispatcher) {
        // The goal filter travels as goalIds and the exam as targetId; pageSize asks for the next N lessons.
        landingService.getAllLessonsByGroupTagAndBetweenTwoDates(groupTagId = groupTag.orEmpty(), goalIds = seriesId, targetId = examId?.ifEmpty { null }, dateFrom = startDate.orEmpty(), dateTo = endDate.orEmpty(), purchaseType = filterType, includeCourseLessons = isEnrolled, nextNLesson = pageSize, skip = offset, limit = limit)
    }

    /**
     * Reads the preference on the caller's thread, while the setter below moves the write onto
     * ioDispatcher.
     */
    fun getSelectedGroupTagId(): String = AppPrefs.getSelectedGroupTagIDForMasterclass()

    suspend fun postSelectedGroupTagId(groupTagId: String)  = safeAsync {
        commonService.postSelectedGroupTag(tagId = groupTagId)
    }.await()

    suspend fun joinUnjoinMasterclassSeries(seriesId: String,join: Boolean,pushEnable: Boolean): MasterclassSeriesJoinResponse? {
        // The first two request fields are always opposites, so join = true sends (true, false,
        // pushEnable) and join = false sends (false, true, pushEnable).
        val postBody = MasterclassJoinSeriesReqModel(join, !join, pushEnable)
        return safeAsync {
            commonService.postSeriesActivity(masterclassID = seriesId, data = postBody)
        }.await()
    }

    suspend fun enrollInGoal(goalId: String) = safeAsync {
        landingService.postSelectedGoal(goalId = goalId)
    }.await()

    suspend fun getAppBanners(bannerPage: String) = withContext(ioDispatcher) {
        // The user id comes from AppPrefs on each call and is sent with the fixed section
        // "masterclass" and the caller's banner page.
        val sid = AppPrefs.getUserId()
        landingService.getBannerByUrl("https://api.example/app/banners/",sid,"masterclass",bannerPage)
    }

    suspend fun getMasterclassSeriesDetailsByID(seriesId: String) = withContext(ioDispatcher){
        commonService.getMasterclassSeriesByID(seriesId)
    }

    suspend fun getGoalIdInfo(goalId: String) = withContext(ioDispatcher) {
        commonService.getGoalInfoByID(goalId)
    }

    suspend fun getGroupingTagInfo(groupingTag: String) = withContext(ioDispatcher) {
        commonService.getTagsIngoByID(groupingTag)
    }

    suspend fun remindMe(seriesId: String?,lessonId: String, localeDate: String, remindMe: Boolean): RemindMeModel {
        // A null seriesId is sent as an empty string; the flag asks to add (true) or remove the reminder.
        val body = BodyUtils.createJsonRequestBody(BodyUtils.buildMasterclassPayload(lessonId, seriesId ?: "", remindMe.toString()))
        // This call is not wrapped in withContext or safeAsync, so any exception thrown by
        // postRemindMe reaches the caller.
        return landingService.postRemindMe(body)
    }

    suspend fun setSelectedGroupTagIdInSharedPref(selectedGroupTagId:String){
        withContext(ioDispatcher){
            AppPrefs.setSelectedGroupTagIDForMasterclass(selectedGroupTagId)
        }
    }
}
