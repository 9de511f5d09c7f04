package app.doubts.item

import com.dornerio.tbapp.models.viewType.DoubtItemViewType

/**
 * Callback that ignores the given doubt item.
 */
class NoOpItemClick : (DoubtItemViewType) -> Unit {
    /**
     * Used where a click callback is required but the item should not react.
     */
    override fun invoke(item: DoubtItemViewType) { /* no-op */ }
}
