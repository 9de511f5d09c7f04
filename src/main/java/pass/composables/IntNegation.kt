/*
 * Returns the negation of its argument, e.g. 7 to -7; Int.MIN_VALUE wraps to itself.
 */
package pass.composables

internal object IntNegation : Function1<Int, Int> {
    override fun invoke(p1: Int): Int = -p1
}
