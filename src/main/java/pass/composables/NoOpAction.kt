/*
 * Zero-argument function whose invoke does nothing, shared through the single INSTANCE field.
 */
package pass.composables

import kotlin.jvm.internal.Lambda

internal class NoOpAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // No-op action
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpAction()
    }
}
