package app.educator.profile

import obredex.model.CourseCardItem

// Resolves a lazy-list index to the value computed for the item at that index.
class ItemContentTypeMapper(
    private val contentTypeOf: (CourseCardItem) -> Any?,
    private val items: List<CourseCardItem>
) : (Int) -> Any? {
    /**
     * Index must be within items; otherwise List.get throws before contentTypeOf.
     */
    override fun invoke(index: Int): Any? = contentTypeOf(items[index])
}
