/*
 * Stateless function object returning its Int argument unchanged, e.g. 7 to 7.
 */
package pass.composables

internal object IntIdentity : Function1<Int, Int> {
    override fun invoke(p1: Int): Int = p1
}
