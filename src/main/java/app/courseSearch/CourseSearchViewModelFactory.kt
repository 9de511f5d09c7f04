/*
 * Builds a CourseSearchViewModel from the given Resources and ResourceTextProvider for
 * ViewModelProvider, casting it to whichever class is requested.
 */
package app.courseSearch

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ResourceTextProvider

class CourseSearchViewModelFactory(private val resources: Resources, private val repository: ResourceTextProvider) : ViewModelProvider.NewInstanceFactory()  {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CourseSearchViewModel(resources, repository) as T
}
