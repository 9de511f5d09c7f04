package app.ui.poolingcontainer

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * Holds the listeners registered via [addPoolingContainerListener];
 * it is attached to views via setTag().
 */
internal class PoolingContainerListenerHolder {
    /**
     * A list, not a set: a listener added twice is kept twice, and each removal drops one
     * occurrence.
     */
    private val listeners = mutableListOf<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners += listener
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners -= listener
    }
}
