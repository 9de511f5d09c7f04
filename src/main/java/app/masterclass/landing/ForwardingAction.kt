/*
 * Function0 wrapper that runs the given action each time it is invoked.
 */
package app.masterclass.landing

internal class ForwardingAction(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() { action.invoke() }
}
