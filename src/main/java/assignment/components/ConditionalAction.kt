/*
 * Runs onTrue or onFalse based on a condition fixed when the object is built.
 */
package assignment.components

class ConditionalAction(private val condition: Boolean, private val onTrue: () -> Unit, private val onFalse: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (condition) onTrue() else onFalse()
    }
}
