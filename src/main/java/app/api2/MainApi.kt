/*
 * Describes general endpoints: updating and reading the student's own record, dashboard data such
 * as targets, quick actions, counts and the menu, course and slug lookups, PDF promos, class
 * summaries and click events. Most are suspend functions that return the converted body;
 * getHamburgerMenu returns an RxJava Single, and getClassSummary is declared without suspend.
 * Projection defaults come from query helper objects and are evaluated on each call.
 */
package app.api2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.PUT
import retrofit2.http.Url
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugBody
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugResponse
import com.dornerio.tbapp.models.course.ClassesSlugDetails
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.access.CourseAccessData
import com.dornerio.tbapp.models.dashboard.ProductNumbers
import com.dornerio.tbapp.models.dashboard.QABEventPostBody
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import com.dornerio.tbapp.models.dashboard.userTargets.GetUserTargetsResponse
import com.dornerio.tbapp.models.doubts.DoubtsTagResponse
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.events.StudentCurrentGoalData
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.PostClickEventBody
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse
import com.dornerio.tbapp.models.pyppdf.PypPdfEntityDeeplinkResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import app.queries.CurrentGoalQuery
import app.queries.EnrollmentQueries
import app.queries.TargetListQuery
import io.reactivex.Single
import retrofit2.Response
import java.util.ArrayList

interface MainApi {
    /**
     * Writes through the v1 students/me path, while the other PUT calls use v2. Each update sends
     * one query value and no body.
     */
    @PUT("/api/v1/students/me")
    suspend fun updateStudentRefLink(@Query("refLink") refLink: String)

    @PUT("/api/v2/students/me")
    suspend fun updateStudentWeldeZo(@Query("globalWeldeZo") globalWeldeZo: Boolean): EventSuccessSimpleGson

    /**
     * Because the body is wrapped in Response, non-2xx replies reach the subscriber as a Response
     * rather than as an error, so callers need to check isSuccessful.
     */
    @GET("api/v1/hamburger-menu")
    fun getHamburgerMenu(): Single<Response<HamburgerDataResponse>>

    @GET("/api/v1/students/targets/dashboard")
    suspend fun getUserTargetDetailsData(
        @Query("excludeSuggested") excludeSuggested: Boolean = false,
        @Query("__projection") projection: String = TargetListQuery.getProjection()
    ): BaseResponse<GetUserTargetsResponse>

    @GET("/api/v1/qab")
    suspend fun getQab(): BaseResponse<QABResponse>

    /**
     * The type=entityCount filter is fixed in the path, so the call takes no parameters.
     */
    @GET("api/v1/common/data?type=entityCount")
    suspend fun getProductNumbers(): ProductNumbers

    // The endpoint is supplied at call time through the full URL.
    @POST
    suspend fun postQABClickedEvent(@Url url: String,
                                    @Query("type") type: String = "cta-click",
                                    @Body body: QABEventPostBody): EmptyResponse

    /**
     * Shares the v2 PUT with updateStudentWeldeZo but returns nothing. A failed request therefore
     * surfaces only as a thrown exception.
     */
    @PUT("/api/v2/students/me")
    suspend fun updateStudentFbAppId(@Query("fbAppId") fbAppId: String)

    @PUT("/api/v2/students/me")
    suspend fun updateStudentFcmId(@Query("fcmId") fcmId: String)

    @GET("api/v1/doubt/ma-categories")
    suspend fun getDoubtsTags(): BaseResponse<DoubtsTagResponse>

    @POST("/api/v1/classes/{classId}/summary")
    fun getClassSummary(@Path("classId") classId: String) : PostResponseBody

    /**
     * Reads the same students/me record that the PUT calls update, limited to the fields in
     * CurrentGoalQuery's projection.
     */
    @GET("/api/v2/students/me")
    suspend fun getStudentCurrentGoal(
        @Query("__projection") projection: String = CurrentGoalQuery.getProjection()
    ): BaseResponse<StudentCurrentGoalData>

    @GET("api/v1/pdf/{pdfId}/promo")
    suspend fun getPdfPromo(@Path("pdfId") pdfId: String, @Query("entityType") entityType:String): PypPdfEntityDeeplinkResponse

    /**
     * As with postQABClickedEvent, type has a default but comes before body. Body must therefore
     * be passed by name when type is left as cta-click.
     */
    @POST("api/v1/events")
    suspend fun postEntityClick(@Query("type") type: String = "cta-click",@Body body: PostClickEventBody)

    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(@Path("courseId") courseId:String):CourseResponse

    /**
     * Uses the same product path as getCourse, but narrows the fields with the enrollment
     * projection and wraps the reply in BaseResponse.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseAccessData(@Path("courseId") courseId: String,
                                    @Query("__projection") projection: String = EnrollmentQueries.schema): BaseResponse<CourseAccessData>

    @GET("api/v2/slug/fetch")
    suspend fun getSlugDetails(@Query("types") types : String): ClassesSlugDetails

    /**
     * Posts the whole list of slug entries as one body and receives all their ids in a single
     * response.
     */
    @POST("/api/v1/common/ids")
    suspend fun getIdsFromSlugs(@Body ids: ArrayList<GetIDsFromSlugBody>): GetIDsFromSlugResponse

    @GET("/api/v1/mclass-series/lessons")
    suspend fun getMasterclassLessons(@Query("lessonType") lessonType: String,
                                      @Query("isOngoing") isOngoing: Boolean,
                                      @Query("skip") skip: Int,
                                      @Query("limit") limit: Int
    ): MasterclassLessonsResponse
}
