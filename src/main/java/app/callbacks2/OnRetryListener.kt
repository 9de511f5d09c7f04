/*
 * Callback interface with a single onRetry method for retry requests.
 */
package app.callbacks2

interface OnRetryListener {
    fun onRetry()
}
