package educatormodels

import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsList
import obredex.model.PurchaseState

/**
 * A goal's educators page: the subject tags, the popular educators, how the goal can be bought and
 * the bottom sticky bar. Every field has a default, so an empty page can be built with no arguments.
 */
data class EducatorsPageData(
    val tags: List<TagStatsModel>? = null,
    val educatorList: PopularEducatorsList? = null,
    val purchaseState: PurchaseState? = null,
    val goalBottomSticky: GoalBottomStickyData? = null
)
