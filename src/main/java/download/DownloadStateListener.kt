/*
 * Notified after any download action row is tapped, whatever its state.
 */
package download

interface DownloadStateListener {
    fun onDownloadAction()
}
