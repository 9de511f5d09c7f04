package course.lesson.viewholder

import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle

/** Events of the demo lesson rows of an unpurchased course. */
interface CourseDemoEventListener {
    /** A demo module was tapped: it becomes the module the screen acts on. */
    fun onModuleBundleChanged(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle)

    /** The module list of the demo was loaded. */
    fun onBundleLoaded(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle)

    /** A row that needs a signed-in user was tapped. */
    fun onLoginRequired()

    /** A row's tap, with its module (none for a row without one). */
    fun onModuleClicked(bundle: UnpurchasedCourseModuleListBundle?) {
        bundle?.let { onModuleBundleChanged(it) }
    }

    /** The "view all" row was tapped; a screen that lists all demo modules handles it. */
    fun onViewAllClicked() {}
}
