/*
 * Returns the given Int unchanged, the same as IntToIntegerMapper.
 */
package app.masterclass.landing

internal object IntegerIdentityMapper : Function1<Int, Int> {
    override fun invoke(value: Int): Int {
        return value
    }
}
