/*
 * Maps a position to formatter(index, items[index]); an index outside items throws from the list
 * lookup.
 */
package app.settings.account

class IndexedItemMapper(
    private val formatter: Function2<Int, Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        this.formatter.invoke(index, this.items[index])
}
