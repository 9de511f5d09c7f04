package course.lesson.viewholder

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle

/** Clicks in the demo lesson rows of an unpurchased course: a module, or "view all". */
interface CourseDemoEventListener {
    fun onModuleClicked(bundle: UnpurchasedCourseModuleListBundle?)
    fun onViewAllClicked()
}
