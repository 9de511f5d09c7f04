/*
 * Forwards a text edit only if it has at most ten characters; a longer value is dropped whole, not
 * truncated.
 */
package app.reqcallback

internal class MaxTenCharFilter(private val onMobIdValueChange: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= 10) onMobIdValueChange(it)
    }
}
