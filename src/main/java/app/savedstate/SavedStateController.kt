package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController

class SavedStateController private constructor(private val owner: SavedStateOwner) {

    /**
     * Set only by performAttach, so performRestore attaches at most once per controller.
     */
    private var isAttached = false

    // The library's controller, whose registry this one is; its attach and restore steps are
    // internal to the library, so they run through it.
    private val controller = SavedStateRegistryController.create(owner)

    /**
     * @return the [SavedStateRegistry] instance managed by this controller
     */
    val savedStateRegistry: SavedStateRegistry = controller.savedStateRegistry

    /**
     * Attaches the registry to the owner's [Lifecycle].
     * Must be called while the owner is still in the [Lifecycle.State.INITIALIZED] state.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Recreator and the registry must observe the lifecycle from its first event, so attaching
        // later is rejected.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage")
        }
        // The library controller adds the Recreator observer before it attaches the registry to the
        // same lifecycle.
        controller.performAttach()
        isAttached = true
    }

    /**
     * Restores the registry's state, attaching it first if that has not happened yet.
     * Must be called before the owner's lifecycle reaches [Lifecycle.State.STARTED].
     *
     * @param savedState previously saved state, may be null.
     */
    fun performRestore(savedState: Bundle?) {
        // Lets callers skip performAttach; a second explicit performAttach would fail because the
        // state is no longer INITIALIZED.
        if (!isAttached) {
            performAttach()
        }

        val lifecycle = owner.lifecycle

        // Restoring is allowed in INITIALIZED and CREATED only; a null bundle is passed through to
        // the registry unchanged.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            controller.performRestore(savedState)
        } else {
            throw IllegalStateException("performRestore cannot be called when owner is " +
                    lifecycle.currentState)
        }
    }
    /**
     * @param outBundle The Bundle to save state into
     */
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        /**
         * Instantiate new [SavedStateController]
         * @param owner the [SavedStateOwner] to which this controller belongs
         */
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            // The constructor is private, so this factory is the only way to build a controller.
            return SavedStateController(owner)
        }
    }
}
