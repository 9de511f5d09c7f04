/*
 * Receives a result through onSuccess. onError does nothing unless it is overridden.
 */
package app.util

interface CallbackHandler<T> {
    fun onSuccess(value: T)
    fun onError(error: Any) {
    }

}
