/*
 * Each create call builds a new MasterclassRepository and returns a SeriesViewModel wrapping it,
 * cast to T without consulting modelClass.
 */
package app.masterclass.diff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.MasterclassRepository

class RepositoryViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repository = MasterclassRepository()
        return SeriesViewModel(repository) as T
    }
}
