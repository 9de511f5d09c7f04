package refresh

/**
 * Whether the course video screen has refreshed its data at least once in this process (a
 * refresh blocks playback until the new data is in).
 */
object Refresh {
    var isInitialized: Boolean = false
        private set

    fun markInitialized() {
        isInitialized = true
    }
}
