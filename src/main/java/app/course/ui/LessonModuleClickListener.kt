package app.course.ui

import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle

/**
 * Receives clicks on lesson sub modules along with their clicked bundle.
 */
interface LessonModuleClickListener {
    /**
     * Action performed when lesson sub module is clicked
     */
    fun onLessonModuleClicked(bundle: LessonSubModuleClickedBundle)

}
