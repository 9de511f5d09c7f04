package app.melvavik

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Builds MelvaVikViewModel with the shared repository and the SavedStateHandle that the
 * saved-state registry supplies for this owner.
 */
class MelvaVikViewModelFactory(
    private val repository: MelvaVikRepo,
    savedStateOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(savedStateOwner, defaultArgs) {
    /**
     * The unchecked cast assumes this factory is only asked for MelvaVikViewModel; any other
     * class fails at the caller with ClassCastException.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle)
            = MelvaVikViewModel(repository, handle) as T
}
