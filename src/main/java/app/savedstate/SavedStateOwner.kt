/*
 * Combines lifecycle ownership and saved-state registry ownership in one type, which
 * SavedStateController takes as its owner.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

interface SavedStateOwner : LifecycleOwner, SavedStateRegistryOwner {

    /**
     * The [SavedStateRegistry] owned by this SavedStateOwner.
     */
    override val savedStateRegistry: SavedStateRegistry
}
