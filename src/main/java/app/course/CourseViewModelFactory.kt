/*
 * Builds CourseViewModel with the given application and repository, which a no-argument factory
 * cannot supply.
 */
package app.course

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.CoursesTabRepo

class CourseViewModelFactory(application: Application, private val repository: CoursesTabRepo) :
    ViewModelProvider.NewInstanceFactory() {
    private val application = application
    /**
     * Returns a CourseViewModel whatever modelClass is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseViewModel(application, repository) as T
    }
}
