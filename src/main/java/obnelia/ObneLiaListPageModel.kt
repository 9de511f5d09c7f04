/*
 * Immutable list-page state: untyped items, optional purchase, tag-stats and sticky bottom data,
 * and dark and light pitch images. Every field has a default, so callers can set only what they
 * have.
 */
package obnelia

import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import obredex.model.PurchaseState

data class ObneLiaListPageModel(
    val items: List<Any> = arrayListOf(),
    val purchaseState: PurchaseState? = null,
    val pitchImageDark: String = "",
    val pitchImageLight: String = "",
    val tagStatsList: List<TagStatsModel>? = null,
    val goalBottomStickyData: GoalBottomStickyData? = null
)
