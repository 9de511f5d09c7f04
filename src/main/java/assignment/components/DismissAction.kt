/*
 * Wraps a dismiss callback as a callable object that just runs it.
 */
package assignment.components

class DismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() = onDismiss()
}
