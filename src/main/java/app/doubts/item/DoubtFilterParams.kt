/*
 * Holds a key plus an optional doubt item and nullable flags. All of them are set only at
 * construction, because every setter is private. The one-argument constructor passes a null item
 * and leaves each flag at its default.
 */
package app.doubts.item

import com.dornerio.tbapp.models.viewType.DoubtItemViewType

class DoubtFilterParams(
    key: String,
    doubtItem: DoubtItemViewType?,
    canEdit: Boolean? = false,
    isVisible: Boolean? = true,
    isPinned: Boolean? = false,
    isReported: Boolean? = false,
    isHidden: Boolean? = false
) {
    var key: String = key
        private set
    var doubtItem: DoubtItemViewType? = doubtItem
        private set
    var canEdit: Boolean? = canEdit
        private set
    var isVisible: Boolean? = isVisible
        private set
    var isPinned: Boolean? = isPinned
        private set
    var isReported: Boolean? = isReported
        private set
    var isHidden: Boolean? = isHidden
        private set

    constructor(key: String) : this(key, null) {
        this.key = key
    }

    companion object
}
