package app.shared

/**
 * A result handler that travels with a [key] naming what it answers and a [value] that the sender
 * hands along (the item it acts on, or a default). [onResult] receives the result; a result that
 * is a map also goes to [onMapResult], for handlers that read named fields.
 */
abstract class ResultCallback<T, V>(val key: String, val value: V) {

    open fun onResult(result: T) {
        if (result is Map<*, *>) onMapResult(result)
    }

    open fun onMapResult(result: T) {}
}
