/*
 * Forwards each invocation to the wrapped action, adding no behaviour of its own.
 */
package app.settings.account

internal class InvokeWrappedAction(
    private val action: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        this.action.invoke()
    }
}
