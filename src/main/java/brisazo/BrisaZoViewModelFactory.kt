package brisazo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository

class BrisaZoViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * Every view model built by this factory shares this one repository.
     */
    private val repository = BrisaZoRepository()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a BrisaZoViewModel, so the cast fails for
        // any other type.
        return BrisaZoViewModel(repository) as T
    }
}
