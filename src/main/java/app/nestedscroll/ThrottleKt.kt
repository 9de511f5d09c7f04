/*
 * Returns a wrapper that runs onClick only when at least intervalMillis of wall-clock time, 600 by
 * default, has passed since its last run; calls in between are dropped.
 */
package app.nestedscroll

fun throttle(intervalMillis: Long = 600, onClick: () -> Unit): () -> Unit {
    return ThrottledAction(intervalMillis, onClick)
}

private class ThrottledAction(
        private val intervalMillis: Long,
        private val onClick: () -> Unit
) : () -> Unit {
    private var lastClick: Long = 0

    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - lastClick >= intervalMillis) {
            onClick()
            lastClick = now
        }
    }
}
