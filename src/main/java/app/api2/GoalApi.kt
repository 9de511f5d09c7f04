/*
 * Declares the Retrofit endpoints for goal pages, classes, faculty, coupons, feedback, newsletter
 * and dashboard layout. Retrofit generates the implementation, and each method runs one HTTP
 * request and decodes the reply into its return type. Many methods take a __projection string,
 * often defaulting to a schema from the app.queries objects. Several paths are reached by more
 * than one method with different parameter sets, so choosing a method mostly chooses which query
 * parameters go out. Paths with a leading slash resolve from the host root, and the others resolve
 * relative to the base URL's path.
 */
package app.api2

import app.queries.GoalDetailQuery
import app.queries.PageInfoQuery
import app.queries.PitchQueries
import app.queries.PromotionStateQueries
import app.queries.TagQuery
import com.dornerio.tbapp.models.NewsLetterResponse
import com.dornerio.tbapp.models.PostNewsBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.common.PitchAddressData
import com.dornerio.tbapp.models.brisaZo.Data
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse
import com.dornerio.tbapp.models.feedback.CourseForYouData
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.studentCoupon.StudentCoupon
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.GoalLandingVersionToShowDataResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.PostFeedbackFormBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse
import com.dornerio.tbapp.models.tb_super.courses.AllClassesByTagIdsResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import app.queries.PromoQueries
import com.dornerio.tbapp.models.tb_super.beldaRix.ElroZoLessonsResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubDataResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.goalCategoryFilter.GoalCategoryTagsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.CgCouponResponse
import com.dornerio.tbapp.models.tb_super.goalpage.ChildGoalResponseData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PostSelectedGoalResponse
import com.dornerio.tbapp.models.tb_super.menu.PageInfoResponseData
import com.dornerio.tbapp.models.tb_super.postPurchase.OneOnOneMentorshipData
import com.dornerio.tbapp.models.tb_super.postPurchase.course.RedirectCourseResponse
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateResponse
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultiesResponseData
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaMapResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.ArrayList

/**
 * Every method is a suspend function, so it must be called from a coroutine, and a non-2xx reply
 * is thrown as an exception instead of being returned.
 */
@Suppress("unused")
interface GoalApi {

    /**
     * A null language or class type drops that parameter from the URL, but subCategoryId defaults
     * to an empty string and is still sent.
     */
    @GET("/api/v2/goals/{goalId}/tag-stats")
    suspend fun getTagStatsV2ForGoal(
        @Path("goalId") goalId: String,
        @Query("courseLanguages") courseLanguages: String? = null,
        @Query("classType") classType: String? = null,
        @Query("subCategoryId") subCategoryId: String = ""
    ): GoalTagStatsResponse

    /**
     * Same resource under v1 without subCategoryId; getTagStatsMasterSeriesForGoal uses this path
     * too.
     */
    @GET("/api/v1/goals/{goalId}/tag-stats")
    suspend fun getTagStatsForGoal(
        @Path("goalId") goalId: String,
        @Query("courseLanguages") courseLanguages: String? = null,
        @Query("classType") classType: String? = null

    ): GoalTagStatsResponse

    /**
     * targetIds is a single string, so a caller with several ids has to pack them into one value.
     */
    @GET("api/v1/goals/pitch-mapping")
    suspend fun getNorveRaMap(
        @Query("targetIds") targetIds: String,
        @Query("__projection") projection: String
    ): NorveRaMapResponse

    /**
     * Pages with skip and limit, so skip 20 with limit 10 asks for the third page of ten;
     * customTagIds and subCategoryId are left out when null.
     */
    @GET("api/v2.1/classes")
    suspend fun getClassesByTagIds(
        @Query("customTagIds") customTagIds: String?,
        @Query("goalIds") goalIds: String,
        @Query("courseLanguages") courseLanguages: String,
        @Query("classType") classType: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String,
        @Query("isForYou") isForYou: Boolean,
        @Query("subCategoryId") subCategoryId: String?
    ): AllClassesByTagIdsResponse

