/*
 * A no-op action whose invoke does nothing, shared through Instance.
 */
package app.settings.account

internal class EmptyActionThree : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val Instance = EmptyActionThree()
    }
}
