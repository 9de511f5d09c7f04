/*
 * Declares the callbacks that landing rows invoke, so taps on a view-all link, a course, a module
 * or a course's follow control reach the host screen.
 */
package app.adapters.landing

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition

interface LandingClickListener {
    fun onViewAllClicked(viewAll: ViewAllWithPosition)
    fun onCourseClicked(course: Course, position: Int)
    fun onModuleClicked(module: SelvoLiaModuleBundle)
    fun onCourseFollowClicked(course: Course, position: Int)
}
