/*
 * Immutable state for an educator profile screen.
 */
package app.educator.state

import app.goal.model.GoalMeta
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader
import obredex.model.BioSectionData
import obredex.model.PurchaseState

/**
 * showLoading defaults to false rather than null, and uiComponents is an untyped list, so readers
 * must check each element's type.
 */
data class EducatorProfileUiState(
    val facultyBio: BioSectionData? = null,
    val error: String? = null,
    val showLoading: Boolean? = false,
    val goalMeta: GoalMeta? = null,
    val uiComponents: List<Any>? = null,
    val purchaseState: PurchaseState? = null,
    val goalRenewalHeader: GoalRenewalHeader? = null
)
