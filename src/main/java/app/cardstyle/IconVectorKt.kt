package app.cardstyle

/** Holder of the in-line campaign cache shared by all placeholders. */
object IconVectorKt {
    @JvmField
    val cache = InlineViewCache()
}

/** Rendered in-line campaigns by placeholder tag. */
class InlineViewCache {
    private val entries = HashMap<String, CachedProperty>()

    @Synchronized
    fun lookup(placeholderTag: String): CachedProperty? = entries[placeholderTag]

    @Synchronized
    fun put(property: CachedProperty) {
        entries[property.placeholderTag] = property
    }

    @Synchronized
    fun remove(placeholderTag: String) {
        entries.remove(placeholderTag)
    }
}
