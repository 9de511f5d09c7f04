/*
 * Declares course, class-listing, scholarship, instalment and skill-academy endpoints as a
 * Retrofit interface. Retrofit turns each call's path, query and body arguments into one HTTP
 * request and decodes the reply into the declared model. Every method is a suspend function, so it
 * runs from a coroutine, resumes with the decoded body, and throws on a non-2xx status. Kotlin
 * default arguments fill omitted query values at the call site. Empty-string defaults are still
 * sent as a key with no value, while null defaults are dropped from the URL. Some paths are shared
 * by two methods, so the method chosen decides which model the same reply is read into.
 */
package app.api2

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.marketing.ScholarshipTestMarketing
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipPostSurveyResponse
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswersItem
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.models.testbookSelect.skill.config.CalveDexConfiguration
import com.dornerio.tbapp.models.testbookSelect.skill.genericModule.SkillGenericModuleResponse

import java.util.ArrayList

import app.queries.CareerProgramQuery
import queries.SkillGenericModuleQuery
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApi5 {

    /*
     * Get course detail
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
        @Path("courseId") courseId: String,
        @Query("facultyVideos") flag: Boolean,
        @Query("__projection") projection: String,
        @Query("isSkillCourse") isSkillCourse: Boolean
        ): CourseResponse?

    /*
     * api/v1/courses/{cid}/activity to post course activity
     */
    @POST("api/v1/courses/{cid}/activity")
    suspend fun postCourseActivity(
        @Path("cid") courseId: String,
        @Body body: StudentClassResponse): BaseResponse<EmptyResponse>

    /**
     * Returns the Enroll model directly rather than a BaseResponse wrapper, so callers read its
     * fields without unwrapping it. The PostLeadBody is serialized as the request body by the
     * configured converter.
     */
    @POST("api/v1/leads")
    suspend fun enrollLead(@Body body: PostLeadBody): Enroll
    
    /**
     * Sends no request body, so the class id in the path is the only input. The reply is the
     * shared BaseResponse wrapper around EmptyResponse, which means callers get the wrapper's
     * fields and no course data.
     */
    @POST("api/v1/classes/{cid}/unenroll")
    suspend fun unenrollCourse(
        @Path("cid") cid: String
    ): BaseResponse<EmptyResponse>

    /**
     * Reads enrolled classes from the v2 toast path. A call with no arguments sends skip=0,
     * limit=100 and sortBy=lastActivity. It also sends five empty values: goalIds, customTagIds,
     * courseLanguages, __projection and subCategoryId.
     */
    @GET("api/v2/classes/toast")
    suspend fun getMyEnrolledCoursesV2(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 100,
        @Query("goalIds") goalIds: String = "",
        @Query("sortBy") sortBy: String = "lastActivity",
        @Query("customTagIds") customTagIds: String = "",
        @Query("courseLanguages") courseLanguages: String = "",
        @Query("__projection") projection: String = "",
        @Query("subCategoryId") subCategoryId:String = ""
    ): EnrollCourseDetails

    /**
     * Uses the v1 toast path with only a projection and no paging. The reply decodes into
     * MyClassesResponse, the same model that getClassesToast reads from the v2 path.
     */
    @GET("api/v1/classes/toast")
    suspend fun getToastClasses(
        @Query("__projection") projection: String,
    ): MyClassesResponse

    /**
     * The default projection is built by SkillGenericModuleQuery.projection() again on every call
     * that omits it. Changing that query therefore changes what this request asks for.
     */
    @GET("api/v1/skill-academy/generic-module")
    suspend fun getCalveDexGenericModule(
        @Query("__projection") projection: String = SkillGenericModuleQuery.projection()
    ): SkillGenericModuleResponse


    /**
     * Calls the same v2 toast path as getMyEnrolledCoursesV2, but all six arguments are required
     * and no skip or limit is sent. The reply decodes into MyClassesResponse instead of
     * EnrollCourseDetails, and the two skill flags travel as independent query parameters.
     */
    @GET("api/v2/classes/toast")
    suspend fun getClassesToast(
        @Query("courseType") courseType:String,
        @Query("__projection") projection: String,
        @Query("isSkillCourse") isSkillCourse:Boolean,
        @Query("goalIds") goalIds:String,
        @Query("sortBy") sortBy:String,
        @Query("includeSkillCourse") includeSkillCourse:Boolean
    ):MyClassesResponse

    /*
     * Get scholarship survey
     */
    @GET("api/v1/feedback-form")
    suspend fun getScholarshipSurveyData(
        @Query("collection") collection: String = "scholarships",
        @Query("type") type: String = "scholarshipTest",
        @Query("__projection") projection: String = ""
    ): ScholarshipSurvey

    /*
     * Post Scholarship Survey
     */
    @POST("/api/v1/feedback/scholarship")
    suspend fun postScholarshipSurvey(
        @Query("docId") docId: String,
        @Body body: ArrayList<SurveyAnswersItem>
    ): ScholarshipPostSurveyResponse

    /*
     * Get tsg classes based on parameters
     */
    @GET("api/v1/tsg/classes")
     suspend fun getAllPrograms(
        @Query("courseType") type: String? = null,
        @Query("isSkillCourse") isSkillCourse:Boolean = false,
        @Query("skip") skip: Long,
        @Query("limit") limit: Int = 100,
        @Query("excludeEnrolled") excludeEnrolled:Boolean = false,
        @Query("excludeFree") excludeFree:Boolean = false,
        @Query("__projection") projection:String="",
        @Query("isCareerProgram") isCareerProgram:Boolean = false
    ):CourseCategoriesContent

    /** The same classes, with the optional product and listing flags the dashboards send. */
    @GET("api/v1/tsg/classes")
    suspend fun getAllProgramsDefaults(
        @Query("courseType") type: String? = null,
        @Query("prePurchased") prePurchased: Boolean = false,
        @Query("skip") skip: Long = 0,
        @Query("fetchProduct") fetchProduct: Boolean? = null,
        @Query("applyProductSort") applyProductSort: Boolean? = null,
        @Query("studentKey") studentKey: String? = null,
        @Query("skipGoldBranding") skipGoldBranding: Boolean? = null,
        @Query("fetchSimilarClass") fetchSimilarClass: Boolean? = null,
        @Query("similarCount") similarCount: Boolean? = null,
        @Query("__projection") classOverview: String? = null,
        @Query("permanentExpired") permanentExpired: Boolean? = null,
        @Query("isSeries") isSeries: Boolean? = null,
        @Query("ixbeVexSearch") ixbeVexSearch: Boolean? = null,
        @Query("query") query: String? = null
    ): CourseCategoriesContent


    /**
     * get custom groups of a tsg
     */
    @GET("api/v1/superGroup/{tsgid}/customGroups")
    suspend fun getCustomGroups(
        @Path("tsgid") tsgId:String,
        @Query("__projection") projection: String
    ):CustomGroupsResponse


    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
     * segment in the base URL, unlike relative paths such as getCourse's. Defaults send limit=4,
     * isSkillCourse=false, and empty pid, coupon and projection values.
     */
    @GET("/api/v1/student/emis")
    suspend fun getPendingEmi(
        @Query("pid") pid:String = "",
        @Query("limit") limit:Int = 4,
        @Query("isSkillCourse") isSkillCourse:Boolean = false,
        @Query("coupon") coupon:String = "",
        @Query("__projection")projection: String = ""
    ): InstalmentResponse


    /**
     * A bare call sends skip=0, limit=10, notEnrolled=true and isForYou=false to the v2.1 classes
     * path, with every string filter empty. The reply is read as DalteViaDetails.
     */
    @GET("api/v2.1/classes")
    suspend fun getAllCoursesV2(
        @Query("skip") skip:Int = 0,
        @Query("limit") limit:Int = 10 ,
        @Query("goalIds") goalIds:String = "",
        @Query("notEnrolled") notEnrolled:Boolean = true,
        @Query("customTagIds") customTagIds: String = "",
        @Query("courseLanguages") courseLanguages: String = "",
        @Query("__projection") projection:String = "",
        @Query("isForYou") isForYou:Boolean = false,
        @Query("subCategoryId") subCategoryId: String = "",
    ):DalteViaDetails

    /**
     * getSkillLanding and getCalveDexConfiguration call the same order endpoint. The second
     * adds a CareerProgramQuery projection and reads the result as BaseResponse.
     */
    @GET("api/v1/skill-academy/order")
    suspend fun getSkillLanding(): SkillLandingResponse

    /**
     * The path is rooted at the host, like getPendingEmi, and the scholarship id fills it. An
     * omitted projection is still sent as an empty __projection value.
     */
    @GET("/api/v1/scholarship/{scholarshipId}")
    suspend fun getScholarshipTestDetail(
        @Path("scholarshipId") scholarshipId:String,
        @Query("__projection") projection:String = ""
    ):ScholarshipTestMarketing


    /**
     * Every parameter defaults to an empty string. A call with no arguments therefore still sends
     * tsgId, __projection, servesFrom, goalId and type, each with no value.
     */
    @GET("api/v1/tests/scholarship")
    suspend fun getScholarshipTest(
        @Query("tsgId") tsgId: String = "",
        @Query("__projection") projection: String = "",
        @Query("servesFrom") servesFrom: String = "",
        @Query("goalId") goalId: String = "",
        @Query("type") type: String = "",
    ): ScholarshipTest


    /**
     * The required targetSuperGroupId query value is the only input, and the path is resolved from
     * the host root.
     */
    @GET("/api/v1/super-category")
    suspend fun getSuperCategory(@Query("targetSuperGroupId") targetSuperGroupId: String): TargetSuperGroupCategoryPageResponse

    /**
     * The type string is the only selector on this host-rooted common-data path. The reply is
     * always decoded as SuperGroupBannerResponse, whatever type is passed.
     */
    @GET("/api/v1/common/data")
    suspend fun getSuperGroupBanner(
        @Query("type") type: String
    ): SuperGroupBannerResponse

    /**
     * A caller that passes its own projection bypasses the CareerProgramQuery default entirely, so
     * the fields in the reply follow whatever string is passed.
     */
    @GET("api/v1/skill-academy/order")
    suspend fun getCalveDexConfiguration(
        @Query("__projection") projection:String= CareerProgramQuery.projection()
    ): BaseResponse<CalveDexConfiguration>

}
