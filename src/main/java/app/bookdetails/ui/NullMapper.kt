/*
 * A mapper that ignores its argument and always returns null.
 */
package app.bookdetails.ui

object NullMapper : (Any?) -> Any? {
    override fun invoke (idx: Any?): Nothing? {
        return null
    }
}
