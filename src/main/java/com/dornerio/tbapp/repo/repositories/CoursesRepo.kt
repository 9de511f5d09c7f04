/*
 * Fetches course listings from the class API service, mixing suspend calls with an RxJava Single.
 * String arguments are parsed into numbers before the calls that need them. Suggested courses
 * reuse the upcoming-classes endpoint with a fixed field projection. Only getCoursesByEducator
 * catches exceptions, turning them into null.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.ClassApi as CoursesService
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.courses.allcourses.CategoryObj
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.courses.mycourses.MyCoursesResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class CoursesRepo : BaseRepo() {

    companion object {
        /**
         * JSON projection naming the suggestedCourse fields and labels. It is passed third, the
         * slot that getUpcomingClasses otherwise fills with include.
         */
        private const val SUGGESTED_PROJECTION =
            "{\"suggestedCourse\":{\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classProperties\":1,\"classInfo\":1},\"labels\":1}"
    }

    private val service = retrofit.create(CoursesService::class.java)
    private val categoryMap = mutableMapOf<String, CategoryObj>()

    suspend fun getCoursesByEducator(
        educatorType: String,
        include: String,
        subCatId: String,
        page: String,
        catId: String
    ): List<Class>? = try {
        // Any exception during the request or await gives null, as does a missing response, data
        // or classes. Note that catId is passed before page.
        safeAsync {
            service.getCourses(
                educatorType,
                include,
                subCatId,
                catId,
                page
            )
        }.await()?.data?.classes
    } catch (e: Exception) {
        null
    }

    suspend fun getUpcomingClasses(
        examIdFromPreference: String,
        page: String,
        include: String = "",
        removeTabs: Boolean = false,
        branchId: String = "",
        isFullView: Boolean = false,
        loadMore: Boolean = false
    ): UpcomingClassesResponse? {
        // toLong and toInt throw NumberFormatException on non-numeric input such as "". Nothing
        // catches it here, so it reaches the caller.
        return service.getUpcomingClasses(
            examIdFromPreference.toLong(), page.toInt(), include, removeTabs, branchId, isFullView, loadMore
        )
    }

    suspend fun getPopularCourses(
        examIdFromPreference: String,
        page: Int,
        include: String,
        removeTabs: Boolean
    ): PopularCoursesResponse? = service.getPopularCourses(
        examIdFromPreference.toLong(), page, include, isSkillCourse = removeTabs
    )

    /** The suggested upcoming courses of a subject, one page of [size] from [page]. */
    suspend fun getSuggestedCourses(
        page: String,
        size: String,
        courseSubject: String,
        isSkillCourse: Boolean
    ): UpcomingClassesResponse = service.getUpcomingClasses(
        page.toLong(), size.toInt(), SUGGESTED_PROJECTION, isSkillCourse, courseSubject
    )

    /**
     * Returns the service's Single as it is, with no mapping or error handling added here.
     */
    fun getMyCourses(): Single<MyCoursesResponse> = service.getMyCourses()
}
