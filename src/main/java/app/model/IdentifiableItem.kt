package app.model

/**
 * An item that carries an id; two items with equal ids stand for the same thing.
 */
interface IdentifiableItem {
    val id: Any?
}
