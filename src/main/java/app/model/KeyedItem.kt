package app.model

/**
 * An item that carries a key; two items with equal keys stand for the same thing.
 */
interface KeyedItem {
    val key: Any?
}
