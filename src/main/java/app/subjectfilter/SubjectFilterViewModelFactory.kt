/*
 * Creates a SubjectFilterViewModel backed by a newly built SubjectFilterRepo each time the
 * ViewModelProvider asks this factory for an instance.
 */
package app.subjectfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SubjectFilterRepo

class SubjectFilterViewModelFactory  : ViewModelProvider.NewInstanceFactory() {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val modelRepo = SubjectFilterRepo()
        return SubjectFilterViewModel(modelRepo) as T
    }
}
