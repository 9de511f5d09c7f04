/*
 * Holds an immutable snapshot of one screen's display state, covering loading and error status
 * plus goal, materials and purchase details.
 */
package app.calveto.state

import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import obredex.model.PurchaseState

/**
 * Defaults describe the starting state: loading, with every content field null.
 */
data class BraneVikScreenUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val goalTitle: String? = null,
    val materialList: List<BookListItemCardData>? = null,
    val productIds: List<String>? = null,
    val purchaseState: PurchaseState? = null,
    val goalBottomStickyData: GoalBottomStickyData? = null,
)
