package app.settings.account

// Builds the list key of an item from its position and value.
internal object IndexedItemFormatter : Function2<Int, Any, String> {
    /**
     * Index 3 with item "abc" gives "3-abc"; the index keeps keys distinct when values repeat.
     */
    override fun invoke(index: Int, item: Any): String =
        "$index-$item"
}
