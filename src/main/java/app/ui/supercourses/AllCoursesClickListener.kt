/*
 * Callbacks a course card raises: tapping an enrolled course, adding a course, and reading the
 * goal title.
 */
package app.ui.supercourses

import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails

interface AllCoursesClickListener {
    fun onEnrolledCourseClick(item: PerticularSuperCoursesDetails, position: Int)
    fun onAddCourseClick(item: PerticularSuperCoursesDetails, position: Int)
    fun getGoalTitle(): String
}
