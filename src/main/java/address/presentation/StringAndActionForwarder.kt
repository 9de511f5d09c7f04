/*
 * Passes each string to onValue and then runs onAction, always in that order.
 */
package address.presentation

internal class StringAndActionForwarder(
    private val onValue: (String) -> Unit,
    private val onAction: () -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onValue(it)
        onAction()
    }
}
