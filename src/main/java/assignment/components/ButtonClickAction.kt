/*
 * Wraps a lambda as a callable object that simply runs it.
 */
package assignment.components

class ButtonClickAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
