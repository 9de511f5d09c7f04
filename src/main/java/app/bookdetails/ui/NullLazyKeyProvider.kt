/*
 * Returns null for every input; it serves as the per-item content-type mapper for book rows.
 */
package app.bookdetails.ui

object NullLazyKeyProvider : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
