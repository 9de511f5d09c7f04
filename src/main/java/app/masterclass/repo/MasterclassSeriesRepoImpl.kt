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

    companion object

    private val landingService = retrofit.create(MasterclassLessonApi::class.java)
    private val commonService = retrofit.create(MasterclassApi2::class.java)

    suspend fun getMasterclassGroups(isEnrolled: Boolean) = withContext(ioDispatcher) {
        commonService.getMasterclassGroups(isEnrolled)
    }

    override suspend fun getMasterclassLessonByMcSeriesID(seriesId: String, includeCompleted: Boolean, groupTagId: String, skip: Int, limit: Int) = withContext(ioDispatcher) {
        commonService.getMasterclassLessons(seriesId, includeCompleted, groupTagId, skip, limit)
    }

    override suspend fun getAllLessonsBetweenTwoDatesAndByGroupTag(fromDate:String, toDate:String,  groupTagId:String, subjectId:String,teacherId:String?,examId:String,isCompleted:Boolean,isUpcoming:Boolean,page:Int?,languageId:String,pageSize:Int?, limit : Int?) = withContext(ioDispatcher) {
        // Arguments are passed in a different order than this method declares them (toDate after
        // groupTagId, languageId before isCompleted), matching the service's parameter order.
        landingService.getLessonsByGroupTagAndDates(fromDate, groupTagId, toDate, subjectId, teacherId, examId, languageId,isCompleted, isUpcoming, page, pageSize, limit)
    }

    fun getSelectedGroupTagId(): String = AppPrefs.getSelectedGroupTagIDForMasterclass()

    /**
     * The safeAsync calls here are awaited before returning, so callers suspend until the request
     * finishes.
     */
    suspend fun postSelectedGroupTagId(groupTagId: String)  = safeAsync {
        commonService.postSelectedGroupTag(groupTagId = groupTagId)
    }.await()

    suspend fun joinUnjoinMasterclassSeries(seriesId: String,join: Boolean,pushEnable: Boolean): MasterclassSeriesJoinResponse {
        // The request carries both join and its negation, so exactly one of the two flags is true;
        // pushEnable is sent unchanged whichever way join goes.
        val postBody = MasterclassJoinSeriesReqModel(join, !join, pushEnable)
        return safeAsync {
            commonService.postSeriesActivity(seriesId = seriesId, postBody = postBody)
        }.await()
    }

    suspend fun enrollInGoal(goalId: String) = safeAsync {
        landingService.postSelectedGoal(goalId = goalId)
    }.await()

    suspend fun getAppBanners(bannerPage: String) = withContext(ioDispatcher) {
        val sid = AppPrefs.getUserId()
        // The banner call uses a full URL instead of the retrofit base URL, keyed by the stored
        // user id.
        landingService.getBannerByUrl("https://api.example/app/banners/",sid,"masterclass",bannerPage)
    }

    suspend fun getMasterclassSeriesDetailsByID(seriesId: String) = withContext(ioDispatcher){
        commonService.getMasterclassSeries(seriesId)
    }

    suspend fun getGoalIdInfo(goalId: String) = withContext(ioDispatcher) {
        commonService.getGoalInfo(goalId)
    }

    suspend fun getGroupingTagInfo(groupingTag: String) = withContext(ioDispatcher) {
        commonService.getTagInfo(groupingTag)
    }

    suspend fun remindMe(seriesId: String?,lessonId: String, localeDate: String, remindMe: Boolean): RemindMeModel {
        // Adding a reminder replaces a null seriesId with an empty string, while removing passes
        // seriesId through as given, possibly null.
        val body = BodyUtils.toRequestBody(if (remindMe) BodyUtils.getRemindMeJson(seriesId?:"",lessonId,localeDate) else BodyUtils.getRemoveRemindMeJson(seriesId,lessonId,localeDate))
        // Unlike the other network calls here, this one is not wrapped in
        // withContext(ioDispatcher) or safeAsync, so it runs on the caller's dispatcher and any
        // failure reaches the caller directly.
        return landingService.postRemindMe(body)
    }

    suspend fun setSelectedGroupTagIdInSharedPref(selectedGroupTagId:String){
        // The preference write is moved to the IO dispatcher, while getSelectedGroupTagId reads it
        // on the calling thread.
        withContext(ioDispatcher){
            AppPrefs.setSelectedGroupTagIDForMasterclass(selectedGroupTagId)
        }
    }
}
