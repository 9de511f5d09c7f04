/*
 * Passes one result of type T to onResult, with no separate error path.
 */
package app.util

interface ValueCallback2<T> {
    fun onResult(value: T)
}
