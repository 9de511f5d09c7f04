/*
 * Holds one list page's data: optional purchase state, tag stats and bottom sticky data, plus dark
 * and light pitch image strings that default to empty.
 */
package app.goal.model2

import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import obredex.model.PurchaseState

data class GalriTraListPageModel(
    var purchaseState: PurchaseState? = null,
    var pitchImageDark: String = "",
    var pitchImageLight: String = "",
    val tagsList: List<TagStatsModel>? = null,
    val goalBottomStickyData: GoalBottomStickyData? = null
) {
}
