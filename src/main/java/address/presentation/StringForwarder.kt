/*
 * Function object that forwards each string unchanged to the wrapped callback.
 */
package address.presentation

internal class StringForwarder(
    private val onValue: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onValue(it)
    }
}
