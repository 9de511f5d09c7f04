/*
 * Returns a DoubtViewModel with a new DoubtRepository whatever modelClass is asked for, so the
 * unchecked cast only holds for DoubtViewModel.
 */
package app.doubt.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class DoubtViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DoubtViewModel(DoubtRepository()) as T
    }
}
