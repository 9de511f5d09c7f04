/*
 * Calls onChange with false each time it is invoked, whatever the current state.
 */
package app.compose.loading

class SetFalseAction(
    private val onChange: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onChange(false)
    }
}
