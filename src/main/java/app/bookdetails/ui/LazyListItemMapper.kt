/*
 * Maps a list index to mapper(items[index]); an out-of-range index throws.
 */
package app.bookdetails.ui

class LazyListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
