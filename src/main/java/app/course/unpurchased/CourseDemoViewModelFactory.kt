/*
 * For any requested class, builds a CourseViewModel from a CourseRepo and a
 * CourseModuleListRepository, both made from the given Resources, plus the stored id. The result
 * is then cast to T unchecked.
 */
package app.course.unpurchased

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseModuleListRepository
import com.dornerio.tbapp.repo.repositories.CourseRepo

class CourseDemoViewModelFactory(private val resources: Resources, private val id: String) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseViewModel(
            CourseRepo(resources),
            id,
            CourseModuleListRepository(resources)
        ) as T
    }
}
