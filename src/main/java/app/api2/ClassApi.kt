/*
 * Declares, through Retrofit annotations, the HTTP requests for class and course listings,
 * categories, subject tags and the student's own classes, and Retrofit builds the implementation
 * from them. Each call becomes one request, and its decoded body is the return value. Methods that
 * return Single send nothing until they are subscribed to. Suspend methods send their request when
 * called from a coroutine. The interface holds no state, so the calls need no particular order.
 */
package app.api2

import com.dornerio.tbapp.models.course.CategoriesResponse
import com.dornerio.tbapp.models.course.allCourses.CategoryCountResponse
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.course.category.CoursesCategoryResponse
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.courses.courseSubjects.GetSubjectTagsResponse
import com.dornerio.tbapp.models.courses.mycourses.MyCoursesResponse
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassApi {

    /**
     * Uses the same endpoint as getCategoryCounts; the two differ only in the class the body is
     * decoded into.
     */
    @GET("api/v2.2/classes/categories")
    fun getClassCategories(@Query("__projection") projection: String):
            Single<CategoriesResponse>

    /**
     * Query parameters are added in the order they are declared, and Kotlin fills in the defaults
     * before Retrofit sees the call. So getUpcomingClasses(skip = 20, projection = p) requests
     * api/v1/classes/upcoming?skip=20&limit=10&__projection=p, followed by the remaining flags at
     * their defaults.
     */
    @GET("api/v1/classes/upcoming")
    suspend fun getUpcomingClasses(
        @Query("skip") skip: Long,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("classType") classType: String="",
        @Query("isPremium") isPremium: Boolean = false,
        @Query("isCareerProgram") isCareerProgram: Boolean = false
    ): UpcomingClassesResponse

    @GET("api/v2.2/students/me/all_classes")
    fun getAllClassesPage(@Query("skip") skip: Int, @Query("limit") limit: Int): Single<AllClassesData>

    @GET("api/v2.1/students/me/classes")
    fun getMyCourses() : Single<MyCoursesResponse>

    @GET("api/v1/popular-courses")
    suspend fun getPopularCourses(
        @Query("skip") skip: Long,
        @Query("limit") limit: Int = 5,
        @Query("__projection") projection: String,
        @Query("isPremium") isPremium: Boolean = true,
        @Query("includeIndividual") includeIndividual: Boolean = true,
        @Query("isSkillCourse") isSkillCourse: Boolean = false
    ): PopularCoursesResponse

    @GET("api/v2.2/classes/categories")
    fun getCategoryCounts(
        @Query("__projection") projection: String
    ): Single<CategoryCountResponse>

    /**
     * A null classType leaves that query parameter out of the URL entirely, and categoryId is
     * URL-encoded into the path.
     */
    @GET("api/v2.2/category/{categoryId}/classes")
    fun getCoursesByCategory(
        @Path("categoryId") categoryId: String,
        @Query("segregateUnpurchased") segregateUnpurchased: Boolean,
        @Query("addClassProgress") addClassProgress: Boolean,
        @Query("addLiveVideo") addLiveVideo: Boolean,
        @Query("__projection") projection: String,
        @Query("classType") classType : String?
    ): Single<CoursesCategoryResponse>




    /**
     * The leading slash makes this path resolve from the host root rather than under any path in
     * the base URL, unlike the endpoints without one.
     */
    @GET("/api/v2/global-tag-tree/{subjectId}/classes")
    suspend fun getCoursesBySubject(
        @Path("subjectId") subjectId: String
    ): PopularCoursesResponse

    @GET("/api/v1/classes/variants")
    fun getPopularCourseVariants(): Single<PopularCoursesResponse>

    /**
     * Every parameter here, including skip and limit, is a String sent exactly as given, so
     * callers must format the paging values themselves.
     */
    @GET("api/v2.1/classes")
    suspend fun getCourses(
        @Query("educatorId") educatorId: String,
        @Query("goalIds") goalIds: String,
        @Query("skip") skip: String,
        @Query("__projection") projection: String,
        @Query("limit") limit: String
    ): CoursesResponse

    @GET("/api/v1/classes/subject-tags")
    fun getSubjectTags(): Single<GetSubjectTagsResponse>

}
