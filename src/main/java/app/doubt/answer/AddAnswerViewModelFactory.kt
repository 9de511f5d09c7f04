/*
 * Returns an AddAnswerViewModel with a new DoubtRepository for any requested class, cast unchecked
 * to T.
 */
package app.doubt.answer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class AddAnswerViewModelFactory: ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AddAnswerViewModel(DoubtRepository()) as T
    }
}
