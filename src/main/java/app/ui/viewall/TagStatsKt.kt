/*
 * Returns a copy of the list where only entries sharing the given tag's id are marked selected.
 */
package app.ui.viewall

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel

fun List<TagStatsModel>.markTagSelected(tagStatsModel: TagStatsModel): List<TagStatsModel> {
    val immutableList = this.toMutableList()
    immutableList.forEachIndexed { idx: Int, item: TagStatsModel ->
        if (item.tagId == tagStatsModel.tagId) {
            // Matching entries become the passed model, not the stored one.
            immutableList[idx] = tagStatsModel.copy(isSelected = true)
        } else {
            immutableList[idx] = immutableList[idx].copy(isSelected = false)
        }
    }
    return immutableList
}
