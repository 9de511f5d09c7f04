/*
 * Lets a downloaded-course row report which course id was chosen.
 */
package app.downloads.ui

interface CourseClickListener {
    fun onCourseSelected(courseId: String)
}
