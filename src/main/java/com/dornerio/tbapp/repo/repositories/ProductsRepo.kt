/*
 * Wraps the course API in suspend functions and a few non-suspending calls, and adapts the raw
 * responses before returning them. Every module lookup goes through applyActivityTimes, so its
 * activities carry the response's curTime. Pass products are turned into TBPass objects with
 * converted offers and a validity label. Some calls run on ioDispatcher and turn failures into
 * null or a fallback call, while others let exceptions reach the caller. Purchased goals come from
 * subscriptions stored in AppPrefs, not from the API.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.CourseApi
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.DalteViaOverviewResponse
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.passes.PassProductResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import com.dornerio.tbapp.models.stateHandling.course.Offers
import com.dornerio.tbapp.network.BaseRepo
import app.goal.state.AppPrefs
import io.reactivex.Single
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ProductsRepo : BaseRepo() {

    /**
     * Built once for each repo instance from the Retrofit object that BaseRepo supplies.
     */
    private val api = getRetrofit().create(CourseApi::class.java)

    /**
     * Returns null only when data is null. Offers and durationDesc are set only when both offers
     * and product are non-null. Otherwise the product comes back with its fields unchanged, or as
     * null if the response has none.
     */
    private fun PassProductResponse.toTBPass(): TBPass? {
        val passData = data ?: return null
        val pass = passData.product
        passData.offers?.run {
            val passOffers = this.toPassOffers()
            if (pass != null) {
                pass.offers = passOffers
                // The label is the formatValidity result followed by " Days".
                pass.durationDesc = "${DateUtils2.formatValidity(pass.validity)} Days"
            }
        }
        return pass
    }

    /**
     * Copies each field of the course-model Offers into the passes-model Offers. A null
     * productName becomes "" and a null isBestOffer becomes true. Each deal is copied only when
     * the source has one; otherwise the new object keeps its own default.
     */
    private fun Offers.toPassOffers(): com.dornerio.tbapp.models.passes.Offers {
        return com.dornerio.tbapp.models.passes.Offers().apply {
            id = this@toPassOffers.id
            productId = this@toPassOffers.productId
            productName = this@toPassOffers.productName?:""
            offerStartTime = this@toPassOffers.offerStartTime
            offerEndTime = this@toPassOffers.offerEndTime
            stage = this@toPassOffers.stage
            isBestOffer = this@toPassOffers.isBestOffer?:true
            this@toPassOffers.lightningDeal?.run {
                lightningDeal = com.dornerio.tbapp.models.passes.LightningDeal().apply {
                    startTime = this@run.startTime
                    endTime = this@run.endTime
                }
            }
            this@toPassOffers.normalDeal?.run {
                normalDeal = com.dornerio.tbapp.models.passes.NormalDeal().apply {
                    startTime = this@run.startTime
                    endTime = this@run.endTime
                }
            }
        }
    }

    /**
     * Changes the response in place and returns the same instance, so it can be chained after any
     * module call. It copies the top-level curTime into data and into both next activities, and
     * skips an activity that is null.
     */
    private fun CourseModuleResponse.applyActivityTimes(): CourseModuleResponse {
        data.nextActivity?.setCurTime(curTime)
        data.nextScheduledActivity?.setCurTime(curTime)
        data.curTime = curTime
        return this
    }

    /**
     * These strings go in as the fields argument. The product one asks only for cost and oldCost;
     * the classes one asks for isDelisted and the redirect class property.
     */
    private fun getProductProjection():String = """{"product":{"cost":1,"oldCost":1}}"""
    private fun getClassesRedirectProjection(): String = """{"classes":{"isDelisted":1,"classProperties":{"redirect":1}}}"""

    /**
     * Ids joined by dashes are rejoined with commas, so "a-b-c" becomes "a,b,c". A string with no
     * dash, including the empty default, is sent unchanged.
     */
    suspend fun fetchEventPasses(idsStr: String = "") : EventGsonTBPasses {
        var paramIds = idsStr
        if(idsStr.contains("-")){
            val ids = idsStr.split("-")
            paramIds = ids.joinToString(",")
        }
        return api.getTbPasses(paramIds)
    }

    suspend fun fetchDalteViaOverview(
        testSeriesId: String,
        goalId: String,
        fields: String,
    ): DalteViaOverviewResponse = api.getDalteViaOverview(testSeriesId, fields, goalId)

    suspend fun fetchCourseDemo(
        testSeriesId: String,
        fields: String = ""
    ) : CourseDemoResponse = api.getCourseDemo(testSeriesId, fields)

    suspend fun getCourseEntitySpecificResponse(
        testSeriesId: String,
        date: String,
        fields: String,
        course: String
    ): CourseModuleResponse = api.getClassModule(testSeriesId, date, fields, course)
        .applyActivityTimes()

    suspend fun getCourseEntitySpecificResponseByProduct(
        testSeriesId: String,
        date: String,
        fields: String,
        course: String
    ): CourseModuleResponse = api.getCourseModule(testSeriesId, date, fields, course)
        .applyActivityTimes()

    suspend fun getCourseEntitySpecificResponseForNonCourse(
        testSeriesId: String,
        fields: String,
        type: String,
        course: String,
        date: String
    ): CourseModuleResponse = api.getVideo(testSeriesId, type, course, date, fields)
        .applyActivityTimes()

    /**
     * If getClassModule throws any Exception, the same arguments are sent to getCourseModule. An
     * exception from that second call reaches the caller. Either result then goes through
     * applyActivityTimes.
     */
    suspend fun getCourseEntitySpecificResponseWithSafeProductAPI(
        testSeriesId: String,
        date: String,
        fields: String,
        course: String
    ): CourseModuleResponse = (try {
        api.getClassModule(testSeriesId, date, fields, course)
    } catch (e: Exception) {
        api.getCourseModule(testSeriesId, date, fields, course)
    }).applyActivityTimes()

    suspend fun getEntityDetails(
        testSeriesId: String,
        date: String,
        fields: String,
        classes: String
    ): CourseModuleResponse = api.getClassModule(testSeriesId, date, fields, classes)
        .applyActivityTimes()

    suspend fun getLessonProgress(courseId: String) : GetLessonProgress
    = api.getLessonProgress(courseId)

    /**
     * The single call runs on ioDispatcher and is awaited at once. The result can be null, as
     * toTBPass allows.
     */
    suspend fun getPass(productId: String) = withContext(ioDispatcher) {
        val response = async {
            api.getPassProduct(productId)
        }.await()

        response.toTBPass()
    }

    /**
     * Returns the Single without subscribing; the caller decides when the request runs.
     */
    fun fetchCourse(testSeriesId: String): Single<CourseResponse> {
        return api.getCourse(testSeriesId, getProductProjection())
    }

    /**
     * blockingGet holds an ioDispatcher thread until the Single finishes, and the empty projection
     * leaves out the fields argument's filtering.
     */
    suspend fun getProductDetails(testSeriesId: String) = withContext(ioDispatcher) {
        async {
            api.getCourse(testSeriesId, "").blockingGet()
        }.await()
    }

    suspend fun fetchProduct(id: String, fields: String) = api.getProduct(id, fields)

    /**
     * Keeps the goalId of each subscription whose expiry parses and is later than now. An expiry
     * that fails to parse is skipped, and a null subscription list gives an empty list. Duplicate
     * goal ids are not removed.
     */
    suspend fun getPurchasedGoals() = withContext(ioDispatcher) {
        val goals = arrayListOf<String>()
        AppPrefs.getGoalSubs()?.forEach {
            val date = AppUtils.parseServerTime(it.expiry)
            if(date != null && date.after(Date())){
                goals.add(it.goalId)
            }
        }
        goals
    }

    /**
     * Asks for the overview limited by the classes redirect projection.
     */
    suspend fun getDalteViaOverview(testSeriesId: String, goalId: String):DalteViaOverviewResponse = fetchDalteViaOverview(testSeriesId, goalId, getClassesRedirectProjection())

    /**
     * The third argument is always true. Any exception is printed and turned into null, so a null
     * result means the status is unknown.
     */
    suspend fun getReminderStatusForPractice(userName: String, productId: String) = withContext(ioDispatcher) {
        try {
            api.getReminderStatus(userName, productId, true)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun fetchSubjectFilter(productId: String, shouldIncludeTests: Boolean = false, fields: String = "") =
        api.getSubjectFilters(productId, shouldIncludeTests, fields)

    /**
     * Counterpart of fetchSubjectFilter that does not suspend and has no default arguments; the
     * projection is passed in the fields position.
     */
    fun fetchSubjectFilterRx(productId: String, shouldIncludeTests: Boolean, projection: String) =
        api.getSubjectFiltersCall(productId, shouldIncludeTests, projection)
}

/** The course video screen calls this store of course modules by this name. */
typealias CourseModuleService = ProductsRepo
