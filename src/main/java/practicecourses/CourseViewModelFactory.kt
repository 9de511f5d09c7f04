/*
 * Builds the CourseViewModel for a ViewModelProvider, giving each new instance its own BaseRepo.
 */
package practicecourses

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.network.BaseRepo

/** Makes the practice dashboard's [CourseViewModel]. */
class CourseViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of CourseViewModel, such as
        // ViewModel itself; any other class reaches the exception.
        if (modelClass.isAssignableFrom(CourseViewModel::class.java)) {
            return CourseViewModel(BaseRepo()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
