/*
 * Lets a ViewModelProvider build MasterclassSeriesViewModel, whose constructor needs an
 * AllMasterclassSeriesRepo made from isSkillCourse. Every create call makes a new repository.
 */
package masterclassseries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.masterclass.adapter.MasterclassSeriesViewModel
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo

/** Builds the all-series view model over a series repository for skill courses or not. */
class MasterclassSeriesViewModelFactory(private val isSkillCourse: Boolean) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype such as ViewModel itself; any unrelated
        // class throws.
        if (modelClass.isAssignableFrom(MasterclassSeriesViewModel::class.java)) {
            return MasterclassSeriesViewModel(AllMasterclassSeriesRepo(isSkillCourse)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
