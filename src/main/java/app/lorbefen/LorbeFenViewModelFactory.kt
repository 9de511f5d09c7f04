/*
 * Builds a LorbeFenViewModel with a new DoubtRepository for any requested class, casting it
 * unchecked to T.
 */
package app.lorbefen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class LorbeFenViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LorbeFenViewModel(DoubtRepository()) as T
    }
}
