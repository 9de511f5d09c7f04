package app.educator.profile

import obredex.model.CourseCardItem

// Resolves a lazy-list index to the value computed for the item at that index.
class ItemKeyMapper(
    private val keyOf: (CourseCardItem) -> Any?,
    private val items: List<CourseCardItem>
) : (Int) -> Any? {
    /**
     * An out-of-range index throws from items[index] before keyOf runs.
     */
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
