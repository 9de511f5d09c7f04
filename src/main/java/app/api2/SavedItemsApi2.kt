/*
 * Declares coroutine Retrofit calls for a student's saved lessons, videos, notes, articles and
 * student notes: listing, saving, deleting, listing subjects and chapters, and searching. Lists
 * and searches page with integer skip and limit and mostly return BaseResponse<SavedEntityData>.
 * Paths without a leading slash are appended to the base URL's path. The save and delete paths
 * start with a slash and resolve from the host root, so the two groups share a prefix only when
 * the base URL has no path of its own.
 */
package app.api2

import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.common.entity.SaveNotesEntityRequest
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.savedItems.api.chapters.SubjectChaptersResponse
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotesDataForUserLibrary
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedItemsApi2 {

    /**
     * Lists saved lessons one page at a time. skip, limit and chapterIds must be given, while
     * subjectId, __projection and term take their defaults when omitted. The video and notes lists
     * below use this same shape.
     */
    @GET("api/v1/saved-entities/lessons")
    suspend fun getZalsaTixList(
        @Query("subjectId") subjectId: String = "",
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("chapterIds") chapterIds: String,
        @Query("__projection") __projection: String = "",
        @Query("term") searchTerm: String = ""
    ): BaseResponse<SavedEntityData>

    /**
     * Same parameters and paging as getZalsaTixList, for videos.
     */
    @GET("api/v1/saved-entities/videos")
    suspend fun getSavedVideosList(
        @Query("subjectId") subjectId: String = "",
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("chapterIds") chapterIds: String,
        @Query("__projection") __projection: String = "",
        @Query("term") searchTerm: String = ""
    ): BaseResponse<SavedEntityData>

    /**
     * Same parameters and paging as getZalsaTixList, for notes.
     */
    @GET("api/v1/saved-entities/notes")
    suspend fun getSavedNotesList(
        @Query("subjectId") subjectId: String = "",
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("chapterIds") chapterIds: String,
        @Query("__projection") __projection: String = "",
        @Query("term") searchTerm: String = ""
    ): BaseResponse<SavedEntityData>

    /**
     * Saving sends the whole request object as the body, and the reply is a PostResponseBody
     * rather than the paged BaseResponse.
     */
    @POST("/api/v1/saved-entities/notes")
    suspend fun saveNote(
        @Body saveNoteRequest: SaveNotesEntityRequest
    ): PostResponseBody

    /**
     * Lessons use the general SaveEntityRequest, while notes and videos each have their own
     * request type.
     */
    @POST("/api/v1/saved-entities/lessons")
    suspend fun saveLesson(
        @Body saveLessonRequest: SaveEntityRequest
    ): PostResponseBody


    /**
     * Each delete names its entity only through an id query parameter and sends no body.
     */
    @DELETE("/api/v1/saved-entities/videos")
    suspend fun deleteSavedVideo(
        @Query("videoId") videoId: String
    ): PostResponseBody

    @DELETE("/api/v1/saved-entities/lessons")
    suspend fun deleteSavedLesson(
        @Query("lessonId") lessonId: String
    ): PostResponseBody


    @DELETE("/api/v1/saved-entities/notes")
    suspend fun deleteSavedNote(
        @Query("noteId") noteId: String
    ): PostResponseBody


    /**
     * Videos are saved with their own request type, SaveVideoEntityRequest.
     */
    @POST("/api/v1/saved-entities/videos")
    suspend fun saveVideo(
        @Body saveVideoRequest: SaveVideoEntityRequest
    ): PostResponseBody


    /**
     * The subject lists default to skip 0 and limit 10 when called without arguments.
     */
    @GET("api/v1/saved-entities/videos/subjects")
    suspend fun getSavedVideosSubjects(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10
    ): SavedLessonSubjectsResponse

    /**
     * Reads the notes subjects path with the same default paging.
     */
    @GET("api/v1/saved-entities/notes/subjects")
    suspend fun getSavedDrariRoSubjects(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10
    ): SavedLessonSubjectsResponse

    /**
     * Same defaults, for the lessons subjects path.
     */
    @GET("api/v1/saved-entities/lessons/subjects")
    suspend fun getZalsaTixSubjects(
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 10
    ): SavedLessonSubjectsResponse

    /**
     * The subject id is substituted into the path, and no paging arguments are taken.
     */
    @GET("api/v1/saved-entities/lessons/subjects/{subjectId}/chapters")
    suspend fun getSavedLessonChapters(
        @Path("subjectId") subjectId: String
    ): SubjectChaptersResponse


    /**
     * The lesson, note and video searches each require a subjectId alongside the term and paging.
     */
    @GET("api/v1/saved-entities/lessons/search")
    suspend fun searchZalsaTix(
        @Query("term") searchTerm: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectId") subjectId: String
    ): BaseResponse<SavedEntityData>

    @GET("api/v1/saved-entities/notes/search")
    suspend fun searchSavedNotes(
        @Query("term") searchTerm: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectId") subjectId: String
    ): BaseResponse<SavedEntityData>

    @GET("api/v1/saved-entities/videos/search")
    suspend fun searchSavedVideos(
        @Query("term") searchTerm: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectId") subjectId: String
    ): BaseResponse<SavedEntityData>

    /**
     * Article search takes no subject filter.
     */
    @GET("api/v1/saved-entities/articles/search")
    suspend fun searchSavedArticles(
        @Query("term") searchTerm: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<SavedEntityData>

    /**
     * Student-note search requires a projection and returns
     * BaseResponse<SavedNotesDataForUserLibrary> instead of SavedEntityData.
     */
    @GET("api/v1/saved-entities/student-notes/search")
    suspend fun searchSavedStudentNotes(
        @Query("term") searchTerm: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String
    ): BaseResponse<SavedNotesDataForUserLibrary>
}
