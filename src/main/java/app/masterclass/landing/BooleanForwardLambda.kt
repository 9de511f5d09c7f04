/*
 * Wraps a Boolean callback in a Function1 that forwards each value unchanged.
 */
package app.masterclass.landing

internal class BooleanForwardLambda(private val onValue: (Boolean) -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = onValue(p1)
}
