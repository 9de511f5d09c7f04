/*
 * Builds an AddCommentViewModel with a new DoubtRepository for any requested class, casting the
 * result unchecked.
 */
package addcomment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class AddCommentViewModelFactory() : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddCommentViewModel(DoubtRepository()) as T
    }
}