    /**
     * Paged like the classes call; shouldContainLessons goes out as "false" unless the caller asks
     * for lessons.
     */
    @GET("api/v1/goals/{goalId}/faculty")
    suspend fun getGoalFaculty(
        @Path("goalId") goalId: String,
        @Query("type") type: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String = "",
        @Query("shouldContainLessons") shouldContainLessons: Boolean = false
    ): GoalFacultyResponse

    /**
     * Null goalIds or language removes that parameter; the projection defaults to
     * PromoQueries.schema.
     */
    @GET("api/v1/goals/promo")
    suspend fun getPromoGoalBeldaRix(
        @Query("goalIds") goalIds: String?,
        @Query("language") language: String?,
        @Query("__projection") projection: String = PromoQueries.schema
    ): ElroZoLessonsResponse

    /**
     * The answer list travels as the request body with goalId in the query; the Unit result means
     * only failure is observable.
     */
    @POST("api/v1/feedback/goal")
    suspend fun postFeedbackForm(
        @Query("goalId") goalId: String,
        @Body body: ArrayList<PostFeedbackFormBody>
    )

    /**
     * Same URL as postFeedbackForm, but it has no body and sends closeFeedback=true by default.
     */
    @POST("api/v1/feedback/goal")
    suspend fun postFeedbackDialogClosed(
        @Query("goalId") goalId: String,
        @Query("closeFeedback") closeFeedback: Boolean = true
    )

    @GET("api/v2/goals/versions")
    suspend fun getGoalLandingVersions(): GoalLandingVersionToShowDataResponse

    /**
     * Reads from the same path that the two feedback POSTs write to.
     */
    @GET("api/v1/feedback/goal")
    suspend fun getGoalFeedbackQuestions(
        @Query("goalId") goalId: String
    ): GetGoalFeedbackQuestionsResponse

    /**
     * Empty-string defaults for targetIds and pitchType are still sent, while subCategoryIds
     * defaults to null and is omitted unless supplied.
     */
    @GET("api/v1/goals/cards")
    suspend fun getGoalsWithSubscriptionInfo(
        @Query("goalIds") goalIds: String?,
        @Query("categoryIds") categoryIds: String?,
        @Query("isRecommended") isRecommended: Boolean,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
        @Query("targetIds") targetIds: String? = "",
        @Query("pitchType") pitchType: String? = "",
        @Query("subCategoryIds") subCategoryIds: String? = null,
        @Query("__projection") projection: String = "",
        @Query("isProductPage") isProductPage: Boolean = false
    ): GoalWithSubDataResponse

    /**
     * The reply wraps PitchAddressData in BaseResponse; the projection defaults to
     * PitchQueries.schema.
     */
    @GET("api/v2/pitchAddress")
    suspend fun getShouldPitchAddress(
        @Query("goalId") goalId: String,
        @Query("__projection") projection: String = PitchQueries.schema
    ): BaseResponse<PitchAddressData>

    /**
     * The projection argument fills fields and params fills __projection; both defaults ask only
     * for id, title and icon, and the JSON one is URL-encoded by Retrofit.
     */
    @GET("api/v1/goals")
    suspend fun getChildGoals(
        @Query("ids") goalIds: String?,
        @Query("fields") projection: String = "id,properties.title,properties.icon",
        @Query("__projection") params: String = "{\"goals\":{\"_id\":1,\"properties\":{\"title\":1,\"icon\":1}}}"
    ): BaseResponse<ChildGoalResponseData>

    /**
     * goalId is sent as pageId, and pageType defaults to goal.
     */
    @GET("api/v1/newsletter")
    suspend fun isNewsLetterEnrolled(
        @Query("pageId") goalId: String,
        @Query("pageType") pageType: String = "goal"
    ): NewsLetterResponse

    /**
     * The leading slash makes this path resolve from the host root, unlike the relative feedback
     * and goal paths.
     */
    @POST("/api/v1/newsletter")
    suspend fun postNewsletter(@Body body: PostNewsBody): PostResponseBody

    @POST("api/v1/goals/{id}/schedule-mentoring")
    suspend fun scheduleMentoring(@Path("id") id: String): BaseResponse<OneOnOneMentorshipData>

