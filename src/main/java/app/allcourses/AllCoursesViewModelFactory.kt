/*
 * Supplies the Application and CoursesTabRepo that AllCoursesViewModel needs as constructor
 * arguments.
 */
package app.allcourses

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.CoursesTabRepo

class AllCoursesViewModelFactory(
    private val context: Application,
    private val repo: CoursesTabRepo
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is requested, an AllCoursesViewModel is returned.
        return AllCoursesViewModel(context, repo) as T
    }
}
