/*
 * Lets ViewModelProvider build a GlobalFilterViewModel around a given DoubtFilterRepo. create
 * ignores modelClass and casts, so it is only suitable for that ViewModel.
 */
package doubt.globalfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dornerio.tbapp.repo.repositories.DoubtFilterRepo

class GlobalFilterViewModelFactory(private val repo: DoubtFilterRepo) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GlobalFilterViewModel(repo) as T
    }
}