    /**
     * The projection is required here and has no default.
     */
    @GET("api/v2/classes/redirect/{courseId}")
    suspend fun getRedirectCourse(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String
    ): RedirectCourseResponse

    /**
     * productType is omitted when null; the projection defaults to PromotionStateQueries.schema.
     */
    @GET("api/v1/promotion-state")
    suspend fun getGoalSaleBanner(
        @Query("goalId") goalId: String,
        @Query("__projection") projection: String = PromotionStateQueries.schema,
        @Query("productType") productType: String? = null
    ): GoalPromotionStateResponse

    /**
     * The caller supplies the address: an absolute URL replaces the base, a relative one resolves
     * against it, and sid, goalId and page are appended.
     */
    @GET
    suspend fun getAppBanner(
        @Url url: String,
        @Query("sid") sid: String,
        @Query("goalId") goalId: String,
        @Query("page") page: String
    ): AppBannerData

    /**
     * Both values go as query parameters on a POST with no body.
     */
    @POST("/api/v2/students/goals")
    suspend fun postSelectedGoal(
        @Query("gid") gid: String,
        @Query("activity") activity: String
    ): PostSelectedGoalResponse

    @GET("api/v1/goals/purchase-state")
    suspend fun getGoalPurchaseState(
        @Query("goalId") goalId: String
    ): GoalPurchaseStateResponse

    /**
     * Same endpoint as getClassesByTagIds with fewer filters; by default it asks for two classes
     * of type "Live Class", with the space URL-encoded.
     */
    @GET("api/v2.1/classes")
    suspend fun getLiveCourses(
        @Query("goalIds") goalIds: String?,
        @Query("classType") classType: String = "Live Class",
        @Query("__projection") projection: String,
        @Query("limit") limit: Int = 2
    ): CoursesResponse

    /**
     * The projection is nullable but defaults to an empty string, so it is sent unless null is
     * passed explicitly.
     */
    @GET("/api/v1/goals/{goalId}/tag-stats")
    suspend fun getTagStatsMasterSeriesForGoal(
        @Path("goalId") goalId: String,
        @Query("classType") classType: String? = null,
        @Query("__projection") projection: String? = "",
    ): GoalTagStatsResponse

    /**
     * params is required and goes out as __projection.
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters")
    suspend fun getContinueChapters(
        @Path("subjectId") subjectId: String,
        @Query("__projection") params: String
    ): BaseResponse<ContinueChapterResponse>

    @GET("api/v2/student-coupons/renewal")
    suspend fun getRenewalCoupon(
        @Query("goalId") goalId: String
    ): StudentCoupon

    /**
     * Same request as getComponentSequence plus a static MIN_TIMEOUT header with value 1.
     */
    @GET("api/v1/dashboard-info")
    @Headers("MIN_TIMEOUT:1")
    suspend fun getComponentSequenceWithMinTimeout(
        @Query("type") type: String,
        @Query("client") client: String
    ): ComponentSequenceResponse

    /**
     * Another v2 tag-stats caller that sends only courseLanguages, and drops it when null.
     */
    @GET("/api/v2/goals/{goalId}/tag-stats")
    suspend fun getGoalTagStats(
        @Path("goalId") goalId: String,
        @Query("courseLanguages") courseLanguages: String?
    ): GoalTagStatsResponse

    /**
     * A null pageId is omitted; PageInfoQuery.query() is evaluated at each call that relies on the
     * default.
     */
    @GET("api/v1/page-info")
    suspend fun getPageInfo(
        @Query("pageId") pageId: String?,
        @Query("pageType") pageType: String = "goal",
        @Query("tab") tab: String = "",
        @Query("__projection") params: String = PageInfoQuery.query()
    ): BaseResponse<PageInfoResponseData>

    /**
     * The courseIds argument is sent as groupIds.
     */
    @GET("/api/v2/study-tab/subjects")
    suspend fun getSubjects(
        @Query("groupIds") courseIds: String,
        @Query("__projection") params: String,
        @Query("type") type: String
    ): BaseResponse<SubjectsResponse>

