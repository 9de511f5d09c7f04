/*
 * Wraps a click lambda in a function object that runs it on each invoke.
 */
package app.liveclass.ui

private class ActionInvoker(
    val onClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onClick()
    }
}
