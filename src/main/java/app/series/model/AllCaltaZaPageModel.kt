package app.series.model

import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import obredex.model.PurchaseState

/**
 * The goal's live series page: its pitch banners, the subject tags that hold series, how the goal
 * can be bought and the bottom sticky bar. Every field has a default, so an empty page can be
 * built with no arguments.
 */
data class AllCaltaZaPageModel(
    val heroBannerDark: String = "",
    val heroBannerLight: String = "",
    val tagStats: List<TagStatsModel>? = null,
    val purchaseState: PurchaseState? = null,
    val bottomSticky: GoalBottomStickyData? = null
)