    @GET("api/v2/students/best-coupon")
    suspend fun getBestCoupon(
        @Query("goalId") goalId: String,
        @Query("productType") productType: String
    ): DraveToResponse

    /**
     * getOnlyCount is sent as false unless the caller sets it.
     */
    @GET("/api/v1/gen-announcements")
    suspend fun getSuperClassAnnouncements(
        @Query("docId") docId: String,
        @Query("collection") collection: String,
        @Query("getOnlyCount") getOnlyCount: Boolean = false
    ): GetAnnouncementsResponse

    /**
     * Only goalIds may be null, in which case it is not sent.
     */
    @GET("/api/v2/classes/toast")
    suspend fun getToastClasses(
        @Query("goalIds") goalIds: String?,
        @Query("sortBy") sortBy: String,
        @Query("onlyDemo") onlyDemo: Boolean,
        @Query("modulesCount") modulesCount: Int
    ): MyClassesResponse


    @POST("api/v1/leads")
    suspend fun postLeadForGoal(@Body body: PostLeadBody): Enroll

    /**
     * modulesCount defaults to 2 here, whereas getToastClasses requires the caller to pass it.
     */
    @GET("/api/v1/faculties/toast")
    suspend fun getRecentlyViewedFacultyActivities(
        @Query("goalIds") goalIds: String?,
        @Query("modulesCount") modulesCount: Int = 2
    ): RecentlyViewedFacultiesResponseData

    /**
     * globalForType defaults to mentorshipSession, and the reply wraps Data in BaseResponse.
     */
    @GET("api/v1/feedback-form/mentoring")
    suspend fun getMentoringFeedbackForm(
        @Query("gid") gid: String,
        @Query("__projection") params: String,
        @Query("globalForType") globalForType: String = "mentorshipSession"
    ): BaseResponse<Data>

    /**
     * Every parameter is required, including the projection.
     */
    @GET("api/v1/gamification")
    suspend fun getCgCoupon(
        @Query("campaignId") campaignId: String,
        @Query("productType") productType: String,
        @Query("pageType") pageType: String,
        @Query("__projection") projection: String
    ): CgCouponResponse

    /**
     * The empty categoryIds and false allTags defaults are still sent; the projection comes from
     * TagQuery.projection().
     */
    @GET("api/v2/goal-tags")
    suspend fun getGoalCategoryFilters(
        @Query("type") type: String,
        @Query("categoryIds") categoryIds: String = "",
        @Query("allTags") allTags: Boolean = false,
        @Query("__projection") projection: String = TagQuery.projection()
    ): GoalCategoryTagsResponse

    /**
     * Same resource as getGoalData, but it defaults to GoalDetailQuery.projection() and offers
     * sendPdfLang instead of the intercom and purchased flags.
     */
    @GET("api/v1/goals/{goalId}")
    suspend fun getGoalPageData(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String = GoalDetailQuery.projection(),
        @Query("sendPdfLang") sendPdfLang: Boolean = false
    ): GoalResponse

    /**
     * The defaults send an empty projection and both flags as false.
     */
    @GET("api/v1/goals/{goalId}")
    suspend fun getGoalData(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String = "",
        @Query("includeIntercomPriority") includeIntercomPriority: Boolean = false,
        @Query("purchased") purchased: Boolean = false
    ): GoalResponse


    @GET("api/v1/dashboard-info")
    suspend fun getComponentSequence(
        @Query("type") type: String,
        @Query("client") client: String
    ): ComponentSequenceResponse

    /**
     * client defaults to tbapp and goalId to an empty string, so goalId is sent even when the
     * caller has none.
     */
    @GET("api/v1/dashboard-info")
    suspend fun getPageComponentSequenceWithGoalId(
        @Query("type") type: String,
        @Query("client") client: String = "tbapp",
        @Query("goalId") goalId: String = ""
    ): ComponentSequenceResponse

    /**
     * The projection must be passed explicitly, and the payload comes wrapped in BaseResponse.
     */
    @GET("api/v1/goals/{goalId}/preferences")
    suspend fun getCourseForYou(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String
    ): BaseResponse<CourseForYouData>
}
