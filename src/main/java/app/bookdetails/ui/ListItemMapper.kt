/*
 * Turns an index into mapper(items[index]), throwing when the index is out of range.
 */
package app.bookdetails.ui

class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
