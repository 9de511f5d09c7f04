/*
 * Maps a list index to the mapper's result for that element; indices outside the list throw.
 */
package app.bookdetails.ui

class IndexedItemMapper (private val mapper: (Any?) -> Any?, private val list: List<Any?>) : (Int) -> Any? {
    override fun invoke (idx: Int): Any? {
        return mapper.invoke(list[idx])
    }
}
