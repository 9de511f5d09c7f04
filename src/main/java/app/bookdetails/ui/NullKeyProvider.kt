/*
 * Maps any input to null, for use where a key may be absent.
 */
package app.bookdetails.ui

object NullKeyProvider : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
