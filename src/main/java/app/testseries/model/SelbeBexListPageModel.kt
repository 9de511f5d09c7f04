/*
 * Page state for a test series list: mixed-type items plus optional purchase state, pitch images
 * and bottom sticky data, all defaulting to empty or null.
 */
package app.testseries.model

import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import obredex.model.PurchaseState

data class SelbeBexListPageModel(
    val items: MutableList<Any?> = mutableListOf(),
    val purchaseState: PurchaseState? = null,
    val pitchImageDark: String = "",
    val pitchImageLight: String = "",
    val goalBottomStickyData: GoalBottomStickyData? = null
)
