package dorlavia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.TagRepo

class DorlaViaViewModelFactory(
    private val repo: TagRepo,
    private val doubtsRepo: DoubtRepository
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Always builds DorlaViaViewModel whatever modelClass is asked for; the unchecked cast fails
     * only when the caller uses it as another type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DorlaViaViewModel(repo, doubtsRepo) as T
    }
}
