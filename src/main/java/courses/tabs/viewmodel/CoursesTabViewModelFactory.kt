/*
 * Builds CoursesTabViewModel with the application and repository that a no-argument factory cannot
 * supply. create ignores modelClass and returns this view model for any requested class.
 */
package courses.tabs.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard.CoursesTabRepo

class CoursesTabViewModelFactory(
    private val application: Application,
    private val repository: CoursesTabRepo
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CoursesTabViewModel(application, repository) as T
    }
}
