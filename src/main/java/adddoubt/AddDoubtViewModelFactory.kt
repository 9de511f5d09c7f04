/*
 * Creates AddDoubtViewModel instances, each with its own new DoubtRepository.
 */
package adddoubt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

/** Makes the [AddDoubtViewModel] over a new DoubtRepository. */
class AddDoubtViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast below is reached only when the requested class accepts an
        // AddDoubtViewModel; any other class throws.
        if (modelClass.isAssignableFrom(AddDoubtViewModel::class.java)) {
            return AddDoubtViewModel(DoubtRepository()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
