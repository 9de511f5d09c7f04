/*
 * Callback for a chosen enrolled class; AllCoursesViewModel turns it into an event.
 */
package app.allcourses

import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

interface EnrolledClassListener {
    fun onEnrolledClassSelected(enrolledClassData: EnrolledClassData)
}
