/*
 * Declares the Retrofit endpoints behind the study tab: groups, subjects, chapters, sections,
 * lessons, practice, recent notes and a common-data list. Each suspend method makes one HTTP
 * request and returns the body converted into a BaseResponse wrapper, except
 * getPracticeBottomStickyList, which returns its type directly. Many list calls page with skip and
 * limit query values, whose defaults come from ApiConfig limits or from literals. Several take an
 * isStudentFilter flag, which defaults to true or to APPLY_STUDENTS_FILTER_IN_API where a default
 * exists. The interface holds no state, so calls have no required order.
 */
package app.api2

import blog.BlogTitleCache.APPLY_STUDENTS_FILTER_IN_API
import app.config.ApiConfig.DEFAULT_MAX_LIMIT
import app.config.ApiConfig.DEFAULT_MIN_LIMIT
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.galveVan.response.LessonListResponse
import com.dornerio.tbapp.models.galveVan.response.PracticeBottomStickyListResponse
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.models.galveVan.response.SectionResponse
import com.dornerio.tbapp.models.galveVan.response.DrariRoResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GalveVanApi {
    /**
     * By default this starts at offset 0 and asks for DEFAULT_MIN_LIMIT items, converted with
     * toInt to fit the Int parameter.
     */
    @GET("api/v2/study-tab/attempted-lessons")
    suspend fun getAttemptedLessons(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = DEFAULT_MIN_LIMIT.toInt()
    ): BaseResponse<LessonListResponse>
    @GET("api/v2/study-tab/subjects/{subjectId}/practice-summary")
    suspend fun getSubjectPracticeSummary(
        @Path("subjectId") subjectId: String,
    ): BaseResponse<PracticeSummary>
    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to a path in the base URL, and the other slash-prefixed paths here resolve the same way.
     */
    @POST("/api/v2/study-tab/groups")
    suspend fun createGroups(
        @Body selectGroupRequest: SelectGroupRequest,
    ): BaseResponse<GroupResponse>
    /**
     * goalId is sent under the plural key goalIds. getGroupsWithSkipLimit reads the same path and
     * adds paging.
     */
    @GET("/api/v2/study-tab/groups")
    suspend fun getGroups(
        @Query("isStudentFilter") isStudentFilter: Boolean = true,
        @Query("goalIds") goalId: String = "",
        @Query("__projection") projection: String = ""
    ): BaseResponse<GroupResponse>
    /**
     * Every argument is required here, unlike getSubjectChapters, which reads the same path
     * without groupId, type or projection.
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters")
    suspend fun getFilteredChapters(
        @Path("subjectId") subjectId: String,
        @Query("groupId") groupId: String,
        @Query("type") type: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String,
    ): BaseResponse<ContinueChapterResponse>
    @GET("api/v2/study-tab/subjects/{subjectId}")
    suspend fun getSubject(
        @Path("subjectId") subjectId: String,
    ): BaseResponse<SubjectResponse>
    /**
     * groupIds is the only required argument. stageSlug and subjectSlug default to null, and
     * Retrofit omits null query values, so they reach the URL only when a caller supplies them.
     */
    @GET("/api/v2/study-tab/subjects")
    suspend fun getSubjects(
        @Query("groupIds") groupIds: String,
        @Query("isStudentFilter") isStudentFilter: Boolean = APPLY_STUDENTS_FILTER_IN_API,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = DEFAULT_MAX_LIMIT.toInt(),
        @Query("type") type: String = "",
        @Query("pageType") pageType: String = "",
        @Query("goalId") goalId: String = "",
        @Query("__projection") projection: String = "",
        @Query("stageSlug") stageSlug: String? = null,
        @Query("subjectSlug") subjectSlug: String? = null
    ): BaseResponse<SubjectsResponse>
    /**
     * subjectId is required, and by default this returns up to DEFAULT_MIN_LIMIT lessons from
     * offset 0.
     */
    @GET("/api/v2/study-tab/recommended-lessons")
    suspend fun getRecommendedLessons(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String = "",
        @Query("isStudentFilter") isStudentFilter: Boolean = APPLY_STUDENTS_FILTER_IN_API,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = DEFAULT_MIN_LIMIT.toInt()
    ): BaseResponse<RecommendedLessonsResponse>
    /**
     * This reads the shared common-data endpoint with a type chosen by the caller and receives a
     * body that is not wrapped in BaseResponse.
     */
    @GET("api/v1/common/data")
    suspend fun getPracticeBottomStickyList(
        @Query("type") type: String,
    ): PracticeBottomStickyListResponse
    /**
     * By default this pages from 0 with DEFAULT_MAX_LIMIT. The two-argument overload further down
     * reads the same path without type, projection, paging or pageType.
     */
    @GET("/api/v2/study-tab/recent-chapters")
    suspend fun getRecentUserChapters(
        @Query("subjectId") subjectId: String = "",
        @Query("groupId") groupId: String = "",
        @Query("type") type: String = "",
        @Query("__projection") projection: String = "",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = DEFAULT_MAX_LIMIT.toInt(),
        @Query("pageType") pageType: String = ""
    ): BaseResponse<ContinueChapterResponse>

    /**
     * The student filter and paging values have no defaults, so each caller must pass them.
     * getPracticeSections and getSectionWiseNotes follow the same pattern on sibling paths and
     * return the same SectionResponse wrapper.
     */
    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}/sections")
    suspend fun getSections(
        @Path("subjectId") subjectId :String,
        @Path("chapterId") chapterId :String,
        @Query("isStudentFilter") isStudentFilter :Boolean,
        @Query("skip") skip :Int ,
        @Query("limit") limit :Int
    ):BaseResponse<SectionResponse>

    /**
     * This is the same path as getGroups with skip and limit added, and by default it asks for the
     * first 4 groups.
     */
    @GET("/api/v2/study-tab/groups")
    suspend fun getGroupsWithSkipLimit(
        @Query("isStudentFilter") isStudentFilter: Boolean = true,
        @Query("goalIds") goalId: String = "",
        @Query("__projection") projection: String = "",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 4
    ): BaseResponse<GroupResponse>

    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}")
    suspend fun getChapter(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String,
    ): BaseResponse<ChapterResponse>

    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}/practice-sections")
    suspend fun getPracticeSections(
        @Path("subjectId") subjectId: String,
        @Path("chapterId") chapterId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip :Int ,
        @Query("limit") limit :Int
    ): BaseResponse<SectionResponse>


    /**
     * groupId defaults to null, so Retrofit leaves it out of the query unless a value is given,
     * while goalId and pageType default to empty strings.
     */
    @GET("api/v2/study-tab/recent-practice")
    suspend fun getPracticeRecentChapter(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String? = null,
        @Query("goalId") goalId: String = "",
        @Query("pageType")  pageType: String = ""
    ): BaseResponse<RecentChapterPracticeResponse>

    /**
     * The default projection is a JSON object that selects note fields such as name, description,
     * completion state and student images. Passing another string changes which note fields come
     * back.
     */
    @GET("/api/v2/study-tab/recent-notes")
    suspend fun getRecentDrariRo(
        @Query("subjectId") subjectId: String,
        @Query("groupId") groupId: String = "",
        @Query("__projection") projection: String = "{\"notes\":{\"_id\":1,\"name\":1,\"description\":1,\"type\":1,\"note\":1,\"languages\":1,\"accessObject\":1,\"isSaved\":1,\"isCompleted\":1,\"subjectId\":1,\"chapterId\":1,\"sectionId\":1,\"studentImages\":1,\"completedStudentCount\":1}}"
    ): BaseResponse<DrariRoResponse>

    /**
     * This looks up a section by its id alone, without the subject and chapter path segments that
     * the list endpoints need.
     */
    @GET("api/v2/study-tab/section/{sectionId}")
    suspend fun getSectionDetails(
        @Path("sectionId") sectionId: String
    ): BaseResponse<SectionDetailsResponse>

    @GET("api/v2/study-tab/subjects/{subjectId}/chapters/{chapterId}/note-sections")
    suspend fun getSectionWiseNotes(
        @Path("subjectId") subjectId :String,
        @Path("chapterId") chapterId :String,
        @Query("isStudentFilter") isStudentFilter :Boolean,
        @Query("skip") skip :Int ,
        @Query("limit") limit :Int,
        @Query("__projection") projection :String = ""
    ): BaseResponse<SectionResponse>

    @GET("/api/v2/study-tab/recent-chapters")
    suspend fun getRecentUserChapters(
        @Query("subjectId") subjectId: String = "",
        @Query("groupId") groupId: String = "",
    ): BaseResponse<ContinueChapterResponse>
    @GET("api/v2/study-tab/recommended-practices")
    suspend fun getRecommendedPractices(
        @Query("groupId") groupId: String
    ): BaseResponse<RecommendedPracticeResponse>

    @GET("api/v2/study-tab/subjects/{subjectId}/chapters")
    suspend fun getSubjectChapters(
        @Path("subjectId") subjectId: String,
        @Query("isStudentFilter") isStudentFilter: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<ContinueChapterResponse>
}
