package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Anything with a lifecycle can own saved state; the registry comes from the implementer.
 */
interface SavedStateOwner : LifecycleOwner {

    /**
     * The [SavedStateRegistry] owned by this SavedStateOwner.
     */
    val savedStateRegistry: SavedStateRegistry
}
