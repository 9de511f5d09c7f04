/*
 * Callback interface with a single onRefresh method for refresh requests.
 */
package app.callbacks2

interface OnRefreshListener {
    fun onRefresh()
}
