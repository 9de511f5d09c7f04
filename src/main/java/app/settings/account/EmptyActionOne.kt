/*
 * A no-op action whose invoke does nothing, shared through Instance.
 */
package app.settings.account

internal class EmptyActionOne : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val Instance = EmptyActionOne()
    }
}
