/*
 * Single-method callback for the end of a course demo, which CourseDemoViewModel turns into a
 * LiveData flag.
 */
package app.course.unpurchased

interface CourseDemoCallback {
    fun onDemoEnded()
}
