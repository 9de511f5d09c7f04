package app.settings.account

// Reads the item at the position but never gives a content type.
class IndexedItemKeyLookup(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read still throws for an index outside the list, even though the result is dropped.
        this.items.get(index)
        return null
    }
}
