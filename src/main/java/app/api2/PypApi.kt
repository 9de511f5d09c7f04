/*
 * Declares Retrofit suspend GET endpoints for previous-year papers: enrolled and trending targets,
 * per-target year listings, search, attempted papers, PDF resources, and test or target overviews.
 * Several methods supply a __projection default, so callers can leave it out. Nullable query
 * arguments are dropped from the URL when they are null.
 */
package app.api2

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.JumpBackInResponse
import com.dornerio.tbapp.models.common.pyp.PdfResourceData
import com.dornerio.tbapp.models.common.pyp.PypTrendingExamsResponse
import com.dornerio.tbapp.models.common.pyp.TestResponse
import com.dornerio.tbapp.models.exam.ExamOverviewResponse
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.PYPTarget
import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PypApi {

    @GET("api/v1/students/previous-year-papers/targets")
    suspend fun getEnrolledExamComponent(
        @Query("__projection") projection: String = ""
    ) : StudentTargetsResponse

    @GET("api/v1/previous-year-papers/trending-exams")
    suspend fun getPypTrendingExams(
        @Query("__projection") projection: String = ""
    ) : PypTrendingExamsResponse

    /**
     * The default projection is a JSON object naming isResumable and submission, and Retrofit
     * URL-encodes that text into the query string.
     */
    @GET("api/v1/tests/{testID}/overview")
    suspend fun getTestDetails(
        @Path("testID") testID: String,
        @Query("__projection") projection: String = "{\"isResumable\":1,\"submission\":1}"
    ): BaseResponse<TestResponse>

    @GET("api/v1/previous-year-papers/target/{targetId}")
    suspend fun getIndividualYearFilters(
        @Path("targetId") targetId: String,
        @Query("stage") stage : String,
        @Query("year") year: Int?,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?,
        @Query("__projection") projection: String
    ) : IndividualYearFiltersTargetResponse

    /**
     * This shares the search endpoint with searchPypTargets; this variant sends no pageType,
     * defaults to skip 0 and limit 10, and parses the reply as PYPTest.
     */
    @GET("/api/v1/search/individual")
    suspend fun getQuesPaperList(
        @Query("term") term: String,
        @Query("searchObj") searchObj: String,
        @Query("__projection") projection: String,
        @Query("skip") skip : Int? = 0,
        @Query("limit") limit : Int? = 10
    ) : PYPTest

    /**
     * This uses the same search path as getQuesPaperList, but adds a pageType parameter, has no
     * skip or limit defaults, and parses a PYPTarget reply; a null skip or limit is left out of
     * the request.
     */
    @GET("/api/v1/search/individual")
    suspend fun searchPypTargets(
        @Query("term") term: String,
        @Query("searchObj") searchObj: String,
        @Query("__projection") projection: String,
        @Query("pageType") pageType : String,
        @Query("skip") skip : Int?,
        @Query("limit") limit : Int?
    ) : PYPTarget

    @GET("api/v1/previous-year-papers/attempted")
    suspend fun getJumpBackInSection(
        @Query("__projection") projection: String = ""
    ) : JumpBackInResponse
    
    @GET("/api/v1/resource/{resourceIds}")
    suspend fun getPdfResource(
        @Path("resourceIds") resourceIds: String,
        @Query("type") type : String
    ) : PdfResourceData

    /**
     * This uses the same path as getEnrolledExamComponent, but sends a targetId query instead of a
     * projection.
     */
    @GET("api/v1/students/previous-year-papers/targets")
    suspend fun getStudentTargetsById(@Query("targetId") targetId : String) : StudentTargetsResponse

    /**
     * The default projection is a JSON object that names only the title inside overView.
     */
    @GET("/api/v1/target/{targetId}/overview")
    suspend fun getTargetTitle(
        @Path("targetId") targetId: String,
        @Query("__projection") projection : String = "{\"overView\": {\"title\" : 1}}"
    ): ExamOverviewResponse

}
