package doubt.answer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

/*
 * A factory class to construct a DoubtsViewModel.
 */
class DoubtsViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /*
     * Creates a DoubtsViewModel backed by a new DoubtRepository.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored, so asking for any other ViewModel type fails with
        // ClassCastException at the caller.
        return DoubtsViewModel(DoubtRepository()) as T
    }
}
