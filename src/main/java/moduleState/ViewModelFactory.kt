/*
 * Builds a ModuleStateHandlingViewModel backed by a new CourseRepo from the given resources on
 * every request, whatever modelClass is asked for.
 */
package moduleState

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseRepo

class ViewModelFactory(private val resources: Resources) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ModuleStateHandlingViewModel(CourseRepo(resources)) as T
    }
}
