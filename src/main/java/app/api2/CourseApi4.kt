/*
 * Declares the Retrofit requests about a single course or class: progress, access checks,
 * enrollment and unenrollment, demos, search, live-stream lookup, and the exam and target listings
 * tied to a course. Several endpoints appear twice, once as an RxJava Single that sends nothing
 * until subscribed and once as a suspend function that sends when called. Other endpoints are
 * reached through different methods that pass different query parameters. Path placeholders are
 * filled from the @Path arguments, whose Kotlin parameter names can differ from the placeholder
 * names. The interface holds no state, so it imposes no order of calls.
 */
package app.api2

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.PostCourseEnrollmentRequestBody
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.course.enroll.CourseEnrollBody
import com.dornerio.tbapp.models.course.enroll.CourseEnrollResponse
import com.dornerio.tbapp.models.course.enroll.ReenrollResponse
import com.dornerio.tbapp.models.course.search.CourseSearchData
import com.dornerio.tbapp.models.courses.ClassUrlsResponse
import com.dornerio.tbapp.models.dashboard.CourseExamContentList
import com.dornerio.tbapp.models.dashboard.examsCovered.CoveredExamsResponse
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.liveVideoStreamPolling.LiveStreamPollingResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.UnenrollCourseResponse
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApi4 {

    /**
     * The productId placeholder is filled from the courseId argument; fetchClassProgress is the
     * suspend form of this same request.
     */
    @GET("api/v2/class/{productId}/student/{studentId}")
    fun getClassProgress(
            @Path("productId") courseId: String,
            @Path("studentId") studentId: String
    ): Single<ClassProgress>

    @GET("api/v1/classes/tsg")
    suspend fun getCourseCategory(
        @Query("isSkillCourse") isSkillCourse: Boolean,
        @Query("__projection") projection: String
    ): CourseCategory

    /**
     * getCourseAccessInfo uses the same path but sends __projection instead of isSkillCourse.
     * getClassAccess reaches course access with the class id as a query parameter rather than in
     * the path.
     */
    @GET("api/v2/courses/{courseId}/access")
    fun getCourseAccess(
        @Path("courseId") courseId: String,
        @Query("isSkillCourse") isSkillCourse: Boolean
    ): Single<CourseAccessResponse>

    /**
     * enrollInCourse and submitCourseEnrollment POST to this same activity path, but they send a
     * PostCourseEnrollmentRequestBody and decode an Enroll; this method sends a CourseEnrollBody.
     */
    @POST("api/v2/courses/{courseId}/activity")
    fun enrollCourse(
        @Path("courseId") courseId: String,
        @Body requestbody: CourseEnrollBody
    ): Single<CourseEnrollResponse>

    @POST("api/v1/classes/{courseId}/reenroll")
    fun reenrollCourse(
        @Path("courseId") courseId: String
    ): Single<ReenrollResponse>

    @GET("api/v2.2/classes/{courseId}/demo")
    suspend fun getCourseDemo(
        @Path("courseId") courseId: String
    ): CourseDemoResponse

    @POST("api/v1/classes/{courseId}/unenroll")
    suspend fun unenrollCourse(
        @Path("courseId") courseId: String
    ): UnenrollCourseResponse

    /**
     * Paging uses skip and limit with no defaults, so each caller chooses both. The Boolean flags
     * are sent as the text true or false.
     */
    @GET("api/v1/tsg/{courseId}/classes")
    suspend fun getTsgCourses(
        @Path("courseId") courseId: String,
        @Query("courseType") courseType: String,
        @Query("skip") skip: Long,
        @Query("limit") limit: Int,
        @Query("excludeEnrolled") excludeEnrolled: Boolean,
        @Query("excludeFree") excludeFree: Boolean,
        @Query("__projection") projection: String,
        @Query("isSkillCourse") isSkillCourse: Boolean,
        @Query("isCareerProgram") isCareerProgram: Boolean
    ): CourseCategoriesContent

    @GET("api/v2/courses/{courseId}/access")
    suspend fun getCourseAccessInfo(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String = ""
    ): CourseAccessResponse

    /**
     * getCoveredExams uses the same path but sends publishedTestsExamIds instead of
     * showAllResults.
     */
    @GET("api/v1/target-family-details")
    suspend fun getTargetFamilyDetails(
        @Query("showAllResults") showAllResults: Boolean
    ): CoveredExamsResponse

    /**
     * getOurSuccessfulBatch calls this same path with slug and examId in place of
     * targetSuperGroupIds and __projection, and it decodes the same OurSuccessfulBatch type.
     */
    @GET("api/v1/classes/expired")
    suspend fun getExpiredClasses(
        @Query("targetSuperGroupIds") superGroupIds: String,
        @Query("__projection") projection: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): OurSuccessfulBatch

    /**
     * The query argument is sent under the name term, and esFilter is sent under supportsLesson,
     * defaulting to true. The result arrives wrapped in BaseResponse.
     */
    @GET("api/v1/search/course")
    suspend fun searchCourse(
        @Query("courseId") courseId: String,
        @Query("term") query: String,
        @Query("__projection") projection: String,
        @Query("language") language: String,
        @Query("supportsLesson") esFilter: Boolean = true,
    ): BaseResponse<CourseSearchData>

    @POST("api/v2/courses/{courseId}/activity")
    fun enrollInCourse(
        @Path("courseId") courseId: String,
        @Body requestBody: PostCourseEnrollmentRequestBody
    ): Single<Enroll>

    @GET("api/v1/entities/{entityID}/m3u8")
    suspend fun getLiveStreamM3u8(
        @Path("entityID") entityID: String
    ): LiveStreamPollingResponse

    @GET("api/v2/classUrls")
    fun getClassUrls(): Single<ClassUrlsResponse>

    /**
     * Unlike getCourseDemo, this request goes through products rather than classes, and productId
     * fills the courseId placeholder.
     */
    @GET("api/v2.2/products/{courseId}/demo")
    suspend fun getProductDemo(
        @Path("courseId") productId: String
    ): CourseDemoResponse

    @POST("api/v2/courses/{courseId}/activity")
    fun submitCourseEnrollment(
        @Path("courseId") courseId: String,
        @Body requestBody: PostCourseEnrollmentRequestBody
    ): Single<Enroll>

    /**
     * The Rx counterpart of getCourseDemo, calling the same demo path.
     */
    @GET("api/v2.2/classes/{courseId}/demo")
    fun getCourseDemoResponse(
        @Path("courseId") courseId: String
    ): Single<CourseDemoResponse>

    /**
     * getExamContent uses the same targets path but sends examId instead of skip and limit. Here
     * limit defaults to 10, so getTargetContents(t, 0) asks for skip=0&limit=10.
     */
    @GET("api/v1/tsg/{targetId}/targets")
    suspend fun getTargetContents(
        @Path("targetId") targetId: String,
        @Query("skip") skip: Long,
        @Query("limit") limit: Int = 10
    ): CourseExamContentList

    @GET("api/v2/class/{productId}/student/{studentId}")
    suspend fun fetchClassProgress(
            @Path("productId") productId: String,
            @Path("studentId") studentId: String
    ): ClassProgress

    /**
     * A suspend request on the all_classes path that ClassApi.getAllClassesPage pages through with
     * skip and limit; this method sends only a projection.
     */
    @GET("api/v2.2/students/me/all_classes")
    suspend fun getAllClasses(
        @Query("__projection") projection: String
    ): AllClassesData

    @GET("api/v2_1/products/{courseId}")
    fun getProductDetails(
        @Path("courseId") courseId: String
    ): Single<CourseResponse>

    @GET("api/v2/courses/access")
    suspend fun getClassAccess(
        @Query("allowType") allowType: String,
        @Query("classId") classId: String
    ): CourseAccessResponse

    @GET("api/v1/tsg/{examSlug}/targets")
    suspend fun getExamContent(
        @Path("examSlug") examSlug: String,
        @Query("examId") examId: Long
    ): CourseExamContentList

    @GET("api/v1/classes/expired")
    suspend fun getOurSuccessfulBatch(
        @Query("slug") slug: String,
        @Query("examId") examId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): OurSuccessfulBatch

    @GET("api/v1/target-family-details")
    suspend fun getCoveredExams(
        @Query("publishedTestsExamIds") publishedTestsExamIds: Boolean
    ): CoveredExamsResponse

    /**
     * Pages by page number rather than by skip and limit. None of the eight query parameters has a
     * default, so every call must supply and send them all.
     */
    @GET("api/v1/classes/tsg/{subCategorySlug}")
    suspend fun getCourseCategories(
        @Path("subCategorySlug") subCategorySlug: String,
        @Query("categorySlug") categorySlug: String,
        @Query("examId") examId: Long,
        @Query("page") page: Int,
        @Query("enableHindi") enableHindi: Boolean,
        @Query("isAllSchedule") isAllSchedule: Boolean,
        @Query("location") location: String,
        @Query("isMobile") isMobile: Boolean,
        @Query("showHinglishAsset") showHinglishAsset: Boolean
    ): CourseCategoriesContent
}
