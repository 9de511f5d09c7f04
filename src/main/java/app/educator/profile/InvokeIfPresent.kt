/*
 * Runs onPresent with the held string only when that string is non-null.
 */
package app.educator.profile

internal class InvokeIfPresent(
    private val value: String?,
    private val onPresent: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        value?.let { onPresent(it) }
    }
}
