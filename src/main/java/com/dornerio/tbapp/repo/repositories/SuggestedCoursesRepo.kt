/*
 * Fetches upcoming suggested courses for a target on ioDispatcher and turns them into list items.
 * Gson parses the response's labels JSON into a map keyed by course id. Each non-null course gets
 * its label data and the program-mode settings, then is added as its toProgram result in program
 * mode or as itself otherwise.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.service.ServiceProvider
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SuggestedCoursesRepo(
    resources: Resources,
    private val programMode: Boolean
) : ComponentSeenRepository(resources) {

    /**
     * Null data gives an empty list and null courses are skipped, so the result holds only
     * converted or original course objects.
     */
    private fun buildCourseItems(data: UpcomingClassesData?): List<Any> {
        val items = mutableListOf<Any>()
        val labelMap = data?.labels?.let {
            val type = LabelMapTypeToken().type
            ServiceProvider.getService().fromJson<Map<String, LabelData>?>(it, type)
        }
        data?.suggestedCourse?.forEach c@ { course ->
            if (course == null) {
                return@c
            }
            // With no labels, or no entry for this id, toLabelData receives null.
            course.labelData = labelMap?.get(course._id).toLabelData()
            applyProgramMode(course, programMode)
            if (programMode) {
                items.add(course.toProgram())
            } else if (programMode) {
                items.add(course.toProgram())
            } else {
                items.add(course)
            }
        }
        // Returns a read-only copy of this call's items.
        return items.toList()
    }

    suspend fun getAllSuggestedCourses(targetId: Long): List<Any> = withContext(ioDispatcher) {
        val upcomingClassesResponse: Deferred<UpcomingClassesResponse?> = async {
            // The limit is passed as the string "10"; programMode decides below how the courses
            // are shown.
            coursesRepo.getUpcomingClasses(targetId.toString(), "10")
        }
        return@withContext buildCourseItems(upcomingClassesResponse.await()?.data)
    }
}
