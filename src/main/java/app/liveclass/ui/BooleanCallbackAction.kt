/*
 * Zero-argument callback that passes a Boolean fixed at construction to the given handler.
 */
package app.liveclass.ui

class BooleanCallbackAction(
    private val onFlag: (Boolean) -> Unit,
    private val flag: Boolean
) : () -> Unit {

    override fun invoke() {
        onFlag(flag)
    }

}
