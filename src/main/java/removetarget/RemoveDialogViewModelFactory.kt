/*
 * Builds RemoveDialogViewModel from the given repository and the SavedStateHandle that
 * AbstractSavedStateViewModelFactory supplies for the owner.
 */
package removetarget

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo

class RemoveDialogViewModelFactory(
    private val repository: DeleteTargetRepo,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The requested modelClass is ignored and a RemoveDialogViewModel is returned for every
     * request, which is why the cast is unchecked.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return RemoveDialogViewModel(repository, handle) as T
    }
}
