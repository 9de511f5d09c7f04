/*
 * Wraps a callback as a function object that forwards each invocation.
 */
package app.reqcallback

class ButtonClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
